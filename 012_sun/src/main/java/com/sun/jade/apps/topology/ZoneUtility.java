/*
 * Static helpers for zone identities, which are GUID Identity values whose zone name is the text
 * after the last '~'. getZoneId and addIdentityToZones build such GUIDs, and getZoneNameFromId
 * extracts the name. updateZones merges zone lists by that name. isInZone and zoneIDequals test
 * membership and equality against either a GUID or a display-name identity that has a parent.
 */
package com.sun.jade.apps.topology;

import com.sun.jade.apps.topology.graph.model.BasicEdge;
import com.sun.jade.apps.topology.graph.model.BasicNode;
import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.ui.topology.TopologyNode;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

import java.util.ArrayList;
import java.util.Iterator;

public class ZoneUtility {

    private ZoneUtility() {

    }

    /**
     * Appends each new zone whose name differs from every zone already in the list. Matching
     * compares only names, so zones with the same name under different paths count as one. A zone
     * added here is also matched against later entries of newZones, so duplicates within newZones
     * are added once. All identities involved must be GUIDs containing '~', or getZoneNameFromId
     * throws.
     */
    public static void updateZones(ArrayList toBeUpdated, ZoneSummary[] newZones) {

	if (newZones == null) {
	    return;
	}

	for (int i = 0; i < newZones.length; i++) {

	    boolean bmatched = false;
	    for (int j = 0; j < toBeUpdated.size(); j++) {
		ZoneSummary nw = (ZoneSummary) toBeUpdated.get(j);
		String nwZoneName = getZoneNameFromId(newZones[i].getIdentity());
		String oldZoneName = getZoneNameFromId(nw.getIdentity());
		if (oldZoneName.equals(nwZoneName)) {
		    bmatched = true;
		    break;
		}
	    }

	    if (bmatched == false) {
		toBeUpdated.add(newZones[i]);
	    }
	}
	return;
    }

    public static Identity getZoneId(MF dev, String path, String name) {
	StringBuffer buf = new StringBuffer();

	// Only the prefix and path are upper-cased and the name keeps its case: path t3 and name
	// Zone-1 give 1~ZONE~CUSTOM~T3~Zone-1.
	buf.append("1~zone~custom~").append(path).append("~");
	String prefix = buf.toString().toUpperCase();
	String guidString = prefix + name;

	return new Identity(guidString, IdentityType.GUID);
    }

    public static void addIdentityToZones(MF dev, String path,
	    ZoneSummary[] zones) {
	if (zones == null) {
	    return;
	}
	for (int i = 0; i < zones.length; i++) {
	    // Overwrites each summary's identity in place; a null array does nothing.
	    Identity sumIdentity = getZoneId(dev, path, zones[i].getName());
	    zones[i].setIdentity(sumIdentity);
	}
    }

    public static String getZoneNameFromId(Identity zoneId) {
	String name = null;
	if (!IdentityType.GUID.equals(zoneId.getType())) {
	    throw new IllegalArgumentException();
	}
	// Example: the value 1~zone~SUN~T3~1234~Zone-1 has its last '~' just before Zone-1, so Zone-1
	// is returned.
	int index = zoneId.getValue().lastIndexOf('~');
	if (index == -1) {
	    throw new IllegalArgumentException();
	}
	name = zoneId.getValue().substring(index + 1);
	return name;
    }

    /**
     * Finds the node whose TopologyNode identity equals deviceId. If that node has zone summaries,
     * their GUID names are compared with the target. Otherwise the zone lists at both ends of all
     * its out and in edges are searched. The target is the raw value when zoneId has a parent, and
     * otherwise the name after its last '~'. The method returns false when no node or zone
     * matches.
     */
    static boolean isInZone(Graph graph, Identity zoneId, Identity deviceId) {
	Iterator nodes = graph.nodes();
	while (nodes.hasNext()) {
	    BasicNode n = (BasicNode) nodes.next();
	    TopologyNode o = (TopologyNode) n.getUserObject();
	    Identity topoNodeId = o.getIdentity();

	    if (topoNodeId.equals(deviceId)) {
		// get the list of zones for this node.
		ZoneSummary[] zones = o.getZonesSummary();

		// match the zone name.
		if (zones != null && zones.length > 0) {
		    for (int i = 0; i < zones.length; i++) {
			String ID1 = getZoneNameFromId(zones[i].getIdentity());
			String ID2 = null;
			if (zoneId.getParent() != null) {
			    ID2 = zoneId.getValue();
			} else {
			    ID2 = getZoneNameFromId(zoneId);
			}
			if (ID1.equals(ID2)) {
			    return true;
			}
		    }
		} else {
		    /*
		     * I don't have zone information for this node. Get zone
		     * information from the edges.
		     */
		    String ID2 = null;
		    if (zoneId.getParent() != null) {
			ID2 = zoneId.getValue();
		    } else {
			ID2 = getZoneNameFromId(zoneId);
		    }
		    Iterator i = n.outEdges();
		    while (i.hasNext()) {
			BasicEdge e = (BasicEdge) i.next();
			EdgeUserObject u = (EdgeUserObject) e.getUserObject();
			String[] myZones = u.zones1;
			String[] theirZones = u.zones2;
			if (myZones != null) {
			    for (int j = 0; j < myZones.length; j++) {
				if (ID2.equals(myZones[j])) {
				    return true;
				}
			    }
			}

			if (theirZones != null) {
			    for (int k = 0; k < theirZones.length; k++) {
				if (ID2.equals(theirZones[k])) {
				    return true;
				}
			    }
			}

		    }

		    i = n.inEdges();
		    while (i.hasNext()) {
			BasicEdge e = (BasicEdge) i.next();
			EdgeUserObject u = (EdgeUserObject) e.getUserObject();
			String[] myZones = u.zones1;
			String[] theirZones = u.zones2;
			if (myZones != null) {
			    for (int j = 0; j < myZones.length; j++) {
				if (ID2.equals(myZones[j])) {
				    return true;
				}
			    }
			}

			if (theirZones != null) {
			    for (int k = 0; k < theirZones.length; k++) {
				if (ID2.equals(theirZones[k])) {
				    return true;
				}
			    }
			}

		    }

		}
	    }
	}
	return false;
    }

    static boolean zoneIDequals(Identity id1, FabricSummary fab, ZoneSummary zn) {

	boolean result = false;

	// A parented identity matches when its parent matches the fabric and it is a display name
	// equal to the zone's name. An unparented identity must be a GUID equal to the zone's
	// identity.
	if (id1.getParent() != null) {
	    if (FabricUtility.fabricIDequals(id1.getParent(), fab)
		    && IdentityType.DISPLAY_NAME.equals(id1.getType())
		    && id1.getValue().equals(zn.getName())) {
		result = true;
	    }
	} else if (IdentityType.GUID.equals(id1.getType())
		&& id1.equals(zn.getIdentity())) {
	    result = true;
	}
	return result;
    }

    public static class Test extends UnitTest {

	public void test() throws Exception {
		Identity nd = new Identity("1~zone~SUN~T3~1234~Zone-1",
			IdentityType.GUID);

	    String nwZoneName = ZoneUtility.getZoneNameFromId(nd);
	    System.out.println(nwZoneName);
	    assertEquals(nwZoneName, "Zone-1");

	}

	public static void main(String a[]) throws Exception {

	    new ZoneUtility.Test().test();
	}
    }
}
