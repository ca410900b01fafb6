/*
 * Loads the module under Robolectric and reports what it did, without a device. loadModules
 * returns one fresh XResources per package, keyed in argument order; the tests call it directly.
 * System-wide replacements live in a static map that every package's resources fall back to. Any
 * inputs must be copied in before loadModules runs, because the modules read them while loading.
 */
package mobi.norvinia.xposed.mod.background;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.XResources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import de.robv.android.xposed.IXposedHookInitPackageResources;
import de.robv.android.xposed.IXposedHookZygoteInit;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// The example: does the hosts' part under Robolectric. It starts the launcher screen, then, as the Xposed framework
// would, loads the modules that the app's assets/xposed_init names and prints what each replaced drawable now
// resolves to. -Dprefs=FILE gives the app's preferences file, -Dsdcard=DIR the images of external storage.
@RunWith(RobolectricTestRunner.class)
public class XposedHostExample {
    /**
     * Every name is queried in every package, and this order sets the printed order.
     */
    static final String[] DRAWABLES = {"android:drawable/background_holo_dark", "android:drawable/tw_background_holo_dark",
            "android:drawable/background_holo_light", "android:drawable/tw_background_holo_light",
            "com.android.systemui:drawable/notification_panel_bg"};

    @Test
    public void run() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        if (System.getProperty("prefs") != null) {
            // The copy lands in the default preferences file, which XSharedPreferences reads by
            // package name.
            File prefs = new File(app.getApplicationInfo().dataDir, "shared_prefs/" + app.getPackageName() + "_preferences.xml");
            prefs.getParentFile().mkdirs();
            Files.copy(new File(System.getProperty("prefs")).toPath(), prefs.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Without -Dsdcard, no images are copied and each replacement falls back to colours or to
        // none.
        File[] images = System.getProperty("sdcard") == null ? new File[0] : new File(System.getProperty("sdcard")).listFiles();
        for (File image : images)
            Files.copy(image.toPath(), new File(Environment.getExternalStorageDirectory(), image.getName()).toPath());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Runs the launcher activity's startup as a user opening the app would, resolving its
        // class from the launch intent's component.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();

        for (Map.Entry<String, XResources> res : loadModules("com.android.systemui", "com.android.settings").entrySet()) {
            for (String name : DRAWABLES) {
                Drawable drawable = res.getValue().getDrawable(name);
                // Example output line: com.android.systemui sees
                // com.android.systemui:drawable/notification_panel_bg: #FF00FF00.
                System.out.println(res.getKey() + " sees " + name + ": " + (drawable == null ? "none"
                        : drawable instanceof ColorDrawable ? String.format("#%08X", ((ColorDrawable) drawable).getColor())
                        : "image " + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight()));
            }
        }
    }

    /** Creates each module of assets/xposed_init, calls initZygote, then handleInitPackageResources per package. */
    static Map<String, XResources> loadModules(String... packageNames) throws Throwable {
        List<Object> modules = new ArrayList<>();
        // Reads one class name per line; names are trimmed and blank lines skipped.
        BufferedReader names = new BufferedReader(new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("xposed_init")));
        for (String name; (name = names.readLine()) != null; )
            if (!name.trim().isEmpty())
                modules.add(Class.forName(name.trim()).newInstance());
        IXposedHookZygoteInit.StartupParam startupParam = new IXposedHookZygoteInit.StartupParam();
        // The app's own APK path, for modules that open their resources with
        // XModuleResources.createInstance.
        startupParam.modulePath = RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir;
        // Every initZygote call finishes before any package's resources are handled, the order the
        // hooks expect.
        for (Object module : modules)
            if (module instanceof IXposedHookZygoteInit)
                ((IXposedHookZygoteInit) module).initZygote(startupParam);

        Map<String, XResources> resources = new LinkedHashMap<>();
        for (String packageName : packageNames) {
            XC_InitPackageResources.InitPackageResourcesParam resparam = new XC_InitPackageResources.InitPackageResourcesParam();
            resparam.packageName = packageName;
            // A fresh XResources per package keeps per-package replacements apart. System-wide
            // ones are static, so they are shared and outlive this call in the same JVM.
            resparam.res = new XResources();
            for (Object module : modules)
                if (module instanceof IXposedHookInitPackageResources)
                    ((IXposedHookInitPackageResources) module).handleInitPackageResources(resparam);
            resources.put(packageName, resparam.res);
        }
        return resources;
    }
}
