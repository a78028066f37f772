/*
 * Each list entry is one OrgUserResp whose contact list is drawn into a single row with fixed
 * slots: five organization slots for TYPE_ORG and three person slots for TYPE_USER. convert first
 * sets slot visibility from the list size, then binds each contact into its slot by index. When
 * the group fills every slot, two watermark text views show the stored local user's name and code.
 * Clicks on organization slots go to OnClickItemListener, and clicks on person slots open the
 * contact detail screen.
 */
package com.telmero.mcop.adapter.contact;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telmero.mcop.R;
import com.telmero.mcop.constant.UrlConst;
import com.telmero.mcop.entity.LocalUserEntity;
import com.telmero.mcop.network.web.response.OrgUserResp;
import com.telmero.mcop.utils.ActivityIntentUtils;
import com.telmero.mcop.utils.App;
import com.telmero.libutils.JsonUtils;
import com.telmero.libutils.SharedPreferencesUtils;
import com.telmero.mcop.utils.StringUtil;
import com.telmero.mcop.view.CircleImageView;

import java.util.List;

/**
 * Unlike OrgListAdapter, each item here is a whole group rather than one contact, so one row shows
 * several contacts.
 */
public class OrgListAdapter_watermark extends BaseMultiItemQuickAdapter<OrgUserResp, BaseViewHolder> {
    public static final int TYPE_ORG = 0;
    public static final int TYPE_USER = 1;
    private Context mContext;
    /**
     * Receives the organization bean of a tapped organization slot.
     */
    private OnClickItemListener onClickItemListener;

    public OrgListAdapter_watermark(List<OrgUserResp> data, Context mContext, OnClickItemListener onClickItemListener) {
        super(data);
        this.mContext = mContext;
        this.onClickItemListener = onClickItemListener;
        addItemType(TYPE_ORG, R.layout.contact_org_list_item_watermark);
        addItemType(TYPE_USER, R.layout.contact_list_item_wartermark);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgUserResp item) {
        // The row's contact list supplies both the number of slots to show and the index used to
        // pick each slot's views.
        int size = item.getOrgContactList().size();
        switch (helper.getItemViewType()) {
            case TYPE_ORG:
                // 不是最小组织结构
                initLayoutByType_1(helper, item);
                for (int i = 0; i < size; i++) {
                    initItemDataByType_1(helper, item.getOrgContactList().get(i), i);
                }
                break;
            case TYPE_USER:
                // 最小组织结构
                initLayoutByType_2(helper, item);
                for (int i = 0; i < size; i++) {
                    initItemDataByType_2(helper, item.getOrgContactList().get(i), i);
                }
                break;
        }
    }

