/*
 * Builds the stroke paints shared through GlobalVariables: drawPaint for the main stroke and, for
 * the neon styles, paintSimple for a thin core drawn over it. Most styles start from defaultPaint,
 * which swaps in a fresh anti-aliased stroke paint of the given colour and width, then add one
 * effect: a dash pattern, a stamped shape, a blur mask, a gradient shader or a colour filter. The
 * neon styles build drawPaint as a wide blurred glow and need their init method called to build
 * the matching paintSimple. Sizes are divided down and passed through toStrokeWidth.
 */
package com.talriren.appsfor.utils;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.Shader;
import android.graphics.SweepGradient;

public class PaintStyles {


    // Basic
    public static void Basic(int color, int paintSize) {


        // Round joins and caps so corners and stroke ends are rounded; a new Paint otherwise uses
        // butt caps and miter joins.
        defaultPaint(color, paintSize);


        GlobalVariables.drawPaint.setStrokeJoin(Paint.Join.ROUND);
        GlobalVariables.drawPaint.setStrokeCap(Paint.Cap.ROUND);

    }


    public static void BlurMaskFilterInner(int color, int paintSize) {


        defaultPaint(color, paintSize);


        // A 150 px blur that shows only inside the stroke's edge, with nothing outside.
        GlobalVariables.drawPaint.setMaskFilter(new BlurMaskFilter(150, BlurMaskFilter.Blur.INNER));


    }

    public static void BlurMaskFilterOuter(int color, int paintSize) {


        defaultPaint(color, paintSize);


        // OUTER keeps only the blur outside the edge, leaving the stroke's interior empty.
        GlobalVariables.drawPaint.setMaskFilter(new BlurMaskFilter(150, BlurMaskFilter.Blur.OUTER));


    }


    public static void BlurMaskFilterSolid(int color, int paintSize) {


        defaultPaint(color, paintSize);


        // SOLID keeps the stroke solid inside and adds the 150 px blur outside.
        GlobalVariables.drawPaint.setMaskFilter(new BlurMaskFilter(150, BlurMaskFilter.Blur.SOLID));


    }


    public static void DashPathEffect(int color, int paintSize) {


        defaultPaint(color, paintSize);

        // Dashes 60 px long with 10 px gaps, starting at the beginning of the pattern.
        GlobalVariables.drawPaint.setPathEffect(new DashPathEffect(new float[]{60, 10}, 0));

    }

    public static void DotsPathEffect(int color, int paintSize) {


        defaultPaint(color, paintSize);


        // Intervals alternate on and off: 10 on, 50 off, 50 on, 5 off; phase 3 starts 3 px into
        // that 115 px cycle.
        GlobalVariables.drawPaint.setPathEffect(new DashPathEffect(new float[]{10, 50, 50, 5}, 3));

    }

