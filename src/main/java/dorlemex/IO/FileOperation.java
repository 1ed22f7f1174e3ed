/*
 * Declares the steps of an operation applied file by file: a readiness check, preparation,
 * per-file accept, a length total and a finishing call.
 */
package dorlemex.IO;

import java.io.File;

public interface FileOperation {

	boolean isReady();
	void prepare();
	boolean accept(File from);
	long getLength();
	void finish();

}
