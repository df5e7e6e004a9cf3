package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * This class consists of the views and processing required for
 * mapping initiators to a Snapshot.
 *
 */
public class CreateSnapshotPage3View
    extends RequestHandlingViewBase
    implements CCWizardPage {

    public static final String PAGE_NAME = "CreateSnapshotPage3View";

    // ===============================================
    // UI Child names
    // ===============================================

    /**
    * Constants for referring to the child container views on this page.
    */
    public static final String CHILD_CONTAINER_VIEW = "MapInitiatorsView";

    /**
    * Name of the actual table model to feed the view in container view
    */
    public static final String CHILD_ACTION_TABLE = "MapInitiatorsTable";

    // ===============================================
    // Constructor functions
    // ===============================================

    /**
     * Constructor.
     */
    public CreateSnapshotPage3View(
        View parent,
        Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * Constructor.
     */
    public CreateSnapshotPage3View(
        View parent,
        Model model,
        String name) {
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }

    // ===============================================
    // register child class methods
    // ===============================================

    /**
     *
     */
    protected void registerChildren() {
        // The MapInitiatorsView class is resolved by name once and cached in the static field
        // below.
        registerChild(CHILD_CONTAINER_VIEW,
            (mapInitiatorsViewClass == null) ?
            (mapInitiatorsViewClass =
            classForName("com.sun.netstorage.array.mgmt.cfg." +
            "bui.wizards.volume.MapInitiatorsView")) :
            mapInitiatorsViewClass);
    }

    // ===============================================
    // createChild function
    // ===============================================

    /**
     *
     */
    protected View createChild(String name) {
        if (name.equals(CHILD_CONTAINER_VIEW)) {
            // The table layout for the container view is read from this XML descriptor.
            String xmlFile =
                "/jsp/wizards/volume/MapInitiatorsTable.xml";
            MapInitiatorsView child =
                new MapInitiatorsView(this, name,
                CHILD_ACTION_TABLE, xmlFile);
            return child;
        }
        else {
            throw new IllegalArgumentException("CreateVolumePage5View : "
                + "Invalid child name [" + name + "]");
        }
    }

    public String getPageletUrl() {
        return "/jsp/wizards/volume/CreateSnapshotPage3.jsp";
    }

    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

        Trace.verbose(this, "beginDisplay", "Entered");
        super.beginDisplay(event);

        // Pick up context variables and set values into children
        SEWizardModel wizardModel = (SEWizardModel) getDefaultModel();

        ContextFilter filter = null;

        // Obtain the volume handle from the Context, and extract the
        // Domain Name. This will used as any additional filter for the
        // table populator.. for the data palette to display only
        // Initiators that belong to this domain
        StorageVolumeInterface volume =
            (StorageVolumeInterface) wizardModel.getDefaultContextValue(
            "WIZARD_VOLUME_HANDLE");
        // Without a volume handle the filter stays null, and populateData receives null, so no
        // domain restriction is applied.
        if (volume != null) {
        // Create the additional filter
        // --------------------------------
            filter = new ContextFilter(1);
            String domainName = volume.getStorageDomainName();
            Trace.verbose(this, "beginDisplay", "Adding domain name to the " +
            "filter : " + domainName);
            filter.addValue("DOMAIN_NAME", domainName);
            // --------------------------------
        }
        else {
            Trace.verbose(this, "beginDisplay", "Volume Handle cannot be " +
             "obtained.., so filter is null");
        }


        Trace.verbose(this, "beginDisplay", "Before calling getchild for " +
        "containerview");
        // Get the Container View for Initiators
        MapInitiatorsView view = (MapInitiatorsView) getChild(
            CHILD_CONTAINER_VIEW);

        // Set the selected rows in the initiator page (of the create vol)
        // view.. these rows would be selected (checkbox) initially
        view.setRowSelections((Integer[])wizardModel.getValue(
            "selectedRows"));

        Trace.verbose(this, "beginDisplay", "After calling getchild for " +
        "containerview");

        // Call the view's populate data method...
        if (view != null) {
            try {
                // Call populate table with the parameter filter.. which is
                // a dynamically generated filter for Domain Name
                view.populateData(filter,
                    (Integer [])wizardModel.getValue(
                    "selectedRows"),
                    (String [])wizardModel.getValue(
                    "selectedLuns"),
                    (String [])wizardModel.getValue(
                    "selectedPerms"));
            }
            catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay", cex);
            }
            catch (ItemNotFoundException infe) {
                Trace.error(this, "beginDisplay", infe);
            }
        }
        else {
            Trace.verbose(this, "beginDisplay", "View is null");
        }
    } // End of beginDisplay() method


    /**
     * use shared class
     */
    static Class mapInitiatorsViewClass;

    /**
     * A missing class surfaces as NoClassDefFoundError, not as a checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
