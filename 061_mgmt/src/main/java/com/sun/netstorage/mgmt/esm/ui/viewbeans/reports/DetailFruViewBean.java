package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.JspDisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementDetails;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.DetailFruAlarmDetailsTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.DetailFruHealthTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.DetailFruTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.model.RKJumpToModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKJumpTo;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * This ViewBean is responsible for populating the DetailFru page. The page
 * is divided into various sections: health summary, asset details, alarm
 * details and the physical and logical sub-report tables. The data for
 * these sections comes from the FruDataHelper.
 */
public final class DetailFruViewBean extends UIMastHeadViewBeanBase {

        //The page name for this viewBean
        public static final String PAGE_NAME = "DetailFru";

        //The default display URL.
        public static final String DEFAULT_DISPLAY_URL =
                "/jsp/reports/DetailFru.jsp";

        // Page Child - "Details"
        // returns the Table object
        public static final String CHILD_DETAILS_TABLE = "DetailsTable";

        // Page Child - "HealthSummary"
        // returns the Table object
        public static final String CHILD_HEALTH_TABLE = "HealthSummaryTable";

        // Page Child -"AlarmDetails"
        // returns the table object
        public static final String CHILD_ALARMDETAILS_TABLE =
                "AlarmDetailsTable";

        //Page Child - "JumpTo", return the RKJumpTo object
        public static final String CHILD_JUMPTO = "JumpTo";

        //Page Child - "ViewTestList",  return ccButton object
        public static final String CHILD_VIEWTESTLIST_BUTTON = "ViewTestList";

        //Page Child - "PhysicalSubSummary",  return ccActionTable object
        public static final String CHILD_PHYSICAL_SUBSUMMARY =
                "PhysicalSubSummary";

        //Page Child - "LogicalSubSummary",  return ccActionTable object
        public static final String CHILD_LOGICAL_SUBSUMMARY =
                "LogicalSubSummary";

        //Constant used for debugging
        public static boolean debugFlag = true;

        //The page title trinket to be used.
        static final String FRU_DETAIL_PAGE_TITLE = "page.title.DetailFru";
        
        static final String HBA_DETAIL_PAGE_TITLE = "page.title.detailHba";
        
        static final String ESM_ACTION = "esm.action";
        
        static final String HBA_DETAILS = "details.hba.";

        public String[] submissionValues = null;

        // the data helper
        public FruDataHelper dataHelper;

        //private variables currently being used
        private String SubComponentId = null;
        private RKJumpToModel jumpToModel = new RKJumpToModel();

        //Now create the objects for the two subReports tables -
        //physicalSummaryModel and the logicalSummaryModel
        //these are initialized and used for populating their respective
        //Tables with the data that is passed to them
        private CCActionTableModel physicalSummaryModel =
                        new CCActionTableModel(RequestManager
                        .getRequestContext().getServletContext(),
                        "/xml/table/FruPhysicalSubReportsTable.xml");

        private CCActionTableModel logicalSummaryModel =
                        new CCActionTableModel(RequestManager
                        .getRequestContext().getServletContext(),
                        "/xml/table/FruLogicalSubReportsTable.xml");

        //These variables are used to communicate between the JSP page
        //and the view bean. They record whether the sub-report tables
        //have entries (1) or not (0), so that the page can tell an empty
        //table from a table that has data filled in.
        int physicalSubSummaryState = 0;
        int logicalSubSummaryState = 0;
        int subSummaryState = 0;

        static final String QUALIFIED_CHILD_NAME_NULL = "DetailFruViewBean" +
                ".handleRequest.Error";
        static final String INTERNAL_ERROR_TITLE =
                "InternalError.title";

        //Constants for the tab names
        static final String THIRE_TAB_SWITCHES = "masthead.switches";
        static final String THIRE_TAB_STORAGE = "masthead.storage";
        static final String THIRE_TAB_HOSTS = "masthead.hosts";
        // Request session variables requiring UI serialization
        static final String REQ_SCOPE = "esm.";

        //sccs_id
        static final String sccs_id = "@(#)DetailFruViewBean.java 1.26     04/03/08 SMI";

        /**
         * Constructor function
         */
        public DetailFruViewBean() {

                super(PAGE_NAME, DEFAULT_DISPLAY_URL);

        }

