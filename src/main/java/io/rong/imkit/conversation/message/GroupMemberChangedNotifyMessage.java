/*
 * Group member-change notification, registered under the tag "RCE:GrpMemChanged" and marked as
 * persisted. The base constructor decodes the shared operator and group fields. This class then
 * parses the action code and the "targetUsers" array into a list of one-entry id-to-name maps.
 * Parcelling appends the list and the action code after the base fields, and CREATOR rebuilds
 * instances through the Parcel constructor.
 */
package io.rong.imkit.conversation.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RCE:GrpMemChanged", flag = MessageTag.ISPERSISTED)
public class GroupMemberChangedNotifyMessage extends BaseGroupNotifyMessage {

    /**
     * Each constant carries the int code used in the payload's "action" field; the lookup goes by
     * that code, not by ordinal.
     */
    public enum GroupActionType{

        /**
         * 未知
         */
        ACTION_UNSUPPORT(0, "Unsupport"),

        /**
         * 邀请
         */
        ACTION_INVITE(1, "Invite"),

        /**
         * 加入
         */
        ACTION_JOIN(2, "Join"),

        /**
         * 踢出
         */
        ACTION_KICK(3, "Kick" ),

        /**
         * 退出
         */
        ACTION_QUIT(4, "Quit" );

        private int value;
        private String msg;

        GroupActionType(int value, String msg){
            this.value = value;
            this.msg = msg;
        }

        /**
         * For example, 3 gives ACTION_KICK; any unlisted code gives ACTION_UNSUPPORT.
         */
        public static GroupActionType getActionType(int value){
            for (GroupActionType actionType : values()) {
                if(actionType.value == value)
                    return actionType;
            }
            return ACTION_UNSUPPORT;
        }
    }

    private List<Map<String, String>> targetUsers;
    private GroupActionType actionType;

    public GroupMemberChangedNotifyMessage(byte[] data) {
        super(data);
        // The payload is parsed a second time because the base constructor keeps only its
        // extracted fields, not the JSON object.
        String jsonStr = new String(data);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A missing "action" reads as 0, which maps to ACTION_UNSUPPORT.
            actionType = GroupActionType.getActionType(jsonObject.optInt("action", 0));
            // If "targetUsers" is absent, the exception is thrown before the list is assigned, so
            // targetUsers stays null.
            JSONArray targetArray = jsonObject.getJSONArray("targetUsers");
            targetUsers = new ArrayList<>();
            for (int i = 0; i < targetArray.length(); i++) {
                JSONObject tempJson = targetArray.getJSONObject(i);
                String id = tempJson.optString("id");
                String name = tempJson.optString("name");
                // Each user gets its own single-entry map, so list order and duplicate entries are
                // kept. For example, two users give a list of two maps.
                Map<String, String> userMap = new HashMap<>();
                userMap.put(id, name);
                targetUsers.add(userMap);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<Map<String, String>> getTargetUsers() {
        return targetUsers;
    }

    /**
     * Flattens the map keys in list order, for example [{id1:name1},{id2:name2}] gives [id1, id2].
     */
    public List<String> getTargetUserIds(){
        List<String> ids = new ArrayList<>();
        for (Map<String, String> targetUser : targetUsers) {
            ids.addAll(targetUser.keySet());
        }
        return ids;
    }

    public GroupActionType getActionType() {
        return actionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(targetUsers);
        // A null actionType is written as 0, which reads back as ACTION_UNSUPPORT.
        dest.writeInt(actionType == null ? 0 : actionType.value);
    }

    /**
     * super(in) must run first so the base fields are consumed before the list and action code,
     * matching the order in writeToParcel.
     */
    protected GroupMemberChangedNotifyMessage(Parcel in) {
        super(in);
        targetUsers = new ArrayList<>();
        in.readList(targetUsers, Map.class.getClassLoader());
        actionType = GroupActionType.getActionType(in.readInt());
    }

    public static final Parcelable.Creator<GroupMemberChangedNotifyMessage> CREATOR =
            new Parcelable.Creator<GroupMemberChangedNotifyMessage>() {
                @Override
                public GroupMemberChangedNotifyMessage createFromParcel(
                        Parcel source) {
                    return new GroupMemberChangedNotifyMessage(source);
                }

                @Override
                public GroupMemberChangedNotifyMessage[] newArray(
                        int size) {
                    return new GroupMemberChangedNotifyMessage[size];
                }
            };
}
