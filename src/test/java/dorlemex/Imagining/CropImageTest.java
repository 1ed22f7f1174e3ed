/*
 * Starts CropImage under Robolectric's native graphics with the extras the style editor sends:
 * image and save paths, scaling, a 64 by 64 aspect and output, a cropping ratio and an optional
 * stored rectangle. Tests read CropImageView.getCropRect, which is in image pixels, and drive it
 * with touches mapped into view coordinates through the overlay's image matrix. They then check
 * the result intent and the saved file after Save.
 */
package dorlemex.Imagining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import dorlemex.resources.ViewIds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Crop geometry as CropImage runs it with the extras the style editor sends: the default square,
 * moving (kept inside the image), resizing (kept square), the saved output and the stored
 * rectangle that Reposition hands back in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private CropImage start(File image, File out, String stored) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CropImage.class);
		intent.putExtra("image-path", image.getPath());
		intent.putExtra("image-save-path", out.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 64);
		intent.putExtra("aspectY", 64);
		intent.putExtra("outputX", 64);
		intent.putExtra("outputY", 64);
		intent.putExtra("backgroundCroppingRatio", 1.5f);
		if (stored != null) {
			intent.putExtra("cropRect", stored);
		}
		CropImage activity = Robolectric.buildActivity(CropImage.class, intent).setup().get();
		// Runs the main looper's pending tasks before the activity is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Writes a PNG filled blue with its left half red.
	 */
	private File image(int w, int h) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		for (int x = 0; x < w / 2; x++) {
			for (int y = 0; y < h; y++) {
				b.setPixel(x, y, Color.RED);
			}
		}
		// TemporaryFolder.newFile throws if the file exists, so image can be called only once per
		// test.
		File f = folder.newFile("source.png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	@Test
	public void moveAndResizeStayInsideAndSquareThenSave() throws Exception {
		// The output's parent folders do not exist yet; reading the file back below proves Save
		// creates them.
		File out = new File(folder.getRoot(), "cache/sub/source.png_crop.png");
		CropImage activity = start(image(400, 200), out, null);
		CropImageView view = (CropImageView) activity.findViewById(ViewIds.image);
		// For 400 by 200 the default is the largest square, 200, centred: left is (400 - 200) / 2
		// = 100, giving (100, 0, 300, 200).
		assertEquals(new Rect(100, 0, 300, 200), view.getCropRect());

		// Drag the middle far to the left: the rectangle stops at the image's left edge.
		RectF shown = shownRect(view);
		// A drag of 1000 view pixels to the left is clamped at the image edge, so the box stops at
		// left 0.
		drag(view, shown.centerX(), shown.centerY(), shown.centerX() - 1000, shown.centerY());
		assertEquals(new Rect(0, 0, 200, 200), view.getCropRect());

		// Drag the right edge inwards: it shrinks on both sides and stays square.
		shown = shownRect(view);
		// Pulls the right edge in by a quarter of the shown width; the box must stay square,
		// shrink below 200, stay at least 25 wide and stay inside the image.
		drag(view, shown.right, shown.centerY(), shown.right - shown.width() / 4, shown.centerY());
		Rect r = view.getCropRect();
		assertEquals(r.width(), r.height());
		assertTrue(r.width() < 200 && r.width() >= 25);
		assertTrue(r.left >= 0 && r.top >= 0 && r.bottom <= 200);

		activity.findViewById(ViewIds.save).performClick();
		ShadowActivity shadow = shadowOf(activity);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		Intent result = shadow.getResultIntent();
		assertEquals(out.getPath(), result.getStringExtra("image-save-path"));
		// The result carries the rectangle in Rect's flattened form, which unflattenFromString
		// parses back into an equal Rect.
		assertEquals(r, Rect.unflattenFromString(result.getStringExtra("cropRect")));
		Bitmap saved;
		try (FileInputStream in = new FileInputStream(out)) {
			saved = BitmapFactory.decodeStream(in);
		}
		// The saved bitmap is scaled to outputX by outputY whatever the crop size.
		assertEquals(64, saved.getWidth());
		assertEquals(64, saved.getHeight());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void storedRectangleIsReusedOnlyWhenInsideTheImage() throws Exception {
		File source = image(300, 300);
		// "10 20 110 120" lies inside the 300 by 300 image, so it is reused as is.
		CropImage activity = start(source, new File(folder.getRoot(), "a.png"), "10 20 110 120");
		CropImageView view = (CropImageView) activity.findViewById(ViewIds.image);
		assertEquals(new Rect(10, 20, 110, 120), view.getCropRect());

		// "200 200 400 400" runs past the image, so the default square is used, which for a square
		// image is the whole 300 by 300.
		activity = start(source, new File(folder.getRoot(), "b.png"), "200 200 400 400");
		view = (CropImageView) activity.findViewById(ViewIds.image);
		assertEquals(new Rect(0, 0, 300, 300), view.getCropRect());
	}

	@Test
	public void unreadableImageCancels() throws Exception {
		// An empty file cannot be decoded, so the activity sets a cancelled result and finishes.
		File notImage = folder.newFile("x.png");
		CropImage activity = start(notImage, new File(folder.getRoot(), "c.png"), null);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	/**
	 * Maps the crop box from image pixels to view coordinates, so touches land on the box's centre
	 * or edges.
	 */
	private static RectF shownRect(CropImageView view) {
		RectF r = new RectF(view.getCropRect());
		view.overlay.imageMatrix.mapRect(r);
		return r;
	}

	/**
	 * Down, a move halfway, a move to the end, and up, so the view sees two move steps.
	 */
	private static void drag(View v, float x0, float y0, float x1, float y1) {
		touch(v, MotionEvent.ACTION_DOWN, x0, y0);
		touch(v, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
		touch(v, MotionEvent.ACTION_MOVE, x1, y1);
		touch(v, MotionEvent.ACTION_UP, x1, y1);
	}

	private static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}
}
