package dorlemex.helpers;

import java.lang.reflect.Array;

public final class ArrayUtils {
    public static Object[] copyOf(final Object[] oArr, final int length) {
        // The copy keeps the source's runtime array type, so a String[] input yields a String[] of
        // the given length.
        return copyOfWithType(oArr, length, oArr.getClass());
    }

    // Copies into a new array of the given array type, truncating or padding to length
    public static Object[] copyOfWithType(final Object[] oArr, final int length, final Class type) {
        final Object[] oArr2 = (type == Object[].class)
                ? new Object[length]
                : (Object[])Array.newInstance(type.getComponentType(), length);
        System.arraycopy(oArr, 0, oArr2, 0, Math.min(oArr.length, length));
        return oArr2;
    }
}
