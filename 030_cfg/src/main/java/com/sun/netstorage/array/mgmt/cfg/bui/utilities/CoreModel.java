/*
 * Backs a paged table whose rows come from a list of beans: the column keys are the cc elements
 * under each column element of the model's XML document, and each cell value is read by bean
 * property reflection, optionally passed through a Convert method, and given a prefix or a
 * localized suffix from a companion translations document. initModelRows is the entry point that
 * turns a list into model rows. When the repository property partial-model-population is true, the
 * list is kept in savedData and sorted in place by LocalModelComparator, and only the current
 * page's items become model rows. In that mode the page, sort and pagination setters rebuild the
 * rows from savedData, and the row-index overrides map page positions onto those rows. Selections
 * are also read directly from the request parameters in that mode.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.FeatureNotSupportedException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.Size;
import com.sun.netstorage.array.mgmt.cfg.util.XMLUtils;
import com.sun.web.ui.model.CCActionTableModel;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.PropertyUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *
 * This class handles the model for the table. It reads meta data from XML and
 * renders the table accordingly. Column conversions, prefixes and suffixes are
 * read from a translations file named after the XML file with a trailing "t".
 *
 */
public class CoreModel extends CCActionTableModel {

    /**
     * Convert method whose result is a Size; convertValue calls it with the value and the UI
     * locale and turns the result into display text through UIUtil.getDisplaySize.
     */
    public static final String SIZE_CONVERT_METHOD
            = "sizeInBytesToLocalizableSize";

    // Repository property that enables populating only the rows of the
    // current page
    private static final String PARTIAL_MODEL_POPULATION_PARAM
            = "partial-model-population";
	// Name property of the row objects
	public static final String NAME_PROPERTY = "name";
	
    /**
     * Read once when the class loads and shared by every instance; an absent property means false,
     * otherwise the string is parsed by Boolean, so only "true" in any letter case turns the mode
     * on.
     */
    private static final boolean partialPopulation 
            = (Repository.getRepository().getProperty(PARTIAL_MODEL_POPULATION_PARAM) == null)
                    ? false 
                    : new Boolean(
                        (String)Repository.getRepository().getProperty(
                                PARTIAL_MODEL_POPULATION_PARAM)).booleanValue();

    // This table should assume that compare and sort is performed on raw data
    // for the following fields - otherwise the localizable string is used
    private static String rawCompareFields[] = {"size", "rawTotalCapacity",
    "rawAvailableCapacity", "maxVolumeSize", "configuredCapacity",
    "totalCapacity"};

    // Defining XML and DOM variables
    String xmlFile = null;

    /**
     * Column definitions obtained from getDocument(); initHeaders and getColumnsToSet read its
     * column elements.
     */
    Document document = null;

    /**
     * Translations parsed from the XML path with "t" appended; while it is null, the convert,
     * prefix and suffix maps stay empty.
     */
    Document transDoc = null;

    /**
     * In partial mode, the very list object passed to initModelRows, sorted in place; the page,
     * sort and pagination setters rebuild rows from it. It is assigned only in partial mode.
     */
    List savedData = null; // full saved data set

    /**
     * Field name to Convert method name; rebuilt on each initModelRows call and also read by
     * LocalModelComparator when it compares display values.
     */
    HashMap convert = new HashMap();

    /**
     * Field name to the text placed directly before the value.
     */
    HashMap prefix = new HashMap();

    /**
     * Field name to a resource key whose localized text is appended after a space.
     */
    HashMap suffix = new HashMap();

    /**
     * Set true by every initModelRows call, even when the data is null.
     */
    boolean isPopulated = false;

    String primarySortName = null;

    String primarySortOrder = null;

    /**
     * Sort index handed to the superclass; initModelRows sets it to the identity 0..n-1 over the
     * shown rows because the list itself is already in display order.
     */
    int[] si = null;

    /**
     * Takes the servlet context from the current JATO request context.
     */
    public CoreModel(String xFile) {
        this(RequestManager.getRequestContext().getServletContext(), xFile);
    }

    /**
     * In partial mode the model starts with no available rows, 15 rows per page and page 1, all
     * set before the headers are registered.
     */
    public CoreModel(ServletContext ctx, String xFile) {
        super(ctx, xFile);
        xmlFile = xFile;
        document = getDocument();
        // Example: "tables/Volumes.xml" reads its translations from "tables/Volumes.xmlt";
        // parseFile loads through the current request's servlet context, not through ctx.
        transDoc = parseFile(xmlFile + "t");
        // setPage(1) here runs the override, but savedData is still null, so no rows are built.
        if (partialPopulation) {
            setAvailableRows(0);
            setMaxRows(15);
            setPage(1);
        }
        isPopulated = false;
        // Registers each column name as its own action value.
        initHeaders(document);
        Trace.verbose(this, "constructor",
                "Used XML:" + xmlFile);
    }

