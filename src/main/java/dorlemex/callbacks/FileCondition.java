/*
 * File test with a readiness query and an accept check for each file.
 */
package dorlemex.callbacks;

import java.io.File;

public interface FileCondition
{

	boolean isReady();

	boolean accept(File file);

}
