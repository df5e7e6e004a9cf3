package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import java.io.Serializable;
import java.util.Comparator;

/**
 *  This is a sort comparator implementation
 */
public class RM_SortComparator implements Serializable, Comparator {

    /**
     * compare
     *
     * @param o1 Object
     * @param o2 Object
     * @return int
     */
    public int compare(Object o1, Object o2) {
        // these objects will be sorts
        RM_Sort s1 = (RM_Sort) o1;
        RM_Sort s2 = (RM_Sort) o2;

        // a null ordinal is placed at the end
        int ord1 = s1.getOrdinal() == null ? Integer.MAX_VALUE : s1.getOrdinal().intValue();
        int ord2 = s2.getOrdinal() == null ? Integer.MAX_VALUE : s2.getOrdinal().intValue();
        int retVal = 0;

        // Explicit comparisons are used, which avoids the overflow that subtraction would hit with
        // MAX_VALUE.
        if (ord1 < ord2) {
            retVal = -1;
        } else if (ord1 == ord2) {
            retVal = 0;
        } else {
            retVal = 1;
        }

        return retVal;
    }
}
