package dorlemex.controls;

/**
 * Told the colour each time the user moves a handle of a ColorPickerView.
 */
public interface ColorSelectedListener {
	void onItemSelected(int color);
}
