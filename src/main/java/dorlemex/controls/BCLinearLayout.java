/*
 * A LinearLayout whose measure specs first pass through a MeasureHelper, built from XML attributes
 * when inflated or with defaults in code, before LinearLayout measures.
 */
package dorlemex.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BCLinearLayout extends LinearLayout {

	final MeasureHelper measurer;

	public BCLinearLayout(Context context) {
		super(context);
		measurer = new MeasureHelper();
	}

	public BCLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		measurer = new MeasureHelper(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The returned array holds the adjusted width spec at index 0 and the height spec at index
		// 1.
		int[] size = measurer.adjustMeasureSpecs(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(size[0], size[1]);
	}
	
	
	
}
