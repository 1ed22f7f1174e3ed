/*
 * Abstract file-picker activity. onCreate reads the launching intent's MIME type, "SelectType" and
 * "SBColor" extras and inflates the select layout. It then has the subclass build an ExplorerView
 * through createExplorerView, sets its extension filter and adds it to fill the root layout.
 * returnSelection sends the explorer's current path back as a file URI with RESULT_OK. The menu
 * and back keys are forwarded to the explorer.
 */
package dorlemex.Explorer.Base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;

import dorlemex.Display.StatusBarHelper;

public abstract class BaseFileSelectActivity extends ActivityBase {
	
	protected Button topButton;
	protected ExplorerView explorerView;
	protected int selectType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		String type = intent.getType();
		selectType = intent.getIntExtra("SelectType", 1);
		// Set before resolveMimeFilter runs, which replaces it with 6 for image types.
		filterType = 10;
		// The status bar color is applied only on API 21 and later; a missing extra gives color 0.
		if (Build.VERSION.SDK_INT >= 21) StatusBarHelper.setStatusBarColor(this, intent.getIntExtra("SBColor", 0));
		setContentView(LayoutIds.exp_explorer_io_select);
		final LinearLayout rootLayout = (LinearLayout) findViewById(ViewIds.ExplorerIOSelect_RootView_ll);
		topButton = (Button) findViewById(ViewIds.filePickerTopBar_button1);
		topButton.setOnClickListener(new SelectionClickListener(this));
		
		explorerView = createExplorerView();
		// Type 3 gets an empty extension array; other types get resolveMimeFilter's result, which
		// may be null.
		if(selectType != 3)
			explorerView.setExtensionFilters(resolveMimeFilter(type));
		else explorerView.extensionFilters = new String[0];
		explorerView.setRefreshEnabled(true);
		explorerView.setFocusState(true);
		// Type 1, the default when the extra is absent, hides the top button and enables
		// multi-select menu flags only if EXTRA_ALLOW_MULTIPLE is true.
		if(selectType == 1){
			topButton.setVisibility(View.GONE);
			explorerView.setNavigationListener(new VisibilityToggler(this));
			Bundle extras = intent.getExtras();
			if (extras != null && extras.getBoolean(Intent.EXTRA_ALLOW_MULTIPLE, false)) 
				explorerView.setMenuFlags(true, false);
		}
		rootLayout.addView(explorerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		View cnl = findViewById(ViewIds.filePickerTopBar_buttonCancel);
		cnl.setOnClickListener(new CancelClickListener(this));
	}
	
	protected void returnSelection(){
		File selected = new File(explorerView.getCurrentPath());
		// If the check fails, no result is set and the activity stays open.
		if(ExplorerDialogs.checkAccessible(selected, false, explorerView, this, null)){
			Intent returnIntent = new Intent();
			returnIntent.setData(Uri.fromFile(selected));
			setResult(Activity.RESULT_OK,returnIntent);
			finish();
		}
	}

	@Override
	public int getContentLayout() {
		return ViewIds.ExplorerIOSelect_RootView_ll;
	}
	
	protected abstract ExplorerView createExplorerView();

	@Override
	protected boolean handleMenuKey(boolean doubleClick) {
		// A double press opens the left menu. A single press opens the right one.
		return doubleClick ? explorerView.openLeftMenu() : explorerView.openRightMenu();
	}

	@Override
	protected boolean handleBackKey(boolean doubleClick) {
		// A double press returns false without touching the explorer; a single press lets the
		// explorer handle back first.
		return !doubleClick && explorerView.handleBack(true);
	}

}
