/*
 * Tests DroppableGridViewExplorer's multiselect rules against Rows, a five-item SelectableAdapter
 * over "a" to "e", by calling the grid's methods directly rather than through touches. A
 * SelectionHost whose canStartMultiselect follows the multiselectAllowed field decides whether a
 * long press enters selection mode. The grid reports mode changes into modes and checked counts
 * into counts through its callbacks.
 */
package dorlemex.controls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dorlemex.appdata.SelectableAdapter;
import dorlemex.callbacks.SelectionHost;

/**
 * The multiselect rules of an explorer's grid over its selectable adapter, as the long press,
 * taps, the Select All / Clear / Invert buttons and Back drive them.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionModeTest {

	static class Rows extends SelectableAdapter {
		Rows(SelectionListener listener) {
			super(listener, RuntimeEnvironment.getApplication(), false);
			setItems(new ArrayList<Object>(Arrays.asList("a", "b", "c", "d", "e")));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView row = new TextView(parent.getContext());
			row.setText((String) getItem(position));
			return row;
		}

		@Override
		protected boolean isItemCheckable(int position) {
			// Every position inside the list is checkable; positions outside it are not.
			return position >= 0 && position < getCount();
		}

		@Override
		protected int getHighlightColor(int position) {
			return 0;
		}

		@Override
		public void onBindItemView(View convertView, int position, boolean longClickSelected) {
		}

		@Override
		protected Class getItemClass() {
			return String.class;
		}
	}

	DroppableGridViewExplorer grid;
	boolean multiselectAllowed = true;
	final ArrayList<Boolean> modes = new ArrayList<Boolean>();
	final ArrayList<Integer> counts = new ArrayList<Integer>();

	@Before
	public void setUp() {
		grid = new DroppableGridViewExplorer(RuntimeEnvironment.getApplication());
		grid.setSelectionHost(new SelectionHost() {
			@Override
			public boolean canStartMultiselect() {
				return multiselectAllowed;
			}

			@Override
			public boolean canSelectItems() {
				return true;
			}
		});
		grid.setStateCallback(modes::add);
		grid.setSelectionListener(counts::add);
		grid.setAdapter(new Rows(grid), false);
	}

	private Object[] checked() {
		return grid.getCheckedItems();
	}

	@Test
	public void longPressStartsSelectionAndTheButtonsAndBackWorkOnIt() {
		// A long press on position 2 enters selection mode, makes "c" current, checks only it, and
		// reports mode true once and a count of 1.
		assertTrue(grid.onItemLongPressed(2));
		assertTrue(grid.isSelectionMode());
		assertEquals(Arrays.asList(true), modes);
		assertEquals("c", grid.getCurrentItem());
		assertArrayEquals(new Object[] { "c" }, checked());
		assertEquals(Integer.valueOf(1), counts.get(counts.size() - 1));

		// Tapping 4 checks "e" and tapping 2 unchecks "c", leaving only "e".
		grid.performItemClick(null, 4, 4);
		grid.performItemClick(null, 2, 2);
		assertArrayEquals(new Object[] { "e" }, checked());

		// cancelSelection inverts the checks: from {e} to {a, b, c, d}.
		grid.cancelSelection();
		assertArrayEquals(new Object[] { "a", "b", "c", "d" }, checked());
		// clearSelection leaves all five items checked; refresh then unchecks them all but keeps
		// selection mode on.
		grid.clearSelection();
		assertEquals(5, grid.getCheckedCount());
		grid.refresh();
		assertEquals(0, grid.getCheckedCount());
		assertTrue(grid.isSelectionMode());

		grid.performItemClick(null, 1, 1);
		// Back leaves selection mode, drops the check on "b" and reports mode false; a second Back
		// has nothing to leave and returns false.
		assertTrue(grid.handleBack());
		assertFalse(grid.isSelectionMode());
		assertEquals(0, grid.getCheckedCount());
		assertEquals(Arrays.asList(true, false), modes);
		assertFalse(grid.handleBack());
	}

	@Test
	public void withoutMultiselectALongPressOnlyPicksTheItem() {
		multiselectAllowed = false;
		// Without multiselect a long press still makes "d" current and records it as the drag
		// position, but checks nothing.
		assertTrue(grid.onItemLongPressed(3));
		assertFalse(grid.isSelectionMode());
		assertEquals("d", grid.getCurrentItem());
		assertEquals(3, grid.dragPosition);
		assertEquals(0, grid.getCheckedCount());
		// Position 7 is beyond the five items, so the long press returns false.
		assertFalse(grid.onItemLongPressed(7));
	}
}
