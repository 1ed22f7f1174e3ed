/*
 * Gathers static Android helpers for handing work to other apps and for file chores: opening files
 * and links, sharing or sending files, text and email through choosers, clearing or rescanning
 * media store entries, and copying or closing streams. File paths are checked, turned into file
 * URIs and passed to shareUris or sendUris, which build ACTION_SEND or ACTION_SEND_MULTIPLE
 * intents. sendUris and sendEmail narrow the app list through createChooser or createMailChooser,
 * which query the package manager and prebuild one explicit intent per matching app. When no app
 * can take an intent, the launching helpers show a toast instead of throwing.
 */
package dorlemex.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

import dorlemex.compat.MediaCompat;

public final class Intents {
	/**
	 * Media tables for external images, audio and video; deleteByPath removes matching rows from
	 * each of them.
	 */
	static final Uri[] contentUris = { MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
		MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI };

	/**
	 * Opens the file with ACTION_VIEW and a MIME type guessed from its name, for a result under
	 * requestCode. Returns null when the file is missing or no app starts.
	 */
	public static File openFile(int requestCode, String fileAN, Activity activity) {
		return openFileWithApp(requestCode, fileAN, null, Intent.ACTION_VIEW, null, activity, false);
	}
	
	public static File openFile(int requestCode, String fileAN, Activity activity, Bundle extras, boolean chooser) {
		return openFileWithApp(requestCode, fileAN, null, Intent.ACTION_VIEW, extras, activity, chooser);
	}
	
	/**
	 * Builds file URIs from the paths and routes them: type 0 goes to shareUris, type 1 goes to
	 * sendUris, and any other value stops after the checks. A single missing path stops with "File
	 * not found". With several paths, missing ones are skipped, and only a list where all are
	 * missing stops with "Nothing to share".
	 */
	private static void shareFiles(String[] paths, int type, Context context) {
		try {
			String desc = "";
			if(paths.length == 1) {
				File file = new File(paths[0]);
				if(!file.exists()) {
					UiHelper.makeLongToast("File not found");
					return;
				}
				// The file name becomes the description only for a single path; shareUris and
				// sendUris use it to guess the MIME type and to build the chooser title.
				desc = file.getName();
			}
			ArrayList<Uri> URIs = new ArrayList<Uri>();
			for(int i=0;i<paths.length;i++) {
				File file = new File(paths[i]);
				if (file.exists()) {
					URIs.add(Uri.fromFile(file));
				}
			}
			if(URIs.size() == 0) {
				UiHelper.makeLongToast("Nothing to share");
				return;
			}
			
			if(type==0) {
				shareUris(URIs, desc, context);
			}
			else if(type==1) {
				sendUris(URIs, desc, context);
			}
		} catch (Exception re) {
			UiHelper.logException(re);
		}
	}
	
	/**
	 * Passes type 1, so the file goes through sendUris and its bluetooth-filtered chooser.
	 */
	public static void shareFile(String path, Context context) {
		shareFiles(new String[]{path}, 1, context);
	}
	
	public static void shareFiles(String[] paths, Context context) {
		shareFiles(paths, 1, context);
	}
	
	/**
	 * Passes type 0, so the file goes through shareUris and the unfiltered system chooser.
	 */
	public static void sendFile(String path, Context context) {
		shareFiles(new String[]{path}, 0, context);
	}
	
	public static void sendFiles(String[] paths, Context context) {
		shareFiles(paths, 0, context);
	}
	
	public static void shareUri(Uri uri, String title, Context context) {
		ArrayList<Uri> uris = new ArrayList<Uri>();
		uris.add(uri);
		shareUris(uris, title, context);
	}
	
	/**
	 * A null or empty list returns without doing anything.
	 */
	public static void shareUris(ArrayList<Uri> URIs, String description, Context context) {
		try {
			if(URIs == null || URIs.size() == 0)
				return;
			
			String title;
			Intent intentToShare;
			
			if (URIs.size() == 1) {
				// The description is read as a file name to look up its MIME type.
				String className = BitmapLoader.getMimeType(description);
				className = className.split("\\/")[0] + "/*"; // e.g. image/jpeg becomes image/*
				intentToShare = new Intent(Intent.ACTION_SEND);
				intentToShare.setType(className);
				intentToShare.putExtra(Intent.EXTRA_STREAM, URIs.get(0));
				title = "Share " + description;
			} 
			else {
				intentToShare = new Intent(Intent.ACTION_SEND_MULTIPLE);
				intentToShare.setType("*/*");
				intentToShare.putParcelableArrayListExtra(Intent.EXTRA_STREAM, URIs);
				title = "Share " + URIs.size() + " files";
			}
			
			context.startActivity(Intent.createChooser(intentToShare, title));
		}
		catch (ActivityNotFoundException re) {
			UiHelper.makeLongToast("No application available to share with");
		}
		catch (Exception re) {
			UiHelper.logException(re);
		}
	}
	
