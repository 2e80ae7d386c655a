/*
 * Passes the register page's trimmed username and untouched password straight to
 * LoginActivity.submitInput.
 */
package com.valnonor.sdk.ui;

class RegisterInputCallback implements InputCallback {

    final LoginActivity activity;

    RegisterInputCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String username, String password) {
        activity.submitInput(username, password);
    }
}
