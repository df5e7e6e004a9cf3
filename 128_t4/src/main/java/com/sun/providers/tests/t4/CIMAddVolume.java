/*
 * Attaches a storage volume to a named authorization view controller by invoking attachDevice
 * through the CIM client from CIMTesterBase. The constructor works in a fixed order: it checks the
 * argument count, finds the controller whose ElementName matches the first extra argument, finds
 * the volume whose DeviceID matches the second, then invokes the method and prints the returned
 * value. A lookup that finds nothing ends the process with status 1, and main turns a CIMException
 * into a message and exit status 1.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMAddVolume extends CIMTesterBase {
    
    /**
     * The two names here match the baseArgs() + 2 count checked in the constructor.
     */
    public String 
    extraArgs() {
        return("<vol group name> <GUID>");
    }
    
    public static void
    main(String[] args) {
        try {
            new CIMAddVolume(args);
        } catch (CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    public
    CIMAddVolume(String[] args) throws CIMException {
        super(args);
        
        // First check number of arguments
        if (args.length != (baseArgs() + 2)) {
            usage();
            System.exit(1);
        }
        
        // Find a instance of StorEdge_6120AuthorizationViewSCSIController
        Enumeration        groups = null;
        CIMInstance tmpGroup = null;
        CIMInstance group = null;
        groups = client.enumerateInstances(
            new CIMObjectPath("StorEdge_6120AuthorizationViewSCSIController"), 
            true, false, true, false, null);
        while (groups.hasMoreElements()) {
            tmpGroup = (CIMInstance) groups.nextElement();
            String name = (String)tmpGroup.getProperty("ElementName").getValue().getValue();
            // Matching ignores case and stops at the first hit, so instances later in the
            // enumeration with the same name are never read.
            if (name.equalsIgnoreCase(args[baseArgs()])) {
                group = tmpGroup;
                break;
            }
        }
        if (group == null) {
            System.err.println("FAIL: Could not find group.");
            System.exit(1);
        }

        // Now find a volume
        Enumeration        vols = null;
        CIMInstance tmpVol = null;
        CIMInstance vol = null;
        vols = client.enumerateInstances(
            new CIMObjectPath("StorEdge_6120StorageVolume"), 
            true, false, true, false, null);
        while (vols.hasMoreElements()) {
            tmpVol = (CIMInstance) vols.nextElement();
            String name = (String)tmpVol.getProperty("DeviceID").getValue().getValue();
            if (name.equalsIgnoreCase(args[baseArgs() + 1])) {
                vol = tmpVol;
                break;
            }
        }
        if (vol == null) {
            System.err.println("FAIL: Could not find vol.");
            System.exit(1);
        }
                
        // Now invoke the method.
        CIMArgument[] inArgs = new CIMArgument[1];
        // The only input argument carries the volume's object path, so the method receives a
        // reference to the volume rather than the instance itself.
        inArgs[0] = new CIMArgument("Device", new CIMValue(vol.getObjectPath()));
        System.out.println("DEBUG:  Invoking method");
        CIMValue results = client.invokeMethod(group.getObjectPath(), "attachDevice", inArgs, null);
        System.out.println("RESULTS: " + results);
    }
}
