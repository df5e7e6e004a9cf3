/*
 * Renders one row of the alarms table per tile from the CCActionTableModel it is given; the model
 * both registers and builds the children. The view keeps its own reference to the alarm details
 * link so that beginChildDisplay can set a tooltip on each row before it is written, and the
 * link's click handler turns the row's displayed value into a redirect.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.alarms;

import com.iplanet.jato.view.RequestHandlingTiledViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.HREF;
import com.sun.web.ui.model.CCActionTableModel;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * Tiled view for the rows of the alarms table (as the events table has its own): the alarm
 * details link of a row shows the alarm's topic as its tooltip, and a click on it opens the
 * alarm's details page.
 */
public class AlarmsTableTiledView extends RequestHandlingTiledViewBase {

    public static final String CHILD_ALARMDETAILS_HREF = "AlarmDetailsHREF";

    public static final String sccs_id = "@(#)AlarmsTableTiledView.java";

    private CCActionTableModel model = null;
    private HREF alarmDetailsHREF = null;

    public AlarmsTableTiledView(View parent, CCActionTableModel model, String name) {
        super(parent, name);
        this.model = model;
        // registerChildren is overridden to call model.registerChildren, so the model field must
        // be assigned on the line above before this call.
        registerChildren();
        setPrimaryModel(model);
    }

    protected void registerChildren() {
        model.registerChildren(this);
    }

    protected View createChild(String name) {
        if (model.isChildSupported(name)) {
            if (CHILD_ALARMDETAILS_HREF.equals(name)) {
                // The reference is kept so beginChildDisplay can change this link's extra HTML;
                // every other supported name is built by the model and not kept.
                alarmDetailsHREF = (HREF) model.createChild(this, name);
                return alarmDetailsHREF;
            }
            return model.createChild(this, name);
        }
        // Only names the model supports can be created; any other name fails here.
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }

    public boolean beginChildDisplay(ChildDisplayEvent event) {
        if (CHILD_ALARMDETAILS_HREF.equals(event.getChildName()) && alarmDetailsHREF != null) {
            // The tooltip text is read from the model when the link is about to be shown, so each
            // row gets the topic of its own alarm.
            alarmDetailsHREF.setExtraHtml(" title=\"" + model.getValue("topicToolTipStr") + "\"");
        }
        return true;
    }

    public void handleAlarmDetailsHREFRequest(RequestInvocationEvent event) {
        // The link's display value is the alarm id; it is URL encoded for the query string, so an
        // id such as "a b" becomes "a+b".
        String alarmID = (String) getDisplayFieldValue(CHILD_ALARMDETAILS_HREF);
        String url = "/esm/alarms/" + AlarmDetailsViewBean.PAGE_NAME + "?esm.action="
            + URLEncoder.encode(alarmID);
        try {
            event.getRequestContext().getResponse().sendRedirect(url);
        } catch (IOException ioe) {
            // An IOException from the redirect is printed and not rethrown.
            ioe.printStackTrace();
        }
    }
}
