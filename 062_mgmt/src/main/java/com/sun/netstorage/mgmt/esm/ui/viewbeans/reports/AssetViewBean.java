package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.HREF;
import com.iplanet.jato.view.html.HiddenField;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.ReportType;
import com.sun.netstorage.mgmt.esm.ui.common.StringUtil;
import com.sun.netstorage.mgmt.esm.ui.common.TableDataHelperInterface;
import com.sun.netstorage.mgmt.esm.ui.common.UIContext;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.SupportAppsViewBean;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.html.CCDropDownMenu;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * This abstract class is the base for asset report view beans with
 * filterable action tables.
 */

public abstract class AssetViewBean extends SupportAppsViewBean {

    //localized strings
    protected static final String DEVICE_CATEGORY_HOSTS = "device.category.hosts";
    protected static final String DEVICE_CATEGORY_STORAGES = "device.category.storages";
    protected static final String DEVICE_CATEGORY_SWITCHES = "device.category.switches";
    protected static final String ASSET_WARN_UNSELECTED_TITLE = "asset.warn.unselected.title";
    protected static final String ASSET_MONITOR_WARN_UNSELECTED_MSG = "asset.monitor.warn.unselected.msg";
    protected static final String ASSET_MONITOR_ERROR_TITLE = "asset.monitor.error.title";
    protected static final String ASSET_MONITOR_INFO_MSG = "asset.monitor.info.msg";
    protected static final String ASSET_MONITOR = "asset.monitor";
    protected static final String ASSET_UNMONITOR = "asset.unmonitor";
    protected static final String ASSET_MONITORING = "asset.monitoring";
    protected static final String ASSET_UNMONITORING = "asset.unmonitoring";
    protected static final String ASSET_RETRIEVAL_ERROR_TITLE = "asset.retrieval.error.title";
    protected static final String DEVICE_CATEGORY_ASSETS = "device.category.assets";

    public static final String CHILD_ACTION_TABLE = "AssetTable";

    // static constants for locating table definition files
    public static final String ARRAY_SUMMARY_TABLE_XML = "/xml/table/ArraySummaryTable.xml";
    public static final String SWITCH_SUMMARY_TABLE_XML = "/xml/table/SwitchSummaryTable.xml";
    public static final String HOSTS_SUMMARY_TABLE_XML = "/xml/table/ListHostsTable.xml";
    public static final String HBAS_SUMMARY_TABLE_XML = "/xml/table/ListHbasTable.xml";
	public static final String ALL_ASSETS_SUMMARY_TABLE_XML = "/xml/table/ListAllAssetsTable.xml";

    //static constants used for easy access to specific filter views
    public static final int SINGLE_ASSET = 0;
    public static final int ALL_ASSETS = 1;
    public static final int FILTER_VIEW_TITLE = 2;
    public static final String CHILD_SINGLE_ASSET_FILTER_VIEW = "SingleAssetFilterView";
    public static final String CHILD_ALL_ASSETS_FILTER_VIEW = "AllAssetsFilterView";
    public static final String CHILD_SINGLE_ASSET_PATTERN = "SingleAssetPattern";
    public static final String CHILD_ALL_ASSETS_PATTERN = "AllAssetsPattern";
    public static final String CHILD_ASSETFILTER_COMMAND = "AssetFilterCommand";
    public static final String CHILD_ALL_ASSETS_FILTER_COMMAND = "AllAssetsFilterCommand";
    public static final String CHILD_ASSET_TYPE = "AssetType";
    public static final String CHILD_FILTERMENU="FilterMenu";
    public static final String CHILD_FILTER_ALL_MENU="FilterAllMenu";
    public static final String CHILD_FILTERMENU_HREF = "FilterMenuHref";
    public static final String CHILD_FILTER_ALL_MENU_HREF = "FilterAllMenuHref";
    protected static final String ADVANCED_FILTER_ACTIVE_OPTION = "option.advancedFilter";

    //booleans for controlling filter and menu states
    private boolean SINGLE_ASSET_FILTER_IS_ACTIVE = false;
    protected boolean ALL_ASSETS_FILTER_IS_ACTIVE = false;
    private boolean ALL_ITEMS_FOR_SINGLE_ASSET_TABLE = false;
    protected boolean ALL_ITEMS_FOR_ALL_ASSETS_TABLE = false;
    private boolean REQUEST_IS_FROM_SINGLE_ASSET_FILTER = false;
    private boolean REQUEST_IS_FROM_ALL_ASSETS_FILTER = false;
    private boolean REQUEST_IS_FROM_SINGLE_ASSET_MENU = false;
    private boolean REQUEST_IS_FROM_ALL_ASSETS_MENU = false;
    private String ALL_ITEMS_FOR_SINGLE_ASSET_TABLE_KEY = "AllItemsForSingleAssetTable";
    protected String ALL_ITEMS_FOR_ALL_ASSETS_TABLE_KEY = "AllItemsForAllAssetsTable";

