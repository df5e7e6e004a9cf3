/*
 * Registers a storage hardware ID, such as an initiator WWN, with a description by invoking
 * createStorageHardwareIDWithDescription on a hardware ID management service. The constructor
 * lists the service instance names and calls the method on the first non-null one, exiting with
 * status 0 when the result prints as "0" and with 1 otherwise. If the enumeration yields no
 * non-null name, the loop ends and the process exits with status 1.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

public class CIMCreateInitiator extends CIMTesterBase {
    
    public String 
    extraArgs() {
        return("<wwn> <description>");
    }
    
    public static void
    main(String[] args) {
        try {
            new CIMCreateInitiator(args);
        } catch (CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            // getDescription adds the CIMOM's own detail text to the printed failure.
            System.err.println("DESCRIPTION: " + e.getDescription());
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    public
    CIMCreateInitiator(String[] args) throws CIMException {
        super(args);
        
        // First check number of arguments
        if (args.length != (baseArgs() + 2)) {
            usage();
            System.exit(1);
        }
        CIMObjectPath cop = new CIMObjectPath(
            "StorEdge_6120StorageHardwareIDManagementService");
        
        // Enumerate to find out what instance to work with
        System.out.println("DEBUG: Enumerating " + cop);
        Enumeration services = client.enumerateInstanceNames(cop);
        while(services.hasMoreElements()) {
            CIMObjectPath svc = (CIMObjectPath) services.nextElement();
            if (svc != null) {
                System.out.println("DEBUG: Instance " + svc);
                
                // Actually do the method call.
                CIMArgument[] inArgs = new CIMArgument[3];
                inArgs[0] = new CIMArgument("ID", new CIMValue(args[baseArgs()]));
                // IDType is sent as an UnsignedInt16 with the fixed value 2, so every run
                // registers the same ID type whatever WWN is supplied.
                inArgs[1] = new CIMArgument("IDType", new CIMValue(new UnsignedInt16(2)));
                inArgs[2] = new CIMArgument("Description", new CIMValue(args[baseArgs() + 1]));
                
                CIMValue results = client.invokeMethod(svc, "createStorageHardwareIDWithDescription", inArgs, null);
                // Success is judged by the text form of the return value, so only a value printing
                // exactly "0" passes; both branches exit, so no later service is ever tried.
                if (results.toString().equals("0")) {
                    System.out.println("PASS: Results are: " + results);
                    System.exit(0);
                } else {
                    System.err.println("FAIL: Results are: " + results);
                    System.exit(1);
                }
            }
        }
        // Reached only when no non-null service name was enumerated, since every path through the
        // loop body exits.
        System.err.println("FAIL: No services found, unable to proceed.");
        System.exit(1);
    }
}
