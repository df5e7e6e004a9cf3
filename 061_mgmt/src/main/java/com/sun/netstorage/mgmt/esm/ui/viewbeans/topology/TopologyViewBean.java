package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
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
import java.util.ArrayList;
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
 * The TopologyViewBean displays either a graphical or tabular view of the
 * fabric, depending on the value of the 'view' parameter.
 *
 */
public class TopologyViewBean extends SupportAppsViewBean {
    /**
     * The URL navigating to this page.
     */
    public static final String API_PAGE_TOPOLOGY = "/esm/topology/Topology";

    /**
     * The URL navigating to the page that lists snapshots.
     */
    public static final String API_PAGE_SNAPSHOT_LIST =
        "/esm/topology/ListSnapshots";

    /**
     * The URL navigating to the page that shows details for a snapshot.
     */
    public static final String API_PAGE_SNAPSHOT =
        "/esm/topology/DetailSnapshot";

    /**
     * The URL for selecting a host for a path report.
     */
    public static final String API_PAGE_PATHS_HOST =
        "/esm/reports/SelectHost";

    /**
     * The URL for selecting a storage device for a path report.
     */
    public static final String API_PAGE_PATHS_STORAGE =
        "/esm/reports/SelectStorage";

    /**
     * The URL for displaying the results of a Path report.
     */
    public static final String API_PAGE_PATHS_RESULTS =
        "/esm/topology/Paths";

    /**
     * The URL navigating to the page to display topology for a host with
     * connectivity to the selected storage.
     */
    public static final String API_PAGE_CONNECTIVITY =
        "/esm/topology/Connectivity";

    /**
     * The URL navigating to the page that displays the DAS topology.
     */
    public static final String API_PAGE_DAS =
        "/esm/topology/DAS";

    /**
     * Query parameter for scoping attribute - fabric.
     */
    public static final String API_SCOPE_FABRIC = "scopefabric";

    /**
     * Query parameter for scoping attribute - zone.
     */
    public static final String API_SCOPE_ZONE = "scopezone";

    /**
     * Query parameter for filtering attribute - fabric.
     */
    public static final String API_FILTER_FABRIC = "filterfabric";

    /**
     * Query parameter for filtering attribute - zone.
     */
    public static final String API_FILTER_ZONE = "filterzone";

    /**
     * Query parameter name for the view (value is graphical or tabular).
     */
    public static final String API_VIEW = "view";

    /**
     * Query parameter value for using the graphical view.
     */
    public static final String API_VIEW_GRAPHICAL = "graphical";

    /**
     * Query parameter value for using the tabular view.
     */
    public static final String API_VIEW_TABULAR = "tabular";

    /**
     * The separator that is used to separate a fabric name and zone name
     * in one filter value.
     */
    private static final String FILTER_SEPARATOR = "^^";

    /**
     * Session attribute name for taking a snapshot as soon as the page
     * is loaded.
     */
    public static final String API_TAKE_SNAPSHOT = "takeSnapshot";

    /**
     * Session attribute value for popping up a window to input the
     * snapshot details.
     */
    public static final String API_TAKE_SNAPSHOT_POPUP = "snapshotPopup";

    /**
     * The URL for the RA Details.
     */
    public static final String RA_DETAIL_URL =
        "/esm/topology/RADetailsReport";

    /** Constant - CHILD_ACTION_MENU. */
    static final String CHILD_ACTION_MENU =
        "ActionsMenu";

    /** Constant - CHILD_ACTION_MENU_HREF. */
    static final String CHILD_ACTION_MENU_HREF =
        "ActionsMenuHref";

    /** Constant - CHILD_FILTER_LABEL. */
    static final String CHILD_FILTER_LABEL =
        "FilterLabel";

    /** Constant - CHILD_FILTER_MENU. */
    static final String CHILD_FILTER_MENU =
        "FilterMenu";

    /** Constant - CHILD_FILTER_MENU_HREF. */
    static final String CHILD_FILTER_MENU_HREF =
        "FilterMenuHref";

    /** Constant - CHILD_VIEW_LABEL. */
    static final String CHILD_VIEW_LABEL =
        "ViewLabel";

    /** Constant - CHILD_VIEW_MENU. */
    static final String CHILD_VIEW_MENU =
        "ViewMenu";

    /** Constant - CHILD_VIEW_MENU_HREF. */
    static final String CHILD_VIEW_MENU_HREF =
        "ViewMenuHref";

    /** Constant - CHILD_TOPOLOGY_IMAGE. */
    static final String CHILD_TOPOLOGY_IMAGE =
        "TopologyImage";

    /** Constant - CHILD_TOPOLOGY_TABLE. */
    static final String CHILD_TOPOLOGY_TABLE =
        "TopologyTable";

    /** Constant - CHILD_DEBUG_ALERT. */
    static final String CHILD_DEBUG_ALERT =
        "DebugAlert";

    /**
     * Resource bundle key for the "No Filter" menu item.
     */
    static final String NO_FILTER = "topology.filterMenu.none";

    /**
     * Resource bundle key for the Actions menu label.
     */
    static final String ACTION_MENU = "topology.actionsMenu";

    /**
     * Resource bundle key for the "DAS" menu item.
     */
    static final String VIEW_DAS = "topology.actionsMenu.das";

    /**
     * Resource bundle key for the "VRUs" menu item.
     */
    static final String VIEW_RA_VRUS = "topology.actionsMenu.ra.vrus";

    /**
     * Resource bundle key for the "OPEN GROUPS" menu item.
     */
    static final String OPEN_GROUPS = "topology.actionsMenu.openGroups";

    /**
     * Resource bundle key for the "CLOSE GROUPS" menu item.
     */
    static final String CLOSE_GROUPS = "topology.actionsMenu.closeGroups";

    /**
     * Resource bundle key for the "TAKE SNAPSHOT" menu item.
     */
    static final String TAKE_SNAPSHOT = "topology.actionsMenu.takeSnapshot";

    /**
     * Resource bundle key for the "VIEW SNAPSHOT LIST" menu item.
     */
    static final String VIEW_SNAPSHOT_LIST =
        "topology.actionsMenu.viewSnapshots";

    /**
     * Resource bundle key for the "DELETE SNAPSHOT" menu item.
     */
    static final String DELETE_SNAPSHOT = "topology.actionsMenu.deleteSnapshot";

    /**
     * Resource bundle key for the "FABRIC DETAILS" menu item.
     */
    static final String FABRIC_DETAILS = "topology.actionsMenu.fabricDetails";

    /**
     * Resource bundle key for the "FABRIC CAPACITY" menu item.
     */
    static final String FABRIC_CAPACITY = "topology.actionsMenu.fabricCapacity";

    /**
     * Resource bundle key for the "ZONE DETAILS" menu item.
     */
    static final String ZONE_DETAILS = "topology.actionsMenu.zoneDetails";

    /**
     * Resource bundle key for the "ZONE CAPACITY" menu item.
     */
    static final String ZONE_CAPACITY = "topology.actionsMenu.zoneCapacity";

    /**
     * Resource bundle key for the "Graphical View" menu item.
     */
    static final String VIEW_GRAPHICAL = "topology.viewMenu.graphical";

    /**
     * Resource bundle key for the "Tabular View" menu item.
     */
    static final String VIEW_TABULAR = "topology.viewMenu.tabular";

