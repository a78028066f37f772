/*
 * Shared base for group notification contents. It decodes a JSON payload holding an "operatorUser"
 * object, a "targetGroup" object and an "extra" string into protected fields. It writes those
 * fields to a Parcel and reads them back in one fixed order, which subclasses extend by appending
 * their own fields.
 */
package io.rong.imkit.conversation.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseGroupNotifyMessage extends MessageContent {
    protected String operatorId;
    protected String operatorName;
    protected String groupId;
    protected String groupName;
    protected int groupType;
    protected String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * The stored int is converted by ordinal; an unknown value such as 9 falls back to CUSTOM.
     */
    public GroupInfo.GroupType getGroupType() {
        return GroupInfo.GroupType.valueOf(groupType);
    }

    public BaseGroupNotifyMessage(byte[] data) {
        // The bytes are decoded with the platform default charset.
        String jsonStr = new String(data);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getJSONObject throws if the key is missing, which skips all later assignments. For
            // example, if "targetGroup" is absent, the operator fields are set but the group
            // fields and extra stay null or 0.
            JSONObject operatorObject = jsonObject.getJSONObject("operatorUser");
            // optString yields "" rather than null when a key is absent.
            operatorId = operatorObject.optString("id");
            operatorName = operatorObject.optString("name");
            JSONObject groupObject = jsonObject.getJSONObject("targetGroup");
            groupId = groupObject.optString("id");
            groupName = groupObject.optString("name");
            // A missing "type" gives 0, which maps to GroupType.CUSTOM.
            groupType = groupObject.optInt("type", 0);
            extra = jsonObject.optString("extra");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        return new byte[0];
    }

    /**
     * The write order must match the read order in the Parcel constructor exactly. Subclasses call
     * this first and then append their own fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(operatorId);
        dest.writeString(operatorName);
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeInt(groupType);
        dest.writeString(extra);
    }

    protected BaseGroupNotifyMessage(Parcel in) {
        operatorId = in.readString();
        operatorName = in.readString();
        groupId = in.readString();
        groupName = in.readString();
        groupType = in.readInt();
        extra = in.readString();
    }
}
