// Stand-in for MultiLanguages by getActivity (not served by any registry): only the members this app calls.
package com.hjq.language;

import java.util.Locale;

public final class LocaleContract {
    private LocaleContract() {
    }

    public static Locale getSimplifiedChineseLocale() {
        return Locale.SIMPLIFIED_CHINESE;
    }

    public static Locale getEnglishLocale() {
        return Locale.ENGLISH;
    }
}
