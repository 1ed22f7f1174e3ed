/*
 * A dialog that lists a track's metadata as key and value rows in a table. The constructor
 * inflates the layout and finds the table. It then calls addRow for each text field, and for each
 * numeric field whose value is not -1.
 */
package app.audioplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import dorlemex.dialog.BaseDialog;
import dorlemex.helpers.UiHelper;

public class MediaInfoDialog extends BaseDialog {

	public MediaInfoDialog(Context context, final Track mediaSource) {
		super(context, Styles.DialogBlack_NoTitle); 
		setCancelable(true);
	    setContentView(LayoutIds.bc_media_info_dialog);
		
		// Together with setCancelable, this lets a tap outside the dialog or the back key close
		// it.
		setCanceledOnTouchOutside(true);
		
		TableLayout tl = (TableLayout) findViewById(ResourceIds.mediaInfoDialog_content_tl);
		
		addRow(tl, "Title", mediaSource.title);	
		addRow(tl, "Album", mediaSource.album);
		addRow(tl, "Album Artist", mediaSource.albumArtist);				
		addRow(tl, "Composer", mediaSource.composer);
		addRow(tl, "Artist", mediaSource.artist);
		addRow(tl, "Genre", mediaSource.genre);
		addRow(tl, "Copyright", mediaSource.copyright);
		
		// A value of -1 marks an unknown number, so that row is left out. Text rows are always
		// added, whatever their value.
		if(mediaSource.trackNumber != -1) {
			addRow(tl, "Track", Integer.toString(mediaSource.trackNumber));
		}
		
		if(mediaSource.trackCount != -1) {
			addRow(tl, "Track Count", Integer.toString(mediaSource.trackCount));
		}
		
		if(mediaSource.year != -1) {
			addRow(tl, "Year", Integer.toString(mediaSource.year));
		}
		
		if(mediaSource.bitrate != -1) {
			addRow(tl, "Bitrate", Integer.toString(mediaSource.bitrate));
		}
	}
	
	/**
	 * The key column wraps its text. The value column gets width 0 with weight 1, so it takes all
	 * the remaining row width and long values wrap instead of widening the row. A 10 dp left
	 * margin separates the two columns.
	 */
	private void addRow(TableLayout tl, String key, String value) {
		TableRow titleTr = new TableRow(getContext());
		titleTr.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT));
		
		// Key
		TextView titleKey = new TextView(getContext());
		titleKey.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT, 
				TableRow.LayoutParams.WRAP_CONTENT));
		titleKey.setText(key);
		titleKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		titleKey.setTextColor(Color.LTGRAY);

		// Value
		TextView titleVal = new TextView(getContext());					
		TableRow.LayoutParams params = new TableRow.LayoutParams(0,
				TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
		params.setMargins(UiHelper.dpToPx(10), 0, 0, 0);
		titleVal.setLayoutParams(params);
		titleVal.setText(value);
		titleVal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		titleVal.setTextColor(Color.LTGRAY);

		titleTr.addView(titleKey);
		titleTr.addView(titleVal);

		tl.addView(titleTr);
	}
}
