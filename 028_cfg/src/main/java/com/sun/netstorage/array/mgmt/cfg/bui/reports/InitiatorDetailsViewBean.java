/*
 * Shows and edits the details of one initiator whose key collection is kept in the page session
 * under CurInitiator. The constructor builds the page title and property sheet models before it
 * registers children, and createChild turns each registered name into a view. On every display,
 * beginDisplay puts the Map Volumes wizard keys into the page session, then loadPropertiesData
 * fetches the initiator through getInitiatorByKey and fills the property sheet, the storage domain
 * menu, the breadcrumbs and the sub-report. The Save, Reset, Delete, breadcrumb and sub-report
 * link handlers each look up the initiator again by the same session key, act on it, set an alert
 * and forward either to this page or to another view bean.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.BasicCommandField;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEWizardViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator.MapVolumesImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

/**
 * This page displays details of the initiator stored in the page session.
 * Hidden fields carry the validation patterns and prompts used to check
 * the name and description entered by the user.
 */
public class InitiatorDetailsViewBean extends SEWizardViewBeanBase {

    //--------------------------------------------------------------------------
    // Constant definitions
    //--------------------------------------------------------------------------
    private static final String PAGE_NAME = "InitiatorDetails";
    /**
     * Passed to the superclass constructor together with the page name and the JSP path.
     */
    private static final int TAB_NAME = 11;
    private static final String DEFAULT_DISPLAY_URL =
                                          "/jsp/reports/InitiatorDetails.jsp";

    /**
     * Names of property sheet fields. loadPropertiesData writes initiator values into them, and
     * handleSaveButtonRequest reads the edited values back through getChild.
     */
    public static final String CHILD_NAME_VALUE = "nameValue";
    public static final String CHILD_DESC_VALUE = "descriptionValue";
    public static final String CHILD_STORAGEDOMAIN_VALUE = "sdValue";
    public static final String CHILD_OSTYPE_VALUE = "osTypeValue";
    public static final String CHILD_WWN_VALUE = "wwnValue";
    public static final String CHILD_STATE_VALUE = "stateValue";
    public static final String CHILD_STATUS_VALUE = "statusValue";
    /**
     * Breadcrumb link child. A click on it reaches handleBackToIndexHrefRequest through JATO's
     * handle-name-Request naming.
     */
    public static final String CHILD_BACKTOINDEX_HREF = "BackToIndexHref";
    private static final String CHILD_BREADCRUMB = "BreadCrumb";
    private static final String CHILD_DELETE_BUTTON = "DeleteButton";
    private static final String CHILD_DBCLICKPROMPT = "DBClickPrompt";
    private static final String CHILD_HIDDEN_DESCRIPTIONVAL =
        "descriptionValidation";
    private static final String CHILD_HIDDEN_DESCPROMPTSTRING =
        "descCheckPrompt";
    private static final String CHILD_HIDDEN_NAMEVAL = "nameValidation";
    private static final String CHILD_HIDDEN_NAMEPROMPTSTRING =
        "nameCheckPrompt";
    private static final String CHILD_HIDDEN_NONAMEPROMPTSTRING =
        "NoNamePrompt";


    /**
     * Built once in the constructor by createPageTitleModel and shared with ReportsPageTitleUtil,
     * which registers and creates the title children from it.
     */
    private CCPageTitleModel pageTitleModel = null;
    /**
     * Built once by createPropertySheetModel. loadPropertiesData fills its values; if it is null,
     * loadPropertiesData only traces an error.
     */
    private CCPropertySheetModel propertySheetModel = null;
    /**
     * Sub-report model attached to the sheet under SubReportsTable. loadPropertiesData refills it
     * from the initiator on each display.
     */
    private InitiatorSubReportsModel subModel = null;

    // Wizard children
    private static final String CHILD_MAPVOLUMES_WIZARD = "MapVolumesWizard";
    /**
     * Plain command child whose qualified name is given to the wizard window as its forward
     * target, so a finished wizard comes back to handleMapVolumesForwardToViewbeanRequest.
     */
    private static final String
        CHILD_MAPVOLUMES_FORWARD_CHILD = "MapVolumesForwardToViewbean";
    /**
     * Wizard keys fetched lazily from the superclass and cached for the life of this instance.
     * getMapVolumesWizardWindowModel and setWizardPageSessionAttributes both fill and reuse them.
     */
    private String mapVolumesWizardImplKey = null;
    private String mapVolumesWizardModelKey = null;
    /**
     * Fetched on the first load and then reused. loadPropertiesData stores the current initiator
     * in its default context on every display.
     */
    private SEWizardModel mapVolumesWizardModel = null;

