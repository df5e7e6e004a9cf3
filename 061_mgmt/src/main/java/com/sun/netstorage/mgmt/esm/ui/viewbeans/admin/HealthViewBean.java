/*
 * Renders the admin page that lists the health-monitoring status of asset types and lets the user
 * enable or disable monitoring for selected rows. getListeners looks up the asset service and
 * builds the HealthDataHelper held in the helper field. It also registers init listeners for the
 * title, the info text and the setup table, which reads helper.getMonitoringStatus().
 * beginUIDisplay relies on that helper: for an enable or disable action it applies the change to
 * the selected row ids, then repopulates the helper's data. Service, retrieval and update failures
 * become inline alerts plus error and trace log entries.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceTypeException;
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

/**
 *  Child view bean for the Health page
 */

public final class HealthViewBean extends UIMastHeadViewBeanBase implements AdminConstants {

    // Constants
    public static final String PAGE_NAME = "Health";
    /**
     * JSP handed to the superclass constructor as the page's display URL.
     */
    public static final String DEFAULT_DISPLAY_URL = "/jsp/admin/Health.jsp";

    /**
     * Child view names, used as keys in the listener map built by getListeners.
     */
    public static final String CHILD_PAGE_TITLE = "Health";
    public static final String CHILD_HEALTH_INFO = "HealthInfo";
    public static final String CHILD_SETUP_TABLE = "MonitoringSetupTable";
 
    // Page Title
    static CCPageTitleModel pageTitleModel = null;
    /**
     * XML spec loaded into a fresh CCPageTitleModel on each getListeners call.
     */
    static String PAGE_TITLE_SPEC = "/jsp/admin/BasePageTitle.xml";    

    // Monitoring Setup Table
    static String SETUP_TABLE_SPEC = "/jsp/admin/MonitoringSetupTable.xml";

    /**
     * Message keys, passed as alert titles and messages to setInlineAlert, or as the text key for
     * the info child.
     */
    final static String HEALTH_INFO = "admin.health.info"; 
    final static String HEALTH_ERROR_TITLE = "admin.health.error.title";
    final static String HEALTH_ERROR_RETRIEVAL_MSG = 
            "admin.health.error.retrieval.msg";
    final static String HEALTH_ERROR_MONITOR_MSG = 
            "admin.health.error.monitor.msg";
    final static String HEALTH_ERROR_UNMONITOR_MSG = 
            "admin.health.error.unmonitor.msg";
    final static String HEALTH_WARN_ASSET_TYPES_UNSELECTED_TITLE = 
            "admin.health.warn.assettypes.unselected.title";
    final static String HEALTH_WARN_ASSET_TYPES_UNSELECTED_MSG = 
            "admin.health.warn.assettypes.unselected.msg";

    // ACTION
    final static String MONITORING_ACTION_ENABLE = 
            "MonitoringSetupTable.Enable.selected";
    final static String MONITORING_ACTION_DISABLE = 
            "MonitoringSetupTable.Disable.selected";
    /**
     * beginUIDisplay tests membership here. Only these two action strings trigger a status change;
     * any other action just repopulates the table.
     */
    final static List ACTION = new ArrayList();
   
    static {
        ACTION.add(MONITORING_ACTION_ENABLE);
        ACTION.add(MONITORING_ACTION_DISABLE);
    }

    // Data Helper
    HealthDataHelper helper = null;

    // SCCS ID
    static final String  sccs_id =
        "@(#)HealthViewBean.java 1.11\t 03/05/28 SMI";

    /**
     * Default Constructor
     */

    public HealthViewBean() {

        super(PAGE_NAME, DEFAULT_DISPLAY_URL);

    }
 
    /**
     * classes as listeners
     */
    protected final Map getListeners() {

        // Insertion order is kept, so children are registered as page title, info text, then setup
        // table.
        Map listeners = new LinkedHashMap();

        // Stays null if the lookup below fails, and the helper is then built with a null service.
        AssetService svc = null;

        try {

            // On the first call this loads and caches the AssetService Class in the static field.
            // Later calls reuse it. A missing class surfaces as NoClassDefFoundError from
            // loadClass, not as ServiceException.
            svc = (AssetService) ServiceLocator.getService(
                      (assetServiceClass == null) ? 
                          (assetServiceClass = 
                              loadClass("com.sun.netstorage.mgmt.esm." +
                                  "logic.asset.api.AssetService"))
                          :
                          assetServiceClass);

        } catch (ServiceException se) {

             // Problem to find AssetService, report it
            reportServiceException(se);

        }

        // Replaced on every getListeners call and bound to the current request's locale.
        // beginUIDisplay and populateData both dereference it.
        helper = new HealthDataHelper(this,
                                      svc,
                          getRequestContext().getRequest().getLocale());

        // init page title
        CCPageTitleModel pageTitleModel = new CCPageTitleModel(
               RequestManager.getRequestContext().getServletContext(),
               PAGE_TITLE_SPEC);

        // The model is local; the static pageTitleModel field is not assigned here.
        listeners.put(CHILD_PAGE_TITLE, 
                      new PageTitleInitListener(pageTitleModel));

        // description statement
        listeners.put(CHILD_HEALTH_INFO,
                      new StaticTextInitListener(HEALTH_INFO));

        // monitoring status of asset types

        listeners.put(CHILD_SETUP_TABLE, 
                      new GenericTableInitListener(
                          RequestManager.getRequestContext().getServletContext(), 
                          SETUP_TABLE_SPEC, helper.getMonitoringStatus()));

        return listeners;

    }

