/*
 * Collects a phone number and SMS code for the account passed in the "username" extra, keeping
 * them on a ValnonorUserInfo that the send-code and bind tasks reach through this activity. Each
 * click first copies the trimmed phone and code into userInfo, and then the tapped view picks the
 * step. The send button starts SendVerifyCodeTask, the submit button shows a loading dialog and
 * starts PhoneBindTask, and cancel closes the screen.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valnonor.sdk.domain.ValnonorUserInfo;
import com.valnonor.sdk.util.LoadingHelper;
import com.valnonor.sdk.util.MResource;

/**
 * Binds a phone to an account made by quick register: sends an SMS code to the phone, then
 * submits phone and code. Extra "username": the account.
 */
public class PhoneBindingActivity extends Activity implements View.OnClickListener {

    static Context context;

    /** The account with the phone and code typed here. */
    ValnonorUserInfo userInfo;
    Button sendCodeButton;
    private EditText phoneInput;
    private EditText codeInput;
    private int submitId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static context refers to the most recently created instance.
        context = this;
        setContentView(MResource.getIdByName(this, "layout", "valnonor_activity_phone_binding"));
        userInfo = new ValnonorUserInfo();
        userInfo.username = getIntent().getStringExtra("username");
        phoneInput = (EditText) findViewById(MResource.getIdByName(this, "id", "et_phone"));
        codeInput = (EditText) findViewById(MResource.getIdByName(this, "id", "et_yzm"));
        sendCodeButton = (Button) findViewById(MResource.getIdByName(this, "id", "btn_get_identifycode"));
        sendCodeButton.setOnClickListener(this);
        submitId = MResource.getIdByName(this, "id", "btn_in");
        findViewById(submitId).setOnClickListener(this);
        findViewById(MResource.getIdByName(this, "id", "btn_cancel")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Copied before the branch so whichever task starts sees the current input.
        userInfo.phone = phoneInput.getText().toString().trim();
        userInfo.code = codeInput.getText().toString().trim();
        if (v == sendCodeButton) {
            new SendVerifyCodeTask(this).execute(new Void[0]);
        } else if (v.getId() == submitId) {
            LoadingHelper.show(this, getString(MResource.getIdByName(this, "string", "login_binding")));
            new PhoneBindTask(this).execute(new Void[0]);
        } else {
            // Only the cancel button reaches this branch, because only three views get this
            // listener.
            finish();
        }
    }
}
