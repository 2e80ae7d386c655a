/*
 * The same shape serves the voucher, star and coin record pages, so a row carries nothing that
 * says which kind it is. Only the request that fetched it tells them apart. The getters return the
 * fields unchanged.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/**
 * One page of records (vouchers, stars or platform coins):
 * {"c": {"now_page", "total_page", "lists": [{"time", "money", "remark"}]}}.
 */
public class DjqRecordResult {
    public CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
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

        /** One record row. */
        public static class ListsBean {
            public String time;
            /**
             * money is a String; a caller needing arithmetic must parse it, and a missing key
             * leaves null.
             */
            public String money;
            public String remark;

            public String getTime() {
                return time;
            }

            public String getMoney() {
                return money;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
