package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidAttributeNameException;
import com.sun.netstorage.mgmt.data.databean.InvalidClassNameException;
import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.data.databean.SqlUtilities;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

/**
 * A Query and all of the artifacts and properties needed to convert it into a Chart.
 * <p>From the UML model: A Chart Query and all its dependencies.
 */
public class RM_ChartQuery extends RM_ChartQuery_BASE {
	
	/**
	 * chart properties
	 */
	private static HashMap mapChartProperties;

	/**
	 * Name used by the Tracer for RM_ChartQueries.
	 */
	static ESMTracer tracer = new ESMTracer("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ChartQuery");

	/**
	 * A comparator for sorting columns by their actual names.
	 */
	private static Comparator COLUMN_COMPARATOR = (new RM_ChartQuery()).new RM_ColumnSorter();

	/**
	 * Constructor that passes in defaults.
	 */
	public RM_ChartQuery() {
		this("StorEdge_RM_ChartQuery", null);
	}

	/**
	 * Constructor that allows you to pass a Delphi object to this DataBean to use for all its
	 * connection work and references. It is better to reuse a Delphi object when possible.
	 * @param delphi The Delphi object to use.
	 */
	public RM_ChartQuery(Delphi delphi) {
		this("StorEdge_RM_ChartQuery", delphi);
	}

	/**
	 * Protected constructor for child classes.
	 * @param className The name of the class being implemented.
	 * @param delphi The Delphi object to use.
	 */
	protected RM_ChartQuery(String className, Delphi delphi) {
		super(className, delphi);
		try {
			tracer.entering(this);
		}
		finally {
			tracer.exiting(this);
		}
	}

	/**
	 * get the chart properties
	 * @return HashMap
	 * @throws DelphiException
	 */
	public HashMap getChartProperties() throws DelphiException {
		return mapChartProperties;
	}

	/**
	 * Gets the columns usable in a comparison chart.
	 * @return array of columns
	 * @param objecttype css asset
	 * @throws DelphiException if a querier fails.
	 */
	public static HashMap[] getComparisonColumns(String objecttype) throws DelphiException {
		return getChartableColumns(objecttype, 0);
	}

	/**
	 * Gets the columns usable in a historical chart.
	 * @return array of columns
	 * @param objecttype css asset
	 * @throws DelphiException if a querier fails.
	 */
	public static HashMap[] getHistoricalColumns(String objecttype) throws DelphiException {
		return getChartableColumns(objecttype, 1);
	}

	/**
	 * Private method to get chartable columns.
	 * @return array of columns
	 * @param objecttype css asset
	 * @param type 0 for comparison, 1 for history
	 * @throws DelphiException if a querier fails.
	 */
	private static HashMap[] getChartableColumns(String objecttype, int type) throws DelphiException {
		ArrayList alist = new ArrayList();

		// Null or empty asset types return null rather than an empty array. Callers must check for
		// null.
		if (objecttype == null || objecttype.length() <= 0) return null;

		// Open up a clean session if necessary.
		Delphi delphi = new Delphi();
		try {
			QueryManager qmgr = new QueryManager(delphi);
			// Grab the name of the query for this asset type.
			String queryName = null;
			if (type == 0)
				queryName = qmgr.getQueryName(objecttype, 2);
			else
				queryName = qmgr.getQueryName(objecttype, 1);

			// Unknown asset type.
			if (queryName == null) throw new InvalidClassNameException("Asset name '" + objecttype + "' not recognized.");

			// Create the query.
			delphi.getConnection();
			RM_UIQuery uiquery = new RM_UIQuery(delphi);
			uiquery.setName(queryName);
			uiquery.getInstance();
			RM_Column[] cols = uiquery.getExpandedColumns();

			// Copy the columns into a list.
			ArrayList sortedcollist = new ArrayList();
			for (int i = 0; i < cols.length; i++) {
				sortedcollist.add(cols[i]);
			}
			// Add the regular columns.
			for (int i = 0; i < sortedcollist.size(); i++) {
				RM_Column col = (RM_Column) sortedcollist.get(i);

				// Visibility defaults to true when unset.
				Boolean isVisible = col.getIsVisible();
				if (isVisible == null)
					isVisible = new Boolean(true);

				// Use the right field.
				if ((type == 0 && col.getIsChartable() != null && col.getIsChartable().booleanValue()) || (type == 1 && col.getIsHistory() != null && col.getIsHistory().booleanValue())) {
					HashMap hmap = new HashMap();
					hmap.put("value", col.getColumnAlias());
					// The cast assumes every expanded column of a UI query is an RM_UIColumn. Any
					// other column type makes this throw ClassCastException.
					hmap.put("text", ((RM_UIColumn) col).getDisplayName());

					// Add to the ArrayList that will get sort order from underlying query.
					alist.add(hmap);						
				}
			}
		}
		finally {
			try {
				delphi.disconnectFromDatabase();
			}
			catch (Exception e) {
			}
		}

		// Entries keep the column order of the underlying query. An empty array means the asset
		// has no columns of the requested kind.
		return (HashMap[]) alist.toArray(new HashMap[0]);
	}

