/*
 * Runnable that refreshes a transfer progress view from a speed measured by its SpeedTimerTask. It
 * sets the speed text, an ETA label and the overall percentage, and when a current item exists it
 * also sets that row's percentage. Once the transfer is finished it changes nothing.
 */
package dorlemex.Explorer.Base;

import dorlemex.helpers.MathUtil;

class ProgressUpdateTask implements Runnable {

    final SpeedTimerTask owner;
    private final long speed;

    ProgressUpdateTask(SpeedTimerTask speedTimerTask, long speed) {
        this.owner = speedTimerTask;
        this.speed = speed;
    }

    @Override
    public void run() {
        if (!this.owner.progress.finished) {
            // b is the total done so far: bytes from finished items plus lastBytes of the current
            // one.
            long b = this.owner.progress.bytesTransferred + this.owner.progress.lastBytes;
            this.owner.progress.setSpeedText(this.speed);
            if (this.speed > 0) {
                long eta = 0;
                if (this.owner.progress.totalBytes > 0) {
                    // With a known total the remaining amount is divided by speed, and the result
                    // is split below as seconds. For example, a total of 10,000,000, b of
                    // 4,000,000 and speed 1,000 give 6000, which becomes 1 h 40 m 0 s and shows
                    // "ETA 1h 40m".
                    eta = (this.owner.progress.totalBytes - b) / this.speed;
                } else {
                    // With no total, only the current item's remainder counts: currentBytes minus
                    // lastBytes, divided by speed.
                    eta = (this.owner.progress.currentBytes - this.owner.progress.lastBytes) /
                            this.speed;
                }
                // Minutes are rounded up whenever seconds remain, so 3725 gives "ETA 1h 3m". Whole
                // hours with zero minutes drop the seconds, so 3601 gives "ETA 1h", and anything
                // under 60 shows "ETA <1m".
                long hours = eta / 3600;
                long minutes = (eta % 3600) / 60;
                long seconds = eta % 60;
                if (hours > 0) {
                    if (minutes > 0) {
                        this.owner.progress.etaView.setText("ETA " + hours +
                                "h " + ((seconds > 0) ? (minutes + 1) : (minutes)) +
                                "m");
                    } else {
                        this.owner.progress.etaView.setText("ETA " + hours + "h");
                    }
                } else {
                    if (minutes > 0) {
                        this.owner.progress.etaView.setText("ETA " +
                                ((seconds > 0) ? (minutes + 1) : (minutes)) + "m");
                    } else {
                        this.owner.progress.etaView.setText("ETA <1m");
                    }
                }
            } else {
                // A speed of zero or less gives no ETA and shows "-", which also avoids dividing
                // by zero above.
                this.owner.progress.etaView.setText("-");
            }
            byte percent = 0;
            // The percentage uses b against the total when a total is known, and otherwise
            // lastBytes against currentBytes.
            if (this.owner.progress.totalBytes > 0) {
                percent = MathUtil.percentOf(b,
                        this.owner.progress.totalBytes);
            } else {
                percent = MathUtil.percentOf(this.owner.progress.lastBytes,
                        this.owner.progress.currentBytes);
            }
            this.owner.progress.progressBar.setProgress(percent);
            this.owner.progress.updateProgress(percent);
            // The row is updated only when a current item exists, currentBytes is positive and
            // lastBytes is not negative; its rowCount then holds that item's own percentage.
            if (this.owner.progress.lastBytes >= 0 && this.owner.progress.currentBytes > 0 && this.owner.progress.currentItem != null) {
                this.owner.progress.currentItem.rowCount = MathUtil
                        .percentOf(this.owner.progress.lastBytes, this.owner.progress.currentBytes);
                this.owner.progress.listView.refreshItem(this.owner.progress.currentItem);
            }
        }
    }

}
