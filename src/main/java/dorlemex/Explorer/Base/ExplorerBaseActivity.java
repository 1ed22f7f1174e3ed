/*
 * Abstract base activity that hosts a pager of explorer pages. Startup in onCreate checks the
 * EULA, a saved crash and runtime permissions before initFromIntent builds the layout, the drag
 * controller and the PageList. Each page view is created through resolve, which wires in the
 * shared listener fields held here, and notifyDisplayMode rebinds the pager and picks the current
 * page. Lifecycle callbacks start and stop a 15 second refresh timer, consume intent extras that
 * open a device or phone path, and remember the last pager position. Style changes flow back
 * through applyTheme, and back presses go through a two-press exit guard.
 */
package dorlemex.Explorer.Base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import dorlemex.Explorer.Phone.PhoneExplorerBase;
import dorlemex.Explorer.Server.ServerEntry;
import dorlemex.Explorer.Server.WifiServerExplorer;
import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.IO.FileListAdapter;
import dorlemex.IO.ItemSnapshot;
import dorlemex.IO.StorageLocation;
import dorlemex.IO.StyleEvents;
import dorlemex.IO.StyleEditorDialog;
import dorlemex.IO.StyleInfo;
import dorlemex.IO.model.ExplorerEntry;
import dorlemex.appdata.Preferences;
import dorlemex.callbacks.ArrayListener;
import dorlemex.callbacks.Dismissable;
import dorlemex.callbacks.IndexAction;
import dorlemex.callbacks.NodeListener;
import dorlemex.callbacks.NodePredicate;
import dorlemex.callbacks.Refreshable;
import dorlemex.callbacks.Resolver;
import dorlemex.compat.CompatFacade;
import dorlemex.controls.BCViewPager;
import dorlemex.controls.DragFrameLayout;
import dorlemex.controls.DroppableDeleteImageView;
import dorlemex.dialog.BaseDialog;
import dorlemex.ui2.DragController;
import dorlemex.helpers.BitmapUtils;
import dorlemex.helpers.ColorUtils;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.DateUtils;
import dorlemex.helpers.Logger;
import dorlemex.helpers.UiHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public abstract class ExplorerBaseActivity extends ActivityBase
        implements SharedPreferences.OnSharedPreferenceChangeListener
        , Resolver {
    /**
     * Request code passed both to the permission callback registry and to requestPermissions, so
     * the result is routed back to PermissionResultHandler.
     */
    public static int permissionRequestCode = 399493;
    public LinearLayout subContainer;
    /**
     * The listener fields are created once per activity, and resolve attaches them to every
     * explorer view it builds, so all pages report to this activity.
     */
    protected final Refreshable itemListener = new RefreshListener2(this);
    protected final NodeListener selectionListener = new ExplorerSelectionListener(this);
    protected final Dismissable viewListener = new ForwardingCallback(this);
    protected final NodePredicate historyListener = new PredicateAdapter(this);
    protected final ArrayListener scrollListener = new NetworkListCallback(this);
    /**
     * Added to ExplorerUtils.styleInfo in initFromIntent and removed in onDestroy.
     */
    protected final IndexAction stateListener = new ResultCodeListener(this);
    /**
     * Null until initFromIntent runs, which is why most callbacks check pages before iterating.
     */
    PageList pages;
    ExplorerPagerAdapter pagerAdapter;
    /**
     * Page currently shown by the pager; notifyDisplayMode sets it and getCurrentExplorer reads
     * it.
     */
    ExplorerList currentPage;
    DragController dragController;
    BCViewPager viewPager;
    DroppableDeleteImageView deleteImageView;
    /**
     * Non-null exactly while the style apply box is attached to dragFrameLayout; showNewItemDialog
     * refuses to open in that state.
     */
    View styleApplyBox;
    /**
     * At most one timer runs at a time: startRefreshTimer ignores calls while this is set, and
     * stopRefreshTimer cancels and clears it.
     */
    Timer refreshTimer;
    /**
     * Set in onResume when a device or phone path was requested before the pages existed;
     * initFromIntent then opens the matching page.
     */
    boolean pendingDeviceOpen = false, pendingPhonePathOpen = false;
    boolean restoreEnabled = true;
    final boolean fullscreen;
    /**
     * True means the next back press may show the exit toast. It is cleared after the toast so
     * that a second press finishes, and notifyDisplayMode re-arms it.
     */
    boolean backPressArmed;
    /**
     * Holds the "press back again" toast so it can be cancelled when the activity finishes.
     */
    Toast toast;
    private DragFrameLayout dragFrameLayout;
    /**
     * MIME filter resolved from the intent type, set only in content picking mode and null
     * otherwise.
     */
    protected String mimeType;

    public ExplorerBaseActivity() {
        this.fullscreen = false;
        this.backPressArmed = true;
        this.mimeType = null;
    }

    @Override
    public int getContentLayout() {
        return ViewIds.mainContainer_ll;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Calls startAll on every loaded page; before initFromIntent pages is null, so nothing
        // happens.
        if (pages != null) {
            for (int n = 0; n < pages.size(); n++) {
                ExplorerList l_n = pages.get(n);
                l_n.startAll();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDisplayModeChanged(int mode) {
        super.onDisplayModeChanged(mode);
    }

    /**
     * Inflates the yes/no box lazily and only once, so repeated calls do nothing while it is
     * attached. Yes is handled by RefreshClick and No by ResetClickListener.
     */
    void showStyleApplyBox() {
        if (this.styleApplyBox == null) {
            View l_v1 = LayoutInflater.from(this).inflate(LayoutIds.exp_style_apply_box,
                    this.dragFrameLayout, false);
            l_v1.findViewById(ViewIds.styleApplyBox_yes_b).setOnClickListener(new RefreshClick(
                    this));
            l_v1.findViewById(ViewIds.styleApplyBox_no_b).setOnClickListener(new ResetClickListener(
                    this));
            this.dragFrameLayout.addView(l_v1);
            this.styleApplyBox = l_v1;
        }
    }

    /**
     * Reloads the style before reopening the editor. Callers remove the apply box first; otherwise
     * showNewItemDialog would only show a toast.
     */
    void exitStyleMode() {
        ExplorerUtils.styleInfo.reloadStyle();
        this.showNewItemDialog();
    }

    /**
     * Returns true only if the box was actually attached and got removed. It also clears the field
     * so that the next showStyleApplyBox inflates a fresh box.
     */
    boolean hideStyleApplyBox() {
        if (this.styleApplyBox != null) {
            int l_idx;
            l_idx = this.dragFrameLayout.indexOfChild(this.styleApplyBox);
            if (l_idx >= 0) {
                this.dragFrameLayout.removeViewAt(l_idx);
                this.styleApplyBox = null;
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the style editor on the shared ExplorerUtils.styleInfo, with its dismiss forwarded
     * through CallbackForwarder.
     */
    void showNewItemDialog() {
        if (this.styleApplyBox != null)
            UiHelper.makeLongToast("Please apply/discard the selected style first");
        else {
            StyleEditorDialog l_d1 = new StyleEditorDialog(this, ExplorerUtils.styleInfo);
            l_d1.setDismissListener(new CallbackForwarder(this));
            l_d1.show();
        }
    }

    /**
     * Below API 23 this returns true at once. From API 23 on, it collects only the still-denied
     * permissions from getRequiredPermissions. If any remain, it registers PermissionResultHandler
     * under permissionRequestCode, requests just those and returns false so startup waits.
     * Example: with two required permissions and one already granted, only the other one is
     * requested.
     */
    boolean checkStoragePermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] l_ar1 = getRequiredPermissions();
            List<String> l_al1 = new ArrayList<String>();
            for (String l_s1 : l_ar1) {
                int l_i1 = ContextCompat.checkSelfPermission(this, l_s1);
                if (l_i1 != PackageManager.PERMISSION_GRANTED) {
                    l_al1.add(l_s1);
                }
            }
            if (l_al1.size() > 0) {
                callbacks.registerPermissionCallback(permissionRequestCode, new PermissionResultHandler(this));
                ActivityCompat.requestPermissions(this, l_al1.toArray(new String[0]), permissionRequestCode);
                return false;
            }
        }
        return true;
    }

    /**
     * Subclasses supply the permissions checked before the explorer starts.
     */
    public abstract String[] getRequiredPermissions();

    /**
     * initFromIntent runs here only when every permission is already granted; otherwise startup
     * waits on the permission result.
     */
    protected void startIfPermitted() {
        boolean l_b1 = this.checkStoragePermissions();
        if (l_b1) {
            this.initFromIntent();
        }
    }

    /**
     * Builds the whole explorer UI and must run only after permissions are granted. Order matters:
     * the layout is set before any findViewById, the drag controller exists before PageList
     * receives it, and applyTheme runs while pages is still null, which its ITEMS branch checks
     * for.
     */
    protected void initFromIntent() {
        Intent l_i1 = this.getIntent();
        String l_s1 = l_i1.getAction();
        String l_s2 = l_i1.getType();
        Logger.logError("Action : " + l_s1);
        // Any of the three picking actions, compared case-insensitively, switches on content
        // picking mode; a null action leaves filterType unchanged.
        if (l_s1 != null &&
                (l_s1.equalsIgnoreCase(Intent.ACTION_GET_CONTENT) ||
                        l_s1.equalsIgnoreCase("bc.WifiPCFileExplorer.GET_CONTENT") ||
                        l_s1.equalsIgnoreCase(Intent.ACTION_PICK))
                )
            // 2: content picking mode
            this.filterType = 2;
        // In picking mode the intent type is resolved into the MIME filter that resolve later
        // applies to every page.
        if (FlagUtils.hasFlag(this.filterType, 2)) {
            this.mimeType = this.resolveMimeFilter(l_s2);
        }
        this.setContentView(LayoutIds.exp_main);
        this.viewPager = ((BCViewPager) findViewById(ViewIds.pager));
        this.dragFrameLayout = ((DragFrameLayout) findViewById(ViewIds.mainContainer_ll));
        this.subContainer = ((LinearLayout) findViewById(ViewIds.subContainer_ll));
        this.deleteImageView = ((DroppableDeleteImageView) findViewById(ViewIds.explorers_ddiv));
        this.deleteImageView.setOnDropListener(new ItemClickHandler(this));
        this.dragController = new DragController(this);
        this.dragFrameLayout.setDragController(this.dragController);
        this.dragController.setDragListener(new ExplorerItemListener(this));
        applyTheme(true, -1);
        ExplorerUtils.styleInfo.addListener(this.stateListener);
        // Pages are loaded with the current filterType, so picking mode has to be decided before
        // this point.
        this.pages = new PageList(this, this, this.dragController, "WPCFE");
        this.pages.load(this.filterType);
        // Restores the last remembered pager position; notifyDisplayMode clamps it if there are
        // fewer pages now.
        notifyDisplayMode(AppSettings.getLastExplorerPosition());
        this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
        // 0: network explorer, 1: phone explorer
        if (this.pendingDeviceOpen) {
            this.selectPageForPath(0);
        } else if (this.pendingPhonePathOpen) {
            this.selectPageForPath(1);
        }
        final Handler l_h1 = new Handler();
        // DeferredActionRunnable runs once, 1.5 seconds after setup, on the looper of the thread
        // that created the Handler.
        l_h1.postDelayed(new DeferredActionRunnable(this), 1500L);
    }

    void showAudioPlayerTip() {
        if (Build.VERSION.SDK_INT >= 8)
            UiHelper.showOkDialog("Tip", "Check out the new built-in BC Audio Player, by clicking on any common audio file either of Phone or Computer.", this, new ExitConfirmListener(this));
    }

    /**
     * Wraps each entry in an ItemSnapshot and shows the entries in a single-choice list dialog.
     * The click listener receives the list, path, filters and dialog, so it can act on the pick
     * and close the dialog. Back cancels the dialog; outside touches do not.
     */
    protected void showNetworkExplorerPicker(final ArrayList<ExplorerEntry> obexSourceList, String path, String[] filters) {
        final ArrayList<ItemSnapshot> list = new ArrayList<ItemSnapshot>();
        for (ExplorerEntry result : obexSourceList) {
            list.add(new ItemSnapshot(result));
        }
        final BaseDialog l_d1 = new BaseDialog(this, StyleIds.DialogBlack);
        l_d1.hideTitle();
        l_d1.setContentView(LayoutIds.exp_select_network_explorer);
        l_d1.setCancelable(true);
        l_d1.setCanceledOnTouchOutside(false);
        ListView l_lv1 = ((ListView) l_d1.findViewById(ViewIds.selectNetworkExplorer_explorers_lv));
        l_lv1.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        l_lv1.setOnItemClickListener(new ListItemClickListener(this, list, path, filters, l_d1));
        l_lv1.setAdapter(new ItemListAdapter(this, l_lv1, list, LayoutIds.bc_simple_list_item_2_lines_with_icon, ViewIds.bc_simple_list_item_2_lines_text1, ViewIds.bc_simple_list_item_2_lines_text2, ViewIds.bc_simple_list_item_2_lines_icon));
        l_d1.show();
    }

    void armBackPress() {
        this.backPressArmed = true;
    }

    /**
     * Rebuilds the pager adapter from pages and selects a page. A first_pos of -1 keeps the
     * pager's current item, or 0 if no adapter was set yet. The value is then clamped to the page
     * range: with 3 pages, 5 becomes 2 and -4 becomes 0. With no pages at all, it saves the empty
     * list and finishes without confirmation.
     */
    void notifyDisplayMode(int first_pos) {
        // Cleared first so that getCurrentExplorer returns null while the adapter is swapped, and
        // also when there are no pages.
        this.currentPage = null;
        this.armBackPress();
        this.pagerAdapter = new ExplorerPagerAdapter(this, this.pages);
        if (first_pos == -1) {
            // The current item is read here, before setAdapter below replaces the adapter.
            first_pos = viewPager.getAdapter() != null ? viewPager.getCurrentItem() : 0;
        }
        this.viewPager.setAdapter(this.pagerAdapter);
        if (this.pages.size() == 0) {
            this.pages.save();
            this.finishActivity(false);
        } else {
            if (first_pos >= this.pages.size())
                first_pos = this.pages.size() - 1;
            else if (first_pos < 0)
                first_pos = 0;

            this.currentPage = this.pages.get(first_pos);
            // The chosen page is expanded before the pager moves to it.
            this.currentPage.setExpanded(true);
            this.viewPager.setCurrentItem(first_pos);
        }
    }

    /**
     * Builds a plain-text report: the server connection log, then the path, tree URI and document
     * URI of the first storage location, each on its own line with a short prefix. It reads
     * StorageLocation.LOCATIONS.get(0), so the list must hold at least one entry.
     */
    public static String getDebugInfo(final Context context) {
        StringBuilder l_sb1 = new StringBuilder();
        WifiServerExplorer.appendConnectionLog(l_sb1, context);
        StorageLocation l_al = StorageLocation.LOCATIONS.get(0);
        if (l_al.path != null)
            l_sb1.append("P:" + l_al.path + "\n");
        if (l_al.hasTreeUri()) {
            l_sb1.append("T:" + l_al.getTreeUri().toString() + "\n");
            l_sb1.append("TD:" + l_al.documentUri + "\n");
        }

        return l_sb1.toString();
    }

    /**
     * Prompts once the stored first-run date is more than 28 days old, for example 29 days, and
     * then resets that date to now. The next prompt therefore comes only after another 28 days.
     * The dialog is given the canConfirmForUpdate preference key.
     */
    protected static void checkForUpdatePrompt(Context context) {
        if (DateUtils.daysBetween(AppSettings.getFirstRunDate(), new Date()) > 28) {
            UiHelper.showConfirmDialogWithPrefs("It's been more than 4 weeks, would you like to check for an update ?"
                    , true, new StartupClick(context), null, Preferences.preferences, "canConfirmForUpdate", context);
            AppSettings.setFirstRunDate(new Date());
        }
    }

    /**
     * Announces the update and passes p0 to PhoneExplorerBase.trimCacheBelow.
     */
    void onAppUpdated(int p0) {
        UiHelper.makeLongToast("App Updated");
        PhoneExplorerBase.trimCacheBelow(p0, this);
    }

    /**
     * Refreshes phone storages, then opens the server first-time setup dialog with
     * DialogDismissListener attached to its close.
     */
    void initPhoneExplorer() {
        PhoneExplorerBase.refreshStorages(this);
        WifiServerExplorer.showFirstTimeSetup(this, false).setCloseListener(new DialogDismissListener(this));
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onStateRestored(boolean includeSearch) {
    }

    /**
     * Applies one style aspect, or every aspect when all is true; flag names the StyleEvents
     * aspect that changed, and -1 is passed together with all. The colour and image branches use
     * dragFrameLayout and subContainer, so this must run after initFromIntent has found them.
     */
    void applyTheme(boolean all, int flag) {
        StyleInfo l_si1 = ExplorerUtils.styleInfo;
        if (all || flag == StyleEvents.COLOR) {
            this.dragFrameLayout.setBackgroundColor(l_si1.getNormalBackgroundColor());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                StyleInfo si = ExplorerUtils.styleInfo;
                int c1 = si.getNormalBackgroundColor();
                int c0 = UiHelper.getFastScrollColor(this);
                int c2 = si.getThirdBorderColor();
                // pick a scrollbar color that stands out from the background
                if (c2 == 0 && ColorUtils.colorDistance(c0, c1) < 1 || ColorUtils.colorDistance(c1, c2) < 1) {
                    if (ColorUtils.colorDistance(c1, 0xc1ff6800) < 1)
                        si.setThirdBorderColor(ColorUtils.darkenColor(0xc1ff6800));
                    else
                        si.setThirdBorderColor(0xc1ff6800);
                    UiHelper.makeLongToast("Scrollbar color auto changed");
                }
            }
        }
        if (all || flag == StyleEvents.BACKGROUND_IMAGE) {
            // Without a background image, or when getBitmap returns null, null is passed to
            // CompatFacade.setViewBackground.
            Bitmap l_bm2 = null;
            BitmapDrawable l_bd1 = null;
            if (l_si1.hasBackgroundImage()) {
                l_bm2 = l_si1.getBitmap();
                if (l_bm2 != null)
                    l_bd1 = BitmapUtils.createDrawable(this.getResources(), l_bm2);
            }
            CompatFacade.setViewBackground(this.subContainer, l_bd1);
        }
        if ((all || flag == StyleEvents.ITEMS) && this.pages != null) {
            for (int n = 0; n < this.pages.size(); n++) {
                ExplorerList l_e1 = this.pages.get(n);
                l_e1.refreshDividerColor();
            }
        }
        if (all || flag == StyleEvents.FULLSCREEN) {
            // A full refresh only turns fullscreen on, and only when isDividerVisible is true; a
            // FULLSCREEN event applies the value in both directions.
            boolean l_b1 = l_si1.isDividerVisible();
            if (all) {
                if (l_b1)
                    UiHelper.setFullscreen(this, true);
            } else
                UiHelper.setFullscreen(this, l_b1);
        }
    }

    @Override
    public void initViews() {
        CrashReporter.recordIntentAction(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A picking request for a vnd.android type other than cursor.item or cursor.dir is
        // refused, and the activity finishes. Any exception while checking, including a null
        // action, is swallowed and startup continues.
        super.onCreate(savedInstanceState);
        Preferences.preferences.registerOnSharedPreferenceChangeListener(this);
        try {
            Intent intent = getIntent();
            String act = intent.getAction();
            String type = intent.getType();
            if (act.equalsIgnoreCase(Intent.ACTION_GET_CONTENT) || act.equalsIgnoreCase(Intent.ACTION_PICK)) {
                if (!TextUtils.isEmpty(type) && type.startsWith("vnd.android") && !type.equalsIgnoreCase("vnd.android.cursor.item") && !type.equalsIgnoreCase("vnd.android.cursor.dir")) {
                    UiHelper.makeShortToast("Not supported");
                    this.finish();
                    return;
                }
            }
        } catch (Exception ex) {
        }

        // If the EULA is not accepted, WifiConnectRunnable runs after 1.5 seconds. If a crash was
        // stored, ReloadTask runs after the same delay. Only otherwise do the permission check and
        // setup start directly.
        if (!AppSettings.isEulaAccepted()) {
            Handler l_h1 = new Handler();
            l_h1.postDelayed(new WifiConnectRunnable(this), 1500L);
        } else {
            if (CrashReporter.hasLastException(getApplicationContext())) {
                Handler l_h1 = new Handler();
                l_h1.postDelayed(new ReloadTask(this), 1500L);
            } else
                this.startIfPermitted();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the next onResume reads the new extras.
        setIntent(intent);
    }

    /**
     * Brings the page containing pref_id to the front, refreshing it if it is already current, or
     * adds a new explorer when no page has it. Returns true whenever pages and adapter exist, even
     * after adding one, and false only before initFromIntent; callers use that result to set the
     * pending-open flags.
     */
    boolean selectPageForPath(int pref_id) {
        boolean l_b1 = false;
        if (this.pages != null && this.pagerAdapter != null) {
            for (int n = 0; n < this.pages.size(); n++) {
                ExplorerList l_e1 = this.pages.get(n);
                if (l_e1.containsId(pref_id)) {
                    if (l_e1 == this.currentPage)
                        l_e1.refreshAll();
                    else
                        this.viewPager.setCurrentItem(n);
                    l_b1 = true;
                    break;
                }
            }
            if (!l_b1) {
                this.pages.addNewExplorer(pref_id);
            }
            return true;
        }
        return l_b1;
    }

    @Override
    protected void onResume() {
        boolean dirChecked = false;
        // Starts the refresh timer, then handles at most one path-opening extra, checked in the
        // order DeviceName, ServerAddress, extraphonepath. Each extra is removed from the intent
        // once read, so a later resume does not reopen it.
        super.onResume();
        startRefreshTimer();
        Intent i = getIntent();
        Bundle b = i.getExtras();
        if (b != null) {
            if (i.hasExtra("DeviceName")) {
                String devName = b.getString("DeviceName");
                this.getIntent().removeExtra("DeviceName");
                WifiServerExplorer.setPendingSearchPath(devName);
                // If the pages do not exist yet, the request stays pending for initFromIntent.
                this.pendingDeviceOpen = !this.selectPageForPath(0);
                dirChecked = true;
            } else if (i.hasExtra("ServerAddress")) {
                String addr = b.getString("ServerAddress");
                this.getIntent().removeExtra("ServerAddress");
                // The address is looked up by name and only the first match is used; a match
                // without a name, or no match at all, just shows a toast.
                ArrayList<ServerEntry> list = WifiServerExplorer.serverList.getItemsByName(addr);
                if (list.size() > 0) {
                    ServerEntry l_se1 = list.get(0);
                    if (l_se1.hasName()) {
                        WifiServerExplorer.setPendingSearchPath(l_se1.name);
                        this.pendingDeviceOpen = !this.selectPageForPath(0);
                        dirChecked = true;
                    } else {
                        UiHelper.makeLongToast("Device name was empty");
                    }
                } else {
                    UiHelper.makeLongToast("Couldn't find '" + addr + "'");
                }
            } else if (i.hasExtra("extraphonepath")) {
                String path = b.getString("extraphonepath");
                this.getIntent().removeExtra("extraphonepath");
                PhoneExplorerBase.setPendingPath(path);
                this.pendingPhonePathOpen = !this.selectPageForPath(1);
                dirChecked = true;
            }
        }
        // When no path was opened, every page gets updateAll instead.
        if (!dirChecked && this.pages != null) {
            for (int n = 0; n < this.pages.size(); n++) {
                ExplorerList l_e1 = this.pages.get(n);
                l_e1.updateAll();
            }
        }
    }

    @Override
    protected void onPause() {
        // Stops the timer and remembers the pager position. When finishing, it cancels the exit
        // toast and calls setAllEnabled(true) on each page; a plain pause passes false.
        super.onPause();
        this.stopRefreshTimer();
        if (this.viewPager != null)
            AppSettings.setLastExplorerPosition(this.viewPager.getCurrentItem());
        if (this.isFinishing() && this.toast != null) {
            this.toast.cancel();
            this.toast = null;
        }
        if (this.pages != null)
            for (int n = 0; n < this.pages.size(); n++) {
                ExplorerList l_e1 = this.pages.get(n);
                if (this.isFinishing())
                    l_e1.setAllEnabled(true);
                else {
                    l_e1.setAllEnabled(false);
                }
            }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping again here has no effect if onPause already cleared the timer.
        this.stopRefreshTimer();
    }

    @Override
    protected void onDestroy() {
        // Each cleanup step sits in its own try block, so a failure in one does not skip the
        // listener removals or releaseResources. closePages is followed by a 100 ms pause.
        try {
            this.closePages();
            Thread.sleep(100);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (Preferences.preferences != null)
                Preferences.preferences.unregisterOnSharedPreferenceChangeListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (ExplorerUtils.styleInfo != null)
                ExplorerUtils.styleInfo.removeListener(this.stateListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        releaseResources();
        super.onDestroy();
    }

    /**
     * Hook for subclasses, called during onDestroy before the superclass teardown.
     */
    protected void releaseResources() {
    }

    @Override
    public void select(int pos) {
        // Resolver callback that reselects the pager at pos through notifyDisplayMode, which
        // rebuilds the adapter.
        this.notifyDisplayMode(pos);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Reacts only to the lastModifiedDateFormat key: it reloads the shared date format, then
        // every page redraws through restoreAll. Errors are logged and reported rather than
        // thrown.
        if ("lastModifiedDateFormat".equalsIgnoreCase(key)) {
            FileListAdapter.refreshDateFormat();
            try {
                if (this.pages != null) {
                    for (int n = 0; n < this.pages.size(); n++) {
                        ExplorerList l_e1 = this.pages.get(n);
                        l_e1.restoreAll();
                    }
                }
            } catch (Exception ex) {
                UiHelper.logException(ex);
                CrashReporter.reportThrowable(ex);
            }
        }
    }

    @Override
    public ExplorerView resolve(ExplorerInfo info) {
        // Creates a page view through the app's createPage, using this activity and its
        // filterType, and returns null if that fails. Otherwise it attaches the shared listeners,
        // the drag controller, the MIME filter in picking mode and the pager, so every page
        // reports to this activity.
        ExplorerView result = ExplorerUtils.getApp().createPage(
                ExplorerBaseActivity.this
                , ExplorerBaseActivity.this.filterType
                , info
                , true);

        if (result == null) return null;

        if (FlagUtils.hasFlag(ExplorerBaseActivity.this.filterType, 2))
            result.setExtensionFilters(ExplorerBaseActivity.this.mimeType);
        result.setArrayListener(ExplorerBaseActivity.this.scrollListener);
        result.setPendingActionHandler(ExplorerBaseActivity.this.historyListener);
        result.setStateListener(ExplorerBaseActivity.this.itemListener);
        result.setStateChangeListener(ExplorerBaseActivity.this.selectionListener);
        result.setListener(ExplorerBaseActivity.this.dragController);
        result.setStyleListener(ExplorerBaseActivity.this.viewListener);
        result.viewPager = viewPager;
        return result;
    }

    /**
     * Finds the page holding n and n's index cp inside that page. If that page is not the current
     * one, the pager scrolls to it; then the view at cp is activated on currentPage. Returns false
     * when no page holds n.
     */
    protected boolean selectPage(ExplorerView n) {
        boolean success = false;
        int size = pages.size(), cp = -1, pos = -1;
        for (int i = 0; i < size; i++) {
            cp = pages.get(i).indexOf(n);
            if (cp != -1) {
                pos = i;
                break;
            }
        }
        if (pos != -1 && cp != -1) {
            if (this.pages.get(pos) != this.currentPage)
                viewPager.setCurrentItem(pos, true);
            currentPage.activateAt(cp);
            success = true;
        }
        return success;
    }

    @Override
    protected void finishActivity(boolean confirm) {
        // With confirm true and confirm-on-exit enabled, only the dialog is shown and nothing
        // closes yet. Otherwise the pager position is saved and the pages are closed before the
        // superclass finishes.
        if (confirm && AppSettings.isConfirmOnExit())
            this.confirmExit();
        else {
            if (this.viewPager != null)
                AppSettings.setLastExplorerPosition(this.viewPager.getCurrentItem());
            this.closePages();
            super.finishActivity(confirm);
        }
    }

    void killApp() {
        // Finishes without confirmation, then kills the process immediately.
        this.finishActivity(false);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    void closePages() {
        if (this.pages != null) {
            for (int n = 0; n < this.pages.size(); n++) {
                ExplorerList l_e1 = this.pages.get(n);
                l_e1.disableAll();
            }
        }
    }

    void startRefreshTimer() {
        // WifiSignalCheckTask runs at once and then every 15 seconds until stopRefreshTimer is
        // called.
        if (this.refreshTimer != null) {
            Logger.logInfo("Ignored");
        } else {
            this.refreshTimer = new Timer();
            WifiSignalCheckTask rw = new WifiSignalCheckTask(this);
            this.refreshTimer.schedule(rw, 0, 15000);
        }
    }

    private void stopRefreshTimer() {
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }
    }

    protected void confirmExit() {
        // Shown only while the activity is alive and has a window. Yes is handled by
        // NegativeButtonListener; No only closes the dialog.
        if (!this.isFinishing() && !this.isActivityDestroyed() && this.getWindow() != null) {
            new AlertDialog.Builder(this).setMessage("Exit now ?").setCancelable(false).setPositiveButton("Yes", new NegativeButtonListener(this)).setNeutralButton("No", null).show();
        }
    }

    /**
     * Handles back in priority order: close the style apply box, let the current explorer consume
     * the press, show the exit dialog when confirm-on-exit is set, or else disarm and show the
     * "press again" toast. A press while disarmed returns false, and it finishes the activity only
     * below API 7 or when emulate is true. The return value tells whether the press was consumed.
     */
    boolean handleBackPressed(boolean emulate) {
        boolean l_b1 = false;
        if (!this.backPressArmed) {
            if (Build.VERSION.SDK_INT < 7 || emulate)
                this.finishActivity(false);
        } else {
            if (this.hideStyleApplyBox()) {
                this.exitStyleMode();
                l_b1 = true;
            } else {
                ExplorerView l_e1 = this.getCurrentExplorer();
                if (l_e1 != null ? l_e1.handleBack(true) : false)
                    l_b1 = true;
                else {
                    if (AppSettings.isConfirmOnExit()) {
                        this.confirmExit();
                        l_b1 = true;
                    } else if (this.backPressArmed) {
                        this.backPressArmed = false;
                        this.toast = UiHelper.makeLongToast("Press back key again to exit");
                        Logger.logInfo("tooast", "shown press");
                        l_b1 = true;
                    }
                }
            }
        }
        return l_b1;
    }

    void addExplorer() {
        ExplorerView l_e1 = this.getCurrentExplorer();
        if (l_e1 != null)
            l_e1.contextMenuHelper.showAddExplorerDialog();
    }

    ExplorerView getCurrentExplorer() {
        return this.currentPage != null ? this.currentPage.selected : null;
    }

    @Override
    protected boolean handleMenuKey(boolean olderDevice) {
        // Newer devices open the current explorer's right menu and older ones its left menu; the
        // result is false when there is no current explorer.
        ExplorerView l_e1 = this.getCurrentExplorer();
        boolean l_b1 = false;
        if (!olderDevice)
            l_b1 = l_e1 != null && l_e1.openRightMenu();
        else
            l_b1 = l_e1 != null && l_e1.openLeftMenu();
        return l_b1;
    }

    @Override
    protected boolean handleBackKey(boolean olderDevice) {
        // On older devices back kills the app outright. Otherwise the press goes through
        // handleBackPressed, and false is returned when it was not consumed.
        boolean l_b1 = true;
        if (!olderDevice) {
            if (!this.handleBackPressed(false))
                l_b1 = false;
        } else {
            this.killApp();
        }
        return l_b1;
    }
}
