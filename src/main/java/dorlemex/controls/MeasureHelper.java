package dorlemex.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;

import dorlemex.resources.StyleableAttrs;

/**
 * The BCViewGroup attributes of a layout: maxWidth and maxHeight cap the size it is offered, and
 * heightProportion (when above 0) makes its height that fraction of its width. Without
 * attributes the specs pass through unchanged.
 */
class MeasureHelper {

	int maxWidth = -1;
	int maxHeight = -1;
	float heightProportion = 0;

	MeasureHelper() {
	}

	MeasureHelper(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.BCViewGroup);
		maxWidth = a.getDimensionPixelSize(StyleableAttrs.BCViewGroup_maxWidth, -1);
		maxHeight = a.getDimensionPixelSize(StyleableAttrs.BCViewGroup_maxHeight, -1);
		heightProportion = a.getFloat(StyleableAttrs.BCViewGroup_heightProportion, 0);
		a.recycle();
	}

	private static int cap(int spec, int max) {
		if (max < 0)
			return spec;
		int mode = MeasureSpec.getMode(spec);
		int size = MeasureSpec.getSize(spec);
		if (mode == MeasureSpec.UNSPECIFIED)
			return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
		return size > max ? MeasureSpec.makeMeasureSpec(max, mode) : spec;
	}

	/** Returns {widthSpec, heightSpec}. */
	int[] adjustMeasureSpecs(int widthMeasureSpec, int heightMeasureSpec) {
		int width = cap(widthMeasureSpec, maxWidth);
		int height = cap(heightMeasureSpec, maxHeight);
		if (heightProportion > 0 && MeasureSpec.getMode(width) != MeasureSpec.UNSPECIFIED) {
			int h = (int) (MeasureSpec.getSize(width) * heightProportion);
			if (maxHeight >= 0 && h > maxHeight)
				h = maxHeight;
			height = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
		}
		return new int[] { width, height };
	}
}
