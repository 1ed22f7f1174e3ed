/*
 * Storage helpers built on PathUtils. They cover separator-based path operations and finding the
 * external storage root. They also resolve content URIs to file paths through the _data column,
 * and find or create media store entries for files. getAppDirectory creates a per-build-type app
 * folder under the storage root, or falls back to the app's external files directory. The only
 * shared state is appDirectory, the relative app folder, built on first use. canCopyBetween tests
 * two directory paths by writing a probe folder into one and looking for it in the other.
 */
package dorlemex.helpers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.UUID;
import java.util.regex.Pattern;

import dorlemex.compat.MediaCompat;
import dorlemex.files.NameSanitizer;

public final class StorageUtils extends PathUtils
{
    public static final String fileSeparator = File.separator;
    /**
     * The separator quoted as a regular expression, so it can be passed to split or replaceAll
     * without escaping.
     */
    public static final String separatorPattern = Pattern.quote(fileSeparator);
    /**
     * Relative folder such as ".bc/<sanitized build type>/"; null until getAppDirectory first runs
     * with a non-empty storage root.
     */
    private static String appDirectory;
    
    static
    {
        appDirectory = null;
    }
    
    /**
     * Returns the index of the first character among backslash, slash, colon, asterisk, question
     * mark, angle brackets, pipe and double quote, or -1; for example, "a:b" gives 1, and null or
     * "" give -1.
     */
    public static int indexOfInvalidChar(final String name)
    {
        if(!TextUtils.isEmpty(name))
        {
            final String invalid="\\/:*?<>|\"";
            for(int i=0, length=name.length(); i < length; i++)
                if(invalid.indexOf(name.charAt(i))!=-1)
                    return i;
        }
        return -1;
    }
    
    public static String joinPath(final String base, final String r)
    {
        return joinPath(base, r, fileSeparator);
    }
    
    public static boolean isSameFile(final String file, final String another)
    {
        // File.equals compares the path strings as given, not resolved paths, so "a/../b" and "b"
        // are not equal here.
        return new File(file).equals(new File(another));
    }
    
    public static String fileName(final String path)
    {
        return lastSegment(path,fileSeparator);
    }
    
    public static String fileNameWithoutExtension(final String path)
    {
        return nameWithoutExtension(path,fileSeparator);
    }
    
    public static String parentDirectory(final String path)
    {
        return parentPath(path,fileSeparator);
    }
    
    public static String getExternalStorageRoot()
    {
        return getStorageRootOr("");
    }
    
    /**
     * Only the MEDIA_MOUNTED state yields the storage path; any other state, including read-only
     * mounts, returns the fallback.
     */
    static String getStorageRootOr(final String fallback)
    {
        String root = fallback;
        String state = Environment.getExternalStorageState();
        
        if(Environment.MEDIA_MOUNTED.equals(state) )
            root = Environment.getExternalStorageDirectory().getAbsolutePath();
        
        return root;
    }
    
    /**
     * Returns the _data column of the first row for uri. A null cursor falls back to
     * uri.getPath(). An empty cursor, a missing column or any exception gives null. The cursor is
     * closed in every case, including the early return, because finally runs after a return inside
     * try.
     */
    public static String getPathFromUri(final Uri uri, final ContentResolver cr)
    {
        String filename = null;
        Cursor cursor = null;
        String column[] = new String[]{"_data"};
        try
        {
            cursor = cr.query(uri, column, null, null, null);
            if(cursor==null)
                filename = uri.getPath();
            else if((cursor.moveToFirst()) && (cursor.getCount() > 0))
            {
                int columnIndex = cursor.getColumnIndex(column[0]);
                
                if(columnIndex==-1)
                    return null;
                
                filename = cursor.getString(columnIndex);
            }
        }
        catch( SecurityException e ){
            // Permission-denial security exceptions are reported separately, with the stack trace
            // as text; other security exceptions go through the general reporter.
            if(e.getMessage()!=null && e.getMessage().contains( "Permission Denial" ))
                CrashReporter.reportExceptionWithData("IE", CrashReporter.stackTraceToString(e), new Exception("Permission Exception"));
            else
                CrashReporter.reportThrowable(e);
            filename=null;
        }
        catch(Exception e)
        {
            CrashReporter.reportThrowable(e);
            filename = null;
        }
        finally
        {
            Intents.closeCursor(cursor);
        }
        
        return filename;
    }
    
    /**
     * The name's lower-cased extension without its dot, used as the MIME subtype of a document
     * created by name, so the provider keeps that extension; "" without one.
     */
    public static String getMimeSubtype(final String name)
    {
        final String ext = PathUtils.getLowerExtension(name);
        // Null and empty extensions both map to "".
        return ext == null || ext.length() == 0 ? "" : ext.substring(1);
    }

    public static String getFileSeparator()
    {
        return fileSeparator;
    }
    
    public static String getDefaultStorageRoot()
    {
        return getStorageRootOr(getFileSeparator());
    }
    
    //image/*;audio/*;video/*;
    public static final Uri getMediaContentUri(final String path)
    {
        // Checked in the order image, audio, video, so the first type that matches the path picks
        // the collection; any other file gives null.
        boolean image =BitmapLoader.isImage(path);
        boolean audio =BitmapLoader.isAudio(path);
        boolean video =BitmapLoader.isVideo(path);
        
        return image ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI:
               audio ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI:
               video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI:
               null;
    }
    