    //trinkets for localizing titles of some tables
    public static final String FILTER_IS_ACTIVE_TRINKET = "inPageHelp.filterIsActive";
    public static final String ARRAY_SUMMARY_TABLE_TITLE_TRINKET = "ArraySummary.tableTitle";
    public static final String SWITCH_SUMMARY_TABLE_TITLE_TRINKET = "SwitchSummary.tableTitle";
    public static final String HOST_SUMMARY_TABLE_TITLE_TRINKET = "ListHosts.tableTitle";
    public static final String HBA_SUMMARY_TABLE_TITLE_TRINKET = "ListHbas.tableTitle";
    public static final String ALL_ASSETS_TABLE_TITLE_TRINKET = "ListAllAssets.tableTitle";

    private Map dataHelperTypeMap;
    // maintain these two mappings in parallel!!
    protected Map reportTypeMap;
    public String childTableMenu = "";

    public static final String CHILD_PAGE_TITLE = "PageTitle";
    public static final String DETAIL_SWITCH_URL = "/esm/reports/SwitchDetails";
    public static final String DETAIL_STORAGE_URL = "/esm/reports/ArrayDetails";
    public static final String DETAIL_HOST_URL = "/esm/reports/DetailHost";
    public static final String DETAIL_HBA_URL = "/esm/reports/DetailHba";

    protected String ASSET_ID = null;

    static final String sccs_id = "@(#)AssetViewBean.java 1.43     03/09/22 SMI";

    static Class classAssetFilterViewBean;
    static Class classAllAssetsFilterViewBean;
    static Class classHiddenField;
    static Class classHREF;
    static Class classApplicationResources;

    /**
     * C'tor
     *
     * @param pageName logical pagename
     * @param defaultDisplayUrl associated JSP URL
     */
    public AssetViewBean(String pageName, String defaultDisplayUrl) {
        super(pageName, defaultDisplayUrl);
        this.SINGLE_ASSET_FILTER_IS_ACTIVE = false;
        this.ALL_ASSETS_FILTER_IS_ACTIVE = false;
    }

    /**
     * @see com.iplanet.jato.view.ContainerViewBase#subRegisterChildren
     */
    protected void subRegisterChildren() {
        // install the filter views, hidden fields and command links as children of this page
        registerChild(CHILD_SINGLE_ASSET_FILTER_VIEW,
            classAssetFilterViewBean == null ?
            (classAssetFilterViewBean = loadClass("com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.AssetFilterViewBean")) :
            classAssetFilterViewBean);
        registerChild(CHILD_ALL_ASSETS_FILTER_VIEW,
            classAllAssetsFilterViewBean == null ?
            (classAllAssetsFilterViewBean = loadClass("com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.AllAssetsFilterViewBean")) :
            classAllAssetsFilterViewBean);
        registerChild(CHILD_SINGLE_ASSET_PATTERN,classHiddenField == null ?
            (classHiddenField = loadClass("com.iplanet.jato.view.html.HiddenField")) : classHiddenField);
        registerChild(CHILD_ALL_ASSETS_PATTERN,classHiddenField == null ?
            (classHiddenField = loadClass("com.iplanet.jato.view.html.HiddenField")) : classHiddenField);
        registerChild(CHILD_ASSET_TYPE,classHiddenField == null ?
            (classHiddenField = loadClass("com.iplanet.jato.view.html.HiddenField")) : classHiddenField);
        registerChild(CHILD_ASSETFILTER_COMMAND,classHREF == null ?
            (classHREF = loadClass("com.iplanet.jato.view.html.HREF")) : classHREF);
        registerChild(CHILD_ALL_ASSETS_FILTER_COMMAND,classHREF == null ?
            (classHREF = loadClass("com.iplanet.jato.view.html.HREF")) : classHREF);
        registerChild(CHILD_FILTERMENU_HREF,classHREF == null ?
            (classHREF = loadClass("com.iplanet.jato.view.html.HREF")) : classHREF);
        registerChild(CHILD_FILTER_ALL_MENU_HREF,classHREF == null ?
            (classHREF = loadClass("com.iplanet.jato.view.html.HREF")) : classHREF);
    }

