/*
 * Deletes a volume group's view by name. It finds the first AuthorizationViewSCSIController whose
 * ElementName equals the argument, ignoring case, and takes the first PortSCSIController instance
 * returned. It then invokes DeleteView on that port, passing the group's path as Device. A missing
 * group or port ends the run with status 1 before any method call, and a CIMException from any
 * server call reaches main, which prints it and exits with status 1.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMDeleteVolGroup extends CIMTesterBase {
    
    public String extraArgs() {
        return "<vol group name>";
    }
    
    public static void main(String[] args) {
        try {
            new CIMDeleteVolGroup(args);
        } catch (CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    public CIMDeleteVolGroup(String[] args) throws CIMException {
        super(args);
        // Exactly one extra argument is accepted, the group name, read at index baseArgs().
        if (args.length != baseArgs() + 1) {
            usage();
            System.exit(1);
        }
        
        Enumeration groups = client.enumerateInstances(
         new CIMObjectPath("StorEdge_6120AuthorizationViewSCSIController"),
         true, false, true, false, null);
        
        CIMInstance group = null;
        CIMInstance tmpGroup = null;
        String name;
        while (groups.hasMoreElements()) {
            tmpGroup = (CIMInstance) groups.nextElement();
            name = (String) tmpGroup.getProperty("ElementName").getValue().getValue();
            // The first case-insensitive match wins, so duplicate names resolve to whichever group
            // the server lists first.
            if (name.equalsIgnoreCase(args[baseArgs()])) {
                group = tmpGroup;
                break;
            }
        }
        
        if (group == null) {
            System.err.println("FAIL: Could not find group.");
            System.exit(1);
        }

        
        // Have gone through the volGroups. Now grab
        // ports, and make sure some are defined
        Enumeration ports = client.enumerateInstances(new CIMObjectPath("StorEdge_6120PortSCSIController"), true, false, true, false, null);
        // Only the first port is used; which one that is depends on the server's enumeration
        // order.
        CIMInstance port = ports.hasMoreElements() ? (CIMInstance) ports.nextElement() : null;
        if (port == null) {
            System.err.println("FAIL: Could not find a port.");
            System.exit(1);
        }
        
        CIMArgument inArgs[] = new CIMArgument[1];
        inArgs[0] = new CIMArgument("Device",
        new CIMValue((Object)group.getObjectPath()));
        
        System.out.println("DEBUG:  Invoking method");
        // No out-arguments are passed, so only the method's return value is printed.
        CIMValue results = client.invokeMethod(port.getObjectPath(),
        "DeleteView", inArgs, null);
        System.out.println("RESULTS: " + results);
        
    }
}
