/*
 * Holds the state shared by charge screens: the context, the submit button and amount views, a
 * channel id that defaults to "0", the coin amount and the pay money. Creating the view is left to
 * Fragment.
 */
package com.valnonor.sdk.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BaseFragment extends Fragment {

    protected Context context;
    protected TextView submitButton;
    protected TextView amountInput;
    protected String channelId = "0";
    protected double coinAmount;
    protected double payMoney;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}

}
