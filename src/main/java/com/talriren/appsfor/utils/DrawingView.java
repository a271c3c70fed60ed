/*
 * A touch-drawing View that records each finger stroke as a list of points, paints finished
 * strokes onto an off-screen bitmap, and rebuilds that bitmap from the stroke history for undo and
 * redo. All pen state (paints, colour, size, style, erase flag) and the history lists live in
 * static GlobalVariables fields, and PaintStyles replaces the drawPaint and paintSimple objects
 * there whenever a style is applied. onSizeChanged must run before any touch, undo, redo or
 * startNew, since it creates the bitmap and its canvas. During a gesture the live path is drawn in
 * onDraw over the bitmap; on finger-up it is committed to the bitmap and saved in paths.
 */
package com.talriren.appsfor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talriren.appsfor.entities.PathEntity;
import com.talriren.appsfor.entities.PointEntity;

import java.util.ArrayList;

public class DrawingView extends View {

    private Path drawPath;
    private Canvas drawCanvas;
    /**
     * Holds every committed stroke; it is created in onSizeChanged, so it is null until the view
     * is first sized.
     */
    private Bitmap mBitmap;
    private PointEntity point;
    private Context context;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stored before setPaintStyle runs below, because style 12 reads the screen density
        // through this context.
        this.context = context;


        PaintStyles.initPaintNeon(50);

        // Builds both drawPaint and paintSimple for the neon style with the current global colour
        // and size; paintStyle is then recorded as 2 so onDraw adds the overlay.
        setPaintStyle(2, GlobalVariables.paintColor, GlobalVariables.PAINT_SIZE);
        GlobalVariables.paintStyle = 2;

