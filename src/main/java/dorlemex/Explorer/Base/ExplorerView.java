/*
 * Hosts one file-browser pane: a grid of folder and file items under a header with a path bar,
 * top-bar buttons, a bottom menu bar and popup menus, while subclasses supply listing, navigation,
 * drag-drop targets and thumbnails through the abstract methods. Callers must call initialize
 * before findViews, which looks up the child views, wires the grid listeners and needs the host
 * and page index. Folders and files are sorted into fileSystemCache, and reloadAt binds that cache
 * to a fresh adapter. Back presses walk a path history, and each entry can carry a saved scroll
 * state that is restored only when the folder and file counts still match.
 */
package dorlemex.Explorer.Base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.Explorer.Storage.ThumbnailLoadTask;
import dorlemex.IO.ComparatorPair;
import dorlemex.IO.FileItem3;
import dorlemex.IO.FileListAdapter;
import dorlemex.IO.IOItemRootLinearLayout;
import dorlemex.IO.IconSize;
import dorlemex.IO.ItemExistsDialog;
import dorlemex.IO.ItemInfo;
import dorlemex.IO.ItemSelection;
import dorlemex.IO.LocalFileProvider;
import dorlemex.IO.MenuIds;
import dorlemex.IO.MenuItems;
import dorlemex.IO.ScrollState;
import dorlemex.IO.SelectionItems;
import dorlemex.IO.SizeClass;
import dorlemex.IO.SortComparator;
import dorlemex.IO.StyleEvents;
import dorlemex.IO.StyleInfo;
import dorlemex.IO.ViewMode;
import dorlemex.appdata.LifecycleActivity;
import dorlemex.appdata.Preferences;
import dorlemex.callbacks.ArrayListener;
import dorlemex.callbacks.Dismissable;
import dorlemex.callbacks.FlagListener;
import dorlemex.callbacks.Identified;
import dorlemex.callbacks.IndexAction;
import dorlemex.callbacks.NodeChangeListener;
import dorlemex.callbacks.NodeListener;
import dorlemex.callbacks.NodePredicate;
import dorlemex.callbacks.NodeSource;
import dorlemex.callbacks.Refreshable;
import dorlemex.callbacks.SelectionHost;
import dorlemex.callbacks.StringListener;
import dorlemex.Display.StatusBarHelper;
import dorlemex.controls.BCPathBar;
import dorlemex.controls.BCViewPager;
import dorlemex.controls.DroppableGridViewExplorer;
import dorlemex.controls.ExplorerHeaderLinearLayout;
import dorlemex.controls.MenuBar;
import dorlemex.controls.PathListener;
import dorlemex.controls.ProgressModal;
import dorlemex.dialog.MessageDialog;
import dorlemex.ui2.DragController;
import dorlemex.ui.touch.DragSource;
import dorlemex.model.LeafNode;
import dorlemex.model.TreeNode;
import dorlemex.collections.DialogList;
import dorlemex.helpers.AppUtils;
import dorlemex.helpers.BitmapUtils;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.Intents;
import dorlemex.helpers.Logger;
import dorlemex.helpers.PathUtils;
import dorlemex.helpers.PopupMenus;
import dorlemex.helpers.StorageUtils;
import dorlemex.util.RootChecker;
import dorlemex.helpers.TextUtils2;
import dorlemex.helpers.UiHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.TreeSet;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public abstract class ExplorerView extends FrameLayout implements SharedPreferences.OnSharedPreferenceChangeListener,
		SelectionHost {
	protected SortComparator primarySorter;
	protected DragController touchHandler;
	FrameLayout bottomContainer;
	public ProgressModal progressModal;
	protected MenuBar menuBar;
	LinearLayout leftTopBar;
	LinearLayout rightTopBar;
	LinearLayout multiselectBar;
	protected TextView emptyText;
	protected TextView filterText;
	public DroppableGridViewExplorer gridView;
	protected ArrayListener arrayListener;
	public String explorerKey;
	public BCViewPager viewPager;
	int pageIndex;
	private TextView totalItemsText;
	private TextView selectedItemsText;
	private TextView headerTitle;
	private BCPathBar pathBar;
	HorizontalScrollView pathScroller;
	NodeListener stateChangeListener;
	Dismissable styleListener;
	public SwipeRefreshLayout refreshLayout;
	Handler refreshHandler;
	Runnable refreshRunnable;
	/**
	 * Grid position of the last thumbnail task started, so reloadIfNeeded can restart from the
	 * same place after a pause.
	 */
	int thumbnailPosition;
	DialogList moreMenuDialog;
	private ImageButton moreMenuButton;
	ImageButton logoMenuButton;
	private View headerBottomLine;
	private ExplorerHeaderLinearLayout headerLayout;
	protected ViewMode viewType;
	public IconSize iconSize;
	protected SizeClass textSize;
	public IconSize topBarIconSize;
	protected int sortType;
	/**
	 * Bit flags passed to initialize; isOptionEnabled and computeIconSizes test single flags in it
	 * (2 for detail mode, 10 for hidden mode, 6 for larger icons and the icon default view).
	 */
	protected int prefMode;
	public LifecycleActivity host;
	public ExplorerDialogs contextMenuHelper;
	protected View backButtonView;
	public SharedPreferences preferences;
	public String[] extensionFilters;
	protected SortComparator secondarySorter;
	protected final String basePath;
	public String currentPath;
	protected boolean isLoaded;
	/**
	 * Three states: null until the page is first activated, then true or false. setSearchActive
	 * uses the null case to tell the first activation from later ones.
	 */
	private Boolean hasStarted;
	public boolean isFocused;
	protected boolean useColorTheme;
	protected boolean isSearchEnabled;
	public boolean backButtonTopBar;
	public boolean isReadOnly;
	private boolean isBusy;
	private boolean isMultiselectAllowed;
	private boolean isNewFolderEnabled;
	/**
	 * Sorted list the adapter shows: folders first, then files, as rebuilt by sortItems, with
	 * counts that getCurrentState and restoreScroll compare.
	 */
	public ItemSelection fileSystemCache;
	public ArrayList folderItems;
	public ArrayList fileItems;
	protected ThumbnailLoadTask sortTask;
	/**
	 * Stack of visited paths; the last entry is the current folder, and handleBack pops two
	 * entries because onPathChanged is expected to push the reopened path again.
	 */
	private ArrayList backHistory;
	protected ScrollState pendingScrollState;
	FlagListener navigationListener;
	StringListener loadListener;
	NodeChangeListener refreshListener;
	NodeSource pageListener;
	Refreshable lifecycleListener;
	protected NodePredicate pendingActionHandler;
	final IndexAction styleChangeListener;
	/**
	 * Saved scroll states keyed by lower-cased path plus the history index they belong to; cleared
	 * whenever the layout, sort or text size changes, because saved positions no longer fit the
	 * new list.
	 */
	protected HashMap scrollStates;
	private int backPressCount;
	protected boolean isLoadingBack;
	public boolean animateOnAttach;
	protected final Identified overlayGesture;
	/**
	 * Capacity 1, so at most one queued action can wait here at a time.
	 */
	public final BlockingQueue actionQueue;
	ArrayList pendingItems;
	public ScrollState savedState;
	public boolean isStopped;
	private boolean isPageEnabled;
	/**
	 * Set the first time the page becomes visible, so onRefreshRequest runs only once per view.
	 */
	private boolean isRequested;
	/**
	 * Thumbnail indices still to load, carried over from a cancelled task so a resumed task can
	 * continue; null when nothing is pending.
	 */
	TreeSet pendingSelection;
	LinearLayout helpOverlay;
	protected boolean isTablet;
	public boolean isNarrow;

	/**
	 * Builds preference file names in the form key_suffix, used for both this explorer and its
	 * copies.
	 */
	private static String joinWithUnderscore(String key, String value) {
		return key + "_" + value;
	}

	public ExplorerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		basePath = "";
		currentPath = "";
		isLoaded = false;
		// Left null so setSearchActive can detect the first activation.
		hasStarted = null;
		isFocused = false;
		useColorTheme = true;
		isSearchEnabled = false;
		backButtonTopBar = true;
		isReadOnly = false;
		isBusy = false;
		isMultiselectAllowed = false;
		isNewFolderEnabled = false;
		fileSystemCache = new ItemSelection();
		folderItems = new ArrayList();
		fileItems = new ArrayList();
		sortTask = null;
		backHistory = new ArrayList();
		pendingScrollState = null;
		navigationListener = null;
		loadListener = null;
		refreshListener = null;
		pageListener = null;
		lifecycleListener = null;
		pendingActionHandler = null;
		styleChangeListener = new PageSelectListener(this);
		scrollStates = new HashMap();
		backPressCount = 0;
		isLoadingBack = false;
		animateOnAttach = false;
		overlayGesture = new ClearOnScrollListener(this);
		// Blocking queue of size 1: a second put waits until the pending action is taken.
		actionQueue = new ArrayBlockingQueue(1);
		pendingItems = null;
		savedState = null;
		isStopped = false;
		pendingSelection = null;
		helpOverlay = null;
		isTablet = false;
		isNarrow = false;
	}

	/**
	 * Default name for a new item: 1 gives a file name, 2 a folder, 3 a shortcut; any other type
	 * gives an empty string.
	 */
	protected String getDefaultTitle(int type) {
		return type == 1 ? "Untitled" : type == 2 ? "New Folder" : type == 3 ? "New Shortcut" : "";
	}

	public ExplorerView(Context context) {
		this(context, null);
	}

	public void deleteItems(FileItem3[] items) {
		contextMenuHelper.showDeleteDialog(items, false);
	}

	protected ExplorerView resolveExplorer(ExplorerInfo requestInfo, boolean sameExplorer) {
		// With no page listener set, no explorer can be resolved and null is returned.
		return pageListener != null ? pageListener.findNode(requestInfo, this, sameExplorer) : null;
	}

	/**
	 * Adds an explorer of the given type to this page, or in a new page when inNewPage is true.
	 */
	public void createExplorer(int type, boolean inNewPage) {
		if (pageListener != null) {
			pageListener.setMode(type, inNewPage);
		}
	}

	public void selectPage(int page, boolean animate) {
		if (pageListener != null) {
			pageListener.setMode(page, animate);
		}
	}

	public void addPathToHistory(String path) {
		// Before pushing the new path, the pending scroll state of the folder being left is stored
		// under the index of the current last entry. Example: history [A, B], leaving B for C
		// stores B's state as "b1", and handleBack later looks up the same "b1" when it reopens B.
		if (pendingScrollState != null && backHistory.size() > 0) {
			// key is the lower-cased path plus the index it had in the history
			int pos = backHistory.size() - 1;
			String name = TextUtils2.toLowerUs(pendingScrollState.path) + pos;
			scrollStates.put(name, pendingScrollState);
			pendingScrollState = null;
		}
		Logger.logDebug("Path added in back history");
		backHistory.add(path);
	}

	protected View addTopBarAction(String tag, String title, Drawable icon, int location) {
		return addTopBarActionWithCallback(tag, title, icon, location, null, null);
	}

	protected View addTopBarActionWithCallback(String tag, String title, Drawable icon, int location,
			View.OnLongClickListener longListener, NameValidator callback) {
		// Clicks go to a DirectoryClickListener built with the tag and the optional name
		// validator.
		return addTopBarButton(title, icon, location, new DirectoryClickListener(this, callback, tag), longListener);
	}

	protected View addTopBarButton(String title, Drawable icon, int location,
			View.OnClickListener listener, View.OnLongClickListener longListener) {
		ImageButton button = null;
		// A missing icon falls back to the "not_found" drawable at top-bar size; if that cannot be
		// loaded either, no button is added and null is returned.
		if (icon == null) {
			int notFoundId = resolveIdentifier("not_found", topBarIconSize.getPixels());
			icon = BitmapUtils.getDrawable(getResources(), notFoundId);
			if (icon == null) {
				return button;
			}
		}
		Context context = getContext();
		int dpSize = UiHelper.dpToPx(1);
		ImageButton butt = new ImageButton(context);
		butt.setImageDrawable(icon);
		// Padding of 1dp on each side is matched by a layout size of the icon plus 2dp, so the
		// icon is not scaled down.
		butt.setBackgroundResource(DrawableIds.header_more_button_background);
		butt.setOnClickListener(listener);
		if (longListener != null) {
			butt.setOnLongClickListener(longListener);
		} else {
			// Without a custom long-press handler, a long press shows the button's title.
			butt.setOnLongClickListener(new MessageLongClickListener(this, title));
		}
		butt.setPadding(dpSize, dpSize, dpSize, dpSize);
		ViewGroup viewToAdd;
		// Location picks the bar: 2 is the right bar, 1 the left bar, 4 the multiselect bar; any
		// other value adds nothing and returns null.
		if (location == 2) {
			viewToAdd = rightTopBar;
		} else if (location == 1) {
			viewToAdd = leftTopBar;
		} else {
			if (location != 4) {
				return button;
			}
			viewToAdd = multiselectBar;
		}
		// Example: a 48x48 px icon where 1dp is 2px gives 52x52 px params, and a 10px left margin
		// when the bar already has buttons.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(icon.getIntrinsicWidth() + dpSize * 2,
				dpSize * 2 + icon.getIntrinsicHeight());
		int spacing = UiHelper.dpToPx(5);
		Logger.logVerbose("69z",
				"TB : " + icon.getIntrinsicWidth() + " x " + icon.getIntrinsicHeight() + ", LP : "
				+ lp.width + " x " + lp.height + ", Margin : " + spacing);
		// Only buttons after the first get the 5dp left gap, so the first button sits flush with
		// the bar's edge.
		if (viewToAdd.getChildCount() > 0) {
			lp.setMargins(spacing, 0, 0, 0);
		}
		butt.setLayoutParams(lp);
		viewToAdd.addView(butt);
		button = butt;
		return button;
	}

	public void clearTopBarViews(int flag) {
		// Each flag value clears one bar independently, so a combined flag can clear several bars
		// in one call.
		if (FlagUtils.hasFlag(flag, 1)) {
			leftTopBar.removeAllViews();
		}
		if (FlagUtils.hasFlag(flag, 2)) {
			rightTopBar.removeAllViews();
		}
		if (FlagUtils.hasFlag(flag, 4)) {
			multiselectBar.removeAllViews();
		}
	}

	protected void addTopBarButtons(int flag) {
		// Only flag 1 (the left bar) is handled here; each button appears only when its setting is
		// on.
		if (FlagUtils.hasFlag(flag, 1)) {
			short size = topBarIconSize.getPixels();
			Resources resources = getResources();
			int multiselectIconId = resolveIdentifier("multi_select", size);
			int createFolderIconId = resolveIdentifier("folder", size);
			if (isMultiselectAllowed) {
				addTopBarButton("Multiselect", BitmapUtils.getDrawable(resources, multiselectIconId), 1,
						new ToggleClickListener(this), null);
			}
			if (isNewFolderEnabled) {
				addTopBarButton("New Folder", BitmapUtils.getDrawable(resources, createFolderIconId), 1,
						new ModeSwitchClick(this), null);
			}
		}
	}

	protected boolean setMultiselectButtons(int flag) {
		boolean handled = false;
		// Only flag 4 is handled, and only then does this return true. In selection mode the right
		// bar is hidden and replaced by the multiselect bar with select-all, clear and invert
		// buttons; outside it the multiselect bar is emptied and hidden again.
		if (FlagUtils.hasFlag(flag, 4)) {
			if (isSelectionMode()) {
				// Clearing first keeps repeated calls from stacking duplicate buttons.
				clearTopBarViews(4);
				rightTopBar.setVisibility(View.GONE);
				multiselectBar.setVisibility(View.VISIBLE);
				short size = topBarIconSize.getPixels();
				Resources resources = getResources();
				int markAllIconId = resolveIdentifier("mark_all", size);
				int clearIconId = resolveIdentifier("clear_all", size);
				int invertIconId = resolveIdentifier("invert_all", size);
				addTopBarButton("Select All", BitmapUtils.getDrawable(resources, markAllIconId), 4,
						new FileItemClickListener(this), null);
				addTopBarButton("Clear Selection", BitmapUtils.getDrawable(resources, clearIconId), 4,
						new ConfirmClickListener(this), null);
				addTopBarButton("Invert Selection", BitmapUtils.getDrawable(resources, invertIconId), 4,
						new ParentDirClickListener(this), null);
			} else {
				clearTopBarViews(4);
				rightTopBar.setVisibility(View.VISIBLE);
				multiselectBar.setVisibility(View.GONE);
			}
			handled = true;
		}
		return handled;
	}

	public void setMenuFlags(boolean isMultiselect, boolean isNewFolder) {
		// Fields are updated only when either flag actually changes.
		if (this.isMultiselectAllowed != isMultiselect || this.isNewFolderEnabled != isNewFolder) {
			this.isMultiselectAllowed = isMultiselect;
			this.isNewFolderEnabled = isNewFolder;
			setMultiselectButtons(1);
		}
	}

	public boolean matchesFilter(String name) {
		boolean matches = false;
		// A null filter array matches every name. An empty array matches none, and otherwise a
		// name matches when it ends with any filter. The test is case-sensitive against the
		// lower-cased filters, so with [".jpg"] "a.jpg" matches and "a.JPG" does not.
		if (extensionFilters != null) {
			if (extensionFilters.length != 0) {
				for (int i = 0; i < extensionFilters.length; i++) {
					if (name.endsWith(extensionFilters[i])) {
						return true;
					}
				}
				return matches;
			}
		} else {
			matches = true;
		}
		return matches;
	}

	protected void setBackEnabled(boolean enabled) {
		// The state-change listener is notified only on a real change, not on repeated calls with
		// the same value.
		if (this.backButtonTopBar != enabled) {
			this.backButtonTopBar = enabled;
			if (stateChangeListener != null) {
				stateChangeListener.onNode(this);
			}
		}
	}

	protected void setViewType(ViewMode mode) {
		// The first visible position is captured only when a loaded grid changes layout, so the
		// reload below can keep the user near the same item; otherwise -1 means no scroll.
		boolean viewChanged = this.viewType != mode;
		this.viewType = mode;
		int firstPosition = viewChanged && this.isLoaded ? gridView.getFirstVisiblePosition() : -1;
		// List modes use one column, and icon and tile modes use as many columns as fit, each with
		// its own vertical spacing.
		if (this.viewType == ViewMode.DetailList) {
			gridView.setNumColumns(1);
			gridView.setVerticalSpacing(UiHelper.dpToPx(6));
		} else if (this.viewType == ViewMode.DetailList2) {
			gridView.setNumColumns(1);
			gridView.setVerticalSpacing(0);
		} else if (this.viewType == ViewMode.Icon) {
			gridView.setNumColumns(GridView.AUTO_FIT);
			gridView.setVerticalSpacing(UiHelper.dpToPx(13));
		} else if (this.viewType == ViewMode.Tiles) {
			gridView.setNumColumns(GridView.AUTO_FIT);
			gridView.setVerticalSpacing(UiHelper.dpToPx(6));
		}
		updateColumnWidth();
		// The chosen view id is persisted on every call, even when the mode did not change.
		preferences.edit().putInt("LastView", this.viewType.getId()).commit();
		if (viewChanged && this.isLoaded) {
			// Saved scroll states describe the old layout, so they are dropped before the reload.
			scrollStates.clear();
			reloadAt(firstPosition, true);
		}
	}

	protected void clearHistory() {
		backHistory.clear();
		scrollStates.clear();
	}

	public void refreshGrid() {
		if (gridView != null) {
			gridView.refresh();
		}
	}

	protected ScrollState getCurrentState() {
		// Snapshot of the grid's scroll state with the current path and item counts; restoreScroll
		// uses the counts to reject it if the listing has changed.
		return new ScrollState(gridView.onSaveInstanceState(), currentPath, fileSystemCache.folderCount,
				fileSystemCache.fileCount);
	}

	// copies this page's preferences to a new page and opens it
	private void restorePreferences() {
		// A fresh key names the new page's preference file, key_suffix, into which this page's
		// preferences are copied before the page is requested.
		String key = ExplorerInfo.generateUuid();
		SharedPreferences prefs = getContext().getSharedPreferences(joinWithUnderscore(key, getPrefsSuffix()),
				Context.MODE_PRIVATE);
		try {
			AppUtils.copyPreferences(preferences, prefs);
			resolveExplorer(new ExplorerInfo(key, getViewCount()), true);
		} catch (Exception e) {
			UiHelper.logException(e);
			CrashReporter.reportThrowable(e);
			// On failure the partly written copy is cleared so no half-filled preference file is
			// left behind.
			prefs.edit().clear().commit();
		}
	}

	public void copyStateFrom(ExplorerView other) {
		if (other != null) {
			savedState = other.getCurrentState();
		}
	}

	public void dismissMoreMenu() {
		if (moreMenuDialog != null) {
			moreMenuDialog.dismiss();
		}
	}

	public void onCloseFragment(boolean isRoot) {
		try {
			// Marked stopped and loading cancelled first, so no thumbnail task keeps running
			// against a closing view.
			isStopped = true;
			cancelAll();
			// Only a root close deletes this explorer's stored preferences; otherwise they remain
			// for the next time.
			if (isRoot) {
				preferences.edit().clear().commit();
			}
			// Listeners registered in initialize are removed here; an exception is logged and
			// reported, not rethrown.
			ExplorerUtils.styleInfo.removeListener(styleChangeListener);
			host.saveUuid(overlayGesture.getUuid());
			Preferences.preferences.unregisterOnSharedPreferenceChangeListener(this);
		} catch (Exception e) {
			UiHelper.logException(e);
			CrashReporter.reportThrowable(e);
		}
	}

	public void copyItemNames(FileItem3[] items) {
		// Full paths (current folder plus item path) are joined with newlines and put on the
		// clipboard; a null array does nothing and shows no toast.
		if (items != null) {
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < items.length; i++) {
				if (i > 0) {
					builder.append("\n");
				}
				builder.append(resolvePath(items[i].getPath()));
			}
			Context context = getContext();
			ExplorerUtils.copyToClipboard(builder.toString(), context);
			UiHelper.makeShortToast("Copied");
			return;
		}
	}

	protected void showSelectionBar(boolean isUp) {
		// The bar is switched only for a writable, non-hidden explorer with items; the back button
		// is then turned off. The argument chooses which item list is shown: true gives the
		// selection menu, false the menu bar items.
		if (menuBar != null && !isReadOnly && !isHiddenMode() && hasItems()) {
			if (isUp) {
				menuBar.setItems(0, buildSelectionMenuItems());
			} else {
				menuBar.setItems(0, buildMenuBarItems());
			}
			setBackEnabled(false);
		}
	}

	protected void findViews() {
		// Depends on initialize having run, because the menu bar is attached to the host and page
		// index set there.
		selectedItemsText = (TextView) findViewById(ViewIds.selectedItemsCount_TV);
		selectedItemsText.setText("");
		totalItemsText = (TextView) findViewById(ViewIds.totalItemsInfo_TV);
		emptyText = (TextView) findViewById(ViewIds.explorer_empty_text);
		emptyText.setVisibility(View.GONE);
		filterText = (TextView) findViewById(ViewIds.extensionFilters_tv);
		leftTopBar = (LinearLayout) findViewById(ViewIds.topbar_ll);
		rightTopBar = (LinearLayout) findViewById(ViewIds.topbar_right_ll);
		multiselectBar = (LinearLayout) findViewById(ViewIds.topbar_rightForMultiselectOptions_ll);
		menuBar = (MenuBar) findViewById(ViewIds.explorer_bottom_mb);
		menuBar.attach(host, pageIndex);
		menuBar.setItemCallback(new ForwardingItemCallback(this));
		// One long-click handler is built here and used for the header.
		FileItemLongClickListener cs = new FileItemLongClickListener(this);
		bottomContainer = (FrameLayout) findViewById(ViewIds.explorer_header_textContainer_fl);
		headerBottomLine = findViewById(ViewIds.explorer_header_bottomLine_v);
		headerLayout = (ExplorerHeaderLinearLayout) findViewById(ViewIds.explorer_header_main_ll);
		headerLayout.setExplorer(this);
		headerLayout.setOnLongClickListener(cs);
		progressModal = (ProgressModal) findViewById(ViewIds.explorer_pg);
		headerTitle = (TextView) findViewById(ViewIds.explorer_headerTitle_tv);
		pathScroller = (HorizontalScrollView) findViewById(ViewIds.explorer_headerPath_hsv);
		pathBar = (BCPathBar) findViewById(ViewIds.explorer_headerPath_pb);
		pathBar.configure(getPathSeparator(), getPathBarSuffix(), -1, 16, createPathBarStyle());
		moreMenuButton = (ImageButton) findViewById(ViewIds.explorer_header_moreMenu_ib);
		moreMenuButton.setOnClickListener(new ButtonClickListener(this));
		logoMenuButton = (ImageButton) findViewById(ViewIds.explorer_header_logoMenu_ib);
		logoMenuButton.setImageResource(getLogoResId());
		logoMenuButton.setOnClickListener(new RefreshClickListener(this));
		UiHelper.enableMarquee(headerTitle);
		// The grid must be found before setupListeners, which wires every grid callback.
		gridView = (DroppableGridViewExplorer) findViewById(ViewIds.explorer_gridview);
		setupListeners();
		refreshLayout = (SwipeRefreshLayout) findViewById(ViewIds.explorer_swipeRefreshLayout);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
	}

	public String resolvePath(String item) {
		// Joins an item onto the current folder with the subclass's separator.
		return PathUtils.joinPath(currentPath, item, getPathSeparator());
	}

	public String[] getSelectedNames() {
		String[] names;
		// An empty array, never null, is returned when there is no grid or nothing is checked.
		if (gridView == null) {
			names = new String[0];
		} else {
			FileItem3[] items = (FileItem3[]) gridView.getCheckedItems();
			names = items != null && items.length != 0 ? ExplorerDialogs.namesOf(items) : new String[0];
		}
		return names;
	}

	public String[] getSelectedPaths() {
		return pathsOf(getSelectedNames(), currentPath);
	}

	public String getCurrentPath() {
		return currentPath;
	}

	protected String getItemPath(int position) {
		// Positions with no item (including -1 and an empty grid) give an empty path.
		FileItem3 item = getItemAt(position);
		return item != null ? item.getPath() : "";
	}

	private String prefsName() {
		return joinWithUnderscore(explorerKey, getPrefsSuffix());
	}

	protected int resolveIdentifier(String name, short kind) {
		return ExplorerUtils.getSizedDrawableId(name, kind, getContext());
	}

	protected FileItem3 getItemAt(int position) {
		// -1 or an empty grid gives null without asking the adapter.
		if (position != -1 && hasItems()) {
			FileItem3 item = (FileItem3) gridView.getItem(position);
			if (item != null) {
				return item;
			}
		}
		return null;
	}

	public String[] getPathsOf(FileItem3[] items) {
		return pathsOf(ExplorerDialogs.namesOf(items), currentPath);
	}

	public String[] pathsOf(String[] names, String parent) {
		// Each name is joined onto the parent with the subclass separator; output order follows
		// input order.
		String[] paths = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			paths[i] = PathUtils.joinPath(parent, names[i], getPathSeparator());
		}
		return paths;
	}

	public int getCheckedCount() {
		return gridView != null ? gridView.getCheckedCount() : 0;
	}

	protected Drawable getDragIcon(FileItem3[] items) {
		// A single item drags a new drawable made from its icon's constant state, or null if it
		// has no icon; several items, or a null array, use the shared "multi" icon at grid icon
		// size.
		return items != null && items.length == 1
				? items[0].getIcon() != null ? items[0].getIcon().getConstantState().newDrawable() : null
				: BitmapUtils.getDrawable(getResources(), resolveIdentifier("multi", iconSize.getPixels()));
	}

	protected ArrayList buildMoreMenuItems2() {
		ArrayList menuItems = new ArrayList();
		// Page actions are offered only to writable explorers outside detail mode, and the "Info"
		// entry appears only when that group is present.
		if (!isReadOnly && !isDetailMode()) {
			menuItems.add(MenuItems.addExplorerItem);
			menuItems.add(new LeafNode("Add Explorer"));
			menuItems.add(MenuItems.cloneItem);
			menuItems.add(MenuItems.closeItem);
		}
		if (menuItems.size() > 0) {
			menuItems.add(new LeafNode("Info"));
		}
		// The help entry is added in every case and is always last.
		if (!isReadOnly && !isHiddenMode()) {
			TreeNode explorerViewMenuItem = ActionHandler.instance.getExplorer();
			if (explorerViewMenuItem != null) {
				menuItems.add(explorerViewMenuItem);
			}
			menuItems.add(MenuItems.createViewItem(viewType));
			menuItems.add(MenuItems.getItem(MenuIds.STYLE));
			menuItems.add(MenuItems.getItem(MenuIds.GUIDE));
			menuItems.add(MenuItems.getItem(MenuIds.FEEDBACK));
			menuItems.add(MenuItems.aboutItem);
			menuItems.add(MenuItems.iconSizeItem);
		}
		menuItems.add(MenuItems.helpItem);
		return menuItems;
	}

	protected void handleTouch(MotionEvent ev) {
		// Touch-up on any part of the pane, seen through onInterceptTouchEvent, gives this
		// explorer focus.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			setFocusState(true);
		}
	}

	protected boolean hasItems() {
		return gridView != null ? gridView.hasItems() : false;
	}

	public boolean isGridReady() {
		return gridView != null ? gridView.isReady() : false;
	}

	public void initialize(LifecycleActivity host, int explorerPrefMode, boolean useColorTheme, boolean isReadOnly,
			String prefsSuffix) {
		// Skipped in the layout editor, where there is no real host. The preference file is named
		// explorerKey_prefsSuffix, and the style listener is added only for themed explorers.
		if (!isInEditMode()) {
			pageIndex = host.getContentLayout();
			setFocusable(true);
			explorerKey = prefsSuffix;
			prefMode = explorerPrefMode;
			this.useColorTheme = useColorTheme;
			this.host = host;
			this.host.loadUuid(overlayGesture);
			preferences = host.getSharedPreferences(prefsName(), Context.MODE_PRIVATE);
			if (this.useColorTheme) {
				ExplorerUtils.styleInfo.addListener(styleChangeListener);
			}
			contextMenuHelper = new ExplorerDialogs(this, host);
			this.isReadOnly = isReadOnly;
			Preferences.preferences.registerOnSharedPreferenceChangeListener(this);
		}
	}

	protected void setupListeners() {
		gridView.setVerticalFadingEdgeEnabled(true);
		gridView.setExplorer(this);
		gridView.setDragController(touchHandler);
		gridView.setSelectionHost((SelectionHost) this);
		gridView.setSelectionListener(new FileSelectionListener(this));
		gridView.setStateCallback(new ExplorerStateCallback(this));
		gridView.setGestureListener(new GestureListener(this));
		gridView.setRefreshCallback(new RefreshCallback(this));
		gridView.setOnTouchListener(new PagingTouchListener(this));
		gridView.setOnItemLongClickListener(new ExplorerLongClickListener(this));
		gridView.setOnItemClickListener(new ItemClickListener(this));
		// The refresh handler and runnable exist only on KitKat; on other versions both stay null.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
			refreshHandler = new Handler();
			refreshRunnable = new ExplorerRefreshTask(this);
		}
		gridView.setOnScrollListener(new ListScrollListener(this));
	}

	protected boolean isOptionEnabled(int flagIndex) {
		return FlagUtils.hasFlag(prefMode, flagIndex);
	}

	public boolean isHiddenMode() {
		return isOptionEnabled(10);
	}

	public boolean isDetailMode() {
		return isOptionEnabled(2);
	}

	public boolean loadThumbnails(int position) {
		boolean started;
		// When the subclass refuses, no task is created and false is returned.
		if (!canLoadThumbnails()) {
			started = false;
		} else {
			synchronized ("") {
				thumbnailPosition = position;
				sortTask = createThumbnailTask(position);
				// Pending indices from a cancelled task are handed to the new one, so a resume
				// continues where the pause stopped.
				sortTask.pendingIndices = pendingSelection;
				sortTask.executeNoArgs();
				started = true;
			}
		}
		return started;
	}

	public void reloadIfNeeded() {
		// Restarts thumbnails only when a paused task left indices unprocessed.
		if (pendingSelection != null && pendingSelection.size() != 0) {
			loadThumbnails(thumbnailPosition);
		}
	}

	protected void cancelLoading(boolean clearPending) {
		synchronized ("") {
			if (sortTask != null) {
				// A pause (false) keeps the running task's remaining indices for reloadIfNeeded; a
				// full cancel (true) drops them.
				if (!clearPending) {
					pendingSelection = sortTask.pendingIndices;
				} else {
					pendingSelection = null;
				}
				sortTask.cancelTask(true);
				sortTask = null;
			}
		}
	}

	public void cancelAll() {
		cancelLoading(true);
	}

	public void clearGridSelection() {
		if (gridView != null) {
			gridView.cancelSelection();
		}
	}

	public boolean isBusyCheck(boolean showToast) {
		// Returns the busy flag either way; the toast is shown only when busy and asked for.
		if (isBusy && showToast) {
			UiHelper.makeShortToast("Explorer is busy");
		}
		return isBusy;
	}

	@Override
	public boolean canStartMultiselect() {
		// Writable, non-hidden explorers allow multiselect outside detail mode; read-only or
		// hidden ones fall back to the multiselect setting.
		return !isReadOnly && !isHiddenMode() ? !isDetailMode() : isMultiselectAllowed;
	}

	@Override
	public boolean canSelectItems() {
		return !isReadOnly && !isHiddenMode();
	}

	public boolean isSelectionMode() {
		return gridView != null ? gridView.isSelectionMode() : false;
	}

	public boolean hasStarted() {
		return hasStarted == null ? false : hasStarted.booleanValue();
	}

	protected void onMenuItemSelected(int pivotItem, TreeNode menu) {
		// Menu actions apply only to pivot 0 with at least one checked item; otherwise nothing
		// happens.
		if (pivotItem == 0 && hasItems()) {
			int itemId = menu.id;
			FileItem3[] items = (FileItem3[]) gridView.getCheckedItems();
			if (items != null && items.length > 0) {
				onMenuWithItems(menu, items);
			}
		}
	}

	protected boolean onCloseMenuItem(TreeNode menuItem) {
		boolean isCloseKey = true;
		// Only the close-page item is claimed here and asks for confirmation; other items return
		// false for the caller to handle.
		if (menuItem.id == MenuIds.CLOSE_PAGE) {
			UiHelper.showConfirmDialog("Close entire page ?", true, new ActionClickListener(this), null, getContext());
		} else {
			isCloseKey = false;
		}
		return isCloseKey;
	}

	protected void onMenuAction(TreeNode item) {
		int itemId = item.id;
		if (itemId == MenuIds.ADD_EXPLORER) {
			if (host instanceof ExplorerBaseActivity) {
				((ExplorerBaseActivity) host).addExplorer();
			}
		} else if (itemId == MenuIds.DUPLICATE_PAGE) {
			restorePreferences();
		} else if (itemId == MenuIds.CLOSE_PAGE) {
			notifyBackPressed();
		} else if (itemId == MenuIds.PAGE_OPTION_TWO) {
			onOptionSelected(2);
		} else if (itemId == MenuIds.PAGE_OPTION_ONE) {
			onOptionSelected(1);
		} else if (itemId == MenuIds.VIEW_DETAILS2) {
			// If the grid is too narrow, a confirmation dialog is offered instead. It names the
			// icon-size hint and, in portrait, an orientation hint, and can be suppressed through
			// its preference key.
			if (hasRoomForDetails()) {
				setViewType(ViewMode.DetailList2);
			} else {
				boolean isPortrait = AppUtils.getOrientation() == 1;
				StringBuilder builder = new StringBuilder();
				builder.append("Display UI do not have enough space for this view type, continue anyway ?<br/><br/>");
				builder.append("<small>");
				builder.append("Note : Reduce explorer icon size");
				if (isPortrait) {
					builder.append("<br/><br/>Note : Change orientation to Landscape");
				}
				// A null return from the dialog helper switches the view at once; otherwise the
				// switch is left to the dialog's listener.
				if (UiHelper.showConfirmDialogWithPrefs(Html.fromHtml(builder.append("</small>").toString()), true,
						new DetailListClickListener(this), null, Preferences.preferences, "details2sizeConfirm",
						getContext()) == null) {
					setViewType(ViewMode.DetailList2);
				}
			}
		} else if (itemId == MenuIds.VIEW_DETAILS) {
			setViewType(ViewMode.DetailList);
		} else if (itemId == MenuIds.VIEW_ICON) {
			setViewType(ViewMode.Icon);
		} else if (itemId == MenuIds.VIEW_TILES) {
			// Tiles are applied at once; in portrait the user is also asked about changing
			// orientation, unless the preference key suppresses the question.
			setViewType(ViewMode.Tiles);
			if (AppUtils.getOrientation() == 1) {
				UiHelper.showConfirmDialogWithPrefs("Tiles view require landscape orientation, change orientation ?",
						true, new OrientationClickListener(this), null, Preferences.preferences, "tiles_dnsa", getContext());
			}
		} else if (itemId == MenuIds.PREFERENCES) {
			openPreferences();
		} else if (itemId == MenuIds.STYLE) {
			Logger.logInfo("Showing style dialog");
			if (styleListener != null) {
				styleListener.dismiss();
			}
		} else if (itemId == MenuIds.ABOUT) {
			showAboutDialog();
		} else if (itemId == MenuIds.ONLINE_HELP) {
			Intents.openUrl("http://www.explorer.example/L/31", host);
		} else if (itemId == MenuIds.SEARCH) {
			onSearch();
		} else if (itemId == MenuIds.SHARE_APP) {
			Intents.shareApp(host);
		} else if (itemId == MenuIds.HELP) {
			showHelpOverlay();
		} else if (itemId == MenuIds.FEEDBACK) {
			sendFeedback();
		} else if (itemId == MenuIds.GUIDE) {
			Intents.openUrl("http://www.explorer.example/L/1", host);
		} else if (itemId == MenuIds.ICON_SIZES) {
			// The top-bar sizes stop at Largest, while grid icon sizes also allow LargestPlus.
			contextMenuHelper.showChangeIconSizeDialog(new IconSize[]{IconSize.Smallest, IconSize.Small, IconSize.Normal,
					IconSize.Large, IconSize.Larger, IconSize.ExtraLarge, IconSize.Largest},
					new IconSize[]{IconSize.Smallest, IconSize.Small, IconSize.Normal, IconSize.Large,
					IconSize.Larger, IconSize.ExtraLarge, IconSize.Largest, IconSize.LargestPlus},
					topBarIconSize, iconSize, textSize);
		} else if (itemId == MenuIds.SORT) {
			contextMenuHelper.showSortDialog();
		} else if (itemId == MenuIds.FILTER) {
			contextMenuHelper.showFilterDialog();
		} else {
			// Items not matched above go to the shared action handler.
			ActionHandler.instance.canHandle(item, host);
		}
	}

	private void showMenuIfAllowed() {
		// The help overlay shows itself once, the first time a focused explorer with items has no
		// overlay; the shown state is then saved so it never returns on its own.
		if (hasItems() && isFocused && helpOverlay == null && !AppSettings.hasExplorerHelpOverlayShown()) {
			showHelpOverlay();
			AppSettings.setExplorerHelpOverlayShown(true);
		}
	}

	void showHelpOverlay() {
		// Only one overlay exists at a time; repeated calls while it is shown do nothing.
		if (helpOverlay == null) {
			helpOverlay = (LinearLayout) LayoutInflater.from(getContext()).inflate(LayoutIds.exp_explorer_help_overlay,
					null);
			adjustHelpMargin(helpOverlay);
			((ImageView) helpOverlay.findViewById(ViewIds.explorerHelperOverlay_topRightArrow_iv))
					.setImageBitmap(BitmapUtils.resizeBitmap(
							BitmapUtils.decodeResource(getResources(), DrawableIds.point_arrow_164_153, true), 2));
			addView(helpOverlay);
			helpOverlay.setOnClickListener(new HomeClick(this));
		}
	}

	void adjustHelpMargin(ViewGroup overlay) {
		// The overlay's top section is pushed down by the themed header height so its arrow lines
		// up below the header.
		if (overlay != null && useColorTheme) {
			StyleInfo colorInfo = ExplorerUtils.styleInfo;
			((ViewGroup.MarginLayoutParams) ((LinearLayout) overlay.findViewById(
					ViewIds.explorerHelperOverlay_top_ll)).getLayoutParams()).topMargin =
					UiHelper.dpToPx(colorInfo.getHeaderHeight());
		}
	}

	void hideHelpOverlay() {
		View view = this.helpOverlay;
		// The field is cleared before the view is removed, so handleBack stops treating the
		// overlay as open and showHelpOverlay can create a new one.
		this.helpOverlay = null;
		if (!AppSettings.isAnimationEnabled()) {
			removeView(view);
		} else if (view != null) {
			// collapse the overlay towards the logo button
			Point posHelp = UiHelper.getOffsetFromRoot(host, this, pageIndex);
			Point itemPos = UiHelper.getOffsetFromRoot(host, logoMenuButton, pageIndex);
			// The pivot is the logo button's centre in this view's coordinates. Example: this view
			// at (0,100) and a 48x48 logo at (20,110) give pivot (44, 34).
			int pivotX = itemPos.x - posHelp.x + logoMenuButton.getWidth() / 2;
			int offsetY = itemPos.y - posHelp.y;
			int pivotY = logoMenuButton.getHeight() / 2 + offsetY;
			ScaleAnimation anim = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, Animation.ABSOLUTE, pivotX,
					Animation.ABSOLUTE, pivotY);
			anim.setDuration(700L);
			anim.setInterpolator(new BounceInterpolator());
			anim.setAnimationListener(new AnimationEndPoster(this, view));
			view.startAnimation(anim);
		}
	}

	public void sortItems() {
		if (secondarySorter != null && primarySorter != null) {
			long before = System.nanoTime();
			Collections.sort(folderItems, secondarySorter);
			Collections.sort(fileItems, primarySorter);
			Logger.logVerbose("Sort",
					"Done in : " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - before) + " ms");
		} else {
			Logger.logInfo("No Sorting Comparator found");
		}
		fileSystemCache.clearList();
		fileSystemCache.addAll(folderItems);
		fileSystemCache.addAll(fileItems);
	}

	public boolean hasQueuedAction() {
		return pendingActionHandler != null ? pendingActionHandler.test(this) : false;
	}

	protected void showCreatedMessage(String path) {
		UiHelper.makeShortToast("'" + path + "' created & opened");
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// One-shot: the flag is reset so only the next attach slides the page in.
		if (animateOnAttach) {
			animateOnAttach = false;
			int height;
			if (getParent() != null) {
				height = ((ViewGroup) getParent()).getHeight();
			} else {
				height = 200;
			}
			// Slides down from above by the parent's height; 200px is used when there is no parent
			// or it has not been laid out yet (height 0).
			int distance = height <= 0 ? 200 : height;
			TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, -distance, 0.0F);
			animation.setDuration(500L);
			startAnimation(animation);
		}
	}

	public boolean handleBack(boolean fullExit) {
		boolean handled;
		// Back goes first to the help overlay, then is swallowed while the progress modal is
		// shown, then goes to the grid, and only then to folder navigation.
		if (helpOverlay != null) {
			hideHelpOverlay();
			handled = true;
		} else if (progressModal.isShowing()) {
			handled = true;
		} else if (gridView != null && gridView.handleBack()) {
			handled = true;
		} else if (!AppSettings.isBackButtonActionEnabled()) {
			// With history navigation turned off, back always fails with a toast and returns
			// false.
			handled = goUpFailed();
		} else {
			int count = backHistory.size();
			// The current entry and the previous one are both removed; onPathChanged reopens the
			// previous path, and its saved scroll state is fetched with the same path+index key
			// that addPathToHistory used.
			if (count > 1) {
				// drop the current entry, then reopen the previous one
				backHistory.remove(count - 1);
				int pos = backHistory.size() - 1;
				String openPath = (String) backHistory.get(pos);
				String itemName = "";
				backHistory.remove(pos);
				Logger.logDebug("Opening Path : " + openPath);
				String lowerBack = TextUtils2.toLowerUs(openPath);
				String lowerCurrent = TextUtils2.toLowerUs(currentPath);
				String key = lowerBack + pos;
				ScrollState savedScroll = (ScrollState) scrollStates.get(key);
				scrollStates.remove(key);
				// When going up, the child folder just left is found so it can be picked out in
				// the parent. Example: back to "/sdcard" from "/sdcard/DCIM/Camera" gives subPath
				// "/DCIM/Camera", split into ["", "DCIM", "Camera"], so itemName is "DCIM".
				if (lowerCurrent.startsWith(lowerBack)) {
					String subPath = currentPath.substring(lowerBack.length());
					String separator = getPathSeparator();
					String[] parts = subPath.split(Pattern.quote(separator));
					if (subPath.startsWith(separator) && parts.length > 1) {
						itemName = parts[1];
					} else if (parts.length > 0) {
						itemName = parts[0];
					}
				}
				// For writable explorers a full-exit back press counts presses; the third one
				// shows the long-press tip, once for the life of the setting.
				if (fullExit && !isReadOnly) {
					backPressCount++;
					if (!AppSettings.hasLongBackKeyPressShown() && backPressCount == 3) {
						showTip(0);
						AppSettings.setLongBackKeyPressShown();
					}
					isLoadingBack = true;
				}
				onPathChanged(openPath, itemName, savedScroll);
				handled = true;
			} else {
				// With one or no history entry left, the subclass decides whether back can leave
				// the folder.
				handled = onCanGoBack();
			}
		}
		return handled;
	}

	public void stopActionMode() {}

	protected boolean allowSelectionTarget() {
		return true;
	}

	public void collectDropTargets(DragController service, SelectionItems info, int x) {
		// Drop targets are collected only from a non-busy explorer with items whose subclass
		// accepts this drag.
		if (hasItems() && !isBusy && allowTarget(info)) {
			boolean sameExplorer = info.owner == this;
			// The whole grid is a target only for drags coming from another explorer.
			if (!sameExplorer && allowSelectionTarget()) {
				service.addDropTarget(gridView);
			}
			int first = gridView.getFirstVisiblePosition();
			int last = gridView.getLastVisiblePosition();
			for (; first <= last; first++) {
				IOItemRootLinearLayout view = (IOItemRootLinearLayout) gridView.getViewAt(first);
				FileItem3 item = view.item;
				Logger.logInfo("Adding target, pos " + first);
				// Only readable items of category 1 or 2 that are currently visible qualify, and
				// in the source explorer the dragged items themselves are skipped.
				if ((item.getCategory() == 1 || item.getCategory() == 2) && item.isReadable()) {
					if (view.getVisibility() == View.VISIBLE) {
						if (!sameExplorer || !info.selectedSet.contains(first)) {
							Logger.logInfo("Adding target Successed, pos " + first);
							service.addDropTarget(view);
						}
					} else {
						Logger.logInfo("Adding target not visible, pos " + first);
					}
				}
			}
		}
	}

	protected void notifyListenerChanged() {
		if (refreshListener != null) {
			refreshListener.onAdded(this);
		}
		notifyFilterChanged();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		handleTouch(ev);
		return super.onInterceptTouchEvent(ev);
	}

	public boolean openRightMenu() {
		boolean handled = true;
		// Returns false when the page has not started, lacks focus or shows the progress modal.
		// Otherwise it returns true, but the menu is skipped when the menu bar is both open and
		// pinned.
		if (hasStarted() && isFocused && !progressModal.isShowing()) {
			if (!menuBar.isOpen() || !menuBar.isPinned()) {
				showMoreMenuRight();
			}
		} else {
			handled = false;
		}
		return handled;
	}

	public boolean openLeftMenu() {
		boolean handled = true;
		if (hasStarted() && isFocused && !progressModal.isShowing()) {
			if (!menuBar.isOpen() || !menuBar.isPinned()) {
				showMoreMenuLeft();
			}
		} else {
			handled = false;
		}
		return handled;
	}

	protected void onLoadChanged(boolean start) {
		if (navigationListener != null) {
			navigationListener.onFlag(start);
		}
		// Flag 4 refreshes the multiselect top-bar buttons so they match the new selection state.
		setMultiselectButtons(4);
		// The bottom menu bar follows too: item actions while selecting.
		updateSelectionBar();
	}

	public void onRefreshDone(String path) {
		// Ends the swipe spinner and clears the pending thumbnail indices, because a finished load
		// makes them stale.
		refreshLayout.setRefreshing(false);
		if (loadListener != null) {
			loadListener.onString(path);
		}
		pendingSelection = null;
		notifyFilterChanged();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only the back-button placement setting is watched; its key is compared
		// case-insensitively.
		if ("backButtonTopBar".equalsIgnoreCase(key)) {
			updateHelpVisibility();
		}
	}

	public void applyTheme(boolean doAll, int flag) {
		// Does nothing for unthemed explorers. doAll applies every section; otherwise only the
		// sections for the changed style event are applied.
		if (useColorTheme) {
			StyleInfo colorInfo = ExplorerUtils.styleInfo;
			if (doAll || flag == StyleEvents.HEADER_HEIGHT) {
				headerLayout.getLayoutParams().height = UiHelper.dpToPx(colorInfo.getHeaderHeight());
				adjustHelpMargin(helpOverlay);
			}
			if (doAll || flag == StyleEvents.TEXT_COLOR) {
				emptyText.setTextColor(colorInfo.getTextColor());
				filterText.setTextColor(colorInfo.getTextColor());
			}
			if (doAll || flag == StyleEvents.ITEM_COLOR || flag == StyleEvents.TEXT_COLOR
					|| flag == StyleEvents.ITEM_SELECTED_COLOR) {
				gridView.invalidateViews();
			}
			if (doAll || flag == StyleEvents.HEADER_COLOR || flag == StyleEvents.ACTIVE_HEADER_COLOR) {
				updateHeaderColor();
				refreshLayout.setColorSchemeColors(colorInfo.getActiveHeaderColor());
			}
			if ((doAll || flag == StyleEvents.ACTIVE_HEADER_COLOR) && Build.VERSION.SDK_INT >= 21) {
				StatusBarHelper.setStatusBarColor(host, colorInfo.getActiveHeaderColor());
			}
			if (doAll || flag == StyleEvents.HEADER_LINE_COLOR) {
				headerBottomLine.setBackgroundColor(colorInfo.getHeaderLineColor());
			}
			if (doAll || flag == StyleEvents.TITLE_COLOR) {
				int color = colorInfo.getTitleColor();
				headerTitle.setTextColor(color);
				pathBar.setTextColor(color);
			}
			if (doAll || flag == StyleEvents.PATH_BAR_TEXT_COLOR
					|| flag == StyleEvents.PATH_BAR_BACKGROUND_COLOR) {
				pathBar.setColors(colorInfo.getPathBarBackgroundColor(), colorInfo.getPathBarTextColor());
			}
			if (doAll || flag == StyleEvents.COUNTER_COLOR) {
				selectedItemsText.setTextColor(colorInfo.getCounterColor());
				totalItemsText.setTextColor(colorInfo.getCounterColor());
			}
			if (doAll || flag == StyleEvents.TITLE_SIZE) {
				int size = colorInfo.getTitleSize();
				headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
				pathBar.setTextSize(size);
			}
			if (doAll || flag == StyleEvents.COUNTER_SIZE) {
				selectedItemsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, colorInfo.getCounterSize());
				totalItemsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, colorInfo.getCounterSize());
			}
			if (doAll || flag == StyleEvents.HEADER_PADDING_TOP || flag == StyleEvents.HEADER_PADDING_BOTTOM) {
				bottomContainer.setPadding(bottomContainer.getPaddingLeft(),
						UiHelper.dpToPx(colorInfo.getHeaderPaddingTop()), bottomContainer.getPaddingRight(),
						UiHelper.dpToPx(colorInfo.getHeaderPaddingBottom()));
			}
			if (doAll || flag == StyleEvents.MENU_BAR_BACKGROUND || flag == StyleEvents.MENU_BAR_TEXT_COLOR
					|| flag == StyleEvents.MENU_ITEM_BACKGROUND || flag == StyleEvents.MENU_ITEM_TEXT_COLOR
					|| flag == StyleEvents.MENU_ITEM_PRESSED_COLOR || flag == StyleEvents.MENU_DIVIDER_COLOR
					|| flag == StyleEvents.MENU_ICON_COLOR || flag == StyleEvents.MENU_BORDER_COLOR) {
				menuBar.setColors(colorInfo.getMenuBarBackground(), colorInfo.getMenuBarTextColor(),
						colorInfo.getMenuItemBackground(), colorInfo.getMenuItemTextColor(),
						colorInfo.getMenuItemPressedColor(), colorInfo.getMenuDividerColor(),
						colorInfo.getMenuIconColor(), colorInfo.getMenuBorderColor());
			}
			if (doAll || flag == StyleEvents.HIGHLIGHT_COLOR) {
				int themeColor = colorInfo.getHighlightColor();
				// A highlight color of 0 resets the fast-scroll tint instead of tinting with it.
				if (themeColor == 0) {
					UiHelper.tintFastScroll(gridView, 0, true);
				} else {
					UiHelper.tintFastScroll(gridView, themeColor, false);
				}
			}
		}
	}

	public boolean goUpFailed() {
		// Always returns false so back handling reports it as not handled.
		UiHelper.makeShortToast("Can not go further up");
		return false;
	}

	public void updatePathHeader() {
		setPathHeader(currentPath, getPathRoot());
		setTotalItemsText(fileSystemCache.describe());
	}

	public void reloadWithState(boolean isSameDir, boolean showHeader) {
		// Reloading the same folder keeps the first visible position; another folder starts at the
		// top (-1).
		restartLoading(isSameDir ? gridView.getFirstVisiblePosition() : -1, showHeader);
	}

	protected void notifyBackPressed() {
		if (pageListener != null) {
			pageListener.contains(this);
		}
	}

	protected void notifyPagesChanged() {
		if (pageListener != null) {
			pageListener.reset();
		}
	}

	protected void onTopBarBack() {
		if (menuBar != null) {
			menuBar.close();
		}
		setBackEnabled(true);
	}

	public void resetBackCount() {
		backPressCount = 0;
	}

	void notifyFilterChanged() {
		if (lifecycleListener != null) {
			lifecycleListener.refresh();
		}
	}

	public void reloadCurrent() {
		reloadWithFlag(false);
	}

	protected void reloadWithFlag(boolean showHeader) {
		reloadAt(-1, showHeader);
	}

	protected void reloadAt(int position, boolean showHeader) {
		// A reload without the header also resets the grid's state first.
		if (!showHeader) {
			gridView.resetState(false);
		}
		// A new adapter is built on every reload from the current mode, sizes and flags, always
		// over fileSystemCache.
		FileListAdapter agrid = new FileListAdapter(gridView, getContext(), this, isSelectionMode(), viewType,
				iconSize, textSize, useColorTheme, isSearchEnabled, isTablet);
		agrid.setItems(fileSystemCache);
		gridView.setAdapter(agrid, showHeader);
		if (position != -1) {
			gridView.setSelection(position);
		}
		// The empty label shows the folder-empty resource when isNarrow is set, or the
		// hidden-items text when the cache is empty; otherwise it is hidden.
		if (isNarrow) {
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText(ResourceIds.this_folder_is_empty);
		} else if (fileSystemCache.isEmpty()) {
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText("This folder has hidden item(s).");
		} else {
			emptyText.setVisibility(View.GONE);
		}
		showMenuIfAllowed();
	}

	public boolean restoreScroll(ScrollState sState) {
		if (sState != null) {
			// A saved state is applied only if the folder and file counts still match. Example:
			// saved with 3 folders and 10 files, and now 3 and 11, so the state is skipped and
			// false is returned.
			if (sState.fileCount == fileSystemCache.fileCount && sState.folderCount == fileSystemCache.folderCount) {
				gridView.onRestoreInstanceState(sState.listState);
				Logger.logInfo("Scroll status restored");
				return true;
			}
			Logger.logInfo("Scroll status didnt match");
		}
		return false;
	}

	public void clearSelection() {
		if (gridView != null) {
			gridView.clearSelection();
		}
	}

	void sendFeedback() {
		int versionCode = AppUtils.getVersionCode();
		// The mail subject carries the build type and version code, and the body carries the
		// device model and whether the device is rooted.
		String title = ExplorerUtils.getBuildType() + " Feedback [" + versionCode + "]";
		String messageBody = String.format(Locale.US, "[Write Message Here]\n\n\n\n\nModel : %s\nIs rooted : %s",
				Build.MODEL, Boolean.toString(RootChecker.isRooted()));
		Intents.sendEmail(host, "support@explorer.example", title, messageBody);
	}

	public void setBusyState(boolean isBusy) {
		this.isBusy = isBusy;
	}

	protected void computeIconSizes() {
		int densityDpi = getResources().getDisplayMetrics().densityDpi;
		// Flag 6 picks one size step larger grid icons at most densities. The two ladders match
		// above 480 dpi and in the fallback, which covers densities such as 213, 400 and exactly
		// 480 (Larger top bar, ExtraLarge icons).
		if (FlagUtils.hasFlag(prefMode, 6)) {
			if (densityDpi == DisplayMetrics.DENSITY_LOW) {
				topBarIconSize = IconSize.Small;
				iconSize = IconSize.Large;
			} else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
				topBarIconSize = IconSize.Normal;
				iconSize = IconSize.ExtraLarge;
			} else if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
				topBarIconSize = IconSize.Large;
				iconSize = IconSize.Largest;
			} else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
				topBarIconSize = IconSize.Larger;
				iconSize = IconSize.Largest;
			} else if (densityDpi > 480) {
				topBarIconSize = IconSize.ExtraLarge;
				iconSize = IconSize.Largest;
			} else {
				topBarIconSize = IconSize.Larger;
				iconSize = IconSize.ExtraLarge;
			}
		} else if (densityDpi == DisplayMetrics.DENSITY_LOW) {
			topBarIconSize = IconSize.Small;
			iconSize = IconSize.Normal;
		} else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
			topBarIconSize = IconSize.Normal;
			iconSize = IconSize.Large;
		} else if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
			topBarIconSize = IconSize.Large;
			iconSize = IconSize.Larger;
		} else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
			topBarIconSize = IconSize.Larger;
			iconSize = IconSize.ExtraLarge;
		} else if (densityDpi > 480) {
			topBarIconSize = IconSize.ExtraLarge;
			iconSize = IconSize.Largest;
		} else {
			topBarIconSize = IconSize.Larger;
			iconSize = IconSize.ExtraLarge;
		}
	}

	protected void setSortDefault() {
		sortType = 5;
	}

	protected void setTextSizeDefault() {
		textSize = SizeClass.DEFAULT;
	}

	protected void setViewDefault() {
		// Flag 6 defaults to icon view, like the larger icons in computeIconSizes; otherwise the
		// detail list is used.
		if (FlagUtils.hasFlag(prefMode, 6)) {
			viewType = ViewMode.Icon;
		} else {
			viewType = ViewMode.DetailList;
		}
	}

	public void setListener(DragController listener) {
		// Kept in a field so the grid can be given it later, even if the grid does not exist yet.
		touchHandler = listener;
		if (gridView != null) {
			gridView.setDragController(listener);
		}
	}

	public void setRefreshListener(NodeChangeListener listener) {
		refreshListener = listener;
	}

	protected void setSelectedCountText(int count) {
		setSelectedItemsText(count, fileSystemCache.size());
	}

	public void setExtensionFilters(String filters) {
		// A "|" separated list is lower-cased and shown as a label. Example: ".JPG|.png" gives
		// [".jpg", ".png"] and the label "*.jpg, *.png". An empty string clears the filters, so
		// every name matches; input made only of separators leaves an empty array, which matches
		// no name.
		if (!TextUtils.isEmpty(filters)) {
			extensionFilters = filters.split("\\|");
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < extensionFilters.length; i++) {
				extensionFilters[i] = TextUtils2.toLowerUs(extensionFilters[i]);
				if (i > 0) {
					builder.append(", ");
				}
				builder.append("*");
				builder.append(extensionFilters[i]);
			}
			if (builder.length() > 0) {
				filterText.setVisibility(View.VISIBLE);
				filterText.setText(builder.toString());
				return;
			}
			filterText.setVisibility(View.GONE);
			return;
		}
		extensionFilters = null;
		filterText.setVisibility(View.GONE);
	}

	public void setFocusState(boolean isFocused) {
		// Runs only on a change. Gaining focus also shows the first-run help and notifies
		// listeners, and the header color is updated in both directions.
		if (this.isFocused != isFocused) {
			this.isFocused = isFocused;
			if (this.isFocused) {
				headerTitle.requestFocus();
				showMenuIfAllowed();
				notifyListenerChanged();
			}
			updateHeaderColor();
		}
	}

	/**
	 * Whether the page is shown to the user; thumbnails load only while it is.
	 */
	public void setRefreshEnabled(boolean enabled) {
		isPageEnabled = enabled;
		setSearchActive(enabled);
		// The first time the page is shown it opens its start folder.
		if (enabled && !isRequested) {
			isRequested = true;
			onRefreshRequest();
		}
	}

	public boolean isEditing() {
		return isPageEnabled;
	}

	protected void setTotalItemsText(String text) {
		totalItemsText.setText(text);
	}

	protected void setPathHeader(String title, String subTitle) {
		pathBar.setPath(title, subTitle);
		// The scroll is posted so it runs after the path bar has been laid out with the new path.
		pathScroller.post(new ScrollDownRunnable(this));
		headerTitle.setVisibility(View.GONE);
		pathBar.setVisibility(View.VISIBLE);
	}

	protected void setTitleHeader(String title) {
		headerTitle.setText(title);
		pathBar.setVisibility(View.GONE);
		headerTitle.setVisibility(View.VISIBLE);
	}

	public void setSearchActive(boolean active) {
		// A deactivation before the first activation does nothing. The first activation calls
		// onRefreshNeeded, later activations call onGoBack, and a deactivation after start just
		// stores false.
		if (active || hasStarted != null) {
			boolean isStarting = active && hasStarted == null;
			hasStarted = active;
			if (isStarting) {
				onRefreshNeeded();
			} else if (hasStarted) {
				onGoBack();
			}
		}
	}

	protected void setSelectedItemsText(int count, int total) {
		// A negative count clears the counter; otherwise it reads count/total, such as "2/15".
		if (count >= 0) {
			selectedItemsText.setText(count + "/" + total);
		} else {
			selectedItemsText.setText("");
		}
	}

	public void setGridRefreshing(boolean value) {
		if (gridView != null) {
			gridView.setRefreshing(value);
		}
	}

	public void setPageListener(NodeSource listener) {
		pageListener = listener;
	}

	public void setNavigationListener(FlagListener listener) {
		navigationListener = listener;
	}

	public void setPendingActionHandler(NodePredicate handler) {
		pendingActionHandler = handler;
	}

	public void setArrayListener(ArrayListener listener) {
		arrayListener = listener;
	}

	public void setStateListener(Refreshable listener) {
		lifecycleListener = listener;
	}

	protected void notifyArrayListener(String key, String[] options) {
		if (arrayListener != null) {
			arrayListener.onArray(key, options);
		}
	}

	public void returnResult(String path) {
		try {
			Logger.logInfo("Path : " + path);
			Intent intent = new Intent();
			String action = host.getIntent().getAction();
			File file = new File(path);
			// For pick requests the result is a media-store Uri when one exists, otherwise a Uri
			// from LocalFileProvider; other actions get a plain file Uri. -1 is
			// Activity.RESULT_OK, and the host then finishes.
			if (action != null && (action.equalsIgnoreCase("android.intent.action.GET_CONTENT")
					|| action.equalsIgnoreCase("android.intent.action.PICK"))) {
				Uri uri = StorageUtils.getMediaUriForFile(file, getContext().getContentResolver());
				intent.setData(uri == null ? Uri.parse(LocalFileProvider.buildUri(path)) : uri);
			} else {
				intent.setData(Uri.fromFile(file));
			}
			host.setResult(-1, intent);
			host.finish();
		} catch (Exception e) {
			UiHelper.logException(e);
			CrashReporter.reportThrowable(e);
		}
	}

	public void setStateChangeListener(NodeListener listener) {
		stateChangeListener = listener;
	}

	public void showAboutDialog() {
		CrashReporter.showMessageDialog(getContext(), AppUtils.getIntentAction(host),
				ExplorerBaseActivity.getDebugInfo(host));
	}

	public int showExistsDialog(ItemInfo request, boolean refreshDetails) throws InterruptedException {
		return ItemExistsDialog.askOverwrite(host, request, refreshDetails);
	}

	public void showNewItemDialog2(String item) {
		MessageDialog box = new MessageDialog("", host, true, true);
		box.setCancelable(true);
		box.setCanceledOnTouchOutside(false);
		box.setMessage("Please write a path to open");
		box.setInput(item);
		// The prefilled path is selected so typing replaces it.
		box.inputField.selectAll();
		box.addButton("Open", new PathConfirmListener(this, box));
		box.show();
	}

	protected void showMoreMenuRight() {
		int width = UiHelper.dpToPx(190);
		View anchor = headerLayout;
		Point pos = UiHelper.getOffsetFromRoot(host, anchor, pageIndex);
		// The menu's right edge lines up with the header's right edge. Example: header at x=0 and
		// 1080px wide, with 190dp at 3x being 570px, gives x 510; the top sits just below the
		// header.
		int xoffs = pos.x + anchor.getWidth() - width;
		int y = pos.y;
		int yoffs = anchor.getHeight() + y;
		openPopupMenu(buildMoreMenuItems(), xoffs, yoffs, width);
	}

	protected void showMoreMenuLeft() {
		int width = UiHelper.dpToPx(180);
		View anchor = headerLayout;
		Point pos = UiHelper.getOffsetFromRoot(host, anchor, pageIndex);
		int xoffs = pos.x;
		int y = pos.y;
		int yoffs = anchor.getHeight() + y;
		openPopupMenu(buildMoreMenuItems2(), xoffs, yoffs, width);
	}

	private void openPopupMenu(ArrayList items, int xoffs, int yoffs, int width) {
		if (items != null) {
			// space left below the anchor
			int height = UiHelper.getViewSize(host, pageIndex).height - yoffs;
			if (moreMenuDialog != null) {
				moreMenuDialog.dismiss();
			}
			StyleInfo colorInfo = ExplorerUtils.styleInfo;
			moreMenuDialog = PopupMenus.showMoreMenu(host, host, (TreeNode[]) items.toArray(new TreeNode[0]),
					colorInfo.getMenuItemBackground(), colorInfo.getMenuItemTextColor(),
					colorInfo.getMenuItemPressedColor(), colorInfo.getMenuDividerColor(),
					colorInfo.getMenuIconColor(), colorInfo.getMenuBorderColor(), new ActionListener(this), -1, width,
					height, Gravity.LEFT | Gravity.TOP, xoffs, yoffs, StyleIds.MenuBarMoreMenuDialogAnimationFromTop);
		}
	}

	protected void onItemsChanged(FileItem3[] items) {}

	void openPreferences() {
		host.startActivity(new Intent(host, BCExplorerPreferenceActivity.class));
	}

	void showTip(int tipType) {
		if (tipType == 0) {
			// Only tip type 0 exists; other types show nothing.
			UiHelper.showOkDialog("Tip", "Long-press back key to quick exit", getContext(), null);
		}
	}

	static boolean startDrag(ExplorerView explorer, float displayX, float displayY) {
		return explorer.startDragAt(displayX, displayY);
	}

	boolean startDragAt(float displayX, float displayY) {
		DragSource shadow = null;
		boolean started;
		// A drag needs items: in selection mode the checked items, otherwise the item under the
		// grid's drag position; with neither, no drag starts.
		if (!hasItems()) {
			started = false;
		} else {
			String text = "";
			SelectionItems data;
			String label;
			if (isSelectionMode()) {
				FileItem3[] items = (FileItem3[]) gridView.getCheckedItems();
				if (items == null || items.length == 0) {
					return false;
				}
				int maxCount = AppSettings.getMaxDragNames();
				// Names are listed only when the count fits the setting. Example: with a maximum
				// of 5, three items give "- a\n- b\n- c", while seven give "7 items".
				if (items.length <= maxCount) {
					for (int i = 0; i < maxCount && i < items.length; i++) {
						if (i > 0) {
							text = text + "\n";
						}
						text = text + "- " + items[i].getName();
					}
				}
				label = TextUtils.isEmpty(text) ? items.length + " items" : text;
				shadow = DragController.defaultCallbacks;
				data = new SelectionItems(this, items);
			} else if (gridView.dragPosition != -1) {
				FileItem3 item = (FileItem3) gridView.getItem(gridView.dragPosition);
				// A missing item at the drag position is reported and stops the drag.
				if (item == null) {
					UiHelper.makeShortToast("Something went wrong");
					CrashReporter.reportError("Item is null, Something went wrong with drag");
					return false;
				}
				shadow = new BackHandler(this, item);
				data = new SelectionItems(this, item);
				label = "";
			} else {
				label = "";
				data = null;
			}
			started = data != null ? gridView.startDrag(displayX, displayY, shadow, label, data) : false;
		}
		return started;
	}

	public void updateHelpVisibility() {
		if (backButtonView != null) {
			if (AppSettings.isBackButtonInTopBar()) {
				backButtonView.setVisibility(View.VISIBLE);
			} else {
				backButtonView.setVisibility(View.GONE);
			}
		}
	}

	protected void updateColumnWidth() {
		if (gridView == null) {
			CrashReporter.reportErrorOnce("G null", ExplorerBaseActivity.getDebugInfo(getContext()), false);
		}
		// Missing text or icon sizes are reported once and replaced by defaults so the width math
		// below can run.
		if (textSize == null) {
			CrashReporter.reportErrorOnce("T null", ExplorerBaseActivity.getDebugInfo(getContext()), false);
			textSize = SizeClass.DEFAULT;
		}
		if (iconSize == null) {
			CrashReporter.reportErrorOnce("I null", ExplorerBaseActivity.getDebugInfo(getContext()), false);
			iconSize = IconSize.DEFAULT;
		}
		getContext();
		// Icon view uses the icon size plus 10px per column. Tiles use 160dp + icon + 5dp, plus
		// the text size in px unless it is Normal. Example: where 1dp is 2px, a 96px icon at
		// Normal gives 320+96+10 = 426px.
		if (viewType == ViewMode.Icon) {
			gridView.setColumnWidth(iconSize.getPixels() + 10);
		} else if (viewType == ViewMode.Tiles) {
			int spacing = UiHelper.dpToPx(5);
			int width = UiHelper.dpToPx(160);
			int textWidth = textSize != SizeClass.Normal ? UiHelper.spToPx(textSize.getCode()) : 0;
			gridView.setColumnWidth(textWidth + (spacing + (width + iconSize.getPixels())));
		}
	}

	boolean hasRoomForDetails() {
		boolean hasRoom = false;
		if (gridView != null) {
			getContext();
			// Needs 20dp of text padding + icon + 80dp date + adapter date column + 5dp + 50dp.
			// Example: where 1dp is 1px, a 48px icon and a 100px column need 303px of grid width;
			// with no grid the answer is false.
			int textPaddingWidth = UiHelper.dpToPx(10) * 2;
			int dateWidth = UiHelper.dpToPx(80);
			int detailsWidth = FileListAdapter.dateColumnWidth;
			int total = textPaddingWidth + iconSize.getPixels() + dateWidth + detailsWidth + UiHelper.dpToPx(5)
					+ UiHelper.dpToPx(50);
			if (gridView.getWidth() >= total) {
				hasRoom = true;
			}
		}
		return hasRoom;
	}

	void updateHeaderColor() {
		StyleInfo colorInfo = ExplorerUtils.styleInfo;
		// Focused panes use the active header color and unfocused panes the normal one; unthemed
		// panes use fixed ARGB values instead.
		if (isFocused) {
			if (useColorTheme) {
				headerLayout.setBackgroundColor(colorInfo.getActiveHeaderColor());
			} else {
				headerLayout.setBackgroundColor(-1040226304);
			}
		} else if (useColorTheme) {
			headerLayout.setBackgroundColor(colorInfo.getHeaderColor());
		} else {
			headerLayout.setBackgroundColor(1778384896);
		}
	}

	public void setIconSizes(IconSize topBarIconSize, IconSize iconSize, SizeClass textSize) {
		boolean topBarChanged = this.topBarIconSize != topBarIconSize;
		boolean iconChanged = this.iconSize != iconSize;
		boolean textChanged = this.textSize != textSize;
		this.topBarIconSize = topBarIconSize;
		this.iconSize = iconSize;
		this.textSize = textSize;
		// The first visible position is read only on a loaded grid; otherwise -1 is kept.
		int firstPosition = -1;
		if (isLoaded) {
			firstPosition = gridView.getFirstVisiblePosition();
		}
		updateColumnWidth();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("LastTopBarIconSize", this.topBarIconSize.getPixels());
		editor.putInt("LastIconSize", this.iconSize.getPixels());
		editor.putInt("LastTextSize", this.textSize.getCode());
		editor.commit();
		// A change in text size alone reloads here. Any change to icon or top-bar size goes to
		// onSizesChanged, which also has to cover a text change made at the same time.
		if (isLoaded && (topBarChanged || iconChanged || textChanged)) {
			if (!iconChanged && textChanged) {
				scrollStates.clear();
				reloadAt(firstPosition, true);
			}
			if (topBarChanged || iconChanged) {
				onSizesChanged(topBarChanged, iconChanged, firstPosition);
			}
		}
	}

	protected void updateSelectionBar() {
		// In selection mode the bar shows buildMenuBarItems, a ready grid outside selection shows
		// buildSelectionMenuItems, and otherwise the bar is closed and back is turned on again.
		if (isSelectionMode()) {
			showSelectionBar(false);
		} else if (isGridReady()) {
			showSelectionBar(true);
		} else {
			onTopBarBack();
		}
	}

	protected void setSortMode(int sortType) {
		ComparatorPair pair = dorlemex.IO.FlagUtils.createComparator(sortType);
		// The pair's first comparator sorts folders and its second sorts files; an unknown sort
		// type only shows a toast and changes nothing.
		if (pair != null) {
			secondarySorter = pair.first;
			primarySorter = pair.second;
			this.sortType = sortType;
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("LastSort", sortType);
			editor.commit();
			// A loaded explorer is sorted again and reloaded at once, with old scroll states
			// dropped since positions have moved.
			if (isLoaded) {
				sortItems();
				scrollStates.clear();
				reloadWithFlag(true);
			}
		} else {
			UiHelper.makeShortToast("Invalid sort");
		}
	}

	public void invalidateGrid() {
		if (gridView != null) {
			gridView.invalidateViews();
		}
	}

	public void refreshDetailView() {
		if (gridView != null) {
			// The second detail layout is rebuilt by a reload at the same position; other modes
			// only redraw their views.
			if (viewType == ViewMode.DetailList2) {
				reloadAt(gridView.getFirstVisiblePosition(), true);
			} else {
				gridView.invalidateViews();
			}
		}
	}

	public void onPauseThumbnails(boolean isRotationPause) {
		Logger.logVerbose("Thumbnail", "OnPause");
		// A pause keeps the unfinished thumbnail indices so onResumeThumbnails can continue them.
		cancelLoading(false);
	}

	public void onResumeThumbnails() {
		Logger.logVerbose("Thumbnail", "OnResume");
		reloadIfNeeded();
	}

	public void setStyleListener(Dismissable styleListener) {
		this.styleListener = styleListener;
	}

	protected abstract boolean onCanGoBack();

	public abstract boolean onGoBack();

	public abstract void onRefreshNeeded();

	protected abstract PathListener createPathBarStyle();

	protected abstract void onItemClick(FileItem3 item);

	protected abstract void onMenuWithItems(TreeNode menu, FileItem3[] checkedItems);

	protected abstract void onPathOpened(String parentPath, int clickedIndex, String clickedPath);

	protected abstract void onPathChanged(String newPath, String itemName, ScrollState saveState);

	protected abstract void onSizesChanged(boolean topBarChanged, boolean iconChanged, int firstPosition);

	public abstract void deleteItems(FileItem3[] items, byte flag);

	protected abstract boolean allowTarget(SelectionItems data);

	public abstract boolean rename(FileItem3 item, String key, boolean forThumbnail);

	public abstract boolean onDropTarget(String currentPath, SelectionItems data, int dropDest, int globalY,
			View targetView);

	public abstract boolean createItem(String newPath, String oldPath);

	public abstract void onRefreshRequest();

	protected abstract void onSearch();

	protected abstract void restartLoading(int position, boolean showHeader);

	protected abstract boolean canLoadThumbnails();

	public abstract boolean onPathValid(String path);

	public abstract boolean onPathExists(String path);

	protected abstract ThumbnailLoadTask createThumbnailTask(int position);

	protected abstract String getPathBarSuffix();

	protected abstract String getPathRoot();

	public abstract void onOptionSelected(int actionKey);

	public abstract int indexOfPath(String path);

	protected abstract int getLogoResId();

	protected abstract ArrayList buildMenuBarItems();

	protected abstract String getPathSeparator();

	protected abstract String getPrefsSuffix();

	protected abstract ArrayList buildSelectionMenuItems();

	protected abstract ArrayList buildMoreMenuItems();

	public abstract int getViewCount();
}
