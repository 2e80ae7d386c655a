package com.valnonor.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.LoadingHelper;

/**
 * 代金券支付: pays the order of ChargeActivity's intent with the user's vouchers ("djq"). The
 * voucher twin of ChargeFragment.
 */
class ChargeSession {

    Context context;
    Activity activity;
    /** The order's cid (the deduction in use, "0" = none). */
    String cid;
    String roleId;
    String serverId;
    String productName;
    String productDesc;
    String attach;
    String callbackUrl;
    /** Amount paid in vouchers. */
    double payMoney;
    /** Game amount, reported to the game. */
    double money;
    long lastRefreshTime;
    /** Counts taps inside the 3-second window; reset to 1 when a refresh result arrives. */
    int clickCount = 1;

    /** Reads the order from the launching intent; must run before the tasks. */
    void bindArguments(Activity activity) {
        this.activity = activity;
        this.context = activity;
        Intent intent = activity.getIntent();
        cid = intent.getStringExtra("cid");
        roleId = intent.getStringExtra("roleid");
        serverId = intent.getStringExtra("serverid");
        productName = intent.getStringExtra("productname");
        productDesc = intent.getStringExtra("productdesc");
        attach = intent.getStringExtra("attach");
        callbackUrl = intent.getStringExtra("fcallbackurl");
        payMoney = intent.getDoubleExtra("paymoney", 0);
        money = intent.getDoubleExtra("money", 0);
    }

    /** 代金券余额, "0.00" = 0. */
    double parseVoucherAmount(String amountAsString) {
        if (amountAsString.equals("0.00")) {
            return 0;
        }
        return Double.parseDouble(amountAsString);
    }

    /** One refresh per 3 seconds after the last result, as for platform coins. */
    void refreshVoucher() {
        if (System.currentTimeMillis() - lastRefreshTime <= 3000) {
            if (clickCount == 1) {
                Toast.makeText(context, "您点击频率太快，请休息几秒钟", Toast.LENGTH_SHORT).show();
            }
            clickCount++;
            return;
        }
        new VoucherRefreshTask(this).execute();
    }

    /** Pays when the last known voucher balance covers the amount. */
    void startRecharge() {
        if (payMoney > ValnonorSDKAppService.voucherBalance) {
            Toast.makeText(context, "代金券余额不足", Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingHelper.show(activity, "正在充值中...");
        new RechargeServiceTask(this).execute();
    }
}
