/*
 * Static UI helpers: toasts, confirm and OK dialogs, dp/sp conversion, view geometry, highlight
 * wrapping, fast-scroll thumb colour by reflection, and fullscreen window flags. Toasts funnel
 * through showToast, which queues every request in pendingToasts until flushToastQueue sets
 * toastsReady, then replays the queue and shows later requests at once. The post* methods hand
 * runnables to AppUtils.mainHandler so callers on other threads can request a toast. The
 * confirm-dialog overloads fill in defaults and end in buildConfirmDialog, which may return null
 * when a stored preference suppresses the dialog. Highlights are tracked by a view tag shared by
 * addHighlight, removeHighlight and isHighlighted.
 */
package dorlemex.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import dorlemex.Activities.ToastHelperActivity;
import dorlemex.appdata.Dimensions;
import dorlemex.callbacks.FileFilterListener;
import dorlemex.dialog.MessageDialog;
import dorlemex.resources.DrawableIds;
import dorlemex.resources.LayoutResources;
import dorlemex.resources.ViewIds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class UiHelper {

    private final static AtomicInteger nextId = new AtomicInteger(1);

    /**
     * Shows the described exception as the red custom toast (type 1), then prints the stack trace.
     */
    public static void logException(Exception e) {
        showCustomToast(AppUtils.describeException(e));
        e.printStackTrace();
    }

    /**
     * Lets code on any thread defer logException to whatever thread runs AppUtils.mainHandler.
     */
    public static void postException(Exception e) {
        AppUtils.mainHandler.post(new ExceptionLogRunnable(e));
    }

    /**
     * Type 1 selects the red full-width layout in showToast rather than a plain platform toast.
     */
    public static void showCustomToast(final String s) {
        showToast(s, Toast.LENGTH_LONG, 1, null);
    }

    public static void postCustomToast(String s) {
        AppUtils.mainHandler.post(new LogTask(s));
    }
    /**
     * Passing null for reuse means a new toast is created whenever toasts are ready; before that,
     * the request is queued and null is returned.
     */
    public static Toast makeShortToast(final String s) {
        return reuseShortToast(s, null);
    }
    
    /**
     * The reuse toast is updated in place only while its view is still on screen; otherwise a new
     * toast is made and returned, so callers should keep the returned value for the next call.
     */
    public static Toast reuseShortToast(final String s, Toast reuse) {
        return showToast(s, Toast.LENGTH_SHORT, 0, reuse);
    }

    public static void postShortToast(String s) {
        AppUtils.mainHandler.post(new LogRunnable(s));
    }
    
    /**
     * Resolves the string resource through the application context, so the text follows the app's
     * current resources rather than any activity's.
     */
    public static Toast makeLongToastRes(int resId) {
        return makeLongToast(AppUtils.getAppContext().getResources().getString(resId));
    }

    public static Toast makeLongToast(final String s) {
        return reuseLongToast(s, null);
    }
    
    public static Toast reuseLongToast(final String s, Toast reuse) {
        return showToast(s, Toast.LENGTH_LONG, 0, reuse);
    }

    public static void postLongToast(String s) {
        AppUtils.mainHandler.post(new LongToastRunnable(s));
    }
    
    /**
     * Each entry is {String text, Integer length, Integer type}, the layout replayToast casts
     * back; the reuse argument is not stored, so replayed toasts are always newly created.
     */
    private static volatile ArrayList<Object[]> pendingToasts = new ArrayList<Object[]>();
    /**
     * Stays false until flushToastQueue runs; while false, showToast enqueues instead of
     * displaying.
     */
    private static boolean toastsReady = false;
    
    private static void enqueueToast(String s, int length, int type) {
        pendingToasts.add(new Object[]{s, length, type});
    }
    
    /**
     * Casts must match the order enqueueToast writes; reuse is null because a queued toast has
     * nothing to update.
     */
    private static void replayToast(Object[] i) {
        showToast((String)i[0], (Integer)i[1], (Integer)i[2], null);
    }

    /**
     * Returns null when the toast was queued, when type is neither 0 nor 1, or when both attempts
     * fail. If showing fails with LENGTH_SHORT, it retries once with LENGTH_LONG; if that retry
     * also throws, its length is already long, so it reports to CrashReporter and the retry
     * returns null.
     */
    private static Toast showToast(final String s, int length, int type,
                                   Toast reuse) {
        Toast t = null;
        try {
            if (!toastsReady) {
                enqueueToast(s, length, type);
            }
            else {
                final Context c = AppUtils.getAppContext();
                if (type == 0) {
                    if (reuse != null) {
                        try {
                            // getView() can be null for text toasts on some platforms, and any
                            // exception here is swallowed so the code falls through to creating a
                            // fresh toast.
                            if (reuse.getView() != null && reuse.getView().isShown()) {
                                reuse.setText(s);
                                reuse.show();
                                t = reuse;
                            }
                        }
                        catch (Exception df) {
                            
                        }
                    }
                    if (t == null) {
                        (t = Toast.makeText(c, s, length)).show();
                    }
                }
                else if (type == 1) {
                    // Inflated with a null parent because a toast has no parent view; the root is
                    // painted red and the toast is centred vertically and stretched horizontally.
                    final View layout = LayoutInflater.from(c).inflate(LayoutResources.toast_layout, null);

                    final TextView text = (TextView) layout.findViewById(ViewIds.toast_layout_text);
                    text.setText(s);
                    final LinearLayout tv = (LinearLayout)layout.findViewById(ViewIds.toast_layout_root);
                    tv.setBackgroundColor(Color.RED);
                    t = new Toast(c);
                    t.setDuration(length);
                    t.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 0);
                    t.setView(layout);
                    t.show();
                }

                // Only displayed toasts are logged; queued ones are logged when flushToastQueue
                // replays them.
                Logger.logInfo("Toast : " + s);
            }

        }
        catch (Exception e) {
            e.printStackTrace();
            if (length == Toast.LENGTH_SHORT) {
                t = showToast(s, Toast.LENGTH_LONG, type, reuse);
            }
            else {
                CrashReporter.reportThrowable(e);
                t = null;
            }
        }
        return t;

    }

    /**
     * toastsReady must be set before the replay loop; otherwise each replayToast would re-enqueue
     * into the list being iterated, size() would keep growing and the loop would never end. Later
     * calls are no-ops.
     */
    public static void flushToastQueue() {
        if (!toastsReady) {
            toastsReady = true;
            synchronized (pendingToasts) {
                for (int i = 0; i < pendingToasts.size(); i++) {
                    replayToast(pendingToasts.get(i));
                }
                pendingToasts.clear();
            }
        }
    }

    /**
     * Uses the fixed label "OK" for the single positive button.
     */
    public static AlertDialog showOkDialog(String title, String message,
            Context context, DialogInterface.OnClickListener onOkayListener) {
        return showOkDialogWithButton(title, message, context, "OK",
                onOkayListener);
    }

    public static AlertDialog showOkDialogWithButton(String title,
            String message, Context context, String buttonText,
            DialogInterface.OnClickListener onOkayListener) {
        // Not cancelable, so the back key does not close it and the positive button is the way
        // out; the dialog is shown before it is returned.
        AlertDialog.Builder ad = new AlertDialog.Builder(context);
        ad.setCancelable(false);
        ad.setPositiveButton(buttonText, onOkayListener);
        ad.setTitle(title);
        ad.setMessage(message);
        return ad.show();
    }

    /**
     * Defaults to no "do not show again" preference, the "Confirm" title and the Yes/No labels.
     */
    public static MessageDialog showConfirmDialog(CharSequence message,
            boolean isError, View.OnClickListener onYesListener,
            View.OnClickListener onNoListener, Context context) {
        return showConfirmDialogWithPrefs(message, isError, onYesListener,
                onNoListener, null, null, context);
    }

    public static MessageDialog showConfirmDialogWithPrefs(CharSequence message,
            boolean isError, View.OnClickListener onYesListener,
            View.OnClickListener onNoListener, SharedPreferences prefs,
            String shouldOffsetKey, Context context) {
        return showTitledConfirmDialogWithPrefs(message, "Confirm", isError,
                onYesListener, onNoListener, prefs, shouldOffsetKey, context);
    }

    public static MessageDialog showTitledConfirmDialog(CharSequence message,
            String title, boolean isError, View.OnClickListener onYesListener,
            View.OnClickListener onNoListener, Context context) {
        return showTitledConfirmDialogWithPrefs(message, title, isError,
                onYesListener, onNoListener, null, null, context);
    }

    /**
     * Auto-shows with Yes/No labels, a non-link message and no cancel listener.
     */
    public static MessageDialog showTitledConfirmDialogWithPrefs(
            CharSequence message, String title, boolean isError,
            View.OnClickListener onYesListener,
            View.OnClickListener onNoListener, SharedPreferences prefs,
            final String shouldOffsetKey, Context context) {
        return buildConfirmDialog(message, title, isError, "Yes",
                onYesListener, "No", onNoListener, prefs, shouldOffsetKey,
                false, null, context, true);
    }

    /**
     * Returns null without building anything when prefs and a non-empty key are given and the
     * stored boolean (default true) is false, so callers must handle null. Otherwise the result is
     * fully wired and is shown only if autoShow is true.
     */
    public static MessageDialog buildConfirmDialog(CharSequence message,
            String title, boolean isError, String yes,
            View.OnClickListener onYesListener, String no,
            View.OnClickListener onNoListener, SharedPreferences prefs,
            final String shouldOffsetKey, boolean isLink,
            DialogInterface.OnCancelListener onCancelListener, Context context,
            boolean autoShow) {
        final SharedPreferences dialogPrefs = prefs;
        boolean usePrefs = false;
        // The preference gate needs both values; with only one, the dialog always shows and the
        // do-not-show-again control stays hidden.
        if (dialogPrefs != null && !TextUtils.isEmpty(shouldOffsetKey)) {
            if (!dialogPrefs.getBoolean(shouldOffsetKey, true)) {
                return null;
            }
            usePrefs = true;
        }
        // An empty or null title is passed through as a flag to MessageDialog.
        MessageDialog md = new MessageDialog(title, context,
                TextUtils.isEmpty(title), false);
        if (usePrefs) {
            md.doNotShowAgain.setVisibility(View.VISIBLE);
        }
        md.setOnCancelListener(onCancelListener);
        // Receives prefs and key even when they are null or empty.
        md.setCloseListener(new PreferenceDismissListener(prefs,
                shouldOffsetKey, md));
        // Error dialogs may be cancelled by the user; plain confirmations may not. Outside touches
        // never close either kind.
        md.setCancelable(isError);
        md.setCanceledOnTouchOutside(false);
        md.setMessage(message, isLink);
        // Yes goes through DebouncedClickListener, No through DebouncedClickListener2, which runs
        // onNoListener if non-null and then dismisses the dialog.
        DebouncedClickListener ocl0 = new DebouncedClickListener(onYesListener,
                md);
        DebouncedClickListener2 ocl1 = new DebouncedClickListener2(onNoListener, md);
        // The two buttons are added in opposite orders below API 14 and from API 14 on; keep both
        // branches in step when changing labels or listeners.
        if (Build.VERSION.SDK_INT >= 14) {
            md.addButton(no, ocl1);
            md.addButton(yes, ocl0);
        }
        else {
            md.addButton(yes, ocl0);
            md.addButton(no, ocl1);
        }
        if (autoShow) {
            md.show();
        }
        return md;
    }

    /**
     * A marquee only scrolls while the TextView has focus, so it is made focusable and asks for
     * focus; a repeat limit of -1 repeats without end.
     */
    public static void enableMarquee(TextView tv) {
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tv.setMarqueeRepeatLimit(-1);
        tv.setFocusable(true);
        tv.setFocusableInTouchMode(true);
        tv.requestFocus();
    }


    /**
     * Scales by the app context's display density; at density 2.0, 16 dp gives 32.0 px.
     */
    public static float dpToPxFloat(int dp) {
    	return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, AppUtils.getAppContext().getResources().getDisplayMetrics());
    }

    /**
     * Adding 0.5 before truncating rounds non-negative values to the nearest pixel: at density
     * 1.5, 3 dp is 4.5 and becomes 5. Negative inputs round toward zero instead.
     */
    public static int dpToPx(int dp) {
        return (int) (dpToPxFloat(dp) + 0.5);
    }

    /**
     * Unlike dp, the sp conversion also applies the user's font scale from the display metrics.
     */
    public static float spToPxFloat(int sp) {
    	return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, AppUtils.getAppContext().getResources().getDisplayMetrics());
    }
    
    public static int spToPx(int sp) {
        return (int) (spToPxFloat(sp) + 0.5);
    }
    
    /**
     * Falls back to the window's content root when viewId is not found under it. Sizes read before
     * layout are 0.
     */
    public static Dimensions getViewSize(Activity a, int viewId) {
        View view = a.getWindow().findViewById(android.R.id.content);
        if (view != null) {
            view = view.findViewById(viewId);
            if (view == null) {
                view = a.getWindow().findViewById(android.R.id.content);
            }
        }
        return new Dimensions(view.getWidth(), view.getHeight());
    }

    /**
     * Resolves the root with the same content-root fallback as getViewSize, then measures v
     * relative to it.
     */
    public static Point getOffsetFromRoot(Activity a, View v, int rootId) {
        View rootView = a.getWindow().findViewById(android.R.id.content);
        if (rootView != null) {
            rootView = rootView.findViewById(rootId);
            if (rootView == null) {
                rootView = a.getWindow().findViewById(android.R.id.content);
            }
        }
        return getOffsetBetween(v, rootView);
    }

    /**
     * Subtracts screen positions: if moveTo is at (0, 100) and toMove at (20, 250), the result is
     * (20, 150), the position of toMove in moveTo's coordinates.
     */
    public static Point getOffsetBetween(View toMove, View moveTo) {
        int[] moveToLocation = new int[2];
        int[] toMoveLocation = new int[2];
        moveTo.getLocationOnScreen(moveToLocation);
        toMove.getLocationOnScreen(toMoveLocation);
        int newX = toMoveLocation[0] - moveToLocation[0];
        int newY = toMoveLocation[1] - moveToLocation[1];
        Logger.logInfo(String
                .format(Locale.US,
                        "GetLocationFromWindow [Root, Sub, New] - [(%d, %d), (%d, %d), (%d, %d)]",
                        moveToLocation[0], moveToLocation[1],
                        toMoveLocation[0], toMoveLocation[1], newX, newY));
        return new Point(newX, newY);
    }

    /**
     * Returns true only when the view had a parent and was removed; the parent is assumed to be a
     * ViewGroup.
     */
    public static boolean detachView(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            return true;
        }
        return false;
    }

    /**
     * MATCH_PARENT is left alone and setLayout is not called. A width at or above the screen width
     * becomes MATCH_PARENT: with a 1080 px screen, 1200 fills the parent and 800 stays 800. Height
     * is always WRAP_CONTENT, and failures are reported rather than thrown.
     */
    public static void setDialogWidth(Window window, int width) {
        if (width != ViewGroup.LayoutParams.MATCH_PARENT){
            try {
                final int screenWidth = AppUtils.getScreenInfo().width;
                if (screenWidth > width) {
                    Logger.logInfo("Dialog dimension set to " + width + "px");
                }
                else {
                    Logger.logInfo("Dialog dimension set to fill parent");
                    width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            catch (Exception e) {
                CrashReporter.reportThrowable(e);
            }
        }
    }

    /**
     * Compares the calling thread's looper with the main looper, so it is true only on the main
     * thread.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Recurses depth first and enables or disables only non-group descendants; vg and nested
     * ViewGroups keep their own enabled state.
     */
    public static void setChildrenEnabled(ViewGroup vg, boolean enabled) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (child instanceof ViewGroup) {
                setChildrenEnabled((ViewGroup) child, enabled);
            } else {
                child.setEnabled(enabled);
            }
        }

    }

    /**
     * new Handler() binds to the calling thread's looper, so this must be called on a looper
     * thread; posting defers the ScrollToViewTask until queued work such as layout has run.
     */
    public static final void scrollToView(ScrollView scrollView, View view) {
        new Handler().post(new ScrollToViewTask(view, scrollView));
    }

    /**
     * Checks the view itself first, then walks up parents while they are Views, returning null
     * when no ScrollView is found.
     */
    public static final ScrollView findScrollParent(View view) {
        return view == null ? null : view instanceof ScrollView ? (ScrollView) view
                : view.getParent() instanceof View ? findScrollParent((View) view.getParent()) : null;
    }

    /**
     * Only the tag's presence matters; addHighlight stores an empty string, and removeHighlight
     * resets it to null.
     */
    public static final boolean isHighlighted(View view) {
        return view.getTag(ViewIds.hightlight_view_tag) != null;
    }

    /**
     * Undoes addHighlight: the view takes back the wrapper's layout params and the wrapper's slot
     * in the grandparent. Nothing happens unless the view is tagged and its parent is a
     * FrameLayout.
     */
    public static final void removeHighlight(View view) {
        if (isHighlighted(view) && view.getParent() instanceof FrameLayout) {
            FrameLayout wrapper = (FrameLayout) view.getParent();
            ViewGroup.LayoutParams params = wrapper.getLayoutParams();
            wrapper.removeView(view);
            view.setLayoutParams(params);
            ViewGroup parent = (ViewGroup) wrapper.getParent();
            int index = parent.indexOfChild(wrapper);
            parent.removeViewAt(index);
            parent.addView(view, index);
            view.setTag(ViewIds.hightlight_view_tag, null);
        }
    }

    // Wraps the view in a FrameLayout and places a dot over it at the given gravity and margins
    public static final void addHighlight(View view, int leftMargin, int topMargin, int gravity) {
        // The tag check makes repeated calls no-ops. The view needs a ViewGroup parent. The
        // wrapper inherits the view's layout params and index, so the parent lays it out where the
        // view was, while the view fills the wrapper.
        if (!isHighlighted(view)) {
            Context context = view.getContext();
            FrameLayout wrapper = new FrameLayout(context);
            wrapper.setLayoutParams(view.getLayoutParams());
            ViewGroup parent = (ViewGroup) view.getParent();
            int index = parent.indexOfChild(view);
            parent.removeViewAt(index);
            ImageView dot = new ImageView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = gravity;
            // Without TOP the vertical margin goes to the bottom, and without LEFT the horizontal
            // margin goes to the right: gravity TOP|RIGHT with leftMargin 8 and topMargin 4 gives
            // topMargin 4 and rightMargin 8.
            if (FlagUtils.hasFlag(gravity, Gravity.TOP)) {
                params.topMargin = topMargin;
            }
            else {
                params.bottomMargin = topMargin;
            }
            if (FlagUtils.hasFlag(gravity, Gravity.LEFT)) {
                params.leftMargin = leftMargin;
            }
            else {
                params.rightMargin = leftMargin;
            }
            dot.setLayoutParams(params);
            dot.setImageResource(DrawableIds.dot_32_32);
            view.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The dot is added after the view so it draws on top of it.
            wrapper.addView(view);
            wrapper.addView(dot);
            parent.addView(wrapper, index);
            view.setTag(ViewIds.hightlight_view_tag, "");
        }
    }

    /**
     * Pre-fills the input with displayName; the cancelable dialog's "Okay" button hands both the
     * dialog and onNameListener to NameSubmitListener.
     */
    public static MessageDialog showShortcutNameDialog(String displayName,
            Context context, FileFilterListener onNameListener) {
        MessageDialog md = new MessageDialog("Shortcut name", context, true);
        md.setCancelable(true);
        md.setMessage(null, false);
        md.setInput(displayName);
        md.addButton("Okay", new NameSubmitListener(md, onNameListener));
        md.show();
        return md;
    }

    /**
     * Starts ToastHelperActivity only while toasts are still being queued; once flushToastQueue
     * has run, this does nothing.
     */
    public static void launchToastHelper(Activity a) {
        if (!toastsReady) {
            a.startActivity(new Intent(a, ToastHelperActivity.class));
        }
    }
    
    /**
     * Builds a throwaway ListView with fast scrolling on and reads the platform's private scroller
     * through reflection. Field names depend on API level: mFastScroll from Lollipop,
     * mFastScroller before; the thumb is an ImageView mThumbImage from KitKat and a Drawable
     * mThumbDrawable before. Returns Color.BLACK if the drawable is null or reflection fails.
     */
    public static int getFastScrollColor(Context c) {
        ListView dummy = new ListView(c);
        dummy.setFastScrollEnabled(true);
        try {
            final Field scrollerField;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                scrollerField = AbsListView.class.getDeclaredField("mFastScroll");
            }
            else {
                scrollerField = AbsListView.class.getDeclaredField("mFastScroller");
                
            }
            scrollerField.setAccessible(true);
            final Object scroller = scrollerField.get(dummy);
            final Drawable d;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Field drawableField = scrollerField.getType().getDeclaredField("mThumbImage");
                drawableField.setAccessible(true);
                d = ((ImageView)drawableField.get(scroller)).getDrawable();
            }
            else {
                Field drawableField = scrollerField.getType().getDeclaredField("mThumbDrawable");
                drawableField.setAccessible(true);
                d = (Drawable)drawableField.get(scroller);
            }
            if (d != null) {
                // Scaling the thumb to 1x1 with filtering blends its pixels into one colour, which
                // is returned.
                return Bitmap.createScaledBitmap(BitmapUtils.drawableToBitmap(d), 1, 1,
                        true).getPixel(0, 0);
            }
            
        }
        catch (Exception e) {
            // Reflection failures are reported once under this label and fall through to the black
            // default.
            CrashReporter.reportExceptionOnce(e, "blah blaha", false);
            e.printStackTrace();
        }
        return Color.BLACK;
    }
    
    /**
     * Tints the fast-scroll thumb with SRC_ATOP, which keeps the thumb's alpha and replaces its
     * colour, or clears the filter when remove is true. The scroll_color_view_tag marks a tinted
     * list, so removing from an untagged list does nothing and returns true. Returns false only
     * when reflection or tinting throws; the reflective field lookup by API level matches
     * getFastScrollColor.
     */
    public static boolean tintFastScroll(AbsListView dummy, int fastScroll, boolean remove) {
        boolean success = false;
        if (!remove || dummy.getTag(ViewIds.scroll_color_view_tag) != null) {
            try {
                final Field scrollerField;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    scrollerField = AbsListView.class.getDeclaredField("mFastScroll");
                }
                else {
                    scrollerField = AbsListView.class.getDeclaredField("mFastScroller");
                    
                }
                scrollerField.setAccessible(true);
                final Object scroller = scrollerField.get(dummy);
                final Drawable d;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Field drawableField = scrollerField.getType().getDeclaredField("mThumbImage");
                    drawableField.setAccessible(true);
                    final ImageView view = ((ImageView)drawableField.get(scroller));
                    if (!remove) {
                        view.setColorFilter(fastScroll, PorterDuff.Mode.SRC_ATOP);
                    }
                    else {
                        view.clearColorFilter();
                    }
                }
                else {
                    Field drawableField = scrollerField.getType().getDeclaredField("mThumbDrawable");
                    drawableField.setAccessible(true);
                    d = (Drawable)drawableField.get(scroller);
                    if (!remove) {
                        d.setColorFilter(fastScroll, PorterDuff.Mode.SRC_ATOP);
                    }
                    else {
                        d.clearColorFilter();
                    }
                }
                // The tag is updated only after the filter change succeeded, so a failed tint
                // leaves the list's marked state as it was.
                if (remove) {
                    dummy.setTag(ViewIds.scroll_color_view_tag, null);
                }
                else {
                    dummy.setTag(ViewIds.scroll_color_view_tag, true);
                }
                success = true;
            }
            catch (Exception e) {
                CrashReporter.reportExceptionOnce(e, "blah blahb", false);
                e.printStackTrace();
            }
        }
        else {
            success = true;
        }
        
        return success;
    }
    
    
    /**
     * Only copies fullscreen on: the dialog gets FLAG_FULLSCREEN when the context is an Activity
     * whose window has it, and nothing is cleared otherwise.
     */
    public static void applyFullscreenToDialog(Dialog d, Context c) {
        if (c instanceof Activity) {
            if (isFullscreen(((Activity)c).getWindow())) {
                setWindowFullscreen(d.getWindow(), true);
            }
        }
    }

    public static void setFullscreen(Activity a, boolean fullscreen) {
        final Window w = a.getWindow();
        setWindowFullscreen(w, fullscreen);
    }

    /**
     * Tests the FLAG_FULLSCREEN bit in the window's current attribute flags.
     */
    public static boolean isFullscreen(final Window w) {
        return (w.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
    public static void setWindowFullscreen(final Window w,
                                           final boolean fullscreen) {
        if (fullscreen) {
            w.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        else {
            w.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Runs ShowKeyboardTask 100 ms later on the view's message queue instead of at once.
     */
    public static void showKeyboard(final EditText edit) {
        edit.postDelayed(new ShowKeyboardTask(edit), 100);
    }
    
}
