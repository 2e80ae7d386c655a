/*
 * Validates the BindPhoneDialog inputs before starting the bind request, showing one toast for the
 * first empty field it finds.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.widget.Toast;

class SubmitBindClickListener implements View.OnClickListener {
    private final BindPhoneDialog dialog;
    SubmitBindClickListener(BindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The code is checked before the phone, so when both are empty only the code toast
        // appears. Only exactly empty strings are rejected.
        if (dialog.codeEdit.getText().toString().equals("")){
            Toast.makeText(dialog.getContext(),"\u8bf7\u8f93\u5165\u624b\u673a\u7684\u9a8c\u8bc1\u7801", Toast.LENGTH_SHORT).show();
            return;
        }
        if (dialog.phoneEdit.getText().toString().equals("")){
            Toast.makeText(dialog.getContext(),"\u8bf7\u586b\u5199\u624b\u673a\u53f7", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.bindPhone();
    }
}
