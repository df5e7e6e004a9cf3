package com.sun.netstorage.mgmt.ui.cli.impl.server.models;

import com.sun.netstorage.mgmt.ui.cli.interfaces.server.HelpOrder;

import java.util.Comparator;

/**
 * Used to sort by helpOrder attribute, and by loadOrder in case of a tie.
 *
 */
public class HelpOrderComparator implements Comparator {
    /**
     * Needed to order the options in the help by helpOrder, and by loadOrder
     * in the case of ties.
     *
     * @param Object as HelpOrder obj1
     *
     * @param Object as HelpOrder obj2
     *
     * @return int see compare requirements in javadoc of interface for Comparitor
     */
    public int compare(Object obj1, Object obj2) {
	HelpOrder tmpObj1 = (HelpOrder)obj1;
	HelpOrder tmpObj2 = (HelpOrder)obj2;
	int returnCode = 0;
	// Ties on helpOrder are broken by loadOrder, and both equal gives 0. For example, helpOrder 2
	// and 2 with loadOrder 5 and 3 gives 1. Plain comparisons are used instead of subtraction, so
	// extreme int values cannot overflow.
	if (tmpObj1.getHelpOrder() == tmpObj2.getHelpOrder()) {
	    if (tmpObj1.getLoadOrder() > tmpObj2.getLoadOrder()) {
		returnCode = 1;
	    } else if (tmpObj1.getLoadOrder() < tmpObj2.getLoadOrder()) {
		returnCode = -1;
	    }
	} else if (tmpObj1.getHelpOrder() > tmpObj2.getHelpOrder()) {
	    returnCode = 1;
	} else if (tmpObj1.getHelpOrder() < tmpObj2.getHelpOrder()) {
	    returnCode = -1;
	}
	return returnCode;
    }
}
