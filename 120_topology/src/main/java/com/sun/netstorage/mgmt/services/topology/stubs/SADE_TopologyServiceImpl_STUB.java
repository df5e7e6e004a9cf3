package com.sun.netstorage.mgmt.services.topology.stubs;

import com.sun.jade.apps.topology.EdgeUserObject;
import com.sun.jade.apps.topology.EndPointUserObject;
import com.sun.jade.apps.topology.FabricSummary;
import com.sun.jade.apps.topology.NetworkGraph;
import com.sun.jade.apps.topology.ZoneSummary;
import com.sun.jade.apps.topology.graph.model.BasicEdge;
import com.sun.jade.apps.topology.graph.model.BasicGraph;
import com.sun.jade.apps.topology.graph.model.BasicNode;
import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.logic.mf.MFImpl;
import com.sun.jade.ui.topology.TopologyNode;
import com.sun.jade.ui.topology.tree.DefaultTree;
import com.sun.jade.ui.topology.tree.DefaultTreeNode;
import com.sun.jade.ui.topology.tree.TreeNode;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * A Simulated Version of the StorADE TopologyService class. 
 *
 */
public class SADE_TopologyServiceImpl_STUB 
implements com.sun.jade.apps.topology.TopologyService {

    private static final String SERVICE_NAME = "StorADE SIMULATED Topology Service";

    // the following was used to be StoradeAdapterSim.FC_PORT_TYPE or HBA_TYPE
	private static final String UNUSED = "UNUSED; used to be StoradeAdapterSim.FC_PORT_TYPE or HBA_TYPE"; 			    
	
    private static final String MF_TYPE = "MfType"; 
    private static final String ZONE1_NAME = "zone1";

    /* Condensed identity strings for simulated devices and ports */

    /** OID for device 00.
     */
    public static String OID_00 = null;
    /** OID for device 01.
     */
    public static String OID_01 = null;
    /** OID for device 02.
     */
    public static String OID_02 = null;
    /** OID for device 03
     */
    public static String OID_03 = null;
	/** OID for device 04.
	 */
	public static String OID_04 = null;
	/** OID for device 05.
	 */
	public static String OID_05 = null;
	/** OID for device 06.
	 */
	public static String OID_06 = null;
	/** OID for device 07.
	 */
	public static String OID_07 = null;
	/** OID for device 11.
	 */
	public static String OID_11 = null;
	/** OID for device 13.
	 */
	public static String OID_13 = null;
	/** OID for device 15.
	 */
	public static String OID_15 = null;
	/** OID for device 17.
	 */
	public static String OID_17 = null;
	/** OID for device 18.
	 */
	public static String OID_18 = null;
	/** OID for device 19.
	 */
	public static String OID_19 = null;
	/** OID for device 20.
	 */
	public static String OID_20 = null;
	/** OID for device 23.
	 */
	public static String OID_23 = null;
	/** OID for device 25.
	 */
	public static String OID_25 = null;
	/** OID for device 30.
	 */
	public static String OID_30 = null;
	/** OID for device 31.
	 */
	public static String OID_31 = null;
	/** OID for device 04 in the Porsche graph.
     */
    public static String PORSCHE_OID_04 = null;
	/** OID for device 13 in the Porsche graph.
     */
    public static String PORSCHE_OID_13 = null;

	/** Fabric name for Switch 04.
     */
    public static String FABRIC_NAME_SWITCH04 = null;
	
    /** Set the Source Control Systems ID string
     */
    static final String sccs_id = "@(#)SADE_TopologyServiceImpl_STUB.java 1.32   03/09/02 SMI";
    
    /**
	 * Not simulated; always returns false.
	 *
	 * @param edgeIds  edges to be deleted
	 * @param user  user's name
	 * @exception RemoteException if call to service fails
	 */
    public boolean deleteEdgesByUser(String[] edgeIds, String user) throws RemoteException { return false;  }
    
    /**
	 * Not simulated; always returns null.
	 * @return null
	 * @exception RemoteException if call to service fails
	 */
    public Vector getDeletedEdges() throws RemoteException { return null; }    
    
    /**
	 * Retrieves an array of user objects for the endpoints in the basic
	 * upper-port 04,07,10 case.
	 * Each entry in the list is a type EndPointUserObject
	 * @return EndPointUserObject[]
	 */
	public EndPointUserObject[] getEndPoints() {
		// The array has exactly three slots, one for each of the endpoints 00, 03 and 07, all
		// placed in zone1.
		EndPointUserObject[] epuList = new EndPointUserObject[3];
		String [] zoneNames = {ZONE1_NAME};
		// ports/hbas without devices (0,3,7)
		ReferenceForMSE mse1 = new ReferenceForMSE(UNUSED,"00");
		// Endpoint 00 uses a GUID identity to match port 00 in getGraph; endpoints 03 and 07 use
		// OID identities like their ports.
		mse1.setIdentity(new Identity("00",IdentityType.GUID)); 
		epuList[0] = new EndPointUserObject(null, mse1, zoneNames, null, 0, null);
		ReferenceForMSE mse2 = new ReferenceForMSE(UNUSED,"03");
		mse2.setIdentity(new Identity("03",IdentityType.OID)); 
		epuList[1] = new EndPointUserObject(null, mse2, zoneNames, null, 0, null);  
		ReferenceForMSE mse3 = new ReferenceForMSE(UNUSED,"07");
		mse3.setIdentity(new Identity("07",IdentityType.OID)); 
		epuList[2] = new EndPointUserObject(null, mse3, zoneNames, null, 0, null);	
		return epuList;
	}
    
    /**
	 * Endpoints for the Porsche case are not simulated.
	 * @return null
	 */
	public EndPointUserObject[] getEndPoints_PORSCHE() {
		// Returns null rather than an empty array, so callers must check for null.
		return null;
	}

    /**
	 * Endpoints for a given MF are not simulated.
	 * @return null
	 */
	public EndPointUserObject[] getEndPointsForMF(com.sun.jade.logic.mf.MF mf) {
		return null;
	}

    /**
	 * Construct the graph model.
	 * @return The graph model
	 * @exception RemoteException if call to service fails
	 */
	public Graph getGraph() throws RemoteException {

		/*
	 	 * Create managed-elements... switches, arrays (jbod), hosts (complex), and hbas (mse)
	 	 */
		BasicGraph graph = new BasicGraph();

	  	// Switch 04
		Properties props = new Properties();
		props.put("logicalName","Switch WWN 00_00_04");
		props.put("type",MF_TYPE);
		String sSwitchClassName = "Switch WWN 00_00_04";
		props.put("OID",sSwitchClassName);
		props.put("GUID",sSwitchClassName);
		try {
			// URLEncoder turns each space into a plus sign, so OID_04 becomes
			// "guid:Switch+WWN+00_00_04"; the try leaves OID_04 at its earlier value if the
			// encoding is refused, which cannot happen for UTF-8.
			OID_04 = URLEncoder.encode(sSwitchClassName,"UTF-8");
			OID_04 = "guid:"+OID_04;
		} catch (java.io.UnsupportedEncodingException e) {}
		MFImpl mf = new MFImpl(sSwitchClassName, "className", "managerName", null, null, props, null);
		TopologyNode tn = new TopologyNode(mf, "04");
		tn.setPrincipal(true);
		BasicNode switch04 = new BasicNode(tn);
		Identity NfabricId = new Identity(sSwitchClassName,IdentityType.OID);

		//setup fabric for Switch 04 ...
		FABRIC_NAME_SWITCH04 = sSwitchClassName;
		FabricSummary fabricSummary = new FabricSummary(NfabricId, sSwitchClassName,"IP 4");
		fabricSummary.setDisplayName("Switch WWN 00_00_04");
		tn.setFabric(fabricSummary);
        // remember to check graph rendering if you make changes to the below
		tn.setDeviceFlavor(DeviceFlavor.SWITCH);

		// some ports while we are at it (due to builder)
		ReferenceForMSE mse1 = new ReferenceForMSE(UNUSED,"03");
		// Type 10 marks a port and type 11 marks an HBA in these simulated references.
		mse1.setType(10); //FC_PORT_TYPE
		mse1.setIdentity(new Identity("03",IdentityType.OID)); 
		// The port OIDs come from the condensed identity string, not the "guid:" form used for the
		// device OIDs, so the two kinds of static ids differ in shape.
		OID_03 = mse1.getIdentity().toCondensedString();
		ReferenceForMSE mse2 = new ReferenceForMSE(UNUSED,"07");
		mse2.setType(10); //FC_PORT_TYPE
		mse2.setIdentity(new Identity("07",IdentityType.OID)); 
		OID_07 = mse2.getIdentity().toCondensedString();
		ReferenceForMSE mse3 = new ReferenceForMSE(UNUSED,"09");
		mse3.setType(10);
		mse3.setIdentity(new Identity("09",IdentityType.OID)); 
		ReferenceForMSE mse4 = new ReferenceForMSE(UNUSED,"18");
		mse4.setType(10); 
		mse4.setIdentity(new Identity("18",IdentityType.OID)); 
		OID_18 = mse4.getIdentity().toCondensedString();
		ReferenceForMSE mse5 = new ReferenceForMSE(UNUSED,"30");
		mse5.setType(10);
		mse5.setIdentity(new Identity("30",IdentityType.OID)); 
		OID_30 = mse5.getIdentity().toCondensedString();

		// tree of ports for "discovering" their hba parents
		DefaultTreeNode n3 = new DefaultTreeNode(mse1);
		DefaultTreeNode n7 = new DefaultTreeNode(mse2);
		DefaultTreeNode n9 = new DefaultTreeNode(mse3);
		DefaultTreeNode n18 = new DefaultTreeNode(mse4);
		DefaultTreeNode n30 = new DefaultTreeNode(mse5);
		// The FRU tree is a flat list of ports for a switch, while hosts nest each port under its
		// HBA node, as in Host 02.
		TreeNode[] lf = {n3,n7,n9,n18,n30};
		tn.setFRUs(new DefaultTree(lf));

		/* add node to graph */
		graph.add(switch04);

		//JBOD while we are at it (Array)
		props = new Properties();
		props.put("type", MF_TYPE);
		props.put("logicalName", "name: node_06");
		props.put("VENDOR", "vendor: Example Systems");
		props.put("MODEL", "model: T4");
		String sArray06 = "MFName_06";
		props.put("OID",sArray06);
		props.put("GUID",sArray06);
		try {
			OID_06 = URLEncoder.encode(sArray06,"UTF-8");
			OID_06 = "guid:"+OID_06;
		} catch (java.io.UnsupportedEncodingException e) {}
		MFImpl mfJbod06 = new MFImpl(sArray06, "className", "managerName", null, null, props, null);
		tn = new TopologyNode(mfJbod06, "06");
		BasicNode jbod06 = new BasicNode(tn);
        // remember to check graph rendering if you make changes to the below
		tn.setDeviceFlavor(DeviceFlavor.ARRAY);

		//ports/hbas while we are at it (due to builder)
		ReferenceForMSE mse6 = new ReferenceForMSE(UNUSED,"05");
		mse6.setType(10);
		mse6.setIdentity(new Identity("05",IdentityType.OID)); 
		OID_05 = mse6.getIdentity().toCondensedString();
		// n7 is reused here and the node for port 05 is never added to a tree, so the array node
		// has no FRUs; port 05 still appears on the Switch 04 to JBOD 06 edge.
		n7 = new DefaultTreeNode(mse6);

		// add node to graph
		graph.add(jbod06);

		//JBOD 11
		props = new Properties();
		props.put("type",MF_TYPE);
		String sArray11 = "MFName_11";
		props.put("OID",sArray11);
		props.put("GUID",sArray11);
		try {
			OID_11 = URLEncoder.encode(sArray11,"UTF-8");
			OID_11 = "guid:"+OID_11;
		} catch (java.io.UnsupportedEncodingException e) {}
		MFImpl mfJbod11 = new MFImpl(sArray11,"className", "managerName", null, null, props, null);
		tn = new TopologyNode(mfJbod11,"11");
		BasicNode jbod11 = new BasicNode(tn);
        // remember to check graph rendering if you make changes to the below
		tn.setDeviceFlavor( DeviceFlavor.ARRAY);

		//ports/hbas while we are at it (due to builders needs)
		ReferenceForMSE mse7 = new ReferenceForMSE(UNUSED,"10");
		mse7.setType(10);
		mse7.setIdentity(new Identity("10",IdentityType.OID)); 
		// n9 is reused here; the earlier node for port 09 is already part of Switch 04's tree, so
		// only the variable changes.
		n9 = new DefaultTreeNode(mse7);

		// tree of ports for "discovering" their hba parents
		TreeNode[] lf9 = {n9};
		tn.setFRUs(new DefaultTree(lf9));

		// add node to graph
		graph.add(jbod11);

		//JBOD 13
		props = new Properties();
		props.put("type",MF_TYPE);
		String sArray13 = "MFName_13";
		props.put("OID",sArray13);
		props.put("GUID",sArray13);
		try {
			OID_13 = URLEncoder.encode(sArray13,"UTF-8");
			OID_13 = "guid:"+OID_13;
		} catch (java.io.UnsupportedEncodingException e) {}
		MFImpl mfJbod13 = new MFImpl(sArray13,"className", "managerName", null, null, props, null);
		tn = new TopologyNode(mfJbod13,"13");
		BasicNode jbod13 = new BasicNode(tn);
        // remember to check graph rendering if you make changes to the below
		tn.setDeviceFlavor(DeviceFlavor.ARRAY);

		//ports/hbas while we are at it (due to builders needs)
		ReferenceForMSE mse8 = new ReferenceForMSE(UNUSED,"12");
		mse8.setType(10);
		mse8.setIdentity(new Identity("12",IdentityType.OID)); 
		n9 = new DefaultTreeNode(mse8);

		// tree of ports for "discovering" their hba parents
		TreeNode[] lf10 = {n9};
		tn.setFRUs(new DefaultTree(lf10));

		// add node to graph
		graph.add(jbod13);

		//Host 02
		props = new Properties();
		props.put("type",MF_TYPE);
		String sHost02 = "MFName_02";
		props.put("OID",sHost02);
		props.put("GUID",sHost02);
		try {
			OID_02 = URLEncoder.encode(sHost02,"UTF-8");
			OID_02 = "guid:"+OID_02;
		} catch (java.io.UnsupportedEncodingException e) {}
		MFImpl mfHost02 = new MFImpl(sHost02,"className", "managerName", null, null, props, null);
		tn = new TopologyNode(mfHost02,"02");
		BasicNode host02 = new BasicNode(tn);
        // remember to check graph rendering if you make changes to the below
		tn.setDeviceFlavor(DeviceFlavor.HOST);
		//ports/hbas
		ReferenceForMSE mse9 = new ReferenceForMSE(UNUSED,"01");
		mse9.setType(11);    //HBA_TYPE
		mse9.setIdentity(new Identity("01",IdentityType.OID)); 
		OID_01 = mse9.getIdentity().toCondensedString();
		n7 = new DefaultTreeNode(mse9);
		/* hard wired hba connections */
		ReferenceForMSE mse10 = new ReferenceForMSE(UNUSED,"00");
		mse10.setType(10);
		mse10.setIdentity(new Identity("00",IdentityType.GUID)); 
		// Port 00 is the only port given a GUID identity instead of an OID, and getEndPoints does
		// the same, so the two lists refer to it the same way.
		OID_00 = mse10.getIdentity().toCondensedString();
		// Port 00 hangs under HBA 01, so a port lookup can find its HBA parent from this tree.
		n7.add(new DefaultTreeNode(mse10));
		ReferenceForMSE mse11 = new ReferenceForMSE(UNUSED,"15");
		mse11.setType(11);      // HBA_TYPE
		mse11.setIdentity(new Identity("15",IdentityType.OID)); 
		OID_15 = mse11.getIdentity().toCondensedString();
		n9 = new DefaultTreeNode(mse11);
		ReferenceForMSE mse12 = new ReferenceForMSE(UNUSED,"14");
		mse12.setType(10);
		mse12.setIdentity(new Identity("14",IdentityType.OID)); 
		n9.add(new DefaultTreeNode(mse12));
		ReferenceForMSE mse13 = new ReferenceForMSE(UNUSED,"37");
		mse13.setType(11);      //HBA_TYPE
		mse13.setIdentity(new Identity("37",IdentityType.OID)); 
		DefaultTreeNode n37 = new DefaultTreeNode(mse13);
		ReferenceForMSE mse14= new ReferenceForMSE(UNUSED,"36");
		mse14.setType(10);
		mse14.setIdentity(new Identity("36",IdentityType.OID)); 
		n37.add(new DefaultTreeNode(mse14));
		// tree of ports for "discovering" their hba parents
		TreeNode[] lf2 = {n7,n9,n37};
		tn.setFRUs(new DefaultTree(lf2));

		// add node to graph
		graph.add(host02);

		// Switch 17
		props = new Properties();
		props.put("logicalName","Switch 17");
		props.put("type", MF_TYPE);
		String switch17ClassName = "Switch WWN 00_00_17";
		props.put("OID",switch17ClassName);
		props.put("GUID",switch17ClassName);
		try {
			OID_17 = URLEncoder.encode(switch17ClassName,"UTF-8");
			OID_17 = "guid:"+OID_17;
		} catch (java.io.UnsupportedEncodingException e) {}
		MFImpl mfSwitch17 = new MFImpl(switch17ClassName,"className", "managerName", null, null, props, null);
		tn = new TopologyNode(mfSwitch17,"17");
		BasicNode switch17 = new BasicNode(tn);
		tn.setFabric(new FabricSummary(new Identity(switch17ClassName, IdentityType.OID),
			   switch17ClassName,
			   "IP 17"));
        // remember to check graph rendering if you make changes to the below
		tn.setDeviceFlavor(DeviceFlavor.SWITCH);

		// some ports while we are at it (due to builder)
		ReferenceForMSE mse15 = new ReferenceForMSE(UNUSED,"16");
		mse15.setType(10);   //FC_PORT_TYPE
		mse15.setIdentity(new Identity("16",IdentityType.OID)); 
		n7 = new DefaultTreeNode(mse15);

		// tree of ports for "discovering" their hba parents
		TreeNode[] lf3 = {n7};
		tn.setFRUs(new DefaultTree(lf3));
		// add node to graph
		graph.add(switch17);

		// Switch 20
		props = new Properties();
		props.put("logicalName","Switch 20");
		props.put("type",MF_TYPE);
		// Switch 20's own name ends in "04b" even though it is labelled Switch 20, and this name
		// is what OID_20 is encoded from.
		String sSwitchClassName2 = "Switch WWN 00_00_04b";
		props.put("OID",sSwitchClassName2);
		props.put("GUID",sSwitchClassName2);
		try {
			OID_20 = URLEncoder.encode(sSwitchClassName2,"UTF-8");
			OID_20 = "guid:"+OID_20;
		} catch (java.io.UnsupportedEncodingException e) {}
		MFImpl mfSwitch20 = new MFImpl(sSwitchClassName2,"className", "managerName", null, null, props, null);
		tn = new TopologyNode(mfSwitch20,"20");
		BasicNode switch20 = new BasicNode(tn);
		// Switch 20 reports the fabric of Switch 04, not its own: the identity, name, address and
		// display name all come from Switch 04, so both switches fall into one fabric.
		FabricSummary fabricSummary20 = new FabricSummary(new Identity(sSwitchClassName, IdentityType.OID),
			   sSwitchClassName, 
			   "IP 4");
		fabricSummary20.setDisplayName("Switch WWN 00_00_04");
		tn.setFabric(fabricSummary20);
		tn.setDeviceFlavor(DeviceFlavor.SWITCH);

		// some ports while we are at it (due to builder)
		ReferenceForMSE mse16 = new ReferenceForMSE(UNUSED,"19");
		mse16.setType(10);  //FC_PORT_TYPE
		mse16.setIdentity(new Identity("19",IdentityType.OID)); 
		OID_19 = mse16.getIdentity().toCondensedString();
		ReferenceForMSE mse17 = new ReferenceForMSE(UNUSED,"21");
		mse17.setType(10);  //FC_PORT_TYPE
		mse17.setIdentity(new Identity("21",IdentityType.OID)); 
		ReferenceForMSE mse18 = new ReferenceForMSE(UNUSED,"31");
		mse18.setType(10);  //FC_PORT_TYPE
		mse18.setIdentity(new Identity("31",IdentityType.OID)); 
		OID_31 = mse18.getIdentity().toCondensedString();

		// tree of ports for "discovering" of parents
		n3 = new DefaultTreeNode(mse16);
		n7 = new DefaultTreeNode(mse17);
		n9 = new DefaultTreeNode(mse18);
		TreeNode [] lf4 = {n3, n7, n9};
		tn.setFRUs(new DefaultTree(lf4));

		// add node to graph
		graph.add(switch20);

		// Switch 23
		props = new Properties();
		props.put("type", MF_TYPE);
		String sSwitchClassName3 = "Switch WWN 00_00_04c";
		props.put("OID",sSwitchClassName3);
		props.put("GUID",sSwitchClassName3);
		try {
			OID_23 = URLEncoder.encode(sSwitchClassName3,"UTF-8");
			OID_23 = "guid:"+OID_23;
		} catch (java.io.UnsupportedEncodingException e) {}
		MFImpl mfSwitch23 = new MFImpl(sSwitchClassName3,"className", "managerName", null, null, props, null);
		tn = new TopologyNode(mfSwitch23,"23");
		BasicNode switch23 = new BasicNode(tn);
		// Switch 23 also joins the Switch 04 fabric, while Switch 17 and Switch 33 keep their own
		// fabric or none.
		tn.setFabric(new FabricSummary(new Identity(sSwitchClassName, IdentityType.OID),
			   sSwitchClassName,
			   "IP 4"));
		tn.setDeviceFlavor(DeviceFlavor.SWITCH);

		// some ports while we are at it (due to builder)
		ReferenceForMSE mse19 = new ReferenceForMSE(UNUSED, "22");
		mse19.setType(10); //FC_PORT_TYPE
		mse19.setIdentity(new Identity("22",IdentityType.OID)); 
		n7 = new DefaultTreeNode(mse19);

		// tree of ports for "discovering" parents
		TreeNode [] lf5 = {n7};
		tn.setFRUs(new DefaultTree(lf5));

		// add node to graph
		graph.add(switch23);

		// HBA 24
		Properties jbProps = new Properties();
		jbProps.put("type", MF_TYPE);
		String sArray24 = "MFName_24";
		jbProps.put("OID",sArray24);
		jbProps.put("GUID",sArray24);
		MFImpl mfHba24 = new MFImpl(sArray24, "className", "managerName", null, null, jbProps, null);
		tn = new TopologyNode(mfHba24,"24");
		BasicNode jbod24 = new BasicNode(tn);
        // remember to check graph rendering if you make changes to the below
		tn.setDeviceFlavor(DeviceFlavor.HBA);

		//ports/hbas while we are at it (due to builders needs)
		ReferenceForMSE mse20 = new ReferenceForMSE(UNUSED,"08");
		mse20.setType(10);
		mse20.setIdentity(new Identity("08",IdentityType.OID)); 
		n7 = new DefaultTreeNode(mse20);

		// tree of ports for "discovering" their hba parents
		TreeNode[] lf11 = {n7};
		tn.setFRUs(new DefaultTree(lf11));

		// add node to graph
		graph.add(jbod24);

		// Host 27
		Properties hProps = new Properties();
		hProps.put("type", MF_TYPE);
		String sHost27 = "MFName_27";
		hProps.put("OID",sHost27);
		hProps.put("GUID",sHost27);
		MFImpl mfHost27 = new MFImpl(sHost27,"className", "managerName", null, null, hProps, null);
		tn = new TopologyNode(mfHost27,"27");
		BasicNode host27 = new BasicNode(tn);
        // remember to check graph rendering if you make changes to the below
		tn.setDeviceFlavor(DeviceFlavor.HOST);
		//ports/hbas
		ReferenceForMSE mse21 = new ReferenceForMSE(UNUSED,"26");
		mse21.setType(11); //HBA_TYPE
		mse21.setIdentity(new Identity("26",IdentityType.OID)); 
		n7 = new DefaultTreeNode(mse21);
		/* hard wired hba connections */
		ReferenceForMSE mse22 = new ReferenceForMSE(UNUSED,"25");
		mse22.setType(10);
		mse22.setIdentity(new Identity("25",IdentityType.OID)); 
		OID_25 = mse22.getIdentity().toCondensedString();
		n7.add(new DefaultTreeNode(mse22));
		// tree of ports for "discovering" their hba parents
		TreeNode[] lf7 = {n7};
		tn.setFRUs(new DefaultTree(lf7));
		// add node to graph
		graph.add(host27);

		// JBOD 29
		Properties jbProps2 = new Properties();
		jbProps2.put("type", MF_TYPE);
		String sArray29 = "MFName_29";
		jbProps2.put("OID",sArray29);
		jbProps2.put("GUID", sArray29);
		MFImpl mfJbod29 = new MFImpl(sArray29,"className", "managerName", null, null, jbProps2, null);
		tn = new TopologyNode(mfJbod29,"29");
		BasicNode jbod29 = new BasicNode(tn);
        // remember to check graph rendering if you make changes to the below
		tn.setDeviceFlavor(DeviceFlavor.ARRAY);
		//ports/hbas while we are at it (due to builders needs)
		ReferenceForMSE mse23 = new ReferenceForMSE(UNUSED,"28");
		mse23.setType(10);
		mse23.setIdentity(new Identity("28",IdentityType.OID)); 
		n7 = new DefaultTreeNode(mse23);
		// tree of ports for "discovering" their hba parents
		TreeNode[] lf8 = {n7};
		tn.setFRUs(new DefaultTree(lf8));
		// add node to graph
		graph.add(jbod29);

		// Switch 33
		Properties jbProps3 = new Properties();
		jbProps3.put("type", MF_TYPE);
		String sSwitchClassName4 = "Switch WWN 00_00_33";
		jbProps3.put("OID",sSwitchClassName4);
		jbProps3.put("GUID", sSwitchClassName4);
		MFImpl mfSwitch33 = new MFImpl(sSwitchClassName4,"className", "managerName", null, null, jbProps3, null);
		tn = new TopologyNode(mfSwitch33, "33");
		BasicNode switch33 = new BasicNode(tn);
        // remember to check graph rendering if you make changes to the below
		tn.setDeviceFlavor(DeviceFlavor.SWITCH);
		//ports/hbas while we are at it (due to builders needs)
		ReferenceForMSE mse24 = new ReferenceForMSE(UNUSED,"32");
		mse24.setType(10);
		mse24.setIdentity(new Identity("32",IdentityType.OID)); 
		n7 = new DefaultTreeNode(mse24);
		// tree of ports for "discovering" their hba parents
		TreeNode[] lf12 = {n7};
		tn.setFRUs(new DefaultTree(lf12));
		// add node to graph
		graph.add(switch33);

		// JBOD 35
		Properties jbProps4 = new Properties();
		jbProps4.put("type", MF_TYPE);
		String sArray35 = "MFName_35";
		jbProps4.put("OID", sArray35);
		jbProps4.put("GUID",sArray35);
		MFImpl mfJbod35 = new MFImpl(sArray35,"className", "managerName", null, null, jbProps4, null);
		tn = new TopologyNode(mfJbod35, "35");
		BasicNode jbod35 = new BasicNode(tn);
        // remember to check graph rendering if you make changes to the below
		tn.setDeviceFlavor(DeviceFlavor.ARRAY);
		//ports/hbas while we are at it (due to builders needs)
		ReferenceForMSE mse25 = new ReferenceForMSE(UNUSED,"34");
		mse25.setType(10);
		mse25.setIdentity(new Identity("34",IdentityType.OID)); 
		n7 = new DefaultTreeNode(mse25);
		// tree of ports for "discovering" their hba parents
		TreeNode[] lf13 = {n7};
		tn.setFRUs(new DefaultTree(lf13));
		// add node to graph
		graph.add(jbod35);

		// CONNECTIONS (each BasicEdge links itself to its end nodes)
		EdgeUserObject euo1 = new EdgeUserObject();
		// Only this first edge is marked DEAD; the others are left at the default status of
		// EdgeUserObject.
		euo1.status = EdgeUserObject.DEAD;
		// The ends of this edge are mixed up with respect to the nodes: mse1 is a Switch 04 port
		// and mse2 is the Host 02 port, while mf1 is the host and mf2 is the switch.
		euo1.mse1 = mse1;
		euo1.mse2 = mse10;
		euo1.mf1 = mfHost02;
		euo1.mf2 = mf;
		// The edge object is not kept; creating it links it to both end nodes, which is how it
		// becomes part of the graph.
		new BasicEdge(euo1, host02, switch04);
		  
		EdgeUserObject euo2 = new EdgeUserObject();
		euo2.mse2 = mse6;
		euo2.mse1 = mse2;
		euo2.mf1 = mf;
		euo2.mf2 = mfJbod06;
		new BasicEdge(euo2, switch04, jbod06);
		  
		EdgeUserObject euo3 = new EdgeUserObject();
		// JBOD 11 and JBOD 13 both reach Switch 04 through port 09, so one switch port is shared
		// by two edges.
		euo3.mse1 = mse7;
		euo3.mse2 = mse3;
		euo3.mf1 = mf;
		euo3.mf2 = mfJbod11;
		new BasicEdge(euo3, switch04, jbod11);
		  
		EdgeUserObject euo4 = new EdgeUserObject();
		euo4.mse1 = mse8;
		euo4.mse2 = mse3;
		euo4.mf1 = mf;
		euo4.mf2 = mfJbod13;
		new BasicEdge(euo4, switch04, jbod13);
		  
		EdgeUserObject euo5 = new EdgeUserObject();
		// Two edges join Switch 04 and Switch 20, through port pairs 19 to 18 and 31 to 30, so the
		// graph holds parallel links between those switches.
		euo5.mse1 = mse16;
		euo5.mse2 = mse4;
		euo5.mf1 = mf;
		euo5.mf2 = mfSwitch20;
		new BasicEdge(euo5, switch04, switch20);

		EdgeUserObject euo6 = new EdgeUserObject();
		euo6.mse1 = mse18;
		euo6.mse2 = mse5;
		euo6.mf1 = mf;
		euo6.mf2 = mfSwitch20;
		new BasicEdge(euo6, switch04, switch20);

		EdgeUserObject euo7 = new EdgeUserObject();
		// Both edges between Switch 20 and Switch 23 use the same port pair, 22 and 21, so they
		// are duplicates of one link.
		euo7.mse1 = mse19;
		euo7.mse2 = mse17;
		euo7.mf1 = mfSwitch20;
		euo7.mf2 = mfSwitch23;
		new BasicEdge(euo7, switch20, switch23);

		EdgeUserObject euo8 = new EdgeUserObject();
		euo8.mse1 = mse19;
		euo8.mse2 = mse17;
		euo8.mf1 = mfSwitch20;
		euo8.mf2 = mfSwitch23;
		new BasicEdge(euo8, switch20, switch23);

		EdgeUserObject euo9 = new EdgeUserObject();
		euo9.mse1 = mse15;
		euo9.mse2 = mse12;
		euo9.mf1 = mfHost02;
		euo9.mf2 = mfSwitch17;
		new BasicEdge(euo9, host02, switch17);

		EdgeUserObject euo10 = new EdgeUserObject();
		euo10.mse1 = mse23;
		euo10.mse2 = mse22;
		euo10.mf1 = mfHost27;
		euo10.mf2 = mfJbod29;
		new BasicEdge(euo10, host27, jbod29);

		// Switch 33 and JBOD 35 form a separate part of the graph with no path to Switch 04.
		EdgeUserObject euo11 = new EdgeUserObject();
		euo11.mse1 = mse25;
		euo11.mse2 = mse24;
		euo11.mf1 = mfSwitch33;
		euo11.mf2 = mfJbod35;
		new BasicEdge(euo11, switch33, jbod35);

		return graph;
	}

    /**
	 * Construct the graph model for the Porsche case.
	 * @return The graph model
	 * @exception RemoteException if call to service fails
	 */

	public Graph getGraph_PORSCHE() throws RemoteException {

		/*
	 	 * Create managed-elements... switches, arrays (jbod), hosts (complex), and hbas (mse)
	 	 */
		BasicGraph graph = new BasicGraph();

	  	// Host 04
		Properties props = new Properties();
		props.put("type",MF_TYPE);
		String sHost04 = "MFName_04";
		props.put("OID",sHost04);
		props.put("GUID",sHost04);
		try {
			PORSCHE_OID_04 = URLEncoder.encode(sHost04,"UTF-8");
			PORSCHE_OID_04 = "guid:"+PORSCHE_OID_04;
		} catch (java.io.UnsupportedEncodingException e) {}
		MFImpl mf = new MFImpl(sHost04,"className", "managerName", null, null, props, null);
		TopologyNode tn = new TopologyNode(mf,"04");
		BasicNode host04 = new BasicNode(tn);
        // remember to check graph rendering if you make changes to the below
		tn.setDeviceFlavor(DeviceFlavor.HOST );
		//ports/hbas while we are at it (due to builder)
		ReferenceForMSE mse1 = new ReferenceForMSE(UNUSED,"02");
		mse1.setType(11); 
		mse1.setIdentity(new Identity("02",IdentityType.OID)); 
		DefaultTreeNode n3 = new DefaultTreeNode(mse1);
		ReferenceForMSE mse2 = new ReferenceForMSE(UNUSED, "00");
		mse2.setType(10);
		mse2.setIdentity(new Identity("00",IdentityType.OID)); 
		n3.add(new DefaultTreeNode(mse2));
		ReferenceForMSE mse3 = new ReferenceForMSE(UNUSED,"03");
		mse3.setType(11);
		mse3.setIdentity(new Identity("03",IdentityType.OID)); 
		DefaultTreeNode n9 = new DefaultTreeNode(mse3);
		ReferenceForMSE mse4 = new ReferenceForMSE(UNUSED,"01");
		mse4.setType(10);
		mse4.setIdentity(new Identity("01",IdentityType.OID)); 
		n9.add(new DefaultTreeNode(mse4));
		// tree of ports for "discovering" their hba parents
		TreeNode[] lf3 = {n3,n9};
		tn.setFRUs(new DefaultTree(lf3));

		// add node to graph
		graph.add(host04);

		// Switch 07
		props = new Properties();
		props.put("logicalName","Switch 07");
		props.put("type",MF_TYPE);
		String sSwitch07 = "Switch WWN 00_00_07";
		props.put("OID",sSwitch07);
		props.put("GUID",sSwitch07);

		// Switch 07 and Switch 10 get no encoded OID, so only host 04 and JBOD 13 are published
		// for the Porsche graph.
		MFImpl mfSwitch07 = new MFImpl(sSwitch07,"className", "managerName", null, null, props, null);
		tn = new TopologyNode(mfSwitch07,"07");
		BasicNode switch07 = new BasicNode(tn);
		tn.setFabric(new FabricSummary(new Identity(sSwitch07, IdentityType.OID),
			   sSwitch07,"IP 7"));
        // remember to check graph rendering if you make changes to the below
		tn.setDeviceFlavor(DeviceFlavor.SWITCH);
		// some ports while we are at it (due to builder)
		ReferenceForMSE mse5 = new ReferenceForMSE(UNUSED, "05");
		mse5.setType(10);
		mse5.setIdentity(new Identity("05",IdentityType.OID)); 
		ReferenceForMSE mse6 = new ReferenceForMSE(UNUSED, "06");
		mse6.setType(10);
		mse6.setIdentity(new Identity("06",IdentityType.OID)); 
		// tree of ports for "discovering" parents
		DefaultTreeNode n5 = new DefaultTreeNode(mse5);
		DefaultTreeNode n6 = new DefaultTreeNode(mse6);
		TreeNode [] lf0 = {n5, n6};
		tn.setFRUs(new DefaultTree(lf0));
		// add node to graph
		graph.add(switch07);

		// Switch 10
		props = new Properties();
		props.put("logicalName","Switch 10");
		props.put("type",MF_TYPE);
		String sSwitch10 = "Switch WWN 00_00_10";
		props.put("OID",sSwitch10);
		props.put("GUID",sSwitch10);
		MFImpl mfSwitch10 = new MFImpl(sSwitch10,"className", "managerName", null, null, props, null);
		tn = new TopologyNode(mfSwitch10,"10");
		BasicNode switch10 = new BasicNode(tn);
		tn.setFabric(new FabricSummary(new Identity(sSwitch10, IdentityType.OID),
			   sSwitch10, "IP 10"));
        // remember to check graph rendering if you make changes to the below
		tn.setDeviceFlavor(DeviceFlavor.SWITCH);
		// some ports while we are at it (due to builder)
		ReferenceForMSE mse7 = new ReferenceForMSE(UNUSED,"08");
		mse7.setType(10); 
		mse7.setIdentity(new Identity("08",IdentityType.OID)); 
		ReferenceForMSE mse8 = new ReferenceForMSE(UNUSED,"09");
		mse8.setType(10); 
		mse8.setIdentity(new Identity("09",IdentityType.OID)); 
		// tree of ports for "discovering" their hba parents
		DefaultTreeNode n7 = new DefaultTreeNode(mse7);
		DefaultTreeNode n8 = new DefaultTreeNode(mse8);
		TreeNode[] lf1 = {n7, n8};
		tn.setFRUs(new DefaultTree(lf1));
		// add node to graph
		graph.add(switch10);
		  
		// JBOD 13
		props = new Properties();
		props.put("type",MF_TYPE);
		String sArray13 = "MFName_13";
		props.put("OID",sArray13);
		props.put("GUID",sArray13);
		try {
			PORSCHE_OID_13 = URLEncoder.encode(sArray13,"UTF-8");
			PORSCHE_OID_13 = "guid:"+PORSCHE_OID_13;
		} catch (java.io.UnsupportedEncodingException e) {}
		MFImpl mfJbod13 = new MFImpl(sArray13,"className", "managerName", null, null, props, null);
		tn = new TopologyNode(mfJbod13,"13");
		BasicNode jbod13 = new BasicNode(tn);
        // remember to check graph rendering if you make changes to the below
		tn.setDeviceFlavor(DeviceFlavor.ARRAY);
		ReferenceForMSE mse9 = new ReferenceForMSE(UNUSED,"11");
		mse9.setType(10); 
		mse9.setIdentity(new Identity("11",IdentityType.OID)); 
		ReferenceForMSE mse10 = new ReferenceForMSE(UNUSED,"12");
		mse10.setType(10); 
		mse10.setIdentity(new Identity("12",IdentityType.OID)); 
		// tree of ports for "discovering" their hba parents
		DefaultTreeNode n11 = new DefaultTreeNode(mse9);
		DefaultTreeNode n12 = new DefaultTreeNode(mse10);
		TreeNode [] lf2 = {n11, n12}; 
		tn.setFRUs(new DefaultTree(lf2));
		// add node to graph
		graph.add(jbod13);

		// CONNECTIONS
		EdgeUserObject euo1 = new EdgeUserObject();
		// In the Porsche graph each host port is linked to a switch port: port 00 to switch 07 and
		// port 01 to switch 10; each switch then reaches JBOD 13 through its own port, giving two
		// paths to the array.
		euo1.mse1 = mse5;
		euo1.mse2 = mse2;
		euo1.mf1 = mf;
		euo1.mf2 = mfSwitch07;
		new BasicEdge(euo1, host04, switch07);
		  
		EdgeUserObject euo2 = new EdgeUserObject();
		euo2.mse1 = mse7;
		euo2.mse2 = mse4;
		euo2.mf1 = mf;
		euo2.mf2 = mfSwitch10;
		new BasicEdge(euo2, host04, switch10);
		  
		EdgeUserObject euo3 = new EdgeUserObject();
		euo3.mse1 = mse9;
		euo3.mse2 = mse6;
		euo3.mf1 = mfSwitch07;
		euo3.mf2 = mfJbod13;
		new BasicEdge(euo3, switch07, jbod13);
		  
		EdgeUserObject euo4 = new EdgeUserObject();
		euo4.mse1 = mse10;
		euo4.mse2 = mse8;
		euo4.mf1 = mfSwitch10;
		euo4.mf2 = mfJbod13;
		new BasicEdge(euo4, switch10, jbod13);

		return graph;
	}

     /**
     * Not simulated; always returns null.
     *
     * @return null
     * @exception RemoteException, if call to service fails
     */
    public NetworkGraph getNetworkGraph() throws RemoteException {
        return null; }

    /**
     * Not simulated; always returns null.
     *
     * @param forceCacheReload Boolean, if true implies that the Caller is requesting that 
     * the Cache Reload
     * @return null
     * @exception RemoteException, if call to service fails
     */
    public NetworkGraph getNetworkGraph(boolean forceCacheReload)
        throws RemoteException { return null; }

    /**
     * Returns the Service name, this can be used to message in 
     * the UI when there are any issues with the service.
     * @return A String containing the service name 
     * @exception RemoteException, if call to service fails
     */
    public String getServiceName() throws RemoteException {
        return SERVICE_NAME;
    }

    /**
    * Not simulated; always returns false.
    * @param edgeIds edges to be deleted
    * @return false
    * @exception RemoteException if service calls log failure
    */
    public boolean purgeDeletedEdgesByUser(String[] edgeIds)
				throws RemoteException
    {
	// no simulation
        return false;
    }
    
    /**
     * Not simulated; always returns false.
     * @param edgeIds edges that needs to be un-deleted.
     * @return false
     * @exception RemoteException if service calls log failure
     */
    public boolean undeleteEdgesByUser (String[] edgeIds)
		    				throws RemoteException
    

    {
    // no simulation
        return false;
    }    
	
    
    /**
    * Not simulated; always returns null.
    * @return null
    * @exception RemoteException
    */ 
    public FabricSummary[] getFabrics() throws RemoteException {
	// no simulation
	return null;
    }	
    
   /**
    * Not simulated; always returns null.
    * @return null
    * @exception RemoteException
    */ 
    public Identity[] getDevicesInFabric (Identity id) throws RemoteException {
	// no simulation
	return null;
    }	
    
    /**
    * Returns an array of zones; only the simulated fabric of Switch 04 has a zone.  
    * @return an array of ZoneSummary 
    * @exception RemoteException
    */ 
    public ZoneSummary[] getZones (Identity fabricId) 
	throws RemoteException  
    {
	// Any fabric other than the matching one yields an empty array rather than null, so callers
	// can iterate the result without a null check.
	List zoneSummaryList = new ArrayList();
	Identity fabricIdentity =
	    new Identity("Switch WWN 00_00_04",
			    IdentityType.OID);
	// The zone lookup compares against an identity spelled with underscores, as getGraph builds the
	// Switch 04 fabric identity from the underscore form; the two must match for the zone to be
	// returned, so a change to either spelling changes what this method yields for that fabric.
	if (fabricId.equals(fabricIdentity)) {
	    Identity zoneId = new Identity(ZONE1_NAME, IdentityType.OID);
	    zoneSummaryList.add(new ZoneSummary(zoneId, ZONE1_NAME, "Soft Zone"));
	}
	// toArray is given an array of the exact size, so the returned array is filled in place and
	// its runtime type is ZoneSummary[], which makes the cast hold.
	ZoneSummary[] zoneSummary = (ZoneSummary[])
	    (zoneSummaryList.toArray(new ZoneSummary[zoneSummaryList.size()]));
	return zoneSummary;
    }
    
   /**
    * Not simulated; always returns null.
    * @return null
    * @exception RemoteException
    */ 
    public Identity[] getDevicesInZone (Identity id) throws RemoteException {
	// no simulation
	return null;
    }	
 
   /**
    * Not simulated; always returns null.
    * @return null
    * @exception RemoteException
    */ 
    public Identity[] getDevicesInFabric (Identity id, DeviceFlavor dflavor) 
	throws RemoteException 
    {
	return null;
    } 
    
   /**
    * Not simulated; always returns null.
    * @return null
    * @exception RemoteException
    */ 
    public Identity[] getDevicesInSAN (DeviceFlavor dflavor) 
	throws RemoteException 
    {
	return null;
    }
    
   /**
    * Not simulated; always returns null.
    * @return null
    * @exception RemoteException
    */ 
    public Identity[] getFrusInDevice_placeholder_unused () 
	throws RemoteException 
    {
	return null;
    }
}
