/*
 * Renders member-change group notifications as one line of text, both in the message list
 * (bindMessageContentViewHolder) and as a summary (getSummarySpannable). Each path first copies
 * the message into a GroupNotificationMessageData through jsonToBean. It then resolves the
 * operator's name, picks a single target id when there is exactly one, and joins the target
 * display names. Finally it chooses a sentence from string resources by action type (invite, kick,
 * quit, join) and by whether the current user is the operator or a target. The two paths derive
 * names the same way but word a few cases differently, so a wording change usually has to be made
 * in both.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.rong.common.RLog;
import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.message.GroupMemberChangedNotifyMessage;
import io.rong.imkit.model.GroupNotificationMessageData;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Map;

/**
 * Handles only GroupMemberChangedNotifyMessage, as both the type parameter and isMessageViewType
 * state.
 */
public class GroupMemberChangedMessageItemProvider extends BaseNotificationMessageItemProvider<GroupMemberChangedNotifyMessage> {

    private static final String TAG = "GroupNotificationMessageItemProviderNew";

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the caller, not the inflater, adds the view to the parent.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_group_information_notification_message, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    /**
     * Sets the text of R.id.rc_msg for invite, kick, quit and join. For any other action type, a
     * null action or an exception, the text view is left as it was.
     */
    @Override
    protected void bindMessageContentViewHolder(
            ViewHolder holder,
            ViewHolder parentHolder,
            GroupMemberChangedNotifyMessage groupNotificationMessage,
            UiMessage message,
            int position,
            List<UiMessage> list,
            IViewProviderListener<UiMessage> listener) {
        if (groupNotificationMessage == null || message == null) {
            return;
        }

        try {
            GroupNotificationMessageData groupNotificationMessageData;
            try {
                // If the conversion throws, the error is logged and nothing is bound.
                groupNotificationMessageData = jsonToBean(groupNotificationMessage);
            } catch (Exception e) {
                RLog.e(TAG, "bindView", e);
                return;
            }

            String content = null;
            GroupMemberChangedNotifyMessage.GroupActionType actionType = groupNotificationMessage.getActionType();
            String operatorNickName = groupNotificationMessageData.getOperatorNickname(); //当前更改群成员的实体
            String operatorId = groupNotificationMessage.getOperatorId();
            String currentUserId = RongIM.getInstance().getCurrentUserId();
            String targetUserId = null;
            // The name fallback has three steps: the operator name carried by the message, then
            // the cached UserInfo name for the operator id, then the id itself. For example, with
            // no carried name and no cache entry for "u9", the text shows "u9".
            if (operatorNickName == null) {
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(operatorId);
                if (userInfo != null) {
                    operatorNickName = userInfo.getName();
                }
                if (operatorNickName == null) {
                    operatorNickName = groupNotificationMessage.getOperatorId();
                }
            }
            List<String> targetUserDisplayNames = groupNotificationMessageData.getTargetUserDisplayNames(); //被更改群成员的实体
            List<String> targetUserIds = groupNotificationMessageData.getTargetUserIds();
            Context context = holder.getContext();
            // targetUserId is set only when there is exactly one target. With several it stays
            // null, so the self-invite and "you" checks below cannot match.
            if (targetUserIds != null && 1 == targetUserIds.size()) {
                targetUserId = targetUserIds.get(0);
            }
            String targetDisplayName = null;
            // A single display name is used as is. With several names and several ids, each name
            // is followed by the divider string, and then one trailing character is cut, which
            // removes the whole divider only when it is one character long: names [Ann, Bo] with
            // divider "," give "Ann,Bo". An empty name list with several ids makes substring
            // throw, and the outer catch logs it.
            if(targetUserDisplayNames != null) {
                if (1 == targetUserDisplayNames.size()) {
                    targetDisplayName = targetUserDisplayNames.get(0);
                } else if (targetUserIds != null && targetUserIds.size() > 1) {
                    StringBuilder builder = new StringBuilder();
                    for (String str : targetUserDisplayNames) {
                        builder.append(str);
                        builder.append(context.getString(R.string.rc_item_divided_string));
                    }
                    targetDisplayName = builder.toString();
                    targetDisplayName = targetDisplayName.substring(0, targetDisplayName.length() - 1);
                }
            }

            if (actionType != null) {
                if (actionType == GroupMemberChangedNotifyMessage.GroupActionType.ACTION_INVITE) {
                    // An operator equal to the single target means the user joined on their own,
                    // shown as the target's name plus the join text.
                    if (operatorId.equals(targetUserId)) {
                        content = targetDisplayName + context.getString(R.string.rc_item_join_group);
                    } else {
                        if (targetUserId != null) {
                            // When the current user is the single invitee, the name is replaced by
                            // the "you" string.
                            if (targetUserId.equals(currentUserId)) {
                                targetDisplayName = context.getString(R.string.rc_item_you);
                            }
                        }

                        // Same comparison as operatorId against currentUserId; it chooses between
                        // the "<operator> invited" and "you invited" wordings.
                        if (!groupNotificationMessage.getOperatorId().equals(RongIM.getInstance().getCurrentUserId())) {
                            content = operatorNickName + context.getString(R.string.rc_item_invitation) + " " + targetDisplayName + " " + context.getString(R.string.rc_join_group);
                        } else {
                            content = context.getString(R.string.rc_item_you_invitation) + " " + targetDisplayName + " " + context.getString(R.string.rc_join_group);
                        }

                    }
                    holder.setText(R.id.rc_msg, content);
                } else if (actionType == GroupMemberChangedNotifyMessage.GroupActionType.ACTION_KICK) {
                    if (targetUserIds != null) {
                        // The sentence is rebuilt and set once per target id, so the text left in
                        // the view is the one built for the last id. An id equal to the current
                        // user gets the "you were removed by <operator>" wording.
                        for (String tmpUserId : targetUserIds) {
                            if (currentUserId.equals(tmpUserId)) {
                                content = context.getString(R.string.rc_item_you_remove_self) + " " + operatorNickName + " " + context.getString(R.string.rc_item_remove);
                            } else {
                                if (!operatorId.equals(currentUserId)) {
                                    content = operatorNickName + context.getString(R.string.rc_item_remove_group_member) + " " + targetDisplayName + " " + context.getString(R.string.rc_item_remove);
                                } else {
                                    content = context.getString(R.string.rc_item_you_remove_group_member) + " " + targetDisplayName + " " + context.getString(R.string.rc_item_remove);
                                }
                            }
                            holder.setText(R.id.rc_msg, content);
                        }
                    }
                } else if (actionType == GroupMemberChangedNotifyMessage.GroupActionType.ACTION_QUIT) {
                    // When the current user left, the quit string is shown without a name in
                    // front.
                    if (!operatorId.equals(currentUserId)) {
                        content = operatorNickName + context.getString(R.string.rc_item_quit_groups);
                    } else {
                        content = context.getString(R.string.rc_item_quit_groups);
                    }
                    holder.setText(R.id.rc_msg, content);
                } else if (actionType == GroupMemberChangedNotifyMessage.GroupActionType.ACTION_JOIN) {
                    // Same pattern as quit: no name prefix when the current user is the one who
                    // joined.
                    if (!operatorId.equals(currentUserId)) {
                        content = operatorNickName + context.getString(R.string.rc_item_join_group);
                    } else {
                        content = context.getString(R.string.rc_item_join_group);
                    }
                    holder.setText(R.id.rc_msg, content);
                }
            }
        } catch (Exception e) {
            // Any runtime error while building the text, such as a null operator id or current
            // user id, is logged instead of reaching the adapter.
            RLog.e(TAG, "bindView", e);
        }
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof GroupMemberChangedNotifyMessage;
    }

