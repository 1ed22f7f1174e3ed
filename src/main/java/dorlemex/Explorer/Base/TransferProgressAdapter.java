package dorlemex.Explorer.Base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter that shows ExplorerItem rows in a read-only list. getView reuses or inflates a row,
 * colors its three text views grey, and fills in the label, the display text and a status cell.
 * Rows are never enabled, and item ids equal positions.
 */
public final class TransferProgressAdapter extends ArrayAdapter {

	private LayoutInflater inflater;
	
    public TransferProgressAdapter(Context context,
            List list) {
        super(context, 0, list);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExplorerItem entry = (ExplorerItem)this.getItem(position);

        LinearLayout view = (LinearLayout)convertView;
        if (view == null) {
            // Inflated with a null parent when there is no recycled row.
            view = (LinearLayout)inflater.inflate(LayoutIds.exp_transfer_progress_list_item, null);
        }
        TextView rowCount = ((TextView)view.findViewById(ViewIds.tp_status_tv));
        TextView textPrimary = ((TextView)view.findViewById(ViewIds.tp_text_tv));
        TextView textSecondary = ((TextView)view.findViewById(ViewIds.tp_size_tv));
        // Equals 0xFFAAAAAA as ARGB, an opaque light grey.
        final int miniDialogColors = -0x555556;
        rowCount.setTextColor(miniDialogColors);
        textPrimary.setTextColor(miniDialogColors);
        textSecondary.setTextColor(miniDialogColors);
        
        textPrimary.setText(entry.buildLabel());
        textSecondary.setText(entry.display);
        // Drawables are cleared in the other branch because a recycled row may still carry an
        // earlier icon.
        if(entry.icon > 0){
        	rowCount.setCompoundDrawablesWithIntrinsicBounds(entry.icon, 0, 0, 0);
			rowCount.setText("");
        }else rowCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        
        if(entry.icon <= 0 ){
			// Example: 42 shows "42%", exactly 100 shows "100" with no percent sign, 0 or less
			// shows nothing, and 150 shows "150%".
			if(entry.rowCount > 0){
				if(entry.rowCount == 100){
					rowCount.setText(entry.rowCount+"");
				}else rowCount.setText(entry.rowCount+"%");
			}
			else rowCount.setText("");
        }
        return view;
    }
    
    @Override
    public boolean isEnabled(int position) {
    	return false;
    }
    
    @Override
    public boolean areAllItemsEnabled() {
    	return false;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
    

}
