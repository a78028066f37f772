/*
 * Mirrors a reply made of a header with a code and a message and a body describing a notice,
 * exposed through getters only. With no setters or value constructors, the fields can only be
 * filled reflectively, as JSON mappers do, and any missing part stays null or false.
 */
package com.telmero.libcommon.model;

/** 首页提示公告: {header: {code, msg}, body: {show, title, content, url}}. */
public class HomeNoticeEntity {
    private HeaderDTO header;
    private BodyDTO body;

    public HeaderDTO getHeader() { return header; }

    public BodyDTO getBody() { return body; }

    public static class HeaderDTO {
        private String code;
        private String msg;

        public String getCode() { return code; }

        public String getMsg() { return msg; }
    }

    public static class BodyDTO {
        private boolean show;
        private String title;
        private String content;
        private String url;

        public boolean getShow() { return show; }

        public String getTitle() { return title; }

        public String getContent() { return content; }

        public String getUrl() { return url; }
    }
}
