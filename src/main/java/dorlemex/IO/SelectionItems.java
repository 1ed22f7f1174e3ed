/*
 * Holds the FileItem3 entries a list action works on, together with the set of selected indices.
 * Names come from ExplorerDialogs and display paths from the owning explorer. Selection callbacks
 * either replace the whole set or add one index.
 */
package dorlemex.IO;

import dorlemex.Explorer.Base.ExplorerDialogs;
import dorlemex.Explorer.Base.ExplorerView;
import dorlemex.Explorer.Base.ListItemHolder;
import dorlemex.ui.touch.SelectionListener;

import java.util.HashSet;

public final class SelectionItems extends ListItemHolder implements SelectionListener
{
	public FileItem3[] items;
	public HashSet selectedSet; // HashSet<Integer>

	public SelectionItems(ExplorerView owner, FileItem3 item) {
		this(owner, new FileItem3[] { item });
	}

	public SelectionItems(ExplorerView owner, FileItem3[] items2) {
		super(0, owner);
		items = items2;
		selectedSet = new HashSet(); // HashSet<Integer>
	}

	public String[] getItemNames() {
		return ExplorerDialogs.namesOf(items);
	}

	public String[] getItemTexts() {
		return owner.getPathsOf(items);
	}

	@Override
	public void onSelectionChanged(HashSet selection) {
		// Stores the caller's set object itself, so later changes the caller makes to that set
		// show up here too.
		selectedSet = selection;
	}

	@Override
	public void onSelected(int index) {
		// Index keys are boxed Integers, and the set ignores an index that is already selected.
		selectedSet.add(index);
	}

}
