// Stand-in for RongCloud IMLib (not served by any registry): only the members this app calls.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One chat in the conversation list: its target, latest message, unread count and settings. */
public class Conversation implements Parcelable {
    private ConversationType conversationType;
    private String targetId;
    private String conversationTitle;
    private String portraitUrl;
    private boolean isTop;
    private ConversationNotificationStatus notificationStatus = ConversationNotificationStatus.NOTIFY;
    private int unreadMessageCount;
    private MessageContent latestMessage;
    private long sentTime;
    private String draft;

    public Conversation() {
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(ConversationNotificationStatus notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        this.latestMessage = latestMessage;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    /** The latest message and draft are not parcelled. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(conversationType.getValue());
        dest.writeString(targetId);
        dest.writeString(conversationTitle);
        dest.writeString(portraitUrl);
        dest.writeInt(isTop ? 1 : 0);
        dest.writeInt(notificationStatus.getValue());
        dest.writeInt(unreadMessageCount);
        dest.writeLong(sentTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            Conversation c = new Conversation();
            c.conversationType = ConversationType.setValue(in.readInt());
            c.targetId = in.readString();
            c.conversationTitle = in.readString();
            c.portraitUrl = in.readString();
            c.isTop = in.readInt() == 1;
            c.notificationStatus = ConversationNotificationStatus.setValue(in.readInt());
            c.unreadMessageCount = in.readInt();
            c.sentTime = in.readLong();
            return c;
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };

    public enum ConversationType {
        /**
         * RongCloud also defines chat room, customer service and system types, among others. Their
         * values are unknown to this stub, so setValue turns them into PRIVATE instead of the
         * matching type.
         */
        PRIVATE(1, "private"), DISCUSSION(2, "discussion"), GROUP(3, "group");

        private final int value;
        private final String typeName;

        ConversationType(int value, String typeName) {
            this.value = value;
            this.typeName = typeName;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return typeName;
        }

        /** The type with this value; an unknown value gives PRIVATE. */
        public static ConversationType setValue(int code) {
            for (ConversationType type : values()) {
                if (type.value == code) {
                    return type;
                }
            }
            return PRIVATE;
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB(0), NOTIFY(1);

        private final int value;

        ConversationNotificationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ConversationNotificationStatus setValue(int code) {
            return code == 0 ? DO_NOT_DISTURB : NOTIFY;
        }
    }
}
