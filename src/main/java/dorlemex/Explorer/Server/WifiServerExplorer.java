/*
 * Lets the app browse and manage a remote computer's file system over a network connection, with
 * one ViewSwitcher flipping between a grid of saved servers and a file explorer. Each UI request
 * is an int command code followed by a payload from a writer object; sendCommand encodes it in
 * memory and hands the bytes to a SendDataTask. onResponse decodes each reply by its leading int
 * code and then rebuilds the listing, updates a renamed item, opens URLs or shows dialogs. Fields
 * such as pendingItem, pendingLoader and pendingPropertyItems are set before a request so the
 * matching reply can find its target. Static state covers the saved server list, a connection log
 * capped at 20 entries behind one monitor, and a pending search path; resolvePlaylist reuses the
 * server list to resolve playlist items with its own connections.
 */
package dorlemex.Explorer.Server;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import dorlemex.appdata.Dimensions;
import dorlemex.appdata.LifecycleActivity;
import dorlemex.appdata.ProgressTask;
import dorlemex.crypto.CryptoHelper;
import dorlemex.dialog.AboutDialog;
import dorlemex.dialog.BaseDialog;
import dorlemex.Exceptions.ExplorerException;
import dorlemex.Exceptions.FatalException;
import dorlemex.Explorer.Base.ActionHandler;
import dorlemex.Explorer.Base.AppSettings;
import dorlemex.Explorer.Base.DrawableIds;
import dorlemex.Explorer.Base.ExplorerDialogs;
import dorlemex.Explorer.Base.ExplorerView;
import dorlemex.Explorer.Base.FirstTimeSetupDialog;
import dorlemex.Explorer.Base.LayoutIds;
import dorlemex.Explorer.Base.StyleIds;
import dorlemex.Explorer.Base.TutorialIds;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.Explorer.Phone.dialogs.FilePickerDialog;
import dorlemex.Explorer.Phone.dialogs.FolderPickerDialog;
import dorlemex.Explorer.Storage.ThumbnailLoadTask;
import dorlemex.Explorer.Storage.WifiThumbnailLoadTask;
import dorlemex.ui.GifAnimationDrawable;
import dorlemex.IO.StyleInfo;
import dorlemex.Explorer.Server.ConnectionStats;
import dorlemex.IO.ExtendedEntry;
import dorlemex.IO.model.ExplorerEntry;
import dorlemex.IO.FileItem3;
import dorlemex.IO.DrawableCache;
import dorlemex.IO.IconSize;
import dorlemex.IO.LabeledItem;
import dorlemex.IO.BitmapDataOutput;
import dorlemex.model.TreeNode;
import dorlemex.IO.ViewMode;
import dorlemex.IO.ScrollState;
import dorlemex.IO.SizedEntry;
import dorlemex.IO.FolderItem;
import dorlemex.contracts.Cancelable;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.Logger;
import dorlemex.helpers.PathUtils;
import dorlemex.helpers.StorageUtils;
import dorlemex.helpers.UiHelper;
import dorlemex.callbacks.Startable;
import dorlemex.IO.SelectionItems;
import dorlemex.helpers.EditTextHelper;
import dorlemex.IO.StyleEvents;
import dorlemex.IO.PropertiesDialog;
import dorlemex.callbacks.MessageListener;
import dorlemex.helpers.StorageUtils;
import dorlemex.helpers.WindowsPathUtils;
import dorlemex.IO.ActionIds;
import dorlemex.IO.DrawableCache;
import dorlemex.IO.MenuIds;
import dorlemex.IO.MenuItems;
import dorlemex.model.LeafNode;
import dorlemex.ui.touch.DragSource;
import dorlemex.ui2.DragController;
import dorlemex.controls.DroppableGridViewExplorer;
import dorlemex.Explorer.Storage.FileOperations;
import app.GaltaVia.R;
import dorlemex.IO.SizeClass;
import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.helpers.AppUtils;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.BitmapUtils;
import dorlemex.helpers.FlagUtils;
import dorlemex.helpers.Intents;
import dorlemex.helpers.TextUtils2;
import dorlemex.helpers.TimeUtils;
import dorlemex.helpers.WifiUtils;
import dorlemex.model.ItemState;
import dorlemex.model.ProgressGroup;
import dorlemex.model.Transfer;
import dorlemex.controls.PathListener;

import com.google.zxing.client.android.CaptureActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Its ExplorerEntry side reports the connected server: getTitle gives the server name or a
 * fallback, getPosition gives the logo resource id, and isVisible follows hasActiveConnection.
 */
public class WifiServerExplorer extends ExplorerView implements ExplorerEntry {
	/**
	 * Monitor held by getConnectionLog, logConnection and appendConnectionLog, so loading,
	 * trimming, saving and printing the log do not interleave.
	 */
	static final Object lock = "";
	/**
	 * Null until the first getConnectionLog call creates and loads it; later calls reuse the same
	 * list.
	 */
	static volatile ConnectionLogList logCache = null;
	ScrollView emptyServerScroll;
	ViewSwitcher viewSwitcher;
	DroppableGridViewExplorer serverGrid;
	/**
	 * Saved servers shared by all explorers. openServerByName and resolvePlaylist look servers up
	 * with findByUser, buildServerGrid shows a copy of its items, and setFocusState rebuilds the
	 * grid when its size changes.
	 */
	public static volatile UserAccountList serverList=new	UserAccountList();
	TextView	serverVersionText;
	/**
	 * Created in initialize. hasActiveConnection reads its isConnected flag, and disconnect and
	 * resetExplorerState close it.
	 */
	protected RequestPacket connection;
	/**
	 * Filled from the listing trailer by servers at protocol version 6 or later.
	 */
	int scrollPosition=0;
	/**
	 * Holds a label for each internal client version; with CurrentInternalVersion 2, findViews
	 * shows "Internal Client Version : 1.1".
	 */
	static final SparseArray<String> versionNames=new SparseArray<String>();
	static final int CurrentInternalVersion=2;
	/**
	 * Describes the connected server. Its protocolVersion decides which optional fields onResponse
	 * reads, and its name keys the saved last path and titles the explorer.
	 */
	ServerInfo serverInfo=new ServerInfo();
	/**
	 * setMode compares against it, so the ViewSwitcher is flipped only when the mode really
	 * changes.
	 */
	ConnectionType mode=ConnectionType.ConnectServer;//current ui mode
	WifiManager.WifiLock wifiLock;
	/**
	 * Local folder for downloads; requestFetch and downloadAndOpen set it, and startDownload
	 * checks it before a DownloadTask starts.
	 */
	String	downloadPath="";
	String	focusName="";
	private	final int timeoutMillis= 15000;
	ServerListAdapter serverGridAdapter;
	DrawableCache folderIcon;
	DrawableCache fileIcon;
	/**
	 * Reply code 7 applies the new name and icon to this item and then clears it; if it is null
	 * when that reply arrives, the folder is reloaded instead.
	 */
	FileItem3 pendingItem=null;//Item whose rename result is awaited
	/**
	 * Ids of the debug-only Screenshot and Test entries in the more menu; onMenuAction checks them
	 * before passing other ids to the base class.
	 */
	private int	screenshotMenuId=3432134;
	private int	testMenuId=3432135;
	/**
	 * Name of the server that was connected in the explorer this one replaced, set by
	 * copyStateFrom; onGoBack opens it once and clears it.
	 */
	String pendingNavigationPath = null;
	/**
	 * Context menus built lazily by getMenuItems, one list per item kind, and reused afterwards.
	 */
	ArrayList 	driveMenuItems,folderMenuItems,fileMenuItems,linkMenuItems;
	String		createdFolderName;
	File		cachedFile;
	/**
	 * lastModified of the file opened by cacheUrlFile, or -1 when no file is cached.
	 */
	long	currentURLFileModified=-1;
	/**
	 * While true, reply 15 only shows a toast instead of the access prompt; the finally of
	 * onResponse and disconnect set it back to false.
	 */
	boolean 	permissionPending=false;
	/**
	 * The command panel added by showCommandBox, non-null while it is shown; it turns search off,
	 * and handleBack removes it before other back handling.
	 */
	View commandBox;
	dorlemex.dialog.MessageDialog connectionDialog;
	boolean refreshing=false;
	/**
	 * Static handoff between setPendingSearchPath and takePendingSearchPath; onGoBack consumes it
	 * to open a server by that name.
	 */
	static String pendingSearchPath=null;
	ImageButton wifiThumbnailCancelButton;
	MessageListener fetchCallback;
	/**
	 * imageLoader and videoLoader collect the folder's files for playback; each new listing clears
	 * both, and pendingLoader is whichever one waits for reply 12 to supply its base URL.
	 */
	FileUrlList imageLoader;
	FileUrlList videoLoader;
	FileUrlList pendingLoader;
	/**
	 * Index in fileSystemCache whose thumbnail reply code 4 fills.
	 */
	int thumbnailPosition=-1;
	/**
	 * True only while reloadRoot or onRefreshResult runs the reload call they wrap.
	 */
	boolean refreshRequested=false;
	/**
	 * True while the server grid is shown; setMode keeps it in step with mode.
	 */
	boolean showingServers=true;
	/**
	 * When set, handleBack returns to the explorer instead of leaving; setMode clears it when the
	 * explorer is entered.
	 */
	boolean switchToExplorer=false;
	boolean explorerBusy=false;
	/**
	 * Items whose properties were asked for; reply 11 reuses an item's icon only when exactly one
	 * was asked for.
	 */
	FileItem3[] pendingPropertyItems=null;
	/**
	 * State handed to onPathChanged; the next listing tries it first when restoring scroll, then
	 * clears it.
	 */
	ScrollState pendingState=null;
	protected ServerEntry currentServer=null;
	/**
	 * Set by onPickerResumed; in picker (detail) mode it makes reply 12 return the selection to
	 * the caller instead of feeding a loader.
	 */
	boolean resumedFromPicker=false;
	/**
	 * Read from intent extras in picker mode, default 1. onItemClick streams a file for 2 and
	 * downloads and opens it for 1, and onPickerResumed asks for a URL at once for 2.
	 */
	int pickerOutputType=1;
	/**
	 * When true, results returned to the calling activity also carry the encrypted path and server
	 * name from addPickerExtras.
	 */
	boolean pickerIncludeDrives=false;
	/**
	 * Start folders of the download and upload pickers, loaded from preferences with the default
	 * storage root as the fallback.
	 */
	String lastDownloadPath;
	String lastUploadPath;
	/**
	 * When true, the next browse keeps pendingScrollState instead of capturing the current state,
	 * then resets the flag.
	 */
	boolean skipHistory=false;
	/**
	 * Path of the last listing; onPathLoaded compares it case-insensitively so a refresh of the
	 * same folder adds no history entry.
	 */
	String lastLoadedPath;

	public WifiServerExplorer(LifecycleActivity act, int indd, boolean horizontal, boolean forTranslator,
							  String pathToBrowse) {
		super(act);
		initialize(act, indd, horizontal, forTranslator, pathToBrowse);
	}

	/**
	 * Lazily creates the 20-entry list and loads it from storage under lock. logConnection and
	 * appendConnectionLog call it while already holding lock, which works because Java monitors
	 * are reentrant.
	 */
	static ConnectionLogList getConnectionLog(Context con){
		synchronized (lock){
			if(logCache ==null){
				logCache =new ConnectionLogList(20);
				logCache.load(con);
			}
			return logCache;
		}
	}

	/**
	 * A null log is stored as an empty string. The entry records the current time, the server's
	 * host, port and modified flag, and the phone's address. Under lock, a full list of 20 drops
	 * its oldest entry at index 0 before the new one is appended, so 20 entries stay 20. The list
	 * is saved on each call.
	 */
	static void logConnection(Context con,ServerEntry server,boolean success,String log){
		if(log==null)
			log = "";
		Date d= TimeUtils.now();
		String network= WifiUtils.getIpAddress2(con);
		LogEntry logAtThisTime=new LogEntry(d,server.getHost(),server.getPort(),server.modified,network,success,log);
		synchronized (lock){
			ConnectionLogList pipe =getConnectionLog(con);
			if(pipe.size()==20)
				pipe.remove(0);
			pipe.add(logAtThisTime);
			pipe.save(con);
		}
	}

	/**
	 * Fills versionNames once when the class loads, before any instance reads it in findViews.
	 */
	static
	{
		versionNames.put(1,"1.0");
		versionNames.put(2,"1.1");
	}

	/**
	 * Besides the base refresh, redraws the server grid while it is the visible view.
	 */
	@Override
	public void refreshGrid(){
		super.refreshGrid();
		if(serverGrid!=null && showingServers){
			serverGrid.invalidateViews();
		}
	}

	//preferences key under which the last path of the current server is kept
	public String getLastPathKey(){
		return lastPathKey(serverInfo.name);
	}

	/**
	 * Preferences key of a server's last path; for "Home" it is "LastPath_Home". Reply codes 0 and
	 * 1 store the listed path under it.
	 */
	public static String lastPathKey(String serverName){
		return "LastPath_"+serverName;
	}


	/**
	 * Lets a background task hand a server to DeviceActionRunnable on the UI thread.
	 */
	void postServerAction(ServerEntry server){
		host.runOnUiThread(new DeviceActionRunnable(this,server));
	}

