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
    public void onConfirm(String name, String id) {
        if (name.equals("")) {
            Toast.makeText(loginTask.activity,"请填写真实姓名",1).show();
        }else if (id.equals("")) {
            Toast.makeText(loginTask.activity,"请填写身份证号",1).show();
        } else {
            new VerifyRequestTask(this,name,id).execute();
        }
    }
}
