/*
 * Builds the detail page shown for any FRU, including HBAs and sub-FRUs reached from its summary
 * tables. performAction picks a component id from the action string or the UI context and has the
 * FruDataHelper made in getListeners load its data. It then fills the physical and logical
 * sub-summary tables and saves the id and asset type in the page session. beginDisplay publishes
 * the sub-summary state flags to the JSP, builds the jump-to links and picks the page title, using
 * the id kept in compId. When a link on the page is followed, prepareModelInSourceView reads the
 * saved session values back to set the context the next page needs, while setPageInfo chooses the
 * page name and masthead tab from the asset type.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.JspDisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.ui.common.DetailFruAlarmDetailsTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.DetailFruHealthTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.DetailFruTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIContext;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.model.RKJumpToModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKJumpTo;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

/**
 Detail pages for the FRUs. This is a common page for all the FRUs.
 */
public final class DetailFruViewBean extends UIMastHeadViewBeanBase {
    /**
     * Handed to the base constructor; the URL is the JSP that renders this bean.
     */
    public static final String PAGE_NAME = "DetailFru";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/reports/DetailFru.jsp";


    /**
     * Key under which getListeners registers the table-init listener for the details table.
     */
    public static final String CHILD_DETAILS_TABLE = "DetailsTable";


    /**
     * Key for the health table's init listener in getListeners.
     */
    public static final String CHILD_HEALTH_TABLE = "HealthSummaryTable";


    /**
     * Key for the alarm details table's init listener in getListeners.
     */
    public static final String CHILD_ALARMDETAILS_TABLE = "AlarmDetailsTable";


    /**
     * Child names registered in subRegisterChildren and matched in subCreateChild;
     * prepareModelInSourceView also searches child names for the button name.
     */
    public static final String CHILD_JUMPTO = "JumpTo";
    public static final String CHILD_VIEWTESTLIST_BUTTON =
        "ViewTestList";

    /**
     * Action table children bound to physicalSummaryModel and logicalSummaryModel respectively.
     */
    public static final String CHILD_PHYSICAL_SUBSUMMARY =
         "PhysicalSubSummary";

     public static final String CHILD_LOGICAL_SUBSUMMARY =
         "LogicalSubSummary";

    /**
     * When true, setPageInfo and prepareModelInSourceView print diagnostics to standard output.
     */
    public static boolean debugFlag = true;
    // Title key for the page
    static final String FRU_DETAIL_PAGE_TITLE = "page.title.DetailFru";
    static final String HBA_DETAIL_PAGE_TITLE = "page.title.detailHba";
    /**
     * Request parameter read in beginDisplay; a value starting with ACTION_KEY_STR selects the HBA
     * title.
     */
    static final String ESM_ACTION = "esm.action";
    /**
     * Prefix marking HBA actions: performAction strips it and decodes the rest as the component
     * id, so "details.hba.X" yields esmDecode("X").
     */
    static final String ACTION_KEY_STR = "details.hba.";
    public String[] submissionValues;

    /**
     * Created anew in getListeners and shared with the three table-init listeners; performAction
     * clears and refills its lists.
     */
    public FruDataHelper dataHelper;
    /**
     * Component id chosen by the last performAction, passed to getAssetName in beginDisplay to
     * build the title.
     */
    String compId = null;

    /**
     * Model for the Jumpto lins
     */
    private  RKJumpToModel jumpToModel = new RKJumpToModel();

    /**
     *  Table model for the physical list
     */
    private CCActionTableModel physicalSummaryModel
        = new CCActionTableModel(
        RequestManager.getRequestContext().getServletContext(),
        "/xml/table/FruPhysicalSubReportsTable.xml");

     /**
      *  Table model for thelogical list
      */
    private CCActionTableModel logicalSummaryModel
        = new CCActionTableModel(
        RequestManager.getRequestContext().getServletContext(),
        "/xml/table/FruLogicalSubReportsTable.xml");

    /**
     * State variable for the sub component module.
     */
    int physicalSubSummaryState = 0;
    /**
     * These flags are set to 1 by performAction when the matching sub-summary list is non-empty,
     * and beginDisplay publishes them as "0" or "1" page attributes. subSummaryState is 1 when
     * either list has rows and decides whether sub-report jump links appear. Nothing in this class
     * sets them back to 0.
     */
    int logicalSubSummaryState = 0;
    int subSummaryState = 0;

