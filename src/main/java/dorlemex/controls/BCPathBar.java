/*
 * A horizontal breadcrumb bar that splits a path on a separator into text items. A root item comes
 * first, then one item per non-empty segment, each with a shape background that darkens when
 * pressed. configure must run before setPath, because splitting, labels and text styling use the
 * values it stores. Each item's click and long-click listeners get that item's cumulative path and
 * the segment after it. setPath keeps its arguments so a color change can rebuild the bar through
 * refresh.
 */
package dorlemex.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorlemex.compat.CompatFacade;
import dorlemex.helpers.ColorUtils;
import dorlemex.helpers.UiHelper;
import dorlemex.resources.DrawableIds;

import java.util.regex.Pattern;

public class BCPathBar extends LinearLayout {
	
	int backgroundColor = 0xFF843903;
	int highlightColor = 0xFFD25902;
	int textColor;
	int textSize;
	int paddingDp = 10;
	/**
	 * Computed once at construction from the 10 dp default, so changing paddingDp later does not
	 * update it.
	 */
	int paddingPx = UiHelper.dpToPx(paddingDp);
	PathListener listener;
	
	/**
	 * The last arguments given to setPath, replayed by refresh.
	 */
	String currentPath = null;
	String currentPathTag = null;
	String separator;
	String separatorPattern;
	String rootLabel;
	/**
	 * True only once setPath has built items for a non-null path. After a null path it stays
	 * false, so refresh does nothing.
	 */
	boolean pathLoaded = false;

	public BCPathBar(Context context) {
		this(context, null);
	}
	
	public BCPathBar(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public void setColors(int backgroundColor, int highlightColor) {
		// Colors are set into each item's shape drawables when the item is built, so a real change
		// rebuilds the whole bar.
		if (this.backgroundColor != backgroundColor || this.highlightColor != highlightColor) {
			this.backgroundColor = backgroundColor;
			this.highlightColor = highlightColor;
			refresh();
		}
	}
	
	public void setTextColor(int textColor) {
		// Unlike colors, text color is applied to the existing items in place, with no rebuild.
		if (this.textColor != textColor) {
			this.textColor = textColor;
			final int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				if (child instanceof TextView) {
					applyTextColor((TextView) child);
				}
			}
		}
	}

