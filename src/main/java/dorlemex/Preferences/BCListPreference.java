/*
 * Fills the summary format string with the selected entry's label and refreshes the view on every
 * value change.
 */
package dorlemex.Preferences;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class BCListPreference extends ListPreference {
	public BCListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public CharSequence getSummary() {
		CharSequence entry = getEntry();
		CharSequence summary = super.getSummary();
		// A summary of "Mode: %s" with the entry "Fast" gives "Mode: Fast"; if either is missing,
		// the result is null.
		return (summary != null && entry != null) ? String.format(
				summary.toString(), entry) : null;
	}
	@Override
	public void setValue(String value) {
		super.setValue(value);
		notifyChanged();
	}
}
