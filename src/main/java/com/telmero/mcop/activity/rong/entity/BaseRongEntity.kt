/*
 * Holds a bare server reply with a numeric code and a message, both nullable.
 */
package com.telmero.mcop.activity.rong.entity

data class BaseRongEntity(
    var code: Int?,
    var msg: String?
)
