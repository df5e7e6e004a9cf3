/*
 * Finds the hosted-by-agent associations whose synchronization state is anything other than
 * Synchronized, optionally only those for the bean's current antecedent, and returns them as
 * beans. The SQL is assembled as text from the table and column names that MetaDataHelper supplies
 * for StorEdge_RM_HostedByAgent. It runs on the bean's own connection, and the rows are mapped
 * back through createDataBeansFromResultSet. An SQLException is rethrown as a DelphiException that
 * carries the attempted statement, and the result set and statement are closed on every path.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.MetaDataHelper;
import com.sun.netstorage.mgmt.data.databean.SqlUtilities;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class RM_HostedByAgent
extends RM_HostedByAgent_BASE
{
    public RM_HostedByAgent() {
    }

    public RM_HostedByAgent(Delphi delphi) {
        super(delphi);
    }

    public RM_HostedByAgent(String className, Delphi delphi) {
        super(className, delphi);
    }

    /**
     * Returns the hosted-by-agent associations that are not synchronized,
     * limited to the current antecedent if one is set.
     */
    public RM_HostedByAgent[] getOutofSyncHostedByAgents()
            throws DelphiException {
        tracer.entering(this);

        RM_HostedByAgent[] output = null;

        ResultSet rs = null;

        Statement stmt = null;

        ManagedElement antecedent = null;

        String objectPath = null;

        StringBuffer sb = null;
        try {
            Connection conn = this.getConnection();
            /*
             * Build the SQL statement
             */
            MetaDataHelper mdh = new MetaDataHelper(conn, "StorEdge_RM_HostedByAgent", false, false);
            sb = new StringBuffer("SELECT * FROM ");
            sb.append(mdh.getSourceTableName());
            sb.append(" hba \n WHERE hba.");
            sb.append(mdh.getColumnName("SynchronizationState"));
            sb.append(" != ");
            // The comparison is against the integer 4, so rows in every other state are returned,
            // including Unknown, the failed states and Report Out Of Sequence.
            sb.append(RM_HostedByAgent_BASE.SYNCHRONIZATIONSTATE_Synchronized);

            // The antecedent is read from this bean, so a caller narrows the search by setting it
            // before the call.
            antecedent =(ManagedElement) this.getAntecedent();

            if (null != antecedent){
                objectPath = antecedent.generateESMOP();
            }
            // add filter on antecedent if it is set
            if (null == objectPath || 0 == objectPath.length() ) {
                // do nothing
            } else {
                sb.append(" AND \n");
                sb.append("hba.");
                sb.append(mdh.getColumnName("Antecedent"));
                sb.append(" = '");
                // The antecedent column holds object paths as text, so it is compared as a quoted
                // string with the escaped output of generateESMOP.
                sb.append(SqlUtilities.escapeSql(objectPath));
                sb.append("'");
           }
            tracer.fineESM(this, "SQL Statement : " + sb.toString());

            // Execute the query
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sb.toString());


            // Create an array of RM_HostedByAgent beans off this result set.
            output = (RM_HostedByAgent[]) createDataBeansFromResultSet(rs, delphi).
                    toArray(new RM_HostedByAgent[0]);

        } catch (SQLException ex) {
            DelphiException newEx = new DelphiException(ex);

            // The buffer is still null if the failure came before it was created, and then no
            // statement text is attached.
            if (null!=sb&&null!=sb.toString())
                newEx.addDebugMessage("SQL Statement Attempted : \n"
                    + sb.toString());

            throw newEx;
        } finally {
            // Close failures are swallowed so they cannot replace the original exception or a
            // successful result.
            if (null != rs) {
                try { rs.close(); } catch (SQLException ignore) { }
            }
            if (null != stmt) {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
            // Trace out of method
            tracer.exiting(this);
        }

        return output;
    }
}
