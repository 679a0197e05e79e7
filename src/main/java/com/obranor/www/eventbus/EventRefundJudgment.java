/*
 * Carries one message string, set once by the constructor and returned unchanged.
 */
package com.obranor.www.eventbus;

//退款判断：服务器拒绝创建或撤销退款单时的提示
public class EventRefundJudgment {

    private String msg;

    public EventRefundJudgment(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
