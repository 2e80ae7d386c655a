/*
 * On any message, whatever its what or content, refreshes the float window and clears the
 * service's confirmationPending flag.
 */
package com.valnonor.sdk.ui;

import android.os.Handler;
import android.os.Message;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.floatwindow.FloatWindowManager;

class WaitConfirmationHandler extends Handler {
    final WaitConfirmationActivity activity;

    WaitConfirmationHandler(WaitConfirmationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {

        FloatWindowManager.refresh();
        ValnonorSDKAppService.confirmationPending = false;

    }

}
