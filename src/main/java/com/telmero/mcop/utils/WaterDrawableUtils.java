/*
 * Builds a tiled watermark background that shows the stored user's name and code, and sets it on a
 * given view. setWaterMark reads the locally saved user JSON and opens the login screen when that
 * JSON is empty. Otherwise it parses the JSON and passes the name and code to background.
 * background draws both texts, rotated, onto one bitmap tile sized from the real screen. The tile
 * repeats in both directions, so the texts cover the whole view.
 */
package com.telmero.mcop.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import com.telmero.libcommon.model.LocalUserEntity;
import com.telmero.libutils.ConvertUtils;
import com.telmero.libutils.JsonUtils;
import com.telmero.libutils.SharedPreferencesUtils;
import com.telmero.mcop.R;
import com.telmero.mcop.activity.login.LoginActivity;

public class WaterDrawableUtils {

    @SuppressWarnings("deprecation")
    public static void setWaterMark(Activity context, View rootview) {

        int width2 = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height2 = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int measuredWidth = View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rootview.measure(width2, height2);
        int measuredHeight = rootview.getMeasuredHeight();
        int measuredWidth1 = rootview.getMeasuredWidth();


        // 获取用户信息
        Object obj = SharedPreferencesUtils.getParam(App.getInstance(), "local_user", new LocalUserEntity().toString());
        String userJson = obj.toString();
        // An empty string sends the user to LoginActivity, and the method returns without setting
        // any background.
        if (StringUtil.isEmpty(userJson)) {
            ToastUtil.shortShow(App.mContext.getResources().getString(R.string.please_login_again));
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        LocalUserEntity userEntity = JsonUtils.fromJson(userJson, LocalUserEntity.class);

        String userName = "";
        String userCode = "";
        // A null parse result leaves both name and code as empty strings for the drawing step.
        if (userEntity != null) {
            userName = StringUtil.isEmpty(userEntity.getUserName()) ? "" : userEntity.getUserName();
            userCode = StringUtil.isEmpty(userEntity.getUserCode()) ? "" : userEntity.getUserCode();
        }
        // setBackground exists only from API 16. Older releases use setBackgroundDrawable, whose
        // deprecation warning the annotation suppresses.
        if (Build.VERSION.SDK_INT >= 16) {
            rootview.setBackground(background(context, userName, userCode));
        } else {
            rootview.setBackgroundDrawable(background(context, userName, userCode));
        }
    }

    /*
     * 添加水印
     */
    private static BitmapDrawable background(Activity context, String content, String content2) {
        // 获取屏幕真实尺寸
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics includes system bars, so the tile size follows the full physical screen
        // rather than the view.
        context.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        Paint paint = new Paint();
        float measureText = paint.measureText(content);

        Rect rect = new Rect();
        paint.getTextBounds(content, 0, content.length(), rect);
        int textWidth = rect.width();
        int textHeight = rect.height();

        Rect rect2 = new Rect();
        paint.getTextBounds(content2, 0, content2.length(), rect2);
        int textWidth2 = rect2.width();
        int textHeight2 = rect2.height();

        // Each tile is half the screen wide and a third high. On a 1080x2340 screen that gives a
        // 540x780 tile.
        Bitmap bitmap = Bitmap.createBitmap(width / 2, height / 3, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.GRAY);
        // Alpha must be set after setColor, because setColor replaces the alpha with that of the
        // opaque gray. Alpha 80 of 255 leaves the text faint on the white tile.
        paint.setAlpha(80);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(ConvertUtils.spToPx(18));
        Path path = new Path();
        // The origin moves a quarter of the screen in each direction, for example to (270, 585) on
        // 1080x2340. The path then starts half the name's measured width to the left and runs to x
        // equal to the screen width.
        int position = width / 4;
        int position2 = height / 4;
        path.moveTo(position - measureText / 2, position2 - textHeight);
        path.lineTo(width, position2 - textHeight);
        canvas.translate(position, position2);
        // A negative angle turns the canvas counterclockwise around the translated origin, so both
        // lines rise from left to right.
        canvas.rotate(-25);
        canvas.drawTextOnPath(content, path, 0, 0, paint);
        // The code is drawn 60 px below the path, with a horizontal offset of textWidth minus
        // textWidth2. For example, a name 80 px wide and a code 100 px wide give an offset of -20,
        // which moves the code 20 px back along the path.
        canvas.drawTextOnPath(content2, path, -(textWidth2 - textWidth), 60, paint);

        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        // REPEAT on both axes copies the single tile across any background larger than it.
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        drawable.setDither(true);
        return drawable;
    }
}
