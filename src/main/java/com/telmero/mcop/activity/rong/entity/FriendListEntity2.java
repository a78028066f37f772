/*
 * Response holder for the friend list: a code plus a result whose data holds FriendEntity rows.
 */
package com.telmero.mcop.activity.rong.entity;

import com.telmero.libcommon.model.DaoEntity.FriendEntity;

import java.util.List;

/** /api/friends read straight into the friend table's entity. */
public class FriendListEntity2 {
    /**
     * Boxed, so it is null when the response omits it.
     */
    private Integer code;
    private Result result;

    public Integer getCode() { return code; }

    public Result getResult() { return result; }

    public static class Result {
        private List<FriendEntity> data;

        public List<FriendEntity> getData() { return data; }
    }
}
