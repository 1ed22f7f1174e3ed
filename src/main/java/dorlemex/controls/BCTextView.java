/*
 * A TextView that, right after being built from XML, passes its context and attributes to
 * TextShadowHelper.applyTextShadow.
 */
package dorlemex.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import dorlemex.ui.TextShadowHelper;

public class BCTextView extends TextView {

	public BCTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TextShadowHelper.applyTextShadow(context, this, attrs);
	}

}
