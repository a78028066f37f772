// Stand-in for multi-languages by jokar (not served by any registry): only the members this app calls.
package com.github.jokar.multilanguages.library;

import android.content.Context;

import com.hjq.language.MultiLanguages;

public final class MultiLanguage {
    private MultiLanguage() {
    }

    /** Returns the context with the app language chosen in the settings applied. */
    public static Context setLocal(Context context) {
        return MultiLanguages.attach(context);
    }
}
