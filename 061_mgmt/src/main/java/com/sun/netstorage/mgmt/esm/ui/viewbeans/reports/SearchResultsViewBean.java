package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.ButtonInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.GenericTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.HiddenFieldInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.ReportType;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIContextConstants;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * This ViewBean displays the Search results list.
 */
public final class SearchResultsViewBean extends RemovableAssetViewBean {
    /**
     * Also the prefix of this page's request parameter names and command determinants, as in
     * "SearchResults.AssetTypeHiddenField" and in setTargetPage.
     */
    public static final String PAGE_NAME = "SearchResults";
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/SearchResults.jsp";

    //Represents the type of assets being listed on this page.
    private DeviceFlavor ASSET_TYPE;

    /**
     * Keys for message bundle lookup.
     */
    private static final String REQUEST_HANDLING_FAILED
        = "failure.requestHandling";

    /**
     * Detail message used when an asset type is null or empty, whether from the request or from
     * the stored DeviceFlavor.
     */
    private static final String ASSET_TYPE_IS_NULL
        = "null.assetType";

    private static final String XML_TABLE_LOOKUP_FAILED
        = "failure.table-xml.lookup";

    /**
     * This message takes one parameter, the localized name of the unsupported asset type.
     */
    private static final String INVALID_ASSET_TYPE
        = "invalid.assetType";

    /**
     * Window Title
     */
    private static final String SEARCH_WINDOW_TITLE
        = "searchResults.window.title";

    /**
     * Child View Constants
     */
    public static final String SEARCH_QUERY_DESCRIPTION =
        "SearchQueryDescription";    // StaticText

    /**
     * Resource Bundle Key Constants (For Inline Alert messages).
     */
    protected static final String ASSET_QUALIFIED_SEARCH_INFO_MSG =
        "asset.qualifiedSearch.info.msg"; // i18n Alert Description

    /**
     * The unqualified message takes one parameter (the asset type name); the qualified one takes
     * two (the name, then the search pattern).
     */
    protected static final String ASSET_UNQUALIFIED_SEARCH_INFO_MSG =
        "asset.unqualifiedSearch.info.msg"; // i18n Alert Description

    /**
     * Summary used when setAssetType rejects a missing type while the request context is being
     * set.
     */
    protected static final String STATE_INITIALIZATION_FAILED =
        "failure.state.init"; //i18n Alert Summary

    // RequestHandler View Constants
    public static final String ASSET_TYPE_HIDDEN_FIELD = "AssetTypeHiddenField";
    public static final String BACK_BUTTON = "button.back";

    // SCCS id used to track this file.
    static final String sccs_id = "@(#)SearchResultsViewBean.java 1.6     03/09/22 SMI";


    /**
     * Creates a new instance of SearchResultsViewBean
     */
    public SearchResultsViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * Initializes SearchResultsViewBean based on the RequestContext.
     *
     * @param ctx Request context.
     */
    public void setRequestContext(RequestContext ctx) {
        // Obtain HttpServletRequest from the RequestContext.
        HttpServletRequest request = ctx.getRequest();
        // An "esm.type" parameter wins, and an empty value counts as absent. Otherwise the page's
        // own hidden field is used, which beginUIDisplay fills on each display. If both are
        // missing, setAssetType throws. The type is set before the base class processes the
        // context.
        String assetType = request.getParameter("esm.type");
        if ((assetType == null) || (assetType.length() == 0)) {
            // The hidden field parameter name is qualified by the page name:
            // "SearchResults.AssetTypeHiddenField".
            assetType =
                request.getParameter(PAGE_NAME + "." + ASSET_TYPE_HIDDEN_FIELD);

            // Set the type of assets being listed by this page.
            setAssetType(assetType);
        } else {
            // Set the type of assets being listed by this page.
            setAssetType(assetType);
        }

        // Process the base-class implementation of this method.
        super.setRequestContext(ctx);
    } // void setRequestContext(RequestContext)


    /**
     * Sets the type of assets being listed by this page.
     *
     * @param theAssetType Type of assets being listed.
     */
    private void setAssetType(String theAssetType) {
        // Test the validity of theAssetType.
        if ((theAssetType == null) || (theAssetType.length() == 0)) {
            // Get HTML request from the Request Manager.
            HttpServletRequest httpRequest = UIViewBeanBase.getHttpRequest();

            // Obtain the user's locale.
            Locale locale = httpRequest.getLocale();

            // Get the summary string from resource bundle.
            String summary =
                UIViewBeanBase.getLocalizedMessage(STATE_INITIALIZATION_FAILED);

            // Get the detail message from resource bundle.
            String detail =
                UIViewBeanBase.getLocalizedMessage(ASSET_TYPE_IS_NULL);

            // Throw the exception (it can't be resolved within this page).
            throw new ApplicationErrorException
                (summary,
                new IllegalArgumentException(detail));
        } // if

        // Get the device-flavor corresponding to theAssetType.
        ASSET_TYPE = DeviceFlavor.getInstance(theAssetType);
    } // setAssetType(String)


