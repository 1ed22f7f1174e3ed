/*
 * Callback with a single no-argument method, onComplete, that returns nothing.
 */
package dorlemex.Explorer.Base;

public interface ActionCallback {

	void onComplete();
}
