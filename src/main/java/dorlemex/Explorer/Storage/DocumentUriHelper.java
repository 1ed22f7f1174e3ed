/*
 * Wraps a document Uri from the Storage Access Framework together with an integer mode, and offers
 * static helpers that create a file or a directory under a parent tree Uri through
 * DocumentsContract.createDocument. The display name is read from the content resolver on the
 * first getDisplayName call and kept for later calls. Any failure in the static helpers is passed
 * on unchanged through rethrowUnchecked, so callers get the original exception type without a
 * throws clause.
 */
package dorlemex.Explorer.Storage;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import dorlemex.helpers.AppUtils;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.Intents;
import dorlemex.helpers.StorageUtils;

import java.util.regex.Pattern;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class DocumentUriHelper {

    public Uri uri;
    /**
     * String.split takes a regular expression, so the separator is quoted to be matched literally.
     */
    static final String SEPARATOR_PATTERN = Pattern.quote("/");
    int mode;

    public DocumentUriHelper(Uri uri, int mode) {
        this.uri = uri;
        this.mode = mode;
    }

    public static Uri createDocument(Uri parentTree, String name, Context context) {
        try {
            String mime = BitmapLoader.getMimeType(name);
            String subMime = StorageUtils.getMimeSubtype(name);
            // Only the part before the first slash of the detected type is kept and joined with
            // the subtype from StorageUtils; for example, a type "image/x" and a subtype "png"
            // give "image/png".
            String[] primaryMime = mime.split(SEPARATOR_PATTERN);
            String fullMime = primaryMime[0] + "/" + subMime;

            Uri file = DocumentsContract.createDocument(context.getContentResolver(), parentTree, fullMime, name);

            return file;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static Uri createDirectory(Uri parentTree, String name, Context context) {
        try {
            Uri file = DocumentsContract.createDocument(context.getContentResolver(), parentTree, DocumentsContract.Document.MIME_TYPE_DIR, name);

            return file;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    String displayName = null;
    boolean nameLoaded = false;

    public String getDisplayName() {
        loadDisplayName();
        return displayName;
    }

    private void loadDisplayName() {
        // nameLoaded is set only after a query completes, so a query that throws leaves
        // displayName null and the next call tries again.
        if (nameLoaded)
            return;
        ContentResolver cr = AppUtils.getAppContext().getContentResolver();
        Cursor metaCursor = null;
        try {
            metaCursor = cr.query(uri, new String[] {
                    DocumentsContract.Document.COLUMN_DISPLAY_NAME
            }, null, null, null);
            if (metaCursor != null && metaCursor.moveToFirst()) {
                displayName = metaCursor.isNull(0) ? "" : metaCursor.getString(0);
            } else {
                // A null cursor or a cursor without rows still counts as loaded, with an empty
                // name.
                displayName = "";
                CrashReporter.reportErrorOnce("Is this really happening !?", "Xcvvsdf", false);
            }
            nameLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.reportThrowable(e);
        } finally {
            Intents.closeCursor(metaCursor);
        }
    }

    public boolean isDefaultMode() {
        return mode == 0;
    }

    // Rethrows the given throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable object is what propagates; the
        // RuntimeException return type only lets callers write "throw rethrowUnchecked(e)".
        throw (T) thrown;
    }
}
