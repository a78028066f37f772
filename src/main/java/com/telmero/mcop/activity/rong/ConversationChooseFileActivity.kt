/*
 * Hosts a two-tab file picker for a chat conversation, with a chat files tab and a phone files tab
 * in a ViewPager linked to a TabLayout. init first runs initData, which loads the saved local user
 * and reads the target id and conversation type from the intent. It then runs initView, which
 * builds the tabs. initTabLayout reads the fields that initData sets, so this order must be kept.
 * Both fragments get one shared Bundle holding the target id and the conversation type's integer
 * value. The back view closes the screen.
 */
package com.telmero.mcop.activity.rong

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.allen.library.SuperTextView
import com.google.android.material.tabs.TabLayout
import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.R
import com.telmero.mcop.activity.BaseActivity
import com.telmero.mcop.adapter.viewpager.ViewPagerAdapter
import com.telmero.mcop.fragment.contact.file_select.ChatFilesFragment
import com.telmero.mcop.fragment.contact.file_select.MobileFilesFragment
import com.telmero.mcop.utils.StringUtil
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import io.rong.imlib.model.Conversation.ConversationType
import java.util.Locale

class ConversationChooseFileActivity : BaseActivity(), View.OnClickListener {
    private var vBack: View? = null
    var tlFileNavigation: TabLayout? = null
    private var mViewPager: ViewPager? = null
    private var mFragments: MutableList<Fragment>? = null
    private var mTitles: MutableList<String>? = null//tab名的列表
    private var mTabAdapter: ViewPagerAdapter? = null

    /**
     * Read from the "target_id" extra, not from the TARGET_ID key below, and stays null if that
     * extra is absent.
     */
    private var mTargetId: String? = null
    /**
     * Stays null unless the "ConversationType" extra is given; initTabLayout dereferences it with
     * !!, so launching without that extra throws.
     */
    var conversationType: ConversationType? = null
    private var localUser: LocalUserEntity? = null
    var dialog: QMUIDialog? = null

    // Bound by ConversationChooseFileActivity_ViewBinding; nothing here reads them.
    @JvmField var tvSuperText: SuperTextView? = null
    @JvmField var rvGroupMember: RecyclerView? = null
    @JvmField var swipeRefreshLayout: SwipeRefreshLayout? = null
    @JvmField var rvDeviceFile: RecyclerView? = null

    override fun getContentViewResId(): Int {
        return R.layout.activity_group_choose_file
    }

    override fun init(savedInstanceState: Bundle?) {
        initData()
        initView()
    }

    override fun onClick(v: View?) {

    }

    companion object {
        /**
         * Keys under which the target id and the conversation type are put into the fragments'
         * argument bundle.
         */
        const val CONVERSATION_TYPE = "conversationType"
        const val TARGET_ID = "targetId"
        const val REQUEST_FILE = 100
    }

    private fun initView() {
        tlFileNavigation = findViewById(R.id.tl_file_navigation)
        mViewPager = findViewById(R.id.vp_files)

        vBack = findViewById(R.id.v_back)
        vBack?.setOnClickListener {
            finish()
        }
        initTabLayout()
    }

    private fun initTabLayout() {
        mTitles = ArrayList()//tab名的列表
        // Title order must match the fragment order added below: chat files first, phone files
        // second.
        mTitles?.add(getString(R.string.chat_file_tab))
        mTitles?.add(getString(R.string.phone_file_tab))

        //设置Fragments
        mFragments = mutableListOf()
        val chatFilesFragment = ChatFilesFragment()
        val bundle = Bundle()
        bundle.putString(TARGET_ID, mTargetId)
        // Only the enum's integer value goes into the bundle, not the enum itself.
        bundle.putInt(CONVERSATION_TYPE, conversationType!!.value)
        chatFilesFragment.arguments = bundle
        mFragments?.add(chatFilesFragment)

        val moblieFilesFragment = MobileFilesFragment()
        // The same Bundle instance is attached to both fragments, so both get the same target id
        // and type.
        moblieFilesFragment.arguments = bundle
        mFragments?.add(moblieFilesFragment)

        //设置adapter
        val tempFragments = mFragments
        val tempTitles = mTitles
        if (tempFragments != null && tempTitles != null) {
            mTabAdapter = ViewPagerAdapter(supportFragmentManager, tempFragments, tempTitles)
        }

        tlFileNavigation?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        mViewPager?.adapter = mTabAdapter

        // A limit of 2 covers every page of this two-page adapter, so neither fragment is torn
        // down while the other is shown.
        mViewPager?.offscreenPageLimit = 2
        //将TabLayout和ViewPager关联起来
        tlFileNavigation?.setupWithViewPager(mViewPager)
    }

    private fun initData() {
        // When nothing is stored, this falls back to the string form of a new LocalUserEntity;
        // localUser is set only from a non-empty string.
        val localUserJson = SharedPreferencesUtils.getParam(this@ConversationChooseFileActivity, "local_user", LocalUserEntity().toString()).toString()
        if (!StringUtil.isEmpty(localUserJson)) {
            localUser = JsonUtils.fromJson(localUserJson, LocalUserEntity::class.java)
        }
        val intent = intent
        if (intent != null) {
            mTargetId = intent.getStringExtra("target_id")
            val str = intent.getStringExtra("ConversationType")
            if (str != null) {
                // Uppercasing with Locale.US avoids locale-specific case rules, so "private"
                // becomes "PRIVATE" to match the enum constant; valueOf throws
                // IllegalArgumentException for a name that matches no constant.
                val t = str.uppercase(Locale.US)
                conversationType = ConversationType.valueOf(t)
            }

        }
    }
}
