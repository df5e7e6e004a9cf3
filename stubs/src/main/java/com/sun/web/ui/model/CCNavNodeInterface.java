/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A node of a tab row or a tree.
 */
package com.sun.web.ui.model;

import java.util.List;

public interface CCNavNodeInterface {

    int getId();

    String getLabel();

    String getValue();

    String getOnClick();

    String getStatus();

    String getTarget();

    CCNavNodeInterface getParent();

    List getChildren();

    List getPath();

    boolean isRoot();
}
