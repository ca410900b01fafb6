// Stands in for the Xposed framework's callback of package loading: what the host hands to the hook.
package de.robv.android.xposed.callbacks;

public abstract class XC_LoadPackage {
    /**
     * Empty here; Xposed's carries packageName and classLoader.
     */
    public static class LoadPackageParam {
    }
}
