/*
 * Turns RecyclerView gestures into calls on ItemTouchHelperInter: a drag reports the source and
 * target adapter positions, and a swipe reports the swiped position.
 */
package com.gardevex.yipaijihe.new_ui.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-press drag moves an item (onItemChange); a swipe, when enabled, deletes it (onItemDelete).
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final ItemTouchHelperInter inter;

    public ItemTouchHelperCallback(ItemTouchHelperInter inter) {
        this.inter = inter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // All four drag directions let items move in grids as well as lists; the swipe flags
        // passed are 0.
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        inter.onItemChange(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move took place, so onItemChange must already
        // have moved the item in the adapter.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        inter.onItemDelete(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press on any part of the item starts the drag; no handle is needed.
        return true;
    }
}
