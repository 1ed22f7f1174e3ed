/*
 * File operations that pair plain java.io calls with document-tree access on API 21 and up, for
 * storage locations holding a granted tree URI. Folder creation and renaming try java.io first,
 * while file creation, deletion and empty-directory removal try the tree first; either way the
 * other route is the fallback. Paths are mapped below the location root by
 * StorageLocation.relativePath before SafDocuments acts on them. The class also builds filtered
 * FolderItem trees from path lists, finds a viewer icon for a file, reads raw text resources and
 * probes whether a location can be written.
 */
package dorlemex.Explorer.Storage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import dorlemex.Explorer.Base.ExplorerPreferenceKeys;
import dorlemex.contracts.ActivityProvider;
import dorlemex.callbacks.FileCondition;
import dorlemex.callbacks.RangeListener;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.Logger;
import dorlemex.helpers.MimeTypeRegistry;
import dorlemex.helpers.StorageUtils;
import dorlemex.helpers.UiHelper;
import dorlemex.IO.FileItem;
import dorlemex.IO.FileNode;
import dorlemex.IO.FolderItem;
import dorlemex.IO.StorageLocation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.UUID;

public final class FileOperations {

	public static String createFolder(String name, ActivityProvider provider) {
		// Returns the new folder's name on success. Empty input, an existing path or a failed
		// creation each return null and post a toast.
		String handleSucceeded = null;

		if (TextUtils.isEmpty(name)) {
			UiHelper.postLongToast("Path was empty");
		} else {
			File file = new File(name);

			if (file.exists()) {
				UiHelper.postLongToast("'" + file.getName()
						+ "' already exists");
			} else if (file.mkdirs()) {
				handleSucceeded = file.getName();
			} else {
				if (Build.VERSION.SDK_INT >= 21) {
					// Type 0 asks for a folder; a non-null result is treated as created, and its
					// display name is returned in place of the java.io name.
					DocumentUriHelper uri = resolveSafChild(file, provider, 0);
					if (uri != null) {
						return uri.getDisplayName();
					}
				}

				UiHelper.postLongToast("Unable to create '"
						+ file.getName() + "' folder");
			}
		}

		return handleSucceeded;
	}
	
	static DocumentUriHelper resolveSafChild(File file,
			ActivityProvider provider,int type) {
		// Returns null when the file lies outside any known storage location or that location has
		// no tree URI, so callers fall back or report failure.
		StorageLocation location = StorageLocation.fromFile(file);

		if (location != null && location.hasTreeUri()) {
			String path = file.getAbsolutePath();
			String relative = location.relativePath(path);

			DocumentUriHelper safUri = new DocumentUriHelper(location.documentUri, 0);
			return SafDocuments.resolveChild(safUri, relative, type);
		}
		return null;
	}

	public static boolean createFile(String path, ActivityProvider provider) {
		boolean isDone = false;

		if (TextUtils.isEmpty(path)) {
			UiHelper.makeLongToast("Path was empty");
		} else {
			File file = new File(path);
			if (file.exists()) {
				UiHelper.makeLongToast("'" + file.getName() + "' already exists");
			} else {
				if (Build.VERSION.SDK_INT >= 21) {
					 // The document tree is tried first with type 1 for a file; createNewFile runs
					 // only when that yields nothing.
					 isDone = (FileOperations.resolveSafChild(file, provider, 1) != null);
				}

				if (!isDone) {

					try {
						if (file.createNewFile()) {
							isDone = true;
						}
					} catch (IOException e) {
						// An IOException counts as failure and falls through to the toast below.
						UiHelper.logException(e);
					}

					if (!isDone) {
						UiHelper.makeLongToast("Unable to create new file");
					}
				}
			}
		}
		return isDone;
	}
	
	public static final boolean deleteFile(File file,RangeListener listener,int[] tracker) throws FileNotFoundException{
		boolean deleted = false;
		if(Build.VERSION.SDK_INT >= 21){
			String path = file.getAbsolutePath();
			StorageLocation location = StorageLocation.fromFile(file);
			
			if (location != null && location.hasTreeUri()) {
				String relative = location.relativePath(path);
				deleted = SafDocuments.deleteByPath(location.documentUri,relative,listener,tracker);
			}
		}
		
		// The java.io delete runs when the tree route is unavailable or reports failure; listener
		// and tracker go to whichever route runs.
		if(!deleted)
			deleted = BitmapLoader.deleteFile(file,listener,tracker);
		
		return deleted;
	}
	
