/*
 * Holds one page of comment replies as plain objects whose public field names are the reply's
 * keys. The getters return the fields unchanged, so a field the reply lacks stays null, or 0 for
 * an int. ListsBean and its PaypicBean are Serializable so that a comment can travel in an Intent.
 */
package com.valnonor.sdk.domain;

import java.io.Serializable;
import java.util.List;

/** One page of replies to a comment: {"c": {"now_page", "total_page", "lists": [...]}}. */
public class CommentResult {
    /**
     * Stays null when the reply has no "c" object, so callers reaching now_page or lists must
     * check it first.
     */
    public CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        /**
         * now_page and total_page stay 0 if the reply leaves them out.
         */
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

        /** One comment; Serializable so a screen can pass it in an Intent. */
        public static class ListsBean implements Serializable {
            public int id;
            public String avatar;
            public String full_name;
            public String createtime;
            public String content;
            /** 1 = the user liked it. */
            public int isgood;
            /** Number of likes. */
            public int good;
            /** 1 or 2 = rewarded comment. */
            public int level;
            /**
             * goldcoin is a String; a caller needing a number must parse it.
             */
            public String goldcoin;
            public String vippic;
            /**
             * PaypicBean has to be Serializable as well, since serializing a ListsBean whose
             * paypic is set would otherwise throw NotSerializableException.
             */
            public PaypicBean paypic;

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getFull_name() {
                return full_name;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getContent() {
                return content;
            }

            public int getIsgood() {
                return isgood;
            }

            public int getGood() {
                return good;
            }

            public int getLevel() {
                return level;
            }

            public String getGoldcoin() {
                return goldcoin;
            }

            public String getVippic() {
                return vippic;
            }

            public PaypicBean getPaypic() {
                return paypic;
            }

            /** The paid badge picture. */
            public static class PaypicBean implements Serializable {
                public String pic;

                public String getPic() {
                    return pic;
                }
            }
        }
    }
}
