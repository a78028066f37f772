/*
 * Relative endpoint paths for the Retrofit service, grouped under their original comments.
 */
package com.telmero.mcop.network.retrofit;

public interface Api {
    //融云
    String RONG_GET_COMPANIES_INFO ="/api/companies/diff/";
    String RONG_GET_DEPARTMENTS_INFO ="/api/departments/diff/";
    String RONG_GET_ORGANIZATION_INFO ="/api/organization/diff/";
    String RONG_GET_STAFFS_INFO ="/api/staffs/diff/";

    //发卡方
    String FACE_RECOGNIZE = "cop/api/newMcop/compare";
    /**
     * With a leading slash Retrofit resolves the path from the host root; without one it resolves
     * against the base URL's path.
     */
    String GET_PAY_STATE = "/spb/api/cpcnPay/searchOrder";
    String GET_AUTH_CODE = "spb/api/cpcnPay/createFeeOrder";

    //收单方
    String SAVE_ANDROID_ERROR_FILE = "api/appCommon/saveAndroidErrorFile";
}
