/*
 * Grants access by calling AssignAccess on an authorization service, after turning four
 * command-line names into CIM instances. The constructor searches, in turn, access control
 * information by Name, initiator collections by ElementName, authorization view controllers by
 * ElementName and authorization services by SystemName, taking the first case-insensitive match
 * each time. A search that finds nothing prints a failure and exits with status 1 before any
 * method is invoked. The method's inputs are built from the object paths of the matched instances,
 * and its returned value is printed.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMAssignAccess extends CIMTesterBase {
    
    public String 
    extraArgs() {
        // This order fixes the indices used below: system name at baseArgs(), ACI name at +1,
        // initiator group at +2 and view group at +3.
        return("<sys name> <ACI name> <iGroupName> <vGroupName>");
    }
    
    public static void
    main(String[] args) {
        try {
            new CIMAssignAccess(args);
        } catch (CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    public
    CIMAssignAccess(String[] args) throws CIMException {
        super(args);
        
        // First check number of arguments
        if (args.length != (baseArgs() + 4)) {
            usage();
            System.exit(1);
        }
	Enumeration        acis = null;
	CIMInstance tmpAci = null;
	CIMInstance aci = null;
        acis = client.enumerateInstances(
            new CIMObjectPath("StorEdge_6120AccessControlInformation"), 
            true, false, true, false, null);
        while (acis.hasMoreElements()) {
            tmpAci = (CIMInstance) acis.nextElement();
            String name = (String)tmpAci.getProperty("Name").getValue().getValue();
            // The ACI name is the second extra argument (index baseArgs() + 1), even though it is
            // the first one searched for.
            if (name.equalsIgnoreCase(args[baseArgs() + 1])) {
                aci = tmpAci;
                break;
            }
        }
        if (aci == null) {
            System.err.println("FAIL: Could not find aci.");
            System.exit(1);
        }
        
        // Find a instance of StorEdge_6120SystemSpecificCollection
        Enumeration        igroups = null;
        CIMInstance tmpIgroup = null;
        CIMInstance iGroup = null;
        igroups = client.enumerateInstances(
            new CIMObjectPath("StorEdge_6120SystemSpecificCollection"), 
            true, false, true, false, null);
        while (igroups.hasMoreElements()) {
            tmpIgroup = (CIMInstance) igroups.nextElement();
            String name = (String)tmpIgroup.getProperty("ElementName").getValue().getValue();
            // The initiator group is matched on ElementName, the property that
            // CIMCreateInitiatorGroup sets from its argument.
            if (name.equalsIgnoreCase(args[baseArgs() + 2])) {
                iGroup = tmpIgroup;
                break;
            }
        }
        if (iGroup == null) {
            System.err.println("FAIL: Could not find iGroup.");
            System.exit(1);
        }
        
        // Find a instance of StorEdge_6120AuthorizationViewSCSIController
        Enumeration        vGroups = null;
        CIMInstance tmpVgroup = null;
        CIMInstance vGroup = null;
        vGroups = client.enumerateInstances(
            new CIMObjectPath("StorEdge_6120AuthorizationViewSCSIController"), 
            true, false, true, false, null);
        while (vGroups.hasMoreElements()) {
            tmpVgroup = (CIMInstance) vGroups.nextElement();
            String name = (String)tmpVgroup.getProperty("ElementName").getValue().getValue();
            if (name.equalsIgnoreCase(args[baseArgs() + 3])) {
                vGroup = tmpVgroup;
                break;
            }
        }
        if (vGroup == null) {
            System.err.println("FAIL: Could not find vGroup.");
            System.exit(1);
        }
        
        
        // Ok.  If we got this far, we can now do the method call.
        // Find a instance of StorEdge_6120AuthorizationService
        Enumeration        services = null;
        CIMInstance tmpSvc = null;
        CIMInstance svc = null;
        services = client.enumerateInstances(
            new CIMObjectPath("StorEdge_6120AuthorizationService"), 
            true, false, true, false, null);
        while (services.hasMoreElements()) {
            tmpSvc = (CIMInstance) services.nextElement();
            String name = (String)tmpSvc.getProperty("SystemName").getValue().getValue();
            // The service is selected by SystemName using the first extra argument, for example a
            // system called "sys1" matches "SYS1" as well.
            if (name.equalsIgnoreCase(args[baseArgs() + 0])) {
                svc = tmpSvc;
                break;
            }
        }
        if (svc == null) {
            System.err.println("FAIL: Could not find svc.");
            System.exit(1);
        }
        System.out.println("DEBUG: Invoking method on " + svc);
        CIMArgument[] inArgs = new CIMArgument[3];
        // The initiator collection goes in as Subject, passed as a reference to its object path.
        inArgs[0] = new CIMArgument("Subject", new CIMValue(iGroup.getObjectPath()));
        inArgs[1] = new CIMArgument("AccessRights", new CIMValue(aci.getObjectPath()));
        // The view group's path is passed as a string inside a one-element Vector, so it is sent
        // as an array value rather than as a reference like the other inputs.
        Vector     tmp = new Vector(1);
        tmp.add(vGroup.getObjectPath().toString());
        inArgs[2] = new CIMArgument("AccessRights", new CIMValue(tmp)); 
        
        CIMValue results = client.invokeMethod(svc.getObjectPath(), "AssignAccess", inArgs, null);

        System.out.println("PASS: Results are: " + results);
    }
}