    /**
     * @see com.iplanet.jato.view.ContainerViewBase#subCreateChild
     */
    protected View subCreateChild(String name) {
        if (name.equals(CHILD_FILTERMENU_HREF)) {
            HREF child = new HREF(this, name, null);
            return child;
        }
        if (name.equals(CHILD_FILTER_ALL_MENU_HREF)) {
            HREF child = new HREF(this, name, null);
            return child;
        }
        if (name.equals(CHILD_SINGLE_ASSET_FILTER_VIEW)) {
            AssetFilterViewBean child = new AssetFilterViewBean(this, name, SINGLE_ASSET);
            return child;
        }
        if (name.equals(CHILD_ALL_ASSETS_FILTER_VIEW)) {
            AllAssetsFilterViewBean child = new AllAssetsFilterViewBean(this, name, ALL_ASSETS);
            return child;
        }
        if (name.equals(CHILD_SINGLE_ASSET_PATTERN) ||
            name.equals(CHILD_ASSET_TYPE) ||
            name.equals(CHILD_ALL_ASSETS_PATTERN)) {
            HiddenField child = new HiddenField(this, name, null);
            return child;
        }
        if (name.equals(CHILD_ASSETFILTER_COMMAND)) {
            HREF child = new HREF(this, name, null);
            return child;
        }
        if (name.equals(CHILD_ALL_ASSETS_FILTER_COMMAND)) {
            HREF child = new HREF(this, name, null);
            return child;
        }
        return null;
    }

    /** getDataHelper
     *      get instance of data retrieval helper, and map its type
     *      descendents using this should expect to cast the result
     *      to AssetTableDataHelper
     */
    protected final TableDataHelperInterface getDataHelper(ReportType reportType) {
        AssetTableDataHelper dataHelper = new AssetTableDataHelper(getLocale());

        // A null report type yields a helper that performAction never fills, since only mapped
        // helpers are iterated there.
        if (reportType == null) {
            return dataHelper;
        }

       //build up reports type info incase this data helper is used later
        try {
            // The first call per bean finds both maps null, so the NullPointerException path
            // creates them; both maps must stay in step, keyed each way between helper and report
            // type.
            dataHelperTypeMap.put(dataHelper, reportType);
            reportTypeMap.put(reportType, dataHelper);
        } catch (NullPointerException npe) {
            dataHelperTypeMap = new HashMap();
            dataHelperTypeMap.put(dataHelper, reportType);
            reportTypeMap = new HashMap();
            reportTypeMap.put(reportType, dataHelper);
        }

        return dataHelper;
    }

    /**
     * retrieve type of asset associated with this app; descendants
     * must implement
     */
    protected abstract DeviceFlavor getAssetType();

    /**
     * set up options for the filter dialog
     */
    protected void setTableModelOptions(CCActionTableModel tableModel,
        String filterView) {
        // enable and set up advanced filter dialog
        tableModel.setAdvancedFilterChild(filterView);
        tableModel.setAdvancedFilterHeight(450);
    }

    /**
     * set up the product name image options
     */
    protected void setProductNameOptions(CCActionTableModel tableModel) {
        tableModel.setProductNameAlt("secondaryMasthead.productNameAlt");
        tableModel.setProductNameSrc("/esm/images/product_popup.gif");
    }

    /**
     * override setRequestContext method so populateModels can reference asset id
     */
    public void setRequestContext(RequestContext ctx) {
        HttpServletRequest request = ctx.getRequest();
        String action = request.getParameter("esm.action");
        String assetID = null;

        // An action string that ActionDescriptor cannot parse surfaces as NullPointerException; it
        // is tolerated only when the action is null or empty, and any other value rethrows it.
        try {
            assetID = ActionDescriptor.getAssetId(action);
        } catch (NullPointerException npe) {

            //ok:  ActionDescriptor won't parse malformed or null or zero-length
            // action strings, and that's fine when we're being called by the dispatcher
            //not ok:  any other invocation with a null or malformed action string
            // should be treated as an error
            if (action == null || action.length() == 0) {
                //parameter given in the query string, eg ...?assetID=1234
                if (assetID == null || assetID.length() == 0) {
                    // Only reached when the esm.action parameter is absent or empty, so the
                    // query-string assetID is the fallback in that case alone.
                    assetID = request.getParameter("assetID");
                }
            } else {
                throw npe;
            }
        }

        setAssetID(assetID);
        // The asset ID is stored before the superclass sees the context so that anything it
        // triggers can already read getAssetID.
        super.setRequestContext(ctx);
    }

    /**
     * checks to see if filter is active and updates table titles
     * to reflect that filter is active
     */
    protected String getTableTitle(int filterView, String defaultTitle, Locale locale) {

        // Example: a title "Hosts" with an active filter becomes "Hosts: " plus the localized
        // filter-active text.
        String suffix = ": " + LocalizeUtil.getLocalizedString(FILTER_IS_ACTIVE_TRINKET, locale);

        // the filter view's title is the page's (its request's pageTitle, which may be absent),
        // not a key of the bundle
        if (filterView == FILTER_VIEW_TITLE) {
            HttpServletRequest request = RequestManager.getRequest();
            String title = request.getParameter("pageTitle") != null ?
                request.getParameter("pageTitle") : "";
            // For the filter view title the incoming pageTitle may already carry the suffix;
            // cutting at it returns the bare title, or "" when no pageTitle was sent.
            int suffixPosn = title.indexOf(suffix);

            if (suffixPosn == -1)
                return title;
            else
                return title.substring(0, suffixPosn);
        }
        String localizedTitle = LocalizeUtil.getLocalizedString(defaultTitle, locale);
        String activeFilterTitle = localizedTitle + suffix;

        if (filterView == SINGLE_ASSET) {
            return SINGLE_ASSET_FILTER_IS_ACTIVE ? activeFilterTitle : localizedTitle;
        }
        else if (filterView == ALL_ASSETS) {
            return ALL_ASSETS_FILTER_IS_ACTIVE ? activeFilterTitle : localizedTitle;
        }
        return localizedTitle;
    }

