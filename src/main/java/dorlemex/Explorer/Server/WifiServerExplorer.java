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

import dorlemex.Common.MenuEntry;
import dorlemex.Common.MenuHeader;
import dorlemex.Common.PlaylistEntry;
import dorlemex.Common.PlaylistGroup;
import dorlemex.Common.ProgressReporter;
import dorlemex.Core.Dimensions;
import dorlemex.Core.LifecycleActivity;
import dorlemex.Core.ProgressTask;
import dorlemex.Crypto.CryptoHelper;
import dorlemex.Dialogs.AboutDialog;
import dorlemex.Dialogs.AlertDialogHandle;
import dorlemex.Dialogs.BaseDialog;
import dorlemex.DragDrop.DropTargetHandler;
import dorlemex.DragDrop.Handlers.DropCallbacks;
import dorlemex.Exceptions.ExplorerException;
import dorlemex.Exceptions.FatalException;
import dorlemex.Explorer.Base.ActionHandler;
import dorlemex.Explorer.Base.AppSettings;
import dorlemex.Explorer.Base.DrawableIds;
import dorlemex.Explorer.Base.ExplorerDialogs;
import dorlemex.Explorer.Base.ExplorerView;
import dorlemex.Explorer.Base.FirstTimeSetupDialog;
import dorlemex.Explorer.Base.LayoutIds;
import dorlemex.Explorer.Base.Strings;
import dorlemex.Explorer.Base.StyleIds;
import dorlemex.Explorer.Base.TutorialIds;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.Explorer.Phone.Pickers.FilePickerDialog;
import dorlemex.Explorer.Phone.Pickers.FolderPickerDialog;
import dorlemex.Explorer.Storage.StorageChecks;
import dorlemex.Explorer.Storage.StorageHelper;
import dorlemex.Explorer.Storage.ThumbnailLoadTask;
import dorlemex.Explorer.Storage.WifiThumbnailLoadTask;
import dorlemex.Gif.GifAnimationDrawable;
import dorlemex.IO.ColorScheme;
import dorlemex.IO.ConnectionStats;
import dorlemex.IO.DriveItem;
import dorlemex.IO.ExplorerItem;
import dorlemex.IO.IconCache;
import dorlemex.IO.IconSize;
import dorlemex.IO.ItemActions;
import dorlemex.IO.LinkedFile;
import dorlemex.IO.MenuActions;
import dorlemex.IO.MenuEntries;
import dorlemex.IO.OutputWriter;
import dorlemex.IO.SortFlags;
import dorlemex.IO.TextSize;
import dorlemex.IO.ThemeEvents;
import dorlemex.IO.TreeNode;
import dorlemex.IO.ViewMode;
import dorlemex.IO.ViewState;
import dorlemex.IO.VirtualFile;
import dorlemex.IO.VirtualFolder;
import dorlemex.IO.Interfaces.ExplorerCallbacks;
import dorlemex.Tasks.Cancelable;
import dorlemex.Tasks.FetchCallback;
import dorlemex.Utils.App;
import dorlemex.Utils.BitFlags;
import dorlemex.Utils.CrashReporter;
import dorlemex.Utils.Dates;
import dorlemex.Utils.DrawableUtils;
import dorlemex.Utils.FileNames;
import dorlemex.Utils.FileTypes;
import dorlemex.Utils.IOUtils;
import dorlemex.Utils.Logger;
import dorlemex.Utils.NetworkUtils;
import dorlemex.Utils.PasswordVisibility;
import dorlemex.Utils.PathUtils;
import dorlemex.Utils.StorageUtils;
import dorlemex.Utils.StringUtils;
import dorlemex.Utils.UiHelper;
import dorlemex.controls.PathListener;
import dorlemex.controls.ServerGridView;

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

public class WifiServerExplorer extends ExplorerView implements ExplorerCallbacks{
	static final Object lock = "";
	static volatile ConnectionLogList logCache = null;
	ScrollView emptyServerScroll;
	ViewSwitcher viewSwitcher;
	ServerGridView serverGrid;
	public static volatile UserAccountList serverList=new	UserAccountList();
	TextView	serverVersionText;
	protected RequestPacket connection;
	int scrollPosition=0;
	static final SparseArray<String> versionNames=new SparseArray<String>();
	static final int CurrentInternalVersion=2;
	ServerInfo serverInfo=new ServerInfo();
	ExplorerMode mode=ExplorerMode.ConnectServer;//current ui mode
	WifiManager.WifiLock wifiLock;
	String	downloadPath="";
	String	focusName="";
	private	final int timeoutMillis= 15000;
	ServerListAdapter serverGridAdapter;
	IconCache folderIcon;
	IconCache fileIcon;
	ExplorerItem pendingItem=null;//Item whose rename result is awaited
	private int	screenshotMenuId=3432134;
	private int	testMenuId=3432135;
	String pendingNavigationPath = null;
	ArrayList 	driveMenuItems,folderMenuItems,fileMenuItems,linkMenuItems;
	String		createdFolderName;
	File		cachedFile;
	long	currentURLFileModified=-1;
	boolean 	permissionPending=false;
	View commandBox;
	AlertDialogHandle connectionDialog;
	boolean refreshing=false;
	static String pendingSearchPath=null;
	ImageButton wifiThumbnailCancelButton;
	FetchCallback fetchCallback;
	MediaLoader imageLoader;
	MediaLoader videoLoader;
	MediaLoader pendingLoader;
	int thumbnailPosition=-1;
	boolean refreshRequested=false;
	boolean showingServers=true;
	boolean switchToExplorer=false;
	boolean explorerBusy=false;
	ExplorerItem[] pendingPropertyItems=null;
	ViewState pendingState=null;
	protected ServerEntry currentServer=null;
	boolean resumedFromPicker=false;
	int pickerOutputType=1;
	boolean pickerIncludeDrives=false;
	String lastDownloadPath;
	String lastUploadPath;

	public WifiServerExplorer(LifecycleActivity act, int indd, boolean horizontal, boolean forTranslator,
							  String pathToBrowse) {
		super(act);
		initialize(act, indd, horizontal, forTranslator, pathToBrowse);
	}

	/**
	 * The log is loaded lazily once, with room for 20 entries. The lock is reentrant, so callers
	 * already holding it can call this.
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

	static void logConnection(Context con,ServerEntry server,boolean success,String log){
		// A null log text is stored as empty.
		if(log==null)
			log = "";
		Date d= Dates.now();
		String network= NetworkUtils.getNetworkName(con);
		LogEntry logAtThisTime=new LogEntry(d,server.getAddress(),server.getPort(),server.identifier,network,success,log);
		synchronized (lock){
			ConnectionLogList pipe =getConnectionLog(con);
			// The oldest entry is dropped before adding, so the log never exceeds 20. It is saved
			// after every entry.
			if(pipe.size()==20)
				pipe.remove(0);
			pipe.add(logAtThisTime);
			pipe.save(con);
		}
	}

	static
	{
		versionNames.put(1,"1.0");
		versionNames.put(2,"1.1");
	}

	@Override
	public void refreshViews(){
		super.refreshViews();
		if(serverGrid!=null && showingServers){
			serverGrid.invalidateViews();
		}
	}

	//prefs key under which the last path of the current server is kept
	public String getLastPathKey(){
		return lastPathKey(serverInfo.name);
	}

	/**
	 * Produces a key such as "LastPath_Office" for a server named "Office".
	 */
	public static String lastPathKey(String serverName){
		return "LastPath_"+serverName;
	}


	void postServerAction(ServerEntry server){
		activity.runOnUiThread(new DeviceActionRunnable(this,server));
	}

