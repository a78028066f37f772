/*
 * Keeps the device's usage count for one bill factor in step with a cloud report service, with a
 * local encrypted copy as fallback. initBillState loads the stored record, asks the cloud for
 * fresh thresholds and installs whichever record it got into the BillStateManager singleton.
 * addBillCount raises the count there and syncs once the report threshold is passed, and release
 * syncs one last time, persists the result and clears the singleton. Each successful sync yields a
 * new record with sumCount 0 that is both installed and saved. The helpers are created only in
 * initBillState, so it must run before release, or before addBillCount reaches a sync.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.bill.bean.DeviceBillStateInfo;
import com.huawei.hms.mlkit.bill.bean.ReportBillResponse;
import com.huawei.hms.mlkit.bill.bean.ReportBillRspData;
import com.huawei.hms.mlkit.bill.bean.BillStateManager;
import com.huawei.hms.mlkit.bill.bean.b;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;

import java.util.ArrayList;

/**
 * Coordinates the local bill store, cloud sync and the shared BillStateManager state. Error codes are returned
 * as negative ints.
 */
public class BillManager {
    private static final String TAG = StringBuilderUtil.create("ML_BILL").append("h").toString();
    private Context context;
    private MLApplicationSetting applicationSetting;
    /**
     * reporter, infoStore and keyManager stay null until initBillState creates them; infoStore is
     * built with the same keyManager.
     */
    private BillReporter reporter;
    private BillInfoStore infoStore;
    private KeyManager keyManager;
    /**
     * Used as the bill factor for the first cloud request and in the preference file names.
     */
    private String billFactor;

    public BillManager(Context context, MLApplicationSetting applicationSetting, String billFactor) {
        this.context = context;
        this.applicationSetting = applicationSetting;
        this.billFactor = billFactor;
    }

    /**
     * Turns a decimal code string into its negative: "7001" gives -7001 and "0" gives 0. A
     * non-numeric string throws NumberFormatException.
     */
    private int toNegativeInt(String errorCode) {
        return -Integer.parseInt(errorCode);
    }

    public int initBillState() {
        // Context and bill factor are checked before anything is created, because both are needed
        // to name the preference files.
        if (this.context == null || TextUtils.isEmpty(billFactor)) {
            SmartLog.e(TAG, "DeviceBillManager init invalid param");
            throw new BillException("invalid param");
        }
        SmartLog.i(TAG, StringBuilderUtil.create("init: ").append(billFactor).toString());
        // Each helper is created once and reused on later calls; keyManager must exist before
        // infoStore, which keeps a reference to it.
        if (reporter == null) reporter = new BillReporter(context);
        if (keyManager == null) keyManager = new KeyManager(context, billFactor);
        if (infoStore == null) infoStore = new BillInfoStore(context, billFactor, keyManager);

        // Null here means either that no record was saved or that the stored one failed to parse.
        DeviceBillStateInfo localBillStateInfo = infoStore.loadBillInfo();
        if (localBillStateInfo == null) {
            SmartLog.i(TAG, "localBillStateInfo is null");
        } else {
            SmartLog.d(TAG, StringBuilderUtil.create("localBillStateInfo not null and info is ")
                    .append(localBillStateInfo.toString()).toString());
        }
        // The cloud is sent the local count, or 0 when there is no local record, so usage counted
        // offline is reported before the new record starts again at 0.
        DeviceBillStateInfo cloudBillStateInfo = syncWithCloud(localBillStateInfo);
        if (cloudBillStateInfo != null) {
            // A cloud answer wins over the local copy; the run count restarts at 0 and the fresh
            // record is persisted at once.
            BillStateManager.getInstance().setDeviceBillStateInfo(cloudBillStateInfo);
            BillStateManager.getInstance().setRunUseCount(0);
            SmartLog.d(TAG, StringBuilderUtil.create("cloudBillStateInfo is :")
                    .append(cloudBillStateInfo.toString()).toString());
            infoStore.saveBillInfo(cloudBillStateInfo);// put the info to the Sp
            return toNegativeInt(BillStateManager.getInstance().checkBillState());
        } else if (localBillStateInfo != null) {// The info on the current device can be obtained
            // When offline or after a rejected report, the local record is reused as it is, with
            // its count unchanged.
            BillStateManager.getInstance().setDeviceBillStateInfo(localBillStateInfo);
            BillStateManager.getInstance().setRunUseCount(0);
            SmartLog.i(TAG, "cloudBillStateInfo is null!");
            return toNegativeInt(BillStateManager.getInstance().checkBillState());
        }
        SmartLog.e(TAG, "no localBillStateInfo and cloudBillStateInfo, failed");
        // Neither source gave a record, so -7001 is returned and BillStateManager keeps whatever
        // it held before.
        return toNegativeInt("7001");
    }

