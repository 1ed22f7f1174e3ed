/*
 * Dialog for editing a StyleInfo. It has a bottom menu for import, export, library and reset, and
 * a pinned-section list with one row per style property. Each row gets a small callback object
 * that reads and writes one part of the style, and the list is redrawn through refreshList after
 * the style changes. File work runs in ProgressTasks, and the list's scroll state is kept in a
 * static field so a reopened editor returns to the same place.
 */
package dorlemex.IO;

import android.os.Parcelable;

import dorlemex.Explorer.Base.DrawableIds;
import dorlemex.Explorer.Base.LayoutIds;
import dorlemex.Explorer.Base.StyleIds;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.Explorer.Phone.dialogs.FilePickerDialog;
import dorlemex.Explorer.Phone.dialogs.SaveFileDialog;
import dorlemex.appdata.LifecycleActivity;
import dorlemex.appdata.ProgressTask;
import dorlemex.controls.MenuBar;
import dorlemex.controls.PinnedSectionListView;
import dorlemex.dialog.BaseDialog;
import dorlemex.model.TreeNode;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.UiHelper;

import java.io.File;
import java.util.ArrayList;

public final class StyleEditorDialog extends BaseDialog
{
	StyleInfo style;

	/**
	 * Static, so the state survives from one dialog instance to the next. It is saved in
	 * notifyClose and restored at the end of the constructor.
	 */
	static Parcelable savedListState = null;
	MenuBar bottomMenu;
	PinnedSectionListView styleList;
	Action dismissListener2;

	void refreshList() {
		// Redraws the visible rows so they read the style's current values again.
		styleList.invalidateViews();
	}

	LifecycleActivity activity;

	@Override
	protected void notifyClose() {
		super.notifyClose();
		if (styleList != null) {
			savedListState = styleList.onSaveInstanceState();
		}
	}

	public StyleEditorDialog(LifecycleActivity activity, StyleInfo style) {
		super(activity, StyleIds.DialogBlack_NoTitle);
		this.activity = activity;
		this.style = style;

		// Must come before the findViewById calls below, which would otherwise find no views.
		setContentView(LayoutIds.exp_style_dialog2);

        setCancelable(true);
        // Back closes the dialog, but a touch outside it does not, so a stray tap cannot lose the
        // editing session.
        setCanceledOnTouchOutside(false);

		bottomMenu = (MenuBar) findViewById(ViewIds.styleEditor_bottom_mb);
		bottomMenu.setup(activity, activity.getContentLayout());
		bottomMenu.setOnItemSelectedListener(new ItemSelectionListener(this));

		ArrayList<TreeNode> listItems = new ArrayList<TreeNode>();
		listItems.add(new TreeNode(MenuIds.IMPORT, "Import",
				DrawableIds.ic_menu_import));
		listItems.add(new TreeNode(MenuIds.EXPORT, "Export",
				DrawableIds.ic_menu_export));
		// Library appears only when StyleLibraryDialog reports it available, so menu positions
		// differ between the two cases; rely on ids, not positions.
		if (StyleLibraryDialog.isAvailable()){
			listItems.add(new TreeNode(MenuIds.LIBRARY, "Library",
					DrawableIds.ic_menu_library));
		}
		listItems.add(new TreeNode(MenuIds.RESET, "Reset to Default",
				DrawableIds.ic_menu_reset_settings));

		bottomMenu.setItems(0, listItems);

		// ColorListItem entries are section headings. A PagedEntry's first argument is its row
		// count and matches the "a | b" parts of its label. For example, "Text Color\n1 | 2" has 2
		// rows, and TextColorListener maps row 0 to the normal text color and row 1 to the border
		// color.
		final ArrayList<ListItem> items = new ArrayList<ListItem>();

		items.add(new ColorListItem("General Styles"));
		items.add(new PagedEntry(1, "Background Color", new SortOrderCallback(
				this)));

		items.add(new SizeLimitedItem("Background Image", true
				, new FileTransferCallback(this)));
		items.add(new PagedEntry(2, "Text Color\n1 | 2", new TextColorListener(
				this)));
		items.add(new PagedEntry(1, "Explorers' Divider Color",
				new ViewOptionsBridge(this)));

		items.add(new SwitchItem("Fullscreen", new FullscreenToggle(this)));

		items.add(new ColorListItem("Header Styles"));
		items.add(new PagedEntry(2, "Header Back Color\nNormal | Focused",
				new TextSizeSettings(this)));
		items.add(new PagedEntry(1, "Header Bottom Line Color",
				new ScrollPositionBridge(this)));
		items.add(new PagedEntry(2, "Header Text Color\nRow 1 | Row 2",
				new SortModeCallback(this)));
		items.add(new PagedEntry(2, "Path Items' Back Color\nRoot | Normal",
				new SortOptionsBridge(this)));
		// TextSizeItem rows edit numbers rather than colors; StyleItemAdapter shows them with an
		// integer editor.
		items.add(new TextSizeItem(2, "Header Text Size\nRow 1 | Row 2",
				new ViewModeCallback(this)));
		items.add(new TextSizeItem(1, "Header Height", new SelectionCallbacks(
				this)));
		items.add(new TextSizeItem(2, "Header Text Padding\nTop | Bottom",
				new SelectionOptionsBridge(this)));

		items.add(new ColorListItem("Items' Styles"));
		items.add(new PagedEntry(1, "Items' Selection Color",
				new ScrollCallback(this)));
		items.add(new PagedEntry(1, "Items' Drop Target Back Color",
				new SpacingCallback(this)));

		items.add(new ColorListItem("Menu Styles"));
		items.add(new PagedEntry(2, "Bottom Menu\nBack | Text Color",
				new ColorSettings(this)));
		items.add(new PagedEntry(2, "Pop-up Menu Item\nBack | Text Color",
				new ListOptionsBridge(this)));
		items.add(new PagedEntry(2,
				"Pop-up Menu Item Selected\nBack | Text Color",
				new DetailOptionsBridge(this)));
		items.add(new PagedEntry(2,
				"Pop-up Menu Item Special\nBack | Text Color",
				new SortModeListener(this)));

		items.add(new PagedEntry(2, "Pop-up Menu Category\nBack | Text Color",
				new ViewModeListener(this)));
		items.add(new PagedEntry(1, "Pop-up Menu Item Divider Color",
				new ListScrollBridge(this)));

		items.add(new PagedEntry(1, "Pop-up Menu Border Color",
				new VerticalScrollBridge(this)));

		items.add(new ColorListItem("Scroll Styles"));
		items.add(new PagedEntry(1, "Fast Scroll Handle Color",
				new ScrollbarColorListener(this)));

		styleList = (PinnedSectionListView) findViewById(ViewIds.styleEditor_elv);
		styleList.setShadowVisible(false);
		// StyleItemAdapter pins the heading rows, so each section title stays at the top while its
		// rows scroll.
		styleList.setAdapter(new StyleItemAdapter(activity, items));
		
		// A failure to restore the saved state is reported and the list keeps its default
		// position, so the dialog still opens.
		try{
		if (savedListState != null) {
			styleList.onRestoreInstanceState(savedListState);
		}
		} catch(Exception e){
			CrashReporter.reportExceptionOnce(e, "mnf774jfgh", false);
		}
	}

