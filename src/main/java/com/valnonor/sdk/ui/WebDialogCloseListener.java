/*
 * Click listener that dismisses the given WebDialog; WebDialog attaches it to its back view.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class WebDialogCloseListener implements View.OnClickListener {

    WebDialog dialog;

    WebDialogCloseListener(WebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
