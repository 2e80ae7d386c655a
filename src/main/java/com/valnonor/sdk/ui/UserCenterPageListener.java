/*
 * Keeps the user center radio group in step with the pager: selecting page 0 to 4 checks rad1 to
 * rad5, each id resolved by name on every call. Any other position leaves the group unchanged.
 */
package com.valnonor.sdk.ui;

import android.support.v4.view.ViewPager;

import com.valnonor.sdk.util.MResource;

class UserCenterPageListener implements ViewPager.OnPageChangeListener {
    final UserCencerActivity activity;

    UserCenterPageListener(UserCencerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {

            // Checking a button here also fires the radio listener, which asks the pager for this
            // same page.
            activity.radioGroup.check(MResource.getIdByName(
                    activity, "id", "rad1"));
        }
        if (position == 1) {
            activity.radioGroup.check(MResource.getIdByName(
                    activity, "id", "rad2"));
        }
        if (position == 2) {
            activity.radioGroup.check(MResource.getIdByName(
                    activity, "id", "rad3"));
        }
        if (position == 3) {
            activity.radioGroup.check(MResource.getIdByName(
                    activity, "id", "rad4"));
        }
        if (position == 4) {
            activity.radioGroup.check(MResource.getIdByName(
                    activity, "id", "rad5"));
        }
    }

}
