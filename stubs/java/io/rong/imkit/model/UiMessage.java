// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

/** A message as shown in the conversation screen. */
public class UiMessage {
    private final Message message;

    public UiMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
