/*
 * Returns a fixed prefix followed by the static keySuffix inherited from AppSettings.
 */
package app.GaltaVia;

public final class ExplorerKey {
    public static String getKey() {
        return "bcsbnex" + FreeExplorerBase.keySuffix;
    }
}
