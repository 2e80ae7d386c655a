/*
 * Builds the quick-register tab view and handles its two buttons in one onClick, told apart by the
 * fetch button's id. The fetch button shows a loading dialog and starts FetchNewUsernameTask, and
 * the result comes back through setUsername. Any other click, which here can only be submit, hands
 * the trimmed username and the untrimmed password to the InputCallback that LoginActivity
 * supplies.
 */
package com.valnonor.sdk.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.valnonor.sdk.util.LoadingHelper;
import com.valnonor.sdk.util.MResource;

/**
 * Quick-register page of the second tab: fetches a new account name from the server
 * (FetchNewUsernameTask), then logs in with it and the password typed here, which registers it.
 */
class RegisterPage implements View.OnClickListener {
    private final LoginActivity activity;
    private final View contentView;
    private final EditText usernameInput;
    private final EditText passwordInput;
    private final InputCallback callback;
    /**
     * Kept so onClick can tell fetch from submit without another resource lookup.
     */
    private final int fetchId;

    RegisterPage(LoginActivity activity, InputCallback callback) {
        this.activity = activity;
        this.callback = callback;
        contentView = LayoutInflater.from(activity).inflate(MResource.getIdByName(activity, "layout", "login_page_register"), null);
        usernameInput = (EditText) contentView.findViewById(MResource.getIdByName(activity, "id", "login_register_username"));
        passwordInput = (EditText) contentView.findViewById(MResource.getIdByName(activity, "id", "login_register_password"));
        fetchId = MResource.getIdByName(activity, "id", "login_register_fetch");
        contentView.findViewById(fetchId).setOnClickListener(this);
        contentView.findViewById(MResource.getIdByName(activity, "id", "login_register_submit")).setOnClickListener(this);
    }

    View getContentView() {
        return contentView;
    }

    /** Shows the account name the server handed out. */
    void setUsername(String username) {
        usernameInput.setText(username);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == fetchId) {
            LoadingHelper.show(activity, activity.getString(MResource.getIdByName(activity, "string", "login_register_fetching")));
            new FetchNewUsernameTask(activity).execute();
        } else {
            // The password goes on as typed, spaces included, while the username is trimmed.
            callback.onInput(usernameInput.getText().toString().trim(), passwordInput.getText().toString());
        }
    }
}
