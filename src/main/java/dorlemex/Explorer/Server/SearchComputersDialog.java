/*
 * Progress dialog for a computer search. It runs a frame animation while attached, shows every
 * found computer name in one line with a colour span per name, and shows a message. It also has a
 * finish-or-cancel button whose listener the caller supplies. When addFound reports the search as
 * finished, the finished flag is set and the button text becomes "Finish Now".
 */
package dorlemex.Explorer.Server;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import dorlemex.Explorer.Base.LayoutIds;
import dorlemex.Explorer.Base.StyleIds;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.dialog.BaseDialog;

import java.util.ArrayList;

public final class SearchComputersDialog extends BaseDialog {
	/**
	 * SDK level at and above which the animation starts in onAttachedToWindow; below it, onCreate
	 * posts the start instead.
	 */
	int minSdkVersion;
	/**
	 * addFound only appends to this list, so a name passed twice is listed twice.
	 */
	ArrayList foundComputers;
	protected boolean finished;
	ImageView progressIcon;
	AnimationDrawable progressAnimation;
	TextView foundText2;
	TextView messageText;
	Button finishButton;

	public SearchComputersDialog(Context context) {
		super(context, StyleIds.DialogBlack_NoTitle);
		this.minSdkVersion = 14;
		this.foundComputers = new ArrayList();
		this.finished = false;
		this.setContentView(LayoutIds.exp_search_computer_dialog);
		this.progressIcon = (ImageView) this
				.findViewById(ViewIds.searchComputersDialog_prog_iv);
		this.progressAnimation = (AnimationDrawable) this.progressIcon.getBackground();
		this.foundText2 = (TextView) this
				.findViewById(ViewIds.searchComputersDialog_found_tv);
		this.messageText = (TextView) this
				.findViewById(ViewIds.searchComputersDialog_message_tv);
		this.finishButton = (Button) this
				.findViewById(ViewIds.searchComputersDialog_finishOrCancel_btn);
	}

	public void setSubInfoVisible(boolean visible) {
		if (!visible) {
			// Only false has an effect; true leaves the view as it is, so this method never shows
			// it again.
			findViewById(ViewIds.searchComputersDialog_subInfo_tv).setVisibility(8);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT < this.minSdkVersion) {
			// On older releases the start is posted to the icon's message queue, so it runs later
			// on the UI thread instead of inside onCreate.
			this.progressIcon.post(new StartAnimationRunnable(this));
		}
	}

	public void setFinishListener(View.OnClickListener onClickListener) {
		this.finishButton.setOnClickListener(onClickListener);
	}

	public void addFound(String prefix, String computerName, boolean finished) {
		int n;
		// The new name is appended before the text is rebuilt, so the line always shows every name
		// found so far.
		this.foundComputers.add(computerName);

		SpannableStringBuilder builder = new SpannableStringBuilder(prefix);
		n = 0;
		// Example: prefix "Found: " with names A and B yields "Found: A, B", where only the names
		// carry the colour span. n only records that a separator is needed before the next name.
		for (String computer : (ArrayList<String>) this.foundComputers) {
			if (n != 0) {
				builder.append(", ");
			}
			int index = builder.length();
			builder.append(computer);
			builder.setSpan(new ForegroundColorSpan(-16711936), index, builder.length(),
					33);
			n = 1;
		}
		this.foundText2.setText(builder);
		if (finished) {
			this.finished = true;
			this.finishButton.setText("Finish Now");
		}
	}

	public void setMessage(String message) {
		this.messageText.setText(message);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.progressAnimation.stop();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (Build.VERSION.SDK_INT >= this.minSdkVersion) {
			this.startAnimation();
		}
	}

	void startAnimation() {
		if (!this.progressAnimation.isRunning()) {
			this.progressAnimation.start();
		}
	}
}
