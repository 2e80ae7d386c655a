/*
 * Holds one page of the reservable-games reply in public fields with plain getters. The outer
 * object carries the paging numbers and the list, and the nested ListsBean holds each game's row.
 */
package com.valnonor.sdk.domain;

import java.util.ArrayList;
import java.util.List;

/** One page of reservable games: {"now_page", "total_page", "lists": [games]}. */
public class YuYueResult {
    /**
     * Both page numbers are 0 until set.
     */
    public int now_page;
    public int total_page;
    /**
     * No default here, so the list stays null when it is never set, unlike fuli, which starts as
     * an empty list.
     */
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

    /** One game open for reservation. */
    public static class ListsBean {
        /**
         * Fields without a default stay null (or 0 for id); only box_discount and fuli have values
         * before they are set.
         */
        public int id;
        public String booking;
        public String pic1;
        public String gamename;
        public String typeword;
        /** "" = no discount badge. */
        public String box_discount = "";
        /** Perk texts, at most three shown. */
        public List<String> fuli = new ArrayList<>();

        public int getId() {
            return id;
        }

        public String getBooking() {
            return booking;
        }

        public String getPic1() {
            return pic1;
        }

        public String getGamename() {
            return gamename;
        }

        public String getTypeword() {
            return typeword;
        }

        public String getBox_discount() {
            return box_discount;
        }

        public List<String> getFuli() {
            return fuli;
        }
    }
}
