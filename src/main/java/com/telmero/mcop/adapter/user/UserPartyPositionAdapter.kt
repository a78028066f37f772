/*
 * Supplies the pages of a banner carousel, one per party position. Each page is a single TextView
 * filled from a string resource that is formatted and then parsed as HTML. onCreateHolder inflates
 * a page and makes it fill the banner; onBindView writes the position and party name into that
 * page's text view.
 */
package com.telmero.mcop.adapter.user

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.telmero.mcop.R
import com.telmero.mcop.network.web.response.UserDetailResp
import com.youth.banner.adapter.BannerAdapter

/**
 * 功能：班子任职轮播图
 */

class UserPartyPositionAdapter(
    val context: Context,
    mDatas: List<UserDetailResp.PartPosition>?
) :
    BannerAdapter<UserDetailResp.PartPosition, UserPartyPositionAdapter.BannerViewHolder>(mDatas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // The view is inflated with no parent, so no layout params come from the XML root. The
        // next step sets MATCH_PARENT in both directions so each page fills the banner.
        val view = LayoutInflater.from(context).inflate(R.layout.item_party_position, null)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return BannerViewHolder(view)
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: UserDetailResp.PartPosition?,
        position: Int,
        size: Int
    ) {
        // getString fills party_position_title with partyPosition and belongPartyName, and the
        // result is parsed in compact HTML mode, so tags in the resource style the shown text.
        holder?.contentView?.text =
            HtmlCompat.fromHtml(
                java.lang.String.format(
                    context.resources.getString(
                        R.string.party_position_title,
                        data?.partyPosition,
                        data?.belongPartyName
                    )
                ), HtmlCompat.FROM_HTML_MODE_COMPACT
            )
    }

    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once when the holder is created, so binding does not search the view tree
         * again.
         */
        var contentView: TextView = view.findViewById(R.id.tv_party_position)

        /**
         * 根据id获取相应的view
         */
        fun getView(viewId: Int): View {
            return contentView.findViewById(viewId)
        }
    }
}
