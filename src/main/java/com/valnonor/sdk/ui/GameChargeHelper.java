/*
 * Holds the parameters of one game-currency charge and starts a ChargeTask that reads them back.
 * init reads the fields from the launching activity's Intent and sets activity and context, so it
 * must run before startCharge.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.content.Intent;

import com.valnonor.sdk.util.LoadingHelper;
import com.valnonor.sdk.util.Logger;

/**
 * 游币充值辅助类
 */
public class GameChargeHelper extends BaseFragment {

    Activity activity;
    String roleId;
    String serverId;
    double money;
    /**
     * Read from the "paymoney" extra; both this and money go into the charge request, but only
     * money is reported back in the payment callbacks.
     */
    double payMoney2;
    String productName;
    String productDesc;
    String callbackUrl;
    String attach;
    // 当前用的渠道ID
    String channelId2 = "0";
    private int chargeStep = 1;

    public void startCharge() {
        // The loading indicator shown here is dismissed in ChargeTask's result handling.
        LoadingHelper.show(activity, "正在充值中...");
        new ChargeTask(this).execute();
    }

    /*
     * 从启动的 Intent 中读取充值参数
     */
    public void init(Activity activity) {
        this.activity = activity;
        this.context = activity;
        Intent intent = activity.getIntent();
        roleId = intent.getStringExtra("roleid");
        serverId = intent.getStringExtra("serverid");
        // Missing numeric extras default to 0; missing string extras become null, including "cid",
        // which replaces the "0" default of channelId2.
        money = intent.getDoubleExtra("money", 0);
        payMoney2 = intent.getDoubleExtra("paymoney", 0);
        Logger.msg("DZQ charge_money" + money);
        productName = intent.getStringExtra("productname");
        productDesc = intent.getStringExtra("productdesc");
        callbackUrl = intent.getStringExtra("fcallbackurl");
        attach = intent.getStringExtra("attach");
        channelId2 = intent.getStringExtra("cid");
    }

}
