/*
 * Shows the details page for one Fibre Channel port and handles the edits and navigation made from
 * it. The port is found by a key collection kept in the page session attribute "CurSRCPort". Every
 * request looks the port up again through getSRCPortByKey, and no port object is kept in fields
 * between requests. beginDisplay fills the property sheet, the breadcrumbs, the sub-report table
 * and the state of the replication buttons from that port. The handlers save or reset the
 * configured speed, turn replication on or off, or forward to a linked report; most of them then
 * redisplay this page, so beginDisplay reloads the stored values.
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
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageFiberChannelPortsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageFiberChannelPortsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsFactory;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * View bean for the FC Port Details page.
 */
public class FCPortDetailsViewBean
        extends SEViewBeanBase {

    //--------------------------------------------------------------------------
    // Class Constants
    //--------------------------------------------------------------------------
    private static final String PAGE_NAME = "FCPortDetails";
    /**
     * Passed to the SEViewBeanBase constructor together with the page name and the JSP path.
     */
    private static final int TAB_NAME = 21;
    // Specify ViewBean jsp
    private static final String DEFAULT_DISPLAY_URL =
            "/jsp/reports/FCPortDetails.jsp";

  /**
   * These names are the keys that loadPropertiesData uses in propertySheetModel.setValue.
   * CHILD_FCSPEEDCONFIGURED_VALUE is also read back through getChild by the save and reset
   * handlers, so renaming one of these constants changes which property sheet field is filled or
   * read.
   */
  public static final String CHILD_NAME_VALUE = "nameValue";

  public static final String CHILD_LINKSTATE_VALUE = "linkstateValue";

  public static final String CHILD_HARDWARESTATE_VALUE = "hardwarestateValue";

  public static final String CHILD_REPLICATION_VALUE = "replicationValue";

  public static final String CHILD_WWN_VALUE = "wwnValue";

  public static final String CHILD_NODEWWN_VALUE = "nodewwnValue";

  public static final String CHILD_PORTTYPE_VALUE = "porttypeValue";

  public static final String CHILD_PORTID_VALUE = "portidValue";

  public static final String CHILD_FCUNITTYPE_VALUE = "fcunittypeValue";

  public static final String CHILD_MODULETYPE_VALUE = "moduletypeValue";

  public static final String CHILD_FCSPEEDCONFIGURED_VALUE = "fcspeedconfiguredValue";

  public static final String CHILD_FCSPEEDOPERATIONAL_VALUE = "fcspeedoperationalValue";

  public static final String CHILD_FCCLASSCAPABLE_VALUE = "fcclasscapableValue";

  public static final String CHILD_FCCLASSOPERATIONAL_VALUE = "fcclassoperationalValue";

  public static final String CHILD_PROTOCOLCAPABLE_VALUE = "protocolcapableValue";

  public static final String CHILD_PROTOCOLOPERATIONAL_VALUE = "protocoloperationalValue";

  public static final String CHILD_ERRORCOUNT_VALUE = "errorcountValue";

  public static final String CHILD_WRITECOMMANDS_VALUE = "writecommandsValue";

  public static final String CHILD_READCOMMANDS_VALUE = "readcommandsValue";

  public static final String CHILD_BYTESWRITTEN_VALUE = "byteswrittenValue";

  public static final String CHILD_BYTESREAD_VALUE = "bytesreadValue";

  public static final String CHILD_LOOPRESETEVENTS_VALUE = "loopreseteventsValue";

  public static final String CHILD_LINKSYNCLOSS_VALUE = "linksynclossValue";

  public static final String CHILD_LINKFAILURECOUNT_VALUE = "linkfailurecountValue";

  public static final String CHILD_LINKDOWNCOUNT_VALUE = "linkdowncountValue";

  public static final String CHILD_PRIMSEQPROTOERROR_VALUE = "primseqprotoerrorValue";

  public static final String CHILD_CRCERROR_VALUE = "crcerrorValue";

  public static final String CHILD_INVALIDTRANSWORDCOUNT_VALUE = "invalidtranswordcountValue";

  /**
   * Hidden fields whose values are localized confirmation prompts for the replication buttons.
   * createChild builds them from resource strings, and they are registered in registerChildren so
   * the page's script can read them.
   */
  private static final String CHILD_ENABLE_REPCLICKPROMPT =
        "EnableRepClickPrompt";
  private static final String CHILD_DISABLE_REPCLICKPROMPT =
        "DisableRepClickPrompt";

  /**
   *     Element of breadcrumb.
   */
  public static final String CHILD_BACKTOINDEX_HREF = "BackToIndexHref";

  //----------------------------------------------------------------------------
  // Page Attribute names
  //----------------------------------------------------------------------------
  /** Name of child breadcrumb */
  private static final String CHILD_BREADCRUMB = "BreadCrumb";

  /** Name of child that determines whether an alert is visible */
  private static final String CHILD_ALERT = "Alert";

  /**
   * Property sheet buttons that loadPropertiesData enables or disables. Under the JATO naming
   * rule, their clicks reach handleButtonEnableReplicationRequest and
   * handleButtonDisableReplicationRequest.
   */
  private static final String CHILD_ENABLE_REP_BUTTON = "ButtonEnableReplication";

  private static final String CHILD_DISABLE_REP_BUTTON = "ButtonDisableReplication";

  /**
   * Resource keys stored as the replication value, chosen by isReplicationEnabled in
   * loadPropertiesData.
   */
  private static final String REP_ENABLED = "se6920.srcport.replication.enabled";
  private static final String REP_DISABLED = "se6920.srcport.replication.disabled";



    //--------------------------------------------------------------------------
    // Member Variables
    //--------------------------------------------------------------------------
    private static final String ourResBundle =
            "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources";

    /** Page title model */
    private CCPageTitleModel pageTitleModel = null;

    /** Property sheet model */
    private CCPropertySheetModel propertySheetModel = null;

    /**
     * Model for the sub-report table. createPropertySheetModel attaches it to the property sheet
     * under "SubReportsTable", and loadPropertiesData fills it with rows for the current port on
     * every display.
     */
    private SRCPortSubReportsModel subModel;


    //--------------------------------------------------------------------------
    // Constructors.
    //--------------------------------------------------------------------------

    /**
     * Default constructor
     */
    public FCPortDetailsViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        // Both models must exist before registerChildren runs, because registration passes
        // pageTitleModel and propertySheetModel to the utility classes; calling registerChildren
        // first would hand them null models.
        createPageTitleModel();
        createPropertySheetModel();
        registerChildren();
    }

    //--------------------------------------------------------------------------
    // Override Methods
    //--------------------------------------------------------------------------
    /**
     * Register children
     */
    protected void registerChildren() {
        // The base class children are registered first, so the base class can also resolve them in
        // createChild.
        super.registerChildren();

        // Register breadcrumb child views
        registerChild(CHILD_BACKTOINDEX_HREF, CCHref.class);
        registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);

      // Register page title children
      ReportsPageTitleUtil.registerChildren(this, pageTitleModel);

      // Register property sheet children
      PropertySheetUtil.registerChildren(this, propertySheetModel);

      // Register javascript helpers for the page.
      registerChild(CHILD_ENABLE_REPCLICKPROMPT, CCHiddenField.class);
      // Registered here so that createChild is asked for these two names.
      registerChild(CHILD_DISABLE_REPCLICKPROMPT, CCHiddenField.class);
    }


    /**
     * Create a child component of this panel, given its name.
     *
     * @param name String
     * @return View
     */
    protected View createChild(String name) {
        // Names are checked in a fixed order: base class children first, then the two prompt
        // fields, then the children of the page title and property sheet models, then the
        // breadcrumb, the alert and the back link. Any other name throws IllegalArgumentException,
        // so a child used in the JSP or XML must be handled by one of these branches.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        } else if (name.equals(CHILD_ENABLE_REPCLICKPROMPT)) {
            // The prompt text is looked up in the resources when the child is created, not when it
            // is rendered.
            return new CCHiddenField(this, name,
              UIUtil.getBUIString("se6920ui.reports.fcport.details.action.enableRepClickPrompt"));
        } else if (name.equals(CHILD_DISABLE_REPCLICKPROMPT)) {
            return new CCHiddenField(this, name,
              UIUtil.getBUIString("se6920ui.reports.ports.action.disableRepClickPrompt"));
        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel,
                name)) {
            return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
        } else if (PropertySheetUtil.isChildSupported(propertySheetModel,
                name)) {
            return PropertySheetUtil.createChild(this, propertySheetModel, name);
        } else if (name.equals(CHILD_BREADCRUMB)) {
            // The breadcrumb starts with an empty model; loadPropertiesData adds the entries
            // through addBreadcrumb.
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
            return child;
        } else if (name.equals(CHILD_ALERT)) {
            // The inline alert starts with no value; SEAlertComponent calls in the handlers set
            // its message.
            CCAlertInline child = new CCAlertInline(this, name, null);
            return child;
        } else if (name.equals(CHILD_BACKTOINDEX_HREF)) {
            return new CCHref(this, name, null);
        } else {
            throw new IllegalArgumentException("Invalid child name [" + name + "]");
        }
    }

    /**
     * Handles the beginDisplay event to load up the propertySheetModel values
     *   before rendering the page.
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        // The base class display setup runs before this page loads its own data.
        super.beginDisplay(event);

        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        getSession();

        setHelpLink("unity-fiberchannelportdetails.html");

        try {
            // The key collection in "CurSRCPort" names the port to show, and the port is fetched
            // again on each display.
            Collection key = (Collection) getPageSessionAttribute("CurSRCPort");
            FiberChannelPortEnt1Interface object = getSRCPortByKey(httprq, key);
            // A ConfigMgmtException from the lookup or from loadPropertiesData is logged and shown
            // as an error alert, and the page still renders with whatever values were set before
            // the failure.
            loadPropertiesData(object);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "beginDisplay", cex);
            SEAlertComponent.error(this, "se6x20ui.error.error", cex);
        }
    }

    /**
     * Handles the user clicking on the BackToIndexHref in the Breadcrumb.
     *
     * @param event The RequestInvocationEvent
     * @exception ServletException The servlet exception.
     * @exception IOException The IO exception.
     */
    public void handleBackToIndexHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // Forward to the SRC ports summary page
        ViewBean targetView = getViewBean(SRCPortsSummaryViewBean.class);
        // Leaves this page for the SRC ports summary without reading any port data.
        targetView.forwardTo(RequestManager.getRequestContext());
    }

    /**
     * Handles the user clicking the 'SaveButton' in the page title, calls the
     *   target port's save() API
     *
     * @param event The RequestInvocationEvent
     * @exception ServletException The servlet exception.
     * @exception IOException The IO exception.
     */
    public void handleSaveButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        getSession();

        FiberChannelPortEnt1Interface object = null;

        // The same page session key is used by beginDisplay, the reset handler and the replication
        // handlers.
        Collection key = (Collection) getPageSessionAttribute("CurSRCPort");

        try {
            // If the lookup fails, an error alert is shown and this page is redisplayed without
            // reading the speed field.
            object = getSRCPortByKey(httprq, key);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleSaveButtonRequest", cex);
            SEAlertComponent.error(this, "se6x20ui.error.error", cex);
            forwardTo(getRequestContext());
            return;
        }

        // The transaction records each attempted change as a success or a failure; the commit step
        // below chooses its message from those records.
        SETransaction trans = new SETransaction(ourResBundle);

        // Get the new value
        DisplayField speedField =
                (DisplayField) getChild(CHILD_FCSPEEDCONFIGURED_VALUE);
        // The submitted text is trimmed and then parsed as a decimal int; for example " 4 "
        // becomes 4.
        String newValueStr = (String) speedField.getValue();
        int newValue = Integer.parseInt(newValueStr.trim());

        // Get the currently configured speed
        int curValue = object.getSpeedConfigured();

        Trace.verbose(this, "handleSaveButtonRequest", "FC Speed:");
        Trace.verbose(this, "handleSaveButtonRequest", "--> Current value: '" +
                      curValue + "'");
        Trace.verbose(this, "handleSaveButtonRequest", "--> New     value: '" +
                      newValue + "'");
        // The setter is called only when the speed changes. For example, a current value of 2 and
        // a submitted 2 record no operation, which leads to the "nosaveneeded" message below.
        if (newValue != curValue) {
            try {
                Trace.verbose(this, "handleSaveButtonRequest",
                              "Saving FC speed: " +
                              newValue);
                // A BadParameterException from the setter is recorded as a failed operation
                // instead of ending the request, so the outcome is still reported through the
                // transaction.
                object.setSpeedConfigured(newValue);
                trans.addSuccessfulOperation(
                        "se6920ui.bui.srcport.details.propertylable.fcspeedconfigured");
            } catch (BadParameterException cex) {
                Trace.error(this, "handleSaveButtonRequest", cex);
                trans.addFailedOperation(
                        "se6920ui.bui.srcport.details.propertylable.fcspeedconfigured",
                        cex);
            }
        } else {
            Trace.verbose(this, "handleSaveButtonRequest", "No FC speed change");
        }

        // Commit the changes
        if (trans.isAnyOperations()) {
            if (trans.isAnySuccess()) {
                try {
                    Trace.verbose(this, "handleSaveButtonRequest", "Saving...");
                    // save() is called only after at least one setter succeeded.
                    object.save();
                    Trace.verbose(this, "handleSaveButtonRequest", "Saved");
                    // any failures?
                    if (trans.isAnyFailure()) {
                        SEAlertComponent.error(this,
                                               "se6920ui.error.srcport.details.somesavefailed",
                                               trans.getDelimitedFailureList());
                    } else {
                        SEAlertComponent.info(this,
                                              "se6920ui.savesuccessful", "");
                    }
                } catch (ConfigMgmtException cex) {
                    // When the commit fails, both the succeeded and the failed lists are logged
                    // before the alert is shown.
                    Trace.error(this, "handleSaveButtonRequest", cex);
                    Trace.error(this, "handleSaveButtonRequest",
                                "Saved:  " +
                                trans.getDelimitedSuccessList());
                    Trace.error(this, "handleSaveButtonRequest",
                                "Failed: " +
                                trans.getDelimitedFailureList());
                    SEAlertComponent.error(this, "se6x20ui.error.error", cex);
                }
            } else {
                Trace.error(this, "handleSaveButtonRequest",
                            "No changes to save!");
                Trace.error(this, "handleSaveButtonRequest",
                            "Failed: " +
                            trans.getDelimitedFailureList());
                SEAlertComponent.error(this,
                                       "se6920ui.error.srcport.details.savefailed",
                                       trans.getDelimitedFailureList());
            }
        } else {
            Trace.verbose(this, "handleVolumeSaveButtonRequest",
                          "No changes made to be saved!");
            SEAlertComponent.info(this, "se6920ui.nosaveneeded", "");
        }
        // Every path after a successful lookup ends here. beginDisplay then reloads the speed
        // field from the port, so the field shows the stored value rather than the submitted one.
        forwardTo(getRequestContext());
    }

    /**
     * Handles the user clicking the 'ResetButton' in the page title, discards
     *   all changes.
     *
     * @param event The RequestInvocationEvent
     * @exception ServletException The servlet exception.
     * @exception IOException The IO exception.
     */
    public void handleResetButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        getSession();

        try {
            Collection key = (Collection) getPageSessionAttribute("CurSRCPort");
            // The port is fetched again, so the reset shows the currently stored speed and not any
            // cached value.
            FiberChannelPortEnt1Interface object = getSRCPortByKey(httprq, key);
            System.out.println("Object: " + object.toString());

            DisplayField speedField =
                    (DisplayField) getChild(CHILD_FCSPEEDCONFIGURED_VALUE);
            // The edited field is overwritten with the stored speed, for example 2 becomes "2".
            speedField.setValue(Integer.toString(object.getSpeedConfigured()));

        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleResetButtonRequest", cex);
            SEAlertComponent.error(this, "se6x20ui.error.resetfailed", cex);
        }

        // The page is redisplayed whether or not the lookup succeeded.
        forwardTo(rq);
    }

    /**
     * Handles the user clicking the 'ButtonEnableReplication' in the property
     * sheet, enables the replication on the SRC Port.
     *
     * @param event The RequestInvocationEvent
     * @exception ServletException The servlet exception.
     * @exception IOException The IO exception.
     */
    public void handleButtonEnableReplicationRequest(RequestInvocationEvent event)
           throws ServletException, IOException {
       // Both replication buttons share enablePortReplication; the boolean picks the direction and
       // the alert texts.
       enablePortReplication(true);
   }

   /**
    * Handles the user clicking the 'ButtonDisableReplication' in the property
    * sheet, disables the replication on the SRC Port.
    *
    * @param event The RequestInvocationEvent
    * @exception ServletException The servlet exception.
    * @exception IOException The IO exception.
    */
   public void handleButtonDisableReplicationRequest(RequestInvocationEvent event)
          throws ServletException, IOException {
        enablePortReplication(false);
   }


  /**
   *  Enable or disable replication on this port
   *
   * @param enable to enable the port for replication
   */
  private void enablePortReplication(boolean enable){
      // Resource keys for the alerts. Only an enable that succeeds adds a second detail message; a
      // disable that succeeds passes an empty detail.
      final String ENABLE_SUCCESS_SUMMARY  = "se6920ui.bui.port.details.enable.replication.success";
      final String ENABLE_SUCCESS_EXTRA  = "se6920ui.bui.port.details.enable.replication.success2";
      final String ENABLE_FAILURE_SUMMARY  = "se6920ui.bui.port.details.enable.replication.fail";
      final String DISABLE_SUCCESS_SUMMARY  = "se6920ui.bui.port.details.disabled.replication.success";
      final String DISABLE_FAILURE_SUMMARY  = "se6920ui.bui.port.details.disabled.replication.fail";

      FiberChannelPortEnt1Interface object = null;
      RequestContext rq = RequestManager.getRequestContext();
      HttpServletRequest httprq = rq.getRequest();
      Collection key = (Collection) getPageSessionAttribute("CurSRCPort");
      // The user check reads "UserInfo" from the session. When it is present and the username is
      // not "storage", the request is refused with the failure alert and the port is not touched.
      // When no user info is present, the change goes ahead. This matches the button disabling in
      // loadPropertiesData.
      HttpSession session = RequestManager.getSession();
      ActiveUserInfo aui =
        (ActiveUserInfo)session.getAttribute("UserInfo");
      if (aui != null && !(aui.username.equals("storage"))) {
          SEAlertComponent.error(this, (enable ? ENABLE_FAILURE_SUMMARY: DISABLE_FAILURE_SUMMARY ), "");
          forwardTo(rq);
          return;
      }
      try {
          object = getSRCPortByKey(httprq, key);
          // A null port gives the failure alert instead of a NullPointerException.
          if(object != null){
              // The flag is set and then persisted with save(); the success alert is shown only if
              // both calls return without an exception.
              object.setReplicationEnabled(enable);
              object.save();
              Trace.verbose(this, (enable ? ENABLE_SUCCESS_SUMMARY: DISABLE_SUCCESS_SUMMARY ), "");
              SEAlertComponent.info(this,  (enable ? ENABLE_SUCCESS_SUMMARY: DISABLE_SUCCESS_SUMMARY ),
                                     (enable ? ENABLE_SUCCESS_EXTRA : "") );
          } else {
              SEAlertComponent.error(this, (enable ? ENABLE_FAILURE_SUMMARY: DISABLE_FAILURE_SUMMARY ), "");
          }
        } catch (ConfigMgmtException cex) {
          // A ConfigMgmtException from the lookup, the setter or save() is logged under the
          // failure key and shown with the exception.
          Trace.error(this, (enable ? ENABLE_FAILURE_SUMMARY: DISABLE_FAILURE_SUMMARY ), cex);
          SEAlertComponent.error( this, (enable ? ENABLE_FAILURE_SUMMARY: DISABLE_FAILURE_SUMMARY ), cex);
        }
      // The page is redisplayed so beginDisplay shows the new replication state and the new button
      // states.
      forwardTo(rq);
  }


    /**
     * Handles the sub report links, forwarding to the target view with a
     *   context filter for this port.
     *
     * @param event The RequestInvocationEvent
     * @exception ServletException The servlet exception.
     * @exception IOException The IO exception.
     */
    public void handleHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        Trace.methodBegin(this, "handleHrefRequest");
        ViewBean targetView = null;
        // The value of the "Href" child is the resource key of the sub-report row that was
        // clicked.
        String link = (String) getDisplayFieldValue("Href");
        Trace.verbose(this, "handleHrefRequest",
                      "Link to: " +
                      link);

        // Only the initiators row maps to a target view. For any other key targetView stays null,
        // and this method issues no forward.
        if (link.equals(
                "se6920ui.bui.srcport.details.subreport.row.initiators")) {
            targetView = getViewBean(InitiatorsSummaryViewBean.class);
        }

        if (targetView != null) {
            // The filter carries this port's key and name to the target view.
            ContextFilter filter = new ContextFilter(6);
            Collection key = (Collection) getPageSessionAttribute("CurSRCPort");
            // The key collection is copied into a new ArrayList before it is stored in the filter.
            filter.addValue("FCPORT_KEY", new ArrayList(key));

            RequestContext rq = getRequestContext();
            HttpServletRequest httprq = rq.getRequest();
            HttpSession session = httprq.getSession();

            try {
                // get the FC port manager
                ManageFiberChannelPortsInterface mgr = ManageFiberChannelPortsFactory.
                        getManager();

                ConfigContext cfgctx = (ConfigContext) session.
                        getAttribute("ConfigContext");
                mgr.init(cfgctx, null);

                FiberChannelPortInterface fcport = mgr.getByKey(key);
                filter.addValue("FCPORT_NAME",
                                fcport.getPortName());

                // The filter is passed to the target view through its own page session attribute
                // "ContextFilter" just before forwarding.
                targetView.setPageSessionAttribute("ContextFilter", filter);
                targetView.forwardTo(getRequestContext());
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "handleHrefRequest", cex);
                SEAlertComponent.error(this, "se6x20ui.error.error", cex);
                // If the manager or the lookup fails, the user stays on this page with an error
                // alert.
                forwardTo(rq);
            }
        }
    }

  //--------------------------------------------------------------------------
  // Other Private Methods
  //--------------------------------------------------------------------------

  /**
    * Creates and loads the property sheet model from the persistance XML file.
    */
  private void createPropertySheetModel() {
    // The null guard means the model and its sub-table are created only once per view bean
    // instance.
    if (propertySheetModel == null) {
      propertySheetModel = PropertySheetUtil.createModel(
          "/jsp/reports/FCPortDetailsPropertySheet.xml");

      // Created the sub table model data
      subModel = new SRCPortSubReportsModel();
      // The sub-report table model is attached by name so the property sheet can render it;
      // loadPropertiesData fills its rows later.
      propertySheetModel.setModel("SubReportsTable", subModel);
    }
  }


    /**
     * Create the page title's property model and load the XML description
     */
    private CCPageTitleModel createPageTitleModel() {
        // The guard makes repeated calls return the same model instead of reloading the XML.
        if (pageTitleModel == null) {
          pageTitleModel = ReportsPageTitleUtil.createModel(
              "/jsp/reports/FCPortDetailsPageTitle.xml");
          // The button labels are given as resource keys.
          pageTitleModel.setValue("SaveButton",
                                  "se6920ui.bui.srcport.details.pageaction.save");
          pageTitleModel.setValue("ResetButton",
                                  "se6920ui.bui.srcport.details.pageaction.reset");
          pageTitleModel.setValue("PageViewMenu",
                                  "NULL");
        }
        // The constructor ignores the return value, because the field is set inside the method.
        return pageTitleModel;
    }


    /**
     * Load the property sheet value and the page title description.
     */
    private void loadPropertiesData(FiberChannelPortEnt1Interface FCPort)
            throws ConfigMgmtException {
        Trace.methodBegin(this, "loadPropertiesData");
        // If the property sheet model is missing, nothing is loaded and only a trace message is
        // written.
        if (propertySheetModel != null) {

            String name = FCPort.getPortName();
            // The port name is used for the page title, the first property row and, through the
            // breadcrumbs, the navigation trail.
            setPageTitle("se6920ui.bui.fcport.details.pageTitle", name);
            // The back link goes to the SRC ports summary, and the last breadcrumb names this
            // page.
            addBreadcrumb(CHILD_BACKTOINDEX_HREF,
                          "se6920ui.backToSummary",
                          "se6920ui.reports.SRCPortsSummary.breadcrumb");
            addBreadcrumb("se6920ui.bui.fcport.details.breadcrumb");

            // General tab
            propertySheetModel.setValue(CHILD_NAME_VALUE,
                                        name);
            // Many values are stored as a resource key prefix followed by the raw value. For
            // example, a link state of 2 is stored as "se6920.srcport.link.state.2", which is left
            // for the property sheet to localize.
            propertySheetModel.setValue(CHILD_LINKSTATE_VALUE,
                                        "se6920.srcport.link.state." +
                                        FCPort.getLinkState());
            // The hardware state is converted with Integer.toString before it is appended to its
            // key prefix.
            propertySheetModel.setValue(CHILD_HARDWARESTATE_VALUE,
                                        "se6920.srcport.hardware.state." +
                                        Integer.toString(FCPort.getHardwareState
                ()));

            // Stores one of the two replication resource keys rather than a boolean.
            propertySheetModel.setValue(CHILD_REPLICATION_VALUE,
                                        FCPort.isReplicationEnabled() ?
                                        REP_ENABLED : REP_DISABLED);

            propertySheetModel.setValue(CHILD_WWN_VALUE,
                                        FCPort.getPortWWN());
            propertySheetModel.setValue(CHILD_NODEWWN_VALUE,
                                        FCPort.getNodeWWN());

            propertySheetModel.setValue(CHILD_PORTTYPE_VALUE,
                                        "se6920.srcport.type." +
                                        FCPort.getPortType());
            propertySheetModel.setValue(CHILD_PORTID_VALUE,
                                        FCPort.getPortID());

            propertySheetModel.setValue(CHILD_FCUNITTYPE_VALUE,
                                        "se6920.srcport.fcunittype." +
                                        FCPort.getFcUnitType());
            propertySheetModel.setValue(CHILD_MODULETYPE_VALUE,
                                        "se6920.srcport.moduletype." +
                                        FCPort.getModuleType());
            propertySheetModel.setValue(CHILD_FCSPEEDOPERATIONAL_VALUE,
                                        "se6920.srcport.speed." +
                                        FCPort.getSpeedOperational());
            // Class and protocol lists are turned into text by UIUtil.ConstantListToStringList,
            // using the resource bundle, a key prefix for each entry and the delimiter resource
            // key.
            propertySheetModel.setValue(CHILD_FCCLASSCAPABLE_VALUE,
                                        UIUtil.ConstantListToStringList(
                  ourResBundle, "se6920.srcport.class.",
                  FCPort.getClassesCapable(),
                  "se6920ui.stringlistdelimiter"));
            propertySheetModel.setValue(CHILD_FCCLASSOPERATIONAL_VALUE,
                                        UIUtil.ConstantListToStringList(
                  ourResBundle, "se6920.srcport.class.",
                  FCPort.getClassesOperational(),
                  "se6920ui.stringlistdelimiter"));

            propertySheetModel.setValue(CHILD_PROTOCOLCAPABLE_VALUE,
                                        UIUtil.ConstantListToStringList(
                  ourResBundle, "se6920.srcport.protocol.",
                  FCPort.getProtocolsCapable(),
                  "se6920ui.stringlistdelimiter"));
            propertySheetModel.setValue(CHILD_PROTOCOLOPERATIONAL_VALUE,
                                        UIUtil.ConstantListToStringList(
                  ourResBundle, "se6920.srcport.protocol.",
                  FCPort.getProtocolsOperational(),
                  "se6920ui.stringlistdelimiter"));

            // Statistics tab
            propertySheetModel.setValue(CHILD_ERRORCOUNT_VALUE,
                                        FCPort.getErrorCount());
            // Statistics counters are stored as raw values with no resource key prefix.
            propertySheetModel.setValue(CHILD_WRITECOMMANDS_VALUE,
                                        FCPort.getWriteCommands());
            propertySheetModel.setValue(CHILD_READCOMMANDS_VALUE,
                                        FCPort.getReadCommands());
            propertySheetModel.setValue(CHILD_BYTESWRITTEN_VALUE,
                                        FCPort.getBytesWritten());
            propertySheetModel.setValue(CHILD_BYTESREAD_VALUE,
                                        FCPort.getBytesRead());
            propertySheetModel.setValue(CHILD_LOOPRESETEVENTS_VALUE,
                                        FCPort.getLoopResetEvents());
            propertySheetModel.setValue(CHILD_LINKFAILURECOUNT_VALUE,
                                        FCPort.getLinkFailureCount());
            propertySheetModel.setValue(CHILD_LINKSYNCLOSS_VALUE,
                                        FCPort.getLinkSyncLossCount());
            propertySheetModel.setValue(CHILD_LINKDOWNCOUNT_VALUE,
                                        FCPort.getLinkDownCount());
            propertySheetModel.setValue(CHILD_PRIMSEQPROTOERROR_VALUE,
                                        FCPort.getPrimSeqProtoErrorCount());
            propertySheetModel.setValue(CHILD_CRCERROR_VALUE,
                                        FCPort.getCRCErrors());
            propertySheetModel.setValue(CHILD_INVALIDTRANSWORDCOUNT_VALUE,
                                        FCPort.getInvalidTransWords());

            // Configuration tab
            propertySheetModel.setValue(CHILD_FCSPEEDCONFIGURED_VALUE,
                                        Integer.toString(FCPort.
                getSpeedConfigured()));
            // Initialize the sub JSP table Model.
            subModel.initModelRows(FCPort);

            // The buttons are fetched as children here, during display, so their disabled state
            // applies to this rendering.
            CCButton enableButton = (CCButton)this.getChild(CHILD_ENABLE_REP_BUTTON);
            CCButton disableButton = (CCButton)this.getChild(CHILD_DISABLE_REP_BUTTON);

            // Set enable / disable for Replication buttons.
            // If anything other then the "storage" user, disable both buttons
            HttpSession session = RequestManager.getSession();
            ActiveUserInfo aui =
              (ActiveUserInfo)session.getAttribute("UserInfo");
            // Users other than "storage" get both buttons disabled. Otherwise only the button that
            // would change the state stays enabled. For example, when replication is enabled,
            // Enable is disabled and Disable is enabled.
            if (aui != null && !(aui.username.equals("storage"))) {
              enableButton.setDisabled(true);
              disableButton.setDisabled(true);
            } else {
              if (FCPort.isReplicationEnabled()) {
                enableButton.setDisabled(true);
                disableButton.setDisabled(false);
              } else {
                disableButton.setDisabled(true);
                enableButton.setDisabled(false);
              }
            }
        } else {
            // This branch logs and leaves every field and button as it was.
            Trace.verbose(this, "loadPropertiesData",
                          "propertySheetModel is null");
        }
    }

    /**
     * Looks up the port with a ports manager built from the ConfigContext in the request's
     * session. enablePortReplication checks the result for null before using it.
     */
    private FiberChannelPortEnt1Interface getSRCPortByKey(
            HttpServletRequest httprq, Collection keys)
            throws ConfigMgmtException {
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext)
                    session.getAttribute("ConfigContext");
            // The factory result is cast to the Ent1 manager interface, because
            // getFiberChannelPortByKey is declared there.
            ManagePortsEnt1Interface mgr = (ManagePortsEnt1Interface) ManagePortsFactory.getManager(cfgctx);
             // The manager is initialized with the session context before the lookup, and this
             // happens on every call.
             mgr.init(cfgctx, null, null);
            FiberChannelPortEnt1Interface obj = mgr.getFiberChannelPortByKey(keys);
        return obj;
    }
}
