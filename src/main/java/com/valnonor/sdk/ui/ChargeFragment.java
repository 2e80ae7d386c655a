/*
 * Collects charge parameters from the launching activity's intent and then starts one of three
 * background tasks: PtbPaymentTask through startPayment, SubmitChargeTask from the submit button,
 * or RefreshCoinTask from the refresh button. bindArguments must run before either payment task,
 * because those tasks read the activity, context, role, server, product and callback fields that
 * it sets. Refresh clicks are throttled with lastRefreshTime and clickCount, and RefreshCoinTask
 * resets both when it finishes.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.LoadingHelper;

/**
 * Fragment 充值界面
 *
 */
public class ChargeFragment extends BaseFragment implements View.OnClickListener {

	String roleId;
	String serverId;
	String productName;
	String productDesc;
	String callbackUrl;
	String attach;
	double discount = 1d;
	/**
	 * Starts at 1 so that only the first throttled click shows the warning toast; later clicks in
	 * the same window only increment it.
	 */
	int clickCount = 1;
	long lastRefreshTime;
	Activity activity;
	TextView refreshButton;

    /**
     * 取整（舍去小数），"0.00" 视为 0
     */
    int parseAmount(String amountAsString) {
        // "0.00" returns 0 before any parsing. Other values are truncated, so "12.9" gives 12, and
        // a non-numeric string throws NumberFormatException.
        if (amountAsString.equals("0.00")) {
            return 0;
        }
        return (int) Double.parseDouble(amountAsString);
    }

	private void refreshCoins() {

		// A click within 3000 ms of the last finished refresh is dropped. lastRefreshTime starts
		// at 0, so the first click goes through.
		if (System.currentTimeMillis() - lastRefreshTime <= 3000) {
			if (clickCount == 1) {
				Toast.makeText(context, "您点击频率太快，请休息几秒钟",
						Toast.LENGTH_SHORT).show();
			}
			clickCount++;
			return;
		}

        new RefreshCoinTask(this).execute();
    }

    public void startPayment(){
        LoadingHelper.show(activity, "正在充值中...");
        new PtbPaymentTask(this).execute();
    }

    public void bindArguments(Activity activity) {
        this.activity = activity;
        this.context = activity;
        final Intent intent = activity.getIntent();
        roleId = intent.getStringExtra("roleid");
		serverId = intent.getStringExtra("serverid");
		discount = intent.getDoubleExtra("discount", 1d);

        final double amount = intent.getDoubleExtra("money", 0);
        // The "money" extra is multiplied by 10 to get coinAmount, so 6.0 gives 60.0; if the extra
        // is missing, coinAmount is 0.
        coinAmount = amount * 10;
        payMoney = intent.getDoubleExtra("paymoney", 1d);
        channelId = intent.getStringExtra("cid");
        productName = intent.getStringExtra("productname");
        productDesc = intent.getStringExtra("productdesc");
        callbackUrl = intent.getStringExtra("fcallbackurl");
		attach = intent.getStringExtra("attach");
    }

    public void selectChannel(String channelId, double amount) {
        this.channelId = channelId;
        payMoney = amount * 10;
    }

    @Override
    public void onClick(View v) {
        if (submitButton != null && v.getId() == submitButton.getId()) {
            // The amount text is parsed into payMoney and checked against the cached platform
            // balance before any request is sent.
            payMoney = Double.parseDouble(amountInput.getText().toString());
            if (payMoney > ValnonorSDKAppService.platformCoins) {
                Toast.makeText(context, "貌似游币不够！快去充值吧，骚年",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            LoadingHelper.show(getActivity(), "正在充值中...");
            new SubmitChargeTask(this).execute();
        }

        if (refreshButton != null && v.getId() == refreshButton.getId()) {
            refreshCoins();
        }
    }
}
