package dorlemex.compat;

import android.annotation.SuppressLint;
import android.content.UriPermission;
import android.net.Uri;
import android.provider.DocumentsContract;

import dorlemex.helpers.AppUtils;

/**
 * Document-tree URIs granted by ACTION_OPEN_DOCUMENT_TREE. Needs API 21; callers check the SDK
 * level first.
 */
@SuppressLint("NewApi")
public final class TreeUris
{
	/**
	 * True while the app still holds a persisted write grant for the tree.
	 */
	public static boolean isAccessible(Uri treeUri)
	{
		for (UriPermission permission : AppUtils.getAppContext().getContentResolver().getPersistedUriPermissions())
		{
			if (permission.isWritePermission() && permission.getUri().equals(treeUri))
				return true;
		}
		return false;
	}

	/**
	 * The document URI of the tree's root, under which its children are resolved.
	 */
	public static Uri toDocumentUri(Uri treeUri)
	{
		return DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
	}
}
