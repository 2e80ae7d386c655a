/*
 * On click, opens the installed game box with actionId "7" and the logged-in username; when its
 * package is absent, opens the box's welcome page in a browser instead, with the agent id as the
 * ag parameter.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.AppInstallChecker;

class TrumpetGameBoxFuliListener implements View.OnClickListener {
    final TrumpetActivity activity;

    TrumpetGameBoxFuliListener(TrumpetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if(AppInstallChecker.isAppInstalled(activity, "com.mily.gamebox")){
            final Bundle bundle = new Bundle();
            bundle.putString("actionId","7");
            // userInfo is dereferenced here, so a user must be logged in before this tap.
            bundle.putString("username",ValnonorSDKAppService.userInfo.username);
            AppInstallChecker.openGameBox(activity, bundle);
        }else {
            // ACTION_VIEW with an http address lets the system pick a browser to show the page.
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            final Uri url = Uri.parse("http://gamebox.example/welcome/box?ag=" + ValnonorSDKAppService.agentId);
            intent.setData(url);
            activity.startActivity(intent);
        }
    }
}
