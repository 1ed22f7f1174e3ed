package dorlemex.controls;

import android.text.Layout;
import android.text.StaticLayout;

/**
 * One way of shortening an EllipsizingTextView's text to its maxLines, measured with layouts of
 * the view's paint, width and line spacing.
 */
abstract class EllipsizeBase {

	private final EllipsizingTextView owner;

	EllipsizeBase(EllipsizingTextView owner) {
		this.owner = owner;
	}

	protected Layout createLayout(String text) {
		int width = Math.max(0, owner.getWidth() - owner.getCompoundPaddingLeft() - owner.getCompoundPaddingRight());
		return new StaticLayout(text, owner.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
				owner.getLineSpacingMultiplier(), owner.getLineSpacingExtra(), false);
	}

	/** The text as shown: unchanged when it fits in maxLines, else shortened by this strategy. */
	String apply(String text) {
		if (owner.maxLines <= 0 || createLayout(text).getLineCount() <= owner.maxLines)
			return text;
		return ellipsize(text);
	}

	protected abstract String ellipsize(String text);
}