	/**
	 * The server's name is quoted only when server.modified is set. A CommandLinkSpan covers the
	 * retry text at the end of the message, found with indexOf, so for the 11-character "Try again
	 * ?" the span runs from its start to 11 characters later. connectionDialog keeps the last
	 * dialog built.
	 */
	void showConnectionProblem(ServerEntry server){
		String retryText = "Try again ?";
		String errorMessage = "Unable to connect to " + (server.modified ? "'" + server.name + "' " : "")
				+ server.getAddress() + "\n\n" + retryText;

		int index = errorMessage.indexOf(retryText);
		int last = retryText.length() + index;
		SpannableString ss = SpannableString.valueOf(errorMessage);
		ss.setSpan(new CommandLinkSpan(this, server), index, last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// No dialog is shown while the host is stopped.
		if (!host.isClosing()) {
			connectionDialog = UiHelper.buildConfirmDialog(ss, "Connection Problem", true, "Fix Problem", new RenameClickListener(this,server),"Close", null, null, null, true, null, getContext(), true);
		}
	}

	/**
	 * Wires three troubleshooter actions: help edits the server, retry opens settings, and a
	 * confirmed connection selects the server.
	 */
	protected void showTroubleshooter(ServerEntry server){
		TroubleshootConnectionDialog tcd =new TroubleshootConnectionDialog(getContext(),server);
		tcd.onHelpListener = new EditClickListener(this,server);
		tcd.onRetryListener = new OpenSettingsClickListener(this);
		tcd.onConnectedListener = new ServerSelectListener(this,server);
		tcd.show();
	}

	/**
	 * True for any exception outside the four expected connection failures; SocketTimeoutException
	 * is listed on its own because it does not extend SocketException. A plain IOException, for
	 * example, counts as unexpected.
	 */
	public static boolean isUnexpectedError(Exception e){
		return !(e instanceof SocketException) && !(e instanceof ExplorerException) && !(e instanceof FatalException)
				&& !(e instanceof SocketTimeoutException);
	}

	public static FirstTimeSetupDialog	showFirstTimeSetup(Context context,boolean forTranslator){
		FirstTimeSetupDialog sd = new FirstTimeSetupDialog(context,forTranslator);
		sd.show();
		return sd;
	}

	public static void setPendingSearchPath(String path){
		pendingSearchPath=path;
	}

	/**
	 * Returns the stored path and clears it, so a second call returns null until
	 * setPendingSearchPath runs again.
	 */
	public static String takePendingSearchPath(){
		String ret=pendingSearchPath;
		pendingSearchPath=null;
		return ret;
	}

	/**
	 * Checks run in order and stop at the first failure with a toast: empty path, unwritable
	 * folder, then free space. A totalSize of -1 means the size is unknown, so ensureSpace is
	 * skipped and a volume reporting zero usable space only draws a toast before the download goes
	 * on. cancelAll stops running tasks before the DownloadTask starts.
	 */
	void startDownload(FolderItem toDownload,boolean openAfterDownload)
	{
		if(TextUtils.isEmpty(downloadPath)){
			UiHelper.makeShortToast("Download path empty, Please try again");
			return;
		}
		if(!FileOperations.isWritable(new File(downloadPath))){
			UiHelper.makeShortToast("'" + downloadPath + "' is not writable");
			return;
		}
		if(toDownload.totalSize!=-1L)
		{
			if(!ensureSpace(downloadPath,toDownload.totalSize))
				return;
		}
		else
		{
			long	spaceAvaialable=new File(downloadPath).getUsableSpace();
			if(spaceAvaialable==0L)
			{
				UiHelper.makeShortToast("Not enough space");
			}
		}
		cancelAll();
		new DownloadTask(this,getContext(),openAfterDownload,toDownload).executeNoArgs();
	}

	/**
	 * Needs canUploadTo to pass; running tasks are cancelled before the UploadTask starts.
	 */
	void startUpload(String target,String source,FolderItem files,boolean saveToHistory,int explorerId){
		if (canUploadTo(target,true)) {
			cancelAll();
			new UploadTask(this,host, target, source, files, saveToHistory,explorerId).executeNoArgs();
		}
	}

	/**
	 * Uses the same guard as startUpload. A ProgressTask showing "Calculating..." runs with a
	 * FetchTask as its callback, and that FetchTask gets the source urls and the target.
	 */
	void startFetch(String target,String url,String[] urls,boolean saveToHistory){
		if(canUploadTo(target,true))
		{
			cancelAll();
			ProgressTask ta= new ProgressTask(getContext(),"Calculating...",true,null);
			ta.callback = new FetchTask(this, urls,target, url, saveToHistory,ta);
			ta.executeNoArgs();
		}
	}


	/**
	 * A missing connection is reported before an empty target, so a disconnected explorer with an
	 * empty target shows only "Please connect to a server". With showMessage false this is a
	 * silent check.
	 */
	public boolean canUploadTo(String target,boolean showMessage){
		boolean canUpload = false;
		if(!hasActiveConnection()){
			if(showMessage)
				UiHelper.makeShortToast("Please connect to a server");
		}
		else if(TextUtils.isEmpty(target)){
			if(showMessage)
				UiHelper.makeShortToast("Cannot upload at current location");
		}
		else{
			canUpload = true;
		}
		return canUpload;
	}



	/**
	 * Closing the fragment also cancels tasks, closes the connection and releases the WiFi lock
	 * through resetExplorerState.
	 */
	@Override
	public void onCloseFragment(boolean removeTasks){
		super.onCloseFragment(removeTasks);
		Logger.logInfo("Closing explorer");
		resetExplorerState();
	}



	/**
	 * Does nothing beyond the toast from isWifiAvailable when neither WiFi nor a hotspot is on.
	 */
	void connectToServer(ServerEntry server,boolean forTranslator)
	{
		if(isWifiAvailable(host)){
						new ConnectTask2(this,getContext(), server, forTranslator).executeNoArgs();
		}
	}

	/**
	 * The check is skipped in debug builds and when the setting turns it off. Otherwise it passes
	 * if WiFi is enabled or, failing that, if a hotspot is on; only when both are off does it show
	 * a toast and return false.
	 */
	static	boolean isWifiAvailable(Context con)
	{
		if(!AppUtils.debugEnabled	&& AppSettings.shouldCheckWifiBeforeConnect())
		{
			WifiManager wifi=(WifiManager)con.getSystemService(Context.WIFI_SERVICE);
			if(wifi.getWifiState()!=WifiManager.WIFI_STATE_ENABLED)
				if(!WifiUtils.isHotspotEnabled(wifi))
				{
					UiHelper.makeLongToast("Please turn on WiFi or Hotspot");
					return	false;
				}
		}
		return	true;
	}

	/**
	 * Ignored while the explorer is busy. The boolean is passed to connectToServer as its
	 * forTranslator argument.
	 */
	public void openServerByName(String name,boolean restoreSearchPath){
		if(!isBusyCheck(true))
		{
			ServerEntry server = serverList.findByUser(name);
			if (server != null) {
				connectToServer(server, restoreSearchPath);
			}
			else{
				UiHelper.makeShortToast("Couldn't find '"+name+"'");
			}
		}
	}

	/**
	 * Group 1 of the menu bar gets either the single-server menu, with Edit and Homescreen
	 * Shortcut, or the multi-server menu.
	 */
	protected void updateMenuItems(boolean singleSelection) {
		if(menuBar!=null){
			if(singleSelection) {
				menuBar.setItems(1, getSingleServerMenu());
			}
			else{
				menuBar.setItems(1,getMultiServerMenu());
			}
		}
	}

	/**
	 * Reached from the Homescreen Shortcut action. A server that was never modified gets a toast;
	 * any other server opens the shortcut name dialog with a ShortcutCreator.
	 */
	void showConnectionProblem2(ServerEntry server){
		if(!server.modified){
			UiHelper.makeShortToast("Please connect to this server once.");
		}
		else{
			UiHelper.showShortcutNameDialog(server.toString(), getContext(), new ShortcutCreator(this,server));
		}
	}

	/**
	 * One server gives "Delete <name> ?" and three give "Delete 3 items ?"; Locale.US keeps the
	 * count in ASCII digits.
	 */
	public void confirmDeleteServers(ServerEntry[] servers) {
		String msg=(servers.length==1)?String.format(Locale.US,"Delete %s ?",servers[0].toString())
				: String.format(Locale.US,"Delete %d items ?",servers.length);
		UiHelper.showConfirmDialog(msg, true, new RetryClickListener3(this,servers), null, host);
	}

	void editServer(ServerEntry server,boolean forTranslator) {
		showServerDialog(server,forTranslator);
	}

	/**
	 * Either button may be null, since both the add computer dialog and the main layout call this.
	 */
	void bindHelpButtons(Button btn1,Button btn2){
		if(btn1!=null)
			btn1.setOnClickListener(new OpenSettingsClickListener2(this));
		if(btn2!=null)
			btn2.setOnClickListener(new OpenWebsiteClickListener(this));
	}

	/**
	 * Needs the layout inflated by initialize first, because every view is found by id here. The
	 * server grid gets its drag, selection, gesture, refresh, touch and click callbacks, and the
	 * beta link is hidden outside debug builds.
	 */
	@Override
	protected void findViews() {
		super.findViews();
		emptyServerScroll = (ScrollView) findViewById(ViewIds.emptyServer_sv);
		emptyServerScroll.setVisibility(View.GONE);
		Button helpSteps=(Button)findViewById(ViewIds.helpSteps_b);
		Button helpVideoLink = (Button) findViewById(ViewIds.helpVideoLink_b);
		bindHelpButtons(helpSteps, helpVideoLink);
		wifiThumbnailCancelButton = (ImageButton) findViewById(ViewIds.wifiThumbnailCancel_btn);
		wifiThumbnailCancelButton.setVisibility(View.GONE);
		wifiThumbnailCancelButton.setOnClickListener(new RetryClickListener(this));
		if(!AppUtils.debugEnabled) {
			findViewById(ViewIds.beta_Server_link_tv).setVisibility(View.GONE);
		}
		serverVersionText = (TextView) findViewById(ViewIds.server_version_tv);
		serverVersionText.setText(String.format(Locale.US,"Internal Client Version : %s", versionNames.get(CurrentInternalVersion)));
		viewSwitcher = (ViewSwitcher) findViewById(ViewIds.wifi_vs);
		serverGrid = (DroppableGridViewExplorer) findViewById(ViewIds.gridView1);
		serverGrid.setDragController(touchHandler);
		serverGrid.setSelectionListener(new PositionCallback(this));
		serverGrid.setSelectionHost(this);
		serverGrid.setStateCallback(new SelectionListener(this));
		serverGrid.setGestureListener(new TouchCallback(this));
		serverGrid.setRefreshCallback(new RefreshCallback(this));
		serverGrid.setOnTouchListener(new PagerTouchListener(this));
		serverGrid.setOnItemLongClickListener(new ItemLongClickListener(this));
		serverGrid.setOnItemClickListener(new GridItemClickListener(this));
		Button	serverSearchButton=(Button)findViewById(ViewIds.server_search_computer_btn);
		serverSearchButton.setOnClickListener(new ClickGuardListener(this,serverSearchButton));
		findViewById(ViewIds.server_add_computer_btn).setOnClickListener(new ScanClickListener(this));
	}

	/**
	 * Keeps the server grid on the same drag controller as the base explorer.
	 */
	@Override
	public void setListener(DragController dtHandler){
		super.setListener(dtHandler);
		if(serverGrid!=null){
			serverGrid.setDragController(dtHandler);
		}
	}

	/**
	 * With multi-select on, the checked servers are dragged. When their count is at most
	 * AppSettings.getMaxDragNames, their names form the title, one per line; otherwise the title
	 * is "<count> items". For a limit of 3, two servers give two name lines and five give "5
	 * items". Without multi-select, the server at dragPosition is dragged, and -1 means none is.
	 * Returns whether the grid started a drag.
	 */
	boolean startServerDrag(float x, float y)
	{
		boolean didDrag=false;
		if(isGridDragEnabled())
		{
			DragSource callbacks = null;
			String 	titleItem="";
			SelectionCommand command = null;
			if(isMultiSelect())
			{
				ServerEntry[]	servers=((ServerEntry[])serverGrid.getCheckedItems());
				if(servers==null || servers.length==0)
					return	false;
				int	maxItems= AppSettings.getMaxDragNames();
				if(servers.length<=maxItems)
				{
					for(int i=0;i<maxItems && i<servers.length;++i){
						if(i>0)
							titleItem+="\n";
						titleItem+=servers[i].toString();
					}
				}
				if(TextUtils.isEmpty(titleItem)){
					titleItem=servers.length+" items";
				}
				callbacks = DragController.defaultCallbacks;
				command = new SelectionCommand(this, servers);
			}
			else if(serverGrid.dragPosition!=-1)
			{
				ServerEntry server=(ServerEntry)serverGrid.getItem(serverGrid.dragPosition);
				if(server==null){
					UiHelper.makeShortToast("Something went wrong");
					CrashReporter.reportError("Server Item is null, Something went wrong with drag");
					return false;
				}
				callbacks = DragController.defaultCallbacks;
				command = new SelectionCommand(this, server);
			}
			if(command!=null) {
				didDrag = serverGrid.startDrag(x, y, callbacks, titleItem, command);
			}
		}
		return	didDrag;
	}

	final boolean isGridDragEnabled() {
		return serverGrid==null ? false : serverGrid.isReady();
	}

	/**
	 * Clears the path so reloadRoot lists the drive level; refreshing is cleared after the reload
	 * request is sent.
	 */
	final	void	resetToHomeState(){
		currentPath = "";
		reloadRoot();
		refreshing = false;
	}

	/**
	 * refreshRequested is true only for the duration of the onPathOpened call. The non-empty focus
	 * hint makes onPathOpened add the reload to history.
	 */
	protected void reloadRoot(){
		refreshing = true;
		refreshRequested = true;
		onPathOpened(currentPath, 0, "C:\\");
		refreshRequested = false;
	}

	/**
	 * Kinds are -1, 0, 1 and 2, matching the cached fields. Kinds 0 and 1 get Delete, Download,
	 * Open in PC, Rename and Properties; -1 gets Open in PC and Rename; 2 gets Delete, Download
	 * and Properties. Each list is built on first use and cached. Any other kind, such as 3, gets
	 * all five entries and is rebuilt on every call.
	 */
	protected ArrayList getMenuItems(int itemType){
		ArrayList menuItems = null;
		if(itemType==-1)
			menuItems=linkMenuItems;
		else if(itemType==0)
			menuItems=fileMenuItems;
		else if(itemType==1)
			menuItems=folderMenuItems;
		else if(itemType==2)
			menuItems=driveMenuItems;
		if(menuItems==null){
			menuItems=new ArrayList();
			if(itemType!=-1){
				menuItems.add(new TreeNode(ActionIds.DELETE, "Delete", DrawableIds.ic_menu_delete));
				menuItems.add(new TreeNode(ActionIds.DOWNLOAD, "Download", DrawableIds.ic_menu_download1));
			}
			if(itemType!=2){
				menuItems.add(new TreeNode(ActionIds.OPEN_IN_PC, "Open in PC", DrawableIds.ic_menu_pc));
				menuItems.add(new TreeNode(ActionIds.RENAME, "Rename", DrawableIds.ic_menu_rename));
			}
			if(itemType!=-1){
				menuItems.add(new TreeNode(ActionIds.PROPERTIES, "Properties", DrawableIds.ic_menu_info_details));
			}
			if(itemType==-1)
				linkMenuItems=menuItems;
			else if(itemType==0)
				fileMenuItems=menuItems;
			else if(itemType==1)
				folderMenuItems=menuItems;
			else if(itemType==2)
				driveMenuItems=menuItems;
		}
		return menuItems;
	}

	/**
	 * Keeps the download path and callback for the transfer that follows, then sends command 2
	 * with the target and urls. Encoding failures are posted to the UI instead of thrown.
	 */
	public void requestFetch(String target,String[] urls,String downloadPath,MessageListener fetchCallback){
		this.downloadPath=downloadPath;
		this.fetchCallback=fetchCallback;
		try{
			sendCommand(2, new CommandSender(this, target, urls));
		}
		catch(Exception e){
			UiHelper.postException(e);
		}
	}

	/**
	 * Returns the index of the first item flagged as selected and clears that flag, so a second
	 * call finds the next flagged item or -1.
	 */
	int findFocusedIndex(){
		int size=fileSystemCache.size();
		for(int i=0;i<size;i++){
			if(((FileItem3)fileSystemCache.get(i)).isSelected()){
				((FileItem3)fileSystemCache.get(i)).setSelected(false);
				return i;
			}
		}
		return -1;
	}

	short thumbnailSize(IconSize size,boolean topBar){
		return topBar ? size.getPixels() : size.getPixels();
	}

	public void onSortChanged(){
	}


	/**
	 * The saved state is kept for the listing reply to restore, then the new path is browsed with
	 * history on.
	 */
	@Override
	protected void onPathChanged(String oldPath, String newPath, ScrollState savedState) {
		pendingState = savedState;
		browse(oldPath, newPath, 0, true);
	}

	/**
	 * Outside server list mode, going back returns to the server list and counts as handled.
	 */
	@Override
	protected boolean onCanGoBack(){
		boolean handled=false;
		if(mode!=ConnectionType.ConnectServer)
		{
			returnToServerList();
			handled=true;
		}
		return handled;
	}

	/**
	 * A pending server from copyStateFrom is opened first and cleared; otherwise a pending search
	 * path is taken and opened. Returns false when neither exists.
	 */
	@Override
	public boolean onGoBack() {
		if(!TextUtils.isEmpty(pendingNavigationPath)){
			openServerByName(pendingNavigationPath,true);
			pendingNavigationPath=null;
			return true;
		}
		String searchPath= takePendingSearchPath();
		if(!TextUtils.isEmpty(searchPath))
		{
			openServerByName(searchPath,true);
			return	true;
		}
		return	false;
	}


	/**
	 * oldExplorer must be a WifiServerExplorer, or the cast throws ClassCastException. If it still
	 * had a live connection, its server name is queued for onGoBack to reopen.
	 */
	@Override
	public void copyStateFrom(ExplorerView oldExplorer) {
		super.copyStateFrom(oldExplorer);
		if(oldExplorer!=null){
			WifiServerExplorer ws=(WifiServerExplorer)oldExplorer;
			if(ws.hasActiveConnection()){
				pendingNavigationPath=ws.serverInfo.name;
			}
		}
	}

	public boolean openLocally(String selectedItem) {
		return false;
	}

	/**
	 * Sends command 7 with the path and returns true before any reply arrives.
	 */
	public boolean requestAttributes(String selectedItemAttrs) {
		sendCommand(7, new TextWriter(this,selectedItemAttrs));
		return true;
	}

	public boolean openWith(String selectedItem, String selectedItemAttrs) {
		return false;
	}

	/**
	 * Search is off while the command panel is open.
	 */
	public boolean isSearchAllowed() {
		return commandBox!=null? false : isSearchEnabled;
	}

	/**
	 * The path of the first visible grid item goes with the items and the command type in command
	 * 5.
	 */
	@Override
	public void deleteItems(FileItem3[] items, byte commandType) {
		String dest=getItemPath(gridView.getFirstVisiblePosition());
		sendCommand(5, new HandshakeWriter(this,items,dest,commandType));
	}

	/**
	 * The EditText has no key listener, so its text can be selected but not typed over.
	 */
	public void showAddServerTutorial(){
		AlertDialog.Builder builder=new AlertDialog.Builder(host);
		EditText et=new EditText(host);
		et.setText("www.pcserver.example/L/7");
		et.setKeyListener(null);
		builder.setMessage("Type the following url in your pc browser").setView(et).setCancelable(true).setNegativeButton("Close", null).show();
	}

	/**
	 * Servers at protocol version 2 or later get the helper's delete dialog; older servers use the
	 * base deletion.
	 */
	@Override
	public void deleteItems(FileItem3[] selectedItems) {
		if(serverInfo.protocolVersion >= 2)
			contextMenuHelper.showDeleteDialog(selectedItems,true);
		else
			super.deleteItems(selectedItems);
	}

	/**
	 * Rename and Open in PC act on the first selected item only.
	 */
	@Override
	protected void onMenuWithItems(TreeNode menuItem, FileItem3[] selectedItems) {
		int actionId=menuItem.id;
		if(actionId==ActionIds.DOWNLOAD) {
			chooseDownloadFolder(ExplorerDialogs.namesOf(selectedItems));
		}
		else if(actionId==ActionIds.DELETE) {
			deleteItems(selectedItems);
		}
		else if(actionId==ActionIds.PROPERTIES) {
			showProperties(selectedItems);
		}
		else if(actionId==ActionIds.RENAME) {
			contextMenuHelper.showRenameDialog(selectedItems[0],getNameLimit(selectedItems[0].getCategory()));
		}
		else if(actionId==ActionIds.OPEN_IN_PC) {
			openInPc(selectedItems[0]);
		}
	}

	/**
	 * Category 0 uses file limits, 1 folder limits and 2 the drive name limit; -1 means no limit.
	 * The path length counts one extra separator when currentPath lacks a trailing one. For
	 * "C:\Docs" (7 characters), a file path limit of 260 and a name limit of 255, it returns
	 * min(260 - 8, 255) = 252. With no path limit the name limit alone is returned; any other
	 * category gives -1.
	 */
	int getNameLimit(int viewDataItem){
		if(viewDataItem==0 || viewDataItem==1){
			int fullPathLength=currentPath.length();
			if(!currentPath.endsWith(getPathSeparator()))
				++fullPathLength;
			if(viewDataItem==0)
			{
				if(serverInfo.maxFilePathLength!=-1){
					int pathLimit=serverInfo.maxFilePathLength - fullPathLength;
					if(serverInfo.maxFileNameLength!=-1){
						pathLimit=Math.min(pathLimit, serverInfo.maxFileNameLength);
					}
					return	pathLimit;
				}
				else if(serverInfo.maxFileNameLength!=-1){
					return	serverInfo.maxFileNameLength;
				}
			}
			else if(viewDataItem==1){
				if(serverInfo.maxFolderPathLength!=-1){
					int pathLimit=serverInfo.maxFolderPathLength- fullPathLength;
					if(serverInfo.maxFolderNameLength!=-1){
						pathLimit=Math.min(pathLimit,serverInfo.maxFolderNameLength);
					}
					return	pathLimit;
				}
				else if(serverInfo.maxFolderNameLength!=-1){
					return	serverInfo.maxFolderNameLength;
				}
			}
		}
		else if(viewDataItem==2){
			return	serverInfo.maxDriveNameLength;
		}
		return	-1;
	}

	public void onResumeExplorer() {
		onGoBack();
	}

	/**
	 * A successful refresh that is not for sorting sends command 8. A sort-triggered refresh
	 * reloads the current position, with refreshRequested set to the result during that call. A
	 * failed refresh that is not for sorting does nothing.
	 */
	protected void onRefreshResult(boolean successful, boolean forSorting, int explorerViewId) {
		if(successful && !forSorting){
			sendCommand(8, new StatusWriter(this));
		}
		else if(forSorting)
		{
			refreshRequested = successful;
			restartLoading(explorerViewId, false);
			refreshRequested = false;
		}
	}

	/**
	 * Items with a description are links: the description is the target path and the state byte is
	 * its type, with 101 meaning the target is gone. Other items use their path joined to
	 * currentPath and their category. Types 1 and 2 open as folders when readable. In picker mode
	 * a readable file is streamed (pickerOutputType 2) or downloaded and opened (1); otherwise it
	 * goes to openFile. An unreadable file is ignored.
	 */
	@Override
	protected void onItemClick(FileItem3 selectedItem) {
		if(selectedItem==null) {
			UiHelper.makeShortToast("Item was empty");
			return;
		}
		String path;
		byte type;
		if(selectedItem.getDescription()!=null){
			path=selectedItem.getDescription();
			type=selectedItem.getState();
			if(type==101)
			{
				UiHelper.makeShortToast("Target path no longer exists");
				return;
			}
		}
		else{
			String childPath = childPath(selectedItem.getPath());
			path=childPath;
			type=selectedItem.getCategory();
		}
		if(type==1	|| type==2)
		{
			if(selectedItem.isReadable())
				onPathOpened(path,0,null);
			else
				UiHelper.makeShortToast(getResources().getString(R.string.unable_to_read_directory));
		}
		else
		{
			if(selectedItem.isReadable())
			{
				if (isDetailMode()) {
					if (pickerOutputType == 2) {
						streamItem(selectedItem);
					} else if (pickerOutputType == 1) {
						downloadAndOpen(selectedItem);
					}
				}
				else{
					openFile(selectedItem);
				}
			}
		}
	}

	/**
	 * Downloads into the default storage root through a one-entry tree rooted at a backslash. A
	 * link item becomes a LabeledItem with size -1, and any other item a SizedEntry with its known
	 * size; the file is opened once the download ends.
	 */
	void downloadAndOpen(FileItem3 selectedItem){
		String samplePath=StorageUtils.getDefaultStorageRoot();
		if(TextUtils.isEmpty(samplePath)){
			UiHelper.makeShortToast("No storage is mounted");
		}
		else{
			downloadPath=samplePath;
			FolderItem dd=new FolderItem("\\");
			dd.addFile(selectedItem.getDescription()!=null?new LabeledItem(selectedItem.getDescription(),-1L,selectedItem.date,dd)
					:new SizedEntry(selectedItem.getPath(),selectedItem.size,selectedItem.date,dd,"\\"));
			startDownload(dd,true);
		}
	}

	/**
	 * fileType 1, 2 and 3 are treated here as image, video and audio. Images go through
	 * imageLoader on SDK 5 and later, and other non-media files are downloaded and opened. Audio
	 * and video are first offered to ActionHandler; if it declines, video goes through videoLoader
	 * and audio is streamed, with a warning for .mkv.
	 */
	void openFile(FileItem3 selectedItem){
		boolean isAudio=selectedItem.fileType==3;
		boolean isVideo=selectedItem.fileType==2;
		boolean isImage=selectedItem.fileType==1;

		if(!isAudio && !isVideo)
		{
			if(isImage && Build.VERSION.SDK_INT>=5)
				loadMedia(imageLoader,selectedItem);
			else
				downloadAndOpen(selectedItem);
		}
		else if(!ActionHandler.instance.tryHandle(selectedItem.getName(), selectedItem.size, ActionHandler.instance.getChunkSize(), getContext()))
		{
			if(isVideo)
				loadMedia(videoLoader,selectedItem);
			else
			{
				if(".mkv".equals(PathUtils.getLowerExtension(selectedItem.getPath())))
					UiHelper.makeShortToast("MKV format is not good for streaming, use MP4 instead.");
				streamItem(selectedItem);
			}
		}
	}

	void streamItem(FileItem3 selectedItem)
	{
		sendCommand(10,new SessionWriter(this,selectedItem));
	}

	/**
	 * Sends command 6 with the item, the destination and the cut flag, and returns true before the
	 * server answers.
	 */
	@Override
	public boolean rename(FileItem3 selectedItem,String destPath, boolean	cut)
	{
		sendCommand(6, new ConnectionWriteAction(this,selectedItem,destPath,cut));
		return true;
	}

	/**
	 * Skipped entirely when the color theme is off. Text colour changes restyle the version label,
	 * and item or text colour changes redraw the server grid.
	 */
	@Override
	public void applyTheme(boolean switchTheme, int colorType)
	{
		if(useColorTheme)
		{
			super.applyTheme(switchTheme, colorType);
			StyleInfo cs=ExplorerUtils.styleInfo;
			if(switchTheme || colorType==StyleEvents.TEXT_COLOR){
				serverVersionText.setTextColor(cs.getRowSecondaryTextColor());
			}
			if(switchTheme || colorType==StyleEvents.ITEM_COLOR || colorType == StyleEvents.TEXT_COLOR){
				serverGrid.invalidateViews();
			}
			if(!switchTheme){
				int accent = StyleEvents.ACTIVE_HEADER_COLOR;
			}
		}
	}

	/**
	 * Returns 0, so allowTarget and onDropTarget reject drags whose owner is another
	 * WifiServerExplorer, since they accept only owners reporting 1.
	 */
	@Override
	public	int		getViewCount() {
		return	0;
	}

	public int getGridScrollIndex() {
		return serverGrid!=null ? serverGrid.getFirstVisiblePosition():0;
	}

	/**
	 * With a connection, the selection bar shows the drive menu (kind 2).
	 */
	@Override
	protected ArrayList buildSelectionMenuItems() {
		return	!hasActiveConnection()?null:getMenuItems(2);
	}

	/**
	 * A backslash; childPath, getNameLimit and goUpFailed use it to join and split PC paths.
	 */
	@Override
	protected String getPathSeparator() {
		return	"\\";
	}

	/**
	 * Command 4 carries no payload beyond its code.
	 */
	void sendRefreshRequest(){
		sendCommand(4, (CommandWriter)null);
	}

	/**
	 * Does nothing outside debug builds; reply 1002 handles the image.
	 */
	void sendScreenshotRequest(){
		if(AppUtils.debugEnabled)
			sendCommand(1002, (CommandWriter)null);
	}

	private ArrayList getMultiServerMenu() {
		ArrayList menuItems= new ArrayList();
		menuItems.add(new TreeNode(ActionIds.DELETE, "Delete", DrawableIds.ic_menu_delete));
		menuItems.add(new TreeNode(ActionIds.RESET, "Reset Settings", DrawableIds.ic_menu_reset_settings));
		return menuItems;
	}

	final	boolean isMultiSelect() {
		return serverGrid==null ? false : serverGrid.isSelectionMode();
	}

	private	ArrayList getSingleServerMenu() {
		ArrayList menuItems= new ArrayList();
		menuItems.add(new TreeNode(ActionIds.DELETE, "Delete", DrawableIds
				.ic_menu_delete));
		menuItems.add(new TreeNode(ActionIds.EDIT, "Edit", DrawableIds
				.ic_menu_edit));
		menuItems.add(new TreeNode(ActionIds.SHORTCUT, "Homescreen Shortcut", DrawableIds
				.ic_menu_shortcut));
		menuItems.add(new TreeNode(ActionIds.RESET, "Reset Settings", DrawableIds.ic_menu_reset_settings));
		return menuItems;
	}

	@Override
	protected String getPrefsSuffix() {
		return "WE";
	}

	/**
	 * Uses the current grid item's category: 1 gets the folder menu, 0 the file menu and anything
	 * else the link menu. No connection or no item gives no menu.
	 */
	@Override
	protected ArrayList buildMenuBarItems() {
		ArrayList menuItems;
		if(!hasActiveConnection())
			menuItems=null;
		else{
			FileItem3 selectedItem = (FileItem3)gridView.getCurrentItem();

			if(selectedItem==null)
				menuItems=null;
			else if(selectedItem.getCategory()==1)
				menuItems=getMenuItems(1);
			else if(selectedItem.getCategory()==0)
				menuItems=getMenuItems(0);
			else
				menuItems=getMenuItems(-1);
		}
		return	menuItems;
	}

	/**
	 * A pathLength of 1 is passed as a boolean flag, together with the server's thumbnail mode,
	 * session id and name.
	 */
	@Override
	protected ThumbnailLoadTask createThumbnailTask(int pathLength) {
		return new WifiThumbnailLoadTask(host,this,fileSystemCache,iconSize, serverInfo.thumbnailMode,currentServer, 2,wifiThumbnailCancelButton,pathLength==1,serverInfo.sessionId,serverInfo.name);
	}

	/**
	 * The "Explorer" header is added only when debug items come before it. Path-specific items
	 * need a non-empty path, and Upload is left out in picker mode; read-only explorers skip the
	 * shared items.
	 */
	@Override
	protected ArrayList buildMoreMenuItems() {
		ArrayList menuItems=new ArrayList();
		if(AppUtils.debugEnabled){
			menuItems.add(new TreeNode(screenshotMenuId, "Screenshot", -1));
			menuItems.add(new TreeNode(testMenuId, "Test", -1));
		}
		if(!showingServers) {
			if (menuItems.size() > 0)
				menuItems.add(new LeafNode("Explorer"));
			if (!hasNoPath()) {
				menuItems.add(MenuItems.newFileItem);
				if (!isDetailMode())
					menuItems.add(MenuItems.uploadItem);
				menuItems.add(MenuItems.permissionsItem);
			}
			menuItems.add(MenuItems.executeItem);
			menuItems.add(MenuItems.sortItem);
			menuItems.add(MenuItems.createViewItem(viewType));
		}
		if(!isReadOnly) {
			MenuItems.addMenuItems(menuItems, useColorTheme);
		}
		return menuItems;
	}


	public boolean isGridHasSelection() {
		return serverGrid==null ? false : serverGrid.hasSingleSelection();
	}

	/**
	 * Nothing past the base setup runs in edit mode. The order matters: the layout is inflated
	 * before findViews looks up views, buildServerGrid needs serverGrid and emptyServerScroll,
	 * applyTheme can touch serverVersionText, and isLoaded is set last, after the icon caches and
	 * media loaders exist.
	 */
	@Override
	public void initialize(LifecycleActivity act, int indd, boolean horizontal, boolean forTranslator, String pathToBrowse) {
		super.initialize(act, indd, horizontal, forTranslator, pathToBrowse);
		if(!isInEditMode()){
			if(isDetailMode()){
				Bundle extras = host.getIntent().getExtras();
				if(extras!=null){
					pickerOutputType = extras.getInt("PCPickerOutputType", 1);
					pickerIncludeDrives = extras.getBoolean("PCPickerIncludeD", false);
				}
			}
			String browsePath = StorageUtils.getDefaultStorageRoot();
			Logger.logInfo("Browsing Path : " + browsePath);
			lastDownloadPath = preferences.getString("LastSelectedPhonePathForDownload", browsePath);
			lastUploadPath = preferences.getString("LastSelectedPhonePathForUpload", browsePath);
			connection = new RequestPacket(2);
			((LayoutInflater) act.getSystemService("layout_inflater"))
					.inflate(LayoutIds.exp_wifi_explorer, this, true);
			findViews();
			buildServerGrid();
			setViewDefault();
			computeIconSizes();
			setTextSizeDefault();
			setSortDefault();
			setViewType(ViewMode.fromId(preferences.getInt("LastView", viewType.getId())));
			setIconSizes(IconSize.fromPixels((short) preferences.getInt("LastTopBarIconSize", topBarIconSize.getPixels())),
					IconSize.fromPixels((short) preferences.getInt("LastIconSize", iconSize.getPixels())),
					SizeClass.fromCode((byte) preferences.getInt("LastTextSize", textSize.getCode())));
			setSortMode(preferences.getInt("LastSort", sortType));
			applyTheme(true, -1);
			setMode(mode);
			folderIcon = new DrawableCache(getResources());
			fileIcon = new DrawableCache(getResources());
			imageLoader = new FileUrlList(new ServerResultListener(this));
			videoLoader = new FileUrlList(new OpenCallback(this));
			isLoaded = true;
		}
	}





	/**
	 * The result handler for request code 15000 is registered before the file is opened. If
	 * Intents.openFile returns null, the handler is unregistered and the cached file and its time
	 * are reset to null and -1.
	 */
	protected void cacheUrlFile(String animatePlayPath){
		host.callbacks.registerActivityResult(15000, new ResultFileCleanup(this));
		File file= Intents.openFile(15000, animatePlayPath,host);
		if(file!=null){
			cachedFile=file;
			currentURLFileModified=file.lastModified();
		}
		else{
			host.callbacks.unregisterActivityResult(15000);
			currentURLFileModified =-1L;
			cachedFile=null;
		}
	}

	/**
	 * Sends command 1 with the item's full path on the PC.
	 */
	void openInPc(FileItem3 selectedItem){
		String path=childPath(selectedItem.getPath());
		sendStringCommand(1,path);
	}

	/**
	 * Without either permission only a toast is shown, and nothing happens if a panel is already
	 * open. Each disallowed section is disabled and labelled NOT ALLOWED, and allowed sections get
	 * their listeners. The panel is inserted at progressModal's index, so the modal is drawn later
	 * and stays above it.
	 */
	private	void showCommandBox(boolean hasPredefinedPermission,boolean hasCustomPermission,ArrayList commandNames){
		if(!hasPredefinedPermission && !hasCustomPermission){
			UiHelper.makeShortToast("No command info received");
		}
		else
		if(commandBox==null)
		{
			int	copyPasteIndex=indexOfChild(progressModal);
			Context currentContext = getContext();
			View commandDialog= LayoutInflater.from(currentContext).inflate(LayoutIds.exp_server_command_box, null);

			ViewGroup predefinedGroup=(ViewGroup)commandDialog.findViewById(ViewIds.server_commands_predefined_ll);
			ViewGroup customCommandGroup=(ViewGroup)commandDialog.findViewById(ViewIds.server_commands_custom_ll);
			TextView predefinedLabel=(TextView)commandDialog.findViewById(ViewIds.server_commands_predefined_tv);
			TextView customCommandLabel=(TextView)commandDialog.findViewById(ViewIds.server_commands_custom_tv);
			ScrollView commandSV= (ScrollView)commandDialog.findViewById(ViewIds.server_commands_sv);
			if(!hasCustomPermission)
			{
				UiHelper.setChildrenEnabled(customCommandGroup,false);
				customCommandLabel.setText(customCommandLabel.getText()+" - NOT ALLOWED, Check permissions in WiFi LAN Server");
			}
			else {
				customCommandLabel.setText(customCommandLabel.getText() + " - ALLOWED");
				EditText commandET = (EditText) commandDialog.findViewById(ViewIds.server_commands_custom_et);
				if (Build.VERSION.SDK_INT >= 5) {
					commandET.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				}
				commandDialog.findViewById(ViewIds.server_commands_custom_execute_b).setOnClickListener(new CommandClickListener(this, commandET));
			}
			if(!hasPredefinedPermission)
			{
				UiHelper.setChildrenEnabled(predefinedGroup, false);
				predefinedLabel.setText(predefinedLabel.getText() + " - NOT ALLOWED, Check permissions in WiFi LAN Server");
			}
			else
			{
				predefinedLabel.setText(predefinedLabel.getText()+" - ALLOWED");
				ListView commandLV=(ListView)commandDialog.findViewById(ViewIds.server_commands_predefined_lv);
				commandLV.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				commandLV.setOnItemClickListener(new ListItemClickListener(this,commandLV));
				commandLV.setOnItemLongClickListener(new CommandLongClickListener(this,commandNames,commandLV));
				commandLV.setOnTouchListener(new ScrollTouchListener(this,commandSV));
				CommandAdapter adapter=new CommandAdapter(this,commandLV,commandNames,LayoutIds.bc_simple_list_item_2_lines, ViewIds.bc_simple_list_item_2_lines_text1, ViewIds.bc_simple_list_item_2_lines_text2);
				commandLV.setAdapter(adapter);
				commandDialog.findViewById(ViewIds.server_commands_custom_predefined_b).setOnClickListener(new RunCommandClickListener(this, commandLV, currentContext));
			}
			addView(commandDialog, copyPasteIndex);
			commandBox=commandDialog;
		}
	}

	/**
	 * Each reply starts with an int code, and each branch reads fields in the exact order the
	 * server writes them, with optional fields gated by serverInfo.protocolVersion. Reading one
	 * field too many or too few misaligns every later read. A null reply is ignored. Exceptions
	 * are reported and dropped, and the finally closes the reader and clears permissionPending.
	 */
	void onResponse(byte[] bytes){
		if(bytes==null)
			return;
		ByteStreamReader reader=null;
		try{
			reader = new ByteStreamReader(bytes);
			int responseCode = reader.readInt();
			Resources resources=getResources();
			int dpi= resources.getDisplayMetrics().densityDpi;
			if(responseCode==1 || responseCode==0)
			{
				refreshing=false;
				// code 0 lists drives, code 1 lists files and folders
				boolean isDriveList = responseCode==0;
				// Caches are emptied before reading, so the reply replaces the old listing instead
				// of adding to it.
				fileSystemCache.clear();
				folderItems.clear();
				fileItems.clear();
				imageLoader.clear();
				videoLoader.clear();
				// Keeps one icon per lower-case extension, taken from the first file that carried
				// one; later files with that extension and no bitmap reuse it. .lnk icons are not
				// shared.
				HashMap	extensionFileIcon=new HashMap();
				boolean hasItemFocus=false;
				while(true){
					// Kind 2 ends the entries and starts the trailer; kind 1 marks the entry to
					// focus; other kinds are plain entries.
					byte entryKind = reader.readByte();
					if(entryKind==2){
						currentPath = reader.readString();
						preferences.edit().putString(getLastPathKey(), currentPath).commit();
						// An int of 9 means a drive list for the top bar follows.
						if(reader.readInt()==9)
							readDrives(reader);
						if(serverInfo.protocolVersion < 6)
							serverInfo.thumbnailMode = reader.readInt();
						int status = reader.readInt();
						boolean folderCreated = reader.readBoolean();
						// Older protocols lack the message, the narrow flag and the counts, so the
						// defaults stand: an empty message, narrow state taken from emptiness, and
						// totalItems -1.
						String message = serverInfo.protocolVersion >= 2 ? reader.readString() : "";
						boolean emptyStateKnown;
						if(serverInfo.protocolVersion >= 4){
							isNarrow = reader.readBoolean();
							emptyStateKnown = true;
						}
						else
							emptyStateKnown = false;
						int totalItems = -1;
						if(serverInfo.protocolVersion >= 6){
							scrollPosition = reader.readInt();
							totalItems = reader.readInt();
						}
						if(!TextUtils.isEmpty(message))
							UiHelper.makeShortToast(message);
						// ignoredCount is the number of entries the server reported but the cache
						// lacks, such as filtered files: 120 reported and 100 kept give 20.
						sortItems();
						if(totalItems!=-1)
							fileSystemCache.ignoredCount = totalItems - fileSystemCache.size();
						updatePathHeader();
						if(!emptyStateKnown)
							isNarrow = fileSystemCache.isEmpty();
						focusName = "";
						if(status==0)
							onFolderEmpty(currentPath);
						reloadCurrent();
						Logger.logInfo("Has Item Focus " + hasItemFocus);
						// The state from onPathChanged is tried first. If it does not apply, the
						// state captured by browse is restored and the entry flagged as focused,
						// if any, is selected. Both states are cleared afterwards.
						if(!restoreScroll(pendingState)){
							restoreScroll(pendingScrollState);
							pendingState = null;
							if(hasItemFocus){
								int focusIndex = findFocusedIndex();
								Logger.logInfo("Focusing " + focusIndex);
								if(focusIndex!=-1)
									gridView.setSelection(focusIndex);
							}
						}
						if(folderCreated)
							showCreatedMessage(createdFolderName);
						createdFolderName = null;
						pendingScrollState = null;
						pendingState = null;
						onPathLoaded(currentPath);
						onListingComplete(status);
						updateMenus();
						break;
					}
					// Every entry starts with its name; nameKey is the lower-case form used for
					// path lookups.
					String name = reader.readString();
					String nameKey = TextUtils2.toLowerUs(name);
					String sizeText = "";
					Drawable icon = null;
					boolean focused = entryKind==1;
					if(focused)
						hasItemFocus = true;
					if(!isDriveList){
						byte itemType = reader.readByte();
						// From protocol 2 the date comes in ticks, before that in seconds, so
						// 1,000 seconds become 1,000,000 ms.
						Date modified = serverInfo.protocolVersion >= 2 ? TimeUtils.fromTicks(reader.readLong())
								: new Date(reader.readLong() * 1000L);
						String targetPath = null;
						boolean flag = false;
						byte targetType = 100;
						String extension;
						long size;
						String displayName;
						ArrayList targetList;
						boolean include;
						// Every field of a filtered-out file is still read to keep the stream
						// aligned; only included files count in fileCount and join fileItems.
						if(itemType==0){
							extension = PathUtils.getExtension(name);
							String lowerExtension = PathUtils.getExtension(nameKey);
							include = matchesFilter(lowerExtension);
							boolean isShortcut = lowerExtension.equals(".lnk");
							size = reader.readLong();
							sizeText = BitmapLoader.formatSize(size);
							if(reader.readBoolean()){
								icon = BitmapUtils.createDrawableOrNull(resources, reader.readBitmap());
								if(!isShortcut)
									extensionFileIcon.put(lowerExtension, icon);
							}
							if(icon==null)
								icon = (Drawable) extensionFileIcon.get(lowerExtension);
							if(icon==null)
								icon = fileIcon.getDrawable();
							// A type of 100 means no target path follows; any other value is
							// followed by the path string.
							targetType = reader.readByte();
							if(targetType!=100)
								targetPath = reader.readString();
							if(serverInfo.protocolVersion >= 2)
								flag = reader.readBoolean();
							// With the setting on, "Notes.lnk" shows as "Notes", while its path
							// keeps the full name.
							displayName = isShortcut && AppSettings.hideShortcutExtension
									? name.substring(0, name.length() - lowerExtension.length()) : name;
							if(include)
								fileSystemCache.fileCount++;
							targetList = fileItems;
						}
						else{
							// Folders are always included, and their lower-case names join the
							// cache's path set, which getNewName checks.
							extension = "";
							size = 0L;
							include = true;
							icon = BitmapUtils.createDrawableOrNull(resources, reader.readBitmap());
							if(icon==null)
								icon = folderIcon.getDrawable();
							if(serverInfo.protocolVersion >= 2)
								flag = reader.readBoolean();
							fileSystemCache.addPath(nameKey);
							targetList = folderItems;
							displayName = name;
						}
						if(include){
							targetList.add(new FileItem3(displayName, name, sizeText, icon, true, itemType,
									true, targetPath, targetType, modified, size, extension, focused, flag));
						}
					}
					else{
						// Drives carry a second flag from protocol 8 and two bitmaps, the second
						// read at the display density.
						boolean flag = false;
						String driveName = reader.readString();
						boolean driveFlag = reader.readBoolean();
						long freeSpace = reader.readLong();
						long totalSpace = reader.readLong();
						boolean driveFlag2 = reader.readBoolean();
						if(serverInfo.protocolVersion >= 8)
							flag = reader.readBoolean();
						Date modified = TimeUtils.fromTicks(reader.readLong());
						BitmapDrawable smallIcon = BitmapUtils.createDrawableOrNull(resources, reader.readBitmap());
						BitmapDrawable largeIcon = BitmapUtils.createDrawableOrNull(resources, reader.readBitmap(dpi));
						long usedSpace = 0L;
						String spaceText;
						// A total of 0 or less leaves the space text empty and the used space 0;
						// 20 GB free of 100 GB gives 80 GB used.
						if(totalSpace>0L){
							spaceText = String.format(Locale.US, "%s free of %s",
									BitmapLoader.formatSize(freeSpace), BitmapLoader.formatSize(totalSpace));
							usedSpace = totalSpace - freeSpace;
						}
						else
							spaceText = "";
						// Before protocol 6 a trailing "(X:)" is stripped from the drive name.
						if(serverInfo.protocolVersion < 6)
							driveName = stripDriveLetter(driveName);
						fileSystemCache.add(new ExtendedEntry(driveName, name, freeSpace, totalSpace, driveFlag2, flag, spaceText,
								smallIcon, true, largeIcon, (byte) 2, driveFlag, modified, usedSpace, focused));
						fileSystemCache.itemCount++;
					}
				}
			}
			else if(responseCode==2){
				// Code 2 carries a message; while a refresh is in progress, a RefreshRunnable is
				// posted to run after 500 ms.
				UiHelper.makeShortToast(reader.readString());
				if(refreshing)
					AppUtils.mainHandler.postDelayed(new RefreshRunnable(this), 500L);
			}
			else if(responseCode==12){
				// In picker mode after a resume, the URL is returned to the caller. Otherwise it
				// becomes the base URI of the loader waiting for it, which then opens its root
				// file. The meta URL exists from protocol 6.
				String url = reader.readString(), metaUrl = null;
				if(serverInfo.protocolVersion >= 6) {
					metaUrl = reader.readString();
				}
				if(isDetailMode() && resumedFromPicker){
					returnSelection(url, metaUrl);
				}
				else if(pendingLoader!=null){
					pendingLoader.baseUri = url;
					pendingLoader.metaFormatUrl = metaUrl;
					pendingLoader.openFile(pendingLoader.rootName);
				}
				else{
					CrashReporter.reportError("Last http requested was empty");
				}
			}
			else if(responseCode==3){
				// Builds the folder tree for a download; paths maps lower-case folder paths to
				// their nodes, so lookups ignore case.
				FolderItem root=new FolderItem("\\");
				HashMap	paths=new HashMap();
				// From protocol 7, records repeat while a true boolean leads them: a folder path,
				// its parent path (empty for the root), a date, then the folder's files. A parent
				// must arrive before its children, since it is looked up by its path. An empty
				// folder path adds the files to the root.
				if(serverInfo.protocolVersion >= 7){
					while(reader.readBoolean()){
						String folderPath=reader.readString();
						String parentPath=reader.readString();
						Date modified=TimeUtils.fromTicks(reader.readLong());
						FolderItem folder;
						if(!TextUtils.isEmpty(folderPath)){
							FolderItem parentFolder;
							if(!TextUtils.isEmpty(parentPath)){
								parentFolder=(FolderItem)paths.get(TextUtils2.toLowerUs(parentPath));
							}
							else{
								parentFolder=root;
							}
							folder=new FolderItem(WindowsPathUtils.windowsFileName(folderPath),modified,parentFolder,"\\");
							parentFolder.addFolder(folder);
							paths.put(TextUtils2.toLowerUs(folderPath), folder);
						}
						else
						{
							folder=root;
						}
						int fileCount=reader.readInt();
						for(int i=0;i<fileCount;i++){
							String fileName=reader.readString();
							Date fileModified=TimeUtils.fromTicks(reader.readLong());
							long fileSize=reader.readLong();
							folder.addFile(new SizedEntry(fileName, fileSize, fileModified, folder, "\\"));
						}
					}
				}
				else {
					// Older replies send a flat list of full file paths. The total size is kept
					// only before protocol 2, where entries carry no date and a size of -1.
					long totalSize = reader.readLong();
					int totalItemsCount = reader.readInt();
					if (serverInfo.protocolVersion < 2) {
						root.totalSize = totalSize;
					}

					for (int nIndex = 0; nIndex < totalItemsCount; nIndex++) {
						String fullPath = reader.readString();
						Date modified;
						long fileSize;
						if (serverInfo.protocolVersion >= 2) {
							modified = TimeUtils.fromTicks(reader.readLong());
							fileSize = reader.readLong();
						}
						else {
							modified = null;
							fileSize = -1L;
						}
						// A path without a backslash is a file in the root.
						if (!fullPath.contains("\\")) {
							root.addFile(new SizedEntry(fullPath, fileSize, modified, root, "\\"));
							continue;
						}
						// When the parent folder is not known yet, each prefix of its path is
						// walked and created as needed. For "A\B\c.txt" the parent "A\B" gives the
						// prefixes "A" and then "A\B"; both are created, "B" under "A", and c.txt
						// goes into "B".
						String dirPath = WindowsPathUtils.windowsParentDirectory(fullPath);
						FolderItem parent = (FolderItem) paths.get(TextUtils2.toLowerUs(dirPath));
						if (parent == null) {
							int startIndex = 0;
							parent = root;
							while (true) {
								// each step takes the whole prefix up to the next separator
								int index = dirPath.indexOf("\\", startIndex);
								String subPath;
								if (index == -1) {
									subPath = dirPath.substring(0);
								} else {
									subPath = dirPath.substring(0, index);
								}
								String subKey = TextUtils2.toLowerUs(subPath);
								FolderItem child = (FolderItem) paths.get(subKey);
								if (child == null) {
									FolderItem created = new FolderItem(WindowsPathUtils.windowsFileName(subPath), null,
											parent, "\\");
									paths.put(subKey, created);
									parent.addFolder(created);
									parent = created;
								} else {
									parent = child;
								}
								if (index >= 0) {
									startIndex = index + 1;
								}
								else {
									break;
								}
							}
							// Reached only if the walk created nothing below the root, which is
							// reported.
							if (parent == root)
								CrashReporter.reportError("WTH, how ?? Path : " + fullPath + ", Vdi : " + root);
						}
						String fileName = WindowsPathUtils.windowsFileName(fullPath);
						parent.addFile(new SizedEntry(fileName, fileSize, modified, parent, "\\"));
					}
				}
				// The reader is closed and set to null so the finally has nothing to close; the
				// tree is handed to ReloadRunnable2 after one second.
				reader.close();
				AppUtils.mainHandler.postDelayed(new ReloadRunnable2(this,root),1000L);
				reader=null;
			}
			else if(responseCode==4){
				// Code 4 sets the thumbnail of the item at thumbnailPosition and redraws that
				// item.
				Bitmap bitmap = reader.readBitmap();
				FileItem3 item = (FileItem3) fileSystemCache.get(thumbnailPosition);
				if(item!=null){
					item.setIconFromBitmap(resources, bitmap, thumbnailSize(iconSize, false));
					gridView.updateItem(item);
				}
			}
			else if(responseCode==9){
				readDrives(reader);
			}
			else if(responseCode==7){
				// Code 7 is a rename result for pendingItem: files get a new path and display
				// name, folders get both set to the new name, and drives get only the name. If the
				// old or new name is an image or a video, that loader is cleared, since its file
				// list was built from old names; renaming "a.jpg" to "a.txt" clears imageLoader.
				String newName = reader.readString();
				boolean isThumbnail = reader.readBoolean();
				Bitmap bitmap = reader.readBitmap();
				if(pendingItem!=null){
					if(pendingItem.getCategory()==0){
						String extension = PathUtils.getLowerExtension(newName);
						boolean newIsImage = BitmapLoader.isImage(extension);
						boolean oldIsImage = BitmapLoader.isImage(pendingItem.getName());
						boolean newIsVideo = BitmapLoader.isVideo(extension);
						boolean oldIsVideo = BitmapLoader.isVideo(pendingItem.getName());
						boolean isShortcut = extension.equals(".lnk");
						if(newIsImage || oldIsImage)
							imageLoader.clear();
						if(newIsVideo || oldIsVideo)
							videoLoader.clear();
						String displayName = isShortcut && AppSettings.hideShortcutExtension
								? newName.substring(0, newName.length() - extension.length()) : newName;
						pendingItem.setPath(newName);
						pendingItem.setName(displayName);
					}
					else if(pendingItem.getCategory()==1){
						pendingItem.setPath(newName);
						pendingItem.setName(newName);
					}
					else if(pendingItem.getCategory()==2){
						String displayName = serverInfo.protocolVersion < 6 ? stripDriveLetter(newName) : newName;
						pendingItem.setName(displayName);
					}
					if(bitmap!=null){
						if(isThumbnail)
							pendingItem.setIconFromBitmap(resources, bitmap, thumbnailSize(iconSize, false));
						else
							pendingItem.setIcon(BitmapUtils.createDrawableOrNull(resources, bitmap), true);
					}
					pendingItem = null;
					gridView.invalidateViews();
				}
				else{
					// Without a pending item, the folder is reloaded instead.
					reloadWithState(true, false);
				}
			}
			else if(responseCode==5){
				// From protocol 2, label and allowed pairs repeat while a true boolean leads them,
				// each becoming one "label : Allowed" line; older replies are parsed by
				// FolderPermissions.
				String text;
				if(serverInfo.protocolVersion >= 2){
					StringBuilder builder = new StringBuilder();
					while(reader.readBoolean()){
						String label = reader.readString();
						boolean allowed = reader.readBoolean();
						builder.append(label + " : ");
						builder.append(allowed ? "Allowed" : "Not allowed");
						builder.append("\n");
					}
					text = builder.toString();
				}
				else{
					text = new FolderPermissions(reader).toString();
				}
				UiHelper.showOkDialog("Permissions", text, host, null);
			}
			else if(responseCode == 10){
				// Code 10 carries the play path and the file name, plus an HTTP URL from protocol
				// 6. Picker mode returns them to the caller; otherwise the link opens with a MIME
				// type taken from the file name.
				String animatePlayPath = reader.readString();
				String fileName = reader.readString();
				String httpUrlForSession = null;
				if(serverInfo.protocolVersion >= 6) {
					httpUrlForSession = reader.readString();
				}
				if(isDetailMode()){
					returnUrl(animatePlayPath,httpUrlForSession);
				}
				else{
					Intents.openLink(animatePlayPath, BitmapLoader.getMimeType(fileName), (Context) host);
				}
			}
			else if(responseCode == 13)
			{
				// Bit 1 allows predefined commands and bit 2 custom ones, so 3 allows both and 0
				// neither. Each predefined command is three strings and a boolean.
				int permissionFlag=reader.readInt();
				if(permissionFlag==0)
					UiHelper.makeLongToast("Not allowed, check Permissions");
				else
				{
					boolean hasPredefinedPermission =(permissionFlag & 1)==1;
					boolean hasCustomPermission =(permissionFlag & 2)==2;
					ArrayList commandNames = new ArrayList();
					if(hasPredefinedPermission)
					{
						int numberOfCommands=reader.readInt();
						for(int i=0;i<numberOfCommands;++i){
							commandNames.add(new CommandItem(reader.readString(), reader.readString(), reader.readString(),
									reader.readBoolean()));
						}
					}
					showCommandBox(hasPredefinedPermission, hasCustomPermission, commandNames);
				}
			}
			else if(responseCode == 15)
			{
				// Code 15 asks for access to the given path; Continue passes the path to
				// StartUploadClickListener.
				if(permissionPending){
					UiHelper.makeShortToast("Permission can not be set");
				}
				else{
					String pathToClear=reader.readString();
					String toolbarMessage ="Currently, you do not have permission to access this folder.";
					String message ="Click Continue to permanently get access to this folder.";
					UiHelper.buildConfirmDialog(toolbarMessage + "\n\n" + message, "", true, "Continue", new StartUploadClickListener(this,pathToClear), "Cancel", null, null, null, false, null, host, true);
				}
			}
			else if(responseCode == 1002)
			{
				// Debug builds save the image under the cache folder as test/test.jpg and open it
				// through cacheUrlFile.
				Bitmap bitmap = reader.readBitmap();
				if(bitmap==null){
					UiHelper.makeShortToast("No image");
				}
				else if(AppUtils.debugEnabled){
					File shot = new File(host.getCacheDir(), "test/test.jpg");
					BitmapUtils.saveBitmap(bitmap, shot.getPath());
					cacheUrlFile(shot.getPath());
				}
			}
			else if(responseCode == 11)
			{
				// Dates arrive as strings parsed with this pattern. A details type of 0 carries
				// nothing more. Types 1, 2 and 3 show the dialog, and 2 and 3 take the first two
				// ints as the dimensions instead of the later pair. Any other non-zero type reads
				// every field but shows nothing.
				SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
				byte detailsType=reader.readByte();
				if(detailsType!=0) {
					String filePath = reader.readString();
					int firstValue = reader.readInt();
					int secondValue = reader.readInt();
					long sizeInBytes = reader.readLong();
					boolean isDirectory = reader.readBoolean();
					Date created = format.parse(reader.readString());
					Date modified = format.parse(reader.readString());
					Date accessed = format.parse(reader.readString());
					boolean isHidden = reader.readBoolean();
					boolean isReadOnly = reader.readBoolean();
					Dimensions imageData=new Dimensions(reader.readInt(),reader.readInt());
					String typeName;
					BitmapDrawable typeIcon;
					if(reader.readBoolean())
					{
						typeName=reader.readString();
						typeIcon = BitmapUtils.createDrawableOrNull(getResources(), reader.readBitmap());
					}
					else{
						typeName="";
						typeIcon=null;
					}
					String streamUrl;
					byte streamType;
					if(serverInfo.protocolVersion >= 8) {
						streamType = reader.readByte();
						streamUrl = reader.readString();
					}
					else{
						streamUrl = null;
						streamType = 100;
					}
					SizeFilterItem details = null;
					if(detailsType==1) {
						details = new SizeFilterItem();
					}
					else if(detailsType==2 || detailsType==3){
						details = new SizeFilterItem();
						imageData = new Dimensions(firstValue, secondValue);
					}
					if(details!=null){
						// Hidden and read-only are stored in the checked and selected fields, and
						// the creation and access dates in startDate and endDate.
						details.path = filePath;
						details.startDate = created;
						details.modified = modified;
						details.endDate = accessed;
						details.kind = (byte) (isDirectory ? 1 : 0);
						details.size = sizeInBytes;
						details.checked = isHidden;
						details.selected = isReadOnly;
						details.label = typeName;
						details.icon = typeIcon;
						details.type = imageData;
						// The list item's icon is reused only when the properties were asked for
						// one item.
						Drawable itemIcon = pendingPropertyItems != null && pendingPropertyItems.length == 1 ? pendingPropertyItems[0].getIcon() : null;
						PropertiesDialog fileStatsView = new PropertiesDialog(getContext());
						fileStatsView.setCloseListener(new DialogCloseListener(this));
						fileStatsView.bind(details, itemIcon, new ReloadClickListener(this),
								new ResultClickListener(this, streamUrl, fileStatsView, streamType));
						fileStatsView.show();
					}
				}
			}
			else if(responseCode == 16)
			{
				// Code 16 shows any message first, then a login dialog prefilled from the two
				// strings; cancelling it goes to ServerDialogCancelListener.
				String first = reader.readString();
				String second = reader.readString();
				String message = reader.readString();
				boolean flag = reader.readBoolean();
				if(!TextUtils.isEmpty(message)){
					UiHelper.makeShortToast(message);
				}
				LoginDialog promptDialog = new LoginDialog(host, first, second, flag);
				promptDialog.setListener(new TransferListener(this, promptDialog, first));
				promptDialog.setOnCancelListener(new ServerDialogCancelListener(this));
				promptDialog.show();
			}
		}
		catch(Exception e){
			CrashReporter.reportThrowable(e);
		}
		finally {
			Intents.closeQuietly(reader);
			permissionPending=false;
		}
	}

	/**
	 * The pattern needs a trailing "(X:)" with an upper-case letter. The last five characters,
	 * space included, are cut, so "Local Disk (D:)" becomes "Local Disk".
	 */
	private String	stripDriveLetter(String fileName){
		boolean isDriveName=fileName.matches(".*([\\(])[A-Z]:([\\)])$");
		if(isDriveName)
		{
			//"Data (C:)"
			fileName=fileName.substring(0, fileName.length()-5);
		}
		return fileName;
	}

	@Override
	protected void showCreatedMessage(String name) {
		if(AppSettings.isOpenFolderOnCreateWifi())
			super.showCreatedMessage(name);
		else
			UiHelper.makeShortToast("'"+name+"' created");
	}

	protected void executeCommand(CommandItem command){
		sendCommand(14, new NamedWriteAction(this, command));
	}

	protected void executeCustomCommand(String commandName){
		sendCommand(15, new TextWriter(this,commandName));
	}

	/**
	 * Returns true only when the panel was still attached and got removed, which lets handleBack
	 * consume the back press.
	 */
	boolean closeCommandBox() {
		if(commandBox!=null)
		{
			int	indexOfCopyBox=indexOfChild(commandBox);
			if(indexOfCopyBox>=0)
			{
				removeViewAt(indexOfCopyBox);
				commandBox=null;
				return	true;
			}
		}
		return	false;
	}

	/**
	 * Closes the connection and drops history and the pending rename and permission state, but
	 * leaves the listing in place.
	 */
	void disconnect(){
		if(connection!=null)
			connection.close();
		clearHistory();
		pendingItem=null;
		permissionPending=false;
	}

	/**
	 * An item count of -1 leaves the top bar as it is. Otherwise its drive actions are rebuilt,
	 * one per name and icon, with an empty name labelled "Computer".
	 */
	void readDrives(FullyReadInputStream reader) throws IOException {
		int encodedItemCount=reader.readInt();
		if(encodedItemCount!=-1){
			setMultiselectButtons(7);
			clearTopBarViews(2);
			Resources resources = getResources();
			for(int i=0;i<encodedItemCount;++i){
				String name = reader.readString();
				BitmapDrawable icon = BitmapUtils.createDrawableOrNull(resources, reader.readBitmap());
				addTopBarAction(name, isEmptyString(name) ? "Computer" : name, icon, 2);
			}
		}
	}

	/**
	 * Leaving the explorer moves the switcher forward and leaving the server list moves it back;
	 * only a real change flips pages and rebuilds menus and buttons. The path header is updated
	 * either way.
	 */
	void setMode(ConnectionType newMode) {
		if(mode!=newMode){
			if(mode==ConnectionType.Explorer){
				viewSwitcher.showNext();
				showingServers=true;
			}
			else if(mode==ConnectionType.ConnectServer){
				viewSwitcher.showPrevious();
				showingServers=false;
				switchToExplorer=false;
			}
			mode=newMode;
			updateMenus();
			setMultiselectButtons(7);
		}
		updatePathHeader();
	}

	/**
	 * The version name and code fall back to "" and 0 when package info is missing; the custom
	 * button is handled by ActionClickListener.
	 */
	@Override
	public void showAboutDialog() {
		PackageInfo pi=AppUtils.getPackageInfo2();
		String version="";
		int buildNumber=0;
		if(pi!=null){
			version=pi.versionName;
			buildNumber=pi.versionCode;
		}
		AboutDialog ad=new AboutDialog(host,BitmapUtils.getDrawable(getResources(),DrawableIds.wifi_pc_explorer_logo_128_128),host.getString(R.string.bc_wifi_app_name), AppUtils.appendCount(version, buildNumber),"2012-15");
		ad.addLibrary("ZXing (\"Zebra Crossing\")","QR decoding","http://code.google.com/p/zxing/");
		ad.setCustomButton("Server Application Link",new ActionClickListener(this));
		ad.show();
	}

	/**
	 * From API 23, when camera permission is not granted (checkSelfPermission returns 0 only when
	 * granted), CameraPermissionCallback is registered and the permission requested. Otherwise the
	 * scanner starts in QR mode, and its result, request code 205, goes to ScanResultHandler.
	 */
	void startQrScan()
	{
		if(Build.VERSION.SDK_INT>=23
				&& android.support.v4.content.ContextCompat.checkSelfPermission(host, "android.permission.CAMERA") != 0) {
			host.callbacks.registerPermissionCallback(354345345, new CameraPermissionCallback(this));
			ActivityCompat.requestPermissions(host, new String[]{"android.permission.CAMERA"}, 354345345);
		}
		else {
			Intent scan = new Intent(getContext(), CaptureActivity.class);
			scan.setAction("com.google.zxing.client.android.SCAN");
			scan.putExtra("SCAN_MODE", "QR_CODE_MODE");
			host.callbacks.registerActivityResult(205, new ScanResultHandler(this));
			host.startActivityForResult(scan, 205);
		}
	}

	/**
	 * The request is the int code followed by whatever the writer adds, so a null writer sends the
	 * code alone. It is built fully in memory before SendDataTask sends it, and encoding errors
	 * are posted to the UI rather than thrown.
	 */
	protected void sendCommand(int commandCode, CommandWriter writer){
		try {
			ByteArrayOutputStream memoryStream=new ByteArrayOutputStream();
			BitmapDataOutput binaryWriter=new BitmapDataOutput(memoryStream);
			binaryWriter.writeInt(commandCode);
			if(writer!=null)
				writer.write(binaryWriter);
			byte[] requestData=memoryStream.toByteArray();
			memoryStream.close();
			new SendDataTask(this, requestData).executeNoArgs();
		}
		catch(Exception exc){
			UiHelper.postException(exc);
		}
	}

	void sendStringCommand(int commandCode, String name) {
		sendCommand(commandCode, new StringCommand(this, name));
	}

	void setExplorerBusy(boolean busy){
		explorerBusy=busy;
		Logger.logInfo("Explorer busy is set to "+busy);
	}

	/**
	 * The lock is made once and is not reference counted, so one release undoes any number of
	 * acquire calls.
	 */
	void acquireWifiLock(){
		if(wifiLock==null){
			wifiLock=((WifiManager)host.getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "MainWifiLock");
			wifiLock.setReferenceCounted(false);
		}
		wifiLock.acquire();
	}

	/**
	 * The dialog cannot be cancelled by back or an outside touch, so one of Continue, Retry or
	 * Terminate must be chosen.
	 */
	void showRetryDialog(String message,boolean showReportBug)
	{
		BaseDialog d=new BaseDialog(getContext());
		d.hideTitle();
		d.setCancelable(false);
		d.setCanceledOnTouchOutside(false);
		d.setContentView(LayoutIds.exp_retry_continue_terminate_dialog);
		((TextView)d.findViewById(ViewIds.retryContinueTerminateDialog_message_tv)).setText(message);
		TextView reportBugLabel=(TextView)d.findViewById(ViewIds.retryContinueTerminateDialog_reportBug_tv);
		if(!showReportBug)
			reportBugLabel.setVisibility(View.GONE);
		d.findViewById(ViewIds.retryContinueTerminateDialog_continue_b).setOnClickListener(new IgnoreClickListener(this,d));
		d.findViewById(ViewIds.retryContinueTerminateDialog_retry_b).setOnClickListener(new RetryClickListener2(this,d));
		d.findViewById(ViewIds.retryContinueTerminateDialog_terminate_b).setOnClickListener(new AbortClickListener(this,d));
		d.show();
	}

	/**
	 * Shortcut and Edit apply to the first checked server, while Delete and Reset take all checked
	 * servers; the base handler still runs afterwards.
	 */
	@Override
	protected void onMenuItemSelected(int groupId, TreeNode menuItem){
		if(groupId==1){
			int itemId=menuItem.id;
			ServerEntry[] selectedItems = (ServerEntry[]) serverGrid.getCheckedItems();
			if(selectedItems!=null && selectedItems.length>0){
				if(itemId==ActionIds.SHORTCUT){
					showConnectionProblem2(selectedItems[0]);
				}
				else if(itemId==ActionIds.EDIT){
					editServer(selectedItems[0],false);
				}
				else if(itemId==ActionIds.DELETE){
					confirmDeleteServers(selectedItems);
				}
				else if(itemId==ActionIds.RESET){
					confirmResetServers(selectedItems);
				}
			}
		}
		super.onMenuItemSelected(groupId, menuItem);
	}

	private	void	confirmResetServers(ServerEntry[] selectedItems){
		String message=selectedItems.length==1?"Reset '"+selectedItems[0].toString()+"' settings ?":"Reset "+selectedItems.length+" selected servers settings ?";
		UiHelper.showConfirmDialog(message,true,new ResetSettingsClickListener(this,selectedItems),null,host);
	}

	@Override
	protected void onMenuAction(TreeNode menuItem){
		int actionId=menuItem.id;
		if(actionId== MenuIds.UPLOAD)
		{
			showUploadPicker();
		}
		else if(actionId==MenuIds.PERMISSIONS){
			requestAttributes(currentPath);
		}
		else if(actionId==MenuIds.REFRESH){
			sendRefreshRequest();
		}
		else if(actionId==MenuIds.EXECUTE_COMMANDS)
		{
			requestRootListing();
		}
		else if(actionId==screenshotMenuId)
		{
			sendScreenshotRequest();
		}
		else if(actionId==testMenuId){
			sendCommand(18, (CommandWriter)null);
		}
		else
			super.onMenuAction(menuItem);
	}

	public void postServerReload(ServerEntry selectedServer){
		host.runOnUiThread(new ReloadRunnable(this,selectedServer));
	}

	/**
	 * Also returns false when isWifiAvailable stops the search.
	 */
	boolean connectIfAllowed(ServerEntry selectedServer){
		// A search is started only while the host is neither finishing nor stopped.
		return host!=null && !host.isFinishing() && !host.isClosing() ? searchServer(host,selectedServer,new DeviceListCallback(this,selectedServer))
				:false;
	}

	/**
	 * True means the search task was started, not that the server was found.
	 */
	static boolean searchServer(Context context,ServerEntry selectedServer,ExploreCallback callback){
		boolean result=false;
		if(isWifiAvailable(context))
		{
			new ServerSearchTask(selectedServer,context,callback).executeNoArgs();
			result=true;
		}
		return	result;
	}

	/**
	 * When this becomes the foreground explorer, the grid is rebuilt if its count no longer
	 * matches serverList.
	 */
	@Override
	public void setFocusState(boolean becomeFgExplorer){
		super.setFocusState(becomeFgExplorer);
		if(becomeFgExplorer && serverGridAdapter!=null){
			if(serverGridAdapter.getCount()!=serverList.size())
				buildServerGrid();
		}
	}

	/**
	 * The adapter gets a copy of the server list, so later changes to the list show only after a
	 * rebuild; an empty list shows the help panel instead.
	 */
	void buildServerGrid(){
		ArrayList	servers =new	ArrayList(serverList.getItems());
		serverGridAdapter=new ServerListAdapter(serverGrid,host,isMultiSelect(),servers);
		if(servers.size()==0)
			emptyServerScroll.setVisibility(View.VISIBLE);
		else
			emptyServerScroll.setVisibility(View.GONE);
		serverGrid.setAdapter(serverGridAdapter);
		updateMenus();
		updatePathHeader();
	}

	private	void	requestRootListing(){
		sendCommand(13, (CommandWriter)null);
	}

	/**
	 * Switches the page first, then clears the explorer and closes the connection.
	 */
	void returnToServerList() {
		setMode(ConnectionType.ConnectServer);
		resetExplorerState();
	}

	/**
	 * At the drive level (empty path) only primarySorter applies; without one, the order is left
	 * as received.
	 */
	@Override
	public void sortItems() {
		if(hasNoPath()){
			if(primarySorter!=null){
				Collections.sort(fileSystemCache, primarySorter);
			}
			else
			{
				Logger.logInfo("No Sorting Comparator found");
			}
		}
		else{
			super.sortItems();
		}
	}

	/**
	 * While the progress modal shows, back is swallowed. Otherwise the server grid may take it
	 * first, then a pending return to the explorer, then closing the command panel, and last the
	 * base handling.
	 */
	@Override
	public	boolean	handleBack(boolean backPressed) {
		if(!progressModal.isShowing()
				&& (serverGrid==null || !serverGrid.handleBack())) {
			if (switchToExplorer){
				setMode(ConnectionType.Explorer);
				return	true;
			}
			if(closeCommandBox()){
				return	true;
			}
			return	super.handleBack(backPressed);
		}
		return	true;
	}

	/**
	 * Tasks are cancelled before the listing, top bar and history are cleared; then the connection
	 * is closed and the WiFi lock released.
	 */
	void resetExplorerState()
	{
		cancelAll();
		currentPath="";
		fileSystemCache.clear();
		pendingItem=null;
		gridView.setAdapter(null);
		clearTopBarViews(7);
		clearHistory();
		if(connection!=null)
			connection.close();
		releaseWifiLock();
	}

	void releaseWifiLock(){
		if(wifiLock!=null && wifiLock.isHeld())
		{
			wifiLock.release();
		}
	}

	/**
	 * Flags 1, 2 and 4 select the button groups, and 7 selects all of them. For group 1, the Back,
	 * Up, Refresh and Servers Home buttons are built here when the base class did not handle the
	 * group. Returns false.
	 */
	@Override
	protected boolean setMultiselectButtons(int type)
	{
		if(FlagUtils.hasFlag(type,1)){
			if(!super.setMultiselectButtons(1)){
				clearTopBarViews(1);
				short is = topBarIconSize.getPixels();
				Resources resources = getResources();
				int backIconId = resolveIdentifier("back", is);
				int iconUpId = resolveIdentifier("up", is);
				int iconRefreshId = resolveIdentifier("refresh", is);
				int homeIconId = resolveIdentifier("home", is);
				backButtonView = addTopBarButton("Back", BitmapUtils.getDrawable(resources, backIconId), 1, new ClickToggler(this), null);
				addTopBarButton("Up", BitmapUtils.getDrawable(resources, iconUpId), 1, new ActionClickListener3(this), null);
				addTopBarButton("Refresh", BitmapUtils.getDrawable(resources, iconRefreshId), 1, new RefreshClickListener(this), null);
				addTopBarButton("Servers Home", BitmapUtils.getDrawable(resources, homeIconId), 1, new ConnectClickListener2(this), null);
				addTopBarButtons(1);
			}
		}
		if(FlagUtils.hasFlag(type,2)){
			super.setMultiselectButtons(2);
		}
		if(FlagUtils.hasFlag(type,4)){
			super.setMultiselectButtons(4);
		}
		return	false;
	}

	static String getDefaultSubtitle()
	{
		return "";
	}

	@Override
	protected	String getPathBarSuffix(){
		return	getDefaultSubtitle();
	}

	/**
	 * Opens the item at the grid position as a child of the current path.
	 */
	@Override
	protected void restartLoading(int position,boolean forTranslator){
		openChild(getItemPath(position), forTranslator);
	}

	/**
	 * Uses view id 1 for translator use and 2 otherwise; the browse is not added to history.
	 */
	protected void openChild(String itemName,boolean forTranslator){
		browse(currentPath, itemName, forTranslator ? 1 : 2, false);
	}

	/**
	 * Index 0 shows the QR tutorial and 1 the IP and port one; other values return with no dialog.
	 * Errors are posted and reported. Closing the dialog goes to StopOnCancelListener with the
	 * animation.
	 */
	void showTutorial(int tutorialIndd)
	{
		try {
			String tutorialTitle;
			String tutorialMessage;
			int tutorialAnimationRes;
			if(tutorialIndd==0) {
				tutorialAnimationRes = TutorialIds.tut_scan_qr;
				tutorialMessage = "Above animation is showing <i>QR Code</i> of<br/>" +
						"<b>WiFi LAN Server</b><br/>" +
						"running inside <b>Computer</b>";
				tutorialTitle = "Scan QR Code";
			}
			else if(tutorialIndd==1) {
				tutorialAnimationRes = TutorialIds.tut_add_manually;
				tutorialMessage = "Above animation is showing <i>IP Address &amp; Port</i> of<br/>" +
						"<b>WiFi LAN Server</b><br/>" +
						"running inside <b>Computer</b>";
				tutorialTitle = "IP Address & Port";
			}
			else{
				return;
			}
			LifecycleActivity activity = this.host;
			Resources resources=getResources();
			BaseDialog ad=new BaseDialog(host, StyleIds.DialogBlack);
			ad.setTitle(tutorialTitle);
			ad.setCancelable(true);
			ad.setCanceledOnTouchOutside(false);
			ad.setContentView(LayoutIds.exp_add_server_gif_tut);
			TextView messageView = (TextView) ad.findViewById(ViewIds.addServerGifTut_bottom_tv);
			ProgressBar pb=(ProgressBar)ad.findViewById(ViewIds.addServerGifTut_pb);
			ImageView	tut=(ImageView)ad.findViewById(ViewIds.addServerGifTut_iv);
			GifAnimationDrawable gif=new GifAnimationDrawable(resources.openRawResource(tutorialAnimationRes),resources);
			gif.setListener(new ProgressListener(this, pb, gif, tut));
			tut.setImageDrawable(gif);
			messageView.setText(Html.fromHtml(tutorialMessage));
			ad.setCancelable(true);
			ad.setCanceledOnTouchOutside(false);
			ad.setCloseListener(new StopOnCancelListener(this,gif));
			ad.show();
		}
		catch(Exception e){
			UiHelper.postException(e);
			CrashReporter.reportThrowable(e);
		}
	}

	/**
	 * Below Gingerbread the QR scan section is hidden; otherwise the scan button dismisses the
	 * dialog through DismissOnClickListener.
	 */
	protected void showAddComputerDialog() {
		LifecycleActivity activity = this.host;
		BaseDialog addComputerDialog=new BaseDialog(host,StyleIds.DialogBlack);
		addComputerDialog.setContentView(LayoutIds.exp_add_computer_dialog);
		addComputerDialog.setTitle("Add Computer");
		addComputerDialog.setCancelable(true);
		addComputerDialog.setCanceledOnTouchOutside(false);
		Button helpSteps;
		Button helpVideo;
		helpSteps = (Button) addComputerDialog.findViewById(ViewIds.helpSteps_b);
		helpVideo = (Button) addComputerDialog.findViewById(ViewIds.helpVideoLink_b);
		bindHelpButtons(helpSteps, helpVideo);
		if(Build.VERSION.SDK_INT< Build.VERSION_CODES.GINGERBREAD ){
			View qrScanLayout=addComputerDialog.findViewById(ViewIds.server_scan_ll);
			qrScanLayout.setVisibility(View.GONE);
		}
		else {
			addComputerDialog.findViewById(ViewIds.server_scan_btn).setOnClickListener(new DismissOnClickListener(this,addComputerDialog));
		}
		addComputerDialog.findViewById(ViewIds.server_add_manually_btn).setOnClickListener(new AddClickListener(this,addComputerDialog));
		addComputerDialog.findViewById(ViewIds.server_scan_help_ib).setOnClickListener(new ResetClickListener(this));
		addComputerDialog.findViewById(ViewIds.server_add_manually_help_ib).setOnClickListener(new ServerDialogClickListener(this));
		addComputerDialog.show();
	}

	/**
	 * When a server is given, its host, user, password and port fill the fields and the dialog
	 * becomes an edit; otherwise the port defaults to 8888. Passing a server with
	 * showOldServerDialog set hides the user and password rows.
	 */
	protected void showServerDialog(ServerEntry selectedServer,boolean showOldServerDialog) {
		LifecycleActivity activity = this.host;
		int dialogTheme = StyleIds.DialogBlack;
		int dialogLayout = LayoutIds.exp_add_server_dialog;
		BaseDialog addServerDialog=new BaseDialog(host,dialogTheme);
		addServerDialog.setContentView(dialogLayout);
		addServerDialog.setTitle("Add new server");
		addServerDialog.setCancelable(true);
		addServerDialog.setCanceledOnTouchOutside(false);
		TextView needHelpText=(TextView)addServerDialog.findViewById(ViewIds.addServerDialog_help_tv);
		TextUtils2.linkifyText(needHelpText,needHelpText.getText().toString(),new LinkSpan(this));
		EditText ipAddress=(EditText)addServerDialog.findViewById(ViewIds.addServerDialog_ip_et);
		EditText userNameText=(EditText)addServerDialog.findViewById(ViewIds.addServerDialog_username_et);
		EditText passwordET=(EditText)addServerDialog.findViewById(ViewIds.addServerDialog_password_et);
		CheckBox	showPasswordCB=(CheckBox)addServerDialog.findViewById(ViewIds.addServerDialog_showPassword_cb);
		EditTextHelper.bind(showPasswordCB, passwordET);
		EditText port=(EditText)addServerDialog.findViewById(ViewIds.addServerDialog_port_et);
		if(selectedServer!=null && showOldServerDialog){
			addServerDialog.findViewById(ViewIds.addServerDialog_username_tr).setVisibility(View.GONE);
			addServerDialog.findViewById(ViewIds.addServerDialog_password_tr).setVisibility(View.GONE);
		}
		if(Build.VERSION.SDK_INT>=5) {
			ipAddress.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			userNameText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		}
		Button addButton=(Button)addServerDialog.findViewById(ViewIds.addServerDialog_add_btn);
		if(AppSettings.prefillDefaultCredentials())
		{
			userNameText.setText("admin");
			passwordET.setText("admin");
		}
		port.setText(Integer.toString(8888));
		if(selectedServer!=null)
		{
			ipAddress.setText(selectedServer.getHost());
			userNameText.setText(selectedServer.user);
			userNameText.requestFocus();
			passwordET.setText(selectedServer.password);
			port.setText(Integer.toString(selectedServer.getPort()));
			addButton.setText("Save");
			addServerDialog.setTitle("Edit Server");
		}
		addButton.setOnClickListener(new AddServerClickListener(this,ipAddress, port, userNameText, passwordET, selectedServer, addServerDialog, showOldServerDialog));
		addServerDialog.show();
	}

	/**
	 * The remember box starts from the server's passwordSaved flag; LoginClickListener receives
	 * the fields and the dialog.
	 */
	void showLoginDialog(ServerEntry selectedServer){
		LifecycleActivity activity = this.host;
		int dialogTheme = StyleIds.DialogBlack;
		int dialogLayout = LayoutIds.exp_confirm_password_dialog;
		BaseDialog confirmPasswordDialog=new BaseDialog(host,dialogTheme);
		confirmPasswordDialog.setContentView(dialogLayout);
		confirmPasswordDialog.setTitle(selectedServer.toString());
		confirmPasswordDialog.setCancelable(true);
		confirmPasswordDialog.setCanceledOnTouchOutside(false);
		EditText userNameText=(EditText)confirmPasswordDialog.findViewById(ViewIds.confirmPasswordDialog_username_et);
		EditText passwordET=(EditText)confirmPasswordDialog.findViewById(ViewIds.confirmPasswordDialog_password_et);
		CheckBox	showPasswordCB=(CheckBox)confirmPasswordDialog.findViewById(ViewIds.confirmPasswordDialog_showPassword_cb);
		EditTextHelper.bind(showPasswordCB, passwordET);
		CheckBox rememberPasswordCB=(CheckBox)confirmPasswordDialog.findViewById(ViewIds.confirmPasswordDialog_rememberPassword_cb);
		if(Build.VERSION.SDK_INT>=5) {
			userNameText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		}
		userNameText.setText(selectedServer.user);
		rememberPasswordCB.setChecked(selectedServer.passwordSaved);
		confirmPasswordDialog.findViewById(ViewIds.confirmPasswordDialog_ok_btn)
				.setOnClickListener(new LoginClickListener(this,userNameText,passwordET,selectedServer,rememberPasswordCB,confirmPasswordDialog));
		confirmPasswordDialog.show();
	}

	/**
	 * Item types 3 and 1 use file name limits and other types folder limits, so type 2 gets the
	 * folder limit. Creation is refused at the drive level.
	 */
	@Override
	public void onOptionSelected(int itemType){
		if(hasNoPath()){
			UiHelper.makeShortToast("Can not create here");
		}
		else{
			int limitType = itemType == 3 || itemType == 1 ? 0 : 1;
			contextMenuHelper.showCreateDialog(itemType, getNewName(itemType), getNameLimit(limitType));
		}
	}

	/**
	 * The default title is kept unless a case-insensitive match exists; then a numbered or
	 * time-based variant is used when one is found.
	 */
	protected String getNewName(int itemType){
		String name = getDefaultTitle(itemType);
		String key = TextUtils2.toLowerUs(name);
		if(fileSystemCache.containsPath(key)){
			String uniqueName = makeUniqueName(name, 1000);
			if(!TextUtils.isEmpty(uniqueName))
				return uniqueName;
		}
		return name;
	}

	/**
	 * Tries "name (2)" up to "name (maxIndex)" with the extension kept, comparing in lower case;
	 * with "doc.txt" and "doc (2).txt" present, "Doc.txt" gives "Doc (3).txt". Next, up to 100
	 * tries use the current milliseconds, 10 ms apart. Returns null if interrupted or if every
	 * candidate exists.
	 */
	public String makeUniqueName(String name, int maxIndex){
		String extension = PathUtils.getExtension(name);
		String baseName = name.substring(0, name.length() - extension.length());
		String candidate;
		for(int i=2;i<=maxIndex;i++){
			candidate = String.format(Locale.US, "%s (%d)%s", baseName, i, extension);
			if(!fileSystemCache.containsPath(TextUtils2.toLowerUs(candidate)))
				return candidate;
		}
		for(int attempt=0;attempt<100;attempt++){
			boolean exists;
			try{
				if(attempt>0)
					Thread.sleep(10L);
				long currentTimeMillis = System.currentTimeMillis();
				candidate = String.format(Locale.US, "%s (%d)%s", baseName, currentTimeMillis, extension);
				exists = fileSystemCache.containsPath(TextUtils2.toLowerUs(candidate));
			}
			catch(InterruptedException e){
				e.printStackTrace();
				return null;
			}
			if(!exists)
				return candidate;
		}
		return null;
	}


	public void showOldServerDialog() {
		BaseDialog oldServerDialog=new BaseDialog(host,StyleIds.DialogBlack);
		oldServerDialog.hideTitle();
		oldServerDialog.setContentView(LayoutIds.exp_old_server_dialog);
		oldServerDialog.setCancelable(true);
		oldServerDialog.show();
	}

	/**
	 * Needs a connection and a non-empty path; the picker starts at lastUploadPath.
	 */
	protected void showUploadPicker(){
		if(canUploadTo(currentPath,true))
		{
			FilePickerDialog filePicker=new FilePickerDialog(host);
			filePicker.setTitle("Select file(s) to upload");
			filePicker.setButtonText("Upload Selected");
			filePicker.setStartPath(lastUploadPath);
			filePicker.setFileCallback(new UploadPathSelectedListener(this,filePicker));
			filePicker.setBrowseOptions(true,false);
			filePicker.show();
		}
	}


	/**
	 * Fetches into the current PC folder (childPath of ""), passing destPath as startFetch's url;
	 * history is not saved.
	 */
	public boolean	fetchUrls(String destPath,String[] uris)
	{
		gridView.setRefreshing(false);
		startFetch(childPath(""),destPath,uris,false);
		return true;
	}

	public boolean	open(String path,String[] filters){
		return	fetchUrls(path,filters);
	}

	public	String getSubtitle(){
		return	getDefaultSubtitle();
	}

	public	String getTitle(){
		return	getDisplayName();
	}

	public	int	getPosition(){
		return	getExplorerIcon();
	}

	public	boolean	isVisible(){
		return	hasActiveConnection();
	}

	@Override
	public	String getCurrentPath() {
		return	currentPath;
	}

	public	String getDisplayName() {
		String path=null;
		if(!TextUtils.isEmpty(serverInfo.name))
			path=serverInfo.name;
		return	TextUtils.isEmpty(path)?"Wifi Explorer":path;
	}

	public	int	getExplorerIcon(){
		return	getLogoResId();
	}

	@Override
	protected int getLogoResId() {
		return DrawableIds.wpcfe_64_64;
	}

	@Override
	protected String getPathRoot() {
		String path="Computer";
		if(!TextUtils.isEmpty(serverInfo.name))
			path = serverInfo.name;
		return path;
	}

	@Override
	protected PathListener createPathBarStyle()
	{
		return new InputListener(this);
	}

	/**
	 * In stream output mode, asks for the HTTP URL at once; resumedFromPicker makes reply 12
	 * return the selection.
	 */
	public void	onPickerResumed() {
		resumedFromPicker=true;
		if(pickerOutputType==2) {
			requestHttpUrl();
		}
	}



	/**
	 * CryptoHelper encrypts the current path and, when set, the server name, stored under the keys
	 * EPDP and EPDN.
	 */
	Bundle addPickerExtras(Bundle bundle){
		bundle.putString("EPDP", CryptoHelper.encrypt(currentPath));
		if(currentServer!=null)
			bundle.putString("EPDN", CryptoHelper.encrypt(currentServer.name));
		return	bundle;
	}



	static	boolean	isEmptyString(String value){
		return	TextUtils.isEmpty(value);
	}

	private	boolean hasNoPath(){
		return	TextUtils.isEmpty(currentPath);
	}

	/**
	 * On the server list the selection decides the menu; in the explorer the bar shows whenever
	 * selection mode is on.
	 */
	protected void updateMenus() {
		if(showingServers) {
			if (isMultiSelect()) {
				updateMenuItems(isGridHasSelection());
			} else if (isGridHasSelection()) {
				updateMenuItems(true);
			} else {
				showSelectionBar(false);
			}
		}
		else{
			showSelectionBar(isSelectionMode());
		}
	}

	/**
	 * Sort type 5 (flags 4 and 1) with no sorters only records the type. After the base call, that
	 * same combination drops both sorters, which leaves sortItems with no comparator at the drive
	 * level.
	 */
	@Override
	protected void setSortMode(int newSortType) {
		if(FlagUtils.hasFlag(newSortType,4) && FlagUtils.hasFlag(newSortType,1) && secondarySorter==null && primarySorter==null){
			sortType=newSortType;
			return;
		}
		super.setSortMode(newSortType);
		if(FlagUtils.hasFlag(sortType,4) && FlagUtils.hasFlag(sortType,1)){
			secondarySorter=null;
			primarySorter=null;
		}
	}

	public boolean hasActiveConnection()
	{
		return	connection!=null && connection.isConnected;
	}

	@Override
	public boolean goUpFailed() {
		if(!TextUtils.isEmpty(currentPath)){
			int lastIndexOf = currentPath.lastIndexOf(getPathSeparator());
			String parentPath;
			String childName;
			// For "C:\Docs\Sub" this browses "C:\Docs" and focuses "Sub". A path with no separator,
			// or a drive root ending with it, goes to "" (the drive list) and focuses the whole path.
			if(lastIndexOf==-1 || lastIndexOf==currentPath.length()-1){
				parentPath = "";
				childName = currentPath;
			}
			else{
				parentPath = currentPath.substring(0, lastIndexOf);
				childName = currentPath.substring(lastIndexOf + 1);
			}
			browse(parentPath, childName, 0, true);
			return true;
		}
		return super.goUpFailed();
	}

	void requestHttpUrl()
	{
		sendCommand(12, new PathWriter(this));
	}

	/**
	 * On first use the loader takes the folder's files, the item becomes its root, and the loader
	 * waits as pendingLoader for reply 12's URL; once it has a base URI, files open directly.
	 */
	void loadMedia(FileUrlList toPlay,FileItem3 liveItem){
		if(toPlay.isBaseUriEmpty()){
			toPlay.rootName=liveItem.getPath();
			toPlay.addFiles(fileItems);
			pendingLoader=toPlay;
			requestHttpUrl();
		}
		else{
			toPlay.openFile(liveItem.getPath());
		}
	}

	/**
	 * The focus hint only decides whether the browse is added to history.
	 */
	@Override
	public void onPathOpened(String path, int explorerViewId, String focusHint) {
		browse(path, "", explorerViewId, !TextUtils.isEmpty(focusHint));
	}

	/**
	 * Ignored while busy. Unless skipHistory is set, the current state is captured for restoring;
	 * then tasks are cancelled, the explorer page is shown and icons are resolved at the current
	 * size before command 0 goes out. On error the progress modal is hidden and the error posted.
	 */
	public void browse(String path, String focusName, int explorerViewId, boolean addToHistory) {
		if(!isBusyCheck(true)){
			try{
				if(!skipHistory)
					pendingScrollState = getCurrentState();
				skipHistory = false;
				savedState = getCurrentState();
				cancelAll();
				gridView.setRefreshing(false);
				setMode(ConnectionType.Explorer);
				short size = iconSize.getPixels();
				int fileIconId = resolveIdentifier("file", size);
				int folderIconId = resolveIdentifier("folder", size);
				folderIcon.setResourceId(folderIconId);
				fileIcon.setResourceId(fileIconId);
				this.focusName = focusName;
				sendCommand(0, new HeaderWriter(this, path, explorerViewId, addToHistory));
			}
			catch(Exception e){
				progressModal.hide();
				UiHelper.postException(e);
			}
		}
	}

	/**
	 * Needs at least one selected name. The result carries the base URL, the optional meta URL and
	 * the names, plus picker extras when pickerIncludeDrives is set; the host then finishes.
	 */
	private void returnSelection(String animatePlayUrl, String downloadableUrl){
		try{
			if(confirmSelection()){
				String[] fileNames = getSelectedNames();
				Intent data=new Intent();
				if(pickerIncludeDrives)
					data.putExtras(addPickerExtras(new Bundle()));
				data.putExtra("BaseUri", animatePlayUrl);
				if(!TextUtils.isEmpty(downloadableUrl)){
					data.putExtra("FileMetaFormatUrl", downloadableUrl);
				}
				data.putExtra("FileNamesList", new ArrayList(Arrays.asList(fileNames)));
				host.setResult(Activity.RESULT_OK, data);
				host.finish();
			}
		}
		catch(Exception e){
			UiHelper.postException(e);
			CrashReporter.reportThrowable(e);
		}
	}

	/**
	 * Like returnSelection but for one item: the URL becomes the intent data, and there is no
	 * selection check.
	 */
	private void returnUrl(String animatePlayUrl,String downloadableUrl){
		try{
			Logger.logInfo("Url : " + animatePlayUrl);
			Intent data=new Intent();
			if(pickerIncludeDrives)
				data.putExtras(addPickerExtras(new Bundle()));
			data.setData(Uri.parse(animatePlayUrl));
			if(!TextUtils.isEmpty(downloadableUrl)){
				data.putExtra("FileMetaFormatUrl", downloadableUrl);
			}
			host.setResult(Activity.RESULT_OK, data);
			host.finish();
		}
		catch(Exception e){
			UiHelper.postException(e);
			CrashReporter.reportThrowable(e);
		}
	}


	/**
	 * Starts at lastDownloadPath; FileSelectedCallback gets the chosen folder and the names.
	 */
	protected void chooseDownloadFolder(String[] filesToDownload){
		FolderPickerDialog.showFolderPicker(host,"Download file(s) to",true,lastDownloadPath,new FileSelectedCallback(this,filesToDownload));
	}

	/**
	 * The items are kept for reply 11 before command 11 is sent.
	 */
	protected void showProperties(FileItem3[] array)
	{
		pendingPropertyItems=array;
		sendCommand(11, new FileEntryWriter(this,array));
	}

	/**
	 * With entries, it writes "Last 7/20 logs" for seven entries, then a header, then one line per
	 * entry, each preceded by a newline when the builder is non-empty; otherwise it writes a
	 * placeholder line.
	 */
	public static void appendConnectionLog(StringBuilder sb,Context context){
		synchronized (lock){
			ConnectionLogList pipe =getConnectionLog(context);
			if(pipe.size()>0){
				sb.append("Last "+pipe.size()+"/20 logs\n");
				LogEntry.appendHeader(sb);
				for(LogEntry logItem: (Iterable<LogEntry>) pipe){
					if(sb.length()>0)
						sb.append("\n");
					logItem.appendTo(sb);
				}
			}
			else{
				sb.append("- No Connection Log -");
			}
		}
	}

	/**
	 * On the server list the title is fixed and the count reads "1 server" or "3 servers", and
	 * also "0 server", since the plural needs more than one.
	 */
	@Override
	public void updatePathHeader() {
		Logger.logInfo("Refreshing Header. CD : '" + currentPath + "'");
		if(showingServers){
			setTitleHeader("Connect to Computer");
			int serverCount=serverList.size();
			setTotalItemsText(String.format(Locale.US,"%d server%s",serverCount,serverCount>1?"s":""));
		}
		else{
			super.updatePathHeader();
		}
	}

	/**
	 * Fails every group with status 1 when WiFi is off; otherwise a WiFi lock is held for the
	 * whole run and released in the finally. For each group the server is found by name and a
	 * separate connection opened. From protocol 6, command 16 sends the item paths: reply 14 fills
	 * one pair per item with status 2, and reply 2 gives a reason with status 1. Older servers are
	 * told to update.
	 */
	public static void resolvePlaylist(Context context,Transfer[] playlistGroups,ProgressGroup ui)
	{
		try{
			Context appContext=AppUtils.getAppContext();
			if(!isWifiAvailable(appContext)) {
				for (Transfer item : playlistGroups)
					item.update(1, "Please turn on WiFi or Hotspot And reload playlist.");
				return;
			}
			WifiManager.WifiLock wifiLock=null;
			try{
				wifiLock = ((WifiManager) appContext.getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "MainWifiLock");
				wifiLock.setReferenceCounted(false);
				wifiLock.acquire();
				// One-slot queue that hands the search result from the main handler back to this
				// thread.
				ArrayBlockingQueue blockingQueue =new ArrayBlockingQueue(1);
				// Index of the last group retried, so each group is retried at most once after its
				// server is found.
				int retriedIndex=-1;
				for(int i=0;i<playlistGroups.length;++i) {
					// A cancel seen here leaves the loop and the method through the outer catch,
					// unlike a cancel seen after connecting, which only marks that group failed.
					if(ui!=null && ui.isCancelled()){
						throw new ExplorerException("Cancelled");
					}
					Transfer browseItem = playlistGroups[i];
					ServerEntry serverDetails=serverList.findByUser(browseItem.name);
					if(serverDetails==null){
						String message="'"+browseItem.name+"' server info not found.";
						if(ui!=null){
							ui.onProgress(0,message);
						}
						browseItem.update(1, message);
						continue;
					}
					RequestPacket connection = null;
					Startable pendingCommand=null;
					try{
						connection=new RequestPacket(2);
						CancelCallback cancelCallback = new CancelCallback(connection);
						pendingCommand = cancelCallback;
						if(ui!=null)
							ui.add(cancelCallback);
						connection.user=serverDetails.user;
						connection.password=serverDetails.password;
						ServerInfo serverInfo=new ServerInfo();
						if(ui!=null)
							ui.onProgress(2, "Connecting... to "+serverDetails.name);
						// Credentials come from the saved entry; connect fills serverInfo, whose
						// protocol version picks the path below.
						byte	result=connection.connect(serverDetails.getHost(),serverDetails.getPort(),serverInfo);
						if(ui!=null && ui.isCancelled())
							throw	new ExplorerException("Cancelled");
						if(ConnectResultChecker.isSuccess(result)) {
							if(ui!=null)
								ui.onProgress(1, "Connected to "+serverDetails.name);
							if(serverInfo.protocolVersion>=6)
							{
								int size = browseItem.items.size();
								String[] paths= new String[size];
								for(int f=0;f<size;++f){
									paths[f]=((ItemState) browseItem.items.get(f)).key;
								}
								ByteArrayOutputStream memoryStream=new ByteArrayOutputStream();
								BitmapDataOutput binaryWriter=new BitmapDataOutput(memoryStream);
								binaryWriter.writeInt(16);
								binaryWriter.writeStrings(paths);
								byte[] requestData=memoryStream.toByteArray();
								binaryWriter.close();
								if(!connection.send(requestData)){
									throw	new ExplorerException("Server disconnected");
								}
								byte[] response = connection.receive();
								// A null reply means the receive failed; its last error is thrown
								// and lands in one of the catches below.
								if(response==null){
									throw	connection.getLastError();
								}
								ByteStreamReader reader=new ByteStreamReader(response);
								int commandResponse=reader.readInt();
								if(commandResponse==2){
									String reason= reader.readString();
									if(ui!=null)
										ui.onProgress(0, reason);
									browseItem.update(1, serverDetails.name+" : "+reason+" And reload playlist.");
								}
								else if(commandResponse == 14){
									browseItem.update(2, "");
									for(int r=0;r<size;++r) {
										String animatePlayPath = reader.readString();
										String httpPlayPath = reader.readString();
										((ItemState)browseItem.items.get(r)).setPair(animatePlayPath, httpPlayPath);
									}
								}
								else{
									String message=serverDetails.name+" : "+"Unknown error occured";
									browseItem.update(1, message);
									CrashReporter.reportErrorOnce("wtf", "cvcvcsdfs", false);
								}
							}
							else{
								String message="Please update your server in "+serverDetails.name;
								UiHelper.makeLongToast(message);
								browseItem.update(1, message);
								if(ui!=null)
									ui.onProgress(0, message);
							}
						}
						else{
							ConnectResultChecker.checkResult(result, connection);
						}
					}
					catch(ExplorerException ex){
						// An ExplorerException marks the group failed without starting a server
						// search.
						String message=AppUtils.describeException(ex);
						if(ui!=null)
							ui.onProgress(0, message);
						browseItem.update(1, serverDetails.name+" : "+message+" And reload playlist.");
					}
					catch(Exception ex){
						if(ex!=null)
							ex.printStackTrace();
						boolean found;
						try{
							if(ui!=null)
								ui.onProgress(2, "Unable to connect, searching for "+serverDetails.name);
							// If connecting fails with anything other than an ExplorerException, a
							// server search is posted to AppUtils.mainHandler, and this thread blocks on
							// the one-slot queue until the search puts its answer. The caller must
							// not run on the thread that serves AppUtils.mainHandler, or take() never
							// returns.
							AppUtils.mainHandler.post(new ConnectTask(context,serverDetails,blockingQueue));
							found=(Boolean) blockingQueue.take();
						} catch (InterruptedException e1) {
							e1.printStackTrace();
							return;
						}
						// When the server is found, i is stepped back once so the same group is
						// tried again on the next pass instead of moving on.
						if(found && retriedIndex!=i) {
							retriedIndex=i;
							--i;
							continue;
						}
						if(ui!=null)
							ui.onProgress(0, "Couldn't find "+serverDetails.name);
						browseItem.update(1, serverDetails.name+" : "+AppUtils.describeException(ex)+" And reload playlist.");
					}
					finally {
						// The cancel callback and the connection belong to this group only and are
						// dropped even on failure.
						if(ui!=null)
							ui.remove(pendingCommand);
						if(connection!=null)
							connection.close();
					}
				}
			}
			finally {
				if(wifiLock!=null && wifiLock.isHeld())
				{
					wifiLock.release();
				}
			}
		}
		catch(Throwable thrown){
			// Any throwable, checked or not, is rethrown as it is.
			throw rethrowUnchecked(thrown);
		}
	}

	// lets checked exceptions leave methods that do not declare them
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// T is erased at runtime, so the cast does nothing and the original throwable leaves
		// unchanged; the return type only lets callers write throw.
		throw (T) thrown;
	}

