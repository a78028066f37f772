// Stand-in for RongCloud IMLib message types (not served by any registry): only the members this app calls.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MediaMessageContent;

import org.json.JSONObject;

/** A short video: its URL and duration in seconds. */
@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED)
public class SightMessage extends MediaMessageContent {
    private int duration;
    private String name;

    /**
     * Reads only the video address, duration and name; the SDK's class also reads the thumbnail
     * and size that an RC:SightMsg carries.
     */
    public SightMessage(byte[] data) {
        JSONObject o = parse(data);
        duration = o.optInt("duration");
        name = o.optString("name", null);
        String url = o.optString("sightUrl", null);
        setMediaUrl(url == null ? null : Uri.parse(url));
    }

    @Override
    public byte[] encode() {
        Uri url = getMediaUrl();
        return bytes(json("sightUrl", url == null ? null : url.toString(), "duration", duration, "name", name));
    }

    public String getName() {
        return name;
    }

    public static final Creator<SightMessage> CREATOR = new Creator<SightMessage>() {
        @Override
        public SightMessage createFromParcel(android.os.Parcel in) {
            return new SightMessage(in.createByteArray());
        }

        @Override
        public SightMessage[] newArray(int size) {
            return new SightMessage[size];
        }
    };
}
