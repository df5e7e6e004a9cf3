package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SqlUtilities;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adds a raw SQL prefix search on top of the generated accessors.
 */
public class RM_UnitaryComputerSystem extends RM_UnitaryComputerSystem_BASE {
    public RM_UnitaryComputerSystem(Delphi delphi) {
        super(delphi);
    }

    public RM_UnitaryComputerSystem() {
        super();
    }

    protected RM_UnitaryComputerSystem(String className, Delphi delphi) {
        super(className,delphi);
    }

    /**
     * Finds the computer systems whose element name starts with the given prefix.
     *
     * @param elementName prefix of the element name
     * @return HashMap with the matching element names under "ELEMENTNAME" and
     *         their management states under "STATE", or null if the prefix is
     *         empty or nothing matches
     */
    public HashMap getSelectiveElementName(String elementName) throws DelphiException {
        // Null means "no matches" and is also returned for null or empty input, so callers must
        // check for null rather than for empty arrays.
        HashMap resultMap = null;
        if (null == elementName || 0 == elementName.length()) return resultMap;
        // compose the SQL
        String aSql = "SELECT count(*) FROM RM_COMPUTERSYSTEMS WHERE ELEMENTNAME LIKE '" +
            SqlUtilities.escapeSql(elementName) + "%" + "'";
        // The same filter as aSql is used. Rows inserted or deleted between the two queries are
        // handled by sizing the arrays from the rows actually read.
        String bSql = "SELECT ELEMENTNAME,MANAGEMENTSTATE FROM RM_COMPUTERSYSTEMS WHERE ELEMENTNAME LIKE '" +
            SqlUtilities.escapeSql(elementName) + "%" + "'";
        Statement st = null;
        try {
            // Execute the SQL statement
            st = delphi.getConnection().createStatement();
            ResultSet result = st.executeQuery(aSql);
            // count the matching rows first
            result.next();
            // A count query always returns one row, so next() is called without checking its
            // result.
            int count = result.getInt(1);
            result.close();

            // Returns before building the map, so an empty match gives null, not empty arrays.
            if (0 == count) return resultMap;

            result = st.executeQuery(bSql);
            ArrayList names = new ArrayList(count);
            ArrayList states = new ArrayList(count);
            String b_elementname;
            int b_managementState;
            while (result.next()) {
                b_elementname = result.getString("ELEMENTNAME");
                // getInt gives 0 for a SQL NULL state.
                b_managementState = result.getInt("MANAGEMENTSTATE");
                names.add(b_elementname);
                states.add(new Integer(b_managementState));
            }
            if (names.isEmpty()) return resultMap;
            String elementNames[] = (String[]) names.toArray(new String[names.size()]);
            int managementStates[] = new int[states.size()];
            for (int i = 0; i < managementStates.length; i++) {
                managementStates[i] = ((Integer) states.get(i)).intValue();
            }
            resultMap = new HashMap();
            // Both arrays share the index order, so elementNames[i] pairs with
            // managementStates[i].
            resultMap.put("ELEMENTNAME", elementNames);
            resultMap.put("STATE", managementStates);
        } catch (SQLException sqle) {
            throw new DelphiException(sqle);
        } finally {
            // The exit trace runs on every path, including when an exception is thrown.
            tracer.exiting(this);
            try {
                // If createStatement failed, st is null here and the resulting exception is
                // swallowed by the catch below.
                st.close();
            } catch (Exception ignored) {}
        }
        return resultMap;
    }
}
