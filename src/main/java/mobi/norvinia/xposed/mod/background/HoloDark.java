/*
 * Shows the module's Holo dark background drawables in a grid and saves the one the user taps.
 * onCreate loads the drawable array into one TypedArray that both the ImageAdapter and the click
 * listener use, so a grid position maps to the same resource ID in both. The chosen ID goes under
 * "imageid" in the XBackground preferences file, which XBack.initZygote reads.
 */
package mobi.norvinia.xposed.mod.background;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.io.File;

@SuppressLint({"WorldReadableFiles", "Recycle"})
public class HoloDark extends Activity {
	
	private Context mContext;
    Process p;
    
    public static final String MY_PACKAGE_NAME = XBackground.class.getPackage().getName();
    public static final String PREFS = "XBackground";
    private SharedPreferences pref;
    
    private TypedArray holo_dark_bgs;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.holo_dark);
		mContext = getApplicationContext();
		
		// Make the preferences file readable for the Xposed side
		File prefs = new File(Environment.getDataDirectory(), "data/" + MY_PACKAGE_NAME + "/shared_prefs/XBackground.xml");
		// The second argument false grants read access to every user, not only the owner, so a
		// process outside this app can open the file.
		prefs.setReadable(true, false);

		// The same file name XBack passes to XSharedPreferences, opened world-readable so later
		// writes keep that mode.
		pref = getSharedPreferences(PREFS, Context.MODE_WORLD_READABLE);
		holo_dark_bgs = getResources().obtainTypedArray(R.array.bg_array_holo_dark);
		GridView gridview = findViewById(R.id.grid_view);
        gridview.setAdapter(new ImageAdapter(HoloDark.this, holo_dark_bgs));
 
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Toast.makeText(HoloDark.this.mContext, "ID is " + holo_dark_bgs.getResourceId(position, 0), Toast.LENGTH_SHORT).show();
                SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_WORLD_READABLE);
                SharedPreferences.Editor edit = prefs.edit();
                // getResourceId returns 0 for an entry that is not a resource, and XBack treats 0
                // as no pick and falls back to the PNG file.
                edit.putInt("imageid", holo_dark_bgs.getResourceId(position, 0));
                // commit writes synchronously, so the file is updated on disk before the click
                // handler returns.
                edit.commit();
            }
        });	
	}
}
