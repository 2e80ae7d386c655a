/*
 * Dialog for resetting a password with an SMS code, holding phone, code and new-password fields.
 * The get-code button passes through SendPhoneCodeClickListener, which rejects an empty phone, to
 * SendPasswordCodeTask. The confirm button passes through SubmitPasswordClickListener, which
 * rejects any empty field, to ChangePasswordTask, and the eye icon flips passwordVisible through
 * TogglePasswordVisibilityListener. These collaborators read and write the package-private fields
 * directly, and the fields are null until onCreate runs initViews.
 */
package com.valnonor.sdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonor.sdk.callback.BindPhoneListener;
import com.valnonor.sdk.util.MResource;

public class ChangePasswordDialog extends AlertDialog {

    EditText passwordEdit;
    EditText phoneEdit;
    EditText codeEdit;
    private TextView confirmButton;
    Button getCodeButton;
    /**
     * Stays null when the one-argument constructor is used, which is why ChangePasswordTask checks
     * it before calling.
     */
    BindPhoneListener callback;
    ImageView eyeButton;
    /**
     * Starts false, so the first tap on the eye icon switches passwordEdit to plain text.
     */
    boolean passwordVisible = false;

    public ChangePasswordDialog(Context context) {
        super(context, MResource.getIdByName(context, "style", "customDialog"));
    }
    public ChangePasswordDialog(Context context, BindPhoneListener callback) {
        super(context, MResource.getIdByName(context, "style", "customDialog"));
        this.callback = callback;
    }

    private void initViews() {
        // The cancel button is not kept in a field because only its click listener is needed.
        findViewById(MResource.getIdByName(getContext(), "id", "btn_cancel")).setOnClickListener(new DismissPasswordDialogListener(this));
        passwordEdit =  findViewById(MResource.getIdByName(getContext(), "id", "et_password"));
        eyeButton = findViewById(MResource.getIdByName(getContext(), "id", "iv_pwdishow"));
        eyeButton.setOnClickListener(new TogglePasswordVisibilityListener(this));
        phoneEdit =  findViewById(MResource.getIdByName(getContext(), "id", "et_phone"));
        codeEdit =  findViewById(MResource.getIdByName(getContext(), "id", "et_yzm"));
        getCodeButton = findViewById(MResource.getIdByName(getContext(), "id", "btn_get_identifycode"));
        confirmButton = findViewById(MResource.getIdByName(getContext(), "id", "btn_in"));
        getCodeButton.setOnClickListener(new SendPhoneCodeClickListener(this));
        confirmButton.setOnClickListener(new SubmitPasswordClickListener(this));
    }

    /**
     * 提交密码修改
     */
    final void changePassword() {
        // 发送请求
        new ChangePasswordTask(this).execute();
    }

    /**
     * 发送验证码
     */
    final void sendCode() {
        // 发送请求
        new SendPasswordCodeTask(this).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(MResource.getIdByName(getContext(), "layout", "change_password_dialog"));

        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().getDecorView().setPadding(30, 0, 30, 0);
        // Unlike the bind dialog, no width is set here; the attributes go back as fetched, and
        // only the 30 px side padding changes.
        getWindow().setAttributes(params);

        // Runs after setContentView so that each findViewById inside initViews can find its view.
        initViews();
    }
}
