package com.obranor.www.util.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/** Base of the wheel adapters: keeps the wheel's observers and tells them when the items change. */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {
    private List<DataSetObserver> observers;

    /** No view for the places above the first and below the last item. */
    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) observers = new LinkedList<>();
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) observers.remove(observer);
    }

    /** The items changed: the wheel shows them again. */
    protected void notifyDataChangedEvent() {
        if (observers == null) return;
        for (DataSetObserver observer : observers) observer.onChanged();
    }

    /** The items are no longer valid. */
    protected void notifyDataInvalidatedEvent() {
        if (observers == null) return;
        for (DataSetObserver observer : observers) observer.onInvalidated();
    }
}
