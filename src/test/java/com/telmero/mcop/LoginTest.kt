package com.telmero.mcop

import android.widget.CheckBox
import android.widget.EditText
import com.telmero.libcommon.utils.UserUtils
import com.telmero.mcop.activity.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private fun loginScreen(): LoginActivity {
        AppRunner.useServer()
        return AppRunner.follow(AppRunner.launch()) as LoginActivity
    }

    @Test
    fun nameAndPasswordLogInToMain() {
        val login = loginScreen()
        login.findViewById<EditText>(R.id.login_name).setText("zhangsan")
        login.findViewById<EditText>(R.id.login_password).setText("secret")
        login.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        login.findViewById<android.view.View>(R.id.login_btn).performClick()
        val main = AppRunner.follow(login)
        assertEquals(MainActivity::class.java, main!!.javaClass)
        assertEquals("zhangsan", UserUtils.getLocalUser()!!.loginName)
    }
}
