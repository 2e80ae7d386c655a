/*
 * Unlike CommentResult and DjqRecordResult, this reply has its paging fields and list at the top
 * level, with no "c" wrapper. The getters return the fields unchanged.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/** One page of the user's coupons: {"now_page", "total_page", "lists": [coupons]}. */
public class MyCouponResult {
    public int now_page;
    public int total_page;
    public List<ListsBean> lists;

    public int getNow_page() {
        return now_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    /** One coupon the user holds. */
    public static class ListsBean {
        /**
         * Amounts and the end time are text; a caller comparing or summing them must parse them
         * first.
         */
        public String coupon_money;
        public String pay_money;
        public String coupon_name;
        public String gamename;
        public String end_time;

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getGamename() {
            return gamename;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
