/*
 * Shows the first Map Volumes wizard page, which is a single container view holding the volumes
 * action table, rendered through its JSP pagelet. Each time the page is displayed, beginDisplay
 * reads the initiator from the wizard model and turns it into a type-14 ContextFilter. It then
 * repopulates the table, restoring the rows, LUNs and permissions that
 * MapVolumesImpl.processVolumesPage saved in the wizard model on an earlier Next.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.wizard.CCWizardPage;

public class MapVolumesPage1View extends RequestHandlingViewBase implements CCWizardPage {

    public static final String PAGE_NAME = "MapVolumesPage1View";


    // container view name
    static final String CHILD_CONTAINER_VIEW = "MapVolumesView";

    // action table name
    static final String CHILD_ACTION_TABLE = "MapVolumesTable";

	/**
	 * constructor
	 */
    public MapVolumesPage1View(View parent, Model model) {

        // Uses PAGE_NAME as the view name when the caller gives none.
        this(parent,model,PAGE_NAME);
	}

	/**
	 * Constructor function
	 *
	 * @param parent parent view
	 */

    public MapVolumesPage1View(View parent, Model model, String name) {
        super(parent, name);
        // beginDisplay later casts this default model to SEWizardModel to read the initiator and
        // the saved selections.
        setDefaultModel(model);
        registerChildren();
    }

	/**
	 * Register children views
	 */

    protected void registerChildren() {

        // MapVolumesImpl.processVolumesPage looks up the container and its table by
        // CHILD_CONTAINER_VIEW and CHILD_ACTION_TABLE, so both names must stay in step with those
        // lookups.
        registerChild(CHILD_CONTAINER_VIEW,MapVolumesView.class);
    }

	/**
	 * Instantiate child views
	 */

    protected View createChild(String name) {

        // container view
        if (name.equals(CHILD_CONTAINER_VIEW)) {

            // Create container view
            String tableXMLFile = MapVolumesModel.DEFAULT_XML;
            // The container builds its table from MapVolumesModel.DEFAULT_XML under the
            // CHILD_ACTION_TABLE name.
            MapVolumesView child =
                new MapVolumesView(this,
                    name,
                    CHILD_ACTION_TABLE,
                    tableXMLFile);
            return child;
        }

        else {

            // Only the container child is registered, so any other name is rejected here.
            throw new IllegalArgumentException(
                PAGE_NAME + " : Invalid child name [" + name + "]");
        }
    }



	/**
	 * Return URL for appropriate pagelet.
	 *
	 *
	 */
	public String getPageletUrl() {

		return "/jsp/wizards/initiator/MapVolumesPage1.jsp";

	}



	/**
	 * Builds the volume filter for the selected initiator and populates
	 * the container view with the previously selected rows, LUNs and
	 * permissions.
	 *
	 */
	public void beginDisplay(DisplayEvent event) throws ModelControlException {

        Trace.methodBegin (this, "beginDisplay");
        super.beginDisplay(event);

	    SEWizardModel wizardModel = (SEWizardModel) getDefaultModel();

        ContextFilter filter = null;

        InitiatorInterface initiator = (InitiatorInterface)wizardModel.getDefaultContextValue("WIZARD_INITIATOR_HANDLE");

        if (initiator != null) {

            // The filter carries the initiator's name, its storage domain and the handle itself.
            // MapVolumesModel reads INITIATOR_NAME from it to look up the initiator's LUNs.
            filter = new ContextFilter(14);
            String initiatorName = initiator.getName();
            String domainName = initiator.getStorageDomain();
            filter.addValue("INITIATOR_NAME", initiatorName);
            filter.addValue("DOMAIN_NAME", domainName);
            filter.addValue("INITIATOR_HANDLE", initiator);
        }
        else {

            // With a null filter, the model falls back to LUNs 0 to 255.
            Trace.verbose(this, "beginDisplay", "initiator Handle cannot be obtained.., so filter is null");

        }

        Trace.verbose (this, "beginDisplay", "Before calling getchild for containerview") ;

        MapVolumesView view = (MapVolumesView)getChild(CHILD_CONTAINER_VIEW);
        view.setRowSelections((Integer [])wizardModel.getValue("selectedRows"));
        Trace.verbose (this, "beginDisplay", "After calling getchild for containerview") ;

        if(view != null) {

            try {
                // Until a Next from this page has stored selections in the wizard model, these
                // three values hold nothing, and every row defaults to ReadWrite. Load errors are
                // only traced, so the page still renders with whatever rows were added.
                view.populateData(filter,(Integer [])wizardModel.getValue("selectedRows"),
                    (String [])wizardModel.getValue("selectedLuns"),
                    (String [])wizardModel.getValue("selectedPerms"));
            } catch (ConfigMgmtException cex) {
              Trace.error (this, "beginDisplay", cex) ;
            }
            catch (ItemNotFoundException infe) {
              Trace.error (this, "beginDisplay", infe) ;
            }

        }
        else {
            Trace.verbose (this, "beginDisplay", "View is null") ;

        }

	}


}
