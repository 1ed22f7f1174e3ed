package app.audioplayer;

import dorlemex.helpers.AppUtils;

public final class PluginHolder {
	static PluginApi plugin;

	/**
	 * Caches the application listener only when it implements PluginApi. Otherwise it returns null
	 * and checks again on the next call.
	 */
	public static PluginApi getPlugin() {
		if (plugin == null) {
			if (AppUtils.getApplicationListener() instanceof PluginApi) {
				plugin = (PluginApi) AppUtils.getApplicationListener();
			}
		}

		return plugin;
	}
}
