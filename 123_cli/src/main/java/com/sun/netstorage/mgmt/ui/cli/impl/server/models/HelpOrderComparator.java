/*
 * Orders HelpOrder objects for help output by ascending help order, breaking ties by ascending
 * load order. Both arguments must implement HelpOrder or the casts throw ClassCastException.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.models;

import com.sun.netstorage.mgmt.ui.cli.interfaces.server.HelpOrder;

import java.util.Comparator;

public class HelpOrderComparator implements Comparator {
    
    public int compare(Object o1, Object o2) {
        
        HelpOrder t1 = (HelpOrder) o1;
        HelpOrder t2 = (HelpOrder) o2;
        
        int base = 0;
        // Example: two help orders of 2 with load orders 5 and 3 give 1, so the second object
        // sorts first. Pairs equal in both orders give 0.
        if (t1.getHelpOrder() == t2.getHelpOrder()) {
            if (t1.getLoadOrder() > t2.getLoadOrder()) {
                base = 1;
            } else if (t1.getLoadOrder() < t2.getLoadOrder()) {
                base = -1;
            }
        } else if (t1.getHelpOrder() > t2.getHelpOrder()) {
            base = 1;
        } else if (t1.getHelpOrder() < t2.getHelpOrder()) {
            base = -1;
        }
        
        return base;
    }
}
