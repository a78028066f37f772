/*
 * Holds one department record as mutable fields whose snake_case names carry over to the getters
 * and setters. It is filled either by the 18-argument constructor or field by field after the
 * empty one. No logic ties the fields together: parent_id, manager_id, group_manager_id and
 * company_id are plain strings, and is_deleted is a raw int. Nothing validates a value, so
 * whatever is set is returned unchanged.
 */
package com.telmero.libcommon.model.DaoEntity;

/**
 * 组织表
 */
public class IMDepartmentEntity {
    private String id;                                  //组织Id
    private String name;                            //组织简称
    private String parent_id;                       //父组织Id
    private String full_name;                       //组织全名
    private String manager_id;                      //组织负责人
    private String group_manager_id;               //组织副负责人
    private String company_id;                         //组织所属公司
    private int is_deleted;                            //是否已经被删除(0:未删除；1：已删除)
    private int state;
    /**
     * A long here, while IMStaffEntity keeps update_dt as a String, so values from the two
     * entities need converting before they can be compared.
     */
    private long update_dt;			// 更新日期
    private int member_count;                                   //某部门人数
    private String group_id;
    private int version;                                    //版本
    private int hidden;
    private int int_p1;							//备用1
    private int int_p2;						//备用2
    private String vchar_p3;						//备用3
    private String extra;					//备注

    /**
     * Takes all 18 fields in declaration order. Neighbouring parameters often share a type: seven
     * Strings from id to company_id, is_deleted and state as ints, and version, hidden, int_p1 and
     * int_p2 as ints. Swapped arguments therefore still compile, so keep positions matched to
     * fields when editing.
     */
    public IMDepartmentEntity(String id, String name, String parent_id,
            String full_name, String manager_id, String group_manager_id,
            String company_id, int is_deleted, int state, long update_dt,
            int member_count, String group_id, int version, int hidden,
            int int_p1, int int_p2, String vchar_p3, String extra) {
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

    /**
     * Leaves every int and long at 0 and every String null; since an is_deleted of 0 means not
     * deleted, a department built this way reads as live.
     */
    public IMDepartmentEntity() {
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

    /**
     * Returns the raw int rather than a boolean, same as getIs_deleted; a deleted check compares
     * it with 1.
     */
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

    /**
     * Plain stored count; nothing here recomputes it from staff records, so it holds whatever was
     * last set.
     */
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

    /**
     * A second reader of is_deleted, giving the same result as isIs_deleted.
     */
    public int getIs_deleted() {
        return this.is_deleted;
    }
}
