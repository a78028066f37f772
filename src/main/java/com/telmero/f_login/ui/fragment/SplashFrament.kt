/*
 * Shows a loading animation on the splash fragment, then removes the fragment from its manager
 * after a two-second timer. The data and subscription hooks are empty.
 */
package com.telmero.f_login.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.telmero.f_login.databinding.FragmentSplashBinding
import com.telmero.f_login.viewmodel.SplashViewModel
import com.telmero.libbase.base.BaseFragment2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable

/**
 * 启动页
 */
class SplashFrament : BaseFragment2<FragmentSplashBinding,SplashViewModel>() {
    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentSplashBinding {
        return FragmentSplashBinding.inflate(inflater,parent,false)
    }

    override fun onCreateViewModel(): SplashViewModel {
        return ViewModelProvider(this)[SplashViewModel::class.java]
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        mViewBinding?.run {
            loadView.start()//开启loading动画
        }

        // The timer emits once on RxJava's computation scheduler, so observeOn moves the removal
        // onto the main thread, where fragment transactions are committed.
        Observable.timer(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(aLong: Long) {
                    // If the fragment is no longer attached, getFragmentManager returns null and
                    // the safe calls skip the removal.
                    val fragment = getFragmentManager()?.beginTransaction()?.remove(this@SplashFrament)
                    // The removal runs after the delay, so it may run after the host has saved its
                    // state.
                    fragment?.commitAllowingStateLoss()

                }
            })
    }

    override fun subscribeUi() {

    }
}
