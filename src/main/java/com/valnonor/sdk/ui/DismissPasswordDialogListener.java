/*
 * Closes the ChangePasswordDialog when its cancel button is tapped, without calling the optional
 * callback.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class DismissPasswordDialogListener implements View.OnClickListener {
    private final ChangePasswordDialog dialog;
    DismissPasswordDialogListener(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
