/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The model of a tab row.
 */
package com.sun.web.ui.model;

public class CCTabsModel extends CCNavModelBase implements CCTabsModelInterface {
}
