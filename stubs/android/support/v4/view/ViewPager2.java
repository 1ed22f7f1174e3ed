package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Stand-in for the app's patched copy of the support library's ViewPager (obfuscated names kept):
 * hands on to ViewPager of com.google.android:support-v4:r7. Field a is the pager's scroll
 * interpolator, field b its Scroller, b() the hook that creates that Scroller (a subclass may
 * replace it), and a(int,boolean) is setCurrentItem.
 */
public class ViewPager2 extends ViewPager {

	protected static final Interpolator a = new Interpolator() {
		@Override
		public float getInterpolation(float t) {
			t -= 1.0f;
			return t * t * t * t * t + 1.0f;
		}
	};

	protected Scroller b;

	public ViewPager2(Context context) {
		super(context);
		installScroller();
	}

	public ViewPager2(Context context, AttributeSet attrs) {
		super(context, attrs);
		installScroller();
	}

	protected void b() {
		b = new Scroller(getContext(), a);
	}

	private void installScroller() {
		b();
		try {
			Field f = ViewPager.class.getDeclaredField("mScroller");
			f.setAccessible(true);
			f.set(this, b);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void a(int item, boolean smoothScroll) {
		setCurrentItem(item, smoothScroll);
	}
}
