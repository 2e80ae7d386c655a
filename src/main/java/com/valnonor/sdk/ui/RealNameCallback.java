/*
 * Receives the outcome of RealNameDialog: the two entered strings on confirm, or a cancel.
 */
package com.valnonor.sdk.ui;

public interface RealNameCallback {

    void onConfirm(String realName, String idCard);

    void onCancel();

}
