/*
 * Names three responses to a failed operation: retry, abort or ignore.
 */
package dorlemex.IO;

public enum ErrorAction {
	Retry, Abort, Ignore;
}
