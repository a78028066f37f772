/*
 * Wraps ShareSDK sharing behind one lazily created instance. Each share method looks up a platform
 * by name, fills Platform.ShareParams with text, title and the content for its type, sets the
 * share type, attaches the shared listener and starts the share. Results reach whatever
 * PlatformActionListener was last set through setPlatformActionListener, so callers set it before
 * sharing. Each method returns this, which allows chaining. The static getPlatformId handles
 * authorization instead, using its own listener.
 */
package com.telmero.mcop.utils;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class ShareMannger {
    /**
     * Created on the first getInstance call and then held in this static field.
     */
    private static ShareMannger mShareMannger;

    /**
     * Shared by all share calls. It is null until set, and each share call attaches whatever value
     * it holds at that moment.
     */
    private PlatformActionListener platformActionListener;

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two instances.
     */
    public static ShareMannger getInstance() {
        if (mShareMannger == null) {
            synchronized (ShareMannger.class) {
                if (mShareMannger == null) {
                    mShareMannger = new ShareMannger();
                }
            }
        }
        return mShareMannger;
    }

    /**
     * 文本分享
     *
     * @param platform 分享的平台
     * @param text     文本内容
     * @return
     */
    public ShareMannger shareText(String platform, String text, String title) {
        // The platform is looked up by name on every call, so one instance can share to different
        // platforms.
        Platform p = ShareSDK.getPlatform(platform);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(text);
        shareParams.setTitle(title);
        // SHARE_TEXT sends only the text and title.
        shareParams.setShareType(Platform.SHARE_TEXT);
        p.setPlatformActionListener(platformActionListener);
        p.share(shareParams);
        return this;
    }

    /**
     * @param platform 分享的平台
     * @param url      网络的资源链接
     * @return
     */
    public ShareMannger shareHttpUrl(String platform, String text, String title, String imageUrl, String url) {
        Platform p = ShareSDK.getPlatform(platform);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        sp.setTitle(title);
        sp.setImageUrl(imageUrl);
        sp.setUrl(url);
        // Webpage share: the text, the title and a thumbnail from imageUrl are wrapped around the
        // link in url.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // Like the other share methods, this one attaches the shared listener before sharing.
        p.setPlatformActionListener(platformActionListener);
        p.share(sp);
        return this;
    }

    public ShareMannger shareImage(String platform, String text, String title, String url) {
        Platform p = ShareSDK.getPlatform(platform);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        sp.setTitle(title);
        // The image is given by network URL here; shareImagePath and shareImageBitmap send the
        // same SHARE_IMAGE type from a local path or an in-memory Bitmap.
        sp.setImageUrl(url);
        sp.setShareType(Platform.SHARE_IMAGE);
        p.setPlatformActionListener(platformActionListener);
        p.share(sp);
        return this;
    }

    public ShareMannger shareImagePath(String platform, String text, String title, String imagePath) {
        Platform p = ShareSDK.getPlatform(platform);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        sp.setTitle(title);
        sp.setImagePath(imagePath);
        sp.setShareType(Platform.SHARE_IMAGE);
        p.setPlatformActionListener(platformActionListener);
        p.share(sp);
        return this;
    }

    public ShareMannger shareFilePath(String platform, String text, String title, String filePath) {
        Platform p = ShareSDK.getPlatform(platform);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        sp.setTitle(title);
        // File share takes a local file path.
        sp.setFilePath(filePath);
        sp.setShareType(Platform.SHARE_FILE);
        p.setPlatformActionListener(platformActionListener);
        p.share(sp);
        return this;
    }

    /**
     * Calls onSuccess at once if the platform already holds valid authorization; otherwise it
     * starts authorize and reports through the listener below. The listener receives the Platform
     * object itself.
     */
    public static void getPlatformId(String platform, final iAuthPlatformListener iAuthPlatformListener) {
        Platform mPlatform = ShareSDK.getPlatform(platform);
        if (mPlatform.isAuthValid()) {
            iAuthPlatformListener.onSuccess(mPlatform);
        } else {
            // Replaces any listener already on that platform, including one attached by a share
            // method.
            mPlatform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    iAuthPlatformListener.onSuccess(platform);
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    iAuthPlatformListener.onFail(platform);
                }

                // A cancelled authorization calls neither onSuccess nor onFail.
                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
            mPlatform.authorize();
        }
    }

    public ShareMannger shareImageBitmap(String platform, String text, String title, Bitmap bitmap) {
        Platform p = ShareSDK.getPlatform(platform);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        sp.setTitle(title);
        // Passes the image in memory as a Bitmap rather than as a path or URL.
        sp.setImageData(bitmap);
        sp.setShareType(Platform.SHARE_IMAGE);
        p.setPlatformActionListener(platformActionListener);
        p.share(sp);
        return this;
    }
}
