package com.valnonor.sdk.ui;

import android.view.View;

class WaitConfirmationClickListener implements View.OnClickListener {
    final WaitConfirmationActivity activity;

    WaitConfirmationClickListener(WaitConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A thread can be started only once, so later clicks leave the running poll alone.
        if (activity.confirmThread.getState() == Thread.State.NEW) activity.confirmThread.start();

    }
}
