/*
 * Passes the username and password from an input callback unchanged to its LoginActivity's
 * submitInput.
 */
package com.valnonor.sdk.ui;

class LoginInputCallback implements InputCallback {

    final LoginActivity activity;

    LoginInputCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String username, String password) {
        activity.submitInput(username, password);
    }
}
