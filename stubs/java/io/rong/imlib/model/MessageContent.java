// Stand-in for RongCloud IMLib (not served by any registry): only the members this app calls.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A message body: encode() gives the JSON payload; subclasses decode it in a byte[] constructor. */
public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    /** The words a message search matches; null when the content has none. */
    /** Seconds a burn-after-reading message lives once read; the stand-in sends none, so 0. */
    public long getDestructTime() {
        return 0;
    }

    public List<String> getSearchableWord() {
        return null;
    }

    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) {
            return null;
        }
        Uri portrait = userInfo.getPortraitUri();
        return json("id", userInfo.getUserId(), "name", userInfo.getName(),
                "portrait", portrait == null ? null : portrait.toString());
    }

    public UserInfo parseJsonToUserInfo(JSONObject object) {
        String id = object.optString("id");
        String portrait = object.optString("portrait");
        return TextUtils.isEmpty(id) ? null
                : new UserInfo(id, object.optString("name"), TextUtils.isEmpty(portrait) ? null : Uri.parse(portrait));
    }

    public JSONObject getJsonMentionInfo() {
        if (mentionedInfo == null) {
            return null;
        }
        List<String> ids = mentionedInfo.getMentionedUserIdList();
        return json("type", mentionedInfo.getType().ordinal(), "userIdList", ids == null ? null : new JSONArray(ids),
                "mentionedContent", mentionedInfo.getMentionedContent());
    }

    public MentionedInfo parseJsonToMentionInfo(JSONObject object) {
        List<String> ids = new ArrayList<>();
        JSONArray array = object.optJSONArray("userIdList");
        for (int i = 0; array != null && i < array.length(); i++) {
            ids.add(array.optString(i));
        }
        int type = object.optInt("type");
        MentionedInfo.MentionedType[] types = MentionedInfo.MentionedType.values();
        return new MentionedInfo(type >= 0 && type < types.length ? types[type] : MentionedInfo.MentionedType.NONE,
                ids, object.optString("mentionedContent", null));
    }

    /** Parcels carry the encoded payload; each subclass's CREATOR decodes it again. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only what encode() puts in the JSON survives a parcel here. User info, mention info,
        // local path, thumbnail uri and upload progress are all lost. RongCloud's message classes
        // write their own fields, user info included, into the parcel, and also add a "user" entry
        // to the payload when user info is set.
        dest.writeByteArray(encode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** A JSON object of the given key/value pairs, leaving out null (and NaN) values. */
    protected static JSONObject json(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            try {
                object.putOpt((String) keysAndValues[i], keysAndValues[i + 1]);
            } catch (JSONException ignored) {
                // a NaN or infinite number has no JSON form
            }
        }
        return object;
    }

    protected static byte[] bytes(JSONObject object) {
        return object.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The payload as JSON; an unreadable payload gives an empty object. */
    protected static JSONObject parse(byte[] data) {
        try {
            return new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }
}