    // make sure that first and last rows are not more than available rows. if a
    // table
    // is not populated availableRows will be -1, so fix this...
    private int getValidIndex(int row) {
        // Clamps to 0..availableRows only once the row count is known; with -1 (never set) the row
        // passes through unchanged. Example: row 46 with 40 available rows returns 40.
        int result = row;
        if (getAvailableRows() > -1) {
            row = Math.min(Math.max(row, 0), getAvailableRows());
        }
        return row;
    }

    public int getFirstRow() {
        // Outside partial mode the superclass decides; otherwise the result is the 1-based list
        // position of the current page's first item.
        if (!partialPopulation) {
            return super.getFirstRow();
        }
        // super sets to -1 if never set, so check for -1
        int page = (super.getPage() > 0) ? super.getPage() : 1;
        // With pagination controls explicitly turned off the row is 0; otherwise page 3 with 15
        // rows per page gives (3-1)*15+1 = 31.
        int row = ((getShowPaginationControls() != null)
                && !getShowPaginationControls().booleanValue()) ? 0
                                                                : ((page - 1)
                        * getMaxRows() + 1);
        int firstRowIndex = getValidIndex(row);
        // Stores the result so that the superclass's first-row index agrees with it.
        super.setFirstRowIndex(firstRowIndex);
        return firstRowIndex;
    }

    // Sorting is done when the primary sort name or order changes
    public void sort() {
    }

    /**
     * Builds the identity index 0..getNumRows()-1 lazily if initModelRows has not set one yet;
     * rows are never reordered through this index.
     */
    public int[] getSortIndex() {
        if (si == null) {
            int numOfRows = getNumRows();
            si = new int[numOfRows];

            for (int i = 0; i < numOfRows; i++) {
                si[i] = i;
            }
        }
        return si;
    }

    public int getLastRow() {
        if (!partialPopulation) {
            return super.getLastRow();
        }
        // Example: first row 31 plus 15 rows per page minus 1 gives 45, clamped to 40 when 40 rows
        // are available.
        int row = getFirstRow() + getMaxRows() - 1;
        return getValidIndex(row);
    }

    // When you get rid of paginator - you set maxRows to the number of records
    // we have available. When adding paginator, maxRows is set back to 15.

    public void setShowPaginationControls(boolean showPaginationControls) {
        Trace.verbose(this, "setShowPaginationControls",
                "Show paginationControls:" + showPaginationControls);
        // Acts only in partial mode when the flag actually changes (or was never set) and a saved
        // list exists; otherwise it only forwards to the superclass.
        if ((partialPopulation)
                && (((getShowPaginationControls() == null) || (getShowPaginationControls()
                .booleanValue() != showPaginationControls))
                && (savedData != null))) {
            int sz = savedData.size();
            setAvailableRows(sz);
            // show all rows if we don't need to use pagination
            if ((!showPaginationControls) && (sz > getMaxRows())) {
                // Hiding the controls while there are more items than one page widens the page to
                // the whole list, e.g. 40 items give maxRows 40; every other case restores 15.
                setMaxRows(sz);
            }
            else {
                setMaxRows(15);
            }
            try {
                // Rebuilds the rows for the new page size; this runs before the superclass setter
                // below, so getFirstRow still sees the previous flag during the rebuild.
                initModelRows(savedData);
            } catch (ConfigMgmtException e) {
                Trace.error(this, "setShowPaginationControls", e);
            }
        }
        else {
            Trace.verbose(this, "setShowPaginationControls",
                    "Not setting values:" + getAvailableRows() + " maxRows:"
                    + getMaxRows());
        }
        super.setShowPaginationControls(showPaginationControls);
    }

    public void setPage(int page) {
        // The page is stored first so that getFirstRow inside initModelRows picks the new page's
        // items; e.g. page 2 with 15 rows per page shows list items 15 to 29.
        super.setPage(page);
        if ((partialPopulation) && (savedData != null)) {
            try {
                initModelRows(savedData);

                // After the rebuild, the page size goes back to 15 when the controls are shown, or
                // widens to all available rows when they are hidden; with the flag unset it is
                // left as it is.
                if (getShowPaginationControls() != null) {
                    if (getShowPaginationControls().booleanValue()) {
                        setMaxRows(15);
                    }
                    else {
                        if (savedData.size() > getMaxRows()) {
                            setMaxRows(getAvailableRows());
                        }
                    }
                }
            } catch (ConfigMgmtException e) {
                Trace.error(this, "setPage", e);
            }
        }
    }

    public int getFirstRowIndex() {
        // In partial mode the model holds only the current page, so its first model row is always
        // index 0.
        if (!partialPopulation) {
            return super.getFirstRowIndex();
        }
        return 0;
    }

    public int getLastRowIndex() {
        if (!partialPopulation) {
            return super.getLastRowIndex();
        }
        Trace.verbose(this, "getLastRowIndex",
                "Return last row index as:" + getAvailableRows());
        // Pushes the total item count, not the page's last index, into the superclass's last-row
        // index.
        super.setLastRowIndex(getAvailableRows());
        return getAvailableRows(); // so that table is same for all pages
    }

