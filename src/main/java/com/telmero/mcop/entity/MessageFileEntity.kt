/*
 * Holds a message file's url, names, size and type, all nullable.
 */
package com.telmero.mcop.entity

data class MessageFileEntity(
        var fileUrl: String?,
        var messageName: String?,
        var name: String?,
        var size: Long?,
        var type: String?,
)
