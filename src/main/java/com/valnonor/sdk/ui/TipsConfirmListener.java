/*
 * Calls the dialog's listener onConfirm before dismissing, so the callback runs while the dialog
 * is still showing.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class TipsConfirmListener implements View.OnClickListener {
    final TipsDialog dialog;

    TipsConfirmListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onConfirm();
        dialog.dismiss();
    }
}
