/*
 * Shows one colleague's profile and manages the friend relationship with them. onCreate binds the
 * views, registers with EventBus and draws the watermark. initData then reads the intent extras
 * and starts one of two detail requests, getUserDetail or getUserDetail2. Each success handler
 * fills the views and then calls requestFriendInfo. That call sets mFriendType and rebinds
 * btnFriendTips, so a click opens the invite, delete or accept dialog. The dialogs call
 * inviteFriend, deleteFriend or passFriendApply, which either update the buttons directly or query
 * friend state again. A ContactCheckEvent of type 2 also repeats the friend query until onDestroy
 * unregisters the activity.
 */
package com.telmero.mcop.activity.contact

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.allen.library.SuperTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telmero.libcommon.dao.IMStaffEntityDao
import com.telmero.libcommon.model.DaoEntity.IMStaffEntity
import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libcommon.utils.DataBaseManager
import com.telmero.libcommon.utils.UserUtils
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.libwidget.watermark.WaterMask
import com.telmero.mcop.R
import com.telmero.mcop.activity.rong.entity.BaseRongEntity
import com.telmero.mcop.activity.rong.entity.CheckFriendListEntity
import com.telmero.mcop.activity.rong.entity.FriendInfoEntity
import com.telmero.mcop.adapter.contact.HonorListAdapter
import com.telmero.mcop.constant.ImConstant
import com.telmero.mcop.constant.UrlConst
import com.telmero.mcop.entity.StaffExtraEntity
import com.telmero.mcop.entity.event.ContactCheckEvent
import com.telmero.mcop.network.core.SystemService
import com.telmero.mcop.network.core.callback.ResultCallback
import com.telmero.mcop.network.restful.RestFulResponseCallBack
import com.telmero.mcop.network.web.entity.ErrorMsg
import com.telmero.mcop.network.web.response.UserDetailResp
import com.telmero.mcop.network.web.response.UserDetailResp2
import com.telmero.mcop.utils.App
import com.telmero.mcop.utils.PhoneCallUtils
import com.telmero.mcop.utils.RongyunNetworkUtil
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.utils.rongyun.RongyunSdkUtil
import com.telmero.mcop.view.dialog.AddFriendDialog
import com.telmero.mcop.view.dialog.CommonTipsDialog
import io.rong.imlib.model.Conversation
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * The friend button moves between three states held in mFriendType: TYPE_NOT_FRIENG, TYPE_FRIEND
 * and TYPE_PASS_FRIEND. Only requestFriendInfo, passFriendApply and deleteFriend change it, and
 * the click listener reads it at click time.
 */
class ContactDetailActivity : AppCompatActivity() {
    /**
     * The local database row for the viewed userId. It is loaded only in getUserDetail's error
     * path and is read afterwards by getMobile.
     */
    private var mStaffEntity: IMStaffEntity? = null
    /**
     * The signed-in user's own local row. It is also loaded only on the error path, and only for
     * its extra field.
     */
    private var mUserEntity: IMStaffEntity? = null
    /**
     * Parsed from mStaffEntity's extra JSON. Its p field supplies mStaffPosition.
     */
    private var mStaffExtraEntity: StaffExtraEntity? = null
    private var mUserExtraEntity: StaffExtraEntity? = null
    /**
     * Integer ranks taken from the p fields of the two extras. They stay 0 when an extra is empty,
     * and getMobile compares them to decide whether to mask the mobile.
     */
    private var mStaffPosition=0
    private var mUserPosition=0
    /**
     * The signed-in user as read from preferences in initData. Its leader and id fields decide
     * which friend and conversation buttons appear.
     */
    var localUser: LocalUserEntity? = null

    @BindView(R.id.iv_user_image)
    @JvmField
    internal var ivUserImage: ImageView? = null

    @BindView(R.id.tv_user_name)
    @JvmField
    internal var tvUserName: TextView? = null

    @BindView(R.id.tv_user_position)
    @JvmField
    internal var tvUserPosition: TextView? = null

    @BindView(R.id.tv_user_position_en)
    @JvmField
    internal var tvUserPositionEn: TextView? = null

    @BindView(R.id.tv_user_org)
    @JvmField
    internal var tvUserOrg: TextView? = null

    @BindView(R.id.tv_user_code)
    @JvmField
    internal var tvUserCode: TextView? = null

    @BindView(R.id.ll_watermark)
    @JvmField
    internal var llWatermark: LinearLayout? = null

    @BindView(R.id.ll_user_info)
    @JvmField
    internal var llUserInfo: LinearLayout? = null

    @BindView(R.id.tv_mobile)
    @JvmField
    internal var tvMobile: TextView? = null

    @BindView(R.id.tv_telephone)
    @JvmField
    internal var tvTelephone: TextView? = null

    @BindView(R.id.tv_call_mobile)
    @JvmField
    internal var tvCallMobile: TextView? = null

    @BindView(R.id.tv_call_telephone)
    @JvmField
    internal var tvCallTelephone: TextView? = null

    @BindView(R.id.tv_copy_mobile)
    @JvmField
    internal var tvCopyMobile: TextView? = null

    @BindView(R.id.tv_copy_telephone)
    @JvmField
    internal var tvCopyTelephone: TextView? = null

    @BindView(R.id.tv_super_text)
    @JvmField
    internal var tvSuperText: SuperTextView? = null

    @BindView(R.id.btn_friend_tips)
    @JvmField
    internal var btnFriendTips: Button? = null

    @BindView(R.id.tv_apply_remark_title)
    @JvmField
    internal var tvApplyRemarkTitle: TextView? = null

    @BindView(R.id.tv_apply_remark_content)
    @JvmField
    internal var tvApplyRemarkContent: TextView? = null

    @BindView(R.id.bt_start_conversation)
    @JvmField
    internal var btStartConversation: Button? = null

    @BindView(R.id.rv_honor_list)
    @JvmField
    internal var rvHonorList: RecyclerView? = null

