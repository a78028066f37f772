/*
 * Holds one company record, its id, short and full names, state and member count, as a mutable
 * bean. Every setter stores what it is given, so null names or a negative count pass through
 * unchanged.
 */
package com.telmero.libcommon.model.DaoEntity;

/**
 * 公司表: one row of GET /api/companies/diff/{time}; the group itself is the company whose id is
 * ImConstant.groupId.
 */
public class IMCompanyEntity {
    private String id;              //公司Id
    private String name;            //公司简称
    private String full_name;       //公司全名
    /**
     * Only 0 is named; nothing here limits the value, so readers must decide what any other state
     * means.
     */
    private int state;              //0: 正常
    private int member_count;       //公司人数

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

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getMember_count() {
        return member_count;
    }

    public void setMember_count(int member_count) {
        this.member_count = member_count;
    }
}
