/*
 * A phone-storage file explorer view built on ExplorerView. Initialization restores the view mode,
 * icon sizes, text size and sort order from preferences, then builds a top bar with navigation
 * buttons and one shortcut per storage location. Item clicks, the Up button, the path bar,
 * refreshes and pending shared paths all lead to openDirectory. It checks the directory, falls
 * back to a given root when needed, points the icon caches at the current icon size and starts a
 * DirectoryLoader. File actions such as delete, copy, move, rename, share, upload and shortcuts
 * come from cached menu lists and run as ProgressTask callbacks; on Lollipop and later several
 * first pass through interceptForDevice, which may request write permission instead of going
 * ahead.
 */
package dorlemex.Explorer.Phone;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import dorlemex.helpers.AppUtils;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.BitmapUtils;
import dorlemex.helpers.FlagUtils;
import dorlemex.helpers.Intents;
import dorlemex.helpers.Logger;
import dorlemex.helpers.PathUtils;
import dorlemex.helpers.PopupMenus;
import dorlemex.helpers.StorageUtils;
import dorlemex.helpers.UiHelper;
import dorlemex.Explorer.Base.AppSettings;
import dorlemex.Explorer.Base.DrawableIds;
import dorlemex.Explorer.Base.ExplorerDialogs;
import dorlemex.Explorer.Base.ExplorerView;
import dorlemex.Explorer.Base.ResourceIds;
import dorlemex.Explorer.Base.LayoutIds;
import dorlemex.Explorer.Base.StyleIds;
import dorlemex.Explorer.Server.WifiServerExplorer;
import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.Explorer.Storage.PhoneThumbnailLoadTask;
import dorlemex.Explorer.Storage.FileOperations;
import dorlemex.Explorer.Storage.ThumbnailLoadTask;
import dorlemex.Explorer.Phone.dialogs.FolderPickerDialog;
import dorlemex.callbacks.Action;
import dorlemex.callbacks.FileListener;
import dorlemex.callbacks.ItemListener;
import dorlemex.callbacks.MessageListener;
import dorlemex.IO.ActionIds;
import dorlemex.IO.DrawableCache;
import dorlemex.IO.FileInfo;
import dorlemex.IO.FileItem3;
import dorlemex.IO.FileTypeSummary;
import dorlemex.IO.FolderEntry;
import dorlemex.IO.IconSize;
import dorlemex.IO.MenuItems;
import dorlemex.IO.ScrollState;
import dorlemex.IO.PropertiesDialog;
import dorlemex.IO.SelectionItems;
import dorlemex.IO.SizeClass;
import dorlemex.IO.StorageLocation;
import dorlemex.IO.StyleInfo;
import dorlemex.IO.ViewMode;
import dorlemex.appdata.LifecycleActivity;
import dorlemex.appdata.ProgressTask;
import dorlemex.dialog.AboutDialog;
import dorlemex.compat.HoneycombCompat;
import dorlemex.model.LeafNode;
import dorlemex.model.TreeNode;
import dorlemex.Exceptions.ExplorerException;
import dorlemex.controls.PathListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class PhoneExplorerBase extends ExplorerView 
{	
	/**
	 * Process-wide path waiting to be opened: setPendingPath stores it and maybeShowHelp reads and
	 * clears it, so onGoBack opens each stored value at most once.
	 */
	static String sharedPendingPath=null;
	/**
	 * Icon caches created in initialize, so they are null before it runs; openDirectory resets
	 * their resource ids on every load to match the current icon size.
	 */
	DrawableCache sdCardIcons,phoneInternalIcons,usbIcons;
	DrawableCache folderIcons,fileIcons;	
	/**
	 * Set by onPathExists after a successful folder creation, holding the path that
	 * FileOperations.createFolder returned.
	 */
	String resolvedPath;
	boolean pathResolved=false;
	/**
	 * When true, a clicked file is handed to an external app through openInApp; when false, it is
	 * reported to fileListener instead.
	 */
	public boolean useChooser=true;
	/**
	 * Built lazily by getMenuItems and cached per entry code, so each list is built once for the
	 * life of this view.
	 */
	ArrayList deviceMenuItems,folderMenuItems,fileMenuItems;
	/**
	 * Becomes true the first time loadThumbnails(0) returns true from setRefreshEnabled.
	 */
	boolean initialized=false;
	FileListener fileListener=null;
	/**
	 * The same code registers the activity result listener and starts the open intent, so the
	 * result can be routed back to this view.
	 */
	private final int requestCode=16000;
	/**
	 * Item last handed to an external app; its size is re-read from disk when window focus
	 * returns, since the app may have changed the file.
	 */
	FileItem3 pendingItem=null;
	/**
	 * Maps a lower-case extension to its icon, so each extension is looked up once; extensions
	 * with no specific icon all share the generic file icon.
	 */
	HashMap iconCache=new HashMap();
	/**
	 * When non-empty, onRefreshRequest opens this path instead of the last saved path.
	 */
	public String startupPath=null;

	public PhoneExplorerBase(Context context) 
	{
		this(context, null);
	}

	public PhoneExplorerBase(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	/**
	 * Runs full initialization at once, unlike the two layout constructors.
	 */
	public PhoneExplorerBase(LifecycleActivity context,int platform,boolean fit,boolean sb, String path) {
		super(context);
		initialize(context,platform, fit, sb, path);
	}
	@Override
	public void initialize(LifecycleActivity context, int platform,boolean fit, boolean sb, String path)
	{
		super.initialize(context,platform,fit,sb, path);
		// Layout-editor previews stop here, so no inflation, preference reads or icon caches
		// happen there.
		if(isInEditMode())return;
		currentPath = StorageUtils.getDefaultStorageRoot();
		isSearchEnabled=true;
		LayoutInflater.from(context).inflate(LayoutIds.exp_phone_explorer, this,true);
		findViews();		
		setTitleHeader("Phone Explorer");
		setViewDefault();
		computeIconSizes();
		setTextSizeDefault();
		setSortDefault();
		// The defaults set just above act as the fallback value for each preference, so a first
		// run keeps them.
		setViewType(ViewMode.fromId(preferences.getInt("LastView", viewType.getId())));
		// Sizes are stored as ints and narrowed on read: icon pixels to short and the text size
		// code to byte.
		setIconSizes(IconSize.fromPixels((short)preferences.getInt("LastTopBarIconSize",topBarIconSize.getPixels()))
				, IconSize.fromPixels((short)preferences.getInt("LastIconSize",iconSize.getPixels())),
				SizeClass.fromCode((byte) preferences.getInt("LastTextSize", textSize.getCode())));
		setSortMode(preferences.getInt("LastSort", sortType));
		// 7 sets flags 1, 2 and 4, building all three top-bar groups.
		setMultiselectButtons(7);
		applyTheme(true,-1);
		folderIcons = new DrawableCache(getResources());
	    fileIcons = new DrawableCache(getResources());
	    sdCardIcons = new DrawableCache(getResources());		
	    usbIcons = new DrawableCache(getResources());		
	    phoneInternalIcons = new DrawableCache(getResources());	
	    isLoaded=true;
	}
	/**
	 * pendingItem is cleared before it is checked, so one openInApp leads to at most one size
	 * update. The size changes only if the path still names an existing regular file.
	 */
	private void updatePendingItemSize()
	{
		FileItem3 pendingItem=this.pendingItem;
		this.pendingItem=null;
		if(pendingItem!=null)
		{
			File file=new File(getItemPath(pendingItem));
			if(file.exists() && file.isFile())
			{
				pendingItem.setSize(file.length());
				if(gridView!=null)
					gridView.updateItem(pendingItem);
			}
		}
	}
	/**
	 * The item is stored and the result listener registered before the intent starts, so a
	 * returning result or focus change can still find the item. The bundle carries the current
	 * sort type.
	 */
	protected void openInApp(FileItem3 item,String path,boolean openWith)
	{
		Bundle bundle=new Bundle();
		bundle.putInt("SortType", sortType);
		this.pendingItem=item;
	    host.callbacks.registerActivityResult(requestCode, new GalleryResultListener(this));	
	    Intents.openFile(requestCode, path,host, bundle,openWith);
	}	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus)
	{
		super.onWindowFocusChanged(hasWindowFocus);
		if(hasWindowFocus)
		{			
			Logger.logInfo("Got window focus");
			// Regaining focus is the cue that an app opened by openInApp may have returned.
			updatePendingItemSize();
		}
	}
	/**
	 * The default storage root serves twice: as the fallback when no path was saved, and as the
	 * root to fall back to if the saved directory no longer exists.
	 */
	public void restorePreferences()
	{
		onPathOpened(preferences.getString("LastPath", StorageUtils.getDefaultStorageRoot()),0,StorageUtils.getDefaultStorageRoot());
	}
	/**
	 * Each flag bit rebuilds one group, and only when the base class reports it did not handle
	 * that bit. Bit 1 builds Back, Up and Refresh, bit 2 builds the storage shortcuts, and bit 4
	 * is passed straight to the base class. The method always returns false. Example: a preference
	 * change passes 2, which rebuilds only the storage shortcuts.
	 */
	@Override
	protected boolean setMultiselectButtons(int code)
	{
		// All top-bar drawables are resolved at the current top-bar icon size.
		short size=topBarIconSize.getPixels();
		Resources resources=getResources();
		if(FlagUtils.hasFlag(code,1) && !super.setMultiselectButtons(1))
		{
			clearTopBarViews(1);
            int backId=resolveIdentifier("back", size);
            int upId=resolveIdentifier("up", size);
            int refreshId=resolveIdentifier("refresh", size);
    		backButtonView=addTopBarButton("Back",BitmapUtils.getDrawable(resources,backId),1,new UpClickListener(this),null);
    		updateHelpVisibility();
    		addTopBarButton("Up",BitmapUtils.getDrawable(resources,upId),1,new NavigateClickListener(this),null);
    		addTopBarButton("Refresh",BitmapUtils.getDrawable(resources,refreshId),1,new RefreshClickListener(this),null);
			addTopBarButtons(1);
		}
		if(FlagUtils.hasFlag(code, 2) && !super.setMultiselectButtons(2))
		{
			MemoryCardLongClickListener listener=new MemoryCardLongClickListener(this);		
			clearTopBarViews(2);
            int sdCardId=resolveIdentifier("sd_card", size);
            int phoneMemoryId=resolveIdentifier("phone_internal", size);
    		String defaultPath=Environment.getExternalStorageDirectory().getAbsolutePath();
		    // Before Honeycomb, storage counts as emulated, so it gets the phone-memory icon and
		    // no long-click listener. A non-emulated card gets the SD icon and the long-click
		    // listener.
		    boolean emulated=Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ?
		    		HoneycombCompat.isExternalStorageEmulated(): true;			
			if(!emulated)
			{
				addTopBarActionWithCallback(defaultPath, defaultPath, BitmapUtils.getDrawable(resources,sdCardId),2,listener,null);				
			}
			else addTopBarAction(defaultPath, defaultPath, BitmapUtils.getDrawable(resources,phoneMemoryId),2);
			// Every location with a non-empty path gets a shortcut labelled "name[ path ]". Only
			// the location with index 0 gets a PathExistsChecker, and it is skipped when it is the
			// same file as the default external storage.
			for(StorageLocation locn:(ArrayList<StorageLocation>)StorageLocation.LOCATIONS)
			{
				if(TextUtils.isEmpty(locn.path))continue;
				PathExistsChecker checker=null;
				if(locn.index==0)
				{
					// skip a location that is the default external storage itself
					if(StorageUtils.isSameFile(defaultPath, locn.path))continue;					
					checker=new PathExistsChecker(this, locn);
				}	
				int drawableId=resolveIdentifier(locn.key, size);
				addTopBarActionWithCallback(locn.path, locn.name+"[ "+locn.path+" ]",
						BitmapUtils.getDrawable(resources,drawableId), 
					2,listener,checker);
			}		
			addTopBarButtons(2);
		}
		if(FlagUtils.hasFlag(code, 4))
		{
			super.setMultiselectButtons(4);
		}
		return false;	
	}
	public void setFileListener(FileListener listener) {
		this.fileListener = listener;
	}
	protected void notifyFileListener(File file)
	{
		// With no listener set, clicked files are silently ignored in the non-chooser branch of
		// onItemClick.
		if(fileListener==null)return;
		fileListener.onFile(file);
	}
	@Override
	protected void restartLoading(int position,boolean forward)
	{
		// A position with no item, such as -1, reloads the current directory with an empty item
		// path treated as a folder.
		FileItem3 item=getItemAt(position);
		boolean isFolder=true;String path="";
		if(item!=null)
		{
			isFolder=item.getCategory()==1;
			path=item.getPath();
		}
		openPath(path, isFolder, forward);
	}
	void openPath(String path,boolean isFolder,boolean forward)
	{
		// The current directory is always the one reloaded, and path is only the item to land on.
		// forward picks result mode 1, otherwise 2.
		openDirectory(currentPath, path, isFolder,forward?1:2,null,null);
	}
	@Override
	public void onPathOpened(String currentPath, int mode, String nextPath) 
	{
		// The caller's nextPath becomes the fallback root here, not an item to select; the item
		// name passed on is empty.
		openDirectory(currentPath,"",true,mode,nextPath,null);
	}	
	/**
	 * currentPath is the directory to load, nextPath the item name to focus, resultMode is passed
	 * to the loader, root is the fallback directory and resultCallback a scroll state to restore.
	 * Example: if "/sdcard/Old" is missing and root is "/sdcard", a toast is shown and "/sdcard"
	 * loads with no item to focus and no scroll state.
	 */
	public void openDirectory(String currentPath,String nextPath,boolean isFolder,int resultMode,String root,ScrollState resultCallback)
	{	
		Logger.logInfo("Opening directory : "+currentPath+"["+currentPath.length()+"]");
		// This check sits outside the try, so a busy explorer returns without touching the
		// busy state. Every later exit, including the early return when no root is given,
		// reaches the finally block and resets it.
		if(isBusyCheck(true))return;
		File file;		
		try
		{
	    	setBusyState(true);								
			// The back count resets unless this load came from going back. The flag is then
			// cleared, so only the single load that follows counts as going back.
			if(!isLoadingBack)
				resetBackCount();
			isLoadingBack=false;
			// The scroll state of the listing being left is captured before anything is replaced.
			pendingScrollState=getCurrentState();
			file = new File(currentPath);
		    if(!file.exists() || !file.isDirectory())
		    {
		    	UiHelper.makeLongToast(String.format(Locale.US,
		    		"Directory not found\n'%s'",currentPath));
		    	if(TextUtils.isEmpty(root))return;
		    	// fall back to the given root directory
		    	currentPath=root;nextPath="";resultCallback=null;
		    	file=new File(root);
		    }
			// Pending loads are cancelled so an older load cannot finish after this one.
			cancelAll();
			gridView.setRefreshing(false);
			// Icon ids are resolved at the current grid icon size here, so an icon size change
			// appears on the next load.
			short size=iconSize.getPixels();
	        int phoneMemoryId=resolveIdentifier("phone_internal", size);
	        int sdCardId=resolveIdentifier("sd_card", size);
	        int fileIconId=resolveIdentifier("file", size);
	        int folderIconId=resolveIdentifier("folder", size);
	        int usbIconId=resolveIdentifier("usb", size);
			folderIcons.setResourceId(folderIconId);
		    fileIcons.setResourceId(fileIconId);
		    sdCardIcons.setResourceId(sdCardId);
		    phoneInternalIcons.setResourceId(phoneMemoryId);
		    usbIcons.setResourceId(usbIconId);	
			new DirectoryLoader(this,getContext(),currentPath,nextPath,isFolder,
					resultMode,root,resultCallback).executeNoArgs();
		}
		catch(Exception ex)
		{
			UiHelper.logException(ex);		
		}
		finally
		{
	    	setBusyState(false);
		}
	}
	/**
	 * Only trim levels of 40 or lower re-read storage paths. Example: level 60 does nothing, while
	 * level 40 calls refreshStorages.
	 */
	public static void trimCacheBelow(int level, Context context)
	{
		if(level<=40)
		{
			refreshStorages(context);
		}		
	}
	public static void refreshStorages(Context context)
	{
		// Locations without an accessor keep their current path; the others take their path from
		// the accessor's text.
		for (StorageLocation locn:(ArrayList<StorageLocation>)StorageLocation.LOCATIONS)
		{
			if(locn.accessor==null) 
				continue;
			locn.setPath(locn.accessor.getText());
		}
	}
	@Override
	protected void onItemsChanged(FileItem3[] selectedItems) 
	{
		// One item gets a single entry built from the current directory plus its name, along with
		// its description. Any other count, including an empty array, gets a multi entry. Data
		// loading starts only for FileTypeSummary or FolderEntry entries.
		String names[]=ExplorerDialogs.namesOf(selectedItems);
		Drawable drawable=getDragIcon(selectedItems);
		FileInfo info;
		if(selectedItems.length==1)
		{
			info=PropertiesDialog.createEntry(
					new File(currentPath, names[0]),selectedItems[0].getDescription());
		}
		else 
		{
			info=PropertiesDialog.createMultiEntry(currentPath, names);
		}
		PropertiesDialog propDialog=new PropertiesDialog(getContext());
		propDialog.bind(info, drawable,
				new SelectionClickListener(this,selectedItems), new OpenItemClickListener(this,selectedItems,propDialog));
		if(info instanceof FileTypeSummary || info instanceof FolderEntry)
		{
			propDialog.startDataLoad(currentPath, names);
		}
	}
	double toGigabytes(long bytes)
	{
		return bytes/(double)(1000*1000*1000); 
	}

	@Override
	public boolean goUpFailed()
	{
		// An empty path or the bare separator is left to the base class.
		if(TextUtils.isEmpty(currentPath) || currentPath.equalsIgnoreCase(getPathSeparator()))
		{
			return super.goUpFailed();
		}
		// The path is split at its last separator into a parent to open and the child name to
		// focus. With separator "/", "/sdcard/DCIM" gives parent "/sdcard" and child "DCIM".
		// "/sdcard" gives an empty parent, which becomes the separator itself, with child
		// "sdcard".
		int index=currentPath.lastIndexOf(getPathSeparator());
		String rootPath="";
		String instanceName="";
		if(index!=-1)
		{
			rootPath=currentPath.substring(0, index);
			instanceName=currentPath.substring(index+1);
			if(TextUtils.isEmpty(rootPath))
			{
				rootPath=getPathSeparator();
			}
		}
		// The file separator is the fallback root, used if the parent cannot be opened.
		openDirectory(rootPath, instanceName, true, 0, 
				StorageUtils.getFileSeparator(), null);
		return true;
	}
	@Override
	protected void onPathChanged(String path,String instanceName,ScrollState resultCallback)
	{
		// Path-bar changes fall back to the default storage root and pass the caller's scroll
		// state on.
		openDirectory(path, instanceName, true, 0, 
				StorageUtils.getDefaultStorageRoot(), resultCallback);
	}
	@Override
    protected boolean onCanGoBack() 
	{
		return false;
	}	
	void handleSelection(String[] paths,int actionType)
	{
		// A single regular file is sent directly: SHARE uses sendFile and BLUETOOTH uses
		// shareFile. Any other action returns with nothing done. Several paths, or one folder, go
		// to a TransferFilesTask under a progress dialog.
		if(paths.length==1 && new File(paths[0]).isFile())
		{
			if(actionType==ActionIds.SHARE)
			{			
				Intents.sendFile(paths[0], host);
			}
			else if(actionType==ActionIds.BLUETOOTH)
			{
				Intents.shareFile(paths[0], host);
			}
			return;
		}
		ProgressTask task=new ProgressTask(getContext(), "Calculating...", true,null);
		task.callback=new TransferFilesTask(this, paths, actionType, task);
		task.execute();	
	}
	void pasteItems(final String title,final String[] namesInfo,final boolean forMove)
	{
		// The chosen folder is handled by FileSelectListener, which receives the names, the move
		// flag and the dialog. onMenuWithItems passes the current directory as title.
		FolderPickerDialog dialog=FolderPickerDialog.showFolderPicker(host, "Paste", true, "", null);
		dialog.setFolderCallback(new FileSelectListener(this, title, namesInfo, forMove,dialog));
	}
	boolean confirmAndCopy(final String[] selectedItems,final String sourcePath, final String targetPath,
			final boolean forMove,final MessageListener selectedCallback,final boolean clearSelections,FolderPickerDialog dialog)
	{		
		// Copying into the source directory needs confirmation because it makes duplicates. The
		// method then returns false while the dialog is open, and ActionClickListener carries on.
		// Every other case returns startCopyOrMove's result.
		final boolean sameDirectory=StorageUtils.isSameFile(sourcePath, targetPath);
		if(sameDirectory && !forMove)
		{
			UiHelper.showConfirmDialog("Target path is same, it will create duplicate files. Continue ?", 
				true, new ActionClickListener(this, dialog,selectedItems, sourcePath, targetPath, forMove, selectedCallback, clearSelections, sameDirectory), null, host);
		}
		else return startCopyOrMove(selectedItems, sourcePath,targetPath, 
				forMove, selectedCallback, clearSelections, sameDirectory);
		return false;
	}
	boolean startCopyOrMove(String[] selectedItems,String sourcePath, String targetPath,
			boolean forMove,MessageListener selectedCallback,boolean clearSelections,boolean sameDirectory)
	{
		// A move into the same directory is refused with a toast and returns false. Otherwise a
		// MoveAndMeasureTask starts under a progress dialog, and true only means the task started.
		if(sameDirectory && forMove)
		{
			UiHelper.makeLongToast("Target directory can not be same");
		}	
		else
		{
			ProgressTask task=new ProgressTask(getContext(), "Calculating...", true,null);
			task.callback=new MoveAndMeasureTask(this, selectedItems, forMove, task, sourcePath, targetPath, selectedCallback, clearSelections, sameDirectory);
			task.execute();
			return true;
		}
		return false;
	}
	@Override
	public void showAboutDialog()
	{
		onSearch();
	}
	@Override
	protected void onSearch() 
	{
		// The dialog's version text joins the base version string with the build code via
		// appendCount.
		int buildCode = AppUtils.getVersionCode();
		new AboutDialog(host,BitmapUtils.getDrawable(getResources(), DrawableIds.phone_explorer_logo_128_128), 
				"Example Phone File Explorer", AppUtils.appendCount("1.3", buildCode), "2012-15").show();
	}	
	public boolean isRecoverable(Exception ex)
	{
		// Only ExplorerException counts as unrecoverable; every other exception is recoverable.
		return !(ex instanceof ExplorerException);
	}
	@Override
	public void deleteItems(FileItem3[] items,byte mode)
	{
		String message;
		// One item's message shows its resolved path, several show the count. The same text is
		// given to both the progress dialog and the DeleteFilesTask.
		if(items.length==1)
		{
			message="Deleting...\n"+resolvePath(items[0].name);
		}
		else message="Deleting...\n"+items.length+" selected items";
		ProgressTask task=new ProgressTask(getContext(), message, true,null);
		task.callback=new DeleteFilesTask(this, items, task, message);
		task.execute();
	}
	
	/**
	 * Picks a position to land on after reloading that is not the item being acted on. With a
	 * focused position equal to first visible 5, it picks 4. With both at 0 and more than one
	 * item, it picks 1. A single item gives -1. A focused position elsewhere keeps the first
	 * visible one.
	 */
	public void loadTabAtCursor()
	{
		int currentIndex=-1;
		if(hasItems())
		{
			int firstVisible=gridView.getFirstVisiblePosition();
			int selected=gridView.getSelectedPosition();
			if(selected!=-1)
			{
				currentIndex=firstVisible;
				if(firstVisible==selected)
				{
					if(firstVisible>0)
					{
						currentIndex=firstVisible-1;
					}
					else if(firstVisible==0 && gridView.getCount()>1)
					{
						currentIndex++;
					}
					else currentIndex=-1;
				}
			}
			else if(isSelectionMode())
			{
				// In selection mode with no focused position, it walks back from the first visible
				// item past selected ones, possibly reaching -1. No items at all also gives -1.
				currentIndex=firstVisible;
				// step back over the selected items
				while(currentIndex>=0 && gridView.isItemSelected(currentIndex))
				{
					currentIndex--;
				}
			}
			else currentIndex=firstVisible;
		}
		restartLoading(currentIndex, false);		
	}
	Drawable getFileIcon(File file)
	{
		String ext=PathUtils.getLowerExtension(file.getName());
		Drawable drawable=(Drawable)iconCache.get(ext);
		if(drawable==null)
		{
			drawable=FileOperations.getFileIcon(host,file);
			if(drawable==null)
			{
				drawable = fileIcons.getDrawable();		
			}
			iconCache.put(ext, drawable);	
		}		
		return drawable;
	}
	/**
	 * Renames the item's file and updates the item in the grid view.
	 * 
	 * @param currItem The item to rename.
	 * @param title The new name.
	 * @param isSearchMode Whether the item's icon is reloaded for the new name.
	 * @return True if the file was renamed, else false.
	 */
	@Override
	public boolean rename(FileItem3 currItem,String title,boolean isSearchMode)
	{
		boolean success=false;			
		File file=new File(resolvePath(currItem.getPath()));
		if((success=FileOperations.renameFile(file, title))==true)
		{
			currItem.setName(title);
			// The path is set to the bare new name too, because getPath is resolved against the
			// current directory through resolvePath, just like the old name above.
			currItem.setPath(title);
			if(isSearchMode)
			{
				currItem.setIcon(thumbnailFor(resolvePath(title)),false);
			}				
			gridView.updateItem(currItem);
		}
		return success;
	}
	public Drawable thumbnailFor(String path)
	{
		Drawable drawable;
		// Directories get the folder icon. Files get a loaded thumbnail scaled to a square of the
		// icon size, or the extension icon when no thumbnail loads.
		if(new File(path).isDirectory())
		{
			drawable=folderIcons.getDrawable();
		}
		else
		{
			Bitmap bitmap= BitmapLoader.loadThumbnail(path, iconSize.getPixels(), host);
			if(bitmap!=null)
			{
				drawable=BitmapUtils.scaleDrawable(getResources(), 
						bitmap, iconSize.getPixels(), iconSize.getPixels());
			}												
			else drawable=getFileIcon(new File(path));
		}
		return drawable;
	}
	@Override
	public boolean onPathExists(String name)
	{		
		boolean value=true;
		// On success, either the new folder opens (per setting) or the current directory reloads
		// focused on it. If createFolder returns an empty path, the result is false.
		String path=resolvePath(name);
		String newPath=FileOperations.createFolder(path,host);
		if(!TextUtils.isEmpty(newPath))
		{
			pathResolved=true;
			resolvedPath=newPath;
			if(AppSettings.isOpenFolderOnCreatePhone())
			{
				onPathOpened(path, 0, null);
			}
			else
			{
				openPath(newPath, true, false);
			}

		}
		else value=false;			
		return value;
	}
	@Override
	protected void showCreatedMessage(String instanceName)
	{
		// When new folders are not opened, a plain toast names the created folder instead of the
		// base message.
		if(AppSettings.isOpenFolderOnCreatePhone())
			super.showCreatedMessage(instanceName);		
		else UiHelper.makeLongToast("'"+instanceName+"' created");
	}
	@Override
	public boolean onPathValid(String path) 
	{
		boolean value=false;
		// After the file is created, the current directory reloads with the new file as the item
		// to land on.
		if(FileOperations.createFile(resolvePath(path), host))
		{	
			openPath(path, false, false);
			value=true;
		}
		return value;
	}
	@Override
	public boolean createItem(String path, String instanceName) {
		return false;
	}
	@Override
	public void applyTheme(boolean isMultiSelectionMode, int startIconRes) 
	{
		// Without a color theme, the theme call is skipped entirely.
		if(useColorTheme)super.applyTheme(isMultiSelectionMode, startIconRes);
	}
	protected void showDetails(FileItem3 currItem)
	{
		// The name from the dialog goes to ShortcutCreateListener along with the item.
		UiHelper.showShortcutNameDialog(currItem.getName(),getContext(),new ShortcutCreateListener(this, currItem));
	}
	public static Intent createShortcutIntent(Drawable image,String currentPath, String instanceName,Context context)
	{
		Intent addIntent=null;
		File file=new File(currentPath);		
		// A file gets an ACTION_VIEW intent typed by the MIME type of its name. A folder gets an
		// ACTION_MAIN intent to the explorer activity, with the folder path in "extraphonepath".
		if(file.isFile())
		{
			addIntent = new Intent(Intent.ACTION_VIEW);
			String mimeType=BitmapLoader.getMimeType(file.getName());
			addIntent.setDataAndType(Uri.fromFile(file), mimeType);
		}
		else
		{
			addIntent = new Intent(Intent.ACTION_MAIN);
			addIntent.setClassName(context,ExplorerUtils.activityClass.getName());
			addIntent.putExtra("extraphonepath",file.getAbsolutePath());
		}
		// CLEAR_TOP with SINGLE_TOP lets a launch reuse a running instance of the activity rather
		// than stacking a new one.
		addIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP 
	               | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			Bitmap bitmap=BitmapUtils.drawableToBitmap(image);
	        // The target intent is wrapped in the launcher's install-shortcut broadcast, with
	        // duplicate set to false and the name and bitmap icon as extras.
	        Intent homeIntent=new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
	        homeIntent.putExtra("duplicate", false);
	        homeIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,addIntent);
	        homeIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, instanceName);
	        homeIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
	      return homeIntent;
	}
	@Override
	protected String getPrefsSuffix() 
	{		
		return "PE";
	}	
	public String appendRoot(String source) {
		// With no extension filters the source is returned unchanged; otherwise only the first
		// filter is appended.
		if(extensionFilters==null || extensionFilters.length==0)return source;
		return source+extensionFilters[0];
	}
	@Override
	protected ThumbnailLoadTask createThumbnailTask(int size) 
	{
		// A size argument of 1 turns on the task's boolean option; every other value turns it off.
		return new PhoneThumbnailLoadTask(this,fileSystemCache, iconSize,size==1);
	}
	@Override
	public void setRefreshEnabled(boolean enable)
	{
		super.setRefreshEnabled(enable);
		// Loading restarts on each enable until loadThumbnails reports success once.
		if(enable && !initialized)
		{
			initialized=loadThumbnails(0);
		}
	}
	@Override
	protected boolean canLoadThumbnails() 
	{
		// Thumbnails load automatically only in editing state and when the phone auto-load setting
		// is on.
		return isEditing() && 
				AppSettings.isAutoLoadThumbnailPhone();
	}
	@Override
	protected String getPathSeparator() {
		return StorageUtils.fileSeparator;
	}
	@Override
	protected void onSizesChanged(boolean byName,boolean ascending,int currentTabIndex)
	{
		if(byName)
		{
			// byName rebuilds all three top-bar groups.
			setMultiselectButtons(7);
		}
		if(ascending)
		{
			// Saved scroll states are dropped before reloading, so old offsets don't apply to the
			// new layout.
			scrollStates.clear();	
			restartLoading(currentTabIndex,false);
		}
	}
	protected String getItemPath(FileItem3 item)
	{
		// A non-null description is taken as the full path. Otherwise the item's path is resolved
		// against the current directory.
		return (item.getDescription()!=null)?item.getDescription(): resolvePath(item.getPath());
	}
	@Override
	protected void onItemClick(FileItem3 item)
	{
		if(item==null)
		{
			UiHelper.makeLongToast("Item was empty");
			return;
		}
		String nextPath;byte category;
		// Items with a description use it as the path and their state as the category. Other items
		// use the resolved path and their category.
		if(item.getDescription()!=null)
		{
			nextPath=item.getDescription();
			category=item.getState();
		}
		else
		{
			nextPath=resolvePath(item.getPath());	
			category=item.getCategory();
		}
		File nextFile=new File(nextPath);
		// Category 1 is a folder and opens only if readable. Files return a result in detail mode,
		// open in an app when useChooser is set, and otherwise go to fileListener.
		if(category==1)
		{
			if(nextFile.canRead())
			{
				onPathOpened(nextPath, 0, null);
			}
			else UiHelper.makeLongToast(getResources().getString(ResourceIds.unable_to_read_directory));
		}
		else
		{
			if(isDetailMode())
			{				
				returnResult(nextPath);
			}
			else if(useChooser)
			{
				openInApp(item,nextPath, false);
			}
			else
			{
				notifyFileListener(nextFile);
			}
		}
	}
	public void selectAllFiles(boolean expectPath,ItemListener selectedCallback)
	{	
		// Nothing happens while busy, outside selection mode, or when no paths are selected.
		if(isBusyCheck(true))return;
		if(!isSelectionMode())return;
		String[] paths=getSelectedPaths();
		if(paths.length>0)
		{
			ProgressTask task=new ProgressTask(getContext(),"Selecting files...Please wait",true,null);
			task.callback=new FileSelectTask(this,paths,expectPath,selectedCallback,task);
			task.execute();					

		}
	}
	// entryCode: 0 for a file, 1 for a folder, 2 for several items
	protected ArrayList getMenuItems(int entryCode)
	{
		// Any code other than 0, 1 or 2 gets a fresh list that is never cached. Open with appears
		// only for files, and Rename and Homescreen Shortcut only for a single file or folder. The
		// Bluetooth check runs once per list, since the result is cached.
		ArrayList menuItems=null;		
		if(entryCode==0)
			menuItems=fileMenuItems;
		else if(entryCode==1)
			menuItems=folderMenuItems;		
		else if(entryCode==2)
			menuItems=deviceMenuItems;
	
		if(menuItems==null)
		{			
			menuItems= new ArrayList();
			menuItems.add(new TreeNode(ActionIds.DELETE,"Delete",DrawableIds.ic_menu_delete));
			if(entryCode==0)
				menuItems.add(new TreeNode(ActionIds.OPEN_WITH,"Open with",DrawableIds.ic_menu_open_with));
			menuItems.add(new TreeNode(ActionIds.COPY,"Copy to",DrawableIds.ic_menu_copy1));
			menuItems.add(new TreeNode(ActionIds.MOVE,"Move to",DrawableIds.ic_menu_move));
			menuItems.add(new TreeNode(ActionIds.UPLOAD,"Upload",DrawableIds.ic_menu_upload1));
			if(entryCode==0 || entryCode==1)
				menuItems.add(new TreeNode(ActionIds.RENAME,"Rename",DrawableIds.ic_menu_rename));		
			menuItems.add(new TreeNode(ActionIds.SHARE,"Share",DrawableIds.ic_menu_share));
			if(AppUtils.supportsFeature())
				menuItems.add(new TreeNode(ActionIds.BLUETOOTH,"Send to Bluetooth",DrawableIds.ic_menu_bluetooth));
			menuItems.add(new TreeNode(ActionIds.PROPERTIES,"Properties",DrawableIds.ic_menu_info_details));
			if(entryCode==0 || entryCode==1)			
				menuItems.add(new TreeNode(ActionIds.SHORTCUT,"Homescreen Shortcut",DrawableIds.ic_menu_shortcut));
			if(entryCode==0)
				fileMenuItems=menuItems;
			else if(entryCode==1)
				folderMenuItems=menuItems;
			else if(entryCode==2)
				deviceMenuItems=menuItems;
		}
		return menuItems;
	}
	@Override
    protected ArrayList buildSelectionMenuItems()
    {
		return getMenuItems(2);
	}
	@Override
	protected ArrayList buildMenuBarItems()
	{
		// With no current item the menu bar gets null. Category 1 maps to the folder menu,
		// anything else to the file menu.
		FileItem3 currentItem=(FileItem3)gridView.getCurrentItem();
		int code=-1;				
		if(currentItem==null)
		{
			code=-1;
		}
		else if(currentItem.getCategory()==1)
		{
			code=1;
		}
		else code=0;
		return code==-1?null:getMenuItems(code);
 	}
	@Override
	protected void onMenuWithItems(TreeNode menuItem,FileItem3[] items)
	{
		int optionId=menuItem.id;
		boolean forMove=false;
		// Rename, Open with and Shortcut act on items[0] only. Move and Copy share one path
		// through pasteItems, with the current directory as title.
		if(optionId==ActionIds.RENAME)
		renameItem(items[0]);
		else if(optionId==ActionIds.OPEN_WITH)
		{
			openInApp(items[0],resolvePath(items[0].getPath()), true);
		}
		else if(optionId==ActionIds.DELETE)
		deleteItems(items);
		else if(optionId==ActionIds.PROPERTIES)
		onItemsChanged(items);
		else if(optionId==ActionIds.SHORTCUT)
		showDetails(items[0]);
		else if(optionId==ActionIds.UPLOAD)
		uploadItems(items);
		else if(optionId==ActionIds.MOVE||
			optionId==ActionIds.COPY)
		{
			String names[]=ExplorerDialogs.namesOf(items);
			forMove=optionId==ActionIds.MOVE?true: false;
			pasteItems(currentPath, names, forMove);
		}
		else if(optionId==ActionIds.SHARE)
			handleSelection(getPathsOf(items), ActionIds.SHARE);
		else if(optionId==ActionIds.BLUETOOTH)
			handleSelection(getPathsOf(items), ActionIds.BLUETOOTH);
	}
	boolean interceptForDevice(Action action)
	{
		
		// If the current path belongs to a known storage location without a tree URI, write
		// permission is requested with the action and false is returned. Callers proceed only on
		// true. Before Lollipop their short-circuit skips this check.
		StorageLocation instance= StorageLocation.fromPath(currentPath);
		if(instance!=null && !instance.hasTreeUri())
		{							
			instance.requestWritePermission(host, currentPath, action);
			return false;
		}
		else return true;
	}
	void renameItem(FileItem3 item)
	{
		if(Build.VERSION.SDK_INT< Build.VERSION_CODES.LOLLIPOP || interceptForDevice(
				new DeleteCallback(this,item)))
		{
			contextMenuHelper.showRenameDialog(item, 127);
		}		
	}
	@Override
	public void deleteItems(FileItem3[] items)
	{
		if(Build.VERSION.SDK_INT< Build.VERSION_CODES.LOLLIPOP || interceptForDevice(
				new ItemsSelectedRunnable(this,items)))
		{
			super.deleteItems(items);
		}
	}
	private void uploadItems(FileItem3[] items)
	{
		String[] paths=getPathsOf(items);		
		notifyArrayListener(currentPath, paths);
	}
	@Override
    public void onOptionSelected(int optionId)
	{
		if(Build.VERSION.SDK_INT< Build.VERSION_CODES.LOLLIPOP || interceptForDevice(
				new ActionCallback(this,optionId)))
		{
			// After the permission check, creation also needs the current directory to be
			// writable.
			if(FileOperations.isWritable(new File(currentPath)))
			{
				contextMenuHelper.showCreateDialog(optionId, getDefaultTitle(optionId), 127);
			}
			else UiHelper.makeLongToast("This folder is not writable");
		}			
    }
	@Override
	protected String getDefaultTitle(int resultType) 
	{
		// If the base default title already names an existing file, the name of
		// BitmapLoader.getThumbnailFile's result replaces it, when that result is non-null.
		String title=super.getDefaultTitle(resultType);		
		File file=new File(resolvePath(title));
		if(file.exists())
		{
			File scaledFile = BitmapLoader.getThumbnailFile(file);
			if(scaledFile!=null)
				title= scaledFile.getName();
		}
		return title;
	}
	@Override
	protected ArrayList buildMoreMenuItems()
	{
		ArrayList list=new ArrayList();
		// The exit item and the "Explorer" header appear only together: the header is added only
		// when the exit item made the list non-empty.
		if(AppSettings.isExitButtonInMenu() && !isReadOnly 
				&& !isDetailMode())
		{
			list.add(MenuItems.exitItem);
		}
		if(list.size()>0)
			list.add(new LeafNode("Explorer"));
		list.add(MenuItems.newFileItem);
		list.add(MenuItems.sortItem);
		list.add(MenuItems.iconSizeItem);		
		list.add(MenuItems.createViewItem(viewType));
		if(!isReadOnly)
			MenuItems.addMenuItems(list, useColorTheme);
		return list;
	}	
	@Override
	protected int getLogoResId()
	{
		return DrawableIds.phone_explorer_64_64;		
	}
	public static void setPendingPath(String pendingPath) 
	{
		PhoneExplorerBase.sharedPendingPath = pendingPath;
	}
	public static String maybeShowHelp() 
	{
		String path=PhoneExplorerBase.sharedPendingPath;
		PhoneExplorerBase.sharedPendingPath=null;
		return path;
	}
	@Override
	public void onRefreshRequest() {
		// Order of precedence: a pending shared path, then startupPath, then the last saved path.
		if(onGoBack()) return;
		if(!TextUtils.isEmpty(startupPath))
		{
			onPathOpened(startupPath,0, StorageUtils.getDefaultStorageRoot());
			return;
		}
		restorePreferences();
	}
	@Override
	public boolean onGoBack() {
		String path=maybeShowHelp();
		if(!TextUtils.isEmpty(path))
		{
			// When a saved state exists, the pending path opens with it as the scroll state to
			// restore.
			if(savedState==null) {
				onPathOpened(path, 0, StorageUtils.getDefaultStorageRoot());
			}
			else {
				openDirectory(path, "", true, 0, StorageUtils.getDefaultStorageRoot(), savedState);
			}
			return true;
		}
		return false;
	}
	@Override
	public int getViewCount() {
		// A view count of 1 marks this explorer. allowTarget accepts drops from owners reporting 1
		// or 0, the same counts onDropTarget handles.
		return 1;
	}
	@Override
	protected boolean allowTarget(SelectionItems items) {
		return items.owner.getViewCount()==1 || items.owner.getViewCount()==0;
	}
	boolean isCurrentPath(String path){
		return currentPath.equalsIgnoreCase(path);
	}
	@Override
	public boolean onDropTarget(String path, SelectionItems items,
			int menuCode,int type, View anchorView)
	{
		// Drops onto an inaccessible target are refused before any copy or move.
		if(!ExplorerDialogs.checkAccessible(new File(path), true, this, host,null))
			return false;
		if(items.owner.getViewCount()==1)
		{
			// 0 asks each time, 2 moves, any other value copies
			int actionCode = AppSettings.getPhoneToPhoneAction();
			if (actionCode==0)
				showCopyMoveMenu(path,items,menuCode,type,anchorView);
			else applyChoice(path, items, actionCode==2);
		}
		else if(items.owner.getViewCount()==0)
		{
			((WifiServerExplorer)items.owner).requestFetch(items.owner.getCurrentPath(),
					items.getItemNames(),path, new PathInputCallback(this, path));
		}
		else return false;
		return true;
	}
	private void showCopyMoveMenu(String path, SelectionItems items,
			int menuCode, int viewType,View anchorView)
	{		
		StyleInfo styles = ExplorerUtils.styleInfo;	
		ArrayList list=new ArrayList();
		// Ids 1 and 2 identify Copy and Move. The "Remember choice" checkbox is passed to
		// ItemSelectionCallback along with the target and items.
		list.add(new TreeNode(1, "Copy", DrawableIds.ic_menu_copy1));
		list.add(new TreeNode(2, "Move", DrawableIds.ic_menu_move));
		int width=UiHelper.dpToPx(180);
		CheckBox bookmarkCheckbox=new CheckBox(getContext());
		bookmarkCheckbox.setText("Remember choice");
		bookmarkCheckbox.setTextColor(styles.getSecondBackgroundColor());
		bookmarkCheckbox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		bookmarkCheckbox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT));
		PopupMenus.showMoreMenuForView(
			host,host, (TreeNode[]) list.toArray(new TreeNode[0]),bookmarkCheckbox,styles.getRowSecondaryTextColor(),
			styles.getSecondBackgroundColor(), styles.getSecondTextColor(), 
			styles.getSecondBorderColor(), styles.getThirdTextColor(),
			styles.getThirdBackgroundColor(), new ItemSelectionCallback(this,bookmarkCheckbox,path,items), -1, 
			width, -1, Gravity.LEFT | Gravity.TOP, 
			menuCode, viewType, StyleIds.MenuBarMoreMenuDialogAnimationFromTopLeft);
	}
	void applyChoice(String path, SelectionItems items,boolean forMove) 
	{			
		//confirm is not required if target path is different
		confirmAndCopy(items.getItemNames(), items.owner.getCurrentPath(),path, forMove, 
			new NavigateCallback(this,forMove,items,path), false,null);
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs,
			String key) {
		super.onSharedPreferenceChanged(prefs, key);
		// Only these two keys rebuild the storage shortcut group.
		if("phoneExplorerRealExternal".equalsIgnoreCase(key) ||
				"phoneExplorerUSBStorage".equalsIgnoreCase(key))
		{
			setMultiselectButtons(2);
		}
	}
	@Override
	public void onRefreshNeeded() {
		// Selected files are gathered without expecting paths and handed to PickResultListener.
		selectAllFiles(false,new PickResultListener(this));
	}
	@Override
	public int indexOfPath(String path) {
		// Returns whatever StorageUtils.indexOfInvalidChar reports for the path.
		return StorageUtils.indexOfInvalidChar(path);
	}
	@Override
	protected String getPathRoot() {
		return StorageUtils.getFileSeparator();
	}
	@Override
	protected String getPathBarSuffix() {
		return StorageUtils.getFileSeparator();
	}
	@Override
	protected PathListener createPathBarStyle() {
		return new PathActionListener(this);
	}
}
