package com.valnonor.sdk.view;

import com.valnonor.sdk.ui.ChargeActivity;

/**
 * 联系客服: how to reach customer service.
 */
public class ContactView extends ChargePageView {

    public ContactView(ChargeActivity activity) {
        super(activity, "pay_contact");
    }
}
