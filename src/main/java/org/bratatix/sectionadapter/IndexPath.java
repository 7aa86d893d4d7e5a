/*
 * Pairs a section index with an item index, and HEADER and FOOTER are negative markers.
 */
package org.bratatix.sectionadapter;

public class IndexPath {

	public static int HEADER = -1;
	public static int FOOTER = -2;

	public int section;
	public int item;
	
	public IndexPath(final int section, final int item) {
		this.section = section;
		this.item = item;
	}

	
}
