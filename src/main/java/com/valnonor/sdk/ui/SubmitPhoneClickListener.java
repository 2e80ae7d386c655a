/*
 * Rejects an empty phone in BindPhoneDialog with a toast; otherwise it asks the dialog to request
 * a code.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.widget.Toast;

class SubmitPhoneClickListener implements View.OnClickListener {
    private final BindPhoneDialog dialog;
    SubmitPhoneClickListener(BindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The comparison is to the exact empty string, so whitespace-only input passes.
        if (dialog.phoneEdit.getText().toString().equals("")){
            Toast.makeText(dialog.getContext(),"\u8bf7\u8f93\u5165\u624b\u673a\u53f7",Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.requestCode();
    }
}
