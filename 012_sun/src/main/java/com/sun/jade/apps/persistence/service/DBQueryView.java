package com.sun.jade.apps.persistence.service;

import com.sun.jade.apps.persistence.util.db.ConnectionPool;
import com.sun.jade.util.Util;
import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.log.Report;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

public class DBQueryView extends View {

    private static final String TAG = "DBQueryView";

    private static final String QUERY_PROP = "View.query";
    private static final String COLUMN_NAMES_PROP = "View.columnNames";
    private static final String RESOURCE_BUNDLE_NAME_PROP = "View.resourceBundleName"; 
    // if specified the result of the query column value should be looked up 
    // using the the value of the column within the named schema
    private static final String COLUMN_TO_SCHEMA_MAPPING_PROP = "View.columnToSchemaMapping"; 

    private String query;

    private String[] columnNames;

    private String resourceBundleName;

    private String[] columnToSchemaMapping;

    public static final String sccs_id = "@(#)DBQueryView.java	1.7 04/01/02 SMI";

    public DBQueryView(String viewName, String description, 
		       Properties properties) {
	super(viewName, description, properties);

	query = properties.getProperty(QUERY_PROP);
	resourceBundleName = 
	    properties.getProperty(RESOURCE_BUNDLE_NAME_PROP);
	String columnNamesProp = properties.getProperty(COLUMN_NAMES_PROP);
	String columnsToSchemaMappingProp = 
	    properties.getProperty(COLUMN_TO_SCHEMA_MAPPING_PROP);

	if (query == null || columnNamesProp == null || 
	    resourceBundleName == null) {
	    Report.error.log(TAG, 
			     "Failed to construct DBQueryView, property " +
			     "(" + COLUMN_NAMES_PROP + " or " + 
			     QUERY_PROP + " or " + RESOURCE_BUNDLE_NAME_PROP + 
			     ") not defined.");
	}

	columnNames = Util.explode(columnNamesProp, ",");
	if (columnsToSchemaMappingProp != null) {
	    columnToSchemaMapping = 
		Util.explode(columnsToSchemaMappingProp, ",");
	}
    }

    /**
     * Execute the query associated with this view and construct a 
     * TableViewResult for the data retrieved back from the database.
     *
     * @param objParams is an array of objects which are substitued into 
     * their corresponding
     * place wherever "?" occurs in the query string.
     *
     * @param locale is the user's browser locale.
     *
     * @return the <CODE>TableViewResult</CODE> or null if there are
     * errors retrieving results from the database.
     */
   @SuppressWarnings(value={"unchecked"})
    public ViewResult retrieveView(Object[] objParams, Locale locale) 
	             throws IllegalArgumentException {
	        
	Connection conn = null; 
	PreparedStatement stmt = null;
	ResultSet rs = null;
	Object column = null;
	Object result = null;

	String queryString = getQueryAsString(query, objParams);
	Report.trace.log(TAG, "QUERY=" + queryString);
	try {
	    Vector rowsV = new Vector();
	    conn = getConnection();
	    stmt = conn.prepareStatement(query);
	    
	    for (int i = 0; i < objParams.length; i++) {
		stmt.setObject(i + 1, objParams[i]);
	    }
	    
	    rs = stmt.executeQuery();
	    
	    ResultSetMetaData rsmd = rs.getMetaData();
	    while (rs.next()) {
		Object[] rowValues = new Object[rsmd.getColumnCount()];
		for (int i = 0; i < rowValues.length; i++) {
		    rowValues[i] = rs.getObject(i + 1);
		}
		rowsV.add(rowValues);
	    }
	    
	    Object[][] rowArray = new Object[rowsV.size()][];
	    rowsV.toArray(rowArray);

	    // check to see if the results for a column has to be looked 
	    // up from schema entries
	    if (columnToSchemaMapping != null && rowArray.length != 0) {
		for (int i = 0; i < columnToSchemaMapping.length; i++) {
		    if (columnToSchemaMapping[i].equals("-")) {
			// there is nothing to map for this column
			continue;
		    }
		    int index = -1;
		    // expecting '#' or ',' to sepearte the schema name from 
		    // the column name
		    if ((index = columnToSchemaMapping[i].indexOf("#")) == -1) {
			index = columnToSchemaMapping[i].indexOf(',');
		    }
		    if (index != -1) {
			String schemaName = 
			    columnToSchemaMapping[i].substring(0, index);
			String columnNameForSchema = 
			    columnToSchemaMapping[i].substring(index + 1);
			Localizer schemaLocalizer = 
			    new Localizer(locale, schemaName, false);
			for (int j = 0; j < rowArray.length; j++) {
			    rowArray[j][i] = schemaLocalizer.getString(
				columnNameForSchema + "." + rowArray[j][i]);
			}
		    } else {
			Report.error.log(TAG, "schemaMapping " + 
					 columnToSchemaMapping[i] + 
					 " is invalid, ignoring...");
		    }
		}
	    }
	    
	    return new 
		TableViewResult(locale, resourceBundleName, rowArray,
				columnNames);
	} catch (Exception e) {
	    Report.error.log(TAG, e, 
			     "Error while retrieving view " +
			     getName() + " query=" + 
			     getQueryAsString(query, objParams));
	} finally {
	    try {
		if (rs != null) { 
		    rs.close();
		}
		if (stmt != null) { 
		    stmt.close();
		}
		if (conn != null) {
		    returnConnection(conn);
		}
	    } catch (Exception e) {
	    }
	}
	return null;
    }

    private String getQueryAsString(String query, Object[] objParams) {
	String params = null;
	if (objParams != null) {
	    params = "";
	    for (int i = 0; i < objParams.length; i++) {
		params += objParams[i];
		if (i < objParams.length - 1) {
		    params += ", ";
		}
	    }
	}
	return query + "(" + params  + ")";
    }

    private Connection getConnection() throws Exception {
	return ConnectionPool.getConnection();
    }

    private void returnConnection(Connection conn) {
	ConnectionPool.returnConnection(conn);
    }
}
