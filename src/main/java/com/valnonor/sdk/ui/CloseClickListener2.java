/*
 * Closes the owning FloatTrumpetActivity when the attached view is clicked, with no other cleanup
 * and no result code.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
        final FloatTrumpetActivity activity;

        CloseClickListener2(FloatTrumpetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
}
