/*
 * Base fragment that splits setup across the view lifecycle. onCreateView inflates the binding and
 * returns its root. onViewCreated then creates the view model and runs subscribeUi, initData,
 * initView and requestData, in that order. onDestroy clears the binding.
 */
package com.telmero.libbase.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.viewbinding.ViewBinding

/**
 * Depiction:    base Fragment
 */
abstract class BaseFragment2<T : ViewBinding, K : AndroidViewModel> : Fragment() {

    protected var mViewBinding: T? = null

    protected var mViewModel: K? = null

    protected abstract fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): T?

    /**
     * 初始化ViewModel
     */
    protected abstract fun onCreateViewModel(): K?

    protected abstract fun initView()

    protected open fun requestData() {}

    protected abstract fun initData(savedInstanceState: Bundle?)
    protected abstract fun subscribeUi()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = onCreateViewBinding(inflater, container)
        // A null binding gives a null root, so the fragment gets no view and onViewCreated is not
        // called.
        return mViewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = onCreateViewModel()
        subscribeUi()
        initData(savedInstanceState)
        initView()
        requestData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is cleared in onDestroy rather than onDestroyView, so it stays referenced
        // between view teardown and fragment destruction.
        mViewBinding = null
    }
}
