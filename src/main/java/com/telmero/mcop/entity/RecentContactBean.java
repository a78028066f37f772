/*
 * Holds the list of user detail responses for recent contacts. The list is stored and returned as
 * given and is null until set.
 */
package com.telmero.mcop.entity;

import com.telmero.mcop.network.web.response.UserDetailResp;

import java.util.List;

public class RecentContactBean {


    private List<UserDetailResp> userDetailRespList;


    public List<UserDetailResp> getUserDetailRespList() {
        return userDetailRespList;
    }

    public void setUserDetailRespList(List<UserDetailResp> userDetailRespList) {
        this.userDetailRespList = userDetailRespList;
    }
}