    /**
     * Error Message
     */
    static final String QUALIFIED_CHILD_NAME_NULL = "DetailFruViewBean."
        + "PrepareModelInSourceView.Error";
    /**
     * Error Title
     */
    static final String INTERNAL_ERROR_TITLE = "InternalError.title";

    /**
     * Masthead tab keys chosen by setPageInfo from the device flavor: storage for arrays, switches
     * for switches, hosts for hosts.
     */
    static final String THIRE_TAB_SWITCHES =
        "masthead.switches";

    static final String THIRE_TAB_STORAGE =
        "masthead.storage";

    static final String THIRE_TAB_HOSTS =
        "masthead.hosts";

    /**
     * Id information
     */
    static final String sccs_id = "@(#)" + "DetailFruViewBean.java"
        + " 1.16     03/08/26 SMI";
    /**
     * Constructor
     */
    public DetailFruViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * Registers the models for the child views on this page and its models.
     *
     */
    protected final void subRegisterChildren() {
        // subCreateChild has no named branch for "Alert", so a request for it reaches the
        // table-model checks in its final else.
        registerChild("Alert", CCAlertInline.class);
        registerChild(CHILD_JUMPTO, RKJumpTo.class);
        registerChild(CHILD_VIEWTESTLIST_BUTTON, CCButton.class);
        registerChild(CHILD_LOGICAL_SUBSUMMARY, CCActionTable.class);
        registerChild(CHILD_PHYSICAL_SUBSUMMARY, CCActionTable.class);
        // Lets each table model register the children it defines, which subCreateChild later
        // builds through the same model.
        physicalSummaryModel.registerChildren(this);
        logicalSummaryModel.registerChildren(this);
    }

    /**
     * Creates child views. This method is called to create child views
     * registered by the method <code>subRegisterChildren()</code>.
     * @param name of the child views
     * @return the child View Object
     */
    protected final View subCreateChild(final String name) {
        // Named children get their own constructors. Any other name is offered to the physical
        // model first and then the logical one, so a name both models support is built by the
        // physical model. A name neither supports yields null.
        View retChild = null;
        try {
            if (name.equals(CHILD_JUMPTO)) {
                retChild = new RKJumpTo(this, jumpToModel, name);
            } else if (name.equals(CHILD_VIEWTESTLIST_BUTTON)) {
                retChild = new CCButton(this, name, null);
            } else if (name.equals(CHILD_PHYSICAL_SUBSUMMARY)) {
                retChild = new CCActionTable(this, physicalSummaryModel, name);
            } else if (name.equals(CHILD_LOGICAL_SUBSUMMARY)) {
                retChild = new CCActionTable(this, logicalSummaryModel, name);
            } else {
                if (physicalSummaryModel.isChildSupported(name)) {
                    retChild = physicalSummaryModel.createChild(this, name);
                } else {
                    if (logicalSummaryModel.isChildSupported(name)) {
                        retChild = logicalSummaryModel.createChild(this, name);
                    }
                }
            }
        } catch (NullPointerException npe) {
            // If name is null ...
            if (name == null) {
                // A null name throws NullPointerException at the first equals call and is reported
                // as an illegal argument; an exception from a constructor or model is reported
                // with the child name.
                error("Illegal Argument",
                      "Name argument is null");
            } else {
                error("Internal Error",
                        name + ": " + npe);
            }

            // return null (should never happen)
            retChild = null;
        }
        return retChild;
    }

    /**
     * Returns the map of listeners used by this view bean.
     *
     * @return the map of listeners used by this view bean.
     */
    protected final Map getListeners() {
        // A new FruDataHelper is built on each call from the debugging setting and the request
        // locale. The same instance goes to all three listeners, so they read the data
        // performAction loads into it, and a later call replaces dataHelper.
        Map listeners = new HashMap();
        dataHelper = new FruDataHelper(UIViewBeanBase.isDebuggingOn(),
                                       getHttpRequest().getLocale());
        listeners.put(
            DetailFruViewBean.CHILD_ALARMDETAILS_TABLE,
            new DetailFruAlarmDetailsTableInitListener(
                RequestManager.getRequestContext().
                getServletContext(), dataHelper));
        listeners.put(
            DetailFruViewBean.CHILD_DETAILS_TABLE,
            new DetailFruTableInitListener(
                RequestManager.getRequestContext().
                getServletContext(), dataHelper));
        listeners.put(
            DetailFruViewBean.CHILD_HEALTH_TABLE,
            new DetailFruHealthTableInitListener(
                 RequestManager.getRequestContext().
                 getServletContext(), dataHelper));
        return listeners;
    }

