package com.telmero.f_home.model;

import com.telmero.libcommon.model.DaoEntity.NoticeListDTO;

import java.util.List;

/** Reply of a notice list url: one page of notices. */
public class NoticeListModel {
    private HomeMenuListModel.HeaderDTO header;
    private BodyDTO body;

    public HomeMenuListModel.HeaderDTO getHeader() {
        return header;
    }

    public BodyDTO getBody() {
        return body;
    }

    public static class BodyDTO {
        private List<NoticeListDTO> noticeList;

        public List<NoticeListDTO> getNoticeList() {
            return noticeList;
        }
    }
}
