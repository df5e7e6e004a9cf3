/*
 * Deletes a storage pool, chosen by name, through the configuration service of one array, after
 * resolving the array's host name to an IP address. The address picks the configuration service by
 * its SystemName, and the pool is then found by a case-insensitive ElementName match. The first
 * matching pool is deleted and the constructor returns. If none matches, FAILED is printed and the
 * process exits with status 1, as it also does when name resolution or the delete call fails.
 */
package com.sun.providers.tests.t4;

import java.net.InetAddress;
import java.util.Enumeration;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMDeleteStoragePool extends CIMTesterBase {


	// Override this method to list the extra arguments required
    public String extraArgs() {
	// The constructor reads the array's host name from args[4] and the pool name from args[5].
	return "<arrayname> <poolname>";
    }

    public static void main(String[] args) {
        try {
             new CIMDeleteStoragePool(args);
        } 
        catch(CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }

    public CIMDeleteStoragePool(String args[]) throws CIMException {
        super(args);

        // Verify args
        if (args.length != baseArgs() + 2) {
            // Any count other than baseArgs() + 2 prints usage and exits with status 1.
            usage();
            System.exit(1);
        }

	String ipAddr=null;
	try{
        	// If the name cannot be resolved, the test fails with a non-zero exit status.
        	ipAddr = InetAddress.getByName(args[4]).getHostAddress();
        	System.out.println("DEBUG: hostname " + args[4] + " = " + ipAddr);
	} catch (Exception e) { System.out.println(e.toString()); System.exit(1);}

        // Find the service object
        CIMObjectPath cop = new CIMObjectPath(
                "SunStorEdge_6120StorageConfigurationService");
        System.out.println("DEBUG: Enumerating " + cop);
        Enumeration services = client.enumerateInstances(cop,
                false,
                false,
                true
                );
	CIMInstance conf=null;
	CIMObjectPath init=null;
        while (services.hasMoreElements()) {
            conf = (CIMInstance)services.nextElement();
		if(conf.getProperty("SystemName").getValue().getValue().toString().equalsIgnoreCase(ipAddr)) {
			System.out.println("DEBUG: Found match for instance of ConfService " + conf.toString());
			init = conf.getObjectPath();
			System.out.println("DEBUG: ObjectPath for instance found is : " + init.toString());
			break;
		}
		else System.out.println("DEBUG: ConfService: " + conf.toString() + " does not match");
	}

        // Find the pool
	CIMObjectPath poolCop = new CIMObjectPath("SunStorEdge_6120StoragePool");
        System.out.println("DEBUG: Enumerating " + poolCop);
        Enumeration pools = client.enumerateInstances(poolCop,
                false,
                false,
                true
                );
	CIMInstance pool=null;
        while (pools.hasMoreElements()) {
            pool = (CIMInstance)pools.nextElement();
	    if(pool != null && ipAddr != null)
	    {
		System.out.println("DEBUG: Instance " + pool);
		String poolName = args[5];
	    	// Pools whose ElementName differs print that name, and the loop moves on to the next
	    	// pool.
	    	if(pool.getProperty("ElementName").getValue().getValue().toString().equalsIgnoreCase(poolName)) {
			System.out.println("Pool found!  " + poolName + " matched\n " + pool.toString());

        		// Invoke the DeleteStoragePool method
        		CIMArgument[] outArgs;
        		CIMArgument[] inArgs;

        		outArgs = new CIMArgument[1];
			// The output slot is named Job and preset to a null value; only the returned value is
			// printed.
			outArgs[0] = new CIMArgument("Job", new CIMValue(null));

        		inArgs = new CIMArgument[1];
			inArgs[0] = new CIMArgument("Pool", new CIMValue(pool.getObjectPath()));

        		CIMValue results = null;
			try { results = client.invokeMethod(init, "DeleteStoragePool", inArgs, outArgs);
			} catch (Exception e) { 
				System.out.println("DEBUG: Exception caught: \n");
				e.printStackTrace();
				System.exit(1);
			}
    
			System.out.println("PASS: Results are: " + results);
			// Returning here skips the failure message after the loop, so at most one pool is
			// deleted per run.
			return;
		}
		else System.out.println("Element name of pool: " + pool.getProperty("ElementName").getValue().getValue().toString());
	 }
	}
	// Reached only when no pool matched, including when the enumeration returned no pools at all.
	System.err.println("FAILED: No StoragePool named " + args[5]);
	System.exit(1);

    }
}
