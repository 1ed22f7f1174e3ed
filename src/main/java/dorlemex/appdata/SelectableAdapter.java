package dorlemex.appdata;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.UiHelper;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * <p/>
 * 该适配器处理ListView中项目的选择和勾选。 <br/>
 * 正如 {@link #setChecked(int, boolean)},
 * {@link #hasCheckedItems()},
 * {@link #getCheckedCount()},
 * {@link #getCheckedItems()},
 * {@link #selectAll()},
 * {@link #isItemCheckable(int)},
 * {@link #anchorPosition} 等等.<br/>
 * <p/>
 * 子类在{@link #onBindItemView(View,int,boolean)}中绑定视图，<br/>
 * 并可通过{@link #refreshView(View, int)} 刷新某一行.
 */
public abstract class SelectableAdapter extends BaseAdapter {

    /**
     * The single selection is tracked separately from checkedItems. A selectedPosition of -1 means
     * nothing is selected.
     */
    private Object selectedItem = null;
    private int selectedPosition = -1;
    public boolean multiSelect;
    protected Context context;
    /**
     * 选择item的位置.
     */
    public int anchorPosition = 0;
    ArrayList items = new ArrayList();
    protected dorlemex.controls.SelectionListener selectionListener;
    /**
     * 当调用{@link #setChecked(int,boolean)}时，位置和该位置的对象都会添加到此集合中。
     */
    SparseArray checkedItems = new SparseArray();

    public SelectableAdapter(dorlemex.controls.SelectionListener listener,
                             Context context, boolean isMultiSelect) {
        this.context = context;
        multiSelect = isMultiSelect;
        selectionListener = listener;
    }

    public ArrayList getItems() {
        return items;
    }

    /**
     * 替换所有项目，清除已勾选的项目并通知监听器.
     */
    public void setItems(ArrayList newItems) {
        // The list is stored as given, not copied. Checked entries are dropped because their
        // positions refer to the old list; the single selection is left untouched.
        this.items = newItems;
        // 清除检查项目
        checkedItems.clear();
        // 同步UI.
        notifySelectionChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (!items.isEmpty() && position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it moves.
        return position;
    }

    /**
     * 以非长按状态重新绑定该行视图.
     *
     * @param view
     * @param position
     */
    public void refreshView(View view, int position) {
        onBindItemView(view, position, false);
    }

    /**
     * @param row
     * @param indicator
     * @param position
     */
    protected void selectAndBindRow(ViewGroup row,
                                    CheckBox indicator, int position, boolean longTap) {
        // 我们假设可检查项
        setChecked(position, true, longTap);
        // 绑定行.
        bindRow(row, indicator, position);
    }

    /**
     * 设置选择项目的位置; 所选项目可能不同于已检查的项目
     *
     * @param position
     */
    public void setSelectedPosition(int position) {
        // Positions that isItemCheckable rejects are ignored. That includes -1 unless the subclass
        // accepts it, so use clearSelection to reset.
        if (!isItemCheckable(position)) {
            return;
        }
        selectedPosition = position;
        if (selectedPosition != -1) {
            selectedItem = getItem(position);
        } else {
            selectedItem = null;
        }
    }

    /**
     * See
     * {@link #setSelectedPosition(int)} and
     * {@link #clearSelection()}
     *
     * @return
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * See
     * {@link #setSelectedPosition(int)} and
     * {@link #clearSelection()}
     *
     * @return
     */
    public Object getSelectedItem() {
        return selectedItem;
    }

    /**
     * 重置所选项目的信息; 注意此处理与处理已检查的项目无关
     */
    public void clearSelection() {
        selectedPosition = -1;
        selectedItem = null;
    }    

    /**
     * 返回正常的行背景色（默认为Transparent）
     *
     * @param
     * @return
     */
    protected int getDefaultColor(int position) {
        return Color.TRANSPARENT;
    }

    /**
     * 根据勾选和选择状态更新行的勾选框和背景色.<br/>
     *
     * @param row
     * @param indicator
     * @param position
     */
    protected void bindRow(ViewGroup row, CheckBox indicator, int position) {
        boolean isChecked = isChecked(position);
        // 确保已选项目可见
        if (indicator != null) {
            // 只显示项目是否可检查
            if (multiSelect && isItemCheckable(position)) {
                indicator.setVisibility(View.VISIBLE);
                indicator.setChecked(isChecked);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }
        // 显示处于单选/多选模式下的选择状态
        if (row != null) {
            boolean hh = false;
            int highlight = getHighlightColor(position);
            // Non-checkable rows always get the default color. When a single selection exists it
            // wins over checked state, so only that row is highlighted, even in multi-select mode.
            if (!isItemCheckable(position)) {
                // do nothing.
            } else if (selectedPosition != -1) { // Single mode
                if (position == selectedPosition) {
                    row.setBackgroundColor(highlight);
                    hh = true;
                }
            } else if (multiSelect && isChecked) {
                row.setBackgroundColor(highlight);
                hh = true;
            }
            // Every path that does not highlight resets the background, so a row view reused from
            // another position does not keep an old highlight.
            if (!hh) {
                row.setBackgroundColor(getDefaultColor(position));
            }
        }
    }

    /**
     * 将当前已勾选的数量通知给{@link #selectionListener}.
     */
    protected void notifySelectionChanged() {
        if (selectionListener != null) {
            selectionListener.onCheckedCountChanged(getCheckedCount());
        }
    }

    /**
     * 返回该位置的项目是否已标记
     *
     * @param position
     */
    public boolean isChecked(int position) {
        // A position counts as checked only when checkedItems holds a non-null value for it, so a
        // null item never appears checked.
        return checkedItems.get(position) != null;
    }

    /**
     * @param position the item position
     * @param refresh  设置为true以通知监听器.
     */
    public void setChecked(int position, boolean refresh) {
        setChecked(position, refresh, false);
    }

    /**
     * 切换该位置项目的勾选状态；如果位置的项目不能被勾选, 这个方法什么也不做; 检查
     * {@link #isItemCheckable(int)}
     *
     * @param position     项目位置.
     * @param refresh      设置为true以通知监听器。
     * @param isLongSelect 使用此选项通过长按选择来控制 {@link #anchorPosition}
     */
    public void setChecked(int position, boolean refresh,
                           boolean isLongSelect) {
        if (!isItemCheckable(position)) {
            return;
        }
        // This toggles: an unchecked position becomes checked and becomes the anchor. A checked
        // one is unchecked, except that a long press on a checked row only moves the anchor.
        boolean checked = checkedItems.get(position) != null;
        if (checked && isLongSelect) {
            anchorPosition = position;
        } else if (!checked) { // Select it
            // The item is captured when it is checked. items.get throws for positions outside the
            // list.
            checkedItems.put(position, items.get(position));
            if (refresh) {
                notifySelectionChanged();
            }
            anchorPosition = position;
        } else {

            checkedItems.remove(position);
            if (anchorPosition == position) {
                // If the anchor was unchecked it moves to the lowest remaining checked position
                // (SparseArray keys are sorted), or to 0 when none remain.
                if (checkedItems.size() == 0) {
                    anchorPosition = 0;
                } else {
                    anchorPosition = checkedItems.keyAt(0);
                }
            }

            if (refresh) {
                notifySelectionChanged();
            }
        }
    }

    /**
     * 重置所有已标记的项目，包括所选位置 并且更新UI.<br/>
     */
    public void reset() {
        anchorPosition = 0;
        checkedItems.clear();
        clearSelection();
        notifySelectionChanged();
    }

    /**
     * 切换所有可勾选项目的勾选状态.
     */
    public void checkAll() {
        int size = items.size();
        // Each position goes through setChecked, so already checked items become unchecked. The
        // listener is notified once at the end, not per item.
        for (int i = 0; i < size; i++) {
            setChecked(i, false);
        }
        // Refresh.
        notifySelectionChanged();
    }

    Object[] newArray(Class theClass, int len) {
        return (Object[]) Array.newInstance(theClass, len);
    }

    /**
     * 返回当前选择的项目 (从 {@link #getSelectedItem()} if multiSelect is set
     * to false) ; 否则，它从内部变量checkedItems中返回项目.
     * Items are returned as an array
     *
     * @return all checked items.
     */
    public Object[] getItemsForAction(boolean notify) {
        Object singleItem = getSelectedItem();
        // In single mode a missing selection is reported as an error and yields null. Multi-select
        // mode returns the checked items even when there are none.
        if (singleItem == null && !multiSelect) {
            if (notify) {
                UiHelper.makeLongToast("Something went wrong");
            }
            CrashReporter.reportError("Something went wrong check item");
            return null;
        }
        Object[] items;
        // Check if multiple items selection is enabled
        if (multiSelect) {// Enabled, get all marked items
            items = getCheckedItems();

            if (items.length == 0 && notify) {
                UiHelper.makeLongToast("No marked item found");
            }
        } else { // Disabled, get only the selects (highlighted)
            // The element type comes from getItemClass. singleItem must be an instance of it, or
            // the store throws ArrayStoreException.
            items = newArray(getItemClass(), 1);
            items[0] = singleItem;
        }
        return items;
    }

    public Object[] getCheckedItems() {
        int len = checkedItems.size();
        // Items come out in ascending position order, following SparseArray key order.
        Object[] result = newArray(getItemClass(), len);
        for (int i = 0; i < len; i++) {
            result[i] = checkedItems.valueAt(i);
        }
        return result;
    }

    public int getCheckedCount() {
        return checkedItems.size();
    }

    /**
     * Has any check-able items
     */
    public boolean hasCheckedItems() {
        // Returns true at the first checkable position and false for an empty list. It does not
        // look at checked state.
        int size = items.size();
        boolean hasCheckable = false;
        for (int i = 0; i < size; i++) {
            if (isItemCheckable(i)) {
                hasCheckable = true;
                break;
            }
        }
        return hasCheckable;
    }

    /**
     * 选择所有 items (如果可能).
     */
    public void selectAll() {
        int size = items.size();
        // Unlike checkAll, this never unchecks. The anchor ends at the last checkable position.
        for (int i = 0; i < size; i++) {
            if (isItemCheckable(i)) {
                checkedItems.put(i, items.get(i));
                anchorPosition = i;
            }
        }
        // Refresh.
        notifySelectionChanged();
    }

    /**
     * selects all items in the given position range.
     *
     * @param startPosition
     * @param endPosition
     */
    public void selectRange(int startPosition, int endPosition) {
        // Both ends are inclusive. A position outside the list that isItemCheckable accepts makes
        // items.get throw.
        for (int i = startPosition; i <= endPosition; i++) {
            if (isItemCheckable(i)) {
                checkedItems.put(i, items.get(i));
                anchorPosition = i;
            }
        }
        // Refresh.
        notifySelectionChanged();
    }

    /**
     * 子类应该实现这个以指示该项是否可检查
     *
     * @param position
     */
    protected abstract boolean isItemCheckable(int position);

    /**
     * @param
     * @return
     */
    protected abstract int getHighlightColor(int position);

    /**
     * @param convertView
     * @param position          used to perform bind action.
     * @param longClickSelected A boolean flag which determines whether clicked after long click action.
     */
    public abstract void onBindItemView(View convertView, int position,
                                        boolean longClickSelected);

    protected abstract Class getItemClass();

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }
}
