/*
 * Static launchers that build each screen's Intent with the extras that screen expects, then start
 * it, some of them for a result. Most go through the private intent helpers. These target a class
 * by name and add FLAG_ACTIVITY_NEW_TASK when the Context is not an Activity, because Android
 * refuses to start an activity from such a context without it. All web pages share the
 * redirectUrl, title and type extras from webIntent. Forward-mode launches all use
 * RouteUtils.REQUEST_CODE_FORWARD. Extra key names vary between screens (target_id versus
 * targetId), so each launcher must keep the exact key shown.
 */
package com.telmero.mcop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.telmero.libcommon.model.LocalUserEntity;
import com.telmero.mcop.MainActivity;
import com.telmero.mcop.activity.login.LoginActivity;
import com.telmero.mcop.activity.rong.AllGroupMemberActivity;
import com.telmero.mcop.activity.rong.CheckFriendsActivity;
import com.telmero.mcop.activity.rong.CollectionActivity;
import com.telmero.mcop.activity.rong.CollectionDetailActivity;
import com.telmero.mcop.activity.rong.CollectionSearchActivity;
import com.telmero.mcop.activity.rong.FriendsListActivity;
import com.telmero.mcop.activity.rong.GroupDetailActivity;
import com.telmero.mcop.activity.rong.entity.GroupMemberEntity;
import com.telmero.mcop.activity.webview.WebViewSimpleActivity;

import io.rong.imkit.feature.forward.ForwardClickActions;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Opens the app's screens with the extras each one reads. Screens that are not part of the build
 * yet are named by class (Intent.setClassName), so these calls need nothing but the manifest entry.
 */
public class ActivityIntentUtils {
    /**
     * Joined with a sub-package and class name. E.g. PKG + "webview.WebViewSimpleActivity" gives
     * com.telmero.mcop.activity.webview.WebViewSimpleActivity. A misspelt name compiles and only
     * fails at startActivity with ActivityNotFoundException.
     */
    private static final String PKG = "com.telmero.mcop.activity.";
    /** Request code of the group detail screen; its result reaches ConversationActivity. */
    public static final int REQUEST_CODE_GROUP_DETAIL = 1000;
    /** Extra carrying the H5 page's WeChat pay order (read by wxapi.WXPayEntryActivity). */
    public static final String EXTRA_WX_PAY_DATA = "payData";

