/*
 * Deletes the initiator group whose ElementName matches the given name, ignoring case. The
 * constructor enumerates StorEdge_6120SystemSpecificCollection instances, deletes the first match
 * through its object path and prints PASS.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class CIMDeleteInitiatorGroup extends CIMTesterBase {
	    
    public String extraArgs() {
			return "<group name>";
    }   
        
    public static void main(String[] args) {
			try {
          CIMDeleteInitiatorGroup test = new CIMDeleteInitiatorGroup(args);
					}
			catch (CIMException e) {
				System.err.println("FAILED: " + e.getMessage());
        e.printStackTrace();
				System.exit(1);
			}
    }

    public CIMDeleteInitiatorGroup(String[] args) throws CIMException {
			super(args);
			if (args.length != baseArgs() + 1) {
          usage();
          System.exit(1);
			}
			CIMObjectPath cop = new CIMObjectPath("StorEdge_6120SystemSpecificCollection");
			System.out.println("DEBUG: Enumerating " + cop);
			Enumeration groups = 
            client.enumerateInstances(cop, true, false, true, false, null);
			// Only the first matching group is deleted; if none matches, the loop ends without
			// printing PASS or exiting with an error status.
			while (groups.hasMoreElements()) {
        		CIMInstance group = (CIMInstance)groups.nextElement();
						// Null entries from the enumeration are skipped before their ElementName
						// is read.
						if (group ==  null) continue;
						String name = (String)
                		group.getProperty("ElementName").getValue().getValue();
					if (name.equalsIgnoreCase(args[baseArgs()])) {
		    				System.out.println("DEBUG: Found Instance " + group);
				       	client.deleteInstance(group.getObjectPath());
		        		System.out.println("PASS: ");
       					break;
            }
					
         }
    }
}
