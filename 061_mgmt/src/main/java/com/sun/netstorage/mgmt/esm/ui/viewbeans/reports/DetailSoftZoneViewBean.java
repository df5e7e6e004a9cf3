/*
 * Displays and edits the member list of one soft zone in a fabric, as a JATO page with a jump-to
 * menu, a page action menu, two tables and a title bar with save and cancel buttons. On display,
 * beginUIDisplay resolves the fabric name, zone name and zone ID from the request or UI context,
 * the page session or the UI session, and writes them back to the page session. It then rebuilds
 * the helper's softZoneDetails rows from the HTTP session attribute "sessionHashTable", which
 * holds the zone's pending member rows keyed by record[2]. Member actions either forward to the
 * member-selection pages or remove entries from that session table. The save action in
 * handleRequest sends the detail table's keys to updateExistingZoneDetails and drops the session
 * table. zonesDataHelper is assigned only in getListeners, so that call must come before every
 * method here that uses the helper.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildContentDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.DetailSoftZoneAlarmDetailsTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.DetailSoftZoneTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.HrefInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.JumpToListener;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIContext;
import com.sun.netstorage.mgmt.esm.ui.common.UIContextManager;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.WizardHelper;
import com.sun.netstorage.mgmt.esm.ui.model.RKJumpToModel;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WizardHelperClient;
import com.sun.web.ui.model.CCPageTitleModel;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/*
 * Implements the detailSoftZone view bean. Much of the
 * data needed to display is pulled directly from the session.
 *
 */
