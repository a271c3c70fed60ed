/*
 * Draws a preview of the current brush as one horizontal stroke near the top of the view, using
 * the paint shared through GlobalVariables. setPaintStyle and setPenSize have PaintStyles rebuild
 * that shared paint, then take GlobalVariables.drawPaint again and redraw. setPaintAlpha turns a
 * 0-100 progress into the shared alpha. onSizeChanged creates the backing bitmap and canvas that
 * onDraw and setPaintStyle rely on.
 */
package com.talriren.appsfor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

/**
 * <pre>
 * Preview view that draws a sample line with the selected brush style
 * </pre>
 */

public class ChooseStyleDrawingView extends View {

	// used for paint
	private Context context;
	private Bitmap mBitmap;
	private Canvas drawCanvas;

	private Paint drawPaint, canvasPaint;

	private Path drawPath;

	/**
	 * Style code 1-14 chosen in setPaintStyle; codes 1-3 also get a second stroke in onDraw.
	 */
	private int paintStyle = 1;

	private int screenWidthDraw = 800;

	// Constructor
	public ChooseStyleDrawingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		drawPaint = new Paint();
		drawPaint.setStyle(Paint.Style.STROKE);
		drawPaint.setAntiAlias(true);
		drawPaint.setColor(Color.RED);
		drawPaint.setStrokeWidth(GlobalVariables.PAINT_SIZE);
		drawPaint.setStrokeJoin(Paint.Join.ROUND);
		drawPaint.setStrokeCap(Paint.Cap.ROUND);
		canvasPaint = new Paint(Paint.DITHER_FLAG);
		drawPath = new Path();
		paintStyle = GlobalVariables.paintStyle;
		// From here on the view draws with the shared brush object from GlobalVariables rather
		// than the one set up above.
		drawPaint = GlobalVariables.drawPaint;
		invalidate();
	}

	public int getPaintAlpha() {
		// Maps the stored alpha back to a 0-100 progress value, e.g. 128 / 255 * 100 rounds to 50.
		return Math.round(100.0F * (GlobalVariables.paintAlpha / 255.0F));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// drawing
		canvas.drawBitmap(mBitmap, 0, 0, canvasPaint);
		// The stroke runs at y=50 from x=500 to screenWidthDraw, e.g. to 550 in a view 600 pixels
		// wide.
		drawPath.moveTo(500, 50);
		drawPath.lineTo(screenWidthDraw, 50);
		canvas.drawPath(drawPath, drawPaint);
		// Styles 1-3 add a pass with GlobalVariables.paintSimple, which setPaintStyle prepares for
		// those codes, e.g. near-opaque white for code 2.
		if (paintStyle == 1 || paintStyle == 2 || paintStyle == 3)
			canvas.drawPath(drawPath, GlobalVariables.paintSimple);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);
		screenWidthDraw = w - 50;
		// Rebuilt at the new size on every size change; drawCanvas draws into this bitmap.
		mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		drawCanvas = new Canvas(mBitmap);

	}

	public void setPaintAlpha(int newAlpha) {
		// Scales progress 0-100 to an alpha of 0-255, e.g. 100 gives 255.
		GlobalVariables.paintAlpha = Math.round(255.0F * (newAlpha / 100.0F));
		// setColor also replaces the alpha, so the alpha has to be applied after it.
		drawPaint.setColor(Color.RED);
		drawPaint.setAlpha(GlobalVariables.paintAlpha);
		invalidate();
	}

	public void setPaintStyle(int paintStyle, int colorInt, int penSize) {
		this.paintStyle = paintStyle;
		// CLEAR mode resets every bitmap pixel to fully transparent before the new style is shown.
		drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		invalidate();
		// Any code outside 1-14 falls back to the Basic brush.
		switch (paintStyle) {
		case 1:
			PaintStyles.initPathDashPathEffectNeonDot(penSize);
			PaintStyles.PathDashPathEffectNeonDot(colorInt, penSize);
			break;
		case 2:
			PaintStyles.initPaintNeon(penSize);
			PaintStyles.PathNeon(colorInt, penSize);
			GlobalVariables.paintSimple.setColor(Color.argb(248, 255, 255, 255));
			break;
		case 3:
			PaintStyles.initPaintNeonIn(colorInt, penSize);
			PaintStyles.PathNeonIn(colorInt, penSize);
			break;
		case 4:
			PaintStyles.PathDashPathEffectDot(colorInt, penSize);
			break;
		case 5:
			PaintStyles.Basic(colorInt, penSize);
			break;
		case 6:
			PaintStyles.BlurMaskFilterInner(colorInt, penSize);
			break;
		case 7:
			PaintStyles.PathEffectParallel(colorInt, penSize);
			break;
		case 8:
			PaintStyles.DotsPathEffect(colorInt, penSize);
			break;
		case 9:
			PaintStyles.PathDashPathEffect2(colorInt, penSize);
			break;
		case 10:
			PaintStyles.PathDashPathEffect(colorInt, penSize);
			break;
		case 11:
			PaintStyles.DashPathEffect(colorInt, penSize);
			break;
		case 12:
			PaintStyles.PathHighLightEffect(colorInt, penSize, context);
			break;
		case 13:
			PaintStyles.Shader1(colorInt, penSize);
			break;
		case 14:
			PaintStyles.Shader3(colorInt, penSize);
			break;
		default:
			PaintStyles.Basic(colorInt, penSize);
		}
		// Taken again after the style call so drawing uses whatever paint the shared field holds
		// now.
		drawPaint = GlobalVariables.drawPaint;
		invalidate();
	}

	/**
	 * Codes 1-3 redo their paint setup at the new size, and codes 4 and 9 rebuild the red brush
	 * and re-read it. Every other code only changes the current stroke width.
	 */
	public void setPenSize(int newSize) {
		if (paintStyle == 1)
			PaintStyles.initPathDashPathEffectNeonDot(newSize);
		else if (paintStyle == 2)
			PaintStyles.initPaintNeon(newSize);
		else if (paintStyle == 3)
			PaintStyles.initPaintNeonIn(Color.RED, newSize);
		else if (paintStyle == 9) {
			PaintStyles.PathDashPathEffect2(Color.RED, newSize);
			drawPaint = GlobalVariables.drawPaint;
		} else if (paintStyle == 4) {
			PaintStyles.PathDashPathEffectDot(Color.RED, newSize);
			drawPaint = GlobalVariables.drawPaint;
		} else
			drawPaint.setStrokeWidth(newSize);
		// Both dialogs read this size when they are built, so it carries over to the next one.
		GlobalVariables.PAINT_SIZE = newSize;
		invalidate();
	}

}
