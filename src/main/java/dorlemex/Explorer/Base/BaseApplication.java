/*
 * Abstract Application base that sets up shared explorer state at start-up and implements the
 * PluginApi and ReportProvider contracts. onCreate sets the file provider authority,
 * ExplorerUtils' activity class and style, and the list date format. The plugin methods open file,
 * save and folder dialogs, each wrapping the caller's filter in a small adapter, and send playlist
 * scanning and output streams to helper classes. Subclasses supply the provider authority, main
 * activity class, log tag, preference key prefix, page factory and startup screen.
 */
package dorlemex.Explorer.Base;

import android.content.Context;

import app.audioplayer.PluginApi;
import bc.audioplayer.filter.FileArrayFilter;
import bc.audioplayer.filter.FileFilter;
import dorlemex.Explorer.Activities.BCPCExplorerIOActivity;
import dorlemex.Explorer.Activities.BCPhoneExplorerIOActivity;
import dorlemex.Explorer.Phone.dialogs.FilePickerDialog;
import dorlemex.Explorer.Phone.dialogs.FolderPickerDialog;
import dorlemex.Explorer.Phone.dialogs.SaveFileDialog;
import dorlemex.Explorer.Server.WifiServerExplorer;
import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.IO.FileListAdapter;
import dorlemex.IO.LocalFileProvider;
import dorlemex.IO.StorageLocation;
import dorlemex.IO.StyleInfo;
import dorlemex.appdata.LifecycleActivity;
import dorlemex.helpers.AppUtils;
import dorlemex.helpers.CrashReporter;
import dorlemex.contracts.ReportProvider;
import dorlemex.model.ProgressGroup;
import dorlemex.model.Transfer;

import java.io.File;
import java.io.OutputStream;

import org.acra.ACRA;
import org.acra.ACRAConfiguration;
import org.acra.ACRAConfigurationException;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.sender.HttpSender;

public abstract class BaseApplication extends dorlemex.appdata.BaseApplication
									implements PluginApi, ReportProvider {
	private Boolean pendingFlag = null;
	
	@Override
	public String getChannel() {
		return "WPCFE";
	}
	
	@Override
	public void onCreate() {
		try {
		    // Class.forName loads and initialises AsyncTask, so its static setup runs on the
		    // thread calling onCreate, which is the main thread; any error is swallowed so
		    // start-up goes on.
		    Class.forName("android.os.AsyncTask");
		} catch(Throwable ex) { //ClassNotFoundException
		}

		super.onCreate();
		
		LocalFileProvider.setAuthority(getFileProviderAuthority());
		
		// ExplorerUtils' static state is filled here, so it is ready before any activity starts.
		ExplorerUtils.activityClass = getMainActivityClass();
		ExplorerUtils.styleInfo = new StyleInfo("AppStyle");
		ExplorerUtils.styleInfo.load();

		FileListAdapter.refreshDateFormat(); 
	}
	
	protected abstract String getFileProviderAuthority();

	protected abstract Class getMainActivityClass();

	public abstract String getLogTag();
	
	@Override
	protected String getPreferencesName() {
		return "AppPref583";
	}
	
	@Override
	public String getBuildType() {
		return AppUtils.getAppContext().getString(ResourceIds.bc_wifi_app_name);
	}

	@Override
	public void initialize() {
		CrashReporter.init(this);		
	}

	@Override
	public ACRAConfiguration getReporter() {
		// Reports go out as JSON with HTTP PUT to a form address that carries this build's version
		// code.
		ACRAConfiguration config = ACRA.getNewDefaultConfig(this);
		config.setFormUri("http://www.reports.example/ACRAReportBug.ashx?id=" + getVersionCode() + "&rid=");
		config.setReportType(HttpSender.Type.JSON);
		config.setHttpMethod(HttpSender.Method.PUT);
		// If ACRA rejects silent mode, the error is printed and the configuration is still
		// returned with its default mode.
		try {
			config.setMode(ReportingInteractionMode.SILENT);
		} catch (ACRAConfigurationException ex) {
			ex.printStackTrace();
		}
		
		// Only the fields listed here are put into each report.
		config.setCustomReportContent(new ReportField[] {
				ReportField.REPORT_ID,
				ReportField.APP_VERSION_CODE, 
				ReportField.APP_VERSION_NAME, 
				ReportField.PACKAGE_NAME, 
				ReportField.PHONE_MODEL,
				ReportField.BRAND,
				ReportField.PRODUCT,
				ReportField.ANDROID_VERSION, 
				ReportField.BUILD, 
				ReportField.TOTAL_MEM_SIZE, 
				ReportField.AVAILABLE_MEM_SIZE, 
				ReportField.CUSTOM_DATA,
				ReportField.IS_SILENT,
				ReportField.STACK_TRACE,
				ReportField.INITIAL_CONFIGURATION,
				ReportField.CRASH_CONFIGURATION,
				ReportField.DISPLAY,
				ReportField.USER_COMMENT,
				ReportField.USER_EMAIL,
				ReportField.USER_APP_START_DATE,
				ReportField.USER_CRASH_DATE,
				ReportField.INSTALLATION_ID,
				ReportField.ENVIRONMENT, 
				ReportField.THREAD_DETAILS}); 
				
		return config;
	}

	@Override
	public Class getPlayerClass() {
		return BCPhoneExplorerIOActivity.class;
	}

	@Override
	public Class getActivityClass() {
		return BCPCExplorerIOActivity.class;
	}

	@Override
	public void scanFiles(Context context, Transfer[] input, ProgressGroup group) {
		// WifiServerExplorer resolves the given transfers as a playlist and also receives the
		// progress group.
		WifiServerExplorer.resolvePlaylist(context, input, group);		
	}

	@Override
	public void shareTrackWithFlag(LifecycleActivity context, String filter,
            String title, boolean mode, String name, FileArrayFilter callback) {
		// The plugin callback is wrapped so that the picker can call it with the files gathered
		// from the chosen folder.
		FilePickerDialog.showFilePicker(context, filter, title, mode, name, new StreamFilterListener(this, callback));		
	}

	@Override
	public void shareTrack(LifecycleActivity context, String filter, 
			String title, String message, String defaultName, FileFilter callback) {
		// The save dialog gets an adapter that holds this application and the caller's filter.
		SaveFileDialog.showSaveFileDialog(context, filter, title, message, defaultName, new FileFilterAdapter(this, callback));
	}

	@Override
	public void shareItem(LifecycleActivity context, String title, 
			boolean multiSelect, String defaultName, FileFilter callback) {
		FolderPickerDialog.showFolderPicker(context, title, multiSelect, defaultName, new AudioFileFilter(this, callback));
	}

	@Override
	public OutputStream openOutput(Context context, File file) {
		return StorageLocation.openOutputStream(getContentResolver(), file);
	}

	/**
	 * Factory hook for subclasses, given a column count, explorer info and a name-sort flag.
	 */
	public abstract ExplorerView createPage(LifecycleActivity context, int spanCount,
            ExplorerInfo info, boolean nameSort);
	
	public abstract ActionHandler getStartupScreen();

	protected abstract String getPrefKeyPrefix();
}
