/*
 * Builds avatar bitmaps: square group avatars that tile two to nine member images, and letter
 * avatars drawn from a user's name on a colored square. One group builder downloads each image by
 * URL with getBitmap. The other takes bitmaps that are already loaded, paints a background color
 * and leaves 1dp gaps between tiles as divider lines. Both builders and getBitmap rely on
 * getResizedBitmap, which turns each image into a square of the cell size. The setImage methods
 * hand either a URL or a generated letter bitmap to Glide for display. All methods are static and
 * share no state.
 */
package io.rong.imkit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telmero.libutils.ContextUtils;
import com.telmero.mcop.utils.PixUtils;

import io.rong.imkit.R;
import io.rong.imlib.model.UserInfo;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NineImageUtil {
    //对bitmap上下结合
    public static Bitmap newBitmap(Bitmap pic1, Bitmap pic2) {
        // The result takes its width from pic1 alone and pic2 is drawn starting at y = pic1's
        // height, so any part of pic2 wider than pic1 falls outside the canvas.
        Bitmap resultBmp = Bitmap.createBitmap(pic1.getWidth(), pic1.getHeight() + pic2.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(resultBmp);
        cv.drawBitmap(pic1, 0, 0, null);
        cv.drawBitmap(pic2, 0, pic1.getHeight(), null);
        return resultBmp;
    }

    /**
     * 根据list size生成头像的bitmap  2 -- 9 规则
     *
     * @param list
     * @return
     */
    public static Bitmap newBitmap2(List<String> list, int width) {
        Bitmap bmp = null;
        Bitmap one = null;
        Bitmap two = null;
        Bitmap three = null;
        Bitmap four = null;
        Bitmap five = null;
        int size = list.size();
        // Cell size for the three-column layouts (5 to 9 images); for example, width 300 gives
        // cells of 100, so three fit across exactly.
        final int smallWidth = width / 3;
        Bitmap resultBmp = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(resultBmp);
        switch (size) {
            case 2:   //绘制两张图片
                // Each tile is resized to a width/2 square and drawn at y = width/4, which centers
                // the single row vertically; with width 200 the tiles land at (0,50) and (100,50).
                int bitmapWidth = width / 2;
                // getBitmap returns null on any download or decode failure. Every case skips a
                // null bitmap, leaving its cell blank.
                one = getBitmap(list.get(0), bitmapWidth);
                two = getBitmap(list.get(1), bitmapWidth);
                if (one != null) cv.drawBitmap(one, 0, bitmapWidth / 2, null);
                if (two != null) cv.drawBitmap(two, bitmapWidth, bitmapWidth / 2, null);
                break;
            case 3: //绘制三张图片
                int threeWidth = width / 2;
                one = getBitmap(list.get(0), threeWidth);
                two = getBitmap(list.get(1), threeWidth);
                three = getBitmap(list.get(2), threeWidth);
                // The first image is centered on the top row at x = width/4 and the other two
                // share the bottom row; with width 200 they land at (50,0), (0,100) and (100,100).
                if (one != null) cv.drawBitmap(one, width / 4, 0, null);
                if (two != null) cv.drawBitmap(two, 0, threeWidth, null);
                if (three != null) cv.drawBitmap(three, threeWidth, threeWidth, null);
                break;
            case 4: //绘制四张图片
                int fourWidth = width / 2;
                int x = 0;
                int y = 0;
                int i = 0;
                while (i < size) {
                    bmp = getBitmap(list.get(i), fourWidth);
                    // The position is taken before the counters advance, so indices 0 to 3 map to
                    // (0,0), (w/2,0), (0,w/2) and (w/2,w/2).
                    int pyx = x * fourWidth;
                    // The row offset uses fourWidth, the tile height, so the second row starts at
                    // width/2 directly below the first.
                    int pyy = y * fourWidth;
                    x++;
                    i++;
                    if (i % 2 == 0) {
                        y++;
                        x = 0;
                    }
                    if (bmp != null) cv.drawBitmap(bmp, pyx, pyy, null);
                }
                break;
            case 5: //绘制五张图片
                one = getBitmap(list.get(0), smallWidth);
                two = getBitmap(list.get(1), smallWidth);
                three = getBitmap(list.get(2), smallWidth);
                four = getBitmap(list.get(3), smallWidth);
                five = getBitmap(list.get(4), smallWidth);
                // A width/6 offset centers the two rows, each width/3 high, in the square and also
                // centers the two-image top row; with width 300 the images land at (50,50),
                // (150,50), (0,150), (100,150) and (200,150).
                int topWidth = width / 6;
                if (one != null) cv.drawBitmap(one, topWidth, topWidth, null);
                if (two != null) cv.drawBitmap(two, topWidth + smallWidth, topWidth, null);
                if (three != null) cv.drawBitmap(three, 0, smallWidth + topWidth, null);
                if (four != null) cv.drawBitmap(four, smallWidth, smallWidth + topWidth, null);
                if (five != null) cv.drawBitmap(five, smallWidth * 2, smallWidth + topWidth, null);
                break;
            case 6: //绘制六张图片
                int x6 = 0;
                int y6 = 0;
                int i6 = 0;
                while (i6 < size) {
                    bmp = getBitmap(list.get(i6), smallWidth);
                    int pyx6 = x6 * smallWidth;
                    int pyy6 = y6 * smallWidth;
                    x6++;
                    i6++;
                    // The row wraps after every third image. Images 1 to 3 share row 0 and
                    // images 4 to 6 go to row 1.
                    if (i6 % 3 == 0) {
                        y6++;
                        x6 = 0;
                    }
                    // Adding width/6 to y centers the two rows vertically; with width 300 they
                    // start at y 50 and 150.
                    if (bmp != null) cv.drawBitmap(bmp, pyx6, pyy6 + width / 6, null);
                }
                break;
            case 7:  //绘制七张图
            case 8:  //绘制八张图片
            case 9:  //绘制九张图片
                int a = 0;
                int b = 0;
                for (int i7 = 0; i7 < size; i7++) {
                    bmp = getBitmap(list.get(i7), smallWidth);
                    // The column and row counters move only for images that decoded, while the row
                    // break still follows the list index through (i7 + 1) % 3, so a failed image
                    // shifts the later images in its row one cell left. With seven or eight images
                    // the rows start at the top and the last row is only partly filled.
                    if (bmp != null) {
                        int pyx7 = a * smallWidth;
                        int pyy7 = b * smallWidth;
                        a++;
                        if ((i7 + 1) % 3 == 0) {
                            b++;
                            a = 0;
                        }
                        cv.drawBitmap(bmp, pyx7, pyy7, null);
                    }
                }
                break;
            default:
                break;
        }
        return resultBmp;
    }

    /**
     * 根据bitmap list 生成图片
     *
     * @param list
     * @param width
     * @return
     */
    public static Bitmap newBitmap(List<Bitmap> list, int width) {
        Bitmap bmp = null;
        Bitmap one = null;
        Bitmap two = null;
        Bitmap three = null;
        Bitmap four = null;
        Bitmap five = null;
        //分割线间距1dp
        int size = list.size();
        Bitmap resultBmp = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(resultBmp);
        // The whole canvas is filled first, so the 1dp gaps left between tiles show this color as
        // divider lines. Unlike newBitmap2, no step here checks for null, so each list entry must
        // be a bitmap that getResizedBitmap can read.
        cv.drawColor(ContextUtils.getContext().getResources().getColor(R.color.color_ebebeb));
        switch (size) {
            case 2:   //绘制两张图片
                // One 1dp gap is subtracted before halving so that two tiles and the gap fit
                // across; at density 1 with width 201, tiles are 100 and land at (0,50) and
                // (101,50).
                int bitmapWidth = (width - PixUtils.dp2px(1)) / 2;
                one = getResizedBitmap(list.get(0), bitmapWidth);
                two = getResizedBitmap(list.get(1), bitmapWidth);
                cv.drawBitmap(one, 0, bitmapWidth / 2, null);
                cv.drawBitmap(two, bitmapWidth + PixUtils.dp2px(1), bitmapWidth / 2, null);
                break;
            case 3: //绘制三张图片
                int threeWidth = (width - PixUtils.dp2px(1)) / 2;
                one = getResizedBitmap(list.get(0), threeWidth);
                two = getResizedBitmap(list.get(1), threeWidth);
                three = getResizedBitmap(list.get(2), threeWidth);
                // The bottom row starts 1dp below the midpoint; at density 1 with width 201, tiles
                // land at (50,0), (0,101) and (101,101).
                cv.drawBitmap(one, width / 4, 0, null);
                cv.drawBitmap(two, 0, width / 2 + PixUtils.dp2px(1), null);
                cv.drawBitmap(three, width / 2 + PixUtils.dp2px(1), width / 2 + PixUtils.dp2px(1), null);
                break;
            case 4: //绘制四张图片
                // Tiles here are a full width/2 with no gap subtracted, and the gap comes only
                // from the offsets added below.
                int fourWidth = width / 2;
                int x = 0;
                int y = 0;
                int i = 0;
                while (i < size) {
                    bmp = getResizedBitmap(list.get(i), fourWidth);
                    int pyx = x * fourWidth;
                    int pyy = y * fourWidth;
                    x++;
                    i++;
                    if (i % 2 == 0) {
                        y++;
                        x = 0;
                    }
                    // 右侧一列向右偏移分割线宽度
                    if (i % 2 == 0) {
                        pyx = pyx + PixUtils.dp2px(1);
                    }
                    // i has already been incremented, so i > 2 selects indices 2 and 3, the lower
                    // row, which moves down 1dp.
                    if (i > 2) {
                        pyy = pyy + PixUtils.dp2px(1);
                    }
                    cv.drawBitmap(bmp, pyx, pyy, null);
                }
                break;
            case 5: //绘制五张图片
                // Two 1dp gaps are subtracted so that three cells fit in a row; smallHeight2 is
                // the same value. At density 1 with width 302 the cell is 100 and topWidth is 50,
                // giving (50,50), (151,50), (0,151), (101,151) and (202,151).
                int smallWidth2 = (width - PixUtils.dp2px(1) * 2) / 3;
                int smallHeight2 = (width - PixUtils.dp2px(1) * 2) / 3;
                int topWidth = width / 6;
                one = getResizedBitmap(list.get(0), smallWidth2);
                two = getResizedBitmap(list.get(1), smallWidth2);
                three = getResizedBitmap(list.get(2), smallWidth2);
                four = getResizedBitmap(list.get(3), smallWidth2);
                five = getResizedBitmap(list.get(4), smallWidth2);
                cv.drawBitmap(one, topWidth, topWidth, null);
                cv.drawBitmap(two, topWidth + PixUtils.dp2px(1) + smallWidth2, topWidth, null);
                cv.drawBitmap(three, 0, topWidth + smallHeight2 + PixUtils.dp2px(1), null);
                cv.drawBitmap(four, smallWidth2 + PixUtils.dp2px(1), topWidth + smallHeight2 + PixUtils.dp2px(1), null);
                cv.drawBitmap(five, smallWidth2 * 2 + PixUtils.dp2px(2), topWidth + smallHeight2 + PixUtils.dp2px(1), null);
                break;
            case 6: //绘制六张图片
                // ssWidth is width/3 with no gap subtracted. The offset k cycles 1, 2, so within
                // each row the second column shifts right 1dp and the third 2dp.
                int ssWidth = width / 3;
                int m = 0;
                int n = 0;
                int k = 1;
                int i6 = 0;
                while (i6 < size) {
                    bmp = getResizedBitmap(list.get(i6), ssWidth);
                    int pyx6 = m * ssWidth;
                    int pyy6 = n * ssWidth + width / 6;
                    m++;
                    i6++;
                    if (i6 % 3 == 0) {
                        n++;
                        m = 0;
                    }
                    // i6 已自增，(i6 - 1) 为当前图片下标
                    if ((i6 - 1) % 3 != 0) {
                        pyx6 = pyx6 + PixUtils.dp2px(k);
                        k++;
                        if (k > 2) {
                            k = 1;
                        }
                    }
                    // i6 > 3 means indices 3 to 5, the second row, which drops 1dp; with width 300
                    // at density 1 the rows start at y 50 and 151.
                    if (i6 > 3) {
                        pyy6 = pyy6 + PixUtils.dp2px(1);
                    }
                    cv.drawBitmap(bmp, pyx6, pyy6, null);
                }
                break;
            case 7:  //绘制七张图
            case 8:  //绘制八张图片
            case 9:  //绘制九张图片
                // Three cells and two 1dp gaps fit across. j cycles 1, 2 like k in the six-image
                // case, but it advances only for images that decoded.
                int smallWidth7 = (width - PixUtils.dp2px(1) * 2) / 3;
                int smallHeight7 = (width - PixUtils.dp2px(1) * 2) / 3;
                int a = 0;
                int b = 0;
                int j = 1;
                for (int i7 = 0; i7 < size; i7++) {
                    bmp = getResizedBitmap(list.get(i7), smallWidth7);
                    if (bmp != null) {
                        int pyx7 = a * smallWidth7;
                        int pyy7 = b * smallHeight7;
                        a++;
                        if ((i7 + 1) % 3 == 0) {
                            b++;
                            a = 0;
                        }
                        if (i7 % 3 != 0) {
                            pyx7 = pyx7 + PixUtils.dp2px(j);
                            j++;
                            if (j > 2) {
                                j = 1;
                            }
                        }
                        // Row 1 (indices 3 to 5) drops 1dp and row 2 (indices 6 to 8) drops 2dp;
                        // at density 1 with width 302, index 4 lands at (101,101) and index 8 at
                        // (202,202).
                        if (i7 > 2) {
                            pyy7 = pyy7 + (i7 < 6 ? PixUtils.dp2px(1) : PixUtils.dp2px(2));
                        }
                        cv.drawBitmap(bmp, pyx7, pyy7, null);
                    }
                }
                break;
            default:
                break;
        }
        return resultBmp;
    }

    /**
     * 根据网络图片路径获取图片资源
     */
    public static Bitmap getBitmap(String url, int width) {
        URL newUrl = null;
        Bitmap bitmap = null;
        try {
            // Fetches and decodes the image on the calling thread and returns it as a
            // width-by-width square. Any exception is caught and gives null; this includes a
            // non-HTTP URL failing the cast below, and data that won't decode, since decodeStream
            // then returns null and getResizedBitmap throws on it.
            newUrl = new URL(url);
            URLConnection conn = newUrl.openConnection();
            int contentLength = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            // 获取输入流
            InputStream inputStream = conn.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bis = contentLength > 0
                    ? new BufferedInputStream(inputStream, contentLength)
                    : new BufferedInputStream(inputStream);
            Bitmap bmpOld = BitmapFactory.decodeStream(bis);
            bitmap = getResizedBitmap(bmpOld, width);
            // 释放资源
            bis.close();
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 图片缩放
     *
     * @param bm
     * @param newWidth
     * @return
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newWidth) {

        int width = bm.getWidth();
        int height = bm.getHeight();
        // Each axis is scaled on its own to newWidth, so the result is always a
        // newWidth-by-newWidth square and the aspect ratio is not kept; a 400x200 source with
        // newWidth 100 scales by 0.25 and 0.5.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newWidth) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // The false flag turns off bilinear filtering, so pixels are sampled without smoothing.
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    public static Bitmap drawDefaultUserImage(UserInfo userInfo) {
        final String[] bgColor = new String[]{
                "#e97ffb", "#00b8d4",
                "#82b2ff", "#f3db73",
                "#f0857c"};
        // The last character of the user id picks one of the five colors by its char code modulo
        // 5; for example, '7' (code 55) gives index 0. The id must be non-empty for substring to
        // work.
        String key = userInfo.getUserId().substring(userInfo.getUserId().length() - 1);
        char[] chars = key.toCharArray();
        char c = chars[0];
        int integer = c % 5;
        // The avatar is a 60dp square in pixels.
        int screenWidth = ConvertUtils.dpToPx(60);
        //创建新的bitmap，这里的bitmap就是最终生成的bitmap.
        Bitmap newb = Bitmap.createBitmap(screenWidth, screenWidth, Bitmap.Config.ARGB_8888);
        Canvas c1 = new Canvas(newb);
        // A blank name returns the new bitmap untouched, which is fully transparent.
        if (TextUtils.isEmpty(userInfo.getName())) {
            return newb;
        }
        //绘制文字
        String name = userInfo.getName().substring(userInfo.getName().length() - 1);
        if (!isContainChinese(userInfo.getName())) {
            name = userInfo.getName().substring(0, 1);
        }
        int color = Color.parseColor(bgColor[integer]);
        c1.drawColor(color);
        //使用来填充图像和文字。Paint是一个类，包含了颜色、样式、字体、阴影。
        Paint shapePait = new Paint();
        //设置Paint 为抗锯齿，然后就是设置Paint的颜色，这里设置为背景色。
        shapePait.setAntiAlias(true);
        shapePait.setColor(color);
        //圆的半径
        int size = Math.min(newb.getWidth() / 2, newb.getHeight() / 2);
        //画圆，第一个坐标标识为x轴坐标，第二个坐标为y轴坐标，第三个参数标识半径，第四个参数为画刷。
        c1.drawCircle(newb.getWidth() / 2, newb.getHeight() / 2, size, shapePait);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text is half the bitmap height. The baseline sits at h/2 + h/6 with integer division, so
        // a 120px bitmap puts it at y 80, and the single character is centered horizontally using
        // its measured width.
        paint.setTextSize(newb.getHeight() / 2);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(20);
        float v = paint.measureText(name);
        if (name.length() == 1) {
            c1.drawText(name, (newb.getWidth() - v) / 2, newb.getHeight() / 2 + newb.getHeight() / 3 / 2, paint);
        } else {
            float v1 = (newb.getWidth() - v) / name.length();
            c1.drawText(name, v1, newb.getHeight() / 2 + newb.getHeight() / 3 / 2, paint);
        }
        c1.save();
        c1.restore();
        return newb;
    }

    /**
     * Draws the same letter avatar as the UserInfo overload, but from separate name and user id
     * strings.
     */
    public static Bitmap drawDefaultUserImage(String nameStr, String userId) {
        final String[] bgColor = new String[]{
                "#e97ffb", "#00b8d4",
                "#82b2ff", "#f3db73",
                "#f0857c"};
        String key = userId.substring(userId.length() - 1);
        char[] chars = key.toCharArray();
        char c = chars[0];
        int integer = c % 5;
        int screenWidth = ConvertUtils.dpToPx(60);
        //创建新的bitmap，这里的bitmap就是最终生成的bitmap.
        Bitmap newb = Bitmap.createBitmap(screenWidth, screenWidth, Bitmap.Config.ARGB_8888);
        Canvas c1 = new Canvas(newb);
        if (TextUtils.isEmpty(nameStr)) {
            return newb;
        }
        String name = "";
        // A one-character name is drawn as it is; a longer one follows the same CJK rule as the
        // UserInfo overload.
        if (nameStr.length() == 1) {
            name = nameStr;
        } else {
            name = nameStr.substring(nameStr.length() - 1);
            if (!isContainChinese(nameStr)) {
                name = nameStr.substring(0, 1);
            }
        }

        int color = Color.parseColor(bgColor[integer]);
        c1.drawColor(color);
        //使用来填充图像和文字。Paint是一个类，包含了颜色、样式、字体、阴影。
        Paint shapePait = new Paint();
        //设置Paint 为抗锯齿，然后就是设置Paint的颜色，这里设置为背景色。
        shapePait.setAntiAlias(true);
        shapePait.setColor(color);
        //圆的半径
        int size = Math.min(newb.getWidth() / 2, newb.getHeight() / 2);
        //画圆，第一个坐标标识为x轴坐标，第二个坐标为y轴坐标，第三个参数标识半径，第四个参数为画刷。
        c1.drawCircle(newb.getWidth() / 2, newb.getHeight() / 2, size, shapePait);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(newb.getHeight() / 2);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(20);
        float v = paint.measureText(name);
        if (name.length() == 1) {

            c1.drawText(name,
                    (newb.getWidth() - v) / 2, newb.getHeight() / 2 + newb.getHeight() / 3 / 2, paint);
        } else {
            float v1 = (newb.getWidth() - v) / name.length();
            c1.drawText(name, v1, newb.getHeight() / 2 + newb.getHeight() / 3 / 2, paint);
        }
        c1.save();
        c1.restore();
        return newb;
    }


    public static void setImage(String url, ImageView iv, String name, String userId) {
        String url1 = "";
        // An empty URL makes Glide load the generated letter bitmap; otherwise it loads the URL.
        // Both branches circle-crop the result and show the default round head while loading or on
        // error.
        if (TextUtils.isEmpty(url)) {
            url1 = "";
            RequestOptions requestOptions = new RequestOptions()
                    .circleCrop()
                    .placeholder(R.mipmap.default_head_round)
                    .error(R.mipmap.default_head_round);
            Glide.with(ContextUtils.getContext()).load(TextUtils.isEmpty(url1) ? drawDefaultUserImage(name, userId) : url1).apply(requestOptions).into(iv);
        } else {
            url1 = url;
            RequestOptions requestOptions = new RequestOptions()
                    .circleCrop()
                    .placeholder(R.mipmap.default_head_round)
                    .error(R.mipmap.default_head_round);
            Glide.with(ContextUtils.getContext()).load(TextUtils.isEmpty(url1) ? drawDefaultUserImage(name, userId) : url1).apply(requestOptions).into(iv);
        }


    }


    public static void setImageNoCircle(String url, ImageView iv, String name, String userId) {
        String url1 = "";
        // The generated letter bitmap is still circle-cropped, while a remote image loads with no
        // transformation, placeholder or error image.
        if (TextUtils.isEmpty(url)) {
            url1 = "";
            Glide.with(ContextUtils.getContext()).load(drawDefaultUserImage(name, userId)).apply(new RequestOptions()
                    .circleCrop()).into(iv);
        } else {
            url1 = url;
            Glide.with(ContextUtils.getContext()).load(url1).apply(new RequestOptions()).into(iv);
        }

    }


    public static boolean isContainChinese(String str) {
        // The range covers the CJK Unified Ideographs block, and find() succeeds on the first such
        // character anywhere in the string.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

}
