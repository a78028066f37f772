package com.telmero.mcop.network.web.response;

import java.io.Serializable;
import java.util.List;

/** 应用资源列表 */
public class ResourceAppResp {

    public static class ResourcesListBean {

        public static class AppListBean implements Serializable {
        }
    }

    /** One extra URL parameter key=value. */
    public static class ParameterBean extends com.telmero.libcommon.model.ParameterBean {
    }
}
