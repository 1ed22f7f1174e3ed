/*
 * Shows a full-screen, swipeable image gallery. onCreate reads the image list through an
 * IntentFileLoader from the launching intent and, only if that succeeds, wires the header,
 * configures the shared ImageLoader and fills the pager with one page per entry of items. A header
 * with title and position counter is toggled by single taps and rescheduled through delayed
 * ActivityRefresher posts on one Handler, where every reschedule first clears all pending posts.
 * Image sizes and file details arriving through setImageKey and setFileInfo are merged per image
 * into detailsCache for showDetails. The loader is destroyed in onStop and initialised again in
 * onRestart or lazily in loadImage.
 */
package bc.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorlemex.Exceptions.ExplorerException;
import dorlemex.activity.ActivitySetup;
import dorlemex.appdata.BaseActivity;
import dorlemex.appdata.IntentFileLoader;
import dorlemex.dialog.AboutDialog;
import dorlemex.dialog.ColorPickerDialog;
import dorlemex.helpers.AppUtils;
import dorlemex.helpers.BitmapUtils;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.Intents;
import dorlemex.helpers.Logger;
import dorlemex.helpers.PopupMenus;
import dorlemex.helpers.UiHelper;
import dorlemex.model.CacheEntry;
import dorlemex.model.TreeNode;
import dorlemex.controls.BCGalleryRootItem;
import dorlemex.controls.BCViewPager;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import imagezoom.widget.touch.view.base.DisplayType;
import imagezoom.widget.touch.view.base.SingleTapCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public class BCGalleryActivity extends BaseActivity
{
	@Override
	public int getContentLayout()
	{
		// The root frame id is also the reference used to measure the content area and offsets
		// when placing the more menu.
		return ViewIds.mainRoot_fl;
	}

	BCViewPager pager;
	/**
	 * Page to open after the adapter is built; onCreate applies it only when it is above -1.
	 */
	int pendingPosition=-1;
	dorlemex.collections.DialogList moreMenuDialog;
	protected ImageLoader imageLoader=ImageLoader.getInstance();
	DisplayImageOptions imageLoaderOptions;
	ImageLoaderConfiguration imageLoaderConfig;

	Handler handler;
	TextView subtitleView;
	TextView titleView;
	/**
	 * Raw list of CacheEntry objects; the pager adapter is built over it and DeleteClickListener
	 * removes entries from it by index.
	 */
	ArrayList items;

	/**
	 * Becomes true after a successful delete and is reported to the caller by setResultIfNeeded.
	 */
	boolean needRefresh=false;
	IntentFileLoader settings;

	ImageButton moreButton;

	ImageButton rotateButton;

	LinearLayout headerLayout;

	FrameLayout mainRoot;
	GalleryPagerAdapter pagerAdapter;
	// image details keyed by the normalised image uri
	final ConcurrentHashMap<String,GalleryImageInfo> detailsCache=new ConcurrentHashMap<String,GalleryImageInfo>();

	@Override
	public void onCreate(Bundle state)
	{
		// The theme is set before super.onCreate so the window is created full-screen without a
		// title bar.
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		ActivitySetup.prepare(this, true);
		super.onCreate(state);
		settings=new IntentFileLoader(null, new ActivityCallbacks(this));

		handler=new Handler();
		try
		{
			// When this returns false no layout is set and none of the views below are wired.
			if(settings.loadFromIntent(this, getIntent(), 0))
			{

				setContentView(LayoutIds.bc_gallery_main);

				mainRoot=(FrameLayout)findViewById(ViewIds.mainRoot_fl);
				headerLayout=(LinearLayout)findViewById(ViewIds.header_main_ll);
				titleView=(TextView)findViewById(ViewIds.headerTitle_tv);
				subtitleView=(TextView)findViewById(ViewIds.headerSubtitle_tv);

				moreButton=(ImageButton)findViewById(ViewIds.header_moreMenu_ib);
				moreButton.setOnClickListener(new ActivityClickListener(this));

				rotateButton=(ImageButton)findViewById(ViewIds.header_rotateMenu_ib);
				rotateButton.setVisibility(View.GONE);
				rotateButton.setOnClickListener(new RotateClickListener(this));
				// Failed loads show the error drawable, images are cached in memory only, EXIF
				// orientation is honoured, and RGB_565 uses 2 bytes per pixel instead of
				// ARGB_8888's 4, halving decoded bitmap size.
				imageLoaderOptions=new DisplayImageOptions.Builder()
						.showImageOnFail(DrawableIds.error_72_72).cacheInMemory(true)
						.cacheOnDisk(false).considerExifParams(true)
						.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.displayer(new FadeInBitmapDisplayer(300))
						.build();

				// Create global configuration and initialize ImageLoader with
				// this config
				imageLoaderConfig=new ImageLoaderConfiguration.Builder(
						getApplicationContext())
						.threadPoolSize(10)
						.memoryCacheSize(2 * 1024 * 1024)
						.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
						.threadPriority(Thread.NORM_PRIORITY)
						.imageDownloader(
								new UrlDecodingLoader(this, false))
						.tasksProcessingOrder(QueueProcessingType.LIFO)
						.build();
				// The loader is a shared singleton; this config caps its memory cache at 2 MB,
				// runs 10 threads, decodes through UrlDecodingLoader, and with LIFO the most
				// recently requested image loads first.
				imageLoader.init(imageLoaderConfig);

				pager=(BCViewPager)findViewById(ViewIds.pager);
				setupAdapter();
				pager.setOnPageChangeListener(new PageChangeHandler(this));
				// The pending page is applied before showPageInfo, so the header shows the page
				// actually displayed.
				if(pendingPosition>-1)
					pager.setCurrentItem(pendingPosition);
				showPageInfo(pager.getCurrentItem());
				updateBackground();
			}
		}
		catch(Exception e)
		{
			// Any setup failure is reported, announced and closes the gallery.
			CrashReporter.reportThrowable(e);
			UiHelper.makeLongToast("An error occured");
			finish();
		}

	}

	@Override
	public void initViews()
	{
		setLaunchInfo("BC Gallery Intent Action", "BC Gallery Intent Data");
	}

	@Override
	protected boolean handleMenuKey(boolean longPress)
	{
		showMoreMenu();
		return true;
	}

	@Override
	protected boolean handleBackKey(boolean longPress)
	{
		// A long press skips the zoom reset and goes straight to setting the result.
		if(!longPress)
		{
			if(pagerAdapter!=null)
			{
				final View primaryView=pagerAdapter.getPrimaryView();
				if(primaryView!=null)
				{
					// Pages are assumed to be BCGalleryRootItem views.
					BCGalleryRootItem rootItem=(BCGalleryRootItem)primaryView;

					// a zoomed image is reset first instead of leaving the gallery
					if(rootItem.imageView.isZoomed())
					{
						rootItem.imageView.resetZoom();
						return true;
					}
				}
			}
		}
		// The result is set before returning false so the caller sees NeedRefresh when the
		// activity closes.
		setResultIfNeeded();
		return false;
	}

	// rotates the current image by 90 degrees around its centre
	protected void rotateImage()
	{
		final View primaryView=pagerAdapter.getPrimaryView();
		if(primaryView!=null)
		{
			BCGalleryRootItem rootItem=(BCGalleryRootItem)primaryView;
			ImageView imageView=rootItem.imageView;
			if(imageView.getDrawable()==null)
			{
				UiHelper.makeLongToast("Unable to find image");
				CrashReporter.reportErrorOnce("Cant find image",
						PreferenceKeys.getPrefix(), false);
				return;
			}

			// A fresh Matrix starts from identity, so each call applies exactly 90 degrees rather
			// than adding to earlier rotations; the pivot is the drawable bounds centre with
			// integer division, e.g. 801x600 bounds pivot at (400,300).
			Matrix matrix=new Matrix();
			// ImageView applies the image matrix only in MATRIX scale type.
			imageView.setScaleType(ImageView.ScaleType.MATRIX); //required
			final int width=imageView.getDrawable().getBounds().width();
			matrix.postRotate(90, (width/2),
					(imageView.getDrawable().getBounds().height()/2));


			imageView.setImageMatrix(matrix);
		}
	}

	void updateBackground()
	{
		// -1 is the value GallerySettings returns when nothing is stored; it is mapped to 0, all
		// channels zero.
		int bgCol=GallerySettings.getBackgroundColor();
		if(bgCol==-1)
		{
			bgCol=0;
		}
		mainRoot.setBackgroundColor(bgCol);
	}

	protected void showMoreMenu()
	{
		// Cancels any pending header post and keeps the header visible while the menu is open;
		// MoreMenuListener.onItem schedules the hide again.
		hideHeaderNow();
		ArrayList<TreeNode> options=new ArrayList<TreeNode>();
		// Node ids are the codes onMenuItemSelected dispatches on; list order is display order, so
		// Background Color (id 5) appears third, and Delete (id 2) is offered only for content
		// files.
		options.add(new TreeNode(0, "Details", DrawableIds.ic_menu_info_details));
		options.add(new TreeNode(1, "Refresh", DrawableIds.ic_menu_refresh));
		options.add(new TreeNode(5, "Background Color", DrawableIds.ic_menu_style));
		if(settings.isFileFromContent)
		{
			options.add(new TreeNode(2, "Delete", DrawableIds.ic_menu_delete));
		}

		options.add(new TreeNode(3, "Share", DrawableIds.ic_menu_share));

		options.add(new TreeNode(4, "About", DrawableIds.ic_menu_info));

		// xOff lines up the menu's right edge with the button's right edge: a button at x=600 that
		// is 80px wide with a 360px menu gives xOff=320.
		int width=UiHelper.dpToPx(180);

		int contentHeight=UiHelper.getViewSize(this,getContentLayout()).height;

		int xOff=UiHelper.getOffsetFromRoot(this, moreButton,getContentLayout()).x+moreButton.getWidth()-width;

		int yOff=0;
		// Below a visible header the menu starts at the header's bottom, and height fills the rest
		// of the content area; with a hidden header it starts at 0 and uses the full height.
		if(isHeaderVisible())
		{
			yOff=UiHelper.getOffsetFromRoot(this, headerLayout,getContentLayout()).y+headerLayout.getHeight();

		}
		int height=contentHeight-yOff;
		// Only one more-menu dialog is kept open at a time.
		if(moreMenuDialog!=null)
		{
			moreMenuDialog.dismiss();
		}
		TreeNode[] treeArray=(TreeNode[])options.toArray(new TreeNode[0]);
		moreMenuDialog=PopupMenus
				.showMoreMenu(this, this, treeArray,
						-6710887, -1,
						-7829368, -1,
						-10066330, 805306368,
						new MoreMenuListener(this), -1,
						width,height,
						Gravity.TOP | Gravity.LEFT,xOff,yOff,
						StyleIds.MenuBarMoreMenuDialogAnimationFromTop);

	}

	protected void onMenuItemSelected(TreeNode node)
	{
		int menuId=node.id;
		if(menuId==4)
		{
			showAbout();
		}
		else if(menuId==0)
		{
			try
			{
				showDetails();
			}
			catch(UnsupportedEncodingException e)
			{
				// UTF-8 must be supported by every Java platform, so this branch only logs.
				e.printStackTrace();
			}
		}
		else if(menuId==1)
		{
			loadCurrentImage();
		}
		else if(menuId==2)
		{
			deleteCurrent();
		}
		else if(menuId==3)
		{
			shareImage();
		}
		else if(menuId==5)
		{
			showBackgroundColorDialog();
		}

	}
	/**
	 * The picker opens on the current color, with -1 mapped to 0 as in updateBackground; the
	 * chosen color goes to MenuActionListener.
	 */
	private void showBackgroundColorDialog()
	{
		int bgCol=GallerySettings.getBackgroundColor();
		if(bgCol==-1)
		{
			bgCol=0;
		}
		ColorPickerDialog colorDialog=new ColorPickerDialog(this,bgCol,false);
		colorDialog.setColorListener(new MenuActionListener(this));
		colorDialog.setCancelable(true);
		colorDialog.show();
	}
	/**
	 * No result is set unless a delete succeeded.
	 */
	void setResultIfNeeded()
	{
		if(needRefresh)
		{
			Intent intent=new Intent("BCGalleryResultAction");
			intent.putExtra("NeedRefresh", needRefresh);
			setResult(Activity.RESULT_OK, intent);
		}
	}

	/**
	 * One shared listener is installed on every page's image view by loadImage.
	 */
	SingleTapCallback singleTapListener=new HeaderToggleListener(
			this);

	protected void toggleHeader()
	{
		if(isHeaderVisible())
		{
			hideHeader();
		}
		else
		{
			showHeaderAutoHide();
		}
	}

	void hideHeaderNow()
	{
		// Passing null removes every pending post on this handler, including a scheduled
		// ActivityRefresher.
		handler.removeCallbacksAndMessages(null);
		headerLayout.setVisibility(View.VISIBLE);
	}

	void showHeaderAutoHide()
	{
		headerLayout.setVisibility(View.VISIBLE);
		scheduleHeaderHide();
	}

	void hideHeader()
	{
		headerLayout.setVisibility(View.INVISIBLE);
	}

	boolean isHeaderVisible()
	{
		return headerLayout.getVisibility()==View.VISIBLE;
	}

	void scheduleHeaderHide()
	{
		// Header posts use an 8000 ms delay here, 5000 ms after a page change.
		notifyDisplayMode(8000);
	}

	void notifyDisplayMode(int interval)
	{
		// Clearing first guarantees at most one pending ActivityRefresher, so a new schedule
		// replaces any older one.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new ActivityRefresher(this), interval);
	}

	final void showPageInfo(final int position)
	{
		// For position 2 of 10 items the subtitle reads "3/10".
		final CacheEntry rec=getItemDetails(position);
		if(rec!=null)
		{
			subtitleView.setText((position+1)+"/"+items.size());
			titleView.setText(rec.getTitle());
			// Pending posts are always cancelled; a new 5000 ms post is made only while the header
			// is visible.
			handler.removeCallbacksAndMessages(null);
			if(headerLayout.getVisibility()==View.VISIBLE)
			{
				notifyDisplayMode(5000);
			}
		}
	}

	private CacheEntry getCurrentItemDetails()
	{
		return getItemDetails(pager.getCurrentItem());
	}

	private CacheEntry getItemDetails(int position)
	{
		CacheEntry details=null;
		// Returns null for an empty list or position -1; any other position outside the list makes
		// ArrayList.get throw.
		if(items.size()==0 || position==-1)
		{
		}
		else
		{
			details=(CacheEntry)items.get(position);
		}
		return details;
	}

	private void showDetails() throws UnsupportedEncodingException
	{
		CacheEntry details=getCurrentItemDetails();
		if(details==null)
		{
			UiHelper.makeLongToast("Image was not found");
			return;
		}

		// The lookup key is the decoded uri string passed through makeKey, the same normalisation
		// getOrCreateDetails applies to the keys it stores, so a mismatch shows "Couldn't find
		// details".
		String key=makeKey(URLDecoder.decode(details.uri.toString(), "UTF-8"));
		GalleryImageInfo detailsToShow=detailsCache.get(key);
		Logger.logInfo("BCG", "Getting key : "+key+", Items Count : "
				+detailsCache.size());

		if(detailsToShow==null)
		{
			UiHelper.makeLongToast("Couldn't find details");
			return;
		}
		new ImagePropertiesDialog(this, detailsToShow, !settings.isListFromExtras)
		.show();
	}

	private void shareImage()
	{
		CacheEntry details=getCurrentItemDetails();
		if(details==null)
		{
			UiHelper.makeLongToast("Image was not found");
			return;
		}
		Intents.shareUri(details.uri,details.getTitle(), this);
	}

	/**
	 * Reloads the current entry into the page that is currently shown; it does nothing without an
	 * adapter or a primary page.
	 */
	private void loadCurrentImage()
	{
		if(pagerAdapter!=null)
		{
			final View primaryView=pagerAdapter.getPrimaryView();
			if(primaryView!=null)
			{
				CacheEntry rec=getCurrentItemDetails();
				if(rec==null)
				{
					UiHelper.makeLongToast("Image was not found");
					return;
				}
				Uri uri=rec.uri;

				BCGalleryRootItem rootItem=(BCGalleryRootItem)primaryView;
				loadImage(rootItem, uri);
			}
		}
	}

	private void deleteCurrent()
	{
		int pos=pager.getCurrentItem();
		CacheEntry rec=getItemDetails(pos);
		if(rec==null)
		{
			UiHelper.makeLongToast("Image was not found");
			return;
		}
		// Only file uris map to a path that File can delete; other schemes are refused with a
		// toast.
		if(!rec.uri.getScheme().equalsIgnoreCase("file"))
		{
			UiHelper.makeLongToast("Can not delete this file");
			return;
		}
		final File file=new File(rec.uri.getPath());

		final int position=pos;
		final CacheEntry item=rec;
		// For /sdcard/a.jpg the prompt reads "Delete 'a.jpg' ?".
		final String message="Delete '"+file.getName()+"' ?";

		// The actual deletion waits for the confirm button, which runs DeleteClickListener with
		// the index captured now.
		final View.OnClickListener yesClickListener=new DeleteClickListener(this,
				file,position,item);
		UiHelper.showConfirmDialog(message, true, yesClickListener, null,
				this);

	}

	/**
	 * A new adapter is built over items each call; DeleteClickListener calls this again after
	 * removing an entry so the pages are rebuilt.
	 */
	void setupAdapter()
	{
		pagerAdapter=new GalleryPagerAdapter(this, items);
		pager.setAdapter(pagerAdapter);
	}

	@Override
	protected void onDestroy()
	{
		try
		{
			// stopped is set in onStop once the loader has already been torn down there, so this
			// teardown runs only when onStop did not complete it; errors are ignored so
			// super.onDestroy still runs.
			if(!stopped)
			{
				imageLoader.clearMemoryCache();
				imageLoader.clearDiskCache();
				imageLoader.destroy();
				Logger.logError("Destroyed");
			}
		}
		catch(Exception e)
		{
		}

		super.onDestroy();
	}

	@Override
	protected void onRestart()
	{
		// The loader destroyed in onStop is initialised again before the activity returns to the
		// screen.
		imageLoader.init(imageLoaderConfig);
		super.onRestart();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
	}

	boolean stopped=false;

	@Override
	protected void onStop()
	{
		try
		{
			// stopped is set only if all three calls finish without throwing.
			imageLoader.clearMemoryCache();
			imageLoader.clearDiskCache();
			imageLoader.destroy();
			stopped=true;
		}
		catch(Exception e)
		{
		}

		Logger.logError("Stopped");
		super.onStop();
	}

	private void showAbout()
	{
		int versionCode=AppUtils.getVersionCode();

		AboutDialog dialog=new AboutDialog(
				this,
				BitmapUtils.getDrawable(getResources(),
						DrawableIds.bc_gallery_logo),
				getString(GalleryStrings.bc_gallery_activity_name),
				AppUtils.appendCount("1.0.1",versionCode),
				"2013-15"
				);

		dialog.addLibrary("Universal Image Loader", "image loading", "https://github.com/nostra13/Android-Universal-Image-Loader");
		dialog.show();
	}

	/**
	 * Every key stored in or read from detailsCache passes through TextUtils2.toLowerUs, so stores
	 * and lookups use the same form.
	 */
	private String makeKey(String key)
	{
		return dorlemex.helpers.TextUtils2.toLowerUs(key);
	}

	private GalleryImageInfo getOrCreateDetails(String key)
	{
		// A new info object is built on every call, even when an existing one wins below; its uri
		// is parsed from the raw, unnormalised key.
		GalleryImageInfo newInfo=new GalleryImageInfo(Uri.parse(key));

		final String keyToUse=makeKey(key);
		// putIfAbsent makes creation atomic across loader threads: the first caller's object is
		// stored, and later callers for the same key get that same object, so dimensions and file
		// details land on one entry.
		final GalleryImageInfo disInfo=detailsCache.putIfAbsent(keyToUse,newInfo);
		GalleryImageInfo returnValue;

		if(disInfo==null)
		{
			Logger.logInfo("BCG", "Putting key : "
					+keyToUse);
			returnValue=newInfo;
		}
		else
		{
			returnValue=disInfo;
		}
		return returnValue;
	}

	void setImageKey(String key, ImageSize imageSize)
	{

		GalleryImageInfo info=getOrCreateDetails(key);
		info.dimensions=imageSize;
	}

	final void setFileInfo(String key, long fileSize, Date modifiedDate)
	{
		GalleryImageInfo info=getOrCreateDetails(key);

		info.size=fileSize;
		info.lastModified=modifiedDate;
	}

	void loadImage(BCGalleryRootItem rootItem, Uri uri)
	{
		Logger.logInfo("bcgal", "Loading : "+uri);

		// A null config means onCreate never finished its setup, so the gallery closes instead of
		// loading.
		if(imageLoaderConfig==null)
		{
			UiHelper.postLongToast("Something went wrong");
			CrashReporter.reportThrowable(
					new ExplorerException("Config is null"));
			finish();
			return;
		}
		// The loader may have been destroyed in onStop; it is initialised again before use.
		if(!imageLoader.isInited())
		{
			imageLoader.init(imageLoaderConfig);
		}

		rootItem.imageView.setClickable(true);
		rootItem.imageView.setSingleTapListener(singleTapListener);
		rootItem.imageView.setDisplayType(DisplayType.FIT_IF_BIGGER);
		// The refresh button retries this same uri into this same page.
		rootItem.refreshButton.setOnClickListener(new ImageClickListener(this, rootItem, uri));

		// Clearing the old drawable keeps a previous image from showing while the new one loads.
		rootItem.imageView.setImageDrawable(null);
		ImageViewAware imageAware=new ImageViewAware(rootItem.imageView, false);
		String uriString="";
		if(uri.getScheme().equalsIgnoreCase("file"))
		{
			uriString= "file://"+uri.getPath();
		} else{
			uriString  =uri.toString();
		}

		imageLoader.displayImage(uriString, imageAware, imageLoaderOptions,
				new ImageLoadingListener(this, rootItem));


	}
}