	/** The full PC path of an item of the browsed folder; "" gives the folder itself. */
	String childPath(String name){
		if(TextUtils.isEmpty(name))
			return currentPath;
		if(TextUtils.isEmpty(currentPath))
			return name;
		// "C:\" plus "a.txt" gives "C:\a.txt", and "C:\Docs" plus "a.txt" gives "C:\Docs\a.txt".
		return currentPath.endsWith(getPathSeparator()) ? currentPath+name : currentPath+getPathSeparator()+name;
	}

	/**
	 * Compares the usable space on the volume of path with the needed bytes; a shortfall gets a
	 * toast and false.
	 */
	private boolean ensureSpace(String path,long size){
		if(new File(path).getUsableSpace()<size){
			UiHelper.makeLongToast("Not enough space in '"+path+"'");
			return false;
		}
		return true;
	}

	void onFolderEmpty(String path){
		isNarrow = true;
	}

	/** Records a newly shown folder in the back history; a refresh of the same folder adds nothing. */
	void onPathLoaded(String path){
		// "C:\Docs" followed by "c:\docs" counts as the same folder.
		if(!path.equalsIgnoreCase(lastLoadedPath))
			addPathToHistory(path);
		lastLoadedPath = path;
		onRefreshDone(path);
	}

	/**
	 * Stops the pull-to-refresh spinner and starts loading thumbnails from the first item.
	 */
	void onListingComplete(int status){
		refreshLayout.setRefreshing(false);
		loadThumbnails(0);
	}

