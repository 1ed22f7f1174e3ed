/*
 * Builds the list of items to view from an Intent and reports the outcome through ItemChecker. A
 * non-empty value under extraKey short-circuits everything with exists(key). A BaseUri extra
 * builds the list from FileNamesList and overrides the data Uri. A file or content Uri lists the
 * sibling files accepted by isKeyValid, sorted, and finds the opened file's index; an http(s) Uri
 * gives one entry. With no list built, the result falls back to isPositionValid(currentIndex).
 */
package dorlemex.appdata;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import dorlemex.helpers.Logger;
import dorlemex.helpers.PathUtils;
import dorlemex.helpers.StorageUtils;
import dorlemex.helpers.TextUtils2;
import dorlemex.helpers.UiHelper;
import dorlemex.IO.ComparatorPair;
import dorlemex.IO.FileItem2;
import dorlemex.IO.FlagUtils;
import dorlemex.crypto.CryptoHelper;
import dorlemex.model.FileEntry;
import dorlemex.model.ImageEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Reads intent's data and extras, then
 * creates a list of items from the intent.
 */
public final class IntentFileLoader {
	final ItemChecker resultHandler;
	final String extraKey;
	/**
	 * Report where the last list came from; both are reset at the start of each loadFromIntent
	 * call.
	 */
	public boolean isFileFromContent = false;
	public boolean isListFromExtras = false;
	
	public IntentFileLoader(String extraKey, ItemChecker result) {
		this.extraKey = extraKey;
		this.resultHandler = result;
	}
	
