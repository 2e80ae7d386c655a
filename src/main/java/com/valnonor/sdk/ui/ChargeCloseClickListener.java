/*
 * Closes the charge screen by finishing PtbChargeActivity when the bound view is tapped.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class ChargeCloseClickListener implements View.OnClickListener {
    final PtbChargeActivity activity;

    ChargeCloseClickListener(PtbChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