        /**
         * This is used to register the child for the components used in the
         * page
         */
        protected final void subRegisterChildren() {
                //Page Level Alert component
                registerChild("Alert",
                                alertInlineClass == null ? (alertInlineClass =
                                loadClass("com.sun.web.ui.view.alert.CCAlertInline"))
                                : alertInlineClass);

                registerChild(CHILD_JUMPTO,
                        rkJumpToClass == null
                        ? (rkJumpToClass = loadClass("com.sun.netstorage.mgmt.esm.ui.view.RKJumpTo"))
                        : rkJumpToClass);

                //Register the View Test List button
                registerChild(CHILD_VIEWTESTLIST_BUTTON,
                        ccButtonClass == null
                        ? (ccButtonClass = loadClass("com.sun.web.ui.view.html.CCButton"))
                        : ccButtonClass);

                //Logical SubReport Table
                registerChild(CHILD_LOGICAL_SUBSUMMARY,
                                ccActionTableClass == null
                                ? (ccActionTableClass =
                                loadClass("com.sun.web.ui.view.table.CCActionTable"))
                                : ccActionTableClass);

                //Physical SubReport Table
                registerChild(CHILD_PHYSICAL_SUBSUMMARY,
                                ccActionTableClass == null
                                ? (ccActionTableClass =
                                loadClass("com.sun.web.ui.view.table.CCActionTable"))
                                : ccActionTableClass);

                //Now register the Tables
                physicalSummaryModel.registerChildren(this);
                logicalSummaryModel.registerChildren(this);

        }

        /**
         * This is used to in creating the child for the components
         * This the RKJumpTo component is being created here
         * @param name The name of the component
         */
        protected final View subCreateChild(String name) {

                try {
                        if (name.equals(CHILD_JUMPTO)) {
                                RKJumpTo child = new RKJumpTo(this, jumpToModel, name);
                                return child;

                        } else if (name.equals(CHILD_VIEWTESTLIST_BUTTON)) {
                                CCButton child = new CCButton(this, name, null);
                                return child;

                        } else if (name.equals(CHILD_PHYSICAL_SUBSUMMARY)) {
                                CCActionTable phyChild =
                                                new CCActionTable(this,
                                                physicalSummaryModel, name);
                                return phyChild;

                        } else if (name.equals(CHILD_LOGICAL_SUBSUMMARY)) {
                                CCActionTable phyChild =
                                                new CCActionTable(this,
                                                logicalSummaryModel, name);
                                return phyChild;

                        }

                        ///Phy & logical Sub Summary Table
                        if (physicalSummaryModel.isChildSupported(name)) {
                                return physicalSummaryModel.createChild(this, name);

                        } else if (logicalSummaryModel.isChildSupported(name)) {
                                return logicalSummaryModel.createChild(this, name);

                        }

                        return null;

                } catch (NullPointerException npe) {
                        if (name == null)
                                error("Illegal Argument", "Name argument is null");
                        else error("Internal Error", name + ": " + npe);
                        return null;
                }
        }

        /**
         * Gets any event listeners
         */
        protected final Map getListeners() {
                Map listeners = new HashMap();
                // A new helper is created whenever the listeners are built, and the table
                // listeners share it with beginUIDisplay and beginDisplay.
                dataHelper = new FruDataHelper(UIViewBeanBase.isDebuggingOn(),
                                UIViewBeanBase.getHttpRequest().getLocale());
                listeners.put("AlarmDetailsTable",
                                new DetailFruAlarmDetailsTableInitListener(
                                RequestManager.getRequestContext()
                                .getServletContext(),dataHelper));
                listeners.put("DetailsTable",
                                new DetailFruTableInitListener(
                                RequestManager.getRequestContext()
                                .getServletContext(), dataHelper));
                listeners.put("HealthSummaryTable",
                                new DetailFruHealthTableInitListener(
                                RequestManager.getRequestContext()
                                .getServletContext(), dataHelper));
                return listeners;
        }

