package com.valnonor.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.AppInstallChecker;
import com.valnonor.sdk.util.DeviceInfo;
import com.valnonor.sdk.util.LoadingHelper;
import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.util.NetworkImpl;

/**
 * 微信支付 in the WeChat app. Step one makes the order on the server (worker thread), step two
 * hands its pay link to the WeChat app. Started by ChargeActivity (request 200) with the pay page
 * extras; it has no views of its own.
 */
public class WeChatPayActivity extends Activity {

    String productName;
    String productDesc;
    String userName;
    String serverId;
    String roleId;
    String fcallbackUrl;
    String attach;
    String channelId;
    double price;
    double discount;
    double costPrice;
    ResultCode orderResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        userName = intent.getStringExtra("username");
        productName = intent.getStringExtra("productname");
        productDesc = intent.getStringExtra("productdesc");
        price = intent.getDoubleExtra("price", 0);
        discount = intent.getDoubleExtra("discount", 1);
        costPrice = intent.getDoubleExtra("cost_price", 0);
        serverId = intent.getStringExtra("serverid");
        roleId = intent.getStringExtra("roleid");
        fcallbackUrl = intent.getStringExtra("fcallbackurl");
        attach = intent.getStringExtra("attach");
        channelId = intent.getStringExtra("cid");

        if (!NetworkImpl.isNetWorkConneted(this)) {
            Toast.makeText(this, getString(MResource.getIdByName(this, "string", "net_error")),
                    Toast.LENGTH_SHORT).show();
            finish();
        } else if (!AppInstallChecker.isAppInstalled(this, "com.tencent.mm")) {
            Toast.makeText(this, "请安装微信后再进行付款！", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            LoadingHelper.show(this, "正在生成订单...");
            new Thread(new WeChatPayStepOneTask(this)).start();
        }
    }

    /** Step one, on a worker thread: the order with pay id 29 (WeChat). */
    void payStepOne() {
        orderResult = ApiClient.getInstance(this).requestPayOrder(productName, productDesc, userName,
                ValnonorSDKAppService.userInfo.trumpetusername, serverId, roleId, price,
                discount, ValnonorSDKAppService.gameId, "29",
                DeviceInfo.getInstance(this).getValue("imei").equals("") ? ValnonorSDKAppService.deviceInfo.imeil
                        : DeviceInfo.getInstance(this).getValue("imei"), ValnonorSDKAppService.appId,
                ValnonorSDKAppService.agentId, costPrice, fcallbackUrl, attach, channelId, "wx");
        runOnUiThread(new WeChatPayStepTwoTask(this));
    }

    /** Step two, on the UI thread: the order's pay link goes to the WeChat app. */
    void payStepTwo() {
        LoadingHelper.dismiss();
        if (orderResult.code == 1) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(orderResult.data)));
        } else {
            Toast.makeText(this, orderResult.msg, Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
