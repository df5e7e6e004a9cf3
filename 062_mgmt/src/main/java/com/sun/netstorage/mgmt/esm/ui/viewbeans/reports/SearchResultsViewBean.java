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

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Required for the SearchResults page, which displays the list of assets that
 * satisfy a set of search criteria.
 */
public final class SearchResultsViewBean extends RemovableAssetViewBean {
    public static final String PAGE_NAME = "SearchResults";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/reports/SearchResults.jsp";

    // store the type of all the assets that we're seeing
    private DeviceFlavor ASSET_TYPE;

    // message identifiers
    private static final String REQUEST_HANDLING_FAILED     = "failure.requestHandling";
    /**
     * These are message keys, resolved through getLocalizedMessage.
     */
    private static final String ASSET_TYPE_IS_NULL          = "null.assetType";
    private static final String XML_TABLE_LOOKUP_FAILED     = "failure.table-xml.lookup";
    private static final String INVALID_ASSET_TYPE          = "invalid.assetType";
    private static final String SEARCH_WINDOW_TITLE     = "searchResults.window.title";


    // add-on to asset table description for search results that use the additional
    // criterion of search query
    public static final String SEARCH_QUERY_DESCRIPTION = "SearchQueryDescription";

    // message format patterns for the correct display of the asset's
    // description based on the type of search that the user performed
    protected static final String ASSET_QUALIFIED_SEARCH_INFO_MSG      = "asset.qualifiedSearch.info.msg";
    protected static final String ASSET_UNQUALIFIED_SEARCH_INFO_MSG    = "asset.unqualifiedSearch.info.msg";

    protected static final String STATE_INITIALIZATION_FAILED   = "failure.state.init";

    // special child for holding the asset type
    public static final String ASSET_TYPE_HIDDEN_FIELD          = "AssetTypeHiddenField";

    // back button
    public static final String BACK_BUTTON = "button.back";
    /**
     * Version marker string; nothing in this class reads it.
     */
    static final String sccs_id = "@(#)SearchResultsViewBean.java 1.6     03/09/22 SMI";

    //***********************************
    // Constructors
    //***********************************

    /**
     * Constructor for the SearchResultsViewBean
     */
    public SearchResultsViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    // Implement setRequestContext to initialise parameters which
    // can only be obtained through HttpServletRequest.
    public void setRequestContext(RequestContext ctx) {
        HttpServletRequest request = ctx.getRequest();
        String assetType = request.getParameter("esm.type");
        // The first request carries esm.type; later submits of the same page carry the type back
        // through the hidden field that performAction sets.
        if (assetType != null && assetType.length() != 0) {  // new request
            setAssetType(assetType);
        } else {                                              // this page is reloaded
            assetType = request.getParameter(PAGE_NAME + "." + ASSET_TYPE_HIDDEN_FIELD);
            // If neither parameter is present, setAssetType throws, so this page cannot be shown
            // without an asset type.
            setAssetType(assetType);
        }

        // Allow the superclass to do its processing.
        super.setRequestContext(ctx);
    }

    //***********************************
    // setter/getter
    //***********************************

    private void setAssetType(String theAssetType) {
        // Rejects null or empty input with a wrapped IllegalArgumentException before the type
        // lookup.
        if (theAssetType == null || theAssetType.length() == 0) {
            Locale locale = getHttpRequest().getLocale();
            // throw a wrapped IllegalArgumentException
            throw new ApplicationErrorException(
                getLocalizedMessage(STATE_INITIALIZATION_FAILED),
                new IllegalArgumentException(
                    getLocalizedMessage(ASSET_TYPE_IS_NULL)));
        }
        // The string is turned into a DeviceFlavor here; the instance field is set again on every
        // request.
        ASSET_TYPE = DeviceFlavor.getInstance(theAssetType);
    }

    /**
     * Retrieves the asset type that needs to be retrieved
     */
    protected DeviceFlavor getAssetType() {
        // Null until setRequestContext has run with a usable type.
        return ASSET_TYPE;
    }

    //***********************************
    // late initialization of state
    //***********************************

    /**
     * Retrieves the XML table definition file to use with the specified
     * asset type
     *
     * @param theAssetType string representation of a particular asset type
     *
     * @return the name of the XML file to use for this asset type
     */
    private String getXmlTableName(String theAssetType) {
        // Only ARRAY, SWITCH, HOST and HBA have a table definition; any other type ends in an
        // exception.
        if ((theAssetType == null) || (theAssetType.length() == 0)) {
            // throw a wrapped IllegalArgumentException
            throw new ApplicationErrorException(
                getLocalizedMessage(XML_TABLE_LOOKUP_FAILED),
                new IllegalArgumentException(
                    getLocalizedMessage(ASSET_TYPE_IS_NULL)));
        } else if (DeviceFlavor.ARRAY.toString().equals(theAssetType))
            return "/xml/table/ArraySummaryTable.xml";
        else if (DeviceFlavor.SWITCH.toString().equals(theAssetType))
            return "/xml/table/SwitchSummaryTable.xml";
        else if (DeviceFlavor.HOST.toString().equals(theAssetType))
            return "/xml/table/ListHostsTable.xml";
        else if (DeviceFlavor.HBA.toString().equals(theAssetType))
            return "/xml/table/ListHbasTable.xml";
        else {
            Locale locale = getHttpRequest().getLocale();
            // The unsupported type is put into the message under its localized name.
            String assetType = (DeviceFlavor.getInstance(theAssetType)).getLocalizedName(locale);

            // throw a wrapped IllegalArgumentException
            throw new ApplicationErrorException(
                getLocalizedMessage(XML_TABLE_LOOKUP_FAILED),
                new IllegalArgumentException(
                    getLocalizedMessage(INVALID_ASSET_TYPE, new String[] { assetType })));
        }
    }

