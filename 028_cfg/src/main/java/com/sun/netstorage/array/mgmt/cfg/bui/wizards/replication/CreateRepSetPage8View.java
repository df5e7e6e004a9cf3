/*
 * Builds a replication set wizard page that lists storage pools limited to the domain recorded in
 * the wizard model. Unlike the asynchronous queue pool page, it reads only the model's DOMAIN_NAME
 * value and never a replication set handle, and it sets no default selection. Children are created
 * lazily by name, so registerChildren and createChild must list the same two names.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * The view corresponds to a storage pool selection page in the Replication
 * Set wizard
 *
 */
public class CreateRepSetPage8View extends RequestHandlingViewBase implements
    CCWizardPage {
    /**
     * name of this page
     */
    public static final String PAGE_NAME = "CreateRepSetPage8View";

    ////////////// View Ids ////////////////////
    private static final String CHILD_CONTAINER_VIEW        = "StoragePoolsSummaryView";
    /**
     * Table name handed to StoragePoolsSummaryView, separate from the container's own child name.
     */
    private static final String CHILD_ACTION_TABLE          = "StoragePoolsSummaryTable";
    /**
     * Name of a hidden field carrying the localized prompt set in createChild.
     */
    private static final String POOL_CHECK_PROMPT          	= "PoolCheckPrompt";

    //////////////////////////////////////////////
    //
    //  Constructor
    //
    //////////////////////////////////////////////
    public CreateRepSetPage8View(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    } // public CreateRepSetPage8View(View parent, Model model)

    public CreateRepSetPage8View(View parent, Model model, String name) {
        super(parent, name);
        // beginDisplay casts this model to SEWizardModel, so any other model type fails at display
        // time with a ClassCastException.
        setDefaultModel(model);
        registerChildren();
    }

    ////////////////////
    ///
    /// View life cycle methods
    ///
    ////////////////////
    protected void registerChildren() {
        registerChild(CHILD_CONTAINER_VIEW, StoragePoolsSummaryView.class);
        registerChild(POOL_CHECK_PROMPT, CCHiddenField.class);
    } // protected void registerChildren()

    protected View createChild(String name) {
        View child = null;

        if (name.equals(CHILD_CONTAINER_VIEW)) {
            // Uses the same table definition file as the volume wizard's pool table.
            String xmlFile = "/jsp/wizards/volume/StoragePoolsSummaryTable.xml";
            child = new StoragePoolsSummaryView(this, name,
            	CHILD_ACTION_TABLE, xmlFile);
        } else if (name.equals(POOL_CHECK_PROMPT)) {
	        // The prompt text is localized once, when the field is created.
	        child = new CCHiddenField(this, name, UIUtil.getBUIString("Please select a storage pool."));
        } else {
            // Reached for any name not registered above, so a new child needs a branch here as
            // well.
            throw new IllegalArgumentException(
                "CreateRepSetPage8View : Invalid child name ["
                + name
                + "]");
        }
        return child;
    } // protected View createChild(String name)

    public String getPageletUrl() {
        return "/jsp/wizards/replication/CreateRepSetPage8.jsp";
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);
        ContextFilter filter = null;
        filter = new ContextFilter(20);

        // The view
        StoragePoolsSummaryView view =
            (StoragePoolsSummaryView) getChild(CHILD_CONTAINER_VIEW);

        if (view != null) {

        	// A single try wraps both the model read and the table load; either exception type is
        	// only logged, and the display continues.
        	try {
        		// The wizard model
            	SEWizardModel wizardModel = (SEWizardModel) getDefaultModel();

	            // get the volume domain value
	            String domainName = (String) wizardModel.getValue("DOMAIN_NAME");
	            // Without a domain, the error is logged and the table loads with no domain filter.
	            if (domainName != null)
	                filter.addValue("DOMAIN_NAME", domainName);
	            else {
	                Trace.error(this, "beginDisplay",
	                    "Error retreiving local vol's domain name.");
	            }

	            // Called with whatever the filter holds, which is an empty filter when the domain
	            // is missing.
	            view.populateData(filter);
            }
            catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay",
                    cex);
            }
            catch (ItemNotFoundException iex) {
                Trace.error(this, "beginDisplay",
                    iex);
            }
        } else {
            // No child view was returned, so the page renders without pool data.
            Trace.verbose(this, "beginDisplay",
                "View is null" );
        }

    } // public void beginDisplay(DisplayEvent event)

} // public class CreateRepSetPage8View extends RequestHandlingViewBase
