package dorlemex.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorlemex.helpers.AppUtils;
import dorlemex.resources.DialogResources;
import dorlemex.resources.LayoutResources;
import dorlemex.resources.ViewIds;

import java.util.Locale;

public final class AboutDialog extends BaseDialog {
	private TextView librariesView;
	private LinearLayout librariesContainer;
	private View librariesSplitter;
	private Button customButton = null;

	public AboutDialog(Context context, Drawable icon, String name, String version, String copyright) {
		super(context, DialogResources.DialogBlack_NoTitle);

		this.setCancelable(true);
		this.setContentView(LayoutResources.about_dialog);
		this.setCanceledOnTouchOutside(true);

		ImageView logo = (ImageView) findViewById(ViewIds.about_logo_iv);
		logo.setImageDrawable(icon);

		TextView tv = (TextView) findViewById(ViewIds.about_version_tv);
		String v = version;

		// Debug builds append " - BETA" before formatting.
		if (AppUtils.debugEnabled) {
			v += " - BETA";
		}

		// Locale.US keeps the template formatting independent of the device locale.
		tv.setText(String.format(Locale.US, tv.getText().toString(), v));

		tv = (TextView) findViewById(ViewIds.about_copyright_tv);
		tv.setText(String.format(Locale.US, tv.getText().toString(), copyright));

		tv = (TextView) findViewById(ViewIds.about_name_tv);
		tv.setText(name);

		this.librariesView = ((TextView) findViewById(ViewIds.about_libraries_tv));
		this.librariesContainer = ((LinearLayout) findViewById(ViewIds.about_libraries_ll));
		this.librariesSplitter = findViewById(ViewIds.about_libraries_splitter);

		this.librariesView.setVisibility(TextView.GONE);
		this.librariesContainer.setVisibility(LinearLayout.GONE);
		this.librariesSplitter.setVisibility(LinearLayout.GONE);

		Button button = (Button) findViewById(ViewIds.about_close_btn);
		button.setOnClickListener(new DismissClickListener(this));

		this.customButton = (Button) findViewById(ViewIds.about_custom_btn);
	}

	/**
	 * Reveals the custom button with the given text and listener and returns it for further setup.
	 */
	public Button setCustomButton(String text, View.OnClickListener listener) {
		this.customButton.setText(text);
		this.customButton.setVisibility(Button.VISIBLE);
		this.customButton.setOnClickListener(listener);
		return this.customButton;
	}

	/**
	 * Each call shows the libraries section and appends a wrap-content row; the URL is stored as
	 * the view's tag, which LibraryLinkClickListener reads on click.
	 */
	public void addLibrary(String name, String platform, String url) {
		this.librariesView.setVisibility(TextView.VISIBLE);
		this.librariesContainer.setVisibility(LinearLayout.VISIBLE);
		this.librariesSplitter.setVisibility(LinearLayout.VISIBLE);

		TextView v = new TextView(this.getContext());
		v.setText("\u2022 " + name + " - for " + platform);
		v.setTag(url);
		v.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		v.setOnClickListener(new LibraryLinkClickListener(this));
		this.librariesContainer.addView(v);
	}
}
