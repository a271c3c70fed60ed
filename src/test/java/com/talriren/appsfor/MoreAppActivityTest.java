/*
 * Robolectric test that clicks each row of the more-apps screen and checks it starts a view intent
 * for that row's market listing, then checks the toast shown when no activity can take such an
 * intent.
 */
package com.talriren.appsfor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talriren.apps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {

	@Test
	public void rowsOpenMarketListingsOrSayNoMarket() {
		MoreAppActivity activity = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
		// Rows and listings pair by index.
		int[] rows = {R.id.relativePaint, R.id.relativeABCForKids, R.id.relativeBabiesEnglishWidthAnimals,
				R.id.relativeTeachChildrenColors, R.id.relativeVehicleForKids};
		String[] listings = {"com.djmix.pad2016", "com.kid.english.verb", "com.kid.guitar", "com.abcd.kids",
				"com.animals.name.learn"};
		for (int i = 0; i < rows.length; i++) {
			activity.findViewById(rows[i]).performClick();
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals("market://details?id=" + listings[i], started.getDataString());
		}
		// With activity checking on, starting an intent that nothing resolves fails, and the
		// screen must answer with the toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.findViewById(R.id.relativePaint).performClick();
		assertEquals("could not launch market", ShadowToast.getTextOfLatestToast());
	}
}
