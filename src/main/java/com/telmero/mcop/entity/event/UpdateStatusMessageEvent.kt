package com.telmero.mcop.entity.event

/**
 * 消息已读未读状态更新事件
 */
class UpdateStatusMessageEvent
