/*
 * Creates a protocol controller for one initiator, optionally gives a second initiator access to
 * it, and then deletes it, all within one domain given on the command line. The constructor finds
 * a privilege, one or two hardware IDs, and the controller and privilege-management services by
 * case-insensitive property matches over enumerated instances. The new controller's path comes
 * back in the ProtocolController output argument of the create call. Both the access grant and the
 * delete use that path, so they must follow the create. A missing privilege, first hardware ID or
 * service exits with status 1, and CIMExceptions from the method calls reach main, which also
 * exits with status 1.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

public class CIMDeleteProtocolController extends CIMTesterBase {


	// Override this method to list the extra arguments required
    public String extraArgs() {
	// The code reads the domain from args[baseArgs()], the first hardware ID name next, then a
	// suffix joined to the domain to form the privilege InstanceID, and last the second hardware
	// ID name.
	return "<domain> <initiator> <priv> <initiator2>";
    }

    public static void main(String[] args) {
        try {
             new CIMDeleteProtocolController(args);
        } 
        catch(CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Exactly four extra arguments are accepted; any other count prints usage and exits with
     * status 1.
     */
    public CIMDeleteProtocolController(String args[]) throws CIMException {
        super(args);

        // Verify args
        if (args.length != baseArgs() + 4) {
            usage();
            System.exit(1);
        }

	//Find privilege instance to pass to Create
	Enumeration privs = client.enumerateInstances(new CIMObjectPath("SunStorEdge_DSPPrivilege"),
		true,
		false,
		true,
		false,
		null);

	CIMInstance priv=null;
	while(privs.hasMoreElements()) {
		CIMInstance tmppriv = (CIMInstance)privs.nextElement();
		String name = (String)tmppriv.getProperty("InstanceID").getValue().getValue();
		// The privilege InstanceID must equal the domain and the third extra argument joined
		// together, ignoring case: domain "d1" with "rw" matches an InstanceID of "d1rw".
		if(name.equalsIgnoreCase(args[baseArgs() + 0] + args[baseArgs() + 2])){
			priv=tmppriv;
			break;
			}
	}
	if(priv==null){
		System.err.println("FAIL: Could not find privilege");
		System.exit(1);
	}

	//Find HardwareID instances to pass to Create
	Enumeration hardIDs = client.enumerateInstances(new CIMObjectPath("SunStorEdge_DSPStorageHardwareID"),
		true,
		false,
		true,
		false,
		null);

	CIMInstance hID=null;
	CIMInstance hID2=null;
	// This loop has no break, so it scans every hardware ID. If several share a name, the last one
	// seen fills hID or hID2, and one instance fills both when the two name arguments are equal.
	while(hardIDs.hasMoreElements()) {
		CIMInstance tmpID = (CIMInstance)hardIDs.nextElement();
		String name = (String)tmpID.getProperty("ElementName").getValue().getValue();
		if(name.equalsIgnoreCase(args[baseArgs() + 1])){
			hID=tmpID;
			}
		if(name.equalsIgnoreCase(args[baseArgs() + 3])){
			hID2=tmpID;
			}
	}
	// Only the first hardware ID is required; a missing second one just skips the access grant
	// below.
	if(hID==null){
		System.err.println("FAIL: Could not find the StorageHardwareID");
		System.exit(1);
	}


	//Find controller config service
	Enumeration ccServices = client.enumerateInstances(new CIMObjectPath("SunStorEdge_DSPControllerConfigurationService"),
		true,
		false,
		true,
		false,
		null);

	CIMInstance ccsvc=null;
	while(ccServices.hasMoreElements()) {
		CIMInstance tmpsvc = (CIMInstance)ccServices.nextElement();
		String name = (String)tmpsvc.getProperty("SystemName").getValue().getValue();
		// The controller service is the one whose SystemName equals the domain argument.
		if(name.equalsIgnoreCase(args[baseArgs() + 0])){
			ccsvc=tmpsvc;
			break;
			}
	}
	if(ccsvc==null){
		System.err.println("FAIL: Could not find ControllerConfig svc.");
		System.exit(1);
	}	

	// Invoke the CreateProtocolControllerWithPorts method
	CIMArgument[] inArgs;
	CIMArgument[] outArgs = new CIMArgument[1];
	// The single output slot is named ProtocolController and preset to a null value, so the new
	// controller's path can be read from it after the call.
	outArgs[0] = new CIMArgument("ProtocolController", new CIMValue(null));

	System.out.println("DEBUG: Invoking CreateProtoclController method on " + ccsvc);
	inArgs = new CIMArgument[4];
	inArgs[0] = new CIMArgument("ElementName",new CIMValue(new String(args[baseArgs() + 1])));
	inArgs[1] = new CIMArgument("Protocol",new CIMValue(new UnsignedInt16("2")));
	inArgs[2] = new CIMArgument("Privilege",new CIMValue(priv.getObjectPath()));
	inArgs[3] = new CIMArgument("Identity",new CIMValue(hID.getObjectPath()));

	CIMValue results = client.invokeMethod(ccsvc.getObjectPath(), "CreateProtocolControllerWithPorts", inArgs, outArgs);
	System.out.println("PASS: Results are: " + results);
	// This path from the filled output slot is reused by both AssignAccess and
	// DeleteProtocolController.
	CIMObjectPath pctrlPath = (CIMObjectPath)outArgs[0].getValue().getValue();

	// The second initiator is mapped only when its hardware ID was found.
	if(hID2!= null) {
		//Map in another initiator to this controller
		//Find privilege management service
		Enumeration privServices = client.enumerateInstances(new CIMObjectPath("SunStorEdge_DSPPrivilegeManagementService"),
			true,
			false,
			true,
			false,
			null);

		CIMInstance privsvc=null;
		while(privServices.hasMoreElements()) {
			CIMInstance tmpsvc = (CIMInstance)privServices.nextElement();
			String name = (String)tmpsvc.getProperty("SystemName").getValue().getValue();
			if(name.equalsIgnoreCase(args[baseArgs() + 0])){
				privsvc=tmpsvc;
				break;
				}
		}
		if(privsvc==null){
			System.err.println("FAIL: Could not find PrivilegeManagement svc.");
			System.exit(1);
		}	

		System.out.println("DEBUG: Invoking AssignAccess method on " + privsvc);
		outArgs = new CIMArgument[1];
		outArgs[0] = new CIMArgument("Privilege", new CIMValue(null));

		CIMArgument[] mapInArgs = new CIMArgument[6];
		Vector subv = new Vector(1);
		Vector ptv = new Vector(1);
		Vector multv = new Vector(1);
		// Subject is the second hardware ID, Target the controller just created and Privilege the
		// same privilege used to create it.
		mapInArgs[0] = new CIMArgument("Subject", new CIMValue(hID2.getObjectPath())); 
		mapInArgs[1] = new CIMArgument("PrivilegeGranted", new CIMValue(new Boolean(true))); 
		mapInArgs[2] = new CIMArgument("Target", new CIMValue(pctrlPath));
		mapInArgs[4] = new CIMArgument("QualifierFormats", new CIMValue(new UnsignedInt16("5"))); 
		mapInArgs[5] = new CIMArgument("Privilege", new CIMValue(priv.getObjectPath())); 
	
		results = client.invokeMethod(privsvc.getObjectPath(), "AssignAccess", mapInArgs, outArgs);
		System.out.println("PASS: Results are: " + results);
		
	}

	// Now delete the protocol controller
	System.out.println("DEBUG: Invoking DeleteProtocolController method on " + ccsvc);
	inArgs = new CIMArgument[3];
	// The delete targets the controller created above whether or not the second initiator was
	// mapped to it.
	inArgs[0] = new CIMArgument("ProtocolController", new CIMValue(pctrlPath));
	inArgs[1] = new CIMArgument("DeleteUnits", new CIMValue(new Boolean(true)));

	results = client.invokeMethod(ccsvc.getObjectPath(), "DeleteProtocolController", inArgs, null);
	System.out.println("PASS: Results are: " + results);

    }
}
