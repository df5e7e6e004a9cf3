/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The model of a tree.
 */
package com.sun.web.ui.model;

import java.util.List;

public interface CCTreeModelInterface {

    List getNodes();

    CCNavNodeInterface getNodeById(int id);

    CCNavNodeInterface getSelectedNode();

    void setSelectedNode(int id);
}
