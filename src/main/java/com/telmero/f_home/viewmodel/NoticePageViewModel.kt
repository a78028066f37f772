package com.telmero.f_home.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

/**
 * 公告页面 ViewModel
 */
class NoticePageViewModel(application: Application) : AndroidViewModel(application) {

}
