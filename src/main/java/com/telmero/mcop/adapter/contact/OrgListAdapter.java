/*
 * List adapter for contact entries, where each entry's item view type chooses between an
 * organization row and a person row. Organization rows show only the name. Person rows show name,
 * position and code, load a circular avatar with Glide, and open the contact detail screen by id
 * from the detail button.
 */
package com.telmero.mcop.adapter.contact;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telmero.mcop.R;
import com.telmero.mcop.constant.UrlConst;
import com.telmero.mcop.network.web.response.OrgUserResp;
import com.telmero.mcop.utils.ActivityIntentUtils;
import com.telmero.mcop.utils.StringUtil;

import java.util.List;

public class OrgListAdapter extends BaseMultiItemQuickAdapter<OrgUserResp.OrgContactListBean, BaseViewHolder> {
    public static final int TYPE_ORG = 0;
    public static final int TYPE_USER = 1;
    private Context mContext;
    private UpdateDataListener updateDataListener;

    public OrgListAdapter(List<OrgUserResp.OrgContactListBean> data, Context mContext, UpdateDataListener updateDataListener) {
        super(data);
        this.mContext = mContext;
        this.updateDataListener = updateDataListener;
        // Maps each type constant to its row layout; the base adapter picks the layout from the
        // view type reported for each item.
        addItemType(TYPE_ORG, R.layout.contact_org_list_item);
        addItemType(TYPE_USER, R.layout.contact_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgUserResp.OrgContactListBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_ORG:
                helper.setText(R.id.contact_org_name, item.getName());
                break;
            case TYPE_USER:
                // Missing or empty fields are written as "", so each field of a reused row is
                // overwritten and nothing left over from a previous bind remains.
                helper.setText(R.id.contact_name, StringUtil.isEmpty(item.getName()) ? "" : item.getName());
                helper.setText(R.id.user_position, StringUtil.isEmpty(item.getPosition()) ? "" : item.getPosition());
                helper.setText(R.id.user_code, StringUtil.isEmpty(item.getCode()) ? "" : item.getCode());
                ImageView imageView = helper.getView(R.id.contact_image);
                // The same default head image is used as the placeholder and as the error image,
                // so a failed or absent avatar still shows a round head.
                Glide.with(mContext)
                        .load(UrlConst.getWholeImageUrl2(item.getImageUrl()))
                        .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.default_head_round).error(R.mipmap.default_head_round).dontAnimate())
                        .into(imageView);
                helper.setOnClickListener(R.id.tv_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener captures this row's item, so a recycled row opens the
                        // contact it is currently bound to.
                        ActivityIntentUtils.toContactDetailActivity(mContext, String.valueOf(item.getId()));
                    }
                });
                break;
        }
    }

    /**
     * Callback that takes an org contact bean; the adapter keeps the instance passed to its
     * constructor.
     */
    public interface UpdateDataListener {
        void getDataByOrgId(OrgUserResp.OrgContactListBean bean);
    }
}
