/*
 * Creates an initiator collection whose ElementName and InstanceID both equal the single extra
 * argument, then reads it back. The constructor fetches the collection class, builds an instance
 * from it, sets the two properties, creates it in the CIMOM and fetches it by the returned path. A
 * null at any step prints a failure and exits with status 1.
 */
package com.sun.providers.tests.t4;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMCreateInitiatorGroup extends CIMTesterBase {
    
    public String 
    extraArgs() {
        return("<new group name>");
    }
    
    public static void
    main(String[] args) {
        try {
            new CIMCreateInitiatorGroup(args);
        } catch (CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    public
    CIMCreateInitiatorGroup(String[] args) throws CIMException {
        super(args);
        
        // First check number of arguments
        if (args.length != (baseArgs() + 1)) {
            usage();
            System.exit(1);
        }
        
        CIMObjectPath cop = new CIMObjectPath(
            "StorEdge_6120SystemSpecificCollection");
        System.out.println("DEBUG: Getting CIM Class " + 
            cop);
        CIMClass proto = client.getClass(cop, false, true, false, null);
        if (proto == null) {
            System.err.println("FAILED: Unable to get class");
            System.exit(1);
        }
        
        // Now create a instance ...
        CIMInstance group = proto.newInstance();
        if (group == null) {
            System.err.println("FAILED:  Unable to create instance from class");
            System.exit(1);
        }
        
        // Giving both properties the same text lets other tests find the group either by matching
        // ElementName, as CIMAssignAccess and CIMCreateMemberOfCollection do, or by building a
        // path keyed on InstanceID, as CIMCreateHostedCollection does.
        group.setProperty("ElementName", new CIMValue(args[baseArgs()]));
        group.setProperty("InstanceID", new CIMValue(args[baseArgs()]));
        
        System.out.println("DEBUG: Creating instance" + 
            group);
        CIMObjectPath results = client.createInstance(cop, group);
        if (results == null) {
            System.err.println("FAILED: Unable to create instance in CIMOM"); 
            System.exit(1);
        }
        // Fetching the new instance confirms that the CIMOM can resolve the path it returned.
        CIMInstance testGroup = client.getInstance(results, false, false, false, null);
        if (testGroup == null) {
            System.err.println("FAILED: Unable to get new instance in CIMOM");
            System.exit(1);
        }
        System.out.println("Pass:  New Instance is: " + testGroup);
    }
}
