/*
 * A contact search screen that queries the server as the user types and shows the results in a
 * paged, pull-to-refresh list. A text change, the keyboard's search action, or a tap on the left
 * search icon each resets to page 1 and calls searchUser. searchUser URL-encodes the words and
 * asks SystemService for a page of results. Its callback groups the contacts into rows of three
 * and appends those rows to listList, which the adapter shares. The fields page and searchWords
 * carry state between a new search, pull-to-refresh and the adapter's load-more requests. The
 * locale is applied through MultiLanguage when the base context is attached.
 */
package com.telmero.mcop.activity.contact;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.jokar.multilanguages.library.MultiLanguage;
import com.telmero.mcop.R;
import com.telmero.mcop.adapter.contact.SearchUserAdapter_watermark;
import com.telmero.mcop.network.core.SystemService;
import com.telmero.mcop.network.core.callback.ResultCallback;
import com.telmero.mcop.network.web.entity.ErrorMsg;
import com.telmero.mcop.network.web.response.SearchUserResp;
import com.telmero.mcop.utils.DrawableUtil;
import com.telmero.mcop.utils.StringUtil;
import com.telmero.mcop.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ContactSearchActivity_wartermark extends AppCompatActivity {

    public static final String PARAM = "param";
    public static final int TYPE_REFRESH = 0;
    public static final int TYPE_LOAD_MORE = 1;
    /**
     * Loaded once in initView and reused by afterTextChanged to show or hide the right-hand clear
     * icon.
     */
    Drawable drawableLeft;
    Drawable drawableRight;
    @BindView(R.id.contact_search)
    EditText etContactSearch;
    @BindView(R.id.rv_org)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_loadMore)
    SwipeRefreshLayout swpieRefreshLayout;
    @BindView(R.id.tv_super_text)
    SuperTextView tvSuperText;
    /**
     * Each element is one display row holding up to three contacts, not a single contact. The same
     * list object is held by the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<SearchUserResp> listList = new ArrayList<>();
    private SearchUserAdapter_watermark searchUserAdapter;
    /**
     * Next page to request. It is reset to 1 for every new search or refresh, and advanced only
     * after a full page arrives.
     */
    private int page = 1;
    /**
     * The last trimmed search text, reused by pull-to-refresh and load-more so they query the same
     * words.
     */
    String searchWords = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must finish before initView,
        // because initView uses the bound views.
        setContentView(R.layout.activity_search_contact);
        ButterKnife.bind(this);
        initView();
    }

    public void initData() {
    }

    public void initView() {
        //返回按钮
        tvSuperText.getLeftIconIV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //文本框的图片需要主动加载
        drawableLeft = getResources().getDrawable(R.mipmap.icon_search);
        drawableRight = getResources().getDrawable(R.drawable.ic_edit_delete);
        // setCompoundDrawables draws using each drawable's bounds, so without setBounds the icons
        // would have zero size and not appear.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        etContactSearch.setCompoundDrawables(drawableLeft, null, null, null);

        //列表数据
        searchUserAdapter = new SearchUserAdapter_watermark(listList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setAdapter(searchUserAdapter);

        //下拉刷新
        swpieRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the success callback clear the list, so a refresh
                // replaces the rows rather than appending to them.
                page = 1;
                searchUser(searchWords);
            }
        });

        //上拉加载更多
        searchUserAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is not reset here, so the adapter requests the page number stored after the
                // last full response.
                searchUser(searchWords);
            }
        }, recyclerView);
        //文本框内图片和事件监听
        new DrawableUtil(etContactSearch, new DrawableUtil.OnDrawableListener() {
            @Override
            public void onLeft(View v, Drawable left) {
                searchWords = etContactSearch.getText().toString().trim();
                page = 1;
                searchUser(searchWords);
                hidePan();
            }

            @Override
            public void onRight(View v, Drawable right) {
                // Setting empty text fires afterTextChanged, whose empty branch removes the clear
                // icon and empties the list.
                etContactSearch.setText("");
            }
        });

        //键盘搜索事件监听
        etContactSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchWords = v.getText().toString().trim();
                    page = 1;
                    searchUser(searchWords);
                    hidePan();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        //编辑框输入事件监听
        etContactSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text clears the results locally and sends no request.
                if (StringUtil.isEmpty(s.toString().trim())) {
                    etContactSearch.setCompoundDrawables(drawableLeft, null, null, null);
                    listList.clear();
                    searchUserAdapter.notifyDataSetChanged();
                } else {
                    //向左向上向右向下
                    etContactSearch.setCompoundDrawables(drawableLeft, null, drawableRight, null);
                    // Every non-blank edit starts a fresh page-1 request with the current text.
                    searchWords = s.toString().trim();
                    page = 1;
                    searchUser(searchWords);
                }
            }
        });
    }


    private void hidePan() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etContactSearch, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(etContactSearch.getWindowToken(), 0);
    }

    /**
     * Sends one search request for the current page and updates listList, page and the adapter's
     * load-more state when the response arrives.
     */
    public void searchUser(String searchParams) {
        if (StringUtil.isEmpty(searchParams)) {
            ToastUtil.shortShow("");
        }
        // The spinner is turned off in both onSuccess and onError.
        swpieRefreshLayout.setRefreshing(true);
        // Captures the page this request asks for, so the callback still uses it if page changes
        // before the response arrives.
        final int requestPage = page;

        try {

            // The words are URL-encoded as UTF-8; every Java platform supports UTF-8, so the catch
            // below does not run in practice.
            SystemService.getInstance().searchUser(page, URLEncoder.encode(searchParams, "UTF-8"), new ResultCallback<SearchUserResp>() {
                @Override
                public void onPre(Call call) {
                }

                @Override
                public void onSuccess(SearchUserResp searchUserResp) {
                    // Only a first-page response replaces the rows; later pages append to them.
                    if (requestPage == 1) {
                        listList.clear();
                    }
                    swpieRefreshLayout.setRefreshing(false);
                    //将数组进行分割成三个一组，再加入列表里
                    List<SearchUserResp.InnerSearchUserResp> contactList = searchUserResp.getContactList();
                    List<SearchUserResp.InnerSearchUserResp> listList2 = new ArrayList<>();
                    // Contacts are packed three to a row. For example, 10 contacts give rows of 3,
                    // 3 and 3, and the check below adds a last row of 1.
                    for (int i = 0; i < contactList.size(); i++) {
                        listList2.add(contactList.get(i));
                        if (listList2.size() == 3) {
                            SearchUserResp searchUserResp1 = new SearchUserResp();
                            searchUserResp1.setContactList(listList2);
                            listList.add(searchUserResp1);
                            listList2 = new ArrayList<>();
                        }
                    }
                    if (listList2.size() > 0) {
                        SearchUserResp searchUserResp1 = new SearchUserResp();
                        searchUserResp1.setContactList(listList2);
                        listList.add(searchUserResp1);
                        listList2 = new ArrayList<>();
                    }

                    // Fewer than 10 contacts means this is the last page, so load-more is ended.
                    // Otherwise the next page is requestPage + 1; for example, page 2 returning 10
                    // contacts sets page to 3.
                    if (searchUserResp.getContactList().size() < 10) {
                        searchUserAdapter.loadMoreEnd();
                    } else {
                        searchUserAdapter.loadMoreComplete();
                        page = requestPage + 1;
                    }
                    searchUserAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(ErrorMsg errorMsg) {
                    // On failure the rows and page stay as they were, and the server's message is
                    // shown.
                    swpieRefreshLayout.setRefreshing(false);
                    ToastUtil.shortShow(errorMsg.getMessage());
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Replaces the incoming override with the base context's configuration, so the locale set
        // in attachBaseContext is the one applied.
        if (overrideConfiguration != null) {
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by MultiLanguage becomes the base context, so resources load with
        // its locale.
        super.attachBaseContext(MultiLanguage.setLocal(newBase));
    }
}
