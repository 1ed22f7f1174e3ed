/*
 * Empty final subclass of AppSettings, through which its static keySuffix is reached.
 */
package app.GaltaVia;

import dorlemex.Explorer.Base.AppSettings;

public final class FreeExplorerBase extends AppSettings {
}
