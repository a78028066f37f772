/*
 * Shows locally stored recent contacts like RecentContactFragment, but packs them into
 * RecentContactBean rows of up to three contacts each for RecentContactAdapter_watermark. Every
 * load (onResume, swipe-to-refresh, DrawableUtil's onLeft callback and the delete dialog) queries
 * DatabaseUtills and passes the result to rePackData, which rebuilds contactList and notifies the
 * adapter. The search box has no text watcher or IME listener here: a tap on it is handed to
 * ActivityIntentUtils.toSearchUserActivity, and onRight only clears its text. initView must run
 * before any load because it binds the views and creates the adapter.
 */
package com.telmero.mcop.fragment.contact.recent_contact;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;
import com.telmero.mcop.adapter.contact.RecentContactAdapter_watermark;
import com.telmero.mcop.db.DatabaseUtills;
import com.telmero.mcop.entity.RecentContactBean;
import com.telmero.mcop.network.web.response.UserDetailResp;
import com.telmero.mcop.utils.ActivityIntentUtils;
import com.telmero.mcop.utils.DrawableUtil;
import com.telmero.mcop.utils.StringUtil;
import com.telmero.mcop.utils.ToastUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

public class RecentContactFragment_watermark extends Fragment implements RecentContactAdapter_watermark.OnItemLongClickListener {

    private View thatView;
    private RecentContactViewModel mViewModel;
    private Unbinder unbinder;
    private RecentContactAdapter_watermark recentContactAdapter;
    /**
     * Holds rows, not contacts: each bean wraps one chunk of at most three UserDetailResp built by
     * rePackData.
     */
    private List<RecentContactBean> contactList = new ArrayList<>();

    @BindView(R.id.rv_org)
    RecyclerView recyclerView;
    @BindView(R.id.contact_search)
    EditText etContactSearch;
    @BindView(R.id.tv_super_text)
    SuperTextView tvSuperText;
    @BindView(R.id.refresh_loadMore)
    SwipeRefreshLayout swpieRefreshLayout;

    /**
     * Search-box icons loaded in initView; both get explicit bounds there before use.
     */
    Drawable drawableLeft;
    Drawable drawableRight;


    public static RecentContactFragment_watermark newInstance() {
        return new RecentContactFragment_watermark();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same layout as RecentContactFragment, so the same view ids are bound.
        thatView = inflater.inflate(R.layout.recent_contact_fragment, container, false);
        initView();
        return thatView;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    public void initView() {
        unbinder = ButterKnife.bind(this, thatView);
        tvSuperText.setVisibility(View.GONE);
        drawableLeft = getResources().getDrawable(R.mipmap.icon_search);
        drawableRight = getResources().getDrawable(R.drawable.ic_edit_delete);
        // setCompoundDrawables draws each drawable at its own bounds, so the bounds are set to the
        // minimum size first; without them the icons would have zero size.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        // Only the left icon is placed on the search box at this point.
        etContactSearch.setCompoundDrawables(drawableLeft, null, null, null);

        recentContactAdapter = new RecentContactAdapter_watermark(contactList, getActivity(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setAdapter(recentContactAdapter);

        swpieRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reruns the search with the box's current trimmed text; search
                // turns the spinner off.
                String keyWord = etContactSearch.getText().toString().trim();
                search(keyWord);
            }
        });


        new DrawableUtil(etContactSearch, new DrawableUtil.OnDrawableListener() {
            @Override
            public void onLeft(View v, Drawable left) {
                String keyWord = etContactSearch.getText().toString().trim();
                search(keyWord);
            }

            @Override
            public void onRight(View v, Drawable right) {
                // Clearing the text does not reload the list, because this fragment registers no
                // TextWatcher on the box.
                etContactSearch.setText("");
            }
        });

        etContactSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the search field goes to ActivityIntentUtils.toSearchUserActivity
                // rather than filtering this list.
                ActivityIntentUtils.toSearchUserActivity(getActivity());
            }
        });


    }

    public void search(String searchKey) {
        // The query below runs synchronously, so this is the only place the refresh spinner is
        // stopped.
        if (swpieRefreshLayout.isRefreshing()) {
            swpieRefreshLayout.setRefreshing(false);
        }
        List<UserDetailResp> resultList = new ArrayList<>();
        // An empty key loads every contact and other text uses queryByKeywords; either result goes
        // through rePackData.
        if (StringUtil.isEmpty(searchKey)) {
            resultList = DatabaseUtills.queryAll(getActivity());

        } else {
            resultList = DatabaseUtills.queryByKeywords(getActivity(), searchKey);
        }
        rePackData(resultList);
    }

    // Groups the contacts into rows of three
    public void rePackData(List<UserDetailResp> resultList) {
        // Cleared before the null check, so a null or empty result leaves no rows and still
        // notifies the adapter.
        contactList.clear();
        if (resultList != null && resultList.size() > 0) {
            List<UserDetailResp> userDetailRespList = new ArrayList<>();
            // Example with seven contacts: the chunk reaches three at indexes 2 and 5, producing
            // two full beans, and index 6 remains for the tail step below.
            for (int i = 0; i < resultList.size(); i++) {
                userDetailRespList.add(resultList.get(i));
                if (userDetailRespList.size() == 3) {
                    RecentContactBean bean = new RecentContactBean();
                    bean.setUserDetailRespList(userDetailRespList);
                    contactList.add(bean);
                    // A new list is started after each bean, so later contacts are not added to
                    // the list just handed to setUserDetailRespList.
                    userDetailRespList = new ArrayList<>();
                    continue;
                }

            }

            // Wraps a final partial chunk of one or two contacts; with exactly six contacts the
            // chunk is empty here and no extra bean is added.
            if (userDetailRespList.size() > 0) {
                RecentContactBean bean = new RecentContactBean();
                bean.setUserDetailRespList(userDetailRespList);
                contactList.add(bean);
                userDetailRespList = new ArrayList<>();
            }
        }

        recentContactAdapter.notifyDataSetChanged();
    }


    /**
     * Runs on every resume and always loads the full contact list, whatever the search box holds.
     */
    public void initData() {
        List<UserDetailResp> resultList = DatabaseUtills.queryAll(getActivity());
        rePackData(resultList);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Obtains the RecentContactViewModel scoped to this fragment.
        mViewModel = ViewModelProviders.of(this).get(RecentContactViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the unbinder is set only after onCreateView has run initView.
        unbinder.unbind();
    }

    /****************************RecentContactAdapter监听*********************/

    @Override
    public void updateRecentContact(UserDetailResp itme) {
        // Called through the adapter's OnItemLongClickListener with the contact's UserDetailResp;
        // deletion happens only after the confirm action.
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle(getResources().getString(R.string.hint))
                .setMessage(getResources().getString(R.string.are_you_sure_to_delete_recent_contact))
                .addAction(getResources().getString(R.string.sure), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Only a return of exactly 1 from deleteContact counts as success; any
                        // other value shows the failure toast and leaves the rows unchanged.
                        int isSuccess = DatabaseUtills.deleteContact(getActivity(), itme.getUserId());
                        dialog.dismiss();
                        if (isSuccess == 1) {
                            // Reloads all contacts, not the current keyword, and rebuilds the rows
                            // of three.
                            List<UserDetailResp> resultList = DatabaseUtills.queryAll(getActivity());
                            rePackData(resultList);
                            recentContactAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.shortShow(getResources().getString(R.string.delete_recent_contact_failed));
                        }
                    }
                })
                .addAction(getResources().getString(R.string.cancel), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

}
