// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import io.rong.imkit.feature.forward.ForwardClickActions;

import java.util.ArrayList;

public class RouteUtils {
    /** Request code of the forward picker. */
    public static final int REQUEST_CODE_FORWARD = 104;

    /** The app's manifest names its forward picker (a ForwardSelectConversationActivity) by this action. */
    public static final String ACTION_FORWARD_SELECT = "io.rong.imkit.intent.action.FORWARD_SELECT";

    private static Intent forwardIntent(Context context, ForwardClickActions.ForwardType type, ArrayList<Integer> messageIds) {
        return new Intent(ACTION_FORWARD_SELECT).setPackage(context.getPackageName())
                .putExtra("forwardType", type.ordinal()).putIntegerArrayListExtra("messageIds", messageIds);
    }

    public static void routeToForwardSelectConversationActivity(Activity activity, ForwardClickActions.ForwardType type,
                                                                ArrayList<Integer> messageIds) {
        activity.startActivityForResult(forwardIntent(activity, type, messageIds), REQUEST_CODE_FORWARD);
    }

    public static void routeToForwardSelectConversationActivity(Fragment fragment, ForwardClickActions.ForwardType type,
                                                                ArrayList<Integer> messageIds) {
        fragment.startActivityForResult(forwardIntent(fragment.requireContext(), type, messageIds), REQUEST_CODE_FORWARD);
    }
}
