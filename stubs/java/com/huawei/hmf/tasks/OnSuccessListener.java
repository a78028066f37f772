// Stand-in for Huawei HMS Core hmf tasks (not served by any registry): only the members this app calls.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
