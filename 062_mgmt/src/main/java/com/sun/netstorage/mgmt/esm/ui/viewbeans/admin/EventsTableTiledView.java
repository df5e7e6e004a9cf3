/*
 * Renders each row of an events action table from a shared CCActionTableModel, which is also the
 * primary model, so every child is created and valued by that model. The "EventDetailsHREF" link
 * is kept in a field so beginChildDisplay can add the model's "topicToolTipStr" as its title
 * attribute. Clicking that link redirects to the EventDetails page with the link's value, the
 * event id, URL-encoded in the "esm.action" parameter.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingTiledViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.HREF;
import com.sun.web.ui.model.CCActionTableModel;

import java.io.IOException;
import java.net.URLEncoder;

public class EventsTableTiledView extends RequestHandlingTiledViewBase {

    public static final String CHILD_EVENTDETAILS_HREF = "EventDetailsHREF";

    private CCActionTableModel model = null;

    private HREF eventDetailsHREF = null;

    public static final String sccs_id =
            "@(#)EventsTableTiledView.java 1.3     03/08/20 SMI";

    public EventsTableTiledView(View parent, CCActionTableModel model,
    	    String name) {

    	super(parent, name);

    	this.model = model;

    	registerChildren();
    	// Makes display field values come from the model, which is what
    	// handleEventDetailsHREFRequest reads.
    	setPrimaryModel(model);
    }

    /**
     * registerChildren
     */
    protected void registerChildren() {
        model.registerChildren(this);
    }


    protected View createChild(String name) {
        if (model.isChildSupported(name)) {
            if (CHILD_EVENTDETAILS_HREF.equals(name)) {
                // Kept so beginChildDisplay can add the tooltip to this link.
                eventDetailsHREF = (HREF) model.createChild(this, name);
                return eventDetailsHREF;
            } else {
                return model.createChild(this, name);
            }
        } else {
            throw new IllegalArgumentException(
            	"Invalid child name [" + name + "]");
        }
    }


    public boolean beginChildDisplay(ChildDisplayEvent event)
        throws ModelControlException {

        // The parent's beginChildDisplay is called on each child display event before the tooltip is added.
        super.beginChildDisplay(event);

        // The null check covers display events that arrive before the link has been created.
        if (CHILD_EVENTDETAILS_HREF.equals(event.getChildName()) &&
        	eventDetailsHREF != null) {
            // For a tooltip value "Disk fault" the link gets the extra attribute  title="Disk
            // fault".
            eventDetailsHREF.setExtraHtml(
                    " title=\"" + model.getValue("topicToolTipStr") + "\"");
        }
        // Returning true always lets the child display.
        return true;
    }


    public void handleEventDetailsHREFRequest(RequestInvocationEvent event) {
        // The link's display value is the event id, e.g. "42" gives
        // "/esm/admin/EventDetails?esm.action=42".
        String eventID = (String)getDisplayFieldValue(CHILD_EVENTDETAILS_HREF);
        String url = "/esm/admin/EventDetails?esm.action="+
            URLEncoder.encode(eventID);
        try {
            event.getRequestContext().getResponse().sendRedirect(url);
        } catch (IOException ioe) {
            // On an I/O failure the trace is printed and no redirect happens.
            ioe.printStackTrace();
        }
    }
}
