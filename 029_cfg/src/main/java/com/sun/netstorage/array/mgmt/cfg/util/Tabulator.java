package com.sun.netstorage.array.mgmt.cfg.util;

public class Tabulator {

    /**
     * A helper method to lay out two values in columns, like:
     * <pre>
     * PHYSICAL		LOGICAL
     * 3		0
     * 2		BR
     * 1		LONGNAME
     * 0		ABC
     * </pre>
     *
     * @param left the first thing to show in the first column
     * @param right the second thing to show, starting at the offset
     * @param offset the distance from the left of the first column before the second should start
     * @param minGap the minimal gap between the end of left and the begin of right, when left must be truncated to fit before the offset
     *
     * @return String the tabulated line
     */
	public static String tabulate(String left, String right,
		int offset, int minGap) {

		String tabulated = null;

		// A left value exactly offset long gives zero padding and so takes the truncating branch.
		int paddingSize = offset - left.length();

		if (paddingSize > 0) { // the first value fits before the second column
			tabulated = left + makePadding(paddingSize) + right;
		} else {
			// the first value reaches past the second column, so truncate it,
			// leaving room for the ellipsis and the minimal gap
			tabulated =
			left.substring(0,offset-3-minGap) +
			"..." +
			makePadding(minGap) +
			right;
		}

		return tabulated;

	}

	/**
	 * makes a padding string that is length long
	 *
	 * @param length int size of the new String to be build
	 *
	 * @return String space padding
	 */
	private static String makePadding(int length) {
		// A zero or negative length gives an empty string.
		StringBuffer padding = new StringBuffer();
		for (int i=0; i<length; i++) {
			padding.append(" ");
		}
		return padding.toString();
	}

}
