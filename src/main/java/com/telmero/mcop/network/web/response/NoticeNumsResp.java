/*
 * Declares only the nested NoticeListBean type, whose id, type and title are read-only strings.
 */
package com.telmero.mcop.network.web.response;

public class NoticeNumsResp {

    public static class NoticeListBean {
        private String id;
        private String type;
        private String title;

        public String getId() { return id; }

        public String getType() { return type; }

        public String getTitle() { return title; }
    }
}