    /**
     * Ids other than the four bottom-menu ids are ignored.
     */
    protected void onItemSelected(int id){
    	if (id == MenuIds.IMPORT) {
    		importStyle();
    	} else if (id == MenuIds.EXPORT) {
    		exportStyle();
    	} else if (id == MenuIds.LIBRARY) {
    		showLibrary();
    	} else if (id == MenuIds.RESET) {
    		resetStyle();
    	}
    }

	private void showLibrary() {
		new StyleLibraryDialog(getContext()).show();
	}

	private void exportStyle() {
		// Offers "Untitled.bsi" as the default name for the .bsi file.
		SaveFileDialog.showSaveFileDialog(activity, ".bsi"
				, null, "Untitled.bsi", null, new FileActionCallback(this));
	}
	
	private void importStyle() {
		FilePickerDialog.showFilePicker(activity, ".bsi", "Select a style file"
                , false, null, new FileSelectListener2(this));
	}

	private void resetStyle() {
		// Nothing is reset unless the user confirms; the confirm handler is ActionClickListener.
		UiHelper.showConfirmDialog("Reset to default values ?", true, new ActionClickListener(this), null, getContext());
	}

    void importFile(File file){
    	// StyleImporter supplies the load and apply steps. The false argument is passed straight
    	// to ProgressTask.
    	new ProgressTask(getContext(), "Importing...", false
				, new StyleImporter(this, file)).executeNoArgs();
    }

    /**
     * Dismisses first and then runs the optional listener. StyleImporter calls this after copying
     * an imported style that has no background image.
     */
    void dismissAndNotify(){
    	dismiss();
    	if (dismissListener2 != null){
    		dismissListener2.execute();
    	}
    }
    
    void exportFile(File file){
    	new ProgressTask(getContext(), "Exporting...", false, new ExportTask(this, file)).executeNoArgs();;
    }
    
    /**
     * In the shown code this listener runs only through dismissAndNotify, not on every dismissal.
     */
    public void setDismissListener(Action dismissListener2) {
    	this.dismissListener2 = dismissListener2;
    }

}
