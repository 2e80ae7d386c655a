/*
 * Shows a full-width dialog with phone and code fields, where the code button starts
 * SendBindPhoneCodeTask through requestCode and the confirm button starts BindPhoneTask through
 * bindPhone. onCreate sets the layout and wires the cancel button, then bindViews looks up the
 * remaining views, so the view fields are only filled once the dialog has been created. The
 * listener given to the constructor is kept on the dialog, and each task is handed the dialog
 * itself.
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

public class BindPhoneDialog extends AlertDialog {

    private ImageView cancelButton;

    private TextView confirmButton;

    BindPhoneListener listener;

    EditText phoneEdit, codeEdit;

    Button getCodeButton;

    public BindPhoneDialog(Context context, BindPhoneListener listener) {
        // The dialog theme is looked up by name at construction, before any content exists.
        super(context, MResource.getIdByName(context, "style", "customDialog"));
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(), "layout", "bind_phone_dialog"));

        // Width is forced to MATCH_PARENT and 30 pixels of side padding on the decor view keep a
        // margin; setAttributes is needed for the changed params to take effect.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(30, 0, 30, 0);
        getWindow().setAttributes(layoutParams);

        cancelButton = (ImageView) this.findViewById(MResource.getIdByName(getContext(), "id", "btn_cancel"));
        cancelButton.setOnClickListener(new DismissPhoneDialogListener(this));

        bindViews();
    }

    private void bindViews(){
        phoneEdit = (EditText) this.findViewById(MResource.getIdByName(getContext(), "id", "et_phone"));
        codeEdit = (EditText) this.findViewById(MResource.getIdByName(getContext(), "id", "et_yzm"));

        getCodeButton = (Button) this.findViewById(MResource.getIdByName(getContext(), "id", "btn_get_identifycode"));
        getCodeButton.setOnClickListener(new SubmitPhoneClickListener(this));

        confirmButton = (TextView) this.findViewById(MResource.getIdByName(getContext(), "id", "btn_in"));
        confirmButton.setOnClickListener(new SubmitBindClickListener(this));
    }

    /**
     * Each call builds a new task instance, because an AsyncTask can only be executed once.
     */
    final void requestCode() {
        new SendBindPhoneCodeTask(this).execute();
    }

    final void bindPhone() {
        new BindPhoneTask(this).execute();
    }

}
