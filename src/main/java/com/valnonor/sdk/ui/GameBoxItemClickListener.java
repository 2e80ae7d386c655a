/*
 * Handles a tap on any item of the MyYuYue list; position and id are not used. If
 * AppInstallChecker finds the game-box package installed, it opens that package with actionId "12"
 * and the username. Otherwise it opens a download page with the agent id as the query value.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.AppInstallChecker;

class GameBoxItemClickListener implements AdapterView.OnItemClickListener {
    private final MyYuYue yuYue;

    GameBoxItemClickListener(MyYuYue yuYue) {
        this.yuYue = yuYue;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (AppInstallChecker.isAppInstalled(yuYue, "com.mily.gamebox")) {
            Bundle bundle = new Bundle();
            bundle.putString("actionId", "12");
            bundle.putString("username", ValnonorSDKAppService.userInfo.username);
            AppInstallChecker.openGameBox(yuYue, bundle);
        } else {
            Intent intent = new Intent();
            // ACTION_VIEW with a web address lets the system choose an app to show the page.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://box.example/cdcloud/welcome/box?ag=" + ValnonorSDKAppService.agentId));
            yuYue.startActivity(intent);
        }
    }
}
