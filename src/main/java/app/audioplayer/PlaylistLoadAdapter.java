/*
 * Shows playlist names as selectable list rows on top of SelectableAdapter. getView inflates or
 * reuses a row, fills in the name, marks the row at selectedPosition with an arrow icon, then
 * hands the row to bindRow for selection styling. Taps reach onBindItemView, which passes them to
 * selectAndBindRow. Highlighted rows use a fixed mid-gray.
 */
package app.audioplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dorlemex.appdata.SelectableAdapter;
import dorlemex.controls.SelectionListener;
import dorlemex.helpers.UiHelper;
import dorlemex.model.NameHolder;

import java.util.ArrayList;

public final class PlaylistLoadAdapter extends SelectableAdapter {

	private LayoutInflater inflater;

    /**
     * Row to mark with the arrow; -1 marks none. It is set only in the constructor.
     */
    int selectedPosition;

	public PlaylistLoadAdapter(SelectionListener choiceHost, Context context, boolean enableSelection, ArrayList data, int position) {
		super(choiceHost, context, enableSelection);
		this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");

        setItems(data);

        this.selectedPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewGroup vg;
		// Items are expected to be NameHolder instances, matching getItemClass.
		NameHolder holder = (NameHolder) getItem(position);
		if (convertView == null) {
			vg = (ViewGroup) inflater.inflate(LayoutIds.bc_audio_playlist_load_item, parent, false);
		}
        else {
			vg = (ViewGroup) convertView;
		}

		TextView name = (TextView) vg.findViewById(ResourceIds.bcAudioPlaylistLoadItem_name_tv);
		name.setText(holder.value);

		// The else branch clears the icon because a recycled row may still carry it from an
		// earlier position.
		if (selectedPosition != -1 && selectedPosition == position) {
			name.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.arrow_40_64, 0, 0, 0);
			name.setCompoundDrawablePadding(UiHelper.dpToPx(5));
		} else {
			name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			name.setCompoundDrawablePadding(0);
		}

		bindRow(vg, null, position);

		return vg;
	}

	@Override
	public void onBindItemView(View view, int position, boolean longClick) {
		ViewGroup viewGroup = (ViewGroup) view;
		selectAndBindRow(viewGroup, null, position, longClick);
	}

	@Override
	protected int getHighlightColor(int position) {
        return grayColor;
    }
	@Override
	protected int getDefaultColor(int position) {
		return super.getDefaultColor(position);
	}
	@Override
	protected Class getItemClass() {
        return NameHolder.class;
    }
	@Override
	protected boolean isItemCheckable(int position) {
		return true;
	}
	static final int grayColor = Color.argb(255, 128, 128, 128);
}
