/*
 * Shows a group's notice and lets a permitted user edit, post or clear it. On init it reads the
 * stored local user and the intent's target id and edit flag, then fetches the current notice. The
 * response fills the input, time, author name and avatar, and sets the state of the title bar's
 * right button. That button first turns a read-only notice into an editable one; later taps go
 * through requestSendNotice, which checks for changes, asks for confirmation and then calls
 * publishNotice or deleteNotice, and each of those closes the screen on a success code.
 */
package com.telmero.mcop.activity.rong

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import com.allen.library.SuperTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.R
import com.telmero.mcop.activity.BaseActivity
import com.telmero.mcop.constant.ImConstant
import com.telmero.mcop.network.restful.RestFulResponseCallBack
import com.telmero.mcop.utils.RongyunNetworkUtil
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.UserInfo
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

/**
 * 群组公告
 */
class GroupNoticeActivity : BaseActivity() {

    /**
     * Holds the notice text; getGroupNotice disables it while an existing notice is shown, and the
     * right-button tap re-enables it for editing.
     */
    @JvmField
    @BindView(R.id.profile_et_group_notice)
    var noticeInputEt: EditText? = null

    @JvmField
    @BindView(R.id.view_line)
    var viewLine: View? = null

    @JvmField
    @BindView(R.id.tv_super_text)
    var tvSuperText: SuperTextView? = null

    @JvmField
    @BindView(R.id.tv_name)
    var tvName: TextView? = null

    @JvmField
    @BindView(R.id.iv_image)
    var ivImage: ImageView? = null

    @JvmField
    @BindView(R.id.rl_user_infos)
    var rlUserInfo: RelativeLayout? = null

    /**
     * Shows the notice's creation time, formatted from the "create_dt" field.
     */
    @JvmField
    @BindView(R.id.profile_tv_update_group_notice_time)
    var updateBulletinTv: TextView? = null

    private val TAG = "GroupDetailActivity"

    /**
     * Parsed from the "local_user" preference in initData.
     */
    private var mLocalUser: LocalUserEntity? = null

    private var mTargetId: String? = null

    /**
     * Read from the "canEditNotice" intent extra, default false; it controls whether the right
     * text is visible and whether the edit label is set.
     */
    private var canEditNotice: Boolean = false

