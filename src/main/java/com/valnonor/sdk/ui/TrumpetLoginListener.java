/*
 * Reopens the SDK login screen on the activity held by the manager, using TrumpetActivity's shared
 * login listener. It then sets skipAutoLogin and closes TrumpetActivity.
 */
package com.valnonor.sdk.ui;

import android.view.View;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.ValnonorSDKManager;

class TrumpetLoginListener implements View.OnClickListener {
    final TrumpetActivity activity;

    TrumpetLoginListener(TrumpetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ValnonorSDKManager.getInstance(null).showLogin(
                ValnonorSDKManager.getInstance(null).activity,
                false,
                TrumpetActivity.loginListener);
        ValnonorSDKAppService.skipAutoLogin = true;
        activity.finish();
    }
}
