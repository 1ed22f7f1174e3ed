/*
 * Robolectric tests of BCGalleryActivity as an image viewer is opened: by a view intent on a PNG
 * in a temporary folder, or by a base URL with a list of file names served from a local HTTP
 * server. Native graphics mode makes PNG encoding and decoding real, so every test image is a 40 x
 * 30 red bitmap from pngBytes and a finished load is recognised by that width. Images load off the
 * main thread, so waitFor alternates idling the main looper with short sleeps until a condition
 * holds. The controller field links open to the teardown, and menu and dialog clicks are spaced by
 * pause because the app drops clicks that come too close together.
 */
package bc.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import dorlemex.controls.BCGalleryRootItem;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.ClickUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The gallery as an image viewer starts it: an intent on an image file (or a list of PC image
 * URLs), on images the test writes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BCGalleryActivityTest
{
	@Rule
	public TemporaryFolder folder=new TemporaryFolder();

	/**
	 * Assigned by every open, so teardown destroys the gallery opened last.
	 */
	private ActivityController<BCGalleryActivity> controller;

	@Before
	public void forgetLastClick()
	{
		// the app's click debounce keeps its last click in a static, which outlives a test's clock
		ReflectionHelpers.setStaticField(ClickUtils.class, "clicked", false);
	}

	@After
	public void closeGallery()
	{
		// as the system does when the user leaves; the loader is shared by every gallery
		if(controller!=null&&!controller.get().isDestroyed())
			controller.pause().stop().destroy();
	}

	@Test
	public void opensTheImageWithItsSiblingsAndSwipes() throws Exception
	{
		image("a.png");
		File b=image("b.png");
		image("c.png");
		// A non-image file sits among the images; the "2/3" below shows it is not counted and that
		// b.png is second of the three.
		folder.newFile("notes.txt");
		Intent view=new Intent(Intent.ACTION_VIEW);
		view.setDataAndType(Uri.fromFile(b), "image/png");
		// The manifest must route a view intent of type image/png to the gallery.
		assertEquals(BCGalleryActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(view, 0).activityInfo.name);
		BCGalleryActivity gallery=open(view);

		assertEquals("b.png", gallery.titleView.getText().toString());
		assertEquals("2/3", gallery.subtitleView.getText().toString());
		waitForImage(gallery);

		// -1 moves one page forward, from b.png to c.png.
		swipe(gallery.pager, -1);
		assertEquals("c.png", gallery.titleView.getText().toString());
		assertEquals("3/3", gallery.subtitleView.getText().toString());
		// Two backward swipes go from c.png past b.png to a.png.
		swipe(gallery.pager, 1);
		swipe(gallery.pager, 1);
		assertEquals("a.png", gallery.titleView.getText().toString());
		waitForImage(gallery);
	}

	@Test
	public void doubleTapZoomsAndBackResetsTheZoomBeforeLeaving() throws Exception
	{
		image("b.png");
		BCGalleryActivity gallery=open(Uri.fromFile(image("a.png")));
		CustomImageView view=page(gallery).imageView;
		waitForImage(gallery);

		// Two 50 ms taps whose downs are 150 ms apart fall within the platform's double-tap
		// window, so they count as one double tap.
		long t=SystemClock.uptimeMillis();
		touch(view, MotionEvent.ACTION_DOWN, t, t);
		touch(view, MotionEvent.ACTION_UP, t, t+50);
		touch(view, MotionEvent.ACTION_DOWN, t+150, t+150);
		touch(view, MotionEvent.ACTION_UP, t+150, t+200);
		assertTrue(view.isZoomed());
		// a zoomed image takes the drag, and the pager stays
		swipe(gallery.pager, -1);
		assertEquals("a.png", gallery.titleView.getText().toString());

		// The first back only resets the zoom; the second one, once nothing is zoomed, finishes
		// the activity.
		pressBack(gallery);
		assertFalse(view.isZoomed());
		assertFalse(gallery.isFinishing());
		// With the zoom gone the pager takes the drag again and moves on to b.png.
		swipe(gallery.pager, -1);
		assertEquals("b.png", gallery.titleView.getText().toString());
		pressBack(gallery);
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void singleTapTogglesTheHeaderWhichHidesItself() throws Exception
	{
		BCGalleryActivity gallery=open(Uri.fromFile(image("a.png")));
		CustomImageView view=page(gallery).imageView;
		assertEquals(View.VISIBLE, gallery.headerLayout.getVisibility());
		// The header is shown on opening and has hidden itself within 6 seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(View.INVISIBLE, gallery.headerLayout.getVisibility());

		tap(view);
		assertEquals(View.VISIBLE, gallery.headerLayout.getVisibility());
		tap(view);
		assertEquals(View.INVISIBLE, gallery.headerLayout.getVisibility());
		// The third tap shows the header again, and 9 seconds later it has hidden itself with no
		// further tap.
		tap(view);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertEquals(View.INVISIBLE, gallery.headerLayout.getVisibility());
	}

	@Test
	public void rotateTurnsTheImage() throws Exception
	{
		BCGalleryActivity gallery=open(Uri.fromFile(image("a.png")));
		waitForImage(gallery);
		gallery.rotateButton.performClick();
		float[] values=new float[9];
		page(gallery).imageView.getImageMatrix().getValues(values);
		// A 90 degree turn puts cos 90 = 0 in MSCALE_X and -sin 90 = -1 in MSKEW_X, and these
		// exact values also mean the matrix applies no scaling.
		assertEquals(0f, values[Matrix.MSCALE_X], 0.001f);
		assertEquals(-1f, values[Matrix.MSKEW_X], 0.001f);
	}

	@Test
	public void refreshLoadsAPageThatFailed() throws Exception
	{
		// An empty file named a.png cannot be decoded, so its page ends with some drawable that is
		// not the 40 pixel wide image.
		File broken=folder.newFile("a.png");
		BCGalleryActivity gallery=open(Uri.fromFile(broken));
		BCGalleryRootItem page=page(gallery);
		waitFor(() -> page.imageView.getDrawable()!=null);
		assertEquals(View.GONE, page.loadingBar.getVisibility());
		assertTrue(loadedWidth(page)!=40);

		// The same file is rewritten as a valid PNG, so after Refresh the page must load it at
		// width 40.
		writePng(broken);
		chooseMenu(gallery, "Refresh");
		waitFor(() -> loadedWidth(page)==40);
	}

	@Test
	public void deleteAfterConfirmRemovesFileRowAndCachedImage() throws Exception
	{
		image("a.png");
		File b=image("b.png");
		BCGalleryActivity gallery=open(Uri.fromFile(b));
		waitForImage(gallery);
		// The memory cache is looked up with this file URI, and the image must be cached before
		// deletion for the later empty check to mean anything.
		String cacheUri="file://"+b.getPath();
		assertFalse(com.nostra13.universalimageloader.utils.MemoryCacheUtils
				.findCacheKeysForImageUri(cacheUri, gallery.imageLoader.getMemoryCache()).isEmpty());

		chooseMenu(gallery, "Delete");
		click(ShadowDialog.getLatestDialog(), "Yes");
		idle();

		assertFalse(b.exists());
		assertTrue(com.nostra13.universalimageloader.utils.MemoryCacheUtils
				.findCacheKeysForImageUri(cacheUri, gallery.imageLoader.getMemoryCache()).isEmpty());
		boolean rowDeleted=false;
		// A delete counts only when its first selection argument is the file's absolute path;
		// statements without arguments are skipped.
		for(ShadowContentResolver.DeleteStatement statement:shadowOf(gallery.getContentResolver()).getDeleteStatements())
			rowDeleted|=statement.getSelectionArgs()!=null&&b.getAbsolutePath().equals(statement.getSelectionArgs()[0]);
		assertTrue(rowDeleted);
		// After the delete only a.png is left, so the pager shows it as 1 of 1.
		assertEquals("a.png", gallery.titleView.getText().toString());
		assertEquals("1/1", gallery.subtitleView.getText().toString());

		// Leaving after a delete returns RESULT_OK with the NeedRefresh flag so that the caller
		// knows its list changed.
		pressBack(gallery);
		assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
		Intent result=shadowOf(gallery).getResultIntent();
		assertEquals("BCGalleryResultAction", result.getAction());
		assertTrue(result.getBooleanExtra("NeedRefresh", false));
	}

	@Test
	public void shareSendsTheImage() throws Exception
	{
		File a=image("a.png");
		BCGalleryActivity gallery=open(Uri.fromFile(a));
		chooseMenu(gallery, "Share");
		Intent chooser=shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share wraps an ACTION_SEND in a chooser, and the file URI travels as EXTRA_STREAM.
		Intent send=chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(a), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void detailsShowNameTypeLocationSizeAndDate() throws Exception
	{
		File a=image("a.png");
		BCGalleryActivity gallery=open(Uri.fromFile(a));
		waitForImage(gallery);
		chooseMenu(gallery, "Details");
		Dialog details=ShadowDialog.getLatestDialog();
		assertTrue(details instanceof ImagePropertiesDialog);
		assertEquals("a.png", text(details, ViewIds.image_properties_name_tv));
		assertEquals("image/png", text(details, ViewIds.image_properties_Type_tv));
		assertEquals(a.getPath(), text(details, ViewIds.image_properties_Location_tv));
		// The expected size comes from the app's own formatter, so the text always matches its
		// format.
		assertEquals(BitmapLoader.formatSize(a.length()), text(details, ViewIds.image_properties_Size_tv));
		assertEquals("40 x 30", text(details, ViewIds.image_properties_ImageDimension_tv));
		// The date depends on when the file was written, so only its presence is checked.
		assertFalse(text(details, ViewIds.image_properties_lastModified_tv).isEmpty());
	}

	@Test
	public void detailsShowTheImagesOwnDimensionsNotTheScreenFittedOnes() throws Exception
	{
		// A 640 x 480 image may be scaled down for display, so Details must report the file's own
		// size and not the loaded bitmap's.
		File big=new File(folder.getRoot(), "big.png");
		try(FileOutputStream out=new FileOutputStream(big))
		{
			Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		BCGalleryActivity gallery=open(Uri.fromFile(big));
		// Any width above zero counts as loaded here, because the displayed bitmap need not be 640
		// wide.
		waitFor(() -> loadedWidth(page(gallery))>0);
		chooseMenu(gallery, "Details");
		assertEquals("640 x 480", text(ShadowDialog.getLatestDialog(), ViewIds.image_properties_ImageDimension_tv));
	}

	@Test
	public void backgroundColourIsPickedAndKeptForTheNextStart() throws Exception
	{
		File a=image("a.png");
		BCGalleryActivity gallery=open(Uri.fromFile(a));
		chooseMenu(gallery, "Background Color");
		Dialog picker=ShadowDialog.getLatestDialog();
		// The hex input is the first EditText found in the picker's view tree.
		EditText hex=(EditText)find(picker.getWindow().getDecorView(), EditText.class, null);
		hex.setText("336699");
		picker.findViewById(ViewIds.colorPicker_dialog_ok_btn).performClick();
		idle();
		// "336699" is the colour with red 0x33, green 0x66 and blue 0x99.
		assertEquals(Color.rgb(0x33, 0x66, 0x99), ((ColorDrawable)gallery.mainRoot.getBackground()).getColor());

		// Closing and reopening shows the colour is kept beyond the activity that picked it.
		closeGallery();
		gallery=open(Uri.fromFile(a));
		assertEquals(Color.rgb(0x33, 0x66, 0x99), ((ColorDrawable)gallery.mainRoot.getBackground()).getColor());
	}

	@Test
	public void opensPcImagesByUrl() throws Exception
	{
		final byte[] png=pngBytes();
		// Port 0 takes any free port, and every path under /files/ gets the same PNG.
		HttpServer server=HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/files/", exchange -> {
			exchange.sendResponseHeaders(200, png.length);
			try(OutputStream out=exchange.getResponseBody())
			{
				out.write(png);
			}
		});
		server.start();
		try
		{
			ArrayList<String> names=new ArrayList<String>();
			names.add("x.png");
			names.add("y.png");
			Intent intent=new Intent(Intent.ACTION_VIEW);
			// With index 1 the second name, y.png, is shown first as 2 of 2.
			intent.putExtra("BaseUri", "http://127.0.0.1:"+server.getAddress().getPort()+"/files/");
			intent.putStringArrayListExtra("FileNamesList", names);
			intent.putExtra("CurrentIndex", 1);
			BCGalleryActivity gallery=open(intent);
			assertEquals("y.png", gallery.titleView.getText().toString());
			assertEquals("2/2", gallery.subtitleView.getText().toString());
			waitForImage(gallery);
			chooseMenu(gallery, "Details");
			Dialog details=ShadowDialog.getLatestDialog();
			assertEquals(BitmapLoader.formatSize(png.length), text(details, ViewIds.image_properties_Size_tv));
			// Images opened by URL have no local path, so the Location row is hidden.
			assertEquals(View.GONE, details.findViewById(ViewIds.image_properties_Location_TableRow).getVisibility());
		}
		finally
		{
			server.stop(0);
		}
	}

	private BCGalleryActivity open(Uri uri)
	{
		Intent intent=new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "image/png");
		return open(intent);
	}

	private BCGalleryActivity open(Intent intent)
	{
		// setup takes the activity through create, start and resume; the idle then runs whatever
		// those steps posted to the main looper.
		controller=Robolectric.buildActivity(BCGalleryActivity.class, intent).setup();
		idle();
		return controller.get();
	}

	private static BCGalleryRootItem page(BCGalleryActivity gallery)
	{
		// The primary view is the page the pager shows now.
		return (BCGalleryRootItem)gallery.pagerAdapter.getPrimaryView();
	}

	private static int loadedWidth(BCGalleryRootItem page)
	{
		Object drawable=page.imageView.getDrawable();
		if(drawable instanceof android.graphics.drawable.BitmapDrawable)
			return ((android.graphics.drawable.BitmapDrawable)drawable).getBitmap().getWidth();
		// -1 stands for no bitmap yet, such as a null drawable or a placeholder of another type.
		return -1;
	}

	private static void waitForImage(BCGalleryActivity gallery) throws Exception
	{
		waitFor(() -> loadedWidth(page(gallery))==40);
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception
	{
		// Up to 250 rounds 20 ms apart, about five seconds of sleep; the sleep lets loader threads
		// work, and the idle runs the results they post to the main looper.
		for(int i=0; i<250; i++)
		{
			idle();
			if(condition.call())
				return;
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void touch(View view, int action, long downTime, long eventTime)
	{
		// The event lands at the view's centre with no meta keys held.
		MotionEvent event=MotionEvent.obtain(downTime, eventTime, action, view.getWidth()/2f, view.getHeight()/2f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	// a finger drag across the pager: -1 to the next page, 1 to the previous
	private static void swipe(View pager, int direction)
	{
		long t=SystemClock.uptimeMillis();
		float y=pager.getHeight()/2f;
		// With a width of 480, direction -1 starts at 360 and moves 48 pixels left in each of five
		// steps to 120; direction 1 runs from 120 to 360.
		float start=pager.getWidth()/2f-direction*pager.getWidth()/4f;
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, start, y, 0));
		for(int i=1; i<=5; i++)
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t+i*10, MotionEvent.ACTION_MOVE, start+direction*i*pager.getWidth()/10f, y, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t+60, MotionEvent.ACTION_UP, start+direction*pager.getWidth()/2f, y, 0));
		// A second of looper time lets the pager settle on its page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static void tap(View view)
	{
		long t=SystemClock.uptimeMillis();
		touch(view, MotionEvent.ACTION_DOWN, t, t);
		touch(view, MotionEvent.ACTION_UP, t, t+50);
		// 400 ms passes beyond the double-tap window, so the tap is taken as a single tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	private static void pressBack(Activity activity)
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	// a user's pause: the app takes one click per half second
	private static void pause()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static void chooseMenu(BCGalleryActivity gallery, String label)
	{
		// Each click waits out the click debounce; the menu opens as a dialog whose ListView holds
		// TreeNode items matched by label.
		pause();
		gallery.moreButton.performClick();
		pause();
		ListView list=(ListView)find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
		for(int i=0; i<list.getCount(); i++)
		{
			if(label.equals(((dorlemex.model.TreeNode)list.getItemAtPosition(i)).label))
			{
				list.performItemClick(null, i, i);
				idle();
				return;
			}
		}
		// Reached only when no row carries the label.
		throw new AssertionError("no menu item "+label);
	}

	private static void click(Dialog dialog, String text)
	{
		pause();
		// Buttons are TextViews, so a dialog button is found by its text.
		find(dialog.getWindow().getDecorView(), TextView.class, text).performClick();
	}

	private static String text(Dialog dialog, int id)
	{
		return ((TextView)dialog.findViewById(id)).getText().toString();
	}

	private static View find(View view, Class<?> type, String text)
	{
		// Depth-first, returning the first match in child order; a null text matches any view of
		// the type, and a text given needs a TextView type for the cast.
		if(type.isInstance(view)&&(text==null||text.equals(((TextView)view).getText().toString())))
			return view;
		if(view instanceof ViewGroup)
		{
			for(int i=0; i<((ViewGroup)view).getChildCount(); i++)
			{
				View found=find(((ViewGroup)view).getChildAt(i), type, text);
				if(found!=null)
					return found;
			}
		}
		return null;
	}

	private File image(String name) throws Exception
	{
		File file=new File(folder.getRoot(), name);
		writePng(file);
		return file;
	}

	/**
	 * Overwrites an existing file, which lets the refresh test repair its broken image.
	 */
	private static void writePng(File file) throws Exception
	{
		try(FileOutputStream out=new FileOutputStream(file))
		{
			out.write(pngBytes());
		}
	}

	private static byte[] pngBytes()
	{
		// These 40 x 30 pixels are the width waitForImage waits for and the "40 x 30" the details
		// test expects.
		Bitmap bitmap=Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawColor(Color.RED);
		ByteArrayOutputStream out=new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
