/*
 * Shows a paged table of alarms, optionally narrowed to one device and its sub-components, one SAN
 * link or one runtime scope, and lets the user acknowledge or delete the selected rows. Each
 * display runs prepareTableProperties and getAlarmTableInfo to build tableProperties from request
 * parameters and page-session filter state, then hands them to EventsDataHelper to fill the table
 * model. The filter handlers only write page-session attributes and redisplay the page, so their
 * effect shows up in the next beginDisplay. Device, FRU, link and scope identifiers are kept
 * across postbacks through page-session attributes and hidden fields. The tableProperties of one
 * display are stored as the original properties for the next.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.alarms;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.HREF;
import com.iplanet.jato.view.html.HiddenField;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmDetails;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.ui.common.AlarmServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.TopologyServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.model.RKLargeActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.util.Item;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTableInterface;
import com.sun.netstorage.mgmt.esm.ui.view.RKLargeActionTable;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EventUtil;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EventsDataHelper;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.SanElementFilterViewBean;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>AlarmsViewBean class. The UI component which displays all alarms in a table.
 *
 */
public class AlarmsViewBean extends UIMastHeadViewBeanBase {

    //--------------------------------------------------------------------------
    // Constant Definitions
    //--------------------------------------------------------------------------
    /**
     * Page name definition
     */
    public static final String PAGE_NAME = "Alarms";

    /** URL definition */
    public static final String DEFAULT_DISPLAY_URL = "/jsp/alarms/Alarms.jsp";

    /**
     * The current page number in alarm table
     */
    private String currentPage = "1";

    /**
     * selected keys in hidden field and passed between pages
     */
    private String globalSelectedKeysStr  = "";

    /**
     * start row number in hidden field and passed between pages
     */
    private String startRowStr = "";

    /**
     * pagination parameters in hidden field and passed between pages
     */
    private String paginationStr = "";

	/**
	 * Severity hidden field and passed between pages
	 *
	 */
	private String severity = "";

    /**
     * the set of table properties. All these properties are passed to the
     * data helper to populate the table.
     */
    private Properties tableProperties = new Properties();

	/**
	 * Alarm Service object
	 */
	private AlarmService alarmService;

    /**
     * Whether need to use stub
     */
    private boolean useStub = false;

    /**
     * Single helper used for filling the table, building the option lists for in-page help, and
     * reading, updating and deleting alarms in the button handlers.
     */
    private EventsDataHelper dataHelper = new EventsDataHelper();

    /**
     * Child definition
     */
    public static final String CHILD_ALARMS_TABLE = "AlarmsTable";

    public static final String CHILD_FILTER_HREF = "FilterHref";

    public static final String CHILD_CURRENTPAGE = "currentPage";

    public static final String CHILD_TOPIC = "topic";

    public static final String CHILD_DEVICETYPE = "deviceType";

    public static final String CHILD_STATE = "state";

    public static final String CHILD_SEVERITY = "severity";

    public static final String CHILD_FILTERMENU = "FilterMenu";

    public static final String CHILD_FILTERMENU_HREF = "FilterMenuHref";

    public static final String CHILD_ALARMFILTER_VIEW = "AlarmFilterView";

    public static final String CHILD_ALARMFILTER_COMMAND = "AlarmFilterCommand";

    public static final String CHILD_ALARMCONTEXT = "AlarmContext";

    public static final String CHILD_LINKID = "LinkID";

    public static final String CHILD_RUNTIME_SCOPEID = "RuntimeScopeID";

    /**
     * The tiled view child name
     */
    public static final String CHILD_ALARMSTABLE_TILEDVIEW =
        "AlarmsTableTiledView";

    /**
     * Page-session keys for the advanced filter values; they are written by getAlarmTableInfo and
     * handleAlarmFilterCommandRequest and read back on display.
     */
    private static final String ADF_STATE = "AdvFilter.State";

    private static final String ADF_SEVERITY = "AdvFilter.Severity";

    private static final String ADF_DEVICETYPE = "AdvFilter.DeviceType";

    private static final String ADF_TOPIC = "AdvFilter.Topic";

    private static final String ADF_ACTIVE = "AdvFilter.Active";

    /**
     * Page-session key for the basic filter choice, a string such as "state.0" or "severity.2"
     * that getAlarmTableInfo splits at the prefix.
     */
    private static final String BSF_VALUE = "BasicFilter.Value";

