/*
 * Models a search response whose result is a list of entries. Each entry implements
 * MultiItemEntity, and itemType maps the entry's type string to one of ImCollectionAdapter's item
 * view types.
 */
package com.telmero.mcop.activity.rong.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.telmero.mcop.adapter.contact.ImCollectionAdapter
import com.telmero.mcop.constant.ImConstant

data class CollectionSearchEntity(
    var code: Int?,
    var result: List<Result>?,
) {
    data class Result(
        var create_dt: Long?,
        var fav_content: FavContent?,
        var scope: String?,
        var search_content: String?,
        var type: String?,
        var uid: String?,
        var update_dt: Long?
    ):MultiItemEntity{
        /**
         * Computed from type on every read. A null type or any type that matches none of the four
         * message constants falls back to the text item type, so each entry always gets a valid
         * view type.
         */
        override val itemType: Int
            get() = when (type) {
                ImConstant.MessageType.TXT_MSG ->  ImCollectionAdapter.ITEM_TXT_MSG
                ImConstant.MessageType.IMG_MSG -> ImCollectionAdapter.ITEM_IMG_MSG
                ImConstant.MessageType.FILE_MSG -> ImCollectionAdapter.ITEM_FILE_MSG
                ImConstant.MessageType.LBS_MSG -> ImCollectionAdapter.ITEM_LBS_MSG
                else ->  ImCollectionAdapter.ITEM_TXT_MSG
            }
        data class FavContent(
            var content: String?,
            var content_id: String?,
            var sender_id: String?,
            var source_type: Int?,
            var target_id: String?,
            var url: String?
        )
    }
}
