/*
 * Inflates the messages and services page of the user centre and opens one of four screens from
 * its buttons. The fragment itself is the click listener for all four, and onClick tells them
 * apart by view id.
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
 * User centre page 5, messages and services: system messages, comments, reservations and my
 * reservations.
 */
public class UserCenterServiceFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                MResource.getIdByName(getActivity(), "layout", "center_fragment_service"), container, false);
        // Ids come from their resource names, so these strings must match the layout and the names
        // in onClick.
        view.findViewById(MResource.getIdByName(getActivity(), "id", "center_system_message")).setOnClickListener(this);
        view.findViewById(MResource.getIdByName(getActivity(), "id", "center_comment")).setOnClickListener(this);
        view.findViewById(MResource.getIdByName(getActivity(), "id", "center_yuyue")).setOnClickListener(this);
        view.findViewById(MResource.getIdByName(getActivity(), "id", "center_my_yuyue")).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch compares the clicked id with an id looked up by name on this click; an id
        // outside the four does nothing.
        if (id == MResource.getIdByName(getActivity(), "id", "center_system_message")) {
            startActivity(new Intent(getActivity(), SystemMessageActivity.class));
        } else if (id == MResource.getIdByName(getActivity(), "id", "center_comment")) {
            startActivity(new Intent(getActivity(), CommentActivity.class));
        } else if (id == MResource.getIdByName(getActivity(), "id", "center_yuyue")) {
            // The reservation screen and the my-reservations screen come from two separate
            // buttons, center_yuyue and center_my_yuyue.
            startActivity(new Intent(getActivity(), YuYueActivity.class));
        } else if (id == MResource.getIdByName(getActivity(), "id", "center_my_yuyue")) {
            startActivity(new Intent(getActivity(), MyYuYue.class));
        }
    }
}
