/*
 * Inflates the coupons page of the user centre and opens one of three screens from its buttons.
 * The fragment is the one click listener for all three.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnonor.sdk.util.MResource;

/**
 * User centre page 3, coupons: claim coupons, my coupons and the voucher records.
 */
public class UserCenterCouponFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                MResource.getIdByName(getActivity(), "layout", "center_fragment_coupon"), container, false);
        // Ids are looked up by their resource names, so these strings must match the layout, and
        // onClick looks up the same names.
        view.findViewById(MResource.getIdByName(getActivity(), "id", "center_discount_receive")).setOnClickListener(this);
        view.findViewById(MResource.getIdByName(getActivity(), "id", "center_my_coupon")).setOnClickListener(this);
        view.findViewById(MResource.getIdByName(getActivity(), "id", "center_djq_record")).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A clicked view is matched by comparing its id with the ids looked up by name; an id that
        // matches none of them does nothing.
        if (id == MResource.getIdByName(getActivity(), "id", "center_discount_receive")) {
            startActivity(new Intent(getActivity(), DiscountReceiveActivity.class));
        } else if (id == MResource.getIdByName(getActivity(), "id", "center_my_coupon")) {
            startActivity(new Intent(getActivity(), MyCoupon.class));
        } else if (id == MResource.getIdByName(getActivity(), "id", "center_djq_record")) {
            startActivity(new Intent(getActivity(), DjqRecordActivity.class));
        }
    }
}
