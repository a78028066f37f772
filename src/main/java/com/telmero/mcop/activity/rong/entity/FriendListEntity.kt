/*
 * Holds a code and a Result wrapping a nullable list of Data records plus a version number.
 */
package com.telmero.mcop.activity.rong.entity

data class FriendListEntity(
    var code: Int?,
    var result: Result?
) {
    data class Result(
        var `data`: List<Data>?,
        var version: Int?
    ) {
        /**
         * Same fields as FriendInfoEntity.Result, but a distinct type.
         */
        data class Data(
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
}
