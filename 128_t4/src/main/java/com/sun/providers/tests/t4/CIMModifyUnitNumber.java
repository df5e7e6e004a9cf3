/*
 * Changes or clears the unit number of the LUN mapped to one volume. It scans
 * StorEdge_6120StorageVolume instances for a DeviceID equal to the GUID argument, ignoring case,
 * and takes the first MappedSCSILUN reference to that volume. It then sets DeviceNumber on that
 * reference and writes it back. The constructor returns on success, while falling out of the loop
 * means no volume matched and exits with status 1.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMModifyUnitNumber extends CIMTesterBase {
    
    public String extraArgs() {
        return "<GUID> [new unit number in 64 bit hex]";
    }
    
    public static void main(String[] args) {
        try {
            new CIMModifyUnitNumber(args);
        } catch (CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    public CIMModifyUnitNumber(String[] args) throws CIMException {
        super(args);
        // At least one extra argument is needed; the new value is used only when exactly two are
        // given, so one extra argument, or more than two, clears DeviceNumber.
        if (args.length < baseArgs() + 1) {
            usage();
            System.exit(1);
        }
        
        Enumeration vols = client.enumerateInstances(new CIMObjectPath("StorEdge_6120StorageVolume"), true, false, true, false, null);
        String guid;
        CIMInstance vol;
        while (vols.hasMoreElements()) {
            vol = (CIMInstance) vols.nextElement();
            if (vol != null) {
                guid = (String) vol.getProperty("DeviceID").getValue().getValue();
                if (guid.equalsIgnoreCase(args[baseArgs()])) {
                    System.out.println("DEBUG: Found volume.  Looking for LUN.");
                    // references returns the association instances themselves, so lun is the
                    // MappedSCSILUN object whose DeviceNumber is changed.
                    Enumeration luns = client.references(vol.getObjectPath(), "StorEdge_6120MappedSCSILUN", null, true, false, null);
                    // Only the first reference is changed; a volume with no mapped LUN is
                    // reported as an error.
                    if (!luns.hasMoreElements()) {
                        System.err.println("ERROR: No mapped LUN for GUID " + args[baseArgs()]);
                        System.exit(1);
                    }
                    CIMInstance lun = (CIMInstance) luns.nextElement();
                    
                    if (args.length == baseArgs() + 2) {
                        // The number is stored as the string typed, so 0x10 stays the text 0x10;
                        // no hex parsing happens here.
                        lun.setProperty("DeviceNumber", new CIMValue(args[baseArgs() + 1]));
                    } else {
                        // DeviceNumber is set to null instead of a new value when the second
                        // argument is absent.
                        lun.setProperty("DeviceNumber", null);
                    }

                    client.setInstance(lun.getObjectPath(), lun, false, null);
                    System.out.println("PASS: ");
                    // Returning here skips the not-found error below.
                    return;
                }
            }
        }
        
        System.err.println("ERROR: Unable to locate GUID " + args[baseArgs()]);
        System.exit(1);
    }
}
