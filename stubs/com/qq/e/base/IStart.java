// Stand-in for the Tencent GDT ad library's marker interface (outside code, not rebuilt): the
// main activity implements it so the library knows it as its host; it declares no member.
package com.qq.e.base;

public interface IStart {
}
