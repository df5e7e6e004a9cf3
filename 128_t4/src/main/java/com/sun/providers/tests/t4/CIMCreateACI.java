/*
 * Creates an access control information instance in the CIMOM and reads it back. The constructor
 * fetches the class definition, builds a blank instance from it, fills the key properties and the
 * access type from the three extra arguments, creates the instance, then fetches it by the
 * returned path to confirm it exists. A null from any of these steps prints a failure and exits
 * with status 1.
 */
package com.sun.providers.tests.t4;

import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMCreateACI extends CIMTesterBase {
    
    public String 
    extraArgs() {
        return("<sys name> <name> <none|ro|rw>");
    }
    
    public static void
    main(String[] args) {
        try {
            new CIMCreateACI(args);
        } catch (CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    public
    CIMCreateACI(String[] args) throws CIMException {
        super(args);
        
        // First check number of arguments
        if (args.length != (baseArgs() + 3)) {
            usage();
            System.exit(1);
        }
        
        CIMObjectPath cop = new CIMObjectPath(
            "StorEdge_6120AccessControlInformation");
        System.out.println("DEBUG: Getting CIM Class " + 
            cop);
        // The class definition is needed so that newInstance yields an instance carrying the
        // class's properties, which are then set by name.
        CIMClass proto = client.getClass(cop, false, true, false, null);
        if (proto == null) {
            System.err.println("FAILED: Unable to get class");
            System.exit(1);
        }
        
        // Now create a instance ...
        CIMInstance aci = proto.newInstance();
        if (aci == null) {
            System.err.println("FAILED:  Unable to create instance from class");
            System.exit(1);
        }
        
        // The system creation class name and creation class name are fixed, so only the system
        // name and ACI name change between runs.
        aci.setProperty("SystemCreationClassName", new CIMValue("StorEdge_6120Cluster"));
        aci.setProperty("SystemName", new CIMValue(args[baseArgs() + 0]));
        aci.setProperty("CreationClassName", new CIMValue(
                "StorEdge_6120AccessControlInformation"));
        aci.setProperty("Name", new CIMValue(args[baseArgs() + 1]));
        // AccessType is set as a one-element array holding the raw third argument, for example
        // "rw"; the value is passed through without checking.
        Vector mode = new Vector (1);
        mode.add(args[baseArgs() + 2]);
        aci.setProperty("AccessType", new CIMValue(mode));

        System.out.println("DEBUG: Creating instance" + 
            aci);
        CIMObjectPath results = client.createInstance(cop, aci);
        if (results == null) {
            System.err.println("FAILED: Unable to create instance in CIMOM"); 
            System.exit(1);
        }
        // Reading the instance back by the returned path shows the properties as the CIMOM holds
        // them, not as they were sent.
        CIMInstance testGroup = client.getInstance(results, false, false, false, null);
        if (testGroup == null) {
            System.err.println("FAILED: Unable to get new instance in CIMOM: " + 
                results);
            System.exit(1);
        }
        System.out.println("Pass:  New Instance is: " + testGroup);
    }
}
