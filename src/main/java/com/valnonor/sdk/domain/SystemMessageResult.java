/*
 * Maps a system-message page whose "c" is the list itself rather than an object holding one;
 * getters return fields unchanged.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/** One page of system messages: {"c": [messages]}. */
public class SystemMessageResult {
    public List<CBean> c;

    public List<CBean> getC() {
        return c;
    }

    /** One message; status "0" = unread, "1" = read. */
    public static class CBean {
        public int id;
        public String title;
        public String content;
        public String addtime;
        /**
         * Starts as "0", so a message whose reply leaves out status counts as unread as long as
         * the object keeps its initial value.
         */
        public String status = "0";
        public String url;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }
    }
}
