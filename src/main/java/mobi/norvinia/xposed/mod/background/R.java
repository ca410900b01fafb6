package mobi.norvinia.xposed.mod.background;

public final class R {
    public static final class array {
        public static final int bg_array_holo_dark = 2131165184;
        public static final int bg_array_holo_light = 2131165185;
    }

    public static final class attr {
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230720;
        public static final int activity_vertical_margin = 2131230721;
    }

    public static final class drawable {
        public static final int background_holo_dark = 2130837504;
        public static final int background_holo_light = 2130837505;
        public static final int blackcarbon = 2130837506;
        public static final int blackhoneycomb = 2130837507;
        public static final int ic_launcher = 2130837508;
        public static final int icon = 2130837509;
        public static final int notificationbg = 2130837510;
    }

    public static final class id {
        public static final int action_about = 2131427338;
        public static final int action_reboot = 2131427337;
        public static final int button1 = 2131427328;
        public static final int button3 = 2131427329;
        public static final int color_picker_view = 2131427331;
        public static final int grid_view = 2131427334;
        public static final int new_color_panel = 2131427333;
        public static final int old_color_panel = 2131427332;
        public static final int result = 2131427330;
        public static final int valueseekbar_preference_seekbar = 2131427335;
        public static final int valueseekbar_preference_value = 2131427336;
    }

    public static final class integer {
        public static final int COLOR_BLACK = 2131034112;
        public static final int COLOR_GREEN = 2131034113;
    }

    public static final class layout {
        public static final int custom_image = 2130903040;
        public static final int dialog_color_picker = 2130903041;
        public static final int holo_dark = 2130903042;
        public static final int preference_valueseekbar_extension = 2130903043;
        public static final int xbackground = 2130903044;
    }

    public static final class menu {
        public static final int xbackground = 2131361792;
    }

    public static final class string {
        public static final int action_about = 2131099669;
        public static final int action_reboot = 2131099670;
        public static final int action_settings = 2131099668;
        public static final int app_name = 2131099649;
        public static final int color1_summary = 2131099654;
        public static final int color1_title = 2131099653;
        public static final int color2_summary = 2131099656;
        public static final int color2_title = 2131099655;
        public static final int color3_summary = 2131099658;
        public static final int color3_title = 2131099657;
        public static final int color4_summary = 2131099660;
        public static final int color4_title = 2131099659;
        public static final int custom_ink = 2131099661;
        public static final int dialog_color_picker = 2131099650;
        public static final int hello = 2131099648;
        public static final int hello_world = 2131099671;
        public static final int holo_dark = 2131099672;
        public static final int holo_light = 2131099673;
        public static final int ink_off = 2131099667;
        public static final int ink_on = 2131099666;
        public static final int lockscreen_inkeffect_picker = 2131099662;
        public static final int lockscreen_inkeffect_picker_summary = 2131099663;
        public static final int notification_panel = 2131099674;
        public static final int pref_category = 2131099652;
        public static final int press_color_to_apply = 2131099651;
        public static final int ripple_off = 2131099665;
        public static final int ripple_on = 2131099664;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
    }

    public static final class xml {
        public static final int preferences = 2130968576;
        public static final int settings = 2130968577;
    }
}
