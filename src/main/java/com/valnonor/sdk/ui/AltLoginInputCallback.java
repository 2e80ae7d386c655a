package com.valnonor.sdk.ui;

class AltLoginInputCallback implements InputCallback {

    final LoginActivity activity;

    AltLoginInputCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String content, String code) {
        activity.submitInput(content, code);
    }
}
