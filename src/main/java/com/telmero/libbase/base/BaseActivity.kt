/*
 * Base activity that fixes one setup order for its subclasses: onCreate builds the view binding
 * and sets its root as the content view. It then creates the view model and calls subscribeUi,
 * initData, initView and requestData, in that order. Subclasses supply each step, and requestData
 * does nothing unless overridden.
 */
package com.telmero.libbase.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.viewbinding.ViewBinding

/**
 * Depiction:    Activity 基类
 */
abstract class BaseActivity<T : ViewBinding,K : AndroidViewModel> : AppCompatActivity() {

    protected var mViewBinding: T? = null

    protected var mViewModel: K? = null

    protected abstract fun onCreateViewBinding(): T?

    /**
     * 初始化ViewModel
     */
    protected abstract fun onCreateViewModel(): K?

    protected abstract fun initView()

    protected open fun requestData(){}

    protected abstract fun initData(savedInstanceState: Bundle?)

    protected abstract fun subscribeUi()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = onCreateViewBinding()
        setContentView(mViewBinding?.root)
        init(savedInstanceState)
    }

    private fun init(savedInstanceState: Bundle?) {
        // The view model is assigned first, so subscribeUi and the later steps can read
        // mViewModel.
        mViewModel = onCreateViewModel()
        subscribeUi()
        initData(savedInstanceState)
        initView()
        requestData()
    }
}
