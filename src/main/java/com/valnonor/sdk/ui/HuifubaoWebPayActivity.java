package com.valnonor.sdk.ui;

import android.os.Bundle;

/**
 * Huifubao H5 pay page. Started by ChargeActivity (request 200).
 */
public class HuifubaoWebPayActivity extends WebPayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.setWebViewClient(new HuifubaoWebViewClient(this));
        new WebPayOrderTask(this).execute();
    }
}
