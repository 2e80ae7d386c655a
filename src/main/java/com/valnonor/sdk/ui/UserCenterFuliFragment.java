package com.valnonor.sdk.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valnonor.sdk.util.MResource;

/**
 * User centre page 2, VIP welfare: the table of VIP levels and the charge each takes, as the
 * server sends it.
 */
public class UserCenterFuliFragment extends Fragment {

    LinearLayout vipList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                MResource.getIdByName(getActivity(), "layout", "center_fragment_fuli"), container, false);
        vipList = (LinearLayout) view.findViewById(MResource.getIdByName(getActivity(), "id", "vip_list"));
        new VipListLoadTask(this).execute();
        return view;
    }
}
