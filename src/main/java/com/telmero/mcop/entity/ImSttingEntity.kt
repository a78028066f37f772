/*
 * Models a conversation-settings response: a code, then a result with a version and a list of
 * settings, each keyed by conversation type and target id with top and not_disturb flags.
 */
package com.telmero.mcop.entity

/**
 * Desc    : 会话设置实体
 */
data class ImSttingEntity(
        var code: Int?,
        var result: Result?,
) {
        data class Result(
                var settings: List<Setting>?,
                var version: Int?,
        ) {
                data class Setting(
                        var conversation_type: Int?,
                        var not_disturb: Boolean?,
                        var target_id: String?,
                        var top: Boolean?,
                )
        }
}
