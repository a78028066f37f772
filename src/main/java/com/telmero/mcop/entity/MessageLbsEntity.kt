package com.telmero.mcop.entity

/**
 * 发送LBS消息实体
 */
data class MessageLbsEntity(var content: String?,
                            var latitude: Double?,
                            var longitude: Double?,
                            var messageName: String?,
                            var poi: String?
)