        // Keeps the paint object built just above; later style changes assign a new drawPaint, so
        // this reference goes on pointing at the constructor's paint.
        GlobalVariables.drawPaintTemp = GlobalVariables.drawPaint;
        GlobalVariables.canvasPaint = new Paint(Paint.DITHER_FLAG);
        drawPath = new Path();



    }


    /**
     * Replays every stored stroke onto the bitmap in order, resetting the paint per stroke from
     * its own style, colour, size and erase flag, then sets the current pen back. drawCanvas must
     * exist, so this only works after onSizeChanged.
     */
    private void handlerOnClickUndoAndRedo() {
        for (int i = 0; i < GlobalVariables.paths.size(); i++) {
            PathEntity path = GlobalVariables.paths.get(i);
            if (path.isErase()) {
                PaintStyles.Basic(path.getColor(), path.getSize());
                // Erase strokes replay as a plain round stroke in CLEAR mode, which wipes bitmap
                // pixels instead of painting, whatever style they were recorded with.
                GlobalVariables.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            } else {
                setPaintStyle(path.getStyle(), path.getColor(), path.getSize());
            }
            invalidate();
            // The first point starts the path with moveTo and the rest join with lineTo, matching
            // how onTouchEvent built it from DOWN, MOVE and UP events.
            for (int j = 0; j < path.getPointList().size(); j++) {
                if (j != 0) {
                    drawPath.lineTo(path.getPointList().get(j).getX(),
                            path.getPointList().get(j).getY());
                } else
                    drawPath.moveTo(path.getPointList().get(j).getX(),
                            path.getPointList().get(j).getY());
                invalidate();
            }
            drawCanvas.drawPath(drawPath, GlobalVariables.drawPaint);

            // neon styles (1, 2, 3) get an extra stroke drawn with paintSimple
            if ((path.getStyle() == 1
                    || path.getStyle() == 2
                    || path.getStyle() == 3) && !path.isErase()) {
                drawCanvas.drawPath(drawPath, GlobalVariables.paintSimple);
            }
            // Reset before the next stroke; otherwise each path would also carry all earlier
            // strokes and redraw them in the next stroke's paint.
            drawPath.reset();
            invalidate();
        }
        // Restores the current pen, since the replay left drawPaint and possibly paintSimple set
        // up for the last stored stroke.
        setPaintStyle(GlobalVariables.paintStyle, GlobalVariables.paintColor, GlobalVariables.PAINT_SIZE);
    }

    public void initUndo() {
        // CLEAR mode zeroes every pixel, leaving a fully transparent bitmap for the replay to
        // repaint.
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    public void onClickRedo() {
        // undonePaths holds the full history as of the last drawn stroke, so redo is possible only
        // while paths is shorter than it.
        if (GlobalVariables.paths.size() < GlobalVariables.undonePaths.size()) {
            initUndo();
            // Leaves eraser mode so the pen draws normally after the replay and onDraw's overlay
            // check sees isErase false.
            setErase(false);
            // The next stroke to restore sits at index paths.size(). E.g. after strokes A, B, C
            // and two undos, paths is [A] and undonePaths is [A, B, C]; redo adds
            // undonePaths.get(1), which is B.
            GlobalVariables.paths.add(GlobalVariables.undonePaths.get(GlobalVariables.paths.size()));
            handlerOnClickUndoAndRedo();
        }
    }

    public void onClickUndo() {
        if (GlobalVariables.paths.size() > 0) {
            initUndo();
            setErase(false);
            // Drops only the newest stroke; the bitmap was wiped above, so every remaining stroke
            // is repainted from scratch.
            GlobalVariables.paths.remove(GlobalVariables.paths.size() - 1);
            handlerOnClickUndoAndRedo();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // Committed strokes come from the bitmap; the path still under the finger is drawn on top
        // with the live paint, so it shows before finger-up.
        canvas.drawBitmap(mBitmap, 0, 0, GlobalVariables.canvasPaint);
        canvas.drawPath(drawPath, GlobalVariables.drawPaint);

        // Styles 1, 2 and 3 get a second pass with paintSimple over the same path, skipped while
        // erasing.
        if ((GlobalVariables.paintStyle == 1
                || GlobalVariables.paintStyle == 2
                || GlobalVariables.paintStyle == 3) && !GlobalVariables.isErase) {
            canvas.drawPath(drawPath, GlobalVariables.paintSimple);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A resize starts from a new blank bitmap at the new size; stored strokes remain in paths
        // but are not replayed here.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(mBitmap);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();



            // Every event, including DOWN, UP and any other action, adds a point, so the stored
            // list begins at the DOWN position that the replay uses for moveTo.
            point = new PointEntity();
            point.setX(touchX);
            point.setY(touchY);
            GlobalVariables.points.add(point);


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                drawPath.moveTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                drawPath.lineTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                drawPath.lineTo(touchX, touchY);


                // On UP the finished stroke is drawn into the bitmap with the current paint and,
                // for styles 1 to 3, the overlay, so it survives drawPath.reset below.
                drawCanvas.drawPath(drawPath, GlobalVariables.drawPaint);

                if ((GlobalVariables.paintStyle == 1
                        || GlobalVariables.paintStyle == 2
                        || GlobalVariables.paintStyle == 3) && !GlobalVariables.isErase) {
                    drawCanvas.drawPath(drawPath, GlobalVariables.paintSimple);
                }


                // Saves the pen settings in effect at finger-up; undo and redo replay the stroke
                // with these, not with later changes.
                PathEntity pathEntity = new PathEntity();
                pathEntity.setColor(GlobalVariables.paintColor);
                pathEntity.setSize(GlobalVariables.PAINT_SIZE);
                pathEntity.setStyle(GlobalVariables.paintStyle);
                pathEntity.setPointList(GlobalVariables.points);
                pathEntity.setErase(GlobalVariables.isErase);


                GlobalVariables.paths.add(pathEntity);
                // Replaces redo history with a copy of paths, so strokes undone before this one
                // can no longer be redone. E.g. paths [A] with undonePaths [A, B] becomes [A, C]
                // for both after drawing C.
                GlobalVariables.undonePaths = new ArrayList<>();
                GlobalVariables.undonePaths.addAll(GlobalVariables.paths);
                // A new list is assigned instead of clearing the old one, so the list handed to
                // pathEntity is not emptied; the next stroke starts with no points.
                GlobalVariables.points = new ArrayList<>();

                drawPath.reset();
                break;
            default:
                break;
        }
        invalidate();
        // Returning true consumes DOWN, so the view keeps receiving the MOVE and UP events of the
        // gesture.
        return true;
    }

    public void setColor(String newColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        GlobalVariables.paintColor = Color.parseColor(newColor);

        GlobalVariables.drawPaint.setColor(GlobalVariables.paintColor);
        // Only style 3's overlay uses the pen colour; styles 1 and 2 keep their fixed near-white
        // overlay.
        if (GlobalVariables.paintStyle == 3) {
            GlobalVariables.paintSimple.setColor(GlobalVariables.paintColor);
        }
        invalidate();
    }

    public void setErase(boolean isErase) {
        GlobalVariables.isErase = isErase;
        if (GlobalVariables.isErase) {
            // CLEAR mode makes strokes wipe bitmap pixels. It is set on the current drawPaint
            // object only; setPaintStyle builds a new paint without it while isErase stays true.
            GlobalVariables.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            invalidate();
        } else
            GlobalVariables.drawPaint.setXfermode(null);
    }

    public void setPaintStyle(int brushStyle, int color, int paintSize) {


        // Every branch builds a new drawPaint, so the previous paint's effects, filters and
        // xfermode are dropped. Styles 1, 2 and 3 also rebuild paintSimple before building
        // drawPaint.
        switch (brushStyle) {
            case 2:
                PaintStyles.initPaintNeon(paintSize);
                PaintStyles.PathNeon(color, paintSize);
                GlobalVariables.paintSimple.setColor(Color.argb(248, 255, 255, 255));
                break;

            case 5:
                PaintStyles.Basic(color, paintSize);
                break;

            case 3:
                PaintStyles.initPaintNeonIn(color, paintSize);
                PaintStyles.PathNeonIn(color, paintSize);
                break;

            case 10:
                PaintStyles.PathDashPathEffect(color, paintSize);
                break;

            case 11:
                PaintStyles.DashPathEffect(color, paintSize);
                break;

            case 9:
                PaintStyles.PathDashPathEffect2(color, paintSize);
                break;


            case 8:
                PaintStyles.DotsPathEffect(color, paintSize);
                break;

            case 7:
                PaintStyles.PathEffectParallel(color, paintSize);
                break;

            case 12:
                // Needs the context for screen density; the 136 alpha this style sets is replaced
                // by paintAlpha below.
                PaintStyles.PathHighLightEffect(color, paintSize, context);
                break;

            case 6:
                PaintStyles.BlurMaskFilterInner(color, paintSize);
                break;

            case 13:
                PaintStyles.Shader1(color, paintSize);
                break;

            case 14:
                PaintStyles.Shader3(color, paintSize);
                break;

            case 1:
                PaintStyles.initPathDashPathEffectNeonDot(paintSize);
                PaintStyles.PathDashPathEffectNeonDot(color, paintSize);
                break;
            case 4:
                PaintStyles.PathDashPathEffectDot(color, paintSize);
                break;
            default:
                PaintStyles.Basic(color, paintSize);
                break;
        }


        // paintAlpha runs from 0 to 255 and defaults to 255, fully opaque.
        GlobalVariables.drawPaint.setAlpha(GlobalVariables.paintAlpha);
        invalidate();
    }


    public void setPenSize(int newSize) {
        GlobalVariables.PAINT_SIZE = newSize;
        // Only drawPaint's width changes. Styles that derive width from size, such as neon's size
        // / 10 + 30, use the raw size here until setPaintStyle runs again, as it does during undo
        // or redo. paintSimple keeps its width.
        GlobalVariables.drawPaint.setStrokeWidth(GlobalVariables.PAINT_SIZE);
        invalidate();
    }

    public void startNew() {
        // Wipes the bitmap and both histories, so nothing drawn before can be undone or redone.
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        GlobalVariables.paths = new ArrayList<>();
        GlobalVariables.undonePaths = new ArrayList<>();
        // Keeps the pen colour, so strokes drawn before a new colour is picked show as recorded.
        GlobalVariables.drawPaint.setColor(GlobalVariables.paintColor);
        invalidate();
    }


}
