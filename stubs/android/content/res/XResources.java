// Stands in for the Xposed framework's XResources: keeps the replacements that modules set, system-wide ones seen
// from every package and each package's own seen only from that package's resources, so that the host can ask
// what a package:drawable/name now resolves to.
package android.content.res;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class XResources {
    private static final Map<String, Object> systemWideReplacements = new HashMap<>();
    private final Map<String, Object> replacements = new HashMap<>();

    public static void setSystemWideReplacement(String pkg, String type, String name, Object replacement) {
        systemWideReplacements.put(pkg + ":" + type + "/" + name, replacement);
    }

    public void setReplacement(String pkg, String type, String name, Object replacement) {
        replacements.put(pkg + ":" + type + "/" + name, replacement);
    }

    /** What these resources now give for a name such as android:drawable/background_holo_dark; null for none. */
    public Drawable getDrawable(String fullName) throws Throwable {
        Object replacement = replacements.containsKey(fullName) ? replacements.get(fullName) : systemWideReplacements.get(fullName);
        if (!(replacement instanceof DrawableLoader))
            return null;
        return ((DrawableLoader) replacement).newDrawable(this, Resources.getSystem().getIdentifier(fullName, null, null));
    }

    public abstract static class DrawableLoader {
        public abstract Drawable newDrawable(XResources res, int id) throws Throwable;
    }
}
