/*
 * Deletes a hardware ID, given by its WWN, through each storage hardware ID management service
 * found. For every service path returned by the enumeration, the constructor builds a
 * StorEdge_6120StorageHardwareID path keyed by ID. It passes that path as HardwareID to
 * deleteHardwareID and prints each result.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMDeleteInitiator extends CIMTesterBase {
	    
    public String extraArgs() {
			return "<wwn>";
    }   
        
    public static void main(String[] args) {
			try {
          CIMDeleteInitiator test = new CIMDeleteInitiator(args);
					}
			catch (CIMException e) {
				System.err.println("FAILED: " + e.getMessage());
        e.printStackTrace();
				System.exit(1);
			}
    }

    public CIMDeleteInitiator(String[] args) throws CIMException {
			super(args);
			if (args.length != baseArgs() + 1) {
          usage();
          System.exit(1);
			}
			CIMObjectPath cop = new CIMObjectPath("StorEdge_6120StorageHardwareIDManagementService");
			System.out.println("DEBUG: Enumerating " + cop);
			Enumeration services = 
            client.enumerateInstanceNames(cop);
			CIMObjectPath svc = null;
			// The loop does not stop after the first service, so with several services the delete
			// is invoked once per service; an empty enumeration invokes nothing and prints no
			// PASS.
			while (services.hasMoreElements()) {
            svc = (CIMObjectPath)services.nextElement();
        		if (svc != null) {
					        System.out.println("DEBUG: Instance " + svc);
        					CIMObjectPath init = new CIMObjectPath("StorEdge_6120StorageHardwareID");
        					// The path carries only the ID key, taken from the single extra
        					// argument.
        					init.addKey("ID", new CIMValue(args[baseArgs()]));
        			    CIMArgument [] inArgs = new CIMArgument[1];
        					inArgs[0] = new CIMArgument("HardwareID", new CIMValue(init));
							CIMValue results = null;
							results = client.invokeMethod(svc, "deleteHardwareID", inArgs, null);
							System.out.println("PASS: Results are: " + results);


         }
			}
    }
}
