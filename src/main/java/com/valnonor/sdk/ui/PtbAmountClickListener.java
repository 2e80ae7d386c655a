package com.valnonor.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valnonor.sdk.util.MResource;

/**
 * Picks one preset coin amount on PtbChargeActivity: it leaves custom-amount mode, empties the
 * typed amount, hides the keyboard and marks the tapped button.
 */
class PtbAmountClickListener implements View.OnClickListener {
    final PtbChargeActivity activity;
    final int coins;

    PtbAmountClickListener(PtbChargeActivity activity, int coins) {
        this.activity = activity;
        this.coins = coins;
    }

    @Override
    public void onClick(View view) {
        int normal = MResource.getIdByName(activity, "drawable", "ttw_edit_two_bg");
        activity.amountBtn1.setBackgroundResource(normal);
        activity.amountBtn2.setBackgroundResource(normal);
        activity.amountBtn3.setBackgroundResource(normal);
        activity.amountBtn4.setBackgroundResource(normal);
        activity.amountBtn5.setBackgroundResource(normal);
        activity.amountBtn6.setBackgroundResource(normal);
        view.setBackgroundColor(Color.parseColor("#C9CCF0"));

        activity.customMode = false;
        activity.payAmount = coins / 10.0;
        activity.customAmountInput.setText("");
        activity.customAmountInput.clearFocus();
        // Not focusable again, so the next tap on the field reaches CustomAmountClickListener.
        activity.customAmountInput.setFocusable(false);
        InputMethodManager inputManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(activity.customAmountInput.getWindowToken(), 0);
    }
}
