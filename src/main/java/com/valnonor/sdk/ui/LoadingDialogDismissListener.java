/*
 * Stops its LoadingDialog's loading animation when the dialog is dismissed, pairing with the show
 * listener that starts it.
 */
package com.valnonor.sdk.ui;

import android.content.DialogInterface;

class LoadingDialogDismissListener implements DialogInterface.OnDismissListener {
    final LoadingDialog dialog;

    LoadingDialogDismissListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.loadingAnimation.stop();

    }
}
