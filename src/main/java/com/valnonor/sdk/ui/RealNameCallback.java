package com.valnonor.sdk.ui;

/**
 * Receives the two entered fields on confirm, or a cancel click.
 */
public interface RealNameCallback {

    void onConfirm(String username, String identify);

    void onCancel();

}
