/*
 * Static helpers that act on a scanned QR code: confirming a Rongyun PC login, joining a group, or
 * logging in an account through SystemService. Each public method sends one network request. Its
 * callback parses the JSON reply, checks a numeric code, and then either opens a QMUI confirm
 * dialog or shows a toast. For PC login and group join, the dialog's sure button sends the second
 * request, so both run as request, dialog, request. No state is kept between calls; the anonymous
 * callbacks capture the Context and the strings they need.
 */
package com.telmero.mcop.utils;

import android.content.Context;
import android.net.Uri;

import com.telmero.mcop.R;
import com.telmero.mcop.constant.ImConstant;
import com.telmero.mcop.network.core.SystemService;
import com.telmero.mcop.network.core.callback.ResultCallback;
import com.telmero.mcop.network.restful.RestFulResponseCallBack;
import com.telmero.mcop.network.web.entity.ErrorMsg;
import com.telmero.mcop.network.web.response.LoginByQrcodeResp;
import com.telmero.mcop.utils.rongyun.RongyunSdkUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanResultUtil {

    /**
     * 登录融云account
     *
     * @param context
     * @param qrcode
     */
    public static void loginRongyunByQrcode(Context context, final String qrcode) {
        // First step of the PC login: asks the server about the code. Only a code equal to
        // ImConstant.CodeState.RIGHT leads to the confirm dialog, so nothing is confirmed before
        // the user taps sure.
        RongyunNetworkUtil.getTokenByrcode(qrcode, new RestFulResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                // An empty or null response falls through without any toast.
                if (!StringUtil.isEmpty(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without a code field is read as -1, which lands in the generic
                    // scan-failed toast below.
                    int code = jsonObject.has("code") ? jsonObject.getInt("code") : -1;
                    if (code == ImConstant.CodeState.RIGHT) {
                        showConfirmLoginDialog(context, qrcode);
                    } else if (code == 10123) {
                        ToastUtil.shortShow(context.getResources().getString(R.string.rongyun_refresh_qrcode));
                    } else {
                        ToastUtil.shortShow(context.getResources().getString(R.string.rongyun_scan_qrcode_failed));
                    }
                }
            }

            // Network errors end here without a toast or a dialog.
            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * Asks the user to confirm the PC login. Cancel only closes the dialog, while sure sends
     * confirmLoginByQrcode with the same qrcode captured from the scan.
     */
    private static void showConfirmLoginDialog(Context context, final String qrcode) {
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle(context.getResources().getString(R.string.hint))
                .setMessage(context.getResources().getString(R.string.rongyun_login_in_pc)).addAction(context.getResources().getString(R.string.cancel), new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        }).addAction(context.getResources().getString(R.string.sure), new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(final QMUIDialog dialog, int index) {
                // The dialog stays open while this request runs, and the success callback closes
                // it whatever code comes back.
                RongyunNetworkUtil.confirmLoginByQrcode(qrcode, new RestFulResponseCallBack() {
                    @Override
                    public void success(String response) throws JSONException {
                        if (!StringUtil.isEmpty(response)) {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.has("code") ? jsonObject.getInt("code") : -1;
                            if (code == ImConstant.CodeState.RIGHT) {
                                dialog.dismiss();
                                ToastUtil.shortShow(context.getResources().getString(R.string.login_success_by_qrcode));
                            } else {
                                ToastUtil.shortShow(context.getResources().getString(R.string.rongyun_login_in_pc_failed));
                            }
                        } else {
                            ToastUtil.shortShow(context.getResources().getString(R.string.rongyun_login_in_pc_failed));
                        }
                        // Runs on every success callback, so non-RIGHT codes and empty responses
                        // also close the dialog after their failure toast.
                        dialog.dismiss();
                    }

                    // On a transport error only the failure toast is shown; the dialog is not
                    // dismissed here.
                    @Override
                    public void error(String message) {
                        ToastUtil.shortShow(context.getResources().getString(R.string.rongyun_login_in_pc_failed));
                    }
                });
            }
        }).show();
    }


    /**
     * 获取群组详情
     * @param context
     * @param mTargetId
     * @param inviterId
     */
    public static void getGroupInfoById(final Context context, final String mTargetId, final String inviterId) {
        // Fetches the group's details before offering to join; inviterId is carried through to the
        // join request's body.
        RongyunNetworkUtil.getRongGroupInfoById(mTargetId, new RestFulResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                // Here the code is read as a string and must equal "10000"; any other value, or a
                // missing field, shows the failed-to-join toast.
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("code")
                        && jsonObject.getString("code")
                        .equals("10000")) {
                    JSONObject result = jsonObject.getJSONObject("result");
                    // Missing id, name or portrait fields default to empty strings, so Uri.parse
                    // receives "" when no portrait is sent.
                    String id = result.has("id") ? result.getString("id") : "";
                    String name = result.has("name") ? result.getString("name") : "";
                    String portraitUri = result.has("portrait_url") ? result.getString("portrait_url") : "";
                    // Both flags default to 1 when absent, which fails the check for 7 below and
                    // leads to the invalid-QR toast.
                    int inviteMember = result.has("invite_member") ? result.getInt("invite_member") : 1;
                    int operationAdmin = result.has("operation_admin") ? result.getInt("operation_admin") : 1;
                    Group group = new Group(id, name, Uri.parse(portraitUri));
                    // Updates the IM kit's cached group info with the fetched name and portrait
                    // before the flag check, so the cache changes even when joining is refused.
                    RongUserInfoManager.getInstance().refreshGroupInfoCache(group);
                    // Joining is offered if either flag equals 7. For example, invite_member 1
                    // with operation_admin 7 still shows the dialog.
                    if (inviteMember == 7 || operationAdmin == 7) {
                        showJoinDialog(context, mTargetId, name, inviterId);
                    } else {
                        ToastUtil.shortShow(context.getString(R.string.invalid_qrcode));
                    }
                } else {
                    ToastUtil.shortShow(context.getString(R.string.rongyun_error_failed_to_join_group));
                }
            }

            @Override
            public void error(String message) {
                ToastUtil.shortShow(context.getString(R.string.rongyun_error_failed_to_join_group));
            }
        });
    }

    /**
     * 显示加入群聊的提示框
     * @param context
     * @param mTargetId
     * @param groupName
     * @param inviterId
     */
    private static void showJoinDialog(final Context context, final String mTargetId, String groupName, final String inviterId) {
        // The message is the confirm_to_join string, a full-width colon, the group name and a
        // full-width question mark. Sure hands the still-open dialog to requestAddMembersToGroup,
        // which closes it.
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle(context.getResources().getString(R.string.hint))
                .setMessage(context.getResources().getString(R.string.confirm_to_join) + "：" + groupName + "？").addAction(context.getResources().getString(R.string.cancel), new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        }).addAction(context.getResources().getString(R.string.sure), new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(final QMUIDialog dialog, int index) {
                requestAddMembersToGroup(context, mTargetId, inviterId, dialog);
            }
        }).show();
    }

    /**
     * 请求加入某话题群组
     *
     * @param targetId
     * @param dialog
     */
    private static void requestAddMembersToGroup(final Context context, final String targetId, String inviterId, final QMUIDialog dialog) {
        // The body sent is {"join_info":{"type":0,"operatorId":inviterId}}, serialized to a string
        // for joinGroupChat.
        final JSONObject options = new JSONObject();
        try {
            JSONObject joinInfo = new JSONObject();
            joinInfo.put("type", 0);
            joinInfo.put("operatorId", inviterId);
            options.put("join_info", joinInfo);
            RongyunNetworkUtil.joinGroupChat(targetId, options.toString(), new RestFulResponseCallBack() {
                @Override
                public void success(String response) throws JSONException {
                    if (!StringUtil.isEmpty(response)) {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.has("code") ? jsonObject.getInt("code") : -1;
                        // RIGHT and 10606 both open the group conversation by targetId with an
                        // empty title. 10600, 10602 and 10646 each map to their own message, and
                        // any other code shows nothing.
                        if (code == ImConstant.CodeState.RIGHT || code == 10606) {
                            RongyunSdkUtil.INSTANCE.toConversationActivity(context, targetId, "", Conversation.ConversationType.GROUP);
                        } else if (code == 10600) {
                            ToastUtil.shortShow(context.getResources().getString(R.string.rongyun_error_code_10600));
                        } else if (code == 10602) {
                            ToastUtil.shortShow(context.getResources().getString(R.string.rongyun_error_code_10602));
                        } else if (code == 10646) {
                            ToastUtil.shortShow(context.getResources().getString(R.string.rongyun_error_code_10646));
                        }
                    }
                    // Closes the dialog after every success callback, including empty responses
                    // and unmapped codes.
                    dialog.dismiss();
                }

                @Override
                public void error(String message) {
                    dialog.dismiss();
                    // The server's error message is appended after a full-width colon.
                    ToastUtil.shortShow(context.getString(R.string.rongyun_error_failed_to_join_group) + "：" + message);
                }
            });
        } catch (JSONException e) {
            // If building the body throws, no request is sent and the dialog stays open.
            e.printStackTrace();
        }
    }

    /**
     * 登录account
     *
     * @param context
     * @param qrcode
     */
    public static void loginByQrcode(final Context context, String qrcode, final String userAccount) {
        // This login goes straight through SystemService with no confirm dialog, unlike the
        // Rongyun flow above.
        SystemService.getInstance().loginByQrcode(userAccount, qrcode, new ResultCallback<LoginByQrcodeResp>() {
            @Override
            public void onSuccess(LoginByQrcodeResp loginByAccountResp) {
                // Only a result of exactly "ok" shows the success toast; any other result is
                // silent.
                if (loginByAccountResp.getResult().equals("ok")) {
                    ToastUtil.shortShow(context.getResources().getString(R.string.login_success_by_qrcode));
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                // Shows the server's message text directly rather than a localized string.
                ToastUtil.shortShow(errorMsg.getMessage());
            }

            // The Call handed over before the request is not used.
            @Override
            public void onPre(Call call) {

            }
        });
    }
}
