/*
 * Builds the phone-binding tab's view for LoginActivity and sends its bind button through a
 * TipsDialog. Tapping the button only shows the dialog, which calls back onConfirm; onConfirm
 * trims the typed account name and starts PhoneBindingActivity with it as the "username" extra.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.valnonor.sdk.listener.BindPhoneListener;
import com.valnonor.sdk.util.MResource;

/**
 * Page of the third tab: after a tips dialog, opens PhoneBindingActivity for the account typed
 * here.
 */
class PhoneBindPage implements View.OnClickListener, BindPhoneListener {
    private final LoginActivity activity;
    private final View contentView;
    private final EditText usernameInput;

    PhoneBindPage(LoginActivity activity) {
        this.activity = activity;
        // Inflated with a null parent, so LoginActivity has to attach getContentView itself.
        contentView = LayoutInflater.from(activity).inflate(MResource.getIdByName(activity, "layout", "login_page_phone"), null);
        usernameInput = (EditText) contentView.findViewById(MResource.getIdByName(activity, "id", "login_phone_username"));
        contentView.findViewById(MResource.getIdByName(activity, "id", "login_phone_bind")).setOnClickListener(this);
    }

    View getContentView() {
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // The page passes itself as the BindPhoneListener, so confirming the dialog leads to
        // onConfirm below.
        new TipsDialog(activity, this).show();
    }

    /** The tips dialog was confirmed. */
    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, PhoneBindingActivity.class);
        // The name is read when the dialog is confirmed, not when the button was tapped.
        intent.putExtra("username", usernameInput.getText().toString().trim());
        activity.startActivity(intent);
    }
}
