// Stand-in for RxPermissions 3 (not served by any registry): only the members this app calls.
package com.tbruyelle.rxpermissions3;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Observable;

/** Answers, when subscribed, whether the app holds the permissions asked for. */
public class RxPermissions {
    private final FragmentActivity mActivity;
    private final Fragment mFragment;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
        mFragment = null;
    }

    public RxPermissions(Fragment fragment) {
        mActivity = null;
        mFragment = fragment;
    }

    private Context context() {
        return mActivity != null ? mActivity : mFragment.requireContext();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true when every permission is granted, false otherwise. */
    public Observable<Boolean> request(String... permissions) {
        // Only checks what is already granted and never shows the system prompt, unlike
        // RxPermissions, which asks the user for anything missing.
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (!isGranted(permission)) return false;
            }
            return true;
        });
    }
}
