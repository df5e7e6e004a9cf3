package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.preference.api.PreferenceException;
import com.sun.netstorage.mgmt.esm.ui.common.AlertListener;
import com.sun.netstorage.mgmt.esm.ui.common.DropDownMenuListener;
import com.sun.netstorage.mgmt.esm.ui.common.GenericTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.HrefInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.LabelInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.SmartComparator;
import com.sun.netstorage.mgmt.esm.ui.common.TopologyListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIContext;
import com.sun.netstorage.mgmt.esm.ui.common.UIContextManager;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.UserPreferences;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EventUtil;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.SupportAppsViewBean;
import com.sun.netstorage.mgmt.services.topology.FabricTopology;
import com.sun.netstorage.mgmt.services.topology.TopologyElementNotFoundException;
import com.sun.netstorage.mgmt.services.topology.Zone;
import com.sun.web.ui.model.CCTopologyGroupNode;
import com.sun.web.ui.model.CCTopologyModelInterface;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.topology.CCTopology;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This class contains GUI controls for the Topology page.
 */
public class TopologyViewBean extends SupportAppsViewBean {

    /**
     * Collects debug text for this request; createChild shows it in the debug alert.
     */
    private StringBuffer debugOutput = new StringBuffer();
    
    
    static { ImageIO.setUseCache(false); }

    //--------------------------------------------------------------------------
    // Public primary page URLs and parameters
    
    /** URL of this page */
    public static final String API_PAGE_TOPOLOGY = "/esm/topology/Topology";
    
    /** URL of the Topology Snapshot List */
    public static final String API_PAGE_SNAPSHOT_LIST = "/esm/topology/ListSnapshots";
    
    /** URL of the Topology Snapshot detail page */
    public static final String API_PAGE_SNAPSHOT = "/esm/topology/DetailSnapshot";
    
    /** URL of Data Path Analysis Paths host selection page */
    public static final String API_PAGE_PATHS_HOST = "/esm/reports/SelectHost";

    /** URL of Data Path Analysis Paths storage selection page */
    public static final String API_PAGE_PATHS_STORAGE = "/esm/reports/SelectStorage";

    /** URL of Data Path Analysis Paths results page */
    public static final String API_PAGE_PATHS_RESULTS = "/esm/topology/Paths";

    /** URL of the Connectivity page */
    public static final String API_PAGE_CONNECTIVITY = "/esm/topology/Connectivity";
    
    /** URL of Data Path Analysis DAS page */
    public static final String API_PAGE_DAS = "/esm/topology/DAS";

    //--------------------------------------------------------------------------
    // URL parameters
    
    /** URL Parameter for scoping the page - fabric name */
    public static final String API_SCOPE_FABRIC = "scopefabric";
    
    /** URL Parameter for scoping the page - zone name */
    public static final String API_SCOPE_ZONE = "scopezone";
    
    /** URL Parameter for filtering by fabric name */
    public static final String API_FILTER_FABRIC = "filterfabric";
    
    /** URL Parameter for filtering by zone name */
    public static final String API_FILTER_ZONE = "filterzone";
    
    /** URL Parameter for view */
    public static final String API_VIEW = "view";
    
    /** Graphical view */
    public static final String API_VIEW_GRAPHICAL = "graphical";
    
    /** Tabular view */
    public static final String API_VIEW_TABULAR = "tabular";
    
    /** Separator used to send filter fabric^^zone names in URLs and dropdown menus */
    private static final String FILTER_SEPARATOR = "^^";

    /** URL Parameter for triggering a snapshot */
    public static final String API_TAKE_SNAPSHOT = "takeSnapshot";
    /** URL Parameter for triggering a snapshot popup */
    public static final String API_TAKE_SNAPSHOT_POPUP = "snapshotPopup";
    
    /** Child view names */
    static final String CHILD_ACTION_MENU = "ActionsMenu";
    static final String CHILD_ACTION_MENU_HREF = "ActionsMenuHref";
    static final String CHILD_FILTER_LABEL = "FilterLabel";
    static final String CHILD_FILTER_MENU = "FilterMenu";
    static final String CHILD_FILTER_MENU_HREF = "FilterMenuHref";
    static final String CHILD_VIEW_LABEL = "ViewLabel";
    static final String CHILD_VIEW_MENU = "ViewMenu";
    static final String CHILD_VIEW_MENU_HREF = "ViewMenuHref";
    static final String CHILD_TOPOLOGY_IMAGE = "TopologyImage";
    static final String CHILD_TOPOLOGY_TABLE = "TopologyTable";
    static final String CHILD_DEBUG_ALERT = "DebugAlert";

    /** Filter menu item for no filtering */
    static final String NO_FILTER = "topology.filterMenu.none";

    /** Actions menu items */
    static final String ACTION_MENU = "topology.actionsMenu";
    static final String VIEW_DAS = "topology.actionsMenu.das";
    static final String OPEN_GROUPS = "topology.actionsMenu.openGroups";
    static final String CLOSE_GROUPS = "topology.actionsMenu.closeGroups";
    static final String TAKE_SNAPSHOT = "topology.actionsMenu.takeSnapshot";
    static final String VIEW_SNAPSHOT_LIST = "topology.actionsMenu.viewSnapshots";
    static final String DELETE_SNAPSHOT = "topology.actionsMenu.deleteSnapshot";
    static final String FABRIC_DETAILS = "topology.actionsMenu.fabricDetails";
    static final String FABRIC_CAPACITY = "topology.actionsMenu.fabricCapacity";
    static final String ZONE_DETAILS = "topology.actionsMenu.zoneDetails";
    static final String ZONE_CAPACITY = "topology.actionsMenu.zoneCapacity";

    /** View menu items */
    static final String VIEW_GRAPHICAL = "topology.viewMenu.graphical";
    static final String VIEW_TABULAR = "topology.viewMenu.tabular";

    /** Page titles */
    static final String PAGE_TITLE_SAN = "topology.title.san";
    static final String PAGE_TITLE_DAS = "topology.title.das";
    static final String PAGE_TITLE_CONNECTIVITY = "topology.title.connectivity";
    static final String PAGE_TITLE_PATHS = "topology.title.paths";
    static final String PAGE_TITLE_SNAPSHOT = "topology.title.snapshot";
    
