/*
 * Row model for an explorer list built around a SizedEntry. It holds formatted text for a number
 * that starts as the entry's size, an icon picked from a status code, and an optional note.
 * setTimestamp replaces the number and reformats display at once, and buildLabel makes a new label
 * each time it is called, adding a coloured note when one is set.
 */
package dorlemex.Explorer.Base;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import dorlemex.IO.LabeledItem;
import dorlemex.IO.SizedEntry;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.CrashReporter;

public final class ExplorerItem {
	private long timestamp;
	SizedEntry item;
    public CharSequence display;
    public int icon, rowCount; 
    public String note;
    
    public ExplorerItem(SizedEntry item, String display) {    
    	this.timestamp = item.size;
        this.item = item;
        updateDisplay();
    }

    /**
     * Status 0, 1 and 2 each select their own drawable; any other value sets the icon to 0.
     */
    public void setIcon(int status) {
		if(status == 0) {
			icon = DrawableIds.success1_16_16;
		} else if(status == 1) {
			icon = DrawableIds.md5error2_16_16;
		} else if(status == 2) {
			icon = DrawableIds.ignored1_16_16;
		} else {
			icon = 0;
		}
	}
    
    public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
		updateDisplay();
	}

	/**
	 * -1 means no value and shows "-"; any other number, including 0, goes through
	 * BitmapLoader.formatSize.
	 */
	void updateDisplay() {
		if(timestamp != -1) {
			display = BitmapLoader.formatSize(timestamp);
		} else {
			display = "-";
		}
	}

	public void setNote(String message) {
		note = message;		
	}
    
    public SpannableString buildLabel() {
    	String baseLabel;
    	// If reading the label throws, the row falls back to the entry's name, and the exception
    	// is reported once under the given key.
    	try {
	        if(item instanceof LabeledItem) {
	        	baseLabel = ((LabeledItem)item).label;
	        }
	        else {
	        	baseLabel = item.name;
	        }
    	}
    	catch(Exception e) {
    		baseLabel = item.name;
    		CrashReporter.reportExceptionOnce(e, ExplorerPreferenceKeys.getBctpiaesKey(), false);
    		e.printStackTrace();
    	}

        SpannableString str;
		if(!TextUtils.isEmpty(note)) {
        	String message = baseLabel + " >> [ " + note + " ]";
        	// highlight the note between the brackets
        	int start = baseLabel.length() + 5;
        	// For label "a" and note "b" the message is "a >> [ b ]", 10 characters long, and end
        	// is 8, so the span stops before the closing " ]".
        	int end = message.length() - 2;
        	
        	str = new SpannableString(message);
        	str.setSpan(new ForegroundColorSpan(-8704), start, end, 0);
        }
        else {
        	str = new SpannableString(baseLabel);
        }
        
        return str;
    }
}
