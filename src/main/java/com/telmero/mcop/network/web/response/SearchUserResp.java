/*
 * Reply body of a person search: a list of InnerSearchUserResp, a type that adds nothing to
 * ContactListBean. ContactListBean has setters and two picker flags, checked and alreadyChecked,
 * both starting false. Because the setters exist, entries can also be built or edited on the
 * client.
 */
package com.telmero.mcop.network.web.response;

/** 人员搜索 */
public class SearchUserResp {
    private java.util.List<InnerSearchUserResp> contactList;

    public java.util.List<InnerSearchUserResp> getContactList() { return contactList; }

    /**
     * The getter returns the same list object it holds, so edits made through it change this
     * reply; this setter swaps the whole list.
     */
    public void setContactList(java.util.List<InnerSearchUserResp> contactList) { this.contactList = contactList; }

    /** A person of the search reply: the search screen's name for ContactListBean. */
    public static class InnerSearchUserResp extends ContactListBean {
    }

    /** One person of a search, also the selection row of the group member picker. */
    public static class ContactListBean {
        private String id;
        private String name;
        private String position;
        private String imageUrl;
        /**
         * leader is an int flag taken as received; it reads 0 when absent.
         */
        private int leader;
        /**
         * checked and alreadyChecked are separate flags; both start false and change only through
         * their setters.
         */
        private boolean checked;
        private boolean alreadyChecked;

        public String getId() { return id; }

        public void setId(String id) { this.id = id; }

        public String getName() { return name; }

        public void setName(String name) { this.name = name; }

        public String getPosition() { return position; }

        public String getImageUrl() { return imageUrl; }

        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

        public int getLeader() { return leader; }

        public void setLeader(int leader) { this.leader = leader; }

        public boolean isChecked() { return checked; }

        public void setChecked(boolean checked) { this.checked = checked; }

        public boolean isAlreadyChecked() { return alreadyChecked; }

        public void setAlreadyChecked(boolean alreadyChecked) { this.alreadyChecked = alreadyChecked; }
    }
}
