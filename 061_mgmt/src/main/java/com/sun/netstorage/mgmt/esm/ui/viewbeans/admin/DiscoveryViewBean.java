/*
 * Builds the admin page that lists discovered assets and lets the user enable or disable
 * monitoring of the selected ones. getListeners looks up the discovery service, creates the data
 * helper and registers the page title, asset table and info text listeners. beginUIDisplay later
 * uses that same helper field, so it relies on getListeners having run first. For an enable or
 * disable action it updates the selected rows, and it then always repopulates the data. Failures
 * become inline alerts and are also logged.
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
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.web.ui.model.CCPageTitleModel;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * This is the DiscoveryViewBean class extends UIMastHeadViewBeanBase. The
 * functionality of this viewbean implemented in UIMastheadViewBeanBase and
 * UIViewBeanBase
 */
public final class DiscoveryViewBean
extends UIMastHeadViewBeanBase
implements AdminConstants {

    /** Name of this page */
    public static final String PAGE_NAME = "Discovery";

    /** * String representation of URL of JSP file for this view bean. */
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/admin/Discovery.jsp";

    /**
     * Constants for child UI components
     */
    public static final String CHILD_PAGE_TITLE = "Discovery";
    /**
     * Child names that key the init listeners built in getListeners.
     */
    public static final String CHILD_ASSET = "Asset";
    public static final String CHILD_ASSET_INFO = "AssetInfo";
    public static final String CHILD_ASSET_TABLE = "AssetTable";

    /**
     * Page header and title spec files
     */
    static String PAGE_TITLE_SPEC = "/jsp/admin/BasePageTitle.xml";
    /**
     * Layout spec for the asset table, handed to GenericTableInitListener together with the
     * helper's discovered-asset data.
     */
    static String ASSET_TABLE_SPEC = "/jsp/admin/AssetTable.xml";

    /**
     * Discovered asset Titles 
     */
    static final String ASSET_TITLE = "admin.discovery.asset.title";
    /**
     * Message key given to StaticTextInitListener for the asset info text child.
     */
    static final String ASSET_INFO = "admin.discovery.asset.info";
    
    /**
     * Service Lookup failure Titles 
     */
    static final String SERVICE_ERROR_TITLE = "service.error.title";
    static final String SERVICE_ERROR_MSG = "service.error.msg";
   
    /**
     * Discovery Related Errors
     */
    static final String DISCOVERY_ERROR_TITLE = "admin.discovery.error.title";
    /**
     * Alert message keys. The retrieval message is shown when populateData fails, and the view or
     * hide message when a monitoring change fails.
     */
    static final String DISCOVERY_ERROR_RETRIEVAL_MSG = "admin.discovery.error.retrieval.msg";
    static final String DISCOVERY_ERROR_VIEW_MSG = 
        "admin.discovery.error.view.msg";
    static final String DISCOVERY_ERROR_HIDE_MSG = 
        "admin.discovery.error.hide.msg";
    static final String DISCOVERY_WARN_ASSETS_UNSELECTED_TITLE = 
        "admin.discovery.warn.assets.unselected.title";
    static final String DISCOVERY_WARN_ASSETS_UNSELECTED_MSG = 
        "admin.discovery.warn.assets.unselected.msg";

    /**
     * Action names that beginUIDisplay treats as monitoring changes. Enable sets the view flag to
     * true and disable sets it to false.
     */
    static final String ASSET_ACTION_ENABLE = "AssetTable.Enable.selected";
    static final String ASSET_ACTION_DISABLE = "AssetTable.Disable.selected";
    
    /**
     * Membership in this list decides whether beginUIDisplay applies a monitoring change or only
     * repopulates. The list is filled once, when the class loads.
     */
    static final List ACTION = new ArrayList();
    static {
        ACTION.add(ASSET_ACTION_ENABLE);
        ACTION.add(ASSET_ACTION_DISABLE);
    }
        
    /**
     * The UI/Data helper
     */
    DiscoveryDataHelper helper = null;
    
    /**
     * SCCS identification
     */
    static final String sccs_id =
        "@(#)DiscoveryViewBean.java 1.15\t 03/07/07 SMI";

    /**
     *  Constructor
     */
    public DiscoveryViewBean() {
        // Registers the page under PAGE_NAME and renders it through the Discovery JSP.
        super(DiscoveryViewBean.PAGE_NAME, DEFAULT_DISPLAY_URL);
    }


    /*
     * Provide TextInitListeners for init of View data (viewbean implementation)
     * @return Map
     */
    protected final Map getListeners() {
        // A LinkedHashMap keeps insertion order, so the listeners are returned as title, then
        // table, then info.
        Map listeners = new LinkedHashMap();

        // Lookup the service
        DiscoveryService svc = null;
        try {
            // The service Class is resolved only on first use and cached in the static
            // discoveryServiceClass. Later calls reuse it instead of loading by name again.
            svc = (DiscoveryService) ServiceLocator.getService(
                discoveryServiceClass == null ?
                    (discoveryServiceClass = classForName(
                        "com.sun.netstorage.mgmt.esm.logic.discovery.api."
                        + "DiscoveryService")):
                        discoveryServiceClass);
        } catch (ServiceException se) {
            // After a lookup failure svc stays null. The helper below is still built with it, and
            // the page shows the service-not-found alert.
            reportServiceException(se);
        }

        // Create the helper
        helper = new DiscoveryDataHelper(this, svc,
            getRequestContext().getRequest().getLocale());

        // Initialize the PageTitle TextListener
        CCPageTitleModel titleModel =
                new CCPageTitleModel(
                RequestManager.getRequestContext().getServletContext(),
                PAGE_TITLE_SPEC);
        PageTitleInitListener pageTitleInit =
                new PageTitleInitListener(titleModel);
        // The title listener is keyed by CHILD_PAGE_TITLE and shares its spec with the other admin
        // pages.
        listeners.put(CHILD_PAGE_TITLE, pageTitleInit);

        // The Asset Table init event listener
        GenericTableInitListener assetTableInit =
                new GenericTableInitListener(
                    RequestManager.getRequestContext().getServletContext(),
                    ASSET_TABLE_SPEC,
                    helper.getDiscoveredAssets());
        // The table listener receives whatever getDiscoveredAssets returns at this point.
        listeners.put(CHILD_ASSET_TABLE, assetTableInit);
        
        // The Asset Info init event listener
        StaticTextInitListener assetInfoInit =
                new StaticTextInitListener(ASSET_INFO);
        // The info text is set from the static key ASSET_INFO.
        listeners.put(CHILD_ASSET_INFO, assetInfoInit);

        return listeners;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.iplanet.jato.view.ContainerViewBeanBase
     *      #beginDisplay(com.iplanet.jato.view.event.DisplayEvent)
     */
    public final void beginDisplay(DisplayEvent event) {
        // Display setup is left entirely to the base class. This override adds nothing.
        super.beginDisplay(event);
    }

    protected final void beginUIDisplay(String action) {
        // The assert is checked only when assertions are enabled. Otherwise a null action reaches
        // ACTION.contains, which returns false, so the page just repopulates.
        assert (action != null) : "Action supplied to beginUIDisplay is null";
        
        HttpServletRequest req = UIViewBeanBase.getHttpRequest();
        // When the request carries esm.fromBC=true, a listed action is not applied again.
        String fromBC = req.getParameter("esm.fromBC");

        // Example: action "AssetTable.Disable.selected" with no esm.fromBC parameter passes this
        // test. view becomes false, so the selected rows are set to hidden.
        if (ACTION.contains(action) &&
            !"true".equals(fromBC)) {            
            // Enable makes the selected assets visible, disable hides them
            boolean view = ASSET_ACTION_ENABLE.equals(action);
        
            // Both exception types below lead to the same alert, chosen by the view flag.
            try {
                // The row ids come from the UI context selection and are passed unchanged to the
                // helper.
                String [] rowIds = getUIContextSelectedRows();
                // A null or empty selection only raises a warning. The helper is not called, so no
                // monitoring state changes.
                if (rowIds == null || rowIds.length == 0)
                {
                    // Assets Unselected
                    setInlineAlert(
                            "warning",
                            DISCOVERY_WARN_ASSETS_UNSELECTED_TITLE,
                            null, DISCOVERY_WARN_ASSETS_UNSELECTED_MSG, null);
                } else {
                    // Set the monitoring state
                    helper.setMonitoringState(rowIds, view);
                }
            } catch (DiscoveryException ae) {
                // The view flag picks whether the view message or the hide message is shown.
                reportOperationError(view, ae);
            } catch (RemoteException re) {
                // Remote Exception
                reportOperationError(view, re);
            }
            // Repopulation runs after the change whether it succeeded or failed, so the table
            // shows the state the service reports.
            populateData();
        } else {
            // Any other action, or a request marked esm.fromBC=true, only refreshes the data.
            populateData();
        }
    }

    /**
     * Invokes the helper to populate the data
     */
    void populateData() {        
        try {
            // Refreshes the asset data through the helper created in getListeners.
            helper.populateData();
        } catch (DiscoveryException ae) {
            // Discovery and remote failures are reported the same way, through the retrieval
            // alert.
            reportRetrievalError(ae);
        } catch (RemoteException re) {
            // Remote Exception
            reportRetrievalError(re);
        }        
    }
    
    
    /**
     * Reusable error reporting method
     * @param se ServiceException
     */    
    void reportServiceException(ServiceException se) {
        // Uses literal message keys that are shared with other admin pages, not this page's
        // constants.
        setInlineAlert(
                "error",
                "admin.error.svc_not_found.title",
                null,
                "admin.error.svc_not_found.msg",
                null);
        // error records a short message with the localized text. trace keeps the whole exception.
        error("Discovery Service Not Found",
                se.getLocalizedMessage());
        trace("Lookup Discovery Service Failed", se);
    }
    
    /**
     * Reusable error reporting for exception during retrieval
     * @param e Exception
     */    
    void reportRetrievalError(Exception e) {
        setInlineAlert(
                "error",
                DISCOVERY_ERROR_TITLE,
                null,
                DISCOVERY_ERROR_RETRIEVAL_MSG,
                null);
        error("Failed to retrieve discovered assets",
                e.getLocalizedMessage());                        
        // The same text as the error line, but traced with the exception itself so the stack is
        // kept.
        trace("Failed to retrieve discovered assets",
                e);               
    }
    
    /**
     * Reports the error if an operation like hide/view
     * an asset is unsuccessful
     * @param view boolean 
     * @param e Exception
     */
    void reportOperationError(boolean view, Exception e) {
        // true means an enable attempt failed and false means a disable attempt failed. Each
        // branch logs its own wording.
        if (view) {
            // View Exception
            setInlineAlert(
                    "error",
                    DISCOVERY_ERROR_TITLE,
                    null,
                    DISCOVERY_ERROR_VIEW_MSG,
                    null);
            // The log text matches the alert chosen in this branch.
            error("Failed to make discovered assets visible",
                    e.getLocalizedMessage());                        
            trace("Failed to make discovered assets visible",
                    e);               
        } else {
            // Hide Exception
            setInlineAlert(
                    "error",
                    DISCOVERY_ERROR_TITLE,
                    null,
                    DISCOVERY_ERROR_HIDE_MSG,
                    null);
            // The hide branch logs with the same error-then-trace pattern as the view branch.
            error("Failed to make discovered assets hidden",
                    e.getLocalizedMessage());                        
            trace("Failed to make discovered assets hidden",
                    e);               
        }        
    }
    
    /**
     * Service Class references for static service lookups
     */
    static Class discoveryServiceClass;
    
    /**
     * Service Class references for static lookups (viewbean references)
     */
    static Class discoveryViewBeanClass;
    
    /**
     * Loads a class by name, rethrowing a missing class as an error
     */
    static Class classForName(String className) {
        try {
            // Loads the class with the caller's class loader.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked exception is turned into an Error, so getListeners need not catch it. A
            // missing service interface fails the request outright instead of producing an alert.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
