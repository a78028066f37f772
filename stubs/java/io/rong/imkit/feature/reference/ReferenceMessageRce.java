// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.feature.reference;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/** A reply quoting another user's message: the reply text and the quoted sender. */
@MessageTag(value = "RC:ReferenceMsg", flag = MessageTag.ISCOUNTED)
public class ReferenceMessageRce extends MessageContent {
    private final String content;
    private final String referMsgUserId;

    public ReferenceMessageRce(byte[] data) {
        JSONObject o = parse(data);
        content = o.optString("content", null);
        referMsgUserId = o.optString("referMsgUserId", null);
    }

    @Override
    public byte[] encode() {
        return bytes(json("content", content, "referMsgUserId", referMsgUserId));
    }

    @Override
    public List<String> getSearchableWord() {
        return Collections.singletonList(content);
    }

    public static final Creator<ReferenceMessageRce> CREATOR = new Creator<ReferenceMessageRce>() {
        @Override
        public ReferenceMessageRce createFromParcel(android.os.Parcel in) {
            return new ReferenceMessageRce(in.createByteArray());
        }

        @Override
        public ReferenceMessageRce[] newArray(int size) {
            return new ReferenceMessageRce[size];
        }
    };
}
