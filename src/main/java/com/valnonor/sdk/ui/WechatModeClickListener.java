/*
 * Marks WeChat as the charge mode on PtbChargeActivity: the Alipay tile returns to its normal
 * background, the WeChat tile gets the selected one, and useWechat is set for the charge.
 */
package com.valnonor.sdk.ui;

import android.view.View;

import com.valnonor.sdk.util.MResource;

class WechatModeClickListener implements View.OnClickListener {
    final PtbChargeActivity activity;

    WechatModeClickListener(PtbChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.modeAlipayView.setBackgroundResource(
                MResource.getIdByName(activity, "drawable", "ptb_charge_normal_bg"));
        activity.modeWechatView.setBackgroundResource(
                MResource.getIdByName(activity, "drawable", "ttw_edit_two_bg"));
        // This listener only ever sets true; switching back is left to whatever handles the Alipay
        // tile.
        activity.useWechat = true;
    }
}