    /**
     * The resource bundle key for the title of the page for the SAN Topology.
     */
    static final String PAGE_TITLE_SAN = "topology.title.san";

    /**
     * The resource bundle key for the title of the page for the DAS Topology.
     */
    static final String PAGE_TITLE_DAS = "topology.title.das";

    /**
     * The resource bundle key for the title of the page for
     * the Connectivity Topology.
     */
    static final String PAGE_TITLE_CONNECTIVITY = "topology.title.connectivity";

    /**
     * The resource bundle key for the title of the page for the Paths Topology.
     */
    static final String PAGE_TITLE_PATHS = "topology.title.paths";

    /**
     * The resource bundle key for the title of the page for
     * viewing a snapshot Topology.
     */
    static final String PAGE_TITLE_SNAPSHOT = "topology.title.snapshot";

    /**
     * The resource bundle key for the error message that is displayed when
     * an argument's value is null.
     */
    static final String NULL_VALUE_ERROR = "null.value.error";

    /**
     * Collected output intended for display when debugging is turned on.
     */
    private StringBuffer debugOutput = new StringBuffer();

    /**
     * A UserPreferences object that is used for taking/viewing Snapshots.
     */
    UserPreferences snapshotPrefs = null;

    /**
     * The TopologyData object from the last call to getTopologyData().
     */
    TopologyData topologyData = null;

    /**
     * The URL navigating to this page.
     */
    protected String pageURL;

    /**
     * A LinkedHashMap of the Actions menu items, in order.
     */
    private LinkedHashMap actionMenuItems = new LinkedHashMap();

    /**
     * A LinkedHashMap of the Filter menu items, in order.
     */
    private LinkedHashMap filterMenuItems = new LinkedHashMap();

    /**
     * The DropDownMenuListener for the Actions menu.
     */
    private DropDownMenuListener actionMenuListener;

    /**
     * The DropDownMenuListener for the Filter menu.
     */
    private DropDownMenuListener filterMenuListener;

    /**
     * The TopologyListener that handles initializing the CCTopology element.
     */
    private TopologyListener topologyListener;

    /**
     * The table listener that handles creating the data for the Connectivity
     * Table.
     */
    private GenericTableInitListener tableListener;

    // set to true once populateModelFromMiddleTier() has been called
    private boolean modelIsPopulated;

    // current topology model being displayed on the topology page
    private CCTopologyModelInterface topologyModel;

    private static final String sccs_id = "@(#)TopologyViewBean.java 1.52     04/03/23 SMI";

    static {
        // Don't use local disk space to cache images for the Topology Servlet.
        ImageIO.setUseCache(false);
    }

    /**
     * Constructor TopologyViewBean
     */
    public TopologyViewBean() {

        // default is to display SAN data
        this("Topology", "/jsp/topology/Topology.jsp",
             API_PAGE_TOPOLOGY, PAGE_TITLE_SAN);
    }

    /**
     * Constructor TopologyViewBean
     */
    protected TopologyViewBean(String pageName, String defaultDisplayURL,
                               String pageURL, String pageTitle) {
        super(pageName, defaultDisplayURL);

        // Default page title is for SAN data
        setPageTitle(pageTitle);

        // Save the URL navigating to this page
        this.pageURL = pageURL;
    }

    /**
     * Overrides parent's method to add debugging output to the alert, if needed.
     *
     * Creates the specified child View.
     * @param name is the name of the child of this container.
     * @return the child View object.
     */
    protected View createChild(String name) {

        // The debug alert's summary holds the timing report and the collected debug output,
        // wrapped in pre; if nothing was collected, no summary is set.
        if (name.equals(CHILD_DEBUG_ALERT)) {
            CCAlertInline child = new CCAlertInline(this, name, null);
            child.setValue("help");
            String debug = debugOutput.toString();
            if (debug.length() > 0) {
                child.setSummary("<pre>"
                                 + UIViewBeanBase.getTimingReport()
                                 + "\n"
                                 + debug
                                 + "</pre>");
            }
            return child;
        }

        // Let the parent create all other children.
        return super.createChild(name);
    }

    /**
     * This method is called at the beginning of UI Display; it defers to
     * the parent.
     *
     * @param action the action that triggered this display
     */
    protected void beginUIDisplay(String action) {
        super.beginUIDisplay(action);
    }

    /**
     * Gets the listeners for operations on this view.
     *
     * @return a <code>Map</code> of child names to listeners
     */
    protected Map getListeners() {
        Map listeners = new HashMap();

        // for alert errors
        listeners.put(CHILD_DEBUG_ALERT, new AlertListener());

        // Initialize unlocalized labels
        listeners.put(CHILD_FILTER_LABEL,
                      new LabelInitListener("topology.filterMenu"));
        listeners.put(CHILD_VIEW_LABEL,
                      new LabelInitListener("topology.viewMenu"));
        listeners.put(CHILD_ACTION_MENU_HREF, new HrefInitListener());
        listeners.put(CHILD_FILTER_MENU_HREF, new HrefInitListener());
        listeners.put(CHILD_VIEW_MENU_HREF, new HrefInitListener());

        // This is computed once when the listeners are built, to preselect the matching View menu
        // item.
        boolean isGraphical = !isTabularView();

        // for the CCTopology control
        topologyListener = new TopologyListener(new TopologyModel());
        listeners.put(CHILD_TOPOLOGY_IMAGE, topologyListener);

        // for the Connectivity table view
        tableListener =
            new GenericTableInitListener(getRequestContext().getServletContext(),
                                         getXmlTableFile(), null);

        listeners.put(CHILD_TOPOLOGY_TABLE, tableListener);

        filterMenuListener =
            new DropDownMenuListener(filterMenuItems, null, NO_FILTER);
        listeners.put(CHILD_FILTER_MENU, filterMenuListener);

        actionMenuListener =
            new DropDownMenuListener(actionMenuItems, null, ACTION_MENU);
        listeners.put(CHILD_ACTION_MENU, actionMenuListener);

        LinkedHashMap viewItems = new LinkedHashMap();
        viewItems.put(VIEW_GRAPHICAL, VIEW_GRAPHICAL);
        viewItems.put(VIEW_TABULAR, VIEW_TABULAR);

        listeners.put(CHILD_VIEW_MENU,
                      new DropDownMenuListener(viewItems,
                isGraphical ? VIEW_GRAPHICAL : VIEW_TABULAR,
                                               null));

        return listeners;
    }