    /**
     * Latest input text, refreshed by the text watcher on every change.
     */
    private var mLastTxt: String = ""
    /**
     * Notice content from the last successful fetch; it stays null until then and is the baseline
     * for the button state and the unchanged check.
     */
    private var mLastNotice: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_group_notice
    }

    /**
     * initData runs first so canEditNotice is set before the visibility check below; the fetch it
     * starts is asynchronous, so its UI changes arrive after this method returns.
     */
    override fun init(savedInstanceState: Bundle?) {
        initData()
        tvSuperText?.run {

            leftIconIV?.run { setOnClickListener { onBackPressed() } }

            if (canEditNotice)
                rightTextView?.run { visibility = View.VISIBLE }
            else
                rightTextView?.run { visibility = View.GONE }

            setRightTextColor(this@GroupNoticeActivity.resources.getColor(R.color.white))

            // In view mode (a notice exists and the input is disabled), the first tap only
            // switches the label to done and enables editing; any later tap sends.
            rightTextView.setOnClickListener {
                if (!StringUtil.isEmpty(mLastNotice) && noticeInputEt != null && !noticeInputEt!!.isEnabled) {
                    tvSuperText!!.setRightString(getString(R.string.common_done))
                    noticeInputEt?.isEnabled = true
                    noticeInputEt?.requestFocus()
                    return@setOnClickListener
                }
                requestSendNotice()
            }
        }

        noticeInputEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {

                mLastTxt = noticeInputEt?.text.toString()

                tvSuperText?.run {
                    // Disabled only when the input equals mLastNotice and mLastNotice is empty:
                    // with mLastNotice "" and input "" the button greys out, but while mLastNotice
                    // is null a String never equals it, so the button stays enabled.
                    if (mLastTxt == this@GroupNoticeActivity.mLastNotice && StringUtil.isEmpty(this@GroupNoticeActivity.mLastNotice)) {
                        setRightTextColor(resources.getColor(R.color.lighter_gray_text_color))
                        rightTextView.isEnabled = false
                        rightTextView.isClickable = false
                    } else {
                        setRightTextColor(resources.getColor(R.color.white))
                        rightTextView.run {
                            isEnabled = true
                            isClickable = true
                        }
                    }
                }

                // Re-set the text with emoji rendering without re-triggering this watcher
                val watcher: TextWatcher = this
                // Selection is saved before setText and restored after it, because setText would
                // otherwise move the cursor away from where the user was typing.
                noticeInputEt?.run {
                    val selectionStart = this.selectionStart
                    val selectionEnd = this.selectionEnd
                    removeTextChangedListener(watcher)
                    val str: CharSequence = s
                    setText(AndroidEmoji.ensure(str.toString()))
                    addTextChangedListener(watcher)
                    setSelection(selectionStart, selectionEnd)
                }
            }
        })
    }

    private fun initData() {
        // The default is an empty entity's toString(); whatever string comes back is parsed as
        // LocalUserEntity JSON when non-empty.
        val localUser = SharedPreferencesUtils.getParam(this, "local_user", LocalUserEntity().toString()).toString()
        if (!StringUtil.isEmpty(localUser)) {
            mLocalUser = JsonUtils.fromJson(localUser, LocalUserEntity::class.java)
        }
        // The notice is fetched only when an intent is present; without "target_id" mTargetId
        // stays null.
        if (null != intent) {
            mTargetId = this.intent.getStringExtra("target_id")
            canEditNotice = this.intent.getBooleanExtra("canEditNotice", false)
            getGroupNotice()
        }
    }

    private fun getGroupNotice() {
        RongyunNetworkUtil.getGroupNotice(mTargetId, object : RestFulResponseCallBack() {
            @Throws(JSONException::class)
            override fun success(json: String) {
                if (!StringUtil.isEmpty(json))
                    JSONObject(json).apply {
                        // A response without "code" counts as -1, so it takes the failure branch
                        // below.
                        val code: Int = if (this.has("code")) getInt("code") else -1
                        if (code == ImConstant.CodeState.RIGHT) {
                            this.getJSONObject("result").run {
                                val gn: Long
                                val userId: String
                                mLastNotice = this.getString("content")
                                // An empty notice means there is nothing to view: the button shows
                                // done, greyed and disabled, and focus goes to the input for
                                // writing.
                                if (StringUtil.isEmpty(mLastNotice)) {
                                    tvSuperText?.run {
                                        setRightString(this@GroupNoticeActivity.getString(R.string.common_done))
                                        setRightTextColor(resources.getColor(R.color.lighter_gray_text_color))
                                        rightTextView.isEnabled = false
                                        rightTextView.isClickable = false
                                    }
                                    noticeInputEt?.run {
                                        requestFocus()
                                    }
                                } else {
                                    if (canEditNotice)
                                        tvSuperText?.run {
                                            setRightString(this@GroupNoticeActivity.getString(R.string.rc_edit))
                                            setRightTextColor(this@GroupNoticeActivity.resources.getColor(R.color.white))
                                        }
                                    // create_dt is used as epoch milliseconds and formatted in the
                                    // device time zone, so 0 would show as 1970-01-01 in UTC terms
                                    // shifted by the local offset.
                                    gn = this.getLong("create_dt")
                                    userId = this.getString("creator_id")
                                    // userInfo can be null when the manager has no entry for the
                                    // creator; the name then shows blank and the avatar relies on
                                    // the placeholder and error drawables.
                                    val userInfo: UserInfo? = RongUserInfoManager.getInstance().getUserInfo(userId)

                                    val date = Date(gn)
                                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                    val result = simpleDateFormat.format(date)
                                    updateBulletinTv?.run { setText(result) }
                                    tvName?.run { text = if (userInfo != null && !StringUtil.isEmpty(userInfo.name)) userInfo.name else "" }

                                    // The cursor goes to the end, and disabling the input marks
                                    // view mode, which the right-button tap checks before
                                    // switching to editing.
                                    noticeInputEt?.apply {
                                        setText(mLastNotice)
                                        setSelection(length())
                                        isEnabled = false
                                    }
                                    ivImage?.run {
                                        Glide.with(this@GroupNoticeActivity)
                                                .load(userInfo?.portraitUri.toString())
                                                .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_icon_default_member).error(R.drawable.ic_icon_default_member).dontAnimate())
                                                .into(this@run)
                                    }
                                }
                            }
                        } else {
                            // On a non-success code, the author row and divider are hidden, the
                            // input is opened for typing and the done button is disabled.
                            rlUserInfo?.run { visibility = View.GONE }
                            viewLine?.run { visibility = View.GONE }
                            noticeInputEt?.run { isEnabled = true }
                            tvSuperText?.run {
                                rightTextView.isEnabled = false
                                setRightString(this@GroupNoticeActivity.getString(R.string.common_done))
                                setRightTextColor(resources.getColor(R.color.lighter_gray_text_color))
                            }
                        }
                    }
            }

            // Errors are ignored, so the screen keeps its layout-default state.
            override fun error(json: String) {
            }
        })
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Sends {"title","content"} as a JSON string; the only caller passes an empty title.
     */
    private fun publishNotice(title: String?, content: String?) {
        val params = JSONObject()
        try {
            params.put("title", title)
            params.put("content", content)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        RongyunNetworkUtil.publishNotice(mTargetId, params.toString(), object : RestFulResponseCallBack() {
            @Throws(JSONException::class)
            override fun success(json: String) {
                if (!StringUtil.isEmpty(json)) {
                    JSONObject(json).apply {
                        val code: Int = if (has("code")) getInt("code") else -1
                        // Only the success code closes the screen; any other code shows a toast
                        // and keeps the edited text so the user can try again.
                        if (code == ImConstant.CodeState.RIGHT) {
                            ToastUtil.shortShow(resources.getString(R.string.send_group_notice_success))
                            finish()
                        } else {
                            ToastUtil.shortShow(resources.getString(R.string.send_group_notice_failed))
                        }
                    }
                }
            }

            // Transport errors are ignored, with no toast.
            override fun error(json: String) {}
        })
    }

    /**
     * Compares the input with the last fetched notice; the result decides between a no-change
     * toast, a clear confirmation and a post confirmation.
     */
    private fun requestSendNotice() {
        val notice = noticeInputEt?.text.toString()
        // && binds tighter than ||, so this means (non-empty and equal) or (both empty): "a" vs
        // "a" and "" vs null both show the no-change toast, while "" vs "x" goes on to the clear
        // confirmation.
        if (!TextUtils.isEmpty(notice) && notice == mLastNotice || StringUtil.isEmpty(notice) && StringUtil.isEmpty(mLastNotice)) {
            ToastUtil.shortShow(resources.getString(R.string.profile_group_notice_not_changed))
            return
        }
        // Empty input means clearing the notice, so it gets its own confirmation text.
        val message = if (TextUtils.isEmpty(notice)) resources.getString(R.string.profile_group_notice_clear_confirm) else getString(R.string.profile_group_notice_post_confirm)

        QMUIDialog.MessageDialogBuilder(this)
                .setTitle(resources.getString(R.string.hint))
                .setMessage(message)
                .addAction(resources.getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .addAction(resources.getString(R.string.sure)) { dialog, _ ->
                    if (TextUtils.isEmpty(notice))
                        // Clearing uses the delete endpoint instead of publishing empty content.
                        deleteNotice()
                    else
                        publishNotice("", notice)
                    dialog.dismiss()
                }
                .show()
    }

    /**
     * Mirrors publishNotice's response handling: the success code shows a toast and finishes,
     * other codes show only the failure toast.
     */
    private fun deleteNotice() {
        RongyunNetworkUtil.deleteNotice(mTargetId, object : RestFulResponseCallBack() {
            @Throws(JSONException::class)
            override fun success(json: String) {
                if (!StringUtil.isEmpty(json)) {
                    JSONObject(json).apply {
                        val code: Int = if (has("code")) getInt("code") else -1
                        if (code == ImConstant.CodeState.RIGHT) {
                            ToastUtil.shortShow(resources.getString(R.string.clear_group_notice_success))
                            finish()
                        } else {
                            ToastUtil.shortShow(resources.getString(R.string.clear_group_notice_failed))
                        }
                    }
                }
            }

            override fun error(json: String) {}
        })
    }

}
