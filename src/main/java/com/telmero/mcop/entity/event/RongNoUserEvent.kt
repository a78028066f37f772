package com.telmero.mcop.entity.event

/**
 * 融云无用户事件
 */
class RongNoUserEvent
