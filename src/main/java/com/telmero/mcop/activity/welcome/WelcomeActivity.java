/*
 * Splash screen that decides which screen comes next and opens it after a fixed delay. init reads
 * the stored "local_user" JSON, starts an update check whose only effect is the "need_update"
 * setting, and then either calls skip directly or, for a user with a token, asks the server for
 * guide info and calls skip from that request's callbacks. skip reads toLogin, showGuide and
 * guideInfoResp on a background thread, so these must be set before it runs. Navigation therefore
 * never waits on the version check, but for a logged-in user it waits on the guide request.
 */
package com.telmero.mcop.activity.welcome;

import android.content.Intent;
import android.os.Bundle;

import com.telmero.mcop.MainActivity;
import com.telmero.mcop.R;
import com.telmero.mcop.activity.BaseActivity;
import com.telmero.mcop.activity.guide.GuideActivity;
import com.telmero.mcop.activity.login.LoginActivity;
import com.telmero.mcop.entity.LocalUserEntity;
import com.telmero.mcop.network.core.SystemService;
import com.telmero.mcop.network.core.callback.ResultCallback;
import com.telmero.mcop.network.web.entity.ErrorMsg;
import com.telmero.mcop.network.web.response.AppVerisonResp;
import com.telmero.mcop.network.web.response.GuideInfoResp;
import com.telmero.mcop.utils.App;
import com.telmero.libutils.AppInfoUtil;
import com.telmero.libutils.JsonUtils;
import com.telmero.mcop.utils.SPConfigUtils;
import com.telmero.libutils.SharedPreferencesUtils;
import com.telmero.mcop.utils.StringUtil;

import okhttp3.Call;

public class WelcomeActivity extends BaseActivity {


    /**
     * Starts true and is cleared only in init when the stored user parses and has a non-empty
     * token, so every other path ends on the login screen.
     */
    boolean toLogin = true;
    /**
     * Becomes true only in the guide success callback, and only once per app version; otherwise a
     * logged-in user goes to MainActivity.
     */
    boolean showGuide = false;

    /**
     * Parsed from the "local_user" preference; getGuideInfo reads its id, so that method may only
     * run after this is set to a non-null user.
     */
    LocalUserEntity localUser;
    /**
     * Handed to GuideActivity as a Serializable under the "guide" key; it stays null unless
     * showGuide is also set.
     */
    GuideInfoResp guideInfoResp;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The empty default makes a missing preference take the skip path to login; getParam
        // returns an Object, hence toString.
        String userInfoStr = SharedPreferencesUtils.getParam(App.getInstance(), "local_user", "").toString();
        // Started before the branch and never waited on, so navigation does not depend on its
        // result.
        checkVersion();
        if (!StringUtil.isEmpty(userInfoStr)) {
            localUser = JsonUtils.fromJson(userInfoStr, LocalUserEntity.class);
            if (localUser != null && !StringUtil.isEmpty(localUser.getToken())) {
                // The guide request below calls skip from both onSuccess and onError, so the delay
                // starts only after the server answers.
                toLogin = false;
                // 登录过
                getGuideInfo();

            } else {
                skip();
            }

        } else {
            skip();
        }


    }


    /**
     * Waits 2 seconds on a background thread, then starts the chosen screen and finishes this one,
     * unless this screen was closed meanwhile. toLogin, showGuide and guideInfoResp must be set
     * before this is called.
     */
    private void skip() {
        new Thread() {
            public void run() {
                try {
                    sleep(2 * 1000);
                    // If the user left the splash screen during the 2 second wait, nothing is
                    // started.
                    if (isFinishing()) {
                        return;
                    }

                    if (toLogin) {
                        Intent intent;
                        intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                        startActivity(intent);// 转到登陆界面
                    } else {
                        if (showGuide) {
                            Intent intent = new Intent(WelcomeActivity.this, GuideActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("guide", guideInfoResp);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    }

                    // Removes the splash screen from the back stack once the next screen is
                    // opened.
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * 更新检测
     */
    public void checkVersion() {
        ResultCallback<AppVerisonResp> resultCallback = new ResultCallback<AppVerisonResp>() {

            @Override
            public void onSuccess(AppVerisonResp resp) {

                // Reset before comparing, so an update flag stored by an earlier launch is
                // cleared; it stays false when resp is null or a part fails to parse.
                SPConfigUtils.setParam("need_update", false);
                String curVersionName = AppInfoUtil.getVersionName(WelcomeActivity.this);

                if (resp != null) {
                    boolean is_need_update = false;
                    String[] curVersionArr = curVersionName.split("\\.");
                    String[] newVersionArr = resp.getVersion().split("\\.");

                    try {


                        // The loop runs over the parts of the longer version; a part that one
                        // version lacks counts as 0, so 1.2 against 1.2.1 reports an update. A
                        // non-numeric part throws NumberFormatException, which is caught and
                        // leaves need_update false.
                        for (int i = 0; i < Math.max(curVersionArr.length, newVersionArr.length); i++) {
                            int cur = i < curVersionArr.length ? Integer.parseInt(curVersionArr[i]) : 0;
                            int latest = i < newVersionArr.length ? Integer.parseInt(newVersionArr[i]) : 0;
                            if (cur < latest) {
                                is_need_update = true;
                                break;
                            } else if (cur > latest) {
                                break;
                            }
                        }
                        if (is_need_update) {
                            SPConfigUtils.setParam("need_update", true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            // Errors write nothing, so "need_update" keeps whatever value an earlier launch
            // stored.
            @Override
            public void onError(ErrorMsg errorMsg) {
            }

            @Override
            public void onPre(Call call) {
            }
        };
        // Asynchronous; the callback may arrive after skip has already left this screen.
        SystemService.getInstance().getAppVersion(resultCallback);
    }

    /**
     * 获取引导页信息
     */
    public void getGuideInfo() {
        ResultCallback<GuideInfoResp> resultCallback = new ResultCallback<GuideInfoResp>() {
            @Override
            public void onSuccess(GuideInfoResp guideInfoResp1) {
                // A guide is considered only when it carries at least one image path.
                if (guideInfoResp1 != null && guideInfoResp1.getImgPath() != null && guideInfoResp1.getImgPath()
                        .size() > 0) {

                    // 更新至一个新版本只显示一次引导页
                    String lastShowGuideVersion = (String) SPConfigUtils.getParam("last_show_guide_version", "");
                    String curVersionName = AppInfoUtil.getVersionName(WelcomeActivity.this);
                    // Example: the installed version and the guide version are both 2.1.0 and the
                    // last shown version is 2.0.0, so the guide is shown and 2.1.0 is stored; on
                    // the next launch the stored value matches and the guide is skipped.
                    if (curVersionName.equals(guideInfoResp1.getVersion())) {// 更新至一个新版本
                        if (!lastShowGuideVersion.equals(guideInfoResp1.getVersion())) {// 之前没显示过
                            guideInfoResp = guideInfoResp1;
                            showGuide = true;
                            SPConfigUtils.setParam("last_show_guide_version", guideInfoResp1.getVersion());
                        }
                    }
                }

                // Called after the fields are set, so the delayed thread sees the chosen guide.
                skip();
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                skip();

            }

            @Override
            public void onPre(Call call) {

            }
        };
        // Assumes localUser is non-null, which init guarantees before calling this method.
        SystemService.getInstance().getGuideInfo(localUser.getId(), resultCallback);
    }
}
