// Stand-in for the GDT SDK's bidding ad interface (outside code): an ad whose win/loss is told to the network.
package com.qq.e.comm.pi;

public interface IBidding {
}
