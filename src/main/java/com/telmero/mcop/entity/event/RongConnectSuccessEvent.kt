package com.telmero.mcop.entity.event

/**
 * 融云连接成功事件
 */
class RongConnectSuccessEvent
