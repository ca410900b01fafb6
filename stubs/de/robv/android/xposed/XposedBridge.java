// Stands in for the Xposed framework's bridge: only its log, which goes to standard error here.
package de.robv.android.xposed;

public final class XposedBridge {
    public static void log(Throwable t) {
        t.printStackTrace();
    }
}
