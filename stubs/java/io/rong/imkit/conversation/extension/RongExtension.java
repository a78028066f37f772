// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.widget.LinearLayout;

/** The conversation input bar; the stand-in conversation screen has a plain text input instead. */
public class RongExtension extends LinearLayout {
    public RongExtension(Context context) {
        super(context);
    }
}
