/*
 * Shows a list of strings, one in the tv_honor view of each row of the given layout.
 */
package com.telmero.mcop.adapter.contact

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.mcop.R

/** The honours of a staff member, one line each. */
class HonorListAdapter(layoutResId: Int, data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder?, item: String?) {
        // A null holder binds nothing.
        holder?.setText(R.id.tv_honor, item)
    }
}
