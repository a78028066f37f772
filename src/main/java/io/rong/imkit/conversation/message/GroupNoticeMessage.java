/*
 * Carries a group-notice notification as message content. The byte-array constructor parses a JSON
 * payload into content, action type, extra, sender user info and mention info, and encode writes
 * the same keys back as UTF-8 JSON after expanding "[/u<hex>]" tokens in the content.
 * writeToParcel and the protected Parcel constructor move the same fields and must keep one field
 * order. Integer action codes in both paths go through GroupNoticeActionType.getActionType, so an
 * unknown code comes back as ACTION_UNSUPPORT.
 */
package io.rong.imkit.conversation.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation gives the message type string and the library's ISCOUNTED flag that go with this
 * class.
 */
@MessageTag(value = "RCE:GrpNoticeNtfy", flag = MessageTag.ISCOUNTED)
public class GroupNoticeMessage extends BaseGroupNotifyMessage {


  private static final String TAG = "GroupNoticeMessage";
  private String content;
  /**
   * Null only when JSON parsing fails before the action is read; encode then leaves out "action",
   * and writeToParcel writes ACTION_UNSUPPORT's code in its place.
   */
  private GroupNoticeActionType actionType;
  protected String extra;


  /**
   * On malformed JSON the exception is only printed, and fields not yet assigned stay null.
   * Missing keys fall back: optString gives "" for "content", and optInt gives 0 for "action",
   * which maps to ACTION_UNSUPPORT.
   */
  public GroupNoticeMessage(byte[] data) {
    super(data);
    String jsonStr = new String(data);
    try {
      JSONObject object = new JSONObject(jsonStr);
      this.content = object.optString("content");
      this.actionType = GroupNoticeActionType.getActionType(object.optInt("action"));
      if (object.has("extra")) {
        setExtra(object.optString("extra"));
      }
      // getJSONObject throws if "user" holds a non-object value, and the catch then also skips
      // "mentionedInfo", which is read after it.
      if (object.has("user")) {
        setUserInfo(parseJsonToUserInfo(object.getJSONObject("user")));
      }
      if (object.has("mentionedInfo")) {
        setMentionedInfo(parseJsonToMentionInfo(object.getJSONObject("mentionedInfo")));
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }

  }

  /**
   * Produces the JSON that the byte-array constructor parses, with the same keys, except that
   * content is rewritten by getEmotion first.
   */
  @Override
  public byte[] encode() {
    JSONObject jsonObj = new JSONObject();

    try {
      // "[/uXXXX]" tokens in content are turned into the real characters before sending. "action"
      // is written when set, so a decoded copy of this payload keeps the same action type.
      jsonObj.put("content",getEmotion(getContent()));
      if (this.actionType != null) {
        jsonObj.put("action", this.actionType.value);
      }
      // "extra" is left out when null or empty, so decoding such a payload leaves extra unset.
      if (!TextUtils.isEmpty(getExtra())) {
        jsonObj.put("extra", getExtra());
      }
      // "user" and "mentionedInfo" are written only when the base class supplies a JSON form for
      // them.
      if (getJSONUserInfo() != null)
        jsonObj.putOpt("user", getJSONUserInfo());
      if (getJsonMentionInfo() != null)
        jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());

    } catch (JSONException e) {
      // A failed put is logged and encoding goes on, so the bytes hold whatever keys were added
      // before the failure.
      RLog.e(TAG, "JSONException " + e.getMessage());
    }

    try {
      return jsonObj.toString().getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Replaces each "[/u<hex>]" with the code point the hex names. For example "[/u1f600]" becomes
   * the single character for 0x1F600, a surrogate pair in the string. Hex too large for an int, or
   * not a valid code point, leaves the token as it is. The replacement is quoted before
   * appendReplacement, so a resulting "$" or "\" is kept literally. A null content
   * throws NullPointerException.
   */
  private String getEmotion(String content) {
    Pattern pattern = Pattern.compile("\\[(/u([0-9A-Fa-f]+))\\]");
    Matcher matcher = pattern.matcher(content);
    StringBuffer stringBuffer = new StringBuffer();
    while (matcher.find()) {
      try {
        // NumberFormatException from parseInt is a subclass of IllegalArgumentException, so the
        // single catch covers both an overlong hex run and an invalid code point.
        String replaceEmotion = String.valueOf(Character.toChars(Integer.parseInt(matcher.group(2), 16)));
        matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(replaceEmotion));
      } catch (IllegalArgumentException e) {
        matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(matcher.group()));
      }
    }
    // appendTail copies the text after the last token; with no tokens the whole content is copied
    // unchanged.
    matcher.appendTail(stringBuffer);
    return stringBuffer.toString();
  }

