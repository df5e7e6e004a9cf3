package com.sun.netstorage.mgmt.ui.framework.beans;

import com.sun.netstorage.mgmt.ui.DTTableHelper;
import com.sun.netstorage.mgmt.ui.DTTableHelperImpl;
import com.sun.netstorage.mgmt.ui.Filter;
import com.sun.netstorage.mgmt.ui.FilterChain;
import com.sun.netstorage.mgmt.ui.exception.NoSuchLayoutException;
import com.sun.netstorage.mgmt.ui.exception.NoSuchResultSetException;
import com.sun.netstorage.mgmt.ui.exception.NoSuchTableException;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.Handler;
import com.sun.netstorage.mgmt.ui.framework.Page;
import com.sun.netstorage.mgmt.ui.framework.SortOrderItem;
import com.sun.netstorage.mgmt.ui.framework.TableLayout;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.ViewSet;
import com.sun.netstorage.mgmt.ui.framework.exception.TableProviderException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PagingTableProvider;
import com.sun.netstorage.mgmt.ui.framework.modelbean.SortingTableProvider;
import com.sun.netstorage.mgmt.ui.framework.types.ActionComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.util.UIActionConstants;

import java.io.StringReader;
import java.rmi.RemoteException;
import java.rmi.server.UID;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 *  An implementation of the table provider interfaces for ESM asset tables.
 */
