package com.valnonor.sdk.listener;

/** Told when the user confirmed a tips dialog. */
public interface BindPhoneListener {
    void onConfirm();
}