	public static boolean removeEmptyDirectory(File file,boolean errorCheck){
		boolean removed = false;
		if(Build.VERSION.SDK_INT >= 21){
			String path = file.getAbsolutePath();
			StorageLocation location = StorageLocation.fromFile(file);
			
			if (location != null && location.hasTreeUri()) {
				String relative = location.relativePath(path);
				removed = SafDocuments.removeEmptyDirectoryByPath(location.documentUri, relative, errorCheck);
			}
		}
		
		// Same order as deleteFile: tree first, then direct removal with no listener.
		if(!removed)
			removed = BitmapLoader.removeEmptyDirectory(file, errorCheck, null);
		
		return removed;
	}
	
	public static boolean renameFile(File file,String dest){
		// isDone starts true and is cleared on each failure; dest is a bare name joined to the
		// file's parent directory.
		boolean isDone = true;
		if(TextUtils.isEmpty(dest)){
			UiHelper.makeLongToast("Name was empty");
			isDone = false;
		}else{
			String destPath = StorageUtils.joinPath(file.getParent(), dest);
			File destFile = new File(destPath);
			// Names equal apart from letter case, such as "photo.jpg" to "Photo.JPG", take the
			// temporary-name route below, because on a case-insensitive file system the exists
			// check would match the source itself.
			if(!file.getName().equalsIgnoreCase(dest)){
				if(destFile.exists()){
					UiHelper.makeLongToast("'"+dest+"' already exists");
					isDone = false;
				}else{
					if(!file.renameTo(destFile)){
						// The direct rename failed, so the document tree is tried with type 0 for
						// folders and 1 for files.
						boolean folder = file.isDirectory();
						boolean renamed = false;
						
						if(Build.VERSION.SDK_INT >= 21){
							String path = file.getAbsolutePath();
							StorageLocation location = StorageLocation.fromFile(file);
							
							if (location != null && location.hasTreeUri()) {
								String relative = location.relativePath(path);
								Uri helper = SafDocuments.renameDocument(location.documentUri, relative, dest, folder ? 0 : 1);
								renamed = helper != null;
							}
						}
						
						if(!renamed){
							UiHelper.makeLongToast("Unable to rename");
							isDone = false;
						}
						
					}
				}
			}else{
				// A rename that only changes letter case goes through a temporary name
				String tempName = UUID.randomUUID().toString().replace("-", "");
				File tempFile = new File(file.getParent(),tempName);
				boolean succeeded = true;
				
				if(file.renameTo(tempFile)){
					if(!tempFile.renameTo(destFile)){
						// Restore the original name so the fallback below addresses an existing item.
						tempFile.renameTo(file);
						succeeded = false;
					}
				}else{
					succeeded = false;
				}
				
				if(!succeeded){
					boolean renamed = false;
					
					if(Build.VERSION.SDK_INT >= 21){
						String path = file.getAbsolutePath();
						String tempPath = tempFile.getAbsolutePath();
						
						StorageLocation location = StorageLocation.fromFile(file);
						int type = file.isDirectory() ? 0 : 1;
						
						if (location != null && location.hasTreeUri()) {
							String relative = location.relativePath(path);
							// The tree fallback repeats the two-step rename: original to the
							// temporary name, then temporary name to dest, each resolved by its
							// own relative path.
							Uri helper = SafDocuments.renameDocument(location.documentUri, relative, tempName, type);
							if(helper != null){
								String tempRelative = location.relativePath(tempPath);
								helper = SafDocuments.renameDocument(location.documentUri, tempRelative, dest, type);
								renamed = helper != null;
							}
							
						}
					}
					
					if(!renamed){
						UiHelper.makeLongToast("Unable to rename");
						isDone = false;
					}
				}
			}
		}
		
		return isDone;
	}
	
	public static ArrayList listFilePaths(File file){
		// Walks the tree with an explicit stack instead of recursion and collects only
		// non-directory paths. Directories that cannot be listed are skipped, and a start that is
		// not a directory yields an empty list.
		ArrayList paths = new ArrayList();
		Stack<File> stack = new Stack<File>();
		
		stack.push(file);
		while(!stack.isEmpty()){
			File[] files = stack.pop().listFiles();
			if(files != null){
				for(File entity : files){
					if(entity.isDirectory())
						stack.push(entity);
					else 
						paths.add(entity.getAbsolutePath());
				}
			}
		}
		
		return paths;
	}
	
