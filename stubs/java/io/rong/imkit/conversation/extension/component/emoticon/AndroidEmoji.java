// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.conversation.extension.component.emoticon;

import android.text.SpannableStringBuilder;

/** Emoji rendering of a text; the stand-in has no emoji images, so the font draws them as they are. */
public class AndroidEmoji {
    public static CharSequence ensure(String input) {
        return new SpannableStringBuilder(input);
    }
}
