/*
 * Passes each call to one BillManager built from the constructor arguments, so initBillState must
 * be called before release, and before addBillCount reaches a sync. Results and exceptions come
 * back unchanged.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import android.content.Context;

import com.huawei.hms.mlsdk.common.MLApplicationSetting;

public class DeviceBillFacade {
    private BillManager manager;

    public DeviceBillFacade(Context context, MLApplicationSetting applicationSetting, String billFactor) {
        manager = new BillManager(context, applicationSetting, billFactor);
    }

    public void addBillCount(int num, String billFactor) {
        manager.addBillCount(num);
    }

    public int initBillState() {
        return manager.initBillState();
    }

    public void release() {
        manager.release();
    }

    public int getBillCount() {
        return manager.getBillCount();
    }
}
