/*
 * Wrappers for Jelly Bean calls: setting a view background, removing a global layout listener, and
 * attaching a big content view to a notification. CompatFacade calls the first two only when
 * SDK_INT is at least JELLY_BEAN.
 */
package dorlemex.compat;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RemoteViews;

@SuppressLint("NewApi")
public final class JellyBeanCompat
{
	public static void setViewBackground(View view, Drawable drawable)
	{
		view.setBackground(drawable);
	}

	public static void removeGlobalLayoutListener(ViewTreeObserver o, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener)
	{
		o.removeOnGlobalLayoutListener(onGlobalLayoutListener);
	}

	public static void setBigContentView(Notification n, RemoteViews big)
	{
		n.bigContentView = big;
	}
}
