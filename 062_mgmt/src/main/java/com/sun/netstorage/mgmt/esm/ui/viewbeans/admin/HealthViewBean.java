/*
 * Shows whether health monitoring is enabled for each asset type, and lets the user enable or
 * disable it for selected types. getListeners looks up the AssetService and wraps it in a
 * HealthDataHelper with the request locale. It binds a generic table listener to the helper's
 * MonitoringSetupTable, so the table shows whatever the helper last loaded. performAction sends
 * the table's Enable and Disable actions to helper.setMonitoringStatus for the selected rows, then
 * reloads the table; any other action only reloads. Lookup, retrieval and update failures become
 * inline alerts plus log entries.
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
 * View Bean for Health page.
 */

public final class HealthViewBean
	extends	UIMastHeadViewBeanBase
	implements AdminConstants {

    //-------------------------------------------------------------------------
    // Constants

    /**
     * Page Name
     */
    public static final String PAGE_NAME = "Health";

    /**
     * Default display URL
     */
    public static final String DEFAULT_DISPLAY_URL = "/jsp/admin/Health.jsp";

    /**
     * child displays
     */
    public static final String CHILD_PAGE_TITLE = "Health";
    public static final String CHILD_HEALTH_INFO = "HealthInfo";
    /**
     * The table child name also prefixes the two action names below.
     */
    public static final String CHILD_SETUP_TABLE = "MonitoringSetupTable";

    //-------------------------------------------------------------------------
    // Fields

    static CCPageTitleModel pageTitleModel = null;
    /**
     * This page uses the shared base title spec, not a page-specific one.
     */
    static String PAGE_TITLE_SPEC = "/jsp/admin/BasePageTitle.xml";
    static String SETUP_TABLE_SPEC = "/jsp/admin/MonitoringSetupTable.xml";

    final static String HEALTH_INFO = "admin.health.info";

    final static String HEALTH_ERROR_TITLE  = "admin.health.error.title";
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

    /**
     * Resolves to "MonitoringSetupTable.Enable.selected", the action string performAction matches.
     */
    final static String MONITORING_ACTION_ENABLE =
			CHILD_SETUP_TABLE + ".Enable.selected";
    final static String MONITORING_ACTION_DISABLE =
			CHILD_SETUP_TABLE + ".Disable.selected";
    /**
     * performAction tests membership in this list to tell table actions from all others.
     */
    final static List ACTION = new ArrayList();

    // init static items
    static {
	ACTION.add(MONITORING_ACTION_ENABLE);
	ACTION.add(MONITORING_ACTION_DISABLE);
    }

    //-------------------------------------------------------------------------
    // Constructor

    /**
     * Default Constructor
     */
    public HealthViewBean() {
	super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }
    
    //-------------------------------------------------------------------------
    // Methods

    protected final Map getListeners() {
	Map listeners = new LinkedHashMap();
        // If the lookup fails, svc stays null. The helper then yields an empty table and ignores
        // updates, because its methods return early on a null service.
        AssetService svc = null;
	try {
            svc = (AssetService)
                    ServiceLocator.getService(AssetService.class);
        } catch (ServiceException se) {
            reportServiceException(se);
        }

	// A new helper replaces the previous one each time listeners are collected.
	helper = new HealthDataHelper(this, svc, 
		getRequestContext().getRequest().getLocale());

	// Held in a local variable, so each instance binds its own model.
	CCPageTitleModel pageTitleModel = 
	    new CCPageTitleModel(
		RequestManager.getRequestContext().getServletContext(),
		PAGE_TITLE_SPEC);

	listeners.put(CHILD_PAGE_TITLE, 
			new PageTitleInitListener(pageTitleModel));
	listeners.put(CHILD_HEALTH_INFO, 
			new StaticTextInitListener(HEALTH_INFO));
	// The listener receives the helper's table object itself. Later populateData calls replace
	// that object's data in place, so the table sees new rows without re-registering.
	listeners.put(CHILD_SETUP_TABLE, 
			new GenericTableInitListener(
				RequestManager.getRequestContext().getServletContext(),
				SETUP_TABLE_SPEC, helper.getMonitoringStatus()));

	return listeners;
    }

    public final void beginDisplay(DisplayEvent event) {
	// Nothing is loaded here. Table rows come from the populateData call in performAction.
	super.beginDisplay(event);
    }

    /**
     * Method to perform the submit action
     *
     */
    protected final void performAction(String action) {
	assert (action != null) : "Action supplied to performAction is null";
	// The flag is true only for Enable, so Disable passes false to the helper.
	boolean monitoring = MONITORING_ACTION_ENABLE.equals(action);

	// Any non-table action, including a plain page load, only refreshes the data.
	if (!ACTION.contains(action)) {
	    populateData();
	    return;
	}

	try {
	    // Row ids are asset type names, the keys the helper used when filling the table.
	    // setMonitoringStatus matches them against each type's name and skips names that match
	    // nothing.
	    String[] rowIds = getUIContextSelectedRows(); 

	    // An empty selection only raises a warning. The table is still reloaded below.
	    if (rowIds == null || rowIds.length == 0) {
		// warn no selection
		setInlineAlert("warning", 
			       HEALTH_WARN_ASSET_TYPES_UNSELECTED_TITLE, 
			       null, HEALTH_WARN_ASSET_TYPES_UNSELECTED_MSG, 
			       null);
	    } else {
		helper.setMonitoringStatus(rowIds, monitoring);
	    }
	} catch (AssetException ae) {
	    reportOperationError(monitoring, ae);
	} catch (DeviceTypeException de) {
	    reportOperationError(monitoring, de);
	} catch (RemoteException re) {
	    reportOperationError(monitoring, re);
	}

	// The reload runs after success, warning or failure, so the table always reflects the
	// service's current state.
	populateData();
    }

    /**
     * Populate data
     */
    void populateData() {
	// If loading fails, setData is never reached, so the table keeps its previous rows.
	try {
	    helper.populateData();
	} catch (AssetException ae) {
	    reportRetrievalError(ae);
	} catch (DeviceTypeException de) {
	    reportRetrievalError(de);
	} catch (RemoteException re) {
	    reportRetrievalError(re);
	}
    }

    void reportServiceException(Exception se) {
	setInlineAlert("error", "admin.error.svc_not_found.title", 
			null, "admin.error.svc_not_found.msg", null);
	
	error("Health Monitoring Service Not Found",
		se.getLocalizedMessage());
	trace("Lookup Health Monitoring Service Failed", se);
    }

    void reportRetrievalError(Exception e) {
	setInlineAlert("error", HEALTH_ERROR_TITLE, null, 
		       HEALTH_ERROR_RETRIEVAL_MSG, null);
	error("Failed to retrieve health monitoring status on asset types",
		e.getLocalizedMessage());
	trace("Failed to retrieve health monitoring status on asset types", e);
    }

    /**
     * The flag chooses between the enable and disable failure messages.
     */
    void reportOperationError(boolean monitoring, Exception e) {
	if (monitoring) {
	    setInlineAlert("error", HEALTH_ERROR_TITLE, null, 
		       HEALTH_ERROR_MONITOR_MSG, null);
	    error("Failed to enable monitoring asset types",
		e.getLocalizedMessage());
	    trace("Failed to enable monitoring asset types", e);
	} else {
	    setInlineAlert("error", HEALTH_ERROR_TITLE, null, 
		       HEALTH_ERROR_UNMONITOR_MSG, null);
	    error("Failed to enable unmonitoring asset types",
		e.getLocalizedMessage());
	    trace("Failed to enable unmonitoring asset types", e);
	}
    }

    //-------------------------------------------------------------------------
    // Fields

    HealthDataHelper helper = null;

    static final String sccs_id="@(#)HealthViewBean.java 1.11\t 03/05/28 SMI";
}
