/*
 * Unchecked exception that BillManager.initBillState throws when its context or bill factor is
 * missing.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

public class BillException extends RuntimeException {
    public BillException(String message) {
        super(message);
    }
}
