package com.valnonor.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valnonor.sdk.domain.CouponResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Claims the game's coupons: lists them (a row tap claims that one), claims all of them, and opens
 * my coupons and the game box.
 */
public class DiscountReceiveActivity extends Activity {

    List<CouponResult.CBean.DataBean> couponList = new ArrayList<>();
    CouponAdapter couponAdapter;

    /** The load task only appends, so a reload clears couponList first. */
    void loadCoupons() {
        new CouponListLoadTask(this).execute();
    }

    /** Claims one coupon by its cid; on success the list is loaded again. */
    void receive(String cid) {
        new ReceiveCouponTask(this, cid).execute();
    }

    void receiveAll() {
        new ReceiveAllCouponsTask(this).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "lists_activity_discount_receive"));
        findViewById(MResource.getIdByName(this, "id", "back")).setOnClickListener(new BackClickListener(this));
        findViewById(MResource.getIdByName(this, "id", "lists_receive_all")).setOnClickListener(new ReceiveClickListener(this));
        findViewById(MResource.getIdByName(this, "id", "lists_my_coupon")).setOnClickListener(new MyCouponClickListener(this));
        findViewById(MResource.getIdByName(this, "id", "lists_game_box")).setOnClickListener(new GameBoxClickListener(this));
        ListView listView = findViewById(MResource.getIdByName(this, "id", "list"));
        couponAdapter = new CouponAdapter(this);
        listView.setAdapter(couponAdapter);
        listView.setOnItemClickListener(new CouponItemClickListener(this));
        loadCoupons();
    }
}
