/*
 * Static mutable state shared by DrawingView and PaintStyles: the live paints, pen colour, size,
 * style and alpha, the erase flag, and the stroke history lists. PaintStyles swaps in new Paint
 * objects here, so any reference held to an older paint stays on the old settings.
 */
package com.talriren.appsfor.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.talriren.appsfor.entities.PathEntity;
import com.talriren.appsfor.entities.PointEntity;

import java.util.ArrayList;

public class GlobalVariables {

    public static Paint drawPaint;
    public static Paint drawPaintTemp;
    // canvas
    public static Paint canvasPaint;
    public static Paint paintSimple;
    public static String COLOR = "#98a9b5";
    public static int COLOR_STAY = 0;

    public static int POSITION_IMAGEBUTTON = 1;

    public static int paintColor = Color.BLUE;
    public static int PAINT_SIZE = 50;

    /**
     * The paths.
     */
    public static ArrayList<PathEntity> paths = new ArrayList<>();
    /**
     * A copy of paths taken after each new stroke; redo reads from it by index.
     */
    public static ArrayList<PathEntity> undonePaths = new ArrayList<>();
    /**
     * Points of the stroke in progress, replaced with a new list after each finger-up.
     */
    public static ArrayList<PointEntity> points = new ArrayList<>();
    /**
     * Style code matched by setPaintStyle; codes 1 to 3 add the paintSimple overlay.
     */
    public static int paintStyle = 1;
    public static boolean isNewPaint = false;

    public static String BACKGROUND_COLOR = "#ccd7e0";
    public static ArrayList<Bitmap> bitmaps = new ArrayList<>();


    public static boolean isErase = false;

    // opacity
    public static int paintAlpha = 255;

    public static boolean isFirstTime = true;
}
