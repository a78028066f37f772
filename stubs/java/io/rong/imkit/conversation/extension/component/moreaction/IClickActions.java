// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.conversation.extension.component.moreaction;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.model.UiMessage;

/** An action of the multi-select bar, over the selected messages; filter true hides it for a message. */
public interface IClickActions {
    Drawable obtainDrawable(Context context);

    void onClick(Fragment curFragment);

    boolean filter(UiMessage message);
}
