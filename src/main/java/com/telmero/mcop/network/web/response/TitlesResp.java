package com.telmero.mcop.network.web.response;

public class TitlesResp {

    /** One headline row. */
    public static class RowsBean {
        private String title;
        private String pubdate;
        private String hits;
        private String image;

        public String getTitle() { return title; }

        public String getPubdate() { return pubdate; }

        public String getHits() { return hits; }

        public String getImage() { return image; }
    }
}
