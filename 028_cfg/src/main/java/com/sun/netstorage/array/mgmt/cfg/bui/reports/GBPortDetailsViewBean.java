/*
 * Drives a JATO page that shows the details of one Ethernet port and lets the user turn
 * replication on it on or off. The port is identified by the "CurSRCPort" key in page session, and
 * every handler reads that same key. The constructor builds the page-title and property-sheet
 * models before registering children, and createChild then builds each child by name on demand.
 * beginDisplay looks up the port, fills the property sheet, sub-report rows and breadcrumbs, sets
 * which replication button is enabled, and stores the wizard keys in page session. The request
 * handlers disable replication, finish the enable-replication wizard, or forward to the summary
 * page or the replication-links page.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.BasicCommandField;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEExceptionHelper;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEWizardViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication.EnableReplicationImpl;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.EthernetPortEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsFactory;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

/**
 * The class is responsible for controlling the single GB port details page.
 */
public class GBPortDetailsViewBean extends SEWizardViewBeanBase {

    // ...........................................
    // DATA MEMBERS
    // ...........................................

    private static final String PAGE_NAME = "GBPortDetails";
    private static final int TAB_NAME = 21;
    private static final String DEFAULT_DISPLAY_URL =
            "/jsp/reports/GBPortDetails.jsp";

    // Child names
    public static final String CHILD_NAME_VALUE =
            "nameValue";
    public static final String CHILD_LINKSTATE_VALUE =
            "linkstateValue";
    public static final String CHILD_HARDWARESTATE_VALUE =
            "hardwarestateValue";
    public static final String CHILD_REPLICATION_VALUE =
            "replicationValue";
    public static final String CHILD_PORTTYPE_VALUE =
            "porttypeValue";
    public static final String CHILD_PORTSPEED_VALUE =
            "portspeedValue";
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
    public static final String CHILD_READERRORS_VALUE =
            "readerrorsValue";
    public static final String CHILD_WRITEERRORS_VALUE =
            "writeerrorsValue";
    private static final String CHILD_DISABLE_REPCLICKPROMPT =
            "DisableRepClickPrompt";
    public static final String CHILD_GATEWAY_VALUE =
            "gatewayValue";
    public static final String CHILD_NETWORKMASK_VALUE =
            "networkMaskValue";
    private static final String CHILD_LOCALADDRESS_VALUE =
            "localAddressValue";
    public static final String CHILD_BACKTOINDEX_HREF =
            "BackToIndexHref";

    private static final String CHILD_BREADCRUMB = "BreadCrumb";
    private static final String CHILD_ALERT = "Alert";

    // Replication state labels of the source GB port
    private static final String REP_ENABLED =
            "se6920.srcport.replication.enabled";
    /**
     * Both values are resource keys, not display text; loadPropertiesData stores one of them in
     * the replication row depending on isReplicationEnabled().
     */
    private static final String REP_DISABLED =
            "se6920.srcport.replication.disabled";

    // resource bundle
    private static final String ourResBundle =
            "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources";

    // Significant widget IDs
    private static final String CHILD_ENABLEREP_WIZARD = "EnableReplicationWizard";
    /**
     * getEnableReplicationWizardWindowModel appends this name to the page's qualified name to
     * build the wizard's forward target, so finishing the wizard calls
     * handleEnableReplicationForwardToViewbeanRequest.
     */
    private static final String CHILD_ENABLEREP_FORWARD_CHILD =
            "EnableReplicationForwardToViewbean";

    // Target keys
    private String enableReplicationWizardImplKey = null;
    /**
     * Both keys start null and are computed lazily by getEnableReplicationWizardWindowModel or
     * setWizardPageSessionAttributes, whichever runs first; after that, both methods reuse the
     * cached values.
     */
    private String enableReplicationWizardModelKey = null;

    // Wizard models
    private SEWizardModel enableReplicationWizardModel = null;

    // Components
    private CCPageTitleModel pageTitleModel = null;
    /**
     * Created once in createPropertySheetModel; subModel is bound into it as "SubReportsTable" and
     * is refilled for the current port on every display.
     */
    private CCPropertySheetModel propertySheetModel = null;
    private SRCPortSubReportsModel subModel;

// ...........................................
// METHODS
// ...........................................

    /**
    * Constructor
    */
    public GBPortDetailsViewBean() {
        super(PAGE_NAME,
            DEFAULT_DISPLAY_URL,
            TAB_NAME);
        // Both models must exist before registerChildren runs, because the title and
        // property-sheet helpers register children from these models.
        createPageTitleModel();
        createPropertySheetModel();
        registerChildren();

    }

