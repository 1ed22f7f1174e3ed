/*
 * Builds and shows the explorer's dialogs: icon sizes, delete, rename, create, sort, extension
 * filter and add explorer. It also launches view intents for files and links. Each dialog's
 * confirm button gets its own listener class. Most of these listeners keep a reference back to
 * this object and reach the explorer and activity through its fields, so those fields must be set
 * before any dialog is shown. checkAccessible is a static helper that either confirms a file can
 * be used or starts the matching recovery path and reports failure.
 */
package dorlemex.Explorer.Base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import dorlemex.Explorer.Storage.FileOperations;
import dorlemex.IO.FileItem3;
import dorlemex.IO.IconSize;
import dorlemex.IO.SizeClass;
import dorlemex.IO.FlagUtils;
import dorlemex.IO.StorageLocation;
import dorlemex.callbacks.Action;
import dorlemex.contracts.ActivityProvider;
import dorlemex.appdata.IconSpinnerAdapter;
import dorlemex.appdata.LifecycleActivity;
import dorlemex.appdata.VersionItem;
import dorlemex.dialog.BaseDialog;
import dorlemex.dialog.MessageDialog;
import dorlemex.helpers.PathUtils;
import dorlemex.helpers.UiHelper;

public final class ExplorerDialogs { 

	/**
	 * Package-private so that the confirm listeners can reach owner.explorer and owner.activity.
	 */
	ExplorerView explorer;
	LifecycleActivity activity;
	
