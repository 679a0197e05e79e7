package com.obranor.www.bean;

/**
 * A supplier group of the cart answer ShoppingCarBean (supplier list). No screen reads that answer,
 * so no field of it is known.
 */
public class SupplierBean {
}
