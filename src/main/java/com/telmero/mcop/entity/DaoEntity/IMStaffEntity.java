package com.telmero.mcop.entity.DaoEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class IMStaffEntity {
    @Id
    private String id;
    private String staff_no;
    private String email;
    private String name;
    private String portrait_url;
    private String portrait_big_url;
    private String mobile;
    private String tel;
    private int is_deleted;
    private int state;
    private String depart_id;
    private String depart_name;
    private String supervisor_id;
    private String supervisor_name;
    private String duty_name;
    private String company_id;
    private int user_type;
    private String update_dt;
    private int version;
    private int is_executive;
    private int int_p1;
    private int int_p2;
    private String vchar_p3;
    private String extra;

    @Generated(hash = 1977675033)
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

    @Generated(hash = 1093201610)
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
