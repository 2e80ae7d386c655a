package com.valnonor.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valnonor.sdk.domain.ValnonorUserInfo;
import com.valnonor.sdk.floatwindow.FloatWindowManager;
import com.valnonor.sdk.util.DeviceInfo;

/**
 * Background service of the SDK and the holder of its session state. Started with the extra
 * "login_success" after a login, it shows the float window.
 */
public class ValnonorSDKAppService extends Service {

    // the game's ids, from assets/valnonor_sdk.properties (AppConfig.load)
    public static String appId;
    public static String gameId;
    public static String agentId;

    /** The logged-in user. */
    public static ValnonorUserInfo userInfo = new ValnonorUserInfo();
    /** Game server id the login reply names. */
    public static String serverId;
    public static boolean isLogin;

    // real-name state of the login reply: status, anti-addiction flag and limit
    public static int nrz;
    public static int frz;
    public static double limit;
    /** 1 = the real-name dialog can't be skipped. */
    public static int realNameMode;

    /** Log in with the stored token when an account is stored. */
    public static boolean autoLoginEnabled = true;
    /** Skip the automatic login once (after an account switch). */
    public static boolean skipAutoLogin;
    public static boolean smsEnabled = true;

    public static String deviceId;
    public static DeviceInfo deviceInfo;
    /** Pay channel id sent with Alipay orders. */
    public static String channel = "";

    public static int platformCoins;
    public static double voucherBalance;
    public static boolean confirmationPending;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent.getStringExtra("login_success") != null) {
            FloatWindowManager.showFloatView(this);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
