/*
 * Checks typed colour text with Color.parseColor before any change listener runs, and warns with a
 * toast and keeps the old value when parsing fails. Accepted text is saved as its ARGB int and
 * shown again as eight hex digits, so only the int form ever reaches the preferences file.
 */
package mobi.norvinia.xposed.mod.background;

import android.content.Context;
import android.graphics.Color;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.widget.Toast;

// A colour that the user gives as text such as #FF336699, stored as an int under its key, as XBack reads it.
public class ColorPreference extends EditTextPreference {

	public ColorPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean callChangeListener(Object newValue) {
		try {
			Color.parseColor((String) newValue);
		} catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
			Toast.makeText(getContext(), "Not a colour: " + newValue, Toast.LENGTH_SHORT).show();
			return false;
		}
		return super.callChangeListener(newValue);
	}

	@Override
	protected boolean persistString(String value) {
		// When saving from the dialog, this runs only on text that callChangeListener has already
		// parsed.
		return persistInt(Color.parseColor(value));
	}

	@Override
	protected String getPersistedString(String defaultReturnValue) {
		// For example, a stored 0xFF336699 reads back as #FF336699, with alpha always included.
		return String.format("#%08X", getPersistedInt(0));
	}
}
