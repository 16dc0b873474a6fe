/*
 * Declares two callbacks that take adapter positions: one for deleting an item and one for moving
 * it to a target position.
 */
package com.gardevex.yipaijihe.new_ui.util;

public interface ItemTouchHelperInter{
    void onItemDelete(int adapterPosition);

    void onItemChange(int adapterPosition, int target);
}
