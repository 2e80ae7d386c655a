package com.valnonor.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valnonor.sdk.util.LoadingHelper;

/**
 * Settles an order whose deduction covers the whole price, through the channel the user picked
 * ("channel": ptb, starcoin, djq, zfb or wx; "id" picks the variant: 2 vouchers, 31 and 32 the
 * typed orders). Started by ChargeActivity with its order extras. It has no views of its own.
 */
public class ZeroPayActivity extends Activity {

    Intent intent;
    String productName;
    String productDesc;
    String productId;
    /** The deduction that pays the order (the order's cid). */
    String cid;
    String roleId;
    String serverId;
    String remark;
    String callbackUrl;
    String orderId;
    /** Game amount, reported to the game. */
    double money;
    /** What is left to pay. */
    double amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        productName = intent.getStringExtra("productname");
        productDesc = intent.getStringExtra("productdesc");
        productId = intent.getStringExtra("productname");
        cid = intent.getStringExtra("cid");
        roleId = intent.getStringExtra("roleid");
        serverId = intent.getStringExtra("serverid");
        remark = intent.getStringExtra("attach");
        callbackUrl = intent.getStringExtra("fcallbackurl");
        money = intent.getDoubleExtra("money", 0);
        amount = intent.getDoubleExtra("paymoney", 0);
        orderId = AilipayActivity.createOrderId();

        String channel = intent.getStringExtra("channel");
        LoadingHelper.show(this, "正在支付中...");
        if ("zfb".equals(channel)) {
            new ZeroPayAlipayTask(this).execute();
        } else if ("wx".equals(channel)) {
            new ZeroPayWechatTask(this).execute();
        } else if ("ptb".equals(channel)) {
            new ZeroPayPlatformCoinTask(this).execute();
        } else {
            new ZeroPayCoinTask(this).execute();
        }
    }

    @Override
    protected void onDestroy() {
        LoadingHelper.dismiss();
        super.onDestroy();
    }
}
