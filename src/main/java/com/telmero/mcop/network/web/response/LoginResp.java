/*
 * Read-only login reply body: the session token, the user's profile strings and two flags. There
 * are no setters, so each field holds only what the parsed reply supplied. A missing string reads
 * as null, and isSimplePassword or isNeedFace read as false when the reply leaves them out.
 */
package com.telmero.mcop.network.web.response;

/** 登录结果: the user and the session token. */
public class LoginResp {
    private String token;
    private String id;
    private String loginName;
    private String userName;
    private String userCode;
    private String avatar;
    private String position;
    private String orgName;
    private String mobilePhone;
    private String email;
    private boolean isSimplePassword;
    private boolean isNeedFace;

    public String getToken() { return token; }

    public String getId() { return id; }

    public String getLoginName() { return loginName; }

    public String getUserName() { return userName; }

    public String getUserCode() { return userCode; }

    public String getAvatar() { return avatar; }

    public String getPosition() { return position; }

    public String getOrgName() { return orgName; }

    public String getMobilePhone() { return mobilePhone; }

    public String getEmail() { return email; }

    public boolean isSimplePassword() { return isSimplePassword; }

    public boolean isNeedFace() { return isNeedFace; }
}
