package com.valnonor.sdk.ui;

/**
 * The change-phone flow after ChangeBindPhoneDialog: once the code of the bound phone is
 * accepted, a tips dialog asks to go on, and its confirm opens the dialog that binds the new
 * phone.
 */
class ChangePhoneListener implements com.valnonor.sdk.callback.BindPhoneListener,
        com.valnonor.sdk.listener.BindPhoneListener {
    final UserCenterAccountFragment fragment;

    ChangePhoneListener(UserCenterAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        new TipsDialog(fragment.getActivity(), this).show();
    }

    @Override
    public void onConfirm() {
        new BindPhoneDialog(fragment.getActivity(), fragment).show();
    }
}
