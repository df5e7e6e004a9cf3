/*
 * Sets up the new-volume wizard's mapping page by giving each of its children an init listener,
 * keyed by the child's name, in getListeners. The mapping choice starts at NO_MAPPING. The
 * initiator list is filled from the HostInfo the wizard stored for the session under HOST_INFO,
 * and the LUN field starts empty. PAGE_NAME is used both as the name passed to the superclass and
 * as the page id.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.esm.common.array.StoragePermission;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.HostInfo;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.PortInfo;
import com.sun.netstorage.mgmt.esm.ui.common.CCDropDownMenuInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.LabelInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.RadioButtonInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.SelectableListInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.TextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.WizardHelper;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WizardPagelet;

import java.util.HashMap;
import java.util.Map;

/**
 * The new-volume wizard's mapping page (host scope): whether to map the volume, and if so to which
 * of the host's initiator ports that see the chosen target (as the wizard found them), at which
 * LUN and with which permissions.
 */
public final class MapVolume extends WizardPagelet implements VolumesWizardData {

    public static final String PAGE_NAME = "MapVolume";
    public static final String PAGELET_URL = "/jsp/reports/MapVolume.jsp";

    public MapVolume(View parent, Model model) {
        super(parent, model, PAGE_NAME);
    }

    protected String getPageID() {
        return PAGE_NAME;
    }

    public String getDefaultPageletUrl() {
        return PAGELET_URL;
    }

    /**
     * A new map is built on each call, so the initiator options show whatever HostInfo the session
     * holds at that moment.
     */
    protected Map getListeners() {
        Map listeners = new HashMap();
        // Labels and values are the same strings, so the submitted choice is NO_MAPPING or
        // YES_MAPPING itself.
        listeners.put(INCLUDE_MAPPING, new RadioButtonInitListener(NO_MAPPING,
            new OptionList(new String[] {NO_MAPPING, YES_MAPPING},
                           new String[] {NO_MAPPING, YES_MAPPING})));
        HostInfo host = (HostInfo) WizardHelper.get(getSessionID(), HOST_INFO);
        // With no HostInfo in the session, the list gets no options instead of failing.
        PortInfo[] ports = host == null ? new PortInfo[0] : host.getInitiators();
        String[] wwns = new String[ports.length];
        // Each option is a port's WWN, in the order the host info lists the initiators.
        for (int i = 0; i < ports.length; i++) {
            wwns[i] = ports[i].getWWN();
        }
        listeners.put(INITIATOR_WWNS, new SelectableListInitListener(null,
            new OptionList(wwns, wwns)));
        listeners.put(HOST_LUN, new TextInitListener(""));
        // the page's Label child, which draws its fields' labels (the JSP's "labels")
        listeners.put("Label", new LabelInitListener(null));
        // The permission names are offered in the order ALL, READ, WRITE, NONE, with each name as
        // both its label and its value.
        String[] permissions = {StoragePermission.ALL.getName(), StoragePermission.READ.getName(),
            StoragePermission.WRITE.getName(), StoragePermission.NONE.getName()};
        listeners.put(HOST_PERMISSIONS, new CCDropDownMenuInitListener(
            new OptionList(permissions, permissions)));
        return listeners;
    }
}