	/**
	 * Opens a link, such as a PC file's HTTP address, in the app that views its type; the extras
	 * let a viewer step through the neighbouring files.
	 */
	public void openWith(String url, String mimeType, Bundle extras) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), mimeType);
		if (extras != null)
			intent.putExtras(extras);
		try {
			// Only ActivityNotFoundException is caught here; any other exception from
			// startActivity reaches the caller, unlike in openFile.
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			UiHelper.makeLongToast("No application available to open");
		}
	}

	public ExplorerDialogs(ExplorerView explorer, LifecycleActivity activity) {
		this.explorer = explorer;
		this.activity = activity;
	}
	
	public void showChangeIconSizeDialog(IconSize[] topBarSizes, IconSize[] explorerSizes, IconSize topBarSize,
			IconSize explorerSize, SizeClass textSize) {
	
		// The icon spinners list exactly the arrays passed in, while the text size spinner always
		// lists every SizeClass value.
		ArrayAdapter<IconSize> topBarAdapter = new ArrayAdapter<IconSize>(activity, android.R.layout.simple_spinner_item, topBarSizes);
		ArrayAdapter<IconSize> explorerAdapter = new ArrayAdapter<IconSize>(activity, android.R.layout.simple_spinner_item, explorerSizes);
		ArrayAdapter<SizeClass> textSizeAdapter = new ArrayAdapter<SizeClass>(activity, android.R.layout.simple_spinner_item, SizeClass.values());
		
		topBarAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		explorerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		textSizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		BaseDialog dialog = new BaseDialog(activity);
		dialog.setContentView(LayoutIds.exp_change_icon_sizes_dialog);
		dialog.setTitle("Change Icon Size");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		
		final Spinner topBarSpinner =  (Spinner)dialog.findViewById(ViewIds.change_icon_size_topbar_spinner);
		final Spinner explorerSpinner = (Spinner)dialog.findViewById(ViewIds.change_icon_size_explorer_spinner);
		final Spinner textSizeSpinner = (Spinner)dialog.findViewById(ViewIds.change_icon_size_textSize_spinner);
		
		topBarSpinner.setAdapter(topBarAdapter);
		explorerSpinner.setAdapter(explorerAdapter);
		textSizeSpinner.setAdapter(textSizeAdapter);
		
		// ArrayAdapter.getPosition finds values by equals and returns -1 for a value that is not
		// in the array, so the current sizes should be among the passed choices.
		topBarSpinner.setSelection(topBarAdapter.getPosition(topBarSize));
		explorerSpinner.setSelection(explorerAdapter.getPosition(explorerSize));
		textSizeSpinner.setSelection(textSizeAdapter.getPosition(textSize));
		
		// The OK listener gets the spinners and the dialog, and it decides whether the dialog
		// closes.
		dialog.findViewById(ViewIds.change_icon_size_ok_btn).setOnClickListener(new ChangeIconSizeOkClick(this, topBarSpinner, explorerSpinner, textSizeSpinner, dialog));
		dialog.show();		
	}
	
    public static String[] namesOf(FileItem3[] items) {
    	// Collects full paths, not display names, in the same order and count as the input array.
    	String[] names = new String[items.length];
    	for (int i = 0; i < items.length; i++)
    		names[i] = items[i].getPath();
    	return names;
    }
	
	public void showDeleteDialog(final FileItem3[] items, boolean offerRecycleBin) {
		
		final String message;
		
		// For example, one item named a.txt gives "Delete 'a.txt' ?" and three items give "Delete
		// 3 items ?". Locale.US keeps the digits in ASCII.
		if(items.length == 1) {
			message = String.format(Locale.US, "Delete '%s' ?", items[0].getName());
		}else {
			message = String.format(Locale.US, "Delete %d items ?", items.length);
		}
		
		final LifecycleActivity activity = this.activity;
		
		final CheckBox recycleBinCheckBox = new CheckBox(activity);
		recycleBinCheckBox.setText("Send to Recyle Bin");
		// The checkbox is shown only where a recycle bin is offered, and starts unchecked, so the
		// branch below shows the permanent-delete warning at first. CheckBoxVisibilityListener
		// updates the warning later.
		recycleBinCheckBox.setVisibility(offerRecycleBin ? View.VISIBLE : View.GONE);
		recycleBinCheckBox.setChecked(false);
		
		final LayoutParams checkBoxLayPar = MessageDialog.createLayoutParams(-2, -2);
		checkBoxLayPar.setMargins(0, UiHelper.dpToPx(5), 0, 0);	
		
		final TextView permDelInfoView = new TextView(activity);		
		final LayoutParams infoLayPar = MessageDialog.createLayoutParams(-1, -2);
		
		permDelInfoView.setGravity(Gravity.CENTER_HORIZONTAL);
		permDelInfoView.setShadowLayer(UiHelper.dpToPxFloat(2), 0, 0, Color.rgb(0, 0, 0));
		permDelInfoView.setTextColor(Color.rgb(204, 0, 0));
		permDelInfoView.setTypeface(permDelInfoView.getTypeface(), Typeface.BOLD);		
		permDelInfoView.setText("File(s) will be deleted permanently and can not be undone");		
				
		// The listener reads the checkbox when Yes is pressed, not now, so later toggling decides
		// between recycle bin and permanent deletion.
		final OnClickListener onDeleteListener = new RecycleBinCheckClick(this, recycleBinCheckBox, items);
		
		// The warning is hidden only when the checkbox is both shown and checked.
		if(recycleBinCheckBox.getVisibility() == View.VISIBLE) {
			if(recycleBinCheckBox.isChecked()) {
				permDelInfoView.setVisibility(View.GONE);	
			}else {
				permDelInfoView.setVisibility(View.VISIBLE);	
			}
		}else {
			permDelInfoView.setVisibility(View.VISIBLE);	
		}
		
		recycleBinCheckBox.setOnCheckedChangeListener(new CheckBoxVisibilityListener(this, recycleBinCheckBox, permDelInfoView));
		
		// "Yes" is paired with the delete listener built above.
		final MessageDialog dialog  = UiHelper.buildConfirmDialog(message, "", true, "Yes", onDeleteListener, "No", null, null,
				null, false, null, activity, false); 
			
		// The warning is added before the checkbox, so it appears above it in the info container.
		dialog.infoContainer.addView(permDelInfoView, infoLayPar);
		dialog.infoContainer.addView(recycleBinCheckBox, checkBoxLayPar);
		dialog.show();
	}
	
	/**
	 * Renaming proceeds only when item.isReadable() is true. Otherwise drives (category 2) report
	 * "not ready" and everything else cannot be renamed.
	 */
	public void showRenameDialog(final FileItem3 item, final int maxPathLength) {
		if(item.isReadable()) {
			
			// A limit of zero or less leaves no room for a new name, so only a toast is shown and
			// no dialog opens.
			if(maxPathLength <= 0) {
				UiHelper.makeLongToast("Max path limit exceeded");
				
			} else {
				String renameMessage = "Rename";
				
				// Kept so that RenameOkClick can tell an unchanged name from a real rename.
				final String originalName = item.getName();
				
				// category: 0 = file, 1 = folder, 2 = drive
				if(item.getCategory() == 0)
					renameMessage += " file";
				else if(item.getCategory() == 1)
					renameMessage += " folder";
				else if(item.getCategory() == 2)
					renameMessage += " drive";
				
				final MessageDialog dialog = new MessageDialog(renameMessage, activity, true);
				
				dialog.setMaxLength(maxPathLength);
				dialog.setMessage("Please write new name");
				dialog.setCancelable(true);
				dialog.setInput(originalName);
				dialog.setCanceledOnTouchOutside(false);
				
				// These stay null and false for folders and drives; RenameOkClick uses them only
				// for files (category 0).
				String ext = null;
				boolean isLnk = false;
				
				if(item.getCategory() == 0) {
					
					ext = PathUtils.getExtension(item.getPath());
					
					// The assignment runs before the AppSettings check, so isLnk records a .lnk
					// extension even when the setting is off.
					if((isLnk = ext.equalsIgnoreCase(".lnk")) && AppSettings.enabled) {
						dialog.inputField.selectAll();
					}else {
						
						// With the extension ".mp3", "song.mp3" (length 8) selects 0 to 4, which
						// is "song". The selection covers only the base name when the whole name
						// fits within maxPathLength; otherwise the whole input is selected.
						final String itemExtension = PathUtils.getExtension(originalName);
						
						if(maxPathLength >= originalName.length())
							dialog.inputField.setSelection(0, originalName.length() - itemExtension.length());
						else
							dialog.inputField.selectAll();
					}				
				}else {
					dialog.inputField.selectAll();
				}			
				
				// The listener receives the original name, the .lnk flag and the extension so that
				// it can re-append .lnk and detect extension changes.
				dialog.addButton("Okay", new RenameOkClick(this, dialog, originalName, item, isLnk, ext));
				dialog.show();
			}
		}else {
			
			// Unreadable drives get a separate "not ready" message.
			if(item.getCategory() == 2)
				UiHelper.makeLongToast("This drive is not ready");
			else
				UiHelper.makeLongToast("Cannot rename this item");
		}
	}
	
	/**
	 * whatToCreate 1, 2 or 3 sets the title and prompt; any other value leaves an empty title and
	 * no prompt. The same value goes to NameConfirmListener.
	 */
	public void showCreateDialog(int whatToCreate, String defaultName, int maxPathLength) {
		
		if(maxPathLength <= 0) {
			UiHelper.makeLongToast("Max path limit exceeded");
		}else {
			MessageDialog dialog = new MessageDialog("", activity, true);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
				
			// 1 = file, 2 = folder, 3 = shortcut
			if(whatToCreate == 1) {
				dialog.setTitle("Create new file");
				dialog.setMessage("Please write a new file name");
			} else if(whatToCreate == 2) {
				dialog.setTitle("Create new folder");
				dialog.setMessage("Please write a new folder name");
			}else if(whatToCreate == 3) {
				dialog.setTitle("Create new shortcut");
				dialog.setMessage("Please write a new shortcut name and target path");
			}
			
			dialog.setMaxLength(maxPathLength);
			dialog.setInput(defaultName);
			
			dialog.inputField.selectAll();			
			dialog.addButton("Okay", new NameConfirmListener(this, dialog, whatToCreate));
			dialog.show();
		}
	}
	
	/**launches an activity to handle the given file*/
	
	public void openFile(String path, String mimeType, Bundle extras) {
		
		// Catches every exception: a missing handler gives a toast, and anything else is only
		// logged. Neither is rethrown to the caller.
		try {			
			Intent intent = new Intent(Intent.ACTION_VIEW);		
			intent.setDataAndType(Uri.parse(path), mimeType);
			
			if(extras != null)
				intent.putExtras(extras);
			
			activity.startActivity(intent);
			
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			UiHelper.makeLongToast("No application available to open");
		} catch (Exception e2) {
			UiHelper.logException(e2);
		} 
	}
	
	public void openFileInApp(String path, String mimeType, Bundle extras) {
		// Same steps and error handling as openFile.
		try {
			
			Intent intent = new Intent(Intent.ACTION_VIEW);		
			intent.setDataAndType(Uri.parse(path), mimeType);
			
			if(extras != null)
				intent.putExtras(extras);
			
			activity.startActivity(intent);
			
		} catch (ActivityNotFoundException e) {
			
			e.printStackTrace();
			UiHelper.makeLongToast("No application available to open");
			
		} catch (Exception e2) {
			UiHelper.logException(e2);
		} 
	}
	
	public void showSortDialog() {
		
		final VersionItem[] columns = FlagUtils.createColumns();
		ArrayAdapter<VersionItem> adapter = new ArrayAdapter<VersionItem>(activity, android.R.layout.simple_spinner_item, columns);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		BaseDialog dialog = new BaseDialog(activity);
		dialog.hideTitle();
		dialog.setContentView(LayoutIds.sort_dialog);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		
		Spinner columnSpinner = (Spinner)dialog.findViewById(ViewIds.sortDialog_sortTypes_s);
		
		ToggleButton ascendingTb = (ToggleButton)dialog.findViewById(ViewIds.ascending_tb);
		ToggleButton descendingTb = (ToggleButton)dialog.findViewById(ViewIds.descending_tb);		
		
		// One listener is shared by both toggles so that it can treat them as a group.
		ToggleButtonGroupListener onSortDirectionSelectedListener =
			new ToggleButtonGroupListener(this, ascendingTb, descendingTb);
		
		ascendingTb.setOnClickListener(onSortDirectionSelectedListener);
		descendingTb.setOnClickListener(onSortDirectionSelectedListener);
			
		// sortType holds the column together with direction flags; stripping the direction flags
		// leaves the column alone, which is what the spinner needs.
		int sortColumn = FlagUtils.stripDirectionFlags(explorer.sortType);
		
		//check the direction button that matches the sort flags (1 = ascending)
		
		if(FlagUtils.hasFlag(explorer.sortType, 1))
			ascendingTb.setChecked(true);
		else descendingTb.setChecked(true);
		
		columnSpinner.setAdapter(adapter);
		// getPosition matches by equals, so this probe with an empty name has to equal the
		// column's entry in the columns array for the spinner to land on it.
		columnSpinner.setSelection(adapter.getPosition(new VersionItem("", sortColumn)));
		
		// Only the ascending toggle is passed, so the listener reads the direction from that
		// toggle alone.
		dialog.findViewById(ViewIds.sortDialog_ok_b).setOnClickListener(new FlagSelectListener(this, columnSpinner, ascendingTb, dialog));
		dialog.show();
	}
	
	/**
	 * Asks for the extensions to show, "|"-separated as setExtensionFilters takes them.
	 */
	public void showFilterDialog() {
		MessageDialog dialog = new MessageDialog("", activity, true, true);
		dialog.setCancelable(true);
		dialog.setMessage("Show only these extensions (e.g. .mp3|.ogg), empty shows all");
		// Prefills the current filters joined with "|", for example ".mp3|.ogg", or an empty input
		// when no filter is set.
		dialog.setInput(explorer.extensionFilters != null ? android.text.TextUtils.join("|", explorer.extensionFilters) : "");
		// This listener receives the explorer directly rather than this object.
		dialog.addButton("Ok", new FilterConfirmListener(explorer, dialog));
		dialog.show();
	}

	public void showAddExplorerDialog() {
		
		IconSpinnerAdapter explTypesAdapter = new IconSpinnerAdapter(activity, ExplorerInfo.getDefaultExplorers());
		
		// Page choice values are 0 for the current page and 1 for a new page.
		ArrayList<VersionItem> VersionItemList = new ArrayList<VersionItem>();
		VersionItemList.add(new VersionItem("Current Page", 0, DrawableIds.add_in_current_page));
		VersionItemList.add(new VersionItem("New Page", 1, DrawableIds.add_in_new_page));
		
		IconSpinnerAdapter pageTypesAdapter = new IconSpinnerAdapter(activity, VersionItemList);
		
		final BaseDialog dialog = new BaseDialog(activity);
		dialog.hideTitle();
		dialog.setContentView(LayoutIds.exp_add_explorer_dialog);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		
		Spinner expTypesSpinner = (Spinner)dialog.findViewById(ViewIds.addExplorerDialog_ExplorerTypes_s);
		Spinner pageTypesSpinner = (Spinner)dialog.findViewById(ViewIds.addExplorerDialog_PageTypes_s);
		
		expTypesSpinner.setAdapter(explTypesAdapter);
		pageTypesSpinner.setAdapter(pageTypesAdapter);
		
		dialog.findViewById(ViewIds.addExplorerDialog_ok_b).setOnClickListener(new SpinnerOkListener(this, expTypesSpinner, pageTypesSpinner, dialog));
		dialog.show();
	}
	
	/**
	 * Checks that the file is readable and, if requested, writable. When it is not writable
	 * the user is asked for write access or told that it is not writable.
	 * 
	 * @return true if the file is accessible
	 * */
	
	public static boolean checkAccessible(File file, boolean checkForWritability, 
			ExplorerView explorerView, ActivityProvider message, Action onActionFinished) {
	
		// The activity comes from the provider and is used only for the KitKat dialog.
		final Activity activity = message.getActivity();		
		
		// When a write check is requested and fails, the method returns false even for a readable
		// file. Readability is checked only when no write check was requested or the file is
		// writable.
		if(checkForWritability && !FileOperations.isWritable(file)) {
			
			String path;

			// For a directory, the directory itself is reported; for a file, its parent is
			// reported.
			if(file.isDirectory())
				path = file.getAbsolutePath();
			else
				path = file.getParent();
			
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				
				// On Lollipop and later, a known storage location is asked for write permission,
				// and onActionFinished is passed along. A file with no matching location only gets
				// a toast.
				StorageLocation storageLocation = StorageLocation.fromFile(file);
				
				if(storageLocation != null) {
					storageLocation.requestWritePermission(message, path, onActionFinished);
				}else {
					UiHelper.makeLongToast(String.format(Locale.US, "'%s' is not writable", path));
				}
				
			}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
										
				// On KitKat, the user is offered a writable directory through
				// StorageFolderClickListener.
				OnClickListener goToStorage = new StorageFolderClickListener(activity, explorerView);
				
				UiHelper.showConfirmDialog("This directory is not writable.\n\nWould you like to open a writable directory ?",
						true, goToStorage, null, activity);
				
			}else {
				UiHelper.makeLongToast(String.format(Locale.US, "'%s' is not writable", path));
			}
		}else{
			if(file.canRead()) return true;
			
			UiHelper.makeLongToast(String.format(Locale.US, "'%s' is not readable", file.getAbsolutePath()));
		}
		
		// Reached by every write-failure path and by an unreadable file. The method returns true
		// only for a readable file that passed any requested write check.
		return false;
	}
}
