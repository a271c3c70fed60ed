package com.talriren.appsfor.utils;

/**
 * activities which uses dialog and implements this interface must need to override these two methods
 */

public interface InputDialogOnclickListener {
    /**
     * Receives the pen size chosen in the dialog; the boolean result's meaning is up to the
     * implementing activity.
     */
    boolean onSubmitDialogClick(int penSize);

    boolean onCancelDialogClick(String message);
}
