package com.valnonor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valnonor.sdk.callback.LoginListener;
import com.valnonor.sdk.callback.LogoutListener;
import com.valnonor.sdk.callback.PaymentListener;
import com.valnonor.sdk.floatwindow.FloatWindowManager;
import com.valnonor.sdk.ui.ChargeActivity;
import com.valnonor.sdk.ui.LoginActivity;
import com.valnonor.sdk.util.AppConfig;

/**
 * The class the game calls: opens login and payment, takes the game's logout listener and releases
 * the SDK.
 */
public class ValnonorSDKManager {

    private static ValnonorSDKManager instance;

    /** The game's activity that login was opened from; login is reopened over it. */
    public Activity activity;
    /** The game's login listener. */
    public LoginListener loginlist;

    private ValnonorSDKManager() {
    }

    /**
     * A context loads the SDK's settings (once) and makes the instance; null returns the instance
     * made earlier.
     */
    public static synchronized ValnonorSDKManager getInstance(Context context) {
        if (context != null) {
            AppConfig.load(context.getApplicationContext());
            if (instance == null) {
                instance = new ValnonorSDKManager();
            }
        }
        return instance;
    }

    /**
     * Opens the login screen over the activity. The listener hears loginSuccess once a
     * sub-account is chosen, or loginError when the server refuses the login. Both SDK callers
     * pass false for the flag; nothing shows what true would change, so it has no effect.
     */
    public void showLogin(Activity activity, boolean flag, LoginListener listener) {
        this.activity = activity;
        this.loginlist = listener;
        LoginActivity.loginListener = listener;
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Opens the payment screen for one item of the game. money is its price (yuan); the listener
     * hears paymentSuccess or paymentError. attach and callbackUrl go to the game's server with the
     * order.
     */
    public void showPay(Activity activity, String roleId, String serverId, double money, String productName,
                        String productDesc, String attach, String callbackUrl, PaymentListener listener) {
        ChargeActivity.paymentListener = listener;
        Intent intent = new Intent(activity, ChargeActivity.class);
        intent.putExtra("roleid", roleId);
        intent.putExtra("serverid", serverId);
        intent.putExtra("money", money);
        intent.putExtra("paymoney", money);
        intent.putExtra("cid", "0");
        intent.putExtra("productname", productName);
        intent.putExtra("productdesc", productDesc);
        intent.putExtra("attach", attach);
        intent.putExtra("fcallbackurl", callbackUrl);
        activity.startActivity(intent);
    }

    /** The listener is told once when the user logs out from the float menu. */
    public void setLogoutListener(LogoutListener listener) {
        FloatWindowManager.logoutCallback = listener;
    }

    /** Removes the float window and stops the SDK's service (before the game exits). */
    public void recycle() {
        FloatWindowManager.removeFloatView();
        activity.stopService(new Intent(activity, ValnonorSDKAppService.class));
    }
}
