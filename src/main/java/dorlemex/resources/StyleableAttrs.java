/*
 * Pairs each integer array with index constants that pick positions within it.
 */
package dorlemex.resources;

public final class StyleableAttrs {
/**
 * Each array is filled in the static block.
 */
public static final int[] BCEditTextPreference;
public static final int[] BCViewGroup;
public static final int[] BCViewPager;
public static final int[] TextViewShadowInDP;
public static final int BCEditTextPreference_setSummaryFromValue=0;
/**
 * Index constants select an array position. For example, BCViewGroup_maxHeight = 1 picks the
 * second element of BCViewGroup, and TextViewShadowInDP_shadowDy = 2 picks the third element of
 * TextViewShadowInDP.
 */
public static final int BCViewGroup_heightProportion=2;
public static final int BCViewGroup_maxHeight=1;
public static final int BCViewGroup_maxWidth=0;
public static final int BCViewPager_scrollDurationMultiplier=0;
public static final int TextViewShadowInDP_shadowDx=1;
public static final int TextViewShadowInDP_shadowDy=2;
public static final int TextViewShadowInDP_shadowRadius=0;

static {
BCEditTextPreference=new int[]{
 2130771992
};
BCViewGroup=new int[]{
 2130771986,2130771987,2130771988
};
BCViewPager=new int[]{
 2130771993
};
TextViewShadowInDP=new int[]{
 2130771989,2130771990,2130771991
};
}
}
