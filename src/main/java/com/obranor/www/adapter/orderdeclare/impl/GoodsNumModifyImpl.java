/*
 * Callback for reporting a changed goods quantity at a list position.
 */
package com.obranor.www.adapter.orderdeclare.impl;

/**
 * 修改数量
 */

public interface GoodsNumModifyImpl {

    void  notifyGoodsNum(int position,int num);
}
