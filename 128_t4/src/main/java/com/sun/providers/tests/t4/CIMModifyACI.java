/*
 * Sets the access type of one access control entry. It finds the AccessControlInformation whose
 * Name matches the first extra argument, ignoring case, and replaces its AccessType with a
 * one-element list holding the second argument. It then writes the whole instance back with
 * setInstance. A missing entry exits with status 1 before any write.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMModifyACI extends CIMTesterBase {
    
    public String extraArgs() {
        // The mode is passed through as typed; this code does not check it against the listed
        // values.
        return "<aci_name> <none|ro|rw>";
    }
    
    public static void main(String[] args) {
        try {
            new CIMModifyACI(args);
        } catch (CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    public CIMModifyACI(String[] args) throws CIMException {
        super(args);
        if (args.length != baseArgs() + 2) {
            usage();
            System.exit(1);
        }
        
        Enumeration acis = client.enumerateInstances(new CIMObjectPath("StorEdge_6120AccessControlInformation"), true, false, true, false, null);
        CIMInstance aci = null;
        String name;
        while (acis.hasMoreElements()) {
            CIMInstance tmpAci = (CIMInstance) acis.nextElement();
            name = (String) tmpAci.getProperty("Name").getValue().getValue();
            if (name.equalsIgnoreCase(args[baseArgs() + 0])) {
                aci = tmpAci;
                break;
            }
        }
        
        if (aci == null) {
            System.err.println("FAIL: Could not find aci.");
            System.exit(1);
        }
        
        // AccessType is sent as a Vector holding one String, so arguments 'aci1 ro' give
        // AccessType = [ro].
        Vector<String> mode = new Vector<String>(1);
        mode.add(args[baseArgs() + 1]);
        aci.setProperty("AccessType", new CIMValue((Object)mode));
        System.out.println("Debug: setting instance to: " + aci);
        // The modified local copy is sent in full to the instance's own path.
        client.setInstance(aci.getObjectPath(), aci, false, null);
        
        System.out.println("Pass.");
    }
}
