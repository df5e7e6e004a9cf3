/*
 * Prints the DeviceID of every StorEdge_6120StorageVolume, one per line. These are the values the
 * unit-number tool matches against its GUID argument, so this listing supplies its input.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class CIMGetVolGUIDs extends CIMTesterBase {
    
    public String extraArgs() {
        return "";
    }
    
    public static void main(String[] args) {
        try {
            new CIMGetVolGUIDs(args);
        } catch (CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    public CIMGetVolGUIDs(String[] args) throws CIMException {
        super(args);
        // No extra arguments are allowed; any extra one prints usage and exits.
        if (args.length != baseArgs()) {
            usage();
            System.exit(1);
        }
        
        Enumeration vols = client.enumerateInstances(new CIMObjectPath("StorEdge_6120StorageVolume"), true, false, true, false, null);
        // An empty volume list is a failure with exit status 1, not an empty listing.
        if (!vols.hasMoreElements()) {
            System.err.println("FAIL: No GUIDs found");
            System.exit(1);
        }
        
        CIMInstance tmpVol = null;
        String name;
        while (vols.hasMoreElements()) {
            tmpVol = (CIMInstance) vols.nextElement();
            name = (String) tmpVol.getProperty("DeviceID").getValue().getValue();
            System.out.println(name);
        }
    }
}
