package com.valnonor.sdk.ui;

import android.view.View;

import com.valnonor.sdk.util.MResource;

class ChargeModeOffClickListener implements View.OnClickListener {
    final PtbChargeActivity activity;

    ChargeModeOffClickListener(PtbChargeActivity outer) {
        activity = outer;
    }

    /**
     * Mirror of ChargeModeOnClickListener. It clears useWechat, so submitting takes the Alipay
     * path.
     */
    @Override
    public void onClick(View view) {
        activity.modeAlipayView.setBackgroundResource(
                MResource.getIdByName(activity, "drawable", "ttw_edit_two_bg"));
        activity.modeWechatView.setBackgroundResource(
                MResource.getIdByName(activity, "drawable", "ptb_charge_normal_bg"));
        activity.useWechat = false;
    }
}
