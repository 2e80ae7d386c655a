/*
 * Runs the payment screen. It reads the order from its intent, registers the payment helpers as
 * headless fragments, builds the main page, and sends each channel tap either to ZeroPayActivity,
 * when a deduction covers the whole price, or to that channel's helper or pay activity. The intent
 * is the shared order state: getDeduction rewrites its cid and paymoney, and later taps read them
 * back, so a deduction picked before the channel changes what is paid. Sub-pages go on a view
 * stack that back and tv_back pop, and any pay activity that returns on request 200 closes the
 * screen.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.callback.PaymentListener;
import com.valnonor.sdk.domain.DeductionInfo;
import com.valnonor.sdk.domain.SetOnSelectDeduction;
import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.view.PayState;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

/**
 * 充值界面. Started by ValnonorSDKManager.showPay with the order in its intent extras (roleid,
 * serverid, money, paymoney, discount, cid, productname, productdesc, fcallbackurl, attach). Each
 * channel row hands the order to its helper; pages of the screen (platform coins, vouchers, the
 * menu's pages) are kept on a view stack that tv_back pops.
 */
public class ChargeActivity extends FragmentActivity implements View.OnClickListener, SetOnSelectDeduction {

    /** The game's listener of this payment; set before the activity starts. */
    public static PaymentListener paymentListener;

    List<String> menuItems;
    /**
     * Built on the first showMenu call and reused afterwards.
     */
    PopupWindow menuPopup;
    /**
     * One instance is shared by every page's tv_back and by iv_ingame.
     */
    View.OnClickListener backListener;

    /**
     * The bottom entry is the main page; the top entry is the one on screen.
     */
    private final Stack<View> viewStack = new Stack<>();
    /** Price of the order before a deduction. */
    private double price;
    /**
     * Shows the amount still to pay and is rewritten by getDeduction; deductionText shows the
     * picked deduction.
     */
    private TextView payMoneyText;
    private TextView deductionText;

    /**
     * Each helper is created with the activity and reused for every tap until it closes.
     */
    private final ChargeFragment chargeFragment = new ChargeFragment();
    private final GameChargeHelper gameChargeHelper = new GameChargeHelper();
    private final AlipayChargeHelper alipayChargeHelper = new AlipayChargeHelper();
    private final WeChatPayFragment weChatPayFragment = new WeChatPayFragment();
    private final JZAlipayPayHelper jzAlipayPayHelper = new JZAlipayPayHelper();
    private final JZWechatPayHelper jzWechatPayHelper = new JZWechatPayHelper();
    private final ChargeSession chargeSession = new ChargeSession();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each opening so a result flag left by an earlier payment does not carry over
        // into this one.
        PayState.success = false;
        menuItems = new ArrayList<>();
        backListener = new ChargeBackClickListener(this);

        Intent intent = getIntent();
        // The original price. Deductions always subtract from this value, not from the lowered
        // paymoney extra, so picking a second deduction replaces the first instead of stacking.
        price = intent.getDoubleExtra("paymoney", 0);

        // The helpers have no views of their own; added headless so getActivity() reaches this.
        getSupportFragmentManager().beginTransaction()
                .add(chargeFragment, "charge")
                .add(gameChargeHelper, "starcoin")
                .add(alipayChargeHelper, "alipay")
                .add(weChatPayFragment, "wechat")
                .add(jzAlipayPayHelper, "jz_alipay")
                .add(jzWechatPayHelper, "jz_wechat")
                .commitNow();

