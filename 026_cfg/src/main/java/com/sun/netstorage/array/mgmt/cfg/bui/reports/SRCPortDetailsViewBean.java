/*
 * Shows one Fibre Channel port's properties on a reports page and lets the user change its
 * configured speed. The port is identified by a key collection held in the page-session attribute
 * "CurSRCPort". On every render, beginDisplay resolves that key through a port manager initialized
 * from the session's ConfigContext, and loadPropertiesData copies the port's states, counters and
 * capability lists into the property sheet model and rebuilds the sub-report table. Save compares
 * the typed speed with the port's current value, sets and saves it only when they differ, and
 * reports the outcome through an SETransaction and an inline alert. Reset reloads the speed field,
 * and the sub-report link forwards to an initiator summary with a context filter naming the port.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageFiberChannelPortsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageFiberChannelPortsInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This is the view bean for the SRCPort Details page.
 *
 */
public class SRCPortDetailsViewBean extends SEViewBeanBase {

    // Name of this page
    private static final String PAGE_NAME = "SRCPortDetails";

    // Tab on which this page belongs
    private static final int TAB_NAME = 19;

    // URL of the JSP
    private static final String DEFAULT_DISPLAY_URL =
    "/jsp/reports/" + PAGE_NAME + ".jsp";

    // Constants for component names
    // for properties display panel
    public static final String CHILD_NAME_VALUE = "nameValue";
    /**
     * These names are the keys that loadPropertiesData writes into propertySheetModel, and the
     * save and reset handlers fetch the speed field by its name through getChild.
     */
    public static final String CHILD_LINKSTATE_VALUE = "linkstateValue";
    public static final String CHILD_HARDWARESTATE_VALUE = "hardwarestateValue";
    public static final String CHILD_WWN_VALUE = "wwnValue";
    public static final String CHILD_NODEWWN_VALUE = "nodewwnValue";
    public static final String CHILD_PORTTYPE_VALUE = "porttypeValue";
    public static final String CHILD_FCUNITTYPE_VALUE = "fcunittypeValue";
    public static final String CHILD_MODULETYPE_VALUE = "moduletypeValue";
    /**
     * The configured speed is the only field the handlers read back and write: save parses it and
     * reset overwrites it.
     */
    public static final String CHILD_FCSPEEDCONFIGURED_VALUE =
    "fcspeedconfiguredValue";
    public static final String CHILD_FCSPEEDOPERATIONAL_VALUE =
    "fcspeedoperationalValue";
    public static final String CHILD_FCCLASSCAPABLE_VALUE =
    "fcclasscapableValue";
    public static final String CHILD_FCCLASSOPERATIONAL_VALUE =
    "fcclassoperationalValue";
    public static final String CHILD_PROTOCOLCAPABLE_VALUE =
    "protocolcapableValue";
    public static final String CHILD_PROTOCOLOPERATIONAL_VALUE =
    "protocoloperationalValue";
     public static final String CHILD_ERRORCOUNT_VALUE =
    "errorcountValue";
    public static final String CHILD_WRITECOMMANDS_VALUE =
    "writecommandsValue";
    public static final String CHILD_READCOMMANDS_VALUE =
    "readcommandsValue";
    public static final String CHILD_BYTESWRITTEN_VALUE =
    "byteswrittenValue";
    public static final String CHILD_BYTESREAD_VALUE =
    "bytesreadValue";
    public static final String CHILD_LOOPRESETEVENTS_VALUE =
    "loopreseteventsValue";
    public static final String CHILD_LINKSYNCLOSS_VALUE =
    "linksynclossValue";
    public static final String CHILD_LINKFAILURECOUNT_VALUE =
    "linkfailurecountValue";
    public static final String CHILD_LINKDOWNCOUNT_VALUE =
    "linkdowncountValue";
     public static final String CHILD_PRIMSEQPROTOERROR_VALUE =
    "primseqprotoerrorValue";
     public static final String CHILD_CRCERROR_VALUE =
    "crcerrorValue";
    public static final String CHILD_INVALIDTRANSWORDCOUNT_VALUE =
    "invalidtranswordcountValue";
    /**
     * This name is registered as a CCHref, used as the target of the first breadcrumb, and clicks
     * on it are routed to handleBackToIndexHrefRequest.
     */
    public static final String CHILD_BACKTOINDEX_HREF = "BackToIndexHref";

