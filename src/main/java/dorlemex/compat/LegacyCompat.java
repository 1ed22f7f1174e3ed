/*
 * Older-API wrappers for display size and orientation, view backgrounds, preference loading,
 * dialogs, layout listener removal and StatFs figures.
 */
package dorlemex.compat;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.StatFs;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;

import dorlemex.appdata.Dimensions;

public final class LegacyCompat
{
	public static Dimensions getSize(Display display)
	{
		// Uses the deprecated Display width and height getters instead of filling a Point.
		return new Dimensions(display.getWidth(), display.getHeight());
	}

	public static int getOrientation(Display display)
	{
		return display.getOrientation();
	}

	public static void setBackgroundDrawable(View view, Drawable drawable)
	{
		view.setBackgroundDrawable(drawable);
	}

	public static void addPreferencesFromResource(PreferenceActivity activity, int preferencesResId)
	{
		activity.addPreferencesFromResource(preferencesResId);
	}

	public static PreferenceScreen getPreferenceScreen(PreferenceActivity activity)
	{
		return activity.getPreferenceScreen();
	}

	/**
	 * StatFs returns an int here, widened to long so the signature matches StatFsLongCompat.
	 */
	public static final long getBlockSize(StatFs sf)
	{
		return sf.getBlockSize();
	}

	public static final long getAvailableBlocks(StatFs sf)
	{
		// Also an int count of free blocks, widened to long in the same way.
		return sf.getAvailableBlocks();
	}

	public static void showDialog(int dialogId, Activity activity)
	{
		activity.showDialog(dialogId);
	}

	/**
	 * The older spelling of the listener-removal method, used by CompatFacade below Jelly Bean.
	 */
	public static void removeGlobalOnLayoutListener(ViewTreeObserver o, ViewTreeObserver.OnGlobalLayoutListener listener)
	{
		o.removeGlobalOnLayoutListener(listener);
	}
}
