/*
 * Binds a search result list where each row shows one contact, with a circle-cropped avatar and a
 * detail link that opens that contact's page.
 */
package com.telmero.mcop.adapter.contact;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telmero.mcop.R;
import com.telmero.mcop.constant.UrlConst;
import com.telmero.mcop.network.web.response.SearchUserResp;
import com.telmero.mcop.utils.ActivityIntentUtils;
import com.telmero.mcop.utils.StringUtil;

import java.util.List;

/**
 * 类描述：联系人 模块 搜索 下方列表 的适配器
 */

public class SearchUserAdapter extends BaseQuickAdapter<SearchUserResp.ContactListBean, BaseViewHolder> {

    private Context mContext;

    /**
     * The context is kept for Glide and for navigation from the detail link.
     */
    public SearchUserAdapter(List<SearchUserResp.ContactListBean> data, Context context) {
        super(R.layout.contact_list_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           final SearchUserResp.ContactListBean contactListBean) {
        // Empty values are written as "", so a reused row never keeps text from an earlier
        // contact.
        helper.setText(R.id.contact_name, StringUtil.isEmpty(contactListBean.getName()) ? "" : contactListBean.getName());
        helper.setText(R.id.user_position, StringUtil.isEmpty(contactListBean.getPosition()) ? "" : contactListBean.getPosition());
        // The user_code view is also filled from getPosition, so it shows the same text as
        // user_position.
        helper.setText(R.id.user_code, StringUtil.isEmpty(contactListBean.getPosition()) ? "" : contactListBean
                .getPosition());
        ImageView contactImageIv = helper.getView(R.id.contact_image);
        // circleCrop crops the avatar to a circle. The default round head shows while loading and
        // when the load fails.
        Glide.with(mContext).load(UrlConst.getWholeImageUrl2(contactListBean.getImageUrl()))
                .apply(new RequestOptions().circleCrop()
                        .placeholder(R.mipmap.default_head_round)
                        .error(R.mipmap.default_head_round)
                        .dontAnimate())
                .into(contactImageIv);

        // Only the tv_detail view navigates; this method sets no click handler on the rest of the
        // row.
        helper.setOnClickListener(R.id.tv_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityIntentUtils.toContactDetailActivity(mContext, contactListBean.getId());
            }
        });
    }
}
