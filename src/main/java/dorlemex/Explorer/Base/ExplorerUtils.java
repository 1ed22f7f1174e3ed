/*
 * Final class with no members; it offers nothing to call or extend.
 */
package dorlemex.Explorer.Base;

public final class ExplorerUtils {
}
