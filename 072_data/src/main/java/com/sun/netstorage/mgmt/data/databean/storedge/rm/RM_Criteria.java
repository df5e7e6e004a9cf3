package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.DataTierConstants;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidClassNameException;
import com.sun.netstorage.mgmt.data.databean.SqlUtilities;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

/**
 * <p>An <code>RM_Criteria</code> object provides in-memory access to
 * a criteria and its parts (sources, association sources, columns,
 * filters and sorts) stored in the criteria tables.  Unlike the
 * RM_Criteria_BASE class, it also reads and writes these parts.</p>
 */

public class RM_Criteria extends RM_Criteria_BASE
		    implements java.io.Serializable {

    /**
     * Part numbers accepted by isPartChanged; any other value reports no change.
     */
    public static final int PART_SOURCES = 0;
    public static final int PART_ASSOCIATIONS = 1;
    public static final int PART_COLUMNS = 2;
    public static final int PART_FILTERS = 3;
    public static final int PART_SORTS = 4;

    /**
     * Cache of triggered-filter names, keyed by criteria name and shared by all instances; it is
     * filled by getUsedTriggeredFilters and never emptied.
     */
    private static HashMap triggeredFilters = new HashMap();

    private java.util.List sources;
    private java.util.List associationSources;
    private java.util.List columns;
    private java.util.List filters;
    private java.util.List sorts;
    private java.util.List expandedColumns;

    private boolean useOptimization = false;

    // Boolean Flag for isChanged
    protected boolean isChanged;
    // cache of the list of available columns
    protected HashMap[] mapAvailableColumns;

    // Column Information is sorted by Ordinal.
    // Lazy Load so we can avoid a sort
    // everytime we insert a new item.
    protected boolean columnSortRequired = true;
    /**
     * When true, the next getExpandedColumns rebuilds expandedColumns instead of returning it.
     */
    protected boolean expandedColumnLoadRequired = true;

    // Shared comparator objects
    private static java.util.Comparator COLUMN_COMPARATOR =
			new RM_ColumnComparator();
    private static java.util.Comparator FILTER_COMPARATOR =
			new RM_FilterComparator();
    private static java.util.Comparator SORT_COMPARATOR =
			new RM_SortComparator();

    static ESMTracer tracer = new ESMTracer(
    "com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Criteria");

    /**
     * <p>Empty Constructor.  No Delphi connection is set.</p>
     */
    public RM_Criteria() {
	this("StorEdge_RM_Criteria", null);
    }

    /**
     * <p>Constructor: Constructs an RM_Criteria with the specified
     * Delphi connection.</p>
     *
     * <pre>
     *       Delphi cDelphi = new Delphi();
     *       cDelphi.connectToDatabase();
     *
     *       String sName = "testCriteria";
     *       RM_Criteria cCriteria = new RM_Criteria(cDelphi);
     * 
     *       cCriteria.setName(sName);
     *       cCriteria.getInstance();
     * </pre>
     *
     * @param delphi An open connection to the data tier.
     * @see com.sun.netstorage.mgmt.data.databean.Delphi
     */
    public RM_Criteria(Delphi delphi) {
	this("StorEdge_RM_Criteria", delphi);
    }

    protected RM_Criteria(String className, Delphi delphi) {

	super(className, delphi);

	try {
	    tracer.entering(this); 

	    sources = new java.util.ArrayList();
	    associationSources = new java.util.ArrayList();
	    columns = new java.util.ArrayList();
	    expandedColumns = new java.util.ArrayList();
	    filters = new java.util.ArrayList();
	    sorts = new java.util.ArrayList();

	    isChanged = false;
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Writes this criteria and all of its parts to the criteria
     * tables in the data tier.</p>
     *
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException if
     *         the write fails.
     */
    public void putInstance() throws DelphiException {

	tracer.entering(this); 

	PreparedStatement ps = null;
	ResultSet rs = null;

	try {
           // Make sure an open Connection exists.
           getConnection();

           // Call putInstance in the base class.
           super.putInstance();

	    // Write each part of the criteria
	    Iterator itr;

	    itr = sources.iterator();
	    while(itr.hasNext()) {
		((RM_Source)itr.next()).putInstance();
	    }

	    itr = associationSources.iterator();
	    while(itr.hasNext()) {
		((RM_AssociationSource)itr.next()).putInstance();
	    }

	    itr = columns.iterator();
	    while(itr.hasNext()) {
		((RM_Column)itr.next()).putInstance();
	    }

	    itr = filters.iterator();
	    while(itr.hasNext()) {
		((RM_Filter)itr.next()).putInstance();
	    }

	    itr = sorts.iterator();
	    while(itr.hasNext()) {
		((RM_Sort)itr.next()).putInstance();
	    }

	    isChanged = false;
	} finally {
	    // rs and ps are never assigned in this method, so rs.close() throws a
	    // NullPointerException, which the empty catch swallows; ps.close() is never reached.
	    try {
		rs.close();
		ps.close();
	    } catch (Exception ex) {
	    }
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Deletes this criteria and the rows of all of its parts from the
     * criteria tables in the data tier.</p>
     *
     * <pre>
     *       String sName = "testCriteria";
     *       RM_Criteria cCriteria = new RM_Criteria(cDelphi);
     * 
     *       cCriteria.setName(sName);
     *       cCriteria.deleteLogicalEntity();
     * </pre>
     *
     * @return true
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException wrapping
     *         any SQLException.
     */

    public boolean deleteLogicalEntity()
		    throws DelphiException {

	tracer.entering(this); 

	PreparedStatement ps = null;

        try {
            // Get an open Connection object.
            Connection oConn = getConnection();

            // Call deleteLogicalEntity in the base class.
            super.deleteLogicalEntity();
	    
	    // Delete the Sources Information
	    ps = oConn.prepareStatement(
	"DELETE FROM RM_Source WHERE CriteriaName = ?");
	    // Rows are deleted by the name this object holds now, and the base row is deleted first,
	    // so after a rename the parts stored under the old name are left in place.
	    ps.setString(1, super.getName());
	    ps.executeUpdate();
	    ps.close();
	    
	    // Delete the Association Sources Information
	    ps = oConn.prepareStatement(
	"DELETE FROM RM_AssociationSource WHERE CriteriaName = ?");
	    ps.setString(1, super.getName());
	    ps.executeUpdate();
	    ps.close();
	    
	    // Delete the Columns Information
	    ps = oConn.prepareStatement(
	"DELETE FROM RM_Column WHERE CriteriaName = ?");
	    ps.setString(1, super.getName());
	    ps.executeUpdate();
	    ps.close();
	    
	    // Delete the Filter Information
	    ps = oConn.prepareStatement(
	"DELETE FROM RM_Filter WHERE CriteriaName = ?");
	    ps.setString(1, super.getName());
	    ps.executeUpdate();
	    ps.close();
	    
	    // Delete the Sort Information
	    ps = oConn.prepareStatement(
	"DELETE FROM RM_Sort WHERE CriteriaName = ?");
	    ps.setString(1, super.getName());
	    ps.executeUpdate();
	    ps.close();
	    
	    return true;

        } catch (SQLException sqlex) {
	    throw new DelphiException(sqlex);
	} finally {
	    // On a normal return ps is already closed, so closing it again here is harmless; when
	    // prepareStatement fails, ps may be null and the exception from close is swallowed so it
	    // does not hide the original SQLException.
	    try {
		ps.close();
	    } catch (Exception ex) {
	    }
	    tracer.exiting(this); 
        }
    }

    /**
     * <p>This method retrieves the criteria information from the criteria
     * tables and loads it into this object, replacing any previous
     * information.</p>
     *
     * <pre>
     *       String sName = "testCriteria";
     *       RM_Criteria cCriteria = new RM_Criteria(cDelphi);
     * 
     *       cCriteria.setName(sName);
     *       cCriteria.getInstance();
     * </pre>
     *
     * @return DataBean this object (null if no criteria exists)
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException wrapping
     *         any SQLException.
     */
    public DataBean getInstance() throws DelphiException {

	try {
	    tracer.entering(this); 

	    DataBean dbResult = super.getInstance();
	    if (dbResult == null) {
		return null;
	    }

	    try {

		// Get an open Connection object.
		Connection oConn = getConnection();

		// The lists are cleared first, so the loaders replace any parts already held.
		sources.clear();
		associationSources.clear();
		columns.clear();
		filters.clear();
		sorts.clear();
		loadSources(oConn, this);
		loadAssociationSources(oConn, this);
		loadColumns(oConn, this);
		loadFilters(oConn, this);
		loadSorts(oConn, this);

		// Loading goes through the add methods, which set isChanged, so it is reset here; the part
		// beans may still report their own changes through isChanged().
		isChanged = false;
		return this;
	    } catch (SQLException sqlex) {
		throw new DelphiException(sqlex);
	    }
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>This method retrieves the first criteria matching this object's
     * keys and loads all of its parts.</p>
     *
     * <pre>
     *       String sName = "testCriteria";
     *       RM_Criteria cCriteria = new RM_Criteria(cDelphi);
     * 
     *       cCriteria.setName(sName);
     *       cCriteria.getSpecificInstance();
     * </pre>
     *
     * @return DataBean The populated RM_Criteria object (null if no criteria
     * exists)
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException wrapping
     *         any SQLException.
     */
    public DataBean getSpecificInstance() throws DelphiException {

	try {
	    tracer.entering(this); 

	    // only the first instance returned by getMultipleInstances is used
	    DataBean[] dbaResult = super.getMultipleInstances();
	    if ((dbaResult == null) || (dbaResult.length == 0)) {
		return null;
	    }

	    RM_Criteria cResult = (RM_Criteria)dbaResult[0];
	    if (cResult == null) {
		return null;
	    }

	    try {
		// Get an open Connection object.
		Connection oConn = getConnection();

		cResult.loadSources(oConn, cResult);
		cResult.loadAssociationSources(oConn, cResult);
		cResult.loadColumns(oConn, cResult);
		cResult.loadFilters(oConn, cResult);
		cResult.loadSorts(oConn, cResult);

		// Loading the parts set the flag on cResult, so it is reset there.
		cResult.isChanged = false;
		return cResult;
	    } catch (SQLException sqlex) {
		throw new DelphiException(sqlex);
	    }
	} finally {
	    tracer.exiting(this); 
	}
    }

    protected void loadSources(Connection oConn, RM_Criteria cCriteria)
				    throws SQLException, DelphiException {

	// local fields
	String sLocObjectName;
	String sLocAlias;
	String sLocGroupingSource;
	Integer iLocSourceType;

	// setup the statement
	PreparedStatement ps = null;
	ResultSet rs = null;

	try {

	    // Select the Sources information.
	    ps = oConn.prepareStatement(
	"SELECT ObjectName, Alias, GroupingSource, sourceType FROM RM_Source WHERE CriteriaName = ?");
	    ps.setString(1, cCriteria.getName());
	    rs = ps.executeQuery();

	    // Cycle through the result set.  There can be multiple source
	    // rows here.
	    while(rs.next()) {

		sLocObjectName = rs.getString(1);
		sLocAlias = rs.getString(2);
		sLocGroupingSource = rs.getString(3);
		// getInt gives 0 for a NULL sourceType, so such a source loads as type 0.
		iLocSourceType = new Integer(rs.getInt(4));

		cCriteria.addSource(sLocObjectName, 
				    sLocAlias, 
				    "T".equals(sLocGroupingSource),
				    iLocSourceType.intValue());
	    }

	} finally {
	    try {
		ps.close();
		rs.close();
	    } catch (Exception ex) {
		// do not mask the original exception.
	    }
	}
    }

    protected void loadAssociationSources(Connection oConn, RM_Criteria cCriteria)
			throws SQLException, DelphiException {

	// local fields
	String sLocAssociationName;
	String sLocAlias;
	String sLocFromAttribute;
	String sLocFromAlias;
	String sLocIsFromOuter;
	String sLocFromIdAttribute;
	String sLocToAttribute;
	String sLocToAlias;
	String sLocIsToOuter;
	String sLocToIdAttribute;

	// setup the statement
	PreparedStatement ps = null;
	ResultSet rs = null;

	try {

	    // Select the Association Sources information.
	    ps = oConn.prepareStatement(
		"SELECT AssociationName, Alias, FromAttribute, FromAlias, IsFromOuter, FromIdAttribute, ToAttribute, ToAlias, IsToOuter, ToIdAttribute FROM RM_AssociationSource WHERE CriteriaName = ?");
	    ps.setString(1, cCriteria.getName());
	    rs = ps.executeQuery();

	    // Cycle through the result set.  There can be multiple
	    // association source rows here.
	    while(rs.next()) {

		sLocAssociationName = rs.getString(1);
		sLocAlias = rs.getString(2);
		sLocFromAttribute = rs.getString(3);
		sLocFromAlias = rs.getString(4);
		sLocIsFromOuter = rs.getString(5);
		sLocFromIdAttribute = rs.getString(6);
		sLocToAttribute = rs.getString(7);
		sLocToAlias = rs.getString(8);
		sLocIsToOuter = rs.getString(9);
		sLocToIdAttribute = rs.getString(10);

		cCriteria.addAssociationSource(sLocAssociationName,
		    sLocAlias,
		    sLocFromAttribute,
		    sLocFromAlias,
		    "T".equals(sLocIsFromOuter),
		    sLocFromIdAttribute,
		    sLocToAttribute,
		    sLocToAlias,
		    "T".equals(sLocIsToOuter),
		    sLocToIdAttribute);
	    }

	} finally {
	    try {
		ps.close();
		rs.close();
	    } catch (Exception ex) {
		// do not mask the original exception.
	    }
	}
    }

    protected void loadColumns(Connection oConn, RM_Criteria cCriteria)
				    throws SQLException, DelphiException {

	// local fields
	String sLocFQAttributeName;
	Integer iLocOrdinal;
	Integer iLocAggregation;
	String sLocColumnAlias;
	String sLocIsVisible;
	String sLocIsHistory;
	Integer iLocDataType;

	// setup the statement
	PreparedStatement ps = null;
	ResultSet rs = null;

	try {

	    // Select the Columns information.
	    ps = oConn.prepareStatement(
	    "SELECT FQAttributeName, Ordinal, Aggregation, ColumnAlias,        isVisible, isHistory, DataType, CalculationSQL, AlternateSortColumn, isSummable, isChartable FROM RM_Column WHERE CriteriaName = ?");
	    ps.setString(1, cCriteria.getName());
	    rs = ps.executeQuery();

	    // Cycle through the result set.
	    // There can be multiple column rows here.
	    while(rs.next()) {

		sLocFQAttributeName = rs.getString(1);
		iLocOrdinal = new Integer(rs.getInt(2));

		// Skip rows whose Ordinal is null.
		if (rs.wasNull()) {
		    continue;
		}

		// NULL Aggregation and NULL DataType load as 0 rather than null.
		iLocAggregation = new Integer(rs.getInt(3));
		sLocColumnAlias = rs.getString(4);
		sLocIsVisible = rs.getString(5);
		sLocIsHistory = rs.getString(6);
		iLocDataType = new Integer(rs.getInt(7));
		String sCalculationSQL = rs.getString(8);
		String sAlternateSortColumn = rs.getString(9);
                String sIsSummable = rs.getString(10);
                
                // The column is built with the delphi field of this object, not with cCriteria's
                // connection.
                RM_Column cColumn = new RM_Column(delphi);
                cColumn.setColumnAlias(sLocColumnAlias);
                cColumn.setFQAttributeName(sLocFQAttributeName);
                cColumn.setOrdinal(iLocOrdinal);
                cColumn.setAggregation(iLocAggregation);
		cColumn.setIsVisible(new Boolean("T".equals(sLocIsVisible)));
		cColumn.setIsHistory(new Boolean("T".equals(sLocIsHistory)));
		cColumn.setDatatype(iLocDataType);
		cColumn.setCalculationSQL(sCalculationSQL);
		cColumn.setAlternateSortColumn(sAlternateSortColumn);
                cColumn.setIsSummable(new Boolean("T".equals(sIsSummable)));
                String sIsChartable = rs.getString(11);
                cColumn.setIsChartable(new Boolean("T".equals(sIsChartable)));
		
		// Each addColumn marks the columns as needing a sort, so they are sorted once, when first
		// read.
		cCriteria.addColumn(cColumn);
	    }

	} finally {
	    try {
		ps.close();
		rs.close();
	    } catch (Exception ex) {
		// do not mask the original exception.
	    }
	}
    }

    protected void loadFilters(Connection oConn, RM_Criteria cCriteria)
				    throws SQLException, DelphiException {

	// local fields
	String sLocFQAttributeName;
	Integer iLocOrdinal;
	String sLocOperator;
	String[] saLocComparator;
	String sLocCalculationSQL;
	String sLocConjunction;
	String sLocName;
	Integer iLocFilterType;

	// setup the statement
	PreparedStatement ps = null;
	ResultSet rs = null;

	try {

	    // Select the Filters information.
	    ps = oConn.prepareStatement(
	"SELECT FQAttributeName, Ordinal, Operator, Comparator,        CalculationSQL, Conjunction, name, filterType FROM RM_Filter WHERE CriteriaName = ?");
	    ps.setString(1, cCriteria.getName());
	    rs = ps.executeQuery();

	    // Cycle through the result set.
	    // There can be multiple filter rows here.
	    while(rs.next()) {

		sLocFQAttributeName = rs.getString(1);
		iLocOrdinal = new Integer(rs.getInt(2));

		// Skip rows whose Ordinal is null.
		if (rs.wasNull()) {
		    continue;
		}

		sLocOperator = rs.getString(3);

		// Comparator is an Oracle array; it is converted to a
		// String array for the setComparator method.
		java.sql.Array oraOracleArray;
		saLocComparator = null;
		// get it as an ARRAY
		oraOracleArray = (java.sql.Array)rs.getObject(4);
		// now, convert it to a String array
		if (!rs.wasNull() && oraOracleArray != null) {
		    saLocComparator = (String[])
			convertOracleArrayToDataBeanArray(oraOracleArray, 9);
		}

		sLocCalculationSQL = rs.getString(5);
		sLocConjunction = rs.getString(6);
		sLocName = rs.getString(7);
		iLocFilterType = new Integer(rs.getInt(8));

                RM_Filter cFilter = new RM_Filter(delphi);
                cFilter.setFQAttributeName(sLocFQAttributeName);
                cFilter.setOrdinal(iLocOrdinal);
                cFilter.setOperator(sLocOperator);
                cFilter.setComparator(saLocComparator);
                cFilter.setCalculationSQL(sLocCalculationSQL);
                cFilter.setConjunction(sLocConjunction);
                cFilter.setName(sLocName);
                cFilter.setFilterType(iLocFilterType);

		// addFilter sorts the whole list each time, so loading n filters sorts n times.
		cCriteria.addFilter(cFilter);
	    }

	} finally {
	    try {
		ps.close();
		rs.close();
	    } catch (Exception ex) {
		// do not mask the original exception.
	    }
	}
    }

    protected void loadSorts(Connection oConn, RM_Criteria cCriteria)
				    throws SQLException, DelphiException {

	// local fields
	String sLocFQAttributeName;
	Integer iLocOrdinal;
	String sLocDirection;

	// setup the statement
	PreparedStatement ps = null;
	ResultSet rs = null;

	try {

	    // Select the Sorts information.
	    ps = oConn.prepareStatement(
	"SELECT FQAttributeName, Ordinal, Direction FROM RM_Sort WHERE CriteriaName = ?");
	    ps.setString(1, cCriteria.getName());
	    rs = ps.executeQuery();

	    // Cycle through the result set.
	    // There can be multiple sort rows here.
	    while(rs.next()) {

		sLocFQAttributeName = rs.getString(1);
		iLocOrdinal = new Integer(rs.getInt(2));

		// Skip rows whose Ordinal is null.
		if (rs.wasNull()) {
		    continue;
		}

		sLocDirection = rs.getString(3);

		// skip rows without an attribute or a direction
		if (sLocFQAttributeName == null || sLocDirection == null) {
		    continue;
		} else {
		    cCriteria.addSort(sLocFQAttributeName,
					iLocOrdinal.intValue(),
					sLocDirection.charAt(0));
		}
	    }

	} finally {
	    try {
		ps.close();
		rs.close();
	    } catch (Exception ex) {
		// do not mask the original exception.
	    }
	}
    }

    /**
     * <p>Updates the in-memory criteria Information to the database.
     * This method deletes all of the criteria rows from the database and
     * reinserts a new set into the database.</p>
     *
     * <pre>
     *       String sName = "testCriteria";
     *       RM_Criteria cCriteria = new RM_Criteria(cDelphi);
     * 
     *       cCriteria.setName(sName);
     *       cCriteria.getInstance();
     *
     *       // In-memory Criteria Information is changed
     *
     *       // In-memory Criteria Information copied to the database
     *       cCriteria.updateInstance();
     * </pre>
     *
     * @return int 1
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException if
     *         the delete or the write fails.
     */
    public int updateInstance() throws DelphiException {




	try {
	    tracer.entering(this); 

	    // Delete then write: if putInstance fails after the delete, the stored criteria is lost.
	    // The delete does not clear the in-memory lists, so everything held in memory is written
	    // again.
	    deleteLogicalEntity();
	    putInstance();

	    return 1;
	} finally {
	    tracer.exiting(this); 
	}

    }

    /**
     * Creates a copy of a stored criteria under a new name in the data tier.
     *
     * @param sOldTypeName the name of the criteria to be cloned.
     * @param sNewTypeName the name of the new clone.
     * @return the clone, named sNewTypeName (null if no criteria named sOldTypeName exists).
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException.
     */
    public RM_Criteria cloneCriteria(java.lang.String sOldTypeName, 
				    java.lang.String sNewTypeName) 
			throws DelphiException {
			    
	try {
	    tracer.entering(this); 

	    RM_Criteria cclsCriteria = new RM_Criteria(delphi);

	    cclsCriteria.setName(sOldTypeName);
	    // When the old criteria is missing, getInstance returns null and nothing is cloned.
	    if (cclsCriteria.getInstance() == null) {
		return null;
	    }
	    // The renamed copy keeps the part rows' old criteria name until each part is updated
	    // below; putInstance then writes new rows, and the old criteria is left unchanged.
	    cclsCriteria.setName(sNewTypeName);

	    // Be sure to update the criteriaName
	    Iterator itr;

	    itr = cclsCriteria.sources.iterator();
	    while(itr.hasNext()) {
		((RM_Source)itr.next()).setCriteriaName(sNewTypeName);
	    }

	    itr = cclsCriteria.associationSources.iterator();
	    while(itr.hasNext()) {
		((RM_AssociationSource)itr.next()).setCriteriaName(sNewTypeName);
	    }

	    itr = cclsCriteria.columns.iterator();
	    while(itr.hasNext()) {
		((RM_Column)itr.next()).setCriteriaName(sNewTypeName);
	    }

	    itr = cclsCriteria.filters.iterator();
	    while(itr.hasNext()) {
		((RM_Filter)itr.next()).setCriteriaName(sNewTypeName);
	    }

	    itr = cclsCriteria.sorts.iterator();
	    while(itr.hasNext()) {
		((RM_Sort)itr.next()).setCriteriaName(sNewTypeName);
	    }

	    cclsCriteria.putInstance();

	    return cclsCriteria;
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Support Function to add a source to the criteria in-memory.</p>
     *
     * @param objectName The Object Name of the source
     * @param alias the alias of the source
     * @param groupingSource indicates if the source should be used in
     *        grouping.
     * @param sourceType the type of the source
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException.
     */
    public void addSource(String objectName, 
			String alias,
			boolean groupingSource,
			int sourceType) throws DelphiException {

	try {
	    tracer.entering(this); 
	    
	    RM_Source cLocSource = new RM_Source(delphi);
	    cLocSource.setObjectName(objectName);
	    cLocSource.setAlias(alias);
	    cLocSource.setGroupingSource(new Boolean(groupingSource));
	    cLocSource.setSourceType(new Integer(sourceType));
	    addSource(cLocSource);
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Support Function to add a source of type 0 to the criteria
     * in-memory.</p>
     *
     * @param objectName The Object Name of the source
     * @param alias the alias of the source
     * @param groupingSource indicates if the source should be used in
     *        grouping.
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException.
     */
    public void addSource(String objectName, 
			String alias,
			boolean groupingSource) throws DelphiException {

	try {
	    tracer.entering(this); 
	    
	    // Sources added without a type are type 0, which initializeAvailableColumnList reads as a
	    // stored class.
	    addSource(objectName, alias, groupingSource, 0);
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Support Function to add a non-grouping source of type 0 to the
     * criteria in-memory.</p>
     *
     * @param objectName The Object Name of the source
     * @param alias the alias of the source
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException.
     */
    public void addSource(String objectName, String alias)
				    throws DelphiException {

	try {
	    tracer.entering(this); 
	    
	    addSource(objectName, alias, false);
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Adds an RM_Source object to the in-memory Criteria.</p>
     *
     * @param source  The RM_Source object to be added to the criteria
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException.
     */
    public void addSource(RM_Source source) throws DelphiException{
	// Adding a source here or removing one with removeSource clears the available-column cache.
	mapAvailableColumns = null;
	// Each part takes the criteria's name at the moment it is added; renaming the criteria later
	// does not update parts already added, which is why cloneCriteria sets the name on every part.
	source.setCriteriaName(getName());
	sources.add(source);
	isChanged = true;
    }

    /**
     * <p>Returns an array of RM_Source objects.</p>
     *
     * @return RM_Source[] An Array of RM_Source objects.
     */
    public RM_Source[] getSources() {
	return (RM_Source[])sources.toArray(new RM_Source[0]);
    }

    /**
     * <p>Gets the RM_Source object of interest [index].</p>
     *
     * @param index the number of the RM_Source object you wish to retrieve.
     * @return RM_Source the RM_Source object to be returned
     * @exception java.lang.IndexOutOfBoundsException - if the index is out of
     *            range (index < 0 || index >= size()).
     */
    public RM_Source getSource(int index)
	throws IndexOutOfBoundsException {
	return (RM_Source)sources.get(index);
    }

    /**
     * <p>Remove the RM_Source object of interest [index].</p>
     *
     * @param index the number of the RM_Source object you wish to remove.
     * @exception java.lang.IndexOutOfBoundsException - if the index is out of
     *            range (index < 0 || index >= size()).
     */
    public void removeSource(int index) throws IndexOutOfBoundsException {
	sources.remove(index);
	mapAvailableColumns = null;
	isChanged = true;
    }

    /**
     * <p>Support Function to add an association source to the criteria
     * in-memory.</p>
     *
     * @param associationName The Association Name
     * @param alias the alias of the association source
     * @param fromAttribute the from attribute of the join
     * @param fromAlias the from alias of the join
     * @param isFromOuter indicates if the from side is an outer join
     * @param fromIdAttribute the from id attribute of the join
     * @param toAttribute the to attribute of the join
     * @param toAlias the to alias of the join
     * @param isToOuter indicates if the to side is an outer join
     * @param toIdAttribute the to id attribute of the join
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException.
     */
    public void addAssociationSource(String associationName, 
				String alias,
				String fromAttribute,
				String fromAlias,
				boolean isFromOuter,
				String fromIdAttribute,
				String toAttribute,
				String toAlias,
				boolean isToOuter,
				String toIdAttribute) throws DelphiException {
	try {
	    tracer.entering(this); 
	    
	    RM_AssociationSource cLocSource = new RM_AssociationSource(delphi);
	    cLocSource.setAssociationName(associationName);
	    cLocSource.setAlias(alias);
	    cLocSource.setFromAttribute(fromAttribute);
	    cLocSource.setFromAlias(fromAlias);
	    cLocSource.setIsFromOuter(new Boolean(isFromOuter));
	    cLocSource.setFromIdAttribute(fromIdAttribute);
	    cLocSource.setToAttribute(toAttribute);
	    cLocSource.setToAlias(toAlias);
	    cLocSource.setIsToOuter(new Boolean(isToOuter));
	    cLocSource.setToIdAttribute(toIdAttribute);
	    addAssociationSource(cLocSource);
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Adds an RM_AssociationSource object to the in-memory Criteria.</p>
     *
     * @param source  The RM_AssociationSource object to be added to the criteria
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException.
     */
    public void addAssociationSource(RM_AssociationSource source) 
						throws DelphiException{
	try {
	    tracer.entering(this); 

	    source.setCriteriaName(getName());
	    associationSources.add(source);
	    isChanged = true;
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Returns an array of RM_AssociationSource objects.</p>
     *
     * @return RM_AssociationSource[] An Array of RM_AssociationSource objects.
     */
    public RM_AssociationSource[] getAssociationSources() {
	return (RM_AssociationSource[])associationSources.toArray(
		new RM_AssociationSource[0]);
    }

    /**
     * <p>Gets the RM_AssociationSource object of interest [index].</p>
     *
     * @param index the number of the RM_AssociationSource object you wish to retrieve.
     * @return RM_AssociationSource the RM_AssociationSource object to be returned
     * @exception java.lang.IndexOutOfBoundsException - if the index is out of
     *            range (index < 0 || index >= size()).
     */
    public RM_AssociationSource getAssociationSource(int index)
	throws IndexOutOfBoundsException {
	return (RM_AssociationSource)associationSources.get(index);
    }

    /**
     * <p>Remove the RM_AssociationSource object of interest [index].</p>
     *
     * @param index the number of the RM_AssociationSource object you wish to remove.
     * @exception java.lang.IndexOutOfBoundsException - if the index is out of
     *            range (index < 0 || index >= size()).
     */
    public void removeAssociationSource(int index) 
			throws IndexOutOfBoundsException {
	associationSources.remove(index);
	isChanged = true;
    }

    /**
     * <p>Support Function to add a visible RM_Column to the criteria
     * in-memory, with aggregation 0, data type 0 and no calculation.</p>
     *
     * @param alias the column alias
     * @param FQAttributeName the Column's FQAttributeName
     * @param ordinal the Ordinal for the column
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException.
     */
    public void addColumn(String alias, String FQAttributeName, int ordinal)
			throws DelphiException {
	try {
	    tracer.entering(this); 
	    // This form adds a visible column with aggregation 0, data type 0 and no calculation SQL.
	    addColumn(alias, FQAttributeName, ordinal, 0, true, 
                    0, null);
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Support Function to add a RM_Column to the criteria in-memory.</p>
     *
     * @param alias the column alias
     * @param FQAttributeName the Column's FQAttributeName
     * @param ordinal the Ordinal for the column
     * @param aggFunction the aggregate function for the column
     * @param isVisible this indicates wether or not the column should be presented to the UI
     * @param dataType the dataType
     * @param calculationSQL the calculationSQL that defines the column.
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException.
     */
    public void addColumn(String alias,
			String FQAttributeName,
			int ordinal,
			int aggFunction,
			boolean isVisible,
			int dataType,
	                String calculationSQL) throws DelphiException {

	try {
	    tracer.entering(this); 

	    RM_Column cLocColumn = new RM_Column(delphi);
	    cLocColumn.setColumnAlias(alias);
	    cLocColumn.setFQAttributeName(FQAttributeName);
	    cLocColumn.setOrdinal(new Integer(ordinal));
	    cLocColumn.setAggregation(new Integer(aggFunction));
	    cLocColumn.setIsVisible(new Boolean(isVisible));
	    cLocColumn.setDatatype(new Integer(dataType));
	    cLocColumn.setCalculationSQL(calculationSQL);
	    addColumn(cLocColumn);
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Adds an RM_Column object to the in-memory Criteria.</p>
     *
     * @param column  The RM_Column object to be added to the criteria
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException.
     */
    public void addColumn(RM_Column column) throws DelphiException {
	try {
	    tracer.entering(this); 

	    column.setCriteriaName(getName());
	    columns.add(column);
	    // Sets both lazy flags, so the next getColumns sorts the list again and the next
	    // getExpandedColumns rebuilds the expanded list.
	    markColumnsAsChanged();
	} finally {
	    tracer.exiting(this); 
	}
    }
    // internal routine to sort columns list based off output order
    protected void sortColumns() {
	java.util.Collections.sort(columns, COLUMN_COMPARATOR);
	columnSortRequired = false;
    }

    public void clearColumns() {
	try {
	    tracer.entering(this); 
	    columns.clear();
	    markColumnsAsChanged();
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Returns an array of RM_Column objects, sorted by ordinal.</p>
     *
     * @return RM_Column[] RM_Column object array
     */
    public RM_Column[] getColumns() {
	// sort only when needed
	if (columnSortRequired) {
	    // Columns are sorted lazily with COLUMN_COMPARATOR; an index from getColumn refers to this
	    // sorted order, not to the order in which columns were added.
	    sortColumns();
	}
	return (RM_Column[])columns.toArray(new RM_Column[0]);
    }

    /**
     * <p>Gets the RM_Column object of interest [index].</p>
     *
     * @param index the number of the RM_Column object you wish to retrieve.
     * @exception IndexOutOfBoundsException  if the index is out of
     *            range (index &lt; 0 || index &gt;= size()).
     */
    public RM_Column getColumn(int index)
	throws IndexOutOfBoundsException {
	try {
	    tracer.entering(this); 
	    // make sure the index refers to the sorted list
	    if (columnSortRequired) {
		sortColumns();
	    }
	    return (RM_Column)columns.get(index);
	} finally {
	    tracer.exiting(this); 
	}
    }

    public RM_UIColumn[] getExpandedUIColumns() throws DelphiException {

	RM_Column[] expandedColumns = getExpandedColumns(); 

	// System.arraycopy checks each element, so it throws ArrayStoreException if any expanded
	// column is not an RM_UIColumn.
	RM_UIColumn[] resultColumns = new RM_UIColumn[expandedColumns.length];
	System.arraycopy(expandedColumns, 0, resultColumns, 0, expandedColumns.length);

	return resultColumns;
    }

    /**
     * <p>This method returns an array of RM_Column objects,
     * expanding any all attribute references to
     * be explicitly named.</p>
     *
     * @return RM_Column[] RM_Column object array
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException wrapping
     *         any SQLException.
     */
    public RM_Column[] getExpandedColumns() throws DelphiException {

	try {
	    tracer.entering(this); 
	    // return the cached list unless it needs rebuilding
	    if (!expandedColumnLoadRequired) {
		// The cached list is handed out as a new array, so callers cannot change the order of the
		// cache, though the column objects inside it are shared.
		return (RM_Column[])expandedColumns.toArray(new RM_Column[0]);
	    }

	    Iterator itr = columns.iterator();
	    RM_Column col;

	    expandedColumns = new java.util.ArrayList();

	    StringBuffer unexpandedColumnNames = new StringBuffer();

	    while(itr.hasNext()) {
		col = (RM_Column)itr.next();
		String fq = col.getFQAttributeName();			

		// Aliases are collected from the unexpanded columns, so columns brought in by a "*"
		// expansion never trigger a dependency lookup; each alias is escaped and quoted to fit an
		// SQL IN list.
		if (col.getColumnAlias() != null) {
		    // collect all the column aliases into a StringBuffer
		    unexpandedColumnNames.append("\'").append(
				    SqlUtilities.escapeSql(col.getColumnAlias())).
				    append("\', ");
		}

		if (fq == null) {
		    // if no FQAttributeName (like a calc column say).
		    expandedColumns.add(col);
		}
		else {
		    // See if we need to expand it
		    int in = fq.indexOf('.');
		    // no '.', not expanded...
		    if (in < 0) {
			expandedColumns.add(col);
		    }
		    // Has a '.' in it.
		    else {
			String salias = fq.substring(0, in);
			String saname = fq.substring(in + 1);
			// this is an expand columns, so, get the columns
			if ("*".equals(saname)) {
			    // The first source whose alias matches, ignoring case, is used; when no alias
			    // matches, src is null.
			    Iterator sitr = sources.iterator();
			    RM_Source src = null;
			    while(sitr.hasNext()) {
				src = (RM_Source)sitr.next();
				// we have found the right source for the alias
				if (src.getAlias().equalsIgnoreCase(salias)) {
				    break;
				}
				src = null;
			    }
			    if (src == null) {
				throw new InvalidClassNameException(
				    "Unable to Expand Columns: no source has the alias " + salias);
			    }
			    // only criteria sources can be expanded
			    if (!new Integer(1).equals(src.getSourceType())) {
				throw new InvalidClassNameException(
				    "Unable to Expand Columns on a non-criteria source");
			    }
			    RM_Criteria cr = null;
			    // load the sub-criteria with the same query type as this one
			    if (this instanceof RM_UIQuery) {
				RM_UIQuery q = new RM_UIQuery(super.getDelphi());
				q.setName(src.getObjectName());
				cr = (RM_UIQuery)q.getInstance();
			    }
			    else {				
				cr = new RM_Criteria(super.getDelphi());
				cr.setName(src.getObjectName());
				cr = (RM_Criteria)cr.getInstance();
			    }
			    if (cr == null) {
				throw new InvalidClassNameException(
				    "Unable to Expand Columns on a missing criteria source");
			    }
			    // The expansion recurses, so a "*" column in the sub-criteria is expanded too, and
			    // a source that refers back to this criteria would recurse without end.
			    RM_Column[] tmpCols = cr.getExpandedColumns();
			    for(int i = 0; i < tmpCols.length; i++) {
				// keep the ordinal of the current column;
				// the list is sorted at the end
				tmpCols[i].setOrdinal(col.getOrdinal());
				// The name is qualified with this criteria's alias for the source and the
				// sub-column's alias, so "s1.*" with a sub-column named Size becomes "s1.Size".
				tmpCols[i].setFQAttributeName(
					salias + "." +
					tmpCols[i].getColumnAlias());
                                // the sub-criteria column is taken as is:
                                // no aggregation and no calculation
                                tmpCols[i].setAggregation(new Integer(0));
                                tmpCols[i].setCalculationSQL(null); 
                                expandedColumns.add(tmpCols[i]);
			    }
			}
			else {
			    // just a normal column, don't expand it
			    expandedColumns.add(col);
			}
		    }
		}
	    }

	    if (unexpandedColumnNames.length() > 0) {	       	               
		// trim off ', ' from the end
		unexpandedColumnNames.setLength(unexpandedColumnNames.length() - 2);
		StringBuffer templateSourcesText = new StringBuffer();

		for (int i = 0; i < getSources().length; i++) {
		    // Only sources of a type other than 0 whose object name ends in "Template" are
		    // searched for column dependencies.
		    if (getSource(i).getSourceType().intValue() != 0) {
			if ((getSource(i).getObjectName()).endsWith("Template")) {
			    templateSourcesText.append("\'").append(
				    SqlUtilities.escapeSql(getSource(i).getObjectName())).append("\', ");
			}
		    }
		}
		if (templateSourcesText.length() > 0) {		    
		    // As with the alias list, the trailing comma and space are cut off before the list
		    // goes into the IN clause.
		    templateSourcesText.setLength(templateSourcesText.length() - 2);
		    // look up the columns the template columns depend on and add the missing ones
		    String sqlQuery = "SELECT s.alias, c.DependentColumnAliases, s.ObjectName \n" +
			    "FROM RM_UIColumnDependencys c \n" +
			    "INNER JOIN StorEdge_RM_Sources s ON s.ObjectName=c.CriteriaName \n" +
			    "AND s.CriteriaName = \'"+ SqlUtilities.escapeSql(getName()) + "\' \n" +			   
			    "WHERE c.CriteriaName IN (" + templateSourcesText.toString() + ") AND \n" +
			    "      c.ColumnAlias IN (" + unexpandedColumnNames.toString() + ")";
				    
		    Statement st = null;
		    try {
			// The Statement and its ResultSet are closed in the finally block; the Connection
			// belongs to delphi and stays open.
			Connection con = delphi.getConnection();
			st = con.createStatement();
			ResultSet rs = st.executeQuery(sqlQuery);	
				
			rowLoop:
			while (rs.next()) {			   
			    String[] colsAliasesOldQuery;
			    // convert the string with comma-separated Alias's to an Alias array
			    if (rs.getString(2) != null) {
				// DependentColumnAliases is a comma-separated list; split does not trim, so "A, B"
				// gives " B" with a leading space and that entry will not match an alias.
				colsAliasesOldQuery = rs.getString(2).split(",");
				aliasLoop:
				for (int i = 0; i < colsAliasesOldQuery.length; i++) {				
				    String colAlias = colsAliasesOldQuery[i];
				    for (int n = 0; n < expandedColumns.size(); n++) {
					col = (RM_Column)expandedColumns.get(n);
					// When one dependent alias is already present, continue aliasLoop goes on with
					// the next alias of this row.
					if (colAlias.equals(col.getColumnAlias())) {
					    // already present: go on with the next alias
					    continue aliasLoop;
					}
				    }
				    RM_UIColumn cmdCol = new RM_UIColumn(delphi);
				    cmdCol.setColumnAlias(colAlias);
				    cmdCol.setCriteriaName((rs.getString(3)));
				    // getInstance may return null when no stored column matches; that case is
				    // logged below instead of being added.
				    cmdCol = (RM_UIColumn)cmdCol.getInstance();

				    if (cmdCol != null) {
					// A column added only because another column depends on it is hidden, so it
					// does not appear as a visible column of its own.
					cmdCol.setIsVisible(new Boolean(false));
					
					// qualify the column with the alias of the source
					cmdCol.setFQAttributeName(rs.getString(1) + "." + cmdCol.getColumnAlias());
					cmdCol.setCalculationSQL(null);
					cmdCol.setColumnAlias(cmdCol.getColumnAlias());
					// The new column gets the current list size as its ordinal, so it is sorted in
					// after the columns already present that have smaller ordinals.
					cmdCol.setOrdinal(new Integer(expandedColumns.size()));
					expandedColumns.add(cmdCol);
				    }
				    else {
					// warn user...
					tracer.log(Level.WARNING, "Reference for column \'" + colAlias + "\' in Query \'" + 
							rs.getString(3) + "\' not found.");
				    }
				}
			    }			    
			}
		    }
		    catch(SQLException sqle) {
			throw new DelphiException(sqle);
		    }
		    finally {
			try {
			    if (st != null) {
				st.close();
			    }
			} catch (SQLException ex) {
			    // do not mask the original exception.
			}
		    }
		}
	    }
	     
	    // order the result by ordinal
	    java.util.Collections.sort(expandedColumns, COLUMN_COMPARATOR);
	    expandedColumnLoadRequired = false;
	    return (RM_Column[])expandedColumns.toArray(new RM_Column[0]);
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Removes an RM_Column object from the in-memory Criteria.</p>
     *
     * @param index the index of the RM_Column object to remove.
     * @exception java.lang.IndexOutOfBoundsException - if the index is out of
     *            range (index < 0 || index >= size()).
     */
    public void removeColumn(int index) throws IndexOutOfBoundsException {
	try {
	    tracer.entering(this); 
	    columns.remove(index);
	    markColumnsAsChanged();
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Support Function to add a RM_Filter to the criteria in-memory.</p>
     *
     * @param fqAttributeName the FQAttributeName to filter on
     * @param ordinal the Filter's Ordinal
     * @param operator the Filter's Operator
     * @param comparator the Filter's comparator
     * @param conjunction the Filter's conjunction
     * @param filterName the Filter's name
     * @param filterType the Filter's Type
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException.
     */
    public void addFilter(String fqAttributeName,
			int ordinal,
			String operator,
			String[] comparator,
			String conjunction,
			String filterName,
			int filterType) throws DelphiException {

	try {
	    tracer.entering(this); 

	    RM_Filter cLocFilter = new RM_Filter(delphi);
	    cLocFilter.setFQAttributeName(fqAttributeName);
	    cLocFilter.setOrdinal(new Integer(ordinal));
	    cLocFilter.setOperator(operator);
	    cLocFilter.setComparator(comparator);
	    cLocFilter.setConjunction(conjunction);
	    cLocFilter.setName(filterName);
	    cLocFilter.setFilterType(new Integer(filterType));
	    addFilter(cLocFilter);
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Support Function to add a Range Filter to the criteria in-memory.</p>
     * 
     * @param fqAttributeName the FQAttributeName to filter on
     * @param ordinal the Filter's Ordinal
     * @param operator the Filter's Operator
     * @param comparatorValue1 the first Filter's comparator
     * @param comparatorValue2 the second Filter's comparator
     * @param conjunction the Filter's conjunction
     * @param filterName the Filter's name
     * @param filterType the Filter's Type
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException.
     */
    public void addFilter(String fqAttributeName,
			int ordinal,
			String operator,
			String comparatorValue1,
			String comparatorValue2,
			String conjunction,
			String filterName,
			int filterType) throws DelphiException {

	try {
	    tracer.entering(this); 

	    RM_Filter cLocFilter = new RM_Filter(delphi);
	    cLocFilter.setFQAttributeName(fqAttributeName);
	    cLocFilter.setOrdinal(new Integer(ordinal));
	    cLocFilter.setOperator(operator);
	    cLocFilter.setComparator(
		new String[] { comparatorValue1, comparatorValue2 });
	    cLocFilter.setConjunction(conjunction);
	    cLocFilter.setName(filterName);
	    cLocFilter.setFilterType(new Integer(filterType));
	    addFilter(cLocFilter);
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Adds a filter whose value its calculation SQL gives (a date's, which the UI's filters hand
     * on as "calc:" and the SQL), joined with AND, of type 0.</p>
     *
     * @param fqAttributeName the FQAttributeName to filter on
     * @param ordinal the Filter's Ordinal
     * @param operator the Filter's Operator
     * @param calculationSQL the SQL that gives the value
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException.
     */
    public void addCalculatedFilter(String fqAttributeName,
			int ordinal,
			String operator,
			String calculationSQL) throws DelphiException {
	RM_Filter cLocFilter = new RM_Filter(delphi);
	cLocFilter.setFQAttributeName(fqAttributeName);
	cLocFilter.setCalculationSQL(calculationSQL);
	cLocFilter.setOperator(operator);
	cLocFilter.setConjunction("AND");
	cLocFilter.setOrdinal(new Integer(ordinal));
	cLocFilter.setFilterType(new Integer(0));
	addFilter(cLocFilter);
    }

    /**
     * <p>Adds an RM_Filter object to the in-memory Criteria.</p>
     *
     * @param filter  The RM_Filter object to be added to the criteria
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException.
     */
    public void addFilter(RM_Filter filter) 
		    throws DelphiException{

	try {
	    tracer.entering(this); 
	    
	    filter.setCriteriaName(getName());
	    filters.add(filter);

	    // keep the list sorted
	    java.util.Collections.sort(filters, FILTER_COMPARATOR);

	    isChanged = true;
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Returns an array of RM_Filter objects.</p>
     *
     * @return RM_Filter[] An Array of RM_Filter objects.
     */
    public RM_Filter[] getFilters() {
	try {
	    tracer.entering(this); 
	    return (RM_Filter[])filters.toArray(new RM_Filter[0]);
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Gets the RM_Filter object of interest [index].</p>
     *
     * @param index the number of the RM_Filter object you wish to retrieve.
     * @return RM_Filter the RM_Filter object to be returned
     * @exception java.lang.IndexOutOfBoundsException - if the index is out of
     *            range (index < 0 || index >= size()).
     */
    public RM_Filter getFilter(int index)
					throws IndexOutOfBoundsException {
	try {
	    tracer.entering(this); 
	    return (RM_Filter)filters.get(index);
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Remove the RM_Filter object of interest [index].</p>
     *
     * @param index the number of the RM_Filter object you wish to remove.
     * @exception java.lang.IndexOutOfBoundsException - if the index is out of
     *            range (index < 0 || index >= size()).
     */
    public void removeFilter(int index) throws IndexOutOfBoundsException {
	try {
	    tracer.entering(this); 
	    filters.remove(index);
	    isChanged = true;
	} finally {
	    tracer.exiting(this); 
	}
    }

    public void clearFilters() {
	try {
	    tracer.entering(this); 
	    filters.clear();
	    isChanged = true;
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Support Function to add a RM_Sort to the criteria in-memory.</p>
     *
     * @param fqAttributeName the FQAttributeName to sort on
     * @param ordinal the Sort's Ordinal
     * @param direction the Sort's Direction
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException.
     */
    public void addSort(String fqAttributeName,
			int ordinal,
			char direction) 
			throws DelphiException {
	try {
	    tracer.entering(this); 
	    
	    RM_Sort sort = new RM_Sort(delphi);
	    sort.setFQAttributeName(fqAttributeName);
	    sort.setOrdinal(new Integer(ordinal));
	    sort.setDirection(new Character(direction));
	    addSort(sort);
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Adds an RM_Sort object to the in-memory Criteria.</p>
     *
     * @param sort  The RM_Sort object to be added to the criteria
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException.
     */
    public void addSort(RM_Sort sort) 
		    throws DelphiException{
	try {
	    tracer.entering(this); 

	    sort.setCriteriaName(getName());
	    sorts.add(sort);

	    // keep the list sorted
	    java.util.Collections.sort(sorts, SORT_COMPARATOR);

	    isChanged = true;
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Returns an array of RM_Sort objects.</p>
     *
     * @return RM_Sort[] An Array of RM_Sort objects.
     */
    public RM_Sort[] getSorts() {
	try {
	    tracer.entering(this); 
	    return (RM_Sort[])sorts.toArray(new RM_Sort[0]);
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Gets the RM_Sort object of interest [index].</p>
     *
     * @param index the number of the RM_Sort object you wish to retrieve.
     * @return RM_Sort the RM_Sort object to be returned
     * @exception java.lang.IndexOutOfBoundsException - if the index is out of
     *            range (index < 0 || index >= size()).
     */
    public RM_Sort getSort(int index) throws IndexOutOfBoundsException {
	try {
	    tracer.entering(this); 
	    return (RM_Sort)sorts.get(index);
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * <p>Remove the RM_Sort object of interest [index].</p>
     *
     * @param index the number of the RM_Sort object you wish to remove.
     * @exception java.lang.IndexOutOfBoundsException - if the index is out of
     *            range (index < 0 || index >= size()).
     */
    public void removeSort(int index) throws IndexOutOfBoundsException {
	try {
	    tracer.entering(this); 
	    sorts.remove(index);
	    isChanged = true;
	} finally {
	    tracer.exiting(this); 
	}
    }

    public void clearSorts() {
	try {
	    tracer.entering(this); 
	    sorts.clear();
	    isChanged = true;
	} finally {
	    tracer.exiting(this); 
	}
    }

    /**
     * Compares two RM_Criteria objects, and assumes
     * all data is already sorted in a reasonable fashion.
     * @param param1 the object being compared against.
     * @return true if the base objects are equal and all of the
     * parts (sources, association sources, columns, filters, sorts)
     * are equal, otherwise false.
     */
    public boolean equals(Object param1) {
	// Lists are compared element by element in order, so two criteria holding the same parts in a
	// different order are not equal; hashCode is not overridden here to match this.
	if (param1 instanceof RM_Criteria) {
	    RM_Criteria c2 = (RM_Criteria) param1;
	    // check to see if the base objects match
	    if (!super.equals(c2)) {
		return false;
	    }
	    // compare each part
	    if (!sources.equals(c2.sources)) {
		return false;
	    }
	    if (!associationSources.equals(c2.associationSources)) {
		return false;
	    }
	    if (!columns.equals(c2.columns)) {
		return false;
	    }
	    if (!filters.equals(c2.filters)) {
		return false;
	    }
	    if (!sorts.equals(c2.sorts)) {
		return false;
	    }
	    return true;
	}
	return false;
    }

    // builds the cached list of columns available from this criteria's sources
    private void initializeAvailableColumnList() throws DelphiException {
	java.util.ArrayList resultCols = new java.util.ArrayList();
	RM_Source[] sources = getSources();
	RM_Column[] columns = getExpandedColumns();

       String sqlQuery = "SELECT cp.IS_HISTORY, \n" +
                "       cp.PROPERTY_NAME, \n" +
                "       cp.MOF_DATA_TYPE, \n" +
		"       cp.IS_ARRAY, \n" +
		"       cp.IS_FACTORY, \n" +
		"       cp.DEFAULT_VALUE, \n" +
		"       cp.IS_ENCRYPTED \n" +
                "FROM DD_CLASS_PROPERTIES cp \n" +
                "WHERE  cp.CLASS_NAME = ? ";

	// This prepared statement is reused for every type 0 source and is closed, with its last
	// result set, once the sources have been read.
	PreparedStatement ps;
	try {
	    Connection conn = delphi.getConnection();
	    ps  = conn.prepareStatement(sqlQuery);
	}
	catch(SQLException sqle) {
	    throw new DelphiException(sqle);
	}

	// iterate all sources
	try {
	for (int i = 0; i < sources.length; i++) {
	    // getSourceType returns an Integer that is unboxed for the switch, so a null source type
	    // throws a NullPointerException.
	    switch (sources[i].getSourceType()) {
		// Type 0 is a stored class: its properties are read from DD_CLASS_PROPERTIES and each
		// becomes an entry qualified with the source alias.
		case 0:
		    try {
			ps.setString(1, sources[i].getObjectName());
			ResultSet rs = ps.executeQuery();

			while(rs.next()) {
			    HashMap map = new HashMap();

			    map.put("NAME", 
				sources[i].getAlias() 
				+ "." 
				+ rs.getString(2));

			    // displayname is what the end user will see
			    map.put("DISPLAYNAME", rs.getString(2));
			    map.put("IS_ARRAY", rs.getString(4));
			    map.put("IS_FACTORY", rs.getString(5));
			    map.put("DEFAULT_VALUE", rs.getString(6));
			    map.put("IS_ENCRYPTED", rs.getString(7));
			    map.put("DATATYPE", 
				    new Integer(DataTierConstants.
				convertDataTypeNameToInt(rs.getString(3))));
			    // Every stored-class property is given ISVISIBLE true, whatever the matching
			    // column has.
			    map.put("ISVISIBLE", new Boolean(true));
			    
			    // find the position of the property among the expanded columns
			    Integer iOrdinal = new Integer(-1);
			    for (int c = 0; c < columns.length; c++) {
				// a column alias is matched against DISPLAYNAME,
				// otherwise the FQAttributeName against NAME
				if (columns[c].getColumnAlias() != null) {					    
				    if (columns[c].getColumnAlias().equals(map.get("DISPLAYNAME"))) {
					iOrdinal = new Integer(c);
					map.put("LOCATION", iOrdinal);
					break;
				    }
				}
				else 
				    if (columns[c].getFQAttributeName() != null) {
					if (columns[c].getFQAttributeName().equals(map.get("NAME"))) {
					    iOrdinal = new Integer(c);
					    map.put("LOCATION", iOrdinal);
					    break;
					}
				    }
			    }
			    resultCols.add(map);
			}
		    }
		    catch(SQLException sqle) {
			throw new DelphiException(sqle);
		    }
		    break;
		// Types 1 and 2 share the code below and both take columns from a stored criteria; only a
		// type 2 source ends the method early.
		case 1:
		    // fall through			    
                case 2:
                    RM_Criteria cc;
                    // RM_UIQuery is tested before RM_ChartQuery, so an object that is both is
                    // loaded as an RM_UIQuery.
                    if (this instanceof RM_UIQuery) {
                        cc = new RM_UIQuery(getDelphi());
                    }
                    else if (this instanceof RM_ChartQuery) {
                        cc = new RM_ChartQuery(getDelphi());
                    }
                    else {
                        cc = new RM_Criteria(getDelphi());
                    }
		    cc.setName(sources[i].getObjectName());
		    cc.getInstance();
		    RM_Column[] expandedColumns = 
			cc.getExpandedColumns();
		    for(int ii = 0; ii < expandedColumns.length;
			    ii++) {

			HashMap map = new HashMap();
			if (expandedColumns[ii].getColumnAlias() != null) {
			    // NAME is the source alias plus the sub-column's alias, matching the names
			    // produced when "*" is expanded.
			    map.put("NAME",
				sources[i].getAlias() 
				+ "." 
				+ expandedColumns[ii].getColumnAlias());
			}
			else {
			    // For a column without an alias, the part before the first dot is replaced by this
			    // source's alias; a name with no dot is used whole, because indexOf returns -1 and
			    // the substring starts at 0.
			    String attrName = expandedColumns[ii].getFQAttributeName().substring(
				expandedColumns[ii].getFQAttributeName().indexOf(".") + 1);
			    map.put("NAME", sources[i].getAlias() + "." + attrName);
			}

			// preset isvisible flag
			map.put("ISVISIBLE", expandedColumns[ii].getIsVisible());
			// displayname is what the end user will see
			map.put("DISPLAYNAME",
				expandedColumns[ii].getColumnAlias());

			// find the position of the column among the expanded columns
			Integer iOrdinal = new Integer(-1);
			for (int c = 0; c < columns.length; c++) {					   
			    if (columns[c].getColumnAlias() != null
				    && columns[c].getColumnAlias().equals(map.get("DISPLAYNAME"))) {
				iOrdinal = new Integer(c);
				map.put("LOCATION", iOrdinal);
				break;
			    }					
			}
			// preset datatype
			map.put("DATATYPE", 
				expandedColumns[ii].getDatatype());
                        getExtendedColumnData(map, expandedColumns[ii]);
			resultCols.add(map);
		    }
		    // A type 2 source stops the scan and caches only what was collected so far, so sources
		    // listed after it are never examined.
		    if (sources[i].getSourceType().intValue() == 2) {
			// a source of type 2 supplies the complete column list
			mapAvailableColumns = 
				(HashMap[])resultCols.toArray(
				new HashMap[0]);
			return;
		    }
		// Type 1 falls into default here and ends with its break; any other type adds nothing.
		default:
		    break;
	    }
	}
	} finally {
	    try {
		ps.close();
	    } catch (SQLException ex) {
		// do not mask the original exception.
	    }
	}
	mapAvailableColumns = 
		    (HashMap[])resultCols.toArray(
				    new HashMap[0]);
    }
    
    /**
     * For subclasses to override with additional column attributes.
     * This implementation adds nothing.
     * @param map The map containing column information.
     * @param col The column corresponding to the map.
     */
    protected void getExtendedColumnData(HashMap map, RM_Column col) {
        // do nothing
    }

    /**
     * <p>Returns the columns available from the sources of this criteria.
     * The list is built on first use and cached.</p>
     *
     * @return HashMaps of the available columns.  The following fields are
     * returned:
     * <ul>
     * <li>DISPLAYNAME - property name or column alias</li>
     * <li>DATATYPE - Integer that expresses the datatype</li>
     * <li>ISVISIBLE - Boolean flag to note if a column should be visible or not</li>
     * <li>NAME - source alias, '.', and property name or column name</li>
     * <li>LOCATION - position of the column among the expanded columns, if found</li>
     * </ul>
     * 
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException.
     */
    public HashMap[] getAvailableColumns() throws DelphiException {
	// The cache is cleared by addSource(RM_Source) and removeSource; changing the columns keeps
	// returning the old list.
	if (mapAvailableColumns == null) {
	    initializeAvailableColumnList();
	}
	return mapAvailableColumns;
    }

    /**
     * Clear the isChanged flag for the RM Objects and all of its containing
     * collections.
     */
    public void clearIsChanged() {
	// Clears the flags of the base object, of this object and of every part bean, matching what
	// isChanged() checks.
	super.clearIsChanged();
	isChanged = false;
	clearListIsChanged(sources);
	clearListIsChanged(associationSources);
	clearListIsChanged(columns);
	clearListIsChanged(filters);
	clearListIsChanged(sorts);
    }

    /**
     * <p>helper function to clear arrays of RM Objects</p>
     * @param list the criteria part.
     */
    protected void clearListIsChanged(java.util.List list) {
	java.util.Iterator itr = list.iterator();
	while (itr.hasNext()) {
	    BaseDataBean bean = (BaseDataBean)itr.next();
	    bean.clearIsChanged();
	}
    }

    /**
     * <p>Looks for changes to a specific internal part.  If no part exists
     * then false is returned.  </p>
     * @param part one of the PART_ constants.
     * @return True is there is a change to the part.  False is there is no
     * change to the part.
     */
    public boolean isPartChanged(int part) {
	switch (part) {
	case RM_Criteria.PART_SOURCES:
	    return checkListIsChanged(sources);
	case RM_Criteria.PART_ASSOCIATIONS:
	    return checkListIsChanged(associationSources);
	case RM_Criteria.PART_COLUMNS:
	    return checkListIsChanged(columns);
	case RM_Criteria.PART_FILTERS:
	    return checkListIsChanged(filters);
	case RM_Criteria.PART_SORTS:
	    return checkListIsChanged(sorts);
	// An unknown part number reports no change.
	default:
	    return false;
	}
    }

    /**
     * Checks to se if this RM Objects (and all contained collections)
     * were changed.
     */
    public boolean isChanged() {
	// try the easy stuff first
	if (super.isChanged()) {
	    return true;
	}
	// The local flag is checked before the part beans, so a removal, which changes no bean, is
	// still reported.
	if (isChanged) {
	    return true;
	}
	// check the lists
	boolean changed = checkListIsChanged(sources);
	// The || stops the checks after the first list that reports a change.
	changed = changed || checkListIsChanged(associationSources);
	changed = changed || checkListIsChanged(filters);
	changed = changed || checkListIsChanged(columns);
	changed = changed || checkListIsChanged(sorts);
	return changed;
    }

    /**
     * <p>helper function to check if list is changed.</p>
     * @param list the criteria part.
     */
    protected boolean checkListIsChanged(java.util.List list) {
	boolean changed = false;
	java.util.Iterator itr = list.iterator();
	while (itr.hasNext()) {
	    BaseDataBean bean = (BaseDataBean)itr.next();
	    if (bean.isChanged()) {
		changed = true;
		break;
	    }
	}
	return changed;
    }

    /**
     * <p>Marks the columns as changed so that they are sorted and expanded
     * again.</p>
     */
    protected void markColumnsAsChanged() {
	// order will require resorting
	columnSortRequired = true;
	// expanded column list will require rebuilding
	expandedColumnLoadRequired = true;
	// the top-level RM Objects has changed
	isChanged = true;
    }

    /**
     * Deletes all criteria instances matching the key fields that have been
     * set on this object.
     *
     * @param deleteAll passed to getMultipleInstances to select the instances.
     * @return the number of DataBeans instances deleted
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException.
     */
    public int deleteMultipleLogicalEntities(boolean deleteAll) 
			throws DelphiException {

	// deleteAll is handed on unchanged, and the second argument is always false here; each match
	// is deleted through its own deleteLogicalEntity, which also removes the rows of its parts.
	DataBean dba[] = getMultipleInstances(deleteAll, false);
	for (int i = 0; i < dba.length; i++) {
	    dba[i].deleteLogicalEntity();
	}

	// The null check comes after the loop, which would already have failed on a null array, so in
	// practice the value is the length of the array.
	return dba == null ? 0 : dba.length;
    }

    /**
     * Generates copy of object
     */
    synchronized public Object clone() throws CloneNotSupportedException {
	// keep the expanded column cache out of the copy
	boolean myExpandedColumnLoadRequired = expandedColumnLoadRequired;
	expandedColumnLoadRequired = true;
	List myExpandedColumns = expandedColumns;
	expandedColumns = null;
	RM_Criteria myClonedCriteria = (RM_Criteria) super.clone();
	expandedColumnLoadRequired = myExpandedColumnLoadRequired;
	expandedColumns = myExpandedColumns;
	// deep copy containing lists
	myClonedCriteria.sources = cloneList(sources);
	myClonedCriteria.associationSources = cloneList(associationSources);
	myClonedCriteria.columns = cloneList(columns);
	myClonedCriteria.filters = cloneList(filters);
	myClonedCriteria.sorts = cloneList(sorts);
	return myClonedCriteria;
    }

    // helper to clone list collections
    private List cloneList(List list) throws CloneNotSupportedException{
        List clone = null;
        // A null list yields a null copy rather than an empty list.
        if (list != null) { 
		// Cloning the ArrayList keeps the list type and capacity; it is cleared at once because
		// ArrayList.clone copies the references, and each bean is then cloned and added in the
		// same order.
		clone = (List)((ArrayList)list).clone();
		clone.clear();
		Iterator itr = list.iterator();
		while(itr.hasNext()) {
		       clone.add(((BaseDataBean)itr.next()).clone());
		}		
        }
	return clone;
    }

    /**
     * Gets the optimization flag for this
     *
     * @return use optimization boolean
     */
    public boolean getUseOptimization() {
	return useOptimization;
    }

    /**
     * Sets the optimization flag for this
     *
     * @param useOptimization on or off
     */
    public void setUseOptimization(boolean useOptimization) {
	this.useOptimization = useOptimization;
    }

    /**
     * <p>This method returns the expanded column list, calling
     * getExpandedColumns if the list is not there.</p>
     *
     * @return java.util.List of RM_Column objects 
     *         representing the expanded columns.
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException 
     *
     */

    public List getExpandedColumnList() 
			throws DelphiException {

	// The list is rebuilt when it is missing, as in a clone, or when expandedColumnLoadRequired
	// is set.
	if (expandedColumns == null || expandedColumnLoadRequired) {
	    getExpandedColumns();
	}

	return expandedColumns;
    }

   /**
    *
    * Returns the names of the filters of type 3 or 4 used by the criteria
    * or by any criteria it sources.  Results are cached per criteria name.
    * @param criteriaName name of the criteria to collect data.
    * @return map of the filter names (key and value)
    * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
    */
   public static HashMap getUsedTriggeredFilters(String criteriaName)
                throws DelphiException {
       String filterSQL = null;           				
       // The cache is static, shared by every instance, and never emptied, so filters saved after
       // the first call for a name are not seen until the program restarts. It is not
       // synchronized, so two threads may both run the query for the same name.
       if (!triggeredFilters.containsKey(criteriaName) )  {
           // find the filter names used in the criteria and its sub-criteria
	filterSQL = "SELECT DISTINCT name \n" +
		"FROM storedge_rm_filters \n" +
		"WHERE filtertype IN (3, 4) \n" +
		"AND CriteriaName IN ( \n" +
		"    SELECT CriteriaName \n" +
		"    FROM    StorEdge_RM_Sources \n" +
		"    CONNECT BY PRIOR ObjectName = CriteriaName \n" +
		"    START WITH CriteriaName = '" + SqlUtilities.escapeSql(criteriaName) + "')";
             
           // A separate connection is opened for this static lookup and always closed in the
           // finally block.
           Delphi delphi = new Delphi();
           ResultSet rs = null;

           try {          
               delphi.connectToDatabase();
               Connection conn = delphi.getConnection();
               Statement st = conn.createStatement();
               rs = st.executeQuery(filterSQL);
	       HashMap hash = new HashMap();
	       while (rs.next()) {
		   
		   // Each name is both key and value, so the map works as a set of names.
		   hash.put(rs.getString(1), rs.getString(1));
	       }
	       // cache the filter names for this criteria
	       triggeredFilters.put(criteriaName, hash);
	       rs.close();
	   }
           catch (SQLException sqle) {
               throw new DelphiException(sqle);
           }
           finally {
	       try {
		   delphi.disconnectFromDatabase();
	       }
	       catch (Exception ex) {
		   // just making sure the connection to the database gets closed.
	       }
           }          
       }
       return (HashMap) triggeredFilters.get(criteriaName);
   }

   /**
    *
    * Checks whether a filter of type 3 or 4 is used by this criteria or by
    * any criteria it sources.
    * @param criteriaName name of sourced criteria object
    * @param filterName the filter name to search for usage
    * @return true if in use.
    */
   public static boolean usesTriggeredFilter(String criteriaName, String filterName)
	    throws DelphiException
   {
	HashMap resultHash = getUsedTriggeredFilters(criteriaName);	    

	// containsKey on the map returned above; a null filterName is valid for a HashMap and is found
	// only if a null name was stored.
	return  resultHash.containsKey(filterName);
   }


}
