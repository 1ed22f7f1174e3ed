package dorlemex.compat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

/**
 * Asks the user to pick a document tree (API 21). The granted tree comes back to the activity's
 * result for requestCode.
 */
@SuppressLint("NewApi")
public final class DocumentTreeCompat
{
	public static void openDocumentTree(Activity activity, int requestCode)
	{
		activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), requestCode);
	}
}
