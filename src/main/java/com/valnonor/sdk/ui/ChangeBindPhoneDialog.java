/*
 * Dialog that checks a code sent for the already bound phone. The get-code button goes through
 * SendCodeClickListener to SendCurrentCodeTask, and the confirm button goes through
 * ConfirmBindClickListener, which rejects an empty code before VerifyPhoneTask submits it. The
 * tasks and listeners read codeInput, getCodeButton and callback directly, and every view field
 * stays null until onCreate binds it.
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

public class ChangeBindPhoneDialog extends AlertDialog {

    private TextView confirmButton;
    private ImageView cancelButton;
    EditText codeInput;
    Button getCodeButton;
    /**
     * VerifyPhoneTask calls this on a successful check. The constructor stores it as given,
     * without a null check.
     */
    BindPhoneListener callback;

    public ChangeBindPhoneDialog(Context context, BindPhoneListener callback) {
        // The dialog theme is looked up by the name "customDialog" through MResource rather than
        // through a compile-time R reference.
        super(context, MResource.getIdByName(context, "style", "customDialog"));
        this.callback = callback;
    }

    private void initViews() {
        // codeInput is bound to the et_yzm field, and its text is what VerifyPhoneTask submits.
        codeInput =  findViewById(MResource.getIdByName(getContext(), "id", "et_yzm"));
        getCodeButton = findViewById(MResource.getIdByName(getContext(), "id", "btn_get_identifycode"));
        confirmButton = findViewById(MResource.getIdByName(getContext(), "id", "btn_in"));
        getCodeButton.setOnClickListener(new SendCodeClickListener(this));
        confirmButton.setOnClickListener(new ConfirmBindClickListener(this));
    }

    /**
     * 发送验证码
     */
    final void sendCode() {
        // 发送请求
        new SendCurrentCodeTask(this).execute();
    }

    /**
     * 提交绑定
     */
    final void submitBind() {
        // 发送请求
        new VerifyPhoneTask(this).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(MResource.getIdByName(getContext(), "layout", "change_bind_phone_dialog"));

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // MATCH_PARENT width plus 30 px of side padding on the decor view makes the dialog span
        // the screen minus that padding.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(30, 0, 30, 0);
        // Writing the modified attributes back is what applies the new width to the window.
        getWindow().setAttributes(params);

        cancelButton = findViewById(MResource.getIdByName(getContext(), "id", "btn_cancel"));
        cancelButton.setOnClickListener(new DismissBindDialogListener(this));
        // Must follow setContentView, because findViewById returns null until the layout is
        // inflated and the listeners would then fail to attach.
        initViews();
    }
}
