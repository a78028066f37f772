// Stand-in for RongCloud IMLib (not served by any registry): only the members this app calls.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Who a message mentions: everybody (ALL) or the listed users (PART). */
public class MentionedInfo implements Parcelable {
    private final MentionedType type;
    private final List<String> mentionedUserIdList;
    private final String mentionedContent;

    public MentionedInfo(MentionedType type, List<String> userIdList, String mentionedContent) {
        this.type = type;
        this.mentionedUserIdList = userIdList;
        this.mentionedContent = mentionedContent;
    }

    public MentionedType getType() {
        return type;
    }

    public List<String> getMentionedUserIdList() {
        return mentionedUserIdList;
    }

    public String getMentionedContent() {
        return mentionedContent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
        dest.writeStringList(mentionedUserIdList);
        dest.writeString(mentionedContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MentionedInfo> CREATOR = new Creator<MentionedInfo>() {
        @Override
        public MentionedInfo createFromParcel(Parcel in) {
            return new MentionedInfo(MentionedType.values()[in.readInt()], in.createStringArrayList(), in.readString());
        }

        @Override
        public MentionedInfo[] newArray(int size) {
            return new MentionedInfo[size];
        }
    };

    public enum MentionedType {
        NONE, ALL, PART
    }
}
