// Stand-in for PictureSelector v3.0-3.10's PictureSelectionConfig (not in the served v3.11.1): only the members this app calls.
package com.luck.picture.lib.config;

import com.luck.picture.lib.style.PictureSelectorStyle;

/** The selector's look; the app never sets one, so it is the default style. */
public final class PictureSelectionConfig {
    public static PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

    private PictureSelectionConfig() {
    }
}