    /**
     * Ends a run: the in-memory record is synced one last time, the outcome is stored locally and
     * the shared state is cleared.
     */
    public void release() {
        SmartLog.i(TAG, "start releaseAndReportBill");
        // Read before the sync so the branch below can tell whether there was a run record to fall
        // back on.
        DeviceBillStateInfo runBillStateInfo =
                BillStateManager.getInstance().getDeviceBillStateInfo();
        if (runBillStateInfo == null) {
            SmartLog.e(TAG, "InstanceDeviceBillState.getInstance().getDeviceBillStateInfo() is null");
        } else {
            SmartLog.d(TAG, StringBuilderUtil.create(
                            "releaseAndReport, runBillStateInfo is")
                    .append(runBillStateInfo.toString()).toString());
        }
        // 用当前运行时的计费状态去云端同步
        DeviceBillStateInfo releaseBillStateInfo =
                syncWithCloud(BillStateManager.getInstance().getDeviceBillStateInfo());
        if (releaseBillStateInfo == null && runBillStateInfo != null) {
            // 上报失败，需要保存runInfo
            infoStore.saveBillInfo(BillStateManager.getInstance().getDeviceBillStateInfo());
            SmartLog.d(TAG, StringBuilderUtil.create(
                            "save local info is ")
                    .append(BillStateManager.getInstance().getDeviceBillStateInfo().toString()).toString());
        } else if (releaseBillStateInfo != null) {
            // 上报的时候，releaseInfo不为空，
            infoStore.saveBillInfo(releaseBillStateInfo);
        } else {
            SmartLog.e(TAG, "runBillStateInfo is null, releaseBillStateInfo is null, anyway");
        }
        // Cleared in every branch, so after release the shared state holds no record until
        // initBillState runs again.
        BillStateManager.getInstance().setRunUseCount(0);
        BillStateManager.getInstance().setDeviceBillStateInfo(null);
    }

    /**
     * num goes straight to BillStateManager.addUseCount with no range check here, so zero or
     * negative values are passed on as given.
     */
    public void addBillCount(int num) {
        SmartLog.i(TAG, "this bill count num is " + num);
        BillStateManager.getInstance().addUseCount(num);
        // A sync happens only once BillStateManager reports the threshold is passed; on failure the state stays
        // as it is.
        if (BillStateManager.getInstance().isOverReportBillThreshold()) {
            SmartLog.d(TAG, StringBuilderUtil.create(
                            "InstanceDeviceBillState.getInstance() info is ")
                    .append(BillStateManager.getInstance().getDeviceBillStateInfo().toString()).toString());
            DeviceBillStateInfo infoMap =
                    syncWithCloud(BillStateManager.getInstance().getDeviceBillStateInfo());
            if (infoMap != null) {
                // On success the synced record replaces the shared one, the run count restarts at
                // 0 and the record is saved, so memory and storage hold the same record.
                BillStateManager.getInstance().setDeviceBillStateInfo(infoMap);
                BillStateManager.getInstance().setRunUseCount(0);
                infoStore.saveBillInfo(infoMap);
            } else {
                SmartLog.e(TAG, "up bill fail, InstanceDeviceBillState not change");
            }
        } else {
            SmartLog.d(TAG, "not OverRunUseCount");
        }
    }

    /**
     * Reads the current state from BillStateManager without syncing, negated the same way as in
     * initBillState; for example "0" gives 0.
     */
    public int getBillCount() {
        return toNegativeInt(BillStateManager.getInstance().checkBillState());
    }

