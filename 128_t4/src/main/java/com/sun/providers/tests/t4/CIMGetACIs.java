/*
 * Lists the names of the access control entries tied to one volume group. It finds the
 * AuthorizationViewSCSIController whose ElementName matches the argument, ignoring case. It then
 * follows AuthorizationTarget associations from that group to AccessControlInformation instances
 * and prints each one's Name. A missing group exits with status 1 before the association query.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class CIMGetACIs extends CIMTesterBase {
    
    public String extraArgs() {
        return "<vGroup>";
    }
    
    public static void main(String[] args) {
        try {
            new CIMGetACIs(args);
        } catch (CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    public CIMGetACIs(String[] args) throws CIMException {
        super(args);
        if (args.length != baseArgs() + 1) {
            usage();
            System.exit(1);
        }
        
        Enumeration groups = client.enumerateInstances(new CIMObjectPath("StorEdge_6120AuthorizationViewSCSIController"), true, false, true, false, null);
        
        CIMInstance group = null;
        CIMInstance tmpGroup = null;
        String name;
        while (groups.hasMoreElements()) {
            tmpGroup = (CIMInstance) groups.nextElement();
            name = (String) tmpGroup.getProperty("ElementName").getValue().getValue();
            // The first case-insensitive match wins when group names repeat.
            if (name.equalsIgnoreCase(args[baseArgs()])) {
                group = tmpGroup;
                break;
            }
        }
        
        if (group == null) {
            System.err.println("FAIL: Could not find group.");
            System.exit(1);
        }

        
        // The association class and the result class both filter the query, so only
        // AccessControlInformation objects linked through AuthorizationTarget come back; the two
        // null arguments leave both roles unrestricted.
        Enumeration acis = client.associators(group.getObjectPath(), "StorEdge_6120AuthorizationTarget", "StorEdge_6120AccessControlInformation", null, null, true, false, null);
        
        while (acis.hasMoreElements()) {
            CIMInstance aci = (CIMInstance) acis.nextElement();
            // Name is read as a String, and an empty association result prints nothing.
            String name1 = (String) aci.getProperty("Name").getValue().getValue();
            System.out.println(name1);
        }
    }
}