    /**
     * setClassName(Context, String) resolves the class inside the context's own package. An
     * Activity context keeps the caller's task. Any other context has no task to join, so NEW_TASK
     * is added.
     */
    private static Intent intent(Context context, String className) {
        Intent intent = new Intent().setClassName(context, className);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Same as the string form, but the class literal is checked at compile time.
     */
    private static Intent intent(Context context, Class<?> cls) {
        return intent(context, cls.getName());
    }

    // ---------------------------------------------------------------- main and login

    /** MainActivity (the running one brought to front) on tab index 0 home, 1 apps, 2 chat, 3 mine. */
    public static Intent toMainActivityPush(Context context, int index) {
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity: activities above it finish, and
        // it gets the new intent instead of being recreated. NEW_TASK lets any Context start it.
        return new Intent(context, MainActivity.class).putExtra("index", index)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    public static void toMainActivity(Context context, int index) {
        // The flags from toMainActivityPush already allow a non-Activity context here.
        context.startActivity(toMainActivityPush(context, index));
    }

    /** The login screen in a new task; it reads the saved user (SP local_user) itself. */
    public static void toLoginActivity(Context context, LocalUserEntity localUser) {
        // A null context falls back to the application instance, which works because NEW_TASK is
        // set. CLEAR_TASK then finishes the task's other activities, so back cannot return behind
        // the login screen.
        Context ctx = context != null ? context : App.getInstance();
        ctx.startActivity(new Intent(ctx, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    // ---------------------------------------------------------------- web pages

    /** The X5 web screen WebViewSimpleActivity (route /web/WebViewCommonActivity) with url, title and bar type. */
    public static void toWebViewActivity(Context context, String url, String title, int type) {
        // The url travels under the key redirectUrl, and type is passed through unchecked.
        context.startActivity(webIntent(context, PKG + "webview.WebViewSimpleActivity", url, title, type));
    }

    public static void toWebViewSimpleActivity(Context context, String url, String title, int type) {
        // Alias of toWebViewActivity: the same class and the same extras.
        toWebViewActivity(context, url, title, type);
    }

    /** The web page of a notification click; push (deviceType "0" in app, "1" offline) makes back return to Main. */
    public static Intent toWebViewActivityFromPush(Context context, String url, String title, String deviceType) {
        // The bar type is always TYPE_TITLE_BAR_BACK. NEW_TASK is added even for an Activity
        // context. The Intent is returned for the caller to use, not started here.
        return webIntent(context, PKG + "webview.WebViewSimpleActivity", url, title, WebViewSimpleActivity.TYPE_TITLE_BAR_BACK)
                .putExtra("push", deviceType).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** A plain (android.webkit) web page, e.g. the privacy policy. */
    public static void toSimpleWebViewActivity(Context context, String url, String title, int type) {
        // Same three extras as the X5 screen, but aimed at a different class.
        context.startActivity(webIntent(context, PKG + "webview.SimpleWebViewActivity", url, title, type));
    }

    private static Intent webIntent(Context context, String className, String url, String title, int type) {
        // Single place that fixes the web extra keys redirectUrl, title and type for every web
        // launcher.
        return intent(context, className).putExtra("redirectUrl", url).putExtra("title", title).putExtra("type", type);
    }

    /** Hands a URI (e.g. alipays://) to whichever app views it. */
    public static void toUriView(Context context, Uri uri) {
        // Implicit Intent with no flags added, so a non-Activity context would need NEW_TASK. If
        // no installed app handles the scheme, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void toWXPayEntryActivity(Activity activity, String payData, int requestCode) {
        // A null activity returns quietly. Otherwise payData goes under EXTRA_WX_PAY_DATA, and the
        // result comes back under requestCode.
        if (activity == null) return;
        activity.startActivityForResult(intent(activity, "com.telmero.mcop.wxapi.WXPayEntryActivity")
                .putExtra(EXTRA_WX_PAY_DATA, payData), requestCode);
    }

    // ---------------------------------------------------------------- scanning

    /** HMS scanner; the result (SCAN_RESULT_CODE, SCAN_RESULT) comes back to the activity under requestCode. */
    public static void toCaptureActivity(Activity activity, int requestCode) {
        // A null activity makes this a no-op. The third argument passes null for the scan options.
        if (activity != null) ScanUtil.startScan(activity, requestCode, null);
    }

    /** The H5 code scanner: codeType 0 QR, 1 bar code, 2 both. */
    public static void toCaptureActivity2(Activity activity, int codeType, int requestCode) {
        if (activity == null) return;
        // codeType travels as an int extra, and the result reaches onActivityResult under
        // requestCode.
        activity.startActivityForResult(intent(activity, PKG + "qrcode.CaptureActivity").putExtra("codeType", codeType), requestCode);
    }

    // ---------------------------------------------------------------- chat

    public static void toPlayerActivity(Context context, Message message) {
        // The whole Message object goes into the extra, so its size counts toward the Intent
        // transaction limit.
        context.startActivity(intent(context, PKG + "player.PlayerActivity").putExtra("message", message));
    }

    public static void toMyPicturePagerActivity(Activity activity, Message message) {
        // Given an Activity, so no NEW_TASK is added and the pager joins the chat's task.
        activity.startActivity(intent(activity, PKG + "rong.MyPicturePagerActivity").putExtra("message", message));
    }

    public static void toMyFilePreviewActivity(Context context, Message message, FileMessage fileMessage, int progress) {
        // progress is an int copied at launch; later download progress does not reach the preview
        // through this Intent.
        context.startActivity(intent(context, PKG + "rong.MyFilePreviewActivity").putExtra("message", message)
                .putExtra("fileMessage", fileMessage).putExtra("progress", progress));
    }

    /** The system's document picker for one openable file of any type; the pick comes back to the fragment. */
    public static void toSystemFileActivity(androidx.fragment.app.Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), requestCode);
    }

    public static void toMyMentionMemberSelectActivity(Activity activity, String targetId, GroupMemberEntity members) {
        Intent intent = intent(activity, PKG + "rong.MyMentionMemberSelectActivity").putExtra("targetId", targetId);
        // When members is null the extra is left out altogether, not stored as null. Note the key
        // targetId here.
        if (members != null) intent.putExtra("group_member_info", members);
        activity.startActivity(intent);
    }

    /** Chat settings; the result (newGroupName, clean_message, update_group_member) goes back to the chat. */
    public static void toGroupDetailActivity(Activity activity, String targetId, Conversation.ConversationType type, GroupMemberEntity members) {
        // This screen uses target_id. The type name is lower-cased with Locale.US so the text does
        // not shift under locales with special casing rules, and type must not be null.
        Intent intent = intent(activity, GroupDetailActivity.class).putExtra("target_id", targetId)
                .putExtra("ConversationType", type.getName().toLowerCase(Locale.US));
        if (members != null) intent.putExtra("group_member_info", members);
        // The result comes back under REQUEST_CODE_GROUP_DETAIL (1000), so onActivityResult must
        // test that constant.
        activity.startActivityForResult(intent, REQUEST_CODE_GROUP_DETAIL);
    }

    public static void toAllGroupMemberActivity(Activity activity, String targetId, String masterId, GroupMemberEntity members) {
        // Same member-extra rule as toGroupDetailActivity; master_id is passed through as given.
        Intent intent = intent(activity, AllGroupMemberActivity.class).putExtra("target_id", targetId).putExtra("master_id", masterId);
        if (members != null) intent.putExtra("group_member_info", members);
        activity.startActivity(intent);
    }

    /** Invite (requestCode 10000) or remove (10001) members of the group; the result comes back under requestCode. */
    public static void toCreateGroupActivity(Activity activity, String targetId, int requestCode) {
        // requestCode is sent twice, as the result code and as the request_code extra, because a
        // started activity cannot read the code it was started with.
        activity.startActivityForResult(intent(activity, PKG + "rong.CreateGroupActivity").putExtra("target_id", targetId)
                .putExtra("request_code", requestCode), requestCode);
    }

    public static void toGroupQrcodeActivity(Activity activity, String groupName, int membersCount, String targetId, String currentUserId, String portraitUrl) {
        // membersCount is an int and the other extras are strings. Key names mix snake_case
        // (target_id, group_name, portrait_url) with camelCase.
        activity.startActivity(intent(activity, PKG + "rong.GroupQrcodeActivity").putExtra("target_id", targetId).putExtra("group_name", groupName)
                .putExtra("membersCount", membersCount).putExtra("currentUserId", currentUserId).putExtra("portrait_url", portraitUrl));
    }

    public static void toGroupNoticeActivity(Activity activity, String targetId, boolean canEditNotice) {
        // canEditNotice is decided by the caller; this launcher only carries it.
        activity.startActivity(intent(activity, PKG + "rong.GroupNoticeActivity").putExtra("target_id", targetId).putExtra("canEditNotice", canEditNotice));
    }

    public static void toGroupManageActivity(Activity activity, String targetId, boolean onlyOwnerManage) {
        // onlyOwnerManage is passed as given, alongside target_id.
        activity.startActivity(intent(activity, PKG + "rong.GroupManageActivity").putExtra("target_id", targetId).putExtra("onlyOwnerManage", onlyOwnerManage));
    }

    /** Picks the group's new owner among its members (targetId). */
    public static void toChooseGroupOwnerActivity(Activity activity, String targetId) {
        // Uses the key targetId, not target_id.
        activity.startActivity(intent(activity, PKG + "rong.ChooseGroupOwnerActivity").putExtra("targetId", targetId));
    }

    /** The forward picker; the chosen conversations come back under request code 104. */
    public static void routeToForwardSelectConversationActivity(Activity activity, ForwardClickActions.ForwardType type, ArrayList<Integer> messageIds) {
        // Hands off to the IM kit's RouteUtils, which starts its own picker; type and messageIds
        // pass straight through.
        RouteUtils.routeToForwardSelectConversationActivity(activity, type, messageIds);
    }

    public static void toGroupAllFileActivity(Activity activity, String targetId, Conversation.ConversationType type) {
        // The ConversationType name keeps its case here, unlike toGroupDetailActivity, which
        // lower-cases it.
        activity.startActivity(intent(activity, PKG + "rong.GroupAllFileActivity").putExtra("target_id", targetId).putExtra("ConversationType", type.getName()));
    }

    public static void toGroupAllPictureActivity(Activity activity, String targetId, Conversation.ConversationType type) {
        // Same extras as toGroupAllFileActivity, with the type name unchanged.
        activity.startActivity(intent(activity, PKG + "rong.GroupAllPictureActivity").putExtra("target_id", targetId).putExtra("ConversationType", type.getName()));
    }

    /** Chat history search of one conversation (conversationType: the ConversationType name). */
    public static void toSearchChatActivity(Activity activity, String targetId, String conversationType) {
        // conversationType arrives as a ready string; no enum conversion happens here.
        activity.startActivity(intent(activity, PKG + "searchchat.SearchChatActivity").putExtra("targetId", targetId).putExtra("conversationType", conversationType));
    }

    /** The picker that shares a file (fileUri) into chats. */
    public static void routeToFileForwardSelectConversationActivity(Activity activity, ForwardClickActions.ForwardType type, Uri fileUri) {
        // The forward type travels as its ordinal int, so reordering that enum's constants changes
        // the number sent. fileUri goes in as a Uri extra.
        activity.startActivity(intent(activity, PKG + "rong.FileForwardSelectConversationActivity")
                .putExtra("forwardType", type.ordinal()).putExtra("fileUri", fileUri));
    }

    // ---------------------------------------------------------------- contacts and favourites

    public static void toContactDetailActivity(Context context, String userId) {
        // The user id goes under the generic key param.
        context.startActivity(intent(context, PKG + "contact.ContactDetailActivity").putExtra("param", userId));
    }

    /** Contact detail opened from a friend request: its id and remark let the user accept it. */
    public static void toContactDetailActivity(Context context, String userId, String requestId, String requestRemark) {
        // Same screen and param key; only this overload adds requestId and requestRemark.
        context.startActivity(intent(context, PKG + "contact.ContactDetailActivity").putExtra("param", userId)
                .putExtra("requestId", requestId).putExtra("requestRemark", requestRemark));
    }

    /** The staff search screen (ContactSearchActivity). */
    public static void toSearchUserActivity(Activity activity) {
        // A null activity does nothing.
        if (activity != null) activity.startActivity(intent(activity, PKG + "contact.ContactSearchActivity"));
    }

    public static void toContactRecentSearchActivity(Activity activity) {
        // A null activity does nothing, and no search words or section are passed.
        if (activity != null) activity.startActivity(intent(activity, PKG + "contact.ContactRecentSearchActivity"));
    }

    /** The search screen limited to one section (type: ContactRecentSearchActivity.TYPE_*), searching searchWords. */
    public static void toContactRecentSearchActivity(Activity activity, String searchWords, String type) {
        // Unlike the no-argument overload, there is no null check here, so activity must not be
        // null.
        activity.startActivity(intent(activity, PKG + "contact.ContactRecentSearchActivity").putExtra("searchWords", searchWords).putExtra("type", type));
    }

    /** The messages of one conversation that match searchWords (type: the ConversationType; titleName: the title). */
    public static void toContactRecentSearchContentActivity(Activity activity, String targetId, Conversation.ConversationType type, String titleName, String searchWords) {
        // type sends the ConversationType name unchanged, the same way as toGroupAllFileActivity.
        activity.startActivity(intent(activity, PKG + "contact.ContactRecentSearchContentActivity").putExtra("targetId", targetId)
                .putExtra("type", type.getName()).putExtra("titleName", titleName).putExtra("searchWords", searchWords));
    }

    /** The search in forward mode: the chosen chat goes back to the open forward picker. */
    public static void toContactRecentSearchActivityForResult(Activity activity) {
        // forward=true plus REQUEST_CODE_FORWARD is what sets this call apart from the plain
        // search launch.
        activity.startActivityForResult(intent(activity, PKG + "contact.ContactRecentSearchActivity").putExtra("forward", true), RouteUtils.REQUEST_CODE_FORWARD);
    }

    /** As above, limited to one section (type); showDefaultGroup lists all groups before any words are typed. */
    public static void toContactRecentSearchActivityForResult(Activity activity, String type, boolean showDefaultGroup) {
        Intent intent = intent(activity, PKG + "contact.ContactRecentSearchActivity").putExtra("forward", true).putExtra("type", type);
        // show_default_group is added only when true, so false leaves the key absent rather than
        // false.
        if (showDefaultGroup) intent.putExtra("show_default_group", true);
        activity.startActivityForResult(intent, RouteUtils.REQUEST_CODE_FORWARD);
    }

    /** A new group to forward into: the group made goes back to the open forward picker. */
    public static void toCreateGroupActivityForResult(Activity activity) {
        // Same screen as the invite/remove and plain create launchers; only the forward extra and
        // REQUEST_CODE_FORWARD set it apart.
        activity.startActivityForResult(intent(activity, PKG + "rong.CreateGroupActivity").putExtra("forward", true), RouteUtils.REQUEST_CODE_FORWARD);
    }

    public static void toCheckFriendActivity(Activity activity) {
        // Targets the class literal; a null activity does nothing.
        if (activity != null) activity.startActivity(intent(activity, CheckFriendsActivity.class));
    }

    public static void toFriendListActivity(Activity activity) {
        // Targets the class literal; a null activity does nothing.
        if (activity != null) activity.startActivity(intent(activity, FriendsListActivity.class));
    }

    public static void toCreateGroupActivity(Activity activity) {
        // The plain create-group entry: no forward extra and no result.
        if (activity != null) activity.startActivity(intent(activity, PKG + "rong.CreateGroupActivity"));
    }

    /** Name and portrait of a new group of userId (its owner) and the picked memberIds (comma-separated). */
    public static void toEditNewGroupActivity(Activity activity, String userId, String memberIds) {
        // The comma-separated ids go under the singular key memberId.
        activity.startActivity(intent(activity, PKG + "rong.EditNewGroupActivity").putExtra("userId", userId).putExtra("memberId", memberIds));
    }

    /** The same for a forward: the new group goes to the open forward picker instead of opening its chat. */
    public static void toEditNewGroupActivityForResult(Activity activity, String userId, String memberIds) {
        // Differs from toEditNewGroupActivity only by forward=true and by starting for
        // REQUEST_CODE_FORWARD.
        activity.startActivityForResult(intent(activity, PKG + "rong.EditNewGroupActivity").putExtra("userId", userId)
                .putExtra("memberId", memberIds).putExtra("forward", true), RouteUtils.REQUEST_CODE_FORWARD);
    }

    public static void toCollectionActivity(Activity activity, String collectionType) {
        // collectionType passes through unchanged, under the same key the search screen takes.
        activity.startActivity(intent(activity, CollectionActivity.class).putExtra("collectionType", collectionType));
    }

    public static void toCollectionSearchActivity(Activity activity, String collectionType) {
        // Same collectionType key as toCollectionActivity.
        activity.startActivity(intent(activity, CollectionSearchActivity.class).putExtra("collectionType", collectionType));
    }

    public static void toCollectionDetailActivity(Activity activity, String messageContent, String pictureUrl, String titleTips) {
        // Three-String overload: the content itself (text and picture url) travels in the Intent.
        activity.startActivity(intent(activity, CollectionDetailActivity.class).putExtra("messageContent", messageContent)
                .putExtra("pictureUrl", pictureUrl).putExtra("titleTips", titleTips));
    }

    public static void toCollectionDetailActivity(Activity activity, String messageId, String titleTips) {
        // Two-String overload: only a messageId is sent instead of the content, and the argument
        // count alone picks between the overloads.
        activity.startActivity(intent(activity, CollectionDetailActivity.class).putExtra("messageId", messageId)
                .putExtra("titleTips", titleTips));
    }
}
