/*
 * Sends the code, phone and new password from a ChangePasswordDialog in the background, then
 * toasts the server message. Only on status "1" does it call the optional callback and dismiss the
 * dialog.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class ChangePasswordTask extends AsyncTask<Void, Void, ABCResult> {
    private final ChangePasswordDialog dialog;
    ChangePasswordTask(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected ABCResult doInBackground(Void... params) {
        // The argument order is code, then phone, then new password.
        return ApiClient.
                getInstance(dialog.getContext()).
                changePasswordByPhone( dialog.codeEdit.getText().toString(), dialog.phoneEdit.getText().toString(),dialog.passwordEdit.getText().toString());
    }

    @Override
    protected void onPostExecute(ABCResult result) {
        if (result != null){
            Toast.makeText(dialog.getContext(),result.getB(),Toast.LENGTH_SHORT).show();
            if (result.getA().equals("1")){
                // The callback may be absent, since the one-argument constructor leaves it null,
                // but the dialog is still dismissed on success.
                if(dialog.callback != null){
                    dialog.callback.onSuccess();
                }
                dialog.dismiss();
            }
        }
    }
}
