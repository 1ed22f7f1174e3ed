/*
 * Dialog-style screen that measures the app's cache, its data directory and, when one exists, its
 * external app directory, and then lets the user tick which of them to clear. onCreate binds the
 * views and shares one CacheCheckListener among the three checkboxes, so the button text switches
 * between Close and Clear. It then starts a FileSizeTask over the directories, with a
 * FileScanListener as the callback. The clear button leads to clearSelected, which runs a
 * ClearDialog whose callback is a ClearDataTask. applyTheme sets the window width on first focus
 * and on each display mode change.
 */
package dorlemex.appdata;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import dorlemex.helpers.AppUtils;
import dorlemex.helpers.StorageUtils;
import dorlemex.helpers.UiHelper;
import dorlemex.resources.LayoutResources;
import dorlemex.resources.ViewIds;

import java.io.File;

/**
 * 应用了清除数据的内置activity<br>显示一些应用存储的统计数据并允许用户指定要删除或保留的内容。
 *
 */
public abstract class ManageAppDataActivity extends BaseActivity {

	CheckBox cacheCheck;
	ProgressBar cacheProgress;
	TextView cacheSize;
	CheckBox otherCacheCheck;
	ProgressBar otherCacheProgress;
	TextView otherCacheSize;
	CheckBox dataCheck;
	ProgressBar dataProgress;
	TextView dataSize;
	Button closeButton;
	/**
	 * appDataDir is the parent of cacheDir. externalDir stays null when there is no external app
	 * directory.
	 */
	File cacheDir, appDataDir, externalDir;
	/**
	 * 为 true 时（未勾选任何项）按钮显示“Close”，否则显示“Clear”
	 */
	boolean closeOnDone = true;
	/**
	 * theme holds a width in pixels, not a theme id: onCreate sets it from 400 dp, and applyTheme
	 * passes it as the dialog width.
	 */
	int theme = -1;

	/**
	 * true means nothing is ticked. Only the button text changes, not whether the button is
	 * enabled.
	 */
	void setButtonState(boolean isCloseOnDone) {
		closeOnDone = isCloseOnDone;
		if (closeOnDone) {
			closeButton.setText("Close");
		} else {
			closeButton.setText("Clear");
		}
	}

	@Override
	protected void onDisplayModeChanged(int mode) {
		super.onDisplayModeChanged(mode);
		applyTheme();
	}

	@Override
	protected void onFirstWindowFocus() {
		applyTheme();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		theme = UiHelper.dpToPx(400);
		setContentView(LayoutResources.manage_app_data);
		// -1 and -2 are the platform MATCH_PARENT and WRAP_CONTENT values, so the window fills the
		// width and wraps its height.
		getWindow().setLayout(-1, -2);
		cacheCheck = (CheckBox) findViewById(ViewIds.manageAppData_cache_cb);
		cacheProgress = (ProgressBar) findViewById(ViewIds.manageAppData_cache_pb);
		cacheSize = (TextView) findViewById(ViewIds.manageAppData_cache_tv);

		dataCheck = (CheckBox) findViewById(ViewIds.manageAppData_data_cb);
		dataProgress = (ProgressBar) findViewById(ViewIds.manageAppData_data_pb);
		dataSize = (TextView) findViewById(ViewIds.manageAppData_data_tv);

		otherCacheCheck = (CheckBox) findViewById(ViewIds.manageAppData_otherCache_cb);
		otherCacheProgress = (ProgressBar) findViewById(ViewIds.manageAppData_otherCache_pb);
		otherCacheSize = (TextView) findViewById(ViewIds.manageAppData_otherCache_tv);

		CacheCheckListener checkBoxListener = new CacheCheckListener(this);
		cacheCheck.setOnCheckedChangeListener(checkBoxListener);
		dataCheck.setOnCheckedChangeListener(checkBoxListener);
		otherCacheCheck.setOnCheckedChangeListener(checkBoxListener);

		closeButton = (Button) findViewById(ViewIds.manageAppData_close_clear_b);
		// The button starts disabled, and setButtonState never changes that.
		closeButton.setEnabled(false);
		closeButton.setOnClickListener(new ClearButtonListener(this));
		cacheDir = AppUtils.getAppContext().getCacheDir();
		/* 应用数据目录（缓存目录的父目录） */
		appDataDir = cacheDir.getParentFile();
		// Runs last because the scan reads cacheDir and appDataDir, which are set just above.
		startSizeScan();
	}

	void applyTheme() {
		UiHelper.setDialogWidth(getWindow(), theme);
	}

	void startSizeScan() {
		// Show progress bars.
		cacheProgress.setVisibility(View.VISIBLE);
		dataProgress.setVisibility(View.VISIBLE);
		otherCacheProgress.setVisibility(View.VISIBLE);
		File[] scanFiles;
		String externalDirPath = StorageUtils.getAppDirectory(true);
		// With no external directory only two roots are scanned, and the third row is disabled and
		// shows a dash.
		if (TextUtils.isEmpty(externalDirPath)) {
			scanFiles = new File[] { cacheDir, appDataDir };
			otherCacheCheck.setEnabled(false);
			hideProgress(otherCacheProgress);
			otherCacheSize.setText("-");
		} else {
			externalDir = new File(externalDirPath);
			scanFiles = new File[] { cacheDir, appDataDir, externalDir };
		}
		// appDataDir contains cacheDir, so the cache bytes are counted in both the cache total and
		// the data total.
		new FileSizeTask(scanFiles, new FileScanListener(this))
				.executeNoArgs();
	}

	void clearSelected() {
		// Repeats the listener's check, so with nothing ticked the user gets a toast and no clear
		// runs.
		if (dataCheck.isChecked() || cacheCheck.isChecked()
				|| otherCacheCheck.isChecked()) {

			ProgressTask pd = new ClearDialog(this, this,
					"Clearing...", true, null);
			// The callback is attached before executeNoArgs, so it is in place when the task runs.
			pd.callback = new ClearDataTask(this, pd);
			pd.executeNoArgs();
		} else {
			UiHelper.makeLongToast("Please mark an item");
		}
	}

	void hideProgress(ProgressBar progress) {
		// GONE also removes the bar from the layout, unlike INVISIBLE.
		progress.setVisibility(View.GONE);
	}

	protected abstract void onClear();
}
