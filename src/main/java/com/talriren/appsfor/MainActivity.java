/*
 * Runs the drawing screen. Toolbar buttons open dialogs that change a DrawingView and the shared
 * state in GlobalVariables: colors, paint style, pen size and saved paths. Color picks come back
 * through onColorChanged, which reads GlobalVariables.isNewPaint to decide whether the pick is a
 * new background or the pen color, so each caller sets that flag around showDialog. A broadcast
 * receiver is registered in onCreate and removed in onDestroy. A banner loads on start, and
 * loadNewInterstitial() keeps an interstitial loading, reloading it after each close. Leaving the
 * screen always goes through a save prompt.
 */
package com.talriren.appsfor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.talriren.apps.R;
import com.talriren.appsfor.colorpicker.ColorPickerDialog;
import com.talriren.appsfor.utils.CommonFunctions;
import com.talriren.appsfor.utils.ConfirmDialog;
import com.talriren.appsfor.utils.ConfirmPaintStyleDialog;
import com.talriren.appsfor.utils.Constants;
import com.talriren.appsfor.utils.DrawingView;
import com.talriren.appsfor.utils.GlobalVariables;
import com.talriren.appsfor.utils.InputDialogOnclickListener;
import com.talriren.appsfor.utils.PaintStyles;

public class MainActivity extends Activity implements ColorPickerDialog.OnColorChangedListener {
	
	/**
	 * Holds this activity so that dialogs built inside the anonymous listener classes get the
	 * activity itself as their context.
	 */
	private Activity  activity;

	private DrawingView drawView;
	
	private ImageButton btnNew, btnErase, btnSave, btnPen, btnUndo, btnRedo,
			btnPenStyle, btnSize, btnColor, btnOrientation, btnMore;

	private AdView mAdView;
	
	private ColorPickerDialog mDialog;

	private InterstitialAd mInterstitialAd;