    /**
     * Clears the model, gets data from the Topology Service, and populates
     * the model.
     */
    public void populateModelFromMiddleTier() {

        // Don't populate the model more than once
        if (modelIsPopulated) {
            return;
        }

        // Are we viewing the Tabular or the Graphical View?
        boolean isGraphical = !isTabularView();

        HttpServletRequest request =
            getRequestContext().getRequest();

        // Get stub data, if its being used for debugging
        String stubData = getStubData();

        // Collect the debug output of the topology data, if debugging
        ByteArrayOutputStream debugStream = null;
        PrintWriter debugWriter = null;
        if (UIViewBeanBase.isDebuggingOn()) {
            debugStream = new ByteArrayOutputStream();
            debugWriter = new PrintWriter(debugStream);
        }

        // Any failure is turned into an error alert, so topologyData stays null and later steps
        // build empty models and menus instead of failing.
        try {
            topologyData = getTopologyData(stubData, debugWriter);
        } catch (Exception e) {
            saveErrorAlertInfo("topology.alert.error", e);
        }

        // This uses the same check as the writer creation above, so debugWriter is non-null here
        // as long as the debug setting does not change in between.
        if (UIViewBeanBase.isDebuggingOn()) {
            debugWriter.flush();
            appendDebugOutput(debugStream.toString());
        }

        // Get the user's preferences so they can be passed along to the Topology.
        UIViewBeanBase.startTimingSection("get user preferences");
        UserPreferences prefs = null;
        // If the preferences cannot be loaded, empty defaults are used so the page still renders.
        try {
            prefs = UserPreferences.getUserPreferences(request, false);
        } catch (PreferenceException pe) {
            prefs = new UserPreferences(null);
        }

        // Create the model for the CCTopology.
        // If the 'view' is set to Tabular, create a model with no nodes/edges
        UIViewBeanBase.startTimingSection("create topology model");
        // The tabular view gets an empty graph model, and the graphical view gets a table helper
        // built from null, so only the visible view holds data.
        topologyModel = getTopologyModel(isGraphical ? topologyData : null,
                                         prefs);

        // Add grouping to the model
        UIViewBeanBase.startTimingSection("add grouping to model");
        topologyModel = addModelGrouping(topologyModel, prefs);

        UIViewBeanBase.startTimingSection("set topology model");
        topologyListener.setModel(topologyModel);

        // Populate the "table" used for the tabular view
        UIViewBeanBase.startTimingSection("create table data");
        TopologyTableDataHelper dataHelper =
            getTableDataHelper(isGraphical ? null : topologyData, prefs);
        tableListener.setTableDataHelper(dataHelper);

        int nodeCount = 0;
        for (int t = 0; t < topologyModel.getTierCount(); t++) {
            nodeCount += topologyModel.getTierNodes(t).length;
        }

        // The view is empty if doing a Graphical View and there are
        // no nodes, or if doing a Tabular View and the table data is empty
        if (isGraphical ? nodeCount == 0 : dataHelper.size() == 0) {
            // Checks whether the request says discovery was just started.
            boolean discoveryMessageShown =
                "true".equals(request.getParameter("DiscoveryStarted"));
            if (!discoveryMessageShown) {
                showEmptyAlert();
            }
        }

        // Populate the filter menu and action menu
        UIViewBeanBase.startTimingSection("populate filter and action menus");
        populateFilterMenuListener(topologyData);

        if (filterMenuListener != null) {
            filterMenuListener.setOptions();
        }

        // putAll adds to the existing items without clearing them; this is reached only once per
        // bean because of the populated flag.
        actionMenuItems.putAll(getActionItems(topologyData));

        if (actionMenuListener != null) {
            actionMenuListener.setOptions();
        }

        // The flag is set only at the end, so a runtime exception part way through lets a later
        // call retry the whole population.
        modelIsPopulated = true;
        UIViewBeanBase.endTimingSection();
    }

    /**
     * Is called before the page is displayed; overridden method.
     * Gets child data necessary for displaying the page.
     *
     * @param event The display event for this request.
     */
    public void beginDisplay(DisplayEvent event) {

        // Call super class
        super.beginDisplay(event);

        populateModelFromMiddleTier();

        // Has the "Take Snapshot" request already been processed?
        HttpSession session =
            getRequestContext().getRequest().getSession();
        Object value =
            session.getAttribute(API_TAKE_SNAPSHOT);
        // Any string other than the popup marker is taken as the snapshot name. The attribute is
        // removed before the snapshot is taken, so a repeated beginDisplay cannot save it twice.
        if (value instanceof String) {
            if (!API_TAKE_SNAPSHOT_POPUP.equals(value)) {
                //first, remove the session attribute, so that repeated calls to beginDisplay
                //do not end up with repeated snapshots!!
                session.setAttribute(API_TAKE_SNAPSHOT, null);
                // Take a snapshot
                takeSnapshot((String) value);

            }
        }

        // if needed, display alert in page level
        displayAlertInfo();
    }

    /**
     * Takes a snapshot and sets an alert with info about the new snapshot.
     *
     * @param name the name to use for the snapshot.
     */
    private void takeSnapshot(String name) {

        // The snapshot uses fixed snapshot preferences, not the user's, and takes both the graph
        // and the table data from topologyData whatever view is shown.
        try {
            // Snapshot the data used to create the model for the CCTopology.
            TopologySnapshot snapshot =
                new TopologySnapshot(name,
                                     getTopologyModel(topologyData,
                                                      getSnapshotPreferences()),
                                     getTableDataHelper(topologyData,
                                                        null).getTableMap());
            snapshot.save();
            setInlineAlert("info",
                           "topology.snapshot.taken.summary",
                           new String[] { snapshot.getName(),
                                          String.valueOf(snapshot.getVersion()),
                                          TopologySnapshot.formatTimestamp(snapshot.getTimestamp(),
                                                                           UIViewBeanBase.getHttpRequest()
                                                                           .getLocale()) },
                           "topology.snapshot.taken.message",
                           null);
        } catch (PreferenceException pe) {
            setErrorAlert("topology.snapshot.taken.failed", pe);
        }
    }

    /**
     * Get the specified query parameter, returning it as a condensed identity
     * string.
     *
     * @param key the name of the query parameter to retrieve.
     *
     * @return the value of the parameter, or null if not found. Otherwise,
     * a condensed identity string.
     */
    protected String getQueryParameterId(String key) {
        // The parameter is normalized to a GUID identity when possible; if the GUID lookup fails,
        // the reconstituted identity is kept in its own type.
        String idStr = getQueryParameter(key);
        if (idStr != null) {
            Identity identity = Identity.reconstitute(idStr);
            if (identity != null) {
                if (identity.getType() != IdentityType.GUID) {
                    try {
                        identity =
                            EventUtil.getIdentityResolver().
                            getAlternateIdentifier(identity, IdentityType.GUID);
                    } catch (Exception re) {

                    }  // No such device
                }
                // A string that cannot be reconstituted is returned unchanged rather than
                // condensed.
                idStr = identity.toCondensedString();
            }
        }
        return idStr;
    }

    /**
     * Get the specified query parameter, returning it as an identity string.
     *
     * @param key the name of the query parameter to retrieve.
     *
     * @return the value of the parameter, or null if not found.
     */
    protected String getQueryParameter(String key) {

        // Try getting the value from the request parameters
        HttpServletRequest request = getRequestContext().getRequest();
        // The lookup order is request parameter, UI request context, UI session context, then raw
        // session attribute; the first non-null value wins.
        String value = request.getParameter(key);

        StringBuffer buf = null;
        if (UIViewBeanBase.isDebuggingOn()) {
            buf = new StringBuffer();
            buf.append("getQueryParameter( '").append(key).append("'");
            buf.append(", request.getParameter() = ").append(value);
        }

        // If unable to get the value from the request parameters, then
        // try getting the value from the User Interface Request Context
        if (value == null) {
            value = getUIRequestContextValue(key);
            if (UIViewBeanBase.isDebuggingOn()) {
                buf.append(", getUIRequestContextValue() = ").append(value);
            }
            // An empty context value counts as absent, so storing "" in either context clears it
            // and lets the next source answer.
            if ("".equals(value)) {
                value = null;
            }
        }

        // If unable to get the value from the User Interface Request Context,
        // then try getting the value from the UI Session Context
        if (value == null) {
            value = getUISessionContextValue(key);
            if (UIViewBeanBase.isDebuggingOn()) {
                buf.append(", getUISessionContextValue() = ").append(value);
            }
            if ("".equals(value)) {
                value = null;
            }
        }

        // If unable to get the value from the UI Session Context,then
        // try getting the value from the session
        if (value == null) {
            Object valueObject =
                request.getSession().getAttribute(key);
            // A non-String session attribute is ignored, so value stays null.
            if (valueObject instanceof String) {
                value = (String) valueObject;
            }
            if (UIViewBeanBase.isDebuggingOn()) {
                buf.append(", session.getAttribute() = ").append(valueObject);
            }
        }
        if (UIViewBeanBase.isDebuggingOn()) {
            buf.append(", value = ").append(value);
            appendDebugOutput(buf.toString());
        }
        return value;
    }

