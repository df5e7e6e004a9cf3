/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A tree of navigation nodes.
 */
package com.sun.web.ui.view.tree;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.sun.web.ui.model.CCTreeModelInterface;

import java.util.HashMap;
import java.util.Map;

public class CCDynamicTree extends RequestHandlingViewBase {

    private CCTreeModelInterface model;

    public CCDynamicTree(View parent, String name, CCTreeModelInterface model) {
        super(parent, name);
        this.model = model;
    }

    public CCTreeModelInterface getModel() {
        return model;
    }

    /** The selected node of the tree. */
    public Map getStateData() {
        Map state = new HashMap();
        if (model != null && model.getSelectedNode() != null) {
            state.put("selected", new Integer(model.getSelectedNode().getId()));
        }
        return state;
    }

    public void restoreStateData() {
        ViewBean viewBean = getParentViewBean();
        Object state = viewBean == null ? null : viewBean.getPageSessionAttribute(getQualifiedName() + ".state");
        if (state instanceof Map && model != null && ((Map) state).get("selected") != null) {
            model.setSelectedNode(((Integer) ((Map) state).get("selected")).intValue());
        }
    }

    /** Opens the tree at a node: it becomes the selected node. */
    public void yokeTo(int nodeId) {
        if (model != null) {
            model.setSelectedNode(nodeId);
        }
    }
}
