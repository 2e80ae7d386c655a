/*
 * Switches PtbChargeActivity into custom-amount mode: all six preset buttons get the unselected
 * background, focus moves to the custom amount input and the soft keyboard opens.
 */
package com.valnonor.sdk.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valnonor.sdk.util.MResource;

class CustomAmountClickListener implements View.OnClickListener {
    final PtbChargeActivity activity;

    @Override
    public void onClick(View view) {
        activity.amountBtn1.setBackgroundResource(MResource.getIdByName(activity, "drawable", "ttw_edit_two_bg"));
        activity.amountBtn2.setBackgroundResource(MResource.getIdByName(activity, "drawable", "ttw_edit_two_bg"));
        activity.amountBtn3.setBackgroundResource(MResource.getIdByName(activity, "drawable", "ttw_edit_two_bg"));
        activity.amountBtn4.setBackgroundResource(MResource.getIdByName(activity, "drawable", "ttw_edit_two_bg"));
        activity.amountBtn5.setBackgroundResource(MResource.getIdByName(activity, "drawable", "ttw_edit_two_bg"));
        activity.amountBtn6.setBackgroundResource(MResource.getIdByName(activity, "drawable", "ttw_edit_two_bg"));
        // The input is made focusable first, since requestFocus does nothing on a view that cannot
        // take focus, and the keyboard is only shown for a focused view.
        activity.customAmountInput.setFocusable(true);
        activity.customAmountInput.requestFocus();
        activity.customAmountInput.requestFocusFromTouch();
        InputMethodManager inputManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(activity.customAmountInput, 0);
        // This listener only ever sets the flag. Clearing it is left to other code.
        activity.customMode = true;
    }

    CustomAmountClickListener(PtbChargeActivity activity) {
        this.activity = activity;
    }
}
