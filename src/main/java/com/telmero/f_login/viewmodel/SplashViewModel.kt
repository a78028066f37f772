package com.telmero.f_login.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * 启动页
 */
class SplashViewModel(application: Application) : AndroidViewModel(application) {
}
