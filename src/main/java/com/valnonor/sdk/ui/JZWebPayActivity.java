package com.valnonor.sdk.ui;

import android.os.Bundle;

/**
 * JZ H5 pay page. Started by JZAlipayPayHelper and JZWechatPayHelper (request 200).
 */
public class JZWebPayActivity extends WebPayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new JZPayOrderTask(this).execute();
    }
}
