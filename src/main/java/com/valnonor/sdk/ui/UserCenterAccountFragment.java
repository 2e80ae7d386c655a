package com.valnonor.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.callback.BindPhoneListener;
import com.valnonor.sdk.util.MResource;

/**
 * User centre page 1, the account: bind a phone, change the bound phone, change the password,
 * and the sub-account manager.
 */
public class UserCenterAccountFragment extends Fragment implements View.OnClickListener, BindPhoneListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                MResource.getIdByName(getActivity(), "layout", "center_fragment_account"), container, false);
        TextView username = (TextView) view.findViewById(MResource.getIdByName(getActivity(), "id", "center_username"));
        username.setText(ValnonorSDKAppService.userInfo.username);
        view.findViewById(MResource.getIdByName(getActivity(), "id", "center_bind_phone")).setOnClickListener(this);
        view.findViewById(MResource.getIdByName(getActivity(), "id", "center_change_phone")).setOnClickListener(this);
        view.findViewById(MResource.getIdByName(getActivity(), "id", "center_change_password")).setOnClickListener(this);
        view.findViewById(MResource.getIdByName(getActivity(), "id", "center_trumpet")).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MResource.getIdByName(getActivity(), "id", "center_bind_phone")) {
            new BindPhoneDialog(getActivity(), this).show();
        } else if (id == MResource.getIdByName(getActivity(), "id", "center_change_phone")) {
            // The code sent to the bound phone is checked first; then the new phone is bound.
            new ChangeBindPhoneDialog(getActivity(), new ChangePhoneListener(this)).show();
        } else if (id == MResource.getIdByName(getActivity(), "id", "center_change_password")) {
            new ChangePasswordDialog(getActivity()).show();
        } else if (id == MResource.getIdByName(getActivity(), "id", "center_trumpet")) {
            // Started from the activity, which closes the user centre on result 20 (logout).
            getActivity().startActivityForResult(new Intent(getActivity(), FloatTrumpetActivity.class), 1);
        }
    }

    /**
     * A phone was bound. BindPhoneTask has shown the server's text and closes the dialog, so the
     * page has nothing to add.
     */
    @Override
    public void onSuccess() {
    }
}