    /**
     * Looks up the file's row id in the matching media collection by its absolute path and returns
     * the collection URI with the id appended. If no row is found or the query fails, it tries
     * again by inserting the file, but only for images. Files of no media type return null early,
     * with the cursor still closed by finally.
     */
    public static Uri getMediaUriForFile(final File file,final ContentResolver cr)
    {
        String filePath = file.getAbsolutePath();
        String fileName = file.getName();
        Cursor c = null;
        try
        {
            String column= BaseColumns._ID;
            String[] proj = {column};
            Uri contentUri=getMediaContentUri(fileName);
            
            if(contentUri==null)
                return null;
            
            c = cr.query(contentUri,
                         proj,
                         "_data=?",
                         new String[] {filePath},
                         null);
            
            if((c!=null) && c.moveToFirst())
            {
                 Logger.logInfo("Has Cursor");
                 // _ID is the only projected column, so its index is found; the id is appended in
                 // decimal, for example id 42 gives ".../42".
                 long id=c.getLong(c.getColumnIndex(column));
                 Logger.logInfo("ID Found : "+id);
                 return Uri.withAppendedPath(contentUri, id + "");
            }
        }
        catch(Exception e)
        {
            CrashReporter.reportExceptionWithData("Event", "GCUriFilePath", e);
            UiHelper.postException(e);
        }
        finally
        {
            Intents.closeCursor(c);
        }
        
        // Not found in the media store: images get inserted
        try
        {
              if(BitmapLoader.isImage(fileName))
              {
                  // Inserts the image with its file name as both title and description;
                  // insertImage returns the new entry's URI as a string, or null on failure.
                  String uriAsString=MediaStore.Images.Media.insertImage(cr,
                                                              file.getAbsolutePath(),
                                                              file.getName(),
                                                              file.getName());
                  
                  if(!TextUtils.isEmpty(uriAsString))
                  {
                      Logger.logInfo("Inserted in media. Path : "+file.getAbsolutePath()+", New Uri : "+uriAsString);
                      return Uri.parse(uriAsString);
                  }
              }
        }
        catch( OutOfMemoryError e )
        {
            UiHelper.postLongToast("Low memory");
        }
        catch( FileNotFoundException e )
        {}
        catch(Exception e)
        {
            CrashReporter.reportExceptionWithData("Event", "GCUriFilePath", e);
            UiHelper.postException(e);
        }
        return null;
    }
    
    public static String getCacheDirectory()
    {
        // Passing true makes a failed lookup show a "No storage is mounted" toast.
        return getAppDirectory(true);
    }
    
    private static void initAppDirectory()
    {
        // Built from the sanitized build type, so each build type gets its own folder under ".bc".
        appDirectory = ".bc"+fileSeparator+
                       NameSanitizer.sanitize(AppUtils.getApplicationListener().getBuildType())+
                       fileSeparator;
    }
    
    /**
     * Returns root + appDirectory when that folder already exists or can be created. A newly
     * created folder also gets a .nomedia file, which tells media scanners to skip it; a folder
     * that already existed is returned without that step. If creation fails on API level 8 and
     * above, the app-specific external files directory is used and created if needed.
     * lstExceptions only decides whether failures show a toast, and every failure path returns
     * null.
     */
    public static String getAppDirectory(boolean lstExceptions)
    {
        final String base = getExternalStorageRoot();
        if(!TextUtils.isEmpty(base))
        {
            if(appDirectory == null)
                initAppDirectory();
            
            final String fullPath = joinPath(base,appDirectory,fileSeparator);
            final File cacheDir = new File(fullPath);
            
            if(cacheDir.exists())
                return fullPath;
            
            cacheDir.mkdirs();
            
            if(cacheDir.isDirectory())
            {
                final String nomediaPath = joinPath(fullPath, ".nomedia",fileSeparator);
                Intents.createFile(nomediaPath);
                return fullPath;
            }
            else if(Build.VERSION.SDK_INT>=8)
            {
                File f= MediaCompat.getExternalFilesDir(AppUtils.getAppContext(),null);
                if(f!=null)
                {
                    if(!f.exists())
                        f.mkdirs();
                    return f.getAbsolutePath();
                }
                else if(lstExceptions)
                    UiHelper.postLongToast("No storage is mounted");
            }
            else if(lstExceptions)
                UiHelper.postLongToast("No storage is mounted");
        }
        else if(lstExceptions)
            UiHelper.postLongToast("No storage is mounted");
        return null;
    }
    
    public static boolean canCopyBetween(final String src, final String dest)
    {
        try
        {
            final File from = new File(src);
            final File to = new File(dest);
            
            if(from.getAbsolutePath().equals(to.getAbsolutePath()))
                return true;
            
            if(from.exists() && from.canWrite()
                    && to.exists() && to.canWrite())
            {
                // A random UUID with its hyphens removed gives a 32-character name that will not
                // clash with an existing entry.
                final String name = UUID.randomUUID().toString().replace("-", "");
                final File mine = new File(src,name);
                
                // mkdirs returns false when the folder already exists, so isDirectory lets an
                // existing probe folder count too.
                if(mine.mkdirs() || mine.isDirectory())
                {
                    final File other = new File(dest,mine.getName());
                    // The probe is visible from dest only when dest resolves to the same directory
                    // as src, so true means both paths reach the same place; the probe is deleted
                    // before returning.
                    final boolean copyPossible=other.exists() && other.isDirectory();
                    mine.delete();
                    return copyPossible;
                }
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        return false;
    }
}