    /**
     * Returns the tables whose titles are updated to show the filter
     * state. Descendent pages with action tables should override this.
     *
     * @return array of info objects
     */
    protected TableInfo[] getTableInfo() {
        return new TableInfo[] {
        };
    }

    /**
     * set Asset ID
     *
     * @param theAssetID the asset ID
     */
    protected void setAssetID(String theAssetID) {
        ASSET_ID = theAssetID;
    }

    /**
     * Get Asset ID
     *
     * @return asset ID
     */
    protected String getAssetID() {
        // Lookup order is the cached field, then the UI request context, then the page session;
        // the first non-empty value is cached in ASSET_ID for later calls.
        if  ((ASSET_ID == null ) || (ASSET_ID.length() == 0)) {
            ASSET_ID = getUIRequestContextValue("assetID");
            if (ASSET_ID == null || ASSET_ID.length() == 0) {
                ASSET_ID = (String)getPageSessionAttribute("assetID");
                if (ASSET_ID != null && ASSET_ID.length() == 0) {
                }
            }
        }
        return ASSET_ID;
    }

    /**
     * Display name of the asset of this page (the context's, else the asset's name)
     */
    protected String getAssetDisplayName() {
        return getCurrentDisplayName(getAssetID());
    }

    /**
     * Get list of Asset IDs.  Add the singular one if the list is empty.
     *
     * @param selectedRows array of asset IDs
     * @return array of asset IDs
     */
    private String[] getAssetIDs(String selectedRows[]) {
        String[] assetIDs = selectedRows;

        // A null selectedRows throws NullPointerException here; callers must pass an array,
        // possibly empty.
        if (assetIDs.length == 0 ) {
            ASSET_ID = getAssetID();
            if (ASSET_ID != null && ASSET_ID.length() > 0) {
                assetIDs = new String[1];
                assetIDs[0] = ASSET_ID;
                return assetIDs;
            }
        }
        return assetIDs;
    }

    /**
     * set value for child view
     *
     * @param childName name of child in display field map
     * @param title text to be set as title of page
     */
    protected final void setStaticTextValue(String childName,String title) {
        StaticTextField child = (StaticTextField)getChild(childName);
        child.setValue(title);
    }