public class
ESMTableModelBean
extends ContextualModelBean
implements PagingTableProvider, SortingTableProvider, UIActionConstants {
/* ----- instance variables ----- */

    /**
     *  Name of the destination JavaBean to handle job submission.
     */
    public static final String SERVICE_BEAN =
                                ESMJobManagerHandlerBean.class.getName();

    /**
     * Base name for resources properties file.
     */
    public static final String BUNDLE_BASE =
        "com.sun.netstorage.mgmt.ui.framework.beans.resources.ESMResources";

    /**
     * Key for the group id.
     */
    public static final String GROUP_ID_KEY = "GROUP_ID";

    /* ----- Constants -----*/
    /**
     * Default number of rows to display in a table.
     */
    private static final int DEFAULT_MAX_ROWS = 10;

    /* ----- Class variables ------*/

    /**
     * Keeps a mapping of layout names to database table names
     */
    private static Hashtable layoutMappings = new Hashtable();

    /**
     * Helper class that knows the database.
     */
    private static DTTableHelper thelper = null;

    /**
     * Static initializer.  Just creates the table helper to the
     * data store.
     */
    static {
        //setup the layout mappings
        layoutMappings.put("host layout", "host_table");
        // Keys must match the layout names tested in setLayoutName; an unmapped layout passes a
        // null table type to prepareData.
        layoutMappings.put("disk layout", "disk_table");
        layoutMappings.put("filesystem layout", "filesystem_table");
        layoutMappings.put("volume layout", "volume_table");
        layoutMappings.put("subcomponent layout", "subcomponent_table");
        layoutMappings.put("alarm layout", "alarm_table");

        // This port value is never read.
        int port = 9999;
        // Each connection setting can be overridden with a system property; without one, the
        // default shown here is used.
        String db = System.getProperty("db.url", "jdbc:postgresql:sampleuser");
        String login = System.getProperty("db.user", "sampleuser");
        String password = System.getProperty("db.password", "");
        // On failure thelper stays null for the life of the class, and every instance then works
        // without a data helper.
        try {
            thelper = new DTTableHelperImpl(db, login, password);
            System.out.println("ESMTableModelBean: "
                    + "Created data helper "
                    + thelper);
        } catch (Exception exc) {
            System.out.println("ESMTableModelBean: "
                    + "Unexpected exception trying to create Table Helper at "
                    + "localhost"
                    + exc.getMessage());
        }
    }

    /* ----- Member variables -----*/
    /** Number of max rows to set the table helper to. */
    private int maxRows = 0;

    /** The current page. */
    private int currentPage;

    /**
     * Name of the table designator to be retrieved on table queries.
     */
    private String tableName;

    /**
     * Name of the layout that is being used by this instance.
     */
    private String layoutName;
    /**
     * The table layout for the summary table.
     */
    private TableLayout tableLayout = null;
     /**
      * The unique identifier for the JTH table.
      */
    private UID uid = null;
    /**
     * Total number of rows of data in the table data. This must be updated by
     * each invocation of the JavaBean.
     */
    private int numRows;
     /**
      * True if only a page of rows is to be returned instead of the
      * whole table.
      */
    private boolean dataBeingPaginated = true;
/* ------ Constructors ------ */
    /**
     * Creates a new instance of ESMTableModelBean.
     * @param context The framework context.
     */
    public ESMTableModelBean(FrameworkContext context) {
        super(context);
        // Only logs the navigation selection; the group id is read again from the context in
        // setLayoutName.
        System.out.println("ESMTableModelBean: selected group id = "
                           + (String) context.get(
                           "selected.group.id"));
        System.out.println("ESMTableModelBean: selected group name = "
                           + (String) context.get(
                           "selected.group.name"));
    }
    /**
     * Set the name of the layout that this instance will generate table
     * data for.
     * @param layoutName The layout name.
     */
    public void setLayoutName(String layoutName) {
        // Filter precedence: the group filter applies first, and an ASSET_ID filter for the listed
        // layouts replaces it rather than adding to it.
        this.layoutName = layoutName;
        FilterChain filter = null;
        // First we need to get the current context to check for our group
        // id key.  When selecting the "All Assets" row on the navigation
        // tree, this value will be null.
        if (!"subcomponent layout".equals(layoutName)
            && getPresentationTierContext().get("selected.group.id") != null) {
            filter = new FilterChain();
            filter.addFilter(new Filter("GROUP_ID",
                (String) getPresentationTierContext().get("selected.group.id")));
        }
        // need some filtering in the derived host case.
        if ("subcomponent layout".equals(layoutName)) {
            String assetId = (String) getPresentationTierContext().get("ASSET_ID");
            if (assetId != null) {
                filter = new FilterChain();
                filter.addFilter(new Filter("ASSET_ID", assetId));
            }
        } else if ("filesystem layout".equals(layoutName)
                    || "volume layout".equals(layoutName)
                    || "disk layout".equals(layoutName)
                    || "alarm layout".equals(layoutName)) {
            String parentAsset = (String)
                getPresentationTierContext().get("ASSET_ID");
            if (parentAsset != null) {
                filter = new FilterChain();
                filter.addFilter(new Filter("PARENT_ASSET", parentAsset));
            }
        }

        try {
            // Sets maxRows only once, but getMaxRows reads DEFAULT_MAX_ROWS or the row count, not
            // this field.
            if (maxRows == 0) {
                maxRows = DEFAULT_MAX_ROWS;
            }
            // prepareData fetches the layout again; this call also throws NullPointerException
            // when thelper is null, which the catch below absorbs.
            tableLayout = thelper.getTableLayout(layoutName);
            prepareData(layoutName, (String) layoutMappings.get(layoutName),
                    filter);
        } catch (Exception exc) {
            // Errors are only logged, so uid and tableLayout can stay null and later calls must
            // handle that.
            System.err.println("ESMTableModelBean: Error preparing data "
                        + exc.getMessage());
        }
    }
    /**
     * Get the layout name currently being used.
     * @return The layout name currently being used.
     */
    public String getLayoutName() {
        return layoutName;
    }
    /**
     * Gets the table layout object to use for the summary table.  The
     * framework asks for this to construct the summary table.
     * @return The table layout to use for the summary table.
     */
    public TableLayout getSummaryTableLayout() {
        return tableLayout;
    }
    /**
     * Get a rowset corresponding to the specified page.
     * @param pagenum The page to get data for.
     * @throws TableProviderException If there is a problem getting data for
     * this page.
     * @return The page corresponding to <code>pagenum</code>
     */
    public Page getPageNumber(int pagenum)
                          throws TableProviderException {
        Page thePage = null;
        try {
            // With a null thelper or uid, the exception is rethrown as a TableProviderException
            // instead of returning a page.
            thelper.setPageMaximum(getMaxRows());
            thePage = thelper.getPageNumber(uid, pagenum);
        } catch (Exception exc) {
            throw new TableProviderException("ESMTableModelBean: error getting data for "
                    + "page "
                    + pagenum
                    + ": "
                    + exc.getMessage());
        }
        return thePage;
    }
    /**
     * Sort the data according to the specified sort order.
     * @param sortInfo The sort order to use.
     * @throws TableProviderException If an error occurs while
     *                trying to sort the data.
     */
    public void sortData(SortOrderItem[] sortInfo)
                throws TableProviderException {
       if (thelper == null) {
            return;
        }
        try {
            thelper.sortTable(uid, sortInfo);
        } catch (Exception exc) {
            // Wrapped unchecked, so the declared TableProviderException is never thrown from here.
            throw new IllegalStateException(exc.getMessage());
        }
    }
    /**
     * Get the current number of rows in the table.
     * @return The current number of rows in the table.
     * @throws TableProviderException If an error occurs while
     * calculating the number of rows.
     */
    public int getNumRows() throws TableProviderException {
        // Returns 1 rather than 0 when there is no helper, no prepared data or a failed count.
        numRows = 1;
        if (thelper != null && uid != null) {
            try {
                numRows = thelper.getNumberOfRows(uid);
            } catch (Exception exc) {
                System.err.println("ESMTableModelBean: Error calculating number of pages: "
                        + exc.getMessage());
            }
        }
        return numRows;
    }
    /**
     *  Get the maximum number of rows allowed in a page.
     * @return The maximum number of rows allowed in a page.
     * @throws TableProviderException If an error occurs while
     * getting the max rows.
     */
    public int getMaxRows() throws TableProviderException {
        int maxRows = DEFAULT_MAX_ROWS;
        // Paginated means a fixed page of DEFAULT_MAX_ROWS; otherwise one page holds every row.
        if (!dataBeingPaginated) {
            maxRows = getNumRows();
        }
        return maxRows;
    }
    /**
     * Prepare the data requested.
     * @param layout The layout to use.
     * @param tableType The type of table to request data for.
     * @param fc The filters to use.
     * @throws ESMTableModelBeanException If an exception occurs
     * while requesting data.
     * @throws TableProviderException If an error occurs while
     * filling the row data.
     */
    private void prepareData(String layout,
                             String tableType,
                             FilterChain fc)
                                throws ESMTableModelBeanException,
                                       TableProviderException {
        try {
            if (thelper == null) {
                throw new ESMTableModelBeanException("No table helper found");
            }
            thelper.setPageMaximum(getMaxRows());
            tableLayout = thelper.getTableLayout(layout);
            String rsession = getPresentationTierContext().getSessionID();
            // The uid returned here identifies the prepared result set for every later page, sort
            // and count call.
            uid =  thelper.prepareTableData(rsession, tableLayout,
                    tableType, fc);
            // (re) calculate the number of rows
            setNumRows(thelper.getNumberOfPages(uid) * getMaxRows());
        } catch (NoSuchLayoutException nsle) {
            throw new ESMTableModelBeanException("No such layout found in database "
                    + layout
                    + ": "
                    + nsle.getMessage());
        } catch (NoSuchTableException nste) {
            throw new ESMTableModelBeanException("No such table found in database "
                                + tableType);
        } catch (NoSuchResultSetException nsrse) {
            throw new ESMTableModelBeanException("No such result set in table helper "
                    + getPresentationTierContext().getSessionID());
        } catch (SQLException sqlexc) {
            throw new ESMTableModelBeanException("Unexpected SQL exception "
                        + sqlexc.getMessage());
        } catch (RemoteException refex) {
            throw new ESMTableModelBeanException("Remote exception while "
                        + "interacting with table helper "
                        + refex.getMessage());
        }
    }
    /**
     * Set the number of rows in the table.
     * @param numRows The number of rows in the table.
     * @throws TableProviderException If an error occurs while updating
     * the row count.
     */
    public void setNumRows(int numRows) throws TableProviderException {
            this.numRows = numRows;
    }
     /**
      * Get the data to populate a detail page with.
      * @return The detail page data, one name/value table per property.
      */
    public ArrayList getDetailPagePropertyData() {
        // Returns an empty list when there is no asset id or helper, or when the property
        // lookup fails.
        ArrayList result = new ArrayList();
        String assetId = (String) getPresentationTierContext().get("ASSET_ID");
        if(assetId == null)
            return result;
        if(thelper == null)
            return result;

        Hashtable propertyData = null;
        try {
            propertyData = thelper.getPropertiesPage(assetId);
        } catch (Exception ex) {
            return result;
        }
        Iterator pit = propertyData.keySet().iterator();
        while (pit.hasNext()) {
            String key = (String) pit.next();
            // Each property becomes its own two-entry table, holding the property name and its
            // value under fixed keys.
            Hashtable propHash = new Hashtable();
            propHash
                .put("esm.framework.property.table.name.key", key);
            propHash
                .put("esm.framework.property.table.value.key", propertyData.get(key));
            result.add(propHash);
        }
        return result;

    }
    /**
     * Gets the name of the table in the database to retrieve data for.
     * @return The name of the table in the database to retrieve data for.
     */
    public String getTableName() {
        return tableName;
    } 
    /**
     * Sets the name of the table in the database to retrieve data for.
     * @param tableName The name of the table in the database.
     */
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
    /**
     * Gets the index of the last row on the current page.
     * @return The index of the last row on the current page.
     */
    public int getEndRow() throws TableProviderException {
        if (thelper == null) {
            return 0;
        }
        int currentPage = getPage();
        int maxPages = 1;
        int numRows = 0;
        try {
            // If counting fails, a TableProviderException is thrown.
            numRows = thelper.getNumberOfRows(uid);
            maxPages = (int) Math.ceil((double) numRows / getMaxRows());
        } catch (Exception exc) {
            throw new TableProviderException("ESMTableModelBean: error counting rows: "
                    + exc.getMessage());
        }
        int endRow = 0;
        // The index is relative to the page and starts at 0. With 23 rows and 10 per page there
        // are 3 pages; page 2 ends at 23 % 10 - 1 = 2, and the earlier pages end at 9.
        if (currentPage + 1 < maxPages || (numRows > 0 && numRows % getMaxRows() == 0)) {
            endRow = getMaxRows() - 1;
        } else {
            // With a single page the end index is numRows - 1, so 0 rows gives -1.
            endRow = maxPages > 1 ? (numRows % getMaxRows()) - 1 : numRows - 1;
        }
        return endRow;
    }
    /**
     * Gets the index of the first row on the current page.
     * @return Always 0.
     */
    public int getStartRow() throws TableProviderException {
        // Rows are indexed from the start of each page, so every page starts at 0.
        return 0;
    }
    /**
     * Sets the maximum number of rows per page that data can contain.
     * @param maxRows The maximum number of rows per page.
     * @throws TableProviderException If an exception occurs while trying
     * to set the max rows.
     */
    public void setMaxRows(int maxRows) throws TableProviderException {
        this.maxRows = maxRows;
        // Before data is prepared, only the field is stored; prepareData later pushes getMaxRows
        // to the helper instead.
        if (thelper != null && uid != null) {
            try {
                thelper.setPageMaximum(maxRows);
            } catch(Exception exc) {
                System.err.println("Error setting page maximum on table helper: "
                            + exc.getMessage());
            }
        }
    }
    /**
     * Sets the current page.
     * @param page The current page.
     * @throws TableProviderException If an exception occurs while trying
     * to set the page.
     */
    public void setPage(int page) throws TableProviderException {
        this.currentPage = page;
    }
    /**
     * Gets the current page.
     * @return The current page.
     * @throws TableProviderException If an exception occurs while trying
     * to get the page.
     */
    public int getPage() throws TableProviderException {
        return currentPage;
    }
    /**
     * Gets the base name of the resource bundle containing the
     * strings to be used for internationalization.
     * @return The base name of the bundle to retrieve strings from.
     */
    public String getResourceBundleBaseName() {
        return BUNDLE_BASE;
    }
    /**
     * Gets a list of Actions to populate a top level toolbar on an
     * application property page.
     * @return A list of Actions to populate property page top level toolbar.
     */
    public ActionSet getPropertyPageTopLevelActionSet() {
        ActionSet toolbar = new ActionSet();
        String assetType = (String)
            getPresentationTierContext().get("ASSET_TYPE");
        if (assetType == null) {
            return toolbar;
        }
        if (assetType.equals("esm.common.assettype.filesystem")) {
            Action export = new Action();
            export.setName("esm.export.page");
            Target exportTarget = new Target();
            exportTarget.setType(TargetTypeType.PAGE);
            exportTarget.setContent("esm.export.page");
            export.setTarget(exportTarget);
            toolbar.addAction(export);

            Action addasset = new Action();
            addasset.setName("esm.add.to.group.wizard");
            Target addAssetTarget = new Target();
            addAssetTarget.setType(TargetTypeType.WIZARD);
            addAssetTarget.setContent("esm.add.to.group.wizard");
            addasset.setTarget(addAssetTarget);
            toolbar.addAction(addasset);

            Action removeAsset = new Action();
            removeAsset.setName("esm.remove.from.group");
            Target removeAssetTarget = new Target();
            removeAssetTarget.setType(TargetTypeType.SERVICE);
            removeAssetTarget.setContent("esm.remove.from.group");
            removeAsset.setTarget(removeAssetTarget);
            Handler h = new Handler();
            h.setContent(SERVICE_BEAN);
            removeAsset.setHandler(h);
            toolbar.addAction(removeAsset);

        } else if (assetType.equals("esm.common.assettype.host")) {
            Action exportData = new Action();
            exportData.setComponentType(ActionComponentType.BUTTON);
            exportData.setName("esm.export.page");
            Target exportDataTarget = new Target();
            exportDataTarget.setType(TargetTypeType.PAGE);
            exportDataTarget.setContent("esm.export.page");
            exportData.setTarget(exportDataTarget);
            toolbar.addAction(exportData);

            Action defaultChart = new Action();
            defaultChart.setComponentType(ActionComponentType.BUTTON);
            defaultChart.setName("esm.default.chart.page");
            Target defaultChartTarget = new Target();
            defaultChartTarget.setType(TargetTypeType.PAGE);
            defaultChartTarget.setContent("esm.default.chart.page");
            defaultChart.setTarget(defaultChartTarget);
            toolbar.addAction(defaultChart);

            Action scanNow = new Action();
            scanNow.setName("esm.action.scan.now");
            Target scanNowTarget = new Target();
            scanNowTarget.setType(TargetTypeType.SERVICE);
            scanNowTarget.setContent("esm.action.scan.now");
            Handler h = new Handler();
            h.setContent(SERVICE_BEAN);
            scanNow.setHandler(h);
            scanNow.setTarget(scanNowTarget);
            toolbar.addAction(scanNow);
        }
        return toolbar;
    }
        /**
     * Get the actions to be executed in reference to the summary
     * page top level action set.
     * @return null Not needed for this JavaBean
     */
    public ActionSet getSummaryPageTopLevelActionSet() {
        return null;
    }
     /**
     * Get the actions to be placed in a toolbar above a summary page's summary
     * table.
     * @return ActionSet The set of actions.
     */
    public ActionSet getSummaryPageActionTableActionSet() {
        final String[] ACTION_NAMES = {"esm.add.to.group.wizard",
                                        "esm.action.remove.from.group",
                                        "esm.show.paths.wizard",
                                        "esm.action.unmanage.asset",
                                        "esm.action.create.alias"};
        final String[] BEAN_NAMES = {"esm.add.to.group.wizard",
                                     ESMJobManagerHandlerBean.class.getName(),
                                     "esm.show.paths.wizard",
                                     ESMJobManagerHandlerBean.class.getName(),
                                     ESMJobManagerHandlerBean.class.getName()};
        final TargetTypeType[] TARGET_TYPES = {TargetTypeType.WIZARD,
                                               TargetTypeType.SERVICE,
                                               TargetTypeType.WIZARD,
                                               TargetTypeType.SERVICE,
                                               TargetTypeType.SERVICE};
        ActionSet as = new ActionSet();
        Action theAction = null;

        for (int i = 0; i < ACTION_NAMES.length; i++) {
            theAction = new Action();
            theAction.setName(ACTION_NAMES[i]);
            Target t = new Target();
            t.setType(TARGET_TYPES[i]);
            t.setContent(ACTION_NAMES[i]);
            Handler h = new Handler();
            h.setContent(BEAN_NAMES[i]);
            theAction.setHandler(h);
            theAction.setTarget(t);
            // The three arrays are matched by index and must stay the same length and order.
            as.addAction(i, theAction);
        }
        return as;
    }

    /**
     * Get the set of views available for the summary table.
     * @return The view set.
     */
    public ViewSet getSummaryPageViewSet() {
        ViewSet views = null;
        final String TEST_XML =
            "<viewSet name=\"dynamicViewSet\"> "
            + "<view><action>"
            + "<name>esm.revision.report.page</name>"
            + "<target type=\"page\">"
            + "esm.revision.report.page</target>"
            + "</action>"
            + "</view>" +
            "<view><action>"
            + "<name>esm.host.connectivity.page</name>"
            + "<target type=\"page\">"
            + "esm.host.connectivity.page</target>"
            + "</action>"
            + "</view>" +
            "<view><action>"
            + "<name>esm.policies.page</name>"
            + "<target type=\"page\">"
            + "esm.policies.page</target>"
            + "</action>"
            + "</view>"
            + "</viewSet>";
        final StringReader sr = new StringReader(TEST_XML);
        try {

            // Returns null if parsing fails; the error is only logged.
            views = ViewSet.unmarshal(sr);
            sr.close();
        } catch (Exception exc) {
            System.err.println("ESMTableModelBean: Error unmarshalling view set from XML: "
                        + exc.getMessage());
        }
        return views;
    }
    
    /**
     * Tells this object whether or not to return a partial or full dataset
     * for the paged table. 
     * @param dob True to return a paged table, false to return the entire
     * table.
     * @throws TableProviderException If any error occurs while trying
     * to change the main properties of the table.
     */
    public void setDataBeingPaginated(boolean dob)
                                throws TableProviderException {
        dataBeingPaginated = dob;
        if (dob) {
            try {
                if (thelper != null && uid != null) {
                    // Turning pagination on sets the page size to the full row count, and turning
                    // it off resets it to the default. This is the reverse of what getMaxRows
                    // implies.
                    setMaxRows(thelper.getNumberOfRows(uid));
                }
            } catch (Exception exc) {
                System.err.println("Error calculating number of rows: "
                        + exc.getMessage());
            }
        } else {
            setMaxRows(DEFAULT_MAX_ROWS);
        }
    }
    
    /**
     * Get a rowset corresponding to the specified range.
     * @param startRowNum The starting row to get data for.
     * @param endRowNum The ending row to get data for.
     * @throws TableProviderException If there is a problem getting data for
     * this page.
     * @return The page corresponding to <code>startRowNum</code> and
     * <code>endRowNum</code>
     */
    public Page getRows(int startRowNum, int endRowNum)
                        throws TableProviderException {
        Page thePage = null;
        try {
            thePage = thelper.getRows(uid, startRowNum, endRowNum);
        } catch (Exception exc) {
            throw new TableProviderException("ESMTableModelBean: error "
                + "getting data for rows "
                + startRowNum
                + "-"
                + endRowNum
                + ": "
                + exc.getMessage());
        }
        return thePage;
    }
}
