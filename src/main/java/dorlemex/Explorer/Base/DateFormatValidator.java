/*
 * Preference change check for a date pattern: the new value is accepted only if SimpleDateFormat
 * can build a formatter from it in the default locale; otherwise a toast shows the error and the
 * change is rejected.
 */
package dorlemex.Explorer.Base;

import android.preference.Preference;

import java.text.SimpleDateFormat;
import java.util.Locale;

import dorlemex.helpers.UiHelper;

class DateFormatValidator implements Preference.OnPreferenceChangeListener {
	final BCExplorerPreferenceActivity activity;
	DateFormatValidator(BCExplorerPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		boolean acceptable;
		try {
			// The formatter is thrown away, because building it is the whole test; for example the
			// pattern letter 'q' throws and is rejected.
			new SimpleDateFormat((String)newValue, Locale.getDefault());
			acceptable = true;
		} catch(Exception e) {
			UiHelper.showCustomToast("Invalid format : " + e.getMessage());
			acceptable = false;
		}
		
		return acceptable;
	}
}
