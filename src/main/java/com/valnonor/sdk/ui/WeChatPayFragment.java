/*
 * Reads order data from the host activity's launch intent and, on request, opens WXH5PayActivity
 * for a WeChat payment, finishing the host when that screen returns. initData must run first,
 * since it stores the activity and context every pay path uses. All three pay paths check the
 * network, then that com.tencent.mm is installed, showing a toast and stopping on either failure.
 * They send the same extras; payWithWeChatType32 adds type 32, and the submit button starts the
 * screen from the fragment instead of the activity.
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class WeChatPayFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Activity設定
     */
    private Activity activity;

    private String roleId;
    private String serverId;
    private String productName;
    private String productDesc;//产品说明
    private double totalPrice;
    /**
     * Stays 1.0, meaning no discount, until initData reads the discount extra.
     */
    private double discount = 1.0;
    private String callbackUrl;

    private View.OnFocusChangeListener focusListener = new AmountFocusListener(this);

    private String attach;


    private TextWatcher textWatcher = new AmountTextWatcher(this);

    /**
     * Started through the host activity, so the result reaches the activity's onActivityResult
     * rather than this fragment's.
     */
    public void payWithWeChat() {
        Logger.msg("确定微信支付");

        // With no connection, the net_error string, found by name, is shown and nothing else
        // happens.
        if (!NetworkImpl.isNetWorkConneted(activity)) {
            Toast.makeText(
                    activity,
                    context.getString(
                            MResource.getIdByName(context, "string",
                                    "net_error")), Toast.LENGTH_SHORT).show();
        } else {
            // com.tencent.mm is the WeChat app package; without it the pay screen is not opened.
            if (!AppInstallChecker.isAppInstalled(activity, "com.tencent.mm")) {
                Toast.makeText(context, "请安装微信后再进行付款！", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Intent intent = new Intent(context, WXH5PayActivity.class);
                intent.putExtra("username", ValnonorSDKAppService.userInfo.username);
                intent.putExtra("productname", productName);
                // price carries payMoney and cost_price carries coinAmount.
                intent.putExtra("price", payMoney);
                intent.putExtra("discount", discount);
                intent.putExtra("cost_price", coinAmount);
                // payid is fixed at 15 on every pay path in this class.
                intent.putExtra("payid", "15");
                intent.putExtra("serverid", serverId);
                intent.putExtra("cid", channelId);
                intent.putExtra("roleid", roleId);
                intent.putExtra("productdesc", productDesc);
                intent.putExtra("fcallbackurl", callbackUrl);
                intent.putExtra("attach",attach);
                activity.startActivityForResult(intent, 200);
            }

        }
    }

    /**
     * A missing money extra gives 0.0, a missing discount or paymoney gives 1.0, and missing
     * strings stay null and are passed on as null extras. Calling any pay method before this
     * dereferences a null activity.
     */
    public void initData(Activity activity) {
        this.activity = activity;
        this.context = activity;
        Intent intent = activity.getIntent();
        roleId = intent.getStringExtra("roleid");
        serverId = intent.getStringExtra("serverid");
        coinAmount = intent.getDoubleExtra("money", 0.0);
        discount = intent.getDoubleExtra("discount", 1.0);
        // Discounted total, e.g. money 9.99 and discount 0.9 give 8.991.
        totalPrice = coinAmount * discount;
        payMoney = intent.getDoubleExtra("paymoney", 1.0);
        // Rounds to two decimals through text: 8.991 formats as "8.99" and parses back to 8.99. US
        // symbols keep the decimal separator a period on any device locale so parseDouble can read
        // it, and ".50" for values under 1 also parses.
        DecimalFormat decimalFormat = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        totalPrice = Double.parseDouble(decimalFormat.format(totalPrice));
        channelId = intent.getStringExtra("cid");
        productName = intent.getStringExtra("productname");
        productDesc = intent.getStringExtra("productdesc");
        callbackUrl = intent.getStringExtra("fcallbackurl");
        attach = intent.getStringExtra("attach");
    }


    /**
     * Same as payWithWeChat plus a type extra of 32, also started from the host activity.
     */
    public void payWithWeChatType32() {
        Logger.msg("确定微信支付");

        if (!NetworkImpl.isNetWorkConneted(activity)) {
            Toast.makeText(
                    activity,
                    context.getString(
                            MResource.getIdByName(context, "string",
                                    "net_error")), Toast.LENGTH_SHORT).show();
        } else {
            if (!AppInstallChecker.isAppInstalled(activity, "com.tencent.mm")) {
                Toast.makeText(context, "请安装微信后再进行付款！", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Intent intent = new Intent(context, WXH5PayActivity.class);
                intent.putExtra("username", ValnonorSDKAppService.userInfo.username);
                intent.putExtra("productname", productName);
                intent.putExtra("price", payMoney);
                intent.putExtra("discount", discount);
                intent.putExtra("cost_price", coinAmount);
                intent.putExtra("payid", "15");
                intent.putExtra("serverid", serverId);
                intent.putExtra("cid", channelId);
                intent.putExtra("roleid", roleId);
                intent.putExtra("productdesc", productDesc);
                intent.putExtra("fcallbackurl", callbackUrl);
                intent.putExtra("attach",attach);
                intent.putExtra("type", 32);
                activity.startActivityForResult(intent, 200);
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Finishes the host for request 200 whatever the result, and for result 300 from any
        // request; e.g. request 200 with RESULT_CANCELED still closes it.
        if (requestCode == 200 || resultCode == 300) {
            activity.finish();
        }


    }

    @Override
    public void onClick(View v) {
        // A click on the amount input is ignored; only the submit button starts payment.
        if (v.getId() == amountInput.getId()) {

        } else if (v.getId() == submitButton.getId()) {
            Logger.msg("确定微信支付");

            if (!NetworkImpl.isNetWorkConneted(activity)) {
                Toast.makeText(
                        activity,
                        context.getString(
                                MResource.getIdByName(context, "string",
                                        "net_error")), Toast.LENGTH_SHORT)
                        .show();
            } else {
                // This path checks the install with the fragment's getContext() rather than the
                // stored activity.
                if (!AppInstallChecker.isAppInstalled(getContext(), "com.tencent.mm")) {
                    Toast.makeText(context, "请安装微信后再进行付款！", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Intent intent = new Intent(context, WXH5PayActivity.class);
                    intent.putExtra("username", ValnonorSDKAppService.userInfo.username);
                    intent.putExtra("productname", productName);
                    intent.putExtra("cid", channelId);
                    intent.putExtra("discount", discount);
                    intent.putExtra("cost_price", coinAmount);
                    intent.putExtra("payid", "15");
                    intent.putExtra("price", payMoney);
                    intent.putExtra("serverid", serverId);
                    intent.putExtra("roleid", roleId);
                    intent.putExtra("productdesc", productDesc);
                    intent.putExtra("fcallbackurl", callbackUrl);
                    intent.putExtra("attach",attach);
                    // Started from the fragment itself, so the request-200 result returns to this
                    // fragment's onActivityResult.
                    startActivityForResult(intent, 200);
                }

            }
        }
    }
}