	void retry(){
		cancelLoading(true);
		wifiThumbnailCancelButton.setVisibility(View.GONE);
	}

	void onLinkAction(int tutorial){
		showTutorial(tutorial);
	}

	boolean confirmSelection(){
		if(getSelectedNames().length==0){
			UiHelper.makeShortToast("Select file(s) first");
			return false;
		}
		return true;
	}

	@Override
	public int indexOfPath(String path) {
		return WindowsPathUtils.indexOfInvalidChar(path);
	}

	@Override
	public void onRefreshNeeded() {
		if(isDetailMode())
			onPickerResumed();
	}

	@Override
	public void onRefreshRequest() {
		onGoBack();
	}

	@Override
	protected void onSearch() {
		showAboutDialog();
	}

	/**
	 * Thumbnails need a connection, a folder below the drive level and the auto-load setting.
	 */
	@Override
	protected boolean canLoadThumbnails() {
		return hasActiveConnection() && !hasNoPath() && AppSettings.isAutoLoadThumbnailWifi();
	}

	/**
	 * A new icon size requests the listing again, because entry icons arrive inside it; the top
	 * bar is rebuilt when its size changes.
	 */
	@Override
	protected void onSizesChanged(boolean topBarChanged, boolean iconChanged, int firstPosition) {
		if(topBarChanged)
			setMultiselectButtons(7);
		if(iconChanged && hasActiveConnection() && !showingServers)
			sendRefreshRequest();
	}

