/*
 * Reply body holding a list of NEWSTYPEBean entries, each pairing display text with a value
 * string. The list lives in the upper-case field NEWS_TYPE, and with no setters it stays null
 * until filled.
 */
package com.telmero.mcop.network.web.response;

import java.util.List;

public class NewsDictionaryResp {
    private List<NEWSTYPEBean> NEWS_TYPE;

    public List<NEWSTYPEBean> getNEWS_TYPE() { return NEWS_TYPE; }

    /** One news type: its tab text and the type value the list asks for. */
    public static class NEWSTYPEBean {
        private String text;
        private String value;

        public String getText() { return text; }

        public String getValue() { return value; }
    }
}
