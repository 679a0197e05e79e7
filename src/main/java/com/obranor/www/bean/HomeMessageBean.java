/*
 * Holds a status code, a message and a list of notice rows, each a messageSn and messageTitle
 * pair. Unlike the BaseBean answers, it declares code and msg itself.
 */
package com.obranor.www.bean;

import java.util.List;

/** The unread notices of the home marquee (EXHIBIMESSAGETITAL). */
public class HomeMessageBean {

    private String msg;
    private int code;
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Only the number and title are kept; the body and read state come with MsgDetailBean,
         * which has a field of the same name, messageSn.
         */
        private String messageSn;
        private String messageTitle;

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
    }
}
