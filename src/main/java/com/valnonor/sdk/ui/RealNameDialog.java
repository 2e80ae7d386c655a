/*
 * Real-name verification dialog. onCreate inflates the layout, binds the name and ID inputs and
 * wires four click listeners, then starts CouponFetchTask so that couponCode gets filled for the
 * coupon button. Button results go through the RealNameCallback given to setCallback, and the
 * listener classes read the package-private fields directly.
 */
package com.valnonor.sdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.MResource;

/**
 * 实名认证
 */
public class RealNameDialog extends AlertDialog{
	
	private TextView cancelButton;
	private TextView confirmButton;
	
	EditText realNameInput;
	EditText idCardInput;
        
        private int step = 1;
        
	RealNameCallback listener;

	/**
	 * Kept separately because the listeners use it for MResource id lookups.
	 */
	Context context;

    String couponCode="";
	
	public RealNameDialog(Context context) {
		// Applies the "customDialog" style, resolved by name at runtime.
		super(context, MResource.getIdByName(context, "style", "customDialog"));
		this.context = context;
	}
        
    /**
     * 获取优惠券信息
     */
    public void loadCouponInfo() {
         // Each call starts a new background fetch; a later result simply overwrites couponCode.
         new CouponFetchTask(this).execute();
    }
	
	public void setCallback(RealNameCallback callback) {
		this.listener = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "real_name_dialog"), null);
		setContentView(view);
		WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();

		// Leaves 30 pixels of horizontal padding on each side of the window decor; the attributes
		// read above are written back unchanged.
		this.getWindow().getDecorView().setPadding(30,0,30,0);

		this.getWindow().setAttributes(layoutParams);

		realNameInput = (EditText) view.findViewById(MResource.getIdByName(context, "id", "et_username"));

		view.findViewById(MResource.getIdByName(context, "id", "real_name_details")).setOnClickListener(new PreventAddictionDetailListener(this));

		view.findViewById(MResource.getIdByName(context, "id", "real_name_coupon")).setOnClickListener(new RealNameCouponListener(this));
		
		idCardInput = (EditText) view.findViewById(MResource.getIdByName(context, "id", "et_identify"));
		cancelButton = (TextView) view.findViewById(MResource.getIdByName(context, "id", "btn_cancel"));
		cancelButton.setOnClickListener(new RealNameClickListener(this));
		// When realNameMode is 1 the cancel button is hidden, so the user can only confirm.
		if(ValnonorSDKAppService.realNameMode == 1){
			cancelButton.setVisibility(View.GONE);
		}
		confirmButton = (TextView) view.findViewById(MResource.getIdByName(context, "id", "btn_in"));
		// One listener type serves both buttons and dispatches on the view id.
		confirmButton.setOnClickListener(new RealNameClickListener(this));

		// Runs after the views exist; until the fetch returns, couponCode stays empty.
		loadCouponInfo();
	}
}
