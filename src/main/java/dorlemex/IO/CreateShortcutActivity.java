/*
 * Activity where the user picks a file or folder and gets back a shortcut intent for it as the
 * result. onCreate sets the layout and gives each pick button a listener holding this activity.
 * The choice returns through onFileChosen.
 */
package dorlemex.IO;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import dorlemex.Explorer.Base.LayoutIds;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.Explorer.Phone.PhoneExplorerBase;
import dorlemex.Explorer.Phone.dialogs.BaseExplorerDialog;
import dorlemex.appdata.LifecycleActivity;
import dorlemex.helpers.CrashReporter;

import java.io.File;

public class CreateShortcutActivity extends LifecycleActivity {

	/**
	 * Must be set before onFileChosen runs, since its explorer supplies the thumbnail.
	 */
	BaseExplorerDialog explorerDialog;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged( newConfig );
	}

	@Override
	public void initViews() {
		CrashReporter.recordIntentAction( this );
	}

	@Override
	protected boolean handleMenuKey( boolean isChange ) {
		return false;
	}
	
	@Override
	protected boolean handleBackKey( boolean isChange ) {
		return false;
	}

	@Override
	public int getContentLayout() {
		return ViewIds.createShortcut_mainContainer_fl;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView( LayoutIds.exp_create_shortcut );

		findViewById( ViewIds.createShortcut_selectFile_b ).setOnClickListener( new ShortcutFileClickListener( this ) );
		findViewById( ViewIds.createShortcut_selectFolder_b ).setOnClickListener( new FolderPickerClickListener( this ) );

	}

	/**
	 * Builds the shortcut from the absolute path, the file name and a thumbnail for that path,
	 * then returns RESULT_OK with it and closes the activity.
	 */
	void onFileChosen( File selected ) {
		String path = selected.getAbsolutePath();
		Intent shortcut = PhoneExplorerBase.createShortcutIntent(
				explorerDialog.explorer.thumbnailFor( path ),
				path,
				selected.getName(),
				this
		);
		setResult( Activity.RESULT_OK, shortcut );
		finish();	
	}

}