    /**
     * Target of the WaterMask overlay drawn in onCreate with the signed-in user's name and code.
     */
    @BindView(R.id.v_wartermark)
    @JvmField
    internal var vWartermark: View? = null

    /**
     * This view and tvWartermarkRight show the signed-in user's name and code on two lines.
     * initData fills them.
     */
    @BindView(R.id.tv_wartermark_left)
    @JvmField
    internal var tvWartermarkLeft: TextView? = null

    @BindView(R.id.tv_wartermark_right)
    @JvmField
    internal var tvWartermarkRight: TextView? = null

    @BindView(R.id.frame)
    @JvmField
    internal var frame: FrameLayout? = null

    @BindView(R.id.tv_email)
    @JvmField
    internal var tvEmail: TextView? = null

    @BindView(R.id.tv_copy)
    @JvmField
    internal var tvCopy: TextView? = null

    @BindView(R.id.tv_party)
    @JvmField
    internal var tvParty: TextView? = null

    @BindView(R.id.tv_duties)
    @JvmField
    internal var tvDuties: TextView? = null

    @BindView(R.id.tv_party_position)
    @JvmField
    internal var tvPartyPosition: TextView? = null


    @BindView(R.id.tv_ccyl)
    @JvmField
    internal var tvCcyl: TextView? = null

    @BindView(R.id.tv_ccyl_position)
    @JvmField
    internal var tvCcylPosition: TextView? = null

    @BindView(R.id.ll_party)
    @JvmField
    internal var llParty: LinearLayout? = null

    @BindView(R.id.ll_ccyl)
    @JvmField
    internal var llCcyl: LinearLayout? = null

    @BindView(R.id.ll_party_position)
    @JvmField
    internal var llPartyPosition: LinearLayout? = null

    @BindView(R.id.ll_ccyl_position)
    @JvmField
    internal var llCcylPosition: LinearLayout? = null

    /**
     * Kept from getUserDetail's success so the email and avatar can be read back from the same
     * response.
     */
    private var userDetailResp: UserDetailResp? = null

    private var mHonorAdapter: HonorListAdapter? = null

    /**
     * Backing list that the adapter holds by reference. Callers change it in place and then call
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    private val mHonorListData = ArrayList<String>()

    private var userName: String? = null

    /**
     * Id of the person being viewed, taken from the PARAM extra. The detail, friend and
     * conversation calls all use it.
     */
    private var userId: String? = null

    private var userCode: String? = null

    /**
     * Id of a pending friend request from this person. It comes from the REQUEST_ID extra or from
     * refreshFriendRequest. When non-empty, requestFriendInfo chooses TYPE_PASS_FRIEND.
     */
    private var mRequestId: String? = null

    private var mRequestRemark: String? = null

    /**
     * One of the TYPE_ constants. It starts at 0, which is TYPE_NOT_FRIENG.
     */
    private var mFriendType: Int = 0

    /**
     * True when the viewed person is flagged as a leader or executive by whichever detail response
     * arrived. Together with localUser.leader, it decides whether the conversation button is
     * hidden.
     */
    private var isLeader: Boolean = false

    /**
     * The add and delete dialogs are created once and reused. The pass dialog is rebuilt on each
     * show.
     */
    private var mAddFriendDialog: AddFriendDialog? = null

    private var mPassFriendDialog: CommonTipsDialog? = null

    private var mDeleteFriendDialog: CommonTipsDialog? = null

    /**
     * The toolbar home item closes the screen. The return value still comes from super in every
     * case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_detail)
        ButterKnife.bind(this)
        // Registration is paired with the unregister in onDestroy. Without it, onEvent never
        // receives ContactCheckEvent.
        EventBus.getDefault().register(this)

        //显示水印
        WaterMask.getInstance().setTextSize(14f).show(vWartermark, UserUtils.getLocalUser()?.userName, UserUtils.getLocalUser()?.userCode)
        // initData may start a detail request before initView creates the honor adapter. The
        // callbacks null-check mHonorAdapter, so an early response would only skip the notify.
        initData()
        initView()
    }

    /**
     * Reads the signed-in user from the "local_user" preference, which holds JSON. The string form
     * of an empty LocalUserEntity is the fallback when the key is missing. It then reads the
     * extras and chooses which detail request to make.
     */
    fun initData() {
        localUser = JsonUtils.fromJson(SharedPreferencesUtils.getParam(App.getInstance(), "local_user",
                LocalUserEntity().toString()).toString(), LocalUserEntity::class.java!!)
        if (localUser != null) {
            if (tvWartermarkLeft != null) {
                // trimIndent strips the common indent and the blank first and last lines, leaving
                // "name\ncode".
                tvWartermarkLeft!!.text = """
                ${localUser?.userName}
                ${localUser?.userCode}
                """.trimIndent()
            }
            if (tvWartermarkRight != null) {
                tvWartermarkRight!!.text = """
                ${localUser?.userName}
                ${localUser?.userCode}
                """.trimIndent()
            }
        }
        if (tvSuperText != null) {
            tvSuperText!!.visibility = View.VISIBLE
        }
        if (tvSuperText != null) {
            // The SuperTextView's left icon acts as a back button and finishes just as the home
            // item does.
            tvSuperText!!.leftIconIV?.setOnClickListener { finish() }
        }

        // Callers pass the person as an id under PARAM, as a code under "userCode", or both. They
        // may also pass a pending request id and its remark.
        userId = intent.getStringExtra(PARAM)
        userCode = intent.getStringExtra("userCode")
        mRequestId = intent.getStringExtra(REQUEST_ID)
        mRequestRemark = intent.getStringExtra(REQUEST_REMARK)

        // The remark views show only when a remark came with the intent. requestFriendInfo applies
        // the same rule again after refreshFriendRequest may have replaced the remark.
        if (tvApplyRemarkTitle != null) {
            tvApplyRemarkTitle!!.visibility = if (TextUtils.isEmpty(mRequestRemark)) View.GONE else View.VISIBLE
        }
        if (tvApplyRemarkContent != null) {
            tvApplyRemarkContent!!.visibility = if (TextUtils.isEmpty(mRequestRemark)) View.GONE else View.VISIBLE
        }
        if (tvApplyRemarkContent != null) {
            tvApplyRemarkContent!!.text = mRequestRemark
        }
        // getUserDetail runs when a user code is present, or when the id passes
        // StringUtil.isNumber. getUserDetail2 runs when there is no code and a non-empty id fails
        // that check. With neither code nor id, no request is made and the screen stays empty. For
        // example, code "A1" with any id goes to getUserDetail, and no code with id "abc" goes to
        // getUserDetail2, assuming isNumber rejects it.
        if (TextUtils.isEmpty(userCode ) && (TextUtils.isEmpty ( userId) || !StringUtil.isNumber ( userId))) {
            if(!TextUtils.isEmpty(userId)){
                getUserDetail2()
            }
        } else {
            getUserDetail()
        }
    }

