/*
 * Reports a click on an order's status dropdown, with status, order id and position.
 */
package com.teltator.interfaces;

public interface RecentOrderDetailClickListener {

	void onStatusDropdownClickListener(String status, String orderId, int position);
}
