/*
 * Reacts to the login screen's permission request. Both outcomes pick a device-id mode for
 * AppInstallChecker.getDeviceId and store the result in ValnonorSDKAppService.deviceId. Unless
 * storage was denied, they then show the login layout, start the service and check login state. A
 * denied SMS permission also turns smsEnabled off.
 */
package com.valnonor.sdk.ui;

import android.Manifest;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.PermissionListener;
import com.valnonor.sdk.util.AppInstallChecker;
import com.valnonor.sdk.util.Logger;
import com.valnonor.sdk.util.MResource;

import java.util.List;

class LoginPermissionListener implements PermissionListener {
    private final LoginActivity activity;

    LoginPermissionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> permissions) {
        int deniedCount = 0;
        for(String permission:permissions){
            if (permission.equals(Manifest.permission.READ_PHONE_STATE)){
                deniedCount++;
            }
            if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                deniedCount++;
            }
            if(permission.equals(Manifest.permission.RECEIVE_SMS)){
                //无相关权限，禁用短信获取服务
                ValnonorSDKAppService.smsEnabled = false;
            }
            Logger.msg("被拒绝的权限："+permission);
        }
        // The mode depends on which of phone state and storage were denied: neither gives 1, both
        // give 3, only phone state gives 2, and only storage gives 4. For example, denying storage
        // and SMS counts 1 without phone state, which gives 4.
        int deviceIdMode = 1;
        if(deniedCount == 2){
            deviceIdMode = 3;
        }
        if(deniedCount == 1){
            if(permissions.contains(Manifest.permission.READ_PHONE_STATE)){
                deviceIdMode = 2;
            }else{
                deviceIdMode = 4;
            }

        }

        ValnonorSDKAppService.deviceId = AppInstallChecker.getDeviceId(activity,deviceIdMode);

        // Modes 3 and 4 both include a storage denial, so the screen shows a toast and closes
        // instead of continuing.
        if(deviceIdMode == 3 || deviceIdMode == 4){
            Toast.makeText(activity,"您必须同意读取存储卡权限，否则无法进入游戏！",Toast.LENGTH_SHORT).show();
            activity.setContentView(MResource.getIdByName(activity, "layout", "valnonor_activity_login"));
            activity.finish();
        }else{
            //未完全获取到权限，继续初始化操作
            activity.setContentView(MResource.getIdByName(activity, "layout", "valnonor_activity_login"));
            //开启后台服务
            activity.startService();
            //检查登陆状态
            activity.checkLoginState();
        }
    }

    @Override
    public void onGranted() {
        // Mode 1 is used here, the same mode as when neither counted permission was denied.
        ValnonorSDKAppService.deviceId = AppInstallChecker.getDeviceId(activity,1);
        Logger.msg("已获取所有权限");
        activity.setContentView(MResource.getIdByName(activity, "layout", "valnonor_activity_login"));
        activity.startService();
        activity.checkLoginState();
    }
}