	/**
	 * Creates the interstitial once, reads its unit id from resources and starts the first load.
	 * The close listener calls loadNewInterstitial() so a fresh ad starts loading as soon as the
	 * shown one is dismissed, keeping one ready for the next showInterstitial.
	 */
	private void initAd() {
		mInterstitialAd = new InterstitialAd(MainActivity.this);
		// Defined in res/values/strings.xml
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadNewInterstitial();
			}
		});
		loadNewInterstitial();
	}

	/**
	 * Shows the interstitial only if it has finished loading. Otherwise it asks loadNewInterstitial()
	 * to load one so a later call can show it, and nothing is displayed this time.
	 */
	private void showInterstitial() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			loadNewInterstitial();
		}
	}

	/**
	 * Toggles the requested orientation. Java matches cases by value, so the default placed in the
	 * middle still catches only unlisted values. PORTRAIT becomes LANDSCAPE, and LANDSCAPE and
	 * SENSOR become PORTRAIT. UNSPECIFIED breaks out to the last line and becomes LANDSCAPE. Any
	 * other value becomes PORTRAIT.
	 */
	private void changeScreenOrientation() {
		switch (getRequestedOrientation()) {
		case ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED:
			break;
		default:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			return;
		case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			return;
		case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			return;
		case ActivityInfo.SCREEN_ORIENTATION_SENSOR:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			return;
		}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	/**
	 * On "ACTION_SAVE" it turns on the view's drawing cache and appends a copy of the cached bitmap
	 * of the canvas to GlobalVariables.bitmaps, since the view reuses or recycles its cache.
	 */
	private BroadcastReceiver onBroadcastMessageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Constants.ACTION_SAVE)) {
				drawView.setDrawingCacheEnabled(true);
				GlobalVariables.bitmaps.add(drawView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false));
			}
		}
	};
	/**
	 * Called once from onCreate. onDestroy unregisters the same receiver instance, and
	 * unregistering a receiver that was never registered throws.
	 */
	private void registerReceiverMessage() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Constants.ACTION_SAVE);
		registerReceiver(onBroadcastMessageReceiver, intentFilter);
	}

	
	/**
	 * Enabling the drawing cache lets getDrawingCache return a bitmap of the current canvas. The
	 * bitmap goes to CommonFunctions.saveBitmapToPNG, whose boolean result picks the success or
	 * failure toast.
	 */
	private void savePicture() {
		
		drawView.setDrawingCacheEnabled(true);

		if (CommonFunctions.saveBitmapToPNG(drawView
				.getDrawingCache())) {
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(R.string.drawing_saved),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(R.string.drawing_save_unsuccess),
					Toast.LENGTH_SHORT).show();
		}
		// Drops the cached bitmap so the next save renders the canvas again instead of reusing
		// this snapshot.
		drawView.destroyDrawingCache();
	}

	private void showNewDrawDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// set title
		alertDialogBuilder.setTitle(getResources().getString(
				R.string.new_drawing));
		// set dialog message
		alertDialogBuilder.setMessage(
				getResources().getString(R.string.start_new_drawing))
				.setPositiveButton(getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Clears the canvas and leaves erase mode. isNewPaint is set
								// before the picker opens so the chosen color reaches the
								// background branch of onColorChanged.
								drawView.startNew();
								drawView.setErase(false);
								GlobalVariables.isNewPaint = true;
								showDialog(GlobalVariables.BACKGROUND_COLOR);
								GlobalVariables.paths.clear();
								dialog.dismiss();
							}
						});
		alertDialogBuilder
				.setNegativeButton(
						getResources().getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		// show alert
		alertDialogBuilder.show();
	}

	private void showOrientationDrawDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// set title
		alertDialogBuilder.setTitle(getResources().getString(
				R.string.orientation));
		// set dialog message
		alertDialogBuilder.setMessage(

				getResources().getString(R.string.start_new_drawing))
				.setPositiveButton(getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								changeScreenOrientation();
								dialog.dismiss();
							}
						});
		alertDialogBuilder
				.setNegativeButton(
						getResources().getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		// show alert
		alertDialogBuilder.show();
	}

	/**
	 * On submit, the style, color and size stored in GlobalVariables are applied to the view, and
	 * drawPaint is copied into drawPaintTemp as the last accepted paint. On cancel, drawPaint is
	 * set back from drawPaintTemp, so a cancelled dialog leaves the paint as it was after the
	 * previous submit.
	 */
	private void showPaintStyleDialog() {
		final ConfirmPaintStyleDialog confirmPaintStyleDialog = new ConfirmPaintStyleDialog(
				activity);
		confirmPaintStyleDialog.setDialogClickListener(new InputDialogOnclickListener() {

			@Override
			public boolean onSubmitDialogClick(int penSize) {
				drawView.setPaintStyle(GlobalVariables.paintStyle,
						GlobalVariables.paintColor,
						GlobalVariables.PAINT_SIZE);
				GlobalVariables.drawPaintTemp = GlobalVariables.drawPaint;
				return false;
			}

			@Override
			public boolean onCancelDialogClick(String message) {
				GlobalVariables.drawPaint = GlobalVariables.drawPaintTemp;
				return false;
			}
		});
		confirmPaintStyleDialog.show();

	}

	private void showSaveDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// set title
		alertDialogBuilder.setTitle(getResources().getString(
				R.string.save_drawing));
		// set dialog message
		alertDialogBuilder
				.setMessage(
						getResources().getString(
								R.string.save_drawing_to_device))
				.setPositiveButton(getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								savePicture();
							}
						});
		alertDialogBuilder
				.setNegativeButton(
						getResources().getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		// show alert
		alertDialogBuilder.show();
	}

	/**
	 * Reached from the back button. Both answers clear GlobalVariables.paths and finish the
	 * activity, and Yes saves first. Dismissing the dialog without pressing a button keeps the
	 * activity open.
	 */
	private void showSaveExitDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// set title
		alertDialogBuilder.setTitle(getResources().getString(
				R.string.save_drawing));
		// set dialog message
		alertDialogBuilder
				.setMessage(
						getResources().getString(
								R.string.save_drawing_to_device))
				.setPositiveButton(getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								savePicture();
								GlobalVariables.paths.clear();
								MainActivity.this.finish();
							}
						});
		alertDialogBuilder
				.setNegativeButton(getResources().getString(R.string.no),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								GlobalVariables.paths.clear();
								MainActivity.this.finish();
							}
						});
		// show alert
		alertDialogBuilder.show();
	}
	
	/**
	 * Skips the request once an ad is ready, so a loaded interstitial is kept until it is shown.
	 */
	private void loadNewInterstitial() {
		if (mInterstitialAd != null && !mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Returns true if Wi-Fi or mobile is connected, and otherwise falls back to the active
	 * network. Each lookup may return null, which counts as not connected.
	 */
	public boolean networkEnabled() {
		boolean connected = false;
		final ConnectivityManager conMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		final android.net.NetworkInfo wifi = conMgr
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		final android.net.NetworkInfo mobile = conMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		if (wifi != null && wifi.isConnected()) {
			connected = true;
		} else if (mobile != null && mobile.isConnected()) {
			connected = true;
		} else {
			android.net.NetworkInfo activeNetwork = conMgr
					.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {
				connected = true;
			}
		}
		return connected;
	}

	@Override
	public void onBackPressed() {
		showSaveExitDialog();
	}

	@Override
	public void onColorChanged(int color) {
		
		if (!GlobalVariables.isNewPaint) {
			drawView.setErase(false);
			GlobalVariables.COLOR = CommonFunctions.convertToARGB(color);
			drawView.setColor(GlobalVariables.COLOR);
		} else {

			GlobalVariables.BACKGROUND_COLOR = CommonFunctions
					.convertToARGB(color);
			drawView.setBackgroundColor(color);
			drawView.setColor(GlobalVariables.COLOR);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to run before setContentView; the framework throws if a feature
		// is requested after the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		activity = this;
		
		btnNew = (ImageButton) this.findViewById(R.id.new_btn);
		btnErase = (ImageButton) this.findViewById(R.id.erase_btn);
		btnSave = (ImageButton) this.findViewById(R.id.save_btn);

		btnPen = (ImageButton) this.findViewById(R.id.pen_btn);

		btnUndo = (ImageButton) this.findViewById(R.id.undo_btn);
		btnRedo = (ImageButton) this.findViewById(R.id.redo_btn);
		btnPenStyle = (ImageButton) this.findViewById(R.id.style_pen_btn);
		btnOrientation = (ImageButton) this.findViewById(R.id.orientation_btn);
		btnMore = (ImageButton) this.findViewById(R.id.more_btn);
		btnSize = (ImageButton) this.findViewById(R.id.size_btn);
		btnColor = (ImageButton) this.findViewById(R.id.color_btn);

		btnNew.setOnClickListener(btnNewOnClickListener);
		btnErase.setOnClickListener(btnEraseOnClickListener);
		btnSave.setOnClickListener(btnSaveOnClickListener);
		btnPen.setOnClickListener(btnPenOnClickListener);
		btnUndo.setOnClickListener(btnUndoOnClickListener);
		btnRedo.setOnClickListener(btnRedoOnClickListener);
		btnPenStyle.setOnClickListener(btnPenStyleOnClickListener);
		btnSize.setOnClickListener(btnSizeOnClickListener);
		btnColor.setOnClickListener(btnColorOnClickListener);
		btnOrientation.setOnClickListener(btnOrientationOnClickListener);
		btnMore.setOnClickListener(btnMoreOnClickListener);
		
		drawView = (DrawingView) findViewById(R.id.drawing);
		registerReceiverMessage();
		mAdView = (AdView) findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		initAd();
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiverMessage so the receiver does not outlive the activity.
		unregisterReceiver(onBroadcastMessageReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Seeds the picker with the given color string converted to an int, with hex input enabled.
	 * The result arrives later in onColorChanged on this activity.
	 */
	protected void showDialog(String color) {
		mDialog = new ColorPickerDialog(this,
				CommonFunctions.convertToColorInt(color));
		mDialog.setOnColorChangedListener(this);
		mDialog.setHexValueEnabled(true);
		mDialog.show();
	}

	/**
	 * Used by both the erase and size buttons. On submit it rebuilds the basic paint through
	 * PaintStyles.Basic with the current paintColor and the chosen size, applies the size to the
	 * view and turns erase mode on for the erase button, off for the size button. Cancel changes
	 * nothing.
	 */
	public void showSizeDialog(final boolean isErase) {
		final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
		confirmDialog.setDialogClickListener(new InputDialogOnclickListener() {
			
			@Override
			public boolean onSubmitDialogClick(int penSize) {
				
				PaintStyles.Basic(GlobalVariables.paintColor, penSize);
				
				drawView.setPenSize(penSize);
				drawView.setErase(isErase);
				
				return false;
			}

			@Override
			public boolean onCancelDialogClick(String message) {
				
				return false;
			}
		});
		confirmDialog.show();
	}
	private OnClickListener btnNewOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Both run on the same click. The new-drawing prompt opens, and the interstitial is
			// shown too if loaded; otherwise a load is started.
			showNewDrawDialog();
			showInterstitial();
		}
	};
	
	private OnClickListener btnPenOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The dialog returns at once, so erase mode is switched off right away, not after the
			// dialog closes.
			showPaintStyleDialog();
			drawView.setErase(false);
		}
	};

	private OnClickListener btnUndoOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			drawView.onClickUndo();
		}
	};
	private OnClickListener btnRedoOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			drawView.onClickRedo();
		}
	};
	private OnClickListener btnEraseOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showSizeDialog(true);
		}
	};

	private OnClickListener btnSaveOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showSaveDialog();
		}
	};
	private OnClickListener btnSizeOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showSizeDialog(false);
		}
	};

	private OnClickListener btnColorOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// showDialog returns before the user picks, so clearing isNewPaint here still happens
			// before onColorChanged runs. This routes the pick to the pen color.
			showDialog(GlobalVariables.COLOR);
			GlobalVariables.isNewPaint = false;
		}
	};

	private OnClickListener btnOrientationOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			showOrientationDrawDialog();
		}
	};
	private OnClickListener btnMoreOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			 startActivity(new Intent(getApplicationContext(), MoreAppActivity.class));
		}
	};

	private OnClickListener btnPenStyleOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showPaintStyleDialog();
		}
	};

}
