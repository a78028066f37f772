/*
 * Mutable login request body in which every property is nullable and starts null. Callers set only
 * the properties their login way needs, and the rest stay null, e.g. a psw login leaves vfcode and
 * mobilePhone unset.
 */
package com.telmero.mcop.network.web.request

/**
 * Login request body. type is the login way (psw: loginName + RSA password; otherwise
 * mobilePhone + vfcode); the rest describes the device.
 */
class LoginReq {
    var loginName: String? = null
    var password: String? = null
    var appVersion: String? = null
    var manufacturers: String? = null
    var phoneModel: String? = null
    var sysVersion: String? = null
    var deviceId: String? = null
    var androidId: String? = null
    var type: String? = null
    var vfcode: String? = null
    var mobilePhone: String? = null
    var ip: String? = null
}
