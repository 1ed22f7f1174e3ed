/*
 * Filter given a message dialog and a file path, returning a boolean verdict.
 */
package dorlemex.callbacks;

import dorlemex.dialog.MessageDialog;

public interface FileFilterListener
{

	boolean onFilter(MessageDialog dialog, String filePath);

}
