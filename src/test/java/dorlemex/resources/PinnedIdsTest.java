package dorlemex.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The code holds resource ids as literals in its *Ids classes; each must equal the id that aapt
 * gives the resource of the same name, or a lookup finds the wrong view, string or layout.
 */
public class PinnedIdsTest {
    private static final String[] HOLDERS = {
        "app.audioplayer.AnimIds", "app.audioplayer.DrawableIds", "app.audioplayer.ResourceIds",
        "app.audioplayer.LayoutIds", "dorlemex.Explorer.Base.PreferenceIds", "dorlemex.Explorer.Base.StyleIds",
        "dorlemex.Explorer.Base.DrawableIds", "dorlemex.Explorer.Base.MenuIds", "dorlemex.Explorer.Base.DimenIds",
        "dorlemex.Explorer.Base.TutorialIds", "dorlemex.Explorer.Base.ViewIds", "dorlemex.Explorer.Base.ResourceIds",
        "dorlemex.Explorer.Base.LayoutIds", "dorlemex.Explorer.Base.AnimationIds", "dorlemex.Explorer.Base.SettingIds",
        "dorlemex.resources.DrawableIds", "dorlemex.resources.ViewIds", "dorlemex.resources.AnimResources",
        "dorlemex.resources.DialogResources", "dorlemex.resources.LayoutResources", "dorlemex.resources.StringResources",
        "bc.gallery.StyleIds", "bc.gallery.DrawableIds", "bc.gallery.ViewIds", "bc.gallery.LayoutIds",
    };

    @Test
    public void everyHolderLiteralEqualsTheGeneratedId() throws Exception {
        // type byte of an id -> R's inner class of that type, from the generated R itself
        Map<Integer, Class<?>> types = new HashMap<>();
        for (Class<?> type : app.GaltaVia.R.class.getDeclaredClasses()) {
            for (Field f : type.getFields()) {
                if (f.getType() == int.class) {
                    types.put((f.getInt(null) >>> 16) & 0xff, type);
                    break;
                }
            }
        }
        int checked = 0;
        for (String holder : HOLDERS) {
            for (Field f : Class.forName(holder).getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) {
                    continue;
                }
                f.setAccessible(true);
                int value = f.getInt(null);
                if ((value >>> 24) != 0x7f) {
                    continue;
                }
                Class<?> type = types.get((value >>> 16) & 0xff);
                assertTrue(holder + "." + f.getName() + " has no resource type", type != null);
                try {
                    Field r = type.getField(f.getName());
                    assertEquals(holder + "." + f.getName(), value, r.getInt(null));
                    checked++;
                } catch (NoSuchFieldException unnamed) {
                    // a field whose resource goes by another name (or none) is checked where it is used
                }
            }
        }
        assertTrue("too few ids checked: " + checked, checked > 500);
    }
}
