/*
 * Read-only holder for a PC login reply: a header of the home menu model's header type plus a body
 * with one result string, both reachable only through getters.
 */
package com.telmero.f_login.model;

import com.telmero.f_home.model.HomeMenuListModel;

/** Reply of loginByQrcode: the header code and the body's result ("ok", "scanOk", "cancelOk"). */
public class LoginPcModel {
    private HomeMenuListModel.HeaderDTO header;
    private BodyDTO body;

    public HomeMenuListModel.HeaderDTO getHeader() {
        return header;
    }

    public BodyDTO getBody() {
        return body;
    }

    public static class BodyDTO {
        private String result;

        public String getResult() {
            return result;
        }
    }
}
