/*
 * Adapts the explorer's extension filter to a FileCondition for a FileSelectTask. accept tests a
 * file's lowercased extension with matchesFilter, and isReady reports true once the given progress
 * task is cancelled.
 */
package dorlemex.Explorer.Phone;

import java.io.File;

import dorlemex.appdata.ProgressTask;
import dorlemex.callbacks.FileCondition;
import dorlemex.helpers.PathUtils;
import dorlemex.helpers.StorageUtils;

class ExplorerFileFilter implements FileCondition {
	private final ProgressTask task;

	final FileSelectTask outer;

	ExplorerFileFilter(FileSelectTask selectTask, ProgressTask arg) {
		outer = selectTask;
		task = arg;
	}

	@Override
	public boolean isReady() {
		return task.isCancelled();
	}

	@Override
	public boolean accept(File file) {
		return outer.explorer.matchesFilter(PathUtils.getLowerExtension(file.getName()));
	}
}
