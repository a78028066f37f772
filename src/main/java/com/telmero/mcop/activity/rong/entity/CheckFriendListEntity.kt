/*
 * Models a friend-list reply whose result wraps a versioned list of entries.
 */
package com.telmero.mcop.activity.rong.entity

data class CheckFriendListEntity(
    var code: Int?,
    var msg: String?,
    var result: Result?
) {
    data class Result(
        var `data`: MutableList<Data?>?,
        var version: Int?
    ) {
        /**
         * One entry with Long timestamps, and every field is nullable, so readers must check each
         * value before use.
         */
        data class Data(
            var content: String?,
            var create_dt: Long?,
            var name: String?,
            var portrait_url: String?,
            var read_state: Int?,
            var requestId: String?,
            var state: Int?,
            var uid: String?,
            var update_dt: Long?,
            var user_type: Int?
        )
    }
}
