package com.valnonor.sdk.callback;

/** Told when a phone or password dialog finished its job. */
public interface BindPhoneListener {
    void onSuccess();
}
