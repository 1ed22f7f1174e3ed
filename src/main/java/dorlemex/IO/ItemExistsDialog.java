/*
 * Asks the user how to handle a name clash and hands the answer to a waiting thread. askOverwrite
 * posts a launcher to the main handler and blocks on a one-slot queue. The dialog shows both
 * items' name, sizes, dates and folders, loads icons in the background, and each button or cancel
 * puts one int into that queue. A checked remember box adds bit 2 to the value.
 */
package dorlemex.IO;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import dorlemex.Explorer.Base.LayoutIds;
import dorlemex.Explorer.Base.StyleIds;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.controls.EllipsizingTextView;
import dorlemex.dialog.BaseDialog;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.AppUtils;

import java.util.Date;
import java.util.concurrent.ArrayBlockingQueue;

public class ItemExistsDialog extends BaseDialog {
	/**
	 * askOverwrite creates it with capacity 1, so add throws IllegalStateException if a second
	 * value arrives before take has removed the first.
	 */
	final ArrayBlockingQueue resultQueue;
	CheckBox rememberChoice;
	Button keepBothButton;
	
	public ItemExistsDialog(Context context, ArrayBlockingQueue queue, ItemInfo info) {
		super(context, StyleIds.SolidDialogWhite_NoTitle);

		resultQueue = queue;

		setCancelable(true);
		setCanceledOnTouchOutside(false);
		
		setContentView(LayoutIds.exp_io_already_exists_dialog);
		rememberChoice = (CheckBox) findViewById(ViewIds.ioItemAlreadyExists_rememberChoice_cb);
		findViewById(ViewIds.ioItemAlreadyExists_replace_b).setOnClickListener(new DialogButtonListener(this));
		findViewById(ViewIds.ioItemAlreadyExists_skip_b).setOnClickListener(new SkipClickListener(this));
		keepBothButton = (Button) findViewById(ViewIds.ioItemAlreadyExists_keepBoth_b);
		keepBothButton.setOnClickListener(new DialogCloseListener(this));

		ImageView existingIconView = (ImageView) findViewById(ViewIds.ioItemAlreadyExists_existsFileIcon_iv);
		ImageView newIconView = (ImageView) findViewById(ViewIds.ioItemAlreadyExists_newFileIcon_iv);
		ImageView iconView = (ImageView) findViewById(ViewIds.ioItemAlreadyExists_icon_iv);
		ProgressBar existingProgress = (ProgressBar) findViewById(ViewIds.ioItemAlreadyExists_existsFileIcon_pb);
		ProgressBar newProgress = (ProgressBar) findViewById(ViewIds.ioItemAlreadyExists_newFileIcon_pb);
		ProgressBar iconProgress = (ProgressBar) findViewById(ViewIds.ioItemAlreadyExists_icon_pb);
		int iconResource = ExplorerUtils.getSizedDrawableId("file", info.getDensityBucket().getPixels(), context);
		
		// With a preview, both sides show the generic file icon as a placeholder until
		// ImageLoadTask replaces it. Without one, only the single icon view is used.
		if (info.hasPreview()) {
			iconView.setVisibility(View.GONE);
			newIconView.setImageResource(iconResource);
			existingIconView.setImageResource(iconResource);
			new ImageLoadTask(this, info, existingIconView, newIconView, existingProgress, newProgress).executeNoArgs();
		}
		else {
			existingIconView.setVisibility(View.GONE);
			newIconView.setVisibility(View.GONE);
			iconView.setImageResource(iconResource);
			new ImageLoadTask2(this, info, iconView, iconProgress).executeNoArgs();
		}

		EllipsizingTextView name = (EllipsizingTextView) findViewById(ViewIds.ioItemAlreadyExists_name_etv);
		TextView existingSize = (TextView) findViewById(ViewIds.ioItemAlreadyExists_existsFileSize_tv);
		TextView existingModDate = (TextView) findViewById(ViewIds.ioItemAlreadyExists_existsModDate_tv);
		TextView existingFolderPath = (TextView) findViewById(ViewIds.ioItemAlreadyExists_existsFolderPath_tv);
		TextView newSize = (TextView) findViewById(ViewIds.ioItemAlreadyExists_newSize_tv);
		TextView newModDate = (TextView) findViewById(ViewIds.ioItemAlreadyExists_newModDate_tv);
		TextView newFolderPath = (TextView) findViewById(ViewIds.ioItemAlreadyExists_newFolderPath_tv);

		name.setText(info.name);
		// Each side is compared with the other, so the paired calls swap their arguments.
		setDateText(existingModDate, info.modified, info.otherModified);
		setDateText(newModDate, info.otherModified, info.modified);
		setSizeText(existingSize, info.size, info.otherSize);
		setSizeText(newSize, info.otherSize, info.size);
		existingFolderPath.setText(info.path);
		newFolderPath.setText(info.otherPath);
	}
	
	protected void hideKeepBoth() {
		keepBothButton.setVisibility(View.GONE);
	}
	
	/**
	 * Appends " (Same)" when the sizes are equal, and " (Bigger)" when the size is larger than a
	 * known other size. No tag is added when it is smaller or the other size is -1, and a size of
	 * -1 shows "-". Example: 2048 against 1024 gets " (Bigger)", while 1024 against 2048 gets no
	 * tag.
	 */
	static void setSizeText(TextView textView, long size, long otherSize) {
		if (size != -1) {
			boolean isSame = size == otherSize;
			String sizeText = BitmapLoader.formatSize(size);

			if (isSame) {
				sizeText += " (Same)";
			}
			else if (otherSize == -1 || size <= otherSize) {
			}
			else {
				sizeText += " (Bigger)";
			}

			textView.setText(sizeText);
		}
		else {
			textView.setText("-");
		}
	}
	
	/**
	 * Follows the same scheme for dates: " (Same)" when equal, " (Newer)" only when after a
	 * non-null other date, and "-" for a null date.
	 */
	static void setDateText(TextView textView, Date date, Date otherDate) {
		if (date != null) {
			boolean isSame = date.equals(otherDate);
			String dateText = FileListAdapter.formatDate(date).toString();

			if (isSame) {
				dateText += " (Same)";
			}
			else if (otherDate == null || date.after(otherDate) == false) {
			}
			else {
				dateText += " (Newer)";
			}

			textView.setText(dateText);
		}
		else {
			textView.setText("-");
		}
	}
	
	/**
	 * Example: skip passes 16, which becomes 18 when remember is checked.
	 */
	void submitChoice(int id) {
		if (rememberChoice.isChecked()) {
			id |= 2;
		}

		if (resultQueue != null) {
			resultQueue.add(id);
		}
	}
	
	@Override
	public void cancel() {
		// Cancelling sends 16 without the remember bit, which releases a caller blocked in
		// askOverwrite.
		resultQueue.add(16);
		super.cancel();
	}

	/**
	 * Blocks the calling thread until the dialog queues a choice. The dialog is launched through
	 * the main handler, so a call made on the main thread would never return.
	 */
	public static int askOverwrite(Context context, ItemInfo info, boolean runOnUiThread) {
		try {
			ArrayBlockingQueue queue = new ArrayBlockingQueue(1);
			AppUtils.mainHandler.post(new DialogLauncher(context, queue, info, runOnUiThread));
			
			return (Integer)queue.take();
		} catch (Throwable t) {
			// InterruptedException and any other throwable escape unwrapped through rethrow.
			throw rethrow(t);
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