    /**
     * Pass in the logical name of the action performed; the selected rows
     * are taken from the UI context.
     *
     * @param action string command to specify action performed.
     */
    protected void performAction(String action) {
        try {
            String[] selectedRows = getUIContextSelectedRows();
            // rows is a copy that is never null, so the monitoring branch can test its length even
            // when no rows were selected.
            String rows[] = new String[0];
            if (selectedRows != null) {
                int siz = selectedRows.length;
                rows = new String[siz];
                System.arraycopy(selectedRows, 0, rows, 0, siz);
            }

            ActionDescriptor ad = ActionDescriptor.getInstance(action,
                selectedRows);
            String command = ad.getCommand();
            DeviceFlavor assetType = getAssetType();
            String scope = getUIContextScope();
            String implicitScope = getUIRequestContextValue("fabricID");
            Locale locale = (getHttpRequest()).getLocale();

            if (!"search".equals(command)) {
                // get asset id list
                String[] assetIDs = ad.getAssetIdList();
                // Falls back to the selected rows, or to the single page asset ID when none are
                // selected, so detail reports still get an ID.
                if (assetIDs.length == 0) {
                    assetIDs = getAssetIDs(selectedRows);
                }

                //esm decode asset IDs
                assetIDs = UIContext.esmDecode(assetIDs);

                // monitoring changes are only applied when not arriving from a breadcrumb
                if (!isBreadCrumbRequest()
                    && ("monitor".equals(command) || "unmonitor".equals(command))) {

                    boolean monitor = "monitor".equals(command);
                    String op = monitor ?
                        Localize.getString(classApplicationResources == null ?
                            (classApplicationResources = loadClass("com.sun.netstorage.mgmt.esm.ui.ApplicationResources")) :
                            classApplicationResources, ASSET_MONITOR, locale) :
                        Localize.getString(classApplicationResources == null ?
                            (classApplicationResources = loadClass("com.sun.netstorage.mgmt.esm.ui.ApplicationResources")) :
                            classApplicationResources, ASSET_UNMONITOR, locale);
                    String opIng = monitor ?
                        Localize.getString(classApplicationResources == null ?
                            (classApplicationResources = loadClass("com.sun.netstorage.mgmt.esm.ui.ApplicationResources")) :
                            classApplicationResources, ASSET_MONITORING, locale) :
                        Localize.getString(classApplicationResources == null ?
                            (classApplicationResources = loadClass("com.sun.netstorage.mgmt.esm.ui.ApplicationResources")) :
                            classApplicationResources, ASSET_UNMONITORING, locale);
                    String dev = getLocalizedDeviceCategoryName();

                    // Monitoring is gated on the raw selected rows, not the decoded assetIDs, so a
                    // page with only an implicit asset ID gets the unselected warning instead.
                    if (rows.length > 0) {
                        try {
                            // method to turn on or off monitoring
                            AssetTableDataHelper dataHelper = new AssetTableDataHelper(getLocale());

                            if (UIViewBeanBase.isDebuggingOn()) {
                                System.out.println("setAssetMonitoring( "+assetIDs+", "+monitor+" )");
                            }
                            // call datahelper with identities.
                            dataHelper.setAssetMonitoring(assetIDs, monitor);

                            String[] dnames = rows;
                            if (assetType == DeviceFlavor.HOST) {
                                dnames = getHostNames(assetIDs);
                            } else {
                                dnames = getAssetNames(assetIDs);
                            }

                            // inline alert
                            setInlineAlert(
                                "info", ASSET_MONITOR_INFO_MSG,
                                new String[] {opIng, dev, StringUtil.toCsv(dnames)},
                                null, null);
                        } catch (ThreadDeath td) {
                            throw td;
                        } catch (Throwable t) {
                            //  Trouble managing monitoring -- pop error dialog.
                            setInlineAlert(
                                "error", ASSET_MONITOR_ERROR_TITLE,
                                new String[] {op}, t.getLocalizedMessage(), null);
                            if (UIViewBeanBase.isDebuggingOn()) {
                                setErrorAlert(ASSET_MONITOR_ERROR_TITLE,
                                    new String[] {op},
                                    t);
                            }
                        }
                    } else {
                        // nothing selected -- inline warning
                        setInlineAlert(
                            "warning", ASSET_WARN_UNSELECTED_TITLE,
                            new String[] {dev},
                            ASSET_MONITOR_WARN_UNSELECTED_MSG,
                            new String[] {dev, op});
                    }
                }

                AssetTableDataHelper utilityHelper = new AssetTableDataHelper(getLocale());
                //iterate over all data helper objects that were
                //created during getDataHelper() calls during this
                //page request
                Iterator i = dataHelperTypeMap.keySet().iterator();
                while (i.hasNext()) {
                    AssetTableDataHelper thisDataHelper = (AssetTableDataHelper)(i.next());
                    ReportType reportType = (ReportType)(dataHelperTypeMap.get(thisDataHelper));

                    if (ReportType.SUMMARY.equals(reportType)) {

                        boolean hasFilter = false;
                        String filterPattern = null;
                        // Reset per summary helper so a filter state from an earlier pass never
                        // leaks into the title computed later.
                        SINGLE_ASSET_FILTER_IS_ACTIVE = false;
                        try {
                            // A missing FilterMenu child raises IllegalArgumentException, which
                            // marks this page as having no single-asset filter.
                            getDisplayFieldValue(CHILD_FILTERMENU);
                            hasFilter = true;
                        } catch (IllegalArgumentException iae) {
                            hasFilter = false;
                        }
                        if (hasFilter) {
                            filterPattern = getFilterPattern(SINGLE_ASSET);
                            SINGLE_ASSET_FILTER_IS_ACTIVE = getFilterIsRequested(SINGLE_ASSET, filterPattern, null);
                        }

                        if (SINGLE_ASSET_FILTER_IS_ACTIVE) {
                            setDisplayFieldValue(CHILD_FILTERMENU, ADVANCED_FILTER_ACTIVE_OPTION);
                            utilityHelper.fetchSummaryRows(assetType, scope, filterPattern, implicitScope);
                        } else {
                            if (hasFilter) {
                                setDisplayFieldValue(CHILD_FILTERMENU, "allItemsOption");
                            }
                            utilityHelper.fetchSummaryRows(assetType, scope, implicitScope);
                        }

                        // The fetched model moves to the mapped helper and is cleared from the
                        // shared utility helper so the next report type starts empty.
                        thisDataHelper.setDataModelMap(utilityHelper.getDataModelMap());
                        utilityHelper.setDataModelMap(null);

                        //must toggle the state of the FilterMenu
                        //in case filter was used and returned no
                        //matches.  (turn it off if no match)
                        if (hasFilter) {
                            CCDropDownMenu filterMenu = (CCDropDownMenu) getDisplayField(CHILD_FILTERMENU);
                            //toggle state of the filter menu so that it
                            //is always responsive to the filter text field
                            //on the actual page, regardless of if the filter
                            //was active
                            if (filterPattern != null && filterPattern.length() > 0)
                                filterMenu.setDisabled(false);
                            else
                                filterMenu.setDisabled(true);
                        }
                    }
                    else if (ReportType.DETAILS.equals(reportType) || ReportType.HEALTH.equals(reportType)) {
                        try {
                            // An empty ID list makes assetIDs[0] throw, which is reported as a
                            // details request without a row ID.
                            utilityHelper.fetchProperties(assetType, assetIDs[0], reportType);
                            thisDataHelper.setDataModelMap(utilityHelper.getDataModelMap());
                            utilityHelper.setDataModelMap(null);
                        } catch (ArrayIndexOutOfBoundsException aioobe) {
                            throw new ApplicationErrorException(
                                "Failed to populate model",
                                new IllegalArgumentException("ERROR: details report requested but no row-ID given"));
                        }
                    }
                    else if (ReportType.PHYSICAL.equals(reportType) || ReportType.LOGICAL.equals(reportType)) {
                        try {
                            utilityHelper.fetchSubReportRows(assetType, assetIDs[0], reportType);
                            thisDataHelper.setDataModelMap(utilityHelper.getDataModelMap());
                            utilityHelper.setDataModelMap(null);
                        } catch (ArrayIndexOutOfBoundsException aioobe) {
                            throw new ApplicationErrorException(
                                "Failed to populate model",
                                new IllegalArgumentException("ERROR: details report requested but no row-ID given"));
                        }
                    }
                    else if (ReportType.ALARMS.equals(reportType)) {
                        try {
                            utilityHelper.fetchAlarmCounts(assetIDs[0]);
                            thisDataHelper.setDataModelMap(utilityHelper.getDataModelMap());
                            utilityHelper.setDataModelMap(null);
                        } catch (ArrayIndexOutOfBoundsException aioobe) {
                            throw new ApplicationErrorException(
                                "Failed to populate model",
                                new IllegalArgumentException("ERROR: details report requested but no row-ID given"));
                        }
                    }
                } //while
            } // if ( ! "search".equals( command ) )
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            setErrorAlert(ASSET_RETRIEVAL_ERROR_TITLE, t);
        }

        // Runs even after a retrieval failure, so titles always reflect the current filter flags.
        TableInfo[] ttis = getTableInfo();

        for (int i = 0; i < ttis.length; i++) {
            CCActionTableModel model = ttis[i].model;
            int filterView = ttis[i].filterView;
            String trinket = ttis[i].trinket;

            model.setTitle(getTableTitle(filterView, trinket,
                RequestManager.getRequest().getLocale()));
        }

        //displays the alert if data model populate fails above
        displayAlertInfo();
    }

