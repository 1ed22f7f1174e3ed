/*
 * Shows the progress of a multi-file transfer in a dialog and, while the hosting activity is
 * stopped, in an ongoing notification. The constructor turns every file of every FolderItem into
 * an ExplorerItem row, wires up the dialog views, registers for lifecycle callbacks and starts a
 * one-second SpeedTimerTask. During the transfer, callers report totals with setTotals, the active
 * file with selectItem, partial bytes with setTransferred and each finished file with onItemDone,
 * which batches screen refreshes through the handler. finish stops the timer and any pending
 * refresh, shows the result and turns the notification into a dismissible one.
 */
package dorlemex.Explorer.Base;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import dorlemex.appdata.LifecycleActivity;
import dorlemex.appdata.NoOpCallbacks;
import dorlemex.callbacks.DialogClickListener;
import dorlemex.compat.MediaCompat;
import dorlemex.controls.BCListView;
import dorlemex.dialog.BaseDialog;
import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.BitmapUtils;
import dorlemex.helpers.CompatAsyncTask;
import dorlemex.helpers.CrashReporter;
import dorlemex.IO.FolderItem;
import dorlemex.IO.SizedEntry;
import dorlemex.ui.TimeFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;

public final class TransferProgress extends NoOpCallbacks {
	LifecycleActivity activity;
	BaseDialog dialog;
	private DialogClickListener callback = null;
	volatile boolean finished = false;
	volatile int totalFiles = 0;                  // Total amount of files
	volatile long totalBytes = 0;                 // Total bytes
	volatile long currentBytes;
	volatile ExplorerItem currentItem;
	volatile boolean firstSample = true;
	volatile long lastBytes = 0;
	/**
	 * A sliding window of at most ten recent speed samples, stored as boxed longs, with their
	 * running total in speedSum.
	 */
	volatile ArrayList speedSamples;
	volatile long speedSum = 0;
	boolean reverseOrder = false;
	boolean notificationActive = false;
	public volatile int successCount = 0;
	public volatile int failCount = 0;
	TextView errorView;
	CountDownTimer countDownTimer;
	TextView titleView;
	volatile long bytesTransferred = 0;
	long lastUpdateNanos = 0;             // For rate-limited updates
	Button cancelButton;
	TextView etaView;
	TextView speedView;
	TextView filesCountView;
	TextView sizeCountView;
	ProgressBar progressBar;
	TextView infoView;
	TextView path1View;
	TextView path2View;
	BCListView listView;
	NotificationManager notificationManager;
	NotificationCompat.Builder notificationBuilder;
	/**
	 * True while a refresh runnable is pending. scheduleUpdate posts nothing while it is set, and
	 * finish refreshes directly if it is still set.
	 */
	volatile boolean updateScheduled = false;
	/**
	 * Maps each SizedEntry to its row so selectItem can find it, while items keeps the rows in
	 * list order for the adapter. A file that appears twice keeps one map entry (the later row)
	 * but two list rows.
	 */
	final HashMap itemsByFile = new HashMap();
	final ArrayList items = new ArrayList();
	boolean autoScrolling = false;
	/**
	 * Counts files reported to onItemDone. refreshView also uses it as the index of the next row:
	 * after three files it scrolls to row 3, the fourth.
	 */
	volatile int processedCount = 0;
	volatile boolean autoScrollEnabled = true;
	volatile long pendingUpdateTime = 0;

	String title;
	Timer updateTimer = null;
	long startTime;

