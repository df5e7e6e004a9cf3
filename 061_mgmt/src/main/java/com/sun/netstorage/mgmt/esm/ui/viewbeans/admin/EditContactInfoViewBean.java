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
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCTextField;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * View that provides the edit contact information functionality.
 *
 */
public final class EditContactInfoViewBean extends UIMastHeadViewBeanBase {

    /**
     * Name of this page
     */
    public static final String PAGE_NAME = "EditContactInfo";

    /**
     * URL of the page
     */
    public static final String PAGE_URL = "/esm/admin/EditContactInfo";

    /**
     * URL of JSP file for this view bean.
     */
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/admin/EditContactInfo.jsp";

    /**
     * Constants for child UI components
     */
    public static final String CHILD_EDIT_CONTACT = "EditContact";
    public static final String CHILD_EDIT_CONTACT_INPUT = "EditContactInput";
    public static final String CHILD_EDIT_LOCATION = "EditLocation";
    public static final String CHILD_EDIT_LOCATION_INPUT = "EditLocationInput";
    public static final String CHILD_EDIT_USERNAME = "EditUserName";
    public static final String CHILD_EDIT_USERNAME_INPUT = "EditUserNameInput";
    public static final String CHILD_EDIT_PASSWORD = "EditPassword";
    public static final String CHILD_EDIT_PASSWORD_INPUT = "EditPasswordInput";
    public static final String CHILD_EDIT_MGMT_ADDRESS = "EditMgmtAddress";
    public static final String CHILD_EDIT_MGMT_ADDRESS_INPUT =
        "EditMgmtAddressInput";

    /**
     * Query parameter key for the asset type
     */
    private String targetPageEntry = "esm.asset";

    private String assetIdKey = "esm.id";

    /**
     * Key strings used for internationalization
     */
    static final String EDIT_CONTACT_INFO_TITLE =
        "browser.title.editContactInfo";
    static final String EDIT_HOST_TITLE = "page.title.editContactInfo.host";
    static final String EDIT_SWITCH_TITLE = "page.title.editContactInfo.switch";
    static final String EDIT_STORAGE_TITLE =
        "page.title.editContactInfo.storage";
    static final String EDIT_HOSTSTORAGE_HELP =
        "editContactInfo.pagehelp.hoststorage";
    static final String EDIT_SWITCH_HELP = "editContactInfo.pagehelp.switch";

    //keeps track of asset type as string
    private String ASSET_TYPE;

    private CCPageTitleModel pageTitleModel = null;

    static final String sccs_id =
        "%Z%%M% %I%     %E% SMI";

    /**
     * Sets up the page title model with OK, Reset and Cancel buttons.
     */
    private CCPageTitleModel createModel() {
        String[] buttonIds = {
            "OkButton",
            "ResetButton",
            "CancelButton"
        };

        CCPageTitleModel cptm =
            createPageTitleModel("/xml/pagetitle/okResetClose.xml", buttonIds);

        return cptm;
    }

