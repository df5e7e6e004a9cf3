/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A part of a page shown inside another.
 */
package com.sun.web.ui.common;

public interface CCPagelet {

    /** The page that draws the pagelet's children. */
    String getPageletUrl();
}
