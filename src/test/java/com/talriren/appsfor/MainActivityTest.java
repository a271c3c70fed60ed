/*
 * Robolectric tests that drive the drawing screen through its buttons, dialogs and touch events,
 * then check both the shared state in GlobalVariables and the pixels the drawing view renders.
 * Each test starts from reset globals and a fresh, laid-out activity. Helpers click a view and
 * then run the main looper so posted work and dialogs settle; others press buttons, move seek bars
 * or enter hex text on whichever dialog was shown last. Strokes are horizontal lines sampled at
 * one column, so that pixel tells whether a line was drawn, erased or undone.
 */
package com.talriren.appsfor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;

import com.talriren.apps.R;
import com.talriren.appsfor.entities.PathEntity;
import com.talriren.appsfor.utils.CommonFunctions;
import com.talriren.appsfor.utils.Constants;
import com.talriren.appsfor.utils.DrawingView;
import com.talriren.appsfor.utils.GlobalVariables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The opaque form of the #ccd7e0 background set in setUp, as read from an untouched canvas.
	 */
	private static final int BACKGROUND = 0xffccd7e0;

	private MainActivity activity;
	private DrawingView drawView;

	@Before
	public void setUp() {
		// GlobalVariables is static and outlives each test, so it is reset before the activity is
		// built, which reads it while starting.
		GlobalVariables.paths = new ArrayList<>();
		GlobalVariables.undonePaths = new ArrayList<>();
		GlobalVariables.points = new ArrayList<>();
		GlobalVariables.bitmaps.clear();
		GlobalVariables.COLOR = "#98a9b5";
		GlobalVariables.BACKGROUND_COLOR = "#ccd7e0";
		GlobalVariables.paintColor = Color.BLUE;
		GlobalVariables.PAINT_SIZE = 50;
		GlobalVariables.paintAlpha = 255;
		GlobalVariables.isNewPaint = false;
		GlobalVariables.isErase = false;
		// setup runs the activity up to visible, so drawView is measured and picture() gets a
		// non-zero size.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		drawView = activity.findViewById(R.id.drawing);
	}

	/**
	 * Four points from x 40 to 280 on one row; the sampled column x 160 lies between the second
	 * and third, so the segment there must be drawn.
	 */
	private void stroke(float y) {
		touch(MotionEvent.ACTION_DOWN, 40, y);
		touch(MotionEvent.ACTION_MOVE, 120, y);
		touch(MotionEvent.ACTION_MOVE, 200, y);
		touch(MotionEvent.ACTION_UP, 280, y);
	}

	private void touch(int action, float x, float y) {
		// Down time and event time are both 0 and no meta state is set; the event goes through the
		// view's normal dispatch path.
		drawView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private static int pixel(Bitmap bitmap, int y) {
		return bitmap.getPixel(160, y);
	}

	private Bitmap picture() {
		Bitmap bitmap = Bitmap.createBitmap(drawView.getWidth(), drawView.getHeight(), Bitmap.Config.ARGB_8888);
		// Draws background and strokes into a new bitmap, so each call captures the state at that
		// moment and earlier captures stay unchanged for sameAs.
		drawView.draw(new Canvas(bitmap));
		return bitmap;
	}

	private int pixel(int y) {
		return pixel(picture(), y);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		// Button handlers may post work or show dialogs through the main looper, so it is run
		// before the caller asserts.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses a button of the latest AlertDialog built with positive and negative buttons. */
	private static void answer(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		idle();
	}

	/** Presses a button of the latest dialog built from a layout. */
	private static void press(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		idle();
	}

	/** Moves a seek bar of the latest dialog. */
	private static void slide(int id, int progress) {
		((SeekBar) ShadowDialog.getLatestDialog().findViewById(id)).setProgress(progress);
	}

	private static EditText enterHex(String hex) {
		EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.hex_et);
		field.setText(hex);
		// Fires the colour picker's editor action listener, which parses the text into its seek
		// bars; the latest dialog must be that picker.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		return field;
	}

	@Test
	public void strokeIsRecordedAndDrawn() {
		// Before any stroke the sampled pixel is the plain background.
		assertEquals(BACKGROUND, pixel(100));
		stroke(100);
		assertEquals(1, GlobalVariables.paths.size());
		PathEntity path = GlobalVariables.paths.get(0);
		assertEquals(4, path.getPointList().size());
		assertEquals(200, path.getPointList().get(2).getX(), 0);
		// 2 is the pen style in effect at start, as the cancelled style dialog in
		// penStyleDialogAppliesOrCancels also shows.
		assertEquals(2, path.getStyle());
		assertNotEquals(BACKGROUND, pixel(100));
		// The working point list is emptied once the up event closes the stroke.
		assertTrue(GlobalVariables.points.isEmpty());
	}

	@Test
	public void undoAndRedoReplayTheStrokes() {
		click(R.id.undo_btn);
		assertTrue(GlobalVariables.paths.isEmpty());
		stroke(100);
		Bitmap one = picture();
		stroke(250);
		Bitmap two = picture();
		assertFalse(one.sameAs(two));
		click(R.id.undo_btn);
		assertEquals(1, GlobalVariables.paths.size());
		assertTrue(one.sameAs(picture()));
		click(R.id.redo_btn);
		assertEquals(2, GlobalVariables.paths.size());
		assertTrue(two.sameAs(picture()));
		// A second redo with nothing undone changes nothing.
		click(R.id.redo_btn);
		assertEquals(2, GlobalVariables.paths.size());

		click(R.id.color_btn);
		enterHex("#ffff0000");
		answer(DialogInterface.BUTTON_POSITIVE);
		// Undo replays the stored strokes, and afterwards the pen must still carry the red just
		// chosen.
		click(R.id.undo_btn);
		assertEquals(0xffff0000, GlobalVariables.drawPaint.getColor());
	}

	@Test
	public void colorPickerSetsPenColorAndRefusesBadHex() {
		click(R.id.color_btn);
		// zz12 is refused: the field shows an error and the bars keep the start colour, so OK
		// stores #98a9b5 at full alpha.
		EditText field = enterHex("zz12");
		assertNotNull(field.getError());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("#ff98a9b5", GlobalVariables.COLOR);

		click(R.id.color_btn);
		// A six-digit entry becomes opaque 0xff00ff00; moving red to 0x80 gives 0xff80ff00, which
		// the colour string, paintColor and the pen Paint must all take.
		enterHex("00ff00");
		slide(R.id.red_seek_bar, 0x80);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("#ff80ff00", GlobalVariables.COLOR);
		assertEquals(0xff80ff00, GlobalVariables.paintColor);
		assertEquals(0xff80ff00, GlobalVariables.drawPaint.getColor());
	}

	@Test
	public void newDrawingClearsAndSetsBackground() {
		stroke(100);
		click(R.id.new_btn);
		// Declining the new-drawing prompt keeps the stroke.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, GlobalVariables.paths.size());

		click(R.id.new_btn);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(GlobalVariables.paths.isEmpty());
		// Accepting clears the strokes and opens a colour picker for the background, which is now
		// the latest dialog.
		enterHex("#ff112233");
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("#ff112233", GlobalVariables.BACKGROUND_COLOR);
		assertEquals(0xff112233, ((ColorDrawable) drawView.getBackground()).getColor());
		assertEquals(0xff112233, pixel(100));

		click(R.id.new_btn);
		answer(DialogInterface.BUTTON_POSITIVE);
		// Cancelling the background picker must leave the pen at paintColor.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(GlobalVariables.paintColor, GlobalVariables.drawPaint.getColor());
	}

	@Test
	public void penStyleDialogAppliesOrCancels() {
		Object before = GlobalVariables.drawPaint;
		click(R.id.style_pen_btn);
		press(R.id.pen10);
		// Cancel discards the chosen style: the same Paint object stays in use and the style stays
		// 2.
		press(R.id.cancel_btn);
		assertSame(before, GlobalVariables.drawPaint);
		assertEquals(2, GlobalVariables.paintStyle);

		click(R.id.pen_btn);
		press(R.id.pen6);
		// Opacity 50 maps to alpha 128 at once, before the choice is confirmed; opacity 100 later
		// maps to 255.
		slide(R.id.opacity_seek_bar, 50);
		assertEquals(128, GlobalVariables.paintAlpha);
		press(R.id.choose_btn);
		assertEquals(6, GlobalVariables.paintStyle);
		assertTrue(GlobalVariables.drawPaint.getMaskFilter() instanceof BlurMaskFilter);
		assertSame(GlobalVariables.drawPaint, GlobalVariables.drawPaintTemp);
		assertEquals(128, GlobalVariables.drawPaint.getAlpha());

		click(R.id.style_pen_btn);
		press(R.id.pen10);
		slide(R.id.opacity_seek_bar, 100);
		press(R.id.choose_btn);
		assertEquals(255, GlobalVariables.drawPaint.getAlpha());
		assertTrue(GlobalVariables.drawPaint.getPathEffect() instanceof DashPathEffect);
		stroke(100);
		// The stroke records the style in effect when it was drawn.
		assertEquals(10, GlobalVariables.paths.get(0).getStyle());
	}

	@Test
	public void sizeKeepsThePenAndEraseClearsPixels() {
		click(R.id.size_btn);
		// Confirming the size dialog opened from the size button leaves erase off.
		press(R.id.choose_btn);
		assertFalse(GlobalVariables.isErase);
		stroke(100);
		click(R.id.erase_btn);
		// The erase button opens the size dialog in erase mode; size 80 is stored in PAINT_SIZE.
		slide(R.id.size_seek_bar, 80);
		press(R.id.choose_btn);
		assertEquals(80, GlobalVariables.PAINT_SIZE);
		assertTrue(GlobalVariables.isErase);
		stroke(100);
		// The erase stroke runs over the first one, so the sampled pixel returns to the
		// background.
		assertEquals(BACKGROUND, pixel(100));
		assertTrue(GlobalVariables.paths.get(1).isErase());

		// Undo drops the erase path and the first stroke shows again; redo erases it once more.
		click(R.id.undo_btn);
		assertNotEquals(BACKGROUND, pixel(100));
		click(R.id.redo_btn);
		assertEquals(BACKGROUND, pixel(100));
		// After replaying an erase path the pen Paint ends with no transfer mode.
		assertNull(GlobalVariables.drawPaint.getXfermode());
	}

	@Test
	public void saveWritesPngThatReadsBack() {
		stroke(100);
		click(R.id.save_btn);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.drawing_saved), ShadowToast.getTextOfLatestToast());
		// The save writes exactly one file into the New Paint folder of external storage.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "New Paint").listFiles();
		assertEquals(1, saved.length);
		Bitmap bitmap = CommonFunctions.getBitmapFromSDCard(saved[0].getName());
		assertEquals(drawView.getWidth(), bitmap.getWidth());
		assertEquals(pixel(100), pixel(bitmap, 100));
		// A name with no file behind it gives null, not an exception.
		assertNull(CommonFunctions.getBitmapFromSDCard("missing.png"));
	}

	@Test
	public void saveReportsFailureWhenFolderCannotBeMade() throws Exception {
		// A plain file with the folder's name stops the folder from being created, which makes the
		// save fail.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "New Paint").createNewFile());
		click(R.id.save_btn);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.drawing_save_unsuccess), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void orientationToggles() {
		// Each confirmed press switches orientation: first to landscape, then portrait, then
		// landscape again.
		click(R.id.orientation_btn);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		click(R.id.orientation_btn);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		click(R.id.orientation_btn);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void moreOpensMoreApps() {
		click(R.id.more_btn);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MoreAppActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void backAsksToSave() {
		stroke(100);
		activity.onBackPressed();
		// Declining to save clears the strokes and finishes without any toast.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(GlobalVariables.paths.isEmpty());
		assertTrue(activity.isFinishing());
		assertNull(ShadowToast.getTextOfLatestToast());

		// setUp builds a fresh activity with reset globals inside the same test, so the second
		// half starts clean.
		setUp();
		activity.onBackPressed();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.drawing_saved), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void saveBroadcastAddsSnapshot() {
		stroke(100);
		activity.sendBroadcast(new Intent(Constants.ACTION_SAVE));
		idle();
		assertEquals(1, GlobalVariables.bitmaps.size());
		assertEquals(pixel(100), pixel(GlobalVariables.bitmaps.get(0), 100));
		int before = pixel(250);
		stroke(250);
		activity.sendBroadcast(new Intent(Constants.ACTION_SAVE));
		idle();
		// The first snapshot keeps the pixel from before the second stroke, so a snapshot is not
		// the live drawing.
		assertEquals(before, pixel(GlobalVariables.bitmaps.get(0), 250));
	}

	@Test
	public void networkEnabledFollowsConnections() {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no Wi-Fi, mobile or active network info the screen reports no network.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(activity.networkEnabled());
		// A connected Wi-Fi or mobile network alone is enough.
		for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
			NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
					true, NetworkInfo.State.CONNECTED);
			shadowOf(manager).setNetworkInfo(type, info);
			assertTrue(activity.networkEnabled());
			shadowOf(manager).setNetworkInfo(type, null);
		}
		// A connected active network of another type, here Ethernet, also counts.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(activity.networkEnabled());
	}
}
