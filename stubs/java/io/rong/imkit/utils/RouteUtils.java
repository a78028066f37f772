// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import io.rong.imkit.activity.ForwardSelectConversationActivity;
import io.rong.imkit.feature.forward.ForwardClickActions;

import java.util.ArrayList;

public class RouteUtils {
    /** Request code of the forward picker. */
    public static final int REQUEST_CODE_FORWARD = 104;

    public static void routeToForwardSelectConversationActivity(Activity activity, ForwardClickActions.ForwardType type,
                                                                ArrayList<Integer> messageIds) {
        Intent intent = new Intent(activity, ForwardSelectConversationActivity.class);
        intent.putExtra("forwardType", type.ordinal());
        intent.putIntegerArrayListExtra("messageIds", messageIds);
        activity.startActivityForResult(intent, REQUEST_CODE_FORWARD);
    }

    public static void routeToForwardSelectConversationActivity(Fragment fragment, ForwardClickActions.ForwardType type,
                                                                ArrayList<Integer> messageIds) {
        Intent intent = new Intent(fragment.requireContext(), ForwardSelectConversationActivity.class);
        intent.putExtra("forwardType", type.ordinal());
        intent.putIntegerArrayListExtra("messageIds", messageIds);
        fragment.startActivityForResult(intent, REQUEST_CODE_FORWARD);
    }
}
