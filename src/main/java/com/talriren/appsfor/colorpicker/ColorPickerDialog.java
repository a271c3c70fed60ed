/*
 * Shows a colour picker in an AlertDialog whose four seek bars hold the alpha, red, green and blue
 * channels and are the only store of the colour. Every change to a bar redraws the swatch and
 * rewrites the hex field. A hex entry confirmed from the keyboard is parsed and pushed back into
 * the bars, and OK packs the bars into one int for the listener. Build it, set the listener and
 * hex visibility, then call show.
 */
package com.talriren.appsfor.colorpicker;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talriren.apps.R;
import com.talriren.appsfor.utils.CommonFunctions;

/**
 * Dialog for picking a colour with alpha, red, green and blue seek bars, a swatch of the result
 * and, when enabled, a hex field; OK reports the colour through OnColorChangedListener.
 */
@SuppressLint("InflateParams")
public class ColorPickerDialog implements SeekBar.OnSeekBarChangeListener {

	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	private AlertDialog mAlertDialog;
	private SeekBar skbarAlpha, skbarRed, skbarGreen, skbarBlue;
	private View colorPreview;
	private EditText etHex;

	private OnColorChangedListener mListener;

	public ColorPickerDialog(final Context context, int initialColor) {
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null);
		skbarAlpha = (SeekBar) v.findViewById(R.id.alpha_seek_bar);
		skbarRed = (SeekBar) v.findViewById(R.id.red_seek_bar);
		skbarGreen = (SeekBar) v.findViewById(R.id.green_seek_bar);
		skbarBlue = (SeekBar) v.findViewById(R.id.blue_seek_bar);
		colorPreview = v.findViewById(R.id.color_preview);
		etHex = (EditText) v.findViewById(R.id.hex_et);
		// Runs before the bar listeners are attached, so these setProgress calls fire no
		// onProgressChanged; the closing showColor in setColor is what fills the swatch and field
		// at first.
		setColor(initialColor);
		skbarAlpha.setOnSeekBarChangeListener(this);
		skbarRed.setOnSeekBarChangeListener(this);
		skbarGreen.setOnSeekBarChangeListener(this);
		skbarBlue.setOnSeekBarChangeListener(this);
		etHex.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
				// A bad entry is marked on the field and leaves the colour as it was.
				try {
					setColor(CommonFunctions.convertToColorInt(tv.getText().toString().trim()));
				} catch (IllegalArgumentException e) {
					etHex.setError(context.getString(R.string.invalid_hex));
				}
				// Returning true marks the action as handled whether or not the text parsed.
				return true;
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(v);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The colour is read from the bars at click time, so hex text typed but not
				// confirmed with the keyboard action is ignored.
				if (mListener != null) {
					mListener.onColorChanged(getColor());
				}
			}
		});
		builder.setNegativeButton(R.string.cancel, null);
		mAlertDialog = builder.create();
	}

	private int getColor() {
		// Each bar's progress is taken as one 8-bit channel; bars at 255, 0x80, 255 and 0 give
		// 0xff80ff00.
		return Color.argb(skbarAlpha.getProgress(), skbarRed.getProgress(),
				skbarGreen.getProgress(), skbarBlue.getProgress());
	}

	private void setColor(int color) {
		skbarAlpha.setProgress(Color.alpha(color));
		skbarRed.setProgress(Color.red(color));
		skbarGreen.setProgress(Color.green(color));
		skbarBlue.setProgress(Color.blue(color));
		// Each setProgress above can already redraw through onProgressChanged with only some
		// channels updated; this last call draws the finished colour.
		showColor();
	}

	private void showColor() {
		int color = getColor();
		colorPreview.setBackgroundColor(color);
		// Runs on every bar move, so a half-typed entry in the field is replaced when a bar
		// changes.
		etHex.setText(CommonFunctions.convertToARGB(color));
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		this.mListener = listener;
	}

	public void setHexValueEnabled(boolean enabled) {
		etHex.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void show() {
		mAlertDialog.show();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is not checked, so bars moved from code, as in setColor, also refresh the
		// swatch and field.
		showColor();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
