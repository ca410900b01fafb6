/*
 * Tests the module end to end: each test first writes the default preferences and puts PNGs on
 * external storage, and only then calls XposedHostExample.loadModules, because the modules read
 * both while they are being loaded. The assertions then ask each package's XResources what a
 * drawable name now resolves to. A colour switched on must come back as a ColorDrawable of exactly
 * that ARGB value. A file must come back as a drawable whose size matches the 4x3 test image.
 */
package mobi.norvinia.xposed.mod.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.content.res.XResources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class XBackTest {
    private static final String SYSTEM_UI = "com.android.systemui";
    private static final String PANEL = "com.android.systemui:drawable/notification_panel_bg";

    // as the settings screen stores them, in the app's default preferences file
    private static SharedPreferences.Editor prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    }

    private static void putImage(String name) throws Exception {
        // A blank 4x3 PNG; its odd size tells it apart from a colour or from the module's own
        // images.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", new File(Environment.getExternalStorageDirectory(), name));
    }

    private static void assertColour(int colour, Drawable drawable) {
        // If the replacement is not a colour, the cast throws and the test fails.
        assertEquals(colour, ((ColorDrawable) drawable).getColor());
    }

    private static void assertImage(Drawable drawable) {
        assertEquals(4, drawable.getIntrinsicWidth());
        assertEquals(3, drawable.getIntrinsicHeight());
    }

    @Test
    public void holoDarkColourSwitchedOnAndHoloLightImage() throws Throwable {
        // commit writes synchronously, so the file is on disk before the module reads it outside
        // the app's SharedPreferences.
        prefs().putBoolean("holo_dark_color_enabled", true).putInt("holo_dark_color", 0xFF336699).commit();
        putImage("hololightbg.png");
        XResources res = XposedHostExample.loadModules("com.android.settings").get("com.android.settings");

        assertColour(0xFF336699, res.getDrawable("android:drawable/background_holo_dark"));
        assertColour(0xFF336699, res.getDrawable("android:drawable/tw_background_holo_dark"));
        // One package mixes both kinds: a colour for dark and a file image for light.
        assertImage(res.getDrawable("android:drawable/background_holo_light"));
        assertImage(res.getDrawable("android:drawable/tw_background_holo_light"));
    }

    @Test
    public void holoLightColourSwitchedOnAndImagesForHoloDarkAndPanel() throws Throwable {
        prefs().putBoolean("holo_light_color_enabled", true).putInt("holo_light_color", 0xFF112233).commit();
        putImage("holodarkbg.png");
        putImage("notificationbg.png");
        XResources res = XposedHostExample.loadModules(SYSTEM_UI).get(SYSTEM_UI);

        assertColour(0xFF112233, res.getDrawable("android:drawable/background_holo_light"));
        assertColour(0xFF112233, res.getDrawable("android:drawable/tw_background_holo_light"));
        assertImage(res.getDrawable("android:drawable/background_holo_dark"));
        assertImage(res.getDrawable("android:drawable/tw_background_holo_dark"));
        assertImage(res.getDrawable(PANEL));
    }

    @Test
    public void imagePickedInHoloDarkFromTheModule() throws Throwable {
        // Tapping grid position 1 saves R.drawable.blackcarbon as the picked image.
        HoloDark picker = Robolectric.buildActivity(HoloDark.class).setup().get();
        ((GridView) picker.findViewById(R.id.grid_view)).performItemClick(null, 1, 0);
        // A file for holo dark is also present, and the assertions below expect the picked image
        // to be used instead of it.
        putImage("holodarkbg.png");
        XResources res = XposedHostExample.loadModules("com.android.settings").get("com.android.settings");

        // The bitmaps are decoded separately, so they are compared by their first pixel rather
        // than by identity.
        int picked = ((BitmapDrawable) picker.getDrawable(R.drawable.blackcarbon)).getBitmap().getPixel(0, 0);
        assertEquals(picked, ((BitmapDrawable) res.getDrawable("android:drawable/background_holo_dark")).getBitmap().getPixel(0, 0));
        assertEquals(picked, ((BitmapDrawable) res.getDrawable("android:drawable/tw_background_holo_dark")).getBitmap().getPixel(0, 0));
    }

    @Test
    public void notificationPanelColourForSystemUiOnly() throws Throwable {
        prefs().putBoolean("notification_bg_color_enabled", true).putInt("notification_bg_color", 0xFF00FF00).commit();
        Map<String, XResources> res = XposedHostExample.loadModules(SYSTEM_UI, "com.android.settings");

        assertColour(0xFF00FF00, res.get(SYSTEM_UI).getDrawable(PANEL));
        // The panel colour is a per-package replacement, so another package's resources give null
        // for it.
        assertNull(res.get("com.android.settings").getDrawable(PANEL));
    }
}