    /**
     * FILTER_MODE holds one of FILTER_ADVANCED, FILTER_BASIC or FILTER_ALL and decides which
     * filter values getAlarmTableInfo uses.
     */
    private static final String FILTER_MODE = "Filter.Mode";

    private static final String FILTER_ADVANCED = "Filter.Advanced";

    private static final String FILTER_BASIC = "Filter.Basic";

    private static final String FILTER_ALL = "Filter.All";


    /**
     * Prefixes of a basic filter value; the character after the prefix is a separator, so the
     * filter value starts at prefix length plus one.
     */
    private static final String STATE_STR = "state";

    private static final String SEVERITY_STR = "severity";

    /** The rows number to display in alarm table */
    public static final int MAX_ROWS = 10;

    /**
     * Prefix of the request parameters that carry the device, FRU, link, scope and severity
     * context into this page.
     */
    private static final String ESM = "esm.";

    //--------------------------------------------------------------------------
    // Instance variable definitions
    //--------------------------------------------------------------------------

    private RKLargeActionTableModel alarmsModel =
        new RKLargeActionTableModel(
            RequestManager.getRequestContext().getServletContext(),
            "/xml/table/AlarmsTable.xml");

    /** The device ID got from request parametes. Maybe there are two scenarios:
     *  (1) show alarms for one particular device and its related FRUs, using deviceID,
     *      related fru1ID and fru2ID;
     *  (2) one particular SAN link, using linkID and deviceID (source device id)
     */
    private String deviceID = null;

    /** The first FRU ID got from request parameters */
    private String fru1ID = null;

    /** The second FRU ID got from request parameters */
    private String fru2ID = null;

    /** The device type to refine the device e.g. HBA */
    private String subType = null;

    /** The link ID got from request parameters */
    private String linkID = null;

    /** The runtime scope ID got from request parameters */
    private String rScopeID = null;

    /** Locale to display localized string */
    private Locale locale;

    /** SCCS keywords */
    public static final String sccs_id = "@(#)AlarmsViewBean.java\t1.32 09/05/03 SMI";

    //--------------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------------

