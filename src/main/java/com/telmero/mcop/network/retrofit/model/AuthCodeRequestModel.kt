/*
 * A request body with three optional fields, all null until set.
 */
package com.telmero.mcop.network.retrofit.model

/** 创建缴费订单 */
class AuthCodeRequestModel {
    var partyFeeId: String? = null
    var payChannel: String? = null
    var userCode: String? = null
}