	/**
	 * Builds the same intents as shareUris, but the chooser lists only apps whose package name
	 * contains "bluetooth", and createChooser falls back to a plain chooser when none match.
	 */
	public static void sendUris(ArrayList<Uri> URIs, String description, Context context) {
		try {
			if(URIs == null || URIs.size() == 0)
				return;
			
			String title;
			Intent intentToShare;
			
			if (URIs.size() == 1) {
				String className = BitmapLoader.getMimeType(description);
				className = className.split("\\/")[0] + "/*"; // e.g. image/jpeg becomes image/*
				intentToShare = new Intent(Intent.ACTION_SEND);
				intentToShare.setType(className);
				intentToShare.putExtra(Intent.EXTRA_STREAM, URIs.get(0));
				title = "Send " + description;
			} 
			else {
				intentToShare = new Intent(Intent.ACTION_SEND_MULTIPLE);
				intentToShare.setType("*/*");
				intentToShare.putParcelableArrayListExtra(Intent.EXTRA_STREAM, URIs);
				title = "Send " + URIs.size() + " files";
			}
			
			context.startActivity(createChooser(intentToShare, "bluetooth", title));
		}
		catch (ActivityNotFoundException re) {
			UiHelper.makeLongToast("No bluetooth application available for sending");
		}
		catch (Exception re) {
			UiHelper.logException(re);
		}
	}
	
	/**
	 * Passes null for the disallowed filter, which createChooser treats as no restriction.
	 */
	public static Intent createChooser(Intent target, String allowedFilter, String prompt) {
		return createChooser(target, (String) null, allowedFilter, prompt);
	}
	
	/**
	 * Passes null for the blocked package list, so only the two filters apply.
	 */
	public static Intent createChooser(Intent target, String disallowedFilter, String allowedFilter, String prompt) {
		return createChooser(target, (String[]) null, disallowedFilter, allowedFilter, prompt);
	}
	
	/**
	 * Resolves the activities that accept the target's action and type, then drops entries that
	 * have no activityInfo, are on the blocked list, contain disallowedFilter or lack
	 * allowedFilter. The remaining apps are sorted with ItemComparator and each gets its own
	 * explicit copy of target. Example: with allowedFilter "bluetooth", a package a.b.bluetooth is
	 * kept and a.b.mail is dropped. If nothing is left, a plain chooser for target is returned.
	 */
	public static Intent createChooser(Intent target, String[] disallowedPackages, String disallowedFilter, String allowedFilter, String prompt) {
		if(disallowedFilter != null) {
			disallowedFilter = TextUtils2.toLowerUs(disallowedFilter);
		}
		if(allowedFilter != null) {
			allowedFilter = TextUtils2.toLowerUs(allowedFilter);
		}
		
		List<Intent> allowedTargets = new ArrayList<Intent>();
		List<TextBundle> pInfo = new ArrayList<TextBundle>();
		List<ResolveInfo> resInfo = null;
		TextBundle temp = null;
		// Only the action and type are copied, so the target's data and extras do not narrow the
		// query.
		Intent dummy = new Intent(target.getAction());
		dummy.setType(target.getType());
		
		final Context context = AppUtils.getAppContext();
		final PackageManager packageManager = context.getPackageManager();
		resInfo = packageManager.queryIntentActivities(dummy, 0);
		
		if (!resInfo.isEmpty()){
			HashSet<String> blockedNamesSet = new HashSet<String>();
			if(disallowedPackages != null) {
				for(String name : disallowedPackages) {
					blockedNamesSet.add(TextUtils2.toLowerUs(name));
				}
			}
			
			for (ResolveInfo resolveInfo : resInfo) {
				if (resolveInfo.activityInfo == null)
					continue;
				
				// Package names go through the same TextUtils2.toLowerUs call as the filters and
				// blocked names, so both sides of each comparison share one normalization.
				String pn = TextUtils2.toLowerUs(resolveInfo.activityInfo.packageName);
				
				if(blockedNamesSet.contains(pn))
					continue;
				
				if(disallowedFilter != null && pn.contains(disallowedFilter))
					continue;
				
				if(allowedFilter != null && !pn.contains(allowedFilter))
					continue;
				
				
				// TextBundle is used as a record here: message holds the package, buttonText the
				// activity class name and title the app label.
				temp = new TextBundle();
				temp.message = resolveInfo.activityInfo.packageName;
				temp.buttonText = resolveInfo.activityInfo.name;
				temp.title = String.valueOf(resolveInfo.activityInfo.loadLabel(packageManager));
				pInfo.add(temp);
			}
			
			if(!pInfo.isEmpty()) {
				Collections.sort(pInfo, new ItemComparator());
				
				for(TextBundle bundle:pInfo) {
					// Each entry gets a clone, so the shared target keeps no package or class set
					// on it.
					Intent intent = (Intent)target.clone();
					intent.setPackage(bundle.message);
					intent.setClassName(bundle.message, bundle.buttonText);
					allowedTargets.add(intent);
				}
				
				// The last sorted target becomes the chooser's own intent, and the rest become
				// EXTRA_INITIAL_INTENTS. With a single match, that extra is left out.
				Intent chooserIntent = Intent.createChooser(allowedTargets.remove(allowedTargets.size() - 1), prompt);
				if (allowedTargets.size() > 0) {
					chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allowedTargets.toArray(new Parcelable[0]));
				}
				return chooserIntent;
			}
		}
		