    /**
     * Returns null on no network, an empty response or a rejected retCode, and never changes
     * shared state itself; callers decide what to install or save.
     */
    private DeviceBillStateInfo syncWithCloud(DeviceBillStateInfo localDeviceBillStateInfo) {
        // Checked first, so nothing is built and the reporter is not called while offline.
        if (!NetworkUtil.isConnected(context)) {
            SmartLog.e(TAG, "the network is not connect");
            return null;
        }
        b data = new b();
        // With no local record the request carries the field billFactor and a count of 0;
        // otherwise it carries the record's own factor and sumCount.
        if (localDeviceBillStateInfo == null) {
            SmartLog.e(TAG, " the first to get BillStateInfo");
            data.a(billFactor);
            // The count travels as a decimal string, and BillReporter parses it back with
            // Integer.parseInt.
            data.b(String.valueOf(0));
        } else {
            data.a(localDeviceBillStateInfo.getBillFactor());
            data.b(String.valueOf(localDeviceBillStateInfo.getSumCount()));
            SmartLog.i(TAG, StringBuilderUtil.create(
                            "have local BillStateInfo, sumCount is :")
                    .append(localDeviceBillStateInfo.getSumCount()).toString());
        }
        String response = reporter.reportBill(applicationSetting, data);
        SmartLog.d(TAG, "billCloudClient response is :" + response);
        // BillReporter returns an empty string when no address gave a usable answer.
        if (TextUtils.isEmpty(response)) {
            SmartLog.e(TAG, "UpdateStateFromCloud failed");
            return null;
        }
        ReportBillResponse responseInfoObject = new Gson().fromJson(response, ReportBillResponse.class);
        DeviceBillStateInfo newDeviceBillStateInfo = new DeviceBillStateInfo();
        // Only retCode "0" or a code starting with "500" is accepted: "0" and "5001" go on, while
        // "4001" returns null.
        if (!responseInfoObject.getRetCode().equals(String.valueOf(0))
                && !responseInfoObject.getRetCode().startsWith("500")) {
            SmartLog.e(TAG, StringBuilderUtil.create(
                            "retCode: ")
                    .append(responseInfoObject.getRetCode()).toString());
            SmartLog.e(TAG, StringBuilderUtil.create(
                            "retMsg: ")
                    .append(responseInfoObject.getRetMsg()).toString());
            return null;
        }
        // Thresholds come from the response data while the counters and the use-time list restart,
        // so the returned record covers a new period.
        ReportBillRspData responseInfo = responseInfoObject.getData();
        // resolve the content of response
        newDeviceBillStateInfo.setRetCode(responseInfoObject.getRetCode());
        newDeviceBillStateInfo.setRetMsg(responseInfoObject.getRetMsg());
        newDeviceBillStateInfo.setOfflineDurationThreshold(responseInfo.getOfflineDurationThreshold());
        newDeviceBillStateInfo.setOfflineUseCountThreshold(responseInfo.getOfflineUseCountThreshold());
        newDeviceBillStateInfo.setReportBillThreshold(responseInfo.getReportBillThreshold());
        // reset to 0
        newDeviceBillStateInfo.setSumCount(0);
        newDeviceBillStateInfo.setUseTimeInfoList(new ArrayList<>());
        // startTime is taken when the response is processed, not when the request was sent.
        long startTime = System.currentTimeMillis();
        newDeviceBillStateInfo.setStartTime(startTime);
        // When there is a local record its bill factor is carried over, so the record keeps the
        // factor it was reported under.
        if (localDeviceBillStateInfo == null) {
            newDeviceBillStateInfo.setBillFactor(billFactor);
            SmartLog.i(TAG, "first get billstateInfo, startTime is " + startTime);
        } else {
            newDeviceBillStateInfo.setBillFactor(localDeviceBillStateInfo.getBillFactor());
            SmartLog.i(TAG, "local not null, first get billstateInfo, startTime is " + startTime);
        }
        return newDeviceBillStateInfo;
    }
}
