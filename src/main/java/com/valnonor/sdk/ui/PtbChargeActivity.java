/*
 * Runs the platform-coin top-up screen. onCreate wires six preset-amount buttons, a custom-amount
 * field, two payment-mode views, submit and back to separate listener classes, which read and
 * write this activity's package-visible fields. customMode, payAmount and useWechat hold the
 * user's current choice. executeAlipayCharge and executeWechatCharge start the order task for each
 * mode, and startAlipayPay runs the Alipay step on a new thread with the order info. The coin
 * balance reloads on every resume.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

/**
 * Platform-coin top-up: shows the balance, six preset amounts or a typed coin count, Alipay or
 * WeChat. 10 coins cost 1 yuan; payAmount is in yuan.
 */
public class PtbChargeActivity extends Activity {

    View amountBtn1, amountBtn2, amountBtn3, amountBtn4, amountBtn5, amountBtn6;
    EditText customAmountInput;
    /**
     * True while a typed amount, not a preset, is the choice; PtbAmountClickListener sets it back
     * to false.
     */
    boolean customMode = false;
    /**
     * In yuan: a preset sets it to coins / 10.0, so 300 coins gives 30.0 and 5000 gives 500.0.
     */
    double payAmount;
    boolean useWechat = false;
    View modeAlipayView, modeWechatView;
    TextView coinText;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "center_activity_ptb_charge"));
        // Created before any listener or task is wired, so it already exists when they use the
        // activity.
        handler = new PayResultHandler(this);

        coinText = (TextView) findViewById(MResource.getIdByName(this, "id", "ptb_coin_balance"));
        amountBtn1 = findViewById(MResource.getIdByName(this, "id", "ptb_amount_1"));
        amountBtn2 = findViewById(MResource.getIdByName(this, "id", "ptb_amount_2"));
        amountBtn3 = findViewById(MResource.getIdByName(this, "id", "ptb_amount_3"));
        amountBtn4 = findViewById(MResource.getIdByName(this, "id", "ptb_amount_4"));
        amountBtn5 = findViewById(MResource.getIdByName(this, "id", "ptb_amount_5"));
        amountBtn6 = findViewById(MResource.getIdByName(this, "id", "ptb_amount_6"));
        // Preset coin counts of the six buttons (their labels say the same).
        amountBtn1.setOnClickListener(new PtbAmountClickListener(this, 100));
        amountBtn2.setOnClickListener(new PtbAmountClickListener(this, 300));
        amountBtn3.setOnClickListener(new PtbAmountClickListener(this, 500));
        amountBtn4.setOnClickListener(new PtbAmountClickListener(this, 1000));
        amountBtn5.setOnClickListener(new PtbAmountClickListener(this, 3000));
        amountBtn6.setOnClickListener(new PtbAmountClickListener(this, 5000));

        customAmountInput = (EditText) findViewById(MResource.getIdByName(this, "id", "ptb_amount_custom"));
        // PtbAmountClickListener makes the field unfocusable, so the next tap on it arrives here
        // instead of opening the keyboard.
        customAmountInput.setOnClickListener(new CustomAmountClickListener(this));

        modeAlipayView = findViewById(MResource.getIdByName(this, "id", "ptb_pay_alipay"));
        modeWechatView = findViewById(MResource.getIdByName(this, "id", "ptb_pay_wechat"));
        modeAlipayView.setOnClickListener(new AlipayModeClickListener(this));
        modeWechatView.setOnClickListener(new WechatModeClickListener(this));
        modeAlipayView.setBackgroundResource(MResource.getIdByName(this, "drawable", "ttw_edit_two_bg"));
        // The two mode views start with different backgrounds, so the Alipay view looks selected
        // at first.
        modeWechatView.setBackgroundResource(MResource.getIdByName(this, "drawable", "ptb_charge_normal_bg"));

        findViewById(MResource.getIdByName(this, "id", "ptb_submit"))
                .setOnClickListener(new ChargeSubmitClickListener(this));
        findViewById(MResource.getIdByName(this, "id", "back"))
                .setOnClickListener(new ChargeCloseClickListener(this));

        // The first preset is chosen until the user picks another amount.
        amountBtn1.performClick();
    }

    /**
     * This also runs right after onCreate, so the balance loads when the screen opens, not only on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Also after coming back from a payment, so a top-up shows at once.
        new CoinBalanceTask(this).execute(new Void[0]);
    }

    final void executeAlipayCharge() {
        new PayOrderTask(this).execute(new Void[0]);
    }

    final void executeWechatCharge() {
        new WechatChargeTask(this).execute(new Void[0]);
    }

    final void startAlipayPay(String orderInfo) {
        // The Alipay step runs off the UI thread; AlipayPayRunnable gets this activity and the
        // order string.
        new Thread(new AlipayPayRunnable(this, orderInfo)).start();
    }
}
