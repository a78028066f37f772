/*
 * Holds the signed-in user's profile and session values in a Serializable bean whose toString
 * writes the whole object as JSON, so storing a user means saving that text. Getters and setters
 * store values as given. The three rong values can be set but are read back only through that
 * JSON.
 */
package com.telmero.libcommon.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The signed-in user as kept in the setting local_user (JSON). toString gives that JSON, so an
 * empty entity's text is the default the readers parse.
 */
public class LocalUserEntity implements Serializable {
    /**
     * No serialVersionUID is declared, so the runtime derives one from the class's shape; adding
     * or removing a member changes it, and older serialized copies then fail to read back.
     */
    private String id;
    private String loginName;
    private String userName;
    private String userCode;
    private String token;
    private String pwd;
    private String avatar;
    private String position;
    private String orgName;
    private String mobilePhone;
    private String email;
    /**
     * A primitive, so it is never absent: an entity built empty still has leader 0.
     */
    private int leader;
    private String rongToken;
    private String rongId;
    private String rongImgUrl;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getLoginName() { return loginName; }

    public void setLoginName(String loginName) { this.loginName = loginName; }

    public String getUserName() { return userName; }

    public void setUserName(String userName) { this.userName = userName; }

    public String getUserCode() { return userCode; }

    public void setUserCode(String userCode) { this.userCode = userCode; }

    public String getToken() { return token; }

    public void setToken(String token) { this.token = token; }

    public String getPwd() { return pwd; }

    public void setPwd(String pwd) { this.pwd = pwd; }

    public String getAvatar() { return avatar; }

    public void setAvatar(String avatar) { this.avatar = avatar; }

    public String getPosition() { return position; }

    public void setPosition(String position) { this.position = position; }

    public String getOrgName() { return orgName; }

    public void setOrgName(String orgName) { this.orgName = orgName; }

    public String getMobilePhone() { return mobilePhone; }

    public void setMobilePhone(String mobilePhone) { this.mobilePhone = mobilePhone; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }

    /** 1 when the user is an executive (from the IM login). */
    public int getLeader() { return leader; }

    public void setLeader(int leader) { this.leader = leader; }

    public void setRongToken(String rongToken) { this.rongToken = rongToken; }

    public void setRongId(String rongId) { this.rongId = rongId; }

    public void setRongImgUrl(String rongImgUrl) { this.rongImgUrl = rongImgUrl; }

    /**
     * Makes a new Gson on each call. Gson skips null fields by default but always writes
     * primitives, so an empty entity prints as {"leader":0}, and any field added to the class
     * appears in the stored text.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
