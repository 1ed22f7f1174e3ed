/*
 * Shows a setup-instructions dialog whose behavior depends on cancellable. When it is false, the
 * done button is relabeled and hidden, a screen-dim wake lock is acquired, and a
 * CloseCountdownTimer is started on this dialog. When it is true, the countdown text is hidden and
 * no wake lock is taken. Cancel and dismiss both release the lock if it is still held.
 */
package dorlemex.Explorer.Base;

import android.content.Context;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import dorlemex.dialog.BaseDialog;
import dorlemex.helpers.Logger;

public class FirstTimeSetupDialog extends BaseDialog {

    TextView countDownText;

    Button doneButton;

    /**
     * Null unless the dialog was built non-cancellable, which is why cancel and dismiss check for
     * null first.
     */
    private PowerManager.WakeLock wakeLock;

    public FirstTimeSetupDialog(Context context, boolean cancellable) {
        super(context, StyleIds.DialogBlack);

        super.setCancelable(cancellable);

        setTitle("How to Add a Computer");
        setContentView(LayoutIds.exp_first_time_setup4);

        countDownText = (TextView) findViewById(ViewIds.firstTimeSetup_countDown_tv);
        doneButton = (Button) findViewById(ViewIds.firstTimeSetup_done_b);
        TextView textView = (TextView) findViewById(ViewIds.firstTimeSetup_link_tv);
        textView.setText("www.vendor.example/L/7");

        if (!cancellable) {
            doneButton.setText("Yes, I followed all steps");
            doneButton.setVisibility(View.GONE);

            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "Izv");
            wakeLock.acquire();
            new CloseCountdownTimer(this, 12000, 2000).start();
        } else {
            countDownText.setVisibility(View.GONE);
        }

        doneButton.setOnClickListener(new DismissClickListener2(this));

    }

    @Override
    public void cancel() {
        super.cancel();

        // Dialog.cancel ends by calling dismiss, so both overrides can run. The isHeld check stops
        // the second one from releasing a lock that is already released, which the default
        // reference-counted lock rejects with an exception.
        if ((wakeLock != null) && (wakeLock.isHeld())) {
            wakeLock.release();
        }

        Logger.logInfo("Cancelled");
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if ((wakeLock != null) && (wakeLock.isHeld())) {
            wakeLock.release();
        }

        Logger.logInfo("Dismissed");
    }
}
