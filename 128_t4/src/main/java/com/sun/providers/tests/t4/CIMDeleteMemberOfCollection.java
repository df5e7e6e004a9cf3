/*
 * Removes a hardware ID from an initiator group by deleting the StorEdge_6120MemberOfCollection
 * association between them. The constructor takes the first StorEdge_6120Cluster instance and
 * finds the group by ElementName. It builds the member's StorEdge_6120StorageHardwareID path,
 * using the cluster's Name as both SystemName and ServiceName, and fills a new association
 * instance with the group and member paths. The association's object path is then passed to
 * deleteInstance.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMDeleteMemberOfCollection extends CIMTesterBase {
	    
    public String extraArgs() {
			return "<group name> <wwn>";
    }   
        
    public static void main(String[] args) {
			try {
          CIMDeleteMemberOfCollection test = new CIMDeleteMemberOfCollection(args);
					}
			catch (CIMException e) {
				System.err.println("FAILED: " + e.getMessage());
        e.printStackTrace();
				System.exit(1);
			}
    }

    public CIMDeleteMemberOfCollection(String[] args) throws CIMException {
			super(args);
			if (args.length != baseArgs() + 2) {
					usage();
				 	System.exit(1);
			}
			CIMInstance cluster = null;
			CIMObjectPath clusterP = new CIMObjectPath("StorEdge_6120Cluster");
			Enumeration clusterEnum = client.enumerateInstances(clusterP, true, false, false, false, null);
			// Only the first cluster is used; its Name property later supplies two keys of the
			// member path, so a missing cluster has to stop the run here.
			if (clusterEnum.hasMoreElements()) {
					cluster = (CIMInstance)clusterEnum.nextElement();
			}
			if (cluster == null) {
					System.err.println("FAILED: Unable to get cluster");
					System.exit(1);
			}
			CIMObjectPath groupPath = new CIMObjectPath("StorEdge_6120SystemSpecificCollection");
    	Enumeration groupEnum = client.enumerateInstances(groupPath, true, false, true, false, null);
			CIMInstance group = null;
		       // Group names are compared ignoring case and the first match is kept; null entries
		       // are skipped before their ElementName is read.
		       while (groupEnum.hasMoreElements()) {	
					CIMInstance tmpGroup = (CIMInstance)groupEnum.nextElement();
	    			if (tmpGroup != null && ((String)tmpGroup.getProperty("ElementName").getValue().getValue()).equalsIgnoreCase(args[baseArgs()])) {
							group = tmpGroup;
							System.out.println("DEBUG: Found matching group.");
							break;
					     }
				}
			if (group == null) {
				  System.err.println("FAILED: Unable to get group");
         	System.exit(1);
		  	}
			CIMObjectPath mocp = new CIMObjectPath("StorEdge_6120MemberOfCollection");
			CIMClass mocc = 	client.getClass(mocp, false, true, false, null);
			CIMInstance moc = mocc.newInstance();
			// The member path is assembled from six keys instead of being looked up: ID is the WWN
			// argument, and the other keys are fixed class names or the cluster's Name.
			CIMObjectPath initPath = new CIMObjectPath("StorEdge_6120StorageHardwareID");
			initPath.addKey("ID", new CIMValue(args[baseArgs()+1]));
			initPath.addKey("SystemCreationClassName", new CIMValue("StorEdge_6120Cluster"));
			initPath.addKey("CreationClassName", new CIMValue("StorEdge_6120StorageHardwareID"));
					initPath.addKey("SystemName", (cluster.getProperty("Name").getValue()));
			initPath.addKey("ServiceCreationClassName", new CIMValue("StorEdge_6120StorageHardwareIDManagementService"));
					initPath.addKey("ServiceName", (cluster.getProperty("Name").getValue()));
			if (moc == null){
					System.err.println("FAILED:  Unable to create instance from class");
 					System.exit(1);
			}
			// The path passed to deleteInstance is taken from this instance only after both the
			// Collection and Member references are set.
			moc.setProperty("Collection", new CIMValue(group.getObjectPath()));
			moc.setProperty("Member", new CIMValue(initPath));
			System.out.println("DEBUG: Deleting instance" + moc);
			client.deleteInstance(moc.getObjectPath());
			System.out.println("Pass:  ");
    }
}
