/*
 * Robolectric tests of the start screen: Start opens the drawing screen and finishes, Exit
 * finishes and opens nothing.
 */
package com.talriren.appsfor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.ads.AdRequest;
import com.talriren.apps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startOpensDrawingScreenAndReloadsInterstitial() {
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		// Kept to show that pressing Start builds a new ad request rather than reusing this one.
		AdRequest firstRequest = start.adRequest;
		start.findViewById(R.id.btStart).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertTrue(start.isFinishing());
		assertNotSame(firstRequest, start.adRequest);
	}

	@Test
	public void exitClosesAndOpensNothing() {
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		start.findViewById(R.id.btExit).performClick();
		assertTrue(start.isFinishing());
		// No intent was started, so nothing is queued.
		assertNull(shadowOf(start).getNextStartedActivity());
	}
}
