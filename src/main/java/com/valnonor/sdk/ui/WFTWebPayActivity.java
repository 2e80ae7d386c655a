package com.valnonor.sdk.ui;

import android.os.Bundle;

/**
 * WFT H5 pay page. Started by ChargeActivity (request 200).
 */
public class WFTWebPayActivity extends WebPayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new WebPayOrderTask(this).execute();
    }
}
