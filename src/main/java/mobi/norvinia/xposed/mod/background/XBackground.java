/*
 * Settings screen. It hosts a PreferenceFragment whose values are saved world-readable for XBack,
 * and an action-bar menu that offers a restart dialog and an about dialog.
 */
package mobi.norvinia.xposed.mod.background;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

public class XBackground extends Activity {

	private Context mContext;
	Process p;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTitle(R.string.app_name);
		
		super.onCreate(savedInstanceState);
		
		mContext = getApplicationContext();
		
		// The fragment is added only on first creation, because after recreation the fragment
		// manager restores the existing one.
		if (savedInstanceState == null)
            getFragmentManager().beginTransaction().replace(android.R.id.content, new PrefsFragment()).commit();
 
	}

	public static class PrefsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Set before addPreferencesFromResource, which opens the preference file, so the file
            // is created with this mode.
            getPreferenceManager().setSharedPreferencesMode(MODE_WORLD_READABLE);
            addPreferencesFromResource(R.xml.preferences);
        }
    }	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.xbackground, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning true marks the item as handled. Unknown items go to the superclass.
		switch (item.getItemId()) {
        case R.id.action_reboot:
            try {
				reboot();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
            return true;
        case R.id.action_about:
            aboutApp();

            return true;
        default:
            return super.onOptionsItemSelected(item);
		}
	}
	
	 /**
	  * Only shows a dialog, and nothing restarts until "Reboot Now" is pressed. Either button then
	  * finishes the activity.
	  */
	 public void reboot() throws PackageManager.NameNotFoundException {
		 
		 AlertDialog.Builder dialog = new AlertDialog.Builder(this); 
		 dialog.setTitle("X Mod"); 
		 dialog.setMessage("Please reboot for changes to take effect."); 
		 dialog.setIcon(R.drawable.ic_launcher); 
		 dialog.setPositiveButton("Reboot Now", new DialogInterface.OnClickListener() { 
			 public void onClick(DialogInterface dialog, int whichButton) { 

		        try {
		            // Restarting surfaceflinger and zygote re-runs XBack.initZygote, which reloads
		            // the preferences. waitFor blocks the click handler until su exits.
		            p = Runtime.getRuntime().exec(new String[] { "su", "-c", "setprop ctl.restart surfaceflinger; setprop ctl.restart zygote;"});
		           p.waitFor();
		           finish();
		        }
		        catch (Exception e) {
		        	// Reached when exec or waitFor throws, for example when su cannot be run.
		        	Toast.makeText(mContext, "Could not reboot: " + e.getMessage(), Toast.LENGTH_SHORT).show();
		        	finish();
		        }
		    } 
			 }); 
				 
		 dialog.setNegativeButton("Later", new DialogInterface.OnClickListener() { 
			 public void onClick(DialogInterface dialog, int whichButton) { 

				// Canceled. 
				Toast.makeText(mContext, "Changes will take effect on next device reboot. ", Toast.LENGTH_SHORT).show();
				finish();

			 	} 
		 }); 

		dialog.show(); 
	}
	 
		/**
		 * Shows an informational dialog whose OK button only dismisses it.
		 */
		void aboutApp() {
			 AlertDialog.Builder info = new AlertDialog.Builder(this); 
			 info.setTitle("About"); 
			 info.setMessage("XBackground Module\n"+
			 		"by: Sample Author - XDA\n\n"+	 		
			 		"This app is used to replace the background image or color of certain system resources. "
					+"This app uses the Xposed Framework by framework_dev.\n"); 
			 info.setIcon(R.drawable.ic_launcher); 
			 info.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
				 public void onClick(DialogInterface dialog, int whichButton) { 
					 
					 dialog.dismiss();
				    } 
				 });
			 info.show();
		}
}
