/*
 * Adds a getHostType query to the RM_ComputerSystem_BASE bean, which asks the database for the
 * host type by calling a SQL function named getHostType over DUAL. The bean's ESMOP from
 * generateESMOP and its ESMClassName are bound as the two arguments. The query runs on a
 * connection obtained from the bean's delphi field.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class RM_ComputerSystem extends RM_ComputerSystem_BASE {

    public RM_ComputerSystem(Delphi delphi) {
        this("StorEdge_RM_ComputerSystem", delphi);
    }

    public RM_ComputerSystem() {
        this("StorEdge_RM_ComputerSystem", null);
    }

    protected RM_ComputerSystem(String className, Delphi delphi) {
        super(className, delphi);
    }

    public String getHostType()
        throws DelphiException {
              PreparedStatement ps = null;
              ResultSet rs = null;

              String val = null;
            try {
                ps = delphi.getConnection().prepareStatement(
                    "SELECT " +
                    "getHostType(?, ?) " +
                    "FROM DUAL");

                ps.setString(1, generateESMOP());
                ps.setString(2, getESMClassName());

                rs = ps.executeQuery();

                // The loop keeps the last row's value. With no row, val stays null and null is
                // returned.
                while (rs.next()) {
                    val = rs.getString(1);
                }
            } catch (SQLException sqle) {
                // Wraps the SQLException so that callers handle only DelphiException, as they do
                // with the setters.
                throw new DelphiException(sqle);
            } finally {
                // Closing ps first also closes its result set, so a null rs leaves nothing open.
                // The empty catch hides a failing close so it does not replace the exception
                // already being thrown.
                try {
                    ps.close();
                    rs.close();
                } catch (Exception e) {
                }
            }

            return val;
    }
}
