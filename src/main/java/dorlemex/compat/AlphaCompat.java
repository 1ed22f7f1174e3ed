/*
 * Sets a view's opacity: below API 11 through the Animation-based simulation, and otherwise
 * through View.setAlpha.
 */
package dorlemex.compat;

import android.view.View;

/**
 * View alpha helper.
 */
public final class AlphaCompat
{
	public static void setViewAlpha(View v, float alpha)
	{
		if (AnimationCompat.isLegacySdk)
		{
			AnimationCompat.getInstance(v).setAlpha(alpha);
		} else
		{
			LegacyAlpha.applyAlpha(v, alpha);
		}
	}
}
