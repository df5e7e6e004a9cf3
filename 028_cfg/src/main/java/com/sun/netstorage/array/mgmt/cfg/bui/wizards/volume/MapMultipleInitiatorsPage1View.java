/*
 * Backs the first page of the map-volume wizard, which shows a table of initiators for the volumes
 * chosen earlier. The constructors only register child names. The framework then calls createChild
 * for each child: a MapInitiatorsView table container built from an XML description, and a hidden
 * field that holds a localized prompt. On each display, beginDisplay reads the selected volumes
 * from the shared wizard model and builds a domain filter from the first one. It restores the
 * saved row selections, then fills the table either filtered with the saved rows, LUNs and
 * permissions, or unfiltered when no volumes could be read.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.wizard.CCWizardPage;

import java.util.LinkedList;

/**
 * View implementation for first page of the Map Volume wizard.
 */
public class MapMultipleInitiatorsPage1View extends RequestHandlingViewBase
    implements CCWizardPage {

    /** Page name. */
    public static final String PAGE_NAME =
        "MapMultipleInitiatorsPage1View";
    
    // Children names
    static final String CHILD_CONTAINER_VIEW = "MapMultipleInitiatorsView";
    /**
     * Name handed to MapInitiatorsView as the name of its inner action table.
     */
    static final String CHILD_ACTION_TABLE = "MapMultipleInitiatorsTable";

    static final String DOMAINFILTER_SESSION_ATTR = "FilterSession";

    /** Child beans */
    static final String INITIATOR_CHECK_PROMPT = "InitiatorCheckPrompt";

    /**
     * MapMultipleInitiatorsPage1View Constructor.
     */
    public MapMultipleInitiatorsPage1View(View parent, Model model) {
        // Uses PAGE_NAME as the view name, so the one-argument form and the three-argument form
        // with PAGE_NAME give the same page.
        this(parent, model, PAGE_NAME);
    }

    /**
     * MapMultipleInitiatorsPage1View Constructor.
     */
    public MapMultipleInitiatorsPage1View(View parent, Model model,
                                          String name) {
        super(parent, name);
        setDefaultModel(model);
        // Registration only records each child name with a class; the child instances are made
        // later by createChild when the framework first asks for them by name.
        registerChildren();
    }

    /**
     * Register children in the view.
     */
    protected void registerChildren() {
        // The Class object is looked up once and cached in a static field, so later page instances
        // skip the reflective lookup.
        registerChild(CHILD_CONTAINER_VIEW,
            createVolumeInitiatorsViewClass == null ? (createVolumeInitiatorsViewClass =
            classForName
            ("com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.CreateVolumeInitiatorsView")) : createVolumeInitiatorsViewClass);
        
        registerChild(INITIATOR_CHECK_PROMPT,
            ccHiddenFieldClass == null ? (ccHiddenFieldClass =
            classForName
            ("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);
    }

    /**
     * Create the child views.
     * @param name child name
     * @return View the child view
     */
    protected View createChild(String name) {
        // Every registered name needs a branch here, since any name that falls through ends in the
        // IllegalArgumentException below.
        if (name.equals(CHILD_CONTAINER_VIEW)) {
            // The xml description name
            String xmlFile = "/jsp/wizards/volume/"
                + "MapMultipleInitiatorsTable.xml";
            // Create the container view and use
            // the action table xml description to construct it
            MapInitiatorsView child = 
                new MapInitiatorsView(this,
                                      name,
                                      CHILD_ACTION_TABLE,
                                      xmlFile);
            return child;
        } else if (name.equals(INITIATOR_CHECK_PROMPT)) {
            // The hidden field's value is the localized text found under this resource key.
            return new CCHiddenField
                (this, name, UIUtil.getBUIString(
                    "se6x20ui.wizards.volume.MapMultipleInitiatorsPage1." +
                    "InitiatorCheckPrompt"));
        } else {
            throw new IllegalArgumentException(
                "MapMultipleInitiatorsPage1View : Invalid child name ["
                + name + "]");
        }
    }

    /**
     * Path of the JSP that renders this page's body inside the wizard.
     */
    public String getPageletUrl() {
        return "/jsp/wizards/volume/MapMultipleInitiatorsPage1.jsp";
    }

    /**
     * Populates the view.
     *
     * @param event The event object
     */

    public void beginDisplay(DisplayEvent event) throws ModelControlException {

        Trace.verbose(this, "beginDisplay", "Entered");
        super.beginDisplay(event);


        ContextFilter filter = null;
        SEWizardModel wizardModel = (SEWizardModel) getDefaultModel();

        // May give null or an empty list; both cases leave filter null and lead to the unfiltered
        // populateData() call below.
        LinkedList volumeList = 
            MapMultipleInitiatorsImpl.getSelectedVolumes(wizardModel, false);
        
        // Only the first selected volume is read, so its storage domain name alone decides which
        // initiators the table is filtered to.
        if (volumeList != null && volumeList.size() > 0) {
            StorageVolumeInterface volume =
                (StorageVolumeInterface)volumeList.get(0);

            filter = new ContextFilter(1);

            // Add the domain name to the filter
            String domainName = volume.getStorageDomainName();
            Trace.verbose(this, "beginDisplay",
                "Adding domain name to the filter : " + domainName);
            // The domain name is stored under the key DOMAIN_NAME, which is what the populated
            // table receives.
            filter.addValue("DOMAIN_NAME", domainName);
        } else {
            Trace.verbose(this, "beginDisplay",
                "Selected Volume Handles cannot be obtained, so filter is " +
                "null");
        }
        
        // Get the container view and restore the row selections.
        Trace.verbose(this, "beginDisplay",
                "Before calling getchild for containerview");
        // getChild makes the container through createChild on first use and returns the same
        // instance afterwards.
        MapInitiatorsView view = (MapInitiatorsView) getChild(
                CHILD_CONTAINER_VIEW);
        // Row indexes saved in the wizard model under "selectedRows" are handed to the table so
        // that earlier checkbox choices show again when the user returns to this page.
        view.setRowSelections(
                (Integer[])wizardModel.getValue(
                        "selectedRows"));
        Trace.verbose(this, "beginDisplay",
                "After calling getchild for containerview");

        if (view != null) {
            try {
                // With a domain filter, the saved rows, LUNs and permissions are read from the
                // wizard model under "selectedRows", "selectedLuns" and "selectedPerms"; without
                // one, the no-argument form is used.
                if (null != filter)
                    view.populateData(filter,
                    (Integer[])wizardModel.getValue(
                        "selectedRows"),
                    (String[])wizardModel.getValue(
                        "selectedLuns"),
                    (String[])wizardModel.getValue(
                        "selectedPerms"));
                else
                    view.populateData();
            } catch (ConfigMgmtException cex) {
                // Failures are only logged, so the page still renders with whatever the table
                // already holds instead of failing the request.
                Trace.error(this, "beginDisplay",  cex);
                
            } catch (ItemNotFoundException infe) {
                Trace.error(this, "beginDisplay",  infe);
            }
        } else {
            Trace.verbose(this, "beginDisplay",
            "View is null");
        }
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the lookup can sit
     * inside the conditional expressions in registerChildren without a try block.
     */
    static Class classForName(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError (ex.getMessage());
        }
    }

    /**
     * Per-class caches for the reflective lookups; each stays null until registerChildren first
     * runs.
     */
    private static Class createVolumeInitiatorsViewClass;
    private static Class ccHiddenFieldClass;

}