	/**
	 * Read once here, so changing the setting mid-transfer does not turn smoothing on or off for
	 * this dialog.
	 */
	final boolean speedAverageEnabled;
	/**
	 * Created in the constructor, so it is bound to that thread's Looper, which must exist. Every
	 * refresh that scheduleUpdate posts runs on that thread.
	 */
	final Handler handler;
	public TransferProgress(String title, CompatAsyncTask task, LifecycleActivity activity,
		String path1, String path2, int iconId, boolean reverseOrder, FolderItem paths) {
		// Each element of paths is a FolderItem. Every row is built with path1, whatever
		// reverseOrder says.
		Iterator iterator = paths.iterator();
		while(iterator.hasNext()) {
			FolderItem item = (FolderItem) iterator.next();
			for(SizedEntry file : (ArrayList<SizedEntry>) item.getFiles()) {
				ExplorerItem explorerItem = new ExplorerItem(file, path1);
				itemsByFile.put(file, explorerItem);
				items.add(explorerItem);
			}
		}

		// The capacity matches the ten-sample window in smoothSpeed.
		speedSamples = new ArrayList(10);

		speedAverageEnabled = AppSettings.isUseAverageSpeed();

		handler = new Handler();
		this.activity = activity;
		this.title = title;

		this.dialog = new BaseDialog(this.activity, StyleIds.DialogBlack);
		dialog.hideTitle();

		dialog.setContentView(LayoutIds.exp_transfer_progress);
		// Back cannot dismiss the dialog until finish makes it cancelable again.
		dialog.setCancelable(false);

		dialog.setCloseListener(new ProgressDismissListener(this));

		this.errorView = (TextView) dialog.findViewById(ViewIds.transferProgress_error_tv);
		errorView.setOnLongClickListener(new CopyTextLongClickListener(this));

		this.titleView = (TextView) dialog.findViewById(ViewIds.transferProgress_title_tv);
		titleView.setText(this.title);

		this.cancelButton = (Button) dialog.findViewById(ViewIds.transferProgress_cancel);
		this.cancelButton.setOnClickListener(new CancelButtonListener(this, task));

		this.etaView = (TextView) dialog.findViewById(ViewIds.transferProgress_eta_tv);

		this.speedView = (TextView) dialog.findViewById(ViewIds.transferProgress_speed_tv);

		this.filesCountView = (TextView) dialog.findViewById(ViewIds.transferProgress_currentTotalFilesCount_tv);
		this.sizeCountView = (TextView) dialog.findViewById(ViewIds.transferProgress_currentTotalSizeCount_tv);

		this.progressBar = (ProgressBar) dialog.findViewById(ViewIds.transferProgress_progressBar);
		this.infoView = (TextView) dialog.findViewById(ViewIds.transferProgress_info_tv);
		this.path1View = (TextView) dialog.findViewById(ViewIds.transferProgress_path1_tv);
		this.path2View = (TextView) dialog.findViewById(ViewIds.transferProgress_path2_tv);
		ImageView directionIV = (ImageView) dialog.findViewById(ViewIds.transferProgress_path_direction_iv);
		// Only the displayed paths and the arrow change here; the rows were already built with
		// path1.
		if(reverseOrder) {
			// Swap paths and flip the direction arrow
			this.path2View.setText(path1);
			this.path1View.setText(path2);
			directionIV.setImageBitmap(BitmapUtils.flipBitmap(BitmapUtils.drawableToBitmap(directionIV.getDrawable()), 1));
		} else {
			this.path1View.setText(path1);
			this.path2View.setText(path2);
		}
		this.path1View.setSelected(true);
		this.path2View.setSelected(true);

		this.listView = (BCListView) dialog.findViewById(ViewIds.transferProgress_list);
		// Setup list view
		listView.setOnScrollListener(new ScrollStateListener(this));
		listView.setOnTouchListener(new FastScrollTouchListener(this));

		final TransferProgressAdapter listAdapter = new TransferProgressAdapter(this.activity, items);
		listView.setAdapter(listAdapter);

		// Registers for onStop and onRestart, so the notification shows only while the activity is
		// stopped. cancelNotification removes this registration.
		this.activity.addLifecycleListener(this);

		notificationManager = (NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationBuilder = new NotificationCompat.Builder(this.activity);
		notificationBuilder.setContentTitle(title);
		notificationBuilder.setContentText("is in progress");
		notificationBuilder.setSmallIcon(iconId);
		notificationBuilder.setOngoing(true);
		notificationBuilder.setAutoCancel(false);
		Intent notificationIntent = ExplorerUtils.createActivityIntent(this.activity);
		// Request code 0 and no flags. Tapping the notification opens the intent built by
		// ExplorerUtils.createActivityIntent.
		PendingIntent intent = PendingIntent.getActivity(this.activity.getApplicationContext(), 0, notificationIntent, 0);
		notificationBuilder.setContentIntent(intent);

		// The timer starts last, after every view exists. startTime is recorded inside
		// startUpdateTimer.
		startUpdateTimer();
	}

	void startCountDown() {
		// Runs for 10000 ms with a tick every 1000 ms.
		countDownTimer = new CountdownButtonTimer(this, 10000L, 1000L).start();
	}

	void stopCountDown() {
		if(countDownTimer != null)
			countDownTimer.cancel();
		// Re-enables the cancel button whether or not a countdown was running.
		cancelButton.setEnabled(true);
	}

	/**
	 * Removes notification id 0 and stops lifecycle callbacks. A failure from the
	 * NotificationManager is reported, not thrown.
	 */
	void cancelNotification() {
		try {
			notificationManager.cancel(0);
		} catch(Exception e) {
			CrashReporter.reportThrowable(e);
		}
		activity.removeLifecycleListener(this);
	}

	public void showDialog() {
		dialog.show();
		// Takes effect only while the notification is active, and then sets its bar to 0 of 100.
		updateProgress(0);
	}

	public void setListener(DialogClickListener callback) {
		this.callback = callback;
	}

	/**
	 * Hands the dialog to the listener set through setListener; does nothing when no listener is
	 * set.
	 */
	protected void dispatchDialogShown() {
		if (callback != null) {
			callback.onDialogClick(dialog);
		}
	}

	// Notification
	void startNotification() {
		// The flag must be set before updateNotificationInfo runs, because that method writes the
		// processed/total info only while the flag is true.
		notificationActive = true;
		updateNotificationInfo();
		// Every notification call in this class uses id 0, so each post replaces the same
		// notification.
		notificationManager.notify(0, notificationBuilder.build());
	}

	void stopNotification() {
		notificationActive = false;
		try {
			notificationManager.cancel(0);
		} catch(Exception e) {
			CrashReporter.reportThrowable(e);
		}
	}

	/**
	 * progress is measured against a maximum of 100, so callers pass a percentage.
	 */
	void updateProgress(int progress) {
		if(notificationActive) {
			notificationBuilder.setProgress(100, progress, false);
			notificationManager.notify(0, notificationBuilder.build());
		}
	}

	public void finish(String title, String message, Exception error) {
		finished = true;
		// A null token removes every pending callback, so a refresh queued by scheduleUpdate
		// cannot run after the final state is drawn.
		handler.removeCallbacksAndMessages(null);

		if(updateTimer != null)
			updateTimer.cancel();

		// Wall time since startUpdateTimer. For a run of 65000 ms, the title becomes the given
		// title followed by the formatted 65000 ms in brackets.
		long time = System.currentTimeMillis() - startTime;
		String etaStr = " [" + TimeFormat.formatDuration(time) + "]";
		titleView.setText(title + etaStr);

		// A refresh was pending but its runnable was just removed, so the last counts are drawn
		// here.
		if(updateScheduled)
			refreshView();

		if(error != null) {
			errorView.setMovementMethod(new ScrollingMovementMethod());
			errorView.setVisibility(View.VISIBLE);
			errorView.setText(error.getMessage());
		}

		progressBar.setVisibility(View.GONE);
		speedView.setVisibility(View.GONE);
		etaView.setVisibility(View.GONE);
		stopCountDown();
		cancelButton.setText("Close");
		dialog.setCancelable(true);
		this.infoView.setText(message);

		// Show tray notification
		notificationBuilder.setProgress(0, 0, false);
		notificationBuilder.setContentTitle(title);
		notificationBuilder.setContentText(message);

		// Lights are always used; sound is added only when the sound-notification setting is on.
		int defaults = Notification.DEFAULT_LIGHTS;

		// Play a sound if enabled
		if(AppSettings.isSoundNotificationEnabled()) {
			Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			notificationBuilder.setSound(defaultSound);
			defaults |= Notification.DEFAULT_SOUND;
		}

		notificationBuilder.setDefaults(defaults);

		reverseOrder = false;
		// The final notification is no longer ongoing and disappears when tapped.
		notificationBuilder.setOngoing(false);
		notificationBuilder.setAutoCancel(true);
		// While the activity is stopped, the result is posted as notification id 0. Otherwise any
		// notification is cleared and lifecycle callbacks end.
		if(notificationActive) {
			notificationManager.notify(0, notificationBuilder.build());
		} else
			cancelNotification();
	}

	public void dismissDialog() {
		dialog.dismiss();
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	public ExplorerItem selectItem(SizedEntry item) {
		// Returns null for an entry that was not among the constructor's files. That case is
		// reported only once, and the caller gets null.
		currentItem = (ExplorerItem) itemsByFile.get(item);
		if(currentItem != null)
			currentItem.setIcon(3);
		else
			CrashReporter.reportErrorOnce("Current progress item null", ExplorerPreferenceKeys.getBctpiaesKey(), false);
		return currentItem;
	}

	/**
	 * Status 0 counts as a success and 1 as a failure; any other value counts only toward
	 * processedCount. The per-file byte counters reset for the next file, and itemBytes is added
	 * to the running total.
	 */
	public void onItemDone(ExplorerItem item, int status, long itemBytes) {
		processedCount++;
		if(status == 0)
			successCount++;
		else if(status == 1)
			failCount++;
		lastBytes = 0;
		currentBytes = 0;

		bytesTransferred += itemBytes;
		if(item != null)
			item.setIcon(status);

		// Rate limiter
		long nowNanos = System.nanoTime();
		// Example: a refresh scheduled at t=0.5 s posts with a 2000 ms delay and runs at 2.5 s. An
		// item finishing at t=1 s finds that refresh still pending, and the pending refresh covers
		// it. An item at t=3 s is 2.5 s past 0.5 s, so it refreshes at once, provided the earlier
		// refresh has cleared the flag.
		long durationNanos = nowNanos - lastUpdateNanos;
		if(durationNanos >= 2000000000L)
			scheduleUpdate(0L, nowNanos);
		else
			scheduleUpdate(2000L, nowNanos);
	}

	void scheduleUpdate(long delayMillis, long nowNanos) {
		// Only one refresh is pending at a time. This method never clears updateScheduled, so
		// nothing more is posted until the flag is reset.
		if(!updateScheduled) {
			lastUpdateNanos = nowNanos;
			updateScheduled = true;
			Runnable runnable = new ResumeRunner(this);

			if(delayMillis > 0)
				handler.postDelayed(runnable, delayMillis);
			else
				handler.post(runnable);
		}
	}

	void refreshView() {
		updateSizeText();
		listView.invalidateViews();

		// Skipped once every row is done, because processedCount would then be past the last
		// index.
		if(autoScrollEnabled && processedCount < items.size()) {
			// If the current item is not visible, stop fast scrolling
			if((processedCount < listView.getFirstVisiblePosition()
				|| processedCount >= listView.getLastVisiblePosition())
				&& autoScrolling) {
				// Because the check uses >=, a row at the last visible position also counts as out
				// of view.
				autoScrolling = false;
				listView.setFastScrollEnabled(false);
			}

			// Smooth scrolling needs API 8; older versions jump to the row with setSelection.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				MediaCompat.smoothScrollToPosition(listView, processedCount);
			} else {
				listView.setSelection(processedCount);
			}
		}

		// Counts and notification info are updated only for multi-file transfers, matching
		// setTotals, which hides the counters for a single file.
		if(totalFiles > 1) {
			updateCountText();
			updateNotificationInfo();
		}
	}

	/**
	 * Writes, for example, 3/10 after three of ten files, and only while the notification is
	 * shown.
	 */
	private void updateNotificationInfo() {
		if(notificationActive)
			notificationBuilder.setContentInfo(processedCount + "/" + totalFiles);
	}

	volatile long lastSampleTime = 0;

	public void setInfo(String data) {
		// Null or empty text shows an ellipsis instead of a blank line.
		if(TextUtils.isEmpty(data))
			infoView.setText("...");
		else
			infoView.setText(data);
	}

	private void updateCountText() {
		filesCountView.setText(String.format(Locale.US, "%d/%d", processedCount, totalFiles));
	}

	/**
	 * totalBytes of -1 means the size is unknown: the size counter is hidden and updateSizeText
	 * leaves it alone.
	 */
	public void setTotals(int files, long bytes) {
		this.totalFiles = files;
		this.totalBytes = bytes;
		// Exactly one file hides both counters; any other count, zero included, shows them.
		if(totalFiles == 1) {
			// One file
			sizeCountView.setVisibility(View.INVISIBLE);
			filesCountView.setVisibility(View.INVISIBLE);
		} else {
			// Many files
			if(this.totalBytes == -1L)
				sizeCountView.setVisibility(View.INVISIBLE);
			else
				updateSizeText();
			updateCountText();
		}
	}

	/**
	 * Moving average over the last ten speeds when the setting is on. Example: samples 100 and
	 * then 201 return 100 and then (100+201)/2 = 150 by integer division. When the window is full,
	 * the oldest sample is subtracted before the new one is added.
	 */
	long smoothSpeed(long speed) {
		long result;
		if(speedAverageEnabled) {
			if(firstSample) {
				// First sample initializes the sum
				firstSample = false;
				// The first sample starts a fresh window and drops any older samples.
				speedSamples.clear();
				speedSamples.add(speed);
				speedSum = speed;
				result = speedSum;
			} else {
				// Every other sample
				int limit = speedSamples.size();

				// Apply sliding window limit
				if(limit == 10)
					speedSum -= (Long) speedSamples.remove(0);

				// Add and average
				speedSamples.add(speed);
				speedSum += speed;

				// After the append the size is between 1 and 10, so the divisor is the window
				// length and the zero guard never applies.
				limit = speedSamples.size();
				if(limit == 0)
					limit = 1;
				result = speedSum / limit;
			}
		} else {
			// No smoothing
			result = speed;
		}

		return result;
	}

	/**
	 * SpeedTimerTask runs on the Timer's own background thread, first at once and then every 1000
	 * ms, until finish cancels the timer.
	 */
	public void startUpdateTimer() {
		updateTimer = new Timer();

		updateTimer.schedule
			(new SpeedTimerTask(this), 0L, 1000L);

		this.startTime = System.currentTimeMillis();
	}

	/**
	 * currentBytes changes only when current is true, while lastBytes is always replaced.
	 * onItemDone resets both to 0.
	 */
	public void setTransferred(long lastBytes, long currentBytes, boolean current) {
		if(current)
			this.currentBytes = currentBytes;
		this.lastBytes = lastBytes;
	}

	/**
	 * Shows only the bytes of finished files, because bytesTransferred grows in onItemDone and not
	 * in setTransferred.
	 */
	void updateSizeText() {
		if(totalBytes == -1L)
			return;

		String totalSize = BitmapLoader.formatSize(bytesTransferred);
		String totalSize2 = BitmapLoader.formatSize(totalBytes);
		sizeCountView.setText(totalSize + '/' + totalSize2);
	}

	public void setSpeedText(long speed) {
		// A speed of zero or less shows a placeholder instead of a size.
		if(speed <= 0L) {
			this.speedView.setText("- KB/s");
		} else {
			String speedStr = BitmapLoader.formatSize(speed) + "/s";
			speedView.setText(speedStr);
		}
	}

	/**
	 * While the activity is stopped, the transfer is shown in the notification.
	 */
	@Override public void onStop(LifecycleActivity activity) {
		startNotification();
	}

	/**
	 * Returning to the activity removes notification id 0.
	 */
	@Override public void onRestart(LifecycleActivity activity) {
		stopNotification();
	}
}
