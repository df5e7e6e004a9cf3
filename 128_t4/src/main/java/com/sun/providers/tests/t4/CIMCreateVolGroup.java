/*
 * Creates a named view through the first StorEdge_6120PortSCSIController instance found. The
 * constructor enumerates controllers and calls CreateViewWithName on the first one, passing the
 * single extra argument as ElementName. A returned value whose text is "0" counts as a pass; any
 * other result, or finding no controller at all, prints a failure and exits with status 1.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMCreateVolGroup extends CIMTesterBase {
	    
    public String extraArgs() {
			return "<vol group name>";
    }   
        
    public static void main(String[] args) {
			try {
          CIMCreateVolGroup test = new CIMCreateVolGroup(args);
					}
			catch (CIMException e) {
				System.err.println("FAILED: " + e.getMessage());
        e.printStackTrace();
				System.exit(1);
			}
    }

    public CIMCreateVolGroup(String[] args) throws CIMException {
	super(args);
	if (args.length != baseArgs() + 1) {
	    usage();
	    System.exit(1);
	}
	CIMObjectPath cop = 
	    new CIMObjectPath("StorEdge_6120PortSCSIController");
	System.out.println("DEBUG: Enumerating " + cop);
	Enumeration services = 
	    client.enumerateInstances(cop, false, false, true, false, null);
	// Only the first enumerated controller is used; an empty enumeration leaves port null and
	// sends control to the failure branch.
	CIMInstance port = services.hasMoreElements() ? (CIMInstance) services.nextElement() : null;
	if (port != null) {
	    CIMArgument [] outArgs = new CIMArgument[2];
	    CIMArgument [] inArgs = new CIMArgument[3];

	    inArgs[0] = new CIMArgument("ElementName", new CIMValue(args[baseArgs()]));
	    System.out.println("DEBUG: invokeMethod on " + port.getObjectPath());
	    CIMValue result = 
		client.invokeMethod(port.getObjectPath(), 
				    "CreateViewWithName", 
				    inArgs, 
				    outArgs);

	    // Success is judged by the trimmed string form of the return value, so only a value
	    // printing as "0" passes.
	    if (result.toString().trim().equals("0")) {
		System.out.println("PASS: ");
	    } else {
		System.err.println("FAIL: result = " + result);
		System.exit(1);
	    } 
	} else {
	    System.err.println("FAIL: No Port SCSI controllers found");
	    System.exit(1);
	}
    }
}