    /**
     * Connects the shared honor list to a vertical RecyclerView. The list starts empty and the
     * detail callbacks fill it later.
     */
    private fun initView() {
        mHonorAdapter = HonorListAdapter(R.layout.item_honor_list, mHonorListData)
        if (rvHonorList != null) {
            rvHonorList!!.adapter = mHonorAdapter
        }
        if (rvHonorList != null) {
            rvHonorList!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        }
    }

    private fun getPartyPositions(partyPositions: List<UserDetailResp.PartPosition>): String {
        val sb = StringBuilder()
        var i = 0
        while (i <= partyPositions.size - 1) {
            if (i < partyPositions.size - 1) {
                sb.append(if (TextUtils.isEmpty(partyPositions[i].partyPosition)) getString(R.string.contact_party_member) else partyPositions[i].partyPosition)
                        .append("/")
            } else {
                sb.append(if (TextUtils.isEmpty(partyPositions[i].partyPosition)) getString(R.string.contact_party_member) else partyPositions[i].partyPosition)
            }
            ++i
        }
        return sb.toString()
    }

    /**
     * Requests the profile by both id and code. On success every section is filled from
     * UserDetailResp and the friend state is then queried. On error the screen falls back to the
     * local staff table, and in that case no friend query is made.
     */
    fun getUserDetail() {
        SystemService.getInstance().getUserDetail(userId, userCode, object : ResultCallback<UserDetailResp>() {
            override fun onSuccess(resp: UserDetailResp?) {
                // A null response leaves the views untouched and skips requestFriendInfo.
                if (resp != null) {
                    // The party and youth-league rows each hide when their text is empty, so a
                    // person with no such data shows no blank rows.
                    if (llPartyPosition != null) {
                        llPartyPosition!!.visibility = if (TextUtils.isEmpty(resp.partPosition)) View.GONE else View.VISIBLE
                    }
                    if (llParty != null) {
                        llParty!!.visibility = if (TextUtils.isEmpty(resp.partyOrgName)) View.GONE else View.VISIBLE
                    }
                    if (tvParty != null) {
                        tvParty!!.text = resp.partyOrgName
                    }
                    if (tvPartyPosition != null) {
                        tvPartyPosition!!.text = resp.partPosition
                    }
                    if (llCcylPosition != null) {
                        llCcylPosition!!.visibility = if (TextUtils.isEmpty(resp.ccylPosition)) View.GONE else View.VISIBLE
                    }
                    if (llCcyl != null) {
                        llCcyl!!.visibility = if (TextUtils.isEmpty(resp.ccylOrgName)) View.GONE else View.VISIBLE
                    }
                    if (tvCcylPosition != null) {
                        tvCcylPosition!!.text = resp.ccylPosition
                    }
                    if (tvCcyl != null) {
                        tvCcyl!!.text = resp.ccylOrgName
                    }
                    userDetailResp = resp
                    // The server marks leaders with leader == 1. Any other value, including null,
                    // counts as not a leader.
                    isLeader = resp.leader == 1
                    if (tvUserName != null) {
                        tvUserName!!.text = resp.userName
                    }
                    userName = resp.userName
                    if (tvUserPosition != null) {
                        tvUserPosition!!.text = resp.position
                    }
                    if (tvUserPosition != null) {
                        // lineCount is only meaningful after layout, so the check is posted to run
                        // once the view has been measured. If the position wraps onto more than
                        // one line, the same text moves to tvUserPositionEn and the original view
                        // is hidden.
                        tvUserPosition!!.post {
                            if (tvUserPosition!!.lineCount > 1) {
                                if (tvUserPosition != null) {
                                    tvUserPosition!!.visibility = View.GONE
                                }
                                if (tvUserPositionEn != null) {
                                    tvUserPositionEn!!.visibility = View.VISIBLE
                                }
                                if (tvUserPositionEn != null) {
                                    tvUserPositionEn!!.text = resp.position
                                }
                            } else {
                                if (tvUserPosition != null) {
                                    tvUserPosition!!.visibility = View.VISIBLE
                                }
                                if (tvUserPositionEn != null) {
                                    tvUserPositionEn!!.visibility = View.GONE
                                }
                            }
                        }
                    }
                    if (tvUserOrg != null) {
                        tvUserOrg!!.text = resp.orgName
                    }
                    if (tvUserCode != null) {
                        tvUserCode!!.text = resp.userCode
                    }
                    // Clearing first means a repeated success replaces the honors instead of
                    // appending duplicates.
                    mHonorListData.clear()
                    if (resp.honor != null) {
                        mHonorListData.addAll(resp.honor!!)
                    }
                    if (rvHonorList != null) {
                        // An empty honor list hides the RecyclerView entirely.
                        rvHonorList!!.visibility = if (mHonorListData.size > 0) View.VISIBLE else View.GONE
                    }
                    if (mHonorAdapter != null) {
                        mHonorAdapter!!.notifyDataSetChanged()
                    }
                    // A mobile of null, "" or "0" counts as absent, and the call and copy actions
                    // are hidden. A value containing "*" is shown but treated as masked. For
                    // example, "123****890" appears as text, but its call and copy actions stay
                    // hidden because the digits are incomplete.
                    if (resp.mobilePhone != null && resp.mobilePhone != "" && resp.mobilePhone != "0") {
                        if (tvMobile != null) {
                            tvMobile!!.text = resp.mobilePhone
                        }
                        if (resp.mobilePhone!!.contains("*")) {
                            if (tvCallMobile != null) {
                                tvCallMobile!!.visibility = View.GONE
                            }
                            if (tvCopyMobile != null) {
                                tvCopyMobile!!.visibility = View.GONE
                            }
                        } else {
                            if (tvCallMobile != null) {
                                tvCallMobile!!.visibility = View.VISIBLE
                            }
                            if (tvCopyMobile != null) {
                                tvCopyMobile!!.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        if (tvCallMobile != null) {
                            tvCallMobile!!.visibility = View.GONE
                        }
                        if (tvCopyMobile != null) {
                            tvCopyMobile!!.visibility = View.GONE
                        }
                    }
                    // The telephone follows the same absent rules as the mobile but has no masking
                    // check. Any other value gets call and copy actions.
                    if (resp.telephone != null && resp.telephone != "" && resp.telephone != "0") {
                        if (tvTelephone != null) {
                            tvTelephone!!.text = resp.telephone
                        }
                        if (tvCallTelephone != null) {
                            tvCallTelephone!!.visibility = View.VISIBLE
                        }
                        if (tvCopyTelephone != null) {
                            tvCopyTelephone!!.visibility = View.VISIBLE
                        }
                    } else {
                        if (tvCallTelephone != null) {
                            tvCallTelephone!!.visibility = View.GONE
                        }
                        if (tvCopyTelephone != null) {
                            tvCopyTelephone!!.visibility = View.GONE
                        }
                    }
                    // The copy action appears only with an email. The text is set again from resp
                    // a few steps below.
                    if (!StringUtil.isEmpty(resp.email)) {
                        if (tvCopy != null) {
                            tvCopy!!.visibility = View.VISIBLE
                        }
                        if (tvEmail != null) {
                            tvEmail!!.text = userDetailResp?.email
                        }
                    } else {
                        if (tvCopy != null) {
                            tvCopy!!.visibility = View.GONE
                        }
                    }
                    // Glide refuses to start a load for a destroyed activity, so the avatar is
                    // loaded only while the screen is alive and an avatar path exists.
                    if (ivUserImage != null && !isFinishing && !isDestroyed && userDetailResp?.avatar != null) {
                        Glide.with(this@ContactDetailActivity).load(UrlConst.getWholeImageUrl2(userDetailResp!!.avatar!!)).into(ivUserImage!!)
                    }
                    if (tvEmail != null) {
                        tvEmail?.text = resp.email
                    }
                    if (tvDuties != null) {
                        tvDuties?.text = resp.duties
                    }
                    // Friend state is fetched only after the profile has been shown, so isLeader
                    // is already set when requestFriendInfo decides which buttons to show.
                    requestFriendInfo(userId)
                }
            }

            override fun onPre(call: Call) {

            }

            // After the toast, the error path rebuilds the profile from the local database.
            // Without an id there is nothing to look up, so it returns.
            override fun onError(errorMsg: ErrorMsg) {
                ToastUtil.shortShow(errorMsg.message)
                if(TextUtils.isEmpty(userId)){
                    return
                }
                // unique() yields null when no row matches. The later ?. calls and the let block
                // then skip all display.
                mStaffEntity=DataBaseManager.mDaoSession.getIMStaffEntityDao().queryBuilder()
                        .where(IMStaffEntityDao.Properties.Id.eq(userId)).unique()
                // The signed-in user's own row is needed only for its rank, which getMobile
                // compares against the viewed person's rank.
                mUserEntity=DataBaseManager.mDaoSession.getIMStaffEntityDao().queryBuilder().where(IMStaffEntityDao.Properties.Id.eq(UserUtils.mlocalUser?.id)).unique()
                if(!TextUtils.isEmpty(mStaffEntity?.extra)){
                    mStaffExtraEntity= JsonUtils.fromJson(mStaffEntity?.extra,StaffExtraEntity::class.java)
                    // The rank comes from the extra's p field as an integer. When the extra is
                    // empty, both ranks keep their previous values, which start at 0.
                    mStaffPosition= StringUtil.getIntFromString(mStaffExtraEntity?.p)
                }
                if(!TextUtils.isEmpty(mUserEntity?.extra)){
                    mUserExtraEntity=JsonUtils.fromJson(mUserEntity?.extra,StaffExtraEntity::class.java)
                    mUserPosition= StringUtil.getIntFromString(mUserExtraEntity?.p)
                }
                // Runs only when a local row exists. It fills the basic fields and the avatar,
                // with the default head as placeholder and error image.
                mStaffEntity?.let {
                    tvUserName?.text=it.name
                    userName = it.name
                    tvUserPosition?.text = it.duty_name
                    tvUserOrg?.text = it.depart_name
                    tvUserCode?.text = it.staff_no
                    // The mobile goes through getMobile, so it may be shown masked.
                    tvMobile?.text = getMobile()
                    tvTelephone?.text = it.tel
                    tvEmail?.text = it.email
                    if (ivUserImage != null && !isFinishing && !isDestroyed) {
                        Glide.with(this@ContactDetailActivity).load(UrlConst.getWholeImageUrl2(mStaffEntity!!.portrait_url))
                                .apply(RequestOptions()
                                        .placeholder(R.mipmap.default_head)
                                        .error(R.mipmap.default_head)
                                        .dontAnimate()
                                        .fitCenter()).into(ivUserImage!!)
                    }
                }
            }
        })
    }
    /**
     * Masks the viewed person's mobile when they are an executive, their rank is higher than the
     * signed-in user's, and the number is longer than 3 characters. For example, with mobile
     * "1234567890", is_executive 1, mStaffPosition 5 and mUserPosition 3, the result is
     * "123********". In every other case it returns the stored mobile unchanged, or null when
     * there is no row.
     */
    private fun getMobile():String?{
        if(mStaffEntity!=null&& !TextUtils.isEmpty(mStaffEntity?.mobile)&&mStaffEntity!!.mobile.length>3&&mStaffEntity!!.is_executive==1&&mStaffPosition>mUserPosition){

            return mStaffEntity!!.mobile.substring(0,3)+"********"
        }
        return mStaffEntity?.mobile
    }
    private fun getEmail():String?{
        if(mStaffEntity!=null&& !TextUtils.isEmpty(mStaffEntity?.email)&&mStaffEntity!!.email.length>3&&mStaffExtraEntity?.p?.startsWith("G8") == true&&mStaffEntity!!.email.contains("@")){
            return mStaffEntity!!.email.substring(0,1)+"*****"+mStaffEntity!!.email.substring(mStaffEntity!!.email.indexOf("@",0,false),mStaffEntity!!.email.length)
        }
        return mStaffEntity?.email
    }
    /**
     * Requests the profile by id alone and parses the JSON into UserDetailResp2. The views change
     * only when the code equals ImConstant.CodeState.RIGHT and a result is present. Otherwise
     * nothing is shown and the friend query is not made.
     */
    private fun getUserDetail2() {
        SystemService.getInstance().getUserDetail2(userId, object : RestFulResponseCallBack() {
            override fun success(json: String) {
                val resp = JsonUtils.fromJson(json, UserDetailResp2::class.java)
                if (resp.getCode() == ImConstant.CodeState.RIGHT && resp.getResult() != null) {
                    val result = resp.getResult()
                    // The executive flag stands in for leader here, with the same value of 1
                    // meaning true.
                    isLeader = result.is_executive == 1
                    if (tvUserName != null) {
                        tvUserName!!.text = result.name
                    }
                    userName = result.name
                    if (tvUserPosition != null) {
                        tvUserPosition!!.text = result.duty_name
                    }
                    if (tvUserOrg != null) {
                        // The organisation line is the first org's path joined by getOrgs. It
                        // becomes null when that path is missing.
                        tvUserOrg!!.text = getOrgs(result.orgs_info)
                    }
                    if (tvUserCode != null) {
                        tvUserCode!!.text = "jj"
                    }
                    // The mobile rules match getUserDetail. A null or empty value, or "0", hides
                    // the actions, and a value containing "*" is shown without call or copy.
                    if (!TextUtils.isEmpty(result.mobile) && result.mobile != "0") {
                        if (tvMobile != null) {
                            tvMobile!!.text = result.mobile
                        }
                        if (result.mobile!!.contains("*")) {
                            if (tvCallMobile != null) {
                                tvCallMobile!!.visibility = View.GONE
                            }
                            if (tvCopyMobile != null) {
                                tvCopyMobile!!.visibility = View.GONE
                            }
                        } else {
                            if (tvCallMobile != null) {
                                tvCallMobile!!.visibility = View.VISIBLE
                            }
                            if (tvCopyMobile != null) {
                                tvCopyMobile!!.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        if (tvCallMobile != null) {
                            tvCallMobile!!.visibility = View.GONE
                        }
                        if (tvCopyMobile != null) {
                            tvCopyMobile!!.visibility = View.GONE
                        }
                    }
                    if (!TextUtils.isEmpty(result.tel) && result.tel != "0") {
                        if (tvTelephone != null) {
                            tvTelephone!!.text = result.tel
                        }

                        if (tvCallTelephone != null) {
                            tvCallTelephone!!.visibility = View.VISIBLE
                        }
                        if (tvCopyTelephone != null) {
                            tvCopyTelephone!!.visibility = View.VISIBLE
                        }
                    } else {
                        if (tvCallTelephone != null) {
                            tvCallTelephone!!.visibility = View.GONE
                        }
                        if (tvCopyTelephone != null) {
                            tvCopyTelephone!!.visibility = View.GONE
                        }
                    }
                    if (!StringUtil.isEmpty(result.email)) {
                        if (tvCopy != null) {
                            tvCopy!!.visibility = View.VISIBLE
                        }
                        if (tvEmail != null) {
                            tvEmail!!.text = resp.getResult()!!.email
                        }
                    } else {
                        if (tvCopy != null) {
                            tvCopy!!.visibility = View.GONE
                        }
                    }
                    // Honors are appended to whatever mHonorListData already holds.
                    if (result.honor != null) {
                        mHonorListData.addAll(result.honor!!)
                    }
                    if (rvHonorList != null) {
                        rvHonorList!!.visibility = if (mHonorListData.size > 0) View.VISIBLE else View.GONE
                    }
                    if (mHonorAdapter != null) {
                        mHonorAdapter?.notifyDataSetChanged()
                    }
                    // The same live-activity check as above protects the Glide load. A missing
                    // portrait falls back to default_head through the error image.
                    if (ivUserImage != null && !isFinishing && !isDestroyed) {
                        Glide.with(this@ContactDetailActivity).load(UrlConst.getWholeImageUrl2(result.portrait_url))
                                .apply(RequestOptions()
                                        .placeholder(R.mipmap.default_head)
                                        .error(R.mipmap.default_head)
                                        .dontAnimate()
                                        .fitCenter()).into(ivUserImage!!)
                    }
                    if (tvEmail != null) {
                        tvEmail?.text = result.email
                    }
                    if (tvDuties != null) {
                        tvDuties?.text = result.duty_name
                    }
                    // As in getUserDetail, friend state is queried only after a usable result has
                    // been displayed.
                    requestFriendInfo(userId)
                }
            }

            override fun error(json: String) {
            }
        })
    }

    /**
     * Builds a breadcrumb from the first organisation's path. For example, path names A, B, C
     * become "A/B/C". A null list, an empty list or an empty first path returns null. Any
     * organisations after the first are ignored.
     */
    private fun getOrgs(orgsInfo: List<UserDetailResp2.ResultDTO.OrgsInfoDTO>?): String? {
        orgsInfo?.let {
            // When orgsInfo is non-null, let returns Unit, so the elvis return fires only for a
            // null list. After this point the compiler treats orgsInfo as non-null.
            if(orgsInfo.size==0|| orgsInfo[0].path.size==0) {
                return null
            }
        }?: return null
        val sb = StringBuilder()
        for (i in 0..orgsInfo[0].path.size-1) {
            sb.append(orgsInfo[0].path[i].name)
            // The separator is skipped after the last element so the string does not end with "/".
            if (i!=orgsInfo[0].path.size-1)
                sb.append("/")
       }
        return sb.toString()
    }



    /**
     * ButterKnife routes clicks from the listed ids here. The call and copy actions use the text
     * currently shown in each view, so they act on whatever value the detail callbacks displayed.
     */
    @OnClick(R.id.tv_call_mobile, R.id.tv_call_telephone, R.id.tv_copy, R.id.tv_copy_mobile, R.id.tv_copy_telephone, R.id.btn_friend_tips, R.id.bt_start_conversation, 2131297757)
    fun onViewClicked(view: View) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        when (view.id) {
            // This route only applies until requestFriendInfo succeeds. That method calls
            // setOnClickListener on btnFriendTips, which replaces this binding, and from then on
            // clicks go through mFriendType to a dialog.
            R.id.btn_friend_tips -> inviteFriend()
            // A private conversation needs an id, so the tap does nothing without one.
            R.id.bt_start_conversation -> if (userId != null) {
                RongyunSdkUtil.toConversationActivity(this, userId!!, userName, Conversation.ConversationType.PRIVATE)
            }
            R.id.tv_call_mobile -> PhoneCallUtils.callPhone(this, tvMobile?.text.toString())
            R.id.tv_call_telephone -> PhoneCallUtils.callPhone(this, tvTelephone?.text.toString())

            R.id.tv_copy -> {
                // Assigning ClipboardManager.text puts plain text on the clipboard, replacing any
                // previous clip.
                clipboard.text = tvEmail?.text.toString()
                ToastUtil.shortShow(resources.getString(R.string.copy_success))
            }

            R.id.tv_copy_mobile -> {
                clipboard.text = tvMobile?.text.toString()
                ToastUtil.shortShow(resources.getString(R.string.copy_success))
            }

            R.id.tv_copy_telephone -> {
                clipboard.text = tvTelephone?.text.toString()
                ToastUtil.shortShow(resources.getString(R.string.copy_success))
            }
            else -> {
            }
        }
    }

    /**
     * 邀请加好友
     */
    private fun inviteFriend() {
        RongyunNetworkUtil.inviteFriend(userId, if (mAddFriendDialog != null) mAddFriendDialog!!.getRemarkContent() else "", object : RestFulResponseCallBack() {
            override fun success(json: String) {
                val jb = JSONObject(json)
                if (jb.has("code")) {
                    if (jb.getInt("code") == ImConstant.CodeState.RIGHT) {
                        requestFriendInfo(userId)
                        ToastUtil.shortShow(getString(R.string.send_success))
                    } else {
                        ToastUtil.shortShow(getString(R.string.send_fail))
                    }
                }
            }

            override fun error(json: String) {
                ToastUtil.shortShow(json)
            }
        })
    }

    /**
     * 同意通过好友请求
     */
    private fun passFriendApply() {
        RongyunNetworkUtil.passFriendApply(mRequestId, object : RestFulResponseCallBack() {
            override fun success(json: String) {
                // An unparseable response ends the callback silently.
                val resp = JsonUtils.fromJson<BaseRongEntity>(json, BaseRongEntity::class.java) ?: return
                // Any code other than RIGHT, including a missing one, counts as failure, and the
                // server's msg is shown.
                if (resp.code == null || resp.code != ImConstant.CodeState.RIGHT) {
                    //同意添加好友失败
                    ToastUtil.shortShow(resp.msg)
                } else {
                    //同意添加好友成功
                    mFriendType = TYPE_FRIEND
                    if (btnFriendTips != null) {
                        btnFriendTips!!.setText(R.string.delete_friend)
                    }
                    if (btStartConversation != null) {
                        btStartConversation!!.visibility = View.VISIBLE
                    }
                    if (userId != null) {
                        RongyunSdkUtil.toConversationActivity(this@ContactDetailActivity, userId!!, userName, getString(R.string.friend_pass_message), Conversation.ConversationType.PRIVATE)
                    }
                }
            }

            override fun error(json: String) {
                ToastUtil.shortShow(json)
            }
        })
    }

    /**
     * 删除好友
     */
    private fun deleteFriend() {
        RongyunNetworkUtil.deleteFriend(userId, object : RestFulResponseCallBack() {
            override fun success(json: String) {
                val resp = JsonUtils.fromJson<BaseRongEntity>(json, BaseRongEntity::class.java) ?: return
                if (resp.code == null || resp.code != ImConstant.CodeState.RIGHT) {
                    ToastUtil.shortShow(resp.msg)
                } else {
                    mFriendType = TYPE_NOT_FRIENG
                    if (btnFriendTips != null) {
                        btnFriendTips!!.setText(R.string.add_friend_tips)
                    }
                    // The condition reduces to "the signed-in user is not a leader and the viewed
                    // person is". For example, with localUser.leader 0 and isLeader true, the
                    // conversation button hides. With localUser.leader 1, the else branch shows
                    // it. In both branches the friend button hides only when viewing one's own
                    // profile.
                    if (localUser?.leader != 1 && (localUser?.leader == 1 || isLeader)) {
                        if (btStartConversation != null) {
                            btStartConversation!!.visibility = View.GONE
                        }
                        if (localUser?.id != userId) {
                            if (btnFriendTips != null) {
                                btnFriendTips!!.visibility = View.VISIBLE
                            }
                        } else {
                            if (btnFriendTips != null) {
                                btnFriendTips!!.visibility = View.GONE
                            }
                        }
                    } else {
                        if (btStartConversation != null) {
                            btStartConversation!!.visibility = View.VISIBLE
                        }
                        if (localUser?.id != userId) {
                            if (btnFriendTips != null) {
                                btnFriendTips!!.visibility = View.VISIBLE
                            }
                        } else {
                            if (btnFriendTips != null) {
                                btnFriendTips!!.visibility = View.GONE
                            }
                        }
                    }
                }
            }

            override fun error(json: String) {
                ToastUtil.shortShow(json)
            }
        })
    }

    /**
     * 是否是好友 UI 处理
     *
     * @param friendId
     */
    private fun requestFriendInfo(friendId: String?) {
        RongyunNetworkUtil.requestFriendInfo(friendId, object : RestFulResponseCallBack() {
            override fun success(json: String) {
                val resp = JsonUtils.fromJson<FriendInfoEntity>(json, FriendInfoEntity::class.java) ?: return
                if (resp.code == null || resp.code != ImConstant.CodeState.RIGHT) {
                    //账号不是好友状态
                    if (mFriendType != TYPE_FRIEND) {
                        // Unless the state is already TYPE_FRIEND, any request id from the intent
                        // is discarded. The id is then taken from the cached request list, so only
                        // a request still in APPLY state survives.
                        mRequestId = null
                        refreshFriendRequest()
                    }
                    if (tvApplyRemarkTitle != null) {
                        tvApplyRemarkTitle!!.visibility = if (TextUtils.isEmpty(mRequestRemark)) View.GONE else View.VISIBLE
                    }
                    if (tvApplyRemarkContent != null) {
                        tvApplyRemarkContent!!.visibility = if (TextUtils.isEmpty(mRequestRemark)) View.GONE else View.VISIBLE
                    }
                    if (tvApplyRemarkContent != null) {
                        tvApplyRemarkContent!!.text = mRequestRemark
                    }
                    // For example, if the cache holds an APPLY entry with uid equal to userId and
                    // requestId "r1", mRequestId becomes "r1". The type is then TYPE_PASS_FRIEND
                    // and the button reads pass_friend.
                    mFriendType = if (TextUtils.isEmpty(mRequestId)) TYPE_NOT_FRIENG else TYPE_PASS_FRIEND
                    if (btnFriendTips != null) {
                        btnFriendTips!!.setText(if (!TextUtils.isEmpty(mRequestId)) R.string.pass_friend else R.string.add_friend_tips)
                    }
                    // Same rule as in deleteFriend: the conversation button hides only when the
                    // signed-in user is not a leader and the viewed person is. The friend button
                    // hides when friendId is the signed-in user.
                    if (localUser?.leader != 1 && (localUser?.leader == 1 || isLeader)) {
                        if (btStartConversation != null) {
                            btStartConversation!!.visibility = View.GONE
                        }
                        if (localUser?.id != friendId) {
                            if (btnFriendTips != null) {
                                btnFriendTips!!.visibility = View.VISIBLE
                            }
                        } else {
                            if (btnFriendTips != null) {
                                btnFriendTips!!.visibility = View.GONE
                            }
                        }
                    } else {
                        if (btStartConversation != null) {
                            btStartConversation!!.visibility = View.VISIBLE
                        }
                        if (localUser?.id != friendId) {
                            if (btnFriendTips != null) {
                                btnFriendTips!!.visibility = View.VISIBLE
                            }
                        } else {
                            if (btnFriendTips != null) {
                                btnFriendTips!!.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    // 账号是好友状态
                    val result = resp.result

                    // Only an explicit true counts as mutual. Both null and false fall into the
                    // one-way branch below.
                    if (result != null && result.is_both_friend == true) {
                        // 是双向好友的情况
                        if (btnFriendTips != null) {
                            btnFriendTips?.setText(R.string.delete_friend)
                        }
                        if (btStartConversation != null) {
                            btStartConversation!!.visibility = View.VISIBLE
                        }
                        if (btnFriendTips != null) {
                            btnFriendTips?.visibility = View.VISIBLE
                        }
                        mFriendType = TYPE_FRIEND
                    } else {
                        //非双向好友
                        if (mFriendType != TYPE_FRIEND) {
                            mRequestId = null
                            refreshFriendRequest()
                        }
                        if (tvApplyRemarkTitle != null) {
                            tvApplyRemarkTitle?.visibility = if (TextUtils.isEmpty(mRequestRemark)) View.GONE else View.VISIBLE
                        }
                        if (tvApplyRemarkContent != null) {
                            tvApplyRemarkContent?.visibility = if (TextUtils.isEmpty(mRequestRemark)) View.GONE else View.VISIBLE
                        }
                        if (tvApplyRemarkContent != null) {
                            tvApplyRemarkContent?.text = mRequestRemark
                        }
                        mFriendType = if (TextUtils.isEmpty(mRequestId)) TYPE_NOT_FRIENG else TYPE_PASS_FRIEND
                        if (btnFriendTips != null) {
                            btnFriendTips?.setText(if (!TextUtils.isEmpty(mRequestId)) R.string.pass_friend else R.string.add_friend_tips)
                        }
                        if (localUser?.leader != 1 && (localUser?.leader == 1 || isLeader)) {
                            if (btStartConversation != null) {
                                btStartConversation?.visibility = View.GONE
                            }
                            if (localUser?.id != friendId) {
                                if (btnFriendTips != null) {
                                    btnFriendTips?.visibility = View.VISIBLE
                                }
                            } else {
                                if (btnFriendTips != null) {
                                    btnFriendTips?.visibility = View.GONE
                                }
                            }
                        } else {
                            if (btStartConversation != null) {
                                btStartConversation?.visibility = View.VISIBLE
                            }
                            if (localUser?.id != friendId) {
                                if (btnFriendTips != null) {
                                    btnFriendTips?.visibility = View.VISIBLE
                                }
                            } else {
                                if (btnFriendTips != null) {
                                    btnFriendTips?.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
                // The listener reads mFriendType when it is clicked, not when it is bound, so
                // later state changes from passFriendApply or deleteFriend take effect without
                // rebinding. It also replaces the ButterKnife binding on this button.
                if (btnFriendTips != null) {
                    btnFriendTips?.setOnClickListener {
                        when (mFriendType) {
                            TYPE_NOT_FRIENG -> showInviteFriendDialog()
                            TYPE_FRIEND -> showDeleteFriendDialog()
                            TYPE_PASS_FRIEND -> showPassFriendDialog()
                        }
                    }
                }
            }

            override fun error(json: String) {
                ToastUtil.shortShow(json)
            }
        })
    }

    /**
     * Looks for a pending request from userId in the friend-request list cached under the
     * "checkFriendList" preference. Only entries whose state equals
     * ImConstant.CheckFriendState.APPLY count. If several match, the last one wins for both id and
     * remark. If none match, mRequestId and mRequestRemark keep their current values.
     */
    private fun refreshFriendRequest() {
        var checkFriendData: CheckFriendListEntity? = null
        val STATE_CACHE_CHECKFRIEND_LIST = SharedPreferencesUtils.getParam("checkFriendList", "") as String
        checkFriendData = JsonUtils.fromJson(STATE_CACHE_CHECKFRIEND_LIST, CheckFriendListEntity::class.java)
        if (checkFriendData?.result != null && checkFriendData.result!!.data != null && checkFriendData.result!!.data!!.size > 0) {
            for (i in 0..checkFriendData.result!!.data!!.size - 1) {
                if (checkFriendData.result!!.data!![i]!!.state != null && checkFriendData.result!!.data!![i]!!.state == ImConstant.CheckFriendState.APPLY) {
                    if (checkFriendData.result!!.data!![i]!!.uid == userId) {
                        mRequestId = checkFriendData.result!!.data!![i]!!.requestId
                        mRequestRemark = checkFriendData.result!!.data!![i]!!.content
                    }
                }
            }
        }
    }

    /**
     * Reuses one AddFriendDialog. Its default remark is the add_friend_remark format filled with
     * the signed-in user's name. On confirm, inviteFriend runs before dismiss, so getRemarkContent
     * still reads the text the user typed.
     */
    private fun showInviteFriendDialog() {
        if (mAddFriendDialog == null) {
            mAddFriendDialog = AddFriendDialog()
        }
        val bundle = Bundle()
        // A null userName formats into the string as "null".
        bundle.putString(AddFriendDialog.getDEFAULT_REMARK(), String.format(getString(R.string.add_friend_remark), localUser?.userName))
        mAddFriendDialog!!.setArguments(bundle)
        mAddFriendDialog!!.setOnclickListener(object : AddFriendDialog.OnAgreementClickListener {
            override fun onClick() {
                inviteFriend()
                if (mAddFriendDialog != null) {
                    mAddFriendDialog!!.dismiss()
                }
            }
        })
        mAddFriendDialog?.setCancelable(true)
        mAddFriendDialog?.show(supportFragmentManager, "")
    }

    /**
     * The delete confirmation is built once. Its listener is set again on every show, and
     * confirming runs deleteFriend and then closes the dialog.
     */
    fun showDeleteFriendDialog() {
        if (mDeleteFriendDialog == null) {
            mDeleteFriendDialog = CommonTipsDialog.builder()
                    .setContent(getString(R.string.delete_friend_tips))
                    .setCancel(true)
                    .build()
        }
        mDeleteFriendDialog?.setOnCommonClickListener(object : CommonTipsDialog.OnCommonClickListener {
            override fun onClick(v: View?) {
                deleteFriend()
                if (mDeleteFriendDialog != null) mDeleteFriendDialog!!.dismiss()
            }
        })
        mDeleteFriendDialog?.show(supportFragmentManager, "")
    }

    /**
     * Rebuilt on every show because the message embeds userName, which may change after a detail
     * response arrives.
     */
    fun showPassFriendDialog() {
        mPassFriendDialog = CommonTipsDialog.builder()
                .setContent(String.format(getString(R.string.pass_friend_tips), userName))
                .setCancel(true)
                .build()
        mPassFriendDialog?.setOnCommonClickListener(object : CommonTipsDialog.OnCommonClickListener {
            override fun onClick(v: View?) {
                passFriendApply()
                if (mPassFriendDialog != null) mPassFriendDialog!!.dismiss()
            }
        })
        mPassFriendDialog?.show(supportFragmentManager, "")
    }

    /**
     * EventBus delivers ContactCheckEvent here. Only type 2 triggers a fresh friend query, and
     * every other type is ignored.
     */
    @Subscribe
    fun onEvent(messageEvent: ContactCheckEvent) {
        if (messageEvent.type == 2)
        // 有效申请人员发生变化
            requestFriendInfo(userId)
    }

    /**
     * Unregisters before super so that no event reaches a destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * REQUEST_ID, REQUEST_REMARK and PARAM are the intent extra keys callers use to open this
     * screen. The TYPE_ values are the states stored in mFriendType.
     */
    companion object {
        const val REQUEST_ID = "requestId"
        const val REQUEST_REMARK = "requestRemark"
        const val PARAM = "param"
        private const val TYPE_NOT_FRIENG = 0
        private const val TYPE_FRIEND = 1
        private const val TYPE_PASS_FRIEND = 2
    }
}