    /**
     * This is the constructor method for the class, it registers all the
     * children tags and creates the page title and property sheet models.
     */
    public InitiatorDetailsViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        // Create the page title and property sheet models.
        createPageTitleModel();
        // Both models must exist before registerChildren runs, because it hands them to
        // ReportsPageTitleUtil and PropertySheetUtil.
        createPropertySheetModel();
        // Register the children.
        registerChildren();
    } // constructor

    /**
     * This method registers all the view components.
     */
    protected void registerChildren() {
        // Superclass children are registered first; createChild likewise asks the superclass
        // before it checks the names handled here.
        super.registerChildren();
        //Register breadcrumb href link
        registerChild(CHILD_BACKTOINDEX_HREF, CCHref.class);
        //Register Bread Crumb
        registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);
        // Register a BasicCommandField for Forward to ViewBean
        registerChild(CHILD_MAPVOLUMES_FORWARD_CHILD,
            BasicCommandField.class);
        // Register hidden field.
        registerChild(CHILD_DBCLICKPROMPT, CCHiddenField.class);
        // Register hidden fields.
        registerChild(CHILD_HIDDEN_DESCRIPTIONVAL, CCHiddenField.class);
        registerChild(CHILD_HIDDEN_DESCPROMPTSTRING, CCHiddenField.class);
        registerChild(CHILD_HIDDEN_NAMEVAL, CCHiddenField.class);
        registerChild(CHILD_HIDDEN_NAMEPROMPTSTRING, CCHiddenField.class);
        registerChild(CHILD_HIDDEN_NONAMEPROMPTSTRING, CCHiddenField.class);
        // Register the children.
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
        // Property sheet children such as nameValue, sdValue and osTypeValue come from the sheet
        // XML through this call; the PropertySheetUtil branch of createChild later builds them.
        PropertySheetUtil.registerChildren(this, propertySheetModel);
    } // registerChildren


    /**
     * This method creates the named child views.
     * An exception is thrown if the child view is not in the list of
     * registered children. When we add new views in the JSP, we need to
     * register it and add it in this method.
     * @param name - name of the view component.
     * @return the view object related to the name passed in parameter.
     */
    protected View createChild(String name) {
        // Names the superclass supports are delegated first, so a name known to both the
        // superclass and this class resolves to the superclass view.
        if (super.isChildSupported(name))
            return super.createChild(name);
        // COMMAND CHILD
        if (name.equals(CHILD_MAPVOLUMES_FORWARD_CHILD)) {
            // Used only as the named return target of the Map Volumes wizard; its request is
            // handled by handleMapVolumesForwardToViewbeanRequest.
            BasicCommandField child = new BasicCommandField(this, name);
            return child;

        // COMMAND BUTTON WITH WIZARD
        } else if (name.equals(CHILD_MAPVOLUMES_WIZARD)) {
            // Get the wizard model and instantiate the wizardWindow
            CCWizardWindowModel wizardModel = getMapVolumesWizardWindowModel();
            // The window model comes from getMapVolumesWizardWindowModel, which also fills the
            // cached wizard keys. The last argument is the message key for the button label.
            CCWizardWindow child = new CCWizardWindow(this, wizardModel, name,
                "se6x20ui.wizards.initiator.MapVolumes.buttonLabel");
            // disable the button if the user is not storage.
            HttpSession session = RequestManager.getSession();
            ActiveUserInfo aui = (ActiveUserInfo)
                          session.getAttribute("UserInfo");
            // The button is disabled only when a UserInfo record exists and its username is not
            // storage. With no UserInfo attribute in the session it stays enabled; for example,
            // user guest gets a disabled button and user storage an enabled one.
            if ( (aui != null) && (!aui.username.equals("storage"))) {
                child.setDisabled(true);
            }

            return child;

        // PAGE TITLE
        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
        // PROPERTY SHEET
        } else if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {
            // Property sheet fields. The name text field is capped at 16 characters and drawn 30
            // columns wide, and every other field except the description is returned as the
            // utility built it.
            View child = PropertySheetUtil.createChild(this, propertySheetModel,
                        name);
            // Set maximum length of name and description fields
            if (name.equals(CHILD_NAME_VALUE)) {
                ((CCTextField) child).setMaxLength(16);
                ((CCTextField) child).setSize(30);
            }
            // The description is capped at 64 characters and drawn 80 columns wide. Both casts
            // take the sheet XML to define these two fields as text fields.
            if (name.equals(CHILD_DESC_VALUE)) {
                ((CCTextField) child).setMaxLength(64);
                ((CCTextField) child).setSize(80);
            }
            return child;
        // BREADCRUMB
        } else if (name.equals(CHILD_BREADCRUMB)) {
            // A fresh breadcrumb model with an empty label; the trail itself is added by the
            // addBreadcrumb calls in loadPropertiesData.
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            CCBreadCrumbs child =  new CCBreadCrumbs(this, model, name);
            return child;
        // HREF
        } else if (name.equals(CHILD_BACKTOINDEX_HREF)) {
            // Link with no initial value; its label comes from the addBreadcrumb call in
            // loadPropertiesData that names this child.
            return new CCHref(this, name, null);
        // HIDDEN DISPLAY FIELD
        } else if (name.equals(CHILD_DBCLICKPROMPT)) {
            return new CCHiddenField(this, name,
                UIUtil.getBUIString("se6920ui.bui.initiator.details.action." +
                    "dbclickprompt"));
        } else if (name.equals(CHILD_HIDDEN_DESCRIPTIONVAL)) {
            // Description pattern: zero or more letters, digits, spaces and the escaped
            // punctuation characters, so an empty description matches it.
            return new CCHiddenField(this, name,
                "[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*");
        } else if (name.equals(CHILD_HIDDEN_DESCPROMPTSTRING)) {
            return new CCHiddenField(this, name,
                UIUtil.getBUIString("se6920ui.bui.initiator.details.prompt." +
                    "DescCheckPrompt"));
        } else if (name.equals(CHILD_HIDDEN_NAMEVAL)) {
            // Name pattern: one or more letters, digits, underscores or hyphens, so an empty name
            // does not match. For example, init_01 matches and init 01 does not, because of the
            // space.
            return new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-]+");
        } else if (name.equals(CHILD_HIDDEN_NAMEPROMPTSTRING)) {
            return new CCHiddenField(this, name,
                UIUtil.getBUIString("se6920ui.bui.initiator.details.prompt." +
                    "NameCheckPrompt"));
        } else if (name.equals(CHILD_HIDDEN_NONAMEPROMPTSTRING)) {
             // Prompt for a missing name. It pairs with the name pattern above, which rejects an
             // empty string.
             return new CCHiddenField(this, name,
                UIUtil.getBUIString("se6920ui.bui.initiator.details.prompt." +
                   "NoNameCheckPrompt"));
        } else {
            throw new IllegalArgumentException(
                "Invalid child name [" + name + "]");
        }
    } // createChild

    /**
     * This is called prior to displaying the HTML page.
     * Here we define our customization before the page gets displayed.
     * @exception ModelControlException is thrown when there is an error.
     */
    public void beginDisplay(DisplayEvent event)
                 throws ModelControlException {
        super.beginDisplay(event);
        // The wizard keys are put into the page session before the initiator data is loaded, on
        // every display of this page.
        setWizardPageSessionAttributes();
        // Retrieve initiator data and initiator options from server
        loadPropertiesData();
        setHelpLink("unity-initiatordetails.html");
    }

    /**
     * Handle event when user clicks on breadcrumb href.
     */
    public void handleBackToIndexHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // Use the breadcrumbs index name to get the corresponding view bean
        // and then forward the request to the target.
        ViewBean targetView = getViewBean(InitiatorsSummaryViewBean.class);
        // Forwards to the initiators summary page without setting an alert or any page session
        // data on it.
        targetView.forwardTo(getRequestContext());
    }

    /**
     * Handle event when user clicks on Save Button.
     * Changed fields are applied to the initiator, which is then saved.
     */
    public void handleSaveButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        RequestContext rq = getRequestContext();
        rq.getRequest();
        HttpSession session = getSession();

        // object is set only if the lookup below succeeds. saveNeeded is decided after the name
        // and description steps.
        InitiatorInterface object = null;
        boolean saveNeeded = false;

        // Get chosen initiator from page session
        Collection key = (Collection)
                             getPageSessionAttribute("CurInitiator");
        // A failed lookup ends the request with an error alert on this page before any field is
        // compared.
        try {
            // Get selected initiator via BOL
            object = getInitiatorByKey(key);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleSaveButtonRequest", cex);
            SEAlertComponent.error(this, "se6x20ui.error.error", cex);
            forwardTo(getRequestContext());
            return;
        }

        // State 1 is treated as in use. The storage domain step below is skipped in that case,
        // which matches loadPropertiesData disabling the domain menu for the same state.
        boolean inUse = (object.getState() == 1);

        // Collects successes and failures for each field under message keys from the named
        // resource bundle. The alerts at the end are chosen from what it holds.
        SETransaction trans = new SETransaction(
            "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources");

        DisplayField ctrl_id;

        // Process each field in turn
        ctrl_id = (DisplayField) getChild(CHILD_NAME_VALUE);
        // Each field is compared with the stored value and set only when it differs, so an
        // unchanged field adds nothing to the transaction.
        String newValueStr = (String) ctrl_id.getValue();
        String curValueStr = object.getName();

        if (!newValueStr.equals(curValueStr)) {
            try {
                Trace.verbose(this, "handleSaveButtonRequest",
                              "Saving name: " + newValueStr);
                // If setName throws ConfigMgmtException, a failure is recorded for the name, and
                // the remaining fields are still processed.
                object.setName(newValueStr);
                trans.addSuccessfulOperation(
                                 "se6920ui.bui.initiator.details.default.name");
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "handleSaveButtonRequest", cex);
                trans.addFailedOperation(
                          "se6920ui.bui.initiator.details.default.name", cex);
            }
        } else {
            Trace.verbose(this, "handleSaveButtonRequest", "No name change");
        }

        ctrl_id = (DisplayField) getChild(CHILD_DESC_VALUE);
        newValueStr = (String) ctrl_id.getValue();
        curValueStr = object.getDescription();

        Trace.verbose(this, "handleSaveButtonRequest",
                     "Description:");
        Trace.verbose(this, "handleSaveButtonRequest",
                     "--> Current value: '" + curValueStr + "'");
        Trace.verbose(this, "handleSaveButtonRequest",
                     "--> New     value: '" + newValueStr + "'");

        // Same compare-then-set step for the description, but here only BadParameterException is
        // caught.
        if (!newValueStr.equals(curValueStr)) {
            try {
                Trace.verbose(this, "handleSaveButtonRequest",
                              "Saving description: " + newValueStr);
                object.setDescription(newValueStr);
                trans.addSuccessfulOperation(
                    "se6920ui.bui.initiator.details.default.description");
            } catch (BadParameterException cex) {
                Trace.error(this, "handleSaveButtonRequest", cex);
                trans.addFailedOperation(
                    "se6920ui.bui.initiator.details.default.description", cex);
            }
        } else {
            Trace.verbose(this, "handleSaveButtonRequest",
                        "No description change");
        }

        // This check runs after the name and description steps only, so saveNeeded is true when
        // either of those two setters succeeded. The OS type and storage domain steps that follow
        // do not change it.
        if (trans.isAnySuccess()) {
            saveNeeded = true;
        }

        ctrl_id = (DisplayField) getChild(
                      CHILD_OSTYPE_VALUE);
        newValueStr = (String) ctrl_id.getValue();
        // The menu value is the OS type as a decimal string, as loadPropertiesData writes it with
        // Integer.toString. trim drops surrounding whitespace first, so " 3 " parses to 3.
        int newValueInt = Integer.parseInt(newValueStr.trim());
        int curValueInt = object.getOSType();

        if (newValueInt != curValueInt) {
            try {
                Trace.verbose(this, "handleSaveButtonRequest",
                              "Saving OS type: " + newValueInt);
                object.setOSType(newValueInt);
                trans.addSuccessfulOperation(
                               "se6920ui.bui.initiator.details.default.osType");
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "handleSaveButtonRequest", cex);
                trans.addFailedOperation(
                    "se6920ui.bui.initiator.details.default.osType", cex);
            }
        } else {
            Trace.verbose(this, "handleSaveButtonRequest",
                          "No OS type change");
        }

        // The storage domain is considered only when the initiator is not in use; otherwise only a
        // trace line is written.
        if (!inUse) {
            ctrl_id = (DisplayField) getChild(
                          CHILD_STORAGEDOMAIN_VALUE);
            newValueStr = (String) ctrl_id.getValue();
            curValueStr = object.getStorageDomain();

            // The unassigned placeholder key, which loadPropertiesData can add as an option, is
            // never sent as a domain name, so selecting it means no domain change.
            if (!newValueStr.equals(curValueStr) &&
                !newValueStr.equals("se6920.bui.storage."+
                                        "domain.unassigned")) {
                try {
                    Trace.verbose(this, "handleSaveButtonRequest",
                        "Saving storage domain: " + newValueStr);
                    // The domain change goes through the chosen domain's addInitiators instead of
                    // a setter on the initiator. The manager is initialised with the session's
                    // ConfigContext before the name lookup.
                    ManageStorageDomainsInterface mngStorageDomains =
                        ManageStorageDomainsFactory.getManager();
                    ConfigContext cfgctx = (ConfigContext)
                            session.getAttribute("ConfigContext");

                    mngStorageDomains.init(cfgctx, null);
                    StorageDomainInterface sdInterface =
                        mngStorageDomains.getItemByName(newValueStr);

                    Vector v = new Vector();
                    v.add(object);
                    // addInitiators takes a collection, so the single initiator is wrapped in a
                    // one-element Vector.
                    MethodCallStatus status = sdInterface.addInitiators(v);

                    // A status that is not a success is recorded as a failure whose message key is
                    // error.cim. followed by the return code; the English text for it is also
                    // traced.
                    if (UIUtil.isMCSSuccess(status)) {
                        trans.addSuccessfulOperation(
                            "se6920ui.bui.initiator.details.default.sd");
                    } else {
                        Trace.error(this, "handleSaveButtonRequest",
                            "Error while saving storage domain");
                        Trace.error(this, "handleSaveButtonRequest",
                            UIUtil.getEnglishBUIString("error.cim." +
                            status.getReturnCode()));
                        trans.addFailedOperation(
                          "se6920ui.bui.initiator.details.default.sd",
                          "error.cim." + status.getReturnCode());
                    }
                } catch (ConfigMgmtException cex) {
                    Trace.error(this, "handleSaveButtonRequest", cex);
                    trans.addFailedOperation(
                                  "se6920ui.bui.initiator.details.default.sd",
                                  cex);
                } catch (ItemNotFoundException iex) {
                      // A domain name the manager cannot find is recorded as a storage domain
                      // failure instead of aborting the request.
                      Trace.error(this, "handleSaveButtonRequest", iex);
                      trans.addFailedOperation(
                                "se6920ui.bui.initiator.details.default.sd",
                                iex);
                }
            } else {
                Trace.verbose(this, "handleSaveButtonRequest",
                              "No storage domain change");
            }
        } else {
            Trace.verbose(this, "handleSaveButtonRequest",
                "No storage domain change possible, initiator in use");
        }

        // Any recorded success or failure counts as an operation. With none recorded, the user
        // gets the no-save-needed notice instead.
        if (trans.isAnyOperations()) {
            // save() runs only when the name or description step succeeded, as decided above.
            if (saveNeeded) {
                try {
                    Trace.verbose(this, "handleSaveButtonRequest", "Saving...");
                    object.save();
                    Trace.verbose(this, "handleSaveButtonRequest", "Saved");
                } catch (ConfigMgmtException cex) {
                    Trace.error(this, "handleSaveButtonRequest", cex);
                    Trace.error(this, "handleSaveButtonRequest", "Saved:  " +
                        trans.getDelimitedSuccessList());
                    Trace.error(this, "handleSaveButtonRequest", "Failed: " +
                        trans.getDelimitedFailureList());
                    // If save() fails, the failure is recorded in the transaction, so the alert
                    // below reports it instead of "save successful". Two error alerts are then
                    // set, the one here and the one below.
                    SEAlertComponent.error(this, "se6x20ui.error.saving", cex);
                    trans.addFailedOperation("se6x20ui.error.saving", cex);
                }
            }

            // A failure from any step, including save() itself, produces one error alert that
            // lists the failed items; otherwise an info alert reports success.
            if (trans.isAnyFailure()) {
                SEAlertComponent.error(this,
                    "se6920ui.error.initiator.details.somesavefailed",
                    trans.getDelimitedFailureList());
            } else {
                SEAlertComponent.info(this,
                    "se6920ui.savesuccessful", "");
            }
        } else {
            Trace.verbose(this, "handleSaveButtonRequest",
                          "No changes made to be saved!");
            SEAlertComponent.info(this, "se6920ui.nosaveneeded", "");
        }

        // Every path that reaches here redisplays this page, so beginDisplay runs again and
        // reloads the initiator.
        forwardTo(getRequestContext());
    }

    /**
     * Handle event when user clicks on Reset Button.
     * Any changes made to the fields are resetted.
     */
    public void handleResetButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // Name and description are read again from the stored initiator and written back into
        // their fields, replacing what the user typed.
        try {
            // Get chosen initiator from page session
            Collection prop = (Collection)
                                 getPageSessionAttribute("CurInitiator");

            DisplayField text_desc = (DisplayField)
                                          getChild(CHILD_DESC_VALUE);
            DisplayField text_name = (DisplayField)
                                          getChild(CHILD_NAME_VALUE);
            InitiatorInterface initiator = getInitiatorByKey(prop);

            // Describe initiator
            text_desc.setValue(initiator.getDescription());
            text_name.setValue(initiator.getName());
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleResetButtonRequest", cex);
            // If the lookup fails, the fields keep what the user entered and a reset error alert
            // is shown.
            SEAlertComponent.error(this, "se6x20ui.error.resetfailed", cex);
        }

        forwardTo(getRequestContext());
    }

    /**
     * Handle event when user clicks on Delete Button.
     */
    public void handleDeleteButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        HttpSession session = getSession();

        // Get chosen initiator from page session
        Collection key = (Collection)
                             getPageSessionAttribute("CurInitiator");
        // The initiator is fetched before deleting it only to keep its name for the confirmation
        // message.
        try {
            // Generate BOL initiator manager
            ConfigContext cfgctx = (ConfigContext)
                                           session.getAttribute(
                                           "ConfigContext");
            ManageInitiatorsInterface mgr = ManageInitiatorsFactory.getManager();
            mgr.init(cfgctx, null);

            // Get initiator to delete
            InitiatorInterface initiator = mgr.getByKey(key);
            String name = initiator.getName();

            // Delete this initiator
            MethodCallStatus status = mgr.delete(key);

            // On success the alert is set on the summary view bean rather than this one, and the
            // return skips the trailing forward to this page.
            if (UIUtil.isMCSSuccess(status)) {
                // Process successful
                Trace.verbose(this, "handleDeleteButtonRequest",
                    "Initiator deleted");

                // Redirect to index page uses Alert
                ViewBean targetView =
                    getViewBean(InitiatorsSummaryViewBean.class);
                // getBUIString1Subst puts the deleted initiator's name into the message; an
                // initiator named hostA yields the delete message with hostA substituted.
                SEAlertComponent.info((SEViewBeanBase) targetView,
                    UIUtil.getBUIString1Subst(
                    "se6920.initiator.delete", name), "");
                targetView.forwardTo(getRequestContext());

                return;

            } else {
                // Process failed
                Trace.error(this, "handleDeleteButtonRequest",
                    "Error: Initiator NOT deleted, BOL error code " +
                    status.getReturnCode());

                // On a failed status the user stays on this page with a deleting error whose
                // detail key is error.cim. plus the return code.
                SEAlertComponent.error(this, "se6x20ui.error.deleting",
                    "error.cim." + status.getReturnCode());
            }
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleDeleteButtonRequest", cex);
            SEAlertComponent.error(this, "se6x20ui.error.deleting", cex);
        } catch (ItemNotFoundException iex) {
            // A missing initiator or a manager failure is also reported on this page as a deleting
            // error, and both fall through to the forward below.
            Trace.error(this, "handleDeleteButtonRequest", iex);
            SEAlertComponent.error(this, "se6x20ui.error.deleting", iex);
        }

        forwardTo(getRequestContext());
    }

    /**
     * Handle event when user clicks on Map Volumes button (wizard).
     */
    public void handleMapVolumesWizardRequest(RequestInvocationEvent event)
            throws ServletException, IOException {

        // Return to the view bean that contains this page.
        ViewBean parent = getParentViewBean();
        // No action is taken for the wizard button request beyond redisplaying the parent view
        // bean.
        parent.forwardTo(getRequestContext());
    }


    /**
     * Handle event when user clicks on Map Volumes button wizard child.
     */
    public void handleMapVolumesForwardToViewbeanRequest(
     RequestInvocationEvent event)
     throws ServletException, IOException {

        // On completion of the wizard feed, process the wizard transaction
        SEWizardModel wizModel =
            this.getWizardModelInstance("MapVolumesWizard_ModelName");
        // Reached when the wizard finishes, because getMapVolumesWizardWindowModel names this
        // command child as the forward target. The model is looked up under the same key name used
        // in loadPropertiesData.
        processWizardTransaction(wizModel);

        forwardTo(getRequestContext());
    }


    /**
     * Handles the sub-report links. The clicked link is read from the Href display field, and only
     * the mapped-volumes key opens MappedVolumesOfInitiatorSummaryViewBean with a filter that
     * carries the initiator key and name.
     */
    public void handleHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        // Get the session and request information
        RequestContext rq = getRequestContext();
        rq.getRequest();
        HttpSession session = getSession();

        // Get chosen initiator from page session
        Collection key = (Collection)
                             getPageSessionAttribute("CurInitiator");

        // Instantiate the summary view beans
        ViewBean targetView = null;
        // The Href field holds the message key of the clicked row, which is compared literally
        // below.
        String link = (String) this.getDisplayFieldValue("Href");

        if (link.equals("se6920ui.bui.initiator.details.subreport.row.volumes"))
            targetView = getViewBean(
                MappedVolumesOfInitiatorSummaryViewBean.class);

        // Here, targetView is only non-null if we expect it.  Since this is an
        // href, not the prequel to a command button item like wizard, we can
        // immediately forward to it.
        if (targetView != null) {

            // Create filter, populate, then add to page session attribute.
            ContextFilter filter =
                new ContextFilter(10);
            // The key collection is copied into a new ArrayList, so the filter holds its own list
            // rather than the page session collection.
            filter.addValue("INITIATOR_KEY",
                                          new ArrayList(key));

            // Retrieve the initiator name for use in displays.
            try {
                // Generate BOL initiator manager
                ManageInitiatorsInterface mgr =
                    ManageInitiatorsFactory.getManager();
                ConfigContext cfgctx = (ConfigContext)
                               session.getAttribute(
                               "ConfigContext");

                mgr.init(cfgctx, null);

                // Get initiator
                InitiatorInterface initiator = mgr.getByKey(key);

                // The name is looked up through a fresh manager and added to the filter. The
                // filter is then stored in the target's page session before forwarding.
                filter.addValue("INITIATOR_NAME",
                    initiator.getName());
                targetView.setPageSessionAttribute(
                   "ContextFilter", filter);
                targetView.forwardTo(getRequestContext());
            } catch (ConfigMgmtException cex) {
                // On a lookup failure the target is not shown; this page is redisplayed with an
                // error alert.
                Trace.error(this, "handleHrefRequest", cex);
                SEAlertComponent.error(this, "se6x20ui.error.error", cex);
                forwardTo(getRequestContext());
            }
        }
    }

    /**
     * Create the page model for the Property Sheet.
     */
    private void createPropertySheetModel() {
        // Create the page model first
        if (propertySheetModel == null) {
            // The null check means the sheet model and its sub-report model are built once per
            // view bean instance. The sheet XML defines the fields named by the CHILD_ constants.
            propertySheetModel = PropertySheetUtil.createModel(
                "/jsp/reports/InitiatorDetailsPropertySheet.xml");
            // Create and add Sub Reports model
            subModel = new InitiatorSubReportsModel();
            // The sub-report model is attached under SubReportsTable; loadPropertiesData later
            // fills this same instance.
            propertySheetModel.setModel("SubReportsTable", subModel);
        }
    } // createPropertySheetModel()

    /**
     * Create the page model for the Page Title
     * @return the newly created model object.
     */
    private CCPageTitleModel createPageTitleModel() {
        if (pageTitleModel == null) {
            // Built once. The Save, Reset and Delete button labels are set as message keys, and
            // PageViewMenu is set to the literal string NULL.
            pageTitleModel = ReportsPageTitleUtil.createModel(
                "/jsp/reports/InitiatorDetailsPageTitle.xml");
            pageTitleModel.setValue("SaveButton",
                "se6920ui.bui.initiator.details.pageAction.save");
            pageTitleModel.setValue("ResetButton",
                "se6920ui.bui.initiator.details.pageAction.reset");
            pageTitleModel.setValue("DeleteButton",
                "se6920ui.bui.initiator.details.pageAction.delete");
            pageTitleModel.setValue("PageViewMenu", "NULL");
        }
        return pageTitleModel;
    } // createPageTitleModel

    /**
     * We load the page based on the data that we have retrieved from the server
     */
    private void loadPropertiesData() {

        Trace.methodBegin(this, "loadPropertiesData");

        // Without a property sheet model nothing is loaded and only an error is traced.
        if (propertySheetModel != null) {
            // Get chosen initiator from page session
            Collection prop = (Collection)
                                 getPageSessionAttribute("CurInitiator");
            try {
                // Describe initiator
                InitiatorInterface initiator = getInitiatorByKey(prop);
                // The wizard model is fetched once per instance and then given the current
                // initiator on each display, under WIZARD_INITIATOR_HANDLE.
                if (mapVolumesWizardModel == null) {
                    mapVolumesWizardModel =
                       this.getWizardModelInstance("MapVolumesWizard_ModelName");
                }
                mapVolumesWizardModel.setDefaultContextValue(
                    "WIZARD_INITIATOR_HANDLE", initiator);

                // Populate drop down menu
                CCDropDownMenu child = (CCDropDownMenu)
                                           getChild(CHILD_STORAGEDOMAIN_VALUE);
                OptionList options = new OptionList();
                String s_domain = initiator.getStorageDomain();

                // An in-use initiator (state 1) gets a disabled menu that holds only its current
                // domain. This matches the in-use check in handleSaveButtonRequest, which skips
                // the domain step.
                if (initiator.getState() == 1) {
                    // initiator in use - leave storage domain as is
                    CCOption option = new CCOption(s_domain, s_domain);

                    options.add(option);
                    child.setDisabled(true);
                } else {
                    ManageStorageDomainsInterface mngSDs =
                        ManageStorageDomainsFactory.getManager();
                    HttpSession session = getSession();
                    ConfigContext cfgctx = (ConfigContext)
                                               session.getAttribute(
                                               "ConfigContext");

                    mngSDs.init(cfgctx, null);

                    // Each domain returned for the system becomes one option whose label and value
                    // are both the domain name.
                    List storageDomainList = mngSDs.getItemsBySystem();

                    /* Populate drop down with list of storage domains. */
                    CCOption option;

                    Iterator it = storageDomainList.iterator();
                    while (it.hasNext()) {
                        StorageDomainInterface storageDomain =
                            (StorageDomainInterface) it.next();
                        String sdName = storageDomain.getName();

                        option = new CCOption(sdName, sdName);
                        options.add(option);
                    }

                    // A null or empty current domain adds the unassigned placeholder key as an
                    // extra option and selects it; handleSaveButtonRequest treats that value as no
                    // change.
                    if ((s_domain == null) || (s_domain.equals(""))) {
                        option = new CCOption("se6920.bui." +
                                              "storage.domain." +
                                              "unassigned",
                                              "se6920.bui." +
                                              "storage.domain." +
                                              "unassigned");
                        options.add(option);
                        s_domain = "se6920.bui.storage.domain.unassigned";
                    }
                }

                // Status 1 disables the Delete button; any other status leaves it as built.
                if (initiator.getStatus() == 1) {
                    // Disable delete button for this status
                    CCButton deleteButton = (CCButton) getChild(
                        CHILD_DELETE_BUTTON);
                    deleteButton.setDisabled(true);
                }

                Trace.verbose(this, "loadPropertiesData",
                              "Storage Domain: " + s_domain);
                // The selected value is s_domain, which is either the current domain or, when none
                // is set, the unassigned placeholder key.
                child.setOptions(options);
                child.setValue(s_domain);

                // Set page title with initiator name parameter
                String name = initiator.getName();
                // The initiator name fills the parameter of the page title message.
                setPageTitle("se6920ui.bui.initiator.details.pagetitle", name);

                // Set Bread Crumb
                addBreadcrumb(CHILD_BACKTOINDEX_HREF,
                    "se6920ui.backToSummary",
                    "se6920ui.reports.initiatorsSummary.breadcrumb");
                // Completes the trail: the call above adds a link back to the summary through the
                // BackToIndexHref child, and this one adds this page's own crumb.
                addBreadcrumb("se6920ui.bui.initiator.details.default." +
                              "breadcrumb");

                propertySheetModel.setValue(CHILD_NAME_VALUE, name);
                propertySheetModel.setValue(
                    CHILD_DESC_VALUE, initiator.getDescription());
                propertySheetModel.setValue(
                    CHILD_WWN_VALUE, initiator.getWWN());
                // State and status are shown as message keys built by appending the number, so
                // state 1 gives the key se6920.initiator.state.1.
                propertySheetModel.setValue(
                    CHILD_STATE_VALUE, "se6920.initiator.state." +
                                        initiator.getState());
                propertySheetModel.setValue(
                    CHILD_STATUS_VALUE, "se6920.initiator.status." +
                                        initiator.getStatus());
                // The OS type is stored as its decimal string, which handleSaveButtonRequest
                // parses back with Integer.parseInt.
                propertySheetModel.setValue(
                    CHILD_OSTYPE_VALUE, Integer.toString(
                        initiator.getOSType()));

                // Initialize mapped Volumes sub-report.
                subModel.initModelRows(initiator);

            } catch (ConfigMgmtException cex) {
                // A lookup failure leaves the sheet values unchanged and shows a retrieving-data
                // error alert.
                Trace.error(this,
                            "loadPropertiesData",
                            cex);
                SEAlertComponent.error(this,
                                       "se6x20ui.error.retrievingdata",
                                       cex);
            }
        } else {
            Trace.error(this, "loadPropertiesData",
                        "propertySheetModel is null");
        }
    }

    /**
     * Create initiator management instance and get object by key
     */
    private InitiatorInterface getInitiatorByKey(Collection keys)
            throws ConfigMgmtException {

        // Generate BOL initiator manager
        ManageInitiatorsInterface mngInitiators =
            ManageInitiatorsFactory.getManager();
        // A new manager is obtained and initialised with the session's ConfigContext on each call;
        // no manager is kept between requests.
        HttpSession session = getSession();
        ConfigContext cfgctx = (ConfigContext) session.getAttribute(
            "ConfigContext");

        mngInitiators.init(cfgctx, null);

        // Lookup failures reach the caller as ConfigMgmtException, and each caller turns them into
        // its own alert.
        InitiatorInterface initiators = mngInitiators.getByKey(keys);

        return initiators;
    }

    //--------------------------------------------------------------------------
    // Methods to support wizard functionality.
    //--------------------------------------------------------------------------

    private CCWizardWindowModel getMapVolumesWizardWindowModel() {

        // Retrieve stashed keys where necessary
        if (mapVolumesWizardModelKey == null) {
            // Keys are fetched from the superclass only while they are still null, then reused for
            // the life of this instance.
            mapVolumesWizardModelKey =  this.getWizardModelKey(
                                                "MapVolumesWizard_ModelName");
        }
        if (mapVolumesWizardImplKey == null) {
            mapVolumesWizardImplKey =  this.getWizardImplKey(
                                               "MapVolumesWizard_ImplName");
        }

        // Generate viewbean name
        String fwdViewBeanName = getQualifiedName() + "." +
                                 "MapVolumesForwardToViewbean";

        // The forward target is this bean's qualified name plus the command child name, so
        // finishing the wizard posts to handleMapVolumesForwardToViewbeanRequest.
        return MapVolumesImpl.getWizardWindowModel(fwdViewBeanName,
                                                      mapVolumesWizardImplKey,
                                                      mapVolumesWizardModelKey);

    }


    /**
     * Stores the wizard model and implementation keys in the page session.
     */
    private void setWizardPageSessionAttributes() {

        // Retrieve stashed keys where necessary
        if (mapVolumesWizardModelKey == null) {
            // Same lazy fetch as in getMapVolumesWizardWindowModel, so whichever method runs first
            // fills the cache for the other.
            mapVolumesWizardModelKey =  this.getWizardModelKey(
                                                "MapVolumesWizard_ModelName");
        }
        if (mapVolumesWizardImplKey == null) {
            mapVolumesWizardImplKey =  this.getWizardImplKey(
                                                "MapVolumesWizard_ImplName");
        }

        // Put these in page session.
        setPageSessionAttribute("MapVolumesWizard_ModelName",
                                 mapVolumesWizardModelKey);
        // Both keys are written to the page session under the same names used to look them up, on
        // every beginDisplay.
        setPageSessionAttribute("MapVolumesWizard_ImplName",
                                 mapVolumesWizardImplKey);
    }
}
