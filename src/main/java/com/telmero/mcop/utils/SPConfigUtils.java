/*
 * Saves and reads single String, Integer, Boolean, Float or Long values in the private preferences
 * file share_date, choosing the typed editor call or getter from the runtime class name of the
 * value or default. setParam, getParam and clearAll each come with and without a Context; without
 * one they open the file through App.getInstance(). Writes use commit, which finishes writing
 * before it returns.
 */
package com.telmero.mcop.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPConfigUtils {
    /**
     * Every method here uses this one file, so clearAll also erases the values under the key
     * constants below.
     */
    private static final String FILE_NAME = "share_date";
    public static final String NEED_UPDATE = "need_update";

    public static final String SERVER_PATH = "server_path";
    public static final String LAST_SHOW_GUIDE_VERSION = "last_show_guide_version";


    /**
     * 按值的类型保存基本数据类型
     */

    public static void setParam(String key, Object detail) {
        // The simple class name picks the put: Integer 5 uses putInt; a Double matches no branch,
        // so nothing is stored though commit still runs, and a null detail throws
        // NullPointerException.
        String type = detail.getClass().getSimpleName();
        SharedPreferences sharedPreferences = App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) detail);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) detail);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) detail);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) detail);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) detail);
        }
        // commit's boolean result is ignored, so a failed write goes unreported.
        editor.commit();
    }

    /**
     * Same dispatch as the overload above, with the file opened from the given context.
     */
    public static void setParam(Context context, String key, Object detail) {
        String type = detail.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) detail);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) detail);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) detail);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) detail);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) detail);
        }
        editor.commit();
    }

    /**
     * 取出基本数据类型的值
     */
    public static Object getParam(String key, Object defaultObject) {
        // The default's class picks the getter and the result's type: getParam(NEED_UPDATE, false)
        // returns a Boolean; if the stored value has another type, the getter throws
        // ClassCastException.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }

        // Reached for default types such as Double; callers that cast the result must allow for
        // null.
        return null;
    }

    /**
     * 取出基本数据类型的值
     */
    public static Object getParam(Context ctx, String key, Object defaultObject) {
        // Same lookup as above through ctx.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }

        return null;
    }

    /**
     * 清除保存的数据
     */
    public static boolean clearAll() {
        SharedPreferences sharedPreferences = App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Returns commit's result: true when the emptied file was written.
        return sharedPreferences.edit().clear().commit();
    }

    /**
     * 清除保存的数据
     */
    public static boolean clearAll(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.edit().clear().commit();
    }
    public static final String LANGUAGE_SETTING = "language";
    public static final String LANGUAGE_zh_CN = "zh_CN";  // 中文
    public static final String LANGUAGE_en_US = "en_US";  // 英文


    /**
     * 获取保存在 Preference 中的集合
     *
     * @param context 上下文对象
     * @return 当前 Preference 中的集合
     */
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        // Despite the name, returns the share_date file, the one all other methods use, not the
        // context's default preferences.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 删除一个键
     */
    public void remove(String key) {
        // Unlike the rest, an instance method, so callers need an SPConfigUtils object; the result
        // of commit is not returned.
        SharedPreferences sharedPreferences = App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().remove(key).commit();
    }

    /**
     * 存储字符串
     *
     * @param context 上下文对象
     * @param name    键名
     * @param value   要存储的内容
     */
    public static void putString(Context context, String name, String value) {
        // Same effect as setParam(context, name, value) for a String value.
        SharedPreferences.Editor editor = getDefaultSharedPreferences(context).edit();
        editor.putString(name, value);
        editor.commit();
    }

    /**
     * 获取字符串
     *
     * @param context 上下文对象
     * @param name    键名
     * @return 获取到的字符串
     */
    public static String getString(Context context, String name) {
        // Returns null when name is absent; throws ClassCastException if it holds a non-String.
        return getDefaultSharedPreferences(context).getString(name, null);
    }

}
