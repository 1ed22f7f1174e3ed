package android.support.v4.view;

/**
 * Stand-in for the obfuscated page-change listener of the app's pager: the support library's
 * ViewPager.OnPageChangeListener under its short names. a(int) is onPageSelected, a(int,float,int)
 * onPageScrolled, b(int) onPageScrollStateChanged; ViewPager2.setOnPageChangeListener(zy) hands
 * them on from r7's ViewPager.
 */
public interface zy {
	void a(int position);

	void a(int position, float offset, int offsetPixels);

	void b(int state);
}
