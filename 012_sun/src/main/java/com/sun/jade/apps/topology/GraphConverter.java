/*
 * Builds a displayable BasicGraph from a NetworkGraph. Each network node becomes a BasicNode
 * wrapping a TopologyNode around a new SimpleMF that carries its assets, contact and location.
 * Each network edge becomes a BasicEdge carrying an EdgeUserObject, but only when both endpoint
 * names resolve to nodes already in the graph. Nodes are therefore all added before any edge is
 * processed, and edges with unresolved endpoints or remote failures are silently skipped.
 */
package com.sun.jade.apps.topology;

import com.sun.jade.apps.topology.graph.model.BasicEdge;
import com.sun.jade.apps.topology.graph.model.BasicGraph;
import com.sun.jade.apps.topology.graph.model.BasicNode;
import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.logic.asset.AssetItem;
import com.sun.jade.logic.asset.SimpleAssetHelperImpl;
import com.sun.jade.logic.mf.ServiceHelper;
import com.sun.jade.logic.mf.SimpleMF;
import com.sun.jade.ui.topology.TopologyNode;
import com.sun.jade.util.locale.LocalizedString;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

public class GraphConverter {

    public static Graph convert(NetworkGraph netGraph) {
        BasicGraph bGraph = new BasicGraph();

        Iterator iter = netGraph.getNodes();
        while (iter.hasNext()) {
            NetworkNode currentNode = (NetworkNode)iter.next();

            String mfName = currentNode.getMfName();
            String mfType = currentNode.getMfType();
            String numbrAlarm = currentNode.getNumbrAlarm();
            NSMEvent event = currentNode.getEvent();
            SimpleMF simpleMF;
            // Asset items are read twice through two getAssetItems calls: here to build the asset
            // helper and caption, later to pick contact and location.
            Iterator assetIter = currentNode.getAssetItems();
            // A null iterator means no assets, so the MF gets no asset helper and no caption.
            if (assetIter != null) {
                String caption = null;
                ArrayList assets = new ArrayList(); 
                while (assetIter.hasNext()) {
                    AssetItem assetItem = (AssetItem) assetIter.next();
                    assets.add(assetItem);
                    // The last item named "caption" wins; with none, the LocalizedString is built
                    // from null.
                    if ("caption".equals(assetItem.getName()))		/// for caption
                        caption = (String) assetItem.getValue();
                }
                AssetItem[] assetItems = new AssetItem[assets.size()];
                assets.toArray(assetItems);
                
                simpleMF = new SimpleMF(mfName, mfType, new LocalizedString(caption));
                SimpleAssetHelperImpl assetHelper = new SimpleAssetHelperImpl(simpleMF, assetItems);                    
                simpleMF.addHelpers(new ServiceHelper[]{assetHelper});                    
            } else { // MF without asset helper
                simpleMF = new SimpleMF(mfName, mfType);
            }		
            // Only contact and location items with non-null values are copied into the MF
            // properties.
            Properties properties= new Properties();
            Iterator assetItemsIterator = currentNode.getAssetItems();			
            while(assetItemsIterator != null && assetItemsIterator.hasNext()){
                AssetItem assetItem = (AssetItem)assetItemsIterator.next();
                if (assetItem.getValue() != null) {
                    if("contact".equals(assetItem.getName())){
                        properties.put("contact", assetItem.getValue());
                    }
                    else if("location".equals(assetItem.getName())){
                        properties.put("location", assetItem.getValue());
                    }
                }    
            }
            simpleMF.setProperties(properties);	
            TopologyNode topologyNode = new TopologyNode(simpleMF, mfName);
            topologyNode.setNumbrAlarm(numbrAlarm);
            topologyNode.setEvent(event);
            // The node's zone list is condensed through ZoneSummary before being stored.
            topologyNode.setZonesSummary(ZoneSummary.getSummaries(currentNode.getZones()));
            bGraph.add(new BasicNode(topologyNode));
        }

        iter = netGraph.getEdges();
        while (iter.hasNext()) {
            NetworkEdge currentEdge = (NetworkEdge) iter.next();

            int edgeType = currentEdge.getEdgeType();
            String mf1 = currentEdge.getMf1();
            String mse1 = currentEdge.getMse1();
            String mf2 = currentEdge.getMf2();
            String mse2 = currentEdge.getMse2();

            // Endpoints are found by exact, case-sensitive MF name, and the first matching node
            // wins. A node whose name lookup throws RemoteException is passed over.
            BasicNode startNode = null;
            BasicNode endNode = null;
            Iterator iter2 = bGraph.nodes();
            while (iter2.hasNext()) {
                BasicNode tempNode = (BasicNode) iter2.next();
                TopologyNode topNode = (TopologyNode) tempNode.getUserObject();
                try {
                    if (topNode.getMF().getName() != null) {
                        if (topNode.getMF().getName().equals(mf1)) {
                            startNode = tempNode;
                               break;
                        }
                    }
                } catch(RemoteException e) {}
            }
            iter2 = bGraph.nodes();
            while (iter2.hasNext()) {
                BasicNode tempNode = (BasicNode) iter2.next();
                TopologyNode topNode = (TopologyNode) tempNode.getUserObject();
                try {
                    if ((topNode.getMF().getName()) != null) {
                        if (topNode.getMF().getName().equals(mf2)) {
                            endNode = tempNode;
                            break;
                        }
                    }
                } catch(RemoteException e) {}
            }
            // An edge naming a device that is not in the graph is dropped without notice.
            if ((startNode !=null)&& (endNode !=null)) {
                EdgeUserObject edgeUserObject = new EdgeUserObject();
                edgeUserObject.mf1 = ((TopologyNode) startNode.getUserObject()).getMF();
                // A RemoteException while building the endpoint references abandons this edge; mf1
                // is already set, but the record is discarded.
                try {
                    edgeUserObject.status = currentEdge.getStatus();
                    edgeUserObject.mse1 = new ReferenceForMSE(currentEdge.getMse1Type(), currentEdge.getMse1(), edgeUserObject.mf1.getClassName(), edgeUserObject.mf1.getName());
                    edgeUserObject.mf2 = ((TopologyNode) endNode.getUserObject()).getMF();
                    edgeUserObject.mse2 = new ReferenceForMSE(currentEdge.getMse2Type(), currentEdge.getMse2(), edgeUserObject.mf2.getClassName(), edgeUserObject.mf2.getName());
                    edgeUserObject.event = currentEdge.getEvent();
                    edgeUserObject.zones1 = currentEdge.getZones1();
                    edgeUserObject.zones2 = currentEdge.getZones2();
                    // The constructed edge is not kept in a variable; it is reached later through
                    // its nodes, as the out-edge walks in GraphComparator and the test below rely
                    // on.
                    new BasicEdge(edgeUserObject, startNode, endNode);
                } catch (RemoteException e) {
                }
            }
        }

        return bGraph;
    }

}
