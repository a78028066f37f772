/*
 * Resets the app's preferences while keeping a fixed set of server, guide, notification,
 * fingerprint and change-time settings, and can also log the user out. Every kept value is read
 * first, the whole store is cleared, and then each value is written back under its key, so any key
 * missing from both lists is lost. It finishes by saving the user entity as JSON and emptying the
 * external download folder on a worker thread.
 */
package com.telmero.mcop.utils;

import android.content.Context;

import com.telmero.libcommon.model.LocalUserEntity;
import com.telmero.libcommon.utils.PathHelper;
import com.telmero.libcommon.utils.SPUtil;
import com.telmero.libcommon.utils.UrlUtils;
import com.telmero.libcommon.utils.UserUtils;
import com.telmero.libutils.ContextUtils;
import com.telmero.libutils.JsonUtils;
import com.telmero.libutils.SharedPreferencesUtils;
import com.telmero.libutils.ThreadUtil;
import com.telmero.mcop.constant.ImConstant;
import com.telmero.mcop.constant.ImUrlConstant;
import com.telmero.mcop.constant.UrlConst;

import java.io.File;

public class ClearCacheUtil {


    /**
     * When needClearUserInfo is true the login type is set to "psw", the entity's token, password
     * and avatar are blanked, and the cached local user and URL replace-parameter list are set to
     * null; otherwise the entity is saved as it came in.
     */
    public static void clearUserInfo(Context context, boolean needClearUserInfo, LocalUserEntity localUserEntity) {
        String serverPath = UrlConst.getSeverPath();
        String imServerPath = ImUrlConstant.getImSeverPath();
        String fileServer = ImConstant.getRongFileSever();
        String naiServer = ImConstant.getRongNaviSever();
        String groupId = ImConstant.getGroupId();
        String imKey = ImConstant.getImKey();

        // This value is read through SPConfigUtils, but it is written back below through
        // SharedPreferencesUtils under the same key.
        String databaseVersion = (String) SPConfigUtils.getParam("last_show_guide_version", "");
        boolean hasPermitSecreteProtocol = (boolean) SharedPreferencesUtils.getParam("has_permit_secrete_protocol", false);
        String localDBZipId2 = (String) SharedPreferencesUtils.getParam("iconZipId2", "");
        String verifyIconZipId2 = (String) SharedPreferencesUtils.getParam("verifyIconZipId2", "");

        boolean cancelNotification = (boolean) SharedPreferencesUtils.getParam("cancelNotification", false);
        boolean showGuide = (boolean) SharedPreferencesUtils.getParam("showGuide", true);
        boolean fingerVerifyNotice3 = (boolean) SharedPreferencesUtils.getParam("fingerVerifyNotice3", true);
        boolean webMix = (boolean) SharedPreferencesUtils.getParam("webMix", false);
        boolean fingerVerify2 = (boolean) SharedPreferencesUtils.getParam("fingerVerify2", false);
        boolean fingerVerifyNotice = (boolean) SharedPreferencesUtils.getParam("fingerVerifyNotice", true);


        // The -1L defaults are kept as long values, so the getParam results can be cast to long
        // and stored back with the same type.
        long chengOrgTime = (long) SharedPreferencesUtils.getParam("changeOrgTime", -1L);
        long changeCompanyTime = (long) SharedPreferencesUtils.getParam("changeCompanyTime", -1L);
        long changeDepartmentTime = (long) SharedPreferencesUtils.getParam("changeDepartmentTime", -1L);
        long changeStaffsTime = (long) SharedPreferencesUtils.getParam("changeStaffsTime", -1L);
        boolean isGoogleLocate = (boolean) SharedPreferencesUtils.getParam("isGoogleLocate", false);
        boolean showAppPoster = (boolean) SharedPreferencesUtils.getParam("showAppPoster", false);

        // Every value to keep must be read above this call, because after it the store only
        // returns defaults.
        SharedPreferencesUtils.clearAll(context);
        if (needClearUserInfo) {
            // Runs after clearAll, so the clear cannot wipe this login type.
            SPUtil.getInstance(ContextUtils.getContext()).saveLoginType("psw");
        }
        SharedPreferencesUtils.setParam("server_path", serverPath);
        SharedPreferencesUtils.setParam("im_server_path", imServerPath);
        SharedPreferencesUtils.setParam("im_file_sever", fileServer);
        SharedPreferencesUtils.setParam("im_nai_sever", naiServer);
        SharedPreferencesUtils.setParam("im_key", imKey);
        SharedPreferencesUtils.setParam("groupId", groupId);
        SharedPreferencesUtils.setParam("last_show_guide_version", databaseVersion);
        SharedPreferencesUtils.setParam("has_permit_secrete_protocol", hasPermitSecreteProtocol);
        SharedPreferencesUtils.setParam("iconZipId2", localDBZipId2);
        SharedPreferencesUtils.setParam("verifyIconZipId2", verifyIconZipId2);
        SharedPreferencesUtils.setParam("cancelNotification", cancelNotification);
        SharedPreferencesUtils.setParam("changeOrgTime", chengOrgTime);
        SharedPreferencesUtils.setParam("changeCompanyTime", changeCompanyTime);
        SharedPreferencesUtils.setParam("changeDepartmentTime", changeDepartmentTime);
        SharedPreferencesUtils.setParam("changeStaffsTime", changeStaffsTime);
        SharedPreferencesUtils.setParam("isGoogleLocate", isGoogleLocate);
        SharedPreferencesUtils.setParam("showGuide", showGuide);
        SharedPreferencesUtils.setParam("fingerVerifyNotice3", fingerVerifyNotice3);
        SharedPreferencesUtils.setParam("showAppPoster", showAppPoster);
        SharedPreferencesUtils.setParam("webMix", webMix);
        SharedPreferencesUtils.setParam("fingerVerify2", fingerVerify2);
        SharedPreferencesUtils.setParam("fingerVerifyNotice", fingerVerifyNotice);

        // The entity is changed in place, so the caller's object also loses its token, password
        // and avatar.
        if (needClearUserInfo) {
            localUserEntity.setToken("");
            localUserEntity.setPwd("");
            localUserEntity.setAvatar("");
            UserUtils.INSTANCE.setLocalUser(null);
            // 清除URL替换参数列表
            UrlUtils.INSTANCE.setMReplaceParamList(null);
        }

        // Runs in both branches, so local_user always holds the entity, either as it came in or
        // with its login fields blanked.
        SharedPreferencesUtils.setParam("local_user", JsonUtils.toJson(localUserEntity));
        ThreadUtil.INSTANCE.excute(new Runnable() {
            @Override
            public void run() {
                // Removes the contents of the download folder and keeps the folder itself; this
                // runs off the calling thread, so the files may still be there when this method
                // returns.
                FileUtil.deleteAllFileWithoutRoot(new File(PathHelper.externalDownload()));
            }
        });
    }
}
