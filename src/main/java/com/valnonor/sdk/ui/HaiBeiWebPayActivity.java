package com.valnonor.sdk.ui;

import android.os.Bundle;

/**
 * HaiBei H5 pay page. Started by ChargeActivity (request 200).
 */
public class HaiBeiWebPayActivity extends WebPayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new HaiBeiPayOrderTask(this).execute();
    }
}
