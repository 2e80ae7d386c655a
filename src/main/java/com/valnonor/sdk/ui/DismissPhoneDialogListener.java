/*
 * Closes the BindPhoneDialog on click; no listener callback or network request is triggered.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class DismissPhoneDialogListener implements View.OnClickListener {
    private final BindPhoneDialog dialog;
    DismissPhoneDialogListener(BindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