    public static void PathDashPathEffect(int color, int paintSize) {


        defaultPaint(color, paintSize);

        // Short 10 px dashes with 5 px gaps.
        GlobalVariables.drawPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));

    }

    public static void PathDashPathEffect2(int color, int paintSize) {


        defaultPaint(color, paintSize);


        // Integer division happens before the clamp: paintSize 50 gives 16 and 12, so arrows 16 px
        // long and 12 px wide repeat every 26 px, rotated to follow the stroke. At paintSize 120,
        // 120 / 3 = 40 falls back to a length of 10.
        float width = toStrokeWidth(paintSize / 3);
        float height = toStrokeWidth(paintSize / 4);
        GlobalVariables.drawPaint.setPathEffect(new PathDashPathEffect(makeConvexArrow(width, height),
                width + 10, 0, PathDashPathEffect.Style.ROTATE));

    }

    /**
     * Returns sizes 1 to 39 unchanged as floats; 0, negatives and anything from 40 up become 10.
     * E.g. paintSize 5 divided by 10 gives 0, so the result is 10.
     */
    private static float toStrokeWidth(int size) {
        switch (size) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 12;
            case 13:
                return 13;
            case 14:
                return 14;
            case 15:
                return 15;
            case 16:
                return 16;
            case 17:
                return 17;
            case 18:
                return 18;
            case 19:
                return 19;
            case 20:
                return 20;
            case 21:
                return 21;
            case 22:
                return 22;
            case 23:
                return 23;
            case 24:
                return 24;
            case 25:
                return 25;
            case 26:
                return 26;
            case 27:
                return 27;
            case 28:
                return 28;
            case 29:
                return 29;
            case 30:
                return 30;
            case 31:
                return 31;
            case 32:
                return 32;
            case 33:
                return 33;
            case 34:
                return 34;
            case 35:
                return 35;
            case 36:
                return 36;
            case 37:
                return 37;
            case 38:
                return 38;
            case 39:
                return 39;
            default:
                return 10;
        }
    }

    public static void PathDashPathEffectDot(int color, int size) {

        // Dot radius comes from size / 3 (size 50 gives 16); dots are stamped every radius + 36
        // px, which is 52 px for size 50.
        float paintWidth = toStrokeWidth(size / 3);


        defaultPaint(color, size);


        GlobalVariables.drawPaint.setPathEffect(new PathDashPathEffect(makeCircle(0,0, paintWidth),
                paintWidth+36, 0, PathDashPathEffect.Style.ROTATE));

    }

    public static void PathDashPathEffectNeonDot(int color, int size) {

        // Same glow as PathNeon: width size / 10 + 30 (35 for size 50) with a wide NORMAL blur;
        // the dots come from paintSimple set up by initPathDashPathEffectNeonDot.
        float paintWidth = toStrokeWidth(size / 10);

        GlobalVariables.drawPaint = new Paint();
        GlobalVariables.drawPaint.setStyle(Paint.Style.STROKE);
        GlobalVariables.drawPaint.setAntiAlias(true);


        GlobalVariables.drawPaint.setColor(color);
        GlobalVariables.drawPaint.setStrokeWidth(paintWidth+30);
        GlobalVariables.drawPaint.setMaskFilter(new BlurMaskFilter(150, BlurMaskFilter.Blur.NORMAL));



    }

    public static void PathEffectParallel(int color, int paintSize) {


        defaultPaint(color, paintSize);


        // Stamps the twin-bar shape every 32 px, offset 3 px; MORPH bends each stamp along curves
        // so the result reads as two thin parallel lines.
        GlobalVariables.drawPaint.setPathEffect(new PathDashPathEffect(makePathDash(), 32.0f, 3.0f,
                PathDashPathEffect.Style.MORPH));

    }

    public static void PathHighLightEffect(int color, int paintSize, Context context) {


        defaultPaint(color, paintSize);


        // Scales the 5-unit blur by screen density so it keeps the same physical size, e.g. 10 px
        // at density 2.
        float DENSITY = context.getResources().getDisplayMetrics().density;
        GlobalVariables.drawPaint.setMaskFilter(new BlurMaskFilter(5 * DENSITY,
                BlurMaskFilter.Blur.NORMAL));
        GlobalVariables.drawPaint.setColor(color);

        // Create a new 4 x 5 color matrix
        ColorMatrix CMatrix = new ColorMatrix();
        // Saturation 0.2 moves colours most of the way toward gray; 1 leaves them unchanged and 0
        // gives grayscale.
        CMatrix.setSaturation(0.2f);


        // Apply it to the Paint object
        ColorMatrixColorFilter CFilter = new ColorMatrixColorFilter(CMatrix);
        GlobalVariables.drawPaint.setColorFilter(CFilter);

        // 136 of 255, about half opacity.
        GlobalVariables.drawPaint.setAlpha(136);

    }

    public static void PathNeon(int color, int paintSize) {


        // Glow width is size / 10 clamped by toStrokeWidth, plus 30: size 50 gives 35 px, while
        // size 5 gives 10 + 30 = 40 px.
        float paintWidth = toStrokeWidth(paintSize / 10);

        GlobalVariables.drawPaint = new Paint();
        GlobalVariables.drawPaint.setStyle(Paint.Style.STROKE);
        GlobalVariables.drawPaint.setAntiAlias(true);


        GlobalVariables.drawPaint.setColor(color);
        GlobalVariables.drawPaint.setStrokeWidth(paintWidth + 30);
        // The 150 px NORMAL blur spreads the stroke into a soft glow around the overlay core.
        GlobalVariables.drawPaint.setMaskFilter(new BlurMaskFilter(150, BlurMaskFilter.Blur.NORMAL));

    }

    public static void PathNeonIn(int color, int paintSize) {


        float paintWidth = toStrokeWidth(paintSize / 10);

        // Built exactly like PathNeon; this style differs only in the paintSimple made by
        // initPaintNeonIn.
        GlobalVariables.drawPaint = new Paint();
        GlobalVariables.drawPaint.setStyle(Paint.Style.STROKE);
        GlobalVariables.drawPaint.setAntiAlias(true);


        GlobalVariables.drawPaint.setColor(color);
        GlobalVariables.drawPaint.setStrokeWidth(paintWidth + 30);
        GlobalVariables.drawPaint.setMaskFilter(new BlurMaskFilter(150, BlurMaskFilter.Blur.NORMAL));

    }

    //RAINBOW
    public static void Shader1(int color, int paintSize) {


        defaultPaint(color, paintSize);


        // Gradient coordinates are in canvas space, from (0,0) to (100,70) and mirrored beyond, so
        // colour depends on screen position, about 122 px per pass along that diagonal. With a
        // shader set, the pen colour counts only for its alpha.
        GlobalVariables.drawPaint.setShader(new LinearGradient(0, 0, 100, 70,
                new int[]{0xFFFF0000, 0xFF00FF00, 0xFF0000FF}, null, Shader.TileMode.MIRROR));

    }

    public static void Shader3(int color, int paintSize) {
        int[] gradient = new int[]{0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000};


        defaultPaint(color, paintSize);


        // Sweeps around the canvas's top-left corner, so only the span from 0 to 90 degrees falls
        // on screen; the first and last entries match, so the full sweep has no seam.
        GlobalVariables.drawPaint.setShader(new SweepGradient(0, 0, gradient, null));

    }


    public static void initPathDashPathEffectNeonDot(int paintSize) {

        float paintWidth = toStrokeWidth(paintSize / 10);
        // The dot radius is size / 10 without the clamp; size 50 gives radius 5, stamped every 26
        // px.
        int paintDotWidth = paintSize / 10;

        GlobalVariables.paintSimple = new Paint();
        GlobalVariables.paintSimple.setAntiAlias(true);
        GlobalVariables.paintSimple.setDither(true);


        // Near-white with alpha 248, drawn over the coloured glow as the bright dots.
        GlobalVariables.paintSimple.setColor(Color.argb(248, 255, 255, 255));
        GlobalVariables.paintSimple.setStrokeWidth(paintWidth);
        GlobalVariables.paintSimple.setStyle(Paint.Style.STROKE);
        GlobalVariables.paintSimple.setStrokeJoin(Paint.Join.ROUND);
        GlobalVariables.paintSimple.setStrokeCap(Paint.Cap.ROUND);
        GlobalVariables.paintSimple.setPathEffect(new PathDashPathEffect(makeCircle(0,0,paintDotWidth),
                26, 0, PathDashPathEffect.Style.ROTATE));


    }


   public static void initPaintNeon( int paintSize) {

        // Core width is size / 10 clamped: 5 px for size 50, drawn over PathNeon's 35 px glow.
        float paintWidth = toStrokeWidth(paintSize / 10);

        GlobalVariables.paintSimple = new Paint();
        GlobalVariables.paintSimple.setAntiAlias(true);
        GlobalVariables.paintSimple.setDither(true);


        GlobalVariables.paintSimple.setColor(Color.argb(248, 255, 255, 255));
        GlobalVariables.paintSimple.setStrokeWidth(paintWidth);
        GlobalVariables.paintSimple.setStyle(Paint.Style.STROKE);
        GlobalVariables.paintSimple.setStrokeJoin(Paint.Join.ROUND);
        GlobalVariables.paintSimple.setStrokeCap(Paint.Cap.ROUND);


    }

    /**
     * Used for NEON IN style
     */

    public static void initPaintNeonIn( int color, int paintSize) {

        float paintWidth = toStrokeWidth(paintSize / 10);

        GlobalVariables.paintSimple = new Paint();
        GlobalVariables.paintSimple.setAntiAlias(true);
        GlobalVariables.paintSimple.setDither(true);

        // Uses the pen colour, unlike the near-white core of the other neon styles;
        // DrawingView.setColor keeps it in step for style 3.
        GlobalVariables.paintSimple.setColor(color);
        GlobalVariables.paintSimple.setStrokeWidth(paintWidth);
        GlobalVariables.paintSimple.setStyle(Paint.Style.STROKE);
        GlobalVariables.paintSimple.setStrokeJoin(Paint.Join.ROUND);
        GlobalVariables.paintSimple.setStrokeCap(Paint.Cap.ROUND);


    }

    private static Path makeCircle(float x, float y, float radius) {

        Path p = new Path();
        // Centred on the origin, the point PathDashPathEffect places on the stroke at each stamp.
        p.addCircle(0.0f, 0.0f, radius, Path.Direction.CW);
        p.close();
        return p;

    }

    /**
     * Points along +x, so ROTATE aligns it with the stroke direction. With length 16 and width 12
     * the outline runs (0,-6), (13,-6), (16,0), (13,6), (0,6) and a tail notch at (3,0).
     */
    private static Path makeConvexArrow(float length, float width) {
        Path p = new Path();
        p.moveTo(0, -width / 2);
        p.lineTo(length - width / 4, -width / 2);
        p.lineTo(length, 0);
        p.lineTo(length - width / 4, width / 2);
        p.lineTo(0, width / 2);
        p.lineTo(width / 4, 0);
        p.close();
        return p;
    }

    private static Path makePathDash() {
        Path p = new Path();
        // Two bars 12 px wide and 1 px thick, at y 3 to 4 and -4 to -3, centred on the origin so
        // they sit on either side of the stroke.
        p.moveTo(-6, 4);
        p.lineTo(6, 4);
        p.lineTo(6, 3);
        p.lineTo(-6, 3);
        p.close();
        p.moveTo(-6, -4);
        p.lineTo(6, -4);
        p.lineTo(6, -3);
        p.lineTo(-6, -3);
        return p;
    }

    private static void defaultPaint(int color, int paintSize) {

        // A new Paint on every call, so shaders, filters, path effects and xfermodes from the
        // previous style are not carried over; the width is the raw paintSize.
        GlobalVariables.drawPaint = new Paint();
        GlobalVariables.drawPaint.setStyle(Paint.Style.STROKE);
        GlobalVariables.drawPaint.setAntiAlias(true);


        GlobalVariables.drawPaint.setColor(color);
        GlobalVariables.drawPaint.setStrokeWidth(paintSize);
    }
}
