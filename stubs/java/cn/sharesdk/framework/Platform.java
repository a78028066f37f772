// Stand-in for ShareSDK by MobTech (not served by any registry): only the members this app calls.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * A share target. No platform client can be reached from here, so share and authorize report an
 * error to the listener and no authorization is ever valid.
 */
public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_FILE = 8;
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_SHARE = 9;
    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Always false here, unlike the library, which checks the saved authorization.
     */
    public boolean isAuthValid() {
        return false;
    }

    /**
     * Always reports onError, where the library runs the platform's login.
     */
    public void authorize() {
        fail(ACTION_AUTHORIZING);
    }

    /**
     * Drops the params and always reports onError, where the library sends the share.
     */
    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    private void fail(int action) {
        if (listener != null) listener.onError(this, action, new IllegalStateException(name + " client is not available"));
    }

    /** What to share, by key. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setText(String text) {
            params.put("text", text);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setImageData(Bitmap imageData) {
            params.put("imageData", imageData);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setFilePath(String filePath) {
            params.put("filePath", filePath);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }
}
