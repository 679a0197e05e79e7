package com.obranor.www.bean;

import java.util.List;

/** EXHIBIWALLET: the wallet, one month's income and expense totals, and its entries by day. */
public class MineAccountBean extends BaseBean {
    private ExhibiWalletBean exhibiWallet;
    private double earningMonth;
    private double expenditureMonth;
    private List<ListBean> list;

    public ExhibiWalletBean getExhibiWallet() {
        return exhibiWallet;
    }

    public double getEarningMonth() {
        return earningMonth;
    }

    public double getExpenditureMonth() {
        return expenditureMonth;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** One day: its date, the day's totals and its entries. */
    public static class ListBean {
        private String date;
        private String expenditure;
        private String earning;
        private List<DateListBean> dateList;

        public String getDate() {
            return date;
        }

        public String getExpenditure() {
            return expenditure;
        }

        public String getEarning() {
            return earning;
        }

        public List<DateListBean> getDateList() {
            return dateList;
        }

        /** One entry: type 0..7 (充值 ... 调拨单支出), amount text, "yyyy-MM-dd HH:mm:ss", order number. */
        public static class DateListBean {
            private int type;
            private String rechargeMoney;
            private String createTime;
            private String orderSn;

            public int getType() {
                return type;
            }

            public String getRechargeMoney() {
                return rechargeMoney;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getOrderSn() {
                return orderSn;
            }
        }
    }
}
