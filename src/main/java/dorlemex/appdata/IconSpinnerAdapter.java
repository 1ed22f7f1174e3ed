/*
 * Spinner adapter that shows each item's text with an optional left icon taken from the item's
 * IdProvider id, in both the closed view and the drop-down rows. An optional text size in dip
 * overrides the layout's size.
 */
package dorlemex.appdata;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import dorlemex.helpers.UiHelper;
import dorlemex.contracts.IdProvider;
import dorlemex.resources.LayoutResources;

import java.util.ArrayList;

public class IconSpinnerAdapter extends ArrayAdapter {
	/**
	 * -1 keeps the text size from the spinner layouts; any other value is applied in dip to both
	 * the closed view and the drop-down rows.
	 */
	int textSize = -1;
	
	public IconSpinnerAdapter(Context context, ArrayList items, int textSize) {
		super(context, LayoutResources.bc_simple_spinner_item, items);
		this.setDropDownViewResource(LayoutResources.bc_simple_spinner_dropdown_item);
		this.textSize = textSize;
	}
	
	public IconSpinnerAdapter(Context context, ArrayList items) {
		// Uses -1 so the layout's own text size is kept.
		this(context, items, -1);
	}
	
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
	    TextView v = (TextView)super.getView(pos, convertView, parent);
	    if(textSize!=-1)
	    	v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
	    
	    // Items must implement IdProvider, because the cast happens on every bind.
	    IdProvider h = (IdProvider)getItem(pos);
	    applyIcon(v, h);
	    return v;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
	    TextView v = (TextView)super.getDropDownView(position, convertView, parent);
	    if(textSize!=-1)
	    	v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
	    
	    IdProvider h = (IdProvider)getItem(position);
	    applyIcon(v, h);
	    return v;
	}
	
	/**
	 * Gravity and drawables are set on every bind because recycled views can still carry an icon
	 * from an earlier item. An id of -1 removes the icon and its padding; any other id is used as
	 * the left drawable resource with 5dp of padding.
	 */
	void applyIcon(TextView v, IdProvider h) {
		v.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
	    int i = h.getId();
		if(h==null||i==-1) {
			v.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			v.setCompoundDrawablePadding(0);
		} else {					    	
		    v.setCompoundDrawablesWithIntrinsicBounds(i, 0, 0, 0);
		    v.setCompoundDrawablePadding(UiHelper.dpToPx(5));
		}
	}
}
