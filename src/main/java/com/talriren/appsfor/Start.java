/*
 * Entry screen with Start and Exit buttons, a banner and an interstitial. Start opens MainActivity
 * and shows the interstitial, and every tap then finishes this screen. The interstitial reloads
 * after each close.
 */
package com.talriren.appsfor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.talriren.apps.R;

public class Start extends Activity implements OnClickListener{
	int screenWidth = 0;
	int screenHeight = 0;
	float screenfactor = 1;
	Button btStart,btExit;
	InterstitialAd interstitialAd;
	Boolean FirstTimeIntAd = true;
	Boolean ShowInAdImidiate = false;
	AdRequest adRequest;
	
	/**
	 * Rebuilds adRequest with the listed test devices on every call and starts loading it into
	 * interstitialAd.
	 */
	private void loadNewInterstitial(){
		adRequest = new AdRequest.Builder().
			    addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").
			    addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID2").
			    addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID3").
			    addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID4").
			    build();
			
		interstitialAd.loadAd(adRequest);		
	}
	
	@Override
	public void onClick(View v){
		switch (v.getId()){
		case R.id.btStart:
			startActivity(new Intent(this,MainActivity.class));
			interstitialAd.show();			
			break;
		}
		// Runs for every click, so both Start and Exit close this screen; after Start,
		// MainActivity remains.
		Start.this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Display display = getWindowManager().getDefaultDisplay(); 
        
        screenWidth = display.getWidth();  // deprecated
        screenHeight = display.getHeight();  // deprecated
        		
        // Swaps the values so screenWidth is always the shorter side; 1280x720 becomes width 720,
        // height 1280.
        if(screenWidth>screenHeight){
        	int tmp = screenWidth;
        	screenWidth = screenHeight;
        	screenHeight = tmp;
        }
        
        // Scale relative to a 480-pixel width, for example 720 / 480 = 1.5.
        screenfactor = (float)screenWidth/480.0f; 
		
		setContentView(R.layout.start);
		btStart = (Button)findViewById(R.id.btStart);

		btExit = (Button)findViewById(R.id.btExit);
		
		btStart.setOnClickListener(this);

		btExit.setOnClickListener(this);
		AdView adView = (AdView) this.findViewById(R.id.adView2);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    ShowInAdImidiate = false;

	    interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
	    
	    //Set the adListener
	    interstitialAd.setAdListener(new AdListener(){

			@Override
			public void onAdLoaded(){
					// Shows the ad on load only when immediate showing is requested and has not
					// happened yet. Clearing FirstTimeIntAd limits this to once per activity.
					if(ShowInAdImidiate && FirstTimeIntAd){
						FirstTimeIntAd = false;
						interstitialAd.show();
					}
			}

			@Override
			public void onAdClosed(){
				loadNewInterstitial();
			}
			
	    });

	    loadNewInterstitial();
	}
}