        /**
         * Setting up Page Information depending on the asst type
         */
        protected void setPageInfo() {

                //check the assetType to see whether the request is coming
                //from the host, switch or the storage and set various properties
                //accordingly
                String Array = DeviceFlavor.ARRAY.toString();
                String Switch = DeviceFlavor.SWITCH.toString();
                String Host = DeviceFlavor.HOST.toString();

                //grab the assetTyoe out of the request
                String assetType = getUIContextValue("esm.assetType");

                //Based on whether the request is for a sub FRU we need
                //to use the appropriate page name
                String isForSubFru = getUIRequestContextValue("isForSubFru");

                String deviceFlavor = DeviceFlavor.getInstance(assetType)
                                                .toString();

                if (debugFlag) {
                        System.out.println("AssetType="+assetType);
                        System.out.println("isForSubFru="+isForSubFru);
                }

                // Only the exact string "true" switches the page to the sub-FRU name.
                if ("true".equals(isForSubFru))
                        setPageName("DetailSubFru");

                //Now set the 3rd level tab for this page so that the appropriate
                //tab is selected. That is simply based on the asset type
                if (Array.equals(deviceFlavor))
                        setThirdTabName(THIRE_TAB_STORAGE);
                else if (Switch.equals(deviceFlavor))
                        setThirdTabName(THIRE_TAB_SWITCHES);
                else if (Host.equals(deviceFlavor))
                        setThirdTabName(THIRE_TAB_HOSTS);
                
        }

        public final void beginDisplay(DisplayEvent event) {
                super.beginDisplay(event);

                //record whether there is any data in the sub-report tables
                //so that the JSP page can find out
                if (event instanceof JspDisplayEvent) {
                        PageContext pageContext =
                                        ((JspDisplayEvent) event).getPageContext();
                        //now record these values in to the page context
                        pageContext.setAttribute("physicalSubSummaryState",
                                        ""+physicalSubSummaryState);
                        pageContext.setAttribute("logicalSubSummaryState",
                                        ""+logicalSubSummaryState);
                        pageContext.setAttribute("subSummaryState", ""+
                                        subSummaryState);
                }

                //Setting the jumpStrings for the RKJumpTo component
                jumpToModel.addJump("jumpTo.title.alarmDetails", "alarmDetails");

                // The sub-report jump links are added only when at least one sub-report table has
                // rows.
                if (subSummaryState == 1) {
                        jumpToModel.addJump(
                                        "jumpTo.title.physicalSubReports",
                                        "physicalSubReports");
                        jumpToModel.addJump(
                                        "jumpTo.title.logicalSubReports",
                                        "logicalSubReports");
                }

                jumpToModel.addJump("jumpTo.title.assetProperties", "details");
                jumpToModel.addJump("jumpTo.title.healthSummary", "healthDetails");

                //Set the column header keys of the sub-report tables
                String key, value;
                key = "physical.subType";
                value = "table.header.subType";
                physicalSummaryModel.setActionValue(key, value);
                key = "physical.alarms";
                value = "table.header.alarms";
                physicalSummaryModel.setActionValue(key, value);
                key = "physical.quantity";
                value = "table.header.quantity";
                physicalSummaryModel.setActionValue(key, value);
                logicalSummaryModel.setActionValue("logical.subType",
                                                "table.header.subType");
                logicalSummaryModel.setActionValue("logical.alarms",
                                                "table.header.alarms");
                logicalSummaryModel.setActionValue("logical.quantity",
                                                "table.header.quantity");

                // Set Page Title Now based on the deviceid that we are
                // going to display the details for.
                HttpServletRequest req = UIViewBeanBase.getHttpRequest();
                // The "esm.action" parameter picks the title: a value starting with "details.hba."
                // names an HBA, and the text after that prefix is passed to getAssetName as its
                // argument.
                String act = req.getParameter(ESM_ACTION);
                if((act != null) && (act.startsWith(HBA_DETAILS) )) {
                	String hbaName = UIViewBeanBase.
                			getAssetName(act.substring(HBA_DETAILS.length()));
                	setPageTitle(HBA_DETAIL_PAGE_TITLE, new String[] {hbaName});
                } else {
                	// Index 1 of the static FruDataHelper.submissionValues is read as the FRU type
                	// and trimmed, so that array must hold at least two elements with a non-null
                	// second one before the page is displayed.
                	String fruType = FruDataHelper.submissionValues[1];
                    fruType = fruType.trim();
                    //Based on whether the fruType is available or not
                    //change the page title appropriately
                    ElementDetails ed = null;
                    String displayName = null;
                    try {
                            // SubComponentId is set by beginUIDisplay, so that method must run
                            // before this one for the lookup to use the current component.
                            ed = dataHelper.getElementDetails(SubComponentId);
                            displayName = UIViewBeanBase.getDisplayName(ed);
                            displayName = displayName.trim();
                    } catch (ApplicationErrorException aee) {
                            System.err.println(aee.getMessage());
                            setErrorAlert("failure.identity", aee);
                    } catch (RemoteServiceException rse) {
                            System.err.println(rse.getMessage());
                            setErrorAlert("failure.identity", rse);
                    }
                    // The display name is saved even when it is null after a failed lookup, and
                    // the handlers below copy it into the next request with
                    // addDisplayNameFromPageToRequest.
                    this.saveDisplayNameInPage(displayName);

                    String pageTitleTrinket = null;
                    String[] args = null;
                    // The title key depends on which parts are present: both give ".full" with
                    // {name, type}, a name alone gives ".name" with no arguments, a type alone
                    // gives ".type" with {type}, and neither gives the plain title key.
                    if ((displayName != null) && (displayName.length() > 0)) {
                            if ((fruType != null) && (fruType.length() > 0)) {
                                    args = new String[]{displayName, fruType};
                                    pageTitleTrinket = FRU_DETAIL_PAGE_TITLE + ".full";
                            } else {
                                    pageTitleTrinket = FRU_DETAIL_PAGE_TITLE + ".name";
                            }
                    } else {
                            if ((fruType != null) && (fruType.length() > 0)) {
                                    args = new String[]{fruType};
                                    pageTitleTrinket = FRU_DETAIL_PAGE_TITLE + ".type";
                            } else {
                                    pageTitleTrinket = FRU_DETAIL_PAGE_TITLE;
                            }
                    }
                    setPageTitle(pageTitleTrinket, args);
                }
        }

