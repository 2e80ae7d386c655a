/*
 * Collects order details from the host activity's intent and launches JZWebPayActivity for result
 * with a fixed payid of "15". Call initFromActivity first: it stores the activity and fills every
 * order field, and both startPay and a submit-button click read those fields. When a result
 * arrives, this helper closes the host activity. For example, extras money=60 and paymoney=6 send
 * cost_price 60 and price 6.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.Logger;

public class JZAlipayPayHelper extends BaseFragment implements View.OnClickListener {

    /**
     * Set only by initFromActivity; until then startPay and onClick fail on the null reference.
     */
    private Activity activity;
    private String productName;
    private String productDesc;
    private String serverId;
    private String roleId;
    /**
     * Copied from payMoney, which defaults to 1 when the "paymoney" extra is absent.
     */
    private double price;
    private double discount = 1;//折扣比例
    private String fcallbackUrl;
    private String attach;

    public void startPay() {

        Logger.msg("金猪支付宝支付");

        Intent intent = new Intent(activity, JZWebPayActivity.class);
        intent.putExtra("username", ValnonorSDKAppService.userInfo.username);
        intent.putExtra("productname", productName);
        intent.putExtra("price", price);
        intent.putExtra("discount", discount);
        // cost_price carries the game-coin amount from the "money" extra, not the amount paid.
        intent.putExtra("cost_price", coinAmount);
        // This helper always sends payid "15"; onClick sends the same value.
        intent.putExtra("payid", "15");
        intent.putExtra("serverid", serverId);
        intent.putExtra("roleid", roleId);
        intent.putExtra("productdesc", productDesc);
        intent.putExtra("fcallbackurl", fcallbackUrl);
        intent.putExtra("attach", attach);
        intent.putExtra("cid", channelId);
        // Request code 200 is the value onActivityResult matches before finishing the host.
        activity.startActivityForResult(intent, 200);
    }

    public void initFromActivity(Activity activity) {
        this.activity = activity;

        Intent intent = activity.getIntent();
        roleId = intent.getStringExtra("roleid");// 角色id
        serverId = intent.getStringExtra("serverid");// 游戏区服
        coinAmount = intent.getDoubleExtra("money", 0);// 游戏币数量
        // A missing "paymoney" extra gives 1, and price below copies this value.
        payMoney = intent.getDoubleExtra("paymoney", 1);
        discount = intent.getDoubleExtra("discount", 1);
        channelId = intent.getStringExtra("cid");
        price = payMoney;
        productName = intent.getStringExtra("productname");
        productDesc = intent.getStringExtra("productdesc");
        fcallbackUrl = intent.getStringExtra("fcallbackurl");
        attach = intent.getStringExtra("attach");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either condition alone is enough: any result for request code 200, or any result code
        // 300, finishes the host activity.
        if (requestCode == 200 || resultCode == 300) {
            activity.finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit button acts; the intent below matches startPay's extras, but is built
        // with context as its source.
        if (v.getId() == submitButton.getId()) {

            Logger.msg("金猪支付宝支付");

            Intent intent = new Intent(context, JZWebPayActivity.class);
            intent.putExtra("username", ValnonorSDKAppService.userInfo.username);
            intent.putExtra("productname", productName);
            intent.putExtra("price", price);
            intent.putExtra("discount", discount);
            intent.putExtra("cost_price", coinAmount);
            intent.putExtra("payid", "15");
            intent.putExtra("serverid", serverId);
            intent.putExtra("roleid", roleId);
            intent.putExtra("productdesc", productDesc);
            intent.putExtra("fcallbackurl", fcallbackUrl);
            intent.putExtra("attach", attach);
            intent.putExtra("cid", channelId);
            activity.startActivityForResult(intent, 200);
        }

    }

}
