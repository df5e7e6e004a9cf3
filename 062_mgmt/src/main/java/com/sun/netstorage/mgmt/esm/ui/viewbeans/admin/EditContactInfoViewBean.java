package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.Javascript;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.TextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIContext;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCTextField;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * This is the view bean for the Edit Contact Info for a Storage Device
 */
public final class EditContactInfoViewBean extends UIMastHeadViewBeanBase {
    //---------------------------------------------------------------------------
    // Constants
    //---------------------------------------------------------------------------
    /**
     * The page name.
     */
    public static final String PAGE_NAME = "EditContactInfo";

    /**
     * The URL for the page.
     */
    public static final String PAGE_URL = "/esm/admin/" + PAGE_NAME;

    /**
     * The default display URL.
     */
    public static final String DEFAULT_DISPLAY_URL
            = "/jsp/admin/EditContactInfo.jsp";

    /**
     * Edit Contact Info static text field.
     */
    public static final String CHILD_EDIT_CONTACT = "EditContact";

    /**
     * Edit Contact Info input text field.
     */
    public static final String CHILD_EDIT_CONTACT_INPUT = "EditContactInput";

    /**
     * Edit Location static text field.
     */
    public static final String CHILD_EDIT_LOCATION = "EditLocation";

    /**
     * Edit Location input text field.
     */
    public static final String CHILD_EDIT_LOCATION_INPUT = "EditLocationInput";

    /**
     * Edit UserName static text field.
     */
    public static final String CHILD_EDIT_USERNAME = "EditUserName";

    /**
     * Edit User Name input text field.
     */
    public static final String CHILD_EDIT_USERNAME_INPUT = "EditUserNameInput";

    /**
     * Edit Password static text field.
     */
    public static final String CHILD_EDIT_PASSWORD = "EditPassword";

    /**
     * Edit Password input text field.
     */
    public static final String CHILD_EDIT_PASSWORD_INPUT
            = "EditPasswordInput";

    private String targetPageEntry = "esm.asset";

    private String assetIdKey = "esm.id";

    // ---------------------------------------------------------------
    // Shared UI Strings - get shared by multiple components and pages
    // ---------------------------------------------------------------

    /**
     * UI String constants: title of the window
     */
    static final String EDIT_CONTACT_INFO_TITLE
            = "browser.title.editContactInfo";
    /**
     * UI String constants: Host title of the window
     */
    static final String EDIT_HOST_TITLE
            = "page.title.editContactInfo.host";

    /**
     * UI String constants: Switch title of the window
     */
    static final String EDIT_SWITCH_TITLE
            = "page.title.editContactInfo.switch";
     /**
     * UI String constants: Storage title of the window
     */
    static final String EDIT_STORAGE_TITLE
            = "page.title.editContactInfo.storage";

    private String ASSET_TYPE;

   /**
    * The SCCS Id
    */
    static final String sccs_id = "%Z%%M% %I%     %E% SMI";

    /**
     * Constructor.
     */
    public EditContactInfoViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * Get list of listeners for the current page view.
     *
     * @return the Map of listeners
     */
    protected final Map getListeners() {
        Map listeners = new HashMap();

        // register a page title with a specific resource file, a prop file
        // and some buttons
        listeners.put("PageTitle", new PageTitleInitListener(
                          createPageTitleModel("/xml/pagetitle/okResetClose.xml",
                                               new String[] {
                                                   "OkButton",
                                                   "ResetButton",
                                                   "CancelButton"})));

        // Set the text properties for Edit Contact static text field
        listeners.put(CHILD_EDIT_CONTACT, new StaticTextInitListener(
                          CHILD_EDIT_CONTACT + ".text"));
        // Set the text properties for Edit Location static text field
        listeners.put(CHILD_EDIT_LOCATION, new StaticTextInitListener(
                          CHILD_EDIT_LOCATION + ".text"));
        // Set the text properties for Edit UserName static text field
        listeners.put(CHILD_EDIT_USERNAME, new StaticTextInitListener(
                          CHILD_EDIT_USERNAME + ".text"));
        // Set the text properties for Edit Password static text field
        listeners.put(CHILD_EDIT_PASSWORD, new StaticTextInitListener(
                          CHILD_EDIT_PASSWORD + ".text"));

        // Set the propeties for Edit Contact Input text field
        listeners.put(CHILD_EDIT_CONTACT_INPUT,
                      new TextInitListener(""));

        // Set the propeties for Edit location Input text field
        listeners.put(CHILD_EDIT_LOCATION_INPUT,
                      new TextInitListener(""));

        // Set the propeties for Edit UserName Input text field
        listeners.put(CHILD_EDIT_USERNAME_INPUT,
                      new TextInitListener(""));

        // Set the propeties for Edit Password Input text field
        listeners.put(CHILD_EDIT_PASSWORD_INPUT,
                      new TextInitListener(""));
        return listeners;
    }

    /**
     * Tells whether the edited asset is a switch.
     *
     * @param event the ChildDisplayEvent
     *
     * @return true if the asset type is a switch
     *
     * @throws com.iplanet.jato.model.ModelControlException
     */
    public boolean beginAssetTypeIsSwitchDisplay(ChildDisplayEvent event)
            throws ModelControlException {
        return ASSET_TYPE.equalsIgnoreCase(DeviceFlavor.SWITCH.toString());
    }

