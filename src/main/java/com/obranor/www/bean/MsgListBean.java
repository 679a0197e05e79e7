/*
 * Holds one page of notices as a page count plus a list of ListBean rows whose values are all
 * strings. The class has no setters, so code outside it can only read what was filled in.
 */
package com.obranor.www.bean;

import java.util.List;

/** MSG_LIST: one page of the user's notices, newest first. */
public class MsgListBean extends BaseBean {
    /**
     * totalPages is an int, so it reads 0 until set, while the list starts null; check the list
     * for null before iterating.
     */
    private int totalPages;
    private List<ListBean> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** A notice; readsStatus "0" unread, "1" read. */
    public static class ListBean {
        private String messageSn;
        private String messageTitle;
        private String messageContent;
        private String createTime;
        private String readsStatus;

        public String getMessageSn() {
            return messageSn;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReadsStatus() {
            return readsStatus;
        }
    }
}
