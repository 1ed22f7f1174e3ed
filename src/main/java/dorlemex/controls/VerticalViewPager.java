package dorlemex.controls;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player's two-page pager (playlist and player). It pages like BCViewPager; setCurrentPage
 * chooses whether the move is animated.
 */
public class VerticalViewPager extends BCViewPager {

	public VerticalViewPager(Context ctx) {
		super(ctx);
	}

	public VerticalViewPager(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
	}

	public void setCurrentPage(int page, boolean smoothScroll) {
		a(page, smoothScroll);
	}
}
