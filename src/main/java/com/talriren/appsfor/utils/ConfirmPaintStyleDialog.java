/*
 * Dialog for picking brush style, size and opacity, with a live ChooseStyleDrawingView preview.
 * Each style button stores a style code, shows its icon on btnPen0 and asks the preview to rebuild
 * a red brush. The size and opacity seek bars call setPenSize and setPaintAlpha on the preview,
 * which write the shared GlobalVariables values as the bars move, so those changes stay after
 * Cancel. Only Choose copies the style code into GlobalVariables.paintStyle before calling
 * onSubmitDialogClick(0); Cancel and a back-press cancel report onCancelDialogClick("0"). A
 * listener must be set for either button to close the dialog.
 */
package com.talriren.appsfor.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talriren.apps.R;

@SuppressLint("InflateParams")
public class ConfirmPaintStyleDialog implements View.OnClickListener {
	private AlertDialog mAlertDialog;
	private Button btnChoose, btnCancel;
	private ImageButton btnPen0, btnPen3, btnPen4, btnPen5, btnPen6, btnPen9,
					btnPen10, btnPen11, btnPen12, btnPen13, btnPen14;
	private ChooseStyleDrawingView drawView;
	private SeekBar skbarSize, skbarOpacity;
	private TextView tvSize;
	/**
	 * Working copy of the style code, seeded from the global value when the dialog is built and
	 * written back only on Choose.
	 */
	private int paintStyle = GlobalVariables.paintStyle;

	private InputDialogOnclickListener mListener;

	public ConfirmPaintStyleDialog(Activity activity) {
		View v = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_paint_style, null);
		btnChoose = (Button) v.findViewById(R.id.choose_btn);
		btnPen0 = (ImageButton) v.findViewById(R.id.pen0);
		btnPen3 = (ImageButton) v.findViewById(R.id.pen3);
		btnPen4 = (ImageButton) v.findViewById(R.id.pen4);
		btnPen5 = (ImageButton) v.findViewById(R.id.pen5);
		btnPen6 = (ImageButton) v.findViewById(R.id.pen6);
		btnPen9 = (ImageButton) v.findViewById(R.id.pen9);
		btnPen10 = (ImageButton) v.findViewById(R.id.pen10);
		btnPen11 = (ImageButton) v.findViewById(R.id.pen11);
		btnPen12 = (ImageButton) v.findViewById(R.id.pen12);
		btnPen13 = (ImageButton) v.findViewById(R.id.pen13);
		btnPen14 = (ImageButton) v.findViewById(R.id.pen14);
		drawView = (ChooseStyleDrawingView) v.findViewById(R.id.drawing);
		skbarSize = (SeekBar) v.findViewById(R.id.size_seek_bar);
		tvSize = (TextView) v.findViewById(R.id.size_tv);
		skbarOpacity = (SeekBar) v.findViewById(R.id.opacity_seek_bar);
		// btnPen0 gets no listener; it only displays the icon of the current choice.
		btnPen3.setOnClickListener(this);
		btnPen4.setOnClickListener(this);
		btnPen5.setOnClickListener(this);
		btnPen6.setOnClickListener(this);
		btnPen9.setOnClickListener(this);
		btnPen10.setOnClickListener(this);
		btnPen11.setOnClickListener(this);
		btnPen12.setOnClickListener(this);
		btnPen13.setOnClickListener(this);
		btnPen14.setOnClickListener(this);
		// Opacity starts from the stored alpha, mapped back to 0-100 by the preview.
		skbarOpacity.setProgress(drawView.getPaintAlpha());
		// Both bars are seeded before their listeners are attached, so these starting values do
		// not call setPenSize or setPaintAlpha.
		skbarSize.setProgress(GlobalVariables.PAINT_SIZE);
		skbarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
				// Each move resizes the preview's brush and updates the global size at once.
				drawView.setPenSize(progress);
			}
		});
		skbarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progressChanged,
							boolean fromUser) {
				// progressChanged runs 0-100 and becomes an alpha of 0-255 in the preview, e.g. 50
				// gives round(127.5) = 128.
				drawView.setPaintAlpha(progressChanged);
			}
		});
		btnChoose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					// The chosen style becomes global only here, so Cancel leaves the global code
					// as it was.
					GlobalVariables.paintStyle = paintStyle;
					mListener.onSubmitDialogClick(0);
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pen4:
			paintStyle = 4;
			btnPen0.setBackgroundResource(R.drawable.image4);
			break;
		case R.id.pen5:
			paintStyle = 5;
			btnPen0.setBackgroundResource(R.drawable.image5);
			break;
		case R.id.pen6:
			paintStyle = 6;
			btnPen0.setBackgroundResource(R.drawable.image6);
			break;
		case R.id.pen3:
			paintStyle = 3;
			btnPen0.setBackgroundResource(R.drawable.image3);
			break;
		case R.id.pen9:
			paintStyle = 9;
			btnPen0.setBackgroundResource(R.drawable.image9);
			break;
		case R.id.pen10:
			paintStyle = 10;
			btnPen0.setBackgroundResource(R.drawable.image10);
			break;
		case R.id.pen11:
			paintStyle = 11;
			btnPen0.setBackgroundResource(R.drawable.image11);
			break;
		case R.id.pen12:
			paintStyle = 12;
			btnPen0.setBackgroundResource(R.drawable.image12);
			break;
		case R.id.pen13:
			paintStyle = 13;
			btnPen0.setBackgroundResource(R.drawable.image12);
			break;
		case R.id.pen14:
			paintStyle = 14;
			btnPen0.setBackgroundResource(R.drawable.image12);
			break;
		}
		// The preview always uses red at the stored global size, whatever color the main brush
		// has.
		drawView.setPaintStyle(paintStyle, Color.RED, GlobalVariables.PAINT_SIZE);
	}
}