    /**
     * get pattern string from the single asset or all assets filter
     */
    protected String getFilterPattern(int filterView) {
        String viewLogicalName = getName();
        String temp = null;
        String whichPattern =  (filterView == SINGLE_ASSET) ?
            CHILD_SINGLE_ASSET_PATTERN :
            CHILD_ALL_ASSETS_PATTERN;
        //Get the pattern; it may have come in with the request or it
        //may be in the page session
        temp = getHttpRequest().getParameter(viewLogicalName+"."+whichPattern);
        if ( temp == null  ) {
            temp = (String)(getPageSessionAttribute(viewLogicalName+"."+whichPattern));
        }
        //defensive check
        if ( temp == null ) {
            // Never returns null; a missing pattern becomes "" so callers can test length
            // directly.
            temp = "";
        }

        temp = temp.trim();

        return temp;
    }

    /**
     * get the asset type used if this is an ALL_ASSETS table
     */
    protected DeviceFlavor getFilterAssetType() {
        String viewLogicalName = getName();
        String assetType = getHttpRequest().getParameter(viewLogicalName +"."+ CHILD_ASSET_TYPE);
        if ( assetType == null  ) {
            assetType = (String)(getPageSessionAttribute(viewLogicalName +"."+ CHILD_ASSET_TYPE));
        }

        if ((assetType == null) || (assetType.length() == 0)) {
            return null;
        }

        assetType = assetType.trim();
        DeviceFlavor deviceFlavor = null;
        // "all" means no type restriction and maps to null, the same as an absent value.
        if (!("all".equals(assetType))) {
            deviceFlavor = DeviceFlavor.getInstance(assetType);
        }

        return deviceFlavor;
    }

