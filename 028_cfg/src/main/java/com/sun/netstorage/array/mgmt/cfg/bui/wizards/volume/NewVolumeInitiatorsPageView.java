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
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * View Bean implementation for the Create Volume Initiators/Target Page.
 *
 * This page will display the following:
 * <li>a container of Initiator/Target information
 */

public class NewVolumeInitiatorsPageView extends RequestHandlingViewBase
                                     implements CCWizardPage {
	// Page Constant
    public static final String PAGE_NAME = "NewVolumeInitiatorsPageView";

    // JATO child View constants
    public static final String CHILD_CONTAINER_VIEW = "MapInitiatorsView";
    public static final String CHILD_ACTION_TABLE = "MapInitiatorsTable";

    /**
     * Constructor receives both parent View and model objects
     *
     * @param parent com.iplanet.jato.view.View
     * @param model com.iplanet.jato.model.Model
     */
    public NewVolumeInitiatorsPageView(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * Constructor receives parent View, model, and name of this container.
     * This method invokes the superclass RequestHandlingViewBase
     *
     * @param parent com.iplanet.jato.view.View
     * @param model com.iplanet.jato.model.Model
     * @param name java.lang.String
     */
    public NewVolumeInitiatorsPageView(View parent, Model model, String name) {
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }


    /**
     * Overridden method from ContainerViewBase.
     * Registers the children bean with the parent page
     */
    protected void registerChildren() {
    	registerChild(CHILD_CONTAINER_VIEW, MapInitiatorsView.class);
    }

    /**
     * Overridden method from ContainerViewBase.
     * Creates the children
     */
    protected View createChild(String name) {
    	Trace.verbose(this,"createChild",
			  "Entered with Name: " + name);

    	if (name.equals(CHILD_CONTAINER_VIEW)) {

	   // MapInitiatorsView requires the displayxmlname
           // to be passed in too
	   // since it is a genericcontainerview
            String displayxmlname = "/jsp/wizards/volume/MapInitiatorsTable.xml";
            // The table name and XML path are handed to the container view, which builds its table
            // from that description.
            MapInitiatorsView child =
                new MapInitiatorsView(this, name, CHILD_ACTION_TABLE, displayxmlname);
	    return child;
	}
	throw new IllegalArgumentException(
						   "NewVolumeInitiatorsPageView : Invalid child name [" +
						   name + "]");
    }

    /**
     * Gets the HTML page JSP fragment associated with this View
     * @return java.lang.String
     */
    public String getPageletUrl() {
     return "/jsp/wizards/volume/NewVolumeInitiatorsPage.jsp";
  }

    /**
     * Handles any <code>DisplayEvent</code> used to control the
     * display of the page.
     *
     * @param event     the display event
     */
    public void beginDisplay(DisplayEvent event)
	throws ModelControlException
    {
	Trace.verbose(this,"beginDisplay",
		      "Entered");
	super.beginDisplay(event);

	SEWizardModel wizardModel = (SEWizardModel)getDefaultModel();
	// The filter is sized for one value, matching the single domain name added below.
	ContextFilter filter = new ContextFilter(1);

	// need to retrieve the domain name from the previous selection

	String domainName = (String)wizardModel.getValue("StorageDomainField");
	// With no domain chosen the table is left unpopulated and the page renders without initiator
	// data; only an error trace is written.
	if (domainName == null) {
	    Trace.error(this, "beginDisplay",
			"DomainName is null");
	    return;
	}
	Trace.verbose(this,"beginDisplay",
		      "Adding domain name to the filter : " + domainName);
	filter.addValue("DOMAIN_NAME",
			domainName);

	Trace.verbose(this,"beginDisplay",
		      "Before calling getchild for containerview");
	MapInitiatorsView view =
	    (MapInitiatorsView)getChild(CHILD_CONTAINER_VIEW);
	// This runs before the null check below, so a missing child would fail here first; the
	// selections may be null on the first visit.
	view.setRowSelections((Integer [])wizardModel.getValue(
				  "selectedRows"));
	Trace.verbose(this,"beginDisplay",
		      "After calling getchild for containerview");
	if (view != null) {
	    try {
		// The table is filled from the previous selections kept in the model, so going back and
		// forth between pages keeps the rows, LUNs and permissions already chosen.
		view.populateData(filter,
		      (Integer [])wizardModel.getValue("selectedRows"),
		      (String [])wizardModel.getValue("selectedLuns"),
		      (String [])wizardModel.getValue("selectedPerms"));
	    } catch (ConfigMgmtException cex) {
		Trace.error(this, "beginDisplay", cex);
	    } catch (ItemNotFoundException infe) {
		Trace.error(this, "beginDisplay", infe);
	    }

	} else {
	    Trace.verbose(this,"beginDisplay",
			  "View is null");
	}

    }


}
