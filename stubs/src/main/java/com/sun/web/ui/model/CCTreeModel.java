/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The model of a tree.
 */
package com.sun.web.ui.model;

public class CCTreeModel extends CCNavModelBase implements CCTreeModelInterface {
}
