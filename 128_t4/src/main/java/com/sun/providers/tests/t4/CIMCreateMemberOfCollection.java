/*
 * Adds an initiator to an initiator collection by creating a member-of-collection association
 * instance. The constructor takes the first cluster instance, finds the collection whose
 * ElementName matches the first extra argument, builds the initiator's object path from the WWN
 * and the cluster's Name, and creates the association with Collection and Member set to those
 * paths. The initiator is referenced only through the locally built path; it is not looked up
 * before the create call. A missing cluster or group prints a failure and exits with status 1.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMCreateMemberOfCollection extends CIMTesterBase {
    
    public String 
    extraArgs() {
        return("<group name> <wwn>");
    }
    
    public static void
    main(String[] args) {
        try {
            new CIMCreateMemberOfCollection(args);
        } catch (CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    public
    CIMCreateMemberOfCollection(String[] args) throws CIMException {
        super(args);
        
        // First check number of arguments
        if (args.length != (baseArgs() + 2)) {
            usage();
            System.exit(1);
        }
        
        CIMObjectPath clusterP = new CIMObjectPath(
            "StorEdge_6120Cluster");
        // Full instances are fetched here, unlike the names-only lookup in
        // CIMCreateHostedCollection, because the cluster's Name property is read later to fill two
        // keys.
        Enumeration clusterEnum = client.enumerateInstances(
            clusterP, true, false, false, false, null);
        // Uses the first cluster returned; an empty enumeration leaves cluster null for the
        // null check.
        CIMInstance cluster = clusterEnum.hasMoreElements()
            ? (CIMInstance) clusterEnum.nextElement() : null;
        if (cluster == null) {
            System.err.println("FAILED: Unable to get cluster");
            System.exit(1);
	}
        
        CIMObjectPath groupPath = new CIMObjectPath(
            "StorEdge_6120SystemSpecificCollection");
        Enumeration groupEnum = client.enumerateInstances(
            groupPath, true, false, true, false, null);
        CIMInstance group = null;
        while (groupEnum.hasMoreElements()) {
            CIMInstance tmpGroup = (CIMInstance) groupEnum.nextElement();
            // Null entries are skipped, so they do not end the search early.
            if (tmpGroup != null) {
                String name = (String) tmpGroup.getProperty("ElementName").getValue().getValue();
                if (name.equalsIgnoreCase(args[baseArgs()])) {
                    group = tmpGroup;
                    System.out.println("DEBUG: Found matching group.");
                    break;
                }
            }
        }
        if (group == null) {
            System.err.println("FAILED: Unable to get group");
            System.exit(1);
	}
        
        CIMObjectPath mocp = new CIMObjectPath(
            "StorEdge_6120MemberOfCollection");
        CIMClass mocc = client.getClass(mocp, false, true, false, null);
        CIMInstance moc = mocc.newInstance();
        
        // The path supplies every key of the hardware ID, so it must equal the keys of an existing
        // ID; for a WWN registered with CIMCreateInitiator, ID is that same WWN text.
        CIMObjectPath initPath = new CIMObjectPath(
            "StorEdge_6120StorageHardwareID");
        initPath.addKey("ID", new CIMValue(args[baseArgs() + 1]));
        initPath.addKey("SystemCreationClassName", new CIMValue(
            "StorEdge_6120Cluster"));
        initPath.addKey("CreationClassName", new CIMValue(
            "StorEdge_6120StorageHardwareID"));
        // The cluster's Name is reused as both SystemName and ServiceName, so the ID is resolved
        // against a system and service named after that cluster.
        initPath.addKey("SystemName", cluster.getProperty("Name").getValue());
        initPath.addKey("ServiceCreationClassName", new CIMValue(
            "StorEdge_6120StorageHardwareIDManagementService"));
        initPath.addKey("ServiceName", cluster.getProperty("Name").getValue());

        
        if (moc == null) {
            System.err.println("FAILED:  Unable to create instance from class");
            System.exit(1);
        }
        
        // Collection takes the path read from the matched instance, while Member takes the path
        // built above.
        moc.setProperty("Collection", new CIMValue(group.getObjectPath()));
        moc.setProperty("Member", new CIMValue(initPath));
        
        System.out.println("DEBUG: Creating instance" + 
            moc);
        CIMObjectPath results = client.createInstance(mocp, moc);
        if (results == null) {
            System.err.println("FAILED: Unable to create instance in CIMOM"); 
            System.exit(1);
        }
        System.out.println("Pass:  New Instance is: " + results);
    }
}
