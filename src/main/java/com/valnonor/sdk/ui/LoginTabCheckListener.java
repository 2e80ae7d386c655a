/*
 * Swaps LoginActivity's content layout to the page that matches the checked radio button. rad1
 * shows account login, rad2 registration, rad3 phone binding and rad4 help.
 */
package com.valnonor.sdk.ui;

import android.widget.RadioGroup;

import com.valnonor.sdk.util.MResource;

class LoginTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final LoginActivity activity;

    LoginTabCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids are resolved by name on every change. Each match clears the layout before adding its
        // page's view, so only one page is shown.
        if (checkedId == MResource.getIdByName(activity, "id", "rad1")) {
            activity.contentLayout.removeAllViews();
            activity.contentLayout.addView(activity.accountLoginPage.getContentView());
        }
        if (checkedId == MResource.getIdByName(activity, "id", "rad2")) {
            activity.contentLayout.removeAllViews();
            activity.contentLayout.addView(activity.registerPage.getContentView());
        }

        if (checkedId == MResource.getIdByName(activity, "id", "rad3")) {
            activity.contentLayout.removeAllViews();
            activity.contentLayout.addView(activity.phoneBindPage.getContentView());
        }
        // An id matching none of the four leaves the current page in place.
        if (checkedId == MResource.getIdByName(activity, "id", "rad4")) {
            activity.contentLayout.removeAllViews();
            activity.contentLayout.addView(activity.helpPage.getContentView());
        }
    }

}
