/*
 * Modal size picker built around a seek bar, whose value is shown both as a number and as the
 * height of a strip. It starts from GlobalVariables.PAINT_SIZE. Choose passes the last value to
 * the listener's onSubmitDialogClick, while Cancel and a back-press cancel call
 * onCancelDialogClick("0"). A listener must be set through setDialogClickListener before the
 * buttons act; without one, clicks do nothing and the dialog stays open.
 */
package com.talriren.appsfor.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talriren.apps.R;

@SuppressLint("InflateParams")
public class ConfirmDialog {
	private AlertDialog mAlertDialog;
	private Button btnChoose, btnCancel;
	private SeekBar sizeSeekBar = null;
	/**
	 * Last seek bar value and the number sent on Choose; it starts at the stored size, so an
	 * untouched dialog submits that size unchanged.
	 */
	private int progressChanged = 0;
	private LinearLayout linearSizeBar;
	private LinearLayout.LayoutParams params;
	private TextView tvSizeBar;

	private InputDialogOnclickListener mListener;

	public ConfirmDialog(Activity activity) {
		View v = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_size, null);
		sizeSeekBar = (SeekBar) v.findViewById(R.id.size_seek_bar);
		tvSizeBar = (TextView) v.findViewById(R.id.size_bar);
		linearSizeBar = (LinearLayout) v.findViewById(R.id.linear_size_bar);
		params = (LinearLayout.LayoutParams) linearSizeBar.getLayoutParams();
		// The strip's height in pixels mirrors the size, e.g. size 20 gives a strip 20 pixels
		// tall.
		params.height = GlobalVariables.PAINT_SIZE;
		linearSizeBar.setLayoutParams(params);
		// The progress is set before the listener is attached, so it does not pass through
		// onProgressChanged; that is why the label and height are set by hand here.
		sizeSeekBar.setProgress(GlobalVariables.PAINT_SIZE);
		tvSizeBar.setText(String.valueOf(GlobalVariables.PAINT_SIZE));
		progressChanged = GlobalVariables.PAINT_SIZE;
		sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
				progressChanged = progress;
				tvSizeBar.setText(String.valueOf(progressChanged));
				// Resizing the strip on every move gives a live picture of the stroke thickness.
				params.height = progress;
				linearSizeBar.setLayoutParams(params);
			}
		});
		btnChoose = (Button) v.findViewById(R.id.choose_btn);
		btnChoose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onSubmitDialogClick(progressChanged);
					mAlertDialog.dismiss();
				}
			}
		});
		btnCancel = (Button) v.findViewById(R.id.cancel_btn);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onCancelDialogClick("0");
					mAlertDialog.dismiss();
				}
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(v);
		mAlertDialog = builder.create();
		// Touches outside the dialog do not close it, but a back press still cancels it and
		// reaches onCancel below.
		mAlertDialog.setCanceledOnTouchOutside(false);
		mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (mListener != null) {
					mListener.onCancelDialogClick("0");
					mAlertDialog.dismiss();
				}
			}
		});

	}

	/**
	 * interface call when click on ok or cancel button
	 */
	public void setDialogClickListener(InputDialogOnclickListener _listener) {
		this.mListener = _listener;
	}

	/**
	 * show dialog
	 */
	public void show() {
		if (mAlertDialog != null) {
			mAlertDialog.show();
		}
	}
}