    // Breadcrumb component
    private static final String CHILD_BREADCRUMB = "BreadCrumb";

    // Alert component
    private static final String CHILD_ALERT = "Alert";

    // String found in here
    private static final String ourResBundle =
        "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources";

    // Page Title Model
    private CCPageTitleModel pageTitleModel = null;

    /**
     * Built once, from XML, by createPropertySheetModel; it also carries the sub-report table
     * model under the name "SubReportsTable".
     */
    private CCPropertySheetModel propertySheetModel = null;

    /**
     * Attached to propertySheetModel when that model is created; its rows are rebuilt from the
     * current port on every display.
     */
    private SRCPortSubReportsModel subModel;

    /**
     * Default constructor for SRCPortDetailsViewBean.
     */
    public SRCPortDetailsViewBean() {
    	// The superclass receives the page name, the JSP path and the tab constant.
    	super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
    	// Both models must exist before registerChildren runs, because it hands them to the
    	// page-title and property-sheet registration utilities.
    	createPageTitleModel();
    	createPropertySheetModel();
    	registerChildren();
    }


    // --------------------------------------------------------------------------
    protected void registerChildren() {
    	// Base-class children are registered first, then this page's own links, then the children
    	// that each model defines.
    	super.registerChildren();

    	registerChild(CHILD_BACKTOINDEX_HREF, CCHref.class);
    	registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);

    	// Register the children for the page title model
    	ReportsPageTitleUtil.registerChildren(this, pageTitleModel);

