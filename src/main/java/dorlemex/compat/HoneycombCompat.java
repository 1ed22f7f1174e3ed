/*
 * Thin static wrappers around API 11 calls on activities, views, lists, bitmaps, canvases and
 * storage, plus one helper that builds and installs a LayoutTransition on a container. Each
 * wrapper forwards its arguments to one platform call.
 */
package dorlemex.compat;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import dorlemex.helpers.UiHelper;

import java.util.List;

public final class HoneycombCompat
{
	public static void invalidateMenu(Activity activity)
	{
		activity.invalidateOptionsMenu();
	}

	/**
	 * Forces a software layer on the view.
	 */
	public static void enableHardwareLayer(View v)
	{
		v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * The raw List is filled with the headers parsed from the resource.
	 */
	public static void loadHeaders(PreferenceActivity activity, int panelResId, List target)
	{
		activity.loadHeadersFromResource(panelResId, target);
	}

	public static int getColor(ColorDrawable drawable)
	{
		return drawable.getColor();
	}

	public static void setInMutable(BitmapFactory.Options mOptions, boolean inMutable)
	{
		// When true, bitmaps decoded with these options can be modified after decoding.
		mOptions.inMutable = inMutable;
	}

	public static boolean isExternalStorageEmulated()
	{
		return Environment.isExternalStorageEmulated();
	}

	public static boolean isHardwareAccelerated(Canvas canvas)
	{
		return canvas.isHardwareAccelerated();
	}

	public static boolean isChangingConfigurations(Activity activity)
	{
		return activity.isChangingConfigurations();
	}

	public static void setFastScrollAlwaysVisible(AbsListView listview, boolean visibility)
	{
		listview.setFastScrollAlwaysVisible(visibility);
	}

	public static void enableLayoutTransitions(ViewGroup mContainer)
	{
		LayoutTransition transition = new LayoutTransition();

		// Views that appear slide up by 10dp and fade from 0.3 to full opacity over 400 ms,
		// starting after a 100 ms delay.
		transition
				.setAnimator(
						LayoutTransition.APPEARING,
						ObjectAnimator.ofPropertyValuesHolder(
								mContainer,
								PropertyValuesHolder.ofFloat("translationY", UiHelper.dpToPxFloat(10), 0),
								PropertyValuesHolder.ofFloat("alpha", 0.3f, 1)));
		transition.setDuration(LayoutTransition.APPEARING, 400);
		transition.setStartDelay(LayoutTransition.APPEARING, 100);
		// Views that change because another view appeared fade from 0 to 1 over 100 ms, with no
		// delay.
		transition.setAnimator(LayoutTransition.CHANGE_APPEARING,
				ObjectAnimator.ofFloat(null, "alpha", new float[] { 0, 1 }));
		transition.setDuration(LayoutTransition.CHANGE_APPEARING, 100);
		transition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
		// Views that disappear move down by 10dp over 100 ms, with no delay.
		transition.setAnimator(LayoutTransition.DISAPPEARING,
				ObjectAnimator.ofFloat(null, "translationY", new float[] { 0, UiHelper.dpToPxFloat(10) }));
		transition.setDuration(LayoutTransition.DISAPPEARING, 100);
		transition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
		// Views that change because another view disappeared fade from 1 to 0 over 400 ms,
		// starting after a 100 ms delay.
		transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING,
				ObjectAnimator.ofFloat(null, "alpha", new float[] { 1, 0 }));
		transition.setDuration(LayoutTransition.CHANGE_DISAPPEARING, 400);
		transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 100);

		mContainer.setLayoutTransition(transition);
	}
}
