/*
 * Subclass of WifiServerExplorer that passes every constructor argument through unchanged and adds
 * no behaviour of its own.
 */
package dorlemex.Explorer.Server;

import dorlemex.appdata.LifecycleActivity;

public final class SecondarySession extends WifiServerExplorer {
	public SecondarySession(LifecycleActivity activity, int n, boolean flag, boolean otherFlag, String string) {
		super(activity, n, flag, otherFlag, string);
	}
}
