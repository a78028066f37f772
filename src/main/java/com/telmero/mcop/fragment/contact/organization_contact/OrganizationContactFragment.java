/*
 * Shows an organisation directory as a drill-down list with a clickable breadcrumb of the
 * departments entered. The list starts on org id 1. Tapping an org item appends its name to
 * strOrgBuilder and loads that org, while tapping any other item opens a contact detail screen.
 * Each breadcrumb segment carries a DepartmentTextClickSpan that holds its end offset, and
 * onClickSpanText trims the breadcrumb back to that offset and reloads that department. Every load
 * goes through getOrgUserList, which refills listOrgBean and notifies the adapter, so the list and
 * the breadcrumb are the state all the handlers share.
 */
package com.telmero.mcop.fragment.contact.organization_contact;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telmero.mcop.R;
import com.telmero.mcop.adapter.contact.OrgListAdapter;
import com.telmero.mcop.interfaces.OnDepartmentTextClickListener;
import com.telmero.mcop.network.core.SystemService;
import com.telmero.mcop.network.core.callback.ResultCallback;
import com.telmero.mcop.network.web.entity.ErrorMsg;
import com.telmero.mcop.network.web.response.OrgUserResp;
import com.telmero.mcop.utils.ActivityIntentUtils;
import com.telmero.mcop.view.DepartmentTextClickSpan;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrganizationContactFragment extends Fragment implements OnDepartmentTextClickListener {
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.rv_org)
    RecyclerView recyclerView;
    @BindView(R.id.iv_org_root)
    ImageView ivOrgRoot;

    private Unbinder unbinder;
    private View thatView;

    private OrganizationContactViewModel mViewModel;
    /**
     * The list handed to the adapter. It is only mutated in place, never reassigned, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<OrgUserResp.OrgContactListBean> listOrgBean = new ArrayList<>();
    private OrgListAdapter orgListAdapter;
    /**
     * Breadcrumb text shown in tvDepartment. Segments are joined with " / " and spans record each
     * segment's range, so offsets into this builder must stay in step with the spans.
     */
    SpannableStringBuilder strOrgBuilder = new SpannableStringBuilder("");


    public static OrganizationContactFragment newInstance() {
        return new OrganizationContactFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run after inflation because it binds views from thatView. initData must
        // come after it because the load callback notifies the orgListAdapter created there.
        thatView = inflater.inflate(R.layout.organization_contact_fragment, container, false);
        initView();
        initData();
        return thatView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(OrganizationContactViewModel.class);
    }


    public void initView() {
        unbinder = ButterKnife.bind(this, thatView);
        // This callback shows only the chosen org's name and loads that org, leaving strOrgBuilder
        // as it was, so a later item tap appends to the earlier breadcrumb.
        orgListAdapter = new OrgListAdapter(listOrgBean, getActivity(), new OrgListAdapter.UpdateDataListener() {
            @Override
            public void getDataByOrgId(OrgUserResp.OrgContactListBean o) {
                tvDepartment.setText(o.getName());
                getOrgUserList(o.getId());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setAdapter(orgListAdapter);
        orgListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                OrgUserResp.OrgContactListBean bean = listOrgBean.get(position);
                if (bean.getType().equals("org")) {
                    // begin and end bracket the newly added segment, separator included. After
                    // "A", adding B gives begin 1 and end 5 for " / B".
                    int begin = strOrgBuilder.length();
                    if (strOrgBuilder.length() == 0) {
                        strOrgBuilder.append(bean.getName());
                    } else {
                        strOrgBuilder.append(" / " + bean.getName());
                    }
                    // This end is stored in the segment's click span. Tapping that segment later
                    // passes it to onClickSpanText, which cuts everything after it.
                    int end = strOrgBuilder.length();
                    //设置点击事件
                    strOrgBuilder.setSpan(new DepartmentTextClickSpan(getActivity(), end, bean, OrganizationContactFragment.this), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Earlier segments are recoloured with tips_color and the new one gets
                    // notice_text_color, so the last crumb stands out. Each tap adds further spans
                    // over these ranges.
                    strOrgBuilder.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.tips_color))
                            , 0, begin, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    strOrgBuilder.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.notice_text_color))
                            , begin, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    // LinkMovementMethod is what lets the TextView deliver taps to the clickable
                    // spans.
                    tvDepartment.setMovementMethod(LinkMovementMethod.getInstance());
                    tvDepartment.setText(strOrgBuilder);
                    getOrgUserList(listOrgBean.get(position).getId());

                } else {
                    // Any item whose type is not "org" opens the contact detail screen, with its
                    // id passed as a string.
                    ActivityIntentUtils.toContactDetailActivity(getActivity(), String.valueOf(bean.getId()));
                }

            }
        });
    }

    private void initData() {
        // Org id 1 is the starting level, and the root icon reloads the same id.
        getOrgUserList(1);
    }


    public void getOrgUserList(int orgId) {
        SystemService.getInstance().getOrgUserList(orgId, new ResultCallback<OrgUserResp>() {
            @Override
            public void onSuccess(OrgUserResp response) {
                // Clearing first means a null response or an empty list shows an empty list rather
                // than the previous org's members. Errors leave the current list as it is, because
                // onError does nothing.
                listOrgBean.clear();
                if (response != null && response.getOrgContactList() != null && response.getOrgContactList().size() > 0) {
                    listOrgBean.addAll(response.getOrgContactList());
                }
                orgListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
            }

            @Override
            public void onPre(Call call) {
            }
        });
    }


    @OnClick({R.id.iv_org_root, R.id.ib_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_search:
                ActivityIntentUtils.toSearchUserActivity(getActivity());
                break;
            case R.id.iv_org_root:
                // Emptying the breadcrumb and reloading org 1 returns the screen to the top level.
                strOrgBuilder.delete(0,strOrgBuilder.length());
                tvDepartment.setText(strOrgBuilder);
                getOrgUserList(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickSpanText(OrgUserResp.OrgContactListBean bean, int end) {
        // end is the offset stored in the tapped span, so deleting from it keeps the tapped
        // department as the last crumb. With "A / B / C", tapping A (end 1) leaves "A" and loads
        // A's members.
        strOrgBuilder.delete(end, strOrgBuilder.length());
        tvDepartment.setText(strOrgBuilder);
        getOrgUserList(bean.getId());

    }


}
