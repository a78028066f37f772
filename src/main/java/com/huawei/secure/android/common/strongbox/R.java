package com.huawei.secure.android.common.strongbox;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        /**
         * app name
         */
        public static final int app_name = 2131820667;
    }
}