	@Override
	protected boolean allowTarget(SelectionItems data) {
		// Only phone explorers (view count 1) drop files here, to be uploaded.
		return data.owner.getViewCount()==1 && !hasNoPath();
	}

	/**
	 * Fetches the dragged items' paths, taken from the owner's current path, into the drop path;
	 * owners other than phone explorers are refused.
	 */
	@Override
	public boolean onDropTarget(String path, SelectionItems data, int dropDest, int globalY, View targetView) {
		if(data.owner.getViewCount()!=1)
			return false;
		startFetch(path, data.owner.getCurrentPath(), data.owner.getPathsOf(data.items), false);
		return true;
	}

	/** A new file is not created on the PC; only folders are. */
	@Override
	public boolean onPathValid(String path) {
		UiHelper.makeShortToast("Can not create a file here");
		return false;
	}

	@Override
	public boolean onPathExists(String path) {
		return createItem(path, "");
	}

	/**
	 * Sends command 3 with the new path and returns true before the server answers.
	 */
	@Override
	public boolean createItem(String path, String oldPath) {
		sendCommand(3, new PathWriteListener(this, path));
		return true;
	}

	/**
	 * Asks, from a transfer's thread, how to go on after an error; the choice of the retry dialog
	 * (Retry, Ignore or Abort) arrives in actionQueue.
	 */
	void showPrompt(final String message, int type, final boolean showReportBug){
		// The retry dialog is built on the UI thread, since this is called from a transfer's
		// thread; message and the flag are final so the anonymous Runnable can use them.
		host.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showRetryDialog(message, showReportBug);
			}
		});
	}

	/** After an upload the browsed folder is listed again, so the new files show. */
	void onTransferEnded(boolean cancelled){
		if(hasActiveConnection() && !showingServers)
			sendRefreshRequest();
	}
}
