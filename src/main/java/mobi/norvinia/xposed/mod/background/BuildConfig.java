package mobi.norvinia.xposed.mod.background;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
