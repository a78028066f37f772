/*
 * Carries a persisted group notification. The byte-array constructor parses JSON into a free-form
 * data string, an action type and a list of target users, each stored as a one-entry map from user
 * id to user name. getTargetUserIds and getTargetUserNames flatten that list in order, so position
 * i in both lists is the same user. writeToParcel and the protected Parcel constructor move the
 * action code, data and the user list in one fixed order.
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

@MessageTag(value = "RCE:GrpNtfy", flag = MessageTag.ISPERSISTED)
public class GroupNotifyMessage extends BaseGroupNotifyMessage {


  private String data;
  private GroupActionType actionType;
  /**
   * One map per element of the JSON "targetUsers" array, in array order; a repeated id yields two
   * separate maps.
   */
  private List<Map<String, String>> targetUsers;


  /**
   * A missing "data" becomes "" and a missing "action" becomes 0, which is ACTION_UNSUPPORT. A
   * missing or non-array "targetUsers" throws before the list is created, so targetUsers stays
   * null while data and action are already set; the exception is only printed.
   */
  public GroupNotifyMessage(byte[] data) {
    super(data);
    String jsonStr = new String(data);
    try {
      JSONObject object = new JSONObject(jsonStr);
      this.data = object.optString("data");
      this.actionType = GroupActionType.getActionType(object.optInt("action"));

      JSONArray jsonArray = object.getJSONArray("targetUsers");

      targetUsers = new ArrayList<Map<String, String>>();
      // If an element is not a JSON object the loop stops, and targetUsers keeps the users read so
      // far.
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject userObject = jsonArray.getJSONObject(i);
        String id = userObject.optString("id");
        String name = userObject.optString("name");
        Map<String, String> userInfoMap = new HashMap<>();
        // A missing "id" or "name" is stored as "".
        userInfoMap.put(id, name);
        targetUsers.add(userInfoMap);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

  }

  public List<Map<String, String>> getTargetUsers() {
    return targetUsers;
  }

  /**
   * Expects targetUsers to be non-null. For [{"u1":"Ann"},{"u2":"Bo"}] this returns [u1, u2], and
   * getTargetUserNames returns [Ann, Bo].
   */
  public List<String> getTargetUserIds() {
    List<String> userIds = new ArrayList<>();
    for (Map<String, String> targetUserInfo : targetUsers) {
      userIds.addAll(targetUserInfo.keySet());
    }
    return userIds;
  }

  public List<String> getTargetUserNames() {
    List<String> userNames = new ArrayList<>();
    for (Map<String, String> targetUserInfo : targetUsers) {
      userNames.addAll(targetUserInfo.values());
    }
    return userNames;
  }


  public GroupActionType getActionType() {
    return this.actionType;
  }

  public String getData() {
    return this.data;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes in the order the Parcel constructor reads: base fields, action code, data, user list.
    // A null action is written as ACTION_UNSUPPORT's code.
    super.writeToParcel(dest, flags);
    if (this.actionType == null) {
      dest.writeInt(GroupActionType.ACTION_UNSUPPORT.value);
    } else {
      dest.writeInt(this.actionType.value);
    }
    dest.writeString(this.data);
    dest.writeList(this.targetUsers);
  }

  protected GroupNotifyMessage(Parcel in) {
    super(in);
    this.actionType = GroupActionType.getActionType(in.readInt());
    this.data = in.readString();
    // readList appends into the list it is given, so a fresh list is created first.
    this.targetUsers = new ArrayList<Map<String, String>>();
    in.readList(this.targetUsers, Map.class.getClassLoader());
  }

  public static final Parcelable.Creator<GroupNotifyMessage> CREATOR = new Parcelable.Creator<GroupNotifyMessage>() {
    @Override
    public GroupNotifyMessage createFromParcel(Parcel source) {
      return new GroupNotifyMessage(source);
    }

    @Override
    public GroupNotifyMessage[] newArray(int size) {
      return new GroupNotifyMessage[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The codes are not contiguous (0 to 5, 10, 21 to 24), so lookup goes by value, never by
   * ordinal.
   */
  public enum GroupActionType {

    ACTION_UNSUPPORT(0, "UnSupport") //未知或不支持

    , ACTION_CREATE(1, "Create") //群创建

    , ACTION_DISMISS(2, "Dismiss") //群解散

    , ACTION_NOTICE(3, "Notice") //群公告设置

    , ACTION_RENAME(4, "Rename") //群名称改变

    , ACTION_NOTICE_DELETE(5, "NoticeDelete") //群公告删除

    , ACTION_UPDATE_GROUP_MANAGER(10, "UpdGroupManager")  //群管理员更新通知

    , ACTION_MUTE_OPEN(21, "OpenMute")  //开启全员禁言通知

    , ACTION_MUTE_CLOSE(22, "CloseMute")  //关闭全员禁言 通知

    , ACTION_MUTE_ADD(23, "Add")  //群成员被禁言 通知

    , ACTION_MUTE_REMOVE(24, "Remove")  //群成员被解除禁言 通知

    ;

    private int value;
    private String msg;

    private GroupActionType(int value, String msg) {
      this.value = value;
      this.msg = msg;
    }

    /**
     * For example, 10 gives ACTION_UPDATE_GROUP_MANAGER, and an unlisted code such as 6 gives
     * ACTION_UNSUPPORT.
     */
    public static GroupActionType getActionType(int actionType) {
      GroupActionType[] types = values();
      int count = types.length;

      for (int i = 0; i < count; ++i) {
        GroupActionType type = types[i];
        if (type.value == actionType) {
          return type;
        }
      }

      return ACTION_UNSUPPORT;
    }
  }


  @Override
  public String toString() {
    return "GroupNotifyMessage{" + "data='" + data + '\'' + ", actionType=" + actionType +
            ", targetUsers=" + targetUsers + ", operatorId='" + operatorId + '\'' +
            ", operatorName='" + operatorName + '\'' + ", groupId='" + groupId + '\'' +
            ", groupName='" + groupName + '\'' + ", groupType=" + groupType +
            ", extra='" + extra + '\'' + '}';
  }
}
