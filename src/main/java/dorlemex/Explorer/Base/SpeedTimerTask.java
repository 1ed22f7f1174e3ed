/*
 * Timer task that samples a transfer's byte count and posts a speed figure to the progress handler
 * for display.
 */
package dorlemex.Explorer.Base;

import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

class SpeedTimerTask extends TimerTask {

    final TransferProgress progress;

    SpeedTimerTask(final TransferProgress progress) {
        super();
        this.progress = progress;
    }

    @Override
    public void run() {
        if (!progress.finished) {
            long actual = progress.bytesTransferred;
            // pendingUpdateTime holds the byte total from the previous sample; a stored 0 counts
            // as no sample, so the first tick reports speed 0 without smoothing.
            long now = actual + progress.lastBytes;
            long nowMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());

            long speed = 0;
            if (progress.pendingUpdateTime > 0) {
                long transferred = now - progress.pendingUpdateTime;
                if (transferred >= 0) {
                    speed = transferred;
                    if (progress.lastSampleTime > 0) {
                        long interval = nowMillis - progress.lastSampleTime;
                        // Below about 1.1 s the raw byte delta is used as the speed; otherwise it
                        // is scaled to per second, e.g. 3,000,000 bytes over 1500 ms gives
                        // 2,000,000.
                        if (interval > 1100 && transferred > 0) {
                            double seconds = interval / 1000d;
                            speed = (long) (transferred / seconds);
                        }
                    }
                }
                speed = progress.smoothSpeed(speed);
            }

            progress.pendingUpdateTime = now;
            progress.lastSampleTime = nowMillis;

            // The display update is posted to the handler instead of running on the timer thread.
            progress.handler.post(new ProgressUpdateTask(this, speed));
        }
    }

}
