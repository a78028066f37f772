// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.feature.forward;

/** The answer of a history (conversation list) query. */
public interface IHistoryDataResultCallback<T> {
    void onResult(T data);

    void onError();
}