        View root = inflate("pay_activity_charge");
        root.findViewById(id("tv_back")).setOnClickListener(backListener);
        root.findViewById(id("iv_ingame")).setOnClickListener(backListener);
        ((TextView) root.findViewById(id("pay_product_name"))).setText(intent.getStringExtra("productname"));
        ((TextView) root.findViewById(id("pay_money"))).setText(format(intent.getDoubleExtra("money", 0)));
        payMoneyText = (TextView) root.findViewById(id("pay_paymoney"));
        payMoneyText.setText(format(price));
        deductionText = (TextView) root.findViewById(id("pay_deduction"));
        deductionText.setOnClickListener(this);
        // Every id listed here must exist in pay_activity_charge; a missing one makes findViewById
        // return null and setOnClickListener throw.
        String[] channels = {"pay_ptb", "pay_starcoin", "pay_djq", "pay_alipay", "pay_wechat",
                "pay_wechat_app", "pay_jz_alipay", "pay_jz_wechat", "pay_haibei", "pay_huifubao", "pay_wft"};
        for (String channel : channels) {
            root.findViewById(id(channel)).setOnClickListener(this);
        }
        // The main page goes in first, so it stays at the bottom of the stack.
        pushView2Stack(root);
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name through MResource at runtime, so each branch compares against
        // an id looked up on this tap.
        int viewId = v.getId();
        if (viewId == id("pay_deduction")) {
            DeductionFragment deductionFragment = new DeductionFragment();
            // The dialog gets the original price and reports the pick back through getDeduction on
            // this activity.
            deductionFragment.setResultListener(this, price);
            deductionFragment.show(getSupportFragmentManager(), "deduction");
        } else if (viewId == id("pay_ptb")) {
            if (isZeroPay()) {
                // Each channel passes its own key and variant number to ZeroPayActivity: -1 for
                // platform and star coins, 2 for vouchers, 31 for the Alipay rows and 32 for the
                // WeChat ones.
                startZeroPay("ptb", -1);
            } else {
                showPtbPage();
            }
        } else if (viewId == id("pay_starcoin")) {
            if (isZeroPay()) {
                startZeroPay("starcoin", -1);
            } else {
                // init must come before startCharge so the helper has this activity's order.
                gameChargeHelper.init(this);
                gameChargeHelper.startCharge();
            }
        } else if (viewId == id("pay_djq")) {
            if (isZeroPay()) {
                startZeroPay("djq", 2);
            } else {
                showVoucherPage();
            }
        } else if (viewId == id("pay_alipay")) {
            // An order with a deduction goes as the typed (31) Alipay order.
            if (isZeroPay()) {
                startZeroPay("zfb", 31);
            } else if (hasDeduction()) {
                alipayChargeHelper.startAlipayTypedCharge(this);
            } else {
                alipayChargeHelper.startAlipayCharge(this);
            }
        } else if (viewId == id("pay_wechat")) {
            // An order with a deduction goes as the typed (32) WeChat order.
            if (isZeroPay()) {
                startZeroPay("wx", 32);
            } else {
                weChatPayFragment.initData(this);
                if (hasDeduction()) {
                    weChatPayFragment.payWithWeChatType32();
                } else {
                    weChatPayFragment.payWithWeChat();
                }
            }
        } else if (viewId == id("pay_wechat_app")) {
            if (isZeroPay()) {
                startZeroPay("wx", 32);
            } else {
                startWebPay(WeChatPayActivity.class);
            }
        } else if (viewId == id("pay_jz_alipay")) {
            if (isZeroPay()) {
                startZeroPay("zfb", 31);
            } else {
                jzAlipayPayHelper.initFromActivity(this);
                jzAlipayPayHelper.startPay();
            }
        } else if (viewId == id("pay_jz_wechat")) {
            if (isZeroPay()) {
                startZeroPay("wx", 32);
            } else {
                // The extra is written onto the shared order intent before the helper is
                // initialised from this activity, and it stays there for later taps.
                getIntent().putExtra("type", "wx");
                jzWechatPayHelper.initFromActivity(this);
                jzWechatPayHelper.startPay();
            }
        } else if (viewId == id("pay_haibei") || viewId == id("pay_huifubao") || viewId == id("pay_wft")) {
            // The aggregators' pages are WeChat H5 pages.
            if (isZeroPay()) {
                startZeroPay("wx", 32);
            } else if (viewId == id("pay_haibei")) {
                startWebPay(HaiBeiWebPayActivity.class);
            } else if (viewId == id("pay_huifubao")) {
                startWebPay(HuifubaoWebPayActivity.class);
            } else {
                startWebPay(WFTWebPayActivity.class);
            }
        } else if (viewId == id("pay_djq_refresh")) {
            // The voucher page's buttons use this activity as their listener, so their taps arrive
            // here and go on to the session.
            chargeSession.refreshVoucher();
        } else if (viewId == id("pay_djq_submit")) {
            chargeSession.startRecharge();
        }
    }

    /** The picked deduction becomes the order's cid and lowers what is left to pay. */
    @Override
    public void getDeduction(DeductionInfo deductionInfo) {
        // Example: price 30 and a 12.5 deduction leave 17.5; a 50 deduction would give -20, which
        // max raises to 0, so isZeroPay becomes true.
        double rest = Math.max(0, price - deductionInfo.money);
        // Rounds to cents: 17.499999 becomes round(1749.9999) = 1750, divided by 100 = 17.5.
        rest = Math.round(rest * 100) / 100d;
        // The deduction's id replaces cid, which is what hasDeduction and isZeroPay test on later
        // taps.
        getIntent().putExtra("cid", deductionInfo.id);
        getIntent().putExtra("paymoney", rest);
        deductionText.setText(deductionInfo.name + "  -" + format(deductionInfo.money));
        payMoneyText.setText(format(rest));
    }

    /** Platform coins: the fragment checks the coin balance (refreshed on opening) and pays. */
    private void showPtbPage() {
        View page = inflate("pay_charge_ptb");
        // The arguments are bound before selectChannel so the fragment works on the current order.
        chargeFragment.bindArguments(this);
        // the price in platform coins (10 a yuan), checked against the balance
        chargeFragment.selectChannel(getIntent().getStringExtra("cid"), getIntent().getDoubleExtra("paymoney", 0));
        TextView amount = (TextView) page.findViewById(id("pay_ptb_amount"));
        amount.setText(format(chargeFragment.payMoney));
        // The fragment has no views of its own, so the page's views are handed to it directly and
        // must be set before the refresh tap below.
        chargeFragment.amountInput = amount;
        chargeFragment.submitButton = (TextView) page.findViewById(id("pay_ptb_submit"));
        chargeFragment.refreshButton = (TextView) page.findViewById(id("pay_ptb_refresh"));
        chargeFragment.submitButton.setOnClickListener(chargeFragment);
        chargeFragment.refreshButton.setOnClickListener(chargeFragment);
        page.findViewById(id("tv_back")).setOnClickListener(backListener);
        pushView2Stack(page);
        // A simulated refresh tap, so the balance loads as soon as the page shows; it must follow
        // the view assignments above.
        chargeFragment.onClick(chargeFragment.refreshButton);
    }

    /** Vouchers: the session checks the voucher balance (refreshed on opening) and pays. */
    private void showVoucherPage() {
        View page = inflate("pay_charge_djq");
        chargeSession.bindArguments(this);
        ((TextView) page.findViewById(id("pay_djq_amount"))).setText(format(chargeSession.payMoney));
        // Both buttons route through this activity's onClick to chargeSession.
        page.findViewById(id("pay_djq_refresh")).setOnClickListener(this);
        page.findViewById(id("pay_djq_submit")).setOnClickListener(this);
        page.findViewById(id("tv_back")).setOnClickListener(backListener);
        pushView2Stack(page);
        // The balance is fetched as soon as the page is shown.
        chargeSession.refreshVoucher();
    }

    /** Opens a pay page activity with the order (the web pages and the WeChat app pay). */
    private void startWebPay(Class<?> payActivity) {
        // The order intent, including any cid and paymoney set by getDeduction, is copied field by
        // field; a missing price or cost falls back to 0 and a missing discount to 1.
        Intent order = getIntent();
        Intent intent = new Intent(this, payActivity);
        intent.putExtra("username", ValnonorSDKAppService.userInfo.username);
        intent.putExtra("productname", order.getStringExtra("productname"));
        intent.putExtra("productdesc", order.getStringExtra("productdesc"));
        intent.putExtra("price", order.getDoubleExtra("paymoney", 0));
        intent.putExtra("discount", order.getDoubleExtra("discount", 1));
        intent.putExtra("cost_price", order.getDoubleExtra("money", 0));
        intent.putExtra("serverid", order.getStringExtra("serverid"));
        intent.putExtra("roleid", order.getStringExtra("roleid"));
        intent.putExtra("fcallbackurl", order.getStringExtra("fcallbackurl"));
        intent.putExtra("attach", order.getStringExtra("attach"));
        intent.putExtra("cid", order.getStringExtra("cid"));
        // Type is "wx" for every page opened here, whatever its channel.
        intent.putExtra("type", "wx");
        // Request 200, so onActivityResult closes this screen once the pay page returns.
        startActivityForResult(intent, 200);
    }

    /** A deduction that covers the whole price settles the order on ZeroPayActivity. */
    private void startZeroPay(String channel, int variant) {
        Intent intent = new Intent(this, ZeroPayActivity.class);
        // Copies every current order extra, rewritten cid and paymoney included, before channel
        // and id are added.
        intent.putExtras(getIntent());
        intent.putExtra("channel", channel);
        intent.putExtra("id", variant);
        startActivityForResult(intent, 200);
    }

    private boolean hasDeduction() {
        // cid "0" means no deduction. A missing cid counts as a deduction, since "0".equals(null)
        // is false.
        return !"0".equals(getIntent().getStringExtra("cid"));
    }

    private boolean isZeroPay() {
        // Example: price 30 with a 30 deduction leaves paymoney 0, so true; with no deduction it
        // is false even when the price is 0.
        return hasDeduction() && getIntent().getDoubleExtra("paymoney", 0) <= 0;
    }

    void showMenu(View anchor) {
        if (menuPopup == null) {
            View content = inflate("pay_menu_list");
            ListView listView = (ListView) content.findViewById(id("pay_menu_list"));
            listView.setAdapter(new ChargeMenuAdapter(this));
            listView.setOnItemClickListener(new ChargeItemClickListener(this));
            // 140 dp turned into pixels; at density 3.0 that is 420 px.
            int width = (int) (140 * getResources().getDisplayMetrics().density);
            // A focusable popup; with the background drawable and outside-touchable set, a tap
            // outside it or the back key dismisses it.
            menuPopup = new PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            menuPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            menuPopup.setOutsideTouchable(true);
        }
        menuPopup.showAsDropDown(anchor);
    }

    void pushView2Stack(View view) {
        viewStack.push(view);
        setContentView(view);
    }

    /** Shows the page below the top one; at the first page the screen closes. */
    void popViewFromStack() {
        // The first page is never popped; back from it finishes the activity instead.
        if (viewStack.size() > 1) {
            viewStack.pop();
            setContentView(viewStack.peek());
        } else {
            finish();
        }
    }

    boolean isTop() {
        // True when only the main page is showing.
        return viewStack.size() <= 1;
    }

    @Override
    public void onBackPressed() {
        // The back key uses the same stack as tv_back, so it closes sub-pages before the screen.
        popViewFromStack();
    }

    /** A pay activity (request 200) has closed: the payment is over, so the screen closes too. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, cancel included, closes this screen; only the request code is checked.
        if (requestCode == 200) {
            finish();
        }
    }

    private View inflate(String layout) {
        // Inflated with no parent; setContentView in pushView2Stack attaches it.
        return getLayoutInflater().inflate(MResource.getIdByName(this, "layout", layout), null);
    }

    private int id(String name) {
        return MResource.getIdByName(this, "id", name);
    }

    /**
     * Always two decimals with a dot, whatever the device locale: 17.5 gives "17.50" and 0 gives
     * "0.00".
     */
    private static String format(double amount) {
        return new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(amount);
    }
}