	/**
	 * Builds a comparison query.
	 * @param delphi the Delphi object
	 * @param objecttype css asset
	 * @param columnname the column alias
	 * @param selection individual assets to chart
	 * @return RM_ChartQuery a comparison query
	 * @throws DelphiException if a querier fails.
	 */
	public static RM_ChartQuery buildComparisonQuery(Delphi delphi, String objecttype, String columnname, String [] selection) throws DelphiException {
		// Create chart query -- start with an empty one.
		RM_ChartQuery cq_chartquery = new RM_ChartQuery(delphi);
		QueryManager qmgr = new QueryManager(delphi);

		// Now, pull the query that we will use.
		String queryName = qmgr.getQueryName(objecttype, 1);
		// The query's source is aliased "src". Every column expression, filter and sort built
		// below refers to that alias.
		cq_chartquery.addSource(queryName, "src", false, 1);

		// Pull the UI Query just so we can get the Desired column's data type..
		RM_UIQuery uiquery = new RM_UIQuery(delphi);
		uiquery.setName(queryName);
		uiquery.getInstance();

		// Help us get datatype
		RM_Column[] uicols = uiquery.getExpandedColumns();
		int datatype = -1;
		for (int i = 0; i < uicols.length; i++) {
			if (uicols[i].getColumnAlias().equals(columnname)) {
				datatype = uicols[i].getDatatype().intValue();
				break;
			}
		}
		// -1 is the marker for "no UI column has this alias". Every real datatype read in the loop
		// above replaces it.
		if (datatype == -1) throw new InvalidAttributeNameException("Requested column doesn't exist.");

		// Add the chart columns.
		String filter_attr = qmgr.getFilterAttributeName(objecttype);
		// The filter attribute name is assumed to end in a five-character suffix, which is cut off
		// and replaced by "Name". An attribute shorter than five characters makes substring throw.
		String wherename = "src." + filter_attr.substring(0, filter_attr.length() - 5) + "Name";
		cq_chartquery.addColumn("PointLabel", wherename, 0);
		cq_chartquery.addColumn("XData", wherename, 1);
		cq_chartquery.addColumn("YData", "src." + columnname, 2);
		cq_chartquery.addColumn("SeriesLabel", wherename, 3);
		cq_chartquery.addColumn("SeriesInfoURL", "''", 4);

		// Let's manually set the datatype for the column -- ugh, ugh, ugh.
		cq_chartquery.getColumns()[2].setDatatype(new Integer(datatype));

		// Now add the name filter.
		RM_Filter cq_filter = new RM_Filter(delphi);
		cq_filter.setFQAttributeName("src." + qmgr.getFilterAttributeName(objecttype));
		cq_filter.setOperator("IN");
		cq_filter.setComparator(selection);
		cq_filter.setConjunction("AND");
		cq_filter.setFilterType(new Integer(0));
		cq_chartquery.addFilter(cq_filter);

		// Sort ascending by the asset name.
		cq_chartquery.addSort(wherename, 0, 'a');

		// All done..
		return cq_chartquery;
	}

	/**
	 * Builds meta data for the chart.
	 * @param delphi the Delphi object
	 * @param objecttype css asset
	 * @param columnname css column
	 * @param chartType type of chart
	 * @return HashMap[] meta data for generating a chart
	 * @throws DelphiException if a querier fails.
	 */
	public static HashMap[] getChartQueryMetaData(Delphi delphi, String objecttype, String columnname, int chartType) throws DelphiException {
		
		
		String targetType = null;
		
		// Chart type 0 passes a null target type, which leaves the PointLabel descriptor as plain text.
		// Any other value passes "" and formats it as a date; XData stays a Date for the chart.
		if(chartType == 0)
		{
			return getChartQueryMetaData(delphi, objecttype,columnname, targetType);
		}
		else
		{
			targetType = "";
			return getChartQueryMetaData(delphi, objecttype,columnname, targetType);
		}
	}
			

