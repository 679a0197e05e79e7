package com.obranor.www.activity.orderwarehouse;

import com.obranor.www.activity.ordersale.SaleOrderPublicRequest;

/**
 * The POST helpers for cloud-warehouse orders, which are sale orders on the server: the same
 * requests as SaleOrderPublicRequest (print a ticket, ship or complete a pick-up, complete a
 * delivery, create or cancel the prepared refund).
 */
public class WarehouseOrderPublicRequest extends SaleOrderPublicRequest {

    public interface HttpExceuteListener extends SaleOrderPublicRequest.HttpExceuteListener {
    }
}