    /**
     * Builds the same kind of sentence as bindMessageContentViewHolder but returns it. The result
     * is null for a null message or a failed conversion, an empty string for unhandled action
     * types, and the generic group-notification summary string if building throws.
     */
    @Override
    public Spannable getSummarySpannable(Context context, GroupMemberChangedNotifyMessage groupNotificationMessage) {
        if (groupNotificationMessage == null) {
            return null;
        }
        try {
            GroupNotificationMessageData groupNotificationMessageData;
            try {
                groupNotificationMessageData = jsonToBean(groupNotificationMessage);
            } catch (Exception e) {
                RLog.e(TAG, "getContentSummary", e);
                return null;
            }
            SpannableString content =null;
            GroupMemberChangedNotifyMessage.GroupActionType actionType = groupNotificationMessage.getActionType();
            String operatorNickName = groupNotificationMessageData.getOperatorNickname();
            String operatorId = groupNotificationMessage.getOperatorId();
            String currentUserId = RongIM.getInstance().getCurrentUserId();
            String targetUserId = null;
            // Same three-step name fallback as in bindMessageContentViewHolder.
            if (operatorNickName == null) {
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(operatorId);
                if (userInfo != null) {
                    operatorNickName = userInfo.getName();
                }
                if (operatorNickName == null) {
                    operatorNickName = groupNotificationMessage.getOperatorId();
                }
            }
            List<String> targetUserDisplayNames = groupNotificationMessageData.getTargetUserDisplayNames();
            List<String> targetUserIds = groupNotificationMessageData.getTargetUserIds();
            if(targetUserIds != null && 1 == targetUserIds.size()) {
                targetUserId= targetUserIds.get(0);
            }
            // Same joining rule as in bindMessageContentViewHolder, including the one-character
            // trim.
            String targetDisplayName = null;
            if(targetUserDisplayNames != null) {
                if (1 == targetUserDisplayNames.size()) {
                    targetDisplayName = targetUserDisplayNames.get(0);
                } else if (targetUserIds != null && targetUserIds.size() > 1) {
                    StringBuilder builder = new StringBuilder();
                    for (String str : targetUserDisplayNames) {
                        builder.append(str);
                        builder.append(context.getString(R.string.rc_item_divided_string));
                    }
                    targetDisplayName = builder.toString();
                    targetDisplayName = targetDisplayName.substring(0, targetDisplayName.length() - 1);
                }
            }

            // Starting from an empty string means a null or unlisted action type yields an empty
            // summary rather than null.
            content = new SpannableString("");

            if (actionType == GroupMemberChangedNotifyMessage.GroupActionType.ACTION_INVITE) {
                // a failure here only gets logged; the empty summary is returned
                try {
                    // Unlike the list view, the self-join case uses the operator's name. In this
                    // branch the operator and the single target are the same user, though the
                    // carried names may differ.
                    if (operatorId.equals(targetUserId)) {
                        content = new SpannableString(operatorNickName + context.getString(R.string.rc_item_join_group));
                    } else {

                        if (targetUserId != null) {
                            if (targetUserId.equals(currentUserId)) {
                                targetDisplayName = context.getString(R.string.rc_item_you);
                            }
                        }

                        if (!operatorId.equals(currentUserId)) {
                            content = new SpannableString(operatorNickName + context.getString(R.string.rc_item_invitation) + " " + targetDisplayName + " " + context.getString(R.string.rc_join_group));
                        } else {
                            content = new SpannableString(context.getString(R.string.rc_item_you_invitation) + " " + targetDisplayName + " " + context.getString(R.string.rc_join_group));
                        }

                    }
                } catch (Exception e) {
                    RLog.e(TAG, "getContentSummary", e);
                }
            } else if (actionType == GroupMemberChangedNotifyMessage.GroupActionType.ACTION_KICK) {
                if (targetUserIds != null) {
                    // As in the list view, each target id overwrites content, so the summary
                    // reflects the last id.
                    for (String tmpUserId : targetUserIds) {
                        if (currentUserId.equals(tmpUserId)) {
                            content = new SpannableString(context.getString(R.string.rc_item_you_remove_self) + " " + operatorNickName + " "+context.getString(R.string.rc_item_remove));
                        } else {

                            if (!operatorId.equals(currentUserId)) {
                                content = new SpannableString(operatorNickName + context.getString(R.string.rc_item_remove_group_member) + " " + targetDisplayName + " " + context.getString(R.string.rc_item_remove));
                            } else {
                                content = new SpannableString(context.getString(R.string.rc_item_you_remove_group_member) + " " + targetDisplayName + " "+context.getString(R.string.rc_item_remove));
                            }
                        }
                    }
                }
            } else if (actionType == GroupMemberChangedNotifyMessage.GroupActionType.ACTION_QUIT) {
                if (!operatorId.equals(currentUserId)) {
                    content = new SpannableString(operatorNickName + context.getString(R.string.rc_item_quit_groups));
                } else {
                    content = new SpannableString(context.getString(R.string.rc_item_quit_groups));
                }
            } else if (actionType == GroupMemberChangedNotifyMessage.GroupActionType.ACTION_JOIN) {
                // Unlike the list view, the operator's name is always put in front, even when the
                // current user joined.
                content = new SpannableString(operatorNickName+context.getString(R.string.rc_item_join_group));
            }

            return content;
        } catch (Exception e) {
            RLog.e(TAG, "getContentSummary", e);
            // Reached when building throws outside the conversion and outside the invite branch's
            // own catch.
            return new SpannableString(context.getString(R.string.rc_item_group_notification_summary));
        }
    }

