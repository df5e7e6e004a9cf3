/*
 * Sets the access type of a storage volume named by its first OtherIdentifyingInfo entry. It scans
 * StorEdge_6120StorageVolume instances and compares that entry with the first extra argument,
 * ignoring case. It then replaces AccessType with a one-element list of the second argument and
 * writes the instance back. A missing volume exits with status 1 before any write.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMModifyVolumeAccess extends CIMTesterBase {
    
    public String extraArgs() {
        return "<volume_name> <none|ro|rw>";
    }
    
    public static void main(String[] args) {
        try {
            new CIMModifyVolumeAccess(args);
        } catch (CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    public CIMModifyVolumeAccess(String[] args) throws CIMException {
        super(args);
        if (args.length != baseArgs() + 2) {
            usage();
            System.exit(1);
        }
        
        Enumeration vols = client.enumerateInstances(new CIMObjectPath("StorEdge_6120StorageVolume"), true, false, true, false, null);
        CIMInstance vol = null;
        String name;
        while (vols.hasMoreElements()) {
            CIMInstance tmpVol = (CIMInstance) vols.nextElement();
            // The name is the first element of the OtherIdentifyingInfo Vector, the same value the
            // delete-volume tool matches on.
            name = (String) ((Vector) tmpVol.getProperty("OtherIdentifyingInfo").getValue().getValue()).get(0);
            if (name.equalsIgnoreCase(args[baseArgs() + 0])) {
                vol = tmpVol;
                break;
            }
        }
        
        if (vol == null) {
            System.err.println("FAIL: Could not find vol.");
            System.exit(1);
        }
        
        Vector<String> mode = new Vector<String>(1);
        // Arguments 'vol1 rw' send AccessType = [rw]; the mode text is not checked here.
        mode.add(args[baseArgs() + 1]);
        vol.setProperty("AccessType", new CIMValue((Object)mode));
        System.out.println("Debug: setting instance to: " + vol);
        // The whole modified instance is written back to the volume's own object path.
        client.setInstance(vol.getObjectPath(), vol, false, null);
        
        System.out.println("Pass.");
    }
}
