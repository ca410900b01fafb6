// Stands in for the Xposed framework's XSharedPreferences: reads, from outside the app, a package's default
// preferences file <package>_preferences.xml, or a named one, in that package's data folder.
package de.robv.android.xposed;

import android.app.ActivityThread;
import android.content.pm.PackageManager;

import com.android.internal.util.XmlUtils;

import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

public final class XSharedPreferences {
    private Map<String, ?> map = Collections.emptyMap();

    public XSharedPreferences(String packageName) {
        this(packageName, packageName + "_preferences");
    }

    /**
     * Reads the file once, here. Xposed's class can load it again through reload() after the file
     * changes, which this stub cannot.
     */
    public XSharedPreferences(String packageName, String prefFileName) {
        try {
            String dataDir = ActivityThread.currentApplication().getPackageManager().getApplicationInfo(packageName, 0).dataDir;
            try (InputStream in = new FileInputStream(new File(dataDir, "shared_prefs/" + prefFileName + ".xml"))) {
                map = XmlUtils.readMapXml(in);
            }
        } catch (PackageManager.NameNotFoundException | FileNotFoundException missing) {
            // no such package or file: each key gives its default
        } catch (IOException | XmlPullParserException e) {
            XposedBridge.log(e);
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        Boolean value = (Boolean) map.get(key);
        return value != null ? value : defValue;
    }

    public int getInt(String key, int defValue) {
        Integer value = (Integer) map.get(key);
        return value != null ? value : defValue;
    }
}
