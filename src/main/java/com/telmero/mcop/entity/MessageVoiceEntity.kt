package com.telmero.mcop.entity

/**
 * 收藏的语音消息内容
 */
data class MessageVoiceEntity(var messageId: String?)