    /**
     * automatically determine, based on pattern and if any of the other
     * items have been requested, if the single asset filter is/is not enabled
     */
    protected boolean getFilterIsRequested(int filterView, String filterPattern,
        DeviceFlavor assetType) {

        boolean filterIsRequested =  false;
        boolean override = false;
        String viewLogicalName = getName();

        if (filterView == SINGLE_ASSET) {
            // An explicit all-items choice in this request wins over any pattern; otherwise a
            // filter or menu request ignores the stored choice, and a plain request restores it
            // from the page session.
            if (ALL_ITEMS_FOR_SINGLE_ASSET_TABLE == true) {
                filterIsRequested = false;
                override = true;
            } else if (REQUEST_IS_FROM_SINGLE_ASSET_FILTER == true || REQUEST_IS_FROM_SINGLE_ASSET_MENU == true) {
                //do nothing override is still false
            } else { //check to see if it was earlier set to true
                String allItemsAreRequested = (String)getPageSessionAttribute(ALL_ITEMS_FOR_SINGLE_ASSET_TABLE_KEY);
                if ("true".equals(allItemsAreRequested)) {
                    filterIsRequested = false;
                    ALL_ITEMS_FOR_SINGLE_ASSET_TABLE = true; //reset the bean variable cache
                    override = true;
                }
            }

            //sanity checks
            if (override == false && filterPattern.length() > 0) {
                filterIsRequested = true;
            }

            //cache the text so it is still there when view is collapsed
            setPageSessionAttribute(viewLogicalName+"."+ CHILD_SINGLE_ASSET_PATTERN, filterPattern);
            //track state of all items menu item so view can be presented in correct mode
            setPageSessionAttribute(ALL_ITEMS_FOR_SINGLE_ASSET_TABLE_KEY, ""+ALL_ITEMS_FOR_SINGLE_ASSET_TABLE);
            setDisplayFieldValue(CHILD_SINGLE_ASSET_PATTERN, filterPattern);

        } else if (filterView == ALL_ASSETS) {
            if (ALL_ITEMS_FOR_ALL_ASSETS_TABLE == true) {
                filterIsRequested = false;
                override = true;
            } else if (REQUEST_IS_FROM_ALL_ASSETS_FILTER == true || REQUEST_IS_FROM_ALL_ASSETS_MENU == true) {
                //do nothing override is still false
            } else { //check to see if it was earlier set to true
                String allItemsAreRequested = (String)getPageSessionAttribute(ALL_ITEMS_FOR_ALL_ASSETS_TABLE_KEY);
                if ("true".equals(allItemsAreRequested)) {
                    filterIsRequested = false;
                    ALL_ITEMS_FOR_ALL_ASSETS_TABLE = true; //reset the bean variable cache
                    override = true;
                }
            }

            //sanity checks
            if (override == false && (filterPattern.length() > 0 || assetType != null)) {
                filterIsRequested = true;
            }

            //cache the text so it is still there when view is collapsed
            setPageSessionAttribute(viewLogicalName+"."+ CHILD_ALL_ASSETS_PATTERN, filterPattern);
            // The session stores the localized name, while getFilterAssetType passes it back to
            // DeviceFlavor.getInstance.
            String assetTypeString = assetType == null ? "" : assetType.getLocalizedName(getLocale());
            setPageSessionAttribute(viewLogicalName+"."+ CHILD_ASSET_TYPE, assetTypeString);
            //track state of all items menu item so view can be presented in correct mode
            setPageSessionAttribute(ALL_ITEMS_FOR_ALL_ASSETS_TABLE_KEY, ""+ALL_ITEMS_FOR_ALL_ASSETS_TABLE);
            setDisplayFieldValue(CHILD_ALL_ASSETS_PATTERN, filterPattern);
            setDisplayFieldValue(CHILD_ASSET_TYPE, assetTypeString);
        }

        return filterIsRequested;
    }


    protected void populateModels(String tableXmlUrl) {
        super.populateModels(tableXmlUrl);
    }

    // ---------------------------------------------------------------------
    //              Helper Methods
    // ---------------------------------------------------------------------

    /**
     * Utility method for turning the asset IDs into asset instance names.
     *
     * @param assetIds - Array of asset IDs.
     * @return String[] - Array of asset names for host.
     */
    protected String[] getHostNames(String[] assetIds) throws Exception {
        if (assetIds == null) {
            throw new ApplicationErrorException(new IllegalArgumentException(
                "assetIds must not be null."));
        }

        // Convert the host names for display.
        String[] names = new String[assetIds.length];
        Identity id = null;

        for (int i = 0; i < assetIds.length; i++) {
            id = Identity.reconstitute(assetIds[i]);
            names[i] = id.getValue();
        }

        return names;
    }

