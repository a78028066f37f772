/*
 * Holds a message record as nested data classes with no behaviour of their own. Every property is
 * a nullable var, so any field may be left null and changed after construction.
 */
package com.telmero.mcop.activity.rong.entity

/**
 * As a data class, equals, hashCode, toString and copy cover all eighteen constructor properties.
 * Copy is shallow, so nested objects such as content are shared between copies.
 */
data class MessageEntity(
        var UId: String?,
        var canIncludeExpansion: Boolean?,
        var content: Content?,
        var conversationType: String?,
        var extra: String?,
        var messageConfig: MessageConfig?,
        var messageDirection: String?,
        var messageId: Int?,
        var messagePushConfig: MessagePushConfig?,
        var objectName: String?,
        var readReceiptInfo: ReadReceiptInfo?,
        var readTime: Int?,
        var receivedStatus: ReceivedStatus?,
        var receivedTime: Long?,
        var senderUserId: String?,
        var sentStatus: String?,
        var sentTime: Long?,
        var targetId: String?
) {

    data class Content(
            var content: String?,
            var destructTime: Int?,
            var isDestruct: Boolean?,
            var mMediaUrl: MediaUrl?
    ) {
        /**
         * The media location is kept only as a string and is not parsed here.
         */
        data class MediaUrl(
                var uriString: String?
        )
    }

    data class MessageConfig(
            var disableNotification: Boolean?
    )

    data class MessagePushConfig(
            var disablePushTitle: Boolean?,
            var forceShowDetailContent: Boolean?
    )

    data class ReadReceiptInfo(
            var hasRespond: Boolean?,
            var isReadReceiptMessage: Boolean?,
            var respondUserIdList: RespondUserIdList?
    ) {
        /**
         * Declares no properties and is not a data class, so it holds no values. Two instances are
         * equal only when they are the same object.
         */
        class RespondUserIdList
    }

    data class ReceivedStatus(
            var flag: Int?,
            var isDownload: Boolean?,
            var isListened: Boolean?,
            var isMultipleReceive: Boolean?,
            var isRead: Boolean?,
            var isRetrieved: Boolean?
    )
}
