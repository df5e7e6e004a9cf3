/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The model of a tab row.
 */
package com.sun.web.ui.model;

import java.util.List;

public interface CCTabsModelInterface {

    List getNodes();

    CCNavNodeInterface getNodeById(int id);

    CCNavNodeInterface getSelectedNode();

    void setSelectedNode(int id);
}
