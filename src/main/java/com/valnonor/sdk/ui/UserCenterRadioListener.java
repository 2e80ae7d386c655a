/*
 * Moves the user center pager when a radio button is checked, mapping rad1 to rad5 onto pages 0 to
 * 4. Each id is resolved by name on every call and compared in turn; an id matching none leaves
 * the page as it is.
 */
package com.valnonor.sdk.ui;

import android.widget.RadioGroup;

import com.valnonor.sdk.util.MResource;

class UserCenterRadioListener implements RadioGroup.OnCheckedChangeListener {

    final UserCencerActivity activity;

    UserCenterRadioListener(UserCencerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == MResource
                .getIdByName(activity, "id", "rad1")) {
            // The pager is reached through a static field of the activity, not the held instance.
            UserCencerActivity.viewPager.setCurrentItem(0);
        }
        if (checkedId == MResource
                .getIdByName(activity, "id", "rad2")) {
            UserCencerActivity.viewPager.setCurrentItem(1);
        }
        if (checkedId == MResource
                .getIdByName(activity, "id", "rad3")) {
            UserCencerActivity.viewPager.setCurrentItem(2);
        }
        if (checkedId == MResource
                .getIdByName(activity, "id", "rad4")) {
            UserCencerActivity.viewPager.setCurrentItem(3);
        }
        if (checkedId == MResource
                .getIdByName(activity, "id", "rad5")) {
            UserCencerActivity.viewPager.setCurrentItem(4);
        }
    }

}
