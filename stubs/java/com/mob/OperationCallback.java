// Stand-in for MobSDK by MobTech (not served by any registry): only the members this app calls.
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T data);
}
