package com.valnonor.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.valnonor.sdk.util.LoadingHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 支付宝支付: makes the order on the server, pays it with the Alipay SDK and reports the outcome.
 * Started by AlipayChargeHelper (request 200). The typed order ("type" 31, an order with a
 * deduction) waits for the server's confirmation afterwards on WaitConfirmationActivity.
 * It has no views of its own.
 */
public class AilipayActivity extends Activity {

    Context context;
    /** The activity the Alipay SDK pays from. */
    Activity payActivity;
    /** Closed when the result is in. */
    Activity chargeActivity;
    /** Gets the SDK's result map as message 1000. */
    Handler handler;

    /** Game amount, reported to the game. */
    double money;
    double amount;
    /** Price charged. */
    double payAmount;
    double price;
    String roleId;
    String serverId;
    String productName;
    String productDesc;
    String orderId;
    String attach;
    String extraInfo;
    String callbackUrl;
    String payChannel;
    String roleName;
    String serverName;
    String roleLevel;
    String extendInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        payActivity = this;
        chargeActivity = this;

        Intent intent = getIntent();
        roleId = intent.getStringExtra("roleid");
        serverId = intent.getStringExtra("serverid");
        productName = intent.getStringExtra("productname");
        productDesc = intent.getStringExtra("productdesc");
        money = intent.getDoubleExtra("money", 0);
        amount = money;
        payAmount = intent.getDoubleExtra("paymoney", 1);
        price = payAmount;
        attach = intent.getStringExtra("attach");
        callbackUrl = intent.getStringExtra("fcallbackurl");
        payChannel = intent.getStringExtra("cid");
        extraInfo = "";
        // the game passes no role name, server name or level
        roleName = "";
        serverName = "";
        roleLevel = "";
        extendInfo = payChannel;

        LoadingHelper.show(this, "正在生成订单...");
        if (intent.getIntExtra("type", 0) == 31) {
            AlipayChargeHelper charge = new AlipayChargeHelper();
            charge.activity = this;
            charge.payAmount = price;
            handler = new AlipayChargeResultHandler(charge);
            new AlipayDeductionOrderTask(this).execute();
        } else {
            handler = new AlipayResultHandler(this);
            new AlipayOrderTask(this).execute(new Void[0]);
        }
    }

    /** Pays the signed order string on a worker thread (PayTask blocks). */
    void startPay(String orderInfo) {
        new Thread(new OrderAlipayPayRunnable(this, orderInfo)).start();
    }

    /** A new order id: time to the second and 4 random digits. */
    static String createOrderId() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                + (1000 + new Random().nextInt(9000));
    }
}
