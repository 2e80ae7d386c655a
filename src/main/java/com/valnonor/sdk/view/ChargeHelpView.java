package com.valnonor.sdk.view;

import com.valnonor.sdk.ui.ChargeActivity;

/**
 * 充值说明: how the pay channels work.
 */
public class ChargeHelpView extends ChargePageView {

    public ChargeHelpView(ChargeActivity activity) {
        super(activity, "pay_charge_help");
    }
}
