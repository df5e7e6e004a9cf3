/*
 * Renames a volume group. It finds the AuthorizationViewSCSIController whose ElementName equals
 * the old name, ignoring case, and sets ElementName to the new name on that local instance. It
 * then writes the instance back with setInstance at its existing object path. A missing group
 * exits with status 1 before any write, and server errors go through the CIMException handler in
 * main.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMModifyVolGroupName extends CIMTesterBase {
    
    public String extraArgs() {
        return "<old name> <new name>";
    }
    
    public static void main(String[] args) {
        try {
            new CIMModifyVolGroupName(args);
        } catch (CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    public CIMModifyVolGroupName(String[] args) throws CIMException {
        super(args);
        if (args.length != baseArgs() + 2) {
            usage();
            System.exit(1);
        }
        
        Enumeration vgs = client.enumerateInstances(new CIMObjectPath("StorEdge_6120AuthorizationViewSCSIController"), true, false, true, false, null);
        CIMInstance vg = null;
        String name;
        while (vgs.hasMoreElements()) {
            CIMInstance tmpVg = (CIMInstance) vgs.nextElement();
            name = (String) tmpVg.getProperty("ElementName").getValue().getValue();
 
           // The first case-insensitive match wins, so an old name of 'group1' also finds
           // 'Group1'.
           if (name.equalsIgnoreCase(args[baseArgs() + 0])) {
                vg = tmpVg;
                break;
            }
        }
        
        if (vg == null) {
            System.err.println("FAIL: Could not find vg.");
            System.exit(1);
        }
 
        Vector<String> mode = new Vector<String>(1);
        // The new name is wrapped as a plain String value, whereas the access-type tools send a
        // Vector.
        vg.setProperty("ElementName", new CIMValue((Object)args[baseArgs()+1]));
        System.out.println("Debug: setting instance to: " + vg);
        // The path comes from the instance as fetched, so the change is applied to the group found
        // above.
        client.setInstance(vg.getObjectPath(), vg, false, null);
        
        System.out.println("Pass.");
    }
}
