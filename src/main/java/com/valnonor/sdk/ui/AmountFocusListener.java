/*
 * Focus callback bound to a WeChatPayFragment; it keeps that owner but ignores every focus change.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class AmountFocusListener implements View.OnFocusChangeListener {
    final WeChatPayFragment owner;

    AmountFocusListener(WeChatPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
