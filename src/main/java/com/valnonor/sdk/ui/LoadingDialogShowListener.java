/*
 * Starts its LoadingDialog's loading animation each time the dialog is shown; the dismiss listener
 * stops it again.
 */
package com.valnonor.sdk.ui;

import android.content.DialogInterface;

class LoadingDialogShowListener implements DialogInterface.OnShowListener {
    final LoadingDialog dialog;

    LoadingDialogShowListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        this.dialog.loadingAnimation.start();
    }
}
