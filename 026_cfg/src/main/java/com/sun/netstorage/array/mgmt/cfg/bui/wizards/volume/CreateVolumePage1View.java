/*
 * Shows the first page of a volume-creation wizard: a storage pool summary table and a hidden
 * field holding a localized prompt, both rendered by the JSP that getPageletUrl names. The
 * constructor sets the default model and registers the two child names, and createChild builds the
 * matching component for each name. At display time beginDisplay looks up the table child and
 * fills it with populateData and a ContextFilter. Configuration or lookup failures while filling
 * are caught and traced, so they never stop the page from displaying.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * Implements CCWizardPage so a wizard can host this view as one of its steps, using getPageletUrl
 * to find the page markup.
 */
public class CreateVolumePage1View
        extends RequestHandlingViewBase
        implements CCWizardPage {

    //--------------------------------------------------------------------------
    //--------------------------- CONSTANTS ------------------------------------
    //

    // Viewbean name
    public static final String PAGE_NAME = "CreateVolumePage1View";

    // Children names
    private static final String CHILD_CONTAINER_VIEW    = "StoragePoolsSummaryView";
    /**
     * Not registered as a child of this view; it is handed to the summary view as the name of the
     * table that view builds.
     */
    private static final String
      CHILD_ACTION_TABLE         = "StoragePoolsSummaryTable";
    /**
     * Hidden field whose value is a localized string looked up by resource key in createChild.
     */
    private static final String POOL_CHECK_PROMPT      = "PoolCheckPrompt";


    //--------------------------------------------------------------------------
    //---------------------------- PUBLIC METHODS ------------------------------
    //

    /**
     *  CONSTRUCTION
     */
    public CreateVolumePage1View (View parent, Model model) {
	// Uses PAGE_NAME as the view name, so pages built through this constructor all share that
	// name.
	this(parent, model, PAGE_NAME);
    }


    public CreateVolumePage1View (View parent, Model model, String name) {
	super(parent, name);
	setDefaultModel(model);
	// Registration must run here, and every registered name needs a branch in createChild, or
	// building that child hits the IllegalArgumentException below.
	registerChildren();
    }


    /**
     *  REGISTER CHILDREN
     */
    protected void registerChildren () {
	registerChild(CHILD_CONTAINER_VIEW,
        	StoragePoolsSummaryView.class);
	registerChild(POOL_CHECK_PROMPT, CCHiddenField.class);
    }


    /**
     *  CREATE CHILD
     */
    protected
        View createChild (String name) {
	
	if (name.equals(CHILD_CONTAINER_VIEW)) {

	    // Pass in the table name and XML file name
	    String xmlFile = "/jsp/wizards/volume/StoragePoolsSummaryTable.xml";
	    // The summary view gets this page as parent, its own child name, the table name and the
	    // XML path that describes the table layout.
	    StoragePoolsSummaryView child =
                new StoragePoolsSummaryView(this,
		name, CHILD_ACTION_TABLE, xmlFile);

	    return child;

        } else if (name.equals(POOL_CHECK_PROMPT)) {
	    return new CCHiddenField(this, name,
        	    UIUtil.getBUIString("se6x20ui.wizards.volume.CreateVolumePage1.PoolCheckPrompt"));

        } else {
	    // Reached for any name other than the two handled above, which makes a mismatch between
	    // registration and creation fail loudly.
	    throw new IllegalArgumentException(
	        "CreateVolumePage1View : Invalid child name [" + name + "]");
	}
    }


    /**
     * Return the URL to the JSP.
     */
    public String getPageletUrl() {
    	return "/jsp/wizards/volume/CreateVolumePage1.jsp";
    }


    /**
     *  BEGINDISPLAY
     */
    public void beginDisplay (DisplayEvent event)
                throws ModelControlException {

	super.beginDisplay(event);

        // Filter for the pools shown in the table
        ContextFilter filter =
            new ContextFilter(15);

	// The null check guards the cast result; when the child is missing the page still displays and
	// only a verbose trace is written.
	StoragePoolsSummaryView view = (StoragePoolsSummaryView)getChild(CHILD_CONTAINER_VIEW);
	if (view != null)  {
	    try {

		// Populate data on the child view at page display.
	        view.populateData(filter);
	    } catch (ConfigMgmtException cex) {
		// Both exception types are only traced, so the table may stay unfilled while the page
		// renders normally.
		Trace.error(this, "beginDisplay", cex);
	    } catch (ItemNotFoundException iex) {
		Trace.error(this, "beginDisplay", iex);
	    }
	} else {
	    Trace.verbose(this, "beginDisplay", "View is null");
	}
    }

}
