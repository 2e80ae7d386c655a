/*
 * Checks the trimmed text from the add-nickname dialog and passes it to the activity's addTrumpet.
 * Blank or too-long input shows a toast instead, using the application context.
 */
package com.valnonor.sdk.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class NicknameConfirmListener implements DialogInterface.OnClickListener {
    final AddNicknameClickListener parent;
    final EditText input;

    NicknameConfirmListener(AddNicknameClickListener parent, EditText input) {
        this.parent = parent;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String content = input.getText().toString().trim();
        if (content.equals("")) {
            Toast.makeText(parent.activity.getApplication(), "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The trimmed length must be under 8, so 7 characters are accepted and 8 are rejected.
        if (content.length() >= 8) {
            Toast.makeText(parent.activity.getApplication(), "昵称长度不能超过8位", Toast.LENGTH_SHORT).show();
            return;
        }
        parent.activity.addTrumpet(content);
    }
}
