/*
 * Deletes the held file whenever the dialog it is attached to is cancelled.
 */
package dorlemex.Explorer.Server;

import android.content.DialogInterface;

import java.io.File;

class DeleteOnCancelListener implements DialogInterface.OnCancelListener{
		final ResultFileCleanup cleanup;
		private final File file;

		DeleteOnCancelListener(ResultFileCleanup cleanup, File file) {
			super();
			this.cleanup = cleanup;
			this.file = file;
		}

		@Override
		public void onCancel(DialogInterface dialogInterface) {
			this.file.delete();
		}
	}