    //--------------------------------------------------------------------------
    // Member variables

    /** Tracks the preferences for the topology snapshot popup */
    UserPreferences snapshotPrefs = null;

    /** Results of searching middleware for SAN data */
    TopologyData topologyData = null;

    
    /** URL of this page */
    protected String pageURL;

    // Actions menu items
    private LinkedHashMap actionMenuItems = new LinkedHashMap();

    // Filter menu items
    private LinkedHashMap filterMenuItems = new LinkedHashMap();

    // Menu display listeners
    private DropDownMenuListener filterMenuListener;
    private DropDownMenuListener actionMenuListener;
    
    // Topology initialization listener
    private TopologyListener topologyListener;
    
    // Table initialization listener
    private GenericTableInitListener tableListener;
    
    private boolean modelIsPopulated;

    // Topology model cast as an interface to client logic
    private CCTopologyModelInterface topologyModel;

    private static final String sccs_id = "@(#)TopologyViewBean.java 1.35  03/12/11 SMI";


    //--------------------------------------------------------------------------
    // Default constructor

    public TopologyViewBean() {
        this("Topology", "/jsp/topology/Topology.jsp", API_PAGE_TOPOLOGY, "topology.title.san");
    }

    protected TopologyViewBean(String pageName, String defaultJSP, String pageURL, String pageTitle) {
        super(pageName, defaultJSP);
        setPageTitle(pageTitle);
        this.pageURL = pageURL;
    }

    //--------------------------------------------------------------------------
    // View/Model methods

    
    protected View createChild(String name) {

        // The debug alert shows the collected output in preformatted text; with no output its
        // summary is left unset.
        if (name.equals(CHILD_DEBUG_ALERT)) {
            CCAlertInline child = new CCAlertInline(this, name, null);
            child.setValue("help");
            String debug = debugOutput.toString();
            if (debug.length() > 0) {
                child.setSummary("<pre>" + debug + "</pre>");
            }
            return child;
        }

        return super.createChild(name);
    }

    protected void performAction(String action) {
        super.performAction(action);
        displayAlertInfo();
    }

    
    /**
     * Create and initialize listeners for children in this viewbean.
     * 
     * @return a map of created listeners (keys are the childview names)
     */
    protected Map getListeners() {

        Map listeners = new HashMap();

        // Alert
        listeners.put(CHILD_DEBUG_ALERT, new AlertListener());

        // Labels
        listeners.put(CHILD_FILTER_LABEL, new LabelInitListener("topology.filterMenu"));
        listeners.put(CHILD_VIEW_LABEL, new LabelInitListener("topology.viewMenu"));

        // Hrefs for menus
        listeners.put(CHILD_ACTION_MENU_HREF, new HrefInitListener());
        listeners.put(CHILD_FILTER_MENU_HREF, new HrefInitListener());
        listeners.put(CHILD_VIEW_MENU_HREF, new HrefInitListener());

        // Actions, view, and filter menus
        boolean isGraphical = !isTabularView();
        // the real model is set later in populateModelFromMiddleTier()
        topologyListener = new TopologyListener(new TopologyModel());
        // A placeholder model is given here; populateModelFromMiddleTier later replaces it with
        // the real one.
        listeners.put(CHILD_TOPOLOGY_IMAGE, topologyListener);
        tableListener = new GenericTableInitListener(
                            getRequestContext().getServletContext(),
                            getXmlTableFile(),
                            null);
        listeners.put(CHILD_TOPOLOGY_TABLE, tableListener);
        // The menu maps are shared with the listeners, so items added to them later are picked up
        // by repopulateOptions.
        filterMenuListener = new DropDownMenuListener(filterMenuItems, null, NO_FILTER);
        listeners.put(CHILD_FILTER_MENU, filterMenuListener);
        actionMenuListener = new DropDownMenuListener(actionMenuItems, null, ACTION_MENU);
        listeners.put(CHILD_ACTION_MENU, actionMenuListener);

        // View menu
        LinkedHashMap viewItems = new LinkedHashMap();
        viewItems.put(VIEW_GRAPHICAL, VIEW_GRAPHICAL);
        viewItems.put(VIEW_TABULAR, VIEW_TABULAR);
        listeners.put(CHILD_VIEW_MENU, new DropDownMenuListener(
                viewItems, isGraphical ? VIEW_GRAPHICAL : VIEW_TABULAR, null));

        return listeners;
    }
    

