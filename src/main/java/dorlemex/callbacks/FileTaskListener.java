/*
 * Lifecycle callbacks for a file task: start, each file, progress, finish, cancel and error.
 */
package dorlemex.callbacks;

import java.io.File;

public interface FileTaskListener
{

	void onStart();

	void onFile(File file);

	void onProgress(File file, long required);

	void onFinish(boolean success);

	void onCancel();

	void onError();

}