    /**
     * localized category name of the asset type (host, switch, etc) associated with this view;
     * uses the descendent's implementation of getAssetType
     * @return localized category name
     */
    protected String getLocalizedDeviceCategoryName() {
        DeviceFlavor df = getAssetType();
        Locale locale = (getHttpRequest()).getLocale();
        // The flavor's own localized name is kept for any type other than the four listed.
        String dev = df.getLocalizedName(locale);
        if (df == DeviceFlavor.HOST) {
            dev = Localize.getString(classApplicationResources == null ?
                (classApplicationResources = loadClass("com.sun.netstorage.mgmt.esm.ui.ApplicationResources")) :
                classApplicationResources, DEVICE_CATEGORY_HOSTS, locale);
        } else if (df == DeviceFlavor.SWITCH) {
            dev = Localize.getString(classApplicationResources == null ?
                (classApplicationResources = loadClass("com.sun.netstorage.mgmt.esm.ui.ApplicationResources")) :
                classApplicationResources, DEVICE_CATEGORY_SWITCHES, locale);
        } else if (df == DeviceFlavor.ARRAY) {
            dev = Localize.getString(classApplicationResources == null ?
                (classApplicationResources = loadClass("com.sun.netstorage.mgmt.esm.ui.ApplicationResources")) :
                classApplicationResources, DEVICE_CATEGORY_STORAGES, locale);
        } else if (df == DeviceFlavor.HBA) {
            // HBAs are labelled with the generic asset category rather than a dedicated one.
            dev = Localize.getString(classApplicationResources == null ?
                (classApplicationResources = loadClass("com.sun.netstorage.mgmt.esm.ui.ApplicationResources")) :
                classApplicationResources, DEVICE_CATEGORY_ASSETS, locale);
        }
        return dev;
    }

    /**
     * handleAssetFilterCommandRequest
     * handles requests originating from the asset filter view which on
     * submit command triggers reloading the table.
     */
    public void handleAssetFilterCommandRequest(RequestInvocationEvent event) {

        REQUEST_IS_FROM_SINGLE_ASSET_FILTER = true;
        forwardTo(getRequestContext());
    }

    /**
     * handleAllAssetsFilterCommandRequest
     * handles requests originating from the all assets filter view which on
     * submit command triggers reloading the table.
     */
    public void handleAllAssetsFilterCommandRequest(RequestInvocationEvent event) {

        REQUEST_IS_FROM_ALL_ASSETS_FILTER = true;
        forwardTo(getRequestContext());
    }

    /**
     * handleFilterMenuHrefRequest
     * handles requests originating from the advanced filter menu
     * triggering the toggle between showing ALL items / showing FILTERED items
     */
    public void handleFilterMenuHrefRequest(RequestInvocationEvent event) {

        // An unset menu value is treated as "all", which matches neither option and leaves the
        // all-items flag unchanged.
        String value = ((String)getDisplayFieldValue(CHILD_FILTERMENU) != null ?
            (String)getDisplayFieldValue(CHILD_FILTERMENU) : "all");

        // Marks the request so getFilterIsRequested ignores the all-items state stored in the page
        // session.
        REQUEST_IS_FROM_SINGLE_ASSET_MENU = true;

        if (value.equals("allItemsOption")) {
            ALL_ITEMS_FOR_SINGLE_ASSET_TABLE = true;
        } else if (value.equals(ADVANCED_FILTER_ACTIVE_OPTION)) {
            ALL_ITEMS_FOR_SINGLE_ASSET_TABLE = false;
        }

        forwardTo(getRequestContext());
    }

    /**
     * handleFilterAllMenuHrefRequest
     * handles requests originating from the advanced filter menu
     * triggering the toggle between showing ALL items / showing FILTERED items
     * for all assets table
     */
    public void handleFilterAllMenuHrefRequest(RequestInvocationEvent event) {

        String value = ((String)getDisplayFieldValue(CHILD_FILTER_ALL_MENU) != null ?
            (String)getDisplayFieldValue(CHILD_FILTER_ALL_MENU) : "all");

        REQUEST_IS_FROM_ALL_ASSETS_MENU = true;

        if (value.equals("allItemsOption")) {
            ALL_ITEMS_FOR_ALL_ASSETS_TABLE = true;
        } else if (value.equals(ADVANCED_FILTER_ACTIVE_OPTION)) {
            ALL_ITEMS_FOR_ALL_ASSETS_TABLE = false;
        }

        forwardTo(getRequestContext());
    }

    // ---------------------------------------------------------------------

    class TableInfo {
        CCActionTableModel model;
        int filterView;
        String trinket;

        /**
         * c'tor
         * @param theModel CCActionTableModel object
         * @param theFilterView Value of SINGLE_ASSET or ALL_ASSETS
         * @param theTrinket String key to localize table title
         */
        protected TableInfo(CCActionTableModel theModel, int theFilterView, String theTrinket) {
            // Only SINGLE_ASSET or ALL_ASSETS are accepted; FILTER_VIEW_TITLE and other values are
            // rejected, as are a null model and an empty trinket.
            if (theModel == null ||
               (!(theFilterView == SINGLE_ASSET || theFilterView == ALL_ASSETS)) ||
                theTrinket == null || theTrinket.length() == 0)
                throw new ApplicationErrorException(
                    new IllegalArgumentException("TableInfo input arguments are not valid"));
            model = theModel;
            filterView = theFilterView;
            trinket = theTrinket;
        }
    }

    /**
     * A missing class is rethrown as NoClassDefFoundError, so callers need no checked exception
     * handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
