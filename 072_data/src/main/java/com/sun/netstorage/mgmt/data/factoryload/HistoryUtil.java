package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ClassProperties;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Classes;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Column;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Criteria;
import com.sun.netstorage.mgmt.util.logging.ESMLogManager;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Generates the history population queries from their template queries
 * and adds the history columns, together with their AVG, MIN and MAX
 * consolidation columns, to the history classes.
 */

public class HistoryUtil {

    private static String strTracer =
	"com.sun.netstorage.mgmt.data.factoryload.HistoryUtil";
    private static ESMTracer tracer = new ESMTracer(strTracer);

    public static String CONSOLIDATION_TYPE_COLUMN_NAME = "ConsolidationType";
    public static String LAST_SCAN_TIME_COLUMN_NAME = "LastScanTime";
    public static String AVG_PREFIX = "AVG_";
    public static String MIN_PREFIX = "MIN_";
    public static String MAX_PREFIX = "MAX_";

    protected static ESMLogManager logMgr = null;
    static {
	    try {
            logMgr = ESMLogManager.getESMLogManager();
            logMgr.configUpdate();
        } catch (Exception e) {
            System.err.println(
		    "ERROR: Logging and tracing not configured");
        }
    }

    public static void createHistoryQueries(Delphi delphi)
	throws DelphiException
    {
	System.out.println("Creating History Queries...");

	Connection c = delphi.getConnection();

	PreparedStatement ps = null;
	ResultSet rs = null;
	// The history query is paired with its template by sharing the same uiactionconstant;
	// query_type 5 marks history queries and 1 marks templates.
	try
	{
	    // First, get the list of queries to generate
	    ps = c.prepareStatement(
		"SELECT hq.query_name As HistoryQueryName, " +
		"tq.query_name As TemplateQueryName "+
		"FROM dd_class_queries hq, dd_class_queries tq "+
		"WHERE hq.query_type = 5 "+
		"AND hq.uiactionconstant = tq.uiactionconstant "+
		"AND tq.query_type = 1 ");
	    rs = ps.executeQuery();

	    while (rs.next())
	    {
		// Iterate over the list, adding for each
		String hQueryName = rs.getString(1);
		String tQueryName = rs.getString(2);

		RM_Criteria lookupFilter = new RM_Criteria(delphi);
		lookupFilter.setName(tQueryName);
		RM_Criteria template = (RM_Criteria)(lookupFilter).getInstance();


		// A null template is not skipped here; the later getExpandedColumns call would then throw
		// a NullPointerException.
		if (template != null)
		{
		    log("Loaded template query");
		}

		log("Creating History Query " + hQueryName + " for " +
			tQueryName);

		// Now create a new Query Instance for it
		RM_Criteria query = new RM_Criteria(delphi);
		query.setName(hQueryName);
		query.setDescription("Generated History Population Query for " +
			hQueryName);

		// Column indexes run 0, 1, 2 for the fixed key columns, so history columns from the
		// template start at 3 and keep the template's order.
		int cIndex = 0;

		// Get the filter attribute name of the template query
		QueryManager qMgr = new QueryManager(delphi);
		String nameAttr = qMgr.getFilterAttributeNameFromQuery(tQueryName);

		query.addColumn(nameAttr, "t." + nameAttr,
		    cIndex++, 0, false, 9, null);
		query.addColumn(LAST_SCAN_TIME_COLUMN_NAME,
		    "t." + LAST_SCAN_TIME_COLUMN_NAME,
		    cIndex++, 0, false, 13, null);
		// ConsolidationType has no source expression; every scanned row gets the literal 'SCAN'.
		query.addColumn(CONSOLIDATION_TYPE_COLUMN_NAME, null,
		    cIndex++, 0, false, 9, "'SCAN'");

		// Now traverse over and pull the columns from the template
		// query that are "History" columns
		// Use only the expanded columns
		RM_Column[] columns =
		    template.getExpandedColumns();

		// A template without expanded columns still yields a query with only the three fixed
		// columns.
		if (columns != null)
		{
		    for (int i=0; i < columns.length; i++)
		    {
			// If the column is a "History" column, add it
			if (Boolean.TRUE.equals(columns[i].getIsHistory()))
			{
			    log("Adding Columns for " +
				columns[i].getColumnAlias());
			    query.addColumn(columns[i].getColumnAlias(),
				"t." + columns[i].getColumnAlias(), cIndex++,
				0,
				false, columns[i].getDatatype().intValue(),
				null);

			}
		    }
        }

        // Now add our source query to the new query
        query.addSource(tQueryName, "t", false,
            1);
        log("Added source");

        // Save the query
        query.updateInstance();
        log("Saved history query");

      }
    }
    catch (SQLException e)
    {
      throw new DelphiException(e);
    }
    finally
    {
      // Closing ps first also closes its result set, so a null rs leaves nothing open.
      try
      {
        ps.close();
        rs.close();
      }
      catch (Exception ignore) { }
    }

  }

