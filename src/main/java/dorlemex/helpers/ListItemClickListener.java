/*
 * Handles a click in a popup menu list and holds every layout and callback value that
 * PopupMenus.showMoreMenuWithList needs. An item with children opens a new menu built from those
 * children with the same settings. A leaf item goes to selectionListener. The current dialog
 * closes after every click, whatever the outcome.
 */
package dorlemex.helpers;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import dorlemex.callbacks.SelectionListener;
import dorlemex.collections.DialogList;
import dorlemex.dialog.MenuDialog;
import dorlemex.model.TreeNode;
import dorlemex.contracts.UuidStore;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	private final MenuDialog dialog;
	private final TreeNode[] items;
	private final Context context;
	private final UuidStore callback;
	private final int offsetX;
	private final int offsetY;
	private final int itemWidth;
	private final int itemHeight;
	private final int itemPadding;
	private final int maxWidth;
	private final SelectionListener selectionListener;
	private final int columns;
	private final int rows;
	private final int marginLeft;
	private final int marginTop;
	private final int marginRight;
	private final int marginBottom;
	private final int gravity;
	private final DialogList settings;
	
	ListItemClickListener(MenuDialog dialog, TreeNode[] items, Context context, UuidStore callback, int offsetX,
						  int offsetY, int itemWidth, int itemHeight, int itemPadding, int maxWidth, SelectionListener selectionListener,
						  int columns, int rows, int marginLeft, int marginTop, int marginRight, int marginBottom,
						  int gravity, DialogList settings) {
		
		this.dialog = dialog;
		this.items = items;
		this.context = context;
		this.callback = callback;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		this.itemPadding = itemPadding;
		this.maxWidth = maxWidth;
		this.selectionListener = selectionListener;
		this.columns = columns;
		this.rows = rows;
		this.marginLeft = marginLeft;
		this.marginTop = marginTop;
		this.marginRight = marginRight;
		this.marginBottom = marginBottom;
		this.gravity = gravity;
		this.settings = settings;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		try {
			// A rejected click returns inside try, so the finally block still closes the dialog
			// without taking any action.
			if (!ClickUtils.canHandleClick()) {
				return;
			}
			final TreeNode item = items[position];
			if (item.hasChildren()) {
				// The children collection is copied into an array because the menu call takes its
				// items as TreeNode[].
				TreeNode[] newOptions = (TreeNode[]) item.children.toArray(new TreeNode[0]);
				PopupMenus.showMoreMenuWithList(context, callback, newOptions, offsetX, offsetY, itemWidth, itemHeight, itemPadding, maxWidth,
										selectionListener, columns, rows, marginLeft, marginTop, marginRight, marginBottom,
										gravity, settings);
			}
			else if (selectionListener != null) {
				// The columns value is passed along with the chosen item. With no listener, a leaf
				// click only closes the dialog.
				selectionListener.onSelect(columns, item);
			}
		}
		catch (Exception e) {
			// Errors are logged and reported rather than rethrown, so the dialog is still
			// dismissed.
			UiHelper.logException(e);
			CrashReporter.reportThrowable(e);
		}
		finally {
			dialog.dismiss();
		}
	}
}
