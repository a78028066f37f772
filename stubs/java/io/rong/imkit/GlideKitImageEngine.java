// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** Loads the portraits the kit screens show; apps override it to style them. */
public class GlideKitImageEngine {
    public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
