/*
 * Builds a mutable one-element ArrayList, so callers can add more items later; a null element is
 * stored as given.
 */
package dorlemex.helpers;

import java.util.ArrayList;

public final class ListUtils
{
    public static <T> ArrayList<T> singletonList(T one)
    {
        ArrayList<T> list = new ArrayList<T>();
        list.add(one);
        return list;
    }
}
