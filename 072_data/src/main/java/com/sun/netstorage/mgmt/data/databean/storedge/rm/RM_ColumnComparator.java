/*
 * Orders RM_Column beans by ascending Ordinal, treating a missing Ordinal as Integer.MAX_VALUE so
 * those columns sort last. Any other argument type throws ClassCastException.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import java.io.Serializable;
import java.util.Comparator;

public class RM_ColumnComparator
    implements Serializable, Comparator {
    public int compare(Object o1,
                       Object o2) {
        RM_Column column1 = (RM_Column) o1;
        RM_Column column2 = (RM_Column) o2;

        int ord1 =
            (column1.getOrdinal() == null) ? Integer.MAX_VALUE
                                          : column1.getOrdinal().intValue();
        int ord2 =
            (column2.getOrdinal() == null) ? Integer.MAX_VALUE
                                          : column2.getOrdinal().intValue();

        int retVal = 0;

        // Compares instead of subtracting: with ord1 = -2 and ord2 = MAX_VALUE, ord1 - ord2 would
        // overflow to a positive number and reverse the order.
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
