/*
 * Click listener that starts the MyYuYue activity from the given YuYueActivity with an explicit
 * intent and no extras, leaving the current screen open underneath.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.view.View;

class YuYueOpenListener implements View.OnClickListener {

    YuYueActivity activity;

    YuYueOpenListener(YuYueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //我的预约
        Intent intent = new Intent(activity, MyYuYue.class);
        activity.startActivity(intent);

    }

}
