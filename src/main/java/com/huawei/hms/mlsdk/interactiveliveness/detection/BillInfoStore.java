/*
 * Keeps one DeviceBillStateInfo per bill factor in a preferences store, as Gson JSON encrypted
 * with AesGcm. The key comes from KeyManager.generateWorkKey and the IV from KeyManager.getRootIv,
 * so saving and loading must use the same KeyManager and bill factor for a stored record to be
 * readable. The whole record sits under the single key "G", and each save replaces it.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.bill.bean.DeviceBillStateInfo;
import com.huawei.secure.android.common.encrypt.aes.AesGcm;

public class BillInfoStore {
    /**
     * Resolves to "ML_BILLf"; the other bill classes use the same prefix with another letter.
     */
    private static final String TAG = StringBuilderUtil.create("ML_BILL").append("f").toString();
    private SpStore spStore;
    private KeyManager keyManager;

    public BillInfoStore(Context context, String billFactor, KeyManager keyManager) {
        this.keyManager = keyManager;
        // The preference file name is built from billFactor, so each bill factor gets its own
        // record.
        spStore = SpStore.open(billFactor + "_mlkit_bill_info_secret_sp", context);
    }

    public boolean saveBillInfo(DeviceBillStateInfo deviceBillStateInfo) {
        String billInfoContent = new Gson().toJson(deviceBillStateInfo);
        // Returns the stored work key, or creates and persists a new one when none is stored yet.
        byte[] workKey = keyManager.generateWorkKey();
        String billInfoEncryptContent = AesGcm.encrypt(billInfoContent, workKey, keyManager.getRootIv());
        SmartLog.d(TAG, "update local, billInfoEncryptContent is " + billInfoEncryptContent);
        spStore.putString("G", billInfoEncryptContent);
        SmartLog.i(TAG, "update the bill info");
        // No path in this method returns false.
        return true;
    }

    public DeviceBillStateInfo loadBillInfo() {
        String billInfoEncryptContent = spStore.getString("G", "");
        SmartLog.d(TAG, "get local billInfoEncryptContent is " + billInfoEncryptContent);
        // An empty string means nothing has been saved yet for this bill factor; callers read null
        // as no local record.
        if (TextUtils.isEmpty(billInfoEncryptContent)) {
            SmartLog.e(TAG, "local billInfoContent is null");
            return null;
        }
        String billInfoContent = AesGcm.decrypt(billInfoEncryptContent, keyManager.generateWorkKey(), keyManager.getRootIv());
        DeviceBillStateInfo deviceBillStateInfo;
        try {
            deviceBillStateInfo = new Gson().fromJson(billInfoContent, DeviceBillStateInfo.class);
        } catch (JsonSyntaxException e) {
            // Content that does not parse as JSON counts as corrupt, so both the record and the
            // key material are wiped and the next save starts over with a fresh work key.
            SmartLog.e(TAG, "billInfoContent parse failed");
            spStore.clear();
            keyManager.clear();
            SmartLog.e(TAG, "delete the bill info");
            return null;
        }
        SmartLog.d(TAG, StringBuilderUtil.create("deviceBillStateInfo is :").append(deviceBillStateInfo.toString()).toString());
        return deviceBillStateInfo;
    }
}
