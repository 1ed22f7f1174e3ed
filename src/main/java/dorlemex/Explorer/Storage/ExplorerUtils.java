/*
 * Static helpers shared across the explorer: IPv4 validation, sized drawable lookup, the intent
 * that brings the main activity forward, default-viewer icon and label lookup for a MIME type,
 * update checking, clipboard copy and free-space checks. activityClass starts null and is read
 * only by createActivityIntent.
 */
package dorlemex.Explorer.Storage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import dorlemex.appdata.ProgressTask;
import dorlemex.Explorer.Base.BaseApplication;
import dorlemex.IO.IconInfo;
import dorlemex.IO.StyleInfo;
import dorlemex.compat.CompatFacade;
import dorlemex.helpers.AppUtils;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.Logger;
import dorlemex.helpers.UiHelper;
import dorlemex.ui.CompatStatFs;

import java.util.regex.Pattern;

public final class ExplorerUtils {

	public static StyleInfo styleInfo;
	public static Class activityClass = null;

	static public boolean isValidIp(final String ip) {
		final String pattern = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";

		return Pattern.compile(pattern).matcher(ip).matches();
	}

	public static int getSizedDrawableId(String name, short size, Context ctx) {
		// For name "icon" and size 48 this looks up the drawable named "icon_48_48".
		String drawableName = name + "_" + size + "_" + size;
		return AppUtils.getDrawableId(drawableName, ctx);
	}
	
	public static Intent createActivityIntent(Context ctx){
		Intent intent = new Intent(ctx, activityClass);
		// CLEAR_TOP with SINGLE_TOP removes activities above an existing instance and delivers the
		// intent to that instance rather than creating a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | 
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return intent;
	}
	
	public static IconInfo getIconInfo(String type, Context ctx) {
		IconInfo info = new IconInfo();

		try {
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			sendIntent.setType(type);
			PackageManager pm = ctx.getPackageManager();
			// Asks which activity would open a view intent of this MIME type by default. When none
			// resolves, the icon stays unset and a placeholder label is used; any exception yields
			// a different placeholder label.
			ResolveInfo rinfo = pm.resolveActivity(sendIntent,
					PackageManager.MATCH_DEFAULT_ONLY);
			if (rinfo == null){
				info.label = "Unknown 2";
			}
			else {
				info.icon = pm.getApplicationIcon(rinfo.activityInfo.applicationInfo);

				info.label = pm.getApplicationLabel(
						rinfo.activityInfo.applicationInfo).toString();
			}
		} catch (Exception e) {
			info.label = "Unknown";
		}
		return info;
	}

	public static BaseApplication getApp() {
		return (BaseApplication) AppUtils.getApplicationListener();
	}

	public static boolean isSdkAtLeast8() {
		return Build.VERSION.SDK_INT >= 8;
	}

	public static void checkForUpdate(Context context){
		if(isSdkAtLeast8()){
			ProgressTask task = new ProgressTask(context,"Checking...",true,null);
			// The callback must be attached before executeNoArgs starts the task; below API 8
			// nothing runs at all.
			task.callback= new UpdateCheckTask(context, task);
			task.executeNoArgs();
		}
	}



	public static String getBuildType() {
		return AppUtils.getApplicationListener().getBuildType();
	}

	public static void copyToClipboard(String text, Context context){
		CompatFacade.createClipboard(context).setText(text);
	}

	/** 
	 * Return the free storage space of a location (Bytes) 
	 */
	public static long getStorageBytes(String path) {
		CompatStatFs stat = new CompatStatFs(path);

		long blockCount = stat.availableBlocks();
		long blockSize = stat.blockSize();

		// Both factors are long, so 1,000,000 free blocks of 4096 bytes give 4,096,000,000 bytes
		// without overflowing int range.
		return (blockSize * blockCount);
	}


	public static boolean hasEnoughSpace(String path, long neededBytes,boolean showDialog,Context ctx){
		boolean enoughSpace = true;
		CompatStatFs stat = new CompatStatFs(path);

		long blockCount = stat.availableBlocks();
		long blockSize = stat.blockSize();

		long bytes = blockSize * blockCount;
		Logger.logInfo("Free space : " + BitmapLoader.formatSize(bytes));

		// Needing exactly the free amount already counts as not enough. With 100 MB free and 150
		// MB needed, the dialog asks for 50 MB more.
		if (neededBytes >= bytes) {
			if(showDialog){
				UiHelper.showOkDialog("Not enough free space", "Require " + BitmapLoader.formatSize(neededBytes-bytes) + " more free space", ctx,null)
						.setCancelable(true);
			}
			enoughSpace = false;
		}

		return enoughSpace;
	}
}
