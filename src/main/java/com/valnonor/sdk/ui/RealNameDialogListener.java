/*
 * Handles the real-name dialog for PasswordLoginTask. Cancel dismisses the dialog and finishes
 * login. Confirm checks that both fields are filled, then starts RealNameVerifyTask. The dialog
 * stays open on confirm, so the user can retry after a failed check.
 */
package com.valnonor.sdk.ui;

import android.widget.Toast;

class RealNameDialogListener implements RealNameCallback {
    final PasswordLoginTask parent;
    private final RealNameDialog dialog;

    RealNameDialogListener(PasswordLoginTask parent, RealNameDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        //关闭登录界面
        parent.activity.finishLogin();
    }

    @Override
    public void onConfirm(String realName, String idCard) {
        //验证姓名和身份证号码
        if(realName.equals("")){
            Toast.makeText(parent.activity,"请填写真实姓名",Toast.LENGTH_LONG).show();
        }else if(idCard.equals("")){
            Toast.makeText(parent.activity,"请填写身份证号",Toast.LENGTH_LONG).show();
        }else{
            // The name is checked first, so when both fields are blank only the name toast shows.
            new RealNameVerifyTask(this,realName,idCard).execute();
        }
    }
}
