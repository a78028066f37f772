/*
 * Group model filled by Gson from JSON, using @SerializedName keys. It also defines
 * permission-level constants and the GroupType enum. The group type is kept as an int ordinal and
 * exposed as a GroupType through getType and setType.
 */
package io.rong.imkit.conversation.message;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class GroupInfo {

    public static final int GROUP_PERMISSION_LEVEL_OWNER = 1;
    /**
     * SOURCE retention means lint alone checks that annotated ints are one of these three
     * constants; nothing is enforced at runtime.
     */
    @IntDef({GROUP_PERMISSION_LEVEL_OWNER, GROUP_PERMISSION_LEVEL_MANAGER, GROUP_PERMISSION_LEVEL_ALL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupPermissionLevel {
    }

    public static final int GROUP_PERMISSION_LEVEL_MANAGER = 3;
    public static final int GROUP_PERMISSION_LEVEL_ALL = 7;


    /**
     * The ordinals 0 to 4 are the int values stored in the "type" field and in notification
     * payloads, so reordering or inserting constants changes how stored data is read.
     */
    public enum GroupType {

        /**
         * 普通群
         */
        CUSTOM,
        /**
         * 部门群
         */
        DEPARTMENT,
        /**
         * 公司群
         */
        COMPANY,

        /**
         * 会议群
         */
        CONFERENCE,
        ALL;

        /**
         * Linear search by ordinal, for example 2 gives COMPANY and 4 gives ALL. Any value outside
         * 0 to 4, such as -1 or 5, returns CUSTOM.
         */
        public static GroupType valueOf(int id) {
            for (GroupType type : values()) {
                if (id == type.ordinal()) {
                    return type;
                }
            }

            return CUSTOM;
        }
    }

    /**
     * id has no initializer, so it stays null when the JSON lacks "id". Most string fields below
     * start as "" instead.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name = "";
    @SerializedName("portrait_url")
    private String portraitUrl = "";
    @SerializedName("type")
    private int type;
    @SerializedName("depart_id")
    private String departId = "";
    /**
     * memberCnt and maxCnt are boxed, so they are null when the key is absent, and callers must
     * check before unboxing.
     */
    @SerializedName("member_count")
    private Integer memberCnt;
    @SerializedName("max_count")
    private Integer maxCnt;
    @SerializedName("manager_id")
    private String managerId = "";
    @SerializedName("creator_id")
    private String creatorId = "";
    @SerializedName("organization_id")
    private String organizationId = "";
    @SerializedName("notice")
    private String notice = "";
    @SerializedName("notice_update_dt")
    private long noticeUpdateDt;
    private List<GroupMemberInfo> members;
    @SerializedName("version")
    private int version;
    @SerializedName("is_all_mute")
    private int mute;
    @SerializedName("need_join_permit")
    private int joinVerify;
    @SerializedName("group_status")
    private int groupStatus;
    @SerializedName("invite_member")
    private int permissionLevelForInviteMember;
    @SerializedName("publish_group_notice")
    private int permissionLevelForPublishNotice;

    /**
     * Because this no-arg constructor exists, Gson calls it and the field initializers apply.
     * Absent keys therefore leave "" in place, while an explicit JSON null still overwrites them.
     */
    public GroupInfo() {
    }

    public List<GroupMemberInfo> getMembers() {
        return members;
    }

    public void setMembers(List<GroupMemberInfo> members) {
        this.members = members;
    }


    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }


    public long getNoticeUpdateDt() {
        return noticeUpdateDt;
    }

    public void setNoticeUpdateDt(long noticeUpdateDt) {
        this.noticeUpdateDt = noticeUpdateDt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public GroupType getType() {
        return GroupType.valueOf(type);
    }

    /**
     * Stores the ordinal, for example DEPARTMENT becomes 1; a null argument throws a
     * NullPointerException.
     */
    public void setType(GroupType type) {
        this.type = type.ordinal();
    }

    public String getDepartId() {
        return departId;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public Integer getMemberCnt() {
        return memberCnt;
    }

    public void setMemberCnt(Integer memberCnt) {
        this.memberCnt = memberCnt;
    }

    public Integer getMaxCnt() {
        return maxCnt;
    }

    public void setMaxCnt(Integer maxCnt) {
        this.maxCnt = maxCnt;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public int getPermissionLevelForInviteMember() {
        return permissionLevelForInviteMember;
    }

    public void setPermissionLevelForInviteMember(int permissionLevelForInviteMember) {
        this.permissionLevelForInviteMember = permissionLevelForInviteMember;
    }

    public int getPermissionLevelForPublishNotice() {
        return permissionLevelForPublishNotice;
    }

    public void setPermissionLevelForPublishNotice(int permissionLevelForPublishNotice) {
        this.permissionLevelForPublishNotice = permissionLevelForPublishNotice;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("GroupInfo{");
        sb.append("id='").append(id).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", portraitUrl='").append(portraitUrl).append('\'');
        // Prints type as its raw int, not the enum name.
        sb.append(", type=").append(type);
        sb.append(", departId='").append(departId).append('\'');
        sb.append(", memberCnt=").append(memberCnt);
        sb.append(", maxCnt=").append(maxCnt);
        sb.append(", managerId='").append(managerId).append('\'');
        sb.append(", creatorId='").append(creatorId).append('\'');
        sb.append(", organizationId='").append(organizationId).append('\'');
        sb.append(", notice='").append(notice).append('\'');
        sb.append(", noticeUpdateDt=").append(noticeUpdateDt);
        sb.append(", members=").append(members);
        sb.append(", version=").append(version);
        sb.append(", mute=").append(mute);
        sb.append(", joinVerify=").append(joinVerify);
        sb.append(", groupStatus=").append(groupStatus);
        sb.append(", permissionLevelForInviteMember=").append(permissionLevelForInviteMember);
        sb.append(", permissionLevelForPublishNotice=").append(permissionLevelForPublishNotice);
        sb.append('}');
        return sb.toString();
    }


}
