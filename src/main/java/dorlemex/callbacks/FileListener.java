/*
 * Callback that receives a single File through onFile.
 */
package dorlemex.callbacks;

import java.io.File;

public interface FileListener
{

	void onFile(File file);

}
