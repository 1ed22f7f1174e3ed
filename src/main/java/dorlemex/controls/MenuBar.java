package dorlemex.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import dorlemex.appdata.LifecycleActivity;
import dorlemex.callbacks.SelectionListener;
import dorlemex.collections.DialogList;
import dorlemex.helpers.ClickUtils;
import dorlemex.helpers.PopupMenus;
import dorlemex.helpers.UiHelper;
import dorlemex.model.TreeNode;
import dorlemex.resources.DialogResources;

/**
 * The menu bar along the bottom of an explorer or dialog: one button per item of the set last
 * given to setItems, each as wide as the bar allows (at least ITEM_MIN_DP). Items that do not fit
 * go into a popup behind a "..." button, and an item with children opens its children as a popup.
 * A tap on a leaf reports onSelect(level, item) to the item callback, a long press asks its
 * isSelectable(level, item). The bar is hidden while it has no items.
 */
public class MenuBar extends LinearLayout implements View.OnClickListener {

	static final int ITEM_MIN_DP = 72;

	LifecycleActivity host;
	int rootId;
	SelectionListener callback;
	int level;
	ArrayList<TreeNode> items = new ArrayList<TreeNode>();
	TreeNode[] overflow;
	DialogList popups;
	final MenuSelectionListener displayListener = new MenuSelectionListener(this);

	int barBackground = Color.DKGRAY, barText = Color.WHITE, itemBackground = Color.DKGRAY,
			itemText = Color.WHITE, itemPressed = Color.GRAY, dividerColor = Color.BLACK,
			iconColor = Color.WHITE, borderColor = Color.BLACK;

	public MenuBar(Context context) {
		this(context, null);
	}

	public MenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setVisibility(GONE);
	}

	/**
	 * Binds the bar to its activity: popups are placed relative to the view rootId, and the bar is
	 * laid out again when the display mode changes.
	 */
	public void attach(LifecycleActivity host, int rootId) {
		this.host = host;
		this.rootId = rootId;
		host.loadUuid(displayListener);
	}

	public void setup(LifecycleActivity host, int rootId) {
		attach(host, rootId);
	}

	public void setItemCallback(SelectionListener callback) {
		this.callback = callback;
	}

	public void setOnItemSelectedListener(SelectionListener callback) {
		setItemCallback(callback);
	}

	public void setItems(int level, ArrayList<TreeNode> items) {
		this.level = level;
		this.items = items == null ? new ArrayList<TreeNode>() : items;
		closePopups();
		setVisibility(this.items.isEmpty() ? GONE : VISIBLE);
		post(new MenuGenerateRunnable(this));
	}

	public void setColors(int barBackground, int barText, int itemBackground, int itemText,
			int itemPressed, int dividerColor, int iconColor, int borderColor) {
		this.barBackground = barBackground;
		this.barText = barText;
		this.itemBackground = itemBackground;
		this.itemText = itemText;
		this.itemPressed = itemPressed;
		this.dividerColor = dividerColor;
		this.iconColor = iconColor;
		this.borderColor = borderColor;
		generate();
	}

	/** Showing items. */
	public boolean isOpen() {
		return getVisibility() == VISIBLE && !items.isEmpty();
	}

	/** One of the bar's popups is showing. */
	public boolean isPinned() {
		return popups != null && !popups.isEmpty();
	}

	/** Closes the popups and hides the bar until it gets items again. */
	public void close() {
		closePopups();
		items = new ArrayList<TreeNode>();
		removeAllViews();
		setVisibility(GONE);
	}

	void closePopups() {
		if (popups != null) {
			popups.dismiss();
			popups = null;
		}
	}

	/** Lays the bar out again for a new width. */
	void refresh() {
		closePopups();
		post(new MenuGenerateRunnable(this));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw)
			post(new MenuGenerateRunnable(this));
	}

	/** Builds one button per item that fits, and the "..." button for the rest. */
	void generate() {
		removeAllViews();
		setBackgroundColor(barBackground);
		int count = items.size();
		if (count == 0)
			return;
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		int fit = Math.max(1, width / UiHelper.dpToPx(ITEM_MIN_DP));
		int shown = count <= fit ? count : fit - 1;
		overflow = null;
		if (shown < count) {
			overflow = items.subList(shown, count).toArray(new TreeNode[0]);
		}
		for (int i = 0; i < shown; i++) {
			TreeNode node = items.get(i);
			TextView button = createButton(node.label, barText);
			button.setTag(node);
			button.setOnClickListener(this);
			button.setOnLongClickListener(new MenuLongClickListener(this));
			addButton(button, i > 0);
		}
		if (overflow != null) {
			TextView more = createButton("...", barText);
			more.setOnClickListener(new MenuClickListener(this));
			addButton(more, shown > 0);
		}
	}

	private TextView createButton(String label, int textColor) {
		TextView button = new TextView(getContext());
		button.setText(label);
		button.setTextColor(textColor);
		button.setGravity(Gravity.CENTER);
		button.setSingleLine(true);
		int pad = UiHelper.dpToPx(8);
		button.setPadding(pad, pad, pad, pad);
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(itemPressed));
		background.addState(new int[0], new ColorDrawable(barBackground));
		button.setBackgroundDrawable(background);
		button.setClickable(true);
		return button;
	}

	private void addButton(TextView button, boolean divided) {
		if (divided) {
			View divider = new View(getContext());
			divider.setBackgroundColor(dividerColor);
			addView(divider, new LayoutParams(UiHelper.dpToPx(1), LayoutParams.MATCH_PARENT));
		}
		addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	/** A tap on an item button. */
	@Override
	public void onClick(View v) {
		if (!ClickUtils.isValidClick(v))
			return;
		TreeNode node = (TreeNode) v.getTag();
		if (node.hasChildren()) {
			showPopup(v, (TreeNode[]) node.children.toArray(new TreeNode[0]));
		} else if (callback != null) {
			callback.onSelect(level, node);
		}
	}

	/** The "..." button. */
	void onMenuClick() {
		if (overflow != null && getChildCount() > 0)
			showPopup(getChildAt(getChildCount() - 1), overflow);
	}

	boolean onNodeLongClick(TreeNode node) {
		return callback != null && callback.isSelectable(level, node);
	}

	/** Opens a popup of nodes just above the button, its right edge on the button's. */
	private void showPopup(View anchor, TreeNode[] nodes) {
		closePopups();
		if (host == null)
			return;
		int width = Math.max(anchor.getWidth(), UiHelper.dpToPx(180));
		Point pt = UiHelper.getOffsetFromRoot(host, anchor, rootId);
		int x = Math.max(0, pt.x + anchor.getWidth() - width);
		popups = PopupMenus.showMoreMenu(getContext(), host, nodes, itemBackground, itemText,
				itemPressed, dividerColor, iconColor, borderColor, callback, level, width,
				Math.max(pt.y, UiHelper.dpToPx(96)), Gravity.LEFT | Gravity.BOTTOM, x,
				getRootView().getHeight() - pt.y, DialogResources.MenuBarMoreMenuDialogAnimationFromRight);
	}
}
