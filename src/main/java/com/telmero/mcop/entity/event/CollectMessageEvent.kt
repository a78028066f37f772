package com.telmero.mcop.entity.event

/**
 * 收藏消息事件
 */
class CollectMessageEvent