    /**
     * Shows organization slot k (2 to 5) and its divider view_k only when the size is at least k;
     * the first slot is never hidden here, and sizes outside 1 to 5 change no visibility.
     */
    private void initLayoutByType_1(BaseViewHolder helper, OrgUserResp item) {
        int size = item.getOrgContactList().size();

        LinearLayout ll_layout_org2 = helper.getView(R.id.ll_layout_org2);
        LinearLayout ll_layout_org3 = helper.getView(R.id.ll_layout_org3);
        LinearLayout ll_layout_org4 = helper.getView(R.id.ll_layout_org4);
        LinearLayout ll_layout_org5 = helper.getView(R.id.ll_layout_org5);

        View view2 = helper.getView(R.id.view_2);
        View view3 = helper.getView(R.id.view_3);
        View view4 = helper.getView(R.id.view_4);
        View view5 = helper.getView(R.id.view_5);

        TextView tv_wartermark_left = helper.getView(R.id.tv_wartermark_left);
        TextView tv_wartermark_right = helper.getView(R.id.tv_wartermark_right);

        // Example: a size of 3 shows slots 2 and 3 with their dividers, hides slots 4 and 5, and
        // hides both watermarks.
        if (size == 1) {
            ll_layout_org2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            ll_layout_org3.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            ll_layout_org4.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
            ll_layout_org5.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);
            tv_wartermark_left.setVisibility(View.GONE);
            tv_wartermark_right.setVisibility(View.GONE);
        } else if (size == 2) {
            ll_layout_org2.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            ll_layout_org3.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            ll_layout_org4.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
            ll_layout_org5.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);
            tv_wartermark_left.setVisibility(View.GONE);
            tv_wartermark_right.setVisibility(View.GONE);
        } else if (size == 3) {
            ll_layout_org2.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            ll_layout_org3.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            ll_layout_org4.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
            ll_layout_org5.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);
            tv_wartermark_left.setVisibility(View.GONE);
            tv_wartermark_right.setVisibility(View.GONE);
        } else if (size == 4) {
            ll_layout_org2.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            ll_layout_org3.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            ll_layout_org4.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
            ll_layout_org5.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);
            tv_wartermark_left.setVisibility(View.GONE);
            tv_wartermark_right.setVisibility(View.GONE);
        } else if (size == 5) {
            ll_layout_org2.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            ll_layout_org3.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            ll_layout_org4.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
            ll_layout_org5.setVisibility(View.VISIBLE);
            view5.setVisibility(View.VISIBLE);
            // The watermarks appear only when all five organization slots are used.
            tv_wartermark_left.setVisibility(View.VISIBLE);
            tv_wartermark_right.setVisibility(View.VISIBLE);

            // Reads and parses the stored user again on every such bind; if parsing gives null,
            // the watermark views keep their previous text.
            LocalUserEntity localUser = JsonUtils.fromJson(SharedPreferencesUtils.getParam(App.getInstance(), "local_user", new LocalUserEntity().toString()).toString(), LocalUserEntity.class);
            if (localUser != null) {
                // Both sides show the same two lines: user name, then user code.
                tv_wartermark_left.setText(localUser.getUserName() + "\n" + localUser.getUserCode());
                tv_wartermark_right.setText(localUser.getUserName() + "\n" + localUser.getUserCode());
            }
        }

    }

    /**
     * Same scheme for person rows with three slots: slots 2 and 3 follow the size, and the
     * watermarks appear only at size 3.
     */
    private void initLayoutByType_2(BaseViewHolder helper, OrgUserResp item) {
        int size = item.getOrgContactList().size();

        LinearLayout ll_item_2 = helper.getView(R.id.ll_item_2);
        LinearLayout ll_item_3 = helper.getView(R.id.ll_item_3);

        View view2 = helper.getView(R.id.view_2);
        View view3 = helper.getView(R.id.view_3);

        TextView tv_wartermark_left = helper.getView(R.id.tv_wartermark_left);
        TextView tv_wartermark_right = helper.getView(R.id.tv_wartermark_right);

        if (size == 1) {
            ll_item_2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            ll_item_3.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            tv_wartermark_left.setVisibility(View.GONE);
            tv_wartermark_right.setVisibility(View.GONE);
        } else if (size == 2) {
            ll_item_2.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            ll_item_3.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            tv_wartermark_left.setVisibility(View.GONE);
            tv_wartermark_right.setVisibility(View.GONE);
        } else if (size == 3) {
            ll_item_2.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            ll_item_3.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            tv_wartermark_left.setVisibility(View.VISIBLE);
            tv_wartermark_right.setVisibility(View.VISIBLE);

            // Re-reads the stored user as in the organization layout; a null parse leaves the
            // watermark text unchanged.
            LocalUserEntity localUser = JsonUtils.fromJson(SharedPreferencesUtils.getParam(App.getInstance(), "local_user", new LocalUserEntity().toString()).toString(), LocalUserEntity.class);
            if (localUser != null) {
                tv_wartermark_left.setText(localUser.getUserName() + "\n" + localUser.getUserCode());
                tv_wartermark_right.setText(localUser.getUserName() + "\n" + localUser.getUserCode());
            }
        }
    }

    /**
     * pos 0 uses the unsuffixed view ids and pos 1 to 4 use the ids suffixed 2 to 5; for example,
     * pos 2 binds contact_org_name3 and ll_layout_org3.
     */
    private void initItemDataByType_1(BaseViewHolder helper, OrgUserResp.OrgContactListBean item, int pos) {
        TextView tv_contact_org_name = helper.getView(R.id.contact_org_name);
        LinearLayout org_item_layout = helper.getView(R.id.ll_layout_org);

        if (pos == 1) {
            tv_contact_org_name = helper.getView(R.id.contact_org_name2);
            org_item_layout = helper.getView(R.id.ll_layout_org2);
        } else if (pos == 2) {
            tv_contact_org_name = helper.getView(R.id.contact_org_name3);
            org_item_layout = helper.getView(R.id.ll_layout_org3);
        } else if (pos == 3) {
            tv_contact_org_name = helper.getView(R.id.contact_org_name4);
            org_item_layout = helper.getView(R.id.ll_layout_org4);
        } else if (pos == 4) {
            tv_contact_org_name = helper.getView(R.id.contact_org_name5);
            org_item_layout = helper.getView(R.id.ll_layout_org5);
        }

        tv_contact_org_name.setText(item.getName());

        // The listener is set again on every bind and captures this bean, so a recycled slot
        // reports its current organization.
        org_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickItemListener.onClickItem(item);
            }
        });
    }


    /**
     * pos 0 uses the unsuffixed person views, pos 1 the views suffixed 2 and pos 2 those suffixed
     * 3.
     */
    private void initItemDataByType_2(BaseViewHolder helper, OrgUserResp.OrgContactListBean item, int pos) {
        TextView tv_contact_name = helper.getView(R.id.contact_name);
        TextView tv_contact_position = helper.getView(R.id.user_position);
        TextView tv_contact_code = helper.getView(R.id.user_code);
        TextView tv_detail = helper.getView(R.id.tv_detail);
        CircleImageView iv_head = helper.getView(R.id.contact_image);
        LinearLayout ll_root_layout = helper.getView(R.id.ll_item);

        if (pos == 1) {
            tv_contact_name = helper.getView(R.id.contact_name2);
            tv_contact_position = helper.getView(R.id.user_position2);
            tv_contact_code = helper.getView(R.id.user_code2);
            tv_detail = helper.getView(R.id.tv_detail2);
            iv_head = helper.getView(R.id.contact_image2);
            ll_root_layout = helper.getView(R.id.ll_item_2);
        } else if (pos == 2) {
            tv_contact_name = helper.getView(R.id.contact_name3);
            tv_contact_position = helper.getView(R.id.user_position3);
            tv_contact_code = helper.getView(R.id.user_code3);
            tv_detail = helper.getView(R.id.tv_detail3);
            iv_head = helper.getView(R.id.contact_image3);
            ll_root_layout = helper.getView(R.id.ll_item_3);
        }

        tv_contact_name.setText(StringUtil.isEmpty(item.getName()) ? "" : item.getName());
        // The user_code view receives the bean's position, empty if missing, and the user_position
        // view is hidden, so each slot shows name and position only.
        tv_contact_code.setText(StringUtil.isEmpty(item.getPosition()) ? "" : item.getPosition());
        tv_contact_position.setVisibility(View.GONE);

        // The detail button and the whole slot both open the contact detail screen with the bean's
        // id as a string.
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityIntentUtils.toContactDetailActivity(mContext, String.valueOf(item.getId()));
            }
        });

        ll_root_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityIntentUtils.toContactDetailActivity(mContext, String.valueOf(item.getId()));

            }
        });

        // The default head image is shown while loading and if the load fails.
        Glide.with(mContext)
                .load(UrlConst.getWholeImageUrl2(item.getImageUrl()))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.default_head_round)
                        .error(R.mipmap.default_head_round)
                        .dontAnimate())
                .into(iv_head);
    }

    /**
     * Implemented by the host to react to a tapped organization slot.
     */
    public interface OnClickItemListener {
        void onClickItem(OrgUserResp.OrgContactListBean item);
    }
}
