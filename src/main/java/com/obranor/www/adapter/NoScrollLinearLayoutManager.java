package com.obranor.www.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A vertical list that does not scroll itself: the goods of an order inside the scrolling order list. */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