    // Get the XML document object
    private Document parseFile(String xFile) {
        // XMLUtils.parseFile turns the resource stream into a DOM document.
        InputStream in = RequestManager.getRequestContext().getServletContext()
                .getResourceAsStream(xFile);
        Document docX = XMLUtils.parseFile(in);
        return docX;
    }

    protected void initHeaders(Document doc) {

        // Every column element anywhere under the root of the model's XML document counts; its
        // name attribute becomes both the action value key and the value.
        Element root = document.getDocumentElement();
        NodeList nl = root.getElementsByTagName("column");
        // Get the number of columns within this table
        int size = ((nl == null) ? 0 : nl.getLength());
        // Traverse through all columns
        for (int i = 0; i < (size); i++) {
            Element column = (Element) nl.item(i);
            // Names are set to be the value of columns
            String name = column.getAttribute("name");
            setActionValue(name, name);
        }
    }

    public void setPrimarySortName(String sortName) {
        if (partialPopulation) {
            Trace.verbose(this, "setPrimarySortName",
                    "Existing primary sortName:" + super.getPrimarySortName()
                    + " new:" + sortName);
            // Re-sorts only in partial mode, when the new name differs from the current one and a
            // saved list exists; the new name is paired with the current order.
            if ((((getPrimarySortName() == null) && (sortName != null)) || ((sortName
                    .equals(getPrimarySortName()) == false)))
                    && (savedData != null)) {
                LocalModelComparator comp = new LocalModelComparator(sortName,
                        getPrimarySortOrder());

                // The listed size and capacity fields compare their raw property values, since
                // their converted display values need not order like the underlying numbers.
                if (isRawCompare(sortName)) {
                    comp.setRawCompare(true);
                }

                try {
                    // Sorting here is needed because initModelRows skips its own sort when it is
                    // handed the saved list again; failures are only logged.
                    Collections.sort(savedData, comp);

                    initModelRows(savedData);
                } catch (Exception e) {
                    Trace.error(this, "setPrimarySortName", e);
                }
            }
        }
        // The superclass value is updated after the rebuild, whether or not a sort took place.
        super.setPrimarySortName(sortName);
    }

    public void setPrimarySortOrder(String sortOrder) {
        if (partialPopulation) {
            Trace.verbose(this, "setPrimarySortOrder",
                    "Existing primary sortOrder:"
                    + super.getPrimarySortOrder() + " new:" + sortOrder);
            // Same rules as setPrimarySortName, but using the current sort name with the new
            // order.
            if ((((getPrimarySortOrder() == null) && (sortOrder != null)) || ((sortOrder
                    .equals(getPrimarySortOrder()) == false)))
                    && (savedData != null)) {
                // A null sort name falls back to "name" inside LocalModelComparator.
                String psn = getPrimarySortName();
                LocalModelComparator comp = new LocalModelComparator(psn,
                        sortOrder);

                if (isRawCompare(psn)) {
                    comp.setRawCompare(true);
                }

                try {
                    Collections.sort(savedData, comp);

                    initModelRows(savedData);
                } catch (Exception e) {
                    Trace.error(this, "setPrimarySortOrder", e);
                }
            }
        }
        super.setPrimarySortOrder(sortOrder);
    }

    private boolean isRawCompare(String sortByFieldName) {
        // True only for a non-null name exactly equal to one of rawCompareFields; the loop stops
        // at the first match.
        boolean rawComp = false;

        if (sortByFieldName == null) {
            return rawComp;
        }
        for (int i = 0; (i < rawCompareFields.length) && (rawComp == false); i++) {
            if (sortByFieldName.equals(rawCompareFields[i])) {
                rawComp = true;
            }
        }
        return rawComp;
    }

