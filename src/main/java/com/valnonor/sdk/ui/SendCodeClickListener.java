/*
 * Forwards taps on the get-code button to sendCode with no input check, since that request sends
 * no phone number.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {
    private final ChangeBindPhoneDialog dialog;
    SendCodeClickListener(ChangeBindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.sendCode();
    }
}