    /**
     * Prepare model before using it.
     *
     * @param qualifiedChildName the qualifiedChildName
     */
    protected final void prepareModelInSourceView(String qualifiedChildName) {
        if ((PAGE_NAME + ".OkButton").equals(qualifiedChildName)) {
            HttpServletRequest request = getRequestContext().getRequest();
            String assetID = (String)getPageSessionAttribute(assetIdKey);
            String decodedAssetID = UIContext.esmDecode (assetID);
            String contact = request.getParameter(PAGE_NAME + "." +
                                                  CHILD_EDIT_CONTACT_INPUT);
            String location = request.getParameter(PAGE_NAME + "." +
                                                   CHILD_EDIT_LOCATION_INPUT);
            String username = request.getParameter(PAGE_NAME + "." +
                                                   CHILD_EDIT_USERNAME_INPUT);
            String password = request.getParameter(PAGE_NAME + "." +
                                                   CHILD_EDIT_PASSWORD_INPUT);
            // save the contact info
            AssetDataHelper dataHelper
                    = new AssetDataHelper(request.getLocale());
            dataHelper.setAssetContactInformation(decodedAssetID,
                                                  contact,
                                                  location,
                                                  username,
                                                  password);
            try {
                String displayName = getAssetName(decodedAssetID);

                saveInfoAlertInfo(
                        getLocalizedMessage("saved.contactInfo",
                                            new String[] { displayName }));
            } catch (RemoteServiceException ase) {

                saveErrorAlertInfo(
                    getLocalizedMessage("failure.assetService.for",
                                        new String[] { assetID }),
                    ase);
            }
        }
    }

    /**
     * Fills in the edit fields and the page title for the selected asset.
     *
     * @param action the action
     */
    protected void performAction(String action) {
        if (action == null) {
            throw new ApplicationErrorException(
                getLocalizedMessage("failure.displayHandling"),
                new IllegalArgumentException(
                    getLocalizedMessage("null.inputArgument",
                                        new String[]{"action"})));
        }

        ActionDescriptor ad = ActionDescriptor.getInstance(
                                  action, this.getUIContextSelectedRows());

        ASSET_TYPE = ad.getAssetType();

        String targetPageEntryParm = new StringBuffer(targetPageEntry)
                                 .append("=")
                                 .append(UIContext.esmEncode(ASSET_TYPE)).toString();

        String assetIdParm = null;
        CCButton child
                = (CCButton)getChild("OkButton");
        String assetId = null;
        String decodedAssetId = null;

        Locale loc = getHttpRequest().getLocale();
        LocalizeUtil.getCharSet(loc);
        // get selected row from action.. use this to send to data helper
        // to fill in data for edit box
        try {
            assetId = ActionDescriptor.getAssetId(action);
            assetIdParm = new StringBuffer(assetIdKey)
                              .append("=")
                              .append(UIContext.esmEncode(assetId))
                              .toString();
            decodedAssetId = UIContext.esmDecode (assetId);
            AssetDataHelper dataHelper
                = new AssetDataHelper(getLocale());

            CCTextField value =
                (CCTextField)getChild(CHILD_EDIT_CONTACT_INPUT);
            String v =
                dataHelper.getContact(decodedAssetId);
            value.setValue(v);

            CCTextField value2 =
                (CCTextField)getChild(CHILD_EDIT_LOCATION_INPUT);
            String v2 =
                dataHelper.getLocation(decodedAssetId);
            value2.setValue(v2);

            CCTextField value3 =
                (CCTextField)getChild(CHILD_EDIT_USERNAME_INPUT);
            value3.setValue(dataHelper.getUserName(decodedAssetId));

            CCTextField value4 =
                (CCTextField)getChild(CHILD_EDIT_PASSWORD_INPUT);
            value4.setValue(dataHelper.getPassword(decodedAssetId));

            setPageSessionAttribute(assetIdKey, assetId);
            child.setExtraHtml(
                Javascript.getSubmitAndRefreshOpenerHtmlForHref(
                    PAGE_URL,
                    new String[] {targetPageEntryParm, ""}));
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            child.setExtraHtml(
                Javascript.getSubmitAndRefreshOpenerHtmlForHref(
                    PAGE_URL,
                    new String[] {targetPageEntryParm, assetIdParm}));
        }

        String localizedMsg = "";
        if (DeviceFlavor.HOST.toString().equalsIgnoreCase(ASSET_TYPE)) {
            localizedMsg = EDIT_HOST_TITLE;
        } else if (DeviceFlavor.SWITCH.toString().equalsIgnoreCase(ASSET_TYPE)) {
            localizedMsg = EDIT_SWITCH_TITLE;
        } else if (DeviceFlavor.ARRAY.toString().equalsIgnoreCase(ASSET_TYPE)) {
            localizedMsg = EDIT_STORAGE_TITLE;
        }

        String pageTitleText
            = getLocalizedMessage(localizedMsg, new String[] {decodedAssetId});
        try {
            String displayName = getAssetName(decodedAssetId);

            pageTitleText = getLocalizedMessage(localizedMsg,
                                                new String[] {displayName});
        } catch (RemoteServiceException ase) {
            // Override the page title error message.
            setErrorAlert(
                getLocalizedMessage("failure.assetService.for",
                                    new String[] {decodedAssetId}),
                new String[] {decodedAssetId},
                ase);
        }

        setPageTitleText(pageTitleText);
        setPageStaticTitle(EDIT_CONTACT_INFO_TITLE);
    }
}
