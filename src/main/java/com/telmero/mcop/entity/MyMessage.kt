/*
 * Pairs a chat message with its tick state.
 */
package com.telmero.mcop.entity

import io.rong.imlib.model.Message

/** A file message in the file chooser's list, and whether it is ticked. */
class MyMessage {
    /**
     * Must be set before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var message: Message
    var isChecked = false
}
