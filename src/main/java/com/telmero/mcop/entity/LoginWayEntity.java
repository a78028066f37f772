/*
 * A Gson-filled reply that tells the login screen which ways to offer.
 */
package com.telmero.mcop.entity;

import com.telmero.mcop.network.web.response.ResponseRoot;

/** 登录方式: isNeedVerifyCode "Y" offers the phone + SMS code login. */
public class LoginWayEntity extends ResponseRoot<LoginWayEntity.BodyDTO> {

    public static class BodyDTO {
        /**
         * Null when the reply omits the field.
         */
        private String isNeedVerifyCode;

        public String getIsNeedVerifyCode() { return isNeedVerifyCode; }
    }
}
