package com.telmero.mcop.entity.DaoEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class IMDepartmentEntity {
    @Id
    private String id;
    private String name;
    private String parent_id;
    private String full_name;
    private String manager_id;
    private String group_manager_id;
    private String company_id;
    private int is_deleted;
    private int state;
    private long update_dt;
    private int member_count;
    private String group_id;
    private int version;
    private int hidden;
    private int int_p1;
    private int int_p2;
    private String vchar_p3;
    private String extra;

    @Generated(hash = 1557688421)
    public IMDepartmentEntity(String id, String name, String parent_id, String full_name,
            String manager_id, String group_manager_id, String company_id, int is_deleted, int state, long update_dt,
            int member_count, String group_id, int version, int hidden, int int_p1, int int_p2, String vchar_p3,
            String extra) {
        this.id = id;
        this.name = name;
        this.parent_id = parent_id;
        this.full_name = full_name;
        this.manager_id = manager_id;
        this.group_manager_id = group_manager_id;
        this.company_id = company_id;
        this.is_deleted = is_deleted;
        this.state = state;
        this.update_dt = update_dt;
        this.member_count = member_count;
        this.group_id = group_id;
        this.version = version;
        this.hidden = hidden;
        this.int_p1 = int_p1;
        this.int_p2 = int_p2;
        this.vchar_p3 = vchar_p3;
        this.extra = extra;
    }

    @Generated(hash = 1292169787)
    public IMDepartmentEntity(){}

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

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getManager_id() {
        return manager_id;
    }

    public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
    }

    public String getGroup_manager_id() {
        return group_manager_id;
    }

    public void setGroup_manager_id(String group_manager_id) {
        this.group_manager_id = group_manager_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public int isIs_deleted() {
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

    public long getUpdate_dt() {
        return update_dt;
    }

    public void setUpdate_dt(long update_dt) {
        this.update_dt = update_dt;
    }

    public int getMember_count() {
        return member_count;
    }

    public void setMember_count(int member_count) {
        this.member_count = member_count;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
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

    public int getIs_deleted() {
        return this.is_deleted;
    }
}
