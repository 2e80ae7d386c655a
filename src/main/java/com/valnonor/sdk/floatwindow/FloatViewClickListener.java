package com.valnonor.sdk.floatwindow;

import android.content.Intent;
import android.view.View;

import com.valnonor.sdk.ui.UserCencerActivity;

/**
 * Opens the user centre from the float icon. The icon was inflated with the game's activity, so
 * its context starts the screen in the game's task.
 */
class FloatViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), UserCencerActivity.class);
        v.getContext().startActivity(intent);
    }
}
