/*
 * Loads the source image downsampled and hands the bitmap and a starting rectangle to
 * CropImageView. On Save it cuts out the chosen rectangle, optionally scales it, writes it and
 * returns. The bitmap and the rectangles the view edits are in downsampled pixels, while the
 * cropRect extras are in source pixels; sampleSize converts between the two. Because decode sets
 * sampleSize, it must run before initialCrop and save.
 */
package dorlemex.Imagining;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import dorlemex.helpers.Intents;
import dorlemex.helpers.UiHelper;
import dorlemex.resources.LayoutResources;
import dorlemex.resources.ViewIds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Crops an image file. Extras in: image-path (the source), image-save-path (where the crop is
 * written), aspectX/aspectY (equal for a square crop), outputX/outputY and scale (the size the crop
 * is scaled to), backgroundCroppingRatio (draws the portrait and landscape guides) and cropRect (a
 * rectangle from an earlier crop, in source pixels, as Rect.flattenToString). Save returns
 * RESULT_OK with image-save-path and the new cropRect; Back returns RESULT_CANCELED.
 */
public class CropImage extends Activity {

	private CropImageView imageView;
	private Bitmap bitmap;
	/**
	 * A power of two; it is 1 when the image is 2048 pixels or less on its longer side.
	 */
	private int sampleSize = 1;
	private String savePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.cropimage);
		imageView = (CropImageView) findViewById(ViewIds.image);

		Intent intent = getIntent();
		String imagePath = intent.getStringExtra("image-path");
		savePath = intent.getStringExtra("image-save-path");
		bitmap = imagePath == null ? null : decode(imagePath);
		// Without a decodable image or a target path there is nothing to crop, so the activity
		// cancels before it touches the view.
		if (bitmap == null || savePath == null) {
			UiHelper.makeLongToast("Image can not be loaded");
			setResult(RESULT_CANCELED);
			finish();
			return;
		}

		int aspectX = intent.getIntExtra("aspectX", 0);
		int aspectY = intent.getIntExtra("aspectY", 0);
		float ratio = intent.getFloatExtra("backgroundCroppingRatio", -1);
		RectF crop = initialCrop(intent.getStringExtra("cropRect"), aspectX, aspectY);
		// Only equal, non-zero aspects force a square. For 4:3 the starting rectangle is 4:3, but
		// forceSquare is false.
		imageView.setImage(bitmap, crop, aspectX != 0 && aspectX == aspectY, ratio);

		int guides = CropOverlay.isFixedRatio(ratio) ? View.VISIBLE : View.GONE;
		TextView portrait = (TextView) findViewById(ViewIds.cropImage_Portrait_tv);
		TextView landscape = (TextView) findViewById(ViewIds.cropImage_Landscape_tv);
		// OR-ing in 0xff000000 makes the label text fully opaque, whatever alpha the overlay
		// colours carry.
		portrait.setTextColor(CropOverlay.portraitColor | 0xff000000);
		landscape.setTextColor(CropOverlay.landscapeColor | 0xff000000);
		portrait.setVisibility(guides);
		landscape.setVisibility(guides);

		findViewById(ViewIds.save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	/**
	 * Decodes the image at most about 2048 pixels on its longer side; sampleSize keeps the factor.
	 */
	private Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the width and height; no pixels are decoded.
		options.inJustDecodeBounds = true;
		decodeStream(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		sampleSize = 1;
		// Example: for a 5000 by 3000 image the longer side gives 5000, then 2500, then 1250 at
		// sampleSize 4, so the image decodes at about 1250 by 750.
		while (Math.max(options.outWidth, options.outHeight) / sampleSize > 2048) {
			sampleSize *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		return decodeStream(path, options);
	}

	private static Bitmap decodeStream(String path, BitmapFactory.Options options) {
		FileInputStream in = null;
		try {
			in = new FileInputStream(path);
			return BitmapFactory.decodeStream(in, null, options);
		} catch (Exception e) {
			UiHelper.logException(e);
			return null;
		} finally {
			Intents.closeQuietly(in);
		}
	}

	/**
	 * The stored rectangle when it still lies inside the image, else the largest centred one of
	 * the requested aspect.
	 */
	RectF initialCrop(String stored, int aspectX, int aspectY) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		if (stored != null) {
			Rect r = Rect.unflattenFromString(stored);
			if (r != null) {
				// Example: with sampleSize 4, the stored "100 200 900 1000" becomes 25, 50, 225,
				// 250 in bitmap pixels.
				RectF f = new RectF(r.left / (float) sampleSize, r.top / (float) sampleSize,
						r.right / (float) sampleSize, r.bottom / (float) sampleSize);
				// A rectangle that is empty or reaches outside this bitmap is dropped in favour of
				// the centred default.
				if (f.width() > 0 && f.height() > 0 && f.left >= 0 && f.top >= 0 && f.right <= w && f.bottom <= h) {
					return f;
				}
			}
		}
		float cw = w;
		float ch = h;
		if (aspectX > 0 && aspectY > 0) {
			// Cross-multiplying compares w/h with aspectX/aspectY without dividing. Example: 1200
			// by 800 at 1:1 takes the first branch, cw becomes 800, and the result is 200, 0,
			// 1000, 800.
			if (w * aspectY > h * aspectX) {
				cw = h * aspectX / (float) aspectY;
			} else {
				ch = w * aspectY / (float) aspectX;
			}
		}
		return new RectF((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
	}

	void save() {
		Intent intent = getIntent();
		Rect r = imageView.getCropRect();
		// Clips the rectangle to the bitmap so createBitmap is not asked for pixels outside it.
		r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
		int outX = intent.getIntExtra("outputX", 0);
		int outY = intent.getIntExtra("outputY", 0);
		// Scaling needs all three extras. createScaledBitmap stretches to exactly outputX by
		// outputY, so a crop of another shape comes out distorted.
		if (intent.getBooleanExtra("scale", false) && outX > 0 && outY > 0) {
			cropped = Bitmap.createScaledBitmap(cropped, outX, outY, true);
		}

		File file = new File(savePath);
		File parent = file.getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// The extension picks the format: ".png" writes PNG, where the quality of 90 is
			// ignored, and anything else writes JPEG.
			boolean png = savePath.toLowerCase().endsWith(".png");
			cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			UiHelper.makeLongToast("Image can not be saved");
			UiHelper.logException(e);
			setResult(RESULT_CANCELED);
			finish();
			return;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					UiHelper.logException(e);
				}
			}
		}

		// Converts back to source pixels, the inverse of initialCrop: 25, 50, 225, 250 at
		// sampleSize 4 becomes 100, 200, 900, 1000. Passing the result in again therefore restores
		// the same rectangle.
		Rect source = new Rect(r.left * sampleSize, r.top * sampleSize, r.right * sampleSize, r.bottom * sampleSize);
		Intent result = new Intent();
		result.putExtra("image-save-path", savePath);
		result.putExtra("cropRect", source.flattenToString());
		setResult(RESULT_OK, result);
		finish();
	}
}
