package com.telmero.f_home.model;

import com.telmero.libcommon.model.DaoEntity.AppListDTO;

import java.util.List;

/**
 * Reply of homeMenuList2 and appMenuList: {header{code,msg}, body{resourcesList}}. The other models
 * of this package share its HeaderDTO.
 */
public class HomeMenuListModel {
    private HeaderDTO header;
    private BodyDTO body;

    public HeaderDTO getHeader() {
        return header;
    }

    public BodyDTO getBody() {
        return body;
    }

    /** code "0000" is success, "0002" an invalid token; msg is the server's text. */
    public static class HeaderDTO {
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class BodyDTO {
        private List<ResourcesListDTO> resourcesList;

        public List<ResourcesListDTO> getResourcesList() {
            return resourcesList;
        }

        /**
         * One home section: resourceType MENU (app grid), NOTICE (notice center) or APPLIED
         * (two-level apps); customize marks the user-editable grid.
         */
        public static class ResourcesListDTO {
            private Integer id;
            private String name;
            private Boolean customize;
            private String resourceType;
            private List<AppListDTO> appList;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Boolean getCustomize() {
                return customize;
            }

            public String getResourceType() {
                return resourceType;
            }

            public List<AppListDTO> getAppList() {
                return appList;
            }
        }
    }
}
