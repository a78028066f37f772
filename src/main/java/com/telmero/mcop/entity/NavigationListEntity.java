/*
 * The reply of the navigation list call, filled by Gson; each entry names a menu and the address
 * it leads to.
 */
package com.telmero.mcop.entity;

import com.telmero.mcop.network.web.response.ResponseRoot;

import java.util.List;

/** 底部导航菜单: navigationType "aimenu" / "myhomemenu" carry the page addresses. */
public class NavigationListEntity extends ResponseRoot<NavigationListEntity.BodyDTO> {

    public static class BodyDTO {
        /**
         * Null when the reply carries no list.
         */
        private List<NavigationListDTO> navigationList;

        public List<NavigationListDTO> getNavigationList() { return navigationList; }

        public static class NavigationListDTO {
            private String id;
            private String name;
            /**
             * Compared with values such as "aimenu" to pick an entry; redirectUrl is the address
             * that entry opens.
             */
            private String navigationType;
            private String redirectUrl;

            public String getId() { return id; }

            public String getName() { return name; }

            public String getNavigationType() { return navigationType; }

            public String getRedirectUrl() { return redirectUrl; }
        }
    }
}
