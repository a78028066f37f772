package com.telmero.f_home.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

/**
 * 应用列表二级界面 ViewModel
 */
class TwoLevelAppListViewModel(application: Application) : AndroidViewModel(application) {
}
