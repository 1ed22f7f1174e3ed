package dorlemex.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shortens its text itself to maxLines lines (the framework only ellipsizes
 * single lines well): "..." at the start keeps the end (ellipsize="start"), "..." in the middle
 * keeps both ends (ellipsize="middle"); otherwise the text is shown whole.
 */
public class EllipsizingTextView extends TextView {

	public int maxLines = Integer.MAX_VALUE;
	private String fullText = "";
	private boolean stale;
	private boolean programmaticChange;
	private EllipsizeBase ellipsizer;

	public EllipsizingTextView(Context context) {
		this(context, null);
	}

	public EllipsizingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxLines = getMaxLines() > 0 ? getMaxLines() : Integer.MAX_VALUE;
		chooseEllipsizer(getEllipsize());
		super.setEllipsize(null);
		fullText = getText() == null ? "" : getText().toString();
		stale = true;
	}

	private void chooseEllipsizer(TextUtils.TruncateAt where) {
		if (where == TextUtils.TruncateAt.START)
			ellipsizer = new EndEllipsizer(this);
		else if (where == TextUtils.TruncateAt.MIDDLE)
			ellipsizer = new EllipsizeHelper(this);
		else
			ellipsizer = new IdentityEllipsizer(this);
	}

	@Override
	public void setEllipsize(TextUtils.TruncateAt where) {
		// The framework's constructor sets it first, before this view has its strategies.
		if (ellipsizer == null)
			super.setEllipsize(where);
		else
			chooseEllipsizer(where);
		stale = true;
	}

	@Override
	public void setMaxLines(int maxLines) {
		super.setMaxLines(maxLines);
		this.maxLines = maxLines;
		stale = true;
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		if (!programmaticChange) {
			fullText = text == null ? "" : text.toString();
			stale = true;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		stale = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (stale && ellipsizer != null && getWidth() > 0) {
			stale = false;
			String shown = ellipsizer.apply(fullText);
			if (!shown.equals(getText().toString())) {
				programmaticChange = true;
				try {
					setText(shown);
				} finally {
					programmaticChange = false;
				}
			}
		}
		super.onDraw(canvas);
	}
}
