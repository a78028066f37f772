/*
 * Lets the user switch the app between the built-in release server and a typed-in one. init shows
 * the stored server_path in the radio group and input panel, then wires two actions: choosing
 * release deletes a stored path, and the save button checks and stores the typed path. Both
 * actions end in applyServer, which rebuilds networking and closes the screen, so the change takes
 * effect without restarting the app.
 */
package com.telmero.mcop.activity.config

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.allen.library.SuperTextView
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.R
import com.telmero.mcop.activity.BaseActivity
import com.telmero.mcop.constant.UrlConst
import com.telmero.mcop.utils.App
import com.telmero.mcop.utils.SPConfigUtils
import com.telmero.mcop.utils.ToastUtil

/**
 * Server choice (five taps on the login logo, or the network check): the release server is the
 * built-in default (no server_path setting); a test or custom server is typed in and saved as
 * server_path. The fields are bound by CustomConfigActivity_ViewBinding.
 */
@Route(path = "/login/customconfigactivity")
class CustomConfigActivity : BaseActivity() {
    @JvmField var tvSuperText: SuperTextView? = null
    @JvmField var rbRelease: RadioButton? = null
    @JvmField var rbTest: RadioButton? = null
    @JvmField var rbCustomize: RadioButton? = null
    @JvmField var btCustomize: Button? = null
    @JvmField var rgServer: RadioGroup? = null
    @JvmField var etServerPath: EditText? = null
    @JvmField var llCustomize: LinearLayout? = null

    override fun getContentViewResId(): Int = R.layout.activity_custom_config

    override fun init(savedInstanceState: Bundle?) {
        tvSuperText?.setLeftImageViewClickListener { finish() }
        // The box starts with whatever UrlConst reports now, so editing starts from the server
        // currently in use.
        etServerPath?.setText(UrlConst.getSeverPath())
        val custom = (SharedPreferencesUtils.getParam(SPConfigUtils.SERVER_PATH, "") as String).isNotEmpty()
        (if (custom) rbCustomize else rbRelease)?.isChecked = true
        llCustomize?.visibility = if (custom) View.VISIBLE else View.GONE
        // Attached after the initial check above, so restoring the saved state does not fire it
        // and delete anything.
        rgServer?.setOnCheckedChangeListener { _, checkedId ->
            val release = checkedId == R.id.rb_release
            llCustomize?.visibility = if (release) View.GONE else View.VISIBLE
            // Only a stored path is removed and reapplied; picking release when none is stored
            // just hides the panel and keeps the screen open.
            if (release && (SharedPreferencesUtils.getParam(SPConfigUtils.SERVER_PATH, "") as String).isNotEmpty()) {
                SPConfigUtils().remove(SPConfigUtils.SERVER_PATH)
                applyServer()
            }
        }
        btCustomize?.setOnClickListener {
            // Whitespace and every trailing '/' are stripped, so a path ending in '//' is saved
            // without them; a null field becomes empty and then fails the scheme check below.
            val path = etServerPath?.text?.toString()?.trim()?.trimEnd('/').orEmpty()
            if (!path.startsWith("http://") && !path.startsWith("https://")) {
                ToastUtil.shortShow(getString(R.string.server_path_error))
                return@setOnClickListener
            }
            SharedPreferencesUtils.setParam(SPConfigUtils.SERVER_PATH, path)
            applyServer()
        }
    }

    /** The network layer takes the new server at once; the screen closes. */
    private fun applyServer() {
        App.getInstance().initNetWork()
        ToastUtil.shortShow(UrlConst.getSeverPath())
        finish()
    }
}
