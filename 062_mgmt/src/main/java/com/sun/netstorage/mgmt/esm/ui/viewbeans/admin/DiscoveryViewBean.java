/*
 * Backs the discovered-assets page. getListeners looks up the discovery service, wraps it in a
 * DiscoveryDataHelper, and registers init listeners for the page title, the asset table and the
 * info text; the table reads its rows from the helper's asset table. performAction applies the
 * enable or disable monitoring action to the selected rows through the helper, then reloads the
 * data in either branch so the table shows any change. Failures become inline alerts plus error
 * and trace logging and are not rethrown. The helper field is set in getListeners and dereferenced
 * by performAction and populateData, so getListeners has to run before either.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.GenericTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.web.ui.model.CCPageTitleModel;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * View bean for the discovered assets page.
 */
public final class DiscoveryViewBean extends UIMastHeadViewBeanBase implements
    AdminConstants {
    public static final String PAGE_NAME = "Discovery";

    public static final String DEFAULT_DISPLAY_URL = "/jsp/admin/Discovery.jsp";

    public static final String CHILD_PAGE_TITLE = "Discovery";

    public static final String CHILD_ASSET = "Asset";

    public static final String CHILD_ASSET_INFO = "AssetInfo";

    public static final String CHILD_ASSET_TABLE = "AssetTable";

    /**
     * This is static and so shared by all instances; getListeners builds its own model per call.
     */
    static CCPageTitleModel pageTitleModel = null;

    static String PAGE_TITLE_SPEC = "/jsp/admin/BasePageTitle.xml";

    static String ASSET_TABLE_SPEC = "/jsp/admin/AssetTable.xml";

    static final String ASSET_TITLE = "admin.discovery.asset.title";

    static final String ASSET_INFO = "admin.discovery.asset.info";

    static final String SERVICE_ERROR_TITLE = "service.error.title";

    static final String SERVICE_ERROR_MSG = "service.error.msg";

    static final String DISCOVERY_ERROR_TITLE = "admin.discovery.error.title";

    static final String DISCOVERY_ERROR_RETRIEVAL_MSG =
        "admin.discovery.error.retrieval.msg";

    static final String DISCOVERY_ERROR_VIEW_MSG =
        "admin.discovery.error.view.msg";

    static final String DISCOVERY_ERROR_HIDE_MSG =
        "admin.discovery.error.hide.msg";

    static final String DISCOVERY_WARN_ASSETS_UNSELECTED_TITLE =
        "admin.discovery.warn.assets.unselected.title";

    static final String DISCOVERY_WARN_ASSETS_UNSELECTED_MSG =
        "admin.discovery.warn.assets.unselected.msg";

    static final String ASSET_ACTION_ENABLE = "AssetTable.Enable.selected";

    static final String ASSET_ACTION_DISABLE = "AssetTable.Disable.selected";

    /**
     * Names of the two table actions that performAction applies to the selection; any other action
     * string only reloads the data.
     */
    static final List ACTION = new ArrayList();
    static {
        ACTION.add(ASSET_ACTION_ENABLE);
        ACTION.add(ASSET_ACTION_DISABLE);
    }

    /**
     * getListeners replaces this with a new helper on each call, so rows loaded into an earlier
     * helper's table are not carried over.
     */
    DiscoveryDataHelper helper = null;

    static final String sccs_id = "@(#)DiscoveryViewBean.java 1.15\t 03/07/07 SMI";

    public DiscoveryViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * Builds the init listeners for the page children.
     *
     * @return Map
     */
    protected final Map getListeners() {

        Map listeners = new LinkedHashMap();

        // get the service
        DiscoveryService svc = null;
        // If the lookup fails, the exception is reported and svc stays null; the helper then
        // returns an empty asset map and ignores monitoring changes, so the page still renders
        // with an empty table.
        try {
            // The Class object is resolved by name only on the first call and cached in the static
            // discoveryServiceClass field; later calls reuse the cached value.
            svc = (DiscoveryService) ServiceLocator
                .getService((discoveryServiceClass == null) ? (discoveryServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService"))
                    : discoveryServiceClass);
        } catch (ServiceException se) {
            // well...not much we can do here except report.
            reportServiceException(se);
        }

        // set up our data helper
        helper = new DiscoveryDataHelper(this, svc, getRequestContext()
            .getRequest().getLocale());

        CCPageTitleModel pageTitleModel = new CCPageTitleModel(RequestManager.getRequestContext()
            .getServletContext(), PAGE_TITLE_SPEC);

        listeners.put(CHILD_PAGE_TITLE, new PageTitleInitListener(
            pageTitleModel));

        // asset table
        listeners.put(CHILD_ASSET_TABLE, new GenericTableInitListener(
            RequestManager.getRequestContext().getServletContext(),
            ASSET_TABLE_SPEC,
            helper.getDiscoveredAssets()));

        listeners.put(CHILD_ASSET_INFO, new StaticTextInitListener(ASSET_INFO));

        return listeners;
    }

    public final void beginDisplay(DisplayEvent event) {
        super.beginDisplay(event);
    }

    /**
     * Handles the enable/disable monitoring actions and reloads the data.
     *
     * @param action String
     */
    protected final void performAction(String action) {
        assert action != null : "Action supplied to performAction is null";

        // read the esm.fromBC request flag
        HttpServletRequest req = getHttpRequest();
        String fromBC = req
            .getParameter("esm.fromBC");

        // Enable and disable are skipped when the esm.fromBC parameter is "true", and then only
        // the data is reloaded; a missing parameter is null, which does not equal "true", so the
        // action runs.
        if (ACTION.contains(action) && !"true".equals(fromBC)) {

            // Any action in ACTION that is not enable is disable, so view is true for enable and
            // false for disable; the same flag selects the message in reportOperationError.
            boolean view = ASSET_ACTION_ENABLE.equals(action);

            try {
                // get selected assets
                String[] rowIds = getUIContextSelectedRows();
                // An empty or missing selection shows a warning instead of calling the service;
                // the reload below still runs.
                if (rowIds == null || rowIds.length == 0) {
                    // push a warning back and then continue
                    setInlineAlert("warning",
                        DISCOVERY_WARN_ASSETS_UNSELECTED_TITLE,
                        null,
                        DISCOVERY_WARN_ASSETS_UNSELECTED_MSG, null);
                } else {
                    // The helper stops at the first device whose call throws, so devices earlier
                    // in rowIds may already be changed when the error is reported.
                    helper.setMonitoringState(rowIds, view);
                }
            } catch (DiscoveryException de) {
                reportOperationError(view, de);
            } catch (RemoteException re) {
                reportOperationError(view, re);
            }

            // repopulate to pick up any changes
            populateData();
        } else {
            populateData();
        }
    }

    void populateData() {
        try {
            // The asset table is replaced only when getAssets returns; if it throws, the previous
            // rows stay in the table and a retrieval error alert is shown.
            helper.populateData();
        } catch (DiscoveryException ae) {
            reportRetrievalError(ae);
        } catch (RemoteException re) {
            reportRetrievalError(re);
        }
    }

    /**
     * Shows the service-not-found alert, logs the localized message through error and passes the
     * exception itself to trace.
     */
    void reportServiceException(ServiceException se) {
        setInlineAlert("error", "admin.error.svc_not_found.title", null,
            "admin.error.svc_not_found.msg", null);
        error("Discovery Service Not Found", se.getLocalizedMessage());
        trace("Lookup Discovery Service Failed", se);
    }

    void reportRetrievalError(Exception e) {
        setInlineAlert("error", DISCOVERY_ERROR_TITLE, null,
            DISCOVERY_ERROR_RETRIEVAL_MSG, null);
        error("Failed to retrieve discovered assets", e.getLocalizedMessage());
        trace("Failed to retrieve discovered assets", e);
    }

    /**
     * Reports a failed enable or disable operation.
     *
     * @param view true if the failed operation was enabling monitoring
     * @param e Exception
     */
    void reportOperationError(boolean view, Exception e) {
        // A true flag means the enable action failed and selects the "visible" message, false
        // selects the "hidden" one; both cases use the same alert title.
        if (view) {
            setInlineAlert("error", DISCOVERY_ERROR_TITLE, null,
                DISCOVERY_ERROR_VIEW_MSG, null);
            error("Failed to make discovered assets visible", e
                .getLocalizedMessage());
            trace("Failed to make discovered assets visible", e);
        } else {
            setInlineAlert("error", DISCOVERY_ERROR_TITLE, null,
                DISCOVERY_ERROR_HIDE_MSG, null);
            error("Failed to make discovered assets hidden", e
                .getLocalizedMessage());
            trace("Failed to make discovered assets hidden", e);
        }
    }

    /**
     * Rethrows ClassNotFoundException as a NoClassDefFoundError, which is unchecked, so the lookup
     * expression in getListeners needs no handler for it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Filled in by getListeners on its first service lookup and shared by all instances
     * afterwards.
     */
    static Class discoveryServiceClass;
    static Class discoveryViewBeanClass;

}
