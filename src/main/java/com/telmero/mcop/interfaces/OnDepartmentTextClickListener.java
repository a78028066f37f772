/*
 * A single method, so Kotlin or Java 8 code can implement it with a lambda.
 */
package com.telmero.mcop.interfaces;

import com.telmero.mcop.network.web.response.OrgUserResp;

/** A tap on one level of the department breadcrumb; end is where that level's text ends. */
public interface OnDepartmentTextClickListener {
    void onClickSpanText(OrgUserResp.OrgContactListBean bean, int end);
}
