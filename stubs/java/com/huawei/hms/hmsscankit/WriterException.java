// Stand-in for Huawei HMS Scan Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    public WriterException(String message) {
        super(message);
    }
}
