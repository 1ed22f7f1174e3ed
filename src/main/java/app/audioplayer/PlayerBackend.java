/*
 * Abstract backend whose single static instance comes from PluginHolder's plugin at class
 * initialization.
 */
package app.audioplayer;

import android.content.Context;

public abstract class PlayerBackend
{
	public static final PlayerBackend backend = PluginHolder.getPlugin().getNotifier();

	public abstract void init(Context ctx);
	public abstract int getSessionId();
}
