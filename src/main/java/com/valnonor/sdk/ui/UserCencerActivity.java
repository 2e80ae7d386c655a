package com.valnonor.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * The user centre, opened from the float icon. Five pages (account, VIP welfare, coupons,
 * platform coins, messages and services) follow the radio buttons rad1 to rad5, and a swipe
 * checks the matching button.
 */
public class UserCencerActivity extends FragmentActivity {

    static ViewPager viewPager;
    RadioGroup radioGroup;
    List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "center_activity_user_center"));

        radioGroup = (RadioGroup) findViewById(MResource.getIdByName(this, "id", "center_radio_group"));
        viewPager = (ViewPager) findViewById(MResource.getIdByName(this, "id", "center_view_pager"));
        fragments.add(new UserCenterAccountFragment());
        fragments.add(new UserCenterFuliFragment());
        fragments.add(new UserCenterCouponFragment());
        fragments.add(new UserCenterPtbFragment());
        fragments.add(new UserCenterServiceFragment());
        viewPager.setAdapter(new UserCenterPagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new UserCenterPageListener(this));
        radioGroup.setOnCheckedChangeListener(new UserCenterRadioListener(this));
        radioGroup.check(MResource.getIdByName(this, "id", "rad1"));

        findViewById(MResource.getIdByName(this, "id", "back"))
                .setOnClickListener(new UserCenterCloseListener(this));
    }

    /**
     * The sub-account screen returns 20 after a logout; the user centre closes with it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 20) {
            finish();
        }
    }
}