    	// Register the children for the property sheet model
    	PropertySheetUtil.registerChildren(this, propertySheetModel);
    }

    // --------------------------------------------------------------------------
    protected View createChild(String name) {
    	// Lookup order matters: a name the base class supports is always built by the base class,
    	// even if a model also defines it. Next come page-title children, then property-sheet
    	// children, then this page's own names. Any other name throws IllegalArgumentException.
    	if (super.isChildSupported(name)) {
            return super.createChild(name);
    	// created page title child view
    	} else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)){
    		return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
	    // create propertySheet child view
	    } else if (PropertySheetUtil.isChildSupported(propertySheetModel,
                                                  name)){
            return PropertySheetUtil.createChild(this, propertySheetModel, name);
        } else if (name.equals(CHILD_BREADCRUMB)) {
            // Create the breadcrumb component
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            // The breadcrumb starts with an empty model.
            CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
            return child;
    	} else if (name.equals(CHILD_ALERT)) {
            // Create an inline alert
            CCAlertInline child =
                new CCAlertInline (this, name, null);
    		// The inline alert is created with no initial value.
    		return child;
        } else if (name.equals(CHILD_BACKTOINDEX_HREF)) {
            return new CCHref(this, name, null);
        } else {
    		// Reached for any child name that neither the base class, the two models nor this page
    		// recognises.
    		throw new IllegalArgumentException("Invalid child name [" +
    			name + "]");
    	}
    }

    /**
     * Runs before each render. It refetches the port so the sheet always shows current backend
     * values, including after a save or reset forwards back here.
     */
    public void beginDisplay(DisplayEvent event)
    throws ModelControlException {
        super.beginDisplay(event);

        // Get the request context.
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();

        // Grab the session variables.
        getSession();

        // Set help link tag
        setHelpLink(
                "wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.physical.fc_ports.detail");

        // A ConfigMgmtException from the lookup or the load is only traced. The page still
        // renders, just without refreshed port values and without an alert.
        try {
            FiberChannelPortInterface object;

            // The key was stored in this page's session by whichever page linked here; it is
            // passed unchanged to the manager's getByKey.
            Collection key = (Collection)
                getPageSessionAttribute("CurSRCPort");

            // Get the FiberChannelPortInterface object
            object = getSRCPortByKey(httprq, key);

            // Display port properties
            loadPropertiesData(object);

        } catch (ConfigMgmtException cex) {
            // The error is traced but shown nowhere on the page.
            Trace.error(this,"beginDisplay", cex);
        }

    }

    public void handleBackToIndexHrefRequest(RequestInvocationEvent event)
    throws ServletException, IOException {

		// Forwards to the summary page without passing any page-session data.
		ViewBean targetView = getViewBean(SRCPortsSummaryViewBean.class);
		targetView.forwardTo(RequestManager.getRequestContext());
	}

    //
    // handle Save button.
    //
    public void handleSaveButtonRequest(RequestInvocationEvent event) throws ServletException, IOException {

    	// The save handler flows as follows: fetch the port, parse the typed speed, set it only if
    	// it changed, then call save() only if the set succeeded. Every path ends by redisplaying
    	// this page with an alert.
    	RequestContext rq = RequestManager.getRequestContext();
    	HttpServletRequest httprq = rq.getRequest();
		getSession();

        // This is the port the speed change is applied to and that is saved below.
        FiberChannelPortInterface object = null;

        // key to obtain the SRC port (FiberChannelPortInterface) being displayed
        Collection key = (Collection)
                getPageSessionAttribute("CurSRCPort");

        // Retrieve it from Core
        try {
            // If the port cannot be fetched, nothing is parsed or saved; the user sees an error
            // alert on the redisplayed page.
            object = getSRCPortByKey(httprq, key);
        } catch (ConfigMgmtException cex) {
            Trace.error(this,"handleSaveButtonRequest", cex);
            SEAlertComponent.error(this, "se6x20ui.error.error", cex);

            // return to re-display page
            forwardTo(getRequestContext());
            return;
        }

        //
        // "GET" the values displayed on page and compare with current
        // FCPort object values
        //

           FiberChannelPortInterface srcPort = object;

            //
            // set new value to the backend object, also remember if any
            // changes made
            //
            SETransaction trans = new SETransaction(ourResBundle);

           //
           // FC Speed
           //
           String newValueStr;
           // newValue comes from the form field and curValue from the port; the backend is touched
           // only when the two differ.
           int newValue;
           int curValue;

            //
            // New
            //
            DisplayField ctrl_id =
                (DisplayField)getChild(CHILD_FCSPEEDCONFIGURED_VALUE);
            // This is the submitted text of the configured-speed field, for example " 4 ".
            newValueStr = (String)ctrl_id.getValue();
            // The field text must be a whole number; a non-numeric or empty value makes parseInt
            // throw NumberFormatException, which is reported to the user as a failed save.
            try {
                // Trimming lets surrounding spaces pass, so " 4 " parses as 4.
                newValue = Integer.parseInt(newValueStr.trim());
            } catch (NumberFormatException nfe) {
                Trace.error(this, "handleSaveButtonRequest", "Invalid FC speed: '" + newValueStr + "'");
                SEAlertComponent.error(this, "se6920ui.error.srcport.details.savefailed",
                            newValueStr);

                // return to re-display page
                forwardTo(getRequestContext());
                return;
            }

            //
            // Current
            //

            curValue = srcPort.getSpeedConfigured();

// The current and new speeds are logged at verbose level only.
Trace.verbose(this, "handleSaveButtonRequest", "FC Speed:");
Trace.verbose(this, "handleSaveButtonRequest", "--> Current value: '" + curValue + "'");
Trace.verbose(this, "handleSaveButtonRequest", "--> New     value: '" + newValue + "'");

            //
            // Set Value
            //
            if (newValue != curValue) {
                // Only a changed value records an operation. If current is 2 and 2 is entered, the
                // transaction stays empty and the user is told no save was needed. If 4 is
                // entered, setSpeedConfigured(4) is recorded as a success, which later triggers
                // save().
                try {
    Trace.verbose(this, "handleSaveButtonRequest", "Saving FC speed: " + newValue);
                    // The new value is committed by the srcPort.save() call further down, which
                    // runs only if the transaction holds a success.
                    srcPort.setSpeedConfigured(newValue);
                    trans.addSuccessfulOperation("se6920ui.bui.srcport.details.propertylable.fcspeedconfigured");

                } catch (BadParameterException cex) {
                    Trace.error(this,"handleSaveButtonRequest", cex);
                    // A rejected speed is recorded as a failure under the same label key. With no
                    // success recorded, save() is never called.
                    trans.addFailedOperation("se6920ui.bui.srcport.details.propertylable.fcspeedconfigured", cex);
                }
            } else {
    // The untouched transaction leads to the "no save needed" branch below.
    Trace.verbose(this, "handleSaveButtonRequest", "No FC speed change");
            }


        //
        // evaluate transaction
        //
        if (trans.isAnyOperations()) {      // any attempt to change??

            // The transaction yields three outcomes. No operations gives an info alert. Operations
            // with no success give an error listing the failures, and save() is skipped. At least
            // one success calls save(), then shows an error listing any failures or a success
            // message.
            if (trans.isAnySuccess()) {     // change made???

                //
                // call save(), some failed, notify user those were changed, and those failed
                //
                try {
                    Trace.verbose(this, "handleSaveButtonRequest", "Saving...");
                    // This persists the value set above on the same port object.
                    srcPort.save();
                    Trace.verbose(this, "handleSaveButtonRequest", "Saved");

                    // Partial success is reported as an error that lists only the failed labels.
                    if (trans.isAnyFailure()) {
                        SEAlertComponent.error(this, "se6920ui.error.srcport.details.somesavefailed",
                                    trans.getDelimitedFailureList());
                    } else {
                        SEAlertComponent.info(this, "se6920ui.savesuccessful", "");
                    }

                } catch (ConfigMgmtException cex) {
                    // When save() fails, both the success and failure lists are logged so it is
                    // clear which changes were attempted.
                    Trace.error(this,"handleSaveButtonRequest", cex);
Trace.error(this, "handleSaveButtonRequest", "Saved:  " + trans.getDelimitedSuccessList());
Trace.error(this, "handleSaveButtonRequest", "Failed: " + trans.getDelimitedFailureList());
                    SEAlertComponent.error(this, "se6x20ui.error.error", cex);
                }

            } else {

                //
                // All operations are unsuccessful... means no actual change was ever made!!
                // Possibly unable to generate the change... so display failures
                //
Trace.error(this, "handleSaveButtonRequest", "No changes to save!");
// Reached when every attempted change was rejected before save().
Trace.error(this, "handleSaveButtonRequest", "Failed: " + trans.getDelimitedFailureList());
                SEAlertComponent.error(this, "se6920ui.error.srcport.details.savefailed",
                            trans.getDelimitedFailureList());

            }

        } else {  // no change made

            Trace.verbose(this, "handleVolumeSaveButtonRequest", "No changes made to be saved!");
            // This info alert is shown when the entered speed equals the current one.
            SEAlertComponent.info(this, "se6920ui.nosaveneeded", "");

        }

        // return to re-display page
        forwardTo(getRequestContext());
    }

    //
    // reset - re-fetch the values of current port object and re-initialize propertypanel
    //
    public void handleResetButtonRequest(RequestInvocationEvent event) throws ServletException, IOException {

    	// Reset refetches the port and puts its configured speed back into the editable field,
    	// discarding what the user typed. It then redisplays the page.
    	RequestContext rq = RequestManager.getRequestContext();
    	HttpServletRequest httprq = rq.getRequest();
		getSession();

		try {
            FiberChannelPortInterface object;

            // key to obtain the SRC port (FiberChannelPortInterface) being displayed
            Collection key = (Collection)
                        getPageSessionAttribute("CurSRCPort");

            // retrieve it from core
            object = getSRCPortByKey(httprq, key);
            // The fetched port is printed to standard output.
            System.out.println("Object: " + object.toString());

            // re-initialize PropertyPanel
            DisplayField ctrl_speed =
                (DisplayField)getChild(CHILD_FCSPEEDCONFIGURED_VALUE);

            // set the value
            ctrl_speed.setValue(Integer.toString(object.getSpeedConfigured()));


		} catch (ConfigMgmtException cex) {
			// On a failed refetch, an error alert is shown and the field keeps the user's text.
			Trace.error(this,"handleResetButtonRequest", cex);
			SEAlertComponent.error(this, "se6x20ui.error.resetfailed", cex);
		}

        // return to re-display page
		forwardTo(rq);
	}

    /**
     * The clicked link's text comes from the "Href" display field. Only the initiators sub-report
     * row maps to a target page. Any other value leaves targetView null, and the method returns
     * without forwarding.
     */
    public void handleHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
        Trace.methodBegin(this,"handleHrefRequest");

        ViewBean targetView = null;

        // Get link to and go
        String link = (String) getDisplayFieldValue("Href");
        Trace.verbose(this,"handleHrefRequest",
                "Link to: "+link);
        if(link.equals("se6920ui.bui.srcport.details.subreport.row.initiators")){
            targetView = getViewBean(InitiatorsSummaryViewBean.class);
        }
        if (targetView != null) {

            // set context filter to page attribute "ContextFilter" so the
            // target page can display contents filtered by core
            ContextFilter filter = new ContextFilter(6);


            // pass the name of source object, and remember the Object Name
            // so target page can show info from context filtered by core.
            // Also, put the source object key in there as well.
            Collection key = (Collection)getPageSessionAttribute("CurSRCPort");

            // Copying into a new ArrayList gives the filter its own list, separate from the
            // page-session collection.
            filter.addValue("FCPORT_KEY",
                    new ArrayList(key));

            RequestContext rq = getRequestContext();
            HttpServletRequest httprq = rq.getRequest();
            HttpSession session = httprq.getSession();

            try {
                // This repeats getSRCPortByKey's steps inline: get a manager, initialize it with
                // the session ConfigContext, then look up by key.
                ManageFiberChannelPortsInterface mgr =
                    ManageFiberChannelPortsFactory.getManager();

                ConfigContext cfgctx =
                    (ConfigContext)
                        session.getAttribute("ConfigContext");
                mgr.init(cfgctx, null);

                FiberChannelPortInterface fcport = mgr.getByKey(key);

                // The filter is attached to the target only after the port lookup succeeds, so a
                // failure never forwards with a half-filled filter.
                filter.addValue("FCPORT_NAME",
                        fcport.getPortName());
                targetView.setPageSessionAttribute("ContextFilter", filter);

                // then go to target view
                targetView.forwardTo(getRequestContext());
            } catch(ConfigMgmtException cex){
                // On lookup failure the user stays on this page and sees an error alert.
                Trace.error(this,"handleHrefRequest",cex);
                 SEAlertComponent.error(this,"se6x20ui.error.error",cex);
                forwardTo(rq);
            }
        }
    }

    // Create the property sheet model.
    private void createPropertySheetModel() {
    	// The guard means the XML is read and the sub-report model attached only once per view
    	// bean instance.
    	if (propertySheetModel == null) {
    		propertySheetModel = PropertySheetUtil.createModel(
                        "/jsp/reports/SRCPortDetailsPropertySheet.xml");
                subModel = new SRCPortSubReportsModel();
                // Registering the sub-report model here lets the property sheet render the table;
                // its rows are empty until loadPropertiesData calls initModelRows.
                propertySheetModel.setModel(
                        "SubReportsTable",
                        subModel);
    	}
    }

    // Create the page title.
    private CCPageTitleModel createPageTitleModel() {
        // The model is created once and cached; later calls just return it.
        if (pageTitleModel == null) {
            // Create the page title model from its XML file
            pageTitleModel = ReportsPageTitleUtil.createModel(
                "/jsp/reports/SRCPortDetailsPageTitle.xml");

            // The Save and Reset buttons get resource-key labels; clicks go to
            // handleSaveButtonRequest and handleResetButtonRequest.
            pageTitleModel.setValue(
                "SaveButton",
                "se6920ui.bui.srcport.details.pageaction.save");
            pageTitleModel.setValue(
                "ResetButton",
                "se6920ui.bui.srcport.details.pageaction.reset");
            // Hide the view menu
            pageTitleModel.setValue(
                "PageViewMenu",
                "NULL");
        }

        // The constructor ignores this return value and relies on the field instead.
        return pageTitleModel;
    }

    /**
     * Load port properties panel data
     */
    private void loadPropertiesData(FiberChannelPortInterface FCPort)
    throws ConfigMgmtException {
        System.out.println("---------------------- In loadPropertiesData");
        // Without a model nothing is set, and the call is only traced.
        if (propertySheetModel != null) {
            String name = FCPort.getPortName();
            // The port name is both the page-title argument and the first sheet value.
            setPageTitle("se6920ui.bui.srcport.details.pageTitle",name);

            // The first breadcrumb links back to the summary through BackToIndexHref; the second
            // names this page.
            addBreadcrumb(
                "BackToIndexHref",
                "se6920ui.backToSummary",
                "se6920ui.reports.SRCPortsSummary.breadcrumb");

            addBreadcrumb("se6920ui.bui.srcport.details.breadcrumb");

            propertySheetModel.setValue(
                CHILD_NAME_VALUE,
                name);
            // Enumerated properties are stored as a key string made of a fixed prefix plus the raw
            // value. For example, hardware state 3 becomes the hardware-state prefix followed by
            // "3".
            propertySheetModel.setValue(
                CHILD_LINKSTATE_VALUE,
                "se6920.srcport.link.state."+FCPort.getLinkState());
            propertySheetModel.setValue(
                CHILD_HARDWARESTATE_VALUE,
                "se6920.srcport.hardware.state."+
                    Integer.toString(FCPort.getHardwareState()));
             propertySheetModel.setValue(
                CHILD_WWN_VALUE,
                FCPort.getPortWWN());
             propertySheetModel.setValue(
                CHILD_NODEWWN_VALUE,
                FCPort.getNodeWWN());
            propertySheetModel.setValue(
                CHILD_PORTTYPE_VALUE,
                "se6920.srcport.type."+FCPort.getPortType());
             propertySheetModel.setValue(
                CHILD_FCUNITTYPE_VALUE,
                "se6920.srcport.fcunittype."+FCPort.getFcUnitType());
            propertySheetModel.setValue(
                CHILD_MODULETYPE_VALUE,
                "se6920.srcport.moduletype."+FCPort.getModuleType());
            propertySheetModel.setValue(
                CHILD_FCSPEEDOPERATIONAL_VALUE,
                "se6920.srcport.speed."+FCPort.getSpeedOperational());
            // Class and protocol lists are converted by UIUtil, which receives the resource
            // bundle, a key prefix, the port's list and a delimiter key.
            propertySheetModel.setValue(
                CHILD_FCCLASSCAPABLE_VALUE,
                UIUtil.ConstantListToStringList(
                    ourResBundle,
                    "se6920.srcport.class.",
                    FCPort.getClassesCapable(),
                    "se6920ui.stringlistdelimiter"));
            propertySheetModel.setValue(
                CHILD_FCCLASSOPERATIONAL_VALUE,
                UIUtil.ConstantListToStringList(
                    ourResBundle,
                    "se6920.srcport.class.",
                    FCPort.getClassesOperational(),
                    "se6920ui.stringlistdelimiter"));
            propertySheetModel.setValue(
                CHILD_PROTOCOLCAPABLE_VALUE,
                UIUtil.ConstantListToStringList(
                    ourResBundle,
                    "se6920.srcport.protocol.",
                    FCPort.getProtocolsCapable(),
                    "se6920ui.stringlistdelimiter"));
            propertySheetModel.setValue(
                CHILD_PROTOCOLOPERATIONAL_VALUE,
                UIUtil.ConstantListToStringList(
                    ourResBundle,
                    "se6920.srcport.protocol.",
                    FCPort.getProtocolsOperational(),
                    "se6920ui.stringlistdelimiter"));
            // Counters are stored exactly as the port returns them, with no string conversion.
            propertySheetModel.setValue(
                CHILD_ERRORCOUNT_VALUE,
                FCPort.getErrorCount());
            propertySheetModel.setValue(
                CHILD_WRITECOMMANDS_VALUE,
                FCPort.getWriteCommands());
            propertySheetModel.setValue(
                CHILD_READCOMMANDS_VALUE,
                FCPort.getReadCommands());
            propertySheetModel.setValue(
                CHILD_BYTESWRITTEN_VALUE,
                FCPort.getBytesWritten());
            propertySheetModel.setValue(
                CHILD_BYTESREAD_VALUE,
                FCPort.getBytesRead());
             propertySheetModel.setValue(
                CHILD_LOOPRESETEVENTS_VALUE,
                FCPort.getLoopResetEvents());
            propertySheetModel.setValue(
                CHILD_LINKFAILURECOUNT_VALUE,
                FCPort.getLinkFailureCount());
            propertySheetModel.setValue(
                CHILD_LINKSYNCLOSS_VALUE,
                FCPort.getLinkSyncLossCount());
            propertySheetModel.setValue(
                CHILD_LINKDOWNCOUNT_VALUE,
                FCPort.getLinkDownCount());
            propertySheetModel.setValue(
                CHILD_PRIMSEQPROTOERROR_VALUE,
                FCPort.getPrimSeqProtoErrorCount());
            propertySheetModel.setValue(
                CHILD_CRCERROR_VALUE,
                FCPort.getCRCErrors());
            propertySheetModel.setValue(
                CHILD_INVALIDTRANSWORDCOUNT_VALUE,
                FCPort.getInvalidTransWords());
            // The configured speed is stored as a decimal string, the same form the save handler
            // parses back. An untouched field therefore compares equal and triggers no save.
            propertySheetModel.setValue(
                CHILD_FCSPEEDCONFIGURED_VALUE,
                    Integer.toString(FCPort.getSpeedConfigured()));

            // Rows are rebuilt from the same port, so the initiator count matches the displayed
            // port.
            subModel.initModelRows(FCPort);
        } else{
                // Nothing is rendered for the port in this case.
                Trace.verbose(this,"loadPropertiesData",
                        "propertySheetModel is null");
        }
    }

    /**
     * A manager is obtained from the factory and initialized with the session's ConfigContext on
     * every call, before getByKey is used. Failures propagate as ConfigMgmtException to the
     * caller, which decides how to report them.
     */
    private FiberChannelPortInterface getSRCPortByKey(HttpServletRequest httprq, Collection keys)
    throws ConfigMgmtException {

        // Fibre channel port manager
        ManageFiberChannelPortsInterface mgr = ManageFiberChannelPortsFactory.getManager();

        //
        // Initialize PortManager
        //
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext) session.getAttribute("ConfigContext");
        mgr.init(cfgctx, null);

        // get object through key
        FiberChannelPortInterface obj = mgr.getByKey(keys);

        // return object
        return obj;
    }
}
