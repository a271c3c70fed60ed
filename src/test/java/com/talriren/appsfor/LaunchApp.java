/*
 * Robolectric test that starts the activity the package manifest marks as the launcher, prints its
 * view tree with ids and texts, and saves the rendered window as a PNG.
 */
package com.talriren.appsfor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * Starts the app the way a launcher does, with Robolectric as its host: `mvn test -Dtest=LaunchApp`.
 * Prints the screen's views and writes a picture of its window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.talriren.apps");
		// The package must declare a launcher activity; otherwise the intent is null and this line
		// fails.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup drives the activity through create, start, resume and visible, so the decor view
		// is laid out and has the non-zero size createBitmap needs.
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		View window = activity.getWindow().getDecorView();
		print(window, "");
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The path is relative to the working directory, so a target folder must exist there; the
		// stream is closed when the block ends.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of " + launcher.getSimpleName() + ": target/screen.png");
	}

	private static void print(View view, String indent) {
		// Views without an id carry View.NO_ID, which is -1, and are printed without a name.
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		// Depth-first walk; each level adds two spaces of indent.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
