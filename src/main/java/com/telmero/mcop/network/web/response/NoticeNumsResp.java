package com.telmero.mcop.network.web.response;

public class NoticeNumsResp {

    public static class NoticeListBean {
    }
}
