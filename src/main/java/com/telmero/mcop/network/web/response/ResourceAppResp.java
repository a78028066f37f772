/*
 * Reply body listing resource groups, each with an id, a name and its app entries. Each app entry
 * carries how it is shown and opened, plus a badge count and a red-dot flag. Only the app entries
 * are Serializable, so a single one can be passed in an Intent. redirectUrl, num and showRedDot
 * have setters, so the client can change them after parsing. ParameterBean only re-declares the
 * common ParameterBean under this class.
 */
package com.telmero.mcop.network.web.response;

import java.io.Serializable;
import java.util.List;

/** 应用资源列表 */
public class ResourceAppResp {
    private List<ResourcesListBean> resourcesList;

    public List<ResourcesListBean> getResourcesList() { return resourcesList; }

    public static class ResourcesListBean {
        private int id;
        private String name;
        private List<AppListBean> appList;

        public int getId() { return id; }

        public String getName() { return name; }

        public List<AppListBean> getAppList() { return appList; }

        /**
         * This innermost class alone implements Serializable, so a ResourcesListBean or the whole
         * reply cannot be put into a Bundle as Serializable this way.
         */
        public static class AppListBean implements Serializable {
            private int id;
            private String name;
            private String showType;
            private String wechatAppId;
            private boolean needParam;
            private String extraParams;
            private String titleBarType;
            private String todoUrl;
            private String parameter;
            private String iconUrl;
            private String redirectUrl;
            /**
             * num defaults to 0 and showRedDot to false when the reply omits them.
             */
            private int num;
            private boolean showRedDot;

            public int getId() { return id; }

            public String getName() { return name; }

            public String getShowType() { return showType; }

            public String getWechatAppId() { return wechatAppId; }

            public boolean isNeedParam() { return needParam; }

            public String getExtraParams() { return extraParams; }

            public String getTitleBarType() { return titleBarType; }

            public String getTodoUrl() { return todoUrl; }

            public String getParameter() { return parameter; }

            /**
             * These three setters are the only mutators. redirectUrl, num and showRedDot can
             * change after parsing, while every other field keeps the value received.
             */
            public void setRedirectUrl(String redirectUrl) { this.redirectUrl = redirectUrl; }

            public void setNum(int num) { this.num = num; }

            public void setShowRedDot(boolean showRedDot) { this.showRedDot = showRedDot; }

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