    /**
     * constructor
     */
    public AlarmsViewBean() {
        // The page name and JSP path tie this view bean to its page.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    //--------------------------------------------------------------------------
    // Overridden methods
    //--------------------------------------------------------------------------

    /**
     * Invoked when setting requestContext to initialize model
     *
     * @param ctx the request context
     */
    public void setRequestContext(RequestContext ctx) {
        // The model setup and the filter reset depend on the request context set here.
        // initFilterStatus puts the filter back to basic mode with state 0 every time this runs.
        super.setRequestContext(ctx);

        initModel();
        initFilterStatus();
    }

    /**
     * Invoked by JATO framework on each request to register child views.
     */
    protected void subRegisterChildren() {
        // register the children Views
        registerChild(CHILD_ALARMS_TABLE, RKLargeActionTable.class);
        // Hidden fields carry the quick filter values and the alarm, link and scope context
        // between postbacks.
        registerChild(CHILD_CURRENTPAGE, HiddenField.class);
        registerChild(CHILD_TOPIC, HiddenField.class);
        registerChild(CHILD_DEVICETYPE, HiddenField.class);
        registerChild(CHILD_STATE, HiddenField.class);
        registerChild(CHILD_SEVERITY, HiddenField.class);
        registerChild(CHILD_ALARMCONTEXT, HiddenField.class);
        registerChild(CHILD_LINKID, HiddenField.class);
        registerChild(CHILD_RUNTIME_SCOPEID, HiddenField.class);
        // FilterMenuHref and AlarmFilterCommand are the command children whose requests go to
        // handleFilterMenuHrefRequest and handleAlarmFilterCommandRequest.
        registerChild(CHILD_FILTERMENU_HREF, HREF.class);
        registerChild(CHILD_ALARMFILTER_VIEW, SanElementFilterViewBean.class);
        registerChild(CHILD_ALARMFILTER_COMMAND, HREF.class);

        registerChild(CHILD_ALARMSTABLE_TILEDVIEW,
          AlarmsTableTiledView.class);

        // Registers the children the table model defines itself, so the last branch of
        // subCreateChild can create them.
        alarmsModel.registerChildren(this);
    }

    /**
     * Instantiate one of the children. This is the utility method called
     * by the JATO framework at some point before JATO needs access to the
     * view
     *
     * @param name  the name of the view to be created.
     */
    protected View subCreateChild(String name) {
        // Each registered name maps to a branch here, and names the model supports go to the
        // model. Any other name gives null.
        if (name.equals(CHILD_FILTERMENU_HREF)) {
            HREF child = new HREF(this, name, null);
            return child;
        } else if (name.equals(CHILD_CURRENTPAGE)
                || name.equals(CHILD_TOPIC)
                || name.equals(CHILD_DEVICETYPE)
                || name.equals(CHILD_STATE)
                || name.equals(CHILD_SEVERITY)
                || name.equals(CHILD_ALARMCONTEXT)
                || name.equals(CHILD_LINKID)
                || name.equals(CHILD_RUNTIME_SCOPEID)) {


            /*
             *Set the HiddenFields as a child;
             */
            HiddenField child = new HiddenField (this, name, null);
            return child;
        } else if (name.equals(CHILD_ALARMSTABLE_TILEDVIEW)) {
            // The tiled view and the table share alarmsModel, so the rows the tiled view renders
            // are the ones loaded in beginDisplay.
            AlarmsTableTiledView child =
                new AlarmsTableTiledView(this, alarmsModel,
                    name);
            return child;
        } else if (name.equals(CHILD_ALARMS_TABLE)) {
            RKLargeActionTable child =
                new RKLargeActionTable(this, alarmsModel, name);
            // getChild creates the tiled view through this method if it does not exist yet, so the
            // table is always linked to the same tiled view instance.
            child.setTiledView((ContainerView) getChild
                (CHILD_ALARMSTABLE_TILEDVIEW));
            return child;
        } else if (name.equals(CHILD_ALARMFILTER_VIEW)) {
            SanElementFilterViewBean child =
                new SanElementFilterViewBean(this, name);
            return child;
        } else if (name.equals(CHILD_ALARMFILTER_COMMAND)) {
            HREF child = new HREF(this, name, null);
            return child;
        } else if (alarmsModel.isChildSupported(name)){
            // This covers column and action children declared by the table XML and registered in
            // subRegisterChildren.
            return alarmsModel.createChild(this, name);
        }
        return null;
    }

    /*
     * initialize the table model.
     */
    private void initModel() {

        // Set display Column names
        alarmsModel.setActionValue("severityCol", "table.header.severity");
        // Each column child gets a resource key for its header text.
        alarmsModel.setActionValue("stateCol", "table.header.state");
        alarmsModel.setActionValue("timeCol", "table.header.time");
        alarmsModel.setActionValue("deviceNameCol", "table.header.element");
        alarmsModel.setActionValue("deviceTypeCol", "table.header.elementType");
        alarmsModel.setActionValue("parentNameCol", "table.header.parent");
        alarmsModel.setActionValue("topicCol", "table.header.topic");

        // Set display Action buttons
        alarmsModel.setActionValue(
            "AcknowledgeButton",
            "button.acknowledge");

        alarmsModel.setActionValue("DeleteButton",
            "button.delete");

        // The filter menu's options come from the "option.severity" resource key.
        alarmsModel.setActionValue(
            CHILD_FILTERMENU,
            "option.severity");

        // The advanced filter of the table opens the SanElementFilterViewBean registered as
        // AlarmFilterView, in a window 450 pixels high.
        alarmsModel.setAdvancedFilterChild(CHILD_ALARMFILTER_VIEW);
        alarmsModel.setAdvancedFilterHeight(450);
        alarmsModel.setProductNameAlt("secondaryMasthead.productNameAlt");
        alarmsModel.setProductNameSrc("/esm/images/product_popup.gif");
    }


    /**
     * Sort, page and filter properties must be prepared before the table is populated. The order
     * is: resolve context, fill the model, set help and hidden fields, then pagination.
     */
    public void beginDisplay(DisplayEvent event) {
        prepareTableProperties();
        HttpServletRequest request =
            RequestManager.getRequestContext().getRequest();


        /* If the deviceID is populated, the request is from SubAlarms,
         *  maybe it includes FRUs. Otherwise it is from event link,
         *  show related alarms of certain SAN link.
         */
        locale = request.getLocale();
        // Falls back to the JVM default locale when the request gives none, so localized lookups
        // always get a non-null locale.
        if (locale == null) {
            locale = Locale.getDefault();
        }
        deviceID = request.getParameter(ESM + "deviceID");
        fru1ID = request.getParameter(ESM + "subComponentID");
        fru2ID = request.getParameter(ESM + "subComponent2ID");
        subType = request.getParameter(ESM + "subType");
        linkID = request.getParameter(ESM + "linkID");
        rScopeID = request.getParameter(ESM + "scopeID");
        String alarmContext = null;
        // Without an explicit device ID, the context saved by the last display is restored. It
        // holds subType, deviceID, fru1ID and fru2ID in that order, the same order wrapLinkStr
        // uses below.
        if (deviceID == null) {
            alarmContext =
                (String)getPageSessionAttribute("Alarms.AlarmContext");
            if (!EventUtil.emptyCheck(alarmContext)) {
                String[] contexts = EventUtil.unwrapLinkStr(alarmContext);
                subType = contexts[0];
                deviceID = contexts[1];
                fru1ID = contexts[2];
                fru2ID = contexts[3];
            }
        }

        // Link and scope IDs also survive postbacks through the page session when the request does
        // not repeat them.
        if (linkID == null) {
            linkID = (String)getPageSessionAttribute("Alarms.LinkID");
        }

        if (rScopeID == null) {
            rScopeID = (String)getPageSessionAttribute("Alarms.RuntimeScopeID");
        }

        // Runs after deviceID, subType, linkID and rScopeID are resolved; setPageInfo reads these
        // fields to choose the title.
        super.beginDisplay(event);

        // set perpetuable properties
        if (!EventUtil.emptyCheck(deviceID)) {
            // Only non-empty identifiers are copied, so the data helper sees a key only when that
            // narrowing applies.
            tableProperties.setProperty("deviceID", deviceID);
        }
        if (!EventUtil.emptyCheck(fru1ID)) {
            tableProperties.setProperty("subComponentID", fru1ID);
        }
        if (!EventUtil.emptyCheck(fru2ID)) {
            tableProperties.setProperty("subComponent2ID", fru2ID);
        }
        if (!EventUtil.emptyCheck(subType)) {
            tableProperties.setProperty("subType", subType);
        }
        if (!EventUtil.emptyCheck(linkID)) {
            tableProperties.setProperty("linkID", linkID);
        }

        // An explicit scope from the request or session wins. Otherwise the current UI context
        // scope is used, and no scopeID is set if both are empty.
        if (!EventUtil.emptyCheck(rScopeID)) {
            tableProperties.setProperty("scopeID", rScopeID);
        } else {
        	String scopeID = getUIContextScope();
            if (!EventUtil.emptyCheck(scopeID)) {
                tableProperties.setProperty("scopeID", scopeID);
            }
        }

        // populate the table model
        ArrayList keys = new ArrayList();
        // noEx stays false when any exception is raised, and then the pagination block at the end
        // is skipped. The error alert reports the failure instead.
        boolean noEx = false;
        try {
            dataHelper.populateAlarmsTableModel(alarmsModel, tableProperties,
                keys, locale);
            noEx = true;
        } catch (AlarmServiceException ase) {
            setErrorAlert("summary.InternalError", ase);
        } catch (TopologyServiceException tse) {
            setErrorAlert("summary.InternalError", tse);
        } catch (Exception ex) {
            setErrorAlert("summary.InternalError", ex);
        }

        // now add all table row keys
        if (UIViewBeanBase.isDebuggingOn()) {
            System.out.println("get table keys number " + keys.size());
        }
        // The keys are set on the model even after a failure, so the table gets whatever keys were
        // collected, possibly none.
        String[] keysArr = new String[keys.size()];
        keys.toArray(keysArr);
        alarmsModel.setKeys(keysArr);

        // read out other information for page
        Vector topics = new Vector();
        Vector states = new Vector();
        Vector severities = new Vector();
        Vector deviceTypes = new Vector();
        try {
            dataHelper.setAlarmTopics(topics, locale);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            dataHelper.setAlarmStates(states, locale);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            dataHelper.setAlarmSeverities(severities, locale);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            dataHelper.setDeviceTypes(deviceTypes, locale);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // set the inpage help string
        String topicKey = tableProperties.getProperty("topic");
        String deviceTypeKey = tableProperties.getProperty("deviceType");
        String stateKey = tableProperties.getProperty("state");
        String severityKey = tableProperties.getProperty("severity");
        String params[] = new String[4];
        // Each help parameter is the localized name for the active filter key, or the raw key if
        // no item matches. For example, severity "all" with no matching item shows as "all".
        params[0] = getLocalizedValue(topics, topicKey);
        params[1] = getLocalizedValue(states, stateKey);
        params[2] = getLocalizedValue(severities, severityKey);
        params[3] = getLocalizedValue(deviceTypes, deviceTypeKey);
        setInPageHelp("inPageHelp.alarms", params);

        // set up the PRP fields
        setDisplayFieldValue(CHILD_CURRENTPAGE,
            tableProperties.getProperty(
            "currentPage"));

        // set quick filter values
        setDisplayFieldValue(CHILD_TOPIC,
            (String)getPageSessionAttribute(ADF_TOPIC));
        setDisplayFieldValue(CHILD_DEVICETYPE,
            (String)getPageSessionAttribute(ADF_DEVICETYPE));
        setDisplayFieldValue(CHILD_STATE,
            (String)getPageSessionAttribute(ADF_STATE));

        // The severity hidden field is set only for a real severity. It holds the converted result
        // of EventUtil.getSeverity rather than the stored filter string.
        String severityValue = (String)getPageSessionAttribute(ADF_SEVERITY);
        if (!EventUtil.emptyCheck(severityValue)
                && !"all".equals(severityValue)) {
            setDisplayFieldValue(CHILD_SEVERITY, "" + EventUtil.getSeverity(severityValue));
        }

        // define the hidden field values
        if (EventUtil.emptyCheck(alarmContext)) {
            if (!EventUtil.emptyCheck(deviceID)) {
                alarmContext = EventUtil.wrapLinkStr(subType,
                        deviceID, fru1ID, fru2ID);
            } else {
                alarmContext = "";
            }
        }
        setDisplayFieldValue(CHILD_ALARMCONTEXT, alarmContext);
        // Saving the context lets the next request without esm.deviceID restore the same device
        // view in the code above.
        setPageSessionAttribute("Alarms.AlarmContext", alarmContext);

        // Link and scope IDs are stored as empty strings rather than null, and the same value goes
        // to both the hidden field and the page session.
        if (EventUtil.emptyCheck(linkID)) {
            linkID = "";
        }
        setDisplayFieldValue(CHILD_LINKID, linkID);
        setPageSessionAttribute("Alarms.LinkID", linkID);

        if (EventUtil.emptyCheck(rScopeID)) {
            rScopeID = "";
        }
        setDisplayFieldValue(CHILD_RUNTIME_SCOPEID, rScopeID);
        setPageSessionAttribute("Alarms.RuntimeScopeID", rScopeID);

        // The next prepareTableProperties reads this back as originalProps. A missing value there
        // means a first display, which gets the default sort.
        setPageSessionAttribute("Alarms.AlarmsTableoriginalProp",
            tableProperties);

        // map for filter active display
        String filterMode = (String)getPageSessionAttribute(FILTER_MODE);
        // Marks the table's filter as active so the current basic choice or advanced state is
        // shown. The basic label is the raw stored value, such as "state.0".
        if (FILTER_BASIC.equals(filterMode)) {
            String value = (String)getPageSessionAttribute(BSF_VALUE);
            alarmsModel.setBasicFilterActive(true);
            alarmsModel.setBasicFilterLabel(value);
            setDisplayFieldValue(CHILD_FILTERMENU, value);
        } else if (FILTER_ADVANCED.equals(filterMode)) {
            alarmsModel.setAdvancedFilterActive(true);
        }

        // map for AdvancedFilter available display
        String advFilterActive = (String)getPageSessionAttribute(ADF_ACTIVE);
        // The advanced filter is offered as available only after it has been used, through the
        // filter command or an esm.severity link.
        if ("true".equals(advFilterActive)) {
            alarmsModel.setAdvancedFilterAvailable(true);
        }

        // map for populate table result
        if (noEx) {
            // The model holds only the rows of the current page, so the row indexes run from 0 to
            // the row count minus one. The 1-based row numbers for the pagination text come from
            // startRow instead.
            int orignialNumOfRows = alarmsModel.getNumRows();
            int startRowIndex = 0;
            int endRowIndex = startRowIndex + orignialNumOfRows -1;

            // the next four properties are needed to display the pagination
            // number, set one default value first.
            int startRow = 1;
            int endRow;
            int maxRows = 25;
            int currentPageNum = 1;
            int numRows = 0;

            try {
                // The startRow property is zero-based. For example, "20" with 10 rows loaded gives
                // startRow 21 and endRow 30.
                startRow = new Integer(tableProperties
                        .getProperty("startRow")).intValue() + 1;
            }catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                maxRows = new Integer(tableProperties
                        .getProperty("maxRows")).intValue();
            }catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                currentPageNum = new Integer(tableProperties
                        .getProperty("currentPage")).intValue();
            }catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // recordNumber is taken as the row count shown by the pagination, which can be
                // larger than the rows loaded for this page.
                numRows = new Integer(tableProperties
                        .getProperty("recordNumber")).intValue();
            }catch (Exception ex) {
                ex.printStackTrace();
            }
            endRow = startRow + orignialNumOfRows -1;
            System.out.println(startRowIndex + " " + endRowIndex + " " +
            			startRow + " " + endRow  + " " +
                        maxRows + " " + currentPageNum + " " + numRows);

            alarmsModel.setFirstRowIndex(startRowIndex);

            alarmsModel.setLastRowIndex(endRowIndex);

            // the previous four values are needed to display the pagination
            // number.
            alarmsModel.setFirstRow(startRow);
            alarmsModel.setLastRow(endRow);
            alarmsModel.setPage(currentPageNum);

            alarmsModel.setMaxRows(maxRows);

            alarmsModel.setNumRows(numRows);
        }
    }

    /**
     * Set page title
     */
    protected void setPageInfo(){
        // Picks the first identifier that applies, in this order: device with subType, device
        // alone, link, then scope. Each one reconstitutes an Identity from the stored string, and
        // every case titles the page "SubAlarms". With none set, the title is left unchanged.
        if (!EventUtil.emptyCheck(deviceID) && !EventUtil.emptyCheck(subType)) {
            Identity id = Identity.reconstitute(deviceID);
            setPageTitle("page.title.subAlarmsFor", new String []{ EventUtil
                    .getDisplayName(id, subType, locale)});
            setPageName("SubAlarms");


        } else if (!EventUtil.emptyCheck(deviceID)) {
            Identity id = Identity.reconstitute(deviceID);
            setPageTitle("page.title.subAlarmsFor", new String []{ EventUtil
                    .getDisplayName(id, locale)});
            setPageName("SubAlarms");
        } else if (!EventUtil.emptyCheck(linkID)) {
            Identity id = Identity.reconstitute(linkID);
            setPageTitle("page.title.subAlarmsFor", new String []{ EventUtil
                    .getLinkDisplayName(id, locale)});
            setPageName("SubAlarms");
        } else if (!EventUtil.emptyCheck(rScopeID)) {
            Identity id = Identity.reconstitute(rScopeID);
            setPageTitle("page.title.subAlarmsFor", new String []{ EventUtil
                    .getScopeDisplayName(id, locale)});
            setPageName("SubAlarms");

        }
    }
    //--------------------------------------------------------------------------
    // Private Helper Methods
    //--------------------------------------------------------------------------

    private void prepareTableProperties() {
        // Null on the first display of this page session, because beginDisplay stores the
        // properties only after populating.
        Properties originalProps = (Properties)getPageSessionAttribute("Alarms.AlarmsTableoriginalProp");
        HttpServletRequest request = RequestManager.getRequestContext().getRequest();

        // here we only care about the sort, pageNum
        EventUtil.getCommonTableInfo(request, "Alarms", "AlarmsTable", originalProps, tableProperties);

        // get primary/secondary sort name/order
        if (originalProps == null) {
            // Default ordering for a first display: primary sort on Alarm0, then on timeStr, both
            // descending. The hidden fields and the model are set alike so they agree.
            tableProperties.setProperty("PrimarySortNameHiddenField", "Alarm0");
            tableProperties.setProperty("PrimarySortOrderHiddenField", "descending");
            tableProperties.setProperty("SecondarySortNameHiddenField", "timeStr");
            tableProperties.setProperty("SecondarySortOrderHiddenField", "descending");
            alarmsModel.setPrimarySortName("Alarm0");
            alarmsModel.setPrimarySortOrder("descending");
            alarmsModel.setSecondarySortName("timeStr");
            alarmsModel.setSecondarySortOrder("descending");
        }

        // get the alarm filter properties
        getAlarmTableInfo(request, "Alarms", "AlarmsTable", tableProperties);

    }

    /**
     * Writes topic, deviceType, state and severity into p. Defaults come first (all, all, state
     * "0", all) and each is then overwritten only by a non-empty value from the active source.
     */
    private void getAlarmTableInfo(HttpServletRequest request,
                                   String pageName, String tableName,
                                   Properties p) {

        if (p == null) {
            return;
        }

        // set the default value
        String topic = "all";
        String deviceType = "all";
        String severity = "all";
        String state = "0";

        p.setProperty("topic", topic);
        p.setProperty("deviceType", deviceType);
        p.setProperty("state", state);
        p.setProperty("severity", severity);

        // check the severity from request
        String severityInLink = request.getParameter(ESM
                + "severity");
        // An esm.severity link parameter overrides any stored filter. It also switches the page
        // session to an advanced filter with that severity and default values for the rest, so
        // later postbacks keep it.
        if (!EventUtil.emptyCheck(severityInLink)) {
            severity = severityInLink;
            // set up the advanced filter session values
            setPageSessionAttribute(ADF_ACTIVE, "true");
            setPageSessionAttribute(FILTER_MODE, FILTER_ADVANCED);
            setPageSessionAttribute(ADF_TOPIC, topic);
            setPageSessionAttribute(ADF_DEVICETYPE, deviceType);
            setPageSessionAttribute(ADF_STATE, state);
            setPageSessionAttribute(ADF_SEVERITY, severity);
        } else {
            // check the filter mode
            String filterMode = (String)getPageSessionAttribute(FILTER_MODE);
            if (FILTER_BASIC.equals(filterMode)) {
                String value = (String)getPageSessionAttribute(BSF_VALUE);
                // Splits a basic filter value after its prefix and separator. For example,
                // "state.0" gives state "0" and "severity.2" gives severity "2".
                if (value.startsWith(STATE_STR)) {
                    state = value.substring(STATE_STR.length() + 1);
                } else if (value.startsWith(SEVERITY_STR)) {
                    severity = value.substring(SEVERITY_STR.length() + 1);
                }
            } else if (FILTER_ADVANCED.equals(filterMode)) {
                // Advanced mode takes all four values from the page session. An empty one leaves
                // the default already put into p.
                topic = (String)getPageSessionAttribute(ADF_TOPIC);
                deviceType = (String)getPageSessionAttribute(ADF_DEVICETYPE);
                state = (String)getPageSessionAttribute(ADF_STATE);
                severity = (String)getPageSessionAttribute(ADF_SEVERITY);
            } else if (FILTER_ALL.equals(filterMode)) {
                // "All items" removes only the default state restriction by setting state to
                // "all"; the other values keep their defaults.
                state = "all";
            }
        }

        // set the value
        if (!EventUtil.emptyCheck(topic)) {
            p.setProperty("topic", topic);
        }

        if (!EventUtil.emptyCheck(deviceType)) {
            p.setProperty("deviceType", deviceType);
        }

        if (!EventUtil.emptyCheck(state)) {
            p.setProperty("state", state);
        }

        if (!EventUtil.emptyCheck(severity)) {
            p.setProperty("severity", severity);
        }
    }

    /**
     * Turns the filter menu choice into a filter mode. Any value other than the two option names
     * is a basic filter value, stored for getAlarmTableInfo to split. The page is then
     * redisplayed.
     */
    public void handleFilterMenuHrefRequest(RequestInvocationEvent event) {
        String value =
            (getDisplayFieldValue(CHILD_FILTERMENU) != null) ?
                (String) getDisplayFieldValue(CHILD_FILTERMENU) : "";
        if (value.equals("allItemsOption")) {
            setPageSessionAttribute(FILTER_MODE, FILTER_ALL);
        } else if (value.equals("advancedFilterOption")) {
            setPageSessionAttribute(FILTER_MODE, FILTER_ADVANCED);
        }else {
            setPageSessionAttribute(FILTER_MODE, FILTER_BASIC);
            setPageSessionAttribute(BSF_VALUE, value);
        }

        forwardTo(getRequestContext());
    }

    public void handleAlarmFilterCommandRequest(RequestInvocationEvent event) {

        HttpServletRequest request = event.getRequestContext().getRequest();

        // Reads the four hidden fields straight from the request. Each parameter name is this
        // view's name, a dot and the field name.
        String topicTmp = request.getParameter(getName() + "." +
                CHILD_TOPIC);
        String deviceTypeTmp = request.getParameter(getName() + "." +
                CHILD_DEVICETYPE);
        String stateTmp = request.getParameter(getName() + "." +
                CHILD_STATE);
        String severityTmp = request.getParameter(getName() + "." +
                CHILD_SEVERITY);

        // Submitting the filter always switches to advanced mode and makes the advanced filter
        // available. The values are stored as submitted, and empty ones fall back to defaults on
        // display.
        setPageSessionAttribute(ADF_ACTIVE, "true");
        setPageSessionAttribute(FILTER_MODE, FILTER_ADVANCED);
        setPageSessionAttribute(ADF_TOPIC, topicTmp);
        setPageSessionAttribute(ADF_DEVICETYPE, deviceTypeTmp);
        setPageSessionAttribute(ADF_STATE, stateTmp);
        setPageSessionAttribute(ADF_SEVERITY, severityTmp);

        forwardTo(getRequestContext());
    }

    /**
     * The event wrapper for <p>acknowledgeButton </p>.
     *
     * @param event the request invocation event
     */
    public void handleAcknowledgeButtonRequest(
            RequestInvocationEvent event) {
        RequestContext requestContext = event.getRequestContext();
        HttpServletRequest request = requestContext.getRequest();
        // A request flagged as coming from the breadcrumb only redisplays the page and changes no
        // alarms.
        String fromBC = request.getParameter("esm.fromBC");
        if ("true".equals(fromBC)) {
            forwardTo(getRequestContext());
            return;
        }
        int notAckedNum = 0;

        // Uses the request locale directly, unlike beginDisplay, which falls back to the default
        // locale.
        Locale locale = request.getLocale();


        RKActionTableInterface child =
            (RKActionTableInterface) getChild(CHILD_ALARMS_TABLE);

        // Only rows selected on the current page are processed.
        ArrayList keys = child.getSelectedKeysForCurrentPage();

        // begin to process to ack those selected alarms
        for (int i=0; i<keys.size(); i++) {
            try {
                String id = (String) keys.get(i);
                AlarmDetails alarm = dataHelper.readAlarm(id, locale);
                // An alarm that cannot be read (null) is skipped without being counted. Alarms not
                // in state 0 and alarms whose read or update throws are counted as not
                // acknowledged.
                if (alarm != null) {
                    int currentState = alarm.getState();
                    // only open alarms (state 0) are acknowledged (state 1)
                    if (0 == currentState) {
                        alarm.setState(1);
                        dataHelper.updateAlarm(alarm);
                    } else {
                        notAckedNum ++;
                    }
                }
            }catch (Exception ex) {
                ex.printStackTrace();
                notAckedNum++;
            }
        }

        // set some info alert if is necessary
        if (notAckedNum != 0) {
            setInlineAlert("error", "summary.acknowledgeAlarm", null,
                "error.acknowledgeAlarm", new String[] {"" + notAckedNum});
        }

        forwardTo(getRequestContext());
    }

    /**
     * The event wrapper for <p>DeleteButton </p>.
     *
     * @param event the request invocation event
     */
    public void handleDeleteButtonRequest(
            RequestInvocationEvent event) {
        RequestContext requestContext = event.getRequestContext();
        HttpServletRequest request = requestContext.getRequest();
        // As with acknowledge, a breadcrumb request only redisplays the page.
        String fromBC = request.getParameter("esm.fromBC");
        if ("true".equals(fromBC)) {
            forwardTo(getRequestContext());
            return;
        }

        RKActionTableInterface child =
            (RKActionTableInterface) getChild(CHILD_ALARMS_TABLE);
        ArrayList keys = child.getSelectedKeysForCurrentPage();

        // begin to process to delete those selected alarms
        int notDeletedNum = 0;
        // Each selected alarm is deleted on its own. A failure is counted and logged, and the loop
        // moves on to the next key.
        for (int i=0; i<keys.size(); i++) {
            try {
                String id = (String) keys.get(i);
                dataHelper.deleteAlarm(id);
            } catch (Exception ex) {
                notDeletedNum ++;
                ex.printStackTrace();
            }
        }

        if (notDeletedNum != 0) {
            setInlineAlert("error", "summary.deleteAlarm", null,
                "error.deleteAlarm", new String[] {"" + notDeletedNum});
        }

        forwardTo(getRequestContext());
    }


    /*
     * Get the localized String from a vector
     */
    private String getLocalizedValue(Vector source, String key) {
        // Returns the key itself when there is no list, when there is no key, or when no item's
        // value equals the key. So the help text shows the raw key rather than nothing.
        if (source == null || key == null) {
            return key;
        }

        for (int i=0; i<source.size(); i++) {
            Item item = (Item)source.get(i);
            if (key.equals(item.getValue())) {
                return item.getName();
            }
        }
        return key;
    }

    /**
     * Resets the filter to basic mode with "state.0", which getAlarmTableInfo turns into state
     * "0".
     */
    private void initFilterStatus() {
        setPageSessionAttribute(FILTER_MODE, FILTER_BASIC);
        setPageSessionAttribute(BSF_VALUE, "state.0");
    }

}