	void showConnectionProblem(ServerEntry server){
		String retryText = "Try again ?";
		// The server name is shown only once the server has connected at least once.
		String errorMessage = "Unable to connect to " + (server.hasConnectedOnce() ? "'" + server.name + "' " : "")
				+ server.getEndpoint() + "\n\n" + retryText;

		// The retry span covers exactly "Try again ?" at the end of the message.
		int index = errorMessage.indexOf(retryText);
		int last = retryText.length() + index;
		SpannableString ss = SpannableString.valueOf(errorMessage);
		ss.setSpan(new CommandLinkSpan(this, server), index, last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// No dialog is shown while the activity is stopped.
		if (!activity.isStopped()) {
			connectionDialog = UiHelper.showDialog(ss, "Connection Problem", true, "Fix Problem", new RenameClickListener(this,server),"Close", null, null, null, true, null, getContext(), true);
		}
	}

	protected void showTroubleshooter(ServerEntry server){
		TroubleshootConnectionDialog tcd =new TroubleshootConnectionDialog(getContext(),server);
		tcd.editListener = new EditClickListener(this,server);
		tcd.settingsListener = new OpenSettingsClickListener(this);
		tcd.retryListener = new ServerSelectListener(this,server);
		tcd.show();
	}

	public static boolean isUnexpectedError(Exception e){
		// Socket, timeout, explorer and fatal exceptions are expected failures; anything else
		// counts as unexpected.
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

	public static String takePendingSearchPath(){
		String ret=pendingSearchPath;
		pendingSearchPath=null;
		return ret;
	}

	void startDownload(VirtualFolder toDownload,boolean openAfterDownload)
	{
		if(TextUtils.isEmpty(downloadPath)){
			UiHelper.toast("Download path empty, Please try again");
			return;
		}
		if(!StorageChecks.isWritable(new File(downloadPath))){
			UiHelper.toast("'" + downloadPath + "' is not writable");
			return;
		}
		// A total size of -1 means unknown. In that case there is no space check, and only a
		// device with zero free space gets a warning, without stopping the download.
		if(toDownload.totalSize!=-1L)
		{
			if(!StorageHelper.ensureSpace(downloadPath,toDownload.totalSize,
					true,activity))
				return;
		}
		else
		{
			long	spaceAvaialable=StorageHelper.getFreeSpace(downloadPath);
			if(spaceAvaialable==0L)
			{
				UiHelper.toast(Strings.not_enough_space);
			}
		}
		// Running tasks are cancelled before a new transfer starts.
		cancelAll();
		new DownloadTask(this,getContext(),openAfterDownload,toDownload).start();
	}

	void startUpload(String target,String source,VirtualFolder files,boolean saveToHistory,int explorerId){
		if (canUploadTo(target,true)) {
			cancelAll();
			new UploadTask(this,activity, target, source, files, saveToHistory,explorerId).start();
		}
	}

	void startFetch(String target,String url,String[] urls,boolean saveToHistory){
		if(canUploadTo(target,true))
		{
			cancelAll();
			ProgressTask ta= new ProgressTask(getContext(),"Calculating...",true,null);
			ta.work = new FetchTask(this, urls,target, url, saveToHistory,ta);
			ta.start();
		}
	}

	@Override
	protected boolean canOpenTreeItem(TreeNode selectedItem) {
		return selectedItem.data.getKind()==1;
	}

	public boolean canUploadTo(String target,boolean showMessage){
		boolean canUpload = false;
		if(!isConnected()){
			if(showMessage)
				UiHelper.toast("Please connect to a server");
		}
		else if(TextUtils.isEmpty(target)){
			if(showMessage)
				UiHelper.toast("Cannot upload at current location");
		}
		else{
			canUpload = true;
		}
		return canUpload;
	}


	@Override
	protected boolean isPathMemoryEnabled() {
		return AppSettings.isPathMemoryEnabled();
	}

	@Override
	public void close(boolean removeTasks){
		super.close(removeTasks);
		Logger.log("Closing explorer");
		resetExplorerState();
	}



	void connectToServer(ServerEntry server,boolean forTranslator)
	{
		if(isWifiAvailable(activity)){
			serverGrid.setConnecting(true);
			new ConnectTask2(this,getContext(), server, forTranslator).start();
		}
	}

	static	boolean isWifiAvailable(Context con)
	{
		// Debug builds skip the WiFi requirement. An enabled hotspot counts as WiFi.
		if(!App.isDebug()	&& AppSettings.requireWifi())
		{
			WifiManager wifi=(WifiManager)con.getSystemService(Context.WIFI_SERVICE);
			if(wifi.getWifiState()!=WifiManager.WIFI_STATE_ENABLED)
				if(!NetworkUtils.isHotspotEnabled(wifi))
				{
					UiHelper.toastLong("Please turn on WiFi or Hotspot");
					return	false;
				}
		}
		return	true;
	}

	public void openServerByName(String name,boolean restoreSearchPath){
		if(!isBusy(true))
		{
			ServerEntry server = serverList.find(name);
			if (server != null) {
				connectToServer(server, restoreSearchPath);
			}
			else{
				UiHelper.toast("Couldn't find '"+name+"'");
			}
		}
	}

	protected void updateMenuItems(boolean singleSelection) {
		if(menuBar!=null){
			if(singleSelection) {
				menuBar.setItems(1, getSingleServerMenu());
			}
			else{
				menuBar.setItems(1,getMultiServerMenu());
			}
			updateContextBar(false);
		}
	}

	void showConnectionProblem2(ServerEntry server){
		if(!server.hasConnectedOnce()){
			UiHelper.toast("Please connect to this server once.");
		}
		else{
			UiHelper.promptShortcut(server.toString(), getContext(), new ShortcutCreator(this,server));
		}
	}

	public void confirmDeleteServers(ServerEntry[] servers) {
		String msg=(servers.length==1)?String.format(Locale.US,"Delete %s ?",servers[0].toString())
				: String.format(Locale.US,"Delete %d items ?",servers.length);
		UiHelper.confirm(msg, true, new RetryClickListener3(this,servers), null, activity);
	}

	void editServer(ServerEntry server,boolean forTranslator) {
		showServerDialog(server,forTranslator);
	}

	void bindHelpButtons(Button btn1,Button btn2){
		if(btn1!=null)
			btn1.setOnClickListener(new OpenSettingsClickListener2(this));
		if(btn2!=null)
			btn2.setOnClickListener(new OpenWebsiteClickListener(this));
	}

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
		if(!App.isBeta) {
			findViewById(ViewIds.beta_Server_link_tv).setVisibility(View.GONE);
		}
		serverVersionText = (TextView) findViewById(ViewIds.server_version_tv);
		serverVersionText.setText(String.format(Locale.US,"Internal Client Version : %s", versionNames.get(CurrentInternalVersion)));
		viewSwitcher = (ViewSwitcher) findViewById(ViewIds.wifi_vs);
		serverGrid = (ServerGridView) findViewById(ViewIds.gridView1);
		serverGrid.setTouchHandler(touchHandler);
		serverGrid.setPositionCallback(new PositionCallback(this));
		serverGrid.setLongPressCallback(new ItemLongClickListener2(this));
		serverGrid.setSelectionListener(new SelectionListener(this));
		serverGrid.setTouchCallback(new TouchCallback(this));
		serverGrid.setRefreshCallback(new RefreshCallback(this));
		serverGrid.setOnTouchListener(new PagerTouchListener(this));
		serverGrid.setOnItemLongClickListener(new ItemLongClickListener(this));
		serverGrid.setOnItemClickListener(new GridItemClickListener(this));
		Button	serverSearchButton=(Button)findViewById(ViewIds.server_search_computer_btn);
		if(!AppSettings.isSearchHintSeen())
			UiHelper.addBadge(serverSearchButton, UiHelper.dp(20),0, 53);
		serverSearchButton.setOnClickListener(new ClickGuardListener(this,serverSearchButton));
		findViewById(ViewIds.server_add_computer_btn).setOnClickListener(new ScanClickListener(this));
	}

	@Override
	public void setDropTargetHandler(DropTargetHandler dtHandler){
		super.setDropTargetHandler(dtHandler);
		if(serverGrid!=null){
			serverGrid.setDropTargetHandler(dtHandler);
		}
	}

	boolean startServerDrag(float x, float y)
	{
		boolean didDrag=false;
		if(isGridDragEnabled())
		{
			DropCallbacks callbacks = null;
			String 	titleItem="";
			SelectionCommand command = null;
			if(isMultiSelect())
			{
				ServerEntry[]	servers=((ServerEntry[])serverGrid.getSelectedItems());
				if(servers==null || servers.length==0)
					return	false;
				int	maxItems= AppSettings.maxDragTitleItems();
				// Names are listed only when the selection fits within maxItems. For example, with
				// a limit of 3 and 5 selected, the title is "5 items".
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
				callbacks = DropTargetHandler.defaultCallbacks;
				command = new SelectionCommand(this, servers);
			}
			else if(serverGrid.pressedPosition!=-1)
			{
				ServerEntry server=(ServerEntry)serverGrid.getItem(serverGrid.pressedPosition);
				// A pressed position that maps to no server aborts the drag and reports it.
				if(server==null){
					UiHelper.toast("Something went wrong");
					CrashReporter.report("Server Item is null, Something went wrong with drag");
					return false;
				}
				callbacks = DropTargetHandler.defaultCallbacks;
				command = new SelectionCommand(this, server);
			}
			if(command!=null) {
				didDrag = serverGrid.startDrag(x, y, callbacks, titleItem, command);
			}
		}
		return	didDrag;
	}

	final boolean isGridDragEnabled() {
		return serverGrid==null ? false : serverGrid.isDragEnabled();
	}

	final	void	resetToHomeState(){
		currentPath = "";
		reloadRoot();
		refreshing = false;
	}

	protected void reloadRoot(){
		// refreshRequested is set only for the duration of the openPath call.
		refreshing = true;
		refreshRequested = true;
		openPath(currentPath, 0, "C:\\");
		refreshRequested = false;
	}

	protected ArrayList getMenuItems(int itemType){
		ArrayList menuItems = null;
		// Menus are built once per item type and cached: -1 is a link, 0 a file, 1 a folder and 2
		// a drive. Links have no Delete, Download or Properties, and drives have no Open in PC or
		// Rename.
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
				menuItems.add(new MenuEntry(ItemActions.DELETE, "Delete", DrawableIds.ic_menu_delete));
				menuItems.add(new MenuEntry(ItemActions.DOWNLOAD, "Download", DrawableIds.ic_menu_download1));
			}
			if(itemType!=2){
				menuItems.add(new MenuEntry(ItemActions.OPEN_IN_PC, "Open in PC", DrawableIds.ic_menu_pc));
				menuItems.add(new MenuEntry(ItemActions.RENAME, "Rename", DrawableIds.ic_menu_rename));
			}
			if(itemType!=-1){
				menuItems.add(new MenuEntry(ItemActions.PROPERTIES, "Properties", DrawableIds.ic_menu_info_details));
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

	public void requestFetch(String target,String[] urls,String downloadPath,FetchCallback fetchCallback){
		this.downloadPath=downloadPath;
		this.fetchCallback=fetchCallback;
		try{
			sendCommand(2, new FetchUrlsWriter(this, target, urls));
		}
		catch(Exception e){
			UiHelper.showError(e);
		}
	}

	int findFocusedIndex(){
		int size=items.size();
		for(int i=0;i<size;i++){
			// Clears the focus flag on the first focused item and returns its index, or -1 if
			// none.
			if(((ExplorerItem)items.get(i)).isFocused()){
				((ExplorerItem)items.get(i)).setFocused(false);
				return i;
			}
		}
		return -1;
	}

	short thumbnailSize(IconSize size,boolean topBar){
		return topBar ? size.toShort() : size.toShort();
	}

	@Override
	public void onSortChanged(){
	}

	@Override
	public void onTreeDrop(DropTargetHandler dc, TreeNode vdEntry, int dropAction) {
		if(!showingServers)
			super.onTreeDrop(dc, vdEntry, dropAction);
	}

	@Override
	protected void onPathChanged(String oldPath, String newPath, ViewState savedState) {
		pendingState = savedState;
		browse(oldPath, newPath, 0, true);
	}

	@Override
	protected boolean leaveExplorer(){
		boolean handled=false;
		if(mode!=ExplorerMode.ConnectServer)
		{
			returnToServerList();
			handled=true;
		}
		return handled;
	}

	@Override
	public boolean restorePendingServer() {
		// A server handed over by inheritState takes priority over a pending search path, and each
		// is consumed once used.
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


	@Override
	public void inheritState(ExplorerView oldExplorer) {
		super.inheritState(oldExplorer);
		if(oldExplorer!=null){
			// The old explorer must be a WifiServerExplorer, or the cast throws. Its server name
			// is kept so the same server is reopened on resume.
			WifiServerExplorer ws=(WifiServerExplorer)oldExplorer;
			if(ws.hasActiveConnection()){
				pendingNavigationPath=ws.serverInfo.name;
			}
		}
	}

	@Override
	public boolean openLocally(String selectedItem) {
		return false;
	}

	@Override
	public boolean requestAttributes(String selectedItemAttrs) {
		sendCommand(7, new AttributesWriter(this,selectedItemAttrs));
		return true;
	}

	@Override
	public boolean openWith(String selectedItem, String selectedItemAttrs) {
		return false;
	}

	@Override
	public boolean isSearchAllowed() {
		// Search is not offered while the command box is open.
		return commandBox!=null? false : super.isSearchAllowed();
	}

	@Override
	public void transferItems(ExplorerItem[] items, byte commandType) {
		// The destination is the name at the first visible list position.
		String dest=getNameAt(itemList.getFirstVisiblePosition());
		sendCommand(5, new MessageWriter(this,items,dest,commandType));
	}

	public void showAddServerTutorial(){
		AlertDialog.Builder builder=new AlertDialog.Builder(activity);
		EditText et=new EditText(activity);
		et.setText("www.pcserver.example/L/7");
		et.setKeyListener(null);
		builder.setMessage("Type the following url in your pc browser").setView(et).setCancelable(true).setNegativeButton("Close", null).show();
	}

	@Override
	public void deleteItems(ExplorerItem[] selectedItems) {
		// Servers at version 2 or later use the operations delete; older ones use the default.
		if(serverInfo.version >= 2)
			operations.delete(selectedItems,true);
		else
			super.deleteItems(selectedItems);
	}

	@Override
	protected void onItemMenuSelected(MenuEntry menuItem, ExplorerItem[] selectedItems) {
		int actionId=menuItem.id;
		if(actionId==ItemActions.DOWNLOAD) {
			chooseDownloadFolder(ExplorerDialogs.namesOf(selectedItems));
		}
		else if(actionId==ItemActions.DELETE) {
			deleteItems(selectedItems);
		}
		else if(actionId==ItemActions.PROPERTIES) {
			showProperties(selectedItems);
		}
		else if(actionId==ItemActions.RENAME) {
			operations.rename(selectedItems[0],getNameLimit(selectedItems[0].getType()));
		}
		else if(actionId==ItemActions.OPEN_IN_PC) {
			openInPc(selectedItems[0]);
		}
	}

	/**
	 * Type 0 uses file limits, type 1 folder limits and type 2 the drive name limit. The result -1
	 * means unlimited.
	 */
	int getNameLimit(int viewDataItem){
		if(viewDataItem==0 || viewDataItem==1){
			int fullPathLength=currentPath.length();
			if(!currentPath.endsWith(getSeparator()))
				++fullPathLength;
			if(viewDataItem==0)
			{
				if(serverInfo.maxFilePathLength!=-1){
					// The limit is whatever path length remains once the current folder and a
					// separator are counted, capped by the name limit. For example, "C:\Docs" uses
					// 8 characters, so a path limit of 260 leaves 252, and a name limit of 255
					// keeps it at 252. A value of -1 means the server set no limit.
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
		// Anything not covered above gets -1.
		return	-1;
	}

	@Override
	public void onResumeExplorer() {
		restorePendingServer();
	}

	@Override
	protected void onRefreshResult(boolean successful, boolean forSorting, int explorerViewId) {
		// A successful non-sorting refresh is followed by a sort request. A sorting result reopens
		// the item at explorerViewId.
		if(successful && !forSorting){
			sendCommand(8, new SortRefreshWriter(this));
		}
		else if(forSorting)
		{
			refreshRequested = successful;
			openItemAt(explorerViewId, false);
			refreshRequested = false;
		}
	}

	@Override
	protected void openItem(ExplorerItem selectedItem) {
		if(selectedItem==null) {
			UiHelper.toast("Item was empty");
			return;
		}
		String path;
		byte type;
		if(selectedItem.getTargetPath()!=null){
			path=selectedItem.getTargetPath();
			type=selectedItem.getTargetType();
			// Target type 101 means a link's target no longer exists.
			if(type==101)
			{
				UiHelper.toast("Target path no longer exists");
				return;
			}
		}
		else{
			String childPath = childPath(selectedItem.getName());
			path=childPath;
			type=selectedItem.getType();
		}
		// Types 1 and 2 (folders and drives) are browsed. Everything else is treated as a file.
		if(type==1	|| type==2)
		{
			if(selectedItem.isReadable())
				openPath(path,0,null);
			else
				UiHelper.toast(getResources().getString(Strings.unable_to_read_directory));
		}
		else
		{
			if(selectedItem.isReadable())
			{
				if (isPickerMode()) {
					// Picker output type 2 returns a stream URL, and type 1 downloads a copy and
					// returns it.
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

	void downloadAndOpen(ExplorerItem selectedItem){
		String samplePath=StorageUtils.getStoragePath(false);
		if(TextUtils.isEmpty(samplePath)){
			UiHelper.toast("No storage is mounted");
		}
		else{
			downloadPath=samplePath;
			VirtualFolder dd=new VirtualFolder("\\");
			dd.add(selectedItem.getTargetPath()!=null?new LinkedFile(selectedItem.getTargetPath(),-1L,selectedItem.modified,dd)
					:new VirtualFile(selectedItem.getName(),selectedItem.size,selectedItem.modified,dd,"\\"));
			startDownload(dd,true);
		}
	}

	void openFile(ExplorerItem selectedItem){
		boolean isAudio=selectedItem.mediaType==3;
		boolean isVideo=selectedItem.mediaType==2;
		boolean isImage=selectedItem.mediaType==1;

		if(!isAudio && !isVideo)
		{
			if(isImage && Build.VERSION.SDK_INT>=5)
				loadMedia(imageLoader,selectedItem);
			else
				downloadAndOpen(selectedItem);
		}
		else if(!ActionHandler.instance.tryHandle(selectedItem.getUri(), selectedItem.size, ActionHandler.instance.getDefaultTarget(), getContext()))
		{
			if(isVideo)
				loadMedia(videoLoader,selectedItem);
			else
			{
				if(".mkv".equals(FileNames.getLowerExtension(selectedItem.fileName)))
					UiHelper.toast("MKV format is not good for streaming, use MP4 instead.");
				streamItem(selectedItem);
			}
		}
	}

	void streamItem(ExplorerItem selectedItem)
	{
		sendCommand(10,new SessionWriter(this,selectedItem));
	}

	@Override
	public boolean pasteItem(ExplorerItem selectedItem,String destPath, boolean	cut)
	{
		sendCommand(6, new ConnectionWriteAction(this,selectedItem,destPath,cut));
		return true;
	}

	@Override
	public void applyTheme(boolean switchTheme, int colorType)
	{
		if(useColorTheme)
		{
			super.applyTheme(switchTheme, colorType);
			ColorScheme cs=StorageHelper.colors;
			if(switchTheme || colorType==ThemeEvents.TEXT){
				serverVersionText.setTextColor(cs.getHintColor());
			}
			if(switchTheme || colorType==ThemeEvents.BACKGROUND || colorType == ThemeEvents.TEXT){
				serverGrid.invalidateViews();
			}
			if(!switchTheme){
				int accent = ThemeEvents.ACCENT;
			}
		}
	}

	@Override
	public	int		getExplorerType() {
		return	0;
	}

	public int getGridScrollIndex() {
		return serverGrid!=null ? serverGrid.getScrollIndex():0;
	}

	@Override
	protected ArrayList getMenuItems() {
		return	!isConnected()?null:getMenuItems(2);
	}

	@Override
	protected String getSeparator() {
		return	"\\";
	}

	void sendRefreshRequest(){
		sendCommand(4, (CommandWriter)null);
	}

	void sendScreenshotRequest(){
		if(App.isDebug())
			sendCommand(1002, (CommandWriter)null);
	}

	private ArrayList getMultiServerMenu() {
		ArrayList menuItems= new ArrayList();
		menuItems.add(new MenuEntry(ItemActions.DELETE, "Delete", DrawableIds.ic_menu_delete));
		menuItems.add(new MenuEntry(ItemActions.RESET, "Reset Settings", DrawableIds.ic_menu_reset_settings));
		return menuItems;
	}

	final	boolean isMultiSelect() {
		return serverGrid==null ? false : serverGrid.isMultiSelect();
	}

	private	ArrayList getSingleServerMenu() {
		ArrayList menuItems= new ArrayList();
		menuItems.add(new MenuEntry(ItemActions.DELETE, "Delete", DrawableIds
				.ic_menu_delete));
		menuItems.add(new MenuEntry(ItemActions.EDIT, "Edit", DrawableIds
				.ic_menu_edit));
		menuItems.add(new MenuEntry(ItemActions.SHORTCUT, "Homescreen Shortcut", DrawableIds
				.ic_menu_shortcut));
		menuItems.add(new MenuEntry(ItemActions.RESET, "Reset Settings", DrawableIds.ic_menu_reset_settings));
		return menuItems;
	}

	@Override
	protected String getExplorerCode() {
		return "WE";
	}

	@Override
	protected ArrayList getItemContextMenu() {
		ArrayList menuItems;
		if(!isConnected())
			menuItems=null;
		else{
			ExplorerItem selectedItem = (ExplorerItem)itemList.getSelectedItem();

			if(selectedItem==null)
				menuItems=null;
			else if(selectedItem.getType()==1)
				menuItems=getMenuItems(1);
			else if(selectedItem.getType()==0)
				menuItems=getMenuItems(0);
			else
				menuItems=getMenuItems(-1);
		}
		return	menuItems;
	}

	@Override
	protected ThumbnailLoadTask createThumbnailTask(int pathLength) {
		return new WifiThumbnailLoadTask(activity,this,items,iconSize, serverInfo.thumbnailMode,currentServer, 2,wifiThumbnailCancelButton,pathLength==1,serverInfo.sessionId,serverInfo.name);
	}

	@Override
	protected ArrayList getOptionsMenu() {
		ArrayList menuItems=new ArrayList();
		if(AppSettings.showQuickAction() && !embedded && !isPickerMode())
		{
			menuItems.add(MenuEntries.PATH_BAR);
		}
		if(App.isDebug()){
			menuItems.add(new MenuEntry(screenshotMenuId, "Screenshot", -1));
			menuItems.add(new MenuEntry(testMenuId, "Test", -1));
		}
		if(!showingServers) {
			if (menuItems.size() > 0)
				menuItems.add(new MenuHeader("Explorer"));
			if (!hasNoPath()) {
				menuItems.add(MenuEntries.NEW_ITEM);
				if (!isPickerMode())
					menuItems.add(MenuEntries.PASTE);
			}
			menuItems.add(MenuEntries.SORT);
			menuItems.add(MenuEntries.SELECT);
			menuItems.add(MenuEntries.forViewMode(viewMode));
			menuItems.add(MenuEntries.SETTINGS);
			if (serverInfo.version >= 2)
				menuItems.add(MenuEntries.HIDDEN_FILES);
		}
		if(!embedded) {
			MenuEntries.addCommon(menuItems, useColorTheme);
		}
		return menuItems;
	}

	@Override
	public boolean onTreeItemDrop(String relativePathFromRoot, TreeNode treeItem, int row, int treeLevel,View container) {
		if(treeItem.data.getKind()==1) {
			String absolutePath=PathUtils.combine(relativePathFromRoot, "");
			startFetch(absolutePath,treeItem.data.getSourcePath(), treeItem.getChildNames(), false);
			return true;
		}
		return false;
	}

	public boolean isGridHasSelection() {
		return serverGrid==null ? false : serverGrid.hasSingleSelection();
	}

	@Override
	public void initialize(LifecycleActivity act, int indd, boolean horizontal, boolean forTranslator, String pathToBrowse) {
		super.initialize(act, indd, horizontal, forTranslator, pathToBrowse);
		// Nothing is set up in a layout editor preview. The layout must be inflated before
		// findViews, and the views found before the grid, theme and mode are applied.
		if(!isInEditMode()){
			isRemote = true;
			if(isSplitCapable())
				allowsSplit = true;
			if(isPickerMode()){
				Bundle extras = activity.getIntent().getExtras();
				if(extras!=null){
					// Picker extras default to output type 1 without drives when absent.
					pickerOutputType = extras.getInt("PCPickerOutputType", 1);
					pickerIncludeDrives = extras.getBoolean("PCPickerIncludeD", false);
				}
			}
			String browsePath = StorageUtils.getBrowsePath();
			Logger.log("Browsing Path : " + browsePath);
			lastDownloadPath = prefs.getString("LastSelectedPhonePathForDownload", browsePath);
			lastUploadPath = prefs.getString("LastSelectedPhonePathForUpload", browsePath);
			connection = new RequestPacket(2);
			((LayoutInflater) act.getSystemService("layout_inflater"))
					.inflate(LayoutIds.exp_wifi_explorer, this, true);
			findViews();
			buildServerGrid();
			setupBottomBar();
			setupListView();
			setupTreeView();
			setupHeader();
			setViewMode(ViewMode.fromInt(prefs.getInt("LastView", viewMode.toInt())));
			setSizes(IconSize.fromShort((short) prefs.getInt("LastTopBarIconSize", topBarIconSize.toShort())),
					IconSize.fromShort((short) prefs.getInt("LastIconSize", iconSize.toShort())),
					TextSize.fromByte((byte) prefs.getInt("LastTextSize", textSize.toByte())));
			setSort(prefs.getInt("LastSort", sortType));
			applyTheme(true, -1);
			setMode(mode);
			folderIcon = new IconCache(getResources());
			fileIcon = new IconCache(getResources());
			imageLoader = new MediaLoader(new ImageLoaderCallback(this));
			videoLoader = new MediaLoader(new VideoLoaderCallback(this));
			initialized = true;
		}
	}

	@Override
	public boolean canPaste() {
		return hasNoPath() ? false : super.canPaste();
	}

	@Override
	public	int		getPathDepth(String filePath)
	{
		return	PathUtils.getDepth(filePath);
	}



	protected void cacheUrlFile(String animatePlayPath){
		// The result callback is registered before the file is fetched, and removed again if no
		// file comes back.
		activity.resultCallbacks.register(15000, new FileChangeCallback(this));
		File file= IOUtils.getCachedFile(15000, animatePlayPath,activity);
		if(file!=null){
			cachedFile=file;
			currentURLFileModified=file.lastModified();
		}
		else{
			activity.resultCallbacks.unregister(15000);
			currentURLFileModified =-1L;
			cachedFile=null;
		}
	}

	void openInPc(ExplorerItem selectedItem){
		String path=childPath(selectedItem.getName());
		sendStringCommand(1,path);
	}

	private	void showCommandBox(boolean hasPredefinedPermission,boolean hasCustomPermission,ArrayList commandNames){
		// When neither permission is granted, only a toast is shown. A box that is already open is
		// left as it is.
		if(!hasPredefinedPermission && !hasCustomPermission){
			UiHelper.toast("No command info received");
		}
		else
		if(commandBox==null)
		{
			// The command box is inserted at the progress overlay's index, so it is drawn beneath
			// that overlay.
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
				UiHelper.setEnabledRecursive(customCommandGroup,false);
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
				UiHelper.setEnabledRecursive(predefinedGroup, false);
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
	 * Dispatches one server response by the int code it starts with. Codes not handled below are
	 * ignored. Any exception is reported, and the reader is always closed.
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
				// All lists and both media loaders are reset before reading. loadMedia hands the
				// loaders fileItems, and that list is refilled here.
				items.clear();
				folderItems.clear();
				fileItems.clear();
				imageLoader.reset();
				videoLoader.reset();
				HashMap	extensionFileIcon=new HashMap();
				boolean hasItemFocus=false;
				// A listing is a run of records. Each record starts with a kind byte: 2 ends the
				// run and carries the trailer, 1 marks the item the server wants focused, and
				// anything else is a plain item. Every field must be read in the server's order
				// for the negotiated version, or every later read is misaligned.
				while(true){
					byte entryKind = reader.readByte();
					if(entryKind==2){
						currentPath = reader.readString();
						// The path is stored under the per-server last-path key before anything
						// else in the trailer, so it is saved even if a later read fails.
						prefs.edit().putString(getLastPathKey(), currentPath).commit();
						// A following 9 means drive toolbar data is inlined in the trailer.
						if(reader.readInt()==9)
							readDrives(reader);
						if(serverInfo.version < 6)
							serverInfo.thumbnailMode = reader.readInt();
						int status = reader.readInt();
						boolean folderCreated = reader.readBoolean();
						String message = serverInfo.version >= 2 ? reader.readString() : "";
						boolean emptyStateKnown;
						// Servers before version 4 do not send the empty flag, so it is taken from
						// the list further down, after sorting.
						if(serverInfo.version >= 4){
							isEmptyFolder = reader.readBoolean();
							emptyStateKnown = true;
						}
						else
							emptyStateKnown = false;
						int totalItems = -1;
						if(serverInfo.version >= 6){
							scrollPosition = reader.readInt();
							totalItems = reader.readInt();
						}
						if(!TextUtils.isEmpty(message))
							UiHelper.toast(message);
						sortItems();
						// moreCount is the number of items the server has but did not send: 500
						// total with 200 received gives 300.
						if(totalItems!=-1)
							items.moreCount = totalItems - items.size();
						refreshHeader();
						if(!emptyStateKnown)
							isEmptyFolder = items.isEmpty();
						focusName = "";
						if(status==0)
							onFolderEmpty(currentPath);
						refreshList();
						Logger.log("Has Item Focus " + hasItemFocus);
						// Restoring the saved view state wins. Only when nothing is restored does
						// the scroll state apply, with the server-flagged item selected on top of
						// it.
						if(!restoreState(pendingState)){
							applyScrollState(pendingScrollState);
							pendingState = null;
							if(hasItemFocus){
								int focusIndex = findFocusedIndex();
								Logger.log("Focusing " + focusIndex);
								if(focusIndex!=-1)
									itemList.setSelection(focusIndex);
							}
						}
						if(folderCreated)
							onFolderCreated(createdFolderName);
						// These one-shot values are cleared whether or not they were used, so they
						// cannot leak into the next listing.
						createdFolderName = null;
						pendingScrollState = null;
						onPathLoaded(currentPath);
						onListingComplete(status);
						updateMenus();
						break;
					}
					String name = reader.readString();
					String nameKey = StringUtils.toKey(name);
					String sizeText = "";
					Drawable icon = null;
					boolean focused = entryKind==1;
					if(focused)
						hasItemFocus = true;
					if(!isDriveList){
						byte itemType = reader.readByte();
						// From version 2 on, the time arrives as ticks; before that it is seconds,
						// scaled here to milliseconds.
						Date modified = serverInfo.version >= 2 ? Dates.fromTicks(reader.readLong())
								: new Date(reader.readLong() * 1000L);
						String targetPath = null;
						boolean flag = false;
						byte targetType = 100;
						String extension;
						long size;
						String displayName;
						ArrayList targetList;
						boolean include;
						if(itemType==0){
							extension = FileNames.getExtension(name);
							String lowerExtension = FileNames.getExtension(nameKey);
							include = isVisibleExtension(lowerExtension);
							boolean isShortcut = lowerExtension.equals(".lnk");
							size = reader.readLong();
							sizeText = FileTypes.formatSize(size);
							if(reader.readBoolean()){
								icon = DrawableUtils.toDrawable(resources, reader.readBitmap());
								// Icons received for an extension are reused by later files that
								// came without one. Shortcut icons are kept out of this map
								// because each one can depend on its target.
								if(!isShortcut)
									extensionFileIcon.put(lowerExtension, icon);
							}
							if(icon==null)
								icon = (Drawable) extensionFileIcon.get(lowerExtension);
							if(icon==null)
								icon = fileIcon.get();
							targetType = reader.readByte();
							if(targetType!=100)
								targetPath = reader.readString();
							if(serverInfo.version >= 2)
								flag = reader.readBoolean();
							displayName = isShortcut && AppSettings.hideShortcutExtension
									? name.substring(0, name.length() - lowerExtension.length()) : name;
							if(include)
								items.fileCount++;
							targetList = fileItems;
						}
						else{
							extension = "";
							size = 0L;
							include = true;
							icon = DrawableUtils.toDrawable(resources, reader.readBitmap());
							if(icon==null)
								icon = folderIcon.get();
							if(serverInfo.version >= 2)
								flag = reader.readBoolean();
							items.addFolderName(nameKey);
							targetList = folderItems;
							displayName = name;
						}
						// Files filtered out by extension still have all their fields read above.
						// Only adding them to the list is skipped, so the stream stays aligned.
						if(include){
							targetList.add(new ExplorerItem(displayName, name, sizeText, icon, true, itemType,
									true, targetPath, targetType, modified, size, extension, focused, flag));
						}
					}
					else{
						boolean flag = false;
						String driveName = reader.readString();
						boolean driveFlag = reader.readBoolean();
						long freeSpace = reader.readLong();
						long totalSpace = reader.readLong();
						boolean driveFlag2 = reader.readBoolean();
						if(serverInfo.version >= 8)
							flag = reader.readBoolean();
						Date modified = Dates.fromTicks(reader.readLong());
						BitmapDrawable smallIcon = DrawableUtils.toDrawable(resources, reader.readBitmap());
						// The large icon is decoded for the device density; the small one uses the
						// default.
						BitmapDrawable largeIcon = DrawableUtils.toDrawable(resources, reader.readBitmap(dpi));
						long usedSpace = 0L;
						String spaceText;
						// A total of 0 or less leaves the space text empty and used space at 0
						// instead of printing a free-of figure.
						if(totalSpace>0L){
							spaceText = String.format(Locale.US, "%s free of %s",
									FileTypes.formatSize(freeSpace), FileTypes.formatSize(totalSpace));
							usedSpace = totalSpace - freeSpace;
						}
						else
							spaceText = "";
						// Servers before version 6 send names such as "Data (C:)", which are
						// trimmed for display.
						if(serverInfo.version < 6)
							driveName = stripDriveLetter(driveName);
						items.add(new DriveItem(driveName, name, freeSpace, totalSpace, driveFlag2, flag, spaceText,
								smallIcon, true, largeIcon, (byte) 2, driveFlag, modified, usedSpace, focused));
						items.driveCount++;
					}
				}
			}
			else if(responseCode==2){
				UiHelper.toast(reader.readString());
				// A refresh that failed with a message is retried after 500 ms for as long as
				// refreshing stays set.
				if(refreshing)
					App.handler.postDelayed(new RefreshRunnable2(this), 500L);
			}
			else if(responseCode==12){
				String url = reader.readString(), metaUrl = null;
				if(serverInfo.version >= 6) {
					metaUrl = reader.readString();
				}
				// When the picker has resumed, the URL completes the selection. Otherwise it feeds
				// the loader that asked for it in loadMedia.
				if(isPickerMode() && resumedFromPicker){
					returnSelection(url, metaUrl);
				}
				else if(pendingLoader!=null){
					pendingLoader.baseUrl = url;
					pendingLoader.metaUrl = metaUrl;
					pendingLoader.play(pendingLoader.pendingName);
				}
				else{
					CrashReporter.report("Last http requested was empty");
				}
			}
			else if(responseCode==3){
				VirtualFolder root=new VirtualFolder("\\");
				HashMap	paths=new HashMap();
				// From version 7 on, the download tree arrives as folder records, each preceded by
				// true. A parent must be sent before its children, because it is looked up by key
				// in paths. An empty folder path stands for the root.
				if(serverInfo.version >= 7){
					while(reader.readBoolean()){
						String folderPath=reader.readString();
						String parentPath=reader.readString();
						Date modified=Dates.fromTicks(reader.readLong());
						VirtualFolder folder;
						if(!TextUtils.isEmpty(folderPath)){
							VirtualFolder parentFolder;
							if(!TextUtils.isEmpty(parentPath)){
								parentFolder=(VirtualFolder)paths.get(StringUtils.toKey(parentPath));
							}
							else{
								parentFolder=root;
							}
							folder=new VirtualFolder(PathUtils.getName(folderPath),modified,parentFolder,"\\");
							parentFolder.add(folder);
							paths.put(StringUtils.toKey(folderPath), folder);
						}
						else
						{
							folder=root;
						}
						int fileCount=reader.readInt();
						for(int i=0;i<fileCount;i++){
							String fileName=reader.readString();
							Date fileModified=Dates.fromTicks(reader.readLong());
							long fileSize=reader.readLong();
							folder.add(new VirtualFile(fileName, fileSize, fileModified, folder, "\\"));
						}
					}
				}
				else {
					// Older servers send a flat list of full paths. Before version 2 only the
					// header total size is known, and each file size is -1.
					long totalSize = reader.readLong();
					int totalItemsCount = reader.readInt();
					if (serverInfo.version < 2) {
						root.totalSize = totalSize;
					}

					for (int nIndex = 0; nIndex < totalItemsCount; nIndex++) {
						String fullPath = reader.readString();
						Date modified;
						long fileSize;
						if (serverInfo.version >= 2) {
							modified = Dates.fromTicks(reader.readLong());
							fileSize = reader.readLong();
						}
						else {
							modified = null;
							fileSize = -1L;
						}
						// A path without a separator is a file directly in the root.
						if (!fullPath.contains("\\")) {
							root.add(new VirtualFile(fullPath, fileSize, modified, root, "\\"));
							continue;
						}
						// Missing folders are built prefix by prefix. For "A\B\c.txt" the
						// directory "A\B" yields the steps "A" and then "A\B", and each step is
						// created under the previous one unless already known.
						String dirPath = StringUtils.trimTrailing(PathUtils.getParent(fullPath), "\\");
						VirtualFolder parent = (VirtualFolder) paths.get(StringUtils.toKey(dirPath));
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
								String subKey = StringUtils.toKey(subPath);
								VirtualFolder child = (VirtualFolder) paths.get(subKey);
								if (child == null) {
									VirtualFolder created = new VirtualFolder(PathUtils.getName(subPath), null,
											parent, "\\");
									paths.put(subKey, created);
									parent.add(created);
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
							if (parent == root)
								CrashReporter.report("WTH, how ?? Path : " + fullPath + ", Vdi : " + root.describe());
						}
						String fileName = PathUtils.getName(fullPath);
						parent.add(new VirtualFile(fileName, fileSize, modified, parent, "\\"));
					}
				}
				// The reader is closed and nulled here so the finally block does not close it a
				// second time. The tree is handed on after a one second delay.
				reader.close();
				App.handler.postDelayed(new ReloadRunnable2Task(this,root),1000L);
				reader=null;
			}
			else if(responseCode==4){
				Bitmap bitmap = reader.readBitmap();
				// The thumbnail belongs to the item at thumbnailPosition, which must still index
				// the current list.
				ExplorerItem item = (ExplorerItem) items.get(thumbnailPosition);
				if(item!=null){
					item.setThumbnail(resources, bitmap, thumbnailSize(iconSize, false));
					itemList.refreshItem(item);
				}
			}
			else if(responseCode==9){
				readDrives(reader);
			}
			else if(responseCode==7){
				String newName = reader.readString();
				boolean isThumbnail = reader.readBoolean();
				Bitmap bitmap = reader.readBitmap();
				// A rename result with no item waiting for it falls back to a full reload.
				if(pendingItem!=null){
					if(pendingItem.getType()==0){
						String extension = FileNames.getLowerExtension(newName);
						boolean newIsImage = FileTypes.isImage(extension);
						boolean oldIsImage = FileTypes.isImage(pendingItem.getName());
						boolean newIsVideo = FileTypes.isVideo(extension);
						boolean oldIsVideo = FileTypes.isVideo(pendingItem.getName());
						boolean isShortcut = extension.equals(".lnk");
						// A loader is reset when either the old or the new name is of its media
						// type, because the rename can move a file into or out of that type.
						if(newIsImage || oldIsImage)
							imageLoader.reset();
						if(newIsVideo || oldIsVideo)
							videoLoader.reset();
						String displayName = isShortcut && AppSettings.hideShortcutExtension
								? newName.substring(0, newName.length() - extension.length()) : newName;
						pendingItem.setFileName(newName);
						pendingItem.setDisplayName(displayName);
					}
					else if(pendingItem.getType()==1){
						pendingItem.setFileName(newName);
						pendingItem.setDisplayName(newName);
					}
					else if(pendingItem.getType()==2){
						String displayName = serverInfo.version < 6 ? stripDriveLetter(newName) : newName;
						pendingItem.setDisplayName(displayName);
					}
					if(bitmap!=null){
						if(isThumbnail)
							pendingItem.setThumbnail(resources, bitmap, thumbnailSize(iconSize, false));
						else
							pendingItem.setIcon(DrawableUtils.toDrawable(resources, bitmap), true);
					}
					pendingItem = null;
					itemList.invalidateViews();
				}
				else{
					reload(true, false);
				}
			}
			else if(responseCode==5){
				String text;
				if(serverInfo.version >= 2){
					StringBuilder builder = new StringBuilder();
					while(reader.readBoolean()){
						String label = reader.readString();
						boolean allowed = reader.readBoolean();
						builder.append(label + " : ");
						builder.append(PermissionInfo.describe(allowed));
						builder.append("\n");
					}
					text = builder.toString();
				}
				else{
					text = new PermissionInfo(reader).toString();
				}
				new PropertiesDialog(activity, text).show();
			}
			else if(responseCode == 10){
				String animatePlayPath = reader.readString();
				String fileName = reader.readString();
				String httpUrlForSession = null;
				if(serverInfo.version >= 6) {
					httpUrlForSession = reader.readString();
				}
				if(isPickerMode()){
					returnUrl(animatePlayPath,httpUrlForSession);
				}
				else{
					IOUtils.openUrl(animatePlayPath, fileName, (Context) activity);
				}
			}
			else if(responseCode == 13)
			{
				int permissionFlag=reader.readInt();
				if(permissionFlag==0)
					UiHelper.toastLong("Not allowed, check Permissions");
				else
				{
					// Bit 1 grants predefined commands and bit 2 custom ones. For example, 3
					// grants both and 0 grants neither.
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
				if(permissionPending){
					UiHelper.toast("Permission can not be set");
				}
				else{
					String pathToClear=reader.readString();
					String toolbarMessage ="Currently, you do not have permission to access this folder.";
					String message ="Click Continue to permanently get access to this folder.";
					UiHelper.showDialog(toolbarMessage + "\n\n" + message, "", true, "Continue", new StartUploadClickListener(this,pathToClear), "Cancel", null, null, null, false, null, activity, true);
				}
			}
			else if(responseCode == 1002)
			{
				Bitmap bitmap = reader.readBitmap();
				if(bitmap==null){
					UiHelper.toast("No image");
				}
				else if(App.isDebug()){
					cacheUrlFile(StorageChecks.saveBitmap(bitmap, "test/test.jpg"));
				}
			}
			else if(responseCode == 11)
			{
				// All three dates must parse with this English pattern. A ParseException reaches
				// the outer catch and no dialog is shown.
				SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
				byte detailsType=reader.readByte();
				if(detailsType!=0) {
					String filePath = reader.readString();
					// firstValue is the width and secondValue the height.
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
						typeIcon = DrawableUtils.toDrawable(getResources(), reader.readBitmap());
					}
					else{
						typeName="";
						typeIcon=null;
					}
					String streamUrl;
					byte streamType;
					if(serverInfo.version >= 8) {
						streamType = reader.readByte();
						streamUrl = reader.readString();
					}
					else{
						streamUrl = null;
						streamType = 100;
					}
					FileDetails details = null;
					if(detailsType==1) {
						details = new FileDetails();
					}
					else if(detailsType==2){
						ImageDetails imageDetails = new ImageDetails();
						details = imageDetails;
						imageDetails.height = secondValue;
						imageDetails.width = firstValue;
					}
					else if(detailsType==3){
						MediaDetails mediaDetails = new MediaDetails();
						details = mediaDetails;
						mediaDetails.mediaPath = filePath;
						mediaDetails.height = secondValue;
						mediaDetails.width = firstValue;
					}
					// Detail types other than 1, 2 and 3 consume their fields but show nothing.
					if(details!=null){
						details.path = filePath;
						details.streamUrl = streamUrl;
						details.created = created;
						details.modified = modified;
						details.accessed = accessed;
						details.isFolder = isDirectory;
						details.size = sizeInBytes;
						details.isReadOnly = isReadOnly;
						details.isHidden = isHidden;
						details.typeName = typeName;
						details.typeIcon = typeIcon;
						details.dimensions = imageData;
						Drawable itemIcon = getIconFor(pendingPropertyItems);
						ConnectionStats fileStatsView = new ConnectionStats(getContext());
						fileStatsView.setOnCloseListener(new DialogCloseListener(this));
						fileStatsView.show(details, itemIcon, new ReloadClickListener(this),
								new ResultClickListener(this, streamUrl, fileStatsView, streamType));
					}
				}
			}
			else if(responseCode == 16)
			{
				String first = reader.readString();
				String second = reader.readString();
				String message = reader.readString();
				boolean flag = reader.readBoolean();
				if(!TextUtils.isEmpty(message)){
					UiHelper.toast(message);
				}
				ServerPromptDialog promptDialog = new ServerPromptDialog(activity, first, second, flag);
				promptDialog.setOnConfirmListener(new PromptConfirmListener(this, promptDialog, first));
				promptDialog.setOnCancelListener(new PromptCancelListener(this));
				promptDialog.show();
			}
		}
		catch(Exception e){
			UiHelper.reportError(e);
		}
		finally {
			IOUtils.closeQuietly(reader);
			// permissionPending is cleared after every response, including failed ones.
			permissionPending=false;
		}
	}

	private String	stripDriveLetter(String fileName){
		// The regex matches a name ending in "(X:)" with an uppercase letter. The five removed
		// characters are the space and "(C:)", so "Data (C:)" becomes "Data".
		boolean isDriveName=fileName.matches(".*([\\(])[A-Z]:([\\)])$");
		if(isDriveName)
		{
			//"Data (C:)"
			fileName=fileName.substring(0, fileName.length()-5);
		}
		return fileName;
	}

	@Override
	protected void onFolderCreated(String name) {
		if(AppSettings.showCreatedFolder())
			super.onFolderCreated(name);
		else
			UiHelper.toast("'"+name+"' created");
	}

	protected void executeCommand(CommandItem command){
		sendCommand(14, new NamedWriteAction(this, command));
	}

	protected void executeCustomCommand(String commandName){
		sendCommand(15, new TextWriter(this,commandName));
	}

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

	void disconnect(){
		if(connection!=null)
			connection.close();
		clearHistory();
		pendingItem=null;
		permissionPending=false;
	}

	void readDrives(FullyReadInputStream reader) throws IOException {
		int encodedItemCount=reader.readInt();
		// A count of -1 means no drive toolbar data. A drive with an empty name is labelled
		// "Computer".
		if(encodedItemCount!=-1){
			buildToolbar(7);
			clearToolbarGroup(2);
			Resources resources = getResources();
			for(int i=0;i<encodedItemCount;++i){
				String name = reader.readString();
				BitmapDrawable icon = DrawableUtils.toDrawable(resources, reader.readBitmap());
				addDriveButton(name, isEmptyString(name) ? "Computer" : name, icon, 2);
			}
		}
	}

	void setMode(ExplorerMode newMode) {
		// The switcher holds two children and is flipped only on a real change, so setting the
		// same mode never flips it twice. The header is refreshed in either case.
		if(mode!=newMode){
			if(mode==ExplorerMode.Explorer){
				viewSwitcher.showNext();
				showingServers=true;
			}
			else if(mode==ExplorerMode.ConnectServer){
				viewSwitcher.showPrevious();
				showingServers=false;
				// A pending return to the explorer is dropped once the explorer is entered.
				switchToExplorer=false;
			}
			mode=newMode;
			updateMenus();
			refreshToolbar();
		}
		refreshHeader();
	}

	@Override
	protected void showAbout() {
		PackageInfo pi=App.getPackageInfo();
		String version="";
		int buildNumber=0;
		if(pi!=null){
			version=pi.versionName;
			buildNumber=pi.versionCode;
		}
		AboutDialog ad=new AboutDialog(activity,DrawableUtils.load(getResources(),DrawableIds.wifi_pc_explorer_logo_128_128),StorageHelper.getAppName(), App.formatVersion(version, buildNumber),"2012-15");
		ad.addLibrary("ZXing (\"Zebra Crossing\")","QR decoding","http://code.google.com/p/zxing/");
		ad.addLink("Server Application Link",new ActionClickListener(this));
		ad.show();
	}

	void startQrScan()
	{
		if(Build.VERSION.SDK_INT>=23
				&& android.support.v4.content.KN.checkSelfPermission(activity, "android.permission.CAMERA") != 0) {
			// The camera permission result is routed by this request code. Otherwise the scan
			// result comes back under code 205.
			activity.resultCallbacks.register(354345345, new CameraPermissionCallback(this));
			ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 354345345);
		}
		else {
			Intent scan = new Intent(getContext(), CaptureActivity.class);
			scan.setAction("com.google.zxing.client.android.SCAN");
			scan.putExtra("SCAN_MODE", "QR_CODE_MODE");
			activity.resultCallbacks.register(205, new ScanResultHandler(this));
			activity.startActivityForResult(scan, 205);
		}
	}

	protected void sendCommand(int commandCode, CommandWriter writer){
		try {
			ByteArrayOutputStream memoryStream=new ByteArrayOutputStream();
			OutputWriter binaryWriter=new OutputWriter(memoryStream);
			// Every request is the command code followed by the writer's payload. A null writer
			// sends only the code.
			binaryWriter.writeInt(commandCode);
			if(writer!=null)
				writer.write(binaryWriter);
			byte[] requestData=memoryStream.toByteArray();
			memoryStream.close();
			new SendDataTask(this, requestData).start();
		}
		catch(Exception exc){
			UiHelper.showError(exc);
		}
	}

	void sendStringCommand(int commandCode, String name) {
		sendCommand(commandCode, new StringCommand(this, name));
	}

	void setExplorerBusy(boolean busy){
		explorerBusy=busy;
		Logger.log("Explorer busy is set to "+busy);
	}

	protected void restoreGridScroll(int viewDataItem){
		restoreScroll(viewDataItem,getGridScrollIndex());
	}

	void acquireWifiLock(){
		if(wifiLock==null){
			// The lock is created once and not reference counted, so repeated acquires need only
			// one release.
			wifiLock=((WifiManager)activity.getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "MainWifiLock");
			wifiLock.setReferenceCounted(false);
		}
		wifiLock.acquire();
	}

	protected void	postOpenPath(String path, int explorerViewId,boolean	forTranslator)
	{
		activity.runOnUiThread(new PathOpenRunnable(this,explorerViewId,path,forTranslator));
	}

	void showRetryDialog(String message,boolean showReportBug)
	{
		BaseDialog d=new BaseDialog(getContext());
		d.hideTitle();
		d.setCancelable(false);
		d.setCanceledOnTouchOutside(false);
		d.setContentView(LayoutIds.exp_retry_continue_terminate_dialog);
		((TextView)d.findViewById(ViewIds.retryContinueTerminateDialog_message_tv)).setText(message);
		TextView reportBugLabel=(TextView)d.findViewById(ViewIds.retryContinueTerminateDialog_reportBug_tv);
		if(showReportBug)
			StringUtils.makeLink(reportBugLabel,reportBugLabel.getText().toString(),new ReloadRunnable2(this));
		else
			reportBugLabel.setVisibility(View.GONE);
		d.findViewById(ViewIds.retryContinueTerminateDialog_continue_b).setOnClickListener(new IgnoreClickListener(this,d));
		d.findViewById(ViewIds.retryContinueTerminateDialog_retry_b).setOnClickListener(new RetryClickListener2(this,d));
		d.findViewById(ViewIds.retryContinueTerminateDialog_terminate_b).setOnClickListener(new AbortClickListener(this,d));
		d.show();
	}

	@Override
	protected void onMenuItemSelected(int groupId, MenuEntry menuItem){
		if(groupId==1){
			int itemId=menuItem.id;
			ServerEntry[] selectedItems = (ServerEntry[]) serverGrid.getSelectedItems();
			if(selectedItems!=null && selectedItems.length>0){
				if(itemId==ItemActions.SHORTCUT){
					showConnectionProblem2(selectedItems[0]);
				}
				else if(itemId==ItemActions.EDIT){
					editServer(selectedItems[0],false);
				}
				else if(itemId==ItemActions.DELETE){
					confirmDeleteServers(selectedItems);
				}
				else if(itemId==ItemActions.RESET){
					confirmResetServers(selectedItems);
				}
			}
		}
		super.onMenuItemSelected(groupId, menuItem);
	}

	private	void	confirmResetServers(ServerEntry[] selectedItems){
		String message=selectedItems.length==1?"Reset '"+selectedItems[0].toString()+"' settings ?":"Reset "+selectedItems.length+" selected servers settings ?";
		UiHelper.confirm(message,true,new ResetSettingsClickListener(this,selectedItems),null,activity);
	}

	@Override
	protected void onOptionsItemSelected(MenuEntry menuItem){
		int actionId=menuItem.id;
		if(actionId== MenuActions.UPLOAD)
		{
			showUploadPicker();
		}
		else if(actionId==MenuActions.REFRESH){
			sendRefreshRequest();
		}
		else if(actionId==MenuActions.COMMANDS)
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
			super.onOptionsItemSelected(menuItem);
	}

	public void postServerReload(ServerEntry selectedServer){
		activity.runOnUiThread(new ReloadRunnable(this,selectedServer));
	}

	boolean connectIfAllowed(ServerEntry selectedServer){
		// A search is started only while the activity is neither finishing nor stopped.
		return activity!=null && !activity.isFinishing() && !activity.isStopped() ? searchServer(activity,selectedServer,new RefreshRunnable(this,selectedServer))
				:false;
	}

	static boolean searchServer(Context context,ServerEntry selectedServer,ServerSearchCallback callback){
		boolean result=false;
		if(isWifiAvailable(context))
		{
			new ServerSearchTask(selectedServer,context,callback).start();
			result=true;
		}
		return	result;
	}

	@Override
	public void setForeground(boolean becomeFgExplorer){
		super.setForeground(becomeFgExplorer);
		if(becomeFgExplorer && serverGridAdapter!=null){
			// The grid is rebuilt only when its count differs from the stored server list.
			if(serverGridAdapter.getCount()!=serverList.count())
				buildServerGrid();
		}
	}

	void buildServerGrid(){
		// The grid works on a copy of the server list.
		ArrayList	servers =new	ArrayList(serverList.getAll());
		serverGridAdapter=new ServerListAdapter(serverGrid,activity,isMultiSelect(),servers);
		// The empty-state help is shown only when there are no servers.
		if(servers.size()==0)
			emptyServerScroll.setVisibility(View.VISIBLE);
		else
			emptyServerScroll.setVisibility(View.GONE);
		serverGrid.setAdapter(serverGridAdapter);
		updateMenus();
		refreshHeader();
	}

	private	void	requestRootListing(){
		sendCommand(13, (CommandWriter)null);
	}

	void returnToServerList() {
		setMode(ExplorerMode.ConnectServer);
		resetExplorerState();
	}

	@Override
	protected void sortItems() {
		// The drive list (no path) is sorted by the primary comparator only.
		if(hasNoPath()){
			if(primarySorter!=null){
				Collections.sort(items, primarySorter);
			}
			else
			{
				Logger.log("No Sorting Comparator found");
			}
		}
		else{
			super.sortItems();
		}
	}

	@Override
	public	boolean	onBackPressed(boolean backPressed) {
		// Back is swallowed while the progress overlay is active or the grid consumes it. After
		// that, a pending switch to the explorer, then an open command box, is handled before the
		// default.
		if(!progressModal.isActive()
				&& (serverGrid==null || !serverGrid.handleBack())) {
			if (switchToExplorer){
				setMode(ExplorerMode.Explorer);
				return	true;
			}
			if(closeCommandBox()){
				return	true;
			}
			return	super.onBackPressed(backPressed);
		}
		return	true;
	}

	void resetExplorerState()
	{
		// Tasks are cancelled before the lists and the connection are cleared, and the WiFi lock
		// is released last.
		cancelAll();
		currentPath="";
		items.clear();
		pendingItem=null;
		itemList.setAdapter(null);
		clearToolbarGroup(7);
		clearHistory();
		if(connection!=null)
			connection.close();
		releaseWifiLock();
	}

	void releaseWifiLock(){
		// Release only when held, so calling it without an acquire is harmless.
		if(wifiLock!=null && wifiLock.isHeld())
		{
			wifiLock.release();
		}
	}

	@Override
	protected boolean buildToolbar(int type)
	{
		if(BitFlags.has(type,1)){
			if(!super.buildToolbar(1)){
				clearToolbarGroup(1);
				short is = topBarIconSize.toShort();
				Resources resources = getResources();
				int backIconId = getIconId("back", is);
				int iconUpId = getIconId("up", is);
				int iconRefreshId = getIconId("refresh", is);
				int homeIconId = getIconId("home", is);
				backButton = addToolbarButton("Back", DrawableUtils.load(resources, backIconId), 1, new BackClickListener(this), null);
				addToolbarSeparator();
				addToolbarButton("Up", DrawableUtils.load(resources, iconUpId), 1, new UpClickListener(this), null);
				addToolbarButton("Refresh", DrawableUtils.load(resources, iconRefreshId), 1, new RefreshClickListener(this), null);
				addToolbarButton("Servers Home", DrawableUtils.load(resources, homeIconId), 1, new ConnectClickListener2(this), null);
				commitToolbarGroup(1);
			}
		}
		if(BitFlags.has(type,2)){
			super.buildToolbar(2);
		}
		if(BitFlags.has(type,4)){
			super.buildToolbar(4);
		}
		return	false;
	}

	static String getDefaultSubtitle()
	{
		return "";
	}

	@Override
	protected	String getSubtitle(){
		return	getDefaultSubtitle();
	}

	@Override
	protected void openItemAt(int position,boolean forTranslator){
		openChild(getNameAt(position), forTranslator);
	}

	protected void openChild(String itemName,boolean forTranslator){
		browse(currentPath, itemName, forTranslator ? 1 : 2, false);
	}

	void showTutorial(int tutorialIndd)
	{
		try {
			String tutorialTitle;
			String tutorialMessage;
			int tutorialAnimationRes;
			// Only tutorials 0 and 1 exist; any other index returns without showing anything.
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
			LifecycleActivity activity = this.activity;
			Resources resources=getResources();
			BaseDialog ad=new BaseDialog(activity, StyleIds.DialogBlack);
			ad.setTitle(tutorialTitle);
			ad.setCancelable(true);
			ad.setCanceledOnTouchOutside(false);
			ad.setContentView(LayoutIds.exp_add_server_gif_tut);
			TextView messageView = (TextView) ad.findViewById(ViewIds.addServerGifTut_bottom_tv);
			ProgressBar pb=(ProgressBar)ad.findViewById(ViewIds.addServerGifTut_pb);
			ImageView	tut=(ImageView)ad.findViewById(ViewIds.addServerGifTut_iv);
			GifAnimationDrawable gif=new GifAnimationDrawable(resources.openRawResource(tutorialAnimationRes),resources);
			gif.setOnLoadListener(new ProgressListener(this, pb, gif, tut));
			tut.setImageDrawable(gif);
			messageView.setText(Html.fromHtml(tutorialMessage));
			ad.setCancelable(true);
			ad.setCanceledOnTouchOutside(false);
			ad.setOnStopListener(new StopOnCancelListener(this,gif));
			ad.show();
		}
		catch(Exception e){
			UiHelper.showError(e);
			CrashReporter.report(e);
		}
	}

	protected void showAddComputerDialog() {
		LifecycleActivity activity = this.activity;
		BaseDialog addComputerDialog=new BaseDialog(activity,StyleIds.DialogBlack);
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
			addComputerDialog.findViewById(ViewIds.server_scan_btn).setOnClickListener(new ScanClickListener2(this,addComputerDialog));
		}
		addComputerDialog.findViewById(ViewIds.server_add_manually_btn).setOnClickListener(new AddClickListener(this,addComputerDialog));
		addComputerDialog.findViewById(ViewIds.server_scan_help_ib).setOnClickListener(new ResetClickListener(this));
		addComputerDialog.findViewById(ViewIds.server_add_manually_help_ib).setOnClickListener(new ServerDialogClickListener(this));
		addComputerDialog.show();
	}

	protected void showServerDialog(ServerEntry selectedServer,boolean showOldServerDialog) {
		LifecycleActivity activity = this.activity;
		int dialogTheme = StyleIds.DialogBlack;
		int dialogLayout = LayoutIds.exp_add_server_dialog;
		BaseDialog addServerDialog=new BaseDialog(activity,dialogTheme);
		addServerDialog.setContentView(dialogLayout);
		addServerDialog.setTitle("Add new server");
		addServerDialog.setCancelable(true);
		addServerDialog.setCanceledOnTouchOutside(false);
		TextView needHelpText=(TextView)addServerDialog.findViewById(ViewIds.addServerDialog_help_tv);
		StringUtils.makeLink(needHelpText,needHelpText.getText().toString(),new HelpClickListener(this));
		EditText ipAddress=(EditText)addServerDialog.findViewById(ViewIds.addServerDialog_ip_et);
		EditText userNameText=(EditText)addServerDialog.findViewById(ViewIds.addServerDialog_username_et);
		EditText passwordET=(EditText)addServerDialog.findViewById(ViewIds.addServerDialog_password_et);
		CheckBox	showPasswordCB=(CheckBox)addServerDialog.findViewById(ViewIds.addServerDialog_showPassword_cb);
		PasswordVisibility.bind(showPasswordCB, passwordET);
		EditText port=(EditText)addServerDialog.findViewById(ViewIds.addServerDialog_port_et);
		// Editing in old-server mode hides the username and password rows.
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
		// Port 8888 is the default, replaced by the server's own port when editing.
		port.setText(Integer.toString(8888));
		if(selectedServer!=null)
		{
			ipAddress.setText(selectedServer.getAddress());
			userNameText.setText(selectedServer.username);
			userNameText.requestFocus();
			passwordET.setText(selectedServer.password);
			port.setText(Integer.toString(selectedServer.getPort()));
			addButton.setText("Save");
			addServerDialog.setTitle("Edit Server");
		}
		addButton.setOnClickListener(new AddServerClickListener(this,ipAddress, port, userNameText, passwordET, selectedServer, addServerDialog, showOldServerDialog));
		addServerDialog.show();
	}

	void showLoginDialog(ServerEntry selectedServer){
		LifecycleActivity activity = this.activity;
		int dialogTheme = StyleIds.DialogBlack;
		int dialogLayout = LayoutIds.exp_confirm_password_dialog;
		BaseDialog confirmPasswordDialog=new BaseDialog(activity,dialogTheme);
		confirmPasswordDialog.setContentView(dialogLayout);
		confirmPasswordDialog.setTitle(selectedServer.toString());
		confirmPasswordDialog.setCancelable(true);
		confirmPasswordDialog.setCanceledOnTouchOutside(false);
		EditText userNameText=(EditText)confirmPasswordDialog.findViewById(ViewIds.confirmPasswordDialog_username_et);
		EditText passwordET=(EditText)confirmPasswordDialog.findViewById(ViewIds.confirmPasswordDialog_password_et);
		CheckBox	showPasswordCB=(CheckBox)confirmPasswordDialog.findViewById(ViewIds.confirmPasswordDialog_showPassword_cb);
		PasswordVisibility.bind(showPasswordCB, passwordET);
		CheckBox rememberPasswordCB=(CheckBox)confirmPasswordDialog.findViewById(ViewIds.confirmPasswordDialog_rememberPassword_cb);
		if(Build.VERSION.SDK_INT>=5) {
			userNameText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		}
		userNameText.setText(selectedServer.username);
		rememberPasswordCB.setChecked(selectedServer.rememberPassword);
		confirmPasswordDialog.findViewById(ViewIds.confirmPasswordDialog_ok_btn)
				.setOnClickListener(new LoginClickListener(this,userNameText,passwordET,selectedServer,rememberPasswordCB,confirmPasswordDialog));
		confirmPasswordDialog.show();
	}

	@Override
	public void createItem(int itemType){
		if(hasNoPath()){
			UiHelper.toast("Can not create here");
		}
		else{
			// Item types 1 and 3 are checked against file limits; all others use folder limits.
			int limitType = itemType == 3 || itemType == 1 ? 0 : 1;
			operations.create(itemType, getNewName(itemType), getNameLimit(limitType));
		}
	}

	@Override
	protected String getNewName(int itemType){
		String name = super.getNewName(itemType);
		String key = StringUtils.toKey(name);
		// Names are compared by their StringUtils.toKey form. If no unique name is found, the
		// default name is kept.
		if(items.containsName(key)){
			String uniqueName = makeUniqueName(name, 1000);
			if(!TextUtils.isEmpty(uniqueName))
				return uniqueName;
		}
		return name;
	}

	public String makeUniqueName(String name, int maxIndex){
		String baseName = PathUtils.removeExtension(name);
		String extension = FileNames.getExtension(name);
		String candidate;
		// Numbered names come first: "Report.txt" becomes "Report (2).txt", then "Report (3).txt",
		// up to maxIndex.
		for(int i=2;i<=maxIndex;i++){
			candidate = String.format(Locale.US, "%s (%d)%s", baseName, i, extension);
			if(!items.containsName(StringUtils.toKey(candidate)))
				return candidate;
		}
		// Once the numbers run out, the current millisecond time is used as the number. There are
		// up to 100 tries, 10 ms apart so that the value changes. Null comes back on interrupt or
		// when every try is taken.
		for(int attempt=0;attempt<100;attempt++){
			boolean exists;
			try{
				if(attempt>0)
					Thread.sleep(10L);
				long currentTimeMillis = System.currentTimeMillis();
				candidate = String.format(Locale.US, "%s (%d)%s", baseName, currentTimeMillis, extension);
				exists = items.containsName(StringUtils.toKey(candidate));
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

	@Override
	protected void refreshMenu(boolean fromInit) {
		super.refreshMenu(fromInit);
	}

	public void showOldServerDialog() {
		BaseDialog oldServerDialog=new BaseDialog(activity,StyleIds.DialogBlack);
		oldServerDialog.hideTitle();
		oldServerDialog.setContentView(LayoutIds.exp_old_server_dialog);
		oldServerDialog.setCancelable(true);
		oldServerDialog.show();
	}

	protected void showUploadPicker(){
		if(canUploadTo(currentPath,true))
		{
			FilePickerDialog filePicker=new FilePickerDialog(activity);
			filePicker.setTitle("Select file(s) to upload");
			filePicker.setButtonText("Upload Selected");
			filePicker.setStartPath(lastUploadPath);
			filePicker.setOnPickedListener(new UploadPathSelectedListener(this,filePicker));
			filePicker.setSelectionModes(true,false);
			filePicker.show();
		}
	}

	@Override
	protected boolean canCreateFolder() {
		return hasNoPath() ? false : super.canCreateFolder();
	}

	@Override
	public boolean	fetchUrls(String destPath,String[] uris)
	{
		exitSelection();
		// The fetch targets the current folder.
		startFetch(childPath(""),destPath,uris,false);
		return true;
	}

	@Override
	public	String getCurrentPath() {
		return	currentPath;
	}

	@Override
	public	String getDisplayName() {
		String path=null;
		if(!TextUtils.isEmpty(serverInfo.name))
			path=serverInfo.name;
		return	TextUtils.isEmpty(path)?"Wifi Explorer":path;
	}

	@Override
	public	int	getExplorerIcon(){
		return	getIconResource();
	}

	@Override
	protected int getIconResource() {
		return DrawableIds.wpcfe_64_64;
	}

	@Override
	protected String getRootName() {
		String path="Computer";
		if(!TextUtils.isEmpty(serverInfo.name))
			path = serverInfo.name;
		return path;
	}

	@Override
	protected PathListener createPathListener()
	{
		return new InputListener(this);
	}

	@Override
	public void	onPickerResumed() {
		resumedFromPicker=true;
		if(pickerOutputType==2) {
			requestHttpUrl();
		}
	}



	Bundle addPickerExtras(Bundle bundle){
		// Path and server name are passed encrypted.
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

	@Override
	protected void updateMenus() {
		if(showingServers) {
			if (isMultiSelect()) {
				updateMenuItems(false);
			} else if (isGridHasSelection()) {
				updateMenuItems(true);
			} else {
				showDefaultMenu();
			}
		}
		else{
			super.updateMenus();
		}
	}

	@Override
	protected void setSort(int newSortType) {
		// With flags 4 and 1 both set and no comparators present, only the type is stored. After
		// any other change, these flags drop both comparators.
		if(SortFlags.has(newSortType,4) && SortFlags.has(newSortType,1) && secondarySorter==null && primarySorter==null){
			sortType=newSortType;
			return;
		}
		super.setSort(newSortType);
		if(SortFlags.has(sortType,4) && SortFlags.has(sortType,1)){
			secondarySorter=null;
			primarySorter=null;
		}
	}

	@Override
	public boolean hasActiveConnection()
	{
		return	connection!=null && connection.isConnected;
	}

	@Override
	public boolean goUp() {
		if(!TextUtils.isEmpty(currentPath)){
			int lastIndexOf = currentPath.lastIndexOf(getSeparator());
			String parentPath;
			String childName;
			// For "C:\Docs\Sub" this browses "C:\Docs" and focuses "Sub". A path with no separator
			// goes to "" (the drive list) and focuses the whole path.
			if(lastIndexOf==-1){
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
		return super.goUp();
	}

	void requestHttpUrl()
	{
		sendCommand(12, new HttpRequestWriter(this));
	}

	void loadMedia(MediaLoader toPlay,ExplorerItem liveItem){
		if(toPlay.needsUrl()){
			toPlay.pendingName=liveItem.getName();
			toPlay.setItems(fileItems);
			pendingLoader=toPlay;
			requestHttpUrl();
		}
		else{
			toPlay.play(liveItem.getName());
		}
	}

	@Override
	public void openPath(String path, int explorerViewId, String focusHint) {
		// The step is added to history only when a focus hint is given.
		browse(path, "", explorerViewId, !TextUtils.isEmpty(focusHint));
	}

	public void browse(String path, String focusName, int explorerViewId, boolean addToHistory) {
		if(!isBusy(true)){
			try{
				// skipHistory suppresses one history push only and is cleared straight after.
				if(!skipHistory)
					pushHistory();
				skipHistory = false;
				savedState = captureState();
				cancelAll();
				itemList.setSelecting(false);
				setMode(ExplorerMode.Explorer);
				short size = iconSize.toShort();
				int fileIconId = getIconId("file", size);
				int folderIconId = getIconId("folder", size);
				// Default icons are resolved at the current icon size before the request, because
				// the listing falls back to them for items sent without an icon.
				folderIcon.setResource(folderIconId);
				fileIcon.setResource(fileIconId);
				this.focusName = focusName;
				sendCommand(0, new BrowseWriter(this, path, explorerViewId, addToHistory));
			}
			catch(Exception e){
				setProgressVisible(false);
				UiHelper.showError(e);
			}
		}
	}

	private void returnSelection(String animatePlayUrl, String downloadableUrl){
		try{
			if(confirmSelection()){
				String[] fileNames = getSelectedNames();
				Intent data=new Intent();
				// Location extras are added only when the picker asked for drives.
				if(pickerIncludeDrives)
					data.putExtras(addPickerExtras(new Bundle()));
				data.putExtra("BaseUri", animatePlayUrl);
				if(!TextUtils.isEmpty(downloadableUrl)){
					data.putExtra("FileMetaFormatUrl", downloadableUrl);
				}
				data.putExtra("FileNamesList", new ArrayList(Arrays.asList(fileNames)));
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();
			}
		}
		catch(Exception e){
			UiHelper.showError(e);
			CrashReporter.report(e);
		}
	}

	private void returnUrl(String animatePlayUrl,String downloadableUrl){
		try{
			Logger.log("Url : " + animatePlayUrl);
			Intent data=new Intent();
			if(pickerIncludeDrives)
				data.putExtras(addPickerExtras(new Bundle()));
			data.setData(Uri.parse(animatePlayUrl));
			if(!TextUtils.isEmpty(downloadableUrl)){
				data.putExtra("FileMetaFormatUrl", downloadableUrl);
			}
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
		catch(Exception e){
			UiHelper.showError(e);
			CrashReporter.report(e);
		}
	}


	protected void chooseDownloadFolder(String[] filesToDownload){
		FolderPickerDialog.show(activity,"Download file(s) to",true,lastDownloadPath,new FileSelectedCallback(this,filesToDownload));
	}

	@Override
	protected void showProperties(ExplorerItem[] array)
	{
		pendingPropertyItems=array;
		sendCommand(11, new FileEntryWriter(this,array));
	}

	public static void appendConnectionLog(StringBuilder sb,Context context){
		synchronized (lock){
			ConnectionLogList pipe =getConnectionLog(context);
			if(pipe.size()>0){
				// The header is written first, so the length check always puts a newline before
				// each entry.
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

	@Override
	protected void refreshHeader() {
		Logger.log("Refreshing Header. CD : '" + currentPath + "'");
		if(showingServers){
			setTitleHeader("Connect to Computer");
			int serverCount=serverList.count();
			// This prints "1 server" and "2 servers"; a count of 0 also prints "0 server".
			setTotalItemsText(String.format(Locale.US,"%d server%s",serverCount,serverCount>1?"s":""));
		}
		else{
			super.refreshHeader();
		}
	}

	/**
	 * Resolves stream URLs for each playlist group. It opens a separate connection to each group's
	 * server and records the outcome on the group instead of throwing. Cancellation through ui
	 * ends the whole run with an ExplorerException.
	 */
	public static void resolvePlaylist(Context context,PlaylistGroup[] playlistGroups,ProgressReporter ui)
	{
		try{
			Context appContext=App.getContext();
			if(!isWifiAvailable(appContext)) {
				for (PlaylistGroup item : playlistGroups)
					item.setStatus(1, "Please turn on WiFi or Hotspot And reload playlist.");
				return;
			}
			WifiManager.WifiLock wifiLock=null;
			try{
				wifiLock = ((WifiManager) appContext.getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "MainWifiLock");
				// The lock is not reference counted, so the single release in the finally block
				// frees it however often it was acquired. An interrupt returns early, and that
				// release still runs.
				wifiLock.setReferenceCounted(false);
				wifiLock.acquire();
				// Capacity 1 is enough because each search puts its single result and that result
				// is taken before the next search is posted.
				ArrayBlockingQueue blockingQueue =new ArrayBlockingQueue(1);
				for(int i=0;i<playlistGroups.length;++i) {
					if(ui!=null && ui.isCancelled()){
						throw new ExplorerException("Cancelled");
					}
					PlaylistGroup browseItem = playlistGroups[i];
					ServerEntry serverDetails=serverList.find(browseItem.serverName);
					if(serverDetails==null){
						String message="'"+browseItem.serverName+"' server info not found.";
						if(ui!=null){
							ui.update(0,message);
						}
						browseItem.setStatus(1, message);
						continue;
					}
					RequestPacket connection = null;
					Cancelable pendingCommand=null;
					try{
						connection=new RequestPacket(2);
						CancelCallback cancelCallback = new CancelCallback(connection);
						pendingCommand = cancelCallback;
						if(ui!=null)
							ui.addCancelable(cancelCallback);
						connection.username=serverDetails.username;
						connection.password=serverDetails.password;
						ServerInfo serverInfo=new ServerInfo();
						if(ui!=null)
							ui.update(2, "Connecting... to "+serverDetails.name);
						byte	result=connection.connect(serverDetails.getAddress(),serverDetails.getPort(),serverInfo);
						if(ui!=null && ui.isCancelled())
							throw	new ExplorerException("Cancelled");
						if(ConnectResultChecker.isSuccess(result)) {
							if(ui!=null)
								ui.update(1, "Connected to "+serverDetails.name);
							if(serverInfo.version>=6)
							{
								int size = browseItem.entries.size();
								String[] paths= new String[size];
								for(int f=0;f<size;++f){
									paths[f]=((PlaylistEntry) browseItem.entries.get(f)).path;
								}
								ByteArrayOutputStream memoryStream=new ByteArrayOutputStream();
								OutputWriter binaryWriter=new OutputWriter(memoryStream);
								// Playlist request: command 16 followed by every entry path of the
								// group. It is sent only to servers at version 6 or later.
								binaryWriter.writeInt(16);
								binaryWriter.writeStrings(paths);
								byte[] requestData=memoryStream.toByteArray();
								binaryWriter.close();
								if(!connection.send(requestData)){
									throw	new ExplorerException("Server disconnected");
								}
								byte[] response = connection.receive();
								if(response==null){
									throw	connection.getLastError();
								}
								ByteStreamReader reader=new ByteStreamReader(response);
								int commandResponse=reader.readInt();
								if(commandResponse==2){
									String reason= reader.readString();
									if(ui!=null)
										ui.update(0, reason);
									browseItem.setStatus(1, serverDetails.name+" : "+reason+" And reload playlist.");
								}
								else if(commandResponse == 14){
									browseItem.setStatus(2, "");
									for(int r=0;r<size;++r) {
										String animatePlayPath = reader.readString();
										String httpPlayPath = reader.readString();
										((PlaylistEntry)browseItem.entries.get(r)).setUrls(animatePlayPath, httpPlayPath);
									}
								}
								else{
									String message=serverDetails.name+" : "+"Unknown error occured";
									browseItem.setStatus(1, message);
									CrashReporter.report("wtf", "cvcvcsdfs", false);
								}
							}
							else{
								String message="Please update your server in "+serverDetails.name;
								UiHelper.toastLong(message);
								browseItem.setStatus(1, message);
								if(ui!=null)
									ui.update(0, message);
							}
						}
						else{
							ConnectResultChecker.handleFailure(result, connection);
						}
					}
					catch(ExplorerException ex){
						String message=App.describe(ex);
						if(ui!=null)
							ui.update(0, message);
						browseItem.setStatus(1, serverDetails.name+" : "+message+" And reload playlist.");
					}
					catch(Exception ex){
						if(ex!=null)
							ex.printStackTrace();
						boolean found;
						try{
							if(ui!=null)
								ui.update(2, "Unable to connect, searching for "+serverDetails.name);
							// If connecting fails with anything other than an ExplorerException, a
							// server search is posted to App.handler, and this thread blocks on
							// the one-slot queue until the search puts its answer. The caller must
							// not run on the thread that serves App.handler, or take() never
							// returns.
							App.handler.post(new ConnectTask(context,serverDetails,blockingQueue));
							found=(Boolean) blockingQueue.take();
						} catch (InterruptedException e1) {
							e1.printStackTrace();
							return;
						}
						// When the server is found, i is stepped back so the same group is tried
						// again on the next pass instead of moving on.
						if(found) {
							--i;
							continue;
						}
						if(ui!=null)
							ui.update(0, "Couldn't find "+serverDetails.name);
						browseItem.setStatus(1, serverDetails.name+" : "+App.describe(ex)+" And reload playlist.");
					}
					finally {
						if(ui!=null)
							ui.removeCancelable(pendingCommand);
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
			throw rethrowUnchecked(thrown);
		}
	}

	// lets checked exceptions leave methods that do not declare them
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast makes T RuntimeException at the call site, so a checked Throwable leaves the
		// method without being declared. The throw statement at the call site never runs; it only
		// satisfies the compiler.
		throw (T) thrown;
	}
}
