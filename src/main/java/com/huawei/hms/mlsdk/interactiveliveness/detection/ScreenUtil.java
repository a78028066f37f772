/*
 * Measures the usable screen area in pixels, along with the heights of the cutout and status bar
 * that reduce it. getAdapterScreenSize combines the real display size, read through reflection,
 * with getNotchHeight and getStatusBarHeight. In landscape it subtracts the notch from the width,
 * and in portrait it subtracts the larger of notch and status bar from the height. getNotchHeight
 * tries probes chosen by Build.MANUFACTURER before falling back to the platform DisplayCutout on
 * API 28 and up. The reflective lookups log their failures and fall back to 0.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ScreenUtil {
    //According to the screen size (fullScreen, 90 degrees rotation and display control) to get the actual screen resolution
    public static Point getAdapterScreenSize(Context context) {
        // Only a null context throws; any failure after this point returns a 0 by 0 point instead.
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }
        // Orientation comes from the resource configuration, so any value other than landscape
        // counts as portrait.
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? true : false;
        //Get display data
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Display dp = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        try {
            Point point = new Point();
            //To get the screen height, need to adapt to "Full screen", "rotate 90 degrees" and "notch".
            //getRealSize is a method used to get the screen resolution. The actual resolution is the actual physical screen/version resolution.
            Display.class.getMethod("getRealSize", new Class[]{Point.class}).invoke(dp, new Object[]{point});
            //get notchHeight
            int notchHeight = getNotchHeight(context);
            //The status bar height only counts when the activity is not full screen
            boolean notFullScreen = (context instanceof Activity)
                && ((((Activity) context).getWindow().getAttributes().flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == ((Activity) context).getWindow().getAttributes().flags);
            // notFullScreen is true only for an Activity whose window flags lack FLAG_FULLSCREEN,
            // because clearing that bit leaves the flags unchanged exactly when it was not set.
            // Any other context counts as full screen, so no status bar height is taken.
            int statusBarHeight = notFullScreen ? getStatusBarHeight(context) : 0;

            // Only the larger of the two is subtracted, not their sum: with notch 80 and status
            // bar 96, 96 comes off the height.
            int statusBar = notchHeight > statusBarHeight ? notchHeight : statusBarHeight;
            // Landscape uses real width minus notch plus 1 and the height from displayMetrics, so
            // a 2340 by 1080 real size with notch 80 gives width 2261. Portrait uses the width
            // from displayMetrics and real height minus statusBar, so a real height of 2340 with
            // statusBar 96 gives 2244.
            int width = landscape ? point.x - notchHeight + 1 : displayMetrics.widthPixels;
            int height = landscape ? displayMetrics.heightPixels : point.y - statusBar;
            return new Point(width, height);
        } catch (RuntimeException e) {
            LogUtil2.error("com.huawei.hms.mlsdk.interactiveliveness.l.a0", "getAdapterScreenSize e = RuntimeException");
        } catch (Exception e) {
            LogUtil2.error("com.huawei.hms.mlsdk.interactiveliveness.l.a0", "getAdapterScreenSize e = Exception");
        }
        return new Point(0, 0);
    }
    /**
     * Judging whether the screen has notch. If notch exists, get the height of notch.
     */
    public static int getNotchHeight(Context context) {
        // Each manufacturer branch either returns a height or, when its probe finds no notch,
        // falls through to the later checks and finally the platform cutout path.
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            boolean ret = false;
            try {
                ClassLoader classLoader = context.getClassLoader();
                Class HwNotchSizeUtil;
                // The class name depends on Build.BRAND, which is compared case-sensitively,
                // unlike the manufacturer checks.
                if (Build.BRAND.equals("HONOR")) {
                    HwNotchSizeUtil = classLoader.loadClass("com.hihonor.android.util.HwNotchSizeUtil");
                } else {
                    HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                }
                //HwNotchSizeUtil.hasNotchInScreen();
                Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                // For a static method Method.invoke ignores the receiver; any reflection failure
                // leaves ret false.
                ret = (boolean) get.invoke(HwNotchSizeUtil);
            } catch (RuntimeException e) {
                LogUtil2.error("NotchUtils", "isNotchSupportedInHuaweiPhone e = RuntimeException");
            } catch (Exception e) {
                LogUtil2.error("NotchUtils", "isNotchSupportedInHuaweiPhone e = Exception");
            }
            if (ret) {
                //HwNotchSizeUtil.getNotchSize();
                int[] ret2 = new int[]{0, 0};
                try {
                    ClassLoader classLoader = context.getClassLoader();
                    Class HwNotchSizeUtil;
                    if (Build.BRAND.equals("HONOR")) {
                        HwNotchSizeUtil = classLoader.loadClass("com.hihonor.android.util.HwNotchSizeUtil");
                    } else {
                        HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                    }
                    Method get = HwNotchSizeUtil.getMethod("getNotchSize");
                    ret2 = (int[]) get.invoke(HwNotchSizeUtil);
                } catch (RuntimeException e) {
                    LogUtil2.error("NotchUtils", "getNotchSizeInHuaweiPhone e = RuntimeException");
                } catch (Exception e) {
                    LogUtil2.error("NotchUtils", "getNotchSizeInHuaweiPhone e = Exception");
                }
                return ret2[1];
            }
        }

        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            boolean ret = false;
            try {
                Class SystemProperties = Class.forName("android.os.SystemProperties");
                //SystemProperties.getInt("ro.miui.notch", 0) == 1
                Method get = SystemProperties.getMethod("getInt", String.class, int.class);
                // The probe counts as positive only when the property reads exactly 1; 0 is passed
                // as the default value.
                ret = (int) get.invoke(null, "ro.miui.notch", 0) == 1;
            } catch (RuntimeException e) {
                LogUtil2.error("NotchUtils", "isNotchSupportedInXiaomiPhone e = RuntimeException");
            } catch (Exception e) {
                LogUtil2.error("NotchUtils", "isNotchSupportedInXiaomiPhone e = Exception");
            }
            if (ret) {
                // getIdentifier returns 0 for a resource that does not exist, which gives 0 here.
                int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
                return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
            }
        }

        if ("OPPO".equalsIgnoreCase(Build.MANUFACTURER)) {
            PackageManager packageManager = context.getPackageManager();
            // When the feature is present, the status bar height is returned as the notch height.
            if (packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
                return getStatusBarHeight(context);
            }
        }

        if ("VIVO".equalsIgnoreCase(Build.MANUFACTURER)) {
            boolean ret = false;
            try {
                ClassLoader classLoader = context.getClassLoader();
                Class FtFeature = classLoader.loadClass("com.util.FtFeature");
                // FtFeature.isFeatureSupport(32);
                Method get = FtFeature.getMethod("isFeatureSupport", int.class);
                // A true result returns the status bar height; a reflection failure leaves ret
                // false, and control falls through.
                ret = (boolean) get.invoke(FtFeature, 32);
            } catch (RuntimeException e) {
                LogUtil2.error("NotchUtils", "isNotchSupportedInVivoPhone e = RuntimeException");
            } catch (Exception e) {
                LogUtil2.error("NotchUtils", "isNotchSupportedInVivoPhone e = Exception");
            }
            if (ret) {
                return getStatusBarHeight(context);
            }
        }

        // Devices that got no result from the checks above report 0 below API 28, where
        // DisplayCutout does not exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        // From API 28 on the context is cast to Activity and the cutout is read from the root
        // window insets; before the decor view is attached these insets are null and 0 is
        // returned.
        final View decorView = ((Activity) context).getWindow().getDecorView();
        final WindowInsets windowInsets = decorView.getRootWindowInsets();
        if (windowInsets != null) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            // The top safe inset is returned only when a cutout with bounding rectangles exists.
            return displayCutout != null && displayCutout.getBoundingRects() != null
                   ? displayCutout.getSafeInsetTop() : 0;
        }
        return 0;
    }

    /**
     * Reads the internal status_bar_height resource id by reflection and resolves it to pixels; a
     * missing field, a null value (id -1) or an unknown id all end in the catch blocks and return
     * 0.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object object = c.newInstance();
            Field field = c.getField("status_bar_height");
            Object o = field.get(object);
            int resourceId = o != null ? Integer.parseInt(o.toString()) : -1;
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (RuntimeException e) {
            LogUtil2.error("a0", "getStatusBarHeight e = RuntimeException");
        } catch (Exception e) {
            LogUtil2.error("a0", "getStatusBarHeight e = Exception");
        }
        return statusBarHeight;
    }

    /**
     * Rounds positive inputs to the nearest pixel by adding 0.5 before the int cast: 10 dp at
     * density 2.625 gives 26.25 + 0.5 = 26.75, truncated to 26.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
