package dorlemex.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import dorlemex.resources.StyleableAttrs;

/**
 * Applies a TextView shadow from xml attributes. Radius and offsets are read as dimensions, so they scale with the
 * pixel density. The shadow is cleared when no shadow color is set.
 */
public final class TextShadowHelper
{
	public static final void applyTextShadow(final Context context, final TextView view, final AttributeSet attrs)
	{
		final TypedArray tempAttrs = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.shadowColor });

		final int shadowColor = tempAttrs.getColor(0, 0);

		tempAttrs.recycle();

		if (shadowColor != 0)
		{
			final TypedArray shadowAttrs = context.obtainStyledAttributes(attrs, StyleableAttrs.TextViewShadowInDP);

			final float scaledRadius = shadowAttrs.getDimension(StyleableAttrs.TextViewShadowInDP_shadowRadius, 0);
			final float scaledDx = shadowAttrs.getDimension(StyleableAttrs.TextViewShadowInDP_shadowDx, 0);
			final float scaledDy = shadowAttrs.getDimension(StyleableAttrs.TextViewShadowInDP_shadowDy, 0);

			final float radius = scaledRadius;
			final float dx = scaledDx;
			final float dy = scaledDy;

			view.setShadowLayer(radius, dx, dy, shadowColor);

			shadowAttrs.recycle();
		}
		else
		{
			view.getPaint().clearShadowLayer();
		}
	}
}