    /**
     * Returns the type of assets being listed by SearchResultsViewBean.
     *
     * @return The type of assets being listed by this page.
     */
    protected DeviceFlavor getAssetType() {
        // Null until setRequestContext has set a non-empty type.
        return ASSET_TYPE;
    } // getAssetType()


    /**
     * Returns the name of the XML file containing the parameters
     * for constructing the table for the AssetViewBean corresponding
     * to theAssetType.
     *
     * @param theAssetType Type of assets being listed.
     *
     * @return The name of the XML table definition filename corresponding to
     *     theAssetType.
     */
    private String getXmlTableName(String theAssetType) {
        // Validate theAssetType.
        if ((theAssetType == null) || (theAssetType.length() == 0)) {
            // Get the summary string from resource bundle.
            String summary =
                UIViewBeanBase.getLocalizedMessage(XML_TABLE_LOOKUP_FAILED);

            // Get the detail message from resource bundle.
            String detail =
                UIViewBeanBase.getLocalizedMessage(ASSET_TYPE_IS_NULL);

            // Throw the exception (it can't be resolved within this page).
            throw new ApplicationErrorException
                (summary,
                new IllegalArgumentException(detail));
        } // if

        // Check whether the type of assets being listed are arrays.
        if ((DeviceFlavor.ARRAY.toString()).equals(theAssetType)) {
            // Only these four flavors have table definitions; any other type string falls through
            // and throws.
            return "/xml/table/ArraySummaryTable.xml";
        } // if

        // Check whether the type of assets being listed are switches.
        else if ((DeviceFlavor.SWITCH.toString()).equals(theAssetType)) {
            return "/xml/table/SwitchSummaryTable.xml";
        } // else if

        // Check whether the type of assets being listed are hosts.
        else if ((DeviceFlavor.HOST.toString()).equals(theAssetType)) {
            return "/xml/table/ListHostsTable.xml";
        } // else if

        // Check whether the type of assets being listed are hbas.
        else if ((DeviceFlavor.HBA.toString()).equals(theAssetType)) {
            return "/xml/table/ListHbasTable.xml";
        } // else if
        else {
            // Get HTML request from the Request Manager.
            HttpServletRequest httpRequest = UIViewBeanBase.getHttpRequest();

            // Obtain the user's locale.
            Locale locale = httpRequest.getLocale();

            // Get the current asset type (string corresponding to
            // theAssetType) in locale.
            // NOTE: It is assumed that the error string was earlier found to
            // be a valid UI-enumeration.
            String assetType =
                (DeviceFlavor.getInstance(theAssetType)).getLocalizedName(locale);

            // Parameters for localization of detail-message.
            String[] dtlParam = {assetType};

            // Get the summary string from resource bundle.
            String summary =
                UIViewBeanBase.getLocalizedMessage(XML_TABLE_LOOKUP_FAILED);

            // Get the detail message from resource bundle.
            String detail =
                UIViewBeanBase.getLocalizedMessage(INVALID_ASSET_TYPE,
                dtlParam);

            // Throw the exception (it can't be resolved within this page).
            throw new ApplicationErrorException
                (summary,
                new IllegalArgumentException(detail));
        } // else
    } // getXmlTableName(String)


    /**
     * Registers child-views and their corresponding event listeners.
     *
     * @return Map containing the listeners.
     */
    protected final Map getListeners() {
        // Requires the asset type to be set already; without it no table can be chosen, so this
        // throws rather than registering children.
        Map listeners = new HashMap();

        // Add the search-query description.
        listeners.put(SEARCH_QUERY_DESCRIPTION,
            new StaticTextInitListener(""));

        // Validate the type of assets for which information is to be
        // displayed.
        DeviceFlavor assetType = getAssetType();
        // A table listener is registered only when the type maps to one of the four table XML
        // files; otherwise getXmlTableName throws.
        if (assetType != null) {
            // Retrieve the names of the XML files containing the columns
            // and corresponding parameters for the AssetTable.
            String xmlTableName = getXmlTableName(assetType.toString());

            // Retrieve the rows for the AssetTable.
            listeners.put
                ("AssetTable",
                new GenericTableInitListener
                    (RequestManager.getRequestContext().getServletContext(),
                    xmlTableName,
                    getDataHelper(ReportType.SUMMARY)));

            // Populate the hidden field with the Asset Type.
            listeners.put(ASSET_TYPE_HIDDEN_FIELD,
                new HiddenFieldInitListener(null));

            // Add the Button
            listeners.put(BACK_BUTTON, new ButtonInitListener());
        } // if
        else {
            // Get the summary string from resource bundle.
            String summary =
                UIViewBeanBase.getLocalizedMessage(REQUEST_HANDLING_FAILED);

            // Get the detail message from resource bundle.
            String detail =
                UIViewBeanBase.getLocalizedMessage(ASSET_TYPE_IS_NULL);

            // Throw the exception (it can't be resolved within this page).
            throw new ApplicationErrorException
                (summary,
                new IllegalStateException(detail));
        } // else

        return listeners;
    } // getListeners()