	public static FolderItem scanPaths(String[] paths, FileCondition listener) {
		// The listener's isReady works as a stop signal: once it returns true, no further paths or
		// children are scanned, leaving a partial tree under the root.
		FolderItem root = new FolderItem(StorageUtils.fileSeparator);

		for (String path : paths) {
			if (listener != null && listener.isReady())
				break;
			File f = new File(path);

			scanEntry(f, root, listener);

		}
		return root;
	}

	static void scanEntry(File entry, FolderItem parent, FileCondition listener) {
		// Directories are always added, even when the filter rejects everything inside them; files
		// are added only when the listener accepts them or no listener is given.
		if (entry.isDirectory()) {
			FileNode folder = new FileNode(entry, parent);
			parent.addFolder(folder);

			scanDirectory(entry, folder, listener);

		} else {
			boolean accepted = listener == null || listener.accept(entry);
			if (accepted) {
				FileItem file = new FileItem(entry, parent);
				parent.addFile(file);
			}
		}
	}

	static void scanDirectory(File dir, FolderItem parent, FileCondition listener) {
		if (listener == null || !listener.isReady()) {
			File[] children = dir.listFiles();
			if (children != null) {

				for (File file : children) {
					if (listener != null && listener.isReady())
						break;

					scanEntry(file, parent, listener);
				}
			}
		}

	}

	public static Drawable getFileIcon(Context ctx, File file) {
		Drawable d = null;
		try {
			String mimeType = BitmapLoader.getMimeType(file.getName());
			// A null or wildcard MIME type skips the lookup, and the result stays null.
			if (mimeType != null && !MimeTypeRegistry.isWildcardType(mimeType) && file != null) {
				PackageManager pm = ctx.getPackageManager();
				Uri uri = Uri.fromFile(file);

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(uri, mimeType);

				List list = pm.queryIntentActivities(intent,
						PackageManager.MATCH_DEFAULT_ONLY);
				if (list != null && list.size() > 0)
					d = ((ResolveInfo) list.get(0)).loadIcon(pm);
			}
		} catch (Exception e) {
			// Exceptions are reported through CrashReporter and logged only when that call returns
			// true.
			if(CrashReporter.reportExceptionOnce(e, ExplorerPreferenceKeys.getBcgaefiwgdKey(), true))
				UiHelper.logException(e);
		}
		return d;
	}

	public static String readRawResource(Resources res, int resId, boolean splitLines) {
		String result = "";
		BufferedReader reader;
		reader = new BufferedReader(new InputStreamReader(res.openRawResource(resId)));
		StringBuilder sb = new StringBuilder();
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				// A blank line becomes a paragraph break, and other lines are followed by a
				// newline or a space. For lines "a", "b", "" and "c" without splitLines, the
				// result is "a b ", two newlines, then "c ".
				if(TextUtils.isEmpty(line)){
					sb.append("\n\n");
				}else{
					sb.append(line);			
					if(splitLines)
						sb.append("\n");
					else
						sb.append(" ");
				}
			}
			
			return sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
			// On a read error the empty string is returned; the finally block closes the reader in
			// every case.
			return result;
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean isWritable(File file) {
		// A direct write probe is tried first, then granted tree access; below API 21 only the
		// probe can succeed.
		return canWriteDirectly(file) || hasSafAccess(file);
	}
	
	public static boolean hasSafAccess(File file) {
		boolean hasAccess = false;
		if (Build.VERSION.SDK_INT >= 21) {
			StorageLocation location = StorageLocation.find(file,false);
			hasAccess = location != null && location.hasTreeUri();
		}
		return hasAccess;
	}

	// Probes write access by creating and deleting a temporary file
	public static boolean canWriteDirectly(File file) {
		boolean canWrite = false;

		if (file.canWrite()) {
			try {
				if(file.isDirectory())
					Logger.logInfo("File is directory : " + file.getAbsolutePath());
				else{
					Logger.logInfo("File is not directory : " + file.getAbsolutePath());
					// For a file, the probe runs in its parent directory.
					file = file.getParentFile();
				}
					
				File tempFile = new File(file,UUID.randomUUID().toString().replace("-", "")+".tmp");
				tempFile.createNewFile();
				tempFile.delete();
				// Any exception from the probe leaves the result false, and a location whose
				// canWrite is false is never probed.
				canWrite = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return canWrite;
	}
	
}