    // Filling model with data
    public void initModelRows(List data) throws ConfigMgmtException {

        // In partial mode a newly given list is sorted and saved first; then columns and
        // translation maps are prepared, and only the items from firstRow to lastRow are appended
        // and filled. Null data ends with zero available rows.
        String methodName = "initModelRows";
        Trace.methodBegin(this, "PROFILE: initModelRows");

        isPopulated = true;

        // only sort if partial population is enabled
        if ((partialPopulation) && (data != null)
                && ((savedData == null) || (savedData.equals(data) == false))) {
            // This branch runs only for a list not equal to savedData; List.equals compares
            // elements, so an equal new list is neither sorted nor saved. The defaults, name
            // ascending, are set on the superclass directly so that the overridden setters do not
            // start a rebuild.
            if (getPrimarySortName() == null) {
                super.setPrimarySortName(NAME_PROPERTY);
            }
            if (getPrimarySortOrder() == null) {
                super.setPrimarySortOrder("ascending");
            }

            LocalModelComparator comp = new LocalModelComparator(getPrimarySortName(),
                    getPrimarySortOrder());
            if (isRawCompare(getPrimarySortName())) {
                comp.setRawCompare(true);
            }
            // The maps are filled before sorting because LocalModelComparator reads convert,
            // prefix and suffix when it compares display values.
            if (transDoc != null) {
                mapTranslations(transDoc, convert, "convert");
                mapTranslations(transDoc, prefix, "prefix");
                mapTranslations(transDoc, suffix, "suffix");
            }
            try {
                // Sorts the caller's list in place; a failing comparison is only logged.
                Collections.sort(data, comp);
            } catch (Exception e) {
                Trace.error(this, "initModelRows", e);
            }
            // Keeps a reference to the same list, so later sorts reorder the caller's list as
            // well.
            savedData = data;
            Trace.verbose(this, "initModelRows",
                    "PROFILE: Sort complete");
        }

        // When the request attribute leave-selections is absent, each appended row is marked
        // unselected.
        boolean shouldClearSelections =
                (RequestManager.getRequest().getAttribute("leave-selections") == null);

        clear();
        // also clear the model data
        clearModelData();
        // Returning here leaves isPopulated true while no rows are built.
        if (data == null) {
            Trace.verbose(this, "initModelRows",
                    "This model has NO DATA!");
            setAvailableRows(0);
            return;
        }

        List columnsToSet = new ArrayList();

        // Columns are only needed if there is data to show
        if ((data != null) && !data.isEmpty()) {
            // With an empty list columnsToSet stays empty, and the loop below appends nothing.
            columnsToSet = getColumnsToSet();
        }

        // if we have no data or no transDoc then we don't need convert, prefix
        // and suffix -
        // we should check if they are null in such case
        // but to reduce complexity and variance, we always create such object
        // (even if we don't put data in them - it is easier for rest of the
        // code - no checks needed)
        convert = new HashMap();
        prefix = new HashMap();
        suffix = new HashMap();

        // The maps are rebuilt on every call, so entries from an earlier call do not remain.
        if (transDoc != null) {
            mapTranslations(transDoc, convert, "convert");
            mapTranslations(transDoc, prefix, "prefix");
            mapTranslations(transDoc, suffix, "suffix");
        }

        long ct = 0, appendRowTime = 0, setRowPropsTime = 0;
        int firstRow, lastRow;
        if (data == null) {
            firstRow = lastRow = 0;
        }
        else {
            int dataSize = data.size();
            // Check that the size we show is up to date...
            setAvailableRows(dataSize);
            // we fix size, may be we are less or more than originally set
            super.setLastRowIndex(dataSize);
            // A page size of 0 with items becomes the whole list, e.g. 40 items give maxRows 40.
            if ((getMaxRows() == 0) && (dataSize > 0)) {
                setMaxRows(dataSize);
            }
            if (partialPopulation) {
                // getFirstRow is 1-based, so it is moved down to a 0-based list index. The last
                // index is one page after it, bounded to dataSize-1.
                firstRow = getFirstRow() - 1;
                if (firstRow < 0) {
                    firstRow = 0;
                }
                // Example: page 2, 15 rows per page, 40 items: getFirstRow gives 16, so firstRow
                // is 15 and lastRow is min(29, 39) = 29, making 15 model rows; on page 3 lastRow
                // is min(44, 39) = 39. With no items, firstRow 0 and lastRow -1 append nothing.
                lastRow = Math.min(firstRow + getMaxRows() - 1, dataSize - 1);
            }
            else {
                // Without partial mode every item becomes a model row.
                firstRow = 0;
                lastRow = data.size() - 1;
            }
        }

        // We should create faked sortIndex for this model - because
        // all rows we show is all the rows we have
        si = new int[lastRow - firstRow + 1];
        
        Trace.verbose(this, "initModelRows",
                "First row:" + firstRow + " lastRow:" + lastRow);
        // Model row j holds list item firstRow + j, and its sort index entry is j; timings are
        // gathered only while tracing is enabled.
        for (int i = firstRow, j = 0; i <= lastRow; i++, j++) {
            if (Trace.isTraceEnabled(this)) {
                ct = System.currentTimeMillis();
            }
            appendRow();
            si[j] = j;
            if (Trace.isTraceEnabled(this)) {
                appendRowTime += (System.currentTimeMillis() - ct);
            }
            if (shouldClearSelections) {
                setRowSelected(false);
            }

            if (Trace.isTraceEnabled(this)) {
                ct = System.currentTimeMillis();
            }
            // Fills the columns for list item i.
            setRowProperties(data.get(i), columnsToSet, convert, prefix, suffix);

            if (Trace.isTraceEnabled(this)) {
                setRowPropsTime = setRowPropsTime
                        + (System.currentTimeMillis() - ct);
            }
        }

        // position the model on its first row
        if ((data != null) && (data.size() > 0)) {
            // Moves back to model row 0 and writes the first shown item's values there again,
            // leaving the model positioned on the first displayed row.
            setRowIndex(0);
            setRowProperties(data.get(firstRow), columnsToSet, convert, prefix, suffix);
        }
		if (Trace.isTraceEnabled(this)) {
        // The name lookup fails for an empty list or for a bean without a name property; any
        // Throwable is swallowed because this is only a trace.
        try {
            Trace.verbose(this, "initModelRows",
                    "First row:" + PropertyUtils.getProperty(data.get(firstRow),
                    NAME_PROPERTY));
        } catch (Throwable t) {
            // ignore
        }
		Trace.verbose(this, "initModelRows",
                    "PROFILE: model created and data is populated");
            Trace.verbose(this, "initModelRows",
                    "PROFILE: All row append time:" + appendRowTime);
            Trace.verbose(this, "initModelRows",
                    "PROFILE: All set row properties time:" + setRowPropsTime);
		}

    }