        /**
         * abstract virtual method to handle the invoked view.
         */
        protected final void handleRequest(String invokedView) {

                debug("Inside DetailFruViewBean handleRequest " + invokedView);

                if (invokedView == null || invokedView.equals("")) {
                        throw (new IllegalArgumentException(QUALIFIED_CHILD_NAME_NULL));
                } else {
                        String severity = "";
                        String deviceID = "";

                        // The branches test substrings in a fixed order, and a name matched by an
                        // earlier branch never reaches a later one.
                        if(invokedView.indexOf("Alarms") != -1) {
                                //In such a case that we are clciking on the alarms
                                //for one of the serverity one needs to navigate to
                                //the alarm details page. We have already added
                                //the appropriate strign into these keys in there
                                //appropriate tables
                                //Listen for the uproper action and add a key in the viewbean
                                //which will be needed on the ListAlarmViewBean

                                if (debugFlag) {
                                        System.out.println("getUIContextAction():" + getUIContextAction());
                                }

                                // The action is split on "."; token index 3 is taken as the
                                // severity and index 4 as the device id. For "a.b.c.2.X", severity
                                // becomes "2" and deviceID becomes "X". Any tokens past index 4
                                // are ignored.
                                StringTokenizer st = new StringTokenizer(getUIContextAction(), ".");

                                int counter = 0;

                                while(st.hasMoreTokens()) {
                                        String temp = st.nextToken();

                                        if(counter == 3) {
                                                //check if we have a severity to deal with over here
                                                severity = temp.trim();
                                        } else if(counter == 4){
                                                //means we have a deviceid to deal with over here
                                                deviceID = temp.trim();
                                        }
                                        counter++;
                                }

                                //Now depending on the lists that we have we populate the
                                //keys here with the appropriate values
                                String subComponentIDStr = (String)getPageSessionAttribute("SubComponentID");
                                // The device id sent onward comes from the "SubComponentID" page
                                // session attribute, which beginUIDisplay stores, and not from the
                                // deviceID token parsed above.
                                Identity subComponentID = Identity.reconstitute(subComponentIDStr);
                                
                                setUIContextValue("esm.deviceID", subComponentID.toCondensedString());
                                setUIContextValue("esm.severity", severity);

                                addDisplayNameFromPageToRequest();
                                
                        }else if (invokedView.indexOf("ViewTestList")!=-1) {
                                String subComponentIDStr = (String)getPageSessionAttribute("SubComponentID");
                                Identity subComponentID = Identity.reconstitute(subComponentIDStr);
                                setUIRequestContextValue("deviceID", subComponentID.toCondensedString());
                                //set the diplay name
                                addDisplayNameFromPageToRequest();

                        }else if(invokedView.indexOf("ListSubFru") !=-1) {
                                // The context action is passed on as the sub-component type, and
                                // isForSubFru set to "true" makes the next page use the
                                // "DetailSubFru" page name in setPageInfo.
                                String subType = getUIContextAction();

                                String subComponentIDStr = (String)getPageSessionAttribute("SubComponentID");
                                String assetType = (String)getPageSessionAttribute("AssetType");
                                Identity subComponentID = Identity.reconstitute(subComponentIDStr);
                                setUIRequestContextValue("assetType", assetType);
                                String idString = subComponentID.toCondensedString();
                                setUIRequestContextValue("assetID", idString);
                                setUIRequestContextValue("subComponentType", subType);
                                setUIRequestContextValue("isForSubFru", "true");
                                addDisplayNameFromPageToRequest();

                        } else if ((invokedView.indexOf("physical.alarms")!=-1) ||
                                        (invokedView.indexOf("logical.alarms")!=-1)) {
                                //Here we dealing with the alarms for the subcomponent
                                //type for the physical sub components also
                                String subType = getUIContextAction();

                                //get the alarm severity
                                String alarmSeverity = null;

                                // Severity codes run from "4" for down to "1" for minor. The
                                // checks go in that order, so a view name holding several of these
                                // words gets the highest code. If none of them match, no severity
                                // is set.
                                if(invokedView.indexOf("down") != -1)
                                        alarmSeverity = "4";
                                else if(invokedView.indexOf("critical") != -1)
                                        alarmSeverity = "3";
                                else if(invokedView.indexOf("major") != -1)
                                        alarmSeverity = "2";
                                else if(invokedView.indexOf("minor") != -1)
                                        alarmSeverity = "1";
                                String subComponentIDStr = (String)getPageSessionAttribute("SubComponentID");
                                Identity subComponentID = Identity.reconstitute(subComponentIDStr);

                                setUIRequestContextValue("deviceID", subComponentID.toCondensedString());
                                setUIRequestContextValue("subType", subType);
                                if(alarmSeverity != null){
                                        setUIRequestContextValue("severity", alarmSeverity);
                                }

                                addDisplayNameFromPageToRequest();

                        }

                }
        }