    /**
     * Constructor, init model.
     */
    public EditContactInfoViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);

        pageTitleModel = createModel();
    }

    /**
     * Provide TextInitListeners for init of View data
     * @return Map
     */
    protected final Map getListeners() {
        // TextInitListeners
        Map listeners = new LinkedHashMap();

        // Apply Common model to EditContactInfo Page
        PageTitleInitListener pageTitleInit =
            new PageTitleInitListener(pageTitleModel);
        listeners.put("PageTitle", pageTitleInit);

        // Set labels, each before its field (the page draws them in this order)
        listeners.put(CHILD_EDIT_CONTACT,
                      new StaticTextInitListener("EditContact.text"));
        // Field Listener
        TextInitListener contactInput = new TextInitListener("");
        listeners.put(CHILD_EDIT_CONTACT_INPUT, contactInput);
        listeners.put(CHILD_EDIT_LOCATION,
                      new StaticTextInitListener("EditLocation.text"));
        TextInitListener locationInput = new TextInitListener("");
        listeners.put(CHILD_EDIT_LOCATION_INPUT, locationInput);
        listeners.put(CHILD_EDIT_USERNAME,
                      new StaticTextInitListener("EditUserName.text"));
        TextInitListener userInput = new TextInitListener("");
        listeners.put(CHILD_EDIT_USERNAME_INPUT, userInput);
        listeners.put(CHILD_EDIT_PASSWORD,
                      new StaticTextInitListener("EditPassword.text"));
        TextInitListener passwordInput = new TextInitListener("");
        listeners.put(CHILD_EDIT_PASSWORD_INPUT, passwordInput);
        listeners.put(CHILD_EDIT_MGMT_ADDRESS,
                      new StaticTextInitListener("EditMgmtAddress.text"));
        TextInitListener mgmtAddressInput = new TextInitListener("");
        listeners.put(CHILD_EDIT_MGMT_ADDRESS_INPUT, mgmtAddressInput);

        return listeners;
    }


    /**
     * Tells whether the child is displayed: only when the asset is a switch.
     *
     * @param event
     * @return boolean
     *
     * @throws ModelControlException
     */
    public boolean beginAssetTypeIsSwitchDisplay(ChildDisplayEvent event)
        throws ModelControlException {
        return ASSET_TYPE.equalsIgnoreCase(
            DeviceFlavor.SWITCH.toString());
    }

    /**
     * Handles the OK button by saving the contact information of the asset.
     * @param invokedView
     *        name of view being invoked.
     */
    protected final void handleRequest(String invokedView) {

        if ((PAGE_NAME + ".OkButton").equals(invokedView)) {

            // Need the request and the asset ID so we can set the new
            // contact information through the asset helper
            HttpServletRequest request =
                getRequestContext().getRequest();

            // Getting asset ID.
            String assetID =
                (String) getPageSessionAttribute(assetIdKey);

            // Requesting user input.
            String contact = request.getParameter(PAGE_NAME + "."
                                                  + CHILD_EDIT_CONTACT_INPUT);
            String location = request.getParameter(PAGE_NAME + "."
                                                   + CHILD_EDIT_LOCATION_INPUT);

            String username = request.getParameter(PAGE_NAME + "."
                                                   + CHILD_EDIT_USERNAME_INPUT);

            String password = request.getParameter(PAGE_NAME + "."
                                                   + CHILD_EDIT_PASSWORD_INPUT);

            String mgmtAddress = request.getParameter(PAGE_NAME + "." +
                          CHILD_EDIT_MGMT_ADDRESS_INPUT);

            // Sets the new contact information through the asset helper.
            AssetDataHelper dataHelper = new AssetDataHelper(
                request.getLocale());

            dataHelper.setAssetContactInformation(assetID, contact, location,
                username, password, mgmtAddress);

            try {
                String displayName = UIViewBeanBase.getAssetName(assetID);

                // Saving the alert message.
                saveInfoAlertInfo(UIViewBeanBase.getLocalizedMessage(
                    "saved.contactInfo",
                    new String[] {displayName}));
            } catch (RemoteServiceException ase) {
                // Saving the alert message.
                saveErrorAlertInfo(UIViewBeanBase.getLocalizedMessage(
                    "failure.assetService.for",
                    new String[] {assetID}),
                                   ase);
            }

            return;
        }
    }


    /**
     * Fills the fields from the asset named by the action and sets the
     * page title and help.
     * @param action input action to be performed.
     */
    protected void beginUIDisplay(String action) {

        if (action == null) {
            throw new ApplicationErrorException(
                UIViewBeanBase.getLocalizedMessage("failure.displayHandling"),
                new IllegalArgumentException(
                    UIViewBeanBase.getLocalizedMessage("null.inputArgument",
                        new String[] {"action"})));
        }

        ActionDescriptor ad = ActionDescriptor.getInstance(
            action,
            getUIContextSelectedRows());
        // after OK, the asset is the one that the OK button's URL names
        String okAssetID = UIViewBeanBase.getHttpRequest().getParameter(assetIdKey);
        ASSET_TYPE = okAssetID == null ? ad.getAssetType()
            : UIViewBeanBase.getHttpRequest().getParameter(targetPageEntry);

        String targetPageEntryParm =
            targetPageEntry +
            "=" +
            UIContext.esmEncode(ASSET_TYPE);

        String assetIdParm = null;

        // the display name that the page was opened with, for the title after OK
        String displayNameParm = "displayName=" + UIContext.esmEncode(
            UIViewBeanBase.getHttpRequest().getParameter("displayName"));

        // Requesting reference to the button
        CCButton child = (CCButton) getChild("OkButton");

        String assetID = null;

        Locale loc = UIViewBeanBase.getHttpRequest().getLocale();
        LocalizeUtil.getCharSet(loc);

        // Attempting to retrieval the values
        try {
            assetID = okAssetID == null ? ActionDescriptor.getAssetId(action) : okAssetID;

            assetIdParm = assetIdKey +
                "=" +
                UIContext.esmEncode(assetID);

            AssetDataHelper dataHelper = new AssetDataHelper(
                getLocale());

            // Retrieving information and setting the value.
            CCTextField name = (CCTextField) getChild(CHILD_EDIT_CONTACT_INPUT);
            String n = dataHelper.getContact(assetID);
            name.setValue(n);

            // Retrieving information and setting the value.
            CCTextField location = (CCTextField)
                getChild(CHILD_EDIT_LOCATION_INPUT);
            String l = dataHelper.getLocation(assetID);
            location.setValue(l);

            // Retrieving information and setting the value.
            CCTextField username = (CCTextField)
                getChild(CHILD_EDIT_USERNAME_INPUT);
            username.setValue(dataHelper.getUserName(assetID));

            // Retrieving information and setting the value.
            CCTextField password = (CCTextField)
                getChild(CHILD_EDIT_PASSWORD_INPUT);
            password.setValue(dataHelper.getPassword(assetID));

            // Retrieving information and setting the value.
            CCTextField mgmtAddress = (CCTextField)
                getChild(CHILD_EDIT_MGMT_ADDRESS_INPUT);
            mgmtAddress.setValue(dataHelper.getMgmtAddress(assetID));

            setPageSessionAttribute(assetIdKey, assetID);
            // Updating the javascript
            child.setExtraHtml(Javascript.getSubmitAndRefreshOpenerHtmlForHref(
                PAGE_URL,
                new String[] {
                    targetPageEntryParm,
                    assetIdParm,
                    displayNameParm
                }));

        } catch (ArrayIndexOutOfBoundsException aioobe) {
            // Updating the javascript
            child.setExtraHtml(Javascript.getSubmitAndRefreshOpenerHtmlForHref(
                PAGE_URL,
                new String[] {
                    targetPageEntryParm,
                    assetIdParm,
                    displayNameParm
                }));
        }

        String localizedMsg = "";

        String localizedHelp = "";

        if (DeviceFlavor.HOST.toString().equalsIgnoreCase(ASSET_TYPE)) {
            localizedMsg = EDIT_HOST_TITLE;
            localizedHelp = EDIT_HOSTSTORAGE_HELP;
        } else if (DeviceFlavor.SWITCH.toString().equalsIgnoreCase(ASSET_TYPE)) {
            localizedMsg = EDIT_SWITCH_TITLE;
            localizedHelp = EDIT_SWITCH_HELP;
        } else if (DeviceFlavor.ARRAY.toString().equalsIgnoreCase(ASSET_TYPE)) {
            localizedMsg = EDIT_STORAGE_TITLE;
            localizedHelp = EDIT_HOSTSTORAGE_HELP;
        }

        //Updating page help
        pageTitleModel.setPageTitleHelpMessage(localizedHelp);

        // Getting the display name.
        String displayName = UIViewBeanBase.getHttpRequest().
            getParameter("displayName");

        String pageTitleText =
            UIViewBeanBase.getLocalizedMessage(localizedMsg,
                                               new String[] {displayName});
        // Title
        setPageTitleText(pageTitleText);


        // Static Title
        setPageStaticTitle(EDIT_CONTACT_INFO_TITLE);

    }
}