	/**
	 * Builds meta data for the chart.
	 * @param delphi the Delphi object
	 * @param objecttype css asset
	 * @param columnname css column
	 * @param targettype objecttype, if not null
	 * @return HashMap[] meta data for generating a chart
	 * @throws DelphiException if a querier fails.
	 */
	public static HashMap[] getChartQueryMetaData(Delphi delphi, String objecttype, String columnname, String targettype) throws DelphiException
	{
		// Get the query object name now.
		QueryManager qmgr = new QueryManager(delphi);
		String queryName = qmgr.getQueryName(objecttype, 1);

        // get the general query meta data
        HashMap [] metadata = getGeneralQueryMetaData();

        if(targettype != null)
        {
        	String formatter = "ShortDateFormat";
	        if(targettype.equals("SCAN"))
	        {
	        	formatter = "HourlyDateFormat";
	        }
	        
	        // Datatype 13 is the same code buildHistoricalQuery gives the LastScanTime columns.
	        metadata[0].put("DATATYPE",new Integer(13));
	        metadata[0].put("FORMATTER",formatter);
	        	        
	    	// The prefix up to and including the first underscore is stripped. For example,
	    	// "X_Used" becomes "Used". With no underscore, indexOf returns -1 and the whole name
	    	// is kept.
	    	columnname = columnname.substring( columnname.indexOf('_')+1);
        }	
		
		String SQL =  "SELECT col.datatype, \n"
					+ "       st.formatter \n"
					+ "FROM StorEdge_RM_Columns col \n"
					+ "  INNER JOIN StorEdge_RM_ColumnStyles st \n"
	                + "    ON col.ColumnStyleName = st.Name \n"
					+ "WHERE (col.CriteriaName = '"+ SqlUtilities.escapeSql(queryName) +"'" 
                    //and add option to support virtual column type query
                    + "  OR col.CriteriaName in ("
                    + "     SELECT ObjectName "
                    + "     FROM StorEdge_RM_Sources sc "
                    + "     WHERE sc.CriteriaName= '"+ SqlUtilities.escapeSql(queryName) +"'))"
					+ "  AND col.ColumnAlias = '"+ SqlUtilities.escapeSql(columnname)+"'";
		try
		{
			Connection conn = delphi.getConnection();
			Statement stmt = conn.createStatement();
			ResultSet rset = null;
			try
			{
				rset = stmt.executeQuery(SQL);
				// If several rows match, the last row's formatter and datatype win. If none match,
				// YData keeps its generic defaults.
				while(rset.next())
				{
					metadata[2].put("FORMATTER",rset.getString(2));
					metadata[2].put("DATATYPE",new Integer(rset.getInt(1)));
	                metadata[2].put("DISPLAYUNITS", "GB");
				}
			}
			finally
			{
				if (rset != null) rset.close();
				stmt.close();
			}
		}
		catch(SQLException se)
		{
			throw new DelphiException(se);
		}
		return metadata;
	}

	/**
	 * Builds general queries.
	 * @return HashMap[] of query descriptors
	 */
	private static HashMap[] getGeneralQueryMetaData() {
		// The array order (PointLabel, XData, YData, SeriesLabel, SeriesInfoURL) matches the
		// column indexes 0-4 used by buildComparisonQuery. Callers index this array by position.
		HashMap[] metadata = new HashMap[5];
		metadata[0] = getGenericColumnDescriptor("PointLabel");
		metadata[1] = getGenericColumnDescriptor("XData");
		metadata[2] = getGenericColumnDescriptor("YData");
		metadata[3] = getGenericColumnDescriptor("SeriesLabel");
		metadata[4] = getGenericColumnDescriptor("SeriesInfoURL");

		return metadata;
	}

	/**
	 * Builds one query descriptor.
	 * @param columnname css column
	 * @return HashMap describing the query
	 */
	private static HashMap getGenericColumnDescriptor(String columnname) {
		HashMap ghmap = new HashMap();
		ghmap.put("NAME",columnname);
		ghmap.put("DISPLAYNAME",columnname);
		ghmap.put("ISVISIBLE", new Boolean(true));
		// Every descriptor starts with datatype 9. Callers overwrite it where a column has a real
		// type.
		ghmap.put("DATATYPE", new Integer(9));
		return ghmap;
	}

