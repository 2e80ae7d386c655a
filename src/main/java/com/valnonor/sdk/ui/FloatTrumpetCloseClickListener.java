/*
 * Closes the owning FloatTrumpetActivity when the attached view is clicked, with no other cleanup
 * and no result code.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class FloatTrumpetCloseClickListener implements View.OnClickListener {
        final FloatTrumpetActivity activity;

        FloatTrumpetCloseClickListener(FloatTrumpetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
}
