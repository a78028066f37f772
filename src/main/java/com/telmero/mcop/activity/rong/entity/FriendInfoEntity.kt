/*
 * Holds a code, a message and one nested Result record describing a single contact; every property
 * is nullable and mutable.
 */
package com.telmero.mcop.activity.rong.entity

data class FriendInfoEntity(
    var code: Int?,
    var msg: String?,
    var result: Result?
) {
    data class Result(
        var create_dt: Long?,
        var id: String?,
        var is_both_friend: Boolean?,
        var name: String?,
        var portrait_url: String?,
        var tel: String?,
        var update_dt: Long?,
        var user_type: Int?
    )
}
