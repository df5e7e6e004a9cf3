/*
 * One key and target pair, read by ApplicationsParser from a nav element.
 */
package com.sun.netstorage.mgmt.esm.ui.util;

public class Nav {

        public String key;
        public String target;

        public static final String sccs_id =
            "@(#)Nav.java\t1.2 03/04/03 SMI";
}
