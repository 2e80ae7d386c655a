package com.valnonor.sdk.ui;

import android.view.View;

class ChargeSubmitClickListener implements View.OnClickListener {
    final PtbChargeActivity activity;

    ChargeSubmitClickListener(PtbChargeActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (activity.customMode) {
            // The typed amount is divided by 10, so 100 becomes 10.0. Empty or non-numeric input
            // throws NumberFormatException.
            activity.payAmount = Double.valueOf(activity.customAmountInput.getText().toString()) / 10;
        }
        if (activity.useWechat) {
            activity.executeWechatCharge();
        } else {
            activity.executeAlipayCharge();
        }
    }
}
