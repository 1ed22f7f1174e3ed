package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;

/**
 * Stand-in for the barcode scanner app's camera screen: it reads a QR code from an image file
 * instead of the camera, decoding it with zxing core, and answers as the scanner does, with the
 * extras SCAN_RESULT and SCAN_RESULT_FORMAT. The file is the intent's data or "SCAN_IMAGE" extra
 * when given; otherwise the screen asks for a path (default Pictures/qr.png).
 */
public class CaptureActivity extends Activity implements View.OnClickListener {
	EditText pathField;
	TextView status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String path = intent.getStringExtra("SCAN_IMAGE");
		Uri data = intent.getData();
		if (path == null && data != null)
			path = data.getPath();
		if (path != null && scan(path))
			return;
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView label = new TextView(this);
		label.setText("Image file holding the QR code:");
		pathField = new EditText(this);
		pathField.setText(path != null ? path
				: new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "qr.png").getPath());
		Button scanButton = new Button(this);
		scanButton.setText("Scan");
		scanButton.setOnClickListener(this);
		status = new TextView(this);
		layout.addView(label);
		layout.addView(pathField);
		layout.addView(scanButton);
		layout.addView(status);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		if (!scan(pathField.getText().toString()))
			status.setText("No QR code found in that file");
	}

	/** Decodes the file; on success finishes with RESULT_OK and the scanner's extras. */
	boolean scan(String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null)
			return false;
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		try {
			Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels))));
			Intent answer = new Intent("com.google.zxing.client.android.SCAN");
			answer.putExtra("SCAN_RESULT", result.getText());
			answer.putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString());
			setResult(RESULT_OK, answer);
			finish();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
