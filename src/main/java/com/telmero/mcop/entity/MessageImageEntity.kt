package com.telmero.mcop.entity

/**
 * 图片消息实体
 */
data class MessageImageEntity(var content: String?,
                              var messageName: String?,
                              var thumUri: String?
)