    /**
    * registerChildren
    */
    protected void registerChildren() {

        // Base children are registered first; createChild likewise checks base support first, so a
        // base child wins over any name defined here.
        super.registerChildren();

        // Breadcrumbs and Alerts
        registerChild(CHILD_BACKTOINDEX_HREF, CCHref.class);
        registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);

        // Components
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
        PropertySheetUtil.registerChildren(this, propertySheetModel);

        // Widgets
        registerChild(CHILD_ENABLEREP_FORWARD_CHILD, BasicCommandField.class);
        // hidden variable to hold disable replication prompt
        registerChild(CHILD_DISABLE_REPCLICKPROMPT, CCHiddenField.class);
    }

    /**
    * createChild
    */
    protected View createChild(String childName) {

        // Names are matched in order, first the base class, then the local widgets, then the title
        // and property-sheet models, then breadcrumb, alert and link. Any name that matches none
        // of these throws IllegalArgumentException.
        if (super.isChildSupported(childName)) {
            return super.createChild(childName);
        } else if (childName.equals(CHILD_DISABLE_REPCLICKPROMPT)) {
            // The hidden field's value is the localized prompt text looked up from the resource
            // key, so the page can read it from the field.
            return new CCHiddenField(this, childName,
                        UIUtil.getBUIString(
                            "se6920ui.reports.ports.action.disableRepClickPrompt"));

        } else if (childName.equals(CHILD_ENABLEREP_FORWARD_CHILD)) {
            BasicCommandField child = new BasicCommandField(this, childName);
            return child;

        } else if (childName.equals(CHILD_ENABLEREP_WIZARD)) {

            // The wizard button
            CCWizardWindowModel wizardModel
                    = getEnableReplicationWizardWindowModel();

                // The wizard button is wired to the window model built from the cached wizard
                // keys, so clicking it opens the enable-replication wizard for this page.
                CCWizardWindow child = new CCWizardWindow(
                        this, wizardModel, childName,
                        "se6920ui.bui.gbport.details.enableReplication.buttonLabel");
            return child;

        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, childName)) {
            return ReportsPageTitleUtil.createChild(this, pageTitleModel, childName);

        } else if (PropertySheetUtil.isChildSupported(propertySheetModel, childName)) {
            return PropertySheetUtil.createChild(this, propertySheetModel, childName);

        } else if (childName.equals(CHILD_BREADCRUMB)) {

            // The breadcrumb starts with an empty model.
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            CCBreadCrumbs child = new CCBreadCrumbs(this, model, childName);
            return child;

        } else if (childName.equals(CHILD_ALERT)) {
            CCAlertInline child = new CCAlertInline(this, childName, null);
            return child;

        } else if (childName.equals(CHILD_BACKTOINDEX_HREF)) {
            return new CCHref(this, childName, null);

        } else {
            throw new IllegalArgumentException("Invalid child name ["
                    + childName + "]");
        }
    }

    /**
    * beginDisplay lifecycle method
    * Call base implementation then update elements
    *
    * @param event DisplayEvent
    */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        // The base display runs before the port data is loaded.
        super.beginDisplay(event);

        // Set help file for page
        setHelpLink("unity-gigabitethernetportdetails.html");

        // Get the GB details object
        try {
            // getCurrentSRCPort returns null when the lookup throws, so in that case the page
            // shows an error alert and the property sheet is not filled.
            EthernetPortEnt1Interface object = getCurrentSRCPort();
            if (object != null) {
                loadPropertiesData(object);
            } else {
                SEAlertComponent.error(this, "se6x20ui.error.error", "Couldn't get current port");
            }

        } catch (ConfigMgmtException cex) {
            // A ConfigMgmtException from loadPropertiesData is logged and nothing else; the page
            // still renders with whatever values were set before the exception.
            Trace.error(this, "beginDisplay", cex);
        }

        // Runs after the lookup whether or not it succeeded, so the wizard keys are in page
        // session when the page renders.
        setWizardPageSessionAttributes();
    }

    /**
    * BackToIndexHref request handler.
    */
    public void handleBackToIndexHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        // Returns to the ports summary page.
        ViewBean targetView = getViewBean(SRCPortsSummaryViewBean.class);
        targetView.forwardTo(RequestManager.getRequestContext());
    }

    /**
    * ButtonDisableReplication request handler.
    */
    public void handleButtonDisableReplicationRequest(RequestInvocationEvent event)
        throws ServletException, IOException  {

        final String SUCCESS_SUMMARY =
                "se6920ui.bui.port.details.disabled.replication.success";
        final String FAILURE_SUMMARY =
                "se6920ui.bui.port.details.disabled.replication.fail";

        // Get the GB port object for disabling
        Collection key = (Collection) getPageSessionAttribute("CurSRCPort");

        // If a user record is in session and its name is not "storage", the handler shows a
        // failure alert and redisplays the page without disabling anything. If there is no user
        // record, it goes on. loadPropertiesData applies the same test when it greys out the
        // buttons.
        ActiveUserInfo aui = (ActiveUserInfo) RequestManager.getSession().getAttribute(
                "UserInfo");
        if ((aui != null) && !aui.username.equals("storage")) {
            SEAlertComponent.error(this, FAILURE_SUMMARY, "");
            this.forwardTo(getRequestContext());
            return;
        }

        // disable replication
        ManageReplicationServicesEnt1Interface repMgr = (ManageReplicationServicesEnt1Interface)
                ManageDataServicesFactory.getReplicationServicesManager();

        try {
            // The manager is initialized with the configuration context before
            // disableReplicationPort is called with the page-session port key.
            repMgr.init(UIUtil.getConfigContext(), null, null);
            repMgr.disableReplicationPort(key);

            // Everything went okay, display success message
            Trace.verbose(this, "handleButtonDisableReplicationRequest",
                SUCCESS_SUMMARY);
            // Success is reported as an info alert on the redisplayed page.
            SEAlertComponent.info(this, SUCCESS_SUMMARY, "");

        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleButtonDisableReplicationRequest",
                UIUtil.getBUIString(FAILURE_SUMMARY) + cex.getMessage());
            // On failure, the alert shows the failure summary together with details from the
            // exception helper; the page is redisplayed either way.
            SEAlertComponent.error(this, FAILURE_SUMMARY, SEExceptionHelper.exceptionHelper(cex));
        }
        // Display the initial page.
        this.forwardTo(getRequestContext());
    }    // handleButtonDisableReplicationRequest

    /**
    * EnableReplicationWizard request handler.
    */
    public void handleEnableReplicationWizardRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
            // Redisplays through the parent view bean.
            getParentViewBean().forwardTo(getRequestContext());
    }

    /**
    * EnableReplicationForwardToViewbean request handler.
    */
    public void handleEnableReplicationForwardToViewbeanRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
            // Called when the wizard finishes and forwards to the command field. It applies the
            // wizard's transaction, then redisplays this page, which runs beginDisplay again and
            // reloads the port.
            processWizardTransaction(
                    getWizardModelInstance("EnableReplicationWizard_ModelName"));
            forwardTo(getRequestContext());
    }

    /**
     * Handles clicks on the sub-report links; the value of the "Href" field is the resource key of
     * the clicked row.
     */
    public void handleHrefRequest( RequestInvocationEvent event )
        throws javax.servlet.ServletException, java.io.IOException {

        Trace.methodBegin( this, "handleHrefRequest" );

        RequestContext rq = RequestManager.getRequestContext();
        ViewBean targetView = null;
        String link = (String) getDisplayFieldValue( "Href" );

        Trace.verbose( this, "handleHrefRequest", "Link to: " + link );

        // The replication-links row is the one link mapped to a target. Any other link leaves
        // targetView null and goes to the error branch.
        if ( link.equals( "se6920ui.bui.srcport.details.subreport.row.replinks" ) ) {
            targetView = getViewBean( RepLinksSummaryViewBean.class );
        }

        EthernetPortEnt1Interface port = getCurrentSRCPort();

        if( targetView != null && port != null)
        {
        	// The filter carries the port key, copied into a new ArrayList, and the port name to
        	// the target page through its page session.
        	ContextFilter filter =
	                new ContextFilter(6);

	        Collection key = (Collection) getPageSessionAttribute("CurSRCPort");
	        filter.addValue("FCPORT_KEY", new ArrayList(key));
	        filter.addValue("FCPORT_NAME", port.getPortName());
	        targetView.setPageSessionAttribute("ContextFilter", filter);
	        targetView.forwardTo(getRequestContext());

        } else {
            // Reached both for a link with no target and for a failed port lookup, with the same
            // message in each case.
            Trace.error(this, "handleHrefRequest", "Couldn't get current port");
            SEAlertComponent.error(this, "se6x20ui.error.error", "Couldn't get current port");
            this.forwardTo( rq );
        }

    }

    /**
    * Lazy initialization of the Property Sheet model.
    */
    private void createPropertySheetModel() {
        // Guarded so the model and its sub-report model are built once per instance.
        if (propertySheetModel == null) {
            propertySheetModel = PropertySheetUtil.createModel(
                "/jsp/reports/GBPortDetailsPropertySheet.xml");
            // The sub-report model is bound under "SubReportsTable", the name the property-sheet
            // XML uses for the table.
            subModel = new SRCPortSubReportsModel();
            propertySheetModel.setModel("SubReportsTable", subModel);

        }
    }

    /**
    * Lazy initialization of the Page Title model.
    */
    private CCPageTitleModel createPageTitleModel() {
        if (pageTitleModel == null) {
            // The guard builds the title model once per instance and returns it on every call.
            pageTitleModel = ReportsPageTitleUtil.createModel(
                "/jsp/reports/GBPortDetailsPageTitle.xml");

            pageTitleModel.setValue("PageViewMenu", "NULL");

        }
        return pageTitleModel;
    }


    /**
    * Loads the data into the property sheet.
    *
    * @param gbPort the GB port to display
    * @exception ConfigMgmtException
    */
    private void loadPropertiesData(EthernetPortEnt1Interface gbPort)
        throws ConfigMgmtException {

        Trace.methodBegin(this, "loadPropertiesData");

        // Use the wizard model to get context info. Set the context
        // value from the current view to correspond with the selected
        // port
        if (enableReplicationWizardModel == null) {
            // The wizard model instance is fetched once and cached. On each load, this port is set
            // as its default "WIZARD_PORT_KEY" value so the wizard opens on the displayed port.
            enableReplicationWizardModel = getWizardModelInstance(
                    "EnableReplicationWizard_ModelName");
        }
        enableReplicationWizardModel.setDefaultContextValue(
            "WIZARD_PORT_KEY", gbPort);

        // If there is no property-sheet model, nothing is filled in, the buttons are left as they
        // are, and the case is only traced.
        if (propertySheetModel != null) {

            String name = gbPort.getPortName();

            this.setPageTitle("se6920ui.bui.gbport.details.pageTitle", name);

            // Add breadcrumbs
            this.addBreadcrumb(CHILD_BACKTOINDEX_HREF,
                    "se6920ui.backToSummary",
                    "se6920ui.reports.SRCPortsSummary.breadcrumb");
            this.addBreadcrumb("se6920ui.bui.gbport.details.breadcrumb");

            // Add the values to the property sheet.
            propertySheetModel.setValue(CHILD_NAME_VALUE, name);

            // State rows store a resource key made by appending the port's code to a prefix. For
            // example, hardware state 2 becomes "se6920.srcport.hardware.state.2".
            propertySheetModel.setValue(CHILD_LINKSTATE_VALUE,
                    "se6920.srcport.link.state." + gbPort.getLinkState());

            propertySheetModel.setValue(CHILD_HARDWARESTATE_VALUE,
                    "se6920.srcport.hardware.state." +
                    Integer.toString(gbPort.getHardwareState()));

            propertySheetModel.setValue(CHILD_REPLICATION_VALUE,
                    gbPort.isReplicationEnabled() ? REP_ENABLED : REP_DISABLED);

            propertySheetModel.setValue(CHILD_PORTTYPE_VALUE,
                    "se6920.srcport.type." + gbPort.getPortType());

            // port speed and duplex mode
            String portSpeed = UIUtil.getBUIString(
                "se6920.gbport.speed." + gbPort.getSpeedOperational());
            String duplex = UIUtil.getBUIString(
                "se6920.gbport.duplex." + gbPort.getDuplexMode());
            propertySheetModel.setValue(CHILD_PORTSPEED_VALUE,
                portSpeed + ", " + duplex);

            // The total error count is the read errors plus the write errors, added with add() and
            // shown as a string; for example, 3 read and 4 write errors show "7".
            propertySheetModel.setValue(CHILD_ERRORCOUNT_VALUE,
                gbPort.getReadErrors().add(gbPort.getWriteErrors()).toString());
            propertySheetModel.setValue(CHILD_WRITECOMMANDS_VALUE,
                    gbPort.getWriteCommands().toString());
            propertySheetModel.setValue(CHILD_READCOMMANDS_VALUE,
                    gbPort.getReadCommands().toString());
            propertySheetModel.setValue(CHILD_BYTESWRITTEN_VALUE,
                    gbPort.getBytesWritten().toString());
            propertySheetModel.setValue(CHILD_BYTESREAD_VALUE,
                    gbPort.getBytesRead().toString());
            propertySheetModel.setValue(CHILD_READERRORS_VALUE,
                    gbPort.getReadErrors().toString());
            propertySheetModel.setValue(CHILD_WRITEERRORS_VALUE,
                    gbPort.getWriteErrors().toString());
            propertySheetModel.setValue(CHILD_GATEWAY_VALUE,
                    gbPort.getDefaultGateway());
            propertySheetModel.setValue(CHILD_NETWORKMASK_VALUE,
                    gbPort.getNetworkMask());
            propertySheetModel.setValue(CHILD_LOCALADDRESS_VALUE,
                    gbPort.getLocalAddress());

            // The sub-report rows are rebuilt for this port on every load.
            this.subModel.initModelRows(gbPort);

            CCWizardWindow enableRepButton = (CCWizardWindow)
                getChild(CHILD_ENABLEREP_WIZARD);
            CCButton disableRepButton = (CCButton)
                getChild("ButtonDisableReplication");

        // determine whether the buttons should be greyed out
        HttpSession session = RequestManager.getSession();
        ActiveUserInfo aui = (ActiveUserInfo) session.getAttribute(
                "UserInfo");
        // For any user other than "storage", both buttons are greyed out, matching the check in
        // handleButtonDisableReplicationRequest.
        if ((aui != null) && !aui.username.equals("storage")) {
            enableRepButton.setDisabled(true);
            disableRepButton.setDisabled(true);

        // Only one of the two replication buttons is active,
        // depending on whether replication is enabled.
        // toggle is only active after user-name has been verified
        } else if (gbPort.isReplicationEnabled()) {

            // With replication on, only disabling is offered.
            enableRepButton.setDisabled(true);
            disableRepButton.setDisabled(false);
        } else {

            // With replication off, only enabling is offered.
            disableRepButton.setDisabled(true);
            enableRepButton.setDisabled(false);
        }
    } else {
        Trace.verbose(this, "loadPropertiesData", "propertySheetModel is null");
    }
}

