/*
 * Returns true only when every bit of flagToCheck is set in flags; a flagToCheck of zero always
 * passes.
 */
package dorlemex.helpers;

public final class FlagUtils
{
    public static boolean hasFlag(int flags,int flagToCheck)
    {
        return (flags & flagToCheck) == flagToCheck;
    }
}