    /**
     * Gets the stubData to use to populate the model, or null to use real data.
     *
     * The "stub" request parameter, or its value from the UI context, is
     * used to switch to using stub data rather than real data from the
     * topology engine. The value "off" turns stub data back off. The value
     * is kept in the UI session context.
     *
     * @return the stubData to use to populate the model, or null to use real
     * data.
     */
    private String getStubData() {

        HttpServletRequest request = getRequestContext().getRequest();

        // Any stub value is saved in the UI session context, so it persists across requests until
        // "off" is sent, which stores "".
        String stubData = request.getParameter("stub");
        // Fall back to the value kept in the UI context
        if (stubData == null) {
            stubData = getQueryParameter("stub");
        }
        if ("off".equals(stubData)) {
            stubData = null;
        }
        setUISessionContextValue("stub", stubData != null ? stubData : "");

        return stubData;
    }

    /**
     * Returns the URI of the XML file that describes the Connectivity table.
     * @return the URI of the XML file that describes the Connectivity table.
     */
    protected String getXmlTableFile() {
        return "/xml/table/TopologySANTable.xml";
    }

    /**
     * Returns the TableDataHelper to use for displaying the Tabular
     * Connectivity table.
     *
     * By default, the TopologyTableDataHelper class is used to create the
     * data that may be shown.
     *
     * @param data the data to use to generate the table view, or null to
     * just create an empty table view.
     *
     * @param prefs the UserPreferences object to use for the table view.
     *
     * @return the TableDataHelper to use for displaying the Tabular
     * Connectivity table.
     */
    protected TopologyTableDataHelper getTableDataHelper(TopologyData data,
                                                         UserPreferences prefs) {
        return new TopologyTableDataHelper(data, prefs);
    }

    /*
     *  Saves the "empty" alert that's shown when the topology has no data
     *  to display.
     */
    protected void showEmptyAlert() {
        saveInlineAlert("info",
                        "topology.empty.summary",
                        null,
                        "topology.empty.message",
                        null);
    }

    /*
     *  @return a LinkedHashMap of action items to display in the Actions menu.
     *
     *  @param topologyData the data from the last call to getTopologyData() or
     *  null.
     */
    protected LinkedHashMap getActionItems(TopologyData topologyData) {

        LinkedHashMap actionItems = new LinkedHashMap();

        if (topologyData != null) {
            // zone scoped
            if (topologyData.getScopeZone() != null) {
                actionItems.put(ZONE_DETAILS,
                                ZONE_DETAILS);
                actionItems.put(ZONE_CAPACITY,
                                ZONE_CAPACITY);
                actionItems.put(VIEW_RA_VRUS,
                                VIEW_RA_VRUS);
            // fabric scoped
            } else if (topologyData.getScopeFabric() != null) {
                actionItems.put(FABRIC_DETAILS,
                                FABRIC_DETAILS);
                actionItems.put(FABRIC_CAPACITY,
                                FABRIC_CAPACITY);
                actionItems.put(VIEW_RA_VRUS,
                                VIEW_RA_VRUS);
            }
            // SAN/global scoped
            else {
                actionItems.put(TAKE_SNAPSHOT,
                                TAKE_SNAPSHOT);
                actionItems.put(VIEW_SNAPSHOT_LIST,
                                VIEW_SNAPSHOT_LIST);
                actionItems.put(VIEW_DAS,
                                VIEW_DAS);
                actionItems.put(VIEW_RA_VRUS,
                                VIEW_RA_VRUS);
            }
        }

        return actionItems;
    }

