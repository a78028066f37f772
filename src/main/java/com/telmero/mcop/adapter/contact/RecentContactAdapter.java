/*
 * List adapter for recent contacts, one fixed layout per UserDetailResp. Each row shows name,
 * position, organization name and a circular Glide avatar. The call icon dials the mobile number,
 * or the telephone number when there is no mobile; tapping the row opens the contact detail
 * screen, and a long press passes the item to the optional listener.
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
import com.telmero.mcop.network.web.response.UserDetailResp;
import com.telmero.mcop.utils.ActivityIntentUtils;
import com.telmero.mcop.utils.PhoneCallUtils;

import java.util.List;

public class RecentContactAdapter extends BaseQuickAdapter<UserDetailResp, BaseViewHolder> {
    private Context mContext;
    /**
     * Optional; long presses are still consumed when it is null.
     */
    private OnItemLongClickListener onItemLongClickListener;

    public RecentContactAdapter(List<UserDetailResp> data, Context mContext, OnItemLongClickListener onItemLongClickListener) {
        super(R.layout.item_recent_contact, data);
        this.mContext = mContext;
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserDetailResp item) {
        helper.setText(R.id.contact_name, item.getUserName());
        helper.setText(R.id.user_position, item.getPosition());
        // The user_code view shows the organization name in this layout.
        helper.setText(R.id.user_code, item.getOrgName());
        ImageView imageView = helper.getView(R.id.contact_image);
        Glide.with(mContext)
                .load(UrlConst.getWholeImageUrl2(item.getAvatar()))
                .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.default_head_round).error(R.mipmap.default_head_round).dontAnimate())
                .into(imageView);

        helper.setOnClickListener(R.id.iv_call, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty mobile number falls back to the telephone number, which is
                // passed on without any check.
                if (item.getMobilePhone() != null && !item.getMobilePhone().equals("")) {
                    PhoneCallUtils.callPhone(mContext, item.getMobilePhone());
                } else {
                    PhoneCallUtils.callPhone(mContext, item.getTelephone());
                }
            }
        });

        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen by user id converted to a string, not by the item's own
                // id.
                ActivityIntentUtils.toContactDetailActivity(mContext, String.valueOf(item.getUserId()));
            }
        });

        helper.setOnLongClickListener(R.id.ll_item, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.updateRecentContact(item);
                }
                // Returning true consumes the long press, so a normal click is not also fired
                // after it.
                return true;
            }
        });
    }

    /**
     * Implemented by the host to handle a long-pressed recent contact.
     */
    public interface OnItemLongClickListener {
        void updateRecentContact(UserDetailResp item);

    }
}
