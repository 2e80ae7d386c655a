/*
 * Responds to a pick in the charge activity's popup menu. It closes the popup and pushes the
 * screen that matches the chosen label onto the activity's view stack.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.widget.AdapterView;

import com.valnonor.sdk.view.ChargeHelpView;
import com.valnonor.sdk.view.ChargeRecordView;
import com.valnonor.sdk.view.ContactView;

class ChargeItemClickListener implements AdapterView.OnItemClickListener {

    final ChargeActivity activity;

    ChargeItemClickListener(ChargeActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes activity.menuItems, the same list ChargeMenuAdapter displays.
        String menuName = activity.menuItems.get(position);
        // The popup closes for every pick, even one whose label matches no branch below.
        activity.menuPopup.dismiss();
        // Labels are compared with the exact strings that ChargeBackClickListener puts into
        // menuItems, and a label that matches none of them pushes nothing.
        if ("充值记录".equals(menuName)) {
            ChargeRecordView chargeRecordView = new ChargeRecordView(activity);
            activity.pushView2Stack(chargeRecordView.getContentView());
            // Each new view gets the activity's backListener only after its content view is on the
            // stack.
            chargeRecordView.setBackListener(activity.backListener);
        } else if ("联系客服".equals(menuName)) {
            ContactView contactView = new ContactView(activity);
            activity.pushView2Stack(contactView.getContentView());
            contactView.setBackListener(activity.backListener);
        } else if ("充值说明".equals(menuName)) {
            ChargeHelpView chargeHelp = new ChargeHelpView(activity);
            activity.pushView2Stack(chargeHelp.getContentView());
            chargeHelp.setBackListener(activity.backListener);
        }
    }
}
