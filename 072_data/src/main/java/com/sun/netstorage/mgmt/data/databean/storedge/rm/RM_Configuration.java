/*
 * Adds a pattern lookup to the configuration bean. getConfigLike runs one SQL LIKE query against
 * the bean's source table and returns each matching key mapped to its value column. The public
 * constructors only wrap the parent constructor with trace calls.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class RM_Configuration extends RM_Configuration_BASE
{
 	 private String messageStr;

    public RM_Configuration(Delphi delphi)
    {
        super(delphi);
        try
        {
	        tracer.entering(this);
        }
        finally
        {
	        tracer.exiting(this);
        }
    }

    public RM_Configuration()
    {
        try
        {
	        tracer.entering(this);
        }
        finally
        {
	        tracer.exiting(this);
        }
    }

    protected RM_Configuration(String className, Delphi delphi)
    {
        super(className, delphi);
    }

    public HashMap getConfigLike(String key)
    throws DelphiException
    {
        PreparedStatement rmStmt = null;
        HashMap configs = new HashMap();
        try {
            Object value = null;

            // The table name comes from the metadata helper and is concatenated into the SQL. The
            // caller's pattern is bound as a parameter, so wildcards in it apply: "scan%" matches
            // every key that starts with "scan".
            rmStmt = delphi.getConnection().prepareStatement(
                "SELECT key, value FROM " + 
                getMetaDataHelper().getSourceTableName() + 
                " WHERE Key Like ?");
            rmStmt.setString(1, key);
            ResultSet rs = rmStmt.executeQuery();
            while (rs.next()) {
                // Column 2 is read as a java.sql.Array. A repeated key replaces the earlier entry,
                // and a query with no rows returns an empty map.
                configs.put(rs.getString(1), rs.getArray(2));
            }
            return configs;
        } catch (SQLException e) {
            // SQL failures reach the caller wrapped in DelphiException rather than as
            // SQLException.
            throw new DelphiException(e);
        } finally {
	        tracer.exiting(this);
            try {
	            // Closing the statement also closes the ResultSet opened from it; any failure
	            // during close is discarded.
	            rmStmt.close();
            } catch (Exception ignore) {}
        }
        
    }

}
