package com.obranor.www.bean;

/**
 * A goods entry of a supplier in OrderSupplierBean (cartsIds, orderGoodsSupplier). No screen reads
 * it, so no field of it is known.
 */
public class GoodsBean {
}
