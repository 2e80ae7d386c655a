/*
 * Menu page of the charge screen, built from the layout pay_charge_record. A tap on one of its
 * three rows starts the matching record activity, for platform coins, vouchers or game coins, from
 * ChargeActivity. Resource ids are looked up by name on every click rather than kept, so the
 * constructor and onClick use the same lookups.
 */
package com.valnonor.sdk.view;

import android.content.Intent;
import android.view.View;

import com.valnonor.sdk.ui.ChargeActivity;
import com.valnonor.sdk.ui.DjqRecordActivity;
import com.valnonor.sdk.ui.PtbRecordActivity;
import com.valnonor.sdk.ui.StarRecordActivity;
import com.valnonor.sdk.util.MResource;

/**
 * 充值记录: opens the records of platform coins, vouchers and game coins.
 */
public class ChargeRecordView extends ChargePageView implements View.OnClickListener {

    public ChargeRecordView(ChargeActivity activity) {
        super(activity, "pay_charge_record");
        // The three rows share this one listener, which tells them apart by view id.
        contentView.findViewById(MResource.getIdByName(activity, "id", "pay_record_ptb")).setOnClickListener(this);
        contentView.findViewById(MResource.getIdByName(activity, "id", "pay_record_djq")).setOnClickListener(this);
        contentView.findViewById(MResource.getIdByName(activity, "id", "pay_record_star")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A view whose id matches none of the three branches starts nothing.
        if (v.getId() == MResource.getIdByName(activity, "id", "pay_record_ptb")) {
            activity.startActivity(new Intent(activity, PtbRecordActivity.class));
        } else if (v.getId() == MResource.getIdByName(activity, "id", "pay_record_djq")) {
            activity.startActivity(new Intent(activity, DjqRecordActivity.class));
        } else if (v.getId() == MResource.getIdByName(activity, "id", "pay_record_star")) {
            activity.startActivity(new Intent(activity, StarRecordActivity.class));
        }
    }
}
