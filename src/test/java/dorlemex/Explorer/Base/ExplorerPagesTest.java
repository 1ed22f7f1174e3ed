package dorlemex.Explorer.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.GaltaVia.AppStart;
import dorlemex.Explorer.Phone.PhoneExplorerBase;
import dorlemex.IO.MenuIds;
import dorlemex.model.TreeNode;

/**
 * What the user does with pages and panes from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExplorerPagesTest {

	@Test
	public void theLastPageSwipedToIsShownOnTheNextStart() {
		ExplorerBaseActivity activity = AppStart.start();
		activity.viewPager.setCurrentItem(1);
		assertSame(activity.pages.get(1), activity.currentPage);
		activity.finishActivity(false);

		ExplorerBaseActivity next = AppStart.start();
		assertEquals(1, next.viewPager.getCurrentItem());
		assertSame(next.pages.get(1), next.currentPage);
	}

	@Test
	public void addAnExplorerInThisPageOrInANewPage() {
		ExplorerBaseActivity activity = AppStart.start();
		activity.viewPager.setCurrentItem(1);
		addExplorer(activity, 1, 0);
		assertEquals(2, activity.currentPage.explorers.size());
		assertTrue(activity.currentPage.explorers.get(1) instanceof PhoneExplorerBase);

		addExplorer(activity, 0, 1);
		assertEquals(3, activity.pages.size());
		assertTrue(activity.pages.get(2).containsId(0));
		assertSame(activity.pages.get(2), activity.currentPage);
	}

	@Test
	public void duplicateClosePaneDragToTrashAndClosePage() {
		ExplorerBaseActivity activity = AppStart.start();
		activity.viewPager.setCurrentItem(1);
		ExplorerList page = activity.currentPage;
		ExplorerView pane = page.selected;

		pane.onMenuAction(new TreeNode(MenuIds.CLONE, "", 0));
		assertEquals(2, page.explorers.size());
		ExplorerView copy = (ExplorerView) page.explorers.get(1);
		assertEquals(pane.getCurrentPath(), copy.getCurrentPath());

		new ItemClickHandler(activity).onDrop(null, 0, 0, new ListItemHolder(1, copy));
		AppStart.idle(1000);
		assertEquals(1, page.explorers.size());

		pane.onMenuAction(new TreeNode(MenuIds.CLOSE, "", 0));
		AppStart.idle(1000);
		assertEquals(1, activity.pages.size());
	}

	private static void addExplorer(ExplorerBaseActivity activity, int type, int where) {
		activity.addExplorer();
		Dialog dialog = ShadowDialog.getLatestDialog();
		select((Spinner) dialog.findViewById(ViewIds.addExplorerDialog_ExplorerTypes_s), type);
		select((Spinner) dialog.findViewById(ViewIds.addExplorerDialog_PageTypes_s), where);
		dialog.findViewById(ViewIds.addExplorerDialog_ok_b).performClick();
		AppStart.idle(1000);
	}

	private static void select(Spinner spinner, int id) {
		for (int i = 0; i < spinner.getCount(); i++) {
			if (((dorlemex.appdata.VersionItem) spinner.getItemAtPosition(i)).id == id) {
				spinner.setSelection(i);
			}
		}
	}
}
