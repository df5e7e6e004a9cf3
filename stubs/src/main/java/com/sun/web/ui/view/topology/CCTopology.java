/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A topology graph, drawn as plain HTML (CCHtml): each tier's nodes by their
 * names, a group node with its open or close link (and its nodes while open), and the links between
 * the nodes drawn (an end in a closed group drawn as that group). The open and close links are
 * requests of the view's link child, which bears the view's own name, so the page's
 * handle<Name>Request gets them with the link as the event's source, its value "action:id".
 */
package com.sun.web.ui.view.topology;

import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.web.ui.model.CCTopologyModelInterface;
import com.sun.web.ui.view.html.CCHref;

public class CCTopology extends RequestHandlingViewBase {

    private CCTopologyModelInterface model;

    public CCTopology(View parent, String name, CCTopologyModelInterface model) {
        super(parent, name);
        this.model = model;
        registerChild(name, CCHref.class);
    }

    protected View createChild(String name) {
        return name.equals(getName()) ? new CCHref(this, name, null) : super.createChild(name);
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
            if (expand(model.getTierNodes(t), id, open)) {
                return true;
            }
        }
        return false;
    }

    /** Opens or closes the group node of that id among the nodes or inside their groups. */
    private static boolean expand(CCTopologyModelInterface.Node[] nodes, String id, boolean open) {
        for (int n = 0; n < nodes.length; n++) {
            if (nodes[n] instanceof CCTopologyModelInterface.GroupNode) {
                CCTopologyModelInterface.GroupNode group = (CCTopologyModelInterface.GroupNode) nodes[n];
                if (id.equals(group.getId())) {
                    group.setExpanded(open);
                    return true;
                }
                if (expand(group.getNodes(), id, open)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The action a topology request asks for: the value of the field it invoked, before ":". */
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
