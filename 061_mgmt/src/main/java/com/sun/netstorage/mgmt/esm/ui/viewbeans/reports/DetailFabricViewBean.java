package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildContentDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.DetailFabricAlarmDetailsTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.DropDownMenuListener;
import com.sun.netstorage.mgmt.esm.ui.common.HrefInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.JumpToListener;
import com.sun.netstorage.mgmt.esm.ui.common.ListRemovableZonesTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.ListZoneSetsTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIContext;
import com.sun.netstorage.mgmt.esm.ui.common.UIContextManager;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.WizardHelper;
import com.sun.netstorage.mgmt.esm.ui.model.RKJumpToModel;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WizardHelperClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * DetailFabric.jsp viewbean controller. This view bean will display detail
 * information about a specified fabric. These details include the pending
 * alarms on the fabric, as well as all the zonesets and zones in that fabric.
 */
public final class DetailFabricViewBean
extends UIMastHeadViewBeanBase
implements VolumesWizardData, WizardHelperClient {
    /**
     * Class Variables
     */
    ////////////////////////////////////////////////////////////////////////////
    // PAGE Constants
    ////////////////////////////////////////////////////////////////////////////
    public static final String PAGE_NAME = "DetailFabric";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/reports/DetailFabric.jsp";

    ////////////////////////////////////////////////////////////////////////////
    // Child View Names
    ////////////////////////////////////////////////////////////////////////////
    public static final String CHILD_JUMPTO = "JumpTo";
    public static final String CHILD_ALARM_DETAILS = "alarmDetails";
    public static final String CHILD_ZONESETS = "zonesets";
    public static final String CHILD_ZONES = "zones";
    public static final String CHILD_PAGE_ACTION_HREF = "PageActionHref";
    public static final String CHILD_PAGE_ACTION = "PageAction";

    ////////////////////////////////////////////////////////////////////////////
    // CHILD_NAMES
    ////////////////////////////////////////////////////////////////////////////
    public static final String CHILD_DETAILS_TABLE = "DetailsTable";
    public static final String CHILD_HEALTH_TABLE = "HealthSummaryTable";
    public static final String CHILD_ALARMDETAILS_TABLE = "AlarmDetailsTable";
    public static final String CHILD_ACTION_ZONESETS_TABLE = "ListZoneSetsTable";
    public static final String CHILD_ACTION_ZONES_TABLE = "ListZonesTable";



    //////////////////////////////////////////////////
    // DEBUG Flag
    //////////////////////////////////////////////////
    public static boolean debugFlag = true;

    /**
     * Page title
     */
    static final String PAGE_TITLE = "page.title.DetailFabric.full";

    /**
     * Context key of the newly created zone name
     */
    private static final String NEW_ZONENAME = "newZoneName";

    /**
     * Keys to support the jump-to menu
     */
    static final String JUMPTO_ALARM_DETAILS = "DetailFabric.jumpto.alarmDetails";
    static final String JUMPTO_ZONESETS = "DetailFabric.jumpto.zonesets";
    static final String JUMPTO_ZONES = "DetailFabric.jumpto.zones";
    /**
     * A LinkedHashMap keeps insertion order, so the jump-to entries appear in the order they are
     * put in the static block below.
     */
    static final Map JUMPTO_MAP = new LinkedHashMap();

    /**
     * Key to support the dropdown menu
     */
    static final String PAGE_ACTION_TITLE = "DetailFabric.actionsMenu";

    //////////////////////////////////////////
    // The keys & values for the drop down menu options.
    ////////////////////////////////////////////
    static final String SELECT_OPT_VIEW_CAPACITY_LABEL = "DetailFabric.select.viewcap.label";
    static final String SELECT_OPT_VIEW_CAPACITY = "viewCapacity.fabric.id";
    static final String SELECT_OPT_NEW_ZONESET_LABEL = "DetailFabric.select.new.zoneset.label";
    static final String SELECT_OPT_NEW_ZONESET_PATH = "NewZoneSet";
    static final String SELECT_OPT_NEW_ZONE_LABEL = "DetailFabric.select.new.zone.label";
    static final String SELECT_OPT_NEW_ZONE_PATH = "NewZone";
    static final String SELECT_OPT_RAE_SUMMARY_LABEL = "topology.actionsMenu.ra.vrus";
    static final String SELECT_OPT_RAE_SUMMARY = "RAESummary";

    // data structure
    static final LinkedHashMap SELECT_OPTS = new LinkedHashMap();

    /**
     * Key to support the request attributes.
     */
    static final String REQ_SCOPE = "esm.";

    static final String QUALIFIED_CHILD_NAME_NULL = "DetailFabricViewBean.handleRequest.Error";
    static final String ILLEGAL_ARGUMENT = "generic.message.for.illegal.argument";
    static final String ARGUMENTS_ARE_NULL = "detailfabric.arguments.are.null";
    static final String sccs_id = "@(#)DetailFabricViewBean.java 1.37     04/04/05 EXA";

    static {
        // Each key is a message key for the menu label, and each value is the child name or action
        // value it maps to. Reordering these puts changes the order of the menu entries.
        JUMPTO_MAP.put(JUMPTO_ALARM_DETAILS, CHILD_ALARM_DETAILS);
        JUMPTO_MAP.put(JUMPTO_ZONESETS, CHILD_ZONESETS);
        JUMPTO_MAP.put(JUMPTO_ZONES, CHILD_ZONES);
        SELECT_OPTS.put(SELECT_OPT_VIEW_CAPACITY_LABEL, SELECT_OPT_VIEW_CAPACITY);
        SELECT_OPTS.put(SELECT_OPT_RAE_SUMMARY_LABEL, SELECT_OPT_RAE_SUMMARY);
    }

    /**
     * Local Variables
     */
    // The context values for getting at the data table
    public String[] submissionValues;

    // The "data helper" classes that will execute the CIMOM and DB operations
    // to populate the tables.
    public FabricsDataHelper dataHelper;
    public ZoneSetsDataHelper zoneSetsDataHelper;
    public ZonesDataHelper zonesDataHelper;

    /**
     * The jump to model.
     */
    private RKJumpToModel jumpToModel = new RKJumpToModel();

    /**
     * Constructor
     */
    public DetailFabricViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
        // Instance field initializers run after super() returns and before this line, so
        // WizardViews is already set when it is passed here.
        WizardHelper.init(this, WizardViews);
    }


    /**
     * Main listener map for the View Bean. This method registers all child
     * components, as well as creates and instance of the "DataHelper" class to
     * be used with the tables.
     *
     * @return the map of listeners
     */
    protected final Map getListeners() {
        Map listeners = new HashMap();

        // zonesDataHelper must be built first because FabricsDataHelper receives it. All three
        // helpers are replaced each time the listener map is built, and the tables are bound to
        // these instances.
        zonesDataHelper = new ZonesDataHelper(getHttpRequest().getLocale());
        dataHelper = new FabricsDataHelper(zonesDataHelper, getHttpRequest().getLocale());
        zoneSetsDataHelper = new ZoneSetsDataHelper(getHttpRequest().getLocale());

        // Jump to Listener
        listeners.put(CHILD_JUMPTO,
                      new JumpToListener(JUMPTO_MAP));

        // The href/page action.
        listeners.put(CHILD_PAGE_ACTION_HREF, new HrefInitListener());

        // Page Action
        listeners.put(CHILD_PAGE_ACTION,
                      new DropDownMenuListener(SELECT_OPTS, null, PAGE_ACTION_TITLE));

        // Tables
        ServletContext ctx = RequestManager.getRequestContext().getServletContext();
        // Each table listener holds a reference to the helper created above, so the tables show
        // whatever the later populate calls load into those same helpers.
        listeners.put(CHILD_ALARMDETAILS_TABLE,
                      new DetailFabricAlarmDetailsTableInitListener(ctx, dataHelper));
        listeners.put(CHILD_ACTION_ZONESETS_TABLE,
                      new ListZoneSetsTableInitListener(ctx, zoneSetsDataHelper));
        listeners.put(CHILD_ACTION_ZONES_TABLE,
                      new ListRemovableZonesTableInitListener(ctx, zonesDataHelper));

        return listeners;
    }


    ////////////////////////////////
    // begin volume wizard launch
    ////////////////////////////////
    private String[] WizardViews = {"newVolumesForFabricWizard"};


    public String[] getWizardViews() {
        return WizardViews;
    }

    public UIContext getAppValues(String wizardName) {
        UIContext appValues = WizardHelper.getDefaultUIContext(this);

        if ("newVolumesForFabricWizard".equals(wizardName)) {
            // Get the fabric Name from the request/page session for now
            deserializePageAttributes();

            // This key is written by beginUIDisplay under REQ_SCOPE + "fabricName". The wizard
            // cannot start without it.
            String fabricName = (String)getPageSessionAttribute(REQ_SCOPE + "fabricName");
            if (fabricName == null) {
                throw new ApplicationErrorException("Fabric name must be non-null to set App Values correctly");
            }

            // Need to set the fabricID string
            Identity fi = dataHelper.getFabricIdentity(fabricName);

            appValues.setValue(
                "fabricID",
                fi.toCondensedString());

            // The ID comes from the lookup by name, but the displayed name is taken from the
            // helper's state, which populateSpecificFabricDetails sets.
            appValues.setValue(
                "fabricName",
                dataHelper.getFabricName());

            appValues.setValue(
                "mode",
                "fabricMode");

            return appValues;
        }

        return appValues;
    }

    public String endNewVolumesForFabricWizardDisplay(ChildContentDisplayEvent event)
    throws ModelControlException {
        return WizardHelper.convertReturnToFalse(event.getContent());
    }
    ///////////////////////////////
    // end volume wizard launcher
    ///////////////////////////////


    /**
     * Override to handle wizard creation
     */
    protected View createChild(String name) {
        View view = null;

        // The wizard window request is checked before the general wizard view test, so the popup
        // gets a freshly built NewVolumesForFabricWizard for the current locale.
        if (WizardHelper.isWizardWindowRequest(this, name)) {

            return WizardHelper.createChild(this,
                                            new NewVolumesForFabricWizard(getLocale()),
                                            PAGE_NAME,
                                            name);
        }

        if (WizardHelper.isWizardView(this, name)) {
            return WizardHelper.createChild(this, name);
        }

        // Pass any child views we don't recognise to our super class
        return super.createChild(name);
    }


    /**
     * beginDisplay is be invoked by the Page just before it is displayed. In
     * this View Bean the only Tasked performed is the setting of values on
     * the PageTitle view component.
     *
     * @param event the Display event Object
     */
    public final void beginDisplay(DisplayEvent event){
        super.beginDisplay(event);
        displayAlertInfo();

        // Set the page title & label.
        setPageTitle(PAGE_TITLE, new String[] { dataHelper.getFabricName() });

        WizardHelper.beginDisplay(this);
    }


    /**
     * Handles wizard requests and copies the values encoded in the dotted
     * action string (tokens 3 and 4) into the UI context for the invoked view.
     *
     * @param invokedView the invoked view.
     */
    protected final void handleRequest(String invokedView) {
        // A request handled as a wizard request stops here. Only the fabric name and the last
        // action are passed on, and the dotted action parsing below is skipped.
        if (WizardHelper.handleRequest(this, invokedView, PAGE_NAME)) {
            // No more processing, we don't need to deal with TSV stuff right now
            String fabricID = (String)getPageSessionAttribute("esm.fabricName");

            setUIRequestContextValue("fabricName", fabricID);

            String action = (String) getPageSessionAttribute("esm.action");
            setUIContextValue("esm.action", action);
            return;
        }

        // A message key, not literal text.
        if (invokedView == null || invokedView.equals("")) {
            throw new IllegalArgumentException(QUALIFIED_CHILD_NAME_NULL);
        }

        String severity = "";
        String scopeID = "";
        if (invokedView.indexOf("Alarms") != -1) {
            // Tokens are counted from zero on ".". For example, "x.y.z.critical.scope7" gives
            // severity "critical" and scopeID "scope7". With fewer than four or five tokens, the
            // missing values stay as empty strings.
            StringTokenizer st = new StringTokenizer(getUIContextAction(), ".");
            int counter = 0;
            while(st.hasMoreTokens()) {
                String temp = st.nextToken();
                if (counter == 3) {
                    severity = temp.trim();
                } else if (counter == 4) {

                    scopeID = temp.trim();
                }
                counter++;
            }

            // Set the request Context
            setUIContextValue("esm.scopeID", scopeID);
            setUIContextValue("esm.severity", severity);
        } else if (invokedView.indexOf("DetailZoneSet") != -1) {
            String zoneSetName = "";
            String fabricId = "";
            // Uses the same positions as the alarm branch. Token 3 is the zone set name and token
            // 4 is the fabric ID, both trimmed. A name that itself contains a "." shifts the
            // positions.
            StringTokenizer st = new StringTokenizer(getUIContextAction(), ".");
            int counter = 0;
            while(st.hasMoreTokens()) {
                String temp = st.nextToken();
                if (counter == 3) {
                    zoneSetName = temp.trim();
                } else if (counter == 4) {

                    fabricId = temp.trim();
                }
                counter++;
            }

            setUIRequestContextValue("zoneSetName", zoneSetName);
            setUIRequestContextValue("fabricId", fabricId);

        } else if (invokedView.indexOf("DetailZones") != -1) {

            // Unlike the other branches, these tokens are stored untrimmed, directly under
            // esm.zoneName and esm.fabricName.
            StringTokenizer st = new StringTokenizer(getUIContextAction(), ".");
            int counter = 0;
            while(st.hasMoreTokens()) {
                String temp = st.nextToken();
                if (debugFlag) {
                    debug(temp);
                }
                if (counter == 3) {
                    setUIContextValue("esm.zoneName", temp);
                } if (counter == 4) {
                    setUIContextValue("esm.fabricName", temp);
                }
                counter++;
            }
        }


    }


    /**
     * This method contains the actions take during the initialization of the
     * page. The actions performed include resolving the fabric name, handling
     * the zoneset and zone actions, and populating the fabric, zoneset and
     * zone data.
     */
    protected final void beginUIDisplay(String action) {
        if (isDebuggingOn()) {
            snoopParameters();
        }
        // The action is kept in the page session so that a wizard request can hand it back through
        // handleRequest.
        setPageSessionAttribute("esm.action",
                                action);

        HttpServletRequest req = getHttpRequest();
        // Cached session tables from a previous visit are dropped so that each display rebuilds
        // them.
        req.getSession().removeAttribute("sessionHashTable");
        req.getSession().removeAttribute("sessionHashTableForZones");



        // obtain the current UI scope & stub from the request.
        String fromBC = req.getParameter("esm.fromBC");
        getUIContextScope();
        String theStub = getUIContextValue("esm.stub");
        String fabricName = getUIContextValue("esm.fabricName");
        String newZoneName = getUIRequestContextValue("newZoneName");

        try {
            // check if fabricName value was not passed in (i.e. no .../reports/DetailFabric
            // request was issued, so we check the page session context (for a refresh request)
            // and, if not found, check the UI session context
            if (fabricName == null || fabricName.equals("")) {
                fabricName = (String)getPageSessionAttribute("fabricName");
                if (fabricName == null || fabricName.equals("")) {
                    fabricName = getUISessionContextValue("fabricName");
                }
            }

            // Without a fabric name nothing is loaded. Only a localized error alert is shown.
            if (fabricName == null || fabricName.equals("")) {
                Exception e = new IllegalArgumentException(LocalizeUtil.getLocalizedString(
                    ARGUMENTS_ARE_NULL, getHttpRequest().getLocale()));
                setErrorAlert(e.getMessage(), e);
                return;
            }

            // set the fabricName in the page session and submit tracker, in case
            // there are refresh operations performed
            setPageSessionAttribute("fabricName", fabricName);
            setPageSessionAttribute(REQ_SCOPE + "fabricName", fabricName);
            setUISessionContextValue("fabricName", fabricName);

            // clear out the data table & populate with current alarm details.
            dataHelper.fabricAlarmDetails.clear();
            Identity fabricId = dataHelper.getFabricIdentity(fabricName);

            // When the page is reached from a breadcrumb (esm.fromBC is "true"), the stored action
            // is not replayed. This prevents a second forward or a second delete.
            if (getUIContextAction().equals("new.zonesets.selected")
                && !("true".equals(fromBC))) {
                UIContext uic = UIContextManager.getUIRequestContext(getRequestContext().getRequest());
                uic.setValue("esm.fabricName", fabricName);

                forwardToUrl("/esm/reports/NewZoneSet", uic.getHttpQueryString());
                return;
            } else if (getUIContextAction().equals("new.zones.selected")
                       && !("true".equals(fromBC))) {
                UIContext uic = UIContextManager.getUIRequestContext(getRequestContext().getRequest());

                uic.setValue("esm.fabricName", fabricName);
                uic.setValue("esm.primaryPageName", "/esm/reports/DetailFabric");

                // A stale new-zone name is removed from every scope before the new-zone page
                // opens, so the returning list does not mark an old zone as new.
                removeFromUISessionContext(NEW_ZONENAME);
                removeFromUIRequestContext(NEW_ZONENAME);
                uic.remove("esm.sess." + NEW_ZONENAME);
                req.getSession().removeAttribute("sessionHashTable");

                forwardToUrl("/esm/reports/NewZone", uic.getHttpQueryString());
                return;
            } else if (getUIContextAction().equals("remove.zonesets.selected")
                       && !("true".equals(fromBC))) {

                // The selected rows come from the UI context. The deletes run before the data is
                // repopulated below, so the tables reflect them.
                String[] selectedZoneSets;
                selectedZoneSets =  getUIContextSelectedRows();
                // delete the specified zone sets.
                zoneSetsDataHelper.deleteZoneSets(fabricId.toCondensedString(),
                                                  selectedZoneSets);
            } else if (getUIContextAction().equals("remove.zones.selected")
                       && !("true".equals(fromBC))) {

                String[] selectedZones = getUIContextSelectedRows();
                // delete the specified zones.
                zonesDataHelper.deleteZones(fabricId.toCondensedString(),
                                            selectedZones);
            }
            // A name sent back by the new-zone page wins and is saved. Otherwise the name saved
            // earlier in the page session is reused across refreshes.
            if (newZoneName == null || newZoneName.equals("")) {
                newZoneName = (String)getPageSessionAttribute(NEW_ZONENAME);
            } else {
                // store new zone name in the tracker, if a valid value
                // exists (meaning we were returned from new zone page).
                setPageSessionAttribute(NEW_ZONENAME, newZoneName);
                setUISessionContextValue(NEW_ZONENAME, newZoneName);
            }

            // populate what we can... if something fails,
            // the error is shown but we fill in as much
            // as possible for the details page.
            try {
                // If the fabric details fail, the zone sets and zones are still loaded before the
                // error is shown. The return then skips the final zone listing, so it does not run
                // twice.
                dataHelper.populateSpecificFabricDetails(fabricName, theStub);
            } catch (Exception e) {
                zoneSetsDataHelper.populateSpecificZoneSetsSummaries(fabricId.toCondensedString());
                zonesDataHelper.ListZonesUsingZoningService(fabricName, newZoneName);

                setErrorAlert(e.getMessage(), e);
                return;
            }

            try {
                // The same pattern applies: on failure the zones are still listed once before
                // returning.
                zoneSetsDataHelper.populateSpecificZoneSetsSummaries(fabricId.toCondensedString());
            } catch (Exception e) {
                zonesDataHelper.ListZonesUsingZoningService(fabricName, newZoneName);
                setErrorAlert(e.getMessage(), e);
                return;
            }

            zonesDataHelper.ListZonesUsingZoningService(fabricName, newZoneName);

        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable f) {

            // nothing can be done, just show the error.
            setErrorAlert(f.getMessage(), f);
        }
    }


    /**
     * Override the parent method to handle the action required when the
     * Page Action items have been selected. This will evaluate the item
     * selected from the page action dropdown list and act accordingly.
     *
     * @param event the request Event Object
     * @exception ServletException if servlet exception occurs
     * @exception IOException if IO exception occurs
     */
    public void handlePageActionHrefRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
        // The value of the selected drop-down option, compared below against the values in
        // SELECT_OPTS.
        String item = (String)getDisplayFieldValue(CHILD_PAGE_ACTION );

        // first retrieves from the page session set earlier
        String fabricName = (String)getPageSessionAttribute("esm.fabricName");
        if (fabricName == null || fabricName.equals("")) {
            fabricName = (String)getPageSessionAttribute("fabricName");
            if (fabricName == null || fabricName.equals("")) {
                fabricName = getUISessionContextValue("fabricName");
            }
        }
        if (SELECT_OPT_VIEW_CAPACITY.equals(item)) {

            // lookup the real fabric key, and send it over
            String fabricID = null;

            // If the lookup fails, esm.assetID is forwarded as null instead of aborting the
            // request.
            try {
                Identity fi = dataHelper.getFabricIdentity(fabricName);
                fabricID = fi.toCondensedString();
            } catch (Exception e) {
                // the asset id stays null if the lookup fails
            }

            // forward the real fabric key to LnLHandler
            UIContext uic = UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            uic.setValue("esm.action", SELECT_OPT_VIEW_CAPACITY);
            uic.setValue("esm.assetID", fabricID);

            forwardToUrl("/esm/admin/LnLHandler", uic.getHttpQueryString());

        } else if (SELECT_OPT_NEW_ZONESET_PATH.equals(item)) {
            // UIContext do nothing for now


        } else if (SELECT_OPT_NEW_ZONE_PATH.equals(item)) {
            // UIContext do nothing for now


        } else if (SELECT_OPT_RAE_SUMMARY.equals(item)) {
            // UIContext
            UIContext uic = UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            // RAESummary receives the fabric name, not the condensed identity that the capacity
            // view receives.
            uic.setValue("raeSummaryFabricKey", fabricName);
            forwardToUrl("/esm/topology/RAESummary", uic.getHttpQueryString());
        }
    }

}