    /**
     * Get listeners for this view bean.
     *
     * @return the map of listeners associated with this view bean.
     */
    protected final Map getListeners() {
        // A new map is built on each call, so listeners are not shared between calls.
        Map listeners = new HashMap();

        // for the search query description
        listeners.put(SEARCH_QUERY_DESCRIPTION, new StaticTextInitListener(""));

        // for the table: only possible once the asset type is known
        DeviceFlavor assetType = getAssetType();
        // The table listener needs the asset type to choose its XML definition, so without a type
        // this method throws instead of returning a partial map.
        if (assetType != null) {
            String xmlTableName = getXmlTableName(assetType.toString());
            listeners.put("AssetTable", new GenericTableInitListener(
                                           RequestManager.getRequestContext().getServletContext(),
                                           xmlTableName,
                                           getDataHelper(ReportType.SUMMARY)));

            // for the asset type
            listeners.put(ASSET_TYPE_HIDDEN_FIELD, new HiddenFieldInitListener(null));

            // for the back button
            listeners.put(BACK_BUTTON, new ButtonInitListener());
            return listeners;
        }

        // throw a wrapped IllegalStateException
        throw new ApplicationErrorException(getLocalizedMessage(REQUEST_HANDLING_FAILED),
                                            new IllegalStateException(getLocalizedMessage(ASSET_TYPE_IS_NULL)));
    }

    /**
     * A template method that performs the main work of the ViewBean
     */
    protected void performAction(String action) {
        // The superclass action runs first, before the search results are fetched.
        super.performAction(action);

        // the summary page always uses the summary data helper
        try {

            // retrieve the asset type set from the request in setRequestContext
            DeviceFlavor assetType = getAssetType();

            // retrieve the search query as well (could be null or empty string)
            String pattern = getUIRequestContextValue("pattern");

            // set the hidden field with the asset type so that it is remembered for later
            setDisplayFieldValue(ASSET_TYPE_HIDDEN_FIELD, assetType.toString());

            // Set the page static field
            setPageStaticTitle(SEARCH_WINDOW_TITLE);

            // Set the breadcrumb string
            setPageTitle(SEARCH_WINDOW_TITLE);

            // The return value is unused; getLocale below supplies the locale for the message.
            getHttpRequest().getLocale();

            // generate a localized string based on the asset type
            String assetTypeStr = UIContextConstants.getAssetTypeName(
                                      assetType,
                                      getLocale());

            // A non-empty pattern uses the message with both the type and the query; otherwise
            // only the type is shown.
            if ((pattern != null) && (pattern.length() != 0)) {
                // qualified search
                setDisplayFieldValue(SEARCH_QUERY_DESCRIPTION,
                                     getLocalizedMessage(ASSET_QUALIFIED_SEARCH_INFO_MSG,
                                                         new String[] { assetTypeStr, pattern }));
            } else {
                // unqualified search
                setDisplayFieldValue(SEARCH_QUERY_DESCRIPTION,
                                     getLocalizedMessage(ASSET_UNQUALIFIED_SEARCH_INFO_MSG,
                                                         new String[] { assetTypeStr }));
            }

            // Check for fabric scope
            String scope = getUIContextScope();
            // fabricID from the request context is passed to the fetch as an implicit scope, next
            // to the UI context scope.
            String implicitScope = getUIRequestContextValue("fabricID");

            // Assumes the SUMMARY entry in reportTypeMap is an AssetTableDataHelper; a different
            // type fails the cast and ends in the error alert.
            AssetTableDataHelper dataHelper = (AssetTableDataHelper)reportTypeMap.get(ReportType.SUMMARY);
            dataHelper.fetchSummaryRows(assetType, scope, pattern, implicitScope);
        }
        // Allow ThreadDeath to propagate
        catch (ThreadDeath td) {
	        // ThreadDeath is rethrown so the Throwable handler below cannot swallow it.
	        throw td;
        }
        catch (Throwable t) {
            // place the exception onto an alert
            setErrorAlert("asset.retrieval.error.title", t);
        }

        // Runs even after a failure, so any error alert set above is displayed.
        displayAlertInfo();
    }

    //***********************************
    // hooks for model support
    //***********************************

        protected String setTargetPage(HttpServletRequest request,
                                    String determinant) {

            // Strips the "SearchResults.AssetTable." prefix, i.e. the page name length + 1 plus
            // "AssetTable" length + 1, leaving the table action string. A shorter determinant
            // makes substring throw.
            String actionString =
            determinant.substring(PAGE_NAME.length() + 1 +
                                  "AssetTable".length() + 1);

            String command = ActionDescriptor.getCommand(actionString);

            // Monitor, unmonitor and remove post back to this page, with esm.type saved so the
            // reload keeps the same asset type.
            if ( "monitor".equals(command) ||
            "unmonitor".equals(command) ||
            "remove".equals(command) ) {

            // do a post to the same page
            setUIContextValue("esm.type", getAssetType().toString());
            // Any other command keeps the original determinant as the target.
            determinant = PAGE_NAME;
            }
            return determinant;
        }
}
