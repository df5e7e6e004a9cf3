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
import com.sun.web.ui.model.CCPageTitleModelInterface;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCRadioButton;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Class for editing a support application.
 */
public final class EditSupportAppViewBean
        extends SupportAppsViewBean {
    //-------------------------------------------------------------------
    // Constants
    //-------------------------------------------------------------------
    /**
     * Page name.
     */
    public static final String PAGE_NAME = "EditSupportApp";

    /**
     * URL for the page.
     */
    public static final String PAGE_URL = "/esm/admin/"
            + EditSupportAppViewBean.PAGE_NAME;

    /**
     * Default display URL for the page.
     */
    public static final String DEFAULT_DISPLAY_URL
            = "/jsp/admin/EditSupportApp.jsp";

    /**
     * Child ID for the edit name of application child.
     */
    public static final String CHILD_EDIT_NAME = "EditSapNameLabel";


    /**
     * Child ID for the edit location of application child.
     */
    public static final String CHILD_EDIT_LOCATION = "EditSapLocationLabel";

    /**
     * Child ID for the edit asset type of application child.
     */
    public static final String CHILD_EDIT_ASSET_TYPE
            = "EditSapAssetTypeLabel";


    /**
     * Child ID for the edit name text field.
     */
    public static final String CHILD_EDIT_NAME_INPUT
            = "EditSapNameInput";

    /**
     * Child ID for the edit location text field.
     */
    public static final String CHILD_EDIT_LOCATION_INPUT
            = "EditSapLocationInput";

    /**
     * Child ID for the asset type radio button.
     */
    public static final String CHILD_EDIT_ASSET_TYPE_INPUT
            = "EditSapAssetTypeInput";

    /**
     * Child ID for the vmfs label.
     */
    public static final String CHILD_SAP_VMFS
            = "SapVmfsLabel";

    /**
     * Child ID for the vmfs list.
     */
    public static final String CHILD_SAP_VMFS_VALUES
            = "SapVmfsValues";

    /**
     * Token for looking up the localized message in the properties for
     * the storage device asset type option selection list.
     */
    public static final String ASSET_TYPE_STORAGE
            = "sap.assetType.storage";

    /**
     * Token for looking up the localized message in the properties for
     * the switch asset type option selection list.
     */
    public static final String ASSET_TYPE_SWITCH
            = "sap.assetType.switch";

    /**
     * Value returned to the radio button control when the
     * selection list value for the storage device asset type
     * is selected.
     */
    public static final String ASSET_TYPE_STORAGE_VALUE
            = "storage";

    /**
     * Value returned to the radio button control when the
     * selection list value for the switch asset type
     * is selected.
     */
    public static final String ASSET_TYPE_SWITCH_VALUE
            = "switch";

    /**
     * Option list for specifying the asset type for the support
     * application.  Can be storage or switch.
     */
    public static final OptionList ASSET_TYPE_OPTS
            = new OptionList(new String [] { ASSET_TYPE_STORAGE,
                                             ASSET_TYPE_SWITCH,
                             },
                             new String [] { ASSET_TYPE_STORAGE_VALUE,
                                             ASSET_TYPE_SWITCH_VALUE,
                             });

    /**
     * The key to the page title indicating a new support application
     * is being created.
     */
    private static final String NEW_SUPPORT_APP_TITLE
            = "page.title.newSupportApp";

    /**
     * The key to the page title indicating the application for the
     * given name is being edited.
     */
    private static final String EDIT_SUPPORT_APP_TITLE_FOR
            = "page.title.editSupportApp";

    /**
     * The key to the static title indicating the application for the
     * given name is being edited.
     */
    private static final String EDIT_SUPPORT_APP_TITLE
            = "browser.title.editSupportApp";

    /**
     * A success message for saving information.
     */
    private static final String SUCCESS_SAVED_MESSAGE
            = "success.supportApp.saveInfo";

    /**
     * A failure message for saving information.
     */
    private static final String FAILURE_SAVED_MESSAGE
            = "failure.supportApp.saveInfo";

    /**
     * The name of the flag indicating the targeted page entry.
     */
    private String targetPageEntry = "esm.asset";

    //----------------------------------------------------------------------------
    // Member variables
    //----------------------------------------------------------------------------
    /**
     * The name of the page to which to return.
     */
    private String returnPage;

    /**
     * The name of the action when returning to a page.
     */
    private String returnAction;

    /**
     * The flag indicating that the operation is edit.
     */
    private boolean operationIsEdit;

    /**
     * This flag indicates that we are being launched and should
     * try to launch the mangement software when we return.
     */
    private boolean launchWhenDone;

    /**
     * Constructor.
     */
    public EditSupportAppViewBean() {
        super(EditSupportAppViewBean.PAGE_NAME,
              EditSupportAppViewBean.DEFAULT_DISPLAY_URL);
    }

    /**
     * Get list of listeners for the current page view.
     *
     * @return the Map of listeners
     */
    protected final Map getListeners() {
        Map listeners = new LinkedHashMap();

        // register a page title with a specific resource file, a prop file
        // and some buttons
        listeners.put("PageTitle", new PageTitleInitListener(
                          createPageTitleModel("/xml/pagetitle/okResetCancel.xml",
                                               new String[] {
                                                   "OkButton",
                                                   "ResetButton",
                                                   "CancelButton"})));


        // each label before its field (the page draws them in this order)
        // Set the text properties for Edit name of SAP static text field
        listeners.put(CHILD_EDIT_NAME, new StaticTextInitListener(
                          CHILD_EDIT_NAME + ".text"));
        // Set the propeties for Edit name of SAP text field
        listeners.put(CHILD_EDIT_NAME_INPUT,
                      new TextInitListener(""));

        // Set the text properties for Edit location of SAP static text field
        listeners.put(CHILD_EDIT_LOCATION, new StaticTextInitListener(
                          CHILD_EDIT_LOCATION + ".text"));
        // Set the propeties for Edit location of SAP text field
        listeners.put(CHILD_EDIT_LOCATION_INPUT,
                      new TextInitListener(""));

        // Set the text properties for Edit asset type of SAP static text field
        listeners.put(CHILD_EDIT_ASSET_TYPE, new StaticTextInitListener(
                          CHILD_EDIT_ASSET_TYPE + ".text"));
        // Set the propeties for Edit asset type of SAP radio buttons
        listeners.put(EditSupportAppViewBean.CHILD_EDIT_ASSET_TYPE_INPUT,
                      new RadioButtonInitListener(null, ASSET_TYPE_OPTS));

        // Set the text properties for the vmfs label text field.
        listeners.put(CHILD_SAP_VMFS, new StaticTextInitListener(
                          CHILD_SAP_VMFS + ".text"));

        // Set the text properties for the vmfs list text field.
        listeners.put(CHILD_SAP_VMFS_VALUES,
                      new StaticTextInitListener(
                          CHILD_SAP_VMFS_VALUES + ".text"));

        return listeners;
    }

    /**
     * Sets the request context and reads the return page and action
     * from the request (the return page also from the request context
     * of a page that forwards here, as the support applications list's
     * New does).
     *
     * @param ctx the request context
     */
    public void setRequestContext(RequestContext ctx) {
        super.setRequestContext(ctx);
        returnPage = getRequestContext().getRequest().
                     getParameter("esm.returnPage");
        if (returnPage == null) {
            returnPage = getUIRequestContextValue("returnPage");
        }
        returnAction = getRequestContext().getRequest().
                       getParameter("esm.returnAction");
    }

    /**
     * We must override this so that the default behavior does not
     * try to return control to this page.  We need to add in a few
     * hoops in case we were launched with a call for launching.  In
     * that case, we store that information in the session for the
     * launch servlet to look for and proceed with.
     *
     * @param request the currently active http request.
     * @param determinant the default target page
     *
     * @return the return page if one is set, otherwise the determinant
     */
    protected String setTargetPage(HttpServletRequest request,
                                   String determinant) {

        if (returnPage != null) {
            if (launchWhenDone) {
                // we're launching, try to continue after
                // returning
                getSession().setAttribute("launchMgmtSoftware", "true");
            }

            return returnPage;
        }

        return determinant;
    }

    /**
     * Prepare the model before returning control to the rest of the
     * chain.
     *
     * @param qualifiedChildName the qualifiedChildName
     */
    protected final void prepareModelInSourceView(String qualifiedChildName) {
        //
        // Restore the return action saved in the page session.
        //
        returnAction = (String)getPageSessionAttribute("returnAction");

        if (returnAction != null) {
            setUIContextAction(returnAction);
        }

        launchWhenDone = (getPageSessionAttribute("launchWhenDone") != null);

        if ((PAGE_NAME + ".OkButton").equals(qualifiedChildName)) {
            HttpServletRequest request = getRequestContext().getRequest();
            returnPage = (String)getPageSessionAttribute("returnPage");

            String command = (String)getPageSessionAttribute("mode");
            String newName = request.getParameter(PAGE_NAME + "." +
                                                  EditSupportAppViewBean.CHILD_EDIT_NAME_INPUT);
            String newLocn = request.getParameter(PAGE_NAME + "." +
                                                  EditSupportAppViewBean.CHILD_EDIT_LOCATION_INPUT);
            String newFlavor = request.getParameter(PAGE_NAME + "." + EditSupportAppViewBean.CHILD_EDIT_ASSET_TYPE_INPUT);
            DeviceFlavor newAssetType
                    = (EditSupportAppViewBean.ASSET_TYPE_STORAGE_VALUE.equals(newFlavor) ? DeviceFlavor.ARRAY : DeviceFlavor.SWITCH);


            if ("edit".equals(command)) {
                try {
                    String appName
                            = (String)getPageSessionAttribute("appName");
                    // Disabled inputs are not posted; a null type, like a null name or location,
                    // keeps the stored value.
                    if (newFlavor == null) {
                        newAssetType = null;
                    }
                    if (!getLocalizedMessage("EsmStandardLocation").equals(newLocn)) {
                        SAP_DATA_HELPER.update(appName,
                                               newName,
                                               newLocn,
                                               newAssetType);
                        saveInfoAlertInfo(
                            getLocalizedMessage(
                                EditSupportAppViewBean.SUCCESS_SAVED_MESSAGE));
                    }
                } catch (ThreadDeath td) {
                    throw td;
                } catch (Throwable t) {
                    saveErrorAlertInfo(
                        getLocalizedMessage(
                            EditSupportAppViewBean.FAILURE_SAVED_MESSAGE),
                        t);
                }
            } else if ("new".equals(command)) {
                try {
                    SupportAppDataHelper.create(
                        newName, newLocn, newAssetType);
                    saveInfoAlertInfo(
                        getLocalizedMessage(
                            EditSupportAppViewBean.SUCCESS_SAVED_MESSAGE));
                } catch (ThreadDeath td) {
                    throw td;
                } catch (Throwable t) {
                    saveErrorAlertInfo(
                        getLocalizedMessage(
                            EditSupportAppViewBean.FAILURE_SAVED_MESSAGE),
                        t);
                }
            }
        } else if (
            (PAGE_NAME + ".CancelButton").equals(qualifiedChildName)) {
            returnPage = (String)getPageSessionAttribute("returnPage");
            launchWhenDone = false;
        }
    }

    /**
     * The beginning of a set of actions that should take place when
     * displaying the page.
     *
     * @param event the ChildDisplayEvent
     *
     * @return true if we should display
     *
     * @throws com.iplanet.jato.model.ModelControlException
     */
    public boolean beginOperationIsEditDisplay(ChildDisplayEvent event)
            throws ModelControlException {
        return operationIsEdit;
    }

    /**
     * Preprocess the action before they sent to the model layer.
     *
     * @param action the action
     */
    protected void performAction(String action) {
        if (action == null) {
            throw new IllegalArgumentException(
                getLocalizedMessage("null.inputArgument"));
        }

        SupportAppsDefaults.initSupportApps();
        displayAlertInfo();

        ActionDescriptor.getInstance(action, this.getUIContextSelectedRows());

        String command = ActionDescriptor.getCommand(action);

        if (command == null || command.length() == 0) {
            command = this.getUIRequestContextValue("command");
        }

        CCPageTitleModelInterface pageTitleModel
                = ((CCPageTitle)getChild("PageTitle")).getModel();

        pageTitleModel.setPageTitleHelpMessage("substitutionTokens.pagehelp");

        String launchIt
                = this.getUIRequestContextValue("launchWhenDone");

        if ((launchIt != null) && (launchIt.length() != 0)) {
            setPageSessionAttribute("launchWhenDone", "");
        }

        if ("new".equals(command)) {
            //
            // Creating new
            //
            operationIsEdit = false;
            setPageTitleText(getLocalizedMessage(EditSupportAppViewBean.NEW_SUPPORT_APP_TITLE));
            setPageStaticTitle(EditSupportAppViewBean.NEW_SUPPORT_APP_TITLE);

            CCRadioButton radioButtonSelector
                    = (CCRadioButton)getChild(
                          CHILD_EDIT_ASSET_TYPE_INPUT);
            radioButtonSelector.resetStateData();

            radioButtonSelector.setValue(ASSET_TYPE_STORAGE_VALUE);

            setPageSessionAttribute("returnAction", returnAction);
        } else {
            //
            // Editing an existing item.
            //
            operationIsEdit = true;

            CCButton child = null;
            String appName = "";

            try {
                appName = this.getRequestContext().getRequest().
                          getParameter("esm.selectedRows");
                if (appName == null || appName.length() == 0) {
                    appName = this.getUIRequestContextValue("appName");
                }
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                this.forward(returnPage);

                return;

            }

            setPageTitleText(getLocalizedMessage(EDIT_SUPPORT_APP_TITLE_FOR,
                                                 new String[] {
                                                     getLocalizedMessage(appName)
                                                 }));
            setPageStaticTitle(EDIT_SUPPORT_APP_TITLE);

            //
            // Get the vmfs list
            //
            String vmfsListValues
                    = SAP_DATA_HELPER.getFormattedVmfsList(appName, "<br>");
            StaticTextField vmfsList
                    = (StaticTextField)getChild(CHILD_SAP_VMFS_VALUES);
            vmfsList.setValue(vmfsListValues);

            //
            // Get the support app
            //
            String name = "none";
            String location = "none";
            SAP sap = SAP_DATA_HELPER.getSupportApp(appName);

            if (sap != null) {
                name = sap.getAppName();
                location = sap.getAppLocation();

                //
                // Get the assetType
                //
                CCRadioButton assetTypeSelector
                        = (CCRadioButton)getChild(
                              EditSupportAppViewBean.CHILD_EDIT_ASSET_TYPE_INPUT);
                DeviceFlavor assetType = sap.getAssetType();

                assetTypeSelector.resetStateData();
                assetTypeSelector.setValue(
                    (assetType.equals(DeviceFlavor.ARRAY)
                         ? EditSupportAppViewBean.ASSET_TYPE_STORAGE_VALUE
                         : EditSupportAppViewBean.ASSET_TYPE_SWITCH_VALUE));
                assetTypeSelector.setDisabled(
                    SupportAppsDefaults.isDefaultSap(appName));
            }

            CCTextField nameField
                    = (CCTextField)getChild(CHILD_EDIT_NAME_INPUT);
            nameField.setValue(name);
            nameField.setDisabled(SupportAppsDefaults.isDefaultSap(appName));

            CCTextField locationField
                    = (CCTextField)getChild(CHILD_EDIT_LOCATION_INPUT);
            locationField.setValue(location);
            locationField.setDisabled(isEsmStandardLocation(location));

            setPageSessionAttribute("appName", appName);
            setPageSessionAttribute("returnAction", returnAction);
        }

        setPageSessionAttribute("returnPage", returnPage);
        setPageSessionAttribute("mode", command);
    }
}