		return Intent.createChooser(target, prompt);
	}
	
	/**
	 * Returns the file only after an activity was started; a missing file gives a toast and null,
	 * and so does any failure. With chooser set, the "Open with" chooser starts without a result,
	 * so requestCode goes unused.
	 */
	static File openFileWithApp(int requestCode, String fileAN, String type, String action, Bundle extras, Activity activity, boolean chooser) {
		try {
			File file = new File(fileAN);
				
			if (!file.exists()) {
				UiHelper.makeLongToast("File not found");
			}
			else {
				Intent intent = new Intent(action);
				
				Uri uri = Uri.fromFile(file);
				
				// A null or empty type is replaced by one guessed from the file name.
				if(TextUtils.isEmpty(type))
					type = BitmapLoader.getMimeType(file.getName());
				
				Logger.logInfo("Opening file : " + uri + ", Mime : " + type);
				intent.setDataAndType(uri, type);
				
				if(extras != null)
					intent.putExtras(extras);
				
				if (chooser){
					activity.startActivity(Intent.createChooser(intent, "Open with"));
				}
				else {
					activity.startActivityForResult(intent, requestCode);
				}
				
				return file;
			}
		}
		catch (ActivityNotFoundException re) {
			UiHelper.makeLongToast("No application available to open");
		}
		catch (Exception re) {
			UiHelper.logException(re);
		}
		return null;
	}
	
	/**
	 * Removes media rows under each path, treating the path as a folder, and returns the summed
	 * count; a null or empty list gives 0. The single args array is reused, and each call
	 * overwrites its one slot.
	 */
	public static int deleteFromMediaStore(ArrayList<String> arrayList, ContentResolver contentResolver) {
		int count = 0;
		if(arrayList != null && arrayList.size() != 0) {
			String[] args = new String[1];
			for (String path : arrayList) {
				count += deleteByPath(path, args, contentResolver);
			}
		}
		return count;
	}
    
    /**
     * Works like deleteFromMediaStore, but a path must equal a row's _data value exactly.
     */
    public static int deleteFromMediaStore2(ArrayList<String> arrayList, ContentResolver contentResolver) {
        int count = 0;
        if(arrayList != null && arrayList.size() != 0) {
            String[] args = new String[1];
            for (String path : arrayList) {
                count += deleteByExactPath(path, args, contentResolver);
            }
        }
    	return count;
    }
    
    public static int deleteFromMediaStore(File file, ContentResolver contentResolver) {
        return deleteByPath(file.getAbsolutePath(), new String[1], contentResolver);
    }
    
    public static int deleteFromMediaStore2(File file, ContentResolver contentResolver) {
        return deleteByExactPath(file.getAbsolutePath(), new String[1], contentResolver);
    }
    
    /**
     * Builds a LIKE prefix that matches everything under the folder. With separator "/",
     * "/sdcard/Music" becomes "/sdcard/Music/%", which matches "/sdcard/Music/a.mp3" but not
     * "/sdcard/Music2/a.mp3". A path that already ends in the separator only gets "%". On an
     * exception, the error is reported once under its key and 0 is returned, dropping counts from
     * tables already cleared.
     */
    private static int deleteByPath(String path, String[] args, ContentResolver contentResolver) {
    	try {
            int ret = 0;
            if(!path.endsWith(StorageUtils.fileSeparator)) {
                args[0] = path + StorageUtils.fileSeparator + "%";
            } else {
                args[0] = path + "%";
            }
            
            Uri[] uris = contentUris;
            // A folder can hold images, audio and video, so every media table is cleared and the
            // rows are summed.
            for(Uri uri : uris) {
                ret += contentResolver.delete(uri, "_data LIKE ?", args);
            }
            return ret;
        } catch(Exception e) {
            CrashReporter.reportExceptionOnce(e, "mkfj1", false);
        }
        return 0;
    }
    
    /**
     * Lets StorageUtils.getMediaContentUri pick the table for the path. No table, no deleted row
     * or an exception all give 0.
     */
    private static int deleteByExactPath(String path, String[] args, ContentResolver contentResolver) {
    	try {
            int ret;
            Uri uri = StorageUtils.getMediaContentUri(path);
            if(uri != null) {
                args[0] = path;
                ret = contentResolver.delete(uri, "_data=?", args);
                if(ret > 0) {
                    return ret;
                }
            }
        }
        catch(Exception e) {
            CrashReporter.reportExceptionOnce(e, "mkfj2", false);
        }
        return 0;
    }
	
	/**
	 * Copies the list into an array for MediaCompat.scanMediaFiles; a null list throws here.
	 */
	public static void scanMediaFiles(ArrayList<String> paths) {
		String[] fileList = new String[paths.size()];
		paths.toArray(fileList);
		MediaCompat.scanMediaFiles(AppUtils.getAppContext(), fileList, null, null);
	}
	
	/**
	 * A regular file is scanned on its own. Anything else, such as a folder, is announced through
	 * ACTION_MEDIA_MOUNTED for its path.
	 */
	public static void scanFile(File file) {
		if(file.isFile()) {
			AppUtils.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		}
		else {
			AppUtils.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file)));
		}
		
	}
	
	/**
	 * packageName is placed in EXTRA_EMAIL as the recipient. Only ActivityNotFoundException is
	 * caught, so other errors reach the caller.
	 */
	public static void sendEmail(Activity activity, String packageName, String subject, String message) {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("*/*");   
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { packageName });
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, message);
			activity.startActivity(createMailChooser(intent, "Send via email"));
		}
		catch (ActivityNotFoundException re) {
			UiHelper.makeLongToast("No application available to open");
		}
	}
	
	/**
	 * Gives each app that handles mailto its own copy of target, bound to that app's package. The
	 * first copy becomes the chooser's intent and the rest become initial intents. With no such
	 * app, a plain chooser for target is returned.
	 */
	public static Intent createMailChooser(Intent target, CharSequence title) {
		final Context context = AppUtils.getAppContext();
		final PackageManager packageManager = context.getPackageManager();
		
		// Query the device for email packages
		final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "dummy@domain.com", null));
		final List<ResolveInfo> resInfo = packageManager.queryIntentActivities(emailIntent, 0);
		
		// Convert "resInfo" to intent objects
		Stack<Intent> allowedTargets = new Stack<Intent>();
		for (ResolveInfo ri : resInfo) {
			Intent intent = new Intent(target);
			intent.setPackage(ri.activityInfo.packageName);
			allowedTargets.add(intent);
		}
		
		// Build the chooser intent
		final Intent chooserIntent;
		if (!allowedTargets.isEmpty()) {
			chooserIntent = Intent.createChooser(allowedTargets.remove(0), title);
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allowedTargets.toArray(new Parcelable[allowedTargets.size()]));
		}
		else {
			chooserIntent = Intent.createChooser(target, title);
		}
		
		return chooserIntent;
	}
	
	/**
	 * Sets both the URI and the given MIME type, so apps are matched on the pair.
	 */
	public static void openLink(String link, String mime, Context context) {
		try {
			Uri uri = Uri.parse(link);
			
			Logger.logInfo("Opening link : " + uri + ", Mime : " + mime);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, mime);
			context.startActivity(intent);
		}
		catch (ActivityNotFoundException re) {
			UiHelper.makeLongToast("No application available to open");
		}
		catch (Exception re) {
			UiHelper.logException(re);
		}
	}
	
	public static void openUrl(String link, Context context) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(link));
			context.startActivity(intent);
		}
		catch (ActivityNotFoundException re) {
			UiHelper.makeLongToast("No application available to open");
		}
		catch (Exception re) {
			UiHelper.logException(re);
		}
	}
	
	/**
	 * Tries url first, and tries fallbackUrl only on ActivityNotFoundException; the toast appears
	 * only when both fail. Other exceptions from either launch are logged.
	 */
	public static void openUrlWithFallback(String url, String fallbackUrl, Activity activity) {
		try {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
			catch (ActivityNotFoundException re2) {
				try {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)));
				}
				catch (ActivityNotFoundException re) {
					UiHelper.makeLongToast("No application available to open");
				}
			}
		}
		catch (Exception re) {
			UiHelper.logException(re);
		}
	}
	
	/**
	 * The market link is tried first, and the web link is used when no app handles it.
	 */
	public static void openDeveloperPage(Activity activity) {
		openUrlWithFallback("market://search?q=pub:\"ExamplePublisher\"", "http://play.google.com/store/search?q=pub:\"ExamplePublisher\"", activity);
	}
	
	public static void shareText(Activity activity, String title, String subject, String text) {
		try {
			Intent intent = new Intent (Intent.ACTION_SEND);
			intent.setType("text/plain");
			// The subject extra is added only when it is non-empty.
			if(!TextUtils.isEmpty(subject))
				intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, text);
			activity.startActivity(Intent.createChooser(intent, title));
		}
		catch (ActivityNotFoundException re) {
			UiHelper.makeLongToast("No application available to share with");
		}
		catch (Exception re) {
			UiHelper.logException(re);
		}
	}

	public static void shareApp(Activity activity) {
		try {
			// The build type string from the application listener serves as the app name in both
			// the message and the chooser title.
			String name = AppUtils.getApplicationListener().getBuildType();
			Intent intent = new Intent (Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, "I've been using " + name + " and I think you might like it. Check it out : " + Intents.getStoreUrl(activity));
			activity.startActivity(Intent.createChooser(intent, "Share " + name));
		}
		catch (ActivityNotFoundException re) {
			UiHelper.makeLongToast("No application available to share with");
		}
		catch (Exception re) {
			UiHelper.logException(re);
		}
	}

	public static String getStoreUrl(Context context) {
		return "http://play.google.com/store/apps/details?id=" + context.getPackageName();
	}

	/**
	 * Copies in 16 KiB chunks until read returns 0 or -1. Neither stream is flushed or closed;
	 * that is left to the caller.
	 */
	public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
		byte[] buffer = new byte[16 * 1024];
		int len;
		while((len = inputStream.read(buffer)) > 0) {
			outputStream.write(buffer, 0, len);
		}
	}
	
	/**
	 * The result of createNewFile is ignored, and FileOutputStream truncates an existing dst, so
	 * an older destination is overwritten. Both streams are closed in finally even when opening
	 * fails, and an exception from the copy still propagates.
	 */
	public static void copyFile(File src, File dst) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		
		try {
			dst.createNewFile();
			in = new FileInputStream(src);
			out = new FileOutputStream(dst);
			copyStream(in, out);
		}
		finally {
			closeQuietly(in);
			closeQuietly(out);
		}
	}
	
	/**
	 * A null argument is ignored, and a failing close only prints its stack trace.
	 */
	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Resolves the name inside the app's private files directory through getFileStreamPath.
	 */
	public static boolean fileExists(Context context, String file) {
		File dbfile = context.getFileStreamPath(file);
		
		return dbfile != null ? dbfile.exists() : false;
	}
	
	/**
	 * Walks from the file up through every parent and returns true if any of them is hidden;
	 * "/sdcard/.thumbs/a.jpg" is true because of ".thumbs".
	 */
	public static boolean isHiddenInPath(File pdf) {
		while(pdf != null) {
			if(pdf.isHidden()) {
				return true;
			}
			
			pdf = pdf.getParentFile();
		}
		return false;
	}
	
	/**
	 * Returns true whenever no IOException occurs, including when the file already existed,
	 * because the result of createNewFile is not checked.
	 */
	public static boolean createFile(String path) {
		try {
			new File(path).createNewFile();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Runtime exceptions from close are rethrown, and any other exception is swallowed.
	 */
	public static void closeCursor(Cursor cursor) {
		if (cursor != null) {
			try {
				cursor.close();
			}
			catch (RuntimeException re) {
				throw re;
			}
			catch (Exception ie) {
			}
		}
	}
}
