/*
 * Wraps one notice in a status code, a message and an ExhibiMessageBean holding its number, title,
 * content, creation time and read state. It declares code and msg itself rather than extending
 * BaseBean, and every notice field is a String.
 */
package com.obranor.www.bean;

/** One notice (MSG_DETAIL): exhibiMessage holds it, readsStatus "0" unread, "1" read. */
public class MsgDetailBean {

    private String msg;
    private int code;
    private ExhibiMessageBean exhibiMessage;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ExhibiMessageBean getExhibiMessage() {
        return exhibiMessage;
    }

    public void setExhibiMessage(ExhibiMessageBean exhibiMessage) {
        this.exhibiMessage = exhibiMessage;
    }

    public static class ExhibiMessageBean {
        /**
         * Has the same name as the field in HomeMessageBean.ListBean, so a marquee row's number
         * can be matched against this detail.
         */
        private String messageSn;
        private String messageTitle;
        private String messageContent;
        /**
         * createTime is plain text; nothing here parses or formats it.
         */
        private String createTime;
        /**
         * Read state as text, so compare it with "0".equals(...) rather than as a number; it is
         * null until set, and null matches neither "0" nor "1".
         */
        private String readsStatus;

        public String getMessageSn() {
            return messageSn;
        }

        public void setMessageSn(String messageSn) {
            this.messageSn = messageSn;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getReadsStatus() {
            return readsStatus;
        }

        public void setReadsStatus(String readsStatus) {
            this.readsStatus = readsStatus;
        }
    }
}
