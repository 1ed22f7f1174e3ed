/*
 * Checks StyleInfo's storage rules without the UI. A style is exported to a .bsi file and read
 * back through loadStyle, which also fills the given StringBuilder with the path of the extracted
 * image; a version 3 file is written field by field; a file whose leading version word is zero is
 * refused. The setters' range checks and their persistence are also covered. Instances created
 * with the same name share saved values, so load on a new instance reads what an earlier one set.
 */
package dorlemex.IO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The rules of the style record: the .bsi file round trip with its background image, files of an
 * earlier version, a bad version, the value ranges, and a reload from storage.
 */
@RunWith(RobolectricTestRunner.class)
public class StyleFileTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void exportedStyleLoadsBackWithItsImage() throws Exception {
		// Storage is marked mounted before the style is loaded and exported.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		StyleInfo style = new StyleInfo("RoundTrip");
		style.load();
		style.setNormalBackgroundColor(0xff102030);
		style.setSecondBorderColor(0x80405060);
		style.setSliderTextColor(0xff010203);
		// Sizes inside their ranges return true; a refused value returns false and is not stored.
		assertTrue(style.setRow2TextSize(20));
		assertTrue(style.setHeaderHeight(70));
		assertTrue(style.setBottomPadding(9));
		style.setDividerVisible(true);
		// The byte contents are not real images; they are only copied and compared.
		File layout = writeFile("layout.png", new byte[] { 1, 2, 3, 4, 5 });
		File crop = writeFile("crop.png", new byte[] { 9, 9 });
		// Sets the full image path, the crop image path and the crop rectangle string together.
		assertTrue(style.setBackgroundImage(layout.getPath(), true, crop.getPath(), true, "0,0-10,10", true));

		File bsi = new File(folder.getRoot(), "style.bsi");
		assertTrue(style.exportStyle(bsi.getPath()));
		StringBuilder bgPath = new StringBuilder();
		// Read back under a new name so nothing can come from the saved values of "RoundTrip".
		StyleInfo loaded = StyleInfo.loadStyle("Imported", bsi.getPath(), bgPath);

		assertNotNull(loaded);
		assertEquals(0xff102030, loaded.getNormalBackgroundColor());
		assertEquals(0x80405060, loaded.getSecondBorderColor());
		// Setter and getter names differ: slider text colour reads back as path bar text colour,
		// row 2 size as counter size and bottom padding as header bottom padding.
		assertEquals(0xff010203, loaded.getPathBarTextColor());
		assertEquals(20, loaded.getCounterSize());
		assertEquals(70, loaded.getHeaderHeight());
		assertEquals(9, loaded.getHeaderPaddingBottom());
		assertTrue(loaded.isDividerVisible());
		assertTrue(loaded.hasBackgroundImage());
		assertEquals("0,0-10,10", loaded.getBackgroundPath());
		// The full image follows the record and is extracted to the cache folder.
		assertArrayEquals(Files.readAllBytes(layout.toPath()), Files.readAllBytes(new File(bgPath.toString()).toPath()));
	}

	@Test
	public void earlierVersionGetsDefaultsForLaterGroups() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File file = new File(folder.getRoot(), "v3.bsi");
		// BitmapDataOutput writes each field in the order the loader reads it, beginning with the
		// version number 3.
		try (BitmapDataOutput out = new BitmapDataOutput(new FileOutputStream(file))) {
			out.writeInt(3);
			// The version 1 group: a false flag, an extension, three colours, a true flag followed
			// by the crop rectangle, then one more int.
			out.writeBoolean(false);
			out.writeString(".png");
			for (int i = 0; i < 3; i++) out.writeInt(0xff000001 + i);
			out.writeBoolean(true);
			out.writeString("0,0-10,10");
			out.writeInt(0x11111111);
			// version 2: highlight background, text, border, disabled, pressed background, text
			for (int i = 0; i < 6; i++) out.writeInt(0xff000100 + i);
			// version 3: row, second and third colours
			for (int i = 0; i < 9; i++) out.writeInt(0xff000200 + i);
			// Three bytes follow the groups in the place of the image data.
			out.write(new byte[] { 1, 2, 3 });
		}
		StyleInfo style = StyleInfo.loadStyle("Old", file.getPath(), new StringBuilder());

		assertNotNull(style);
		// The third version 2 value is read as the header line colour, and the ninth version 3
		// value as the third border colour.
		assertEquals(0xff000102, style.getHeaderLineColor());
		assertEquals(0xff000208, style.getThirdBorderColor());
		// The section colour of files before version 4 is their disabled colour.
		assertEquals(0xff000103, style.getSectionColor());
		// Fields of groups after version 3 take fixed defaults instead of failing the load.
		assertEquals(StyleInfo.HEADER_HEIGHT, style.getHeaderHeight());
		assertEquals(0x880acae7, style.getButtonColor());
		assertEquals(0xff843903, style.getSliderColor());
		// the background of the version 1 group is kept
		assertTrue(style.hasBackgroundImage());
		assertEquals("0,0-10,10", style.getBackgroundPath());
	}

	@Test
	public void fileWithBadVersionIsRefused() throws Exception {
		// Seven zero bytes make a version of zero, so loadStyle returns null.
		File file = writeFile("bad.bsi", new byte[] { 0, 0, 0, 0, 0, 0, 0 });
		assertNull(StyleInfo.loadStyle("Bad", file.getPath(), new StringBuilder()));
	}

	@Test
	public void sizesOutOfRangeAreRefusedAndSavedValuesSurviveReload() {
		StyleInfo style = new StyleInfo("Ranges");
		style.load();
		// Each value lies just outside its accepted range, so each setter returns false.
		assertFalse(style.setHeaderHeight(101));
		assertFalse(style.setTopPadding(-1));
		assertFalse(style.setRow1TextSize(31));
		assertTrue(style.setTopPadding(50));
		// Third text colour reads back as the menu icon colour.
		style.setThirdTextColor(0xff00ff00);

		StyleInfo again = new StyleInfo("Ranges");
		again.load();
		// The refused height was never saved, so the reload still has the default.
		assertEquals(StyleInfo.HEADER_HEIGHT, again.getHeaderHeight());
		assertEquals(50, again.getHeaderPaddingTop());
		assertEquals(0xff00ff00, again.getMenuIconColor());

		// reset returns true and also clears the saved values, as the fresh load shows.
		assertTrue(again.reset());
		StyleInfo reset = new StyleInfo("Ranges");
		reset.load();
		assertEquals(StyleInfo.HEADER_TEXT_TOP_PADDING, reset.getHeaderPaddingTop());
	}

	private File writeFile(String name, byte[] data) throws Exception {
		File f = new File(folder.getRoot(), name);
		Files.write(f.toPath(), data);
		return f;
	}
}
