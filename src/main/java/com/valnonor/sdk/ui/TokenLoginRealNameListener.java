/*
 * Handles the real-name dialog shown after a token login. Cancel closes the dialog and finishes
 * login. Confirm checks that the name and the ID number are not empty, toasting the first one
 * missing, and only then starts VerifyRequestTask.
 */
package com.valnonor.sdk.ui;

import android.widget.Toast;

class TokenLoginRealNameListener implements RealNameCallback {
    final TokenLoginTask loginTask;
    final RealNameDialog dialog;

    TokenLoginRealNameListener(TokenLoginTask loginTask, RealNameDialog dialog) {
        this.loginTask = loginTask;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        loginTask.activity.finishLogin();
    }

    @Override
    public void onConfirm(String realName, String idCard) {
        // Compared without trimming, so a value made only of spaces passes.
        if (realName.equals("")) {
            Toast.makeText(loginTask.activity,"请填写真实姓名",Toast.LENGTH_LONG).show();
        }else if (idCard.equals("")) {
            Toast.makeText(loginTask.activity,"请填写身份证号",Toast.LENGTH_LONG).show();
        } else {
            new VerifyRequestTask(this,realName,idCard).execute();
        }
    }
}
