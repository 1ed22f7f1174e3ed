/*
 * Shows ServerEntry items in a selectable list. getView reuses or inflates a row, fills its text
 * view with the entry, its port and an icon drawn above the text, then lets the SelectableAdapter
 * base bind the row. Selection changes are bound through onBindItemView. Every row can be checked,
 * and all rows share one highlight color from the shared style.
 */
package dorlemex.Explorer.Server;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dorlemex.Explorer.Base.LayoutIds;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.appdata.SelectableAdapter;

import java.util.ArrayList;

public final class ServerListAdapter extends SelectableAdapter{

	private LayoutInflater inflater;
	
	public ServerListAdapter(dorlemex.controls.SelectionListener client,Context context, boolean selectionMode, ArrayList items) {
		
		super(client, context, selectionMode);
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		setItems(items);
	}

	@Override
	public View getView(int position,View convertView, ViewGroup parent) {		
		
		ServerEntry item = (ServerEntry)getItem(position);
		
		// A recycled row keeps its old content, so text, color and icon below are set again for
		// each position.
		if(convertView == null) convertView = inflater.inflate(LayoutIds.exp_connect_server_item, null);
		
		TextView tv = (TextView)convertView.findViewById(ViewIds.connectServer_item_tv);
		
		// Example: an entry whose toString gives "PC" and whose port is 8888 shows "PC" on the
		// first line and "Port : 8888" on the second.
		tv.setText(item.toString() + "\nPort : " + item.getPort());
		
		tv.setTextColor(ExplorerUtils.styleInfo.getTextColor());
		tv.setCompoundDrawablesWithIntrinsicBounds(null, item.iconDrawable, null, null);
		
		bindRow((ViewGroup)convertView,null,position);
		
		return convertView;
	}

	@Override
	protected Class getItemClass() {

		return ServerEntry.class;
	}

	@Override
	public void onBindItemView(View view, int position,
			boolean selectionMode) {
		
		selectAndBindRow((ViewGroup)view,null,position,selectionMode);
	}

	@Override
	protected boolean isItemCheckable(int position) {
		
		return true;
	}

	@Override
	protected int getHighlightColor(int position) {
		
		return ExplorerUtils.styleInfo.getSelectedColor();
	}
}
