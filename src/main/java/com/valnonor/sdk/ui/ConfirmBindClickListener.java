package com.valnonor.sdk.ui;

import android.view.View;
import android.widget.Toast;

/**
 * Blocks submission while codeInput is empty and shows a toast. Otherwise it starts
 * VerifyPhoneTask.
 */
class ConfirmBindClickListener implements View.OnClickListener {
    private final ChangeBindPhoneDialog dialog;
    ConfirmBindClickListener(ChangeBindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.codeInput.getText().toString().equals("")){
            Toast.makeText(dialog.getContext(),"\u8bf7\u8f93\u5165\u624b\u673a\u9a8c\u8bc1\u7801",Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.submitBind();
    }
}