	public boolean loadFromIntent(Context context, Intent intent, int currentIndex) {
		Bundle extras = intent.getExtras();				 		
		Uri data = intent.getData();
		Logger.logInfo("Data : "+data);
		isFileFromContent = false;
		isListFromExtras = false;
		int viewpagerIndex = -1;
		// Default sort type, also used as the fallback when the requested type yields no
		// comparator.
		int sortType = 5;
		ArrayList list = null;
		if(extras!=null) {
			// A key found under extraKey wins outright; the rest of the intent is ignored.
			if(!TextUtils.isEmpty(extraKey)) {
				String key = extras.getString(extraKey);
				if(!TextUtils.isEmpty(key)) {
					return resultHandler.exists(key);
				}
			}
			
			if(extras.containsKey("BaseUri")) {
				String baseUri = extras.getString("BaseUri");
				String format = null;
				String epk = null;
				String epv = null;
				if(extras.containsKey("FileMetaFormatUrl"))
					format = extras.getString("FileMetaFormatUrl");
				// Both optional values are decrypted before being passed to
				// ImageEntry.fromEncodedName.
				if(extras.containsKey("EPDP"))
					epk = CryptoHelper.decrypt(extras.getString("EPDP"));
				if(extras.containsKey("EPDN"))
					epv = CryptoHelper.decrypt(extras.getString("EPDN"));
								
				// Each name is appended to BaseUri as-is: base "X/" and name "a.jpg" give
				// "X/a.jpg".
				ArrayList<String> filesList = extras.getStringArrayList("FileNamesList");					
				list = new ArrayList(filesList.size());
				Uri uri;
				for(String name: filesList) {
					uri = Uri.parse(baseUri+name);
					list.add(ImageEntry.fromEncodedName(uri, name, format, epk, epv));
				}
				
				// Index of the item to open, defaulting to 0.
				viewpagerIndex = extras.getInt("CurrentIndex", 0);
				isListFromExtras = true;					
				// Clearing data makes the extras list take precedence over the intent's Uri.
				data = null;
			} 
			
			// Only an Integer value is accepted; a SortType of any other type keeps the default.
			if(extras.containsKey("SortType")&&extras.get("SortType") instanceof Integer)
				sortType = extras.getInt("SortType");
		}
		
		if(data!=null) {
			String dataStr = data.toString();
			// Prefixes are compared in lower case, so differently cased URIs are blocked too.
			String lowerDataStr = TextUtils2.toLowerUs(dataStr);
			// Blocked sources show a toast and return isPositionValid(currentIndex) without
			// building a list.
			if(lowerDataStr.startsWith("content://com.android.email.provider")
					||lowerDataStr.startsWith("content://com.android.email.attachmentprovider")) {
				UiHelper.makeLongToast("Not allowed to read email attachment");
				return resultHandler.isPositionValid(currentIndex);
			} else if(lowerDataStr.startsWith("content://mms")) {
				UiHelper.makeLongToast("Not allowed to read mms attachment");
				return resultHandler.isPositionValid(currentIndex);
			} else if(lowerDataStr.startsWith("file://applications")) {
				UiHelper.makeLongToast("Reading apps not supported");
				return resultHandler.isPositionValid(currentIndex);
			}
			
			String scheme = TextUtils2.toLowerUs(data.getScheme());
			Logger.logInfo("Uri : "+dataStr);					
							
			if(scheme.equals("file")||scheme.equals("content")) {					
				String path;
				if(scheme.equals("content")) {
					// Content URIs must resolve to a filesystem path, because the sibling listing
					// below works on a File.
					path = StorageUtils.getPathFromUri(data, context.getContentResolver());
					if(TextUtils.isEmpty(path)) {
						UiHelper.makeLongToast("Invalid content uri");
						Logger.logInfo("Invalid content uri");
						return resultHandler.isPositionValid(currentIndex);
					} else {
						Logger.logInfo("Content file path : "+path);
					}						
				} else {
					path = data.getPath();
				}
								
				if(TextUtils.isEmpty(path)) {
					UiHelper.makeLongToast("Invalid file uri");
					Logger.logInfo("Invalid file uri");
					
					return resultHandler.isPositionValid(currentIndex);
				}
				
				File f = new File(path);
				String fileName = f.getName();
				File dir = f.getParentFile();
				String list2[] = null;
				// A bare name has no parent, and list() can return null for an unreadable
				// directory; both cases fall back to a single entry.
				if(dir!=null) {
					list2 = dir.list();
				}
								
				if(list2!=null) {
					File f0;
					String s;
					ArrayList<FileItem2> fi = new ArrayList<FileItem2>();
					for(int x=0; x<list2.length; ++x) {
						f0 = new File(dir, list2[x]);
						s = f0.getName();
						// Only names that the ItemChecker accepts become entries.
						if(resultHandler.isKeyValid(s)) {
							fi.add(new FileItem2(f0));
						} 
					}
															
					FileItem2 tmp;
					// Falls back to sort type 5. If that also yields no comparator, entries stay
					// in directory-listing order.
					ComparatorPair sorter = FlagUtils.createComparator(sortType);
					if(sorter==null)
						sorter = FlagUtils.createComparator(5);
					if(sorter!=null)
						Collections.sort(fi, sorter.first);
					File fo;
					int count = fi.size();
					list = new ArrayList(count);
					for(int x=0; x<count; ++x) {
						tmp = (FileItem2)fi.get(x);
						fo = tmp.file;
						list.add(FileEntry.create(Uri.fromFile(fo), tmp.name));					
						// Keeps the first case-insensitive name match: with a sorted list a.jpg,
						// b.jpg and opened file "B.jpg" the index is 1. If nothing matches it
						// stays -1.
						if(viewpagerIndex==-1&&fileName.equalsIgnoreCase(tmp.name)) {
							viewpagerIndex = x;
						}
					}																																
				} else {
					list = new ArrayList();
					// The single fallback entry keeps the original Uri rather than a file Uri.
					list.add(FileEntry.create(data, fileName));
					viewpagerIndex = 0;
				}
				isFileFromContent = true;
			}
			else if(scheme.startsWith("http")) {
				list = new ArrayList();
				list.add(ImageEntry.fromTitle(data, PathUtils.getDecodedLastPathSegment(data), null, null, null));
				viewpagerIndex = 0;		
			}
		}
		
		// A built list is checked at viewpagerIndex, which may still be -1 when the opened file
		// wasn't among the accepted names.
		return list==null?resultHandler.isPositionValid(currentIndex):resultHandler.containsAt(list, viewpagerIndex);
	}
}
