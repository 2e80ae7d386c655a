/*
 * If the game box app is installed, opens it with action id "6" and the current username.
 * Otherwise it opens a web page in a browser, passing the agent id as the "ag" query value.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.AppInstallChecker;

class TrumpetGameBoxListener implements View.OnClickListener {
    final TrumpetActivity activity;

    TrumpetGameBoxListener(TrumpetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The install check runs on every click, so installing the app in the meantime changes
        // which branch runs on the next click.
        if(AppInstallChecker.isAppInstalled(activity, "com.mily.gamebox")){
            Bundle bundle = new Bundle();
            bundle.putString("actionId","6");
            bundle.putString("username",ValnonorSDKAppService.userInfo.username);
            AppInstallChecker.openGameBox(activity, bundle);
        }else {
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            final Uri url = Uri.parse("http://gamebox.example/welcome/box?ag=" + ValnonorSDKAppService.agentId);
            intent.setData(url);
            activity.startActivity(intent);
        }
    }
}
