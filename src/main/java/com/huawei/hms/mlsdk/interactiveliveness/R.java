package com.huawei.hms.mlsdk.interactiveliveness;

public final class R {

    public static final class array {
        public static final int huawei_module_network_services = 2130903049;

        private array() {
        }
    }

    public static final class attr {
        public static final int animTime = 2130968644;
        public static final int antiAlias = 2130968648;
        public static final int arcColor1 = 2130968651;
        public static final int arcColor2 = 2130968652;
        public static final int arcColor3 = 2130968653;
        public static final int arcColors = 2130968654;
        public static final int arcWidth = 2130968656;
        public static final int arc_width = 2130968657;
        public static final int backcolor = 2130968671;
        public static final int bgArcColor = 2130968745;
        public static final int bgArcWidth = 2130968746;
        public static final int bgCircleColor = 2130968747;
        public static final int circleColor = 2130968913;
        public static final int circleWidth = 2130968917;
        public static final int current_value = 2130969018;
        public static final int darkWaveAnimTime = 2130969030;
        public static final int darkWaveColor = 2130969031;
        public static final int dialColor = 2130969045;
        public static final int dialIntervalDegree = 2130969046;
        public static final int dialWidth = 2130969047;
        public static final int hint = 2130969177;
        public static final int hintColor = 2130969179;
        public static final int hintSize = 2130969181;
        public static final int lightWaveAnimTime = 2130969376;
        public static final int lightWaveColor = 2130969377;
        public static final int lightWaveDirect = 2130969378;
        public static final int lockWave = 2130969398;
        public static final int major_color = 2130969420;
        public static final int maxValue = 2130969467;
        public static final int max_value = 2130969470;
        public static final int precision = 2130969587;
        public static final int radius = 2130969904;
        public static final int secondary_color = 2130970134;
        public static final int showLightWave = 2130970164;
        public static final int showprocessfour = 2130970174;
        public static final int startAngle = 2130970256;
        public static final int strokeWidth = 2130970273;
        public static final int sweepAngle = 2130970287;
        public static final int tcpv_animation_duration = 2130970321;
        public static final int tcpv_arc_background_color = 2130970322;
        public static final int tcpv_arc_end_color = 2130970323;
        public static final int tcpv_arc_start_color = 2130970324;
        public static final int tcpv_background_color = 2130970325;
        public static final int tcpv_blank_angle = 2130970326;
        public static final int tcpv_border_width = 2130970327;
        public static final int tcpv_hint_background_color = 2130970328;
        public static final int tcpv_hint_semicircle_rate = 2130970329;
        public static final int tcpv_hint_show = 2130970330;
        public static final int tcpv_hint_text = 2130970331;
        public static final int tcpv_hint_text_color = 2130970332;
        public static final int tcpv_hint_text_padding = 2130970333;
        public static final int tcpv_hint_text_size = 2130970334;
        public static final int tcpv_start_angle = 2130970335;
        public static final int tcpv_total_progress = 2130970336;
        public static final int textOffsetPercentInRadius = 2130970377;
        public static final int text_size = 2130970384;
        public static final int unit = 2130970469;
        public static final int unitColor = 2130970470;
        public static final int unitSize = 2130970475;
        public static final int value = 2130970484;
        public static final int valueColor = 2130970485;
        public static final int valueSize = 2130970486;
        public static final int waveHeight = 2130970501;
        public static final int waveNum = 2130970502;

        private attr() {
        }
    }

    public static final class color {
        public static final int acrcolor = 2131099675;
        public static final int acrtextcolor = 2131099676;
        public static final int background = 2131099686;
        public static final int circlecolor = 2131099719;
        public static final int customviewtextcolor = 2131099788;
        public static final int dialogcolor = 2131099831;
        public static final int dialogcolorblue = 2131099832;
        public static final int emui_color_gray_1 = 2131099837;
        public static final int emui_color_gray_10 = 2131099838;
        public static final int emui_color_gray_7 = 2131099839;
        public static final int livenessbg;
        public static final int progresscolorblue = 2131099996;
        public static final int statecolor;
        public static final int textcolor = 2131100183;
        public static final int texttipcolor = 2131100184;

        static {
            livenessbg = 2131099863;
            statecolor = 2131100171;
        }

        private color() {
        }
    }

    public static final class drawable {
        public static final int dialogbg = 2131230938;
        public static final int ic_back = 2131230979;
        public static final int ic_public_back = 2131231064;
        public static final int mlkit_apk = 2131231139;

        private drawable() {
        }
    }