public final class DetailSoftZoneViewBean extends UIMastHeadViewBeanBase
    implements VolumesWizardData, WizardHelperClient {

    /**
     * Used as the JATO page name and as the page passed to WizardHelper.handleRequest.
     */
    public static final String PAGE_NAME = "DetailSoftZone";

    /**
     * JSP that renders this page; passed with PAGE_NAME to the base constructor.
     */
    public static final String DEFAULT_DISPLAY_URL =

        "/jsp/reports/DetailSoftZone.jsp";

    // CHILD here is basically the name of a JATO view.
    public static final String CHILD_JUMPTO = "JumpTo";
    /**
     * Anchor child names that the jump-to menu targets through JUMPTO_MAP.
     */
    public static final String CHILD_ZONE_NAME = "zoneName";
    public static final String CHILD_ZONE_DETAILS ="zoneDetails";
    public static final String CHILD_PAGE_ACTION_HREF = "PageActionHref";
    public static final String CHILD_PAGE_ACTION = "PageAction";
    /**
     * Keys for the two table listeners in getListeners.
     */
    public static final String CHILD_ZONENAME_TABLE = "zoneNameTable";
    /**
     * Also used by handleRequest to read the row keys of the details table on save.
     */
    public static final String CHILD_ZONEDETAILS_TABLE = "DetailSoftZoneTable";

    public static boolean debugFlag = true;
    /**
     * Resource key for the page title; beginDisplay fills its single argument.
     */
    static final String PAGE_TITLE = "page.title.DetailSoftZone.full";

    public String[] submissionValues;
    /**
     * Replaced on each getListeners call and handed to both table listeners, so the
     * softZoneDetails list rebuilt in beginUIDisplay is the same object those listeners were
     * given.
     */
    public ZonesDataHelper zonesDataHelper;

    // JumpTo dropdown
    static final String JUMPTO_ZONE_NAME =
            "DetailSoftZone.jumpto.zoneName";
    static final String JUMPTO_ZONE_DETAILS =
            "DetailSoftZone.jumpto.zoneDetails";
    /**
     * Maps each jump-to label key to the child it jumps to; JumpToListener receives this map.
     */
    static final Map JUMPTO_MAP = new LinkedHashMap();
    static { // note: LinkedHashMap preserves order
        //      HashMap does not.
        JUMPTO_MAP.put(JUMPTO_ZONE_NAME, CHILD_ZONE_NAME);
        JUMPTO_MAP.put(JUMPTO_ZONE_DETAILS, CHILD_ZONE_DETAILS);
    }
    private RKJumpToModel jumpToModel = new RKJumpToModel();

    // Page Action dropdown
    static final String PAGE_ACTION_TITLE = "DetailSoftZone.actionsMenu";
    // Dropdown list
    static final String SELECT_OPT_SELECT_VOLUME_LABEL =
            "DetailSoftZone.select.volume.label";
    /**
     * Option value compared in handlePageActionHrefRequest; it is also sent to the handler as the
     * esm.action marker.
     */
    static final String SELECT_OPT_VIEW_CAPACITY =
            "/esm/reports/ListVolumeHandlers";
    /**
     * Pairs the single page action label key with its option value.
     */
    static final LinkedHashMap SELECT_OPTS = new LinkedHashMap();
    static {
        SELECT_OPTS.put(SELECT_OPT_SELECT_VOLUME_LABEL,
            SELECT_OPT_VIEW_CAPACITY);
    }

    // Prefix of the application scoped keys used by this bean.
    static final String REQ_SCOPE = "esm.";




    /**
    * Error if qualified child name is null
    */
    static final String QUALIFIED_CHILD_NAME_NULL =
            "DetailSoftZoneViewBean.PrepareModelInSourceView.Error";

    //--------------------------------------------------------------------------
    // Parent Page Model
    //--------------------------------------------------------------------------
    public static final String CHILD_PAGE_TITLE = "DetailSoftZone";

    //--------------------------------------------------------------------------
    // Buttons Model
    //--------------------------------------------------------------------------
    public static final String CHILD_PAGE_BUTTON_SAVE = "detailsoftzone.save";
    /**
     * Child names of the title bar buttons; the save name is also compared with the UI context
     * action in handleRequest and beginUIDisplay.
     */
    public static final String CHILD_PAGE_BUTTON_CANCEL =
            "detailsoftzone.cancel";
    /**
     * Label keys that createModel stores as the values of the two button children.
     */
    public static final String PAGE_BUTTON_LABEL_SAVE =
            "detailsoftzone.label.save";
    public static final String PAGE_BUTTON_LABEL_CANCEL =
            "detailsoftzone.label.cancel";

    //--------------------------------------------------------------------------
    // Attribute/constants
    //--------------------------------------------------------------------------
    static String PAGE_TITLE_SPEC;

    /**
     * Key of the info inline alert shown after a successful save.
     */
    public static final String ZONE_UPDATION_MESSAGE =
            "zone.updation.message";
    public static final String ZONE_UPDATION_MESSAGE_DETAILS =
            "zone.updation.message.detail";
    /**
     * Key used for the alerts when a save finds no rows, and as the message of the exception
     * thrown when a removal would empty the zone.
     */
    public static final String ZONE_UPDATION_ERROR_MESSAGE =
            "zone.updation.error";

    /**
     * Localized and thrown when no fabric name can be found in any source.
     */
    static final String FABRICNAME_IS_NULL =
            "fabricname.is.null";
    /**
     * Localized and thrown when the zone name or the zone ID cannot be resolved.
     */
    static final String ZONENAME_IS_NULL =
            "zonename.is.null";
    /**
     * Message that replaces every IllegalArgumentException caught in beginUIDisplay.
     */
    static final String ILLEGAL_ARGUMENT =
            "generic.message.for.illegal.argument";
    /**
     * Single wizard launched from this page; index 0 is matched in getAppValues.
     */
    private String[] WizardViews = new String[] {
        "newVolumesForZoneWizard" };

    static final String sccs_id = "@(#)DetailSoftZoneViewBean.java 1.21" +
                                       "     04/04/26 SMI";

    static {
        // XML spec that describes the page title
        PAGE_TITLE_SPEC = "/xml/table/DetailSoftZonePageTitle.xml";
    }

    /**
     * Constructor for viewbean
     */
    public DetailSoftZoneViewBean() {
        // The base class receives the page name and display URL before the wizard is registered.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
        // Registers the wizard names with WizardHelper; createChild and getAppValues depend on
        // this registration.
        WizardHelper.init(this, WizardViews);
    }

    //--------------------------------------------------------------------------
    // METHODS FOR PAGE (TITLE)
    //--------------------------------------------------------------------------

    // Creates a new model for this page
    //--------------------------------------------------------------------------
    CCPageTitleModel createModel() {
        // Loads the title layout from PAGE_TITLE_SPEC through the servlet context of the current
        // request, so this only works inside a request.
        CCPageTitleModel rc =
            new CCPageTitleModel(
            RequestManager.getRequestContext().getServletContext(),
            PAGE_TITLE_SPEC
            );
        // Button values are the label keys, not localized text.
        rc.setValue(
                CHILD_PAGE_BUTTON_SAVE,
                PAGE_BUTTON_LABEL_SAVE
                );
        rc.setValue(
                CHILD_PAGE_BUTTON_CANCEL,
                PAGE_BUTTON_LABEL_CANCEL
                );
        return rc;
    }

    /**
     * Note that anything defined by the child view (Listener) is "named" in
     * the CHILD_XXX variable, so all listeners are registered here.
     */
    protected final Map getListeners() {
        // A fresh map is built on each call, so each call also creates new listener instances.
        Map listeners = new HashMap();
        // Built from the request locale; both table listeners below get this same instance.
        this.zonesDataHelper = new ZonesDataHelper(

            this.getHttpRequest().getLocale());
        // Drives the jump-to dropdown from JUMPTO_MAP.
        listeners.put(CHILD_JUMPTO,
            new JumpToListener(JUMPTO_MAP));
        listeners.put(CHILD_PAGE_ACTION_HREF,
            new HrefInitListener());

        // Pass in the app-scoped applicationContext to the table listeners.
        ServletContext ctx =
            RequestManager.getRequestContext().getServletContext();
        // Both table listeners receive the application-scoped ServletContext and the shared
        // helper.
        listeners.put(CHILD_ZONENAME_TABLE,
            new DetailSoftZoneAlarmDetailsTableInitListener(ctx, this.zonesDataHelper));
        listeners.put(CHILD_ZONEDETAILS_TABLE,
            new DetailSoftZoneTableInitListener(ctx, this.zonesDataHelper));

        // The page title is driven by its own model.
        CCPageTitleModel ptm = this.createModel();
        // The title bar uses the model from createModel, which carries the button labels.
        listeners.put(CHILD_PAGE_TITLE,
            new PageTitleInitListener(ptm));

        return listeners;
    }

    //-----------------------------------------------------------------------
    // METHODS FOR WIZARD MANAGEMENT
    //-----------------------------------------------------------------------

    // The list of wizards that are launchable from this page.
    public String[] getWizardViews() { return WizardViews; }

    // Supplies the application values for the wizards launched from this
    // page, keyed by wizardName.
    //-----------------------------------------------------------------------
    public UIContext getAppValues(String wizardName) {
        // Starts from the helper's default context; for any other wizard name these defaults are
        // returned unchanged.
        UIContext appValues = WizardHelper.getDefaultUIContext(this);
        if (WizardViews[0].equals(wizardName)) {
            // Restores page session attributes, so the esm.zoneName and esm.zoneID values stored
            // by beginUIDisplay can be read below.
            deserializePageAttributes();

            String zoneName = (String) getPageSessionAttribute(
                                             REQ_SCOPE + "zoneName");
            String zoneID = (String) getPageSessionAttribute(
                                             REQ_SCOPE + "zoneID");
            // Only the zone ID falls back to the request parameter of the same name; the zone name
            // has no fallback.
            if (zoneID == null) {
                zoneID = getRequestContext().getRequest().getParameter(
                                             REQ_SCOPE + "zoneID");
            }

            // The wizard needs both the zone name and the zone ID
            if (zoneID != null && zoneName != null) {
                // The wizard gets the zone name, the zone ID and a fixed "zoneMode" mode.
                appValues.setValue("zoneName", zoneName);
                appValues.setValue("zoneID", zoneID);
                appValues.setValue("mode",
                    "zoneMode");

            } else {
                // If either value is missing the wizard cannot start, and an
                // ApplicationErrorException is thrown.
                throw new ApplicationErrorException
                    ("Zone Name & ID must be non-null to set App Values correctly");
            }
        }
        return appValues;
    }

    // Invoked when the new volumes for zone wizard window is hidden.
    // The common WizardHelper does the work.
    //-----------------------------------------------------------------------
    public String endNewVolumesForZoneWizardDisplay(ChildContentDisplayEvent event)
                       throws ModelControlException {
        // WizardHelper turns the display content for the wizard's end event into its return value.
        return WizardHelper.convertReturnToFalse(event.getContent());
    }

    // Creates the wizard window and wizard views through the WizardHelper;
    // all other children are created by the base class.
    //-----------------------------------------------------------------------
    protected View createChild(String name) {
        View view = null;
        // A wizard window request builds NewVolumesForZoneWizard in the page locale, titled by the
        // page title child.
        if (WizardHelper.isWizardWindowRequest(this, name)) {
            return WizardHelper.createChild(this,
                new NewVolumesForZoneWizard(getLocale()),
                DetailSoftZoneViewBean.CHILD_PAGE_TITLE,
                name);
        } else if (WizardHelper.isWizardView(this, name)) {
            // Names of individual wizard views are also created by WizardHelper.
            return WizardHelper.createChild(this, name);
        } else {
            // Every other child comes from the base class, which uses the listeners from
            // getListeners.
            return super.createChild(name);
        }
    }

    public final void beginDisplay(DisplayEvent event) {
        // The base display runs first, then pending alerts, the title and the wizard state.
        super.beginDisplay(event);
        displayAlertInfo();
        // The title's single argument is a fixed English phrase, not a localized string.
        setPageTitle(PAGE_TITLE, new String[] { "Soft Zone Details" });
        // Lets WizardHelper prepare the wizard for this display.
        WizardHelper.beginDisplay(this);
    }

    //--------------------------------------------------------------------------
    // Removing members is legal only if not every member is selected.
    //-----------------------------------------------------------------------
    protected boolean isMemberRemovalLegal(
             String[] selectedPorts, Hashtable localHashTable) {
        // Only counts are compared: 3 selected of 3 rows gives false, 2 of 3 gives true. The
        // selected keys are not checked against the table's keys.
        if (selectedPorts.length != localHashTable.size()) {
            return true;
        } else {
            return false;
        }
    }

    protected final void handleRequest(String requestInvocation) {
        // When WizardHelper handles the invocation, the page session values are copied into the
        // request and UI contexts so they go along with the next request.
        if (WizardHelper.handleRequest(this, requestInvocation, PAGE_NAME)) {
            String fabricName = (String) getPageSessionAttribute(
                             REQ_SCOPE + "fabricName");
            String zoneName = (String) getPageSessionAttribute(
                             REQ_SCOPE + "zoneName");
            String zoneID = (String) getPageSessionAttribute(
                             REQ_SCOPE + "zoneID");
            String action = (String) getPageSessionAttribute(
                             REQ_SCOPE + "action");
            setUIRequestContextValue("fabricName", fabricName);
            setUIRequestContextValue("zoneName", zoneName);
            setUIRequestContextValue("zoneID", zoneID);
            setUIContextValue(REQ_SCOPE + "action", action);
        } else {
            // On every other path an empty or null invocation is rejected.
            if ( (requestInvocation == null) ||
                 (requestInvocation.equals("")) ) {
                throw new IllegalArgumentException(QUALIFIED_CHILD_NAME_NULL);
            }

            String infoSubject = "";

            // Only the save action does any work here.
            if (getUIContextAction().equals(CHILD_PAGE_BUTTON_SAVE)) {
                // Each key has its "~" characters replaced with "," before it is sent; for example
                // "p1~p2" becomes "p1,p2".
                List wwnns = getAllTableKeys(CHILD_ZONEDETAILS_TABLE);
                if (!wwnns.isEmpty()) {
                    String fabricName = "";
                    String zoneName = "";
                    Object[] wwnnsObject = wwnns.toArray();
                    String[] wwnnsStringArray =
                             new String[wwnnsObject.length];
                    for (int size = 0; size < wwnnsObject.length; size++) {
                        wwnnsStringArray[size] =
                        wwnnsObject[size].toString().replaceAll("~", ",");
                        if (size < wwnnsObject.length) {
                            infoSubject = infoSubject + wwnnsObject[size] + ",";
                        } else {
                            infoSubject = infoSubject + wwnnsObject[size];
                        }
                    }
                try {
                    // Fabric name comes from the request context, then the page session under the
                    // plain key, then the UI session; an empty string counts as missing. No error
                    // is raised if all three are empty.
                    fabricName = getUIRequestContextValue(
                             "fabricName");
                    // Else read from page Session. Else read from ui Session
                    if (fabricName == null || fabricName.equals("")) {
                        fabricName = (String) getPageSessionAttribute(
                             "fabricName");
                        if (fabricName == null || fabricName.equals("")) {
                            fabricName = getUISessionContextValue(
                                                                "fabricName");
                        }
                    }
                    // Zone name is looked up in the same order as the fabric name.
                    zoneName = getUIRequestContextValue(
                             "zoneName");
                    // Else read from page Session. Else read from ui Session
                    if (zoneName == null || zoneName.equals("")) {
                        zoneName = (String) getPageSessionAttribute(
                             "zoneName");
                        if (zoneName == null || zoneName.equals("")) {
                            zoneName = getUISessionContextValue(
                                                                "zoneName");
                        }
                    }
                        // Sends the converted keys for this zone to the helper's
                        // updateExistingZoneDetails.
                        this.zonesDataHelper.updateExistingZoneDetails(
                                              fabricName, zoneName,
                                              wwnnsStringArray);
                        // Removing the pending table makes the next display seed it again from the
                        // helper's freshly loaded rows.
                        this.getHttpRequest().getSession().
                             removeAttribute("sessionHashTable");
                        // Success alert, shown only if the update did not throw.
                        setInlineAlert("info",
                                ZONE_UPDATION_MESSAGE,
                                null, null, null);
                    } catch (ThreadDeath td) {
                        // ThreadDeath is rethrown so the thread can stop; every other Throwable
                        // becomes an error alert.
                        throw td;
                    } catch (Throwable e) {
                        setErrorAlert(e.getMessage(), e);
                    }
                } else {
                    // With no keys, the localized error text is built with itself as its argument
                    // and shown as both an info alert and an inline alert.
                    infoSubject =
                            UIViewBeanBase.getLocalizedMessage(
                                ZONE_UPDATION_ERROR_MESSAGE,
                                        new String[] {
                                    UIViewBeanBase.getLocalizedMessage(
                                ZONE_UPDATION_ERROR_MESSAGE)});
                    setInfoAlert(infoSubject);
                    setInlineAlert("info",
                                   ZONE_UPDATION_ERROR_MESSAGE,
                                   new String[] {
                                ZONE_UPDATION_ERROR_MESSAGE,
                                        null },
                                null, null);
                }
            }
        }
    }

    //-----------------------------------------------------------------------
    //-----------------------------------------------------------------------
    protected final void beginUIDisplay(final String invocation) {

        // Request parameters are dumped only when debugging is on.
        if (UIViewBeanBase.isDebuggingOn()) {
            snoopParameters();
        }

        HttpServletRequest req = UIViewBeanBase.getHttpRequest();
        // When fromBC is "true", none of the member-port actions or the save branch below run, so
        // the page only redisplays.
        String fromBC = req.getParameter(REQ_SCOPE + "fromBC");

        // The invocation is kept under esm.action in the page session; handleRequest copies it
        // back when WizardHelper handles a request.
        this.setPageSessionAttribute(REQ_SCOPE + "action", invocation);

        try {
            // Fabric name comes from the UI context key esm.fabricName, then the page session,
            // then the UI session; if all are empty it throws, and the outer catch turns that into
            // the generic alert.
            String fabricName = getUIContextValue(
                             REQ_SCOPE + "fabricName");
            // If page Session is also null, read from UI Session
            if (fabricName == null || fabricName.equals("")) {
                fabricName = (String) getPageSessionAttribute(
                                                "fabricName");
                if (fabricName == null || fabricName.equals("")) {
                    fabricName = getUISessionContextValue(
                                                "fabricName");
                }
                if (fabricName == null || fabricName.equals("")) {
                    throw new IllegalArgumentException(
                        LocalizeUtil.getLocalizedString(FABRICNAME_IS_NULL,
                        UIViewBeanBase.getHttpRequest().getLocale()));
                }
            }
            // The name is stored under both the plain and the esm. page session keys and in the UI
            // session, matching the keys that handleRequest and the lookups here read.
            this.setPageSessionAttribute("fabricName", fabricName);
            this.setPageSessionAttribute(REQ_SCOPE + "fabricName", fabricName);
            this.setUISessionContextValue("fabricName", fabricName);
            // Zone name uses the same three sources and failure handling as the fabric name.
            String zoneName = getUIContextValue(
                                REQ_SCOPE + "zoneName");
            // If page Session is also null, read from UI Session
            if (zoneName == null || zoneName.equals("")) {
                zoneName = (String) getPageSessionAttribute(
                                "zoneName");
                if (zoneName == null || zoneName.equals("")) {
                    zoneName = getUISessionContextValue(
                                "zoneName");
                }
                if (zoneName == null || zoneName.equals("")) {
                    throw new IllegalArgumentException(
                        LocalizeUtil.getLocalizedString(ZONENAME_IS_NULL,
                        UIViewBeanBase.getHttpRequest().getLocale()));
                }
            }
            this.setPageSessionAttribute("zoneName", zoneName);
            this.setPageSessionAttribute(REQ_SCOPE + "zoneName", zoneName);
            this.setUISessionContextValue("zoneName", zoneName);

            // Unlike the two names, the zone ID starts from the request context value.
            String zoneID =
                getUIRequestContextValue("zoneID");
            // Else read from page Session. Else read from ui Session
            if (zoneID == null || zoneID.equals("")) {
                zoneID = (String) getPageSessionAttribute(
                                  REQ_SCOPE + "zoneID");
                if (zoneID == null || zoneID.equals("")) {
                    zoneID = getUISessionContextValue(
                                  "zoneID");
                }
                // if page session is also null, get it from the identity
                if (zoneID == null || zoneID.equals("")) {
                    // As a last resort the helper asks the service for the zone's identity; a
                    // remote failure is reported with the zone-name message.
                    try {
                        Identity zoneId = this.zonesDataHelper.
                        getZoneIdentity(
                                fabricName, zoneName);
                        // The condensed string form of the identity is used as the ID.
                        zoneID = zoneId.toCondensedString();
                    } catch (RemoteServiceException re) {
                        throw new IllegalArgumentException(
                            LocalizeUtil.getLocalizedString(ZONENAME_IS_NULL,
                            UIViewBeanBase.getHttpRequest().getLocale()));
                    }
                    if (zoneID == null || zoneID.equals("")) {
                        throw new IllegalArgumentException(
                            LocalizeUtil.getLocalizedString(ZONENAME_IS_NULL,
                            UIViewBeanBase.getHttpRequest().getLocale()));
                    }
                }
            }
            // Saved for getAppValues and handleRequest, which read esm.zoneID from the page
            // session.
            this.setPageSessionAttribute(REQ_SCOPE + "zoneID", zoneID);

            // The session table belongs to one zone; it is dropped when another zone is shown.
            String tableZone = fabricName + ":" + zoneName;
            // The marker is fabric and zone joined by ":". Going from "f1:z1" to "f1:z2" drops the
            // pending table, while showing "f1:z1" again keeps it.
            if (!tableZone.equals(req.getSession().getAttribute("sessionHashTableZone"))) {
                req.getSession().removeAttribute("sessionHashTable");
                req.getSession().setAttribute("sessionHashTableZone", tableZone);
            }

            // ------------------------------------------------------------
            // Task specific part: the member port actions forward to
            // their own pages or edit the members kept in the session.
            // ------------------------------------------------------------
            if (getUIContextAction().equals("specify.memberports.selected") &&
                !"true".equals(fromBC)) {
            // Forwards to the member specification page with the source page, fabric, zone and
            // primary page in the query string; returning here skips the row rebuild below.
            UIContext uic = UIContextManager.getUIRequestContext(
                                getRequestContext().getRequest());
            uic.setValue(REQ_SCOPE + "sourcePageName",
                             "/esm/reports/DetailSoftZone");
            uic.setValue(REQ_SCOPE + "fabricName", fabricName);
            uic.setValue(REQ_SCOPE + "zoneName", zoneName);
            uic.setValue(REQ_SCOPE + "primaryPageName",
                             "/esm/reports/DetalFabric");
            this.forwardToUrl("/esm/reports/SpecifyMembers",
                uic.getHttpQueryString());
            return;
            } else if (getUIContextAction().equals("add.memberports.selected") &&
                !"true".equals(fromBC)) {
                // Same forwarding, but to the member port selection page.
                UIContext uic = UIContextManager.getUIRequestContext(
                        getRequestContext().getRequest());
                uic.setValue(REQ_SCOPE + "fabricName", fabricName);
                uic.setValue(REQ_SCOPE + "zoneName", zoneName);
                uic.setValue(REQ_SCOPE + "sourcePageName", "/esm/reports/DetailSoftZone");
                uic.setValue(REQ_SCOPE + "primaryPageName", "/esm/reports/DetalFabric");
                this.forwardToUrl("/esm/reports/SelectMemberPorts", uic.getHttpQueryString());
                return;
            } else if (getUIContextAction().equals("remove.memberports.selected") &&
                 !"true".equals(fromBC)) {
                // Selected row keys get the same "~" to "," replacement used on save before they
                // are looked up in the session table.
                String[] selectedPorts = getUIContextSelectedRows();
                for (int y = 0; y < selectedPorts.length; y++) {
                    selectedPorts[y] = selectedPorts[y].replaceAll("~",",");
                }
                Hashtable localHashTable = null;
                // With no pending table, one is built from the helper's freshly loaded rows, keyed
                // by record[2]; otherwise the session copy is reused, although the helper still
                // reloads.
                if (req.getSession().getAttribute(
                       "sessionHashTable") == null) {
                    localHashTable = new Hashtable();
                    this.zonesDataHelper.populateSpecificSoftZoneDetails(
                          fabricName, zoneName, "");
                    for (int i = 0 ;
                         i < this.zonesDataHelper.softZoneDetails.size();
                         i++) {
                        Object[] record =
                             (Object[]) this.zonesDataHelper.
                             softZoneDetails.get(i);
                        localHashTable.put((String) record[2], record);
                    }
                } else {
                    localHashTable = (Hashtable) req.getSession().getAttribute("sessionHashTable");
                    this.zonesDataHelper.populateSpecificSoftZoneDetails(
                          fabricName, zoneName, "");
                }

                // Removing every member is refused: the thrown Exception is caught below and shown
                // as an error alert.
                if (isMemberRemovalLegal(selectedPorts, localHashTable)) {
                String[] rowsToBeDeletedUsingZoningService = new String[selectedPorts.length];
                String[] temp = new String[selectedPorts.length];
                int counter = 0;
                int deleteCounter=0;
                if (localHashTable != null) {
                    for (int row = 0; row < selectedPorts.length; row++) {
                        // Each key is removed in lower case first, then in upper case;
                        // deleteCounter counts the removals that succeed.
                        Object oo = localHashTable.remove(
                                  selectedPorts[row].toString().toLowerCase());
                        if (oo == null) {
                            Object oo1 = localHashTable.remove(
                                  selectedPorts[row].toString().toUpperCase());
                            if (oo1 != null) {
                                deleteCounter++;
                            }
                            // temp collects every key whose lower-case form was not found, even
                            // when the upper-case removal succeeded.
                            temp[counter] = selectedPorts[row];
                            counter++;
                        } else {
                            deleteCounter++;
                        }
                    }
                    // Example: selected "a", "B", "c" with table keys "a" and "c" gives
                    // deleteCounter 2 and counter 1, so the array holds just "B".
                    if (deleteCounter == selectedPorts.length) {
                        rowsToBeDeletedUsingZoningService = new String[0];
                    } else {
                        rowsToBeDeletedUsingZoningService = new String[counter];
                        int realCounter = 0;
                        for (int d = 0; d < temp.length; d++) {
                            if ((temp[d] != null) && (!temp[d].equals(""))) {
                                rowsToBeDeletedUsingZoningService[realCounter] = temp[d];
                        realCounter++;
                            }
                        }
                    }
                } else {
                    rowsToBeDeletedUsingZoningService = selectedPorts;
                }
                // The reduced table is stored back in the session and the helper's rows are
                // rebuilt from its values.
                req.getSession().removeAttribute("sessionHashTable");
                req.getSession().setAttribute("sessionHashTable",
                                               localHashTable);
                this.zonesDataHelper.softZoneDetails.clear();
                Enumeration en = localHashTable.elements();
                while (en.hasMoreElements()) {
                    Object obj = en.nextElement();
                    this.zonesDataHelper.softZoneDetails.add(obj);
                }
                } else {
                    throw new
                        Exception(ZONE_UPDATION_ERROR_MESSAGE);
                }
            } else if (getUIContextAction().equals(CHILD_PAGE_BUTTON_SAVE) &&
                 !"true".equals(fromBC)) {
                 // Stubbed implementation. Add real transaction here.


            }
                long time =System.currentTimeMillis();
                // Except after a removal, the helper reloads the zone's rows; they seed the
                // session table only when none exists, so pending edits win over reloaded data.
                if (!getUIContextAction().equals("remove.memberports.selected")) {
                    this.zonesDataHelper.populateSpecificSoftZoneDetails(
                                       fabricName, zoneName, "");
                    if (req.getSession().getAttribute("sessionHashTable") == null) {
                        Hashtable localHashTable = new Hashtable();
                        for (int i = 0 ;
                            i < this.zonesDataHelper.softZoneDetails.size(); i++) {
                        Object[] record =
                             (Object[]) this.zonesDataHelper.softZoneDetails.get(i);
                        localHashTable.put((String) record[2], record);
                        }
                    req.getSession().removeAttribute("sessionHashTable");
                    req.getSession().setAttribute("sessionHashTable", localHashTable);
                }
            }
            // The helper's rows are then rebuilt only from the session table, and any key whose
            // record[2] is already present is skipped; with no table the list stays empty.
            this.zonesDataHelper.softZoneDetails.clear();
            Hashtable localHashTable = (Hashtable)req.getSession().getAttribute("sessionHashTable");
            if (localHashTable != null) {
                // Add all elements from the session hashtable to the details
                Enumeration en = localHashTable.keys();
                while (en.hasMoreElements()) {
                    Object obj = en.nextElement();
                    boolean duplicate = false;
                    for (int i = 0; i < this.zonesDataHelper.softZoneDetails.size(); i++) {
                        Object[] record = (Object[])this.zonesDataHelper.softZoneDetails.get(i);
                        if (((String) obj).equals((String)record[2])) {
                            duplicate = true;
                        }
                    }
                    if (!duplicate) {
                        this.zonesDataHelper.softZoneDetails.add(localHashTable.get(obj));
                    }
                }
            }

        } catch (IllegalArgumentException ex) {
            // The original message is replaced by the generic localized one, but the original
            // stack trace is kept for the alert.
            ex.printStackTrace();
            StackTraceElement[] st = ex.getStackTrace();
            Exception newE = new Exception(
                LocalizeUtil.getLocalizedString(ILLEGAL_ARGUMENT,
                UIViewBeanBase.getHttpRequest().getLocale()));
            newE.setStackTrace(st);
            setErrorAlert(newE.getMessage(), newE);
        } catch (ThreadDeath td) {
            // As in handleRequest, ThreadDeath is rethrown and any other Throwable becomes an
            // error alert.
            throw td;
        } catch (Throwable t) {
            setErrorAlert(t.getMessage(), t);
        }
    }

    /**
     * Runs when the page action link is clicked; only the view-capacity option leads anywhere, and
     * any other value does nothing.
     */
    public void handlePageActionHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        // Right-Justified links
        String item = (String)getDisplayFieldValue(CHILD_PAGE_ACTION);

        //------------------------------------
        // Get info necessary for managing backs
        //------------------------------------
        if (SELECT_OPT_VIEW_CAPACITY.equals(item)) {

            // The page session holds the fabric name; it is swapped for the fabric identity's
            // condensed string, and if that lookup fails the name itself is sent.
            String fabricID = (String)
                getPageSessionAttribute(REQ_SCOPE + "fabricName");
            try {
                Identity fi = zonesDataHelper.getFabricIdentity(fabricID);
                fabricID = fi.toCondensedString();
            } catch (Exception e) {
                // Just keep the Nickname ...
            }

            // Compute the context map for Backs as well.
            UIContext uic = UIContextManager.getUIRequestContext(
                                getRequestContext().getRequest());

            // The marker for this action
            uic.setValue(REQ_SCOPE + "action", SELECT_OPT_VIEW_CAPACITY);

            // Important: pass the current fabric ID for later back control.
            uic.setValue(REQ_SCOPE + "assetID", fabricID);

            // Forwards to the handler with the action marker and fabric ID in the query string, so
            // the handler can return to this fabric later.
            this.forwardToUrl("/esm/admin/LnLHandler",
                    uic.getHttpQueryString());
        }
    }

}
