/*
 * Contract for moving an item between two positions and dismissing an item at one position.
 */
package com.synerex.marandyguide.utils.drag_and_drop_helper;

public interface ItemTouchHelperAdapter {

	void onItemMove(int fromPosition,int toPosition);

	void onItemDismiss(int position);

}
