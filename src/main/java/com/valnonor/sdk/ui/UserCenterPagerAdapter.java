/*
 * Pages the user center fragments: count and pages are read from the activity's fragments list on
 * every call, so a position indexes that list directly.
 */
package com.valnonor.sdk.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class UserCenterPagerAdapter extends FragmentPagerAdapter {

    final UserCencerActivity activity;

    UserCenterPagerAdapter(UserCencerActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

}
