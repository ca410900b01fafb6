// Stands in for the Xposed framework's hook, called as Android's zygote starts.
package de.robv.android.xposed;

public interface IXposedHookZygoteInit {
    void initZygote(StartupParam startupParam) throws Throwable;

    /**
     * Lacks Xposed's startsSystemServer; only modulePath exists here.
     */
    class StartupParam {
        public String modulePath;
    }
}
