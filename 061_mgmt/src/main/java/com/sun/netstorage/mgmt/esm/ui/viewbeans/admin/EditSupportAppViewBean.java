/*
 * Shows and handles the page that creates a new support application entry or edits an existing
 * one. When the page is shown, beginUIDisplay fills the fields and stores mode, appName,
 * returnPage and returnAction in the page session. When the form is posted, handleRequest reads
 * those values back together with the posted inputs and calls SAP_DATA_HELPER.create or update.
 * setTargetPage then sends the user back to the stored return page when there is one.
 * setRequestContext takes the first returnPage and returnAction from the request parameters
 * esm.returnPage and esm.returnAction.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.esm.logic.asset.api.SAP;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.RadioButtonInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.TextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.web.ui.model.CCPageTitleModelInterface;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCRadioButton;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Page flow handler for the Edit/Create a new Support Application Page
 */
public final class EditSupportAppViewBean extends SupportAppsViewBean {

    ////////////////
    //// Constants

    public static final String PAGE_NAME = "EditSupportApp";
    public static final String PAGE_URL = "/esm/admin/EditSupportApp";
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/admin/EditSupportApp.jsp";

    /**
     * getListeners gives each of these label children the text key made from its own name plus
     * ".text", for example "EditSapNameLabel.text".
     */
    public static final String CHILD_EDIT_NAME = "EditSapNameLabel";
    public static final String CHILD_EDIT_LOCATION = "EditSapLocationLabel";
    public static final String CHILD_EDIT_ASSET_TYPE = "EditSapAssetTypeLabel";

    /**
     * These inputs are posted as PAGE_NAME + "." + child name, for example
     * "EditSupportApp.EditSapNameInput", and handleRequest reads them under that name.
     */
    public static final String CHILD_EDIT_NAME_INPUT = "EditSapNameInput";
    public static final String CHILD_EDIT_LOCATION_INPUT =
        "EditSapLocationInput";
    public static final String CHILD_EDIT_ASSET_TYPE_INPUT =
        "EditSapAssetTypeInput";

    public static final String CHILD_SAP_VMFS = "SapVmfsLabel";
    public static final String CHILD_SAP_VMFS_VALUES = "SapVmfsValues";

    public static final String ASSET_TYPE_STORAGE = "sap.assetType.storage";
    public static final String ASSET_TYPE_SWITCH = "sap.assetType.switch";
    public static final String ASSET_TYPE_STORAGE_VALUE = "storage";
    public static final String ASSET_TYPE_SWITCH_VALUE = "switch";
    /**
     * Each label key is paired with the value at the same index. handleRequest maps the posted
     * value "storage" to DeviceFlavor.ARRAY and every other value to SWITCH.
     */
    public static final OptionList ASSET_TYPE_OPTS = new OptionList(
        new String[] {ASSET_TYPE_STORAGE, ASSET_TYPE_SWITCH},
        new String[] {ASSET_TYPE_STORAGE_VALUE, ASSET_TYPE_SWITCH_VALUE});
    /**
     * i18n pagetitle key for handling the new support application case
     */
    private static final String NEW_SUPPORT_APP_TITLE =
        "page.title.newSupportApp";

    /** used to indicate an edit is occurring */
    private static final String EDIT_SUPPORT_APP_TITLE_FOR =
        "page.title.editSupportApp";

    /** browser title for this page */
    private static final String EDIT_SUPPORT_APP_TITLE =
        "browser.title.editSupportApp";

    /** message when we have successfully saved the support application */
    private static final String SUCCESS_SAVED_MESSAGE =
        "success.supportApp.saveInfo";

    /** failure when saving the support application */
    private static final String FAILURE_SAVED_MESSAGE =
        "failure.supportApp.saveInfo";

    ////////////////////
    //// Instance Data

    private String targetPageEntry = "esm.asset";

    /**
     * Who called us so that we need to come back to that target page after
     * exiting this page
     */
    private String returnPage;

    /** containment of the command */
    private String returnAction;

    /** true if the operation is edit */
    private boolean operationIsEdit;

    /** true if the launch should occur once the OK button is pressed */
    private boolean launchWhenDone;


