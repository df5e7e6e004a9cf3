/*
 * Links an existing initiator collection to a cluster by creating a hosted-collection association
 * instance. The constructor takes the first cluster name the CIMOM reports, builds a path for the
 * collection with the given group name as its InstanceID key, sets Antecedent and Dependent to
 * those two paths and creates the instance. It prints "Pass." once the CIMOM returns a path for
 * the new association; any null along the way exits with status 1.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMCreateHostedCollection extends CIMTesterBase {
    
    public String 
    extraArgs() {
        return("<group name>");
    }
    
    public static void
    main(String[] args) {
        try {
            new CIMCreateHostedCollection(args);
        } catch (CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    public
    CIMCreateHostedCollection(String[] args) throws CIMException {
        super(args);
        
        // First check number of arguments
        if (args.length != (baseArgs() + 1)) {
            usage();
            System.exit(1);
        }
        
        CIMObjectPath cluster = new CIMObjectPath("StorEdge_6120Cluster");
        // Only instance names are fetched, since the cluster is used just as a reference in
        // Antecedent.
        Enumeration clusterEnum = client.enumerateInstanceNames(
            cluster);
        // Uses the first cluster returned; if none exist, clusterPath is left null
        // so the null check covers an empty result.
        CIMObjectPath clusterPath = clusterEnum.hasMoreElements()
            ? (CIMObjectPath) clusterEnum.nextElement() : null;
        if (clusterPath == null) {
            System.err.println("FAILED: Unable to get cluster");
            System.exit(1);
	}
        
        CIMObjectPath group = new CIMObjectPath(
            "StorEdge_6120SystemSpecificCollection");
        // The collection path is built locally rather than looked up, so the group name must equal
        // the collection's InstanceID; CIMCreateInitiatorGroup sets InstanceID to the same text as
        // ElementName, so groups it created match.
        group.addKey("InstanceID", new CIMValue(args[baseArgs()]));
        
        CIMObjectPath hcp = new CIMObjectPath(
            "StorEdge_6120HostedCollection");
        CIMClass hcc = client.getClass(hcp, false, true, false, null);
        CIMInstance hc = hcc.newInstance();
        if (hc == null) {
            System.err.println("FAILED:  Unable to create instance from class");
            System.exit(1);
        }
        
        // Antecedent holds the cluster and Dependent the collection, which makes the cluster the
        // hosting side.
        hc.setProperty("Antecedent", new CIMValue(clusterPath));
        hc.setProperty("Dependent", new CIMValue(group));
        
        System.out.println("DEBUG: Creating instance" + 
            hc);
        CIMObjectPath results = client.createInstance(hcp, hc);
        if (results == null) {
            System.err.println("FAILED: Unable to create instance in CIMOM"); 
            System.exit(1);
        }
        System.out.println("Pass. ");
    }
}
