/*
 * Holds one relation of the organisation tree: a parent id and a member id, each with its type,
 * plus the member's state, sort key, path from the top, alias and timestamps. It is a plain bean.
 * The twelve-argument constructor and the setters store values as given, and the path list is kept
 * by reference, so later changes to the caller's list show through.
 */
package com.telmero.libcommon.model.DaoEntity;

import java.util.List;

/**
 * 组织关系表: one row of GET /api/organization/diff/{time}. member_type 0 is a staff member, 1 a
 * department, 2 a company; member_state 0 means the relation is in force.
 */
public class IMOrgRelationshipEntity {
    private String id;
    private String parent_uid;          //上级Id
    private int parent_type;
    private String member_uid;          //成员Id
    private int member_type;
    /**
     * Defaults to 0, as member_type does, so an object from the empty constructor reads as a staff
     * member whose relation is in force until both are set.
     */
    private int member_state;
    /**
     * Kept as text, so comparing two values as strings puts "10" before "9"; sorting by it needs a
     * numeric parse.
     */
    private String orders;              //排序 (numeric text)
    private List<Path> path;            //从集团到本成员的路径
    private String alias;
    private long create_dt;
    private long update_dt;
    private int relation_type;

    /**
     * Arguments are positional, and parent_type, member_uid, member_type and member_state sit side
     * by side as int, String, int, int. Two swapped ints still compile, so check the order against
     * the field list when calling.
     */
    public IMOrgRelationshipEntity(String id, String parent_uid, int parent_type, String member_uid,
            int member_type, int member_state, String orders, List<Path> path, String alias,
            long create_dt, long update_dt, int relation_type) {
        this.id = id;
        this.parent_uid = parent_uid;
        this.parent_type = parent_type;
        this.member_uid = member_uid;
        this.member_type = member_type;
        this.member_state = member_state;
        this.orders = orders;
        // The list is not copied; the object and the caller share it.
        this.path = path;
        this.alias = alias;
        this.create_dt = create_dt;
        this.update_dt = update_dt;
        this.relation_type = relation_type;
    }

    public IMOrgRelationshipEntity() {
    }

    /** One node on the way down from the group, stored with the row as JSON. */
    public static class Path {
        private String name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParent_uid() {
        return parent_uid;
    }

    public void setParent_uid(String parent_uid) {
        this.parent_uid = parent_uid;
    }

    public int getParent_type() {
        return parent_type;
    }

    public void setParent_type(int parent_type) {
        this.parent_type = parent_type;
    }

    public String getMember_uid() {
        return member_uid;
    }

    public void setMember_uid(String member_uid) {
        this.member_uid = member_uid;
    }

    public int getMember_type() {
        return member_type;
    }

    public void setMember_type(int member_type) {
        this.member_type = member_type;
    }

    public int getMember_state() {
        return member_state;
    }

    public void setMember_state(int member_state) {
        this.member_state = member_state;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public List<Path> getPath() {
        return path;
    }

    public void setPath(List<Path> path) {
        this.path = path;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public long getCreate_dt() {
        return create_dt;
    }

    public void setCreate_dt(long create_dt) {
        this.create_dt = create_dt;
    }

    public long getUpdate_dt() {
        return update_dt;
    }

    public void setUpdate_dt(long update_dt) {
        this.update_dt = update_dt;
    }

    public int getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(int relation_type) {
        this.relation_type = relation_type;
    }
}
