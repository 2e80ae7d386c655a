package com.valnonor.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.valnonor.sdk.util.AppConfig;
import com.valnonor.sdk.util.MResource;

import java.util.HashMap;
import java.util.Map;

/**
 * A pay page of an H5 payment service. The order comes in the intent extras (username,
 * productname, productdesc, price, discount, cost_price, payid, type, serverid, roleid,
 * fcallbackurl, attach, cid); the subclass asks the server for the page, and the page's
 * weixin:/alipays: links go to the apps.
 */
public class WebPayActivity extends Activity {

    String productName;
    String productDesc;
    String userName;
    String serverId;
    String roleId;
    /** 29 = WeChat, 15 = Alipay. */
    String payId;
    String fcallbackUrl;
    String attach;
    String channelId;
    /** "wx" or "zfb". */
    String payType;
    double price;
    double discount;
    double costPrice;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "pay_activity_web_pay"));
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
        payId = intent.getStringExtra("payid");
        payType = intent.getStringExtra("type");
        // starters give the pay id or the type; each names the other
        if (payId == null) {
            payId = "wx".equals(payType) ? "29" : "15";
        }
        if (payType == null) {
            payType = "29".equals(payId) ? "wx" : "zfb";
        }

        findViewById(MResource.getIdByName(this, "id", "tv_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(MResource.getIdByName(this, "id", "pay_web_title"))).setText(productName);
        webView = (WebView) findViewById(MResource.getIdByName(this, "id", "pay_web_view"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebPayViewClient(this));
    }

    /** Loads the pay page with the SDK's server as Referer, which H5 payments check. */
    void openPayPage(String url) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", AppConfig.serverUrl);
        webView.loadUrl(url, headers);
    }
}
