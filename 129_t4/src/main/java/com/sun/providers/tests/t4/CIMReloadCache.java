/*
 * Finds the Cluster instance whose Name matches the given address and writes a refresh request
 * into it. The request sets OperationalStatus to a single value of 1 and StatusDescriptions to a
 * single "Refresh" entry. setInstance names only those two properties. The instance is then read
 * back by the same path and printed, so the provider's response to the request can be seen.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

/**
 * Asks the provider to refresh its cached cluster instance.
 */
public class CIMReloadCache extends CIMTesterBase
{

    public String extraArgs() {
        return "<cluster_IP_addr>";
    }

    public static void main(String[] args) {
        try {
            new CIMReloadCache(args);
        } catch (CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }

    
    public CIMReloadCache(String[] args)
    	    throws CIMException 
    {
        super(args);
        
        // Exactly one argument beyond the base arguments is accepted, and it is the cluster
        // address.
        if (args.length != baseArgs() + 1) {
            usage();
            System.exit(1);
        }
        
			Enumeration clusters = client.enumerateInstances(
			    new CIMObjectPath("StorEdge_6120Cluster"), true, false, true,
					false, (null));
        
            CIMInstance cluster = null;
            while (clusters.hasMoreElements()) {
                CIMInstance tmp = (CIMInstance) clusters.nextElement();
                // Name is cast straight to String and compared without regard to case. The first
                // matching cluster is used.
                String ip = (String) tmp.getProperty("Name").getValue().getValue();
                if (ip.equalsIgnoreCase(args[baseArgs()])) {
                    cluster = tmp;
                    break;
                }
        }
        if (cluster == null) {
            System.err.println("FAIL: cluster_ip_addr "
                    + args[baseArgs()] + " instance not found.");
            System.exit(1);
        }
        
       System.out.println("DEBUG: Orig. Instance "+cluster);     
        
        // Modify some properties to request a refresh
        // ... set OperationalStatus to 1
        Vector stat = new Vector();
        // Inserting at index 0 of an empty Vector makes it a one-element list.
        stat.add(0,new UnsignedInt16(1)); 
       // ... set the other status description to "Refresh"
        Vector info = new Vector();
        info.add(0,"Refresh"); 
        // Both properties are multi-valued, so each is given a one-element Vector instead of a
        // scalar.
        cluster.setProperty("OperationalStatus", 
        		            new CIMValue(stat,new CIMDataType(16)));
        cluster.setProperty("StatusDescriptions", 
        		            new CIMValue(info,new CIMDataType(22)));
        
        // ... commit those changes back to the provider
        String[] props = { "OperationalStatus","StatusDescriptions" };
        CIMObjectPath clusterPath = cluster.getObjectPath();
	    client.setInstance(clusterPath,  cluster, false, props);
	    // ... and re-read it to see what it is now
	    CIMInstance new_cluster = client.getInstance(clusterPath);
	    System.out.println("DEBUG: instance after re-loading: "+new_cluster);
	    // PASS is printed whenever no exception was thrown. The re-read values are not checked.
	    System.out.println("PASS: ");
    }
}
