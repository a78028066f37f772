// Stand-in for the HMS network kit (not served by any registry): only the members this app calls, done with OkHttp.
package com.huawei.hms.network.httpclient;

public class ResponseBody {
    private final byte[] bytes;
    ResponseBody(byte[] bytes) { this.bytes = bytes; }
    public byte[] bytes() { return bytes; }
}
