/*
 * A Button that, right after being built from XML, passes its context and attributes to
 * TextShadowHelper.applyTextShadow.
 */
package dorlemex.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import dorlemex.ui.TextShadowHelper;

public class BCButton extends Button {
	
	public BCButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TextShadowHelper.applyTextShadow(context, this, attrs);
	}

}
