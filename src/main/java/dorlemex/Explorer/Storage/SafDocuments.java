/*
 * Storage Access Framework helpers that find, create, delete and rename documents under a tree URI
 * the user has granted, plus a dialog that explains how to grant that access. Path-based calls
 * split a relative path on StorageUtils.separatorPattern and pass it to searchChild, which walks
 * one segment per ContentResolver child query and matches display names without regard to case.
 * For the last segment, mode 0 selects a directory and mode 1 a file. Recursive deletion and
 * empty-directory removal list children through cursors, and each cursor is closed in a finally
 * block; several methods rethrow FileNotFoundException unchecked through sneakyThrow.
 */
package dorlemex.Explorer.Storage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import dorlemex.helpers.AppUtils;
import dorlemex.helpers.Intents;
import dorlemex.helpers.StorageUtils;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.Explorer.Base.DrawableIds;
import dorlemex.Explorer.Base.LayoutIds;
import dorlemex.callbacks.Action;
import dorlemex.callbacks.RangeListener;
import dorlemex.dialog.BaseDialog;
import dorlemex.contracts.ActivityProvider;
import dorlemex.IO.StorageLocation;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashSet;
import java.util.Locale;

/**
 * The annotation only silences lint's API-level check and does not guard at runtime, so the
 * DocumentsContract tree calls here need API 21 or later on the calling side.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class SafDocuments {

    /**
     * Returns true when every child of the picked tree has an entry of the same name
     * (ignoring case) in rootPath, false otherwise or on error.
     */
    public static boolean hasUnmatchedChildren(final Uri pickedDirUri, String rootPath) {
        // File.list() returns null when rootPath is not a readable directory, so a missing,
        // unreadable or empty root gives false before the provider is queried.
        final File rootDir=new File(rootPath);
        String[] rootChildPaths= rootDir.list();
        if(rootChildPaths==null || rootChildPaths.length==0) {
            return false;
        }
        // Names are lower-cased with the default locale on both sides, so root entries DCIM and
        // Music match tree children dcim and MUSIC; a single tree child that is not in the set,
        // such as Android, makes the result false.
        HashSet<String> rootChildrenMap=new HashSet<>();
        Locale defaultLocale=Locale.getDefault();
        for(String rootChild:rootChildPaths) {
            rootChildrenMap.add(rootChild.toLowerCase(defaultLocale));
        }

        final ContentResolver resolver= AppUtils.getAppContext().getContentResolver();
        // Only the direct children of the picked tree's own document are listed, and only their
        // display names are requested, so just one level is compared.
        final Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(pickedDirUri,DocumentsContract.getDocumentId(pickedDirUri));
        Cursor childCursor=null;
        try {
            childCursor=resolver.query(childrenUri,new String[]{DocumentsContract.Document.COLUMN_DISPLAY_NAME},null,null,null);
            if(childCursor==null) {
                return false;
            }
            while (childCursor.moveToNext()) {
                String childDisplayName=childCursor.getString(0);
                if(!rootChildrenMap.contains(childDisplayName.toLowerCase(defaultLocale))) {
                    return false;
                }
            }
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        finally {
            Intents.closeCursor(childCursor);
        }
    }

    /**
     * Finds the document at path below parent and creates whatever part of the path is missing.
     * searchChild walks as far as it can, leaving index[0] at the first segment it could not match
     * and target[0] at the last directory it reached. Each remaining middle segment is then
     * created as a directory, and the last segment as a directory (mode 0) or a file (mode 1). For
     * example, with docs existing and path docs/new/a.txt in mode 1, the search stops at index 1;
     * new is created inside docs, then a.txt inside new.
     */
    public static DocumentUriHelper resolveChild(DocumentUriHelper parent, String path, int mode) {
        final String[] paths=path.split(StorageUtils.separatorPattern);
        final int level=paths.length;
        Context context= AppUtils.getAppContext();
        final ContentResolver resolver=context.getContentResolver();
        // These single-element arrays let searchChild hand back the segment where it stopped and
        // the directory it reached.
        int[] index=new int[1];
        final Uri target[]=new Uri[]{parent.uri};
        DocumentUriHelper child=searchChild(target[0],resolver,target, paths,mode,index);
        if(child==null) {
            // create the missing part of the path, starting where the search stopped
            while (index[0] < level) {
                int i=index[0];
                String name = paths[i];
                boolean isToBeCreated=(i==(level-1));//last one->target
                // Empty segments, such as the one produced by a leading separator, are skipped
                // without creating anything.
                if(!TextUtils.isEmpty(name)) {
                    if(isToBeCreated) {
                        //create file or directory
                        Uri created=null;
                        // Any mode other than 0 or 1 leaves created null, so the call ends with
                        // null.
                        if(mode==0) {
                            created=DocumentUriHelper.createDirectory(target[0],name,context);
                        }
                        else if(mode==1) {
                            created=DocumentUriHelper.createDocument(target[0],name,context);
                        }
                        if(created==null) {
                            return null;
                        }
                        return new DocumentUriHelper(created,mode);
                    }
                    else {
                        // Each created middle directory becomes the parent of the next segment; a
                        // failed create ends the call with null.
                        target[0]=DocumentUriHelper.createDirectory(target[0],name,context);
                        if(target[0]==null) {
                            return null;
                        }
                    }
                }
                index[0]++;
            }
            // Reached only when all the remaining segments are empty.
            return null;
        }
        return child;
    }

    /**
     * Shows, on API 21 and later only, a dialog that tells the user how to grant write access to
     * the given storage location. The OK button's listener receives the dialog, the
     * persist-permission checkbox and continueAction, so any follow-up starts from that listener.
     * Below API 21 nothing is shown and continueAction is not run here.
     */
    public static void showLollipopSdInstructions(ActivityProvider application, final StorageLocation externalPath, final Action continueAction) {
        if(Build.VERSION.SDK_INT>=21) {
            final Activity activity= application.getActivity();

            final BaseDialog dialog=new BaseDialog(activity);
            dialog.hideTitle();
            dialog.setContentView(LayoutIds.exp_lollipop_sd_instructions);
            TextView infoTextView=(TextView) dialog.findViewById(ViewIds.lollipopSDInstructions_info_tv);
            infoTextView.setText("This app require permission to write on external "+externalPath.name+". To grant permission, follow these steps on next dialog after pressing the OK button.");
            final CheckBox persistPermCB=(CheckBox) dialog.findViewById(ViewIds.lollipopSDInstructions_persistPerm_cb);
            // The persist-permission option starts checked.
            persistPermCB.setChecked(true);
            dialog.setCancelable(true);
            // The back key dismisses the dialog, but a tap outside it does not.
            dialog.setCanceledOnTouchOutside(false);
            ImageView furtherImageView=(ImageView) dialog.findViewById(ViewIds.lollipopSDInstructions_further_iv);
            // Index 0 picks the SD card picture and index 1 the USB picture; any other index
            // leaves the image view as the layout set it.
            if(externalPath.index==0) {
                furtherImageView.setImageResource(DrawableIds.lollipop_sd_instructions);
            }
            else if(externalPath.index==1) {
                furtherImageView.setImageResource(DrawableIds.lollipop_usb_instructions);
            }
            final ScrollView scrollView=(ScrollView) dialog.findViewById(ViewIds.lollipopSDInstructions_scrollview);

            dialog.findViewById(ViewIds.lollipopSDInstructions_okay_b).setOnClickListener(new SdInstructionsClickListener(scrollView, application, activity, externalPath, persistPermCB, dialog, continueAction));

            dialog.show();
        }
    }

    /**
     * Looks up an existing document without creating anything. Returns null when any segment is
     * missing or when the last one is of the wrong kind for mode.
     */
    public static DocumentUriHelper findDocument(final Uri topTreeDocumentUri, String relativePath, int mode) {
        final ContentResolver contentResolver=AppUtils.getAppContext().getContentResolver();
        final int[] index=new int[1];
        final String[] paths=relativePath.split(StorageUtils.separatorPattern);
        return searchChild(topTreeDocumentUri,contentResolver,new Uri[]{topTreeDocumentUri},paths,mode,index);
    }

    /**
     * Walks paths from index[0], querying the children of target[0] for each non-empty segment.
     * Middle segments must match a directory, which becomes target[0] for the next segment. The
     * last segment returns a helper only when its kind fits mode: 1 for a non-directory, 0 for a
     * directory. On a miss it returns null with index[0] still on the failing segment, which
     * resolveChild depends on.
     */
    static DocumentUriHelper searchChild(Uri topTreeDocumentUri, ContentResolver contentResolver, Uri[] target, String[] paths, int mode, int[] index) {

        final Uri treeUri=topTreeDocumentUri;
        final int level=paths.length;
        while (index[0] < level) {
            String path = paths[index[0]];
            if (!TextUtils.isEmpty(path)) {
                boolean isToBeCreated=(index[0]==(level-1));

                Uri rootDocumentUri = target[0];
                String rootDocId = DocumentsContract.getDocumentId(rootDocumentUri);
                // Child URIs are always built against the original tree URI; the current directory
                // supplies only the document id.
                Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri,rootDocId);

                Cursor childCursor = null;
                boolean found=false;
                try {
                    childCursor=contentResolver.query(childrenUri,new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_MIME_TYPE},null,null,null);
                    if(childCursor!=null) {
                        while (childCursor.moveToNext()) {
                            String id=childCursor.getString(0);
                            String name=childCursor.getString(1);
                            String mimeType=childCursor.getString(2);
                            boolean isDirectory=DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType);
                            //check if record matches our target
                            if(name.equalsIgnoreCase(path)) {
                                // A name match of the wrong kind on the last segment is passed
                                // over, so a same-named sibling of the right kind can still be
                                // found; if none is found, found stays false and null is returned.
                                if(isToBeCreated) {
                                    if(mode==1 && !isDirectory) {
                                        return new DocumentUriHelper(DocumentsContract.buildDocumentUriUsingTree(treeUri,id),1);
                                    }
                                    if(mode==0 && isDirectory) {
                                        return new DocumentUriHelper(DocumentsContract.buildDocumentUriUsingTree(treeUri,id),0);
                                    }
                                }
                                else {
                                    if(isDirectory) {
                                        //target is made the one whose path is being searched next
                                        target[0] = DocumentsContract.buildDocumentUriUsingTree(treeUri,id);
                                        found=true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                finally {
                    Intents.closeCursor(childCursor);
                }
                // A null cursor also ends the walk here, because found stays false.
                if(!found) {
                    return null;
                }
            }
            index[0]++;
        }
        // Reached only when the segments left to walk are all empty, as for an empty path; a
        // non-empty last segment has already returned.
        return null;
    }

    /**
     * Deletes document and, when isDefaultMode() is true, everything under it depth-first, with
     * children deleted before their parent. When progress is given it needs at least two slots:
     * progress[1] counts files deleted inside the loop, and progress[0] counts the document
     * deleted at the end of each call; onRange receives both after each such delete. For example,
     * a directory holding one file and one empty subdirectory ends at progress {2,1} if every
     * delete succeeds. A listener whose isEnabled() returns true stops the walk with false.
     */
    static boolean deleteDocumentTree(final DocumentUriHelper document, final RangeListener rangeListener, int[] progress) throws FileNotFoundException {
        final ContentResolver resolver = AppUtils.getAppContext().getContentResolver();
        final Uri treeUri=document.uri;

        if(document.isDefaultMode()) {
            final Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getDocumentId(document.uri));
            Cursor childCursor = null;
            try {
                childCursor = resolver.query(childrenUri, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_MIME_TYPE}, null, null, null);
                if (childCursor == null) {
                    return false;
                }
                while (childCursor.moveToNext()) {
                    String id = childCursor.getString(0);
                    String mimeType = childCursor.getString(1);
                    boolean isDir = DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType);
                    final Uri uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, id);
                    // Cancellation is checked before each child, so the walk can stop between
                    // deletions; anything already deleted stays deleted.
                    if(rangeListener!=null && rangeListener.isEnabled()) {
                        return false;
                    }
                    if (isDir) {
                        // The recursive call's result is not used here.
                        deleteDocumentTree(new DocumentUriHelper(uri,0), rangeListener, progress);
                    }
                    else {
                        boolean result=DocumentsContract.deleteDocument(resolver,uri);
                        if(progress!=null && result) {
                            progress[1]++;
                        }
                    }
                }
            } finally {
                Intents.closeCursor(childCursor);
            }
        }
        // Checked again so that a walk cancelled inside a subtree does not go on to delete this
        // document.
        if(rangeListener!=null && rangeListener.isEnabled()) {
            return false;
        }
        boolean result=DocumentsContract.deleteDocument(resolver,document.uri);
        if(progress!=null) {
            if(result) {
                progress[0]++;
            }
            if(rangeListener!=null) {
                rangeListener.onRange(progress[0],progress[1]);
            }
        }
        return result;
    }

    public static boolean deleteByPath(Uri pickedDirUri, String fullPath, final RangeListener rangeListener, int[] progress) throws FileNotFoundException {

        final DocumentUriHelper document = findDocument(pickedDirUri, fullPath,0);
        if(document!=null && document.isDefaultMode()) {
            return deleteDocumentTree(document, rangeListener, progress);
        }
        return false;
    }

    public static boolean removeEmptyDirectoryByPath(Uri pickedUri, String fullPath, boolean keepTopUri) {
        DocumentUriHelper document = findDocument(pickedUri, fullPath,0);
        if(document!=null && document.isDefaultMode()) {
            return removeEmptyDirectory(document, keepTopUri);
        }
        return false;
    }

    /**
     * Recurses depth-first, deleting each subdirectory once its own contents are cleared, and
     * returns false at the first file found anywhere below. Subdirectories cleared before that
     * file was reached stay deleted.
     */
    static boolean removeEmptyDirectory(DocumentUriHelper document, boolean keepTopUri) {
        final ContentResolver resolver = AppUtils.getAppContext().getContentResolver();
        final Uri treeUri=document.uri;

        if(document.isDefaultMode()) {
            final Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getDocumentId(document.uri));
            Cursor childCursor = null;
            try {
                childCursor = resolver.query(childrenUri, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_MIME_TYPE}, null, null, null);
                if (childCursor == null) {
                    return false;
                }
                while (childCursor.moveToNext()) {
                    String id = childCursor.getString(0);
                    String mimeType = childCursor.getString(1);
                    boolean isDir = DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType);
                    final Uri uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, id);
                    if (isDir) {
                        // Subdirectories are always removed once emptied, so keepTopUri applies
                        // only to the starting directory.
                        if(!removeEmptyDirectory(new DocumentUriHelper(uri, 0),false)) {
                            return false;
                        }
                    }
                    else {//means not empty
                        return false;
                    }
                }
            } finally {
                Intents.closeCursor(childCursor);
            }
        }
        if(!keepTopUri) {
            try {
                DocumentsContract.deleteDocument(resolver,document.uri);
            }
            catch (FileNotFoundException e) {
                // The throw keyword tells the compiler this statement never completes; sneakyThrow
                // itself never returns.
                throw sneakyThrow(e);
            }
        }
        return true;
    }

    /**
     * Looks the path up as a file (mode 1), so a directory of the same name is never deleted;
     * returns false when nothing matches.
     */
    public static boolean deleteFileByPath(Uri pickedDirUri, String fullPath) {
        final DocumentUriHelper document = findDocument(pickedDirUri, fullPath,1);
        if(document!=null) {
            return deleteDocument(document.uri);
        }
        return false;
    }

    /**
     * A missing document surfaces as an unchecked FileNotFoundException rather than as false.
     */
    public static boolean deleteDocument(Uri targetUri) {
        final ContentResolver resolver = AppUtils.getAppContext().getContentResolver();
        boolean result;
        try {
            result= DocumentsContract.deleteDocument(resolver,targetUri);
        }
        catch (FileNotFoundException e) {
            throw sneakyThrow(e);
        }
        return result;
    }

    /**
     * Returns the URI the provider reports after the rename, or null when no document of the given
     * mode exists at fullPath.
     */
    public static Uri renameDocument(Uri pickedDirUri, String fullPath, String newDisplayName, int mode) {
        ContentResolver resolver =  AppUtils.getAppContext().getContentResolver();
        Uri renamedUri=null;
        DocumentUriHelper document = findDocument(pickedDirUri, fullPath, mode);
        if(document!=null) {
            try {
                renamedUri = DocumentsContract.renameDocument(resolver,document.uri,newDisplayName);
            } catch (FileNotFoundException e) {
                throw sneakyThrow(e);
            }
        }
        return renamedUri;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler accepts the throw;
        // because the cast is erased, the original checked exception propagates unchanged.
        throw (T) thrown;
    }

}
