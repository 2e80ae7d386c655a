package com.valnonor.sdk.ui;

import android.view.View;

class WaitConfirmationClickListener implements View.OnClickListener {
    final WaitConfirmationActivity activity;

    WaitConfirmationClickListener(WaitConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A thread can be started only once, so a second click throws IllegalThreadStateException.
        activity.confirmThread.start();

    }
}
