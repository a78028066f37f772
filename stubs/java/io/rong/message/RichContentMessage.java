// Stand-in for RongCloud IMLib message types (not served by any registry): only the members this app calls.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/** A card with title, text, image and link. */
@MessageTag(value = "RC:ImgTextMsg", flag = MessageTag.ISCOUNTED)
public class RichContentMessage extends MessageContent {
    private final String title;
    private final String content;
    private final String imgUrl;
    private final String url;
    private final String extra;

    public RichContentMessage(byte[] data) {
        JSONObject o = parse(data);
        title = o.optString("title", null);
        content = o.optString("content", null);
        imgUrl = o.optString("imageUri", null);
        url = o.optString("url", null);
        extra = o.optString("extra", null);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public byte[] encode() {
        return bytes(json("title", title, "content", content, "imageUri", imgUrl, "url", url, "extra", extra));
    }

    @Override
    public List<String> getSearchableWord() {
        return Collections.singletonList(title);
    }

    public static final Creator<RichContentMessage> CREATOR = new Creator<RichContentMessage>() {
        @Override
        public RichContentMessage createFromParcel(android.os.Parcel in) {
            return new RichContentMessage(in.createByteArray());
        }

        @Override
        public RichContentMessage[] newArray(int size) {
            return new RichContentMessage[size];
        }
    };
}
