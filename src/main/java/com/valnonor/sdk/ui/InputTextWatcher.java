package com.valnonor.sdk.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Gets changes of the input and does nothing with them.
 */
class InputTextWatcher implements TextWatcher {
    InputTextWatcher(JZWechatPayHelper owner) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
