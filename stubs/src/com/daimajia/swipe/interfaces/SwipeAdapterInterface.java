/*
 * Stand-in for com.daimajia.swipe:library (not served by any registry here): what an adapter tells
 * the item manager, the id of the SwipeLayout inside the row at a position.
 */
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {

    int getSwipeLayoutResourceId(int position);
}
