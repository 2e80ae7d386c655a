/*
 * Opens the box from the deduction dialog. If a specific box app package is installed, it is
 * launched through AppInstallChecker with action id "9" and the current username. Otherwise a
 * browser view intent opens the box web page, tagged with the agent id.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.AppInstallChecker;

class DeductionBoxClickListener implements View.OnClickListener {

    final DeductionFragment deductionFragment;

    DeductionBoxClickListener(DeductionFragment fragment) {
        this.deductionFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //盒子
        Intent intent;
        if (AppInstallChecker.isAppInstalled(deductionFragment.context,"com.mily.gamebox")){
            Bundle bundle = new Bundle();
            // Uses action id "9" here, while GameBoxClickListener sends "11" to the same app.
            bundle.putString("actionId","9");
            bundle.putString("username", ValnonorSDKAppService.userInfo.username);
            AppInstallChecker.openGameBox(deductionFragment.getActivity(),bundle);
        }else{
            // 启动浏览器打开盒子页面
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The agent id is appended without encoding as the ag query parameter.
            intent.setData(Uri.parse("http://box.example/cdcloud/welcome/box?ag=" + ValnonorSDKAppService.agentId));
            deductionFragment.startActivity(intent);
        }
    }
}
