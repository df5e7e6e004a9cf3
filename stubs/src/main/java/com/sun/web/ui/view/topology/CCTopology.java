/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A topology graph.
 */
package com.sun.web.ui.view.topology;

import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.web.ui.model.CCTopologyModelInterface;

public class CCTopology extends RequestHandlingViewBase {

    private CCTopologyModelInterface model;

    public CCTopology(View parent, String name, CCTopologyModelInterface model) {
        super(parent, name);
        this.model = model;
    }

    public CCTopologyModelInterface getModel() {
        return model;
    }

    public CCTopologyModelInterface getTopologyModel() {
        return model;
    }

    public void setTopologyModel(CCTopologyModelInterface model) {
        this.model = model;
    }

    /** The action a topology request asks for: the value of the field it invoked, before ":". */
    /**
     * Handles the requests that the view answers itself: opening ("cctrno") and closing
     * ("cctrnc") a group node of its model. Returns whether it handled the request.
     */
    public boolean handleRequest(RequestInvocationEvent event) {
        String action = getRequestAction(event);
        String id = getRequestId(event);
        boolean open = "cctrno".equals(action);
        if ((!open && !"cctrnc".equals(action)) || id == null || model == null) {
            return false;
        }
        for (int t = 0; t < model.getTierCount(); t++) {
            CCTopologyModelInterface.Node[] nodes = model.getTierNodes(t);
            for (int n = 0; n < nodes.length; n++) {
                if (id.equals(nodes[n].getId()) && nodes[n] instanceof CCTopologyModelInterface.GroupNode) {
                    ((CCTopologyModelInterface.GroupNode) nodes[n]).setExpanded(open);
                    return true;
                }
            }
        }
        return false;
    }

    public String getRequestAction(RequestInvocationEvent event) {
        String value = requestValue(event);
        int colon = value == null ? -1 : value.indexOf(':');
        return colon < 0 ? value : value.substring(0, colon);
    }

    /** The node or edge id a topology request names: the value after ":". */
    public String getRequestId(RequestInvocationEvent event) {
        String value = requestValue(event);
        int colon = value == null ? -1 : value.indexOf(':');
        return colon < 0 ? null : value.substring(colon + 1);
    }

    private static String requestValue(RequestInvocationEvent event) {
        Object source = event.getSource();
        Object value = source instanceof DisplayField ? ((DisplayField) source).getValue() : null;
        return value == null ? null : value.toString();
    }
}
