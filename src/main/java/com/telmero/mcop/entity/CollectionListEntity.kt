/*
 * Models a favourites-list response: a status code, then a result holding a version and a list of
 * favourite entries, each wrapping a nested content record. Each entry implements MultiItemEntity,
 * so a multi-type list adapter can read itemType and choose a layout, mapped from the entry's type
 * string to an ImCollectionAdapter item constant.
 */
package com.telmero.mcop.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.telmero.mcop.adapter.contact.ImCollectionAdapter
import com.telmero.mcop.constant.ImConstant

/**
 * Desc    : 收藏列表
 */
data class CollectionListEntity(
        var code: Int?,
        var result: Result?,
) {
        /**
         * Both fields are nullable, so readers must handle an absent list or version.
         */
        data class Result(
                var fav_contents: List<FavContent>?,
                var version: Int?,
        ) {
                /**
                 * Inside this class the name FavContent in the fav_content parameter resolves to
                 * the nested class below, not to this entry type itself.
                 */
                data class FavContent(
                        var create_dt: Long?,
                        var fav_content: FavContent?,
                        var scope: String?,
                        var search_content: String?,
                        var type: String?,
                        var uid: String?,
                        var update_dt: Long?,
                ): MultiItemEntity {
                        /**
                         * Nested payload with the favourited content, its ids, source type and
                         * url, all nullable.
                         */
                        data class FavContent(
                                var content: String?,
                                var content_id: String?,
                                var sender_id: String?,
                                var source_type: Int?,
                                var target_id: String?,
                                var url: String?,
                        )

                        // Unknown message types fall back to the text item layout
                        override val itemType: Int
                                get() {

                                        // Checks run in order and return on the first match, for
                                        // example a type equal to IMG_MSG yields ITEM_IMG_MSG
                                        // without testing the rest.
                                        if(type == ImConstant.MessageType.TXT_MSG){
                                                return ImCollectionAdapter.ITEM_TXT_MSG
                                        }else if(type == ImConstant.MessageType.IMG_MSG){
                                                return ImCollectionAdapter.ITEM_IMG_MSG
                                        }else if(type == ImConstant.MessageType.FILE_MSG){
                                                return ImCollectionAdapter.ITEM_FILE_MSG
                                        }else if(type == ImConstant.MessageType.LBS_MSG){
                                                return ImCollectionAdapter.ITEM_LBS_MSG
                                        }else if(type == ImConstant.MessageType.VC_MSG){
                                                return ImCollectionAdapter.ITEM_VC_MSG
                                        }

                                        return ImCollectionAdapter.ITEM_TXT_MSG
                                }
                }
        }
}
