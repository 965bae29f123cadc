// Stand-in for the GDT ad plug-in host's ad response (outside code): its result code.
package com.qq.e.comm.plugin.net.response;

public class AdResponse {
    private final int code;

    public AdResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