    public static final class id {
        public static final int IDpreview_view = 2131296273;
        public static final int L2R = 2131296274;
        public static final int R2L = 2131296279;
        public static final int circle_progress = 2131296492;
        public static final int content = 2131296513;
        public static final int enable_service_text = 2131296602;
        public static final int fl_id = 2131296667;
        public static final int img_back = 2131296758;
        public static final int layout_back = 2131296842;
        public static final int message = 2131296978;
        public static final int mlkit_camera_auto_focus = 2131296982;
        public static final int mlkit_camera_ha_quit = 2131296983;
        public static final int mlkit_camera_picture_ha_begin = 2131296984;
        public static final int mlkit_camera_picture_ha_end = 2131296985;
        public static final int mlkit_camera_preview_ha_begin = 2131296986;
        public static final int mlkit_camera_preview_ha_end = 2131296987;
        public static final int mlkit_liveness_auto_focus = 2131296988;
        public static final int mlkit_liveness_decode = 2131296989;
        public static final int mlkit_liveness_decode_face_ok = 2131296990;
        public static final int mlkit_liveness_decode_failed = 2131296991;
        public static final int mlkit_liveness_decode_low_power = 2131296992;
        public static final int mlkit_liveness_decode_succeeded = 2131296993;
        public static final int mlkit_liveness_defined_action_invalid = 2131296994;
        public static final int mlkit_liveness_end_detect_liveness = 2131296995;
        public static final int mlkit_liveness_quit = 2131296996;
        public static final int mlkit_liveness_rec_failed = 2131296997;
        public static final int mlkit_liveness_restart_preview = 2131296998;
        public static final int mlkit_liveness_start_detect_face = 2131296999;
        public static final int mlkit_liveness_start_detect_liveness = 2131297000;
        public static final int mlkit_liveness_upload_detect_info = 2131297001;
        public static final int tipMessage = 2131297587;
        public static final int tool_bar = 2131297597;
        public static final int tv_title = 2131297765;
        public static final int twoButtonLayout = 2131297785;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131492906;
        public static final int dialog_layout = 2131492969;
        public static final int mlkit_custom_interactive_detection_layout = 2131493063;

        private layout() {
        }
    }

    public static final class string {
        public static final int action_collision = 2131820585;
        public static final int action_correct = 2131820586;
        public static final int action_unknown = 2131820587;
        public static final int app_name = 2131820667;
        public static final int big_face = 2131820677;
        public static final int blurry_image = 2131820684;
        public static final int defined_actions_invalid = 2131820766;
        public static final int detection_passed = 2131820773;
        public static final int detection_timeout = 2131820774;
        public static final int eye_close = 2131820832;
        public static final int eye_gazed = 2131820833;
        public static final int eyes_blocked = 2131820834;
        public static final int face_offset = 2131820839;
        public static final int hms_apk_not_installed_hints = 2131820897;
        public static final int hms_bindfaildlg_message = 2131820898;
        public static final int hms_bindfaildlg_title = 2131820899;
        public static final int hms_confirm = 2131820900;
        public static final int hms_is_spoof = 2131820901;
        public static final int hms_spoof_hints = 2131820905;
        public static final int image_quality_poor = 2131820932;
        public static final int interactive_liveness_detection = 2131820939;
        public static final int mlkit_liveness_detect_backIcon = 2131821000;
        public static final int mlkit_liveness_detect_dialogtips = 2131821001;
        public static final int mlkit_liveness_detect_dialogtipsnext = 2131821002;
        public static final int mlkit_liveness_detect_identifying = 2131821003;
        public static final int mlkit_liveness_detect_name = 2131821004;
        public static final int mlkit_liveness_detect_noface_is_detected = 2131821005;
        public static final int mlkit_liveness_detect_tips = 2131821006;
        public static final int mouth_blocked = 2131821017;
        public static final int multi_faces = 2131821053;
        public static final int networkkit_httpdns_domain = 2131821063;
        public static final int no_face = 2131821069;
        public static final int no_real_face = 2131821074;
        public static final int open_mouth = 2131821084;
        public static final int poor_light = 2131821125;
        public static final int shake_down = 2131821865;
        public static final int shake_left = 2131821866;
        public static final int shake_right = 2131821867;
        public static final int shake_up = 2131821868;
        public static final int should_be_consistent = 2131821875;
        public static final int silent_liveness_detection = 2131821876;
        public static final int small_face = 2131821877;
        public static final int spec_ip_0 = 2131821880;
        public static final int spec_ip_1 = 2131821881;
        public static final int spec_ip_2 = 2131821882;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131886332;
        public static final int Dialog;
        public static final int lightNoTitleTheme;

        static {
            Dialog = 2131886344;
            lightNoTitleTheme = 2131886982;
        }

        private style() {
        }
    }

