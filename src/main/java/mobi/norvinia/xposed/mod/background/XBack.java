/*
 * Xposed entry point that replaces the Holo dark and light background drawables system-wide and
 * SystemUI's notification panel background. initZygote runs first: it stores the module path and
 * loads the static pref that handleInitPackageResources reads later. Each replacement is a solid
 * color from preferences when its "_enabled" switch is on, and otherwise an image. For Holo dark
 * that image is the drawable picked in HoloDark, and if none was picked it is a PNG from the root
 * of external storage. handleLoadPackage adds no hooks.
 */
package mobi.norvinia.xposed.mod.background;

import android.content.res.XModuleResources;
import android.content.res.XResources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import de.robv.android.xposed.IXposedHookInitPackageResources;
import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.IXposedHookZygoteInit;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

public class XBack implements IXposedHookZygoteInit, IXposedHookInitPackageResources, IXposedHookLoadPackage {
	/**
	 * Set in initZygote and needed there to open this module's own resources.
	 */
	private static String MODULE_PATH = null;
	public static final String MY_PACKAGE_NAME = XBack.class.getPackage().getName();
	private static XSharedPreferences pref;
	public static final String PREFS = "XBackground";

	@Override
	public void initZygote(StartupParam startupParam) throws Throwable {
		
		MODULE_PATH = startupParam.modulePath;
		loadPrefs();
		
		try{
			// the Holo dark image picked in HoloDark, one of this module's drawables
			final int imageid = new XSharedPreferences(MY_PACKAGE_NAME, PREFS).getInt("imageid", 0);
			// Module resources are opened only when a drawable was picked. The loaders below use
			// modRes only when imageid is non-zero, so they never touch it while it is null.
			final XModuleResources modRes = imageid != 0 ? XModuleResources.createInstance(MODULE_PATH, null) : null;
			if(pref.getBoolean("holo_dark_color_enabled", false)) {
				// Used when the switch is on but no color was ever saved.
				final int holo_dark_color = pref.getInt("holo_dark_color", 0xFFBEBEBE); 
	            // Both drawable names get the same loader, so whichever one a resource refers to
	            // shows the color.
	            XResources.setSystemWideReplacement("android", "drawable", "tw_background_holo_dark", new XResources.DrawableLoader() {
					@Override
					public Drawable newDrawable(XResources res, int id)
							throws Throwable {
						return new ColorDrawable(holo_dark_color);
					} 
	            }); 
	            XResources.setSystemWideReplacement("android", "drawable", "background_holo_dark", new XResources.DrawableLoader() {
					@Override
					public Drawable newDrawable(XResources res, int id)
							throws Throwable {
						return new ColorDrawable(holo_dark_color);						
					}
				});	           
			} else {
				XResources.setSystemWideReplacement("android", "drawable", "tw_background_holo_dark", new XResources.DrawableLoader() {
	                @Override
	                public Drawable newDrawable(XResources res, int id)
	                        throws Throwable {
	                    // For example, imageid 0 means no pick, so /holodarkbg.png is loaded. If
	                    // that file is missing or cannot be decoded, createFromPath yields null.
	                    if (imageid != 0)
	                        return modRes.getDrawable(imageid);
	                    return Drawable.createFromPath(Environment.getExternalStorageDirectory() + "/holodarkbg.png");
	                }
	            });
				XResources.setSystemWideReplacement("android", "drawable", "background_holo_dark", new XResources.DrawableLoader() {
	                @Override
	                public Drawable newDrawable(XResources res, int id)
	                        throws Throwable {
	                    if (imageid != 0)
	                        return modRes.getDrawable(imageid);
	                    return Drawable.createFromPath(Environment.getExternalStorageDirectory() + "/holodarkbg.png");
	                }
	            });
			}
			
			if(pref.getBoolean("holo_light_color_enabled", false)) {
				final int holo_light_color = pref.getInt("holo_light_color", 0xFFBEBEBE);
				XResources.setSystemWideReplacement("android", "drawable", "tw_background_holo_light", new XResources.DrawableLoader() {
					@Override
					public Drawable newDrawable(XResources res, int id)
							throws Throwable {
						return new ColorDrawable(holo_light_color);
					} 
	            }); 
	            XResources.setSystemWideReplacement("android", "drawable", "background_holo_light", new XResources.DrawableLoader() {
					@Override
					public Drawable newDrawable(XResources res, int id)
							throws Throwable {
						return new ColorDrawable(holo_light_color);
					}
				});	
			} else {
				// Holo light has no picker, so only the PNG file is used.
				XResources.setSystemWideReplacement("android", "drawable", "tw_background_holo_light", new XResources.DrawableLoader() {
	                @Override
	                public Drawable newDrawable(XResources res, int id)
	                        throws Throwable {
	                    return Drawable.createFromPath(Environment.getExternalStorageDirectory() + "/hololightbg.png");
	                }
	            });
				XResources.setSystemWideReplacement("android", "drawable", "background_holo_light", new XResources.DrawableLoader() {
	                @Override
	                public Drawable newDrawable(XResources res, int id)
	                        throws Throwable {
	                    return Drawable.createFromPath(Environment.getExternalStorageDirectory() + "/hololightbg.png");
	                }
	            });
			}
        } catch (Throwable t) {
            // Any failure is logged, and every replacement after the one that failed is skipped.
            XposedBridge.log(t);
        }               

	}

	@Override
	public void handleInitPackageResources(
			XC_InitPackageResources.InitPackageResourcesParam resparam)
			throws Throwable {
		// Resources of every other package are left untouched.
		if (!resparam.packageName.equals("com.android.systemui"))
			return;
		
		try {
			
			// Relies on pref having been loaded by initZygote.
			if(pref.getBoolean("notification_bg_color_enabled",  false)) {
				
				final int notification_bg_color = pref.getInt("notification_bg_color", 0xFFBEBEBE);
				
				// Unlike the system-wide replacements, this applies only to SystemUI's own
				// resources.
				resparam.res.setReplacement("com.android.systemui", "drawable",
						"notification_panel_bg", 
						new XResources.DrawableLoader() {
					@Override
					public Drawable newDrawable(XResources res, int id)
							throws Throwable {
						return new ColorDrawable(notification_bg_color);						
					}
				});
			} else {
				// replacing com.android.systemui:notification_panel_bg		
				resparam.res.setReplacement("com.android.systemui", "drawable",
						"notification_panel_bg", 
						new XResources.DrawableLoader() {
					@Override
					public Drawable newDrawable(XResources res, int id)
							throws Throwable {
						return Drawable.createFromPath(Environment.getExternalStorageDirectory() + "/notificationbg.png");
					}
				});
			}
		}	catch (Throwable t) {
			// Logged so a bad file or preference does not stop SystemUI from loading.
			XposedBridge.log(t);
		}
	}
	
	/**
	 * Values are read when the object is created, so settings saved later take effect only after
	 * zygote restarts and this runs again.
	 */
	public static void loadPrefs() {
    	 pref = new XSharedPreferences(MY_PACKAGE_NAME);
    }

	/**
	 * Empty, because all of the module's work is done through resource replacement.
	 */
	@Override
	public void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) throws Throwable {
	}

}
