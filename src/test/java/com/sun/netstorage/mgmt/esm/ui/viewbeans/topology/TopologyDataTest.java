package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import com.sun.netstorage.mgmt.services.topology.TSTopologyNode;

import junit.framework.TestCase;

/**
 * The topology screens' and CLI handlers' data (062 TopologyData) on the topology service's
 * simulated model ("zones"): the whole SAN is one graph of every fabric's nodes, and a zone's
 * scope is the zone's logical topology, smaller than its fabric's.
 */
public class TopologyDataTest extends TestCase {

    private static Set names(TopologyData data) {
        Set names = new HashSet();
        TSTopologyNode[] nodes = data.getGraph().getNodes();
        for (int i = 0; i < nodes.length; i++) {
            names.add(nodes[i].getProperty("Name"));
        }
        return names;
    }

    public void testWholeSanAndZoneScope() throws Exception {
        TopologyData all = TopologyData.getSANData(null, null, null, "zones", null, Locale.US);
        TopologyData fabric = TopologyData.getSANData("Fabric1", null, null, null, "zones", null, Locale.US);
        TopologyData zone = TopologyData.getSANData("Fabric1", "Zone1_2", null, null, "zones", null, Locale.US);

        Set allNames = names(all);
        assertTrue(allNames.toString(), allNames.contains("Storage1") && allNames.contains("Switch1"));
        assertTrue(all.getGraph().getNodeCount() >= fabric.getGraph().getNodeCount());
        assertTrue(zone.getGraph().getNodeCount() > 0);
        assertTrue(zone.getGraph().getNodeCount() < fabric.getGraph().getNodeCount());
        assertTrue(names(zone).toString(), names(zone).contains("Storage1"));
    }
}
