/*
 * Paged reply body: rows holds one page of RowsBean headlines and total holds the full count. E.g.
 * a total of 45 at 10 rows per page means 5 pages. Every RowsBean field, hits and pubdate
 * included, is a string as received.
 */
package com.telmero.mcop.network.web.response;

public class TitlesResp {
    private java.util.List<RowsBean> rows;
    private int total;

    public java.util.List<RowsBean> getRows() { return rows; }

    public int getTotal() { return total; }

    /** One headline row. */
    public static class RowsBean {
        private String title;
        private String pubdate;
        private String hits;
        private String image;
        private String url;

        public String getTitle() { return title; }

        public String getPubdate() { return pubdate; }

        public String getHits() { return hits; }

        public String getImage() { return image; }

        public String getUrl() { return url; }
    }
}