        protected final void beginUIDisplay(String action) {
                try {

                        String assetType = "";
                        String assetID = "";
                        String subComponentType = "";
                        String subComponentID = "";
                        // An action starting with "details.hba." carries its asset type and id,
                        // and in that case asset ID and sub-component type stay empty.
                        if (action != null && action.startsWith(HBA_DETAILS)) {
                        	// This is for HBA details
                        	assetType = ActionDescriptor.getAssetType(action);
                        	subComponentID = ActionDescriptor.getAssetId(action);
                        	
                        } else {
	                        // these calues will be stored into the page object
	                        //from the request. When they come from the
	                        //request we will store them in teh page and
	                        //otherwise we will get them from the sessions
	                        assetType = getUIContextValue("esm.assetType");
	                        assetID = getUIContextValue("esm.assetID");
	                        subComponentType = getUIContextValue("esm.subComponentType");
	                        
	                        subComponentID = getUIContextValue("esm.subComponentID");
                        }

                        //this is the first time around
                        if(assetType != null && !assetType.equals("")) {
                                setPageSessionAttribute("assetType", assetType);
                                setPageSessionAttribute(
                                                "esm.assetType",
                                                assetType);
                        //not the first time around
                        } else {
                                //lets get it from the session
                                assetType = (String)getPageSessionAttribute("assetType");

                        }
                        if(assetID != null && !assetID.equals("")) {
                                setPageSessionAttribute("assetID", assetID);
                                setPageSessionAttribute("esm.assetID", assetID);
                        }else {
                                assetID = (String)getPageSessionAttribute("assetID");

                        }
                        if(subComponentType != null &&
                                        !subComponentType.equals("")) {
                                setPageSessionAttribute("subComponentType", subComponentType);
                                setPageSessionAttribute("esm.subComponentType", subComponentType);
                        }else{
                                subComponentType = (String)getPageSessionAttribute("subComponentType");


                        }
                        if(subComponentID != null &&
                                        !subComponentID.equals("")) {
                                setPageSessionAttribute("subComponentID", subComponentID);
                                setPageSessionAttribute("esm.subComponentID", subComponentID);

                        }else {
                                subComponentID = (String)getPageSessionAttribute("subComponentID");


                        }
                        //finally stick the values into the instance variables
                        //of the viewbean for later use
                        SubComponentId = subComponentID;

                        debug("assetType,assetID,sunComponentType,subComponentID="
                                        + assetType + ":" +
                                        assetID + ":" + subComponentType + ":" +subComponentID);


                        // The helper's lists are cleared before repopulating so that rows from an
                        // earlier request are not carried over.
                        dataHelper.healthDetails.clear();
                        dataHelper.assetDetails.clear();
                        dataHelper.alarmDetails.clear();
                        dataHelper.physicalSummary.clear();
                        dataHelper.logicalSummary.clear();

                        new Identity("", IdentityType.SAN);

                        long timeBegin = System.currentTimeMillis();
                        //get all the details
                        dataHelper.populateSpecificFruDetails(subComponentID,
                                        subComponentType);
                        long timeEnd = System.currentTimeMillis();

                        debug("Time taken to execute populateSpecificFryDetails:"+
                                        (timeEnd - timeBegin)+" milliseconds");

                        //Lets check wether the size of teh physicalSummary and
                        //the logical sub summary if it is greater than zero or not
                        //if it is then we grab that data and make them to the
                        //appropriate jsp tags
                        if(dataHelper.logicalSummary.size() != 0)
                                logicalSubSummaryState = 1;
                        if(dataHelper.physicalSummary.size() != 0)
                                physicalSubSummaryState = 1;

                        if( (dataHelper.physicalSummary.size() != 0) ||
                                        (dataHelper.logicalSummary.size() != 0))
                                subSummaryState = 1;


                        //NOW POPULATE THE PROPER TABLES ACCORDINGLY
                        if(dataHelper.logicalSummary.size() != 0) {
                                populateSubSummaryTable(
                                                logicalSummaryModel, dataHelper.logicalSummary,
                                                subComponentID, "logical.");
                        }

                        if(dataHelper.physicalSummary.size() != 0) {
                                populateSubSummaryTable(physicalSummaryModel,
                                                dataHelper.physicalSummary, subComponentID,
                                                "physical.");
                        }

                        // These capitalised keys are the ones read by handleRequest, unlike the
                        // lower-case keys above.
                        setPageSessionAttribute("SubComponentID",
                                        subComponentID);
                        setPageSessionAttribute("AssetType", assetType);

                } catch (ThreadDeath td) {
                        //Rethrow thread death
                        throw td;
                } catch (Throwable t) {
                        setErrorAlert(INTERNAL_ERROR_TITLE, t);
                }

        }

