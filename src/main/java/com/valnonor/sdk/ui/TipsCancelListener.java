/*
 * Closes the TipsDialog without calling its listener.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class TipsCancelListener implements View.OnClickListener {
    final TipsDialog dialog;

    TipsCancelListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
