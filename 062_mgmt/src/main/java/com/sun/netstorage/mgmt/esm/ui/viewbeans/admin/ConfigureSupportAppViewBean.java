package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.esm.logic.asset.api.SAP;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.RadioButtonInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.SelectableListInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.TextInitListener;
import com.sun.web.ui.model.CCPageTitleModelInterface;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCRadioButton;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/** 
 * ConfigureSupportAppViewBean  class
 */
public final class ConfigureSupportAppViewBean
extends SupportAppsViewBean
        implements SupportAppConstants {
    //--------------------------------------------------------------------------
    // META-DATA
    //--------------------------------------------------------------------------

    // associated page name
    public static final String PAGE_NAME = "ConfigureSupportApp";

    // page URL
    public static final String PAGE_URL = "/esm/admin/ConfigureSupportApp";

    // default display JSP
    public static final String DEFAULT_DISPLAY_URL =
            "/jsp/admin/ConfigureSupportApp.jsp";

    /** Page title child *name* */
    public static final String CHILD_PAGE_TITLE = "PageTitle";

    /** Page title details child name */
    public static final String CHILD_PAGE_TITLE_DETAILS = "PageTitleDetails";

    /** Apply-to input child name */
    public static final String CHILD_APPLY_TO_INPUT = "ApplyToInput";

    /** Assign-to input child name */
    public static final String CHILD_ASSIGN_TO_INPUT = "AssignToInput";

    /** Existing support applications child name */
    public static final String CHILD_EXISTING_SAPS = "existingSaps";

    /** Support application name label child name */
    public static final String CHILD_EDIT_NAME = "EditSapNameLabel";

    /** Support application location label child name */
    public static final String CHILD_EDIT_LOCATION = "EditSapLocationLabel";

    /** Support application name input child name */
    public static final String CHILD_EDIT_NAME_INPUT = "EditSapNameInput";

    /** Support application location input child name */
    public static final String CHILD_EDIT_LOCATION_INPUT =
            "EditSapLocationInput";

    /** OK button child name */
    public static final String CHILD_OK_BUTTON = "OkButton";

    /** Cancel button child name */
    public static final String CHILD_CANCEL_BUTTON = "CancelButton";

    //--------------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------------
    private static final String CONFIGURE_SUPPORT_APP_TITLE =
            "browser.title.configureSupportApp";
    private static final String CONFIGURE_SUPPORT_APP_TITLE_FOR =
            "page.title.configureSupportApp";

    private static final String CHOOSE_NEW_INSTEAD =
            "error.choose.new";
    
    private static final String INVALID_ASSIGNMENT_OPTION_MSG =
            "error.invalid.assignment";

    // specific labels
    public static final String APPLY_TO_VM_LABEL = "applyToVMLabel";
    public static final String APPLY_TO_VMF_LABEL = "applyToVMFLabel";
    public static final String APPLY_TO_DEVICE_LABEL = "applyToDeviceLabel";
    public static final String APPLY_TO_VM = "applyToVM";
    public static final String APPLY_TO_VMF = "applyToVMF";
    public static final String APPLY_TO_DEVICE = "applyToDevice";
    /**
     * The labels and values arrays are parallel. Reordering one without the other pairs a label
     * with the wrong value.
     */
    public static final OptionList APPLY_TO_OPTS =
            new OptionList(
            new String[]{
                APPLY_TO_DEVICE_LABEL,
                APPLY_TO_VMF_LABEL,
                APPLY_TO_VM_LABEL},
                new String[]{
                    APPLY_TO_DEVICE,
                    APPLY_TO_VMF,
                    APPLY_TO_VM});

    public static final String ASSIGN_EXISTING_LABEL =
            "assignExistingLabel";
    public static final String ASSIGN_NEW_LABEL =
            "assignNewLabel";
    public static final String ASSIGN_EXISTING = "assignExisting";
    public static final String ASSIGN_NEW = "assignNew";
    /**
     * The labels and values arrays must stay aligned index by index.
     */
    public static final OptionList ASSIGN_TO_OPTS =
            new OptionList(
            new String[]{
                ASSIGN_EXISTING_LABEL,
                ASSIGN_NEW_LABEL},
                new String[]{
                    ASSIGN_EXISTING,
                    ASSIGN_NEW});

    //--------------------------------------------------------------------------
    // Member variables
    //--------------------------------------------------------------------------
    private String targetPageEntry = "esm.asset";
    private String returnPage;
    private String returnAction;
    private boolean tryAgain;
    private boolean launchWhenDone;
    private boolean successfulSave;


    static final String sccs_id = "%Z%%M% %I%     %E% SMI";

    //--------------------------------------------------------------------------
    // CONSTRUCTOR
    //--------------------------------------------------------------------------

    /**
     *  Constructor
     */
    public ConfigureSupportAppViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /** {@inheritDoc} */
    protected final Map getListeners() {
        Map listeners = new LinkedHashMap();
        // The button names here must match the children handled in prepareModelInSourceView.
        listeners.put(CHILD_PAGE_TITLE,
                new PageTitleInitListener(createPageTitleModel(
                "/xml/pagetitle/okResetCancel.xml",
                new String[]{
                    CHILD_OK_BUTTON,
                    "ResetButton",
                    CHILD_CANCEL_BUTTON})));

        listeners.put(CHILD_APPLY_TO_INPUT,
                new RadioButtonInitListener(null, APPLY_TO_OPTS));
        listeners.put(CHILD_ASSIGN_TO_INPUT,
                new RadioButtonInitListener(null, ASSIGN_TO_OPTS));

        listeners.put(CHILD_EXISTING_SAPS,
                new SelectableListInitListener(null,
                getSupportAppOptions()));

        // each label before its field (the page draws them in this order)
        listeners.put(CHILD_EDIT_NAME,
                new StaticTextInitListener("EditSapNameLabel.text"));
        listeners.put(CHILD_EDIT_NAME_INPUT,
                new TextInitListener(""));

        listeners.put(CHILD_EDIT_LOCATION,
                new StaticTextInitListener("EditSapLocationLabel.text"));
        listeners.put(CHILD_EDIT_LOCATION_INPUT,
                new TextInitListener(""));

        return listeners;
    }

    /**
     * Fetches the SAP DataHelper and derives a listing from it.  The list
     * depends on the value of 'assetType'
     */
    private OptionList getSupportAppOptions() {
        SAP saps[] = null;
        OptionList list = new OptionList();

        HttpServletRequest request = getRequestContext().getRequest();
        String assetType =
                request.getParameter("esm.assetType");
        // else the one handed on (a retry's redraw) or kept in the page session (the page of
        // the device after Cancel)
        if (assetType == null)
            assetType = getUIRequestContextValue("assetType");
        if (assetType == null)
            assetType = (String) getPageSessionAttribute("assetType");

        // With no asset type, there is no device flavor to query, so the list stays empty.
        if (assetType == null)
            return list;

        // The support application defaults are initialized before the data helper is queried.
        SupportAppsDefaults.initSupportApps();
        saps = SAP_DATA_HELPER.getSupportApps(
                DeviceFlavor.getInstance(assetType));

        // populate the list options
        for (int i = 0;
             saps != null && i < saps.length;
             i++) {
            String appName = saps[i].getAppName();
            // Each option uses the application name as both its label and its value, so the
            // selected value is the name itself.
            list.add(new CCOption(appName, appName, null, null));
        }

        return list;
    }

    /**
     *  Initialize the request context.
     *
     */
    public void setRequestContext(RequestContext ctx) {
        super.setRequestContext(ctx);

        // When a selection is made, come back here
        returnPage = getRequestContext().getRequest().
                getParameter("esm.returnPage");

        returnAction = getRequestContext().getRequest().
                getParameter("esm.returnAction");
    }

    /**
     *  Set target page to redirect to when done.
     *
     * @param   request HttpServletRequest object
     * @param   determinant   page to redirect to when there is no return page
     * @return  String identifying target page
     */
    protected String setTargetPage(HttpServletRequest request,
            String determinant) {

        String assetID = (String)
                getPageSessionAttribute("assetID");

        // These are copied from the fields set during prepareModelInSourceView in the same
        // request.
        boolean tryAgain = this.tryAgain;
        boolean successfulSave = this.successfulSave;
        boolean launchWhenDone = this.launchWhenDone;

        // propagate assetID: this page or the return page shows the asset
        setUIRequestContextValue("assetID", assetID);

        // When tryAgain is set, the page redisplays itself, and the return page, action, asset ID
        // and type are forwarded so that performAction can rebuild its session state.
        if (tryAgain) {
            // come right back here

            // propagate return page
            setUIRequestContextValue("returnPage", returnPage);

            // propagate return action
            setUIRequestContextValue("returnAction", returnAction);

            String assetType =
                    (String) getPageSessionAttribute("assetType");
            // propagate assetType
            setUIRequestContextValue("assetType", assetType);

            // propagate the posted choices, name and location for the redraw
            String[] posted = {CHILD_APPLY_TO_INPUT, CHILD_ASSIGN_TO_INPUT,
                CHILD_EDIT_NAME_INPUT, CHILD_EDIT_LOCATION_INPUT};
            for (int i = 0; i < posted.length; i++) {
                setUIRequestContextValue(posted[i],
                        request.getParameter(PAGE_NAME + "." + posted[i]));
            }

            return PAGE_NAME;
        } else if (launchWhenDone) {
            // flag the management software for launch and
            // go back to the return page

            getSession().setAttribute("launchMgmtSoftware", "true");

            return returnPage;
        } else if (successfulSave) {
            if (returnPage != null)
                return returnPage;

            // no mapping for return page, go with determinant
            return determinant;
        } else {
            if (returnPage != null)
                return returnPage;

            // no mapping for return page, go with determinant
            return determinant;
        }
    }

    //--------------------------------------------------------------------------
    /**
     *  Handles the OK and Cancel button resolution.
     */
    protected final void prepareModelInSourceView(String
            qualifiedChildName) {
        // Values come from page session attributes stored by performAction, because the fields are
        // not kept between requests.
        returnAction = (String) getPageSessionAttribute(
                "returnAction");

        if (returnAction != null)
            setUIContextAction(returnAction);

        returnPage =
                (String) getPageSessionAttribute("returnPage");

        String assetType =
                (String) getPageSessionAttribute("assetType");

        String assetID =
                (String) getPageSessionAttribute("assetID");

        // The flag is on whenever the attribute exists, including when it holds the empty string
        // set in performAction.
        launchWhenDone =
                (getPageSessionAttribute("launchWhenDone") != null);

        // OK button resolution
        if ("ConfigureSupportApp.OkButton".equals(qualifiedChildName)) {
            HttpServletRequest request =
                    getRequestContext().getRequest();

            // Apply-to is always "device" here and is not read from the request, so the VMF and VM
            // branches below are never reached.
            String applyToOption = APPLY_TO_DEVICE;

            String assignToOption =
                    request.getParameter("ConfigureSupportApp.AssignToInput");

            String appName = "none";

            String assignType = "existing";

            // Any value other than "existing" or "new", including a missing parameter, falls to
            // the final error branch.
            if (ASSIGN_EXISTING.equals(assignToOption)) {
                appName = request.getParameter("ConfigureSupportApp.existingSaps");

                if (appName == null ||
                        appName.length() == 0) {
                    successfulSave = false;

                    // kill the session attribute when we first see
                    // it to enable further processing to take place
                    if (launchWhenDone) {
                        launchWhenDone = false;

                        setUIRequestContextValue(
                                "launchWhenDone", "true");
                    }
                    saveInfoAlertInfo(getLocalizedMessage(
                            CHOOSE_NEW_INSTEAD));
                    tryAgain = true;
                    // Returning early skips the assignment. tryAgain makes setTargetPage come back
                    // to this page.
                    return;
                }
            } else if (ASSIGN_NEW.equals(assignToOption)) {

                appName = request.getParameter(
                        "ConfigureSupportApp.EditSapNameInput");
                String appLocn = request.getParameter(
                        "ConfigureSupportApp.EditSapLocationInput");

                // A new application needs both a non-empty name and a non-empty location.
                if (appName == null ||
                        appName.length() == 0 ||
                        appLocn == null ||
                        appLocn.length() == 0) {
                    successfulSave = false;

                    // kill the session attribute when we first see
                    // it to enable further processing to take place
                    if (launchWhenDone) {
                        launchWhenDone = false;
                        setUIRequestContextValue(
                                "launchWhenDone", "true");
                    }
                    saveInfoAlertInfo(getLocalizedMessage(
                            "null.supportApp.name.location"));

                    tryAgain = true;
                    return;
                }

                assignType = "new";

                try {
                    // The new application is created for the asset's device flavor before it is
                    // assigned below.
                    SAP_DATA_HELPER.create(appName, appLocn,
                            DeviceFlavor.getInstance(assetType));

                    successfulSave = true;
                    tryAgain = false;
                } catch (Throwable t) {
                    saveErrorAlertInfo(getLocalizedMessage(
                            "failure.supportApp.create",
                            new String[]{appName}), t);

                    // We'll kill the session attribute on
                    // the next successful try
                    launchWhenDone = false;
                    successfulSave = false;

                    tryAgain = true;
                    return;
                }
            } else {
                saveErrorAlertInfo(getLocalizedMessage(
                        INVALID_ASSIGNMENT_OPTION_MSG),
                        new IllegalArgumentException());
                
                // We'll kill the session attribute on
                // the next successful try
                launchWhenDone = false;
                successfulSave = false;

                tryAgain = true;
                return;
            }

            if (APPLY_TO_DEVICE.equals(applyToOption)) {
                // The application is assigned by name to the asset ID stored in the page session.
                SAP_DATA_HELPER.setAssignment(assetID, appName);
                
                saveInfoAlertInfo(
                        getLocalizedMessage(
                        "success.supportApp.assignment",
                        new String[]{
                            getLocalizedMessage(assignType),
                            getLocalizedMessage(appName),
                            getAssetName(assetID)}));

                successfulSave = true;
                tryAgain = false;
            } else if (APPLY_TO_VMF.equals(applyToOption)) {
                successfulSave = false;
                tryAgain = true;
            } else if (APPLY_TO_VM.equals(applyToOption)) {
                successfulSave = false;
                tryAgain = true;
            }

        } // Cancel button resolution
        else if ("ConfigureSupportApp.CancelButton".equals(qualifiedChildName)) {
            // Cancel clears every flag, so setTargetPage returns to returnPage or the determinant
            // without triggering a launch.
            tryAgain = false;
            launchWhenDone = false;
            successfulSave = false;
        }
    }

    /**
     * Prepares the page for the given action
     *
     * @param action is the action taken on this selection
     */
    protected void performAction(String action) {
        displayAlertInfo();

        // Get the data context
        String[] dataContext = getUIContextSelectedRows();

        // These steps get the requested descriptors
        ActionDescriptor descriptor =
                ActionDescriptor.getInstance(action, dataContext);

        String command = ActionDescriptor.getCommand(action);

        // These values arrive through the request context, either from the caller or forwarded by
        // setTargetPage on a retry.
        String assetID = getUIRequestContextValue("assetID");

        String assetType =
                getUIRequestContextValue("assetType");

        String assetName = getAssetName(assetID);

        // set the title of the page with asset's name
        setPageTitleText(
                getLocalizedMessage(CONFIGURE_SUPPORT_APP_TITLE_FOR,
                new String[]{assetName}));

        // set the page browser title
        setPageStaticTitle(CONFIGURE_SUPPORT_APP_TITLE);

        // clear out the selections for the new page
        CCRadioButton radioButtonSelector = (CCRadioButton)
                getChild(CHILD_APPLY_TO_INPUT);
        // Both radio groups are reset to their defaults, Device and Existing, each time the page
        // is prepared; a retry's redraw keeps the posted choices, name and location.
        String applyTo = getUIRequestContextValue(CHILD_APPLY_TO_INPUT);
        radioButtonSelector.resetStateData();
        radioButtonSelector.setValue(applyTo != null && applyTo.length() != 0
                ? applyTo : APPLY_TO_DEVICE);

        String assignTo = getUIRequestContextValue(CHILD_ASSIGN_TO_INPUT);
        radioButtonSelector = (CCRadioButton)
                getChild(CHILD_ASSIGN_TO_INPUT);
        radioButtonSelector.resetStateData();
        radioButtonSelector.setValue(assignTo != null && assignTo.length() != 0
                ? assignTo : ASSIGN_EXISTING);
        setDisplayFieldValue(CHILD_EDIT_NAME_INPUT,
                getUIRequestContextValue(CHILD_EDIT_NAME_INPUT));
        setDisplayFieldValue(CHILD_EDIT_LOCATION_INPUT,
                getUIRequestContextValue(CHILD_EDIT_LOCATION_INPUT));

        // These values are saved in the page session so that the OK and Cancel handling in a later
        // request can read them back; the return page and action, as the asset's, from the request
        // context: a retry's redraw is a new view bean, whose request has no esm.returnPage.
        setPageSessionAttribute("returnAction", getUIRequestContextValue("returnAction"));
        setPageSessionAttribute("returnPage", getUIRequestContextValue("returnPage"));
        setPageSessionAttribute("assetID", assetID);
        setPageSessionAttribute("assetType", assetType);

        CCPageTitleModelInterface pageTitleModel =
                ((CCPageTitle) getChild(
                CHILD_PAGE_TITLE)).getModel();

        // provide a message in the help text portion
        pageTitleModel.setPageTitleHelpMessage(
                "substitutionTokens.pagehelp");
        
        String launchIt = getUIRequestContextValue("launchWhenDone");
        
        // A forwarded launch request changes the help text and is re-marked in the page session.
        // Because the value is empty, only its presence matters.
        if (launchIt != null && launchIt.length() != 0) {
            pageTitleModel.setPageTitleHelpMessage(
                    "substitutionTokensandLaunchWhenDone.pagehelp");
            
            setPageSessionAttribute("launchWhenDone", "");
        }
    }
}
