/*
 * Carries one notice: its id, title, link, release time as text and a read flag, with plain
 * accessors. The read flag is reachable through two getter names over the same field.
 */
package com.telmero.libcommon.model.DaoEntity;

/**
 * One notice of a notice list reply; the first notice page keeps its list, with the read marks,
 * in NOTICE_LIST_DTO.
 */
public class NoticeListDTO {
    private String id;
    private String title;
    private String url;
    private String releasetime;
    private boolean hasRead;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
    }

    /** Read by the list adapter as isHasRead(), and by the fragment as the property hasRead. */
    public boolean isHasRead() {
        return hasRead;
    }

    /**
     * Returns the same field as isHasRead, so the two getters cannot disagree; setHasRead changes
     * what both report.
     */
    public boolean getHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }
}
