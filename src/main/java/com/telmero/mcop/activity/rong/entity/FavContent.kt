/*
 * Holds content, ids, source type and url, all nullable.
 */
package com.telmero.mcop.activity.rong.entity

data class FavContent(
    var content: String?,
    var content_id: String?,
    var sender_id: String?,
    var source_type: Int?,
    var target_id: String?,
    var url: String?
)
