/*
 * Adapts a plugin FileFilter to the save dialog's FileSaveCallback: accept passes the chosen File
 * to the wrapped filter and returns its answer unchanged.
 */
package dorlemex.Explorer.Base;

import java.io.File;

import bc.audioplayer.filter.FileFilter;
import dorlemex.Explorer.Phone.dialogs.FileSaveCallback;

class FileFilterAdapter implements FileSaveCallback {
		final BaseApplication owner;
		private final FileFilter filter;
		
		FileFilterAdapter(BaseApplication owner, FileFilter filter) {
			this.owner = owner;
			this.filter = filter;
		}

		@Override
		public boolean accept(File file) {
			return filter.accept(file);
		}
	}