	/**
	 * Builds a chartable query.
	 * @param delphi the Delphi object
	 * @param objecttype css asset
	 * @param columnname css column
	 * @param selection assets to chart
	 * @param consoltype of consolidation
	 * @param minstime min range
	 * @param maxstime max range
	 * @return RM_ChartQuery chartable query for historical charts
	 * @throws DelphiException if a querier fails.
	 */
	public static RM_ChartQuery buildHistoricalQuery(Delphi delphi, String objecttype, String columnname, String[] selection, String consoltype, Date minstime, Date maxstime) throws DelphiException {
		// Create chart query -- start with a comparison query.
		RM_ChartQuery cq_chartquery = buildComparisonQuery(delphi, objecttype, columnname.substring(columnname.indexOf('_')+1), selection);
		QueryManager qmgr = new QueryManager(delphi);

		// Add the history class as a source.
		cq_chartquery.addSource(qmgr.getHistoryClass(objecttype), "hist", false, 0);

		// Tweak the columns.
		cq_chartquery.getColumn(0).setFQAttributeName("hist.LastScanTime");
		cq_chartquery.getColumn(0).setDatatype(new Integer(13));
		cq_chartquery.getColumn(1).setFQAttributeName("hist.LastScanTime");
		cq_chartquery.getColumn(1).setDatatype(new Integer(13));
		cq_chartquery.getColumn(2).setFQAttributeName("hist." + columnname);

		// Join the history rows to the source rows.
		RM_Filter cq_filter = new RM_Filter(delphi);
		// This filter acts as the join between the history rows and the source rows, because it
		// compares two columns rather than a literal.
		cq_filter.setFQAttributeName("src." + qmgr.getFilterAttributeName(objecttype));
		cq_filter.setOperator("=");
		cq_filter.setCalculationSQL("hist." + qmgr.getFilterAttributeName(objecttype));
		cq_filter.setConjunction("AND");
		cq_filter.setFilterType(new Integer(0));
		cq_chartquery.addFilter(cq_filter);

		// Now add the filter for the consolidation type.
		cq_filter = new RM_Filter(delphi);
		cq_filter.setFQAttributeName("hist.CONSOLIDATIONTYPE");
		cq_filter.setComparator1(consoltype);
		cq_filter.setOperator("=");
		cq_filter.setConjunction("AND");
		cq_filter.setFilterType(new Integer(0));
		cq_chartquery.addFilter(cq_filter);

		// Now for the range start date.
		SimpleDateFormat dformat = new SimpleDateFormat("MM/dd/yyyy");
		cq_filter = new RM_Filter(delphi);
		cq_filter.setFQAttributeName("hist.LASTSCANTIME");
		cq_filter.setCalculationSQL("TO_DATE('" + dformat.format(minstime, new StringBuffer(), new FieldPosition(0)).toString() + "', 'mm/dd/yyyy')");
		cq_filter.setOperator(">=");
		cq_filter.setConjunction("AND");
		cq_filter.setFilterType(new Integer(0));
		cq_chartquery.addFilter(cq_filter);

		// and the range end date.
		cq_filter = new RM_Filter(delphi);
		cq_filter.setFQAttributeName("hist.LASTSCANTIME");
		cq_filter.setCalculationSQL("TO_DATE('" + dformat.format(maxstime, new StringBuffer(), new FieldPosition(0)).toString() + "', 'mm/dd/yyyy')");
		cq_filter.setOperator("<=");
		cq_filter.setConjunction("AND");
		cq_filter.setFilterType(new Integer(0));
		cq_chartquery.addFilter(cq_filter);

		// Finally, sort the series in ascending order.
		cq_chartquery.getSort(0).setOrdinal(new Integer(1));
		cq_chartquery.addSort("hist.LastScanTime", 0, 'a');

		// And we're all done.
		return cq_chartquery;
	}

	/**
	 * This class is used to sort the columns by name.
	 */
	private class RM_ColumnSorter implements Serializable, Comparator {
		/**
		 * Requirement for Comparators & Serializable.
		 * @param obj1 first column
		 * @param obj2 second column
		 * @return number difference between columns
		 */
		public int compare(Object obj1, Object obj2) {
			RM_Column col1 = (RM_Column) obj1;
			RM_Column col2 = (RM_Column) obj2;

			// A null alias is treated as an empty string, so columns without an alias sort first.
			String column1 = (col1.getColumnAlias() == null ? "" : col1.getColumnAlias());
			String column2 = (col2.getColumnAlias() == null ? "" : col2.getColumnAlias());
			return column1.compareTo(column2);
		}
	}
}
