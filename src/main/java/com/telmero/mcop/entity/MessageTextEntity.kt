package com.telmero.mcop.entity

/**
 * 发送文本消息实体
 */
data class MessageTextEntity(var content: String?,
                             var messageName: String?)
