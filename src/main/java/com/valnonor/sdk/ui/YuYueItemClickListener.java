/*
 * Handles a tap on a list row: when a particular app package is installed, it passes the tapped
 * item's id and booking value with the current username to AppInstallChecker.openGameBox;
 * otherwise it opens a web page in a viewer activity with ValnonorSDKAppService.agentId as a query
 * parameter.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.AppInstallChecker;

class YuYueItemClickListener implements AdapterView.OnItemClickListener {

    YuYueActivity activity;

    YuYueItemClickListener(YuYueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (AppInstallChecker.isAppInstalled(activity, "com.mily.gamebox")) {
            //已安装跳转
            Bundle bundle = new Bundle();
            bundle.putString("actionId", "10");
            // position indexes activity.items directly, so the list on screen must be backed by
            // that same list; the id becomes a string by concatenation with an empty string.
            bundle.putString("gid", "" + activity.items.get(position).getId());
            bundle.putString("book", activity.items.get(position).getBooking());
            bundle.putString("username", ValnonorSDKAppService.userInfo.username);
            AppInstallChecker.openGameBox(activity, bundle);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("http://sdk.example/cdcloud/welcome/box?ag=" + ValnonorSDKAppService.agentId);
            intent.setData(uri);
            activity.startActivity(intent);
        }

    }

}