    /**
     * Creates a TopologyData object with the SAN Topology data, using the
     * entered criteria.
     *
     * @param stubData the stubData to use to populate the model, or null to use
     * real data.
     * @param debugWriter a PrintWriter to write debug output to, or null.
     *
     * @return A TopologyData object with the SAN Topology data, or null.
     *
     * @throws TopologyElementNotFoundException An error occurred getting
     * the requested topology data.
     */
    protected TopologyData getTopologyData(String stubData,
                                           PrintWriter debugWriter)
        throws TopologyElementNotFoundException {

        HttpServletRequest request = getRequestContext().getRequest();

        // determine zone and fabric we're scoping on
        String scopeIdentity = getUIContextScope();
        String scopeFabricName = null;
        String scopeZoneName = null;
        String contextFabricName = null;
        if (scopeIdentity == null) {
            scopeFabricName = request.getParameter(API_SCOPE_FABRIC);
            scopeZoneName = request.getParameter(API_SCOPE_ZONE);
        }

        // get filter, if it exist
        String filterFabricName = getQueryParameter(API_FILTER_FABRIC);
        String filterZoneName = getQueryParameter(API_FILTER_ZONE);

        // If the "ScopeChanged" parameter is in the request, the scope of
        // the view changed, so clear out the filter if any was set.
        if ("true".equals(request.getParameter("ScopeChanged"))) {
            setUISessionContextValue(API_FILTER_FABRIC, "");
            setUISessionContextValue(API_FILTER_ZONE, "");
            filterFabricName = null;
            filterZoneName = null;
        }

        UIViewBeanBase.startTimingSection("get SAN topology from topology engine");

        TopologyData data = null;
        // global topology
        if (scopeFabricName == null && scopeZoneName == null) {
            // special case for SAN scoped, we pass in a "null" to
            // get global topolgy
            if ("SAN".equals(scopeIdentity)) {
                scopeIdentity = null;
            }
            // This gets the topology data using any filter info
            data =
                TopologyData.getSANData(scopeIdentity,
                                        filterFabricName,
                                        filterZoneName,
                                        stubData,
                                        debugWriter,
                                        request.getLocale());
            // read the scope names back from the data
            try {
                // If the data, its scope fabric or scope zone is null, the NPE is swallowed and
                // the names assigned up to that point stay; a fabric-only scope therefore keeps
                // the fabric name and leaves the zone name null.
                scopeFabricName =
                    data.getScopeFabric().getFabricId().getLogicalName();
                contextFabricName =
                    data.getScopeFabric().getFabricId().getFabricName();
                scopeZoneName = data.getScopeZone().getName();
            } catch (NullPointerException npe) {
            }
        }
        // get data for specific fabric and zone
        else {
            data =
                TopologyData.getSANData(scopeFabricName,
                                        scopeZoneName,
                                        filterFabricName,
                                        filterZoneName,
                                        stubData,
                                        debugWriter,
                                        request.getLocale());
            // read the fabric name for the page context back from the data
            try {
                contextFabricName =
                    data.getScopeFabric().getFabricId().getFabricName();
            } catch (NullPointerException npe) {
            }
        }

        UIViewBeanBase.endTimingSection();

        // set page title
        if (scopeZoneName != null && scopeFabricName != null) {
            setPageTitle(PAGE_TITLE_SAN + ".2",
                         new String[] { scopeFabricName, scopeZoneName });
            // scoped to zone, change in page help
            if (isTabularView()) {
                //add more info to the in page help
                setInPageHelp("topology.zoneTabular.help",null);
            }
            //store the fabric and zone as session page attributes available to JSP's...
            setPageSessionAttribute("fabricName", contextFabricName);
            setPageSessionAttribute("zoneName", scopeZoneName);


            try {
                String zoneID = data.getScopeZone().getIdentity().toCondensedString();
                setPageSessionAttribute("zoneID", zoneID);
            }
            catch (NullPointerException npe) {
                npe.printStackTrace();
            }


        } else if (scopeFabricName != null) {
            setPageTitle(PAGE_TITLE_SAN + ".1",
                         new String[] { scopeFabricName });

            //store the fabric as session page attribute available to JSP's...
            setPageSessionAttribute("fabricName", contextFabricName);

            try {
                String fabricID = data.getScopeFabric().getFabricId().getIdentity().toCondensedString();
                setPageSessionAttribute("fabricID", fabricID);
            }
            catch (NullPointerException npe) {
                npe.printStackTrace();
            }


            // global/SAN
        } else {
            setPageTitle(PAGE_TITLE_SAN);
        }

        // debug summary of the graph
        if (UIViewBeanBase.isDebuggingOn() && data != null && data.getGraph() != null) {
            StringBuffer buf = new StringBuffer();
            buf.append("\n");
            Object[] topoHosts =
                data.getGraph().getNodesByType("com.sun.netstorage.mgmt.component.model.domain.StorageHost");
            Object[] topoSwitches =
                data.getGraph().getNodesByType("com.sun.netstorage.mgmt.component.model.domain.Switch");
            Object[] topoDevices =
                data.getGraph().getNodesByType("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem");
            buf.append("\n");
            buf.append("\ngraph.getNodeCount() = ").append(data.getGraph().getNodeCount());
            buf.append("\ngraph.getAllEdges() = ").append(data.getGraph().getAllEdges() ==
                null
                ? 0
                : data.getGraph().getAllEdges().length);
            buf.append("\ngraph.getNodesByType(TopologyService.STORAGE_HOST_TYPE) = ").append(topoHosts ==
                null ? null : "" + topoHosts.length);
            buf.append("\ngraph.getNodesByType(TopologyService.SWITCH_TYPE) = ").append(topoSwitches ==
                null ? null : "" + topoSwitches.length);
            buf.append("\ngraph.getNodesByType(TopologyService.STORAGE_SS_TYPE) = ").append(topoDevices ==
                null ? null : "" + topoDevices.length);
            buf.append("\n");
            appendDebugOutput(buf.toString());
        }

        return data;
    }

    /**
     * Adds a debug message to the debugging output.
     *
     * @param debug A string to add to the message that is added to the alert
     * if debugging is on.
     */
    protected void appendDebugOutput(String debug) {
        try {
            System.out.println("TopologyViewBean DEBUG: " + debug);
            // Entries are separated by a blank line; any exception while logging is ignored so
            // debug output cannot break the page.
            if (debugOutput.length() > 0) {
                debugOutput.append("\n\n");
            }
            debugOutput.append(debug);
        } catch (Exception e) {
        }
    }

    /**
     * Populate the filter menu items.
     *
     * @param topologyData the data from the last call to getTopologyData() or
     * null.
     */
    protected void populateFilterMenuListener(TopologyData topologyData) {

        // A null fabric list or a zone scope leaves the menu with no items and returns early, so
        // the later size check never runs on this path.
        if (topologyData == null ||
            topologyData.getFabrics() == null ||
            topologyData.getScopeZone() != null) {
            // no data, or scoped to zone: no filter
            filterMenuListener.setSelectedItem(null, NO_FILTER);
            return;
        }

        // depending on the scope, hide some of the fabrics
        boolean scopeIsFabric = topologyData.getScopeFabric() != null;

        // refresh our data
        String filterSelection = null;
        String filterZoneName =
            topologyData.getFilterZone() == null
            ? null
            : topologyData.getFilterZone().getName();

        // The map is keyed by display label, so two fabrics or zones whose localized labels match
        // overwrite each other and only the later value survives.
        filterMenuItems.put(NO_FILTER, NO_FILTER);
        // The locale is read here, but its value is not used.
        UIViewBeanBase.getHttpRequest().getLocale();
        for (int f = 0; f < topologyData.getFabrics().length; f++) {
            FabricTopology fabric = topologyData.getFabrics()[f];

            // populate filter menu with map of message, fabric name
            String fabricName = fabric.getFabricId().getLogicalName();

            // Skip the default fabric
            if ("DEFAULT_FABRIC".equals(fabricName)) {
                continue;
            }

            String value = fabricName;

            // full list of all valid fabric and its associated zones
            if (!scopeIsFabric) {
                // add the fabric itself only if not scoped to a fabric
                String name =
                    UIViewBeanBase.getLocalizedMessage("topology.filter.fabric",
                                                       new String[] { fabricName });
                filterMenuItems.put(name, value);
                if (((Object) fabric).equals(topologyData.getFilterFabric())) {
                    filterSelection = value;
                }
            }

            // populate the children zones
            Zone[] zones = fabric.getZones();
            String[] zoneNames = new String[zones.length];
            for (int i = 0; i < zones.length; i++) {
                zoneNames[i] = zones[i].getName();
                // A null zone name becomes "" so the sort and the equals test on it below cannot
                // throw.
                if (zoneNames[i] == null) {
                    zoneNames[i] = "";
                }
            }

            // Sort the zone names
            Arrays.sort(zoneNames, new SmartComparator());

            // If there are zones, add them to the menu items, using the
            // fabric name and zone name joined by the separator as value.
            if (zoneNames.length > 0) {
                for (int z = 0; z < zoneNames.length; z++) {
                    // The value joins fabric and zone with FILTER_SEPARATOR, so fabric "F1" and
                    // zone "z2" give "F1^^z2", which handleFilterMenuHrefRequest splits back at
                    // the first "^^".
                    value =
                        new StringBuffer().append(fabricName).append(FILTER_SEPARATOR).
                        append(zoneNames[z]).toString();

                    String name = scopeIsFabric
                        ? UIViewBeanBase.getLocalizedMessage("topology.filter.zone",
                                                             new String[] {
                                                             zoneNames[z] })
                        : UIViewBeanBase.getLocalizedMessage("topology.filter.fabricAndZone",
                                                             new String[] {
                                                             fabricName,
                                                             zoneNames[z] });

                    filterMenuItems.put(name, value);
                    // The selection needs the fabric and the zone name to match; a null
                    // filterZoneName never equals any name, so only the fabric entry can be
                    // selected then.
                    if (((Object) fabric).equals(topologyData.getFilterFabric()) &&
                        zoneNames[z].equals(filterZoneName)) {
                        filterSelection = value;
                    }
                }
            }
        }

        // if only the "No Filter" item is there, drop the whole list
        String noSelectionLabel = null;
        // Only the "No Filter" entry was added, either because every fabric was DEFAULT_FABRIC or
        // because there were no fabrics, so the menu is emptied and falls back to the no-selection
        // label.
        if (filterMenuItems.size() == 1) {
            filterMenuItems.clear();
            noSelectionLabel = NO_FILTER;
        }

        filterMenuListener.setSelectedItem(filterSelection, noSelectionLabel);

    }