    /**
     * Overwritten methods to return array of selected rows. Will return null or
     * 0 size array if nothing is selected.
     */
    public Integer[] getSelectedRows() {
	Integer[] selRows = null;
    // Outside partial mode the superclass's selection is returned unchanged; otherwise rows come
    // from the request parameters of the table named by getTableName.
    if (!partialPopulation) {
        return super.getSelectedRows();
    }

	// Without a selection type, try the radio buttons first and then the
	// check boxes.
	if (getSelectionType() == null){
		// processSingleSelection already falls back to the superclass's selection, so check boxes
		// are read only when neither a radio button parameter nor a superclass selection exists.
		selRows = processSingleSelection(selRows, getTableName());
	    if (selRows == null || selRows.length == 0) {
			selRows = processMultiSelection(getTableName());
		}
	}
	else if (getSelectionType().equals("single")){
		// Any selection type other than single or multiple returns null.
		selRows = processSingleSelection(selRows, getTableName());
	}
	else if (getSelectionType().equals("multiple")){
		selRows = processMultiSelection(getTableName());
	}

	return selRows;
    }

    // Returns the selected rows of the named table.
    // .SelectionCheckbox and .SelectionRadiobutton are hardcoded!!!
    public Integer[] getSelectedTableRows(String tableName) {
      Integer[] selRows = null;
      // Same dispatch as getSelectedRows, but using the given table name in partial mode.
      if (!partialPopulation) {
          return super.getSelectedRows();
      }

      // Without a selection type, try the radio buttons first and then the check boxes.
      // Non-partial mode ignores tableName.
      if (getSelectionType() == null){
          selRows = processSingleSelection(selRows, tableName);
          if (selRows == null || selRows.length == 0) {
              selRows = processMultiSelection(tableName);
          }
      }
      else if (getSelectionType().equals("single")){
          selRows = processSingleSelection(selRows, tableName);
      }
      else if (getSelectionType().equals("multiple")){
          selRows = processMultiSelection(tableName);
      }

      return selRows;
    }



    public boolean isPartialPopulation() {
        return partialPopulation;
    }

    // really a "hasData" method
    public boolean isPopulated() {
        // True only when a non-empty list has been saved, which happens only in partial mode;
        // otherwise it is false even after rows were built.
        return (((savedData != null) && (savedData.isEmpty() == false)));
    }



    private void mergeJatoSelections(List selI) {
      // Adds each row the superclass reports as selected unless an equal Integer is already
      // present, so a row found both in the request and in the superclass appears once, with
      // request rows first.
      Integer[] jsi = super.getSelectedRows();
      if ((jsi != null) && (jsi.length > 0)) {
        for (int i = 0; i < jsi.length; i++) {
            if (selI.contains(jsi[i]) == false) {
                selI.add(jsi[i]);
            }
        }
      }
    }

    private Integer[] processMultiSelection(String tableName) {
      // Any parameter whose name contains "<table>.SelectionCheckbox", other than its
      // .jato_boolean companion, and whose value is "true" selects a row; the row index is the
      // text after the field name, e.g. "Form.Volumes.SelectionCheckbox7" selects row 7.
      String fieldName = tableName + ".SelectionCheckbox";
      String fnJB = fieldName + ".jato_boolean";
      HttpServletRequest req = RequestManager.getRequest();
      Enumeration en = req.getParameterNames();
      List selI = new ArrayList();
      while (en.hasMoreElements()) {
        String pn = (String) en.nextElement();
          int ind = pn.indexOf(fieldName);
          if ((ind >= 0) && (pn.indexOf(fnJB) < 0)) {
            String val = req.getParameter(pn);
            Trace.verbose(this, "getSelectedRows",
                        "PROFILE: parameter:" + pn + " has value:" + val);
            if ((val != null) && ("true".equals(val))) {
                String sin = pn.substring(ind + fieldName.length());
                Trace.verbose(this, "getSelectedRows",
                        "PROFILE: set selected index:" + sin);
                    Integer si = new Integer(sin);
                // The row is also marked selected in the model before it is collected.
                setRowSelected(si.intValue(), true);
                    selI.add(si);
            }
          }
       }
    	//We already called model.setRowSelected()
	    mergeJatoSelections(selI);
      // Copies the rows in collection order; an empty array means nothing is selected.
      Integer[] selRows = new Integer[selI.size()];
      for (int i = 0; i < selI.size(); i++) {
          selRows[i] = (Integer) selI.get(i);
      }

      return selRows;
    }
    
