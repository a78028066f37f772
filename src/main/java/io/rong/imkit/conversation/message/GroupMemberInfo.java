/*
 * Group member model filled by Gson. Some fields are mapped by @SerializedName, and the rest by
 * their exact field names, such as "gorder", "create_dt" and "user_type". Several accessors use
 * names that differ from their fields. getMemberId returns id, getAlias returns contactAlias, and
 * getNickName returns the value read from the JSON key "alias".
 */
package io.rong.imkit.conversation.message;

import com.google.gson.annotations.SerializedName;

public class GroupMemberInfo {

    private String id;
    private String name = "";
    /**
     * Mapped from the JSON key "contactAlias" and returned by getAlias. It is not the "alias" key,
     * which fills nickName.
     */
    private String contactAlias = "";
    @SerializedName("portrait_url")
    private String portraitUrl = "" ;
    /**
     * Read from the JSON key "gorder" and exposed as getOrder and setOrder.
     */
    private int gorder;
    @SerializedName("mute_status")
    private int muteStatus;
    /**
     * The JSON "alias" value lands here and is read through getNickName, not getAlias.
     */
    @SerializedName("alias")
    private String nickName = "";
    private String departPath;
    private String departName;
    private long create_dt;
    private long update_dt;
    private int user_type;
    private String mobile;
    /**
     * Gson maps this from the key "isExecutive"; the accessors are isExecutive and setExecutive.
     */
    private boolean isExecutive;

    public String getMemberId() {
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

    public String getAlias() {
        return contactAlias;
    }

    public void setAlias(String contactAlias) {
        this.contactAlias = contactAlias;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public int getOrder() {
        return gorder;
    }

    public void setOrder(int gorder) {
        this.gorder = gorder;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDepartPath() {
        return departPath;
    }

    public void setDepartPath(String departPath) {
        this.departPath = departPath;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public long getCreateDt() {
        return create_dt;
    }

    public void setCreateDt(long create_dt) {
        this.create_dt = create_dt;
    }

    public long getUpdateDt() {
        return update_dt;
    }

    public void setUpdateDt(long update_dt) {
        this.update_dt = update_dt;
    }

    /**
     * Converts the stored int through UserType.valueOf.
     */
    public UserType getUserType() {
        return UserType.valueOf(user_type);
    }


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isExecutive() {
        return isExecutive;
    }

    public void setExecutive(boolean executive) {
        isExecutive = executive;
    }
}
