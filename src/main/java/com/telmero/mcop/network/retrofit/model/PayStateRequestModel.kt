/*
 * A request body naming the order whose payment state is asked for.
 */
package com.telmero.mcop.network.retrofit.model

/** 查询订单支付状态 */
class PayStateRequestModel {
    var outTradeNo: String? = null
}
