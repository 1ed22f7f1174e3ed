/*
 * Handles a barcode scanner's result. A QR code whose text is host:port with a valid IP adds that
 * server to the shared list and rebuilds the grid. Other codes produce an "Invalid code" or
 * "Invalid IP" toast, and results other than RESULT_OK are ignored.
 */
package dorlemex.Explorer.Server;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;

import java.util.Locale;

import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.callbacks.ActivityResultListener;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.UiHelper;

class ScanResultHandler implements ActivityResultListener {
	final WifiServerExplorer owner;

	ScanResultHandler(WifiServerExplorer wifiServerExplorer) {
		owner = wifiServerExplorer;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (resultCode == Activity.RESULT_OK) {
				String contents = data.getStringExtra("SCAN_RESULT");
				String format = data.getStringExtra("SCAN_RESULT_FORMAT");

				if (BarcodeFormat.QR_CODE.toString().equalsIgnoreCase(format)) {
					int splitIndex = contents.lastIndexOf(":");
					if (splitIndex > 0) {
						try {
							String host = contents.substring(0, splitIndex);
							int port = Integer.parseInt(contents
									.substring(splitIndex + 1));

							if (!ExplorerUtils.isValidIp(host)) {
								UiHelper.makeLongToast(String.format(Locale.US,
										"Invalid IP : %s", host));
								return;
							}

							// The grid is rebuilt only when addItem returns true.
							if (WifiServerExplorer.serverList.addItem(host, port)) {
								owner.buildServerGrid();
							}

							return;
						} catch (Exception ex) {
							UiHelper.logException(ex);
							UiHelper.makeLongToast("Invalid code");
							return;
						}
					}
				}

				UiHelper.makeLongToast("Invalid code");
			}
		} catch (Exception ex) {
			UiHelper.logException(ex);

			CrashReporter.reportThrowable(ex);
		}
	}
}
