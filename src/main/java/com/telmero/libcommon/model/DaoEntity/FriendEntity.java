/*
 * Carries one friend record, an id and a flag for whether the friendship is mutual, through plain
 * getters and setters with no checks; a new object has a null id and a false flag.
 */
package com.telmero.libcommon.model.DaoEntity;

/**
 * 好友表: one row of GET /api/friends; only friendships marked on both sides are stored.
 */
public class FriendEntity {
    private String id;                  //好友Id (staff id)
    private boolean is_both_friend;     //双方互为好友

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIs_both_friend() {
        return is_both_friend;
    }

    public void setIs_both_friend(boolean is_both_friend) {
        this.is_both_friend = is_both_friend;
    }
}
