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
import dorlemex.IO.MenuIds;
import dorlemex.model.TreeNode;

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

	private static void drag(ExplorerBaseActivity activity, ExplorerView pane, boolean toTrash) {
		View root = activity.getWindow().getDecorView();
		View header = pane.findViewById(ViewIds.explorer_header_main_ll);
		touch(root, MotionEvent.ACTION_DOWN, centre(header));
		header.performLongClick();
		AppStart.idle(100);
		View trash = activity.findViewById(ViewIds.explorers_ddiv);
		assertEquals(View.VISIBLE, trash.getVisibility());
		int[] end = toTrash ? centre(trash) : new int[] { 2, root.getHeight() - 2 };
		touch(root, MotionEvent.ACTION_MOVE, end);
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
		pane.onMenuAction(new TreeNode(MenuIds.CLONE, "", 0));
		AppStart.idle(500);
		assertEquals(2, activity.currentPage.explorers.size());
		ExplorerView copy = (ExplorerView) activity.currentPage.explorers.get(1);

		drag(activity, pane, false);
		assertEquals(2, activity.currentPage.explorers.size());

		drag(activity, pane, true);
		assertEquals(1, activity.currentPage.explorers.size());
		assertSame(copy, activity.currentPage.explorers.get(0));
	}
}
