/*
 * Reset button of a preference screen. It removes that activity's own preference keys, then shows
 * a toast and finishes the activity.
 */
package dorlemex.Explorer.Base;

import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;

import dorlemex.appdata.Preferences;
import dorlemex.helpers.UiHelper;

class ResetSettingsClick implements OnClickListener {

	final BasePreferenceActivity activity;
	
	ResetSettingsClick(BasePreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		SharedPreferences.Editor editor = Preferences.preferences.edit();
		
		for(String key : activity.getPreferenceKeys()) {
			editor.remove(key);
		}
		
		// commit writes synchronously, so the keys are already gone when the toast shows and the
		// activity closes.
		editor.commit();				
		UiHelper.makeLongToast("Settings were reset");
		
		activity.finish();							
	}
}
