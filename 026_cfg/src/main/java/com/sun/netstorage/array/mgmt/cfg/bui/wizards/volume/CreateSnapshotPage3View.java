/*
 * Wizard page that holds a single MapInitiatorsView container. On every display it asks that view
 * to populate its data, filtered by the storage domain of the volume held in the wizard model's
 * context. When no volume handle is present, the filter stays null and is passed to populateData
 * unchanged. Errors raised while populating are logged and not rethrown, so the page still
 * renders.
 */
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
 * This class encapsulates a container view containing an 
 * action table to map a LUN to Initiators.
 *
 */
public class CreateSnapshotPage3View extends RequestHandlingViewBase
                    implements CCWizardPage {

    /** The page name */
    public static final String PAGE_NAME = "CreateSnapshotPage3View";

    // child view names
    public static final String CHILD_CONTAINER_VIEW = "MapInitiatorsView";
    /**
     * This name is not registered on this page; it is handed to MapInitiatorsView as the name of
     * its own table child.
     */
    public static final String CHILD_ACTION_TABLE = "MapInitiatorsTable";

    /**
     * Constructor function
     */    
    public CreateSnapshotPage3View(View parent, Model model)
    {
        this(parent, model, PAGE_NAME);
    }

    /**
     * Constructor function
     */    
    public CreateSnapshotPage3View(View parent, Model model, String name)
    {
        // The model is stored before registration; beginDisplay later casts it to SEWizardModel.
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }

    /**
     * Registers the child to parent
     */
    protected void registerChildren() 
    {    
        // Only the container view is registered; its class object is cached statically after the
        // first load.
        registerChild(CHILD_CONTAINER_VIEW, 
                  (mapInitiatorsViewClass == null) 
                    ? (mapInitiatorsViewClass = 
            loadClass("com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MapInitiatorsView"))
                    : mapInitiatorsViewClass);
    }

    /**
     * Child creation method
     */
    protected View createChild(String name) 
    {
        if (name.equals(CHILD_CONTAINER_VIEW))
        {
            // The XML file that defines the table layout is passed to the child when it is
            // created.
            String tableXMLFile = "/jsp/wizards/volume/MapInitiatorsTable.xml";
            MapInitiatorsView child = new MapInitiatorsView(this, name, CHILD_ACTION_TABLE, tableXMLFile);
            return child;
        }
        throw new IllegalArgumentException("CreateVolumePage5View : Invalid child name [" + name + "]");
    }

    public String getPageletUrl() 
    {
        // Fixed JSP path for this page's pagelet.
        return "/jsp/wizards/volume/CreateSnapshotPage3.jsp";
    }

    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

        Trace.verbose(this, "beginDisplay", "Entered");

        super.beginDisplay(event);

        SEWizardModel model = (SEWizardModel)getDefaultModel();
        // filtering criteria for the list of initiators
        ContextFilter filter = null;

        StorageVolumeInterface volume = (StorageVolumeInterface)model.getDefaultContextValue("WIZARD_VOLUME_HANDLE");

        if( volume  != null)
        {
            // The capacity is one because only the DOMAIN_NAME entry is stored.
            filter = new ContextFilter(1); //just one value to be stored 
            String domainName = volume.getStorageDomainName();
            Trace.verbose(this, "beginDisplay", "Adding domain name to the filter : " + domainName);
            filter.addValue("DOMAIN_NAME", domainName);
        }
        else
            Trace.verbose(this, "beginDisplay", "Volume Handle cannot be obtained.., so filter is null");

        Trace.verbose(this, "beginDisplay", "Before calling getchild for containerview");
        // getChild builds the container through createChild on first use; the null check below
        // guards the result.
        MapInitiatorsView view = (MapInitiatorsView) getChild(CHILD_CONTAINER_VIEW);
        Trace.verbose(this, "beginDisplay", "After calling getchild for containerview");
        if(view != null)
        {
            // ConfigMgmtException and ItemNotFoundException are both caught and traced, so
            // beginDisplay completes without throwing either.
            try { 
                view.populateData(filter);
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay", cex);
            } catch (ItemNotFoundException infe) {
                Trace.error(this, "beginDisplay", infe);
            }
        }
        else
            Trace.verbose(this, "beginDisplay", "View is null");
    }    

    /** 
     * Load classes.
     */
    static Class mapInitiatorsViewClass = null;

    /**
     * Helper method for loading class
     */    
    static Class loadClass(String className)
    {
        try {
            // A missing class is converted into an unchecked NoClassDefFoundError.
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