        /**
         * Helper method for populating the two subreport tables.
         * This method populated the dataModle elements into the
         * model tableModel passed to it
         */
        private void populateSubSummaryTable(CCActionTableModel tableModel,
                        ArrayList dataModel, String subComponentID,
                        String modelHeader) {

                //there is no data for the table
                if(dataModel.size() == 0)
                        return;

                if(tableModel != null){
                        //populate the model here
                        for(int i = 0;i < dataModel.size();i++) {
                                // The model starts with one row, so a new row is appended only
                                // from the second entry on.
                                if (i!=0){
                                        tableModel.appendRow();
                                }

                                // Each entry has seven fields: [0] id, [1] type text, [2]
                                // quantity, and [3]–[6] the down, critical, major and minor
                                // counts. A count of exactly "0" leaves its cell empty.
                                String[] data = (String[])dataModel.get(i);
                                //NOW ADD THE DATA
                                tableModel.setValue(modelHeader+"subTypeStr", data[1]);
                                //set the subTypeId property  so that when we click
                                //on the tables it will come back to there modle
                                tableModel.setValue("useRuntime."+
                                                modelHeader+"ListSubFru", data[0]);

                                //add the quantity
                                tableModel.setValue(modelHeader+
                                                "quantityStr", data[2]);

                                //Important: Please note that the string ID that you pass
                                //here should be same as the column specified in the
                                //table. otherwise there is no way that this can exactly
                                //match

                                //clear down default vals
                                tableModel.setValue(modelHeader+
                                                "downImage",null);
                                tableModel.setValue(modelHeader+
                                                "downCountStr",null);

                                //clear the critical default vals
                                tableModel.setValue(modelHeader+
                                                "criticalImage",null);
                                tableModel.setValue(modelHeader+
                                                "criticalCountStr",null);

                                //clear the major default vals
                                tableModel.setValue(modelHeader+
                                                "majorImage",null);
                                tableModel.setValue(modelHeader+
                                                "majorCountStr",null);

                                //clear the minor default vals
                                tableModel.setValue(modelHeader+
                                                "minorImage",null);
                                tableModel.setValue(modelHeader+
                                                "minorCountStr",null);

                                //CLEAR THE ALRM STR DOWN property
                                tableModel.setValue("useRuntime."+
                                                modelHeader+"alarms.down",null);

                                //CLEAR THE ALRM STR Critical property
                                tableModel.setValue("useRuntime."+
                                                modelHeader+"alarms.critical",null);

                                //CLEAR THE ALRM STR Major property
                                tableModel.setValue("useRuntime."+
                                                modelHeader+"alarms.major",null);

                                //CLEAR THE ALRM STR Minor property
                                tableModel.setValue("useRuntime."+
                                                modelHeader+"alarms.minor",null);

                                //Finally set the values into these properties

                                if (!"0".equals(data[3])) {
                                        //SET DOWN VALUES
                                        tableModel.setValue(modelHeader+
                                                        "downImage",
                                                        "/esm/images/down_medium.gif");
                                        tableModel.setValue(modelHeader+
                                                        "downCountStr",""+data[3]);
                                        //NOW SET THE ARRAY DOWN PROPERTY
                                        tableModel.setValue("useRuntime."+
                                                        modelHeader+"alarms.down",data[0]);
                                }

                                if (!"0".equals(data[4])) {
                                        //SET CRITICAL VALUES
                                        tableModel.setValue(modelHeader+
                                                        "criticalImage",
                                                        "/esm/images/critical_medium.gif");
                                        tableModel.setValue(modelHeader+
                                                        "criticalCountStr",""+data[4]);
                                        //NOW SET THE ARRAY CRITICAL PROPERTY
                                        tableModel.setValue("useRuntime."+modelHeader+
                                                        "alarms.critical",data[0]);
                                }

                                if (!"0".equals(data[5])) {
                                        //SET MAJOR VALUES
                                        tableModel.setValue(modelHeader+
                                                        "majorImage",
                                                        "/esm/images/major_medium.gif");
                                        tableModel.setValue(modelHeader+
                                                        "majorCountStr",""+data[5]);
                                        //NOW SET THE ARRAY MAJOR PROPERTY
                                        tableModel.setValue("useRuntime."+modelHeader+
                                                        "alarms.major",data[0]);
                                }

                                if (!"0".equals(data[6])) {
                                        //SET MINOR VALUES
                                        tableModel.setValue(modelHeader+
                                                        "minorImage",
                                                        "/esm/images/minor_medium.gif");
                                        tableModel.setValue(modelHeader+
                                                        "minorCountStr",""+data[6]);
                                        //NOW SET THE ARRAY MINOR PROPERTY
                                        tableModel.setValue("useRuntime."+
                                                        modelHeader+"alarms.minor",data[0]);
                                }

                        }
                }

        }

        static Class alertInlineClass;
        static Class rkJumpToClass;
        static Class ccButtonClass;
        static Class ccActionTableClass;

        /**
         * Load the class
         * @param className Class name
         * @return Class
         */
        static Class loadClass(String className) {
            try {
                // A missing class is turned into NoClassDefFoundError, an Error, so registration
                // fails hard instead of returning a checked exception.
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }

}