    /**
     * Sets the page information based on UIContext info
     */
    protected void setPageInfo() {
        // Flavor names compared with the flavor derived from the context asset type; a flavor
        // matching none of the three leaves the third tab unchanged.
        String Array = DeviceFlavor.ARRAY.toString();
        String Switch = DeviceFlavor.SWITCH.toString();
        String Host = DeviceFlavor.HOST.toString();
        String assetType =
            getUIContextValue("esm.assetType");

        // Read from the request context, where prepareModelInSourceView stores "true" before
        // navigating to a sub-FRU.
        String isForSubFru =
            getUIRequestContextValue("isForSubFru");

        String deviceFlavor =
            DeviceFlavor.getInstance(assetType).toString();

        if (debugFlag) {
            System.out.println("AssetType=" + assetType);
            System.out.println("isForSubFru=" + isForSubFru);
        }
        /*Logic for Sub Reports
         */
        if ("true".equals(isForSubFru)) {
            // Only the exact string "true" switches the page name; null or any other value keeps
            // DetailFru.
            setPageName("DetailSubFru");
        }

        if (Array.equals(deviceFlavor)) {
            setThirdTabName(THIRE_TAB_STORAGE);
        } else if (Switch.equals(deviceFlavor)) {
            setThirdTabName(THIRE_TAB_SWITCHES);
        } else if (Host.equals(deviceFlavor)) {
            setThirdTabName(THIRE_TAB_HOSTS);
        }
    }

    /**
     * Begin display
     * @param event to begin the display of the page
     */
    public final void beginDisplay(final DisplayEvent event) {
        super.beginDisplay(event);
        if (event instanceof JspDisplayEvent) {
            PageContext pageContext =
                ((JspDisplayEvent)event).getPageContext();
            // The int states become strings by concatenation, so the JSP sees "0" or "1"; display
            // events that are not JSP events skip this.
            pageContext.setAttribute(
                "physicalSubSummaryState",
                physicalSubSummaryState + "");
            pageContext.setAttribute(
                "logicalSubSummaryState",
                logicalSubSummaryState + "");
            pageContext.setAttribute("subSummaryState", subSummaryState + "");
        }

        // Initilaize  the jump to links
        jumpToModel.addJump("jumpTo.title.alarmDetails", "alarmDetails");
        // The sub-report links are added only when performAction found physical or logical
        // sub-components.
        if (subSummaryState == 1) {
            jumpToModel.addJump("jumpTo.title.physicalSubReports",
                "physicalSubReports");
            jumpToModel.addJump("jumpTo.title.logicalSubReports",
                "logicalSubReports");
        }
        jumpToModel.addJump("jumpTo.title.assetProperties", "details");
        jumpToModel.addJump("jumpTo.title.healthSummary", "healthDetails");

        /** Initialize the links in the summary table
         */
         physicalSummaryModel.setActionValue(
            "physical.subType",
            "table.header.subType");

        // Each call maps a column action to its header key; both models get the same three columns
        // under their own prefix.
        physicalSummaryModel.setActionValue(
            "physical.alarms",
            "table.header.alarms");

        physicalSummaryModel.setActionValue(
            "physical.quantity",
            "table.header.quantity");

        logicalSummaryModel.setActionValue(
            "logical.subType",
            "table.header.subType");

        logicalSummaryModel.setActionValue(
            "logical.alarms",
            "table.header.alarms");
        logicalSummaryModel.setActionValue(
            "logical.quantity",
            "table.header.quantity");

        //Change page title for HBAs
        HttpServletRequest req = getHttpRequest();
        // This is the same prefix performAction treats as an HBA request, so those pages get the
        // HBA title instead of a FRU name.
        String act = req.getParameter(ESM_ACTION);
        if ((act != null) && (act.startsWith(ACTION_KEY_STR))) {
            setPageTitle(HBA_DETAIL_PAGE_TITLE);
        } else {
            // Append the FRU name to the page title
            String assetName  = FruDataHelper.submissionValues[0];
            // Elements 0 and 1 of the helper's static submissionValues are taken as asset name and
            // FRU name, and the title is built only when both are non-null and non-empty.
            String fruName = FruDataHelper.submissionValues[1];
            if (assetName != null && !"".equals(assetName)
                && fruName != null && !"".equals(fruName)) {
                try {
                    // The asset name is looked up from compId, and a blank result gives the
                    // type-only title. Any exception from the lookup or from setting the title
                    // falls back to the plain FRU title. For example, fname "A" with fruName "Fan"
                    // uses page.title.DetailFru.full with args {"A", "Fan"}.
                    String fname = getAssetName(compId);
                    if (fname != null && !"".equals(fname.trim())) {
                        String[] args = {fname, fruName};
                        setPageTitle("page.title.DetailFru.full", args);
                    } else {
                        String[] args = {fruName};
                        setPageTitle("page.title.DetailFru.type", args);
                    }
                } catch (Exception e) {
                    setPageTitle(FRU_DETAIL_PAGE_TITLE);
                }
            } else {
                setPageTitle(FRU_DETAIL_PAGE_TITLE);
            }
        }

    }


