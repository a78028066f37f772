/*
 * Reply body holding a list of DataBean entries, each just one picture url. getData returns null,
 * not an empty list, until the list is filled.
 */
package com.telmero.mcop.network.web.response;

import java.util.List;

public class IndexImageListResp {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /** One banner picture. */
    public static class DataBean {
        private String url;

        public String getUrl() { return url; }
    }
}
