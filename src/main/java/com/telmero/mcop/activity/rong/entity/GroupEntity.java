/*
 * Read-only holder: no setters, so id, name and invite_member keep the values filled in when the
 * response is read.
 */
package com.telmero.mcop.activity.rong.entity;

/** 群信息 (result of /api/groups/{id}); invite_member 7: every member may invite, else only the owner. */
public class GroupEntity {
    private String id;
    private String name;
    private int invite_member;

    public String getId() { return id; }

    public String getName() { return name; }

    public int getInvite_member() { return invite_member; }
}
