package com.telmero.f_home.model;

import java.util.List;

/** Reply of a media center list url: one page of news. */
public class MediaCenterModel {
    private HomeMenuListModel.HeaderDTO header;
    private BodyDTO body;

    public HomeMenuListModel.HeaderDTO getHeader() {
        return header;
    }

    public BodyDTO getBody() {
        return body;
    }

    public static class BodyDTO {
        private List<NewsListDTO> newsList;

        public List<NewsListDTO> getNewsList() {
            return newsList;
        }

        public static class NewsListDTO {
            private String url;
            private String title;
            private String image;
            private String releasetime;
            private boolean isShowReadCount;
            private int hits;

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getReleasetime() {
                return releasetime;
            }

            public boolean isShowReadCount() {
                return isShowReadCount;
            }

            public int getHits() {
                return hits;
            }
        }
    }
}