    /**
     * Returns true only if a Topology View should be able to display groups.
     *
     * For this default implementation, return true. A subclass may choose
     * to return false if this feature should not be used.
     *
     * @return true always, by default, except if a subclass overrides this
     * method and returns false.
     */
    protected boolean isGroupingAllowed() {
        return true;
    }

    /**
     * Creates the CCTopologyModelInterface top display.
     *
     * @param topologyData the data from the last call to getTopologyData().
     *
     * @param prefs the prefs to apply to the model - currently labels and
     * tooltips.
     *
     * @return A CCTopologyModelInterface with nodes and edges to display.
     */
    protected CCTopologyModelInterface getTopologyModel(TopologyData topologyData,
        UserPreferences prefs) {

        // The request is fetched here, but its value is not used.
        getRequestContext().getRequest();
        CCTopologyModelInterface model = null;

        // Get the string, if any, that is used to trigger using stub data
        String stubData = getStubData();

        // Use stub data instead of showing real data?
        if ("test".equals(stubData)) {
            model =
                new NestTestStubModel(getRequestContext().getServletContext());
            appendDebugOutput("Using fake data for testing nesting\n");
        }

        // Use real data.
        else if (topologyData != null && topologyData.getGraph() != null) {

            model =
                new TopologyModel(getRequestContext(),
                                  prefs,
                                  topologyData.getGraph(),
                                  topologyData.getFilterFabric(),
                                  topologyData.getFilterZone());

            if (UIViewBeanBase.isDebuggingOn()) {
                StringBuffer buf = new StringBuffer();
                for (int i = 0; i < model.getTierCount(); i++) {
                    buf.append("\nTier ").append(i +
                                                 1).append(" nodes = ").append(model.getTierNodes(i).length);
                }
                buf.append("\nEdges = ").append(model.getEdges().length);
                appendDebugOutput(buf.toString());
            }
        }

        else {
            // No data: use an empty model
            model = new TopologyModel();
        }

        return model;
    }

    /**
     * Adds grouping to the entered model.
     *
     * @param model the model to add grouping to.
     * @param prefs the UserPreferences object to use.
     *
     * @return the entered model, with grouping added.
     */
    private CCTopologyModelInterface addModelGrouping(CCTopologyModelInterface model,
        UserPreferences prefs) {

        // By default, grouping is off unless this view allows it, and
        // if the saved preference is set to on or nested.
        String groupingPref = !isGroupingAllowed()
            // Grouping isn't allowed
            ? "prefs.off"

            // Get the user's current preference
            : prefs.getValue("prefs.topology.grouping", "prefs.off");

        HttpServletRequest request = getRequestContext().getRequest();
        String requestStr = request.getParameter("grouping");
        // Fall back to the value kept in the UI context
        if (requestStr == null) {
            requestStr = getQueryParameter("grouping");
        }
        // Only "off", "on" and "nested" change the setting; any other string is still stored in
        // the session but leaves the preference as it was.
        if (requestStr != null) {
            setUISessionContextValue("grouping", requestStr);
            if ("off".equals(requestStr)) {
                groupingPref = "prefs.off";
            } else if ("on".equals(requestStr)) {
                groupingPref = "prefs.on";
            } else if ("nested".equals(requestStr)) {
                groupingPref = "prefs.nested";
            }
        }

        // If grouping is turned off, we're all done.
        if ("prefs.off".equals(groupingPref)) {
            if (UIViewBeanBase.isDebuggingOn()) {
                appendDebugOutput("grouping = " + groupingPref);
            }
            return model;
        }

        // Grouping is on; nest groups only if the preference says so.
        boolean allowNestedGrouping = "prefs.nested".equals(groupingPref);

        // By default, allow up to 12 nodes per group
        int maxNodesPerGroup = 12;
        requestStr = request.getParameter("maxNodesPerGroup");
        if (requestStr == null) {
            requestStr = getQueryParameter("maxNodesPerGroup");
        }
        if (requestStr != null) {
            setUISessionContextValue("maxNodesPerGroup", requestStr);
            // Was the value entered a valid value?
            try {
                // A non-numeric value keeps the default of 12; the parsed number is not
                // range-checked, so zero or a negative count goes straight to createGroupModel.
                maxNodesPerGroup = Integer.parseInt(requestStr);
            } catch (Exception e) {
            }
        }

        // By default, use tier 1 as the primary tier when grouping
        int primaryTier = 1;
        requestStr = request.getParameter("primaryTier");
        if (requestStr == null) {
            requestStr = getQueryParameter("primaryTier");
        }
        if (requestStr != null) {
            setUISessionContextValue("primaryTier", requestStr);
            // Was the value entered a valid value?
            try {
                primaryTier = Integer.parseInt(requestStr);
                // Tiers run from 0 to 2; an out-of-range or non-numeric value falls back to tier
                // 1.
                if (primaryTier < 0 ||
                    primaryTier > 2) {
                    primaryTier = 1;
                }
            } catch (Exception e) {
            }
        }

        if (UIViewBeanBase.isDebuggingOn()) {
            appendDebugOutput("grouping = " +
                              groupingPref +
                              ", maxNodesPerGroup = " +
                              maxNodesPerGroup +
                              ", primaryTier = " +
                              primaryTier);
        }

        model =
            CCTopologyGroupNode.createGroupModel(model,
                                                 allowNestedGrouping,
                                                 maxNodesPerGroup,
                                                 primaryTier);

        return model;
    }

    // Display section "Code" methods ....................................................


    /**
     * Displays the Take Snapshot popup, only if the session attribute
     * "takeSnapshot" is set to "snapshotPopup".
     */
    public boolean beginSnapshotPopupSectionDisplay(ChildDisplayEvent event)
        throws ModelControlException {
        HttpSession session =
            getRequestContext().getRequest().getSession();
        Object value =
            session.getAttribute(API_TAKE_SNAPSHOT);
        // The popup marker is removed once the popup section is shown, so the popup appears only
        // on the next display after the Take Snapshot action.
        if (API_TAKE_SNAPSHOT_POPUP.equals(value)) {
            session.setAttribute(API_TAKE_SNAPSHOT, null);
            return true;
        }
        return false;
    }

    /**
     * Displays the graphical view if the 'view' parameter value is set to
     * "graphical" or missing, otherwise it displays the tabular view.
     */
    public boolean beginGraphicalSectionDisplay(ChildDisplayEvent event)
        throws ModelControlException {
        return !isTabularView();
    }

    /**
     * Displays the tabular view if the 'view' parameter value is set to
     * "tabular", otherwise it displays the graphical view.
     */
    public boolean beginTabularSectionDisplay(ChildDisplayEvent event)
        throws ModelControlException {
        return isTabularView();
    }

