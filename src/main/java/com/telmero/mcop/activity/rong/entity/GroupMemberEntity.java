/*
 * Member list of one group with two counts; it and each DataBean implement Serializable so the
 * whole object can go into an Intent extra.
 */
package com.telmero.mcop.activity.rong.entity;

import java.io.Serializable;
import java.util.List;

/** 群成员 (result of /api/groups/{id}/members); handed between the group screens as an extra. */
public class GroupMemberEntity implements Serializable {
    private int count;
    private int total_count;
    private List<DataBean> data;

    public int getCount() { return count; }

    public int getTotal_count() { return total_count; }

    public List<DataBean> getData() { return data; }

    /**
     * Replaces the list in place; count and total_count are left unchanged, so they can stop
     * matching data.size().
     */
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String portrait_url;
        private int role;

        public String getId() { return id; }

        public String getName() { return name; }

        /**
         * Only name is settable on a member; id, portrait_url and role stay as read.
         */
        public void setName(String name) { this.name = name; }

        public String getPortrait_url() { return portrait_url; }

        public int getRole() { return role; }
    }
}