    private Integer[] processSingleSelection(Integer[] selRows, String tableName){
      String fieldName = tableName + ".SelectionRadiobutton";
      String fnJB = fieldName + ".jato_boolean";
      HttpServletRequest req = RequestManager.getRequest();
      Enumeration en = req.getParameterNames();
	  // Stops at the first matching radio button parameter; unlike check boxes, the row index is
	  // the parameter's value, not its name suffix. A non-null selRows argument skips the request
	  // scan.
	  while (en.hasMoreElements()&& selRows == null) {
			String pn = (String) en.nextElement();
			  int ind = pn.indexOf(fieldName);
			  //Skip the <table>.SelectionRadiobutton.jato_boolean parameter
			  if ((ind >= 0) && (pn.indexOf(fnJB) < 0)) {
			    String val = req.getParameter(pn);
				Trace.verbose(this, "getSelectedRows",
						"PROFILE: parameter:"+pn+"; has value:"+val);
				selRows = new Integer[1];
       			selRows[0] = new Integer(val);
			  }
	   }

	   // When no parameter matches, the superclass's selection is returned, which may itself be
	   // null or empty.
	   if (selRows == null || selRows.length == 0) {
			selRows = super.getSelectedRows();
		}
       return selRows;
    }

	public String getTableName(){
		String nameSeparator_1 = "/";
		String nameSeparator_2 = ".";
		int nameStartIndex = -1;
		int nameEndIndex = -1; 
		String tableName="";
		
		// Takes the text after the last "/" and drops everything from the last "." on, e.g.
		// "/jsp/tables/Volumes.xml" gives "Volumes"; a name without "/" is used whole, and a null
		// xmlFile gives "".
		if (xmlFile != null){ 
			//Get the last index of "/" character in xmlFile String
			nameStartIndex = xmlFile.lastIndexOf(nameSeparator_1);
			Trace.verbose(this, "getChildActionTableName",
										"last index is:"+nameStartIndex);
			//for a file name without "/"
			//nameStartIndex would be -1
			if (nameStartIndex >= 0 && xmlFile.length() > nameStartIndex) {
			  //Start_pos is  + 1 to ignore separator character
			  tableName = xmlFile.substring(nameStartIndex+1);
			  Trace.verbose(this, "getChildName",
					"Table Name phase1:" + tableName);
			}
			else
				tableName = xmlFile;
			
			//Strip the file extension
			nameEndIndex = tableName.lastIndexOf(nameSeparator_2);
			if (nameEndIndex >= 0){
			  tableName = tableName.substring(0, nameEndIndex);
			}
		}
		return tableName;
	}

