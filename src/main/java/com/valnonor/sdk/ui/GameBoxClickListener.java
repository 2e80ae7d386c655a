/*
 * Opens the box from the coupon screen. It launches the installed box app with action id "11" and
 * the username. When that package is missing, it opens the box web page in a browser with the
 * agent id. It works like DeductionBoxClickListener, except for the action id and the host it
 * starts from.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.AppInstallChecker;

class GameBoxClickListener implements View.OnClickListener {
    final DiscountReceiveActivity activity;
    GameBoxClickListener(DiscountReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (AppInstallChecker.isAppInstalled(activity,"com.mily.gamebox")){
            Bundle bundle = new Bundle();
            bundle.putString("actionId","11");
            bundle.putString("username", ValnonorSDKAppService.userInfo.username);
            AppInstallChecker.openGameBox(activity,bundle);

        }else{
            // 启动浏览器打开盒子页面
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://box.example/cdcloud/welcome/box?ag=" + ValnonorSDKAppService.agentId));
            activity.startActivity(intent);
        }
    }
}
