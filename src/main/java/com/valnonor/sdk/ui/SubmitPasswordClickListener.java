/*
 * Validates every ChangePasswordDialog field before starting ChangePasswordTask, stopping at the
 * first empty one with its own toast.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.widget.Toast;

class SubmitPasswordClickListener implements View.OnClickListener {
    private final ChangePasswordDialog dialog;
    SubmitPasswordClickListener(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The checks run in the order code, new password, phone, so with several fields empty only
        // the first one in that order is reported.
        if (dialog.codeEdit.getText().toString().equals("")){
            Toast.makeText(dialog.getContext(),"\u8bf7\u8f93\u5165\u624b\u673a\u7684\u9a8c\u8bc1\u7801", Toast.LENGTH_SHORT).show();
            return;
        }
        if (dialog.passwordEdit.getText().toString().equals("")){
            Toast.makeText(dialog.getContext(),"\u8bf7\u8f93\u5165\u65b0\u7684\u624b\u673a\u5bc6\u7801", Toast.LENGTH_SHORT).show();
            return;
        }
        if (dialog.phoneEdit.getText().toString().equals("")){
            Toast.makeText(dialog.getContext(),"\u8bf7\u586b\u5199\u624b\u673a\u53f7", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.changePassword();
    }
}