    /**
     * Retrieves the middle tier data once per request and populates the
     * topology model, the table and the menus.
     */
    public void populateModelFromMiddleTier() {
        
        // This guard makes the middle tier lookup happen at most once per view bean instance,
        // because beginDisplay and handleTopologyImageRequest can both call this method.
        if (modelIsPopulated) {
            return;
        }
        
        boolean isGraphical = !isTabularView();
        HttpServletRequest request = getRequestContext().getRequest();
        String stubData = getStubData();
        ByteArrayOutputStream debugStream = null;
        PrintWriter debugWriter = null;
        if (UIViewBeanBase.isDebuggingOn()) {
            debugStream = new ByteArrayOutputStream();
            debugWriter = new PrintWriter(debugStream);
        }

        startTimingSection(" - process request (menus, clicks, etc.)\n");
        
        try {
            // A failure leaves topologyData null; the later steps then build empty models and an
            // empty action menu.
            topologyData = getTopologyData(stubData, debugWriter);
        } catch (Exception e) {
            saveErrorAlertInfo("topology.alert.error", e);
        }
        startTimingSection(" - get topology data from middle tier\n");

        if (UIViewBeanBase.isDebuggingOn()) {
            debugWriter.flush();
            appendDebugOutput(debugStream.toString());
            startTimingSection(" - print debug output\n");
        }

        UserPreferences prefs = null;
        try {
            prefs = UserPreferences.getUserPreferences(request, false);
        } catch (PreferenceException pe) {
            // Preference lookup failure falls back to a nameless preference set rather than
            // stopping the page.
            prefs = new UserPreferences(null);
        }
        startTimingSection(" - get user preferences\n");
        
        // Only the graphical view gets the data for the model; passing null gives an empty
        // TopologyModel so the table view does not pay for building the graph.
        topologyModel = getTopologyModel(
                isGraphical ? topologyData : null, // don't slow down table views
                prefs);
        startTimingSection(" - create topology model\n");
            
        // Grouping is applied after the model is built and replaces it, so the listener must
        // receive the grouped model set on the next line.
        topologyModel = addModelGrouping(topologyModel, prefs);
        startTimingSection(" - add grouping to model\n");
        
        // The listener was created in getListeners with an empty placeholder model; this swaps in
        // the real one.
        topologyListener.setModel(topologyModel);
        
        //--------------------------------------------------------------------------
        // Create table view
    
        TopologyTableDataHelper dataHelper = getTableDataHelper(
                isGraphical ? null : topologyData, // don't slow down graph views
                prefs);
        tableListener.setTableDataHelper(dataHelper);
    
        //--------------------------------------------------------------------------
        // Extra steps for UI
    
        // Display empty page if there are no nodes
        int nodeCount = 0;
        for (int t = 0; t < topologyModel.getTierCount(); t++) {
            nodeCount += topologyModel.getTierNodes(t).length;
        }
        // The empty alert is suppressed when the request says discovery was just started, so that
        // message is not covered by a "nothing to show" alert.
        if (isGraphical ? nodeCount == 0 : dataHelper.size() == 0) {
            boolean discoveryMessageShown = "true".equals(request.getParameter("DiscoveryStarted"));
            if (!discoveryMessageShown) {
                showEmptyAlert();
            }
        }
        
        populateFilterMenuListener(topologyData);

        if (filterMenuListener != null) {
            filterMenuListener.repopulateOptions();
        }
        
        // putAll adds to the existing menu map without clearing it, so the items accumulate across
        // calls on the same instance.
        actionMenuItems.putAll(getActionItems(topologyData));
        if (actionMenuListener != null) {
            actionMenuListener.repopulateOptions();
        }
        
        // Set only after everything above has run; an exception before this point leaves the flag
        // false and a later call repeats the whole lookup.
        modelIsPopulated = true; // only do this lookup once per request
    }
    

    
    /**
     * Method that retrieves data from middleware, creates a tree topology model,
     * and performs any necessary preprocessing.
     *
     * @param event the display event
     */
    public void beginDisplay(DisplayEvent event) {
        
        // init widgets with data from middleware
        super.beginDisplay(event);
        populateModelFromMiddleTier();

        // Take a pending snapshot if one was requested
        HttpSession session = getRequestContext().getRequest().getSession();
        Object value = session.getAttribute(API_TAKE_SNAPSHOT);
        // The popup marker value is left for beginSnapshotPopupSectionDisplay; any other string is
        // taken as the snapshot name from the popup.
        if (value instanceof String && !API_TAKE_SNAPSHOT_POPUP.equals(value)) {
            // The session flag is cleared before the snapshot is taken so a failed or repeated
            // display does not take the same snapshot again.
            session.setAttribute(API_TAKE_SNAPSHOT, null);
            takeSnapshot((String)value);
        }
    }
    
    
    
    private void takeSnapshot(String name) {
        
        try {
            // A snapshot always uses the full data and the fixed snapshot preferences (device-name
            // labels, no grouping), independent of the current view and user preferences.
            TopologySnapshot snapshot = new TopologySnapshot(
                    name,
                    getTopologyModel(topologyData, getSnapshotPreferences()),
                    getTableDataHelper(topologyData, null).getTableMap());
            
            snapshot.save();
            
            setInlineAlert(
                    "info",
                    "topology.snapshot.taken.summary",
                    new String[] {
                            snapshot.getName(),
                            String.valueOf(snapshot.getVersion()),
                            TopologySnapshot.formatTimestamp(
                                    snapshot.getTimestamp(),
                                    getHttpRequest().getLocale()) },
                    "topology.snapshot.taken.message",
                    null);
        } catch (PreferenceException pe) {
            setErrorAlert("topology.snapshot.taken.failed", pe);
        }
    }
    
    
    /**
     * Returns the condensed (string) form of an identity specified by a
     * query parameter for this request.  The Identity value may not necessarily
     * be a GUID, but this method will ensure that it is.
     *
     * @param key the key of the query parameter
     * @return the first query parameter for the given key
     */
    protected String getQueryParameterId(String key) {
        String idStr = getQueryParameter(key);
        if (idStr != null) {
            // If the string does not reconstitute to an identity the raw parameter is returned
            // unchanged.
            Identity identity = Identity.reconstitute(idStr);
            if (identity != null) {
                // A non-GUID identity is converted to its GUID alternate; if the resolver fails,
                // the original identity is kept and returned in condensed form.
                if (identity.getType() != IdentityType.GUID) {
                    try {
                        identity = EventUtil.getIdentityResolver().getAlternateIdentifier(
                                identity, IdentityType.GUID);
                    } catch (Exception re) {
                        // keep the original identity
                    }
                }
                idStr = identity.toCondensedString();
            }
        }
        return idStr;
    }
    
