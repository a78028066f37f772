/*
 * Shows the locally stored recent contacts in a vertical RecyclerView and lets the user filter,
 * refresh and delete them. Every load path (onResume, typing in the search box, the IME search
 * action, DrawableUtil's onLeft callback and swipe-to-refresh) ends by querying DatabaseUtills,
 * refilling contactList in place and calling notifyDataSetChanged on the adapter. initView must
 * run before any of these, since it binds the views and creates the adapter, and onDestroyView
 * releases the bindings. Deleting goes through the adapter's OnItemLongClickListener callback,
 * which asks for confirmation before removing the contact from the database.
 */
package com.telmero.mcop.fragment.contact.recent_contact;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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
import com.telmero.mcop.adapter.contact.RecentContactAdapter;
import com.telmero.mcop.db.DatabaseUtills;
import com.telmero.mcop.network.web.response.UserDetailResp;
import com.telmero.mcop.utils.DrawableUtil;
import com.telmero.mcop.utils.StringUtil;
import com.telmero.mcop.utils.ToastUtil;
import com.telmero.mcop.utils.WaterDrawableUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

public class RecentContactFragment extends Fragment implements RecentContactAdapter.OnItemLongClickListener {

    /**
     * Root view inflated in onCreateView; initView binds against it, so it must be assigned first.
     */
    private View thatView;
    private RecentContactViewModel mViewModel;
    private Unbinder unbinder;
    private RecentContactAdapter recentContactAdapter;
    /**
     * Backing rows for the adapter; every reload clears this same instance and adds the new query
     * results instead of assigning a new list.
     */
    private List<UserDetailResp> contactList = new ArrayList<>();

    /**
     * Filled by ButterKnife.bind in initView and nulled again by unbinder.unbind in onDestroyView;
     * these fields are package-private, so the binding class in this package can assign them.
     */
    @BindView(R.id.rv_org)
    RecyclerView recyclerView;
    @BindView(R.id.contact_search)
    EditText etContactSearch;
    @BindView(R.id.tv_super_text)
    SuperTextView tvSuperText;
    @BindView(R.id.refresh_loadMore)
    SwipeRefreshLayout swpieRefreshLayout;

    public static RecentContactFragment newInstance() {
        return new RecentContactFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        thatView = inflater.inflate(R.layout.recent_contact_fragment, container, false);
        initView();
        // Runs after initView, so recyclerView is already bound when WaterDrawableUtils receives
        // it.
        WaterDrawableUtils.setWaterMark(getActivity(), recyclerView);
        return thatView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every stored contact on each resume without reading the search box, so text left
        // in it does not filter the list shown after returning.
        initData();
    }

    public void initView() {
        unbinder = ButterKnife.bind(this, thatView);
        tvSuperText.setVisibility(View.GONE);
        recentContactAdapter = new RecentContactAdapter(contactList, getActivity(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setAdapter(recentContactAdapter);

        swpieRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reruns the search with the current trimmed text; search itself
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
            }
        });

        etContactSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a query; returning false leaves the event
                // unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString().trim());
                }
                return false;
            }
        });


        etContactSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs a database query on every text change, including deleting back to an empty
                // box, which falls back to the full list.
                search(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void search(String searchKey) {
        // The query below runs synchronously, so this is the only place the swipe-refresh spinner
        // is turned off.
        if (swpieRefreshLayout.isRefreshing()) {
            swpieRefreshLayout.setRefreshing(false);
        }
        List<UserDetailResp> resultList = new ArrayList<>();
        // When StringUtil.isEmpty accepts the key, the full contact list is loaded; callers trim
        // first, so leading and trailing spaces never reach queryByKeywords.
        if (StringUtil.isEmpty(searchKey)) {
            resultList = DatabaseUtills.queryAll(getActivity());
        } else {
            resultList = DatabaseUtills.queryByKeywords(getActivity(), searchKey);
        }
        // Refills the list in place and then notifies the adapter, the same sequence initData and
        // the delete callback use.
        contactList.clear();
        contactList.addAll(resultList);

        recentContactAdapter.notifyDataSetChanged();
    }

    public void initData() {
        List<UserDetailResp> resultList = DatabaseUtills.queryAll(getActivity());
        contactList.clear();
        contactList.addAll(resultList);
        recentContactAdapter.notifyDataSetChanged();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Obtains the RecentContactViewModel scoped to this fragment through
        // ViewModelProviders.of(this).
        mViewModel = ViewModelProviders.of(this).get(RecentContactViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; unbinder exists only once onCreateView has run initView.
        unbinder.unbind();
    }

    /****************************RecentContactAdapter监听*********************/

    @Override
    public void updateRecentContact(UserDetailResp itme) {
        // Called through the adapter's OnItemLongClickListener with the chosen contact; nothing is
        // deleted until the confirm action is pressed.
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle(getResources().getString(R.string.hint))
                .setMessage(getResources().getString(R.string.are_you_sure_to_delete_recent_contact))
                .addAction(getResources().getString(R.string.sure), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // deleteContact is keyed by userId, and only a return of exactly 1 counts
                        // as success; 0 or any other value shows the failure toast instead of
                        // reloading.
                        int isSuccess = DatabaseUtills.deleteContact(getActivity(), itme.getUserId());
                        dialog.dismiss();
                        if (isSuccess == 1) {
                            contactList.clear();
                            // Reloads with queryAll rather than the current keyword, so after a
                            // delete the list shows every remaining contact even while the search
                            // box holds text.
                            contactList.addAll(DatabaseUtills.queryAll(getActivity()));
                            recentContactAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.shortShow(getResources().getString(R.string.delete_recent_contact_failed));
                        }
                    }
                })
                .addAction(getResources().getString(R.string.cancel), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Cancel only closes the dialog and leaves the list and database
                        // untouched.
                        dialog.dismiss();
                    }
                })
                .show();
    }

}
