/*
 * Focus listener that holds the JZWechatPayHelper which creates it; a focus change leaves that
 * helper's state unchanged.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class FocusListenerAdapter implements View.OnFocusChangeListener {
    final JZWechatPayHelper owner;

    FocusListenerAdapter(JZWechatPayHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
