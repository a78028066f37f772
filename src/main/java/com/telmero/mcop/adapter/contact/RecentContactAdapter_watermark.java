/*
 * Binds a recent-contact row that holds up to three contacts side by side, with a watermark
 * showing the signed-in user's name and code when the row is full. convert reads how many contacts
 * the bean holds and shows or hides the second and third slots and their divider views. It then
 * calls initItemData once per contact index, so each slot gets its text, avatar and click
 * handlers. The stored context serves dialing, database writes, navigation and image loading, and
 * long presses are passed back through OnItemLongClickListener.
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
import com.telmero.mcop.db.DatabaseUtills;
import com.telmero.mcop.entity.LocalUserEntity;
import com.telmero.mcop.entity.RecentContactBean;
import com.telmero.mcop.network.web.response.UserDetailResp;
import com.telmero.mcop.utils.ActivityIntentUtils;
import com.telmero.mcop.utils.App;
import com.telmero.libutils.JsonUtils;
import com.telmero.mcop.utils.PhoneCallUtils;
import com.telmero.libutils.SharedPreferencesUtils;
import com.telmero.mcop.utils.StringUtil;

import java.util.List;

public class RecentContactAdapter_watermark extends BaseQuickAdapter<RecentContactBean, BaseViewHolder> {

    /**
     * Used by every click handler and by Glide, and kept for as long as the adapter lives.
     */
    private Context mContext;
    /**
     * May be null; the long-click handler checks it before calling.
     */
    private OnItemLongClickListener onItemLongClickListener;

    public RecentContactAdapter_watermark(List<RecentContactBean> data,
                                          Context mContext,
                                          OnItemLongClickListener onItemLongClickListener) {
        // The row layout must supply the ids of all three slots and both watermark views, since
        // convert and initItemData look them up on every bind.
        super(R.layout.item_recent_contact_watermark, data);
        this.mContext = mContext;
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContactBean
            recentContactBean) {
        // The contact list must be non-null. Its size picks the layout case: for example, 2 shows
        // the first two slots and hides the third slot and the watermark. Sizes other than 1, 2 or
        // 3 match no branch, so visibility is left as the reused holder had it.
        int size = recentContactBean.getUserDetailRespList().size();
        // Despite the names, llItem1 is the second slot (ll_item_2) and llItem2 is the third
        // (ll_item_3).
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
            // Reads the stored signed-in user as a JSON string; when nothing is stored, the
            // default is the string form of an empty LocalUserEntity.
            Object localUserEntityObj = SharedPreferencesUtils.getParam(App.getInstance(), "local_user",
                    new LocalUserEntity().toString());
            LocalUserEntity localUserEntity = JsonUtils.fromJson(localUserEntityObj.toString(), LocalUserEntity.class);
            // The watermark text is set only when parsing yields an entity.
            if (localUserEntity != null) {
                tvWartermarkLeft.setText(localUserEntity.getUserName() + "\n" + localUserEntity.getUserCode());
                tvWartermarkRight.setText(localUserEntity.getUserName() + "\n" + localUserEntity.getUserCode());
            }
        }
        // Index i selects the slot, so contact 0 fills the first slot, 1 the second and 2 the
        // third.
        for (int i = 0; i < size; i++) {
            final UserDetailResp item = recentContactBean.getUserDetailRespList().get(i);
            initItemData(helper, item, i);
        }
    }

    /**
     * Starts from the first slot's unsuffixed ids. It switches to the ids ending in 2 for position
     * 1 and to those ending in 3 for position 2, so one body fills any of the three slots.
     */
    private void initItemData(BaseViewHolder helper, final UserDetailResp item, int position) {
        TextView tvContactName = helper.getView(R.id.contact_name);
        TextView tvUserPosition = helper.getView(R.id.user_position);
        TextView tvUserCode = helper.getView(R.id.user_code);
        ImageView ivCall = helper.getView(R.id.iv_call);
        ImageView contactImageIv = helper.getView(R.id.contact_image);
        LinearLayout llItem = helper.getView(R.id.ll_item);
        if (position == 1) {
            tvContactName = helper.getView(R.id.contact_name2);
            tvUserPosition = helper.getView(R.id.user_position2);
            tvUserCode = helper.getView(R.id.user_code2);
            ivCall = helper.getView(R.id.iv_call2);
            contactImageIv = helper.getView(R.id.contact_image2);
            llItem = helper.getView(R.id.ll_item_2);
        } else if (position == 2) {
            tvContactName = helper.getView(R.id.contact_name3);
            tvUserPosition = helper.getView(R.id.user_position3);
            tvUserCode = helper.getView(R.id.user_code3);
            ivCall = helper.getView(R.id.iv_call3);
            contactImageIv = helper.getView(R.id.contact_image3);
            llItem = helper.getView(R.id.ll_item_3);
        }

        // Empty values are written as "", so a reused slot never keeps text from an earlier
        // contact.
        tvContactName.setText(StringUtil.isEmpty(item.getUserName()) ? "" : item.getUserName());
        tvUserPosition.setText(StringUtil.isEmpty(item.getPosition()) ? "" : item.getPosition());
        // The user_code view shows the organisation name here.
        tvUserCode.setText(StringUtil.isEmpty(item.getOrgName()) ? "" : item.getOrgName());
        //移动电话为空取固定电话
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mobile number counts as present only when it is non-null and not "".
                // Otherwise the landline is dialled as it is, even if it is null.
                if (item.getMobilePhone() != null && !item.getMobilePhone().equals("")) {
                    PhoneCallUtils.callPhone(mContext, item.getMobilePhone());
                } else {
                    PhoneCallUtils.callPhone(mContext, item.getTelephone());
                }
                //将拨打的 联系人 插入到 数据库中
                DatabaseUtills.dbInsertOrUpdate(mContext, item);

            }
        });
        //联系人详情
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen is keyed by the user id converted to text with String.valueOf.
                ActivityIntentUtils.toContactDetailActivity(mContext, String.valueOf(item.getUserId()));
            }
        });
        llItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.updateRecentContact(item);
                }
                // Returning true consumes the long press, so Android does not also fire the slot's
                // click handler.
                return true;
            }
        });

        // The avatar path is expanded by UrlConst.getWholeImageUrl2. The default round head shows
        // while loading and on failure, and dontAnimate swaps the image in without a fade.
        Glide.with(mContext).load(UrlConst.getWholeImageUrl2(item.getAvatar())).apply(new RequestOptions()
                .placeholder(R.mipmap.default_head_round)
                .error(R.mipmap.default_head_round)
                .dontAnimate()).into(contactImageIv);


    }


    /**
     * Callback for long presses on a contact slot; it receives the contact that was pressed.
     */
    public interface OnItemLongClickListener {
        void updateRecentContact(UserDetailResp userDetailResp);
    }


}
