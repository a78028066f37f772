package com.huawei.hms.mlkit.activeliveness;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131099837;
        public static final int emui_color_gray_10 = 2131099838;
        public static final int emui_color_gray_7 = 2131099839;

        private color() {
        }
    }

    public static final class drawable {
        public static final int mlkit_apk = 2131231139;

        private drawable() {
        }
    }

    public static final class id {
        public static final int enable_service_text = 2131296602;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131492906;

        private layout() {
        }
    }

    public static final class string {
        public static final int hms_apk_not_installed_hints = 2131820897;
        public static final int hms_bindfaildlg_message = 2131820898;
        public static final int hms_bindfaildlg_title = 2131820899;
        public static final int hms_confirm = 2131820900;
        public static final int hms_is_spoof = 2131820901;
        public static final int hms_spoof_hints = 2131820905;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131886332;

        private style() {
        }
    }
}
