package de.robv.android.xposed.library;

public final class R {
    public static final class id {
        public static final int valueseekbar_preference_seekbar = 2131427335;
        public static final int valueseekbar_preference_value = 2131427336;
    }

    public static final class layout {
        public static final int preference_valueseekbar_extension = 2130903043;
    }
}