    /**
     * Is the 'view' query parameter set to the value "tabular"?
     */
    public boolean isTabularView() {
        // Get the current view, graphical or tabular. Graphical is the default
        String view = getQueryParameter(API_VIEW);
        return "tabular".equals(view);
    }

    /**
     * Returns true if the model has the ability to add groups to tiers, and
     * if the model contains Tier 0 nodes that have not been grouped.
     *
     * By default, since this is a viewbean that does allow groups, return true.
     * Sub-classes of this viewbean can override this method.
     *
     * @return true if the model has the ability to add groups to tiers, and if
     * the model contains Tier 0 nodes that have not been grouped.
     */
    public boolean addGroupsNeeded() {
        return true;
    }


    // Handle section "Code" methods .........................................................


    /**
     * Handles a request from the topology image, such as a node menu item
     * or a group operation.
     *
     * @param event the handling event.
     */
    public void handleTopologyImageRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        CCTopology view = (CCTopology) getChild(CHILD_TOPOLOGY_IMAGE);

        String action = view.getRequestAction(event);
        String id = view.getRequestId(event);

        // Requests handled by the CCTopology control itself
        if ("cctrno".equals(action) ||
            "cctrnc".equals(action) ||
            "ccGedg".equals(action) ||
            "ccGnodb".equals(action)) {
            // Need to populate the model before calling handleRequest()
            populateModelFromMiddleTier();
            view.setTopologyModel(topologyModel);
            if (view.handleRequest(event)) {
                forwardTo(getRequestContext());
                return;
            }
        }

