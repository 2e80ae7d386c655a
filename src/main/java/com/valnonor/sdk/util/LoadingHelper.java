/*
 * Keeps at most one progress dialog in a static field. show closes any open one before opening its
 * own, and dismiss closes it and clears the field.
 */
package com.valnonor.sdk.util;

import android.app.Activity;
import android.app.ProgressDialog;

/** A modal progress dialog shown while a task runs. */
public class LoadingHelper {
    private static ProgressDialog dialog;

    public static void show(Activity activity, String message) {
        // Closing the old dialog first stops it staying on screen with nothing left to close it.
        dismiss();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        // Back can't close it, so only dismiss does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
