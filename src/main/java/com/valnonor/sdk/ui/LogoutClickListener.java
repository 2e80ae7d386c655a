/*
 * Logs the user out from the trumpet screen. It notifies any registered logout callback, marks the
 * SDK as logged out, removes the floating window and closes the activity with result code 20.
 */
package com.valnonor.sdk.ui;

import android.view.View;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.floatwindow.FloatWindowManager;

class LogoutClickListener implements View.OnClickListener {
        final FloatTrumpetActivity activity;

        LogoutClickListener(FloatTrumpetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (FloatWindowManager.logoutCallback != null) {
                LogoutcallBack logoutcallBack = new LogoutcallBack();
                logoutcallBack.username = ValnonorSDKAppService.userInfo
                        .username;
                FloatWindowManager.logoutCallback.logoutSuccess(logoutcallBack);
                // The callback is cleared after use, so one registration fires at most once.
                FloatWindowManager.logoutCallback = null;
            }

            ValnonorSDKAppService.isLogin = false;
            FloatWindowManager.removeFloatView();
            activity.setResult(20);
            activity.finish();

        }
}
