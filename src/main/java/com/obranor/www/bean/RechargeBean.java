package com.obranor.www.bean;

/** RECHARGE_RECORD: the warehouse wallet after the recharge. */
public class RechargeBean extends BaseBean {
    private ExhibiWalletBean exhibiWallet;

    public ExhibiWalletBean getExhibiWallet() {
        return exhibiWallet;
    }
}