    /**
     * Copies fields from the message into a new GroupNotificationMessageData: operator and group
     * names only when non-null, the timestamp from getDestructTime, all target ids, and then every
     * name value of each target-user map in list order. Any exception is logged and the partly
     * filled object is returned, so callers get empty lists instead of an error. Relies on the
     * data object's id and name getters returning mutable lists.
     */
    private GroupNotificationMessageData jsonToBean(GroupMemberChangedNotifyMessage groupNotificationMessage) {

        GroupNotificationMessageData data = new GroupNotificationMessageData();
        try {

            if (groupNotificationMessage.getOperatorName() != null)
                data.setOperatorNickname(groupNotificationMessage.getOperatorName());
            if (groupNotificationMessage.getGroupName() != null)
                data.setTargetGroupName(groupNotificationMessage.getGroupName());
            data.setTimestamp(groupNotificationMessage.getDestructTime());

            // Ids are appended before names. With one-entry maps, index i in both lists refers to
            // the same user.
            data.getTargetUserIds().addAll(groupNotificationMessage.getTargetUserIds());

            if (groupNotificationMessage.getTargetUsers() != null && groupNotificationMessage.getTargetUsers().size() > 0)
                for (int i = 0; i < groupNotificationMessage.getTargetUsers().size(); i++) {

                    Map<String,String> infoMap = groupNotificationMessage.getTargetUsers().get(i);
                    for (String info : infoMap.values()){
                        data.getTargetUserDisplayNames().add(info);
                    }
                }

        } catch (Exception e) {
            RLog.e(TAG, "jsonToBean", e);
        }

        return data;
    }

}
