package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;

import java.sql.CallableStatement;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

/**
 * This schema may support multiple ESMs. Each data instance may be tagged <br>
 * with a ESM name for uniqueness and determining an owner when sharing <br>.
 * <p>Class comment: <br>
 * 		This Bean is used to retrieve/update the discovery behavior configuration <br>
 * 		setting. For now, it is used to get the default configuration that is setup  <br>
 * 		during product installation.
 * <br>
 */

public class RM_DiscoveryBehaviorConfig extends RM_DiscoveryBehaviorConfig_BASE {

    //Constructor
    /** Constructor for RM_DiscoveryBehaviorConfig
    */
    public RM_DiscoveryBehaviorConfig (Delphi delphi) {
        // The bean name picks the StorEdge_RM_DiscoveryBehaviorConfig class, so instances read and
        // write that class's data.
        this("StorEdge_RM_DiscoveryBehaviorConfig", delphi);
    }

    /** Constructor for RM_DiscoveryBehaviorConfig
    */
    private RM_DiscoveryBehaviorConfig() {
        // This constructor is private and passes a null Delphi, so no code outside this class can
        // build an instance without a connection source.
        this("StorEdge_RM_DiscoveryBehaviorConfig", null);
    }

    /** Constructor for RM_DiscoveryBehaviorConfig
    */
    protected RM_DiscoveryBehaviorConfig(String beanName, Delphi delphi) {
        super(beanName, delphi);
    }

    /**
     * Returns the general properties of the discovery configuration: <br>
     * the email, pager, SNMP and script flags, the trap number, the file name <br>
     * and the email and pager recipients.
     */  
    public Map getGeneralDiscoveryProperties() throws ExtendedBeanException {
        tracer.entering(this);
        Map resultMap = new HashMap();
        CallableStatement call = null;
        try {
            // The nine placeholders are positional. Position 1 is the input and positions 2 to 9
            // are outputs, and their order must match the stored procedure's parameter list.
            call = delphi.getConnection().prepareCall( "{call policy_queries.get_general_discovery_props(?,?,?,?,?,?,?,?,?)}" );
            call.setString(1, generateESMOP());
            call.registerOutParameter(2, Types.VARCHAR);
            call.registerOutParameter(3, Types.VARCHAR);
            call.registerOutParameter(4, Types.VARCHAR);
            call.registerOutParameter(5, Types.VARCHAR);
            // Only position 6 is numeric. The other outputs are read back as strings.
            call.registerOutParameter(6, Types.NUMERIC);
            call.registerOutParameter(7, Types.VARCHAR);
            call.registerOutParameter(8, Types.VARCHAR);
            call.registerOutParameter(9, Types.VARCHAR);
            call.execute();
            resultMap.put("EmailEnabled", call.getString(2));
            resultMap.put("PagerEnabled", call.getString(3));
            resultMap.put("SNMPEnabled", call.getString(4));
            resultMap.put("ScriptEnabled", call.getString(5));
            // getInt returns 0 for an SQL NULL, so a missing trap number and a trap number of 0
            // both give Integer 0.
            resultMap.put("TrapNumber", new Integer(call.getInt(6)));
            resultMap.put("FileName", call.getString(7));
            resultMap.put("EmailRecipients", call.getString(8));
            resultMap.put("PagerRecipients", call.getString(9));
            }
        catch (Exception e) {
            // If generateESMOP fails again here, the empty string is used so the read-failure
            // exception can still be built around the original cause.
            String ESMOP = "";
            try {
                ESMOP = generateESMOP();
            } catch (DelphiException delphie) {}
            throw new ExtendedBeanException.BCDiscoveryPolicyReadFailed(ESMOP, e);
        } finally {
            // Exceptions from closing are swallowed so they cannot replace the returned map or the
            // exception already being thrown.
            try {call.close();} catch (Exception ignore) {}
            tracer.exiting(this);
        }
        return resultMap;
    }
}