    /**
     * Performs actions required before displaying the page-content.
     *
     * @param action Name of action.
     */
    protected void beginUIDisplay(String action) {
        // Call the parent implementation of this method.
        super.beginUIDisplay(action);

        // Any failure here, including a null asset type, becomes an inline error alert rather than
        // propagating. ThreadDeath is the one exception rethrown.
        try {
            // Retrieve the type of assets for which information is
            // to be displayed.
            DeviceFlavor assetType = getAssetType();

            // Get the search pattern.
            String pattern = getUIRequestContextValue("pattern");

            // Display the Asset Type in the hidden field.
            setDisplayFieldValue
                (ASSET_TYPE_HIDDEN_FIELD, assetType.toString());

            // Set the page-title.
            setPageStaticTitle(SEARCH_WINDOW_TITLE);
            setPageTitle(SEARCH_WINDOW_TITLE);

            //Get Locale
            Locale locale = UIViewBeanBase.getHttpRequest().getLocale();

            // Parameters for Localization of the page-info.
            String[] msgParams = {
                UIContextConstants.getAssetTypeName(assetType,getLocale())
            };

            // A null pattern and an empty pattern are treated alike: the unqualified message, with
            // no pattern parameter.
            if((pattern == null) || (pattern.length() == 0)) {
                // Display the information (including the asset-type)
                // related to the assets listed on this page.
                setDisplayFieldValue
                    (SEARCH_QUERY_DESCRIPTION,
                    UIViewBeanBase.getLocalizedMessage
                        (ASSET_UNQUALIFIED_SEARCH_INFO_MSG, msgParams));
            } // if

            else {
                // Append the pattern also to the parameters for
                // localization of the page-info.
                msgParams = new String[] {msgParams[0], pattern};

                // Display the information (including the asset-type and the
                // search-pattern) related to the assets listed on this page.
                setDisplayFieldValue
                    (SEARCH_QUERY_DESCRIPTION,
                    UIViewBeanBase.getLocalizedMessage
                        (ASSET_QUALIFIED_SEARCH_INFO_MSG, msgParams));
            } // else

            // Retrieve the active-scope and (potentially null) implicit-scope
            // of the current application-state.
            String scope = getUIContextScope();
            // A null value here is passed on unchanged to fetchSummaryRows.
            String implicitScope = getUIRequestContextValue("fabricID");
            // The SUMMARY helper must be an AssetTableDataHelper; any other kind fails the cast,
            // which the Throwable handler turns into an alert.
            AssetTableDataHelper dataHelper =
                (AssetTableDataHelper)reportTypeMap.get(ReportType.SUMMARY);
            dataHelper.fetchSummaryRows
                (assetType, scope, pattern, implicitScope);
        } // try

        catch (ThreadDeath death) {
            // Rethrown so that a thread stop is not swallowed by the Throwable handler below.
            throw death;
        } // catch

        catch (Throwable e) {
            // Update the inline-alert to display an error message.
            setErrorAlert("asset.retrieval.error.title", e);
        } // catch

        // Runs on success and failure alike, so an alert set above is always shown.
        displayAlertInfo();
    } // beginUIDisplay(String)


    /**
     * Method to set the next page based on the child request and the
     * determinant. Override in the viewbean for setting target page.
     *
     * @param request the servlet request object
     * @param determinant a derived string that identifies the child view and
     * the command fired
     *
     * @return String string corresponding to next page to be forwarded to.
     */
    protected String setTargetPage(
        HttpServletRequest request,
        String determinant) {
        // Any other command leaves the determinant as the target.
        String returnPage = determinant;

        // Check whether the current Determinant is for a possible ActionTable.
        int tableNameLen = "AssetTable".length();
        // Assumes the determinant looks like "SearchResults.AssetTable.<action>". The offset is 13
        // + 1 + 10 + 1 = 25. A shorter determinant throws StringIndexOutOfBoundsException.
        String actionString = determinant.substring(
            PAGE_NAME.length() + 1 + tableNameLen + 1);
        String command = ActionDescriptor.getCommand(actionString);

        // These commands redisplay this page, so the asset type is stored under "esm.type", the
        // key setRequestContext reads first.
        if("monitor".equals(command)
            || "unmonitor".equals(command)
            || "remove".equals(command)) {
            // need a way to remember what page we were on...
            setUIContextValue("esm.type", getAssetType().toString());
            returnPage = PAGE_NAME;
        } // if

        return returnPage;
    } // String setTargetPage(HttpServletRequest, String)
} // SearchResultsViewBean
