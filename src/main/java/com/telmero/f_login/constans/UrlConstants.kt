/*
 * Holds the relative request path for the QR-code PC login call.
 */
package com.telmero.f_login.constans

interface UrlConstants {

    companion object{
        //登录PC端
        const val LOGIN_PC = "/cas/network/loginByQrcode"
    }

}
