package com.valnonor.sdk.ui;

import android.os.Bundle;

/**
 * 微信 H5 pay page. Started by WeChatPayFragment (request 200); the page hands the payment to the
 * WeChat app.
 */
public class WXH5PayActivity extends WebPayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payType = "wx";
        new WebPayOrderTask(this).execute();
    }
}