    /**
     * Get a parameter from the HTTP request.  Query parameters associated with
     * this particular request take precedence; failing that, the request
     * context, the session context and the session attributes are consulted
     * in that order. If there is no match for the given parameter key,
     * null is returned.
     *
     * @param key the key of the query parameter
     * @return the first query parameter for the given key
     */
    protected String getQueryParameter(String key) {
        HttpServletRequest request = getRequestContext().getRequest();
        // Lookup order is request parameter, UI request context, UI session context, then raw
        // session attribute; the first non-null value wins.
        String value = request.getParameter(key);
        StringBuffer buf = null; // debug buffer
        if (UIViewBeanBase.isDebuggingOn()) {
            buf = new StringBuffer();
            buf.append("getQueryParameter( '"); buf.append(key);
            buf.append("', request.getParameter() = "); buf.append(value);
        }
        if (value == null) {
            value = getUIRequestContextValue(key);
            if (UIViewBeanBase.isDebuggingOn()) {
                buf.append(", getUIRequestContextValue() = ");
                buf.append(value);
            }
            // An empty string in the request context counts as unset, so the search falls through
            // to the session context.
            if ("".equals(value)) {
                value = null;
            }
        }
        if (value == null) {
            value = getUISessionContextValue(key);
            if (UIViewBeanBase.isDebuggingOn()) {
                buf.append(", getUISessionContextValue() = ");
                buf.append(value);
            }
            // An empty session context value counts as unset; setting a value to "" is how other
            // methods clear a sticky setting.
            if ("".equals(value)) {
                value = null;
            }
        }
        if (value == null) {
            Object valueObject = request.getSession().getAttribute(key);
            // Session attributes that are not strings are ignored, so a non-string attribute under
            // the same key gives null here.
            if (valueObject instanceof String) {
                value = (String)valueObject;
            }
            if (UIViewBeanBase.isDebuggingOn()) {
                buf.append(", session.getAttribute() = ");
                buf.append(valueObject);
            }
        }
        if (UIViewBeanBase.isDebuggingOn()) {
            buf.append(", value = "); buf.append(value);
            appendDebugOutput(buf.toString());
        }
        return value;
    }
    
    
    /**
     * Gets the stub data setting from an HTTP parameter or the context.
     * 
     * @return the stub data, or null if stub data is off
     */
    private String getStubData() {
        HttpServletRequest request = getRequestContext().getRequest();
        // The request parameter is read directly first so that an explicit "stub" in the URL
        // overrides any stored value.
        String stubData = request.getParameter("stub");
        if (stubData == null) {
            stubData = getQueryParameter("stub");
        }
        // "off" is the way to turn stub data off: it maps to null here and "" is stored, which
        // getQueryParameter treats as unset next time.
        if ("off".equals(stubData)) {
            stubData = null;
        }

        // store the stub setting in the user session
        setUISessionContextValue("stub", (stubData != null ? stubData : ""));

        return stubData;
    }
    
    
    
    /**
     * Returns the name of the XML table descriptor file for this page.  The file
     * path should be relative to the webapp deployment directory.
     *
     * @return the relative path of the XML table descriptor file for this page
     */
    protected String getXmlTableFile() {
        return "/xml/table/TopologySANTable.xml";
    }
    
    /**
     * Get the table data for this instance.  Subclasses can override
     * this method to provide custom data.
     *
     * @param data the data returned from the middle tier
     * @param prefs user preferences or null if default prefs will be used
     * @return the table data
     */
    protected TopologyTableDataHelper getTableDataHelper(
            TopologyData data,
            UserPreferences prefs) {
        
        return new TopologyTableDataHelper(data, prefs);
    }

    /** Method to show an alert to the user indicating there are no items to display */
    protected void showEmptyAlert() {
        saveInlineAlert("info",
                "topology.empty.summary", null, "topology.empty.message", null);
    }
    
    
    protected LinkedHashMap getActionItems(TopologyData topologyData) {

        
        //--------------------------------------------------------------------------
        // Init the actions menu
        
        LinkedHashMap actionItems = new LinkedHashMap();
        
        // Actions menu items as a function of scoping
        if (topologyData != null) {
            // Zone scope is checked before fabric scope, so when both are set only the zone items
            // are offered.
            if (topologyData.getScopeZone() != null) {
                actionItems.put(ZONE_DETAILS, ZONE_DETAILS);
                actionItems.put(ZONE_CAPACITY, ZONE_CAPACITY);
            } else if (topologyData.getScopeFabric() != null) {
                actionItems.put(FABRIC_DETAILS, FABRIC_DETAILS);
                actionItems.put(FABRIC_CAPACITY, FABRIC_CAPACITY);
            } else {
                actionItems.put(TAKE_SNAPSHOT, TAKE_SNAPSHOT);
                actionItems.put(VIEW_SNAPSHOT_LIST, VIEW_SNAPSHOT_LIST);
                actionItems.put(VIEW_DAS, VIEW_DAS);
            }
        }
        
        return actionItems;
    }


