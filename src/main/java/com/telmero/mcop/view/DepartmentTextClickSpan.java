package com.telmero.mcop.view;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.telmero.mcop.interfaces.OnDepartmentTextClickListener;
import com.telmero.mcop.network.web.response.OrgUserResp;

/** One level of the department breadcrumb: a tap hands its department and end offset to the listener. */
public class DepartmentTextClickSpan extends ClickableSpan {
    private final int end;
    private final OrgUserResp.OrgContactListBean bean;
    private final OnDepartmentTextClickListener listener;

    public DepartmentTextClickSpan(Context context, int end, OrgUserResp.OrgContactListBean bean, OnDepartmentTextClickListener listener) {
        this.end = end;
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClickSpanText(bean, end);
    }
}