    //////////////////
    //// Constructors

    public EditSupportAppViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }


    ////////////////
    //// Overrides

    protected final Map getListeners() {
        HashMap listeners = new HashMap();

        // The button names given here are the ones that handleRequest matches as
        // "EditSupportApp.OkButton" and "EditSupportApp.CancelButton".
        listeners.put("PageTitle",
            new PageTitleInitListener(createPageTitleModel(
                "/xml/pagetitle/okResetCancel.xml", new String[] {
                    "OkButton", "ResetButton", "CancelButton"})));
        listeners.put(CHILD_EDIT_NAME,
            new StaticTextInitListener(CHILD_EDIT_NAME + ".text"));
        listeners.put(CHILD_EDIT_LOCATION,
            new StaticTextInitListener(CHILD_EDIT_LOCATION + ".text"));
        listeners.put(CHILD_EDIT_ASSET_TYPE,
            new StaticTextInitListener(CHILD_EDIT_ASSET_TYPE + ".text"));

        // The inputs start empty. In edit mode beginUIDisplay replaces their values with the
        // stored name and location.
        listeners.put(CHILD_EDIT_NAME_INPUT, new TextInitListener(""));
        listeners.put(CHILD_EDIT_LOCATION_INPUT, new TextInitListener(""));
        // The radio starts with no selection. beginUIDisplay always sets it: to storage for a new
        // entry, or to the stored asset type when editing.
        listeners.put(CHILD_EDIT_ASSET_TYPE_INPUT,
            new RadioButtonInitListener(null, ASSET_TYPE_OPTS));

        listeners.put(CHILD_SAP_VMFS,
            new StaticTextInitListener(CHILD_SAP_VMFS + ".text"));
        // The text set here is replaced by the formatted VMFS list when an existing entry is
        // edited.
        listeners.put(CHILD_SAP_VMFS_VALUES,
            new StaticTextInitListener(CHILD_SAP_VMFS_VALUES + ".text"));

        return listeners;
    }

    public void setRequestContext(RequestContext ctx) {
        // The superclass is called first so that getRequestContext returns ctx. Either parameter
        // is null when it is absent from the request.
        super.setRequestContext(ctx);
        returnPage =
            getRequestContext().getRequest().getParameter("esm.returnPage");
        returnAction =
            getRequestContext().getRequest().getParameter("esm.returnAction");
    }

    protected String setTargetPage(HttpServletRequest request,
                                   String determinant) {
        // With no return page, the determinant chosen by the caller is used unchanged. The
        // launchMgmtSoftware session flag depends on launchWhenDone, which handleRequest sets last
        // and clears on Cancel.
        if (returnPage != null) {
            if (launchWhenDone) {
                getSession().setAttribute("launchMgmtSoftware", "true");
            }
            return returnPage;
        } else {
            return determinant;
        }
    }

    protected final void handleRequest(String invokedView) {

        // The page-session value stored by beginUIDisplay replaces the one read from the request
        // in setRequestContext.
        returnAction = (String) getPageSessionAttribute("returnAction");
        if (returnAction != null) {
            setUIContextAction(returnAction);
        }

        // Only the presence of the attribute matters: beginUIDisplay stores an empty string as the
        // marker.
        launchWhenDone = getPageSessionAttribute("launchWhenDone") != null;

        if ("EditSupportApp.OkButton".equals(invokedView)) {
            HttpServletRequest request = getRequestContext().getRequest();

            returnPage = (String) getPageSessionAttribute("returnPage");

            // The mode is the command stored by beginUIDisplay. Only "edit" and "new" lead to a
            // save; any other mode saves nothing and raises no alert.
            String command = (String) getPageSessionAttribute("mode");
            String newName = request.getParameter(PAGE_NAME + "." +
                CHILD_EDIT_NAME_INPUT);
            String newLocn = request.getParameter(PAGE_NAME + "." +
                CHILD_EDIT_LOCATION_INPUT);
            String newFlavor = request.getParameter(PAGE_NAME + "." +
                CHILD_EDIT_ASSET_TYPE_INPUT);
            // A missing radio value, which is null, also gives SWITCH. The edit branch below turns
            // that case back into null.
            DeviceFlavor newAssetType = ASSET_TYPE_STORAGE_VALUE.
                equals(newFlavor) ? DeviceFlavor.ARRAY : DeviceFlavor.SWITCH;

            if ("edit".equals(command)) {
                // Edit an existing SAP.
                try {
                    // The name saved when the page was shown is the key for the update, so
                    // renaming an entry still targets the original entry.
                    String appName = (String) getPageSessionAttribute(
                        "appName");
                    // Disabled inputs are not posted; a null type, like a null name or location,
                    // keeps the stored value.
                    if (newFlavor == null) {
                        newAssetType = null;
                    }

                    // A disabled location field is not posted, so newLocn is null, this test
                    // passes and the update runs with a null location.
                    String esmLocation = UIViewBeanBase.
                        getLocalizedMessage("EsmStandardLocation");
                    // skip the update when the standard ESM location was submitted
                    if (!esmLocation.equals(newLocn)) {
                        SAP_DATA_HELPER.
                            update(appName, newName, newLocn, newAssetType);

                        saveInfoAlertInfo(UIViewBeanBase.getLocalizedMessage(
                            SUCCESS_SAVED_MESSAGE));
                    }
                } catch (ThreadDeath td) {
                    // ThreadDeath is rethrown so that a thread stop is not caught by the Throwable
                    // catch. Every other failure becomes an error alert that carries the
                    // throwable.
                    throw td;
                } catch (Throwable t) {
                    saveErrorAlertInfo(UIViewBeanBase.getLocalizedMessage(
                        FAILURE_SAVED_MESSAGE), t);
                }
            } else if ("new".equals(command)) {
                // Create a new SAP.
                try {
                    // No null reset happens here, so a missing radio value creates the entry with
                    // SWITCH.
                    SAP_DATA_HELPER.create(newName, newLocn, newAssetType);

                    saveInfoAlertInfo(UIViewBeanBase.getLocalizedMessage(
                        SUCCESS_SAVED_MESSAGE));
                } catch (ThreadDeath td) {
                    throw td;
                } catch (Throwable t) {
                    saveErrorAlertInfo(UIViewBeanBase.getLocalizedMessage(
                        FAILURE_SAVED_MESSAGE), t);
                }
            }
        } else if ("EditSupportApp.CancelButton".equals(invokedView)) {
            // Cancel saves nothing. It only restores the return page and clears launchWhenDone, so
            // setTargetPage does not set the launch flag.
            returnPage = (String) getPageSessionAttribute("returnPage");
            launchWhenDone = false;
        }
    }


    /**
     *  Returns whether this is an edit displaying right now.
     */
    public boolean beginOperationIsEditDisplay(ChildDisplayEvent e)
        throws ModelControlException {

        // The value reflects the last call to beginUIDisplay on this instance. It is false until
        // that method sets it.
        return operationIsEdit;
    }

    /**
     * Initializes the view for the given UI action.
     *
     * @param action the new UI action
     */
    protected void beginUIDisplay(String action) {
        // A null action is rejected before any page session state is written.
        if (action == null) {
            throw new IllegalArgumentException(UIViewBeanBase.
                getLocalizedMessage("null.inputArgument"));
        }

        // refresh the SAP names and locations in this instance.
        SupportAppsDefaults.initSupportApps();

        // take care of alert and query stuff first
        displayAlertInfo();

        ActionDescriptor.getInstance(action, getUIContextSelectedRows());
        // The command comes from the action, and falls back to the request context value "command"
        // when the action yields null or an empty string.
        String command = ActionDescriptor.getCommand(action);
        if ((command == null) || "".equals(command)) {
            command = getUIRequestContextValue("command");
        }

        // set the help message
        CCPageTitleModelInterface model =
            ((CCPageTitle) getChild("PageTitle")).getModel();
        model.setPageTitleHelpMessage("substitutionTokens.pagehelp");

        String launchIt = getUIRequestContextValue("launchWhenDone");
        // Any non-empty value stores the empty-string marker that handleRequest tests for
        // presence.
        if ((launchIt != null) && (launchIt.length() != 0)) {
            setPageSessionAttribute("launchWhenDone", "");
        }

        // Only "new" takes this branch. Any other command, null included, is treated as an edit.
        if ("new".equals(command)) {
            operationIsEdit = false;
            setPageTitleText(UIViewBeanBase.getLocalizedMessage(
                NEW_SUPPORT_APP_TITLE));
            setPageStaticTitle(NEW_SUPPORT_APP_TITLE);

            // We are creating a new SAP.
            CCRadioButton rbAssetTypeSelector =
                (CCRadioButton) getChild(CHILD_EDIT_ASSET_TYPE_INPUT);
            // The radio's state is cleared before the default is set, so storage is the selection
            // that shows.
            rbAssetTypeSelector.resetStateData();
            rbAssetTypeSelector.setValue(ASSET_TYPE_STORAGE_VALUE);

            setPageSessionAttribute("returnAction", returnAction);
        } else {
            operationIsEdit = true;
            CCButton child =  null;
            String appName = "";
            try {
                // The entry name comes from esm.selectedRows when present, otherwise from the
                // request context value "appName".
                appName = getRequestContext().getRequest().
                    getParameter("esm.selectedRows");
                if (appName == null || "".equals(appName)) {
                    appName = getUIRequestContextValue("appName");
                }
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                // On this exception the page forwards to the return page and stops before the
                // attributes at the end of this method are stored.
                forward(this.returnPage);
                return;
            }

            // The entry name is passed through localization before it is substituted into the
            // title, so a name that matches a resource key shows its localized text.
            setPageTitleText(UIViewBeanBase.getLocalizedMessage(
                EDIT_SUPPORT_APP_TITLE_FOR, new String[] {
                    UIViewBeanBase.getLocalizedMessage(appName)
                }));
            setPageStaticTitle(EDIT_SUPPORT_APP_TITLE);

            // get the list of VMFS volumes that we are managing
            String vmfsListValues =
                SAP_DATA_HELPER.getFormattedVmfsList(appName, "<br>");

            // display
            StaticTextField vmfsList =
                (StaticTextField) getChild(CHILD_SAP_VMFS_VALUES);
            vmfsList.setValue(vmfsListValues);

            // When no entry is found, both fields show "none" and the radio is left as it was.
            String name = "none", location = "none";
            SAP sap = SAP_DATA_HELPER.getSupportApp(appName);
            if (sap != null) {
                name = sap.getAppName();
                location = sap.getAppLocation();

                // Fix up the asset type radio buttons...
                CCRadioButton rbAssetTypeSelector =
                    (CCRadioButton) getChild(CHILD_EDIT_ASSET_TYPE_INPUT);
                DeviceFlavor assetType = sap.getAssetType();

                // When we are invoked, we must update the selection to
                // reflect the supplied information
                rbAssetTypeSelector.resetStateData();
                // ARRAY shows as storage and any other flavor shows as switch, which matches the
                // mapping in handleRequest.
                rbAssetTypeSelector.setValue(assetType.equals(
                    DeviceFlavor.ARRAY) ?  ASSET_TYPE_STORAGE_VALUE :
                        ASSET_TYPE_SWITCH_VALUE);

                // disable the radio button selector if we have a default SAP.
                rbAssetTypeSelector.setDisabled(SupportAppsDefaults.
                    isDefaultSap(appName));
            }

            CCTextField nameField =
                (CCTextField) getChild(CHILD_EDIT_NAME_INPUT);
            nameField.setValue(name);
            // Default entries keep their name: the disabled field is not posted, so the name
            // reaches update as null.
            nameField.setDisabled(SupportAppsDefaults.isDefaultSap(appName));

            CCTextField locationField =
                (CCTextField) getChild(CHILD_EDIT_LOCATION_INPUT);
            locationField.setValue(location);
            locationField.setDisabled(isEsmStandardLocation(location));

            // handleRequest reads this value back as the key of the entry to update.
            setPageSessionAttribute("appName", appName);
            setPageSessionAttribute("returnAction", returnAction);
        }
        // Both branches reach these two stores. The early return after the forward is the only
        // path that skips them.
        setPageSessionAttribute("returnPage", returnPage);
        setPageSessionAttribute("mode", command);
    }
}
