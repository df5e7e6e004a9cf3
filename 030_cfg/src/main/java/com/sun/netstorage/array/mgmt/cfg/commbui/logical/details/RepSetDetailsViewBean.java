package com.sun.netstorage.array.mgmt.cfg.commbui.logical.details;

import com.sun.netstorage.array.mgmt.cfg.bui.common.SEPropsDetailsViewBean;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetInterface;

/**
 * Abstract subclass of <I>SEPropsDetailsViewBean</I> for presenting a logical details page for
 * replication set objects.
 *
 */
public abstract class RepSetDetailsViewBean extends SEPropsDetailsViewBean {

    /**
     * Constructor.
     *
     * @param pageName    name of the JSP file for the page
     * @param defaultURL  URL for the associated JSP file
     * @param tabId       the tab that will be selected by default
     */
    public RepSetDetailsViewBean(String pageName, String defaultURL, int tabId) {
        super(pageName, defaultURL, tabId);
    }

    /**
     * Loads the current rep set into the page title, breadcrumbs and property sheet.
     *
     */
    protected void handleData()  {

        final String METHOD_NAME = "handleData";
        Trace.methodBegin(this, METHOD_NAME);

        try {

            // Any object that is not a replication set comes back as null and is reported as an
            // error, not an exception.
            ReplicationSetInterface repSet = getCurrentRepSet();

            // With no rep set, an alert is shown and the method returns, so the title, breadcrumbs
            // and properties are left unset.
            if (repSet == null) {
                Trace.verbose(this, METHOD_NAME, "No rep set for details.");
                SEAlertComponent.error(this, "error.retrievingdata",
                        "error.repset.details.repsetkey");

                return;
            }

            Trace.verbose(this, METHOD_NAME, "Found rep set from key!");

            // Update title with the rep set name.
            if (repSet instanceof CoreManagedObjectInterface) {
                setPageTitle("bui.repset.details.pageTitle",
                             ((CoreManagedObjectInterface)repSet).getName());
            }

            // The breadcrumb back to the summary is added before this page's own crumb, which
            // keeps the trail in order.
            addBreadcrumb("BackToIndexHref", "bui.breadcrumb.backToSummary", "bui.repsets.breadcrumb");
            addBreadcrumb("bui.repset.details.breadcrumb");

            // A failure while loading the properties is caught below and shown as an alert rather
            // than propagated.
            loadPropertiesData(createPropertySheetModel(), getPropFileName(), repSet);

        } catch (ConfigMgmtException cex) {
            Trace.error(this, METHOD_NAME, cex);
            SEAlertComponent.error(this, cex);
        }

    }

    public ReplicationSetInterface getCurrentRepSet()
        throws ConfigMgmtException {

        final String METHOD_NAME = "getCurrentRepSet";
        Trace.methodBegin(this, METHOD_NAME);

        ReplicationSetInterface repSet = null;
        // Get current object from page model.
        CoreManagedObjectInterface currentObj = getCurrentDetailsObject();

        // The instanceof test already excludes null, so the explicit null check changes nothing.
        if (currentObj != null && currentObj instanceof ReplicationSetInterface) {
            repSet = (ReplicationSetInterface)currentObj;
        }

        return repSet;
    }

    /**
     * Returns a new instance of the replication services manager.
     *
     * @param  ctx context
     * @param  initScope initial scope
     * @param  sfilter search filter
     * @throws ConfigMgmtException if an error occurs.
     */
    protected ManagerInterface getManager(ConfigContext ctx, Scope initScope,
        SearchFilter sfilter)
        throws ConfigMgmtException {
        // Each call builds a new manager from the given context, scope and filter; nothing is
        // cached.
        return ManageDataServicesFactory.getReplicationServicesManager(ctx,
            initScope, sfilter);
    }

}
