package com.gardevex.yipaijihe.view.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {


    /**
     * Returns number of items in wheel.
     *
     * @return the number of items in wheel.
     */
    int getItemsCount();

    /**
     * Returns view for specified item.
     * @param index the item index
     * @param convertView the old view to reuse if possible
     * @param parent the parent that view will be attached
     * @return the item view
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Returns empty view used when actual data for an item is unavailable.
     *
     * @param convertView the old empty view to reuse if possible
     * @param parent the parent that empty view will be attached
     * @return the empty item
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object that gets notifications
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter
     * via {@link #registerDataSetObserver}.
     *
     * @param observer object to unregister
     */
    void unregisterDataSetObserver(DataSetObserver observer);


}
