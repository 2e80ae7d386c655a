/*
 * Inflates the platform-coin page of the user centre and opens the top-up, coin-record or
 * star-record screen from its buttons. The fragment is the one click listener for all three.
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
 * User centre page 4, platform coins: top up, coin records and star records.
 */
public class UserCenterPtbFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                MResource.getIdByName(getActivity(), "layout", "center_fragment_ptb"), container, false);
        // Each button is found by its resource name, so a renamed id in the layout must be renamed
        // here and in onClick.
        view.findViewById(MResource.getIdByName(getActivity(), "id", "center_ptb_charge")).setOnClickListener(this);
        view.findViewById(MResource.getIdByName(getActivity(), "id", "center_ptb_record")).setOnClickListener(this);
        view.findViewById(MResource.getIdByName(getActivity(), "id", "center_star_record")).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The ids are looked up again by name on each click and compared in turn; a view that
        // matches none starts nothing.
        if (id == MResource.getIdByName(getActivity(), "id", "center_ptb_charge")) {
            startActivity(new Intent(getActivity(), PtbChargeActivity.class));
        } else if (id == MResource.getIdByName(getActivity(), "id", "center_ptb_record")) {
            startActivity(new Intent(getActivity(), PtbRecordActivity.class));
        } else if (id == MResource.getIdByName(getActivity(), "id", "center_star_record")) {
            startActivity(new Intent(getActivity(), StarRecordActivity.class));
        }
    }
}
