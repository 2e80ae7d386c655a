package com.valnonor.sdk.ui;

import android.view.View;
import android.widget.Toast;

class ChargeSubmitClickListener implements View.OnClickListener {
    final PtbChargeActivity activity;

    ChargeSubmitClickListener(PtbChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.customMode) {
            // The typed amount is divided by 10, so 100 becomes 10.0. The field takes digits only;
            // an empty one is refused.
            if (activity.customAmountInput.getText().toString().equals("")) {
                Toast.makeText(activity, "请输入充值金额", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.payAmount = Double.valueOf(activity.customAmountInput.getText().toString()) / 10;
        }
        if (activity.useWechat) {
            activity.executeWechatCharge();
        } else {
            activity.executeAlipayCharge();
        }
    }
}
