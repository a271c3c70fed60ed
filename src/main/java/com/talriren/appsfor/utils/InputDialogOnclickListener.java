package com.talriren.appsfor.utils;

/**
 * activities which uses dialog and implements this interface must need to override these two methods
 */

public interface InputDialogOnclickListener {
    /**
     * Receives the chosen colour as an int; the boolean result's meaning is up to the implementing
     * activity.
     */
    boolean onSubmitDialogClick(int color);

    boolean onCancelDialogClick(String string);
}
