/*
 * A ScrollView that sends its measure specs through a MeasureHelper, built from XML attributes
 * when inflated or with defaults in code, before ScrollView measures.
 */
package dorlemex.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BCScrollView extends ScrollView {
	
	final MeasureHelper measurer;

	public BCScrollView(Context context) {
		super(context);
		measurer = new MeasureHelper();
	}

	public BCScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		measurer = new MeasureHelper(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Index 0 of the returned array is the width spec and index 1 the height spec.
		int[] size = measurer.adjustMeasureSpecs(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(size[0], size[1]);
	}
	
	
	
}
