/*
 * Holds one staff record as mutable fields, filled by the 24-argument constructor or through
 * setters after the empty one, with a getter and setter for each field. Links to other records,
 * such as depart_id and supervisor_id, are plain strings kept next to separate name strings.
 * Status fields such as is_deleted, state, user_type and is_executive are raw ints whose codes are
 * given only in the field comments. Nothing validates or converts values, so whatever is set is
 * returned as is.
 */
package com.telmero.libcommon.model.DaoEntity;

/**
 * 员工表
 */
public class IMStaffEntity {
    private String id;                                  //员工Id
    private String staff_no;                        //工号
    private String email;                               //员工邮箱
    private String name;                            //员工名称
    private String portrait_url;                    //员工头像
    private String portrait_big_url;            //员工大头像
    private String mobile;                      //员工手机
    private String tel;                         //员工电话
    private int is_deleted;                     //是否被删除(0：未删除 ，1：已删除)
    /**
     * Not a flag: per its comment, 0 is on duty and 11 or above records a departure reason. A
     * departure check written as state != 0 therefore differs from one written as state >= 11 for
     * values 1 to 10.
     */
    private int state;                             //是否离职（0：在职；11以上为离职原因）
    private String depart_id;                   //员工所属组织Id
    /**
     * Kept as a separate copy beside depart_id; nothing in this class keeps the two in step when
     * one of them is changed.
     */
    private String depart_name;             //员工所属组织名称
    private String supervisor_id;            //直接上级
    /**
     * Like depart_name, a separate string beside supervisor_id with no link between them here.
     */
    private String supervisor_name;    //直接上级姓名
    private String duty_name;                   //员工职位
    private String company_id;                  //员工公司
    private int user_type;                           //用户类型;0:普通员工;1:即会议、聊天类型
    /**
     * A String here, while IMDepartmentEntity keeps update_dt as a long.
     */
    private String update_dt;               //最后更新时间
    private int version;                        //版本
    private int is_executive;               //是否是高管;0:否;1:是
    private int int_p1;                     //备用1
    private int int_p2;                     //备用2
    private String vchar_p3;                    //备用3
    private String extra;                   //备注

    /**
     * Takes all 24 fields in declaration order. Long runs share a type: Strings from id to tel and
     * from depart_id to company_id, and ints from version to int_p2. Swapped arguments in these
     * runs compile without complaint, so match each position to its field when editing.
     */
    public IMStaffEntity(String id, String staff_no, String email, String name,
            String portrait_url, String portrait_big_url, String mobile, String tel,
            int is_deleted, int state, String depart_id, String depart_name,
            String supervisor_id, String supervisor_name, String duty_name,
            String company_id, int user_type, String update_dt, int version,
            int is_executive, int int_p1, int int_p2, String vchar_p3, String extra) {
        this.id = id;
        this.staff_no = staff_no;
        this.email = email;
        this.name = name;
        this.portrait_url = portrait_url;
        this.portrait_big_url = portrait_big_url;
        this.mobile = mobile;
        this.tel = tel;
        this.is_deleted = is_deleted;
        this.state = state;
        this.depart_id = depart_id;
        this.depart_name = depart_name;
        this.supervisor_id = supervisor_id;
        this.supervisor_name = supervisor_name;
        this.duty_name = duty_name;
        this.company_id = company_id;
        this.user_type = user_type;
        this.update_dt = update_dt;
        this.version = version;
        this.is_executive = is_executive;
        this.int_p1 = int_p1;
        this.int_p2 = int_p2;
        this.vchar_p3 = vchar_p3;
        this.extra = extra;
    }

    /**
     * Leaves ints at 0 and Strings null. A staff record built this way reads as not deleted, on
     * duty, user_type 0 (an ordinary employee per its comment) and not an executive.
     */
    public IMStaffEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStaff_no() {
        return staff_no;
    }

    public void setStaff_no(String staff_no) {
        this.staff_no = staff_no;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait_url() {
        return portrait_url;
    }

    public void setPortrait_url(String portrait_url) {
        this.portrait_url = portrait_url;
    }

    public String getPortrait_big_url() {
        return portrait_big_url;
    }

    public void setPortrait_big_url(String portrait_big_url) {
        this.portrait_big_url = portrait_big_url;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Returns the raw 0 or 1 int rather than a boolean.
     */
    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDepart_id() {
        return depart_id;
    }

    public void setDepart_id(String depart_id) {
        this.depart_id = depart_id;
    }

    public String getDepart_name() {
        return depart_name;
    }

    public void setDepart_name(String depart_name) {
        this.depart_name = depart_name;
    }

    public String getSupervisor_id() {
        return supervisor_id;
    }

    public void setSupervisor_id(String supervisor_id) {
        this.supervisor_id = supervisor_id;
    }

    public String getSupervisor_name() {
        return supervisor_name;
    }

    public void setSupervisor_name(String supervisor_name) {
        this.supervisor_name = supervisor_name;
    }

    public String getDuty_name() {
        return duty_name;
    }

    public void setDuty_name(String duty_name) {
        this.duty_name = duty_name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    /**
     * Raw code, 0 or 1 per the field comment; any other value set is passed back unchanged.
     */
    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getUpdate_dt() {
        return update_dt;
    }

    public void setUpdate_dt(String update_dt) {
        this.update_dt = update_dt;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * An int rather than a boolean; an executive check compares it with 1, and the default of 0
     * reads as not an executive.
     */
    public int getIs_executive() {
        return is_executive;
    }

    public void setIs_executive(int is_executive) {
        this.is_executive = is_executive;
    }

    public int getInt_p1() {
        return int_p1;
    }

    public void setInt_p1(int int_p1) {
        this.int_p1 = int_p1;
    }

    public int getInt_p2() {
        return int_p2;
    }

    public void setInt_p2(int int_p2) {
        this.int_p2 = int_p2;
    }

    public String getVchar_p3() {
        return vchar_p3;
    }

    public void setVchar_p3(String vchar_p3) {
        this.vchar_p3 = vchar_p3;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
