/*
 * Wraps one chat message with two UI flags, both false at the start.
 */
package com.telmero.mcop.entity

import io.rong.imlib.model.Message

/** A chat message in a pick list: whether its check box shows and is ticked. */
class MessageEntity {
    lateinit var message: Message
    var isChecked = false
    var isShowCheckBox = false
}
