/*
 * Builds the account-login page from its layout, looked up by name, and keeps the two inputs. On
 * the submit tap it passes the username and password to the InputCallback; the page itself only
 * collects input.
 */
package com.valnonor.sdk.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.valnonor.sdk.util.MResource;

/**
 * Login page of the first tab: username and password of an existing account.
 */
class AccountLoginPage implements View.OnClickListener {
    private final View contentView;
    private final EditText usernameInput;
    private final EditText passwordInput;
    private final InputCallback callback;

    AccountLoginPage(LoginActivity activity, InputCallback callback) {
        this.callback = callback;
        // Inflated with a null parent, so the caller must attach getContentView() to its own
        // container before the page shows.
        contentView = LayoutInflater.from(activity).inflate(MResource.getIdByName(activity, "layout", "login_page_account"), null);
        usernameInput = (EditText) contentView.findViewById(MResource.getIdByName(activity, "id", "login_account_username"));
        passwordInput = (EditText) contentView.findViewById(MResource.getIdByName(activity, "id", "login_account_password"));
        contentView.findViewById(MResource.getIdByName(activity, "id", "login_account_submit")).setOnClickListener(this);
    }

    View getContentView() {
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Only the username is trimmed; the password goes as typed, so spaces in it are kept.
        // Empty fields are not checked here and reach the callback as empty strings.
        callback.onInput(usernameInput.getText().toString().trim(), passwordInput.getText().toString());
    }
}