  public static void modifyHistoryTables(Delphi delphi)
    throws DelphiException {

    System.out.println("Modifying History Tables...");
    Connection c = delphi.getConnection();

    PreparedStatement ps = null;
    ResultSet rs = null;

    try
    {
      ps = c.prepareStatement(
          "SELECT DISTINCT query_name, " +
          "history_class_name FROM dd_class_queries WHERE query_type = 5");
      rs = ps.executeQuery();

      while (rs.next())
      {
        String query_name = rs.getString(1);
        String history_class_name = rs.getString(2);

        // Get the filter attribute name of the history query
        QueryManager qMgr = new QueryManager(delphi);
        // This attribute names the key column, which must be excluded below so it gets no
        // consolidation columns.
        String nameAttr =
            qMgr.getFilterAttributeNameFromQuery(query_name);

        RM_Criteria lookupFilter = new RM_Criteria(delphi);
        lookupFilter.setName(query_name);
        RM_Criteria hQuery = (RM_Criteria)(lookupFilter).getInstance();

        RM_Column[] columns = hQuery.getExpandedColumns();

        // Unlike createHistoryQueries, there is no null check on columns or hQuery here.
        for (int i=0; i < columns.length; ++i) {
          String columnAlias = columns[i].getColumnAlias();
          // Only measured columns get AVG_, MIN_ and MAX_ companions; the key, LastScanTime and
          // ConsolidationType columns are left as they are. For example, a column named Used
          // yields Used, AVG_Used, MIN_Used and MAX_Used.
          if (!nameAttr.equals(columnAlias) &&
             !LAST_SCAN_TIME_COLUMN_NAME.equals(columnAlias) &&
             !CONSOLIDATION_TYPE_COLUMN_NAME.equals(columnAlias)) {
            // Add the column itself plus its AVG, MIN and MAX
            // consolidation columns
            addColumnToHistory(
                delphi, history_class_name, columnAlias,
                columns[i].getDatatypeValue(),
                true);

            // Only the base column is flagged as history; the consolidation columns are added with
            // isHistory false.
            addColumnToHistory(
                delphi, history_class_name, AVG_PREFIX + columnAlias,
                columns[i].getDatatypeValue(),
                false);

            addColumnToHistory(
                delphi, history_class_name, MIN_PREFIX + columnAlias,
                columns[i].getDatatypeValue(),
                false);

            addColumnToHistory(
                delphi, history_class_name, MAX_PREFIX + columnAlias,
                columns[i].getDatatypeValue(),
                false);

          }

        }


        // Added variable columns to the class; now call the schemagen

        log("Calling SchemaGen with class:" + history_class_name);
        // The procedure regenerates the class's schema after all properties for this class are
        // added, so it runs once per history class.
        CallableStatement gen = c.prepareCall(
            "{call Schema_Generator.Update_Class (?)}");
        try {
          gen.setString(1, history_class_name);
          gen.execute();
        } finally {
          // gen is closed even if execute throws.
          gen.close();
        }
      }

    }
    catch (SQLException e)
    {
      throw new DelphiException(e);
    }
    finally
    {
      try
      {
        ps.close();
        rs.close();
      }
      catch (Exception ignore) { }
    }
  }

    /**
     * Adds one property to a history class, skipping it with a warning if a property of that name
     * already exists, so a repeated run adds no duplicates.
     */
    private static void addColumnToHistory(Delphi delphi, String hTableName,
	String columnName, String dataType, boolean isHistory)
	throws DelphiException
    {
	// Add one column to a history table
	log("Adding column " + columnName + " to HistoryTable " +
	    hTableName);

	// First check to see if this column is already there

	RM_ClassProperties lookupProperty = new RM_ClassProperties(delphi);

	lookupProperty.setClassName(hTableName);
	lookupProperty.setPropertyName(columnName);
	lookupProperty = (RM_ClassProperties)(lookupProperty).getInstance();

	if (lookupProperty != null)
	{
	    if (tracer.isWarning()){
            tracer.warningESM(HistoryUtil.class, "Generating History " +
                "Tables - " + columnName + " already exists on " +
                hTableName);

	    }
	    return;
	}


	RM_ClassProperties cp = new RM_ClassProperties(delphi);
	cp.setClassName(hTableName);
	cp.setPropertyName(columnName);
	cp.setColumnName(columnName);
	cp.setIsHistory(new Boolean(isHistory));
	cp.setDisplayName(columnName);

	cp.setMofDataType(dataType);

	// Generated columns are hidden, local and marked as factory-loaded.
	cp.setIsVisible(Boolean.FALSE);
	cp.setIsLocal(Boolean.TRUE);
	cp.setIsFactory(Boolean.TRUE);

	RM_Classes systemClass = new RM_Classes(delphi);

	systemClass.setClassName(hTableName);
	systemClass.addProperty(cp);
    }

    public static void log(String msg)
    {
	if (tracer.isInfo()){
        tracer.infoESM(HistoryUtil.class, msg);
    	}
    }

    /**
     * Both steps run in one transaction, so a failure before commit leaves neither set of changes
     * committed; the queries must exist before modifyHistoryTables reads them.
     */
    public static void main(String args[]) throws Exception
    {
	Delphi delphi = new Delphi();

	delphi.beginTransaction();

	// First make a copy of the query table and add columns that are
	// flagged for history
	createHistoryQueries(delphi);

	// Add the history columns to the classes, then call the procedure
	// that updates the class
	modifyHistoryTables(delphi);

	delphi.commitTransaction();
    }
}
