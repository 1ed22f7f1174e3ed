package dorlemex.compat;

import android.view.View;

/**
 * Sets view alpha through View.setAlpha.
 */
final class LegacyAlpha
{
	/**
	 * Needs API 11. AlphaCompat calls this only when isLegacySdk is false.
	 */
	static void applyAlpha(View v, float alpha)
	{
		v.setAlpha(alpha);
	}
}
