// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.model;

import java.util.ArrayList;
import java.util.List;

/** What a group notice says: who did it, to which group and users, and when. */
public class GroupNotificationMessageData {
    private String operatorNickname;
    private String targetGroupName;
    private long timestamp;
    private final List<String> targetUserIds = new ArrayList<>();
    private final List<String> targetUserDisplayNames = new ArrayList<>();

    public String getOperatorNickname() {
        return operatorNickname;
    }

    public void setOperatorNickname(String operatorNickname) {
        this.operatorNickname = operatorNickname;
    }

    public void setTargetGroupName(String targetGroupName) {
        this.targetGroupName = targetGroupName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<String> getTargetUserIds() {
        return targetUserIds;
    }

    public List<String> getTargetUserDisplayNames() {
        return targetUserDisplayNames;
    }
}
