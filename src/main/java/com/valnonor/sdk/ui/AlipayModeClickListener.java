/*
 * Switches the platform-coin charge screen to Alipay when that option is tapped.
 */
package com.valnonor.sdk.ui;

import android.view.View;

import com.valnonor.sdk.util.MResource;

class AlipayModeClickListener implements View.OnClickListener {
    final PtbChargeActivity activity;

    AlipayModeClickListener(PtbChargeActivity activity) {
        this.activity = activity;
    }

    /**
     * Mirror of WechatModeClickListener. It clears useWechat, so submitting takes the Alipay
     * path.
     */
    @Override
    public void onClick(View view) {
        // Highlights the Alipay option and resets the WeChat one, so only one of the two looks
        // selected.
        activity.modeAlipayView.setBackgroundResource(
                MResource.getIdByName(activity, "drawable", "ttw_edit_two_bg"));
        activity.modeWechatView.setBackgroundResource(
                MResource.getIdByName(activity, "drawable", "ptb_charge_normal_bg"));
        activity.useWechat = false;
    }
}