    public static final class styleable {
        public static final int CircleProgressBar_animTime = 0;
        public static final int CircleProgressBar_antiAlias = 1;
        public static final int CircleProgressBar_arcColors = 2;
        public static final int CircleProgressBar_arcWidth = 3;
        public static final int CircleProgressBar_bgArcColor = 4;
        public static final int CircleProgressBar_bgArcWidth = 5;
        public static final int CircleProgressBar_hint = 6;
        public static final int CircleProgressBar_hintColor = 7;
        public static final int CircleProgressBar_hintSize = 8;
        public static final int CircleProgressBar_maxValue = 9;
        public static final int CircleProgressBar_precision = 10;
        public static final int CircleProgressBar_startAngle = 11;
        public static final int CircleProgressBar_sweepAngle = 12;
        public static final int CircleProgressBar_textOffsetPercentInRadius = 13;
        public static final int CircleProgressBar_unit = 14;
        public static final int CircleProgressBar_unitColor = 15;
        public static final int CircleProgressBar_unitSize = 16;
        public static final int CircleProgressBar_value = 17;
        public static final int CircleProgressBar_valueColor = 18;
        public static final int CircleProgressBar_valueSize = 19;
        public static final int CircleProgressView_backcolor = 0;
        public static final int CircleProgressView_showprocessfour = 1;
        public static final int CircleProgressView_tcpv_animation_duration = 2;
        public static final int CircleProgressView_tcpv_arc_background_color = 3;
        public static final int CircleProgressView_tcpv_arc_end_color = 4;
        public static final int CircleProgressView_tcpv_arc_start_color = 5;
        public static final int CircleProgressView_tcpv_background_color = 6;
        public static final int CircleProgressView_tcpv_blank_angle = 7;
        public static final int CircleProgressView_tcpv_border_width = 8;
        public static final int CircleProgressView_tcpv_hint_background_color = 9;
        public static final int CircleProgressView_tcpv_hint_semicircle_rate = 10;
        public static final int CircleProgressView_tcpv_hint_show = 11;
        public static final int CircleProgressView_tcpv_hint_text = 12;
        public static final int CircleProgressView_tcpv_hint_text_color = 13;
        public static final int CircleProgressView_tcpv_hint_text_padding = 14;
        public static final int CircleProgressView_tcpv_hint_text_size = 15;
        public static final int CircleProgressView_tcpv_start_angle = 16;
        public static final int CircleProgressView_tcpv_total_progress = 17;
        public static final int ColorfulRing_arc_width = 0;
        public static final int ColorfulRing_current_value = 1;
        public static final int ColorfulRing_major_color = 2;
        public static final int ColorfulRing_max_value = 3;
        public static final int ColorfulRing_radius = 4;
        public static final int ColorfulRing_secondary_color = 5;
        public static final int ColorfulRing_text_size = 6;
        public static final int DialProgress_animTime = 0;
        public static final int DialProgress_antiAlias = 1;
        public static final int DialProgress_arcColors = 2;
        public static final int DialProgress_arcWidth = 3;
        public static final int DialProgress_bgArcColor = 4;
        public static final int DialProgress_dialColor = 5;
        public static final int DialProgress_dialIntervalDegree = 6;
        public static final int DialProgress_dialWidth = 7;
        public static final int DialProgress_hint = 8;
        public static final int DialProgress_hintColor = 9;
        public static final int DialProgress_hintSize = 10;
        public static final int DialProgress_maxValue = 11;
        public static final int DialProgress_precision = 12;
        public static final int DialProgress_startAngle = 13;
        public static final int DialProgress_sweepAngle = 14;
        public static final int DialProgress_textOffsetPercentInRadius = 15;
        public static final int DialProgress_unit = 16;
        public static final int DialProgress_unitColor = 17;
        public static final int DialProgress_unitSize = 18;
        public static final int DialProgress_value = 19;
        public static final int DialProgress_valueColor = 20;
        public static final int DialProgress_valueSize = 21;
        public static final int MediumBold_TextView_strokeWidth = 0;
        public static final int[] CircleProgressBar = {2130968644, 2130968648, 2130968654, 2130968656, 2130968745, 2130968746, 2130969177, 2130969179, 2130969181, 2130969467, 2130969587, 2130970256, 2130970287, 2130970377, 2130970469, 2130970470, 2130970475, 2130970484, 2130970485, 2130970486};
        public static final int[] CircleProgressView = {2130968671, 2130970174, 2130970321, 2130970322, 2130970323, 2130970324, 2130970325, 2130970326, 2130970327, 2130970328, 2130970329, 2130970330, 2130970331, 2130970332, 2130970333, 2130970334, 2130970335, 2130970336};
        public static final int[] ColorfulRing = {2130968657, 2130969018, 2130969420, 2130969470, 2130969904, 2130970134, 2130970384};
        public static final int[] DialProgress = {2130968644, 2130968648, 2130968654, 2130968656, 2130968745, 2130969045, 2130969046, 2130969047, 2130969177, 2130969179, 2130969181, 2130969467, 2130969587, 2130970256, 2130970287, 2130970377, 2130970469, 2130970470, 2130970475, 2130970484, 2130970485, 2130970486};
        public static final int[] MediumBold_TextView = {2130970273};
        public static final int[] WaveProgress = {2130968648, 2130968747, 2130968913, 2130968917, 2130969030, 2130969031, 2130969177, 2130969179, 2130969181, 2130969376, 2130969377, 2130969378, 2130969398, 2130969467, 2130970164, 2130970484, 2130970485, 2130970486, 2130970501, 2130970502};

        private styleable() {
        }
    }

    private R() {
    }
}
