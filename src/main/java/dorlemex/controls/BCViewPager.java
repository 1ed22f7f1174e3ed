/*
 * A ViewPager2 subclass that can turn off touch paging and catches certain exceptions thrown while
 * handling touches. Its overridden b() hook installs a ScaledScroller as field b, and the scroll
 * setters rely on it. A duration multiplier can be given in XML or set later in code.
 */
package dorlemex.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager2;
import android.util.AttributeSet;
import android.view.MotionEvent;

import dorlemex.resources.StyleableAttrs;
import dorlemex.ui.ScaledScroller;

public class BCViewPager extends ViewPager2 {	

	boolean pagingEnabled	 = true;
	
	public BCViewPager(Context ctx) {
		super(ctx);
	}

	public BCViewPager(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		TypedArray array = ctx.obtainStyledAttributes(attrs, StyleableAttrs.BCViewPager);
		// A missing, zero or negative multiplier leaves the scroller's scaling as it is.
		float flingMult = array.getFloat(StyleableAttrs.BCViewPager_scrollDurationMultiplier, 0);
		if (flingMult > 0)
			setScrollDurationMultiplier(flingMult);
		array.recycle();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		// While paging is disabled the event is reported unhandled. An
		// ArrayIndexOutOfBoundsException from the pager is printed and also reported as unhandled.
		try {
			if (pagingEnabled)
				result = super.onTouchEvent(event);
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean result = false;
		try {
			// Returning false while disabled means the pager never intercepts, so child views keep
			// getting the touches.
			if (pagingEnabled)
				result = super.onInterceptTouchEvent(event);
		} 
		catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		catch (IllegalArgumentException e2) {
			e2.printStackTrace();
		}
		return result;
	}

	/**
	 * Setting this param to false will block touch paging.
	 */
	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}

	@Override
	protected void b() {
		b = new ScaledScroller(getContext(), a);
	}

	/**
	 * Casts b to ScaledScroller, so this depends on the b() override having created it.
	 */
	public void setScrollDurationMultiplier(float factor) {
		((ScaledScroller) b).setScaleFactor(factor);
	}

	public void setFlingFactor(float factor) {
		((ScaledScroller) b).setOneShotScale(factor);
	}

	/**
	 * The fling factor is set before a is called with the page index.
	 */
	public void scrollToPage(int pageIndex, float factor) {
		this.setFlingFactor(factor);
		this.a(pageIndex, true);
	}
	
}
