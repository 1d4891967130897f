package com.alipay.sdk;

public final class R {
    public static final class attr {
        public static final int alpha = 2130968633;
        public static final int font = 2130968961;
        public static final int fontProviderAuthority = 2130968963;
        public static final int fontProviderCerts = 2130968964;
        public static final int fontProviderFetchStrategy = 2130968965;
        public static final int fontProviderFetchTimeout = 2130968966;
        public static final int fontProviderPackage = 2130968967;
        public static final int fontProviderQuery = 2130968968;
        public static final int fontStyle = 2130968969;
        public static final int fontWeight = 2130968970;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100040;
        public static final int notification_icon_bg_color = 2131100041;
        public static final int ripple_material_light = 2131100129;
        public static final int secondary_text_default_material_light = 2131100133;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165297;
        public static final int compat_button_inset_vertical_material = 2131165298;
        public static final int compat_button_padding_horizontal_material = 2131165299;
        public static final int compat_button_padding_vertical_material = 2131165300;
        public static final int compat_control_corner_material = 2131165301;
        public static final int notification_action_icon_size = 2131165393;
        public static final int notification_action_text_size = 2131165394;
        public static final int notification_big_circle_margin = 2131165395;
        public static final int notification_content_margin_start = 2131165396;
        public static final int notification_large_icon_height = 2131165397;
        public static final int notification_large_icon_width = 2131165398;
        public static final int notification_main_column_padding_top = 2131165399;
        public static final int notification_media_narrow_margin = 2131165400;
        public static final int notification_right_icon_size = 2131165401;
        public static final int notification_right_side_padding_top = 2131165402;
        public static final int notification_small_icon_background_padding = 2131165403;
        public static final int notification_small_icon_size_as_large = 2131165404;
        public static final int notification_subtext_size = 2131165405;
        public static final int notification_top_pad = 2131165406;
        public static final int notification_top_pad_large_text = 2131165407;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131232409;
        public static final int notification_bg = 2131232410;
        public static final int notification_bg_low = 2131232411;
        public static final int notification_bg_low_normal = 2131232412;
        public static final int notification_bg_low_pressed = 2131232413;
        public static final int notification_bg_normal = 2131232414;
        public static final int notification_bg_normal_pressed = 2131232415;
        public static final int notification_icon_background = 2131232416;
        public static final int notification_template_icon_bg = 2131232417;
        public static final int notification_template_icon_low_bg = 2131232418;
        public static final int notification_tile_bg = 2131232419;
        public static final int notify_panel_notification_icon_bg = 2131232420;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296296;
        public static final int action_divider = 2131296298;
        public static final int action_image = 2131296299;
        public static final int action_text = 2131296305;
        public static final int actions = 2131296306;
        public static final int async = 2131296348;
        public static final int blocking = 2131296424;
        public static final int chronometer = 2131296593;
        public static final int forever = 2131296785;
        public static final int icon = 2131296828;
        public static final int icon_group = 2131296829;
        public static final int info = 2131296939;
        public static final int italic = 2131296941;
        public static final int line1 = 2131297328;
        public static final int line3 = 2131297330;
        public static final int normal = 2131297743;
        public static final int notification_background = 2131297744;
        public static final int notification_main_column = 2131297749;
        public static final int notification_main_column_container = 2131297750;
        public static final int right_icon = 2131297978;
        public static final int right_side = 2131297979;
        public static final int tag_transition_group = 2131298224;
        public static final int text = 2131298226;
        public static final int text2 = 2131298227;
        public static final int time = 2131298244;
        public static final int title = 2131298255;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361802;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131428278;
        public static final int notification_action_tombstone = 2131428279;
        public static final int notification_template_custom_big = 2131428286;
        public static final int notification_template_icon_group = 2131428287;
        public static final int notification_template_part_chronometer = 2131428291;
        public static final int notification_template_part_time = 2131428292;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131689766;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755361;
        public static final int TextAppearance_Compat_Notification_Info = 2131755362;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755364;
        public static final int TextAppearance_Compat_Notification_Time = 2131755367;
        public static final int TextAppearance_Compat_Notification_Title = 2131755369;
        public static final int Widget_Compat_NotificationActionContainer = 2131755507;
        public static final int Widget_Compat_NotificationActionText = 2131755508;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {16843173, 16843551, 2130968633};
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily = {2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130968961, 2130968969, 2130968970};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }

    private R() {
    }
}
