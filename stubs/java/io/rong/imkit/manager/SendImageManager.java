// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.manager;

import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/** Sends a picked picture as an image message: uploaded to the file server, then relayed. */
public class SendImageManager {
    private static final SendImageManager INSTANCE = new SendImageManager();

    public static SendImageManager getInstance() {
        return INSTANCE;
    }

    /** The stand-in sends the picture as it is, full size or not. */
    public void sendImage(Conversation.ConversationType type, String targetId, LocalMedia media, boolean isFull) {
        ImageMessage image = new ImageMessage();
        Uri uri = media.getPath().contains("://") ? Uri.parse(media.getPath()) : Uri.fromFile(new java.io.File(media.getPath()));
        image.setLocalPath(uri);
        image.setThumUri(uri);
        IMCenter.getInstance().sendMediaMessage(Message.obtain(targetId, type, image), null, null, null);
    }
}
