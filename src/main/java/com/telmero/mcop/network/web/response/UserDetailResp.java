/*
 * Carries one person's profile, filled either from a detail reply or from a stored recent-contact
 * row through the twelve-argument constructor. That constructor sets only the basic contact fields
 * and updateTime. leader, the party and ccyl fields, honor, myCard and partPositionList therefore
 * stay at their defaults, 0 or null, on that path.
 */
package com.telmero.mcop.network.web.response;

import java.util.List;

/** 人员详情 */
public class UserDetailResp {
    /**
     * userId is an int, so a reply without it reads 0, not null.
     */
    private int userId;
    private String updateTime;
    private String loginName;
    private String userName;
    private String userCode;
    private String orgName;
    private String position;
    private String mobilePhone;
    private String telephone;
    private String email;
    private String avatar;
    private String duties;
    /**
     * Stays 0 when the object is built from a stored row, because the constructor takes no leader
     * argument.
     */
    private int leader;
    private String partyOrgName;
    private String partPosition;
    private String ccylOrgName;
    private String ccylPosition;
    /**
     * honor is null when absent, so check it before iterating.
     */
    private List<String> honor;
    private String myCard;
    /**
     * Null until filled, and always null on the stored-row path, so check it before iterating.
     */
    private List<PartPosition> partPositionList;

    /**
     * Declaring the twelve-argument constructor removes Java's implicit default constructor. This
     * explicit empty one is what keeps new UserDetailResp() available.
     */
    public UserDetailResp() {
    }

    /** A row of the recent-contact table (DatabaseUtills). */
    public UserDetailResp(int userId, String loginName, String userName, String userCode, String orgName, String position,
                          String mobilePhone, String telephone, String email, String avatar, String duties, String updateTime) {
        // Argument order differs from field order: updateTime comes last here although it is the
        // second field. Swapping two String arguments still compiles.
        this.userId = userId; this.loginName = loginName; this.userName = userName; this.userCode = userCode;
        this.orgName = orgName; this.position = position; this.mobilePhone = mobilePhone; this.telephone = telephone;
        this.email = email; this.avatar = avatar; this.duties = duties; this.updateTime = updateTime;
    }

    public int getUserId() { return userId; }

    public String getLoginName() { return loginName; }

    public String getUserName() { return userName; }

    public String getUserCode() { return userCode; }

    public String getOrgName() { return orgName; }

    public String getPosition() { return position; }

    public String getMobilePhone() { return mobilePhone; }

    public String getTelephone() { return telephone; }

    public String getEmail() { return email; }

    public String getAvatar() { return avatar; }

    public String getDuties() { return duties; }

    /** 1 for an executive. */
    public int getLeader() { return leader; }

    public String getPartyOrgName() { return partyOrgName; }

    public String getPartPosition() { return partPosition; }

    public String getCcylOrgName() { return ccylOrgName; }

    public String getCcylPosition() { return ccylPosition; }

    public List<String> getHonor() { return honor; }

    /** The e-card QR code URL. */
    public String getMyCard() { return myCard; }

    public List<PartPosition> getPartPositionList() { return partPositionList; }

    /** 党内职务 */
    public static class PartPosition {
        private String partyPosition;
        private String belongPartyName;

        public String getPartyPosition() { return partyPosition; }

        public String getBelongPartyName() { return belongPartyName; }
    }
}
