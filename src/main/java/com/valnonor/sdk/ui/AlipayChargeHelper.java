/*
 * Reads a charge request from the front activity's launch intent and checks that the Alipay app is
 * installed. If it is missing, a toast asks the user to install it. Otherwise the same extras go
 * to AilipayActivity, started with request code 200. The two public methods are identical except
 * that the typed variant adds a "type" extra of 31. Each call overwrites the request fields, so
 * they hold the values of the latest call. The payment result arrives in the front activity's
 * onActivityResult, because that activity starts the payment screen.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.valnonor.sdk.util.AppInstallChecker;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AlipayChargeHelper extends BaseFragment {
    private String roleId;
    private String serverId;
    private String productName;
    private String productDesc;
    private String callbackUrl;
    private String attach;


    /**
     * Coin amount multiplied by the discount, rounded to two decimal places.
     */
    double payAmount;
    private double discount = 1d;

    private Handler handler = new AlipayChargeResultHandler(this);

    /**
     * The activity passed to the most recent start call.
     */
    Activity activity;

    public void startAlipayCharge(Activity frontActivity){
        activity = frontActivity;
        Intent intent = frontActivity.getIntent();
        roleId = intent.getStringExtra("roleid");
        serverId = intent.getStringExtra("serverid");
        // Missing extras fall back to 0 coins, a discount of 1 and a pay money of 1.
        coinAmount = intent.getDoubleExtra("money",0);
        discount = intent.getDoubleExtra("discount",1);
        payMoney = intent.getDoubleExtra("paymoney",1);

        payAmount = coinAmount * discount;

        // Locale.US fixes the decimal separator as a dot, so Double.valueOf below can parse the
        // formatted text even on devices whose locale uses a comma.
        DecimalFormat    df2  = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));

        // Rounds to two places. For example, 100 coins at discount 0.85 gives 85.0, then "85.00",
        // then 85.0; 10 × 0.3333 gives 3.333, then "3.33", then 3.33.
        payAmount = Double.valueOf(df2.format(payAmount));
        channelId = intent.getStringExtra("cid");
        productName = intent.getStringExtra("productname");
        productDesc = intent.getStringExtra("productdesc");
        callbackUrl = intent.getStringExtra("fcallbackurl");
        attach = intent.getStringExtra("attach");

        boolean isInstallAliPay = AppInstallChecker.isAppInstalled(frontActivity, "com.eg.android.AlipayGphone");
        if(!isInstallAliPay){
            Toast.makeText(frontActivity,"请安装支付宝后再进行付款！",Toast.LENGTH_SHORT).show();
        }else{
            Intent alipayIntent = new Intent(frontActivity,AilipayActivity.class);
            alipayIntent.putExtra("roleid",roleId);
            alipayIntent.putExtra("serverid",serverId);
            alipayIntent.putExtra("money",coinAmount);
            alipayIntent.putExtra("discount",discount);
            alipayIntent.putExtra("paymoney",payMoney);
            alipayIntent.putExtra("cid",channelId);
            alipayIntent.putExtra("productname",productName);
            alipayIntent.putExtra("productdesc",productDesc);
            alipayIntent.putExtra("attach",attach);
            alipayIntent.putExtra("fcallbackurl", callbackUrl);

            // The request code 200 is what the front activity sees in onActivityResult when the
            // payment screen returns.
            frontActivity.startActivityForResult(alipayIntent,200);
        }
    }

    public void startAlipayTypedCharge(Activity frontActivity){
        activity = frontActivity;
        Intent intent = frontActivity.getIntent();
        roleId = intent.getStringExtra("roleid");
        serverId = intent.getStringExtra("serverid");
        coinAmount = intent.getDoubleExtra("money",0);
        discount = intent.getDoubleExtra("discount",1);
        payMoney = intent.getDoubleExtra("paymoney",1);

        payAmount = coinAmount * discount;

        DecimalFormat    df2  = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));

        payAmount = Double.valueOf(df2.format(payAmount));
        channelId = intent.getStringExtra("cid");
        productName = intent.getStringExtra("productname");
        productDesc = intent.getStringExtra("productdesc");
        callbackUrl = intent.getStringExtra("fcallbackurl");
        attach = intent.getStringExtra("attach");

        boolean isInstallAliPay = AppInstallChecker.isAppInstalled(frontActivity, "com.eg.android.AlipayGphone");
        if(!isInstallAliPay){
            Toast.makeText(frontActivity,"请安装支付宝后再进行付款！",Toast.LENGTH_SHORT).show();
        }else{
            Intent alipayIntent = new Intent(frontActivity,AilipayActivity.class);
            alipayIntent.putExtra("roleid",roleId);
            alipayIntent.putExtra("serverid",serverId);
            alipayIntent.putExtra("money",coinAmount);
            alipayIntent.putExtra("discount",discount);
            alipayIntent.putExtra("paymoney",payMoney);
            alipayIntent.putExtra("cid",channelId);
            alipayIntent.putExtra("productname",productName);
            alipayIntent.putExtra("productdesc",productDesc);
            alipayIntent.putExtra("attach",attach);
            alipayIntent.putExtra("fcallbackurl", callbackUrl);
            // This extra is the only difference from startAlipayCharge; AilipayActivity receives
            // 31 under "type".
            alipayIntent.putExtra("type", 31);

            frontActivity.startActivityForResult(alipayIntent,200);
        }
    }
}
