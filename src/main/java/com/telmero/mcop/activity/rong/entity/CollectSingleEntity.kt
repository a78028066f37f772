/*
 * Models a response whose result holds a version and FavContent entries, each with a content id,
 * uid and update time.
 */
package com.telmero.mcop.activity.rong.entity

data class CollectSingleEntity(
    var code: Int?,
    var result: Result?
) {
    data class Result(
        var fav_contents: List<FavContent>?,
        var version: Int?
    ) {
        data class FavContent(
            var content_id: String?,
            var uid: String?,
            var update_dt: Long?
        )
    }
}