    private void mapTranslations(Document doc, Map map, String nodeName) {
        // Uses only the first element with the given tag anywhere in the document and maps each
        // column under it from its name attribute to its with attribute; a repeated name keeps the
        // later value, and a missing section leaves the map untouched.
        NodeList l = doc.getElementsByTagName(nodeName);
        if ((l == null) || (l.item(0) == null)) {
            return;
        }
        NodeList nl = ((Element) l.item(0)).getElementsByTagName("column");
        int size = ((nl == null) ? 0 : nl.getLength());
        for (int i = 0; i < size; i++) {
            Element el = (Element) nl.item(i);
            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this, "mapTranslations",
                        "MAP:" + nodeName + " name:"
                        + el.getAttribute("name") + " value:"
                        + el.getAttribute("with"));
            }
            map.put(el.getAttribute("name"), el.getAttribute("with"));
        }
    }

    private List getColumnsToSet() {
        // Collects the name of every cc element of every column in document order; these names are
        // the model value keys that setRowProperties fills.
        ArrayList columnList = new ArrayList();
        NodeList nl = document.getDocumentElement().getElementsByTagName(
                "column");
        int size = ((nl == null) ? 0 : nl.getLength());
        for (int i = 0; i < size; i++) {
            // Get the (i+1)th column
            Element column = (Element) nl.item(i);
            // Get the number of cc in this column
            NodeList ccnl = column.getElementsByTagName("cc");
            int ccsize = ((ccnl == null) ? 0 : ccnl.getLength());
            for (int j = 0; j < ccsize; j++) {
                // Get the (j+1)th cc of this (i+1)th column
                Element cc = (Element) ccnl.item(j);
                // Add the name of this cc to columnList and move to next cc in
                // this column
                columnList.add(cc.getAttribute("name"));
            }
        }
        return columnList;
    }

    protected void setRowProperties(Object data, List columnsToSet, Map convert,
            Map prefix, Map suffix) throws ConfigMgmtException,
            FeatureNotSupportedException {
        // For each column the bean property of the same name is read; if that property or its
        // Convert method is missing, the read is retried with the name minus its first five
        // characters while the original column key is still written, e.g. column "emptysize" falls
        // back to property "size". Names of five characters or fewer are not retried, and other
        // reflection failures only skip the column.
        int size = ((columnsToSet == null) ? 0 : columnsToSet.size());
        for (int i = 0; i < size; i++) {

            String columnName = (String) columnsToSet.get(i);
            try {

                setOneColumn(data, convert, prefix, suffix, columnName,
                        columnName);

            } catch (IllegalAccessException e) {
                Trace.verbose(this, "setRowPropertties", e.getMessage());
            } catch (InvocationTargetException e) {
                Trace.verbose(this, "setRowPropertties", e.getMessage());
            } catch (NoSuchMethodException e) {
                // retry with the column name minus its first five characters
                try {
                    if (((String) columnsToSet.get(i)).length() > 5) {
                        String newName = ((String) columnsToSet.get(i))
                                .substring(5);
                        setOneColumn(data, convert, prefix, suffix, columnName,
                                newName);
                    }

                } catch (IllegalAccessException e1) {
                    Trace.verbose(this, "setRowPropertties", e.getMessage());
                } catch (InvocationTargetException e1) {
                    Trace.verbose(this, "setRowPropertties", e.getMessage());
                } catch (NoSuchMethodException e1) {
                    Trace.verbose(this, "setRowPropertties", e.getMessage());
                }

            }
            // Called for every column whether or not its value was set.
            setCustomProps(data, columnName);
        }

    }

    private void setOneColumn(Object data, Map convert, Map prefix, Map suffix,
            String columnName, String fieldName) throws IllegalAccessException,
            InvocationTargetException, NoSuchMethodException {
        // The value is derived from fieldName but stored under columnName.
        Object valueToSet = "";
        valueToSet = getValueToSetInColumn(data, convert, prefix, suffix,
                columnName, fieldName);
        setValue(columnName, valueToSet);
    }

    // In partial population mode the value is read from the request parameters
    public Object getChildValueFromRequest(String childName) {
        // In partial mode the raw request parameter string is returned, null when the parameter is
        // absent; otherwise the value comes from the model.
        if (partialPopulation) {
            HttpServletRequest req = RequestManager.getRequest();
            return ((Object) req.getParameter(childName));
        }
        else {
            return super.getValue(childName);
        }
    }

    private Object getValueToSetInColumn(Object data, Map convert, Map prefix,
            Map suffix, String columnName, String fieldName)
            throws IllegalAccessException, InvocationTargetException,
            NoSuchMethodException {
        // Conversion is keyed by fieldName or, failing that, by columnName, while prefix and
        // suffix are keyed only by fieldName. Example: value 12 with prefix "x" and a suffix key
        // gives "x12 " plus the localized suffix; with neither, the converted object is returned
        // as is, and a null value becomes the key "empty.table.data".
        String newVal = "";
        Object prop = PropertyUtils.getProperty(data, fieldName);
        if (convert.get(fieldName) != null) {
            prop = convertValue(convert, fieldName, prop);
        }
        else if (convert.get(columnName) != null) {
            // some column names are prefixed with "empty"
            prop = convertValue(convert, columnName, prop);
        }
        if ((prefix.get(fieldName) != null) && (prop != null)) {
            newVal = (String) prefix.get(fieldName) + prop;
        }
        if ((suffix.get(fieldName) != null) && (prop != null)) {
            if (newVal.equals("")) {
                // With a suffix but no prefix, the value's string form is the start.
                newVal = String.valueOf(prop);
            }
            newVal = newVal + " "
                    + UIUtil.getBUIString((String) suffix.get(fieldName));
        }
        Object valueToSet;
        // An empty result after prefixing is treated the same as no prefix.
        if (newVal.equals("")) {
            if (prop == null) {
                valueToSet = "empty.table.data";
            }
            else {
                valueToSet = prop;
            }
        }
        else {
            valueToSet = newVal;
        }
        return valueToSet;
    }

    private Object convertValue(Map convert, String columnName, Object prop)
            throws NoSuchMethodException, IllegalAccessException,
            InvocationTargetException {

        // A null value stays null without any method being looked up.
        if (prop == null) {
            return null;
        }

        try {
            Class cls = Class
                    .forName("com.sun.netstorage.array.mgmt.cfg.util.Convert");

            // Convert methods are found by name with parameter types equal to the value's runtime
            // class, so a Long value, for instance, needs a method declared with Long, not long or
            // Number.
            String convertMethodName = ((String) convert.get(columnName));
            if (convertMethodName == null) {
                Trace.error(this, "convertValue",
                        "Could not find convert method for:" + columnName);
                return null;
            }

            // size conversion also takes the locale
            if ((convertMethodName != null)
                    && (SIZE_CONVERT_METHOD.equals(convertMethodName))) {
                // The size method takes the value and the UI locale and returns a Size, which
                // UIUtil.getDisplaySize turns into display text.
                Locale locale = UIUtil.getLocale();
                Class[] paramTypes = new Class[2];
                paramTypes[0] = prop.getClass();
                paramTypes[1] = locale.getClass();
                Method meth = cls.getMethod(convertMethodName, paramTypes);
                Object[] arglist = new Object[2];
                arglist[0] = prop;
                arglist[1] = locale;
                Object retobj = meth.invoke(new Convert(), arglist);
                Size size = (Size) retobj;
                return (UIUtil.getDisplaySize(size));
            }
            else
            // date conversions also take the locale
            if (convertMethodName.equalsIgnoreCase("dateTimeToLocalString")
                    || convertMethodName
                            .equalsIgnoreCase("longSecToDateString")) {
                // The two date methods are recognised ignoring letter case and also receive the
                // locale; their result is returned as is.
                Locale locale = UIUtil.getLocale();
                Class[] paramTypes = new Class[2];
                paramTypes[0] = prop.getClass();
                paramTypes[1] = locale.getClass();
                Method meth = cls.getMethod(convertMethodName, paramTypes);
                Object[] arglist = new Object[2];
                arglist[0] = prop;
                arglist[1] = locale;
                Object retobj = meth.invoke(new Convert(), arglist);
                return (retobj);
            }
            else {// rest of the convert cases
                // Any other method takes the value alone, and its result replaces prop.
                Class[] partypes = new Class[1];
                partypes[0] = prop.getClass();

                Method meth = cls.getMethod(convertMethodName, partypes);
                Object[] arglist = new Object[1];
                arglist[0] = prop;

                // Each call uses a new Convert instance.
                Object retobj = meth.invoke(new Convert(), arglist);
                prop = retobj;
            }

        } catch (SecurityException e1) {
            // Security, argument and class-loading errors are logged and the value is returned as
            // it stood; missing methods, access errors and invocation errors propagate to the
            // caller.
            Trace.error(this, e1);
        } catch (IllegalArgumentException e1) {
            Trace.error(this, e1);
        } catch (ClassNotFoundException e1) {
            Trace.error(this, e1);
        }

        return prop;
    }

    /**
     * Hook called after each column with the row's bean; here it adds nothing and returns false,
     * and overriding classes can set extra values per column.
     */
    protected boolean setCustomProps(Object data, String columnToSet) {
        return false;
    }

    /*
     * Compares two row objects by the given property. The displayed (converted)
     * values are compared unless raw comparison is set; strings other than
     * "name" are compared by their localized text.
     */
    class LocalModelComparator implements Comparator {

        /**
         * Property whose values are compared; "name" when none is given.
         */
        String propertyName = null;

        /**
         * Only the exact string "ascending" keeps natural order; any other value reverses it.
         */
        String sortOrder = null;

        /**
         * When true, bean property values are compared directly instead of the display values.
         */
        boolean rawCompare = false;

        public LocalModelComparator(String cName, String cOrder) {
            if (cName == null) {
                cName = "name";
            }
            if (cOrder == null) {
                cOrder = "ascending";
            }
            propertyName = cName;
            sortOrder = cOrder;
        }

        public void setRawCompare(boolean rc) {
            rawCompare = rc;
        }

        public boolean getRawCompare() {
            return rawCompare;
        }

        // Implementation of the compare() method of interface java.util.Comparator
        public int compare(Object first, Object second) {
            // Reads either the raw values or the same display values the cells receive; non-raw
            // reads depend on the outer model's convert, prefix and suffix maps. Any reflection
            // failure makes the pair compare as equal.
            Comparable o1 = null;
            Comparable o2 = null;
            try {
                if (rawCompare) {
                    o1 = (Comparable) PropertyUtils.getProperty(first,
                            propertyName);
                    o2 = (Comparable) PropertyUtils.getProperty(second,
                            propertyName);
                }
                else {
                    o1 = (Comparable) getValueToSetInColumn(first, convert, prefix,
                            suffix, propertyName, propertyName);
                    o2 = (Comparable) getValueToSetInColumn(second, convert, prefix,
                            suffix, propertyName, propertyName);
                }

            } catch (IllegalAccessException e) {
                Trace.error(this, "compare", e);
                return 0;
            } catch (InvocationTargetException e) {
                Trace.error(this, "compare", e);
                return 0;
            } catch (NoSuchMethodException e) {
                Trace.error(this, "compare", e);
                Trace.error(this, "compare", first.getClass().getName());
                Trace.error(this, "compare", second.getClass().getName());
                return 0;
            }

            int ret;
            
            // Two strings compare ignoring case; for any property other than name, each string is
            // first looked up as a resource key through UIUtil.getBUIString, so placeholders like
            // "empty.table.data" sort by their localized text.
            if ((o1 instanceof String) && (o2 instanceof String)){
              
              if(!propertyName.equals(NAME_PROPERTY)) {
                String s1 = UIUtil.getBUIString((String) o1);
                String s2 = UIUtil.getBUIString((String) o2);                 
                ret =s1.compareToIgnoreCase(s2);
                }
                else{
                   ret = ((String) o1).compareToIgnoreCase((String) o2);       
                    }                
            }
            
            else{
                 // Non-string values use compareTo; a null first value, or values of unlike types,
                 // can throw, which ends Collections.sort and is logged by the calling sort.
                 ret = o1.compareTo(o2);
               Trace.verbose(this, "compare","o1:"+o1+"; o2:"+o2+"; ret="+ret+
                      " rawCompare:"+rawCompare);
            }

            // A non-ascending order reverses the sign and flattens it to -1 or 1, e.g. a result of
            // -7 becomes 1, while 0 stays 0.
            if (!sortOrder.equals("ascending")) {
                if (ret < 0) {
                    ret = 1;
                }
                else if (ret > 0) {
                    ret = -1;
                }
            }
            return ret;

        } // end compare method

    }
        
}