    /**
     * Method that executes middle tier request.  Subclasses should override
     * this method to retrieve the necessary data to be displayed on the page.
     *
     * @return the populated topology data object
     */
    protected TopologyData getTopologyData(String stubData, PrintWriter debugWriter)
            throws TopologyElementNotFoundException {

        
        HttpServletRequest request = getRequestContext().getRequest();
        // determine parameters
        String scopeIdentity = getUIContextScope(false); 
        String scopeFabricName = null;
        String scopeZoneName = null;
        String contextFabricName = null;
        String contextIdentity = null;
        // URL scope parameters are read only when the UI context has no scope identity, so a
        // context scope takes precedence over them.
        if (scopeIdentity == null) {
            scopeFabricName = request.getParameter(API_SCOPE_FABRIC);
            scopeZoneName = request.getParameter(API_SCOPE_ZONE);
        }
        String filterFabricName = getQueryParameter(API_FILTER_FABRIC);
        String filterZoneName = getQueryParameter(API_FILTER_ZONE);

        // detect a change in context without specifying a filter
        boolean scopeChanged = "true".equals(request.getParameter("ScopeChanged"));
        // On a scope change the stored filters are cleared with "" and ignored for this request,
        // since a filter from the old scope may not apply to the new one.
        if (scopeChanged) {
            setUISessionContextValue(API_FILTER_FABRIC, "");
            setUISessionContextValue(API_FILTER_ZONE, "");
            filterFabricName = null;
            filterZoneName = null;
        }

        // get data using simple and complex method signatures
        TopologyData data = null;
        // Scope given by names uses the name-based lookup; otherwise the identity-based lookup is
        // used and names are read back from the result.
        if (scopeFabricName != null || scopeZoneName != null) {
            data = TopologyData.getSANData(scopeFabricName, scopeZoneName, 
                    filterFabricName, filterZoneName, stubData, debugWriter, request.getLocale());
            try { // the fabric name for the page context
                contextFabricName = data.getScopeFabric().getFabricId().getFabricName();
            } catch (NullPointerException npe) {}

        } else {
            // The identity "SAN" means the whole SAN and is passed on as no scope.
            if ("SAN".equals(scopeIdentity)) {
                scopeIdentity = null;
            }
            data = TopologyData.getSANData(scopeIdentity, filterFabricName, 
                    filterZoneName, stubData, debugWriter, request.getLocale());
            
            // Any null link in the chain ends the extraction silently; names already read before
            // the null stay set, names after it stay null.
            try { // get fabric/zone names and identities from the data object
                scopeFabricName = data.getScopeFabric().getFabricId().getLogicalName();
                contextFabricName = data.getScopeFabric().getFabricId().getFabricName();
                scopeZoneName = data.getScopeZone().getName();
            } catch (NullPointerException npe) {}
        }

        UIContext uic = UIContextManager.getUIRequestContext(
                getRequestContext().getRequest());

        // update the page title and the request context
        if (scopeZoneName != null && scopeFabricName != null) {
            setPageTitle("topology.title.san.2", new String[] { scopeFabricName, scopeZoneName });
            if (isTabularView()) {
                setInPageHelp("topology.zoneTabular.help", null);
            }
            uic.setValue("esm.fabricName", contextFabricName);
            uic.setValue("esm.zoneName", scopeZoneName);
            try {
                uic.setValue("esm.assetID",
                        data.getScopeZone().getIdentity().toCondensedString());
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        } else if (scopeFabricName != null) {
            setPageTitle("topology.title.san.1", new String[] { scopeFabricName });
            uic.setValue("esm.fabricName", contextFabricName);
            try {
                uic.setValue("esm.assetID",
                        data.getScopeFabric().getFabricId().getIdentity().toCondensedString());
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        } else {
            setPageTitle("topology.title.san");
        }
        
        //--------------------------------------------------------------------------
        // Debug graph data
        if (UIViewBeanBase.isDebuggingOn()) {
            if (data != null && data.getGraph() != null) {
                StringBuffer buf = new StringBuffer();
                buf.append("\n");

                Object[] topoHosts = data.getGraph().getNodesByType(
                        "com.sun.netstorage.mgmt.component.model.domain.StorageHost");
                Object[] topoSwitches = data.getGraph().getNodesByType(
                        "com.sun.netstorage.mgmt.component.model.domain.Switch");
                Object[] topoDevices = data.getGraph().getNodesByType(
                        "com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem");
                buf.append("\n");
                buf.append("\ngraph.getNodeCount() = " + data.getGraph().getNodeCount());
                buf.append("\ngraph.getNodesByType(TopologyService.STORAGE_HOST_TYPE) = " +
                        (topoHosts == null ? null : "" + topoHosts.length));
                buf.append("\ngraph.getNodesByType(TopologyService.SWITCH_TYPE) = " +
                        (topoSwitches == null ? null : "" + topoSwitches.length));
                buf.append("\ngraph.getNodesByType(TopologyService.STORAGE_SS_TYPE) = " +
                        (topoDevices == null ? null : "" + topoDevices.length));
                buf.append("\n");
                appendDebugOutput(buf.toString());
            }
        }
        
        return data;
    }
    
    /**
     * Appends the given debug output.
     * 
     * @param debug the debug output
     */
    protected void appendDebugOutput(String debug) {
        try {
            System.out.println("TopologyViewBean DEBUG: " + debug);
            // Entries are separated by a blank line; the buffer is shown in the debug alert when
            // the page renders.
            if (debugOutput.length() > 0) {
                debugOutput.append("\n\n");
            }
            debugOutput.append(debug);
        } catch (Exception e) {
            // eat exceptions
        }
    }


    protected void populateFilterMenuListener(TopologyData topologyData) {
        // Repopulate filter menu listener
        if (topologyData == null || topologyData.getFabrics() == null || topologyData.getScopeZone() != null) {
            filterMenuListener.setSelectedItem(null, "topology.filterMenu.none");
        } else {
            boolean scopeIsFabric = (topologyData.getScopeFabric() != null);
            String desiredItem = null;
            String fName;
            Zone[] zones;
            String filterZoneName = topologyData.getFilterZone() == null
                                    ? null : topologyData.getFilterZone().getName();

            // Add 'No filter...' to the item menu
            filterMenuItems.put(NO_FILTER, NO_FILTER);
            getHttpRequest().getLocale();
            
            // Populate menu items
            for (int f = 0; f < topologyData.getFabrics().length; f++) {
                
                FabricTopology fabric = topologyData.getFabrics()[f];
                fName = fabric.getFabricId().getLogicalName();

                // Skip elements in the default fabric
                if ("DEFAULT_FABRIC".equals(fName)) {
                    continue;
                }
                
                // Add menu item for just the fabric unless there is a scope fabric
                String value = fName;
                // Inside a fabric scope the fabric itself is already the scope, so only its zones
                // are offered.
                if (!scopeIsFabric) {
                    String name = getLocalizedMessage("topology.filter.fabric", new String[] { fName });
                    filterMenuItems.put(name, value);
                    if (fabric.equals(topologyData.getFilterFabric())) {
                        desiredItem = value;
                    }
                }

                // Get sorted list of zones
                zones = fabric.getZones();
                String[] zoneNames = new String[zones.length];
                for (int i = 0; i < zones.length; i++) {
                    zoneNames[i] = zones[i].getName();
                    // Null zone names become "" so the sort and the equals check below do not hit
                    // null.
                    if (zoneNames[i] == null) {
                        zoneNames[i] = "";
                    }
                }
                Arrays.sort(zoneNames, new SmartComparator());

                // Add menu item for the fabric and every zone
                if (zoneNames.length > 0) {
                    for (int z = 0; z < zoneNames.length; z++) {
                        
                        // Values are "fabric^^zone", e.g. fabric "F1" and zone "Z2" give "F1^^Z2";
                        // handleFilterMenuHrefRequest splits on the first "^^".
                        value = fName + FILTER_SEPARATOR + zoneNames[z];
                        String name = (scopeIsFabric)
                            ? getLocalizedMessage("topology.filter.zone", new String[] { zoneNames[z] })
                            : getLocalizedMessage("topology.filter.fabricAndZone", new String[] { fName, zoneNames[z] });
                        
                        filterMenuItems.put(name, value);
                        if (fabric.equals(topologyData.getFilterFabric())
                                && zoneNames[z].equals(filterZoneName)) {
                            desiredItem = value;
                        }
                        
                    }
                }
            }

            // Clear menu if it only contains the 'No filter...' item
            String noSelectionLabel = null;
            // If nothing but "No filter" was added there is nothing to choose, so the menu is
            // emptied and shows only the label.
            if (filterMenuItems.size() == 1) {
                filterMenuItems.clear();
                noSelectionLabel = NO_FILTER;
            }
            
            filterMenuListener.setSelectedItem(desiredItem, noSelectionLabel);
            
        }
    }
    
    
    /** @return true if grouping is allowed on this page (overrideable) */
    protected boolean isGroupingAllowed() {
        return true;
    }
    
    /**
     * Creates the topology model for the given data.
     * 
     * @param topologyData the data from the middleware
     * @param prefs the user preferences to access
     * @return the model
     */
    protected CCTopologyModelInterface getTopologyModel(
            TopologyData topologyData,
            UserPreferences prefs) {
        
        // The result of this call is not used.
        getRequestContext().getRequest();

        // determine if we want to do anything fancy with the model
        CCTopologyModelInterface model = null;
        String stubData = getStubData();
        // Stub value "test" uses a fixed nesting test model and ignores the given data.
        if ("test".equals(stubData)) {
            model = new NestTestStubModel(getRequestContext().getServletContext());
            appendDebugOutput("Using fake data for testing nesting\n");
        } else if (topologyData != null && topologyData.getGraph() != null) {
            model = new TopologyModel(
                    getRequestContext(),
                    prefs,
                    topologyData.getGraph(),
                    topologyData.getFilterFabric(),
                    topologyData.getFilterZone());
            
            if (UIViewBeanBase.isDebuggingOn()) {
                StringBuffer buf = new StringBuffer();
                for (int i = 0; i < model.getTierCount(); i++) {
                    buf.append("\nTier ");
                    buf.append(i + 1);
                    buf.append(" nodes = ");
                    buf.append(model.getTierNodes(i).length);
                }
                buf.append("\nEdges = ");
                buf.append(model.getEdges().length);
                appendDebugOutput(buf.toString());
            }
        } else {
            // An empty model is used when there is no graph, including the tabular view, which
            // passes null data.
            model = new TopologyModel();
        }
        
        return model;
    }

    
    
    /**
     * Groups the nodes of the model according to the grouping preference
     * and the grouping request parameters.
     * 
     * @param model the model to group
     * @param prefs the user preferences to access
     * @return the grouped model, or the given model if grouping is off
     */
    private CCTopologyModelInterface addModelGrouping(
            CCTopologyModelInterface model,
            UserPreferences prefs) {
        
        // Process UI input
        String groupingPref = !isGroupingAllowed() ? "prefs.off"
                : prefs.getValue("prefs.topology.grouping", "prefs.off");
        HttpServletRequest request = getRequestContext().getRequest();
        String requestStr = request.getParameter("grouping");
        if (requestStr == null) {
            requestStr = getQueryParameter("grouping");
        }
        if (requestStr != null) {
            // Stored in the session so the grouping choice sticks for later requests; unrecognised
            // values are stored but leave the preference unchanged.
            setUISessionContextValue("grouping", requestStr);
            if ("off".equals(requestStr)) { 
                groupingPref = "prefs.off";
            } else if ("on".equals(requestStr)) {
                groupingPref = "prefs.on";
            } else if ("nested".equals(requestStr)) {
                groupingPref = "prefs.nested";
            }
        }
        if ("prefs.off".equals(groupingPref)) {
            if (UIViewBeanBase.isDebuggingOn()) {
                appendDebugOutput("grouping = " + groupingPref);
            }
            return model;
        }
        boolean allowNestedGrouping = "prefs.nested".equals(groupingPref);
        
        // Default of 12 nodes per group; an unparsable value keeps the default, and no range check
        // is applied to a parsed one.
        int maxNodesPerGroup = 12;
        requestStr = request.getParameter("maxNodesPerGroup");
        if (requestStr == null) {
            requestStr = getQueryParameter("maxNodesPerGroup");
        }
        if (requestStr != null) {
            setUISessionContextValue("maxNodesPerGroup", requestStr);
            try {
                maxNodesPerGroup = Integer.parseInt(requestStr);
            } catch (Exception e) {}
        }

        // Primary tier must be 0, 1 or 2; an out-of-range or unparsable value falls back to 1.
        int primaryTier = 1;
        requestStr = request.getParameter("primaryTier");
        if (requestStr == null) {
            requestStr = getQueryParameter("primaryTier");
        }
        if (requestStr != null) {
            setUISessionContextValue("primaryTier", requestStr);
            try {
                primaryTier = Integer.parseInt(requestStr);
                if (primaryTier < 0 || primaryTier > 2) {
                    primaryTier = 1;
                }
            } catch (Exception e) {}
        }

        if (UIViewBeanBase.isDebuggingOn()) {
            appendDebugOutput("grouping = " + groupingPref +
                    ", maxNodesPerGroup = " + maxNodesPerGroup +
                    ", primaryTier = " + primaryTier);
        }
        
        model = CCTopologyGroupNode.createGroupModel(model,
                allowNestedGrouping, maxNodesPerGroup, primaryTier);
        
        return model;
    }
    
    //--------------------------------------------------------------------------
    // Event handling methods
    
    /**
     * Snapshot popup is displayed if it was requested.
     */
    public boolean beginSnapshotPopupSectionDisplay(ChildDisplayEvent event)
            throws ModelControlException {
        
        HttpSession session = getRequestContext().getRequest().getSession();
        Object value = session.getAttribute(API_TAKE_SNAPSHOT);
        // The popup flag is cleared here so the popup appears only once per request to take a
        // snapshot.
        if (API_TAKE_SNAPSHOT_POPUP.equals(value)) {
            session.setAttribute(API_TAKE_SNAPSHOT, null);
            return true;
        }

        return false;
    }

        
    /**
     * Graphical view displayed in the Topology page if necessary.
     */
    public boolean beginGraphicalSectionDisplay(ChildDisplayEvent event)
            throws ModelControlException {

        return !isTabularView();
    }
    
    
    /**
     * Tabular view displayed in the Topology page if necessary.
     */
    public boolean beginTabularSectionDisplay(ChildDisplayEvent event)
            throws ModelControlException {

        return isTabularView();
    }
    
    
    public boolean isTabularView() {
        // The view is sticky: handleViewMenuHrefRequest stores it in the session context, which
        // getQueryParameter consults after the URL.
        return API_VIEW_TABULAR.equals(getQueryParameter(API_VIEW));
    }
    
    /** @return true if groups are needed on this page */
    public boolean addGroupsNeeded() {
        return true;
    }

    /**
     * Handle requests from the topology image.
     * This is only applicable if the graphical (CCTopology) view is displayed.
     *
     * @param event the request event
     */
    public void handleTopologyImageRequest(RequestInvocationEvent event)
            throws ServletException, IOException {

        CCTopology view = (CCTopology)getChild(CHILD_TOPOLOGY_IMAGE);

        // Read the requested action and element id
        String action = view.getRequestAction(event);
        String id = view.getRequestId(event);

        
        // Determine if the view can handle this request
        if ("cctrno".equals(action) ||
                "cctrnc".equals(action) ||
                "ccGedg".equals(action) ||
                "ccGnodb".equals(action)) {

            // repopulate the model
            populateModelFromMiddleTier();
            view.setTopologyModel(topologyModel);
            
            // If the view does not handle the request, processing continues to the menu actions
            // below.
            if (view.handleRequest(event)) {
                forwardTo(getRequestContext());
                return;
            }
        }
        
        //--------------------------------------------------------------------------
        // Handle menu actions on topology elements
        if ("topology.menus.hostdetails".equals(action)) {
            UIContext uic = new UIContext();
            uic.setValue("esm.assetID", id);
            forwardToUrl("/esm/reports/DetailHost", uic.getHttpQueryString());
            return;
        } else if ("topology.menus.switchdetails".equals(action)) {
            UIContext uic = new UIContext();
            uic.setValue("esm.assetID", id);
            forwardToUrl("/esm/reports/SwitchDetails", uic.getHttpQueryString());
            return;
        } else if ("topology.menus.storagedetails".equals(action)) {
            UIContext uic = new UIContext();
            uic.setValue("esm.assetID", id);
            forwardToUrl("/esm/reports/ArrayDetails", uic.getHttpQueryString());
            return;
        } else if ("topology.menus.alarms".equals(action) || "ccnodb".equals(action)) {
            UIContext uic = new UIContext();
            uic.setValue("esm.deviceID", id);
            forwardToUrl("/esm/alarms/Alarms", uic.getHttpQueryString());
            return;
        } else if ("topology.menus.host_capacity".equals(action)) {
            UIContext uic = new UIContext();
            uic.setValue("esm.action", "viewCapacity.host.id");
            uic.setValue("esm.assetID", id);
            forwardToUrl("/esm/admin/LnLHandler", uic.getHttpQueryString());
            return;
        } else if ("topology.menus.switch_capacity".equals(action)) {
            UIContext uic = new UIContext();
            uic.setValue("esm.action", "viewCapacity.switch.id");
            uic.setValue("esm.assetID", id);
            forwardToUrl("/esm/admin/LnLHandler", uic.getHttpQueryString());
            return;
        } else if ("topology.menus.storage_capacity".equals(action)) {
            UIContext uic = new UIContext();
            uic.setValue("esm.action", "viewCapacity.array.id");
            uic.setValue("esm.assetID", id);
            forwardToUrl("/esm/admin/LnLHandler", uic.getHttpQueryString());
            return;
        }
        
        else if ("topology.menus.hostdas".equals(action)) {
            UIContext uic = UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            uic.setValue("hostId", id);
            forwardToUrl(TopologyViewBean.API_PAGE_DAS, uic.getHttpQueryString());
            return;
        } 
        
        else if ("topology.menus.hostpaths".equals(action)) {
            // uic is only used for its query string; the host and storage ids travel through the
            // session context, with the other one cleared to "".
            UIContext uic = UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            setUISessionContextValue("hostId", id);
            setUISessionContextValue("storageId", "");
            forwardToUrl(TopologyViewBean.API_PAGE_PATHS_STORAGE, uic.getHttpQueryString());
            return;
        } 
        
        else if ("topology.menus.storagepaths".equals(action)) {
            UIContext uic = UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            setUISessionContextValue("hostId", "");
            setUISessionContextValue("storageId", id);
            forwardToUrl(TopologyViewBean.API_PAGE_PATHS_HOST, uic.getHttpQueryString());
            return;
        } 
        
        else if ("topology.menus.connectivity".equals(action)) {
            UIContext uic = UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            setUISessionContextValue("id", id);
            forwardToUrl(TopologyViewBean.API_PAGE_CONNECTIVITY, uic.getHttpQueryString());
            return;
        } 


        else if ("topology.menus.launchApp".equals(action)) {
            try {
                // The request context is cleared before the asset id is set; on failure an error
                // alert is set and the final forwardTo redisplays this page.
                clearUIRequestContext();
                setUIRequestContextValue("assetID", id);
                getSession().setAttribute("launchMgmtSoftware", "true");
    
                UIContext uic = new UIContext();
                uic.setValue("id", id);
                uic.setValue("esm.assetID", id);
                forwardToUrl(API_PAGE_TOPOLOGY, uic.getHttpQueryString());
                return;
            } catch (Exception e) {
                setErrorAlert("topology.sapfailed", e);
            }
        } else if ("ccedgb".equals(action)) {
            UIContext uic = new UIContext();
            uic.setValue("esm.linkID", id);
            forwardToUrl("/esm/alarms/Alarms", uic.getHttpQueryString());
            return;
        } else if (UIViewBeanBase.isDebuggingOn()) {
            appendDebugOutput("An unknown item was selected - \"" + action
                    + "\" for \"" + id + '"');
        }
        
        forwardTo(getRequestContext());
    }
    
    
    //--------------------------------------------------------------------------
    // Methods for Snapshot popup
    
    public UserPreferences getSnapshotPreferences() {
        
        if (snapshotPrefs == null) {
            snapshotPrefs = new UserPreferences("snapshot");
            
            // default label to the device name
            snapshotPrefs.setValue("prefs.topology.label",
                    "prefs.device.name");

            // default tooltip to IP address and model
            snapshotPrefs.setValues("prefs.topology.tooltip",
                    new String[] {
                            "prefs.device.ip",
                            "prefs.device.model" });

            // default grouping to OFF
            snapshotPrefs.setValue("prefs.topology.grouping",
                    "prefs.off");
        }
        
        return snapshotPrefs;
    }
    
    
    /**
     * Handle requests from menu hrefs.
     */
    public void handleActionsMenuHrefRequest(RequestInvocationEvent event)
                throws ServletException, IOException {
        
        String item = (String)getDisplayFieldValue(CHILD_ACTION_MENU);
        if (TAKE_SNAPSHOT.equals(item)) {
            
            // add a session event flag which will popup the modal window
            HttpSession session = getRequestContext().getRequest().getSession();
            // Only a marker is set here; the popup section shows on the next display, and the name
            // it supplies comes back under the same session key.
            session.setAttribute(API_TAKE_SNAPSHOT, API_TAKE_SNAPSHOT_POPUP);
            
        } else if (VIEW_SNAPSHOT_LIST.equals(item)) {
            
            forwardToUrl(API_PAGE_SNAPSHOT_LIST, "");
            return;
        
        } else if (VIEW_DAS.equals(item)) {
            
            // The host id is cleared so the DAS page opens without a stale host selection.
            setUISessionContextValue("hostId", "");
            forwardToUrl(API_PAGE_DAS, "");
            return;
            
        } else if (FABRIC_DETAILS.equals(item)) {
            
            UIContext uic = UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            forwardToUrl("/esm/reports/DetailFabric", uic.getHttpQueryString());
            return;
            
        } else if (ZONE_DETAILS.equals(item)) {
            
            UIContext uic = UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            forwardToUrl("/esm/reports/DetailZone", uic.getHttpQueryString());
            return;

        } else if (FABRIC_CAPACITY.equals(item)) {
            
            UIContext uic = UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            uic.setValue("esm.action", "viewCapacity.fabric.id");
            forwardToUrl("/esm/admin/LnLHandler", uic.getHttpQueryString());
            return;
            
        } else if (ZONE_CAPACITY.equals(item)) {
            
            UIContext uic = UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            uic.setValue("esm.action", "viewCapacity.zone.id");
            forwardToUrl("/esm/admin/LnLHandler", uic.getHttpQueryString());
            return;
            
        } else if (OPEN_GROUPS.equals(item) || CLOSE_GROUPS.equals(item)) {

            // Open and close work on the model held by the view, not on a newly built one.
            CCTopology view = (CCTopology)getChild(CHILD_TOPOLOGY_IMAGE);
            CCTopologyModelInterface model = view.getTopologyModel();
            boolean expanded = OPEN_GROUPS.equals(item);
            
            for (int t = 0; t < model.getTierCount(); t++) {
                List nodes = Arrays.asList(model.getTierNodes(t));
                // Arrays.asList returns a fixed-size list, so the remove and addAll calls below
                // throw UnsupportedOperationException rather than walking nested groups; only a
                // ClassCastException from a non-group node is caught here.
                while (!nodes.isEmpty()) {
                    try {
                        // The cast to GroupNode is the type test: a plain node throws
                        // ClassCastException, which is swallowed so plain nodes are skipped.
                        CCTopologyModelInterface.GroupNode node =
                                (CCTopologyModelInterface.GroupNode)nodes.remove(nodes.size() - 1);
                        node.setExpanded(expanded);
                        // Child nodes are pushed onto the same list so nested groups are expanded
                        // or collapsed depth-first in one loop.
                        nodes.addAll(Arrays.asList(node.getNodes()));
                    } catch (ClassCastException cce) {
                        // actual (non-group) node
                    }
                }
            }
        }
        
        // Restore the context
        UIContext uic = UIContextManager.getUIRequestContext(getRequestContext().getRequest());
        forwardToUrl(pageURL, uic.getHttpQueryString());
    }
    
    
    
    /**
     * Handle requests from menu hrefs.
     */
    public void handleFilterMenuHrefRequest(RequestInvocationEvent event)
                throws ServletException, IOException {

        // Read what the user selected
        String item = (String)getDisplayFieldValue(CHILD_FILTER_MENU);
        
        // Get the filter fabric and zone
        String filterFabric = null;
        String filterZone = null;
        if (item != null) {
            // A value without "^^" is a fabric-only filter and sets the zone filter to ""; a null
            // item clears both filters.
            int sep = item.indexOf(FILTER_SEPARATOR);
            if (sep == -1) {
                filterFabric = item;
                filterZone = "";
            } else {
                filterFabric = item.substring(0, sep);
                filterZone = item.substring(sep + FILTER_SEPARATOR.length());
            }
            if (UIViewBeanBase.isDebuggingOn()) {
                appendDebugOutput("filterFabric = " + filterFabric +
                        ", filterZone = " + filterZone);
            }
        }
        
        // Restore the context
        UIContext uic = UIContextManager.getUIRequestContext(getRequestContext().getRequest());
        // Filters are stored in the session context, where getTopologyData reads them back through
        // getQueryParameter after the redirect.
        setUISessionContextValue(API_FILTER_FABRIC, filterFabric);
        setUISessionContextValue(API_FILTER_ZONE, filterZone);
        forwardToUrl(pageURL, uic.getHttpQueryString());
    }



    /**
     * Handle requests from menu hrefs.
     */
    public void handleViewMenuHrefRequest(RequestInvocationEvent event)
                throws ServletException, IOException {
        
        String item = (String)getDisplayFieldValue(CHILD_VIEW_MENU);
        
        if (VIEW_GRAPHICAL.equals(item)) {
            UIContext uic = UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            // Stored in the session so isTabularView keeps returning the same view on later
            // requests.
            setUISessionContextValue(API_VIEW, API_VIEW_GRAPHICAL);
            forwardToUrl(pageURL, uic.getHttpQueryString());
            return;
        } else if (VIEW_TABULAR.equals(item)) {
            UIContext uic = UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            setUISessionContextValue(API_VIEW, API_VIEW_TABULAR);
            forwardToUrl(pageURL, uic.getHttpQueryString());
            return;
        }
        
        // An unknown selection just redisplays the current page.
        forwardTo(getRequestContext());
    }

}
