package com.sun.netstorage.mgmt.ui.model;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.HREF;
import com.sun.management.services.logging.ConsoleLogService;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionAttribute;
import com.sun.netstorage.mgmt.ui.framework.ActionAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.LinkAttribute;
import com.sun.netstorage.mgmt.ui.framework.LinkAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.Page;
import com.sun.netstorage.mgmt.ui.framework.PresentationPage;
import com.sun.netstorage.mgmt.ui.framework.SortOrderItem;
import com.sun.netstorage.mgmt.ui.framework.Table;
import com.sun.netstorage.mgmt.ui.framework.TableColumn;
import com.sun.netstorage.mgmt.ui.framework.TableColumnID;
import com.sun.netstorage.mgmt.ui.framework.TableLayout;
import com.sun.netstorage.mgmt.ui.framework.ccmapping.MappingFactory;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.exception.TableModelCreationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PagingTableProvider;
import com.sun.netstorage.mgmt.ui.framework.modelbean.SortingTableProvider;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.alarm.CCAlarmObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.rmi.server.UID;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * An action table model whose rows are paged and sorted by a model bean
 * implementing PagingTableProvider / SortingTableProvider.
 */

public class ActionTableModel extends CCActionTableModel implements
        FrameworkConstants {
    /**
     * Holds the summary (totals) rows that setPageNumber takes out of the rendered rows. The list
     * is rebuilt on each page load.
     */
    private ArrayList nonDisplayableRows = new ArrayList();

    // Suffix for the table-layout field name
    public static final String LAYOUT_SUFFIX = "tableLayout";

    // Suffix for the table-rowIds field name
    public static final String ROW_IDS_SUFFIX = "rowIds";

    /**
     * Unique identifier
     */
    private UID uid = null;

    /**
     * list of all ids mapping to row ids
     */
    private ArrayList rowIdList = new ArrayList();

    /**
     * flag to indicate whether data should be paginated or not
     */
    private boolean dataBeingPaginated = true;

    private boolean isProperty = false;

    protected int[] sortIndex = null;

    /**
     * Data page
     */
    private Page page = null;

    /**
     * Whether rows are sorted by the selection column
     */
    private boolean sortingBySelection = false;

    /**
     * Session ID used for storing selected rows by ID
     */
    private String sessionID = null;

    /**
     * Map of action object UIDs and Action objects
     */
    private HashMap buttonActionMap = null;

    /**
     * Framework context
     */
    private FrameworkContext frameworkContext = null;

    /**
     * Max number of rows for non-paged data
     */
    public static final int MAX_NON_PAGED_ROWS = 1000;

    /**
     * DOCTYPE for XML data
     */
    public static final String DOC_TYPE =
        "<!DOCTYPE table SYSTEM " +
            "\"http://localhost:8080/tags/dtd/table.dtd\">";

    /**
     * IDs of the rows previously selected
     */
    private String[] previousIDs = null;

    /**
     * Unique name for the table of this model
     */
    private String tableName = null;

    /**
     * Instance of a ModelBean implementation, in case this ActionTableModel is
     * paging/sorting.
     */
    private Object beanInstance = null;

    /**
     * Framework layout mapping
     */
    private TableLayout layout = null;

    /**
     * Current page
     */
    private int currentPage = -1;

    /**
     * Counter of row extraction calls, logged for debugging
     */
    private int pingCounter = 0;

    /**
     * Number of times the getNumRows() method was called on the model bean
     */
    private int numRowCalls = 1;

    /**
     * Number of rows in the bean set
     */
    private int numRows = -1;

    /**
     * Counter of getStartRow() calls
     */
    private int startRowCalls = 1;

    /**
     * Start row of the page
     */
    private int startRow = -1;

    /**
     * Counter of getEndRow() calls
     */
    private int endRowCalls = 1;

    /**
     * End row of the page
     */
    private int endRow = -1;

    /**
     * Creates a new instance of ActionTableModel
     *
     * @param xml XML definition
     */
    public ActionTableModel(final String xml) {
        super(xml);
    }

    /**
     * Creates a new instance of ActionTableModel
     *
     * @param context
     *            ServletContext
     * @param xml
     *            Model XML
     */
    public ActionTableModel(final ServletContext context, final String xml) {
        super(context, xml);
    }

    /**
     * Creates a new instance of ActionTableModel
     *
     * @param xmlStream
     *            XML stream
     */
    public ActionTableModel(final InputStream xmlStream) {
        super(xmlStream);
    }


    /**
     * Get if the model is a property table.
     *
     * @return if the model is a property table.
     */
    public boolean isPropertyModel() {
        return isProperty;
    }

    /**
     * Set if this a property table model.
     *
     * @param isPropertyParam boolean if this is a property table model
     * 
     */
    public void setIsPropertyModel(final boolean isPropertyParam) {
        isProperty = isPropertyParam;
    }

    /**
     * Get the last row index for this paged table data
     *
     * @return the last row index
     */
    public int getEndRow() {
        // With one page the whole set is shown, so the last index is numRows - 1. For example, 7
        // rows gives an end index of 6.
        if (getMaximumPages() == 1) {
            endRow = getNumRows() - 1;
        } else {
            // This is ceiling division. For example, 25 rows at 10 per page gives 3 pages.
            int numPages = getNumRows() / getMaxRows();
            if (getNumRows() % getMaxRows() > 0) {
                numPages++;
            }

            // Only the last page can be partial. With 25 rows at 10 per page, page 3 ends at 25 -
            // 2*10 - 1 = 4, while pages 1 and 2 end at 9.
            if (getCurrentPage() == numPages) {
                if (getNumRows() == 0) {
                    // This branch is reachable only if getNumRows() returns 0. That return value
                    // already becomes 1 above, so the guard only matters if getNumRows is
                    // overridden.
                    endRow = -1;
                } else {
                    endRow = getNumRows() - (numPages - 1) * getMaxRows() - 1;
                }
            } else {
                endRow = getMaxRows() - 1;
            }
        }

        return endRow;
    }

    /**
     * Get the first row index for this paged table data
     *
     * @return the first row index
     */
    public int getStartRow() {
        // Row indices are page-relative, so every page starts at model row 0.
        return 0;
    }

    /**
     * Retrieves the maximum number of rows to display on a single page, taking
     * into account paging properties
     *
     * @return the max rows to allow on a single page
     */
    public int getMaxRows() {
        if (isDataBeingPaginated()) {
            return super.getMaxRows();
        } else {
            // Without pagination the whole bean set is shown as a single page, capped at this many
            // rows.
            return MAX_NON_PAGED_ROWS;
        }
    }

    /**
     * Factory method to create a new table model for property data.
     *
     * @param model --
     *            ModelBean to populate the table
     * @param actionTable --
     *            Framework Table object
     * @return CCActionTableModel instance for the data set
     * @throws com.sun.netstorage.mgmt.ui.framework.exception.TableModelCreationException
     */
    public static CCActionTableModel getPropertyTableModel(
            final Object model, final Table actionTable)
            throws TableModelCreationException {
        // Save some reference
        final CCActionTableModel retValue = null;
        final String tableName = actionTable.getName();
        // Extract the properties data
        ArrayList propertyData = null;
        Object reflectedObject = null;
        if (model != null) {
            String modelName = null, methodName = null;
            try {
                final String modelReference = actionTable.getModelReference();
                // The reference is in the form <modelName>.<property>
                final StringTokenizer st = new StringTokenizer(modelReference,
                        ".");
                modelName = st.nextToken();
                // The reference must contain a dot, or nextToken throws. That error is reported as
                // a TableModelCreationException.
                final String property = st.nextToken();
                // Prepare the pointers for property retrieval
                methodName = "get"
                        + property.substring(0, 1).toUpperCase()
                        + property.substring(1, property.length())
                        + "PropertyData";
                // Get the properties data, invoking something like
                // getPropertyData
                Class[] argsList = new Class[0];
                // getMethod never returns null and throws NoSuchMethodException instead, which is
                // reported below with the method and bean names.
                Method propertyDataMethod = model.getClass().getMethod(
                        methodName, argsList);

                final long startTime = System.currentTimeMillis();
                ConsoleLogService.getConsoleLogger().log(
                        Level.INFO,
                        "< Rendering Framework > Start of call to bean "
                                + model.getClass().getName()
                                + "for property data.");

                if (propertyDataMethod != null) {
                    propertyData = (ArrayList) propertyDataMethod
                            .invoke(model);
                }

                final double totalTime = (System.currentTimeMillis() - startTime) /
                        1000.0;
                ConsoleLogService.getConsoleLogger().log(
                        Level.INFO,
                        "< Rendering Framework > End of call to bean instance "
                                + model.getClass().getName()
                                + " for property data." + " Total elapsed time: "
                                + totalTime + " seconds");
            } catch (final NoSuchMethodException e) {
                throw new TableModelCreationException(
                        "Property extraction method " + methodName +
                                " not found on bean with id " + modelName);
            } catch (final InvocationTargetException e) {
                throw new TableModelCreationException(
                        "Error invoking method " + methodName +
                                " on bean with ID " + modelName + ": " +
                                e.getMessage());
            } catch (final Exception e) {
                throw new TableModelCreationException(
                        "Unknoen error invoking method " + methodName +
                                " on bean with ID " + modelName +
                                ".  Check your bean code: " + e.getMessage());
            }
        }

        // A null return from the bean yields a null model rather than an exception.
        if (propertyData != null) {
            // Construct the rest of the model
            return (CCActionTableModel) FrameworkUtils.getPropertyTableModelFromList(propertyData);
        } else {
            return retValue;
        }
    }

    /**
     * Factory method to create a new instance of ActionTableModel
     *
     * @param page --
     *            the presentation page
     * @param model --
     *            ModelBean to populate the table
     * @param actionTable --
     *            Framework Table object
     * @param requestData --
     *            The http request data
     * @return ActionTableModel instance for the data set
     */
    public static ActionTableModel getActionTableModel(
            final PresentationPage page, final Object model,
            final Table actionTable, final HttpServletRequest requestData)
            throws TableModelCreationException {
        // Save some references to identificaiton information
        TableLayout tableLayout = null;
        String modelName = null, methodName = null;
        if (model != null) {
            try {
                final String modelReference = actionTable.getModelReference();
                // The reference is in the form <modelName>.<property>
                final StringTokenizer st = new StringTokenizer(modelReference,".");
                modelName = st.nextToken();
                final String property = st.nextToken();

                // Prepare the pointers for layout retrieval
                methodName = "get"
                        + property.substring(0, 1).toUpperCase()
                        + property.substring(1, property.length())
                        + "Layout";

                final Class[] argsList = new Class[0];
                final Method layoutMethod = model.getClass().getMethod(
                        methodName, argsList);
                ConsoleLogService.getConsoleLogger().log(
                        Level.INFO,
                        "< Rendering Framework > Start of call to bean "
                                + model.getClass().getName()
                                + " for layout metadata");
                final long startCallTime = System.currentTimeMillis();
                if (layoutMethod != null) {
                    tableLayout = (TableLayout) layoutMethod.invoke(model);
                }
                final double totalLayoutCallTime = (System.currentTimeMillis() - startCallTime) /
                        1000.0;
                ConsoleLogService.getConsoleLogger().log(
                        Level.INFO,
                        "< Rendering Framework > End of call to bean "
                                + model.getClass().getName()
                                + " for layout metadata." + " Time elapsed: "
                                + totalLayoutCallTime + " seconds");

            } catch (final Exception e) {
                final TableModelCreationException tce = new TableModelCreationException();
                tce.initCause(e instanceof InvocationTargetException ? e
                        .getCause() : e);
                tce.setBeanMethodName(methodName);
                tce.setModelBean(model);
                tce.setModelBeanID(modelName);
                throw tce;
            }
        }

        // A missing layout, whether from a null model or a bean returning null, is fatal because
        // the column XML is built from it.
        if (tableLayout == null) {
            throw new TableModelCreationException("Error creatind model for "
                    + actionTable.getName() + ": "
                    + "received a null TableLayout instance from"
                    + "model bean. Check you bean code.");
        }

        return getActionTableModelFromLayout(page, actionTable, tableLayout, requestData);
    }

    /**
     * Factory method to create a new instance of ActionTableModel
     *
     * @param page --
     *            the presentation page
     * @param actionTable --
     *            Framework Table object
     * @param tableLayout --
     *            the table layout
     * @param requestData --
     *            The http request data
     * @return ActionTableModel instance for the data set
     */
    public static ActionTableModel getActionTableModelFromLayout(
            final PresentationPage page, final Table actionTable,
            final TableLayout tableLayout,
            final HttpServletRequest requestData) {

        // Set up the display
        final ArrayList linkActions = new ArrayList();

        // Get the MappingFactory reference
        final MappingFactory mf = MappingFactory.getInstance();

        // Create the XML for CC
        final String xmlData = mf.createActionTableLayoutXML(page, actionTable,
                tableLayout, linkActions, requestData);

        // Construct and return the model object
        // Get the column order
        final Collection c = tableLayout.getColumnOrder();
        // Get all columns in type : Collection <TableColumn>
        final Collection columns = tableLayout.getTableColumns().values();

        final ActionTableModel model = new ActionTableModel(xmlData);
        model.setButtonActionMap(mf.getButtonActionMap());

        // Set the name and text of each column
        String primarySortName = null;
        for (final Iterator itr = c.iterator(); itr.hasNext();) {
            TableColumn column = null;

            final TableColumnID tcID = (TableColumnID) itr.next();
            column = tableLayout.getTableColumnByID(tcID);

            final String colName = column.getColumnName();
            String colDisplayName = column.getDisplayName();

            if (column.isDefaultSortColumn()) {
                // If several columns are marked as sort columns, the last one in column order
                // wins.
                primarySortName = actionTable.getName() + "." + tcID.getID();
                final String prSortOrder = (column.getDefaultSortOrder() == 0)
                        ? "ascending" : "descending";
                model.setPrimarySortName(actionTable.getName() + "."
                        + tcID.getID());
                model.setPrimarySortOrder(prSortOrder);
            }

            if (column.isSecondarySortColumn()) {
                primarySortName = actionTable.getName() + "." + tcID.getID();
                final String secSortOrder = (column.getSecondarySortOrder() == 0)
                        ? "ascending" : "descending";
                model.setSecondarySortName(actionTable.getName() + "."
                        + tcID.getID());
                model.setSecondarySortOrder(secSortOrder);
            }

            // Check display name
            if (colDisplayName == null) {
                colDisplayName = colName;
            }

            // Set column name and text.
            model.setActionValue(colName, colDisplayName);
        }
        model.setLayout(tableLayout);

        // Add the buttons as per the link actions
        for (int idx = 0; idx < linkActions.size(); idx++) {
            final Action a = (Action) linkActions.get(idx);
            final String name = a.getName();

            model.setActionValue("TableActionButton"
                    + (idx + 1), name);
        }

        return model;
    }

    /**
     * Get the current page
     *
     * @return the number corresponding to the current page
     */
    private int getCurrentPage() {
        // The requested page is clamped into 1..getMaximumPages(), so a page number beyond the end
        // maps to the last page.
        return Math.min(Math.max(getPage(), 1), getMaximumPages());
    }

    /**
     * Fills the model with the rows of the given page, fetched from the
     * PagingTableProvider bean.
     *
     * @param inPageNumber
     *            the page to display (0 is treated as 1)
     * @param actionMap
     *            map receiving the UIDs and Action objects of link columns
     */
    public void setPageNumber(final int inPageNumber, final HashMap actionMap) {
        // Previously selected row IDs when sorting by selection
        Vector selectedRowIds = null;
        int presortRowCount = 0;
        int presortListSize = 0;
        int pageNumber = inPageNumber;
        // Page 0 is treated as the first page, because page numbers are 1-based.
        if (pageNumber == 0) {
            pageNumber = 1;
        }
        // Reset the row id list
        rowIdList.clear();

        // Reset the nondisplayable rows
        nonDisplayableRows.clear();

        // If no table name is given, this model cannot paginate data from a
        // bean
        if (tableName == null) {
            // This is for unpaginated data
            return;
        }

        // Verify bean is instance of PagingTableProvider
        if (beanInstance == null) {
            return;
        }

        final Class tableProviderType = PagingTableProvider.class;
        final Class beanType = beanInstance.getClass();
        if (!tableProviderType.isAssignableFrom(beanType)) {
            throw new IllegalStateException("Expected: " + tableProviderType
                    + "  actual: " + beanType);
        }

        final PagingTableProvider pg = (PagingTableProvider) beanInstance;

        // The dots are stripped from the table name to build the element prefix. For example,
        // "page.table" becomes "pagetable", which then prefixes every column and alarm element
        // name.
        final StringTokenizer strTok = new StringTokenizer(tableName, ".");
        final StringBuffer tableKey = new StringBuffer();
        while (strTok.hasMoreTokens()) {
            tableKey.append(strTok.nextToken());
        }

        currentPage = pageNumber;
        int numPages = getNumRows() / getMaxRows();
        if (getNumRows() % getMaxRows() > 0) {
            numPages++;
        }

        // A page number past the end resets to page 1 rather than clamping to the last page.
        if (pageNumber > numPages) {
            setPage(1);
            pageNumber = 1;
        }

        // Populate the model with data from the PagingTableModelProvider
        try {
            int rowIndex = 0;

            first();
            // firstPageRow and lastPageRow are absolute, inclusive bean indices. For example, page
            // 3 of 25 rows at 10 per page fetches rows 20 to 24.
            final int firstPageRow = (pageNumber - 1) * getMaxRows();
            final int lastPageRow = firstPageRow + getEndRow();

            final long startTime = System.currentTimeMillis();
            ConsoleLogService.getConsoleLogger().log(
                    Level.INFO,
                    "< Rendering Framework > "
                            + "Start of call to get page data "
                            + " rows " + firstPageRow + "-" + lastPageRow
                            + " on " + pg.getClass().getName() + "."
                            + "Counter: " + ++pingCounter);
            final Page page = pg.getRows(firstPageRow, lastPageRow);
            final double totalTime = (System.currentTimeMillis() - startTime) /
                    1000.0;
            ConsoleLogService.getConsoleLogger().log(
                    Level.INFO,
                    "< Rendering Framework > End of call to get page data "
                            + " rows " + firstPageRow + "-" + lastPageRow
                            + " on " + pg.getClass().getName() + "."
                            + " Total elapsed time: " + totalTime + " seconds");

            // Construct the rows and populate the columns
            final Iterator columnsIter = page.getColumns().iterator();
            if (layout.getLayoutHasAlarms() && layout.getCollapseAlarms()) {
                final String colKey = layout.getAlarmColumnName() != null ? layout
                        .getAlarmColumnName()
                        : MappingFactory.getDefaultCollapsedAlarmColumnName();

                setActionValue(colKey, colKey);
            }

            Collection rows = page.getRows();

            // If we are sorting on the selection check box, we must sort
            // the selected rows to the top
            if (isSortingBySelection()) {
                // Get the previously selected rows
                selectedRowIds = getFrameworkContext()
                        .getSelectedRowIdsEntry(getTableName());

                if (null != selectedRowIds) {
                    presortRowCount = selectedRowIds.size();

                    final String primarySortDir = getPrimarySortOrder();
                    final ArrayList presortList = new ArrayList(rows);
                    final ArrayList sortedList = new ArrayList();

                    // Sort the previously selected elements to the top
                    // of the list
                    presortListSize = presortList.size();
                    if (presortListSize > 0) {
                        // Save the last (summary) row
                        final Map totalsMap = (Map) presortList
                                .get(presortListSize - 1);

                        for (int i = 0; i < presortList.size() - 1; i++) {
                            // Check if this row was previously selected
                            if (selectedRowIds.contains(((Map) presortList
                                    .get(i)).get("ROW_ID"))) {

                                // Check sort direction
                                if ("descending"
                                        .equalsIgnoreCase(primarySortDir)) {
                                    // Add to top of list to keep relative order
                                    // the same
                                    sortedList.add(0, presortList.get(i));
                                } else if ("ascending"
                                        .equalsIgnoreCase(primarySortDir)) {
                                    sortedList.add(presortList.get(i));
                                }
                            } else {
                                if ("descending"
                                        .equalsIgnoreCase(primarySortDir)) {
                                    sortedList.add(presortList.get(i));
                                } else if ("ascending"
                                        .equalsIgnoreCase(primarySortDir)) {
                                    sortedList.add(0, presortList.get(i));
                                }
                            }
                        }

                        // Keep the last row at the bottom
                        sortedList.add(totalsMap);
                        // Place the sorted rows back into the page rows
                        // array list
                        rows = sortedList;

                        // Clear the selected rows array - we will reset these
                        // at the appropriate times after the sort
                        getFrameworkContext().clearSelectedRowIdsEntry(
                                getTableName());
                    }
                }
            }

            final Iterator rowsIter = rows.iterator();
            final int[] severities = MappingFactory
                    .getSupportedAlarmSeverities();

            while (rowsIter.hasNext()) {
                // Existing model rows are reused with next(), and a row is appended only once the
                // current model size is exceeded, so a model that is shown again keeps its row
                // count.
                if (rowIndex == 0 || rowIndex < getSize()) {
                    next();
                } else {
                    appendRow();
                }

                // Reset the alarms - does nothing to columns that are
                // not used
                if (layout.getLayoutHasAlarms() && layout.getCollapseAlarms()) {
                    for (int i = 0; i < severities.length; i++) {
                        setValue(MappingFactory
                                .getAlarmNameForCollapsedAlarmColumn(tableKey
                                        .toString(), severities[i]), null);
                        setValue(MappingFactory
                                .getHrefNameForCollapsedAlarmColumn(tableKey
                                        .toString(), severities[i]), null);
                        setValue(MappingFactory
                                .getTextNameForCollapsedAlarmColumn(tableKey
                                        .toString(), severities[i]), null);
                    }
                }

                final Map colValue = (Map) rowsIter.next();

                // If this is a summary row and we have a totals columns,
                // put the data in the column totals
                if (layout.hasTotalsRow()
                        && colValue
                                .get("framework.row.type.key")
                                .equals(
                                        "framework.row.type.other")) {

                    final Iterator pageColumnIter = page.getColumns()
                            .iterator();
                    while (pageColumnIter.hasNext()) {
                        final TableColumn pageCol = (TableColumn) pageColumnIter
                                .next();
                        if (pageCol == null) {
                            continue;
                        }

                        final String origKey = pageCol.getColumnName();
                        final boolean isSummable = pageCol.isSummable();

                        if (origKey != null) {
                            Object value = colValue.get(origKey);
                            if (null == value) {
                                value = "";
                            }

                            String columnText = pageCol.getDisplayName();
                            // This is a display name for a summed column
                            if (columnText != null && isSummable) {
                                // Remove the previous mapping
                                colValue.remove(origKey);

                                // Do the modification in case the
                                // column is being summed
                                columnText = columnText + ".Total";

                                // Add the mapping to allow
                                colValue.put(columnText, value);
                            }
                        }
                    }

                    // We don't want to display this row, so we will append
                    // it to the nondisplayable row array
                    nonDisplayableRows.add(colValue);

                    // We have handled the non-displayable row
                    // We don't want to display this row, so continue
                    // to the next row.
                    continue;
                }

                // Iterate over all of the visible columns and
                // write in the contents
                final Iterator colIter = page.getColumns().iterator();
                // Set the row index so the checkbox or radio button
                // binds to a unique value
                setRowIndex(rowIndex);
                int alarmRun = 0;

                while (colIter.hasNext()) {
                    final TableColumn tc = (TableColumn) colIter.next();

                    // Get any conditions that may have been specified to
                    // associate this result object
                    final HashMap linkConditions = tc.getLinkConditions();

                    boolean displayValue = true;
                    final String colKey = tc.getColumnName();
                    final String colType = tc.getFormatterType();
                    // Check if we are dealing with alarms
                    boolean hasValue = true;
                    Object value = colValue.get(colKey);
                    // Handle some columns that may not have values
                    if (null == value) {
                        value = "";
                    }

                    if (tc.isAlarm()) {
                        // A numeric alarm counts as present only when it parses to a positive
                        // number. An unparsable value that is not empty still counts as present.
                        if ("numeric".equals(tc.getDataType())) {
                            try {
                                final int cnt = (Integer.parseInt(value
                                        .toString()));
                                if (cnt <= 0) {
                                    hasValue = false;
                                }
                            } catch (final Exception e) {
                                if (value == null || "".equals(value)) {
                                    hasValue = false;
                                } else {
                                    hasValue = true;
                                }
                            }
                        } else {
                            if (value == null || value instanceof String
                                    && "".equals(value)) {
                                hasValue = false;
                            }

                        }
                    }
                    final String elementID = tableKey.toString() + "."
                            + new Integer(tc.getTableColumnID().getID())
                                    .toString();

                    // Process the hidden value if the column is an alarm column
                    // and the alarm is not to be displayed or the column is
                    // an alarm column and the alarm is to be collapsed
                    if (tc.isAlarm() && hasValue == false
                            || tc.isAlarm() && layout.getCollapseAlarms()) {
                        setValue(elementID, null);
                        if (hasValue != false) {
                            setValue(MappingFactory
                                    .getTextNameForCollapsedAlarmColumn(tableKey
                                            .toString(), tc.getSeverity()),
                                    value);
                        }
                    } else if (tc.isMostSevereAlarm()
                            || "AlarmSeverity".equalsIgnoreCase(tc
                                    .getColumnName())) {

                        // Handle the case in which an alarm number is displayed
                        // - do not display the number
                        try {
                            Integer.parseInt(value.toString());
                            setValue(elementID, null);
                        } catch (final Exception e) {
                            setValue(elementID, null);
                        }
                    } else {
                        setValue(elementID, value);
                    }

                    // Decorate the cell in necessary, handle alarms
                    final MappingFactory mf = MappingFactory.getInstance();
                    if (tc.isMultiValued() == false
                            && mf.isLinkColumn(tableName, elementID)) {
                        final String hrefID = mf.getColumnBoundName(tableName,
                                elementID);
                        final boolean isUrlMapping = mf
                                .isNavigationMappingColumn(tableName, elementID);
                        String targetAttribute = "";
                        final MappingFactory.LinkedColumnInfo lci = mf.getLinkColumnInfo(
                                tableName, elementID);
                        if (lci != null && lci.getAction() != null) {
                            // Generate an UID for the action
                            final Action action = lci.getAction();
                            // Each link gets a fresh UID key in actionMap, so the same Action can
                            // be looked up separately per row.
                            final UID uid = new UID();
                            // add action attribute properties
                            actionMap.put(uid.toString(), action);
                            if (lci.getAction().getTarget() != null) {
                                targetAttribute = "esm.nav.info"
                                        + "&fvalsep;"
                                        + uid.toString();
                            }
                        }
                        if (null != hrefID) {
                            // Get the attribute values and bind
                            final StringBuffer attrValues = new StringBuffer();
                            final LinkAttributeArray linkArray = mf
                                    .getColumnLinkAttributeArray(tableName,
                                            colKey);

                            if (linkArray != null) {
                                final LinkAttribute[] attributes = linkArray
                                        .getLinkAttribute();

                                for (int k = 0; k < attributes.length; k++) {
                                    final String alias = attributes[k]
                                            .getAttributeAlias();
                                    final String attrName = attributes[k]
                                            .getAttributeName();
                                    final String attrValue = attributes[k]
                                            .getAttributeValue();
                                    // Evaluate the link condition of this
                                    // attribute
                                    if (linkConditions != null
                                            && attrName != null) {
                                        final TableColumn.LinkCondition condition = (TableColumn.LinkCondition) (linkConditions
                                                .get(attrName));
                                        if (condition != null) {
                                            final int conditionType = condition
                                                    .getConditionType();

                                            final Object cellValue = colValue
                                                    .get(attrName);

                                            // Condition type 0 shows the link only when the
                                            // attribute is present in the row. Type 1 shows it
                                            // only when the attribute equals the baseline, where a
                                            // null baseline means the attribute must be absent.
                                            // Any other type leaves displayValue unchanged.
                                            switch (conditionType) {
                                            case 0:
                                                // Presence condition
                                                displayValue = (cellValue != null);
                                                break;
                                            case 1:
                                                // Value condition
                                                final Object conditionBase = condition
                                                        .getBaseLine();
                                                if (conditionBase == null) {
                                                    displayValue = (cellValue == null);
                                                } else {
                                                    displayValue = conditionBase
                                                            .equals(cellValue);
                                                }
                                                break;
                                            default:
                                            }
                                        }
                                    }

                                    // displayValue is not reset between attributes, so a failing
                                    // condition on one attribute hides the link even if later
                                    // attributes pass.
                                    if (displayValue == false) {
                                        setValue(elementID, null);
                                        setValue(hrefID + "Hidden", value);
                                    } else {
                                        setValue(hrefID + "Hidden", null);
                                    }

                                    attrValues
                                            .append((alias != null) ? alias
                                                    : attrName);
                                    attrValues
                                            .append("&fvalsep;");

                                    if (attrValue != null) {
                                        attrValues.append(attrValue);
                                    } else {
                                        attrValues.append(colValue
                                                .get(attrName));
                                    }

                                    // Attributes are written as name&fvalsep;value and separated
                                    // by "#". For example, two attributes give
                                    // "a&fvalsep;1#b&fvalsep;2".
                                    if (k < attributes.length - 1) {
                                        attrValues.append("#");
                                    }
                                }
                            }

                            String urlValue = (isUrlMapping) ? tableName
                                    + "#" + colKey
                                    + "#" + value
                                    + "#"
                                    + attrValues.toString() : tableName
                                    + "#" + colKey
                                    + "#"
                                    + attrValues.toString();

                            // Encoding uses the platform default charset from "file.encoding". The
                            // target part is appended after encoding, so its separators stay
                            // literal.
                            urlValue = URLEncoder.encode(urlValue, System.getProperty("file.encoding"));
                            if (!"".equals(targetAttribute)) {
                                urlValue += "#"
                                        + targetAttribute;
                            }

                            if (tc.isAlarm() && hasValue != false
                                    && !layout.getCollapseAlarms()
                                    || !tc.isAlarm() && displayValue) {
                                setValue(hrefID, urlValue);
                            } else if (tc.isAlarm() && hasValue != false
                                    && layout.getCollapseAlarms()) {
                                setValue(MappingFactory
                                        .getHrefNameForCollapsedAlarmColumn(
                                                tableKey.toString(), tc
                                                        .getSeverity()),
                                        urlValue);
                            } else {
                                setValue(hrefID, null);
                            }
                        }
                    }

                    // If the row count of a multivalued column is greater
                    // than 1, bind a copy of the column Action to it
                    if (tc.isMultiValued()) {

                        final Long numRowObj = (Long) colValue.get(tc
                                .getMultiValuedColumnCountKey());

                        if (numRowObj != null) {
                            if (numRowObj.longValue() > 1) {

                                final Action origAction = tc.getAction();
                                Action action = null;

                                // The action is deep-copied by marshalling and unmarshalling,
                                // because one Action instance can't be bound to several rows. If
                                // the copy fails, action stays null and no attributes are
                                // attached.
                                if (origAction != null) {
                                    // Do a deep copy for the action
                                    // Otherwise one action can't be binded to
                                    // multiple rows
                                    StringWriter sw = null;
                                    StringReader sr = null;

                                    try {
                                        sw = new StringWriter();
                                        origAction.marshal(sw);
                                        sw.flush();
                                        final String strVal = sw
                                                .getBuffer().toString();

                                        sr = new StringReader(strVal);
                                        action = Action.unmarshal(sr);

                                    } catch (final Exception ex) {
                                        ex.printStackTrace();
                                    } finally {
                                        if (sw != null) {
                                            try {
                                                sw.close();
                                            } catch (final IOException e) {
                                                // No action required
                                            }
                                        }

                                        if (sr != null) {
                                            sr.close();
                                        }
                                    }
                                }

                                setValue("SeeMoreButton",
                                        "esm.see.more");
                                setValue("esm.multivalue.action.key", action);

                                // Add ActionAttribute into the ActionObject such
                                // that
                                // it doesn't need to be passed over from CC
                                if (action != null) {
                                    final LinkAttributeArray linkArray = mf
                                            .getColumnLinkAttributeArray(
                                                    tableName, colKey);

                                    final ActionAttributeArray actionArray = new ActionAttributeArray();
                                    if (linkArray != null) {
                                        final LinkAttribute[] attributes = linkArray
                                                .getLinkAttribute();
                                        for (int k = 0; k < attributes.length; k++) {
                                            final String key = attributes[k]
                                                    .getAttributeName();
                                            final String alias = attributes[k]
                                                    .getAttributeAlias();
                                            final String value1 = attributes[k]
                                                    .getAttributeValue();
                                            final ActionAttribute nameValue = new ActionAttribute();

                                            if (value1 != null) {
                                                nameValue
                                                        .setAttributeValue(value1);
                                            } else {
                                                nameValue
                                                        .setAttributeValue(String
                                                                .valueOf(colValue
                                                                        .get(key)));
                                            }
                                            if (alias != null) {
                                                nameValue.setAttributeName(alias);
                                            } else {
                                                nameValue.setAttributeName(key);
                                            }

                                            actionArray
                                                    .addActionAttribute(nameValue);
                                        }
                                    }

                                    action.setActionAttributeArray(actionArray);
                                }
                            } else {
                                setValue("SeeMoreButton", null);
                            }
                        }

                    }

                    if (tc.isAlarm()) {
                        // Alarm cells are named per severity when collapsed. Otherwise they use a
                        // running index within the row, so the order of alarm columns determines
                        // the name "…Alarm0", "…Alarm1", and so on.
                        final String name = layout.getCollapseAlarms() ? MappingFactory
                                .getAlarmNameForCollapsedAlarmColumn(tableKey
                                        .toString(), tc.getSeverity())
                                : tableKey.toString() + "Alarm" + alarmRun;

                        if (hasValue != false) {
                            if (tc.isMostSevereAlarm()
                                    || "AlarmSeverity".equalsIgnoreCase(tc
                                            .getColumnName())) {
                                // Handle the case in which an alarm
                                // number is displayed - do not
                                // display the number
                                try {
                                    final int severity = Integer
                                            .parseInt(value.toString());
                                    setValue(name, new CCAlarmObject(severity));
                                } catch (final Exception e) {
                                    setValue(name, null);
                                }
                            } else {
                                setValue(name, new CCAlarmObject(tc
                                        .getSeverity()));
                            }
                        } else {
                            setValue(name, null);
                        }

                        alarmRun++;
                    }
                }

                // After the columns have been processed, populate the
                // checkbox values with the row ID
                if (colValue.get("ROW_ID") != null) {
                    setValue("ROW_ID", colValue
                            .get("ROW_ID"));
                    rowIdList.add((String) colValue.get("ROW_ID"));
                }

                rowIndex++;
            }
        } catch (final Exception e2) {
            ConsoleLogService.getConsoleLogger().log(Level.WARNING,
                    "Error getting row data " + e2.getMessage());
            // Any failure while fetching or binding the page is logged and rethrown unchecked, and
            // only its message is kept.
            throw new IllegalStateException(e2.getMessage());
        }

        // De-select all fresh model rows
        for (int i = getStartRow(); i <= getEndRow(); i++) {
            setRowIndex(i);
            if (isRowSelected(i)) {
                setRowSelected(false);
            }
        }

        // If sorting by the selection radio button,
        // set the rows selected and move them to the top
        if (isSortingBySelection() && null != selectedRowIds) {

            if ("descending".equalsIgnoreCase(getPrimarySortOrder())) {
                // In descending order the selected rows occupy the first presortRowCount
                // positions. This assumes every stored selected ID appeared on this page.
                for (int i = getStartRow(); i < presortRowCount; i++) {
                    setRowIndex(i);
                    setRowSelected(true);
                }
            } else if ("ascending".equalsIgnoreCase(getPrimarySortOrder())) {
                // In ascending order the selected rows sit just before the summary row. For
                // example, with 6 rows and 2 selected, indices 3 and 4 are selected.
                for (int i = presortListSize - (presortRowCount + 1); i < presortListSize - 1; i++) {
                    setRowIndex(i);
                    setRowSelected(true);
                }
            }
        }

        final int maxRows = getMaxRows();
        final int numRows = getNumRows();
        final int rowsInPage = getEndRow();

        setFirstRowIndex(0);
        setLastRowIndex(rowsInPage);

        setFirstRow((pageNumber - 1) * maxRows + 1);
        // The displayed range is 1-based. For example, page 3 ending at index 4 with 10 per page
        // shows rows 21 to 25.
        setLastRow((pageNumber - 1) * maxRows + rowsInPage + 1);
        super.setMaxRows(getMaxRows());
        setAvailableRows(numRows);
    }

    /**
     * Forward the max rows to the bean provider if applicable Notify the
     * beanInstance that the maximum rows on the page has been changed
     *
     * @param max
     *            int inteteger to set as max
     */
    public void setMaxRows(final int max) {

        // The new size is always applied locally. Forwarding it to the bean is best effort, and a
        // ModelBeanException from the bean is ignored.
        super.setMaxRows(max);
	// Verify bean is instance of PagingTableProvider
	if (beanInstance == null) {
	    return;
	}

	if (!PagingTableProvider.class.isAssignableFrom(beanInstance
		.getClass())) {
	    return;
	}

	try {
	    final PagingTableProvider pg = (PagingTableProvider) beanInstance;
	    pg.setMaxRows(max);
	} catch (final ModelBeanException e) {
	}
    }

    /**
     * Gets the total number of pages for this model
     *
     * @return the number of available pages
     */
    private int getMaximumPages() {
	final int maxRows = getMaxRows();
	// getMaxRows() must not be zero, or this modulo throws ArithmeticException.
	final int mod = getNumRows() % maxRows;

	// This is ceiling division. For example, 1001 rows at 1000 per page gives 2 pages.
	int maxPg = getNumRows() / maxRows;
	if (mod > 0) {
	    maxPg++;
	}

	return maxPg;
    }

    /** Inits the sort Index returned when sort is called */
    private void initSortIndex() {
	int stIdx;
	int edIdx;
	int range;

	// For several pages the index covers only the current page's rows. Otherwise it covers every
	// row.
	if (getMaximumPages() > 1) {
	    stIdx = 0;
	    edIdx = getEndRow();
	    range = edIdx - stIdx + 1;
	} else {
	    range = getNumRows();
	}

	sortIndex = new int[range];
	for (int i = 0; i < range; i++) {
	    sortIndex[i] = i;
	}
    }

    /**
     * Calls the beanInstance implementation of the SortingTableProvider (if
     * applicable) to sort rows by a given column
     *
     */
    public void sort() {
	if (beanInstance == null) {
	    return;
	}

	final Class tableProviderType = SortingTableProvider.class;
	final Class beanType = beanInstance.getClass();
	if (!tableProviderType.isAssignableFrom(beanType)) {
	    throw new IllegalStateException("Expected: " + tableProviderType
		    + "  actual: " + beanType);
	}

	getFrameworkContext().getSelectedRowIdsEntry(getTableName());

	final String primarySortName = this.getPrimarySortName();
	final String secondarySortName = this.getSecondarySortName();
	final String primarySortDir = this.getPrimarySortOrder();
	final String secondarySortDir = this.getSecondarySortOrder();

	// Sorting on the selection column is not passed to the bean. Only the secondary sort is sent,
	// and setPageNumber then regroups the selected rows itself.
	if ("SelectionCheckbox".equals(primarySortName)
		|| "SelectionRadiobutton".equals(primarySortName)) {
	    setSortingBySelection(true);
	} else {
	    setSortingBySelection(false);
	}

	final String[] sortColumns = (isSortingBySelection()) ? new String[] { secondarySortName }
		: new String[] { primarySortName, secondarySortName };
	final String[] sortDirs = (isSortingBySelection()) ? new String[] { secondarySortDir }
		: new String[] { primarySortDir, secondarySortDir };

	final ArrayList sortDirArray = new ArrayList();
	// Determine the sort column ID
	for (int s = 0; s < sortColumns.length; s++) {
	    final String sortName = sortColumns[s];
	    String colID = null;
	    if (sortName != null) {
		// Sort names are expected as "<table>.<columnID>". A name without a dot leaves colID null,
		// and parseInt then throws NumberFormatException.
		if (sortName.indexOf(".") != -1) {
		    final StringTokenizer st = new StringTokenizer(sortName, ".");
		    st.nextToken();

		    colID = st.nextToken();
		}

		final TableColumnID sortColumnID = new TableColumnID(Integer
			.parseInt(colID));
		// A direction string other than "ascending" is treated as descending.
		final int sortDir = (sortDirs[s].equals("ascending") ? 0
			: 1);
		sortDirArray.add(new SortOrderItem(sortColumnID, sortDir,
			sortName, s));
	    }
	}

	// If no sort column is named, the bean is not asked to sort.
	if (sortDirArray.size() <= 0) {
	    return;
	}

	try {
	    final SortingTableProvider stp = (SortingTableProvider) beanInstance;

	    // Call the bean implementation of the sort method, which
	    // should resort the data in the bean
	    stp.sortData((SortOrderItem[]) sortDirArray
		    .toArray(new SortOrderItem[0]));
	} catch (final Exception e) {
	    throw new IllegalStateException(e.getMessage());
	}
    }

    /**
     * Get the session ID (for table selections)
     *
     * @return the viewer bean session ID
     */
    public String getSessionID() {
	return sessionID;
    }

    /**
     * Set the session ID (for table selections)
     *
     * @param id
     *            the viewer bean session ID
     */
    public void setSessionID(final String id) {
	sessionID = id;
    }

    /**
     * Get the total number of rows
     *
     * @return total number of rows in this table
     */
    public int getNumRows() {
	// Reset the number of rows to requery
	if (FrameworkMessage.requiresRefresh) {
	    // The refresh flag is static and shared, so the first model to read it clears it for every
	    // other model. A second table then keeps its cached count until its own numRows is reset.
	    numRows = -1;
	    FrameworkMessage.requiresRefresh = false;
	}
	// Verify state for paged data
	if (numRows != -1) {
	    // Any value other than -1 is treated as a valid cached count, so the bean is asked for its
	    // row count at most once per refresh.
	    return (numRows > 0) ? numRows : 1;
	}

	if (beanInstance == null) {
	    // No bean, no rows
	    return 0;
	}

	final Class tableProviderType = PagingTableProvider.class;
	final Class beanType = beanInstance.getClass();
	if (!tableProviderType.isAssignableFrom(beanType)) {
	    throw new IllegalStateException("Expected: " + tableProviderType
		    + "  actual: " + beanType);
	}

	// This reset means a ModelBeanException leaves numRows at -1. The method then returns 1, and
	// the bean is queried again on the next call.
	numRows = -1;
	try {
	    final PagingTableProvider pg = (PagingTableProvider) beanInstance;
	    ConsoleLogService.getConsoleLogger().log(
		    Level.INFO,
		    "< Rendering Framework > Start of call to getNumRows() on "
			    + beanInstance.getClass().getName() + "."
			    + " Counter " + numRowCalls++);
	    final long startTime = System.currentTimeMillis();
	    numRows = pg.getNumRows();
	    final double totalTime = (System.currentTimeMillis() - startTime) /
		    1000.0;
	    ConsoleLogService.getConsoleLogger().log(
		    Level.INFO,
		    "< Rendering Framework > "
			    + "End of call to getNumRows on "
			    + beanInstance.getClass().getName() + "."
			    + " Total elapsed time: " + totalTime + " seconds");
	} catch (final ModelBeanException e) {
	}

	// A cached count of zero or less is reported as 1, so the page arithmetic never divides by or
	// pages over an empty set. The raw value stays in numRows, and the cached return above applies
	// the same mapping.
	return (numRows > 0) ? numRows : 1;
    }

    /**
     * Returns the sort Index
     *
     * @return the sort index
     */
    public int[] getSortIndex() {
	if (sortIndex == null) {
	    // Initialize the column sort index
	    initSortIndex();
	}

	return sortIndex;
    }

    /**
     * Get the IDs of the selected rows.
     *
     * @return a String[] of the IDs of the row data selected (blank if none)
     * @throws ModelControlException
     *             on error
     */
    public String[] getSelectedIDs() throws ModelControlException {
	final ArrayList selectedIDs = new ArrayList();

	final int savedRow = getRowIndex();
	final ArrayList rowIds = getRowIdList();

	for (int i = 0; i < rowIds.size(); i++) {
	    setRowIndex(i);
	    // The loop is bounded by rowIdList and assumes list position i matches model row i.
	    if (isRowSelected()) {
		selectedIDs.add(rowIdList.get(i));
	    }
	}

	// Put the array together and return
	final String[] strArr = new String[selectedIDs.size()];
	for (int i = 0; i < selectedIDs.size(); i++) {
	    strArr[i] = (String) selectedIDs.get(i);
	}
	setRowIndex(savedRow);

	return strArr;
    }

    /**
     * Get the IDs of the displayed rows.
     *
     * @return a String[] of the IDs of the displayed rows
     * @throws ModelControlException
     *             on error
     */
    public String[] getDisplayedIDs() throws ModelControlException {
	final ArrayList displayedIDs = new ArrayList();

	final int savedRow = getRowIndex();
	for (int i = getStartRow(); i <= getEndRow(); i++) {
	    setRowIndex(i);
	    displayedIDs.add(getValue("ROW_ID"));
	}
	setRowIndex(savedRow);

	return (String[]) displayedIDs.toArray(new String[displayedIDs.size()]);
    }

    /**
     * Get the previously selected row IDs
     *
     * @return the previously selected row IDs
     */
    public String[] getPreviousIDs() {
	return (previousIDs != null) ? previousIDs : new String[0];
    }

    /**
     * Set the previously selected row IDs
     *
     * @param ids
     *            the previously selected row IDs
     */
    public void setPreviousIDs(final String[] ids) {
	previousIDs = ids;
    }

    /**
     * Get the selected rows.
     *
     * @return an Integer[] of the rows selected (blank if none)
     */
    public Integer[] getSelectedRows() {
	final ArrayList selectedRows = new ArrayList();

	final int savedRow = getRowIndex();
	for (int i = getStartRow(); i <= getEndRow(); i++) {
	    setRowIndex(i);
	    if (isRowSelected()) {
		selectedRows.add(new Integer(i));
	    }
	}
	setRowIndex(savedRow);

	return (Integer[]) selectedRows.toArray(new Integer[selectedRows.size()]);

    }

    /**
     * Get the table name
     *
     * @return the table name
     */
    public String getTableName() {
	return tableName;
    }

    /**
     * Set the table name
     *
     * @param name
     *            the table name
     */
    public void setTableName(final String name) {
	tableName = name;
    }

    /**
     * Override
     *
     * @param hostView
     *            hostView
     * @param name
     *            view name
     * @return child view
     * @throws IllegalArgumentException
     */
    public View createChild(View hostView, final String name)
	    throws IllegalArgumentException {
	// Names are matched by substring, so any child whose name contains "TableHref",
	// "NavigationHref" or "AlarmHref" is built as an HREF.
	if (name.indexOf("TableHref") != -1) {
	    hostView = new HREF(hostView, this, "TableHref", name, null);
	} else if (name.indexOf("NavigationHref") != -1) {
	    hostView = new HREF(hostView, this, "NavigationHref", name, null);
	} else if (name.indexOf("AlarmHref") != -1) {
	    hostView = new HREF(hostView, this, "AlarmHref", name, null);
	} else {
	    hostView = super.createChild(hostView, name);
	}

	return hostView;
    }

    /**
     * Extended to allow for view children to be registered
     *
     * @param bcontainer
     *            ContainerViewBase
     */
    public void registerChildren(final ContainerViewBase bcontainer) {
	super.registerChildren(bcontainer);
	bcontainer.registerChild("TableHref", HREF.class);
	bcontainer.registerChild("AlarmHref", HREF.class);
    }

    /**
     * Adjusts persisted table selection state to reflect the actual table state
     * at time of operation
     */
    protected void adjustTableSelectionState() {

	// The previous IDs are applied again to the current page by ID rather than by position, so the
	// selection follows rows that moved after a sort or refresh.
	if (previousIDs != null && previousIDs.length > 0) {
	    final List pids = Arrays.asList(previousIDs);

	    for (int i = getStartRow(); i <= getEndRow(); i++) {
		setRowIndex(i);
		setRowSelected(false);

		final String modelCurrentID = (String) getValue("ROW_ID");

		if (modelCurrentID != null && pids.contains(modelCurrentID)) {
		    setRowSelected(true);
		}
	    }
	}
    }

    /**
     * Returns the model bean for the table
     *
     * @return Object the TableProvider implementation reference
     */
    public Object getBeanInstance() {
        return beanInstance;
    }

    /**
     * Set the model bean for the table
     *
     * @param beanInstance
     *            the TableProvider implementation reference
     */
    public void setBeanInstance(final Object beanInstance) {
        this.beanInstance = beanInstance;
    }

    /**
     * Get the table layout mapping
     *
     * @return TableLayout the layout instance
     */
    public TableLayout getLayout() {
        return layout;
    }

    /**
     * Set the table layout mapping
     *
     * @param layout
     *            TableLayout the layout instance
     */
    public void setLayout(final TableLayout layout) {
        this.layout = layout;
    }

    /**
     * Returns an indication whether this table is being paginated
     *
     * @return boolean an indication whether this table is being paginated
     */
    public boolean isDataBeingPaginated() {
        return dataBeingPaginated;
    }

    /**
     * Set whether data should be paginated or not
     *
     * @param enabled
     *            boolean indicator flag
     */
    public void setDataBeingPaginated(final boolean enabled) {
        this.dataBeingPaginated = enabled;
    }

    /**
     * Get the unique id
     *
     * @return java.rmi.server.UID
     */
    public UID getUid() {
        return uid;
    }

    /**
     * Set the unique id
     *
     * @param uid
     *            java.rmi.server.UID
     */
    public void setUid(final UID uid) {
        this.uid = uid;
    }

    /**
     * Get the list of row ids on current page
     *
     * @return ArrayList
     */
    public ArrayList getRowIdList() {
        return rowIdList;
    }

    /**
     * Set the list of row ids on current page
     *
     * @param rowIdList
     *            ArrayList
     */
    public void setRowIdList(final ArrayList rowIdList) {
        this.rowIdList = rowIdList;
    }

    /**
     * Returns the Map of Action objects for this table
     *
     * @return the HashMap of Action objects
     */
    public HashMap getButtonActionMap() {
        return buttonActionMap;
    }

    /**
     * Set the Map of action objects for this table
     *
     * @param map
     *            the map of action objects
     */
    public void setButtonActionMap(final HashMap map) {
        buttonActionMap = map;
    }

	/**
	 * Returns the summary rows kept from the last page load, with their summable values re-keyed
	 * to "<displayName>.Total".
	 */
	public ArrayList getNonDisplayableRows() {
		return nonDisplayableRows;
	}

	protected void setNonDisplayableRows(ArrayList nonDisplayableRows) {
		this.nonDisplayableRows = nonDisplayableRows;
	}

    /**
     * getFrameworkContext
     *
     * @return the context
     */
    public FrameworkContext getFrameworkContext() {
        return frameworkContext;
    }

    /**
     * setFrameworkContext
     *
     * @param context
     *            the context
     */
    public void setFrameworkContext(final FrameworkContext context) {
        frameworkContext = context;
    }

    /**
     * isSortingBySelection indicates if sorting should occur on the selection
     * column
     *
     * @return boolean
     */
    public boolean isSortingBySelection() {
        return sortingBySelection;
    }

    /**
     * setSortingBySelection sets whether sorting should occur on the selection
     * column
     *
     * @param sortingBySelection
     *            boolean
     */
    public void setSortingBySelection(final boolean sortingBySelection) {
        this.sortingBySelection = sortingBySelection;
    }

}//End class
