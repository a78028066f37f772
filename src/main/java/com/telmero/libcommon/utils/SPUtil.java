/*
 * Persists a few user settings in the private SharedPreferences file language_setting: language
 * choice, login type, login way and a per-user flag for the lottery dialog. The current system
 * locale is held in memory only. getInstance returns a lazily created shared instance, but the
 * constructor is also public, and every instance reads the same file while keeping its own locale
 * field.
 */
package com.telmero.libcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class SPUtil {
    /**
     * Not saved to preferences, so it starts again as English in each new instance.
     */
    private Locale systemCurrentLocal = Locale.ENGLISH;
    private final String SP_NAME = "language_setting";
    private final String TAG_LANGUAGE = "language_select";
    private final String TAG_SYSTEM_LANGUAGE = "system_language";
    private final String TYPE_LOGIN = "login_type";
    private final String TYPE_LOGIN_WAY = "login_way";
    private final String HAD_SHOW_LOTTERY_DIALOG="had_show_lottery_dialog";

    private volatile static SPUtil instance;
    private final SharedPreferences mSharedPreferences;

    public SPUtil(Context context) {
        mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void saveLanguage(int select) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(TAG_LANGUAGE, select);
        // commit writes synchronously before returning, so a read made right after sees the new
        // value.
        editor.commit();
    }

    public void saveLoginType(String type) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(TYPE_LOGIN, type);
        editor.commit();
    }

    /**
     * 保存登录方式
     */
    public void saveLoginWay(String way) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(TYPE_LOGIN_WAY, way);
        editor.commit();
    }

    /**
     * 保存是否展示 抽奖弹窗
     */
    public void saveLotteryShow(String userName,boolean show){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // The key joins the prefix with the user name, so user u1 gives had_show_lottery_dialogu1
        // and each user gets a separate flag.
        editor.putBoolean(HAD_SHOW_LOTTERY_DIALOG+userName, show);
        editor.commit();
    }


    public int getSelectLanguage() {
        // Defaults apply until something is saved: language 0, login type psw, login way Y and
        // lottery flag false.
        return mSharedPreferences.getInt(TAG_LANGUAGE, 0);
    }

    public String getLoginType() {
        return mSharedPreferences.getString(TYPE_LOGIN, "psw");
    }

    public String getLoginWay(){
        return mSharedPreferences.getString(TYPE_LOGIN_WAY,"Y");
    }

    public boolean getLotteryShow(String userName){
        return mSharedPreferences.getBoolean(HAD_SHOW_LOTTERY_DIALOG+userName,false);
    }

    public Locale getSystemCurrentLocal() {
        return systemCurrentLocal;
    }

    public void setSystemCurrentLocal(Locale local) {
        systemCurrentLocal = local;
    }

    public static SPUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SPUtil.class) {
                if (instance == null) {
                    // Only the context from the first call is used. The volatile field and the
                    // second null check inside the lock stop two threads from each creating an
                    // instance.
                    instance = new SPUtil(context);
                }
            }
        }
        return instance;
    }
}
