/*
 * Tests whether all bits are set: hasFlag(5, 1) is true, hasFlag(5, 3) is false.
 */
package dorlemex.Explorer.Base;

public class FlagUtils {

	public static boolean hasFlag(int flags, int flag) {
		return (flags & flag) == flag;
	}
	
}
