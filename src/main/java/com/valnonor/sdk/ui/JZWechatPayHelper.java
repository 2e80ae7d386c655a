/*
 * Prepares a payment from the host activity's intent extras and launches JZWebPayActivity for
 * result with request code 200. startPay first checks the network. For payType "wx" it also checks
 * that com.tencent.mm is installed, and it passes the pay type as the "type" extra. onClick always
 * checks for that package, sends payid "29" instead of a type, and starts the page through this
 * helper rather than the host. initFromActivity must run before either path, since it sets
 * activity, context and every order field.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.AppInstallChecker;
import com.valnonor.sdk.util.Logger;
import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.util.NetworkImpl;

public class JZWechatPayHelper extends BaseFragment implements View.OnClickListener {

    private String productName;
    private String productDesc;
    private String serverId;
    private String roleId;
    /**
     * Read from the "type" extra. "wx" selects the WeChat messages and install check, and any
     * other value takes the Alipay branch. A missing extra makes payType.equals throw in startPay.
     */
    private String payType;
    private double price;
    /**
     * The "discount" extra replaces this default when initFromActivity runs.
     */
    private double discount = 1;//折扣比例
    private String fcallbackUrl;
    private String attach;
    private Activity activity;
    /**
     * Both listeners are created at construction with this helper as owner, before
     * initFromActivity has run.
     */
    private View.OnFocusChangeListener focusListener = new FocusListenerAdapter(this);
    private TextWatcher inputWatcher = new InputTextWatcher(this);

    /**
     * Depends on initFromActivity having set activity, context and payType.
     */
    public void startPay() {

        if (payType.equals("wx"))
            Logger.msg("确定微信支付");
        else
            Logger.msg("确定支付宝支付");

        // The network check comes first, so with no connection the install check never runs.
        if (!NetworkImpl.isNetWorkConneted(activity)) {
            Toast.makeText(activity,
                    context.getString(MResource.getIdByName(activity, "string", "net_error")),
                    Toast.LENGTH_SHORT).show();

        } else if (payType.equals("wx")
                && !AppInstallChecker.isAppInstalled(activity, "com.tencent.mm")) {
            // Reached only for "wx" when WeChat's package is missing; other pay types skip this
            // check.
            Toast.makeText(activity, "请安装微信后再进行付款！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(activity, JZWebPayActivity.class);
            intent.putExtra("username", ValnonorSDKAppService.userInfo.username);
            intent.putExtra("productname", productName);
            intent.putExtra("price", price);
            intent.putExtra("discount", discount);
            // cost_price is the game-coin amount from "money". Unlike onClick, no payid is sent
            // here; the pay type travels as "type".
            intent.putExtra("cost_price", coinAmount);
            intent.putExtra("serverid", serverId);
            intent.putExtra("roleid", roleId);
            intent.putExtra("productdesc", productDesc);
            intent.putExtra("fcallbackurl", fcallbackUrl);
            intent.putExtra("attach", attach);
            intent.putExtra("type", payType);
            intent.putExtra("cid", channelId);
            activity.startActivityForResult(intent, 200);
        }

    }

    public void initFromActivity(Activity activity) {
        this.activity = activity;
        // context is also assigned here because the net_error string is read through it.
        context = activity;
        Intent intent = activity.getIntent();
        roleId = intent.getStringExtra("roleid");// 角色id
        serverId = intent.getStringExtra("serverid");// 游戏区服
        coinAmount = intent.getDoubleExtra("money", 0);// 游戏币数量
        payMoney = intent.getDoubleExtra("paymoney", 1);
        discount = intent.getDoubleExtra("discount", 1);
        channelId = intent.getStringExtra("cid");
        price = payMoney;
        productName = intent.getStringExtra("productname");
        productDesc = intent.getStringExtra("productdesc");
        fcallbackUrl = intent.getStringExtra("fcallbackurl");
        payType = intent.getStringExtra("type");
        attach = intent.getStringExtra("attach");
    }


    @Override
    public void onClick(View v) {

        // Only the submit button acts; a click on a view whose id matches amountInput's is
        // ignored.
        if (v.getId() != amountInput.getId() && v.getId() == submitButton.getId()) {
            Logger.msg("确定微信支付");
            if (!NetworkImpl.isNetWorkConneted(activity)) {
                Toast.makeText(activity,
                        context.getString(MResource.getIdByName(context, "string", "net_error")),
                        Toast.LENGTH_SHORT).show();
            } else if (!AppInstallChecker.isAppInstalled(getContext(),
                    "com.tencent.mm")) {
                // This path demands WeChat whatever payType holds.
                Toast.makeText(context, "请安装微信后再进行付款！",
                        Toast.LENGTH_SHORT).show();
            } else {

                Intent intent = new Intent(context, JZWebPayActivity.class);
                intent.putExtra("username",
                        ValnonorSDKAppService.userInfo.username);
                intent.putExtra("productname", productName);
                intent.putExtra("price", price);
                intent.putExtra("discount", discount);
                intent.putExtra("cost_price", coinAmount);
                // payid is fixed at "29" here, and no "type" extra is added.
                intent.putExtra("payid", "29");
                intent.putExtra("serverid", serverId);
                intent.putExtra("roleid", roleId);
                intent.putExtra("productdesc", productDesc);
                intent.putExtra("fcallbackurl", fcallbackUrl);
                intent.putExtra("attach", attach);
                intent.putExtra("cid", channelId);
                // Started through this helper's own startActivityForResult, not the host
                // activity's as in startPay.
                startActivityForResult(intent, 200);
            }

        }

    }
}
