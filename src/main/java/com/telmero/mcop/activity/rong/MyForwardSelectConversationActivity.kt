/*
 * Extends the IM library's conversation picker with a custom layout that adds choosing a group,
 * creating a new group and searching contacts. A static companion reference exposes the live
 * instance between onCreate and onDestroy. onConfirmClick is made public and only delegates to the
 * base class.
 */
package com.telmero.mcop.activity.rong

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.telmero.mcop.R
import com.telmero.mcop.activity.contact.ContactRecentSearchActivity
import com.telmero.mcop.utils.ActivityIntentUtils

import io.rong.imkit.activity.ForwardSelectConversationActivity

class MyForwardSelectConversationActivity : ForwardSelectConversationActivity() {

    @JvmField
    @BindView(R.id.ll_choose_one_group)
    var llChooseOneGroup: LinearLayout? = null
    @JvmField
    @BindView(R.id.ll_create_new_group)
    var llCreateNewGroup: LinearLayout? = null

    @JvmField
    @BindView(R.id.contact_search)
    var contactSearch: TextView? = null

    companion object {
        /**
         * Holds the most recently created instance. It is null before onCreate and after
         * onDestroy, so callers must check it.
         */
        var myForwardSelectConversationActivity: MyForwardSelectConversationActivity? =
            null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myForwardSelectConversationActivity = this
    }

    public override fun onConfirmClick() {
        super.onConfirmClick()
    }

    override fun setContentView() {
        // Binding right after inflating makes the @BindView fields refer to this custom layout.
        setContentView(R.layout.rc_activity_forward_select_my)
        ButterKnife.bind(this)
    }

    @OnClick(R.id.ll_choose_one_group, R.id.contact_search, R.id.ll_create_new_group)
    fun onViewClicked(view: View) {
        // Each branch starts a screen for a result. Group search passes TYPE_GROUP and true, while
        // plain contact search uses the defaults.
        when (view.id) {
            R.id.ll_create_new_group -> ActivityIntentUtils.toCreateGroupActivityForResult(
                this
            )

            R.id.ll_choose_one_group -> ActivityIntentUtils.toContactRecentSearchActivityForResult(
                this,
                ContactRecentSearchActivity.TYPE_GROUP,
                true
            )

            R.id.contact_search -> ActivityIntentUtils.toContactRecentSearchActivityForResult(this)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference stops the static field from holding a destroyed activity.
        myForwardSelectConversationActivity = null
    }
}
