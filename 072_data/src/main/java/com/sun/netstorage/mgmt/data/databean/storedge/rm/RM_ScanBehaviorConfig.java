package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;

import java.sql.CallableStatement;
import java.util.HashMap;
import java.util.Map;

/**
 * RM_ScanBehaviorConfig
 * @version 0.49
 */
public class RM_ScanBehaviorConfig extends RM_ScanBehaviorConfig_BASE
{
    //Constructors
    /**
     * Class Constructor.
     * @param delphi The Delphi object to be used to make the connection
     * used to retrieve data.
     */
    public RM_ScanBehaviorConfig(Delphi delphi) {
        this("StorEdge_RM_ScanBehaviorConfig", delphi);
    }
    /**
     * Constructor without a Delphi object.
     */
    private RM_ScanBehaviorConfig() {
        // Private, so every outside caller must supply a Delphi object.
        this("StorEdge_RM_ScanBehaviorConfig", null);
    }
    /**
     * Construct the bean. Subclass of DataBean.
     * @param className The name of the CIM class.
     * @param delphi The Delphi interface
     */
    protected RM_ScanBehaviorConfig(String className, Delphi delphi) {
        super(className, delphi);
    }

    /**
     * Get in a single call all of the scan policy properties.  The values
     * are returned by a stored procedure in the ESM schema.
     * @throws ExtendedBeanException This will be thrown if the stored procedure
     *         fails for any reason.
     * @return Map (HashMap) of properties for this scan policy.  The map
     *         consists of the following properties:
     *         <p>o DisplayName: String</p>
     *         <p>o Description: String</p>
     *         <p>o ScheduleESMOP: String</p>
     *         <p>o EmailEnabled: String</p>
     *         <p>o PagerEnabled: String</p>
     *         <p>o SNMPEnabled: String</p>
     *         <p>o ScriptEnabled: String</p>
     *         <p>o TrapNumber: Integer</p>
     *         <p>o FileName: String</p>
     *         <p>o EmailRecipients: String</p>
     *         <p>o PagerRecipients: String
     */
    public Map getScanPolicyProperties() throws ExtendedBeanException {
        // The trace exit is in the finally block so that every path, including a failure, is
        // traced out.
        tracer.entering(this);
        java.util.Map props = new HashMap();
        java.sql.CallableStatement cstmt = null;

        try {
            // There are 12 placeholders: parameter 1 is the input ESMOP and parameters 2 to 12 are
            // outputs, registered in the order they are read below.
            cstmt = delphi.getConnection().prepareCall(
                "{call policy_queries.get_scan_policy_properties(" +
                "?,?,?,?,?,?,?,?,?,?,?,?)}");
            // The policy is looked up by the ESMOP generated from this bean's key values.
            cstmt.setString(1, generateESMOP());

            cstmt.registerOutParameter(2, java.sql.Types.VARCHAR);
            cstmt.registerOutParameter(3, java.sql.Types.VARCHAR);
            cstmt.registerOutParameter(4, java.sql.Types.VARCHAR);
            cstmt.registerOutParameter(5, java.sql.Types.VARCHAR);
            cstmt.registerOutParameter(6, java.sql.Types.VARCHAR);
            cstmt.registerOutParameter(7, java.sql.Types.VARCHAR);
            cstmt.registerOutParameter(8, java.sql.Types.VARCHAR);
            // Parameter 9 is numeric; it is read as the TrapNumber.
            cstmt.registerOutParameter(9, java.sql.Types.NUMERIC);
            cstmt.registerOutParameter(10, java.sql.Types.VARCHAR);
            cstmt.registerOutParameter(11, java.sql.Types.VARCHAR);
            cstmt.registerOutParameter(12, java.sql.Types.VARCHAR);

            cstmt.execute();

            props.put("DisplayName", cstmt.getString(2));
            props.put("Description", cstmt.getString(3));

            props.put("ScheduleESMOP", cstmt.getString(4));
            props.put("EmailEnabled", cstmt.getString(5));
            props.put("PagerEnabled", cstmt.getString(6));
            props.put("SNMPEnabled", cstmt.getString(7));
            props.put("ScriptEnabled", cstmt.getString(8));

            // getInt returns 0 for an SQL NULL, so a missing trap number appears as 0 and not
            // null.
            props.put("TrapNumber", new Integer(cstmt.getInt(9)));
            props.put("FileName", cstmt.getString(10));
            props.put("EmailRecipients", cstmt.getString(11));
            props.put("PagerRecipients", cstmt.getString(12));
        } catch (Exception e) {
            String esmop = "";
            // The ESMOP is only used in the error message, so if it cannot be generated an empty
            // string is used and the original exception is kept.
            try {esmop = generateESMOP();} catch (DelphiException ignored) {;}
            throw new ExtendedBeanException.BCScanPolicyReadFailed(esmop, e);
        } finally {
            try {
                // If prepareCall failed, cstmt is null and the resulting NullPointerException is
                // swallowed here along with any close error.
                cstmt.close();
            } catch (Exception e) {
                ;
            }
            tracer.exiting(this);
        }

        return props;
    }
}
