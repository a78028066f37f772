package com.telmero.f_home.model;

import java.util.List;

/** Reply of homeuserdetails: the user's avatar and the greetings to pick from. */
public class HomeUserDetailModel {
    private HomeMenuListModel.HeaderDTO header;
    private BodyDTO body;

    public HomeMenuListModel.HeaderDTO getHeader() {
        return header;
    }

    public BodyDTO getBody() {
        return body;
    }

    public static class BodyDTO {
        private String avatar;
        private List<String> luckyWords;

        public String getAvatar() {
            return avatar;
        }

        public List<String> getLuckyWords() {
            return luckyWords;
        }
    }
}
