/*
 * Shared string constants; PNG is the extension appended to saved file names.
 */
package com.talriren.appsfor.utils;

public class Constants {
	public static final String folderName = "Paint";
	public static final String ACTION_SAVE = "ACTION_SAVE";
	public static final String PNG = ".png";

}