    /**
     * This method is called before the view is actually rendered for this
     * request
     *
     * @param qualifiedChildName page name to be displayed next
     */
    protected final void prepareModelInSourceView(final String qualifiedChildName) {
        this.debug("Inside DetailFruViewBean prepareModelInSourceView "
                   + qualifiedChildName);

        // A null or empty child name is rejected before any branch runs.
        if (qualifiedChildName == null || qualifiedChildName.equals("")) {
            throw new IllegalArgumentException(
                QUALIFIED_CHILD_NAME_NULL);
        }
        String severity = "";
        String deviceID = "";

        // Branches are tested in order and matching is case-sensitive, so a name containing
        // "Alarms" is taken here, while names holding only the lowercase "physical.alarms" or
        // "logical.alarms" reach the last branch.
        if (qualifiedChildName.indexOf("Alarms") !=  -1) {
            /*  in case of open alarms tag
             *  get the severity, id and subcomponentid
             *  and refresh the open alarms view bean
             */
            if (debugFlag) {
                System.out.println("getUIContextAction():" + getUIContextAction());
            }

            // The UI context action is split on dots: token index 3 becomes severity and index 4
            // the local deviceID. For "a.b.c.3.X" severity is "3"; with fewer tokens severity
            // stays empty.
            StringTokenizer st = new StringTokenizer(getUIContextAction(), ".");
            int counter = 0;
            String temp;
            while (st.hasMoreTokens()) {
                temp = st.nextToken();
                if (counter == 3) {
                    severity = temp.trim();
                } else  if (counter == 4) {
                    deviceID = temp.trim();
                }
                counter += 1;
            }
            String subComponentIDStr = (String)
                getPageSessionAttribute("SubComponentID");
            // The component id that performAction saved in the page session is rebuilt into an
            // Identity and stored in condensed form as esm.deviceID, with the parsed severity
            // beside it.
            Identity subComponentID = Identity.reconstitute(subComponentIDStr);
            this.setUIContextValue("esm.deviceID",
                subComponentID.toCondensedString());
            this.setUIContextValue("esm.severity",
                severity);

        } else if (qualifiedChildName.
            indexOf(CHILD_VIEWTESTLIST_BUTTON) != -1) {
            /*
             * in case of view test list tag add parameter deviceId
             */
            String subComponentIDStr = (String)
                getPageSessionAttribute("SubComponentID");
            // The test list page receives the same saved component id, as deviceID in the request
            // context.
            Identity subComponentID = Identity.reconstitute(subComponentIDStr);
            setUIRequestContextValue("deviceID",
                        subComponentID.toCondensedString());
        } else if (qualifiedChildName.indexOf("ListSubFru") != -1) {

            /*
             * sets the request context properties required to display
             * fru details page for a sub fru
             */

            String subType = getUIContextAction();

            // The action value names the chosen sub-type. Together with the session id and asset
            // type it forms the request context for the next FRU detail display, and isForSubFru
            // "true" makes setPageInfo switch to DetailSubFru.
            String subComponentIDStr = (String)
                getPageSessionAttribute("SubComponentID");
            String assetType = (String)
                getPageSessionAttribute("AssetType");
            Identity subComponentID = Identity.reconstitute(subComponentIDStr);
            setUIRequestContextValue(
                "assetType",
                assetType);

            setUIRequestContextValue(
                "assetID",
                subComponentID.toCondensedString());

            setUIRequestContextValue(
                "subComponentType",
                subType);

            setUIRequestContextValue(
                "isForSubFru",
                "true");
        }  else if (qualifiedChildName.indexOf("physical.alarms") != -1
                   ||  qualifiedChildName.indexOf("logical.alarms") != -1) {

            /*
             * Sets the request context properties required to display banner
             * of open alarms tag for a subcomponent
             */
            String subType = getUIContextAction();
            // The severity code comes from words in the child name, checked in the order down,
            // critical, major, minor, so "...alarms.critical" gives "3". If none appears, no
            // severity is set.
            String alarmSeverity = null;
            // determine the action which has resulted in
            // navigation to this page
            // so that the correct severity of the alarms can be set
            if (qualifiedChildName.indexOf("down") != -1) {
                alarmSeverity = "4";
            } else if (qualifiedChildName.indexOf("critical") != -1) {
                alarmSeverity = "3";
            } else if (qualifiedChildName.indexOf("major") != -1) {
                alarmSeverity = "2";
            } else if (qualifiedChildName.indexOf("minor") != -1) {
                alarmSeverity = "1";
            }

            String subComponentIDStr = (String)
                getPageSessionAttribute("SubComponentID");
            // Rebuilt from the id stored by performAction, as in the other branches.
            Identity subComponentID = Identity.reconstitute(subComponentIDStr);

            // set device Id in request context
            setUIRequestContextValue("deviceID",
                        subComponentID.toCondensedString());

            // set subType to subType selected
            setUIRequestContextValue("subType",
                        subType);

            // set severity on basis of alarmtype parameter
            if (alarmSeverity != null) {
                setUIRequestContextValue(
                    "severity",
                    alarmSeverity);
            }

        }
    }

