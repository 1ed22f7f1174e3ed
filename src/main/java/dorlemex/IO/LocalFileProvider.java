/*
 * Serves local files through content URIs made of a configured authority plus the file system
 * path. setAuthority must run first, because it fixes the base URI that buildUri prepends and that
 * query and openFile require every URI to start with. query answers with one metadata row built
 * from the path, openFile opens the file itself, and delete, insert and update change nothing.
 */
package dorlemex.IO;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import dorlemex.Exceptions.ExplorerException;
import dorlemex.helpers.BitmapLoader;

import java.io.File;
import java.io.FileNotFoundException;

public class LocalFileProvider extends ContentProvider {
	private static String authority;
	public static String baseUri;
	
	public static void setAuthority(String value) {
		authority = value;
		baseUri = "content://" + authority;
	}
	
	public static String buildUri(String uri) throws ExplorerException {
		if (baseUri == null) {
			throw new ExplorerException("Need to call SetAuth");
		}
		
		return baseUri + uri;
	}
	
	@Override
	public boolean onCreate() {
        return true;
	}
	
	@Override
	public String getType(Uri uri) {
        return BitmapLoader.getMimeType(uri.toString());
    }

	@SuppressWarnings("resource")
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
	        String[] selectionArgs, String sortOrder) {
	    if (!uri.toString().startsWith(baseUri)) {
	        throw new RuntimeException("Unsupported uri");
	    }
	    
	    if (projection == null || projection.length == 0) {
	        projection = new String[] {MediaStore.MediaColumns.DATA,
	                MediaStore.MediaColumns.MIME_TYPE,
	                MediaStore.MediaColumns.DISPLAY_NAME,
	                MediaStore.MediaColumns.SIZE };
	    }
	    
	    MatrixCursor cursor = new MatrixCursor(projection);
	    MatrixCursor.RowBuilder b = cursor.newRow();
	    
	    String path = uri.getPath();
	    // Example: "/sdcard/x.jpg" gives index 7 and the name "x.jpg". "/sdcard/" ends with the
	    // separator, so 7 + 1 equals its length and it is rejected.
	    int index = path.lastIndexOf(File.separatorChar);
	    
	    if (index + 1 >= path.length()) {
	        throw new RuntimeException("No file name specified: " + path);
	    }
	    
	    String name;
	    
	    if (index >= 0) {
	        name = path.substring(index + 1);
	    } else {
	        name = path;
	    }

	    String mime = BitmapLoader.getMimeType(path);
	    // Stays -1 for a missing path or a directory, which leaves the SIZE column null.
	    long size = -1L;
	    File file = new File(path);
	    
	    if (file.exists() && file.isFile()) {
	        size = file.length();
	    }
	    
	    // Values follow the projection's order, and unknown columns get null so the row width
	    // still matches.
	    for (String column : projection) {
	        if (column.equals(MediaStore.MediaColumns.DATA)) {
	            b.add(path);
	        } else if (column.equals(MediaStore.MediaColumns.MIME_TYPE)) {
	            b.add(mime);
	        } else if (column.equals(MediaStore.MediaColumns.DISPLAY_NAME)) {
	            b.add(name);
	        } else if (column.equals(MediaStore.MediaColumns.SIZE)) {
	            if (size >= 0) {
	                b.add(size);
	            } else {
	                b.add(null);
	            }
	        } else {
	            b.add(null);
	        }
	    }
	    
	    return cursor;
	}
	
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
	        throws FileNotFoundException {
	    if (!uri.toString().startsWith(baseUri)) {
	        throw new FileNotFoundException("Unsupported uri: " + uri.toString());
	    }
	    
	    int m = 0;
	    
	    // Only "rw", in any letter case, opens read-write; every other mode, including "w", opens
	    // read-only.
	    if (mode.equalsIgnoreCase("rw")) {
	        m = ParcelFileDescriptor.MODE_READ_WRITE;
	    } else {
	        m = ParcelFileDescriptor.MODE_READ_ONLY;
	    }
	    
	    File file = new File(uri.getPath());
	    return ParcelFileDescriptor.open(file, m);
	}
	
	@Override
	public int delete(Uri uri, String where, String[] selectionArgs) {
	    return 0;
	}
	
	@Override
	public Uri insert(Uri uri, ContentValues values) {
	    return null;
	}
	
	@Override
	public int update(Uri uri, ContentValues values, String where,
	        String[] selectionArgs) {
	    return 0;
	}
	
}
