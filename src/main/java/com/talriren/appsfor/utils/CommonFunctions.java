/*
 * Static helpers for turning colors into hex text and back, and for reading and writing PNG images
 * in a "New Paint" folder at the root of external storage. convertToARGB and convertToRGB build
 * two lowercase hex digits per channel. convertToColorInt parses such text back through
 * Color.parseColor. getBitmapFromSDCard reads a named file from the same folder that
 * saveBitmapToPNG writes into.
 */
package com.talriren.appsfor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonFunctions {

	/**
	 * Convert a color is in int format to a string correspond with format
	 * #AARRGGBB (for example: #ffff0000)
	 */
	public static String convertToARGB(int color) {
		String alpha = Integer.toHexString(Color.alpha(color));
		String red = Integer.toHexString(Color.red(color));
		String green = Integer.toHexString(Color.green(color));
		String blue = Integer.toHexString(Color.blue(color));

		// Integer.toHexString drops leading zeros, so a channel value of 10 gives "a" and is
		// padded to "0a".
		if (alpha.length() == 1) {
			alpha = "0" + alpha;
		}

		if (red.length() == 1) {
			red = "0" + red;
		}

		if (green.length() == 1) {
			green = "0" + green;
		}

		if (blue.length() == 1) {
			blue = "0" + blue;
		}

		return "#" + alpha + red + green + blue;
	}

	/**
	 * Convert a color is in a string with format is #AARRGGBB to a int
	 */
	public static int convertToColorInt(String colorString)
						throws IllegalArgumentException {
		// Accepts text with or without the "#", e.g. "ffff0000" becomes "#ffff0000". Malformed
		// text makes Color.parseColor throw IllegalArgumentException.
		if (!colorString.startsWith("#")) {
			colorString = "#" + colorString;
		}
		return Color.parseColor(colorString);
	}

	/**
	 * Convert attribute of a color from int to string in format #RRGGBB (for
	 * example: #ff0000)
	 */
	public static String convertToRGB(int color) {
		String red = Integer.toHexString(Color.red(color));
		String green = Integer.toHexString(Color.green(color));
		String blue = Integer.toHexString(Color.blue(color));
		if (red.length() == 1) {
			red = "0" + red;
		}

		if (green.length() == 1) {
			green = "0" + green;
		}

		if (blue.length() == 1) {
			blue = "0" + blue;
		}

		return "#" + red + green + blue;
	}

	public static Bitmap getBitmapFromSDCard(String name) {

		String folderPath = Environment.getExternalStorageDirectory()
							.toString()
							+ "/"
							+ "New Paint";
		File fileMedia = new File(folderPath);
		String imagePath = fileMedia + "/" + name;
		// decodeFile returns null when the file is missing or cannot be decoded.
		return BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath());
	}

	public static boolean saveBitmapToPNG(Bitmap bitmap) {
		boolean check = false;
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
								+ "/New Paint");

		// Create the storage directory if it does not exist
		if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
			// The name carries day, month, year, then hours, minutes and seconds, so two saves
			// within the same second target the same file.
			String mImageName = "New Paint"
								+ new SimpleDateFormat("ddMMyyyy_HHmmss")
												.format(new Date())
								+ Constants.PNG;

			File mediaFile = new File(mediaStorageDir.getPath() + File.separator
								+ mImageName);

			FileOutputStream stream;
			try {
				stream = new FileOutputStream(mediaFile);
				// PNG is lossless, so the quality 90 is ignored; the result is compress's success
				// flag.
				check = bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
				stream.close();
			} catch (FileNotFoundException e) {
				// A failure to open or write the file reports false.
				check = false;
			} catch (IOException e) {
				check = false;
			}
		}
		return check;
	}

}
