/*
 * Opens ColorPickerDialog over a plain Robolectric activity with a starting colour and an alpha
 * flag, and records every colour its listener reports into picked. Tests drive it through its
 * hexInput field, its OK button and its picker view. The alpha flag decides whether the field
 * shows six or eight hex digits.
 */
package dorlemex.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import dorlemex.Explorer.Base.ViewIds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The colour picker's rules: the hex field in RGB and ARGB mode, refusal of bad hex values, and
 * the picker view writing the colour back into the field.
 */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {

	private final List<Integer> picked = new ArrayList<>();

	private ColorPickerDialog open(int color, boolean alpha) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ColorPickerDialog dialog = new ColorPickerDialog(activity, color, alpha);
		dialog.setColorListener(picked::add);
		dialog.show();
		// The idle lets the dialog lay out, so the picker view has a size when it is touched.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private void typeAndOk(ColorPickerDialog dialog, String text) {
		dialog.hexInput.setText(text);
		dialog.findViewById(ViewIds.colorPicker_dialog_ok_btn).performClick();
	}

	@Test
	public void rgbModeDropsAlphaAndAcceptsHashAndCase() {
		ColorPickerDialog dialog = open(0x80112233, false);
		// In RGB mode the 0x80 alpha of the start colour is dropped from the field.
		assertEquals("112233", dialog.hexInput.getText().toString());

		// The field rewrites itself as text changes: eight digits typed in RGB mode are cut to the
		// last six.
		dialog.hexInput.setText("80abcdef");
		assertEquals("abcdef", dialog.hexInput.getText().toString());

		// A leading "#" and mixed case are accepted; the colour is reported as opaque 0xffabcdef
		// and the dialog closes.
		typeAndOk(dialog, "#AbCdEf");
		assertEquals(List.of(0xffabcdef), picked);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void badHexIsRefusedAndDialogStaysOpen() {
		ColorPickerDialog dialog = open(0xff000000, false);
		// Five digits, non-hex letters and empty text are each refused: nothing is reported and
		// parseHexColor returns null.
		typeAndOk(dialog, "12345");
		typeAndOk(dialog, "zzzzzz");
		typeAndOk(dialog, "");
		assertTrue(picked.isEmpty());
		assertTrue(dialog.isShowing());
		assertNull(dialog.parseHexColor());
	}

	@Test
	public void argbModeKeepsAlphaAndFillsOpaqueForSixDigits() {
		ColorPickerDialog dialog = open(0x80112233, true);
		assertEquals("80112233", dialog.hexInput.getText().toString());
		// In ARGB mode six digits still parse, as an opaque colour.
		dialog.hexInput.setText("abcdef");
		assertEquals(Integer.valueOf(0xffabcdef), dialog.parseHexColor());
		// Eight digits keep their own alpha, here 0x40.
		typeAndOk(dialog, "#40abcdef");
		assertEquals(List.of(0x40abcdef), picked);
	}

	@Test
	public void draggingInThePickerWritesTheColourIntoTheField() {
		ColorPickerDialog dialog = open(0xff808080, false);
		View picker = dialog.picker;
		assertTrue(picker.getWidth() > 0);
		// The top right corner of the saturation/value square is the pure hue: red here.
		float x = picker.getWidth() * 0.5f;
		touch(picker, MotionEvent.ACTION_DOWN, x, 1);
		touch(picker, MotionEvent.ACTION_MOVE, picker.getWidth(), 0);
		touch(picker, MotionEvent.ACTION_UP, picker.getWidth(), 0);
		assertEquals("ff0000", dialog.hexInput.getText().toString());
		dialog.findViewById(ViewIds.colorPicker_dialog_ok_btn).performClick();
		assertEquals(List.of(0xffff0000), picked);
	}

	private static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}
}