/**
 * Reads the port key from page session, initializes a ports manager with the configuration context
 * and looks up the Ethernet port. It returns null if that throws ConfigMgmtException, which is
 * logged.
 */
private EthernetPortEnt1Interface getCurrentSRCPort() {
    EthernetPortEnt1Interface obj = null;
    try {
        // Get the GB details object
        Collection key = (Collection) getPageSessionAttribute("CurSRCPort");
        ManagePortsEnt1Interface mgr = (ManagePortsEnt1Interface)
        ManagePortsFactory.getManager (UIUtil.getConfigContext());
        mgr.init(UIUtil.getConfigContext(), null, null);
        obj = mgr.getEthernetPortByKey(key);
    } catch (ConfigMgmtException cex) {
        Trace.error(this, "getCurrentSRCPort", cex);
    }
    return obj;
}

/**
 * Creates and returns the model for the enable replication wizard.
 *
 * @return CCWizardWindowModel
 */
private CCWizardWindowModel getEnableReplicationWizardWindowModel() {

    // Computes the keys lazily and shares them with setWizardPageSessionAttributes through the
    // fields.
    if (enableReplicationWizardModelKey == null) {
        enableReplicationWizardModelKey = getWizardModelKey(
            "EnableReplicationWizard_ModelName");
            }
    if (enableReplicationWizardImplKey == null) {
        enableReplicationWizardImplKey = getWizardImplKey(
            "EnableReplicationWizard_ImplName");
            }

    // The forward target has the form "<qualified page name>.EnableReplicationForwardToViewbean",
    // which names the command field registered in registerChildren.
    String fwdViewBeanName = getQualifiedName() + "." +
            CHILD_ENABLEREP_FORWARD_CHILD;

    // Returns the wizard window model from EnableReplicationImpl.getWizardWindowModel, built from
    // the forward target and the cached impl and model keys.
    return EnableReplicationImpl.getWizardWindowModel(
       fwdViewBeanName, enableReplicationWizardImplKey,
            enableReplicationWizardModelKey);
}

/**
 * This method sets the page session attributes for passing the
 * implemenation and model instances of the wizard to the broker when
 * the wizard's finish button is pressed.
 */
private void setWizardPageSessionAttributes() {

    // The same lazy computation as in getEnableReplicationWizardWindowModel, so either method can
    // run first.
    if (enableReplicationWizardModelKey == null) {
        enableReplicationWizardModelKey = getWizardModelKey(
            "EnableReplicationWizard_ModelName");
    }
    if (enableReplicationWizardImplKey == null) {
        enableReplicationWizardImplKey = getWizardImplKey(
            "EnableReplicationWizard_ImplName");
    }

    // Each key is stored in page session under the same name that was passed in to compute it.
    setPageSessionAttribute("EnableReplicationWizard_ModelName",
        enableReplicationWizardModelKey);
    setPageSessionAttribute("EnableReplicationWizard_ImplName",
        enableReplicationWizardImplKey);
}
}
