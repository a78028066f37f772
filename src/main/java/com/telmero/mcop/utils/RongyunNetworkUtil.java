/*
 * Maps chat-related server actions, such as login, users, groups, friends, organisation diffs,
 * favourites and conversation settings, to request paths and bodies, and passes each to the
 * WebService singleton with the caller's callback. No state is kept between calls. Ids go into
 * paths without URL escaping, so each must already be path-safe. Only inviteFriend,
 * getImCollections, searchCollections and the two conversation setters build JSON here; if
 * building throws JSONException, the stack trace is printed, no request is sent and this class
 * never calls the callback.
 */
package com.telmero.mcop.utils;

import android.text.TextUtils;

import com.telmero.libutils.SharedPreferencesUtils;
import com.telmero.mcop.network.restful.RestFulResponseCallBack;
import com.telmero.mcop.network.web.WebService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RongyunNetworkUtil {

    /**
     * The token string itself is the whole POST body, with nothing wrapped around it.
     */
    public static void login(String token, RestFulResponseCallBack callBack) {
        String url = "/api/user/security_login";
        WebService.getInstance().postAsyncJson(url, token, callBack);
    }

    /**
     * userId is appended as is; an empty id yields the path /api/user/ itself.
     */
    public static void getRongUserInfoById(String userId, RestFulResponseCallBack callBack) {
        WebService.getInstance().getAsync("/api/user/" + userId, callBack);
    }

    public static void getRongGroupInfoById(String groupId, RestFulResponseCallBack callBack) {
        WebService.getInstance().getAsync("/api/groups/" + groupId, callBack);
    }

    /**
     * Sends the same GET to the same members path as getGroupMembers.
     */
    public static void getRongGroupUserInfoById(String groupId, RestFulResponseCallBack callBack) {
        WebService.getInstance().getAsync("/api/groups/" + groupId + "/members", callBack);
    }

    public static void getRongConfigurationInfo(RestFulResponseCallBack callBack) {
        // The trailing slash is part of the path, as in createGroupChat and getImageToken.
        WebService.getInstance().getAsync("/api/configuration/all/", callBack);
    }

    /**
     * 扫码校验二维码并获取token
     *
     * @param rcode
     * @param callBack
     */
    public static void getTokenByrcode(String rcode, RestFulResponseCallBack callBack) {
        // The scanned code travels only in the path; the POST body is an empty string.
        WebService.getInstance().postAsyncJson("/api/user/qrcode/login/verify/" + rcode, "", callBack);
    }

    /**
     * 确认登录
     *
     * @param rcode
     * @param callBack
     */
    public static void confirmLoginByQrcode(String rcode, RestFulResponseCallBack callBack) {
        // Takes the same rcode as getTokenByrcode and likewise posts an empty body.
        WebService.getInstance().postAsyncJson("/api/user/qrcode/login/confirm/" + rcode, "", callBack);
    }

    /**
     * 创建群聊
     */
    public static void createGroupChat(String memberId, RestFulResponseCallBack callBack) {
        // memberId is the entire body, so the caller supplies the member data already serialised
        // as the server expects.
        WebService.getInstance().postAsyncJson("/api/groups/", memberId, callBack);
    }

    public static void getGroupMembers(String targetId, RestFulResponseCallBack callBack) {
        WebService.getInstance().getAsync("/api/groups/" + targetId + "/members", callBack);
    }

    /**
     * 修改群昵称
     */
    public static void editGroupName(String targetId, String groupName, RestFulResponseCallBack callBack) {
        // groupName is sent as the raw PUT body, not wrapped in a JSON object.
        WebService.getInstance().putAsyncJson("/api/groups/" + targetId + "/name", groupName, callBack);
    }

    /**
     * 邀请群成员
     */
    public static void inviteMemberToGroupChat(String targetId, String longUILD, RestFulResponseCallBack callBack) {
        WebService.getInstance().postAsyncJson("/api/groups//" + targetId + "/invite", longUILD, callBack);
    }

    /**
     * 删除群成员
     */
    public static void removeMemberToGroupChat(String targetId, String memberId, RestFulResponseCallBack callBack) {
        // Removal is a POST, not a DELETE, with memberId as the raw body.
        WebService.getInstance().postAsyncJson("/api/groups//" + targetId + "/remove", memberId, callBack);
    }

    /**
     * 退出群
     */
    public static void quitGroupChat(String targetId, RestFulResponseCallBack callBack) {
        // Only the group id in the path identifies the request; the body is empty.
        WebService.getInstance().postAsyncJson("/api/groups//" + targetId + "/quit", "", callBack);
    }

    /**
     * 加入群
     */
    public static void joinGroupChat(String targetId, String memberId, RestFulResponseCallBack callBack) {
        // Unlike quitGroupChat, the member to add is sent as the raw body.
        WebService.getInstance().postAsyncJson("/api/groups//" + targetId + "/join", memberId, callBack);
    }

    /**
     * app 群主 / 群管理员 发布群公告
     */
    public static void publishNotice(String groupId, String json, RestFulResponseCallBack callBack) {
        // json is the notice payload prepared by the caller and is posted unchanged.
        WebService.getInstance().postAsyncJson("/api/groups//" + groupId + "/notice/publish", json, callBack);
    }

    /**
     * app 群主 / 群管理员 删除群公告
     */
    public static void deleteNotice(String groupId, RestFulResponseCallBack callBack) {
        WebService.getInstance().postAsyncJson("/api/groups//" + groupId + "/notice/delete", "", callBack);
    }

    /**
     * 开放群查看服务器端群公告
     *
     * @param groupId
     * @param callBack
     */
    public static void getGroupNotice(String groupId, RestFulResponseCallBack callBack) {
        // GET counterpart of publishNotice and deleteNotice, for the same group id.
        WebService.getInstance().getAsync("/api/groups//" + groupId + "/notice", callBack);
    }

    public static void deleteGroup(String targetId, RestFulResponseCallBack callBack) {
        // DELETE with an empty body, unlike quitGroupChat and removeMemberToGroupChat, which use
        // POST.
        WebService.getInstance().deleteAsyncJson("/api/groups//" + targetId, "", callBack);
    }

    public static void updateGroupPermission(String targetId, String permission, RestFulResponseCallBack callBack) {
        // PUT with the permission string as the raw body; transferManager below sends userId the
        // same way.
        WebService.getInstance().putAsyncJson("/api/groups//" + targetId + "/permission", permission, callBack);
    }

    public static void transferManager(String targetId, String userId, RestFulResponseCallBack callBack) {
        WebService.getInstance().putAsyncJson("/api/groups//" + targetId + "/transfer_manager", userId, callBack);
    }

    /**
     * 获取图片上传凭证
     */
    public static void getImageToken(RestFulResponseCallBack callBack) {
        WebService.getInstance().getAsync("/api/user/get_image_token/", callBack);
    }

    public static void uploadImage(String imagePath, String token, RestFulResponseCallBack callBack) {
        // Uploads go to the image server of the setting im_upload_server (the address below is only
        // its default) rather than the base address used by the other calls, and need the token
        // from getImageToken.
        String domain = (String) SharedPreferencesUtils.getParam("im_upload_server", "https://chat-server.example:1446");
        // The uploaded file is the one at the path BitmapUtil.compressImage returns for imagePath.
        File file = new File(BitmapUtil.compressImage(imagePath));
        Map<String, File> params = new HashMap<>();
        // The file is keyed "file", which upLoadFileToIM receives as the map's only entry.
        params.put("file", file);
        WebService.getInstance().upLoadFileToIM(domain, token, params, callBack, null);

    }

    /**
     * 邀请好友
     */
    public static void inviteFriend(String id, String content, RestFulResponseCallBack callBack) {
        // For id "7" and content "hi" the body is {"id":"7","content":"hi"}; a null value leaves
        // that key out, since JSONObject.put removes a key given null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("content", content);
            WebService.getInstance().postAsyncJson("/api/friends/invite", jsonObject.toString(), callBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void requestFriendList(RestFulResponseCallBack callBack) {
        WebService.getInstance().getAsync("/api/friends", callBack);
    }

    /**
     * 获取好友信息
     *
     * @param friendId
     * @param callBack
     */
    public static void requestFriendInfo(String friendId, RestFulResponseCallBack callBack) {
        WebService.getInstance().getAsync("/api/friends/" + friendId, callBack);
    }

    public static void requestCheckFriendList(RestFulResponseCallBack callBack) {
        // deleteFriendRequest addresses an entry under this same path by id.
        WebService.getInstance().getAsync("/api/friends/request_list", callBack);
    }

    public static void deleteFriendRequest(String id, RestFulResponseCallBack callBack) {
        WebService.getInstance().deleteAsyncJson("/api/friends/request_list/" + id, "", callBack);
    }

    public static void passFriendApply(String id, RestFulResponseCallBack callBack) {
        // Accepting is a POST with an empty body; the id in the path names the request.
        WebService.getInstance().postAsyncJson("/api/friends/accept/" + id, "", callBack);
    }

    public static void deleteFriend(String friendId, RestFulResponseCallBack callBack) {
        // Removes a friend by friend id; the request-list deletion above uses a different path.
        WebService.getInstance().deleteAsyncJson("/api/friends/" + friendId, "", callBack);
    }

    public static void clearUnreadFriendRequest(RestFulResponseCallBack callBack) {
        // PUT with an empty body; no id is needed.
        WebService.getInstance().putAsyncJson("/api/friends/clear_unread", "", callBack);
    }

    /**
     * 获取服务器最新的组织结构
     *
     * @param params
     * @param callBack
     */
    public static void getRongOrganizationByTimestamp(String params, RestFulResponseCallBack callBack) {
        // Uses getAsync2 rather than getAsync, as do the three diff calls below; params becomes
        // the last path segment, so "123" gives /api/organization/diff/123.
        WebService.getInstance().getAsync2("/api/organization/diff/" + params, callBack);
    }

    public static void getRongCompaniesByTimestamp(String params, RestFulResponseCallBack callBack) {
        WebService.getInstance().getAsync2("/api/companies/diff/" + params, callBack);
    }

    public static void getRongDepartmentByTimestamp(String params, RestFulResponseCallBack callBack) {
        WebService.getInstance().getAsync2("/api/departments/diff/" + params, callBack);
    }

    public static void getRongStaffsByTimestamp(String params, RestFulResponseCallBack callBack) {
        WebService.getInstance().getAsync2("/api/staffs/diff/" + params, callBack);
    }

    /**
     * 获取收藏列表
     */
    public static void getImCollections(String messageType, int limite, int offset, RestFulResponseCallBack callBack) {
        // For messageType "text", limite 20 and offset 0 the body holds type ["text"], limit 20,
        // offset 0, scope "message" and version -1; an empty or null messageType omits type.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(messageType)) {
                JSONArray messageTypes = new JSONArray();
                messageTypes.put(messageType);
                jsonObject.put("type", messageTypes);
            }
            jsonObject.put("limit", limite);
            jsonObject.put("offset", offset);
            jsonObject.put("scope", "message");
            jsonObject.put("version", -1);
            WebService.getInstance().postAsyncJson("/api/fav/all", jsonObject.toString(), callBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void searchCollections(String messageType, String keywords, int limite, int offset, RestFulResponseCallBack callBack) {
        // Sends keyword, limit, offset and scope "message", plus type when messageType is
        // non-empty, and no version field; a null keywords leaves the keyword key out.
        JSONObject jsonObject = new JSONObject();
        try {

            if (!TextUtils.isEmpty(messageType)) {
                JSONArray messageTypes = new JSONArray();
                messageTypes.put(messageType);
                jsonObject.put("type", messageType);
            }
            jsonObject.put("keyword", keywords);
            jsonObject.put("limit", limite);
            jsonObject.put("offset", offset);
            jsonObject.put("scope", "message");

            WebService.getInstance().postAsyncJson("/api/fav/search", jsonObject.toString(), callBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏单条消息
     */
    public static void collectMessage(JSONObject jsonObject, RestFulResponseCallBack callBack) {
        // The caller builds the whole body; a null jsonObject throws NullPointerException before
        // any request.
        WebService.getInstance().postAsyncJson("/api/fav", jsonObject.toString(), callBack);
    }

    /**
     * 合并收藏
     */
    public static void collectMultiMessages(JSONObject jsonObject, RestFulResponseCallBack callBack) {
        // Same as collectMessage but posted to the batch path.
        WebService.getInstance().postAsyncJson("/api/fav/batch", jsonObject.toString(), callBack);
    }

    /**
     * 删除收藏
     */
    public static void deleteCollectMessage(String id, RestFulResponseCallBack callBack) {
        // DELETE by favourite id in the path, with an empty body.
        WebService.getInstance().deleteAsyncJson("/api/fav/" + id, "", callBack);
    }

    /**
     * 会话置顶-接口
     */
    public static void setConversationTop(int type, String target_id, boolean isTop, RestFulResponseCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            // conversation_type is sent as a number: type 1, target_id "g1" and isTop true give
            // {"conversation_type":1,"target_id":"g1","top":true}.
            jsonObject.put("conversation_type", type);
            jsonObject.put("target_id", target_id);
            jsonObject.put("top", isTop);
            WebService.getInstance().putAsyncJson("/api/conversation/top", jsonObject.toString(), callBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 会话免打扰-接口
     */
    public static void setConversationNotDisturb(int type, String target_id, boolean notDisturb, RestFulResponseCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same body as setConversationTop except the flag key is not_disturb, sent to a
            // different path.
            jsonObject.put("conversation_type", type);
            jsonObject.put("target_id", target_id);
            jsonObject.put("not_disturb", notDisturb);
            WebService.getInstance().putAsyncJson("/api/conversation/notdisturb", jsonObject.toString(), callBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取会话设置
     */
    public static void getConversationConfig(RestFulResponseCallBack callBack) {
        WebService.getInstance().getAsync("/api/conversation", callBack);
    }


}
