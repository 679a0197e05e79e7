package com.obranor.www.bean;

import java.util.List;

/** RECHARGE_RECORD_LIST: one page of a wallet's records, newest first. */
public class RechargeListBean extends BaseBean {
    private int totalPages;
    private List<ListBean> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /** 0 充值, 1 订单支出, 2 差异单退款, 3 订单关闭, 4 退货单退款, 5 调拨单收入, 6 调拨单取消, 7 调拨单支出. */
        private int type;
        /** Signed: "+" into the wallet, "-" out of it. */
        private String rechargeMoney;
        private String orderSn;
        private String createTime;

        public int getType() {
            return type;
        }

        public String getRechargeMoney() {
            return rechargeMoney;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
