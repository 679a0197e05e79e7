package com.obranor.www.util;

import com.obranor.www.AppApplication;

/**
 * Button styles by permission. The permission list (AppApplication.isHavePermission) holds the
 * ids of the app menus and of their buttons, each button numbered after its menu: 24 declare
 * orders, 30 difference orders, 33 customers (34 approve, 35 reject), 36 sale orders, 47 city
 * warehouses. A style is what setBaseButtonStyle takes: 1 a shown main (filled) button,
 * 0 a shown plain (outlined) button, 2 hidden. Without the permission a button is hidden.
 */
public final class UserPermissionUtils {
    /** Style of a shown plain button. */
    public static final int STYLE_NORMAL = 0;
    /** Style of a shown main button. */
    public static final int STYLE_MAIN = 1;
    /** Style of a hidden button. */
    public static final int STYLE_HIDDEN = 2;

    /** 23 报货: may create declare orders (settle the cart / buy now). */
    public static final int DECLARE_ORDER_CREATE = 23;
    /** Buttons of menu 24 报货订单. */
    public static final int DECLARE_CANCEL = 25;
    public static final int DECLARE_PAY = 26;
    public static final int DECLARE_LOGISTICS = 27;
    public static final int DECLARE_CONFIRM_GOODS = 28;
    public static final int DECLARE_DELETE = 29;
    /** Buttons of menu 30 报货差异单. */
    public static final int DIFF_CANCEL = 31;
    public static final int DIFF_DELETE = 32;
    /** Buttons of menu 36 销售订单. */
    public static final int SALE_CONTACT_CUSTOMER = 37;
    public static final int SALE_PRINT_TICKET = 38;
    public static final int SALE_DELIVER = 39;
    public static final int SALE_DELIVERY_COMPLETE = 40;
    /** Button of menu 47 城市仓. */
    public static final int SETTING_RECHARGE = 48;

    private UserPermissionUtils() {
    }

    private static int style(int permissionCode, int shownStyle) {
        return AppApplication.isHavePermission(permissionCode) ? shownStyle : STYLE_HIDDEN;
    }

    public static int declareOrderCreateStyle() {
        return style(DECLARE_ORDER_CREATE, STYLE_MAIN);
    }

    public static int declareCancelStyle() {
        return style(DECLARE_CANCEL, STYLE_NORMAL);
    }

    public static int declarePayStyle() {
        return style(DECLARE_PAY, STYLE_MAIN);
    }

    public static int declareLogisticsStyle() {
        return style(DECLARE_LOGISTICS, STYLE_NORMAL);
    }

    public static int declareConfirmGoodsStyle() {
        return style(DECLARE_CONFIRM_GOODS, STYLE_MAIN);
    }

    public static int declareDeleteStyle() {
        return style(DECLARE_DELETE, STYLE_NORMAL);
    }

    public static int diffCancelStyle() {
        return style(DIFF_CANCEL, STYLE_NORMAL);
    }

    public static int diffDeleteStyle() {
        return style(DIFF_DELETE, STYLE_NORMAL);
    }

    public static int saleContactCStyle() {
        return style(SALE_CONTACT_CUSTOMER, STYLE_NORMAL);
    }

    public static int salePrintSTicketStyle() {
        return style(SALE_PRINT_TICKET, STYLE_NORMAL);
    }

    public static int saleDeliverStyle() {
        return style(SALE_DELIVER, STYLE_MAIN);
    }

    public static int saleDeliveryCompStyle() {
        return style(SALE_DELIVERY_COMPLETE, STYLE_MAIN);
    }

    public static int settingRechargeStyle() {
        return style(SETTING_RECHARGE, STYLE_MAIN);
    }
}
