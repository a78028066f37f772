/*
 * Binds grouped search results, where each list item is one SearchUserResp holding up to three
 * contacts laid out side by side. convert shows the slots the group needs, and for a full group of
 * three it also shows a watermark with the signed-in user's name and code, read from stored
 * preferences. initItemData then fills one slot per contact index with name, position text and
 * avatar. It wires both the slot and its detail link to open that contact's page.
 */
package com.telmero.mcop.adapter.contact;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telmero.mcop.R;
import com.telmero.mcop.constant.UrlConst;
import com.telmero.mcop.entity.LocalUserEntity;
import com.telmero.mcop.network.web.response.SearchUserResp;
import com.telmero.mcop.utils.ActivityIntentUtils;
import com.telmero.mcop.utils.App;
import com.telmero.libutils.JsonUtils;
import com.telmero.libutils.SharedPreferencesUtils;
import com.telmero.mcop.utils.StringUtil;

import java.util.List;

public class SearchUserAdapter_watermark extends BaseQuickAdapter<SearchUserResp, BaseViewHolder> {

    /**
     * Kept for Glide and for the navigation done by both click handlers.
     */
    private Context mContext;

    public SearchUserAdapter_watermark(List<SearchUserResp> data, Context context) {
        // The layout must hold all three slot id sets and both watermark views, since every bind
        // looks them up.
        super(R.layout.contact_list_item_wartermark, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchUserResp searchUserResp) {
        // The contact list must be non-null. Size 1 hides slots two and three, size 2 hides only
        // the third, and size 3 shows all three plus the watermark. Other sizes change no
        // visibility.
        int size = searchUserResp.getContactList().size();
        // llItem1 is bound to the second slot (ll_item_2) and llItem2 to the third (ll_item_3).
        LinearLayout llItem1 = helper.getView(R.id.ll_item_2);
        LinearLayout llItem2 = helper.getView(R.id.ll_item_3);
        View view_2 = helper.getView(R.id.view_2);
        View view_3 = helper.getView(R.id.view_3);
        TextView tvWartermarkLeft = helper.getView(R.id.tv_wartermark_left);
        TextView tvWartermarkRight = helper.getView(R.id.tv_wartermark_right);
        if (size == 1) {
            llItem1.setVisibility(View.GONE);
            view_2.setVisibility(View.GONE);
            llItem2.setVisibility(View.GONE);
            view_3.setVisibility(View.GONE);
            tvWartermarkLeft.setVisibility(View.GONE);
            tvWartermarkRight.setVisibility(View.GONE);
        } else if (size == 2) {
            llItem1.setVisibility(View.VISIBLE);
            view_2.setVisibility(View.VISIBLE);
            llItem2.setVisibility(View.GONE);
            view_3.setVisibility(View.GONE);
            tvWartermarkLeft.setVisibility(View.GONE);
            tvWartermarkRight.setVisibility(View.GONE);
        } else if (size == 3) {
            llItem1.setVisibility(View.VISIBLE);
            view_2.setVisibility(View.VISIBLE);
            llItem2.setVisibility(View.VISIBLE);
            view_3.setVisibility(View.VISIBLE);
            tvWartermarkLeft.setVisibility(View.VISIBLE);
            tvWartermarkRight.setVisibility(View.VISIBLE);
            // The stored signed-in user is read as a JSON string, defaulting to the string form of
            // an empty LocalUserEntity.
            Object localUserEntityObj = SharedPreferencesUtils.getParam(App.getInstance(), "local_user",
                    new LocalUserEntity().toString());
            LocalUserEntity localUserEntity = JsonUtils.fromJson(localUserEntityObj.toString(), LocalUserEntity.class);
            // The watermark text is set only when parsing yields an entity.
            if (localUserEntity != null) {
                tvWartermarkLeft.setText(localUserEntity.getUserName() + "\n" + localUserEntity.getUserCode());
                tvWartermarkRight.setText(localUserEntity.getUserName() + "\n" + localUserEntity.getUserCode());
            }
        }

        // Contact i goes into slot i, so a group of three fills the first, second and third slots
        // in list order.
        for (int i = 0; i < size; i++) {
            initItemData(helper, searchUserResp.getContactList().get(i), i);
        }


    }

    /**
     * Position 0 keeps the unsuffixed ids. Positions 1 and 2 switch to the ids ending in 2 and 3,
     * so one body fills any of the three slots.
     */
    private void initItemData(BaseViewHolder helper, final SearchUserResp.ContactListBean contactListBean, int position) {
        TextView tvContactName = helper.getView(R.id.contact_name);
        TextView tvUserPosition = helper.getView(R.id.user_position);
        TextView tvUserCode = helper.getView(R.id.user_code);
        TextView tvDetail = helper.getView(R.id.tv_detail);
        ImageView contactImageIv = helper.getView(R.id.contact_image);
        LinearLayout llItem = helper.getView(R.id.ll_item);
        if (position == 1) {
            tvContactName = helper.getView(R.id.contact_name2);
            tvUserPosition = helper.getView(R.id.user_position2);
            tvUserCode = helper.getView(R.id.user_code2);
            tvDetail = helper.getView(R.id.tv_detail2);
            contactImageIv = helper.getView(R.id.contact_image2);
            llItem = helper.getView(R.id.ll_item_2);
        } else if (position == 2) {
            tvContactName = helper.getView(R.id.contact_name3);
            tvUserPosition = helper.getView(R.id.user_position3);
            tvUserCode = helper.getView(R.id.user_code3);
            tvDetail = helper.getView(R.id.tv_detail3);
            contactImageIv = helper.getView(R.id.contact_image3);
            llItem = helper.getView(R.id.ll_item_3);
        }

        tvContactName.setText(StringUtil.isEmpty(contactListBean.getName()) ? "" : contactListBean.getName());
        // The position text goes into the user_code view, while the user_position view is hidden
        // for every slot this method fills.
        tvUserCode.setText(StringUtil.isEmpty(contactListBean.getPosition()) ? "" : contactListBean.getPosition());
        tvUserPosition.setVisibility(View.GONE);
        // The detail link and the whole slot open the same screen with the same contact id, so a
        // tap on either one reaches it.
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityIntentUtils.toContactDetailActivity(mContext, contactListBean.getId());
            }
        });
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityIntentUtils.toContactDetailActivity(mContext, contactListBean.getId());
            }
        });

        // Unlike SearchUserAdapter, no circleCrop is applied here. The default round head covers
        // both loading and failure, and dontAnimate skips the fade.
        Glide.with(mContext).load(UrlConst.getWholeImageUrl2(contactListBean.getImageUrl()))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.default_head_round)
                        .error(R.mipmap.default_head_round)
                        .dontAnimate())
                .into(contactImageIv);
    }
}
