package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.esm.ui.common.GenericTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.LabelInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.RadioButtonInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.TextInitListener;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WizardPagelet;

import java.util.HashMap;
import java.util.Map;

/**
 * The new-volume wizard's zoning page (host scope): no zoning, one of the zones of the target and
 * initiators that the wizard's data helper fetched for the page, or a new zone of a name given.
 */
public final class AddToZone extends WizardPagelet implements VolumesWizardData {

    public static final String PAGE_NAME = "AddToZone";
    public static final String PAGELET_URL = "/jsp/reports/AddToZone.jsp";
    public static final String CHILD_ACTION_TABLE = "ExistingZones";
    public static final String EXISTING_ZONES_TABLE_XML = "/xml/table/AddToZoneTable.xml";

    public AddToZone(View parent, Model model) {
        super(parent, model, PAGE_NAME);
    }

    protected String getPageID() {
        return PAGE_NAME;
    }

    public String getDefaultPageletUrl() {
        return PAGELET_URL;
    }

    protected Map getListeners() {
        Map listeners = new HashMap();
        String[] types = {NO_ZONING, USE_EXISTING_ZONE, CREATE_NEW_ZONE};
        listeners.put(ZONE_ASSIGNMENT_TYPE, new RadioButtonInitListener(NO_ZONING,
            new OptionList(types, types)));
        listeners.put(CHILD_ACTION_TABLE, new GenericTableInitListener(
            RequestManager.getRequestContext().getServletContext(),
            EXISTING_ZONES_TABLE_XML, DataHelper, this));
        listeners.put(NEW_ZONE_NAME, new TextInitListener(""));
        // the page's Label child, which draws its fields' labels (the JSP's "labels")
        listeners.put("Label", new LabelInitListener(null));
        return listeners;
    }
}
