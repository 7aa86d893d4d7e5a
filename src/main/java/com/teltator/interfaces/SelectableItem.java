/*
 * Exposes a string id and a title for an item that can be selected.
 */
package com.teltator.interfaces;

public interface SelectableItem {

	String getItemId();

	String getItemTitle();
}
