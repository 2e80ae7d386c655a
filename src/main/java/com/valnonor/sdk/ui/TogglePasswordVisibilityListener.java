/*
 * Switches passwordEdit between masked and plain text on each tap, swapping the eye icon to match.
 * The current state is kept in the dialog's passwordVisible flag, which both branches flip before
 * changing the input type.
 */
package com.valnonor.sdk.ui;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;

import com.valnonor.sdk.util.MResource;

class TogglePasswordVisibilityListener implements View.OnClickListener {
    private final ChangePasswordDialog dialog;
    TogglePasswordVisibilityListener(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Each branch updates the flag, the icon and the input type together, so the three stay
        // consistent after any number of taps.
        if (dialog.passwordVisible) {
            dialog.passwordVisible = false;
            dialog.eyeButton.setImageResource(MResource.getIdByName(dialog.getContext(), "drawable", "valnonor_eye_close"));
            // Combining TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD masks the characters
            // again.
            dialog.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable editable = dialog.passwordEdit.getText();
            // Puts the cursor after the last character, so typing continues at the end after the
            // input type change.
            Selection.setSelection(editable, editable.length());
        } else {
            dialog.eyeButton.setImageResource(MResource.getIdByName(dialog.getContext(), "drawable", "valnonor_eye_open"));
            dialog.passwordVisible = true;
            // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD shows the characters while keeping
            // password-style input.
            dialog.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable editable = dialog.passwordEdit.getText();
            Selection.setSelection(editable, editable.length());
        }
    }
}
