/*
 * Adapts a TreeNode array to a ListView of plain TextViews for the popup menu built by PopupMenus.
 * LeafNode entries are drawn as disabled header rows in bold italic with the header colors. Other
 * entries get a pressed/focused selector background and text color; the optional min and max
 * values of a node override these colors. A node's level, unless it is -1, is shown as a left
 * icon. Recycled rows are restyled on every call. Styling errors are caught so the row is still
 * returned, and only the first error per adapter is reported.
 */
package dorlemex.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dorlemex.compat.CompatFacade;
import dorlemex.appdata.StringKeys;
import dorlemex.model.LeafNode;
import dorlemex.model.TreeNode;

public class MoreMenuAdapter extends BaseAdapter
{
    /**
     * Kept by reference from the constructor; getCount, getEntry and isEnabled all index straight
     * into it, so it must not be null.
     */
    TreeNode[] items;
    Context context;
    int headerBackgroundColor;
    int headerTextColor;
    int backgroundColor;
    int textColor;
    int itemPadding;
    /**
     * True means nothing has been reported yet; getView sets it to false on the first caught
     * exception, so each adapter reports at most one error.
     */
    boolean errorReported=true;
    
    public Object getItem(int position)
    {
        return getEntry(position);
    }
    
    public MoreMenuAdapter(TreeNode[] array, int backgroundColor,
                           int textColor, int headerBackgroundColor,
                           int headerTextColor, Context context)
    {
        this.backgroundColor = backgroundColor;
        this.headerBackgroundColor = headerBackgroundColor;
        this.textColor = textColor;
        this.headerTextColor = headerTextColor;
        this.items = array;
        // Converted to pixels once and used as the gap between a row's icon and its text.
        itemPadding = UiHelper.dpToPx(5);
        this.context = context;
    }
    
    public int getCount()
    {
        return items.length;
    }
    
    public TreeNode getEntry(final int position)
    {
        return items[position];
    }
    
    public long getItemId(int position)
    {
        return position;
    }
    
    /**
     * Returning false makes the ListView ask isEnabled for each row, which it needs because header
     * rows are disabled.
     */
    public boolean areAllItemsEnabled()
    {
        return false;
    }
    
    public boolean isEnabled(int position)
    {
        // LeafNode rows are headers and cannot be clicked; every other node type can.
        return !(items[position] instanceof LeafNode);
    }
    
    /**
     * Creates a fresh row when there is no recycled view: full width, 5dp horizontal and 2dp
     * vertical padding, text vertically centered at 12sp.
     */
    static TextView createItemView(Context context)
    {
        final TextView textView = new TextView(context);
        final AbsListView.LayoutParams lp = new AbsListView.LayoutParams( AbsListView.LayoutParams.MATCH_PARENT,
                                AbsListView.LayoutParams.WRAP_CONTENT);
        int dpToPx=UiHelper.dpToPx(5);
        int vDpToPx=UiHelper.dpToPx(2);
        textView.setPadding(dpToPx, vDpToPx, dpToPx, vDpToPx);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(lp);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        return textView;
    }
    
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        // A recycled row may carry another node's style, so every branch below sets background,
        // text color, typeface and icon again.
        final TextView chkV=convertView==null? createItemView(context): (TextView) convertView;
        final TreeNode item=getEntry(position);
        
        try{
            final boolean isLabel=item instanceof LeafNode;
            chkV.setText(item.label);
            
            if(isLabel)
            {
                chkV.setBackgroundColor(headerBackgroundColor);
                chkV.setTextColor(headerTextColor);
                chkV.setTypeface(chkV.getTypeface(), Typeface.BOLD_ITALIC);
            }
            else
            {
                // A node's min value, when present, is the row's background color, wrapped in the
                // same selector states as the default background.
                if(item.hasMin())
                    CompatFacade.setViewBackground(chkV, PopupMenus.createSelectorDrawable(context, item.min.intValue()));
                else
                    CompatFacade.setViewBackground(chkV, PopupMenus.createSelectorDrawable(context, backgroundColor));
                
                // A node's max value, when present, is the text color; otherwise the adapter-wide
                // text color is used.
                if(item.hasMax())
                    chkV.setTextColor(item.max.intValue());
                else
                    chkV.setTextColor(textColor);
                // A null typeface with NORMAL clears the bold italic that a recycled header row
                // may still carry.
                chkV.setTypeface(null,Typeface.NORMAL);
            }
            
            // level is used as a drawable resource id for a left icon; -1 means none, and the icon
            // and padding are cleared so a recycled row loses any earlier icon.
            if(item.level != -1)
            {
                chkV.setCompoundDrawablesWithIntrinsicBounds(item.level, 0, 0, 0);
                chkV.setCompoundDrawablePadding(itemPadding);
            }
            else
            {
                chkV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                chkV.setCompoundDrawablePadding(0);
            }
        }
        catch(Exception e)
        {
            // The exception is swallowed so the list keeps drawing; the row is returned with
            // whatever styling was applied before the failure.
            e.printStackTrace();
            if(errorReported)
            {
                errorReported=false;
                UiHelper.logException(e);
                CrashReporter.reportExceptionOnce(e, StringKeys.getKey(), false);
            }
        }
        return chkV;
    }
}