  @Override
  public String getExtra() {
    return extra;
  }

  @Override
  public void setExtra(String extra) {
    this.extra = extra;
  }

  public String getContent() {
    return this.content;
  }

  public GroupNoticeActionType getActionType() {
    return this.actionType;
  }

  /**
   * The field order here is a contract with the Parcel constructor: base fields, action code,
   * content, extra, user info, mention info.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    if (this.actionType == null) {
      dest.writeInt(GroupNoticeActionType.ACTION_UNSUPPORT.value);
    } else {
      dest.writeInt(this.actionType.value);
    }
    dest.writeString(this.content);
    ParcelUtils.writeToParcel(dest, getExtra());
    ParcelUtils.writeToParcel(dest, getUserInfo());
    ParcelUtils.writeToParcel(dest, getMentionedInfo());
  }

  /**
   * Reads in exactly the order writeToParcel writes; changing one side without the other shifts
   * every later field.
   */
  protected GroupNoticeMessage(Parcel in) {
    super(in);
    this.actionType = GroupNoticeActionType.getActionType(in.readInt());
    this.content = in.readString();
    setExtra(ParcelUtils.readFromParcel(in));
    setUserInfo(ParcelUtils.readFromParcel(in,UserInfo.class));
    setMentionedInfo(ParcelUtils.readFromParcel(in,MentionedInfo.class));
  }

  /**
   * Required by Parcelable; each parcel is turned back into a message through the protected Parcel
   * constructor.
   */
  public static final Parcelable.Creator<GroupNoticeMessage> CREATOR = new Parcelable.Creator<GroupNoticeMessage>() {
    @Override
    public GroupNoticeMessage createFromParcel(Parcel source) {
      return new GroupNoticeMessage(source);
    }

    @Override
    public GroupNoticeMessage[] newArray(int size) {
      return new GroupNoticeMessage[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Each constant's value is the integer code used in the "action" JSON key and in the parcel.
   */
  public enum GroupNoticeActionType {

    ACTION_UNSUPPORT(0, "UnSupport") //未知或不支持

    , ACTION_PUBLISH(1, "Publish") //群公告发布

    ;

    private int value;
    private String msg;

    private GroupNoticeActionType(int value, String msg) {
      this.value = value;
      this.msg = msg;
    }

    /**
     * Linear search over all constants by code; for example 1 gives ACTION_PUBLISH and 7 gives
     * ACTION_UNSUPPORT.
     */
    public static GroupNoticeActionType getActionType(int actionType) {
      GroupNoticeActionType[] types = values();
      int count = types.length;

      for (int i = 0; i < count; ++i) {
        GroupNoticeActionType type = types[i];
        if (type.value == actionType) {
          return type;
        }
      }

      return ACTION_UNSUPPORT;
    }
  }


  /**
   * Returns a one-element list holding content, which is null if decoding failed before content
   * was set.
   */
  @Override
  public List<String> getSearchableWord() {
    List<String> wordItemList = new ArrayList<>();
    wordItemList.add(this.content);
    return wordItemList;
  }
}
