/*
 * Drives the XBackground settings screen under Robolectric. Each test builds the activity afresh
 * and finds its PreferenceFragment in android.R.id.content. It then clicks preference rows by list
 * position, menu items, and dialog buttons, and idles the main looper so that posted click
 * handling runs before the asserts. The positions depend on the screen's preference order: row 0
 * is the Holo dark switch, row 1 its colour, and row 6 opens the HoloDark picker.
 */
package mobi.norvinia.xposed.mod.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.QueuedWork;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class XBackgroundTest {
    private XBackground activity;
    private PreferenceFragment settings;
    private ListView list;

    @Before
    public void startSettings() {
        activity = Robolectric.buildActivity(XBackground.class).setup().get();
        settings = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        list = settings.getView().findViewById(android.R.id.list);
    }

    /**
     * Fills a fresh RoboMenu through the activity's own onCreateOptionsMenu so the item ids exist,
     * selects one, and returns the dialog Robolectric last recorded as shown.
     */
    private AlertDialog select(int itemId) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(itemId));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Gives the Holo dark colour as text in its dialog; returns the colour that the dialog showed. */
    private String giveColour(String text) {
        list.performItemClick(null, 1, 0);
        ColorPreference colour = (ColorPreference) settings.findPreference("holo_dark_color");
        // Read before setText, so this is the value the dialog loaded from preferences.
        String shown = colour.getEditText().getText().toString();
        colour.getEditText().setText(text);
        ((AlertDialog) colour.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted dialog-close handling, which calls callChangeListener and persists the
        // value.
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void tickedBoxAndGivenColourLandInTheDefaultPreferencesFile() throws Exception {
        list.performItemClick(null, 0, 0);
        // The first call shows the default and saves #FF336699. The second shows that saved value,
        // and its ZZ text is rejected, so 0xFF336699 stays stored.
        assertEquals("#FFBEBEBE", giveColour("#FF336699"));
        assertEquals("#FF336699", giveColour("#FF3366ZZ"));
        // Flushes writes queued by apply so the XML file is complete before it is read.
        QueuedWork.waitToFinish();

        File file = new File(activity.getApplicationInfo().dataDir, "shared_prefs/" + activity.getPackageName() + "_preferences.xml");
        String prefs = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(prefs, prefs.contains("<boolean name=\"holo_dark_color_enabled\" value=\"true\" />"));
        // The int is written in signed decimal: 0xFF336699 concatenates as -13408615.
        assertTrue(prefs, prefs.contains("<int name=\"holo_dark_color\" value=\"" + 0xFF336699 + "\" />"));
        assertEquals("Not a colour: #FF3366ZZ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rebootLaterShowsToastAndCloses() {
        AlertDialog dialog = select(R.id.action_reboot);
        assertEquals("Please reboot for changes to take effect.", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The expected text ends with a space and must match exactly.
        assertEquals("Changes will take effect on next device reboot. ", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsTheModuleAndOkDismisses() {
        AlertDialog dialog = select(R.id.action_about);
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("XBackground Module"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
    }

    @Test
    public void holoDarkPickerOpensFromSettingsAndSavesTheTappedImage() {
        // Row 6 does not open a dialog; it starts another activity, which is captured here.
        list.performItemClick(null, 6, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HoloDark.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent so the picker starts as the settings screen launched it.
        HoloDark picker = Robolectric.buildActivity(HoloDark.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.grid_view);
        assertEquals(3, grid.getAdapter().getCount());

        grid.performItemClick(null, 1, 0);
        assertEquals("ID is " + R.drawable.blackcarbon, ShadowToast.getTextOfLatestToast());
        // The choice goes to HoloDark.PREFS, not to the default preferences file.
        assertEquals(R.drawable.blackcarbon, picker.getSharedPreferences(HoloDark.PREFS, 0).getInt("imageid", 0));
    }
}