    /**
     * Performs action based on contextual and request attributes.
     *
     * @param action taken by user on the page
     */
    protected final void performAction(final String action) {
        try {
                String assetType = "";
                String assetID = "";
                String subComponentType = "";
                String subComponentID = "";
                // HBA actions carry the encoded component id after the prefix and force asset type
                // "hba", leaving assetID and subComponentType empty. Other actions read all four
                // values from the UI context.
                if (action != null && action.startsWith(ACTION_KEY_STR)) {
                    assetType = "hba";
                    subComponentID = (action.substring(ACTION_KEY_STR.length()));
                    subComponentID = UIContext.esmDecode(subComponentID);
                } else {
                    assetType = getUIContextValue(
                          "esm.assetType");
                    assetID = getUIContextValue(
                          "esm.assetID");
                    subComponentType = getUIContextValue(
                          "esm.subComponentType");
                    subComponentID = getUIContextValue(
                          "esm.subComponentID");
                }

                 // Kept so beginDisplay can look up the asset name for the title.
                 compId = subComponentID;
                             debug("assetType,assetID,sunComponentType,subComp"
                            + "onentID=" + assetType
                            + ":" + assetID + ":"
                                + subComponentType
                                + ":" + subComponentID);

                            // Clearing the five lists first keeps data from an earlier load on
                            // this helper out of the result. This needs dataHelper from
                            // getListeners; a null helper ends in the error alert.
                            dataHelper.healthDetails.clear();
                             dataHelper.assetDetails.clear();
                             dataHelper.alarmDetails.clear();
                             dataHelper.physicalSummary.clear();
                             dataHelper.logicalSummary.clear();

                             Identity assetIdentity = null;

                assetIdentity = new Identity("",
                                             IdentityType.SAN);
                long timeBegin = System.currentTimeMillis();
                 // Refills the helper's lists for the chosen id; the elapsed time is only logged.
                 dataHelper.populateSpecificFruDetails(subComponentID);
                 long timeEnd = System.currentTimeMillis();
                 debug("Time taken to execute populateSpecificFryDetails:"
                                + (timeEnd - timeBegin)
                                + " milliseconds");

                            //Modify the state of sub component
                            if (dataHelper.logicalSummary.size()
                                                            != 0) {
                                // States only move from 0 to 1 here, based on the lists just
                                // loaded.
                                logicalSubSummaryState = 1;
                            }
                            if (dataHelper.physicalSummary.
                                                            size() != 0) {
                                physicalSubSummaryState = 1;
                            }
                            if (dataHelper.physicalSummary.
                                                            size() != 0
                                || dataHelper.logicalSummary.
                                                            size() != 0) {
                                subSummaryState = 1;
                            }

                            // Both tables are filled from the fresh lists; an empty list leaves
                            // its table untouched.
                            populateSubSummaryTable(
                                logicalSummaryModel,
                                    dataHelper.logicalSummary,
                                    subComponentID,
                                    "logical.");

                            populateSubSummaryTable(
                                physicalSummaryModel,
                                    dataHelper.physicalSummary,
                                    subComponentID,
                                    "physical.");
            // Saved for prepareModelInSourceView, which reads SubComponentID and AssetType back
            // when a link on the rendered page is followed.
            setPageSessionAttribute(
                "SubComponentID",
                subComponentID);
            setPageSessionAttribute(
                "AssetType",
                assetType);

        } catch (ThreadDeath td) {
            // ThreadDeath is rethrown so a stopping thread is not swallowed; any other Throwable
            // becomes an error alert and the page still renders.
            throw td;
        } catch (Throwable t) {
            setErrorAlert(
                INTERNAL_ERROR_TITLE,
                t);
        }
    }
    /**
     * Populates the passed action table model
     *
     * @param tableModel CCActionTable model to be populated
     * @param dataModel ArrayList data model to be used
     * @param subComponentID subcomponent Identity in string form
     * @param modelHeader string which distinguishes the model
     */
    private  void populateSubSummaryTable(
        CCActionTableModel tableModel,
        ArrayList dataModel,
        String subComponentID,
        String modelHeader) {
        // Each list item is a String array: 0 is the sub-component value used as link value, 1 the
        // sub-type, 2 the quantity, and 3 to 6 the down, critical, major and minor counts.
        String[] data = null;
        if (dataModel.size() == 0 || tableModel == null) {
            //Nothing to be done
        } else {
        for (int i = 0; i < dataModel.size(); i++) {
            // Create the new row
            if (i != 0) {
                // The first item writes into the model's current row and each later item appends
                // one, so n items give n rows.
                tableModel.appendRow();
            }
            data = (String[]) dataModel.get(i);
            // Keys are built from the prefix, for example "logical.subTypeStr" or
            // "useRuntime.logical.ListSubFru".
            tableModel.setValue(modelHeader
                + "subTypeStr", data[1]);
            tableModel.setValue("useRuntime." + modelHeader
                + "ListSubFru", data[0]);
            tableModel.setValue(modelHeader
                + "quantityStr", data[2]);

            // Set default values for severity
            tableModel.setValue(modelHeader
                + "downImage", null);
            // Every severity image, count and link starts null, so a severity with a zero count
            // stays blank in the row.
            tableModel.setValue(modelHeader
                + "downCountStr", null);
            tableModel.setValue(modelHeader
                + "criticalImage", null);
            tableModel.setValue(modelHeader
                + "criticalCountStr", null);
            tableModel.setValue(modelHeader
                + "majorImage", null);
            tableModel.setValue(modelHeader
                + "majorCountStr", null);
            tableModel.setValue(modelHeader
                + "minorImage", null);
            tableModel.setValue(modelHeader
                + "minorCountStr", null);

            tableModel.setValue("useRuntime." + modelHeader
                + "alarms.down", null);
            tableModel.setValue("useRuntime." + modelHeader
                + "alarms.critical", null);
            tableModel.setValue("useRuntime." + modelHeader
                + "alarms.major", null);
            tableModel.setValue("useRuntime." + modelHeader
                + "alarms.minor", null);

            // A count other than the string "0" shows its image, its count and a link carrying
            // data[0]. For {"id", "Fan", "2", "0", "1", "0", "0"} only the critical column
            // appears, with count "1".
            if (!"0".equals(data[3])) {
                tableModel.setValue(modelHeader
                    + "downImage", "/esm/images/down_medium.gif");
                tableModel.setValue(modelHeader
                    + "downCountStr", data[3] + "");
                tableModel.setValue("useRuntime."
                    + modelHeader + "alarms.down", data[0]);
            }
            if (!"0".equals(data[4])) {
                tableModel.setValue(modelHeader
                    + "criticalImage", "/esm/images/critical_medium.gif");
                tableModel.setValue(modelHeader
                    + "criticalCountStr", data[4] + "");
                tableModel.setValue("useRuntime."
                    + modelHeader + "alarms.critical", data[0]);
            }
            if (!"0".equals(data[5])) {
                tableModel.setValue(modelHeader
                    + "majorImage", "/esm/images/major_medium.gif");
                tableModel.setValue(modelHeader
                    + "majorCountStr", data[5] + "");
                    tableModel.setValue("useRuntime."
                    + modelHeader + "alarms.major", data[0]);
            }
            if (!"0".equals(data[6])) {
                tableModel.setValue(modelHeader
                    + "minorImage", "/esm/images/minor_medium.gif");
                tableModel.setValue(modelHeader
                    + "minorCountStr", data[6] + "");
                tableModel.setValue("useRuntime."
                    + modelHeader + "alarms.minor", data[0]);
            }
        }
        }

    }
}