        // host, switch and storage detail actions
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
            // for the capacity requests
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
            // for DAS for a host
        } else if ("topology.menus.hostdas".equals(action)) {
            UIContext uic =
                UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            uic.setValue("hostId", id);
            forwardToUrl(API_PAGE_DAS, uic.getHttpQueryString());
            return;
            // for Paths
        } else if ("topology.menus.hostpaths".equals(action)) {
            // A host path request clears storageId and a storage path request clears hostId, so
            // the selection page starts from one known endpoint.
            UIContext uic =
                UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            setUISessionContextValue("hostId", id);
            setUISessionContextValue("storageId", "");
            forwardToUrl(API_PAGE_PATHS_STORAGE, uic.getHttpQueryString());
            return;
        } else if ("topology.menus.storagepaths".equals(action)) {
            UIContext uic =
                UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            setUISessionContextValue("hostId", "");
            setUISessionContextValue("storageId", id);
            forwardToUrl(API_PAGE_PATHS_HOST, uic.getHttpQueryString());
            return;
            // for Connectivity
        } else if ("topology.menus.connectivity".equals(action)) {
            UIContext uic =
                UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            setUISessionContextValue("id", id);
            forwardToUrl(API_PAGE_CONNECTIVITY, uic.getHttpQueryString());
            return;
            // launching the management application of a device
        } else if ("topology.menus.launchStorageApp".equals(action)) {
            // Each device launch clears the request context and redirects back to this page with a
            // launchApp return action; a failure shows an alert and falls through to the forward
            // back to this page.
            try {
                // Reset the request context
                clearUIRequestContext();

                // Set request parameter
                setUIRequestContextValue("assetID", id);
                getSession().
                    setAttribute("launchMgmtSoftware", "true");

                UIContext uic = new UIContext();
                uic.setValue("id", id);
                uic.setValue("esm.assetID", id);
                uic.setValue("esm.assetType",
                             DeviceFlavor.ARRAY.toString());
                uic.setValue("esm.returnPage", "Topology");

                // Set the action to launch the management application
                uic.setValue("esm.returnAction",
                             "launchApp.array." + id);

                // Send request back to the Topology page
                forwardToUrl(API_PAGE_TOPOLOGY,
                             uic.getHttpQueryString());
                return;
            } catch (Exception e) {
                setErrorAlert("topology.sapfailed", e);
            }
        } else if ("topology.menus.launchSwitchApp".equals(action)) {
            try {
                // Reset the request context
                clearUIRequestContext();

                // Set request parameter
                setUIRequestContextValue("assetID", id);
                getSession().
                    setAttribute("launchMgmtSoftware", "true");

                UIContext uic = new UIContext();
                uic.setValue("id", id);
                uic.setValue("esm.assetID", id);
                uic.setValue("esm.assetType",
                             DeviceFlavor.SWITCH.toString());
                uic.setValue("esm.returnPage", "Topology");

                // Set the action to launch the management application
                uic.setValue("esm.returnAction",
                             "launchApp.switch." + id);

                // Send request back to the Topology page
                forwardToUrl(API_PAGE_TOPOLOGY,
                             uic.getHttpQueryString());
                return;
            } catch (Exception e) {
                setErrorAlert("topology.sapfailed", e);
            }

            // for RA Details
        } else if ("topology.menus.ra_details".equals(action)) {
            UIContext uic = new UIContext();
            uic.setValue("ra.element", id);
            forwardToUrl(RA_DETAIL_URL, uic.getHttpQueryString());
            return;
        }
        // alarms for a link
        else if ("ccedgb".equals(action)) {
          UIContext uic = new UIContext();
          uic.setValue("esm.linkID", id);
          forwardToUrl("/esm/alarms/Alarms", uic.getHttpQueryString());
          return;
        }
        else {
            // Unknown actions are only logged when debugging is on; they still end with a forward
            // back to this page.
            if (UIViewBeanBase.isDebuggingOn()) {
                appendDebugOutput("An unknown item was selected - \""
                                  + action
                                  + "\" for \""
                                  + id
                                  + "\"");
            }
        }

        // forward back to this page
        forwardTo(getRequestContext());
    }

    /**
     * Gets and Returns a UserPreferences object with the stored snapshot
     * preferences, creating it if neccessary.
     */
    public UserPreferences getSnapshotPreferences() {
        // The snapshot preferences are created once per bean and fixed: device name labels, IP and
        // model tooltips, grouping off.
        if (snapshotPrefs == null) {
            snapshotPrefs = new UserPreferences("snapshot");
            snapshotPrefs.setValue("prefs.topology.label",
                                   "prefs.device.name");
            snapshotPrefs.setValues("prefs.topology.tooltip",
                                    new String[] {
                                    "prefs.device.ip",
                                    "prefs.device.model" });
            snapshotPrefs.setValue("prefs.topology.grouping",
                                   "prefs.off");
        }
        return snapshotPrefs;
    }

    /**
     * Handles clicking on one of the "Actions" menu items.
     *
     * @param event the handling event.
     */
    public void handleActionsMenuHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        // Get selected Actions Menu item
        String item =
            (String) getDisplayFieldValue(CHILD_ACTION_MENU);
        // This sets no snapshot directly; it stores the popup marker and falls through to the
        // forward back to the page, where beginSnapshotPopupSectionDisplay shows the popup.
        if (TAKE_SNAPSHOT.equals(item)) {
            // Save an attribute to trigger the snapshot popup once this JSP is
            // redisplayed
            HttpSession session =
                getRequestContext().getRequest().getSession();
            session.setAttribute(API_TAKE_SNAPSHOT,
                                 API_TAKE_SNAPSHOT_POPUP);
        } else if (VIEW_SNAPSHOT_LIST.equals(item)) {
            forwardToUrl(API_PAGE_SNAPSHOT_LIST, "");
            return;
        } else if (VIEW_DAS.equals(item)) {
            setUISessionContextValue("hostId", "");
            forwardToUrl(API_PAGE_DAS, "");
            return;
            // FABRIC DETAILS
        } else if (FABRIC_DETAILS.equals(item)) {
            // check to see if session scoped page attribues are valid...
            String fabricName = (String)getPageSessionAttribute("fabricName");
            // The fabric name comes from the page session, set by getTopologyData; if it is
            // missing, an error alert is shown and the user returns to the topology page.
            if (fabricName != null && !"".equals(fabricName)) {
                UIContext uic =
                    UIContextManager.getUIRequestContext(getRequestContext().getRequest());
                uic.setValue("esm.fabricName", fabricName);
                forwardToUrl("/esm/reports/DetailFabric", uic.getHttpQueryString());
            }
            else {
                saveErrorAlertInfo(NULL_VALUE_ERROR,
                                   new IllegalArgumentException("Fabric Name must be non-null"));
                forwardToUrl(API_PAGE_TOPOLOGY, "");
            }
            return;
            // ZONE DETAILS
        } else if (ZONE_DETAILS.equals(item)) {
            // check to see if session scoped page attribues are valid...
            String fabricName = (String)getPageSessionAttribute("fabricName");
            String zoneName = (String)getPageSessionAttribute("zoneName");
            String zoneID = (String)getPageSessionAttribute("zoneID");

            // All three zone attributes must be non-empty; zoneID is missing when getScopeZone or
            // its identity was null while the page was built.
            if ((fabricName != null && !"".equals(fabricName)) &&
                (zoneName != null && !"".equals(zoneName)) &&
                (zoneID != null && !"".equals(zoneID)) ) {
                UIContext uic =
                    UIContextManager.getUIRequestContext(getRequestContext().getRequest());
                uic.setValue("esm.fabricName", fabricName);
                uic.setValue("esm.zoneName", zoneName);
                uic.setValue("esm.zoneID", zoneID);
                forwardToUrl("/esm/reports/DetailSoftZone", uic.getHttpQueryString());
            }
            else {
                saveErrorAlertInfo(NULL_VALUE_ERROR,
                                   new IllegalArgumentException("Fabric name, Zone Name and Zone ID must be non-null"));
                forwardToUrl(API_PAGE_TOPOLOGY, "");
            }
            return;

        } else if (FABRIC_CAPACITY.equals(item)) {
            UIContext uic =
                UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            uic.setValue("esm.action", "viewCapacity.fabric.id");

            // fabricID may be null if it was never stored in the page session, and it is passed on
            // unchecked.
            String fabricID = (String)getPageSessionAttribute("fabricID");
            uic.setValue("esm.assetID", fabricID);
            forwardToUrl("/esm/admin/LnLHandler", uic.getHttpQueryString());
            return;
        } else if (ZONE_CAPACITY.equals(item)) {
            UIContext uic =
                UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            uic.setValue("esm.action", "viewCapacity.zone.id");

            String zoneID = (String)getPageSessionAttribute("zoneID");
            uic.setValue("esm.assetID", zoneID);
            forwardToUrl("/esm/admin/LnLHandler", uic.getHttpQueryString());
            return;
            // OPEN GROUPS or CLOSE GROUPS
        } else if (OPEN_GROUPS.equals(item) || CLOSE_GROUPS.equals(item)) {

            // Open/Close every group in the model
            CCTopology view = (CCTopology) getChild(CHILD_TOPOLOGY_IMAGE);
            CCTopologyModelInterface model = view.getTopologyModel();

            // is it open or close groups?
            boolean expanded = OPEN_GROUPS.equals(item);

            // Iterate over all tiers, updating each group
            for (int t = 0; t < model.getTierCount(); t++) {
                // The loop walks group nodes depth first, using the list as a stack; a plain node
                // fails the cast and is simply dropped, so only GroupNode children are expanded
                // further.
                List nodes = new ArrayList(Arrays.asList(model.getTierNodes(t)));
                while (!nodes.isEmpty()) {
                    try {
                        // The node is taken off the stack before the cast, so a ClassCastException
                        // still removes it and the loop always ends.
                        CCTopologyModelInterface.GroupNode node =
                            (CCTopologyModelInterface.GroupNode) nodes.remove(nodes.size() -
                            1);
                        node.setExpanded(expanded);
                        nodes.addAll(Arrays.asList(node.getNodes()));
                    } catch (ClassCastException cce) {
                    }
                }
            }
        } else if (VIEW_RA_VRUS.equals(item)) {

            UIContext uic =
                UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            forwardToUrl("/esm/topology/RAESummary", uic.getHttpQueryString());
            return;

        }
        // forward back to the page
        UIContext uic =
            UIContextManager.getUIRequestContext(getRequestContext().getRequest());
        forwardToUrl(pageURL, uic.getHttpQueryString());
    }

    /**
     * Handles clicking on one of the "Filter" menu items.
     *
     * @param event the handling event.
     */
    public void handleFilterMenuHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        // Get selected filter menu item
        String item =
            (String) getDisplayFieldValue(CHILD_FILTER_MENU);
        // if something was selected
        String filterFabric = null;
        String filterZone = null;
        if (item != null) {
            // With no separator the whole value is a fabric and the zone is stored as "", which
            // getQueryParameter treats as absent; with one, the zone is everything after the first
            // "^^".
            int sep = item.indexOf(FILTER_SEPARATOR);
            if (sep == -1) {
                filterFabric = item;
                filterZone = "";
            } else {
                filterFabric = item.substring(0, sep);
                filterZone = item.substring(sep + FILTER_SEPARATOR.length());
            }
            if (UIViewBeanBase.isDebuggingOn()) {
                appendDebugOutput("filterFabric = "
                                  + filterFabric
                                  + ", filterZone = "
                                  + filterZone);
            }
        }

        // refresh the page, the CCTopology gets created anew without
        // any refresh data
        UIContext uic =
            UIContextManager.getUIRequestContext(getRequestContext().getRequest());
        // A null item stores null for both filters, which clears any filter carried in the session
        // context.
        setUISessionContextValue(API_FILTER_FABRIC, filterFabric);
        setUISessionContextValue(API_FILTER_ZONE, filterZone);
        forwardToUrl(pageURL, uic.getHttpQueryString());
    }

    /**
     * Handles clicking on one of the "View" menu items.
     *
     * @param event the handling event.
     */
    public void handleViewMenuHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        // Get selected View menu item
        String item =
            (String) getDisplayFieldValue(CHILD_VIEW_MENU);
        // A selection that is neither view leaves the stored view unchanged and simply redisplays
        // the page.
        if (VIEW_GRAPHICAL.equals(item)) {
            UIContext uic =
                UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            setUISessionContextValue(API_VIEW, API_VIEW_GRAPHICAL);
            forwardToUrl(pageURL, uic.getHttpQueryString());
            return;
        } else if (VIEW_TABULAR.equals(item)) {
            UIContext uic =
                UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            setUISessionContextValue(API_VIEW, API_VIEW_TABULAR);
            forwardToUrl(pageURL, uic.getHttpQueryString());
            return;
        }

        // forward back to the page
        forwardTo(getRequestContext());
    }

}
