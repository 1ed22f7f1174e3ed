/*
 * Singleton handler that shows queued overlay views one at a time through the WindowManager. Each
 * step is a message. The first id makes showView add the head's view and schedule the third id.
 * The third id makes removeView2 dequeue the head, remove its view, schedule the second id 500 ms
 * later and notify the callback. The second id runs showNext, which shows the new head if it is
 * not already shown. clearQueue cancels all three message kinds, removes views still shown and
 * empties the queue. The handler is bound to the looper of the thread that first calls
 * getInstance.
 */
package dorlemex.appdata;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class OverlayQueue extends Handler {

    private static OverlayQueue instance;
    /**
     * Only the head is acted on. peek leaves it in place until removeView2 polls it.
     */
    private Queue pending = new LinkedBlockingQueue();

    private OverlayQueue() {
    }

    protected static synchronized OverlayQueue getInstance() {
        if (instance != null)
            return instance;
        instance = new OverlayQueue();
        return instance;
    }

    private void showNext() {
        if (pending.isEmpty())
            return;
        OverlayState state = (OverlayState) pending.peek();
        if (!state.isViewShown()) {
            scheduleMessage(state, 0x415354);
        } else {
            // The delay comes from getDuration, which is startTime plus 1000 ms.
            scheduleMessageDelayed(state, 0x445354, getDuration(state));
        }
    }

    private void scheduleMessage(OverlayState overlayState, int message_id) {
        Message message = obtainMessage(message_id);
        message.obj = overlayState;
        sendMessage(message);
    }

    private void scheduleMessageDelayed(OverlayState overlayState, int message_id, long delay) {
        Message message = obtainMessage(message_id);
        message.obj = overlayState;
        sendMessageDelayed(message, delay);
    }

    private long getDuration(OverlayState state) {
        return state.getStartTime() + 1000;
    }

    @Override
    public void handleMessage(Message msg) {
        OverlayState state = (OverlayState) msg.obj;
        switch (msg.what) {
            case 0x415354:
                showView(state);
                break;
            case 0x445354:
                showNext();
                break;
            case 0x525354:
                removeView2(state);
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    private void showView(OverlayState state) {
        if (!state.isViewShown()) {
            WindowManager wm = state.getWindowManager();
            View v = state.getView();
            WindowManager.LayoutParams params = state.getLayoutParams();
            if (wm != null) {
                wm.addView(v, params);
            }
            // The delay is an offset added to startTime; for example, a startTime of 0 gives 500
            // ms.
            scheduleMessageDelayed(state, 0x525354, state.getStartTime() + 500);
        }
    }

    protected void removeView2(OverlayState state) {
        WindowManager wm = state.getWindowManager();
        View v = state.getView();
        if (wm != null) {
            // The head is polled only when a window manager is present. With none, the state stays
            // queued and no next message is scheduled.
            pending.poll();
            wm.removeView(v);
            scheduleMessageDelayed(state, 0x445354, 500);
            if (state.getCallback() != null) {
                state.getCallback().onRemoved();
            }
        }
    }

    protected void clearQueue() {
        // Messages are cancelled first, so a pending show or remove cannot act on states that are
        // being cleared.
        cancelMessages();
        if (pending != null) {
            Iterator iterator = pending.iterator();
            while (iterator.hasNext()) {
                OverlayState state = (OverlayState) iterator.next();
                if (state.isViewShown()) {
                    state.getWindowManager().removeView(state.getView());
                }
            }
            pending.clear();
        }
    }

    private void cancelMessages() {
        removeMessages(0x415354);
        removeMessages(0x445354);
        removeMessages(0x525354);
    }
}
