/*
 * Closes the ChangeBindPhoneDialog when its cancel icon is tapped, with no request or callback
 * involved.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class DismissBindDialogListener implements View.OnClickListener {
    private final ChangeBindPhoneDialog dialog;
    DismissBindDialogListener(ChangeBindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
