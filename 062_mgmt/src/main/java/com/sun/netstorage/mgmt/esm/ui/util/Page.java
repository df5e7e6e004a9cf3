/*
 * Public fields only, with no behavior: page ID, parent page ID, role and scope arrays, title,
 * help text and three levels of tab names.
 */
package com.sun.netstorage.mgmt.esm.ui.util;

/**
 * A class that stores the configuration of a page
 */
public class Page {

        public String pageID;
        public String parentPageID;
        public String roles[];
        public String scopes[];
        public String title;
        public String help;
        public String tabName;
        public String subTabName;
        public String thirdTabName;

        public static final String sccs_id =
            "@(#)Page.java\t1.3 04/21/03 SMI";
}
