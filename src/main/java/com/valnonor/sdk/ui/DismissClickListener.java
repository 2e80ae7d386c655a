/*
 * Click handler for the deduction dialog's close icon; it dismisses the fragment it was created
 * with.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final DeductionFragment deductionFragment;

    DismissClickListener(DeductionFragment fragment) {
        this.deductionFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        deductionFragment.dismiss();
    }
}
