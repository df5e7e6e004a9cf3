/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The nodes of a tab row or a tree, and the selected one.
 */
package com.sun.web.ui.model;

import com.iplanet.jato.model.DefaultModel;

import java.util.ArrayList;
import java.util.List;

public class CCNavModelBase extends DefaultModel {

    private final List nodes = new ArrayList();
    private CCNavNodeInterface selected;

    public void addNode(CCNavNode node) {
        nodes.add(node);
    }

    public List getNodes() {
        return nodes;
    }

    public void removeAllNodes() {
        nodes.clear();
        selected = null;
    }

    public CCNavNodeInterface getNodeById(int id) {
        for (int i = 0; i < nodes.size(); i++) {
            CCNavNode found = ((CCNavNode) nodes.get(i)).findNode(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public CCNavNodeInterface getSelectedNode() {
        return selected;
    }

    public void setSelectedNode(CCNavNodeInterface node) {
        selected = node;
    }

    public void setSelectedNode(CCNavNode node) {
        selected = node;
    }

    public void setSelectedNode(int id) {
        selected = getNodeById(id);
    }
}
