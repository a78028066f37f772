/*
 * Response flags that say whether the sign-in menu shows the person entry and the organization
 * entry; both stay false until set.
 */
package com.telmero.mcop.network.web.response;

// 打卡菜单组织显示权限
public class AttendanceSignMenuTypeResp {

    private boolean showPerson;
    private boolean showOrg;

    public boolean isShowPerson() {
        return showPerson;
    }

    public void setShowPerson(boolean showPerson) {
        this.showPerson = showPerson;
    }

    public boolean isShowOrg() {
        return showOrg;
    }

    public void setShowOrg(boolean showOrg) {
        this.showOrg = showOrg;
    }
}
