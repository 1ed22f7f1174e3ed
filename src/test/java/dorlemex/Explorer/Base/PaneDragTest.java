package dorlemex.Explorer.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.GaltaVia.AppStart;

/**
 * Dragging a pane by its header, as a finger does: a long press lifts it, the trash shows, and
 * letting go over the trash closes the pane; letting go elsewhere keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class PaneDragTest {

	public static void touch(View root, int action, int[] at) {
		long now = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(now, now, action, at[0], at[1], 0);
		root.dispatchTouchEvent(ev);
		ev.recycle();
		AppStart.idle(50);
	}

	public static int[] centre(View v) {
		int[] at = new int[2];
		v.getLocationOnScreen(at);
		at[0] += v.getWidth() / 2;
		at[1] += v.getHeight() / 2;
		return at;
	}

	/** A tap on each pane, which takes away the help shown over it. */
	public static void tapAway(View window, View... panes) {
		for (View pane : panes) {
			touch(window, MotionEvent.ACTION_DOWN, centre(pane));
			touch(window, MotionEvent.ACTION_UP, centre(pane));
		}
	}

	/** A long press on the item view, then the finger moves to the point and lets go there. */
	public static void dragItem(View window, View item, int[] end) {
		int[] at = centre(item);
		touch(window, MotionEvent.ACTION_DOWN, at);
		AppStart.idle(1000);
		touch(window, MotionEvent.ACTION_MOVE, new int[] {at[0] + 40, at[1]});
		touch(window, MotionEvent.ACTION_MOVE, end);
		touch(window, MotionEvent.ACTION_UP, end);
	}

	/** Lifts the pane by a long press on its header and lets go at the point (null: on the trash). */
	static void drag(ExplorerBaseActivity activity, ExplorerView pane, int[] end) {
		View root = activity.getWindow().getDecorView();
		View header = pane.findViewById(ViewIds.explorer_header_main_ll);
		touch(root, MotionEvent.ACTION_DOWN, centre(header));
		header.performLongClick();
		AppStart.idle(100);
		View trash = activity.findViewById(ViewIds.explorers_ddiv);
		assertEquals(View.VISIBLE, trash.getVisibility());
		end = end != null ? end : centre(trash);
		// the first move takes the touch from the header; the next ones reach the drag
		for (int i = 0; i < 3; i++)
			touch(root, MotionEvent.ACTION_MOVE, end);
		touch(root, MotionEvent.ACTION_UP, end);
		AppStart.idle(1000);
		// the drop finishes once the pane's work on other threads is done
		AppStart.waitFor(() -> trash.getVisibility() == View.GONE);
	}

	@Test
	public void aPaneDroppedOnTheTrashCloses() {
		ExplorerBaseActivity activity = AppStart.start();
		activity.viewPager.setCurrentItem(1, false);
		AppStart.idle(500);
		ExplorerView pane = activity.currentPage.selected;
		ExplorerPagesTest.leftMenu(pane, "Clone Me");
		assertEquals(2, activity.currentPage.explorers.size());
		ExplorerView copy = (ExplorerView) activity.currentPage.explorers.get(1);

		drag(activity, pane, new int[] { 2, activity.getWindow().getDecorView().getHeight() - 2 });
		assertEquals(2, activity.currentPage.explorers.size());

		drag(activity, pane, null);
		assertEquals(1, activity.currentPage.explorers.size());
		assertSame(copy, activity.currentPage.explorers.get(0));
	}
}
