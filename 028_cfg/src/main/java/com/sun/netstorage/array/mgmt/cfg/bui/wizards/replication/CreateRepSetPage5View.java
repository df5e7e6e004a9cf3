/*
 * Builds the wizard page that lists storage pools for a replication set's asynchronous queue and
 * preselects one of them. When the page is displayed, beginDisplay limits the pool table to one
 * domain. The domain comes from the replication set's local volume when the wizard context holds a
 * replication set handle, and otherwise from the DOMAIN_NAME value in the wizard model. If that
 * replication set already has queue storage, that storage's pool name becomes the table's default
 * selection. Children are created lazily by name, so registerChildren and createChild must agree
 * on the same two names.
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
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * The view corresponds to the "Async Q Storage Pool" page in the Replication
 * Set wizard
 *
 */
public class CreateRepSetPage5View extends RequestHandlingViewBase implements
    CCWizardPage {
    /**
     * name of this page
     */
    public static final String PAGE_NAME = "CreateRepSetPage5View";

    ////////////// View Ids ////////////////////
    private static final String CHILD_CONTAINER_VIEW        = "StoragePoolsSummaryView";
    /**
     * Passed to StoragePoolsSummaryView as the name of its inner table, separate from the
     * container's own child name.
     */
    private static final String CHILD_ACTION_TABLE          = "StoragePoolsSummaryTable";
    /**
     * Name of a hidden field whose value is the localized prompt text set in createChild.
     */
    private static final String POOL_CHECK_PROMPT          	= "PoolCheckPrompt";

    //////////////////////////////////////////////
    //
    //  Constructor
    //
    //////////////////////////////////////////////
    public CreateRepSetPage5View(View parent, Model model) {
        // Delegates with PAGE_NAME, so a page built this way is always registered under that fixed
        // name.
        this(parent, model, PAGE_NAME);
    } // public CreateRepSetPage5View(View parent, Model model)

    public CreateRepSetPage5View(View parent, Model model, String name) {
        super(parent, name);
        // The model must be an SEWizardModel, because beginDisplay casts the default model to that
        // type; any other model fails there with a ClassCastException rather than here.
        setDefaultModel(model);
        // Only names are registered here; the child objects are built later by createChild when
        // first requested.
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
            // The table layout comes from the volume wizard's pool table definition.
            String xmlFile = "/jsp/wizards/volume/StoragePoolsSummaryTable.xml";
            child = new StoragePoolsSummaryView(this, name,
            	CHILD_ACTION_TABLE, xmlFile);
        } else if (name.equals(POOL_CHECK_PROMPT)) {
	        // The message is localized once, when the field is created, and stored as the hidden
	        // field's value.
	        child = new CCHiddenField(this, name, UIUtil.getBUIString("Please select either a raw or VLV storage pool."));
        } else {
            // Any name not registered in registerChildren ends here, so adding a child needs a
            // branch in both methods.
            throw new IllegalArgumentException(
                "CreateRepSetPage5View : Invalid child name ["
                + name
                + "]");
        }
        return child;
    } // protected View createChild(String name)

    public String getPageletUrl() {
        return "/jsp/wizards/replication/CreateRepSetPage5.jsp";
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);
        ContextFilter filter = null;
        // The filter is created before the lookups so that any domain already added survives if a
        // later lookup throws.
        filter = new ContextFilter(20);

        // The view
        StoragePoolsSummaryView view =
            (StoragePoolsSummaryView) getChild(CHILD_CONTAINER_VIEW);

        if (view != null) {

        	// Get the default model
        	SEWizardModel wizardModel = (SEWizardModel) getDefaultModel();
        	// This handle is null until the wizard context holds a replication set, which selects
        	// the fallback branch below.
        	ReplicationSetEnt1Interface repSet = (ReplicationSetEnt1Interface) wizardModel.getDefaultContextValue("WIZARD_REPSET_HANDLE");
    		Trace.verbose(this, "createChild", "Attempting to set default to Name, @ RepSet");

    		try {

        		// The domain for the rep set (same as local vol's domain)
        		if (repSet != null) {

        			StorageVolumeInterface localVolume = repSet.getLocalVolume();
    				// If the local volume is null, the filter gets no domain and nothing is
    				// logged, so the table is not narrowed by domain.
    				if (localVolume != null)
    					filter.addValue("DOMAIN_NAME", localVolume.getStorageDomainName());

    				// Queue storage comes back as a virtual disk; only its pool name is used.
    				VDiskEnt1Interface vDisk = repSet.getAsyncQStorage();
    				Trace.verbose(this, "createChild", "Attempting to set default to Name, @ VDisk");

    				if (vDisk != null) {
    		    			String poolName = vDisk.getStoragePoolName();
    						Trace.verbose(this, "createChild", "Attempting to set default to Name: " + poolName);
                    // Preselects the row whose Name column equals the pool name; for example, a
                    // queue disk in pool "P1" makes the "P1" row the default.
                    view.setDefaultSelectedItem("Name", poolName);
                	}
            }
            else {
	            // no rep set yet: use the domain name stored in the wizard model
	            String domainName = (String) wizardModel.getValue("DOMAIN_NAME");
	            // A missing domain is logged but not fatal; the table then loads without a domain
	            // filter.
	            if (domainName != null)
	                filter.addValue("DOMAIN_NAME", domainName);
	            else {
	                Trace.error(this, "beginDisplay",
	                    "Error retreiving local vol's domain name.");
	            }
           	}

    		}
    		catch (ConfigMgmtException cex) {
    			// Lookup failures are only logged so the page still renders; the filter keeps any
    			// domain added before the exception, and no default row is set if the exception
    			// came first.
    			Trace.error(this, "beginDisplay",
                    "Error retreiving rep set's Async Q properties (using default values), or local vol's domain name.");
    		}

            try {
                // Runs whether or not the lookups above failed, so the table is loaded whenever
                // the child view exists.
                view.populateData(filter);
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay",
                    cex);
            }
            catch (ItemNotFoundException iex) {
                // Both failure kinds are only logged, and the display continues without
                // rethrowing.
                Trace.error(this, "beginDisplay",
                    iex);
            }
        } else {
            // getChild returned null, so the page renders without loading pool data.
            Trace.verbose(this, "beginDisplay",
                "View is null" );
        }

    } // public void beginDisplay(DisplayEvent event)

} // public class CreateRepSetPage5View extends RequestHandlingViewBase
