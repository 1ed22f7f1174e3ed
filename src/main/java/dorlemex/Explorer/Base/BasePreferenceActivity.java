/*
 * Preference screen base whose options menu offers a reset-settings item. Choosing that item opens
 * a confirmation dialog whose confirm action is ResetSettingsClick. disableMenu can hide the menu
 * after it was created, and getSharedPreferences routes every store lookup to one shared store.
 */
package dorlemex.Explorer.Base;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import dorlemex.appdata.Preferences;
import dorlemex.compat.HoneycombCompat;
import dorlemex.helpers.UiHelper;

public abstract class BasePreferenceActivity extends PreferenceActivity {
	
	boolean menuHidden = false;
	
	protected abstract String[] getPreferenceKeys();
	
	public void onCreate(Bundle savedInstance){
		super.onCreate(savedInstance);
	}
	
	public void disableMenu(){
		// The flag must be set before invalidating, because onCreateOptionsMenu reads it when the
		// menu is rebuilt; below API 11 no rebuild is requested here.
		menuHidden = true;
		if(Build.VERSION.SDK_INT >= 11)
			HoneycombCompat.invalidateMenu(this);
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		if(!menuHidden){
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(MenuIds.prefmenu, menu);
		}
		return true;
	}
	
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		if (item.getItemId() == ViewIds.menupref_resetSettings) {
			confirmReset();
			result = true;
		}
		return result;
	}
	
	
	/**
	 * Name and mode are ignored; every caller gets the single Preferences.preferences store.
	 */
	public SharedPreferences getSharedPreferences(String key, int pref){
		return Preferences.preferences;
	}
	
	void confirmReset(){
		 UiHelper.showConfirmDialog("Confirm Reset ?", true, new ResetSettingsClick(this), null, this);
	}
	
}
