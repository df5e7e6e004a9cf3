/*
 * Default target and page name plus an ordered list of Nav entries, filled by ApplicationsParser
 * from one navMap element.
 */
package com.sun.netstorage.mgmt.esm.ui.util;

import java.util.ArrayList;

public class NavMap {
        public String defaultTarget;
        public String defaultPageName;
        public ArrayList navs = new ArrayList();

        public static final String sccs_id =
            "@(#)NavMap.java\t1.3 03/31/03 SMI";
}
