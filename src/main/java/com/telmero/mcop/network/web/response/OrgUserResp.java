/*
 * Adapts an organisation's contact list to a multi-type list adapter. Each entry reports TYPE_ORG
 * or TYPE_USER, and the whole reply takes the type of its first entry. So an OrgUserResp shows as
 * an organisation row only when its list starts with an "org" entry.
 */
package com.telmero.mcop.network.web.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telmero.mcop.adapter.contact.OrgListAdapter;

import java.util.List;

/** 组织通讯录: the departments and people under one organisation. */
public class OrgUserResp implements MultiItemEntity {
    private List<OrgContactListBean> orgContactList;

    public List<OrgContactListBean> getOrgContactList() { return orgContactList; }

    /** A row of the list: an organisation row while it holds departments, else a row of people. */
    @Override
    public int getItemType() {
        // An empty list counts as a user row. A null list throws here, so orgContactList must be
        // present. E.g. a first entry of type "org" gives TYPE_ORG, while a first entry "user"
        // gives TYPE_USER even if later entries are orgs.
        return orgContactList.isEmpty() ? OrgListAdapter.TYPE_USER : orgContactList.get(0).getItemType();
    }

    /** A department ("org") or a person. */
    public static class OrgContactListBean implements MultiItemEntity {
        private int id;
        private String name;
        private String type;
        private String position;
        private String code;
        private String imageUrl;

        public int getId() { return id; }

        public String getName() { return name; }

        public String getType() { return type; }

        public String getPosition() { return position; }

        public String getCode() { return code; }

        public String getImageUrl() { return imageUrl; }

        @Override
        public int getItemType() {
            // Only the exact lower-case "org" makes an organisation row; null, "ORG" or any other
            // value gives a user row.
            return "org".equals(type) ? OrgListAdapter.TYPE_ORG : OrgListAdapter.TYPE_USER;
        }
    }
}
