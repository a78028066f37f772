package com.telmero.f_home.model;

/** Reply of an app's todoUrl: the badge number of the app with that id. */
public class NoticeNumModel {
    private HomeMenuListModel.HeaderDTO header;
    private BodyDTO body;

    public HomeMenuListModel.HeaderDTO getHeader() {
        return header;
    }

    public BodyDTO getBody() {
        return body;
    }

    public static class BodyDTO {
        private String id;
        private int num;

        public String getId() {
            return id;
        }

        public int getNum() {
            return num;
        }
    }
}