	public void setTextSize(int textSizeSp) {
		if (this.textSize != textSizeSp) {
			this.textSize = textSizeSp;
			final int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				if (child instanceof TextView) {
					applyTextSize((TextView) child);
				}
			}
		}
	}

	void applyTextSize(TextView textView) {
		// The size is applied in sp units.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
	}

	void applyTextColor(TextView textView) {
		Drawable[] drawables = textView.getCompoundDrawables();
		if (drawables != null && drawables[0] != null) {
			// Only the left compound drawable is tinted, and only the root item gets one here.
			// White clears the filter so the icon keeps its own colors.
			if (textColor != Color.WHITE)
				drawables[0].setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
			else
				drawables[0].clearColorFilter();
		}
		textView.setTextColor(textColor);
	}

	/**
	 * Appends one item at the end of the bar. An iconRes of 0 means no icon, and segment items
	 * pass a negative leftMargin so they overlap the item before them.
	 */
	protected TextView addPathItem(String name, String path, String nextSegment, int iconRes, int leftMargin) {
		TextView view = new TextView(getContext());
		view.setGravity(Gravity.CENTER);
		view.setSingleLine(true);
		view.setMinWidth(UiHelper.dpToPx(48));
		if (iconRes != 0)
			view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
		view.setText(name);
		applyTextSize(view);
		applyTextColor(view);
		OnClickListener listener = new BarItemClickListener(this, path, nextSegment);
		view.setOnClickListener(listener);
		view.setOnLongClickListener(new PathLongClickListener(this, path, nextSegment));
		view.setFocusable(true);
		view.setClickable(true);
		android.widget.LinearLayout.LayoutParams p = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);		
		p.leftMargin = leftMargin;
		view.setLayoutParams(p);
		addView(view);
		return view;
	}

	static void stylePathItem(TextView view, PathBarShape shape1, int paddingLeftDp, int paddingRightDp, final int color) {
		int colorDown = ColorUtils.darkenColor(color);
		StateListDrawable drawable = new StateListDrawable();
		ShapeDrawable d = new ShapeDrawable(shape1);
		d.getPaint().setColor(color);
		ShapeDrawable d2 = new ShapeDrawable(shape1);
		d2.getPaint().setColor(colorDown);
		// The pressed entry must be added before the empty state set, because StateListDrawable
		// uses the first entry that matches and an empty set matches any state.
		drawable.addState(new int[] {android.R.attr.state_pressed}, d2);
		drawable.addState(new int[] {}, d);		
		CompatFacade.setViewBackground(view, drawable);
		view.setPadding(
				UiHelper.dpToPx(paddingLeftDp), 0,
				UiHelper.dpToPx(paddingRightDp), UiHelper.dpToPx(3));
	}

	/**
	 * Text color and size are only stored here, and existing items are not restyled. A null
	 * separator makes Pattern.quote throw.
	 */
	public void configure(String pathSeparator, String homeLabel, int textColor, int textSizeSp, PathListener listener) {
		this.textColor = textColor;
		this.textSize = textSizeSp;
		this.separator = pathSeparator;
		this.separatorPattern = Pattern.quote(pathSeparator);
		this.rootLabel = homeLabel;
		this.listener = listener;
	}
	
	void addRootItem(String nextSegment, String rootName) {
		// The root item's path is rootLabel itself, and its text is rootName, or empty when
		// rootName is null. Its margin is 0, so it does not overlap anything.
		TextView leftItem = addPathItem(rootName == null ? "" : rootName, rootLabel, nextSegment, DrawableIds.ic_header_root, /*no negative*/0);
		PathBarShape shape1 = new PathBarShape(BCPathBar.this, paddingPx, 0, UiHelper.dpToPx(5));
		stylePathItem(leftItem, shape1, 5, paddingDp + 2, backgroundColor);
	}
	
	
	
	void refresh() {
		if (pathLoaded) {
			setPath(currentPath, currentPathTag);
		}
	}
	

	public void setPath(String path, String rootName) {
		// Every call rebuilds all items from scratch.
		removeAllViews();
		currentPath = path;
		currentPathTag = rootName;
		pathLoaded = false;
		if (path != null) {
			// The quoted pattern matches the separator literally. Example: separator "/",
			// rootLabel "/" and path "/a/b" give segments "", "a", "b". The empty one is skipped,
			// and the items get paths "/a/" and "/a/b/".
			String[] segments = path.split(this.separatorPattern);
			StringBuilder pathBuilder = new StringBuilder();
			pathBuilder.append(rootLabel);
			String next1 = null;
			// The first non-empty segment becomes the root item's next segment. It stays null if
			// every segment is empty.
			for (int i = 0; i < segments.length; i++) {
				if (!TextUtils.isEmpty(segments[i])) {
					next1 = segments[i];
					break;
				}
			}
			
			
			addRootItem(next1, rootName);
			// Set as soon as the root item exists, so refresh can rebuild even a path with no
			// segments.
			pathLoaded = true;
			
			// With the 10 dp default this gives a margin of -9 dp for each segment item.
			int negativeSpaceDp = paddingDp - 1;
			int negativeSpacePx = -UiHelper.dpToPx(negativeSpaceDp);
			
			for (int i = 0; i < segments.length; i++) {
				String next = null;
				if (!TextUtils.isEmpty(segments[i])) {
					pathBuilder.append(segments[i]);
					pathBuilder.append(separator);
					// next is the raw following segment, so it can be empty when separators are
					// doubled, and it is null for the last segment.
					if (i + 1 < segments.length)
						next = segments[i + 1];
					TextView segmentItem = addPathItem(segments[i], pathBuilder.toString(), next, 0, negativeSpacePx);
					PathBarShape shape = new PathBarShape(BCPathBar.this, paddingPx, paddingPx, 0);
					stylePathItem(segmentItem, shape, paddingDp + 3, paddingDp + 2, highlightColor);
				}
			}
		}
	}

	
	
	
	
}
