/*
 * Shows a list of rows that link to store listings, plus a banner ad. Tapping a row passes the
 * package id wired to that row's listener to launchMarket, which opens the store page.
 */
package com.talriren.appsfor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talriren.apps.R;

public class MoreAppActivity extends Activity {

	private  RelativeLayout relativePaint, relativeABC, relativeAnimal, relativeColor, relativeVehicle;
	private TextView tvDinosaurHero, tvABC, tvAnimal, tvColor, tvVehicle;
	private AdView mAdView;
	private void launchMarket(String url) {
		Uri uri = Uri.parse("market://details?id=" + url);
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "could not launch market", Toast.LENGTH_LONG)
					.show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_app);
		relativePaint = (RelativeLayout)findViewById(R.id.relativePaint);
		relativeABC = (RelativeLayout)findViewById(R.id.relativeABCForKids);
		relativeAnimal = (RelativeLayout)findViewById(R.id.relativeBabiesEnglishWidthAnimals);
		relativeColor = (RelativeLayout)findViewById(R.id.relativeTeachChildrenColors);
		relativeVehicle = (RelativeLayout)findViewById(R.id.relativeVehicleForKids);
		tvDinosaurHero = (TextView)findViewById(R.id.tvDinosaurHero);
		tvABC = (TextView)findViewById(R.id.tvABC);
		tvAnimal = (TextView)findViewById(R.id.tvAnimals);
		tvColor = (TextView)findViewById(R.id.tvColors);
		tvVehicle = (TextView)findViewById(R.id.tvVehicle);
		
		// Puts a 10-pixel gap between each label and its compound drawable; the value is in
		// pixels, not dp.
		tvDinosaurHero.setCompoundDrawablePadding(10);
		tvABC.setCompoundDrawablePadding(10);
		tvAnimal.setCompoundDrawablePadding(10);
		tvColor.setCompoundDrawablePadding(10);
		tvVehicle.setCompoundDrawablePadding(10);
		
		
		// The listeners go on the rows rather than the labels, so the whole row area is tappable.
		relativePaint.setOnClickListener(relativeDinosaurOnClick);
		relativeABC.setOnClickListener(relativeABCOnClick);
		relativeAnimal.setOnClickListener(relativeAnimalOnClick);
		relativeColor.setOnClickListener(relativeColorOnClick);
		relativeVehicle.setOnClickListener(relativeVehicleOnClick);
		
		// The banner request registers one device id as a test device, so that device gets test
		// ads while other devices get normal ones.
		mAdView = (AdView) findViewById(R.id.ad_view);
		 // Create an ad request. Check your logcat output for the hashed device ID
	     // to get test ads on a physical device.
	     AdRequest adRequest =
	        new AdRequest
	        .Builder()
	        .addTestDevice("C6B18458CC71A9A53D490EF63A9ACB4A")
	        .build();
		mAdView.loadAd(adRequest);
	}

	/**
	 * The listeners differ only in the id they pass to launchMarket; which row opens which listing
	 * is set here, not by the field names.
	 */
	private OnClickListener relativeDinosaurOnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			launchMarket("com.djmix.pad2016");
		}
	};
	
	private OnClickListener relativeABCOnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			launchMarket("com.kid.english.verb");
		}
	};
	
	private OnClickListener relativeAnimalOnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			launchMarket("com.kid.guitar");
		}
	};
	
	private OnClickListener relativeColorOnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			launchMarket("com.abcd.kids");
		}
	};
	
	private OnClickListener relativeVehicleOnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			launchMarket("com.animals.name.learn");
		}
	};
	
}
