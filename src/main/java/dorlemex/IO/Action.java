/*
 * Callback contract with one no-argument method, execute, that returns nothing.
 */
package dorlemex.IO;

public interface Action {
	void execute();
}
