// Stand-in for the GDT ad plug-in host's network task priorities (outside code).
package com.qq.e.comm.plugin.network;

public class NetworkTask {
    public enum RequestPriority { High, Low }
}
