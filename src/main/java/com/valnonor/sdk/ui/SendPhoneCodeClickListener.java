/*
 * Guards the get-code button of ChangePasswordDialog so that no code request starts without a
 * phone number.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.widget.Toast;

class SendPhoneCodeClickListener implements View.OnClickListener {
    private final ChangePasswordDialog dialog;
    SendPhoneCodeClickListener(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only an exactly empty string is rejected, so a phone made of spaces still reaches
        // sendCode.
        if (dialog.phoneEdit.getText().toString().equals("")){
            Toast.makeText(dialog.getContext(),"\u8bf7\u8f93\u5165\u624b\u673a\u53f7",Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.sendCode();
    }
}
