// Stand-in for RongCloud IMLib message types (not served by any registry): only the members this app calls.
package io.rong.message;

import android.net.Uri;
import android.util.Base64;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MediaMessageContent;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** An image: the media URL, a thumbnail (local thumUri, or sent inline as base64) and an extra. */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MediaMessageContent {
    private Uri thumUri;
    private String base64;
    private String extra;

    public ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        JSONObject o = parse(data);
        base64 = o.optString("content", null);
        extra = o.optString("extra", null);
        String url = o.optString("imageUri", null);
        setMediaUrl(url == null ? null : Uri.parse(url));
        if (base64 != null) {
            // as on receipt in the SDK: the inline thumbnail is kept as a local file
            try {
                File thumb = File.createTempFile("rc_thumb", ".jpg");
                Files.write(thumb.toPath(), Base64.decode(base64, Base64.DEFAULT));
                thumUri = Uri.fromFile(thumb);
            } catch (IOException | IllegalArgumentException e) {
                thumUri = null;
            }
        }
    }

    public Uri getRemoteUri() {
        return getMediaUrl();
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public void setThumUri(Uri thumUri) {
        this.thumUri = thumUri;
    }

    public String getBase64() {
        return base64;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public byte[] encode() {
        Uri url = getMediaUrl();
        return bytes(json("content", base64, "imageUri", url == null ? null : url.toString(), "extra", extra));
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(android.os.Parcel in) {
            return new ImageMessage(in.createByteArray());
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
