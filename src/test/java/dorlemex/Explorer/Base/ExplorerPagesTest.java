/*
 * Drives the main screen through Robolectric as a user would. Each test starts the app with
 * AppStart.start, switches pages through the view pager and acts on panes through their logo menu.
 * It then checks the activity's pages, currentPage and each page's explorers list. leftMenu and
 * addExplorer are package-visible helpers that other tests reuse: leftMenu idles, taps the pane
 * logo and clicks a labelled row in the newest dialog, and addExplorer goes through that menu into
 * the add dialog. The assertions rest on the two default pages, the second of which holds a
 * PhoneExplorerBase pane.
 */
package dorlemex.Explorer.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.GaltaVia.AppStart;
import dorlemex.Explorer.Phone.PhoneExplorerBase;
import dorlemex.Explorer.Phone.PhoneExplorerTest;
import dorlemex.dialog.AboutDialog;
import dorlemex.model.TreeNode;

/**
 * What the user does with pages and panes from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExplorerPagesTest {

	@Test
	public void theLastPageSwipedToIsShownOnTheNextStart() {
		ExplorerBaseActivity activity = AppStart.start();
		// Swiping is played by setting the pager item, and currentPage is expected to follow at
		// once, without idling.
		activity.viewPager.setCurrentItem(1);
		assertSame(activity.pages.get(1), activity.currentPage);
		activity.finishActivity(false);

		// This is a new activity, so page 1 can only come back from what the finished one left
		// behind.
		ExplorerBaseActivity next = AppStart.start();
		assertEquals(1, next.viewPager.getCurrentItem());
		assertSame(next.pages.get(1), next.currentPage);
	}

	@Test
	public void addAnExplorerInThisPageOrInANewPage() {
		ExplorerBaseActivity activity = AppStart.start();
		activity.viewPager.setCurrentItem(1);
		// Item ids (1, 0) add a type-1 explorer; the assertions show that page type 0 means the
		// current page, which grows from one pane to two.
		addExplorer(activity, 1, 0);
		assertEquals(2, activity.currentPage.explorers.size());
		assertTrue(activity.currentPage.explorers.get(1) instanceof PhoneExplorerBase);

		// Page type 1 means a new page: the page count goes from 2 to 3, and the new page, holding
		// id 0, becomes current.
		addExplorer(activity, 0, 1);
		assertEquals(3, activity.pages.size());
		assertTrue(activity.pages.get(2).containsId(0));
		assertSame(activity.pages.get(2), activity.currentPage);
	}

	@Test
	public void duplicateAPaneCloseItThenCloseThePage() {
		ExplorerBaseActivity activity = AppStart.start();
		activity.viewPager.setCurrentItem(1);
		ExplorerList page = activity.currentPage;
		ExplorerView pane = page.selected;

		// Clone Me adds the copy to the same page, opened on the same path as the original.
		leftMenu(pane, "Clone Me");
		assertEquals(2, page.explorers.size());
		ExplorerView copy = (ExplorerView) page.explorers.get(1);
		assertEquals(pane.getCurrentPath(), copy.getCurrentPath());

		leftMenu(copy, "Close");
		// Panes are counted only after idling, so the close may finish on a later looper turn.
		AppStart.idle(1000);
		assertEquals(1, page.explorers.size());
		assertSame(pane, page.explorers.get(0));

		// a long press on Close offers to close the whole page
		pane.findViewById(ViewIds.explorer_header_logoMenu_ib).performClick();
		AppStart.idle(1000);
		ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(ViewIds.more_menu_items_lv);
		// Checking that row 3 is Close before long-pressing it guards against menu order changes.
		// getChildAt(3) assumes the list is not scrolled, so child and adapter positions line up.
		assertEquals("Close", ((TreeNode) rows.getItemAtPosition(3)).label);
		rows.getChildAt(3).performLongClick();
		AppStart.click(ShadowDialog.getLatestDialog(), "Yes");
		AppStart.idle(1000);
		// Closing the whole page leaves only the first page, the one holding id 0.
		assertEquals(1, activity.pages.size());
		assertTrue(activity.pages.get(0).containsId(0));
	}

	@Test
	public void dragAPaneOverTheOtherToReorderThem() {
		ExplorerBaseActivity activity = AppStart.start();
		ExplorerList page = activity.currentPage;
		// Adds a second pane directly through the page, without the menu.
		page.addExplorer(new ExplorerInfo(1), -1, null);
		AppStart.idle(1000);
		ExplorerView first = (ExplorerView) page.explorers.get(0);
		ExplorerView second = (ExplorerView) page.explorers.get(1);

		// the first pane, lifted, is let go over the second's right half
		int[] at = PaneDragTest.centre(second);
		// Adding a quarter of the width to the centre lands in the middle of the right half; for a
		// 400-pixel pane that is 100 pixels right of centre. Dropping there swaps the two panes.
		PaneDragTest.drag(activity, first, new int[] { at[0] + second.getWidth() / 4, at[1] });
		assertSame(second, page.explorers.get(0));
		assertSame(first, page.explorers.get(1));
	}

	@Test
	public void aboutInTheLeftMenuShowsEachPagesAboutScreen() {
		ExplorerBaseActivity activity = AppStart.start();
		leftMenu(activity.getCurrentExplorer(), "About");
		assertTrue(ShadowDialog.getLatestDialog() instanceof AboutDialog && ShadowDialog.getLatestDialog().isShowing());
		// Dismissed so that the second check can only pass on a newly shown dialog.
		ShadowDialog.getLatestDialog().dismiss();

		activity.viewPager.setCurrentItem(1);
		// The second page's pane is a PhoneExplorerBase, so About is checked on both kinds of
		// pane.
		assertTrue(activity.getCurrentExplorer() instanceof PhoneExplorerBase);
		leftMenu(activity.getCurrentExplorer(), "About");
		assertTrue(ShadowDialog.getLatestDialog() instanceof AboutDialog && ShadowDialog.getLatestDialog().isShowing());
	}

	/** Taps the pane's logo, which opens its left menu, then the row with this label. */
	static void leftMenu(ExplorerView pane, String row) {
		// Idles first so that work posted by the previous step runs before the tap.
		AppStart.idle(1000);
		pane.findViewById(ViewIds.explorer_header_logoMenu_ib).performClick();
		AppStart.idle(1000);
		PhoneExplorerTest.clickRow(ShadowDialog.getLatestDialog(), row);
	}

	/**
	 * type and where are item ids in the explorer-type and page-type spinners, not positions. The
	 * menu is opened on the activity's current explorer.
	 */
	public static void addExplorer(ExplorerBaseActivity activity, int type, int where) {
		leftMenu(activity.getCurrentExplorer(), "Add a New Explorer");
		Dialog dialog = ShadowDialog.getLatestDialog();
		select((Spinner) dialog.findViewById(ViewIds.addExplorerDialog_ExplorerTypes_s), type);
		select((Spinner) dialog.findViewById(ViewIds.addExplorerDialog_PageTypes_s), where);
		dialog.findViewById(ViewIds.addExplorerDialog_ok_b).performClick();
		AppStart.idle(1000);
	}

	/**
	 * Picks by VersionItem.id. The loop does not break, so if two items share an id the last one
	 * is selected, and if none match the selection stays as it was.
	 */
	private static void select(Spinner spinner, int id) {
		for (int i = 0; i < spinner.getCount(); i++) {
			if (((dorlemex.appdata.VersionItem) spinner.getItemAtPosition(i)).id == id) {
				spinner.setSelection(i);
			}
		}
	}
}