    /**
     *  Called each time the page is rendered.
     *
     *  @param event  Fired inside begin display method of a page.
     */
    public final void beginDisplay(DisplayEvent event) {

        // Only delegates to the superclass.
        super.beginDisplay(event);

    }

    /**
     * action must be non-null. It selects between applying a monitoring change and a plain
     * refresh.
     */
    protected final void beginUIDisplay(String action) {

        // Checked only when the JVM runs with assertions enabled; otherwise a null action gives
        // false from equals and contains and falls to the refresh branch.
        assert (action != null) : 
            "Action supplied to beginUIDisplay is null";

        // action handling and data fetch need to be called inside
        // beginUIDisplay

        boolean monitoring = false;

        // Only the enable action sets true. The disable action keeps false, which drives both
        // setMonitoringStatus and the choice of error message.
        if (MONITORING_ACTION_ENABLE.equals(action)) {

            // Do enabling action on selected asset types
            monitoring = true; 

        } 

        // For example, "MonitoringSetupTable.Disable.selected" matches here with monitoring false.
        if (ACTION.contains(action)) {

            // Action events triggered
            
            try {

                // Row ids come from the UI context's table selection and are passed unchanged to
                // the helper.
                String[] rowIds = getUIContextSelectedRows();

                // no asset types, display warning
                if (rowIds == null || rowIds.length == 0) {

                    // An empty or missing selection changes nothing but still falls through to
                    // populateData below.
                    setInlineAlert("warning", 
                                   HEALTH_WARN_ASSET_TYPES_UNSELECTED_TITLE,
                                   null, 
                                   HEALTH_WARN_ASSET_TYPES_UNSELECTED_MSG, 
                                   null);

                } else {

                    // Applies one status to all given row ids at once: true enables, false
                    // disables.
                    helper.setMonitoringStatus(rowIds, monitoring);

                }

            } catch (AssetException ae) {

                // All three checked exception types are reported identically, keyed only by the
                // monitoring flag.
                reportOperationError(monitoring, ae);

            } catch (DeviceTypeException de) {

                reportOperationError(monitoring, de);

            } catch (RemoteException re) {

                reportOperationError(monitoring, re);

            }

            // need to repopulate data for updated table
            populateData();

        } else {

            // fresh view

            // populate health data
            populateData();

        }

    }
    
    /**
     * Populate health data for rendering
     */
    void populateData() {

        // Failures are caught and turned into an alert, so the page still renders without the
        // data.
        try {
           
            helper.populateData();

        } catch (AssetException ae) {

            // Problem to get asset info, report it
            reportRetrievalError(ae);

        } catch (DeviceTypeException de) {

            reportRetrievalError(de);

        } catch (RemoteException re) {

            reportRetrievalError(re);

        }

    }

    /**
     * Shows the service-not-found alert. It then logs the localized message at error level and the
     * full exception at trace level.
     */
    void reportServiceException(Exception se) {

        setInlineAlert("error",
                           "admin.error.svc_not_found.title", 
                           null,
                           "admin.error.svc_not_found.msg", 
                           null);

            // log exception
            error("Health Monitoring Service Not Found",
                       se.getLocalizedMessage());
            trace("Lookup Health Monitoring Service Failed", se);

    }

    /**
     * Shared by the three catch blocks in populateData so each failure yields the same alert and
     * log lines.
     */
    void reportRetrievalError(Exception e) {

        // Problem to get asset info, 
        // display error 
        setInlineAlert("error", 
                           HEALTH_ERROR_TITLE, 
                           null, 
                           HEALTH_ERROR_RETRIEVAL_MSG, 
                           null);

        error("Failed to retrieve health monitoring status on asset types",
              e.getLocalizedMessage());
        trace("Failed to retrieve health monitoring status on asset types", e);

    }

    void reportOperationError(boolean monitoring, Exception e) {

        // Example: a failed enable shows HEALTH_ERROR_MONITOR_MSG; a failed disable shows
        // HEALTH_ERROR_UNMONITOR_MSG. Both use the same title.
        if (monitoring) {

            // Problem to enable monitoring, 
            // display error 
            setInlineAlert("error", 
                           HEALTH_ERROR_TITLE, 
                           null, 
                           HEALTH_ERROR_MONITOR_MSG, 
                           null);

            error("Failed to enable monitoring asset types",
                  e.getLocalizedMessage());
            trace("Failed to enable monitoring asset types", e);

        } else {

            // Problem to disable monitoring, 
            // display error 
            setInlineAlert("error", 
                           HEALTH_ERROR_TITLE, 
                           null, 
                           HEALTH_ERROR_UNMONITOR_MSG, 
                           null);

            error("Failed to enable unmonitoring asset types",
                  e.getLocalizedMessage());
            trace("Failed to enable unmonitoring asset types", e);

        }

    }
    
    ///
    /// helper methods
    ///
    private static Class assetServiceClass;

    /**
     *  Return the Class object for fully qualified class name.
     *  <p>
     *
     *  @param className  fully qualified class name
     *  @return the Class object for fully qualified class name
     *  @exception NoClassDefFoundError if the specified class is not found.
     */
    static Class loadClass(String className) {

        try {
            // Loads and initializes the class with the caller's class loader.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Only the message is carried over, not the original exception as a cause.
            throw new NoClassDefFoundError(e.getMessage());
        }

    }

} // end of HealthViewBean class
