package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Natural Comparator for sorting RM_Filter
 */
public class RM_FilterComparator implements Serializable, Comparator {
    /**
     * natural order is ascending by ordinal; a missing ordinal sorts last.
     */
    public int compare(Object o1, Object o2) {
	// Throws ClassCastException for anything that is not an RM_Filter.
	RM_Filter filt1 = (RM_Filter) o1;
	RM_Filter filt2 = (RM_Filter) o2;
	
	// A null ordinal counts as Integer.MAX_VALUE. So it ties with a real ordinal of MAX_VALUE, and
	// two nulls compare equal.
	int ord1 = (filt1.getOrdinal() == null) ? Integer.MAX_VALUE : filt1.getOrdinal().intValue();
	int ord2 = (filt2.getOrdinal() == null) ? Integer.MAX_VALUE : filt2.getOrdinal().intValue();

	// Compares instead of subtracting, so extreme ordinals cannot overflow.
	if (ord1 < ord2) {
	    return -1;
	}
	else if (ord1 == ord2) {
	    return 0;
	}
	return 1;
    }
}
