/*
 * Sends one usage report for a bill factor to the cloud and returns the raw response body as a
 * string. It builds a JSON ReportBillRequest, gets candidate server addresses through GrsUtils,
 * and posts to each address with the report path appended until one answers with HTTP 200 and a
 * body or a request throws. An empty string comes back when no address succeeds.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import android.content.Context;

import com.google.gson.Gson;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.grs.GrsRegionUtils;
import com.huawei.hms.ml.grs.GrsUtils;
import com.huawei.hms.mlkit.bill.bean.ReportBillRequest;
import com.huawei.hms.mlkit.bill.bean.b;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class BillReporter {
    private static final String TAG = StringBuilderUtil.create("ML_BILL").append("e").toString();
    private Context context;

    public BillReporter(Context context) {
        this.context = context;
    }

    /**
     * Integer.parseInt runs outside the try block, so a non-numeric count throws
     * NumberFormatException to the caller before any network call.
     */
    public String reportBill(MLApplicationSetting applicationSetting, b data) {
        ReportBillRequest request = new ReportBillRequest();
        request.setBillFactor(data.a());
        SmartLog.i(TAG, StringBuilderUtil.create("data.getBillFactor() is ").append(data.a()).toString());
        // reportTime is the moment the request is built, in epoch milliseconds.
        long reportTime = System.currentTimeMillis();
        request.setReportTime(reportTime);
        SmartLog.i(TAG, "start up bill to cloud, reportTime is" + reportTime);
        SmartLog.i(TAG, StringBuilderUtil.create("bill InvokeCount is ").append(data.b()).toString());
        request.setInvokeCount(Integer.parseInt(data.b()));
        String requestBody = new Gson().toJson(request);
        SmartLog.i(TAG, "requestBody: " + requestBody);

        Map<String, String> requestHeader = RequestHeaders.build(applicationSetting);
        String countryCode = GrsRegionUtils.getGrsCountryCode();
        SmartLog.i(TAG, "GRS countryCode is " + countryCode);
        List<String> addressList = null;
        // A known country code selects a client scoped to that country; without one the default
        // address list is used.
        if (countryCode != null) {
            addressList = GrsUtils.getVisionSearchUrls(GrsUtils.initGrsVisionSearchClientWithCountry(
                    MLApplication.getInstance().getAppContext(), countryCode));
        } else {
            addressList = GrsUtils.getUrls(MLApplication.getInstance().getAppContext(), false);
        }
        // The list passes through GrsUtils.addHttpsHeaders before use; if it is empty the loop
        // does not run and the empty result is returned.
        addressList = GrsUtils.addHttpsHeaders(addressList);
        String result = "";
        for (String address : addressList) {
            try {
                SmartLog.d(TAG, "grs url is " + address);
                // Only the loop variable changes, so the address list itself is left alone; the
                // path is appended to whatever the base address ends with.
                address += "v1/mlkit/authorization/invokecount/report";
                SmartLog.i(TAG, "total url is " + address);
                Response response =
                        HttpUtil.post(ClientFactory.getClient(context), address, requestHeader, requestBody);
                int retCode = response.getCode();
                // A non-200 code or a missing body moves on to the next address instead of
                // stopping.
                if (retCode == 200 &&  response.getBody() != null) {
                    // Decoded with the platform default charset.
                    result = new String(((ResponseBody) response.getBody()).bytes());
                    SmartLog.d(TAG, "result: " + result);
                } else {
                    SmartLog.e(TAG, "retCode: " + retCode + " msg: " + response.getMessage());
                    continue;
                }
            } catch (IOException e) {
                // An exception also ends the loop, leaving result empty unless the body had
                // already been read.
                SmartLog.e(TAG, "post failed: " + e.getMessage());
            } catch (Exception e) {
                SmartLog.e(TAG, "post failed: ");
            }
            // Stop after the first attempt that got a usable response or failed with an exception
            break;
        }
        return result;
    }

}
