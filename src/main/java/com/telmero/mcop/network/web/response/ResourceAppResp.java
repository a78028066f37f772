package com.telmero.mcop.network.web.response;

import java.io.Serializable;
import java.util.List;

/** 应用资源列表 */
public class ResourceAppResp {

    public static class ResourcesListBean {

        public static class AppListBean implements Serializable {
            private String name;
            private String iconUrl;
            private String redirectUrl;
            private int num;
            private boolean showRedDot;

            public String getName() { return name; }

            public String getIconUrl() { return iconUrl; }

            public String getRedirectUrl() { return redirectUrl; }

            public int getNum() { return num; }

            public boolean isShowRedDot() { return showRedDot; }
        }
    }

    /** One extra URL parameter key=value. */
    public static class ParameterBean extends com.telmero.libcommon.model.ParameterBean {
    }
}
