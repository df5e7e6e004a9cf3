/*
 * Supplies a fixed fifty-node storage-network topology as a HashMap from node key to
 * RM_TopologyModelNode. getInstance hands out one shared TopoDBHelper, and getModelNodes delegates
 * to a private builder. The builder opens a Delphi connection, creates every node bound to that
 * connection and sets each field by setter. It then disconnects and indexes the nodes by key.
 * Nodes refer to each other only through key strings: one parent key, a list of child keys and a
 * list of attached keys for linked ports. A DelphiException during the build yields null instead
 * of a map, and isTopologyChanged answers true on every call.
 */
package com.sun.netstorage.mgmt.data.model.api.topology;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TopologyModelNode;

import java.util.HashMap;

/**
 * Holds no per-instance state, so the single shared instance is only an access point for the two
 * public queries. Each getModelNodes call builds fresh node objects rather than reusing earlier
 * ones.
 */
public class TopoDBHelper {
	/**
	 * Created lazily by getInstance, and read and written only inside that synchronized method, so
	 * concurrent first calls cannot produce two instances.
	 */
	private static TopoDBHelper theInstance_ = null;

	private static final String LOST_COMM = "Lost Comm";
	private static final String OK = "OK";


	static final String sccs_id= "@(#)TopoDBHelper.java 1.19   02/10/25 SMI";
	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private TopoDBHelper() {
	}
	/**
	 * Synchronized on the class, so the null check and the assignment below run as one step for
	 * any pair of threads. After the first call, every caller receives the same object.
	 */
	public synchronized static TopoDBHelper getInstance() {
		if ( theInstance_ == null ) {
			theInstance_ = new TopoDBHelper();
		}
		return theInstance_;
	}
	/**
	 * Does no database work and keeps no record of an earlier topology. Code that rebuilds only
	 * when this returns true therefore rebuilds on every call.
	 */
	public boolean isTopologyChanged() throws DelphiException {
		// Always reports a change
		return true;
	}

	/**
	 * Returns a new map on each call, holding fifty entries keyed "oid_001" through "oid_050", or
	 * null when the builder caught a DelphiException. A database failure therefore reaches callers
	 * as a null return rather than as the declared exception, so callers check for null before
	 * iterating.
	 */
	public HashMap getModelNodes() throws DelphiException {

		HashMap map = new HashMap();
		map = getESM20StubNodes();
		return map;
	}


	// Builds a fixed stub topology keyed by node key; returns null on a database error
	private HashMap getESM20StubNodes() {
		// Filled only after all fifty nodes exist and the connection is closed. On the error path
		// this map is dropped and null is returned instead.
		HashMap map = new HashMap();
		try {
		// A single connection object is passed to every node constructor below, so it is connected
		// here before the first node is built.
		Delphi delphi = new Delphi();
        // If connecting throws DelphiException, control skips all node building and goes to the
        // catch at the end.
        delphi.connectToDatabase();

                                 // Each node below sets every field, nulls included, in the same
                                 // order, so no value depends on what the constructor leaves in
                                 // place. Fields that do not apply to a node's kind are set to
                                 // null.
                                 RM_TopologyModelNode n001 = new RM_TopologyModelNode(delphi);
		n001.setKey("oid_001");
		// Parent and child links are kept on both ends: oid_003 lists oid_001 among its children,
		// and oid_001 names oid_003 as parent. Zone membership is the one place where this does
		// not hold (see oid_015).
		n001.setParent("oid_003");
		n001.setType("com.sun.netstorage.mgmt.component.model.domain.NxPort");
		// An empty array, not null, marks a node with no children or no attachments, so a loop
		// over the values set here needs no null check.
		n001.setChildids(new String[] {}     );
		// Attachments are recorded from both ends: this port names oid_007, and oid_007 names
		// oid_001 back. Example path: host oid_023, then HBA oid_003, then this port, then switch
		// port oid_007, then switch oid_009, then fabric oid_010.
		n001.setAttachedids(new String[] { "oid_007"     }     );
		n001.setName(null);
		n001.setVendor(null);
		n001.setModel(null);
		n001.setStatus(null);
		n001.setPortnumber(null);
		// Port nodes carry an Online or Offline state and a short wwn, with vendor, model and
		// status left null. The container nodes below mostly do the reverse.
		n001.setState("Online");
		n001.setWwn("00:11");

                                 RM_TopologyModelNode n002 = new RM_TopologyModelNode(delphi);
                n002.setKey("oid_002");
		n002.setParent("oid_004");
		n002.setType("com.sun.netstorage.mgmt.component.model.domain.NxPort");
		n002.setChildids(new String[] {}     );
		n002.setAttachedids(new String[] { "oid_008"     }     );
		n002.setName(null);
		n002.setVendor(null);
		n002.setModel(null);
		n002.setStatus(null);
		n002.setPortnumber(null);
		n002.setState("Online");
		n002.setWwn("22:33");

                                 RM_TopologyModelNode n003 = new RM_TopologyModelNode(delphi);
                n003.setKey("oid_003");
		n003.setParent("oid_023");
		n003.setType("com.sun.netstorage.mgmt.component.model.domain.HBA");
		n003.setChildids(new String[] { "oid_001"     }     );
		n003.setAttachedids(new String[] {}     );
		n003.setName(null);
		n003.setVendor("QLogic");
		n003.setModel("QLC2201");
		n003.setStatus("Service");
		n003.setPortnumber(null);
		n003.setState(null);
		n003.setWwn(null);

                                 RM_TopologyModelNode n004 = new RM_TopologyModelNode(delphi);
                n004.setKey("oid_004");
		// A null parent marks a root. The roots here are oid_004, oid_010, oid_014, oid_017,
		// oid_022, oid_024, oid_026, oid_027, oid_031, oid_040, oid_041 and oid_048. Every other
		// node names a parent that lists it back as a child.
		n004.setParent(null);
		n004.setType("com.sun.netstorage.mgmt.component.model.domain.HBA");
		n004.setChildids(new String[] { "oid_002"     }     );
		n004.setAttachedids(new String[] {}     );
		n004.setName(null);
		n004.setVendor("QLogic");
		n004.setModel("QLC2201");
		n004.setStatus("Service");
		n004.setPortnumber(null);
		n004.setState(null);
		n004.setWwn(null);

                                 RM_TopologyModelNode n005 = new RM_TopologyModelNode(delphi);
                n005.setKey("oid_005");
		n005.setParent("oid_009");
		// A node's kind is given only by this full class-name string, so code that branches on
		// kind compares these strings.
		n005.setType("com.sun.netstorage.mgmt.component.model.domain.SwitchPort");
		n005.setChildids(new String[] {}     );
		n005.setAttachedids(new String[] { "oid_011"     }     );
		n005.setName(null);
		n005.setVendor(null);
		n005.setModel(null);
		n005.setStatus(null);
		// Port numbers are strings and are distinct only within one switch: oid_009's ports use 1
		// to 4 and 6, oid_030's ports use 0 and 1, and port number 9 appears on two different
		// switches.
		n005.setPortnumber("1");
		n005.setState("Online");
		n005.setWwn("44:55");

                                 RM_TopologyModelNode n006 = new RM_TopologyModelNode(delphi);
                n006.setKey("oid_006");
		n006.setParent("oid_009");
		n006.setType("com.sun.netstorage.mgmt.component.model.domain.SwitchPort");
		n006.setChildids(new String[] {}     );
		// A port may list more than one attachment. This switch port connects to both oid_012 and
		// oid_016, and each of them lists this port back.
		n006.setAttachedids(new String[] { "oid_012", "oid_016"     }     );
		n006.setName(null);
		n006.setVendor(null);
		n006.setModel(null);
		n006.setStatus(null);
		n006.setPortnumber("2");
		n006.setState("Online");
		n006.setWwn("66:77");

                                 RM_TopologyModelNode n007 = new RM_TopologyModelNode(delphi);
                n007.setKey("oid_007");
		n007.setParent("oid_009");
		n007.setType("com.sun.netstorage.mgmt.component.model.domain.SwitchPort");
		n007.setChildids(new String[] {}     );
		n007.setAttachedids(new String[] { "oid_001"     }     );
		n007.setName(null);
		n007.setVendor(null);
		n007.setModel(null);
		n007.setStatus(null);
		n007.setPortnumber("3");
		n007.setState("Online");
		n007.setWwn("88:99");

                                 RM_TopologyModelNode n008 = new RM_TopologyModelNode(delphi);
                n008.setKey("oid_008");
		n008.setParent("oid_009");
		n008.setType("com.sun.netstorage.mgmt.component.model.domain.SwitchPort");
		n008.setChildids(new String[] {}     );
		n008.setAttachedids(new String[] { "oid_002"     }     );
		n008.setName(null);
		n008.setVendor(null);
		n008.setModel(null);
		n008.setStatus(null);
		n008.setPortnumber("4");
		n008.setState("Online");
		n008.setWwn("AA:BB");

                                 RM_TopologyModelNode n009 = new RM_TopologyModelNode(delphi);
                n009.setKey("oid_009");
		n009.setParent("oid_010");
		n009.setType("com.sun.netstorage.mgmt.component.model.domain.Switch");
		// oid_036 is this switch's link to switch oid_037 through port oid_034, so walking
		// attachments from here crosses to another switch in the same fabric.
		n009.setChildids(new String[] { "oid_005", "oid_006", "oid_007", "oid_008", "oid_036"     }     );
		n009.setAttachedids(new String[] {}     );
		n009.setName("Logical Principal Switch Name 009");
		n009.setVendor("Sun Microsystems");
		n009.setModel("5P");
		n009.setStatus("Service");
		n009.setPortnumber(null);
		n009.setState(null);
		n009.setWwn("00:11:22:33:44:55:66:77:88:99");

                                 RM_TopologyModelNode n010 = new RM_TopologyModelNode(delphi);
                n010.setKey("oid_010");
		n010.setParent(null);
		n010.setType("com.sun.netstorage.mgmt.component.model.domain.Fabric");
		// Fabric children are switch and zone keys, not port keys.
		n010.setChildids(new String[]  { 
			"oid_009", "oid_037", "oid_045", "oid_015"
		} );
		n010.setAttachedids(new String[] {  } );
		// The fabric's name is the same string as switch oid_009's wwn.
		n010.setName("00:11:22:33:44:55:66:77:88:99");
		n010.setVendor(null);
		n010.setModel(null);
		n010.setStatus(null);
		n010.setPortnumber(null);
		n010.setState(null);
		n010.setWwn(null);

                                 RM_TopologyModelNode n011 = new RM_TopologyModelNode(delphi);
                n011.setKey("oid_011");
		n011.setParent("oid_013");
		n011.setType("com.sun.netstorage.mgmt.component.model.domain.NxPort");
		n011.setChildids(new String[] {}     );
		n011.setAttachedids(new String[] { "oid_005"     }     );
		n011.setName(null);
		n011.setVendor(null);
		n011.setModel(null);
		n011.setStatus(null);
		n011.setPortnumber(null);
		n011.setState("Online");
		n011.setWwn("CC:DD");

                                 RM_TopologyModelNode n012 = new RM_TopologyModelNode(delphi);
                n012.setKey("oid_012");
		n012.setParent("oid_014");
		n012.setType("com.sun.netstorage.mgmt.component.model.domain.NxPort");
		n012.setChildids(new String[] {}     );
		n012.setAttachedids(new String[] { "oid_006"     }     );
		n012.setName(null);
		n012.setVendor(null);
		n012.setModel(null);
		n012.setStatus(null);
		n012.setPortnumber(null);
		n012.setState("Online");
		n012.setWwn("EE:FF");

                                 RM_TopologyModelNode n013 = new RM_TopologyModelNode(delphi);
                n013.setKey("oid_013");
		n013.setParent("oid_022");
		// Storage subsystems either hang from a cluster node, as this one does under oid_022, or
		// stand as roots, as oid_014, oid_017 and oid_048 do. Each of the five owns exactly one
		// NxPort child.
		n013.setType("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem");
		n013.setChildids(new String[] { "oid_011"     }     );
		n013.setAttachedids(new String[] {}     );
		n013.setName("T3 013");
		n013.setVendor("Sun Microsystems");
		n013.setModel("T3000");
		n013.setStatus("Service");
		n013.setPortnumber(null);
		n013.setState(null);
		n013.setWwn(null);

                                 RM_TopologyModelNode n014 = new RM_TopologyModelNode(delphi);
                n014.setKey("oid_014");
		n014.setParent(null);
		n014.setType("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem");
		n014.setChildids(new String[] { "oid_012"     }     );
		n014.setAttachedids(new String[] {}     );
		n014.setName("T3 014");
		n014.setVendor("Sun Microsystems");
		n014.setModel("T3000");
		n014.setStatus("Service");
		n014.setPortnumber(null);
		n014.setState(null);
		n014.setWwn(null);

                                 RM_TopologyModelNode n015 = new RM_TopologyModelNode(delphi);
                n015.setKey("oid_015");
		n015.setParent("oid_010");
		n015.setType("com.sun.netstorage.mgmt.component.model.domain.Zone");
		// Zone membership appears only in this child list. oid_005 and oid_007 keep oid_009 as
		// their parent, so a port can sit in two child lists, and for zones the parent field is
		// not the inverse of childids.
		n015.setChildids(new String[] { "oid_005", "oid_007"     }     );
		n015.setAttachedids(new String[] {}     );
		n015.setName("Zone 015");
		n015.setVendor(null);
		n015.setModel(null);
		n015.setStatus(null);
		n015.setPortnumber(null);
		n015.setState(null);
		n015.setWwn(null);

                                 RM_TopologyModelNode n016 = new RM_TopologyModelNode(delphi);
                n016.setKey("oid_016");
		n016.setParent("oid_017");
		n016.setType("com.sun.netstorage.mgmt.component.model.domain.NxPort");
		n016.setChildids(new String[] {}     );
		n016.setAttachedids(new String[] { "oid_006"     }     );
		n016.setName(null);
		n016.setVendor(null);
		n016.setModel(null);
		n016.setStatus(null);
		n016.setPortnumber(null);
		n016.setState("Online");
		n016.setWwn("01:23");

                                 RM_TopologyModelNode n017 = new RM_TopologyModelNode(delphi);
                n017.setKey("oid_017");
		n017.setParent(null);
		n017.setType("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem");
		n017.setChildids(new String[] { "oid_016"     }     );
		n017.setAttachedids(new String[] {}     );
		n017.setName("A5K 017");
		n017.setVendor("Sun Microsystems");
		n017.setModel("A5000");
		n017.setStatus("Status");
		n017.setPortnumber(null);
		n017.setState(null);
		n017.setWwn(null);

                                 RM_TopologyModelNode n018 = new RM_TopologyModelNode(delphi);
                n018.setKey("oid_018");
		n018.setParent("oid_019");
		n018.setType("com.sun.netstorage.mgmt.component.model.domain.NxPort");
		n018.setChildids(new String[] {}     );
		// This port is attached directly to storage port oid_020 with no switch between them, so
		// the path from host oid_025 to storage oid_021 crosses no fabric.
		n018.setAttachedids(new String[] { "oid_020"     }     );
		n018.setName(null);
		n018.setVendor(null);
		n018.setModel(null);
		n018.setStatus(null);
		n018.setPortnumber(null);
		n018.setState("Online");
		n018.setWwn("45:67");

                                 RM_TopologyModelNode n019 = new RM_TopologyModelNode(delphi);
                n019.setKey("oid_019");
		n019.setParent("oid_025");
		n019.setType("com.sun.netstorage.mgmt.component.model.domain.HBA");
		n019.setChildids(new String[] { "oid_018"     }     );
		n019.setAttachedids(new String[] {}     );
		n019.setName(null);
		n019.setVendor("QLogic");
		n019.setModel("QLC2201");
		n019.setStatus("Service");
		n019.setPortnumber(null);
		n019.setState(null);
		n019.setWwn(null);

                                 RM_TopologyModelNode n020 = new RM_TopologyModelNode(delphi);
                n020.setKey("oid_020");
		n020.setParent("oid_021");
		n020.setType("com.sun.netstorage.mgmt.component.model.domain.NxPort");
		n020.setChildids(new String[] {}     );
		n020.setAttachedids(new String[] { "oid_018"     }     );
		n020.setName(null);
		n020.setVendor(null);
		n020.setModel(null);
		n020.setStatus(null);
		n020.setPortnumber(null);
		n020.setState("Online");
		n020.setWwn("89:AB");

                                 RM_TopologyModelNode n021 = new RM_TopologyModelNode(delphi);
                n021.setKey("oid_021");
		n021.setParent("oid_027");
		n021.setType("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem");
		n021.setChildids(new String[] { "oid_020"     }     );
		n021.setAttachedids(new String[] {}     );
		n021.setName("EMC Disk 021");
		n021.setVendor("EMC");
		n021.setModel("BLAH_Model");
		n021.setStatus("Service");
		n021.setPortnumber(null);
		n021.setState(null);
		n021.setWwn(null);

                                 RM_TopologyModelNode n022 = new RM_TopologyModelNode(delphi);
                n022.setKey("oid_022");
		n022.setParent(null);
		n022.setType("com.sun.netstorage.mgmt.component.model.domain.SubSystemCluster");
		n022.setChildids(new String[] { "oid_013"     }     );
		n022.setAttachedids(new String[] {}     );
		n022.setName(null);
		n022.setVendor(null);
		n022.setModel(null);
		n022.setStatus(null);
		n022.setPortnumber(null);
		n022.setState(null);
		n022.setWwn(null);

                                 RM_TopologyModelNode n023 = new RM_TopologyModelNode(delphi);
                n023.setKey("oid_023");
		n023.setParent("oid_024");
		n023.setType("com.sun.netstorage.mgmt.component.model.domain.StorageHost");
		// A host can hold several HBAs, each naming oid_023 as parent. Their ports reach fabric
		// oid_010 (through oid_003), fabric oid_031 (through oid_033) and nothing (through
		// oid_050, whose port lists no attachment).
		n023.setChildids(new String[] { "oid_003", "oid_033", "oid_050"     }     );
		n023.setAttachedids(new String[] {}     );
		n023.setName("StorageHost name GintHost");
		n023.setVendor(null);
		n023.setModel("Ultra60");
		n023.setStatus(null);
		n023.setPortnumber(null);
		n023.setState(null);
		n023.setWwn(null);

                                 RM_TopologyModelNode n024 = new RM_TopologyModelNode(delphi);
                n024.setKey("oid_024");
		n024.setParent(null);
		// Host clusters oid_024 and oid_026 each hold one host, while host oid_040 has no cluster
		// and is itself a root.
		n024.setType("com.sun.netstorage.mgmt.component.model.domain.HostCluster");
		n024.setChildids(new String[] { "oid_023"     }     );
		n024.setAttachedids(new String[] {}     );
		n024.setName("HostCluster name GintHostCluster");
		n024.setVendor(null);
		n024.setModel(null);
		n024.setStatus(null);
		n024.setPortnumber(null);
		n024.setState(null);
		n024.setWwn(null);

                                 RM_TopologyModelNode n025 = new RM_TopologyModelNode(delphi);
                n025.setKey("oid_025");
		n025.setParent("oid_026");
		n025.setType("com.sun.netstorage.mgmt.component.model.domain.StorageHost");
		n025.setChildids(new String[] { "oid_019"     }     );
		n025.setAttachedids(new String[] {}     );
		n025.setName("StorageHost name ACKHost");
		n025.setVendor(null);
		n025.setModel("Ultra30");
		n025.setStatus(null);
		n025.setPortnumber(null);
		n025.setState(null);
		n025.setWwn(null);

                                 RM_TopologyModelNode n026 = new RM_TopologyModelNode(delphi);
                n026.setKey("oid_026");
		n026.setParent(null);
		n026.setType("com.sun.netstorage.mgmt.component.model.domain.HostCluster");
		n026.setChildids(new String[] { "oid_025"     }     );
		n026.setAttachedids(new String[] {}     );
		n026.setName("HostCluster name ACKHostCluster");
		n026.setVendor(null);
		n026.setModel(null);
		n026.setStatus(null);
		n026.setPortnumber(null);
		n026.setState(null);
		n026.setWwn(null);

                                 RM_TopologyModelNode n027 = new RM_TopologyModelNode(delphi);
                n027.setKey("oid_027");
		n027.setParent(null);
		n027.setType("com.sun.netstorage.mgmt.component.model.domain.SubSystemCluster");
		n027.setChildids(new String[] { "oid_021"     }     );
		n027.setAttachedids(new String[] {}     );
		n027.setName(null);
		n027.setVendor(null);
		n027.setModel(null);
		n027.setStatus(null);
		n027.setPortnumber(null);
		n027.setState(null);
		n027.setWwn(null);

                                 RM_TopologyModelNode n028 = new RM_TopologyModelNode(delphi);
                n028.setKey("oid_028");
		n028.setParent("oid_030");
		n028.setType("com.sun.netstorage.mgmt.component.model.domain.SwitchPort");
		n028.setChildids(new String[] {}     );
		n028.setAttachedids(new String[] { "oid_032"     }     );
		n028.setName(null);
		n028.setVendor(null);
		n028.setModel(null);
		n028.setStatus(null);
		n028.setPortnumber("0");
		n028.setState("Online");
		n028.setWwn("CD:EF");

                                 RM_TopologyModelNode n029 = new RM_TopologyModelNode(delphi);
                n029.setKey("oid_029");
		n029.setParent("oid_030");
		n029.setType("com.sun.netstorage.mgmt.component.model.domain.SwitchPort");
		n029.setChildids(new String[] {}     );
		n029.setAttachedids(new String[] { "oid_047"     }     );
		n029.setName(null);
		n029.setVendor(null);
		n029.setModel(null);
		n029.setStatus(null);
		n029.setPortnumber("1");
		n029.setState("Online");
		n029.setWwn("00:22");

                                 RM_TopologyModelNode n030 = new RM_TopologyModelNode(delphi);
                n030.setKey("oid_030");
		n030.setParent("oid_031");
		n030.setType("com.sun.netstorage.mgmt.component.model.domain.Switch");
		// The only switch of fabric oid_031. Port oid_028 leads to host oid_023 through NxPort
		// oid_032, and port oid_029 leads to storage oid_048 through NxPort oid_047.
		n030.setChildids(new String[] { "oid_028", "oid_029"     }     );
		n030.setAttachedids(new String[] {}     );
		n030.setName("Switch Name 030");
		n030.setVendor("Sun Microsystems");
		n030.setModel("2P");
		n030.setStatus("Service");
		n030.setPortnumber(null);
		n030.setState(null);
		n030.setWwn(null);

                                 RM_TopologyModelNode n031 = new RM_TopologyModelNode(delphi);
                n031.setKey("oid_031");
		n031.setParent(null);
		n031.setType("com.sun.netstorage.mgmt.component.model.domain.Fabric");
		n031.setChildids(new String[] { "oid_030"     }     );
		n031.setAttachedids(new String[] {}     );
		n031.setName("Fabric 031");
		n031.setVendor(null);
		n031.setModel(null);
		n031.setStatus(null);
		n031.setPortnumber(null);
		n031.setState(null);
		n031.setWwn(null);

                                 RM_TopologyModelNode n032 = new RM_TopologyModelNode(delphi);
                n032.setKey("oid_032");
		n032.setParent("oid_033");
		n032.setType("com.sun.netstorage.mgmt.component.model.domain.NxPort");
		n032.setChildids(new String[] {}     );
		n032.setAttachedids(new String[] { "oid_028"     }     );
		n032.setName(null);
		n032.setVendor(null);
		n032.setModel(null);
		n032.setStatus(null);
		n032.setPortnumber(null);
		n032.setState("Online");
		n032.setWwn("44:66");

                                 RM_TopologyModelNode n033 = new RM_TopologyModelNode(delphi);
                n033.setKey("oid_033");
		n033.setParent("oid_023");
		n033.setType("com.sun.netstorage.mgmt.component.model.domain.HBA");
		n033.setChildids(new String[] { "oid_032"     }     );
		n033.setAttachedids(new String[] {}     );
		n033.setName(null);
		n033.setVendor("QLogic");
		n033.setModel("QLC2201");
		n033.setStatus("Service");
		n033.setPortnumber(null);
		n033.setState(null);
		n033.setWwn(null);

                                 RM_TopologyModelNode n034 = new RM_TopologyModelNode(delphi);
                n034.setKey("oid_034");
		n034.setParent("oid_037");
		n034.setType("com.sun.netstorage.mgmt.component.model.domain.SwitchPort");
		n034.setChildids(new String[] {}     );
		// Mirrors oid_036's attachment to this port; together they form the link between switches
		// oid_009 and oid_037.
		n034.setAttachedids(new String[] { "oid_036"     }     );
		n034.setName(null);
		n034.setVendor(null);
		n034.setModel(null);
		n034.setStatus(null);
		n034.setPortnumber("4");
		n034.setState("Online");
		n034.setWwn("88:AA");

                                 RM_TopologyModelNode n035 = new RM_TopologyModelNode(delphi);
                n035.setKey("oid_035");
		n035.setParent("oid_037");
		n035.setType("com.sun.netstorage.mgmt.component.model.domain.SwitchPort");
		n035.setChildids(new String[] {}     );
		n035.setAttachedids(new String[] { "oid_046"     }     );
		n035.setName(null);
		n035.setVendor(null);
		n035.setModel(null);
		n035.setStatus(null);
		n035.setPortnumber("5");
		n035.setState("Online");
		n035.setWwn("CC:EE");

                                 RM_TopologyModelNode n036 = new RM_TopologyModelNode(delphi);
                n036.setKey("oid_036");
		n036.setParent("oid_009");
		n036.setType("com.sun.netstorage.mgmt.component.model.domain.SwitchPort");
		n036.setChildids(new String[] {}     );
		n036.setAttachedids(new String[] { "oid_034"     }     );
		n036.setName(null);
		n036.setVendor(null);
		n036.setModel(null);
		n036.setStatus(null);
		n036.setPortnumber("6");
		n036.setState("Online");
		n036.setWwn("11:33");

                                 RM_TopologyModelNode n037 = new RM_TopologyModelNode(delphi);
                n037.setKey("oid_037");
		n037.setParent("oid_010");
		n037.setType("com.sun.netstorage.mgmt.component.model.domain.Switch");
		// Port oid_035 continues the chain to switch oid_045 through oid_046. Fabric oid_010's
		// three switches are therefore linked in a line: oid_009, then oid_037, then oid_045.
		n037.setChildids(new String[] { "oid_034", "oid_035"     }     );
		n037.setAttachedids(new String[] {}     );
		n037.setName("Switch Name 037");
		n037.setVendor("Sun Microsystems");
		n037.setModel("2P");
		n037.setStatus("Service");
		n037.setPortnumber(null);
		n037.setState(null);
		n037.setWwn(null);

                                 RM_TopologyModelNode n038 = new RM_TopologyModelNode(delphi);
                n038.setKey("oid_038");
		n038.setParent("oid_039");
		n038.setType("com.sun.netstorage.mgmt.component.model.domain.NxPort");
		n038.setChildids(new String[] {}     );
		n038.setAttachedids(new String[] {}     );
		n038.setName(null);
		n038.setVendor(null);
		n038.setModel(null);
		n038.setStatus(null);
		n038.setPortnumber(null);
		// This is the only port of HBA oid_039 on host oid_040. Being Offline with no attachments,
		// it leaves that host connected to no fabric.
		n038.setState("Offline");
		n038.setWwn("55:77");

                                 RM_TopologyModelNode n039 = new RM_TopologyModelNode(delphi);
                n039.setKey("oid_039");
		n039.setParent("oid_040");
		n039.setType("com.sun.netstorage.mgmt.component.model.domain.HBA");
		n039.setChildids(new String[] { "oid_038"     }     );
		n039.setAttachedids(new String[] {}     );
		n039.setName(null);
		n039.setVendor("QLogic");
		n039.setModel("QLC2201");
		n039.setStatus("Service");
		n039.setPortnumber(null);
		n039.setState(null);
		n039.setWwn(null);

                                 RM_TopologyModelNode n040 = new RM_TopologyModelNode(delphi);
                n040.setKey("oid_040");
		n040.setParent(null);
		n040.setType("com.sun.netstorage.mgmt.component.model.domain.StorageHost");
		n040.setChildids(new String[] { "oid_039"     }     );
		n040.setAttachedids(new String[] {}     );
		n040.setName("StorageHost name BLAH_ACK_Host");
		n040.setVendor(null);
		n040.setModel("Ultra90");
		n040.setStatus(null);
		n040.setPortnumber(null);
		n040.setState(null);
		n040.setWwn(null);

                                 RM_TopologyModelNode n041 = new RM_TopologyModelNode(delphi);
                n041.setKey("oid_041");
		n041.setParent(null);
		n041.setType("com.sun.netstorage.mgmt.component.model.domain.Fabric");
		n041.setChildids(new String[] { "oid_042"     }     );
		n041.setAttachedids(new String[] {}     );
		n041.setName("Fabric 041");
		n041.setVendor(null);
		n041.setModel(null);
		n041.setStatus(null);
		n041.setPortnumber(null);
		n041.setState(null);
		n041.setWwn(null);

                                 RM_TopologyModelNode n042 = new RM_TopologyModelNode(delphi);
                n042.setKey("oid_042");
		n042.setParent("oid_041");
		n042.setType("com.sun.netstorage.mgmt.component.model.domain.Switch");
		// Fabric oid_041 holds only this switch. Its status is Offline, and both of its ports are
		// Offline with empty attachment lists, so no other node links into this fabric.
		n042.setChildids(new String[] { "oid_043", "oid_044"     }     );
		n042.setAttachedids(new String[] {}     );
		n042.setName("Switch Name 042");
		n042.setVendor("Sun Microsystems");
		n042.setModel("2P");
		n042.setStatus("Offline");
		n042.setPortnumber(null);
		n042.setState(null);
		n042.setWwn(null);

                                 RM_TopologyModelNode n043 = new RM_TopologyModelNode(delphi);
                n043.setKey("oid_043");
		n043.setParent("oid_042");
		n043.setType("com.sun.netstorage.mgmt.component.model.domain.SwitchPort");
		n043.setChildids(new String[] {}     );
		n043.setAttachedids(new String[] {}     );
		n043.setName(null);
		n043.setVendor(null);
		n043.setModel(null);
		n043.setStatus(null);
		n043.setPortnumber("9");
		n043.setState("Offline");
		n043.setWwn("38:AF");

                                 RM_TopologyModelNode n044 = new RM_TopologyModelNode(delphi);
                n044.setKey("oid_044");
		n044.setParent("oid_042");
		n044.setType("com.sun.netstorage.mgmt.component.model.domain.SwitchPort");
		n044.setChildids(new String[] {}     );
		n044.setAttachedids(new String[] {}     );
		n044.setName(null);
		n044.setVendor(null);
		n044.setModel(null);
		n044.setStatus(null);
		n044.setPortnumber("10");
		n044.setState("Offline");
		n044.setWwn("52:11");

                                 RM_TopologyModelNode n045 = new RM_TopologyModelNode(delphi);
                n045.setKey("oid_045");
		n045.setParent("oid_010");
		n045.setType("com.sun.netstorage.mgmt.component.model.domain.Switch");
		n045.setChildids(new String[] { "oid_046"     }     );
		n045.setAttachedids(new String[] {}     );
		n045.setName("Switch Name 045");
		n045.setVendor("Sun Microsystems");
		n045.setModel("2P");
		n045.setStatus("Service");
		n045.setPortnumber(null);
		n045.setState(null);
		n045.setWwn(null);

                                 RM_TopologyModelNode n046 = new RM_TopologyModelNode(delphi);
                n046.setKey("oid_046");
		n046.setParent("oid_045");
		n046.setType("com.sun.netstorage.mgmt.component.model.domain.SwitchPort");
		n046.setChildids(new String[] {}     );
		n046.setAttachedids(new String[] { "oid_035"     }     );
		n046.setName(null);
		n046.setVendor(null);
		n046.setModel(null);
		n046.setStatus(null);
		n046.setPortnumber("9");
		n046.setState("Offline");
		// Carries the same wwn and port number as oid_043 on a different switch, so neither value
		// identifies a node across the map; only the key does.
		n046.setWwn("38:AF");

                                 RM_TopologyModelNode n047 = new RM_TopologyModelNode(delphi);
                n047.setKey("oid_047");
		n047.setParent("oid_048");
		n047.setType("com.sun.netstorage.mgmt.component.model.domain.NxPort");
		n047.setChildids(new String[] {}     );
		n047.setAttachedids(new String[] { "oid_029"     }     );
		n047.setName(null);
		n047.setVendor(null);
		n047.setModel(null);
		n047.setStatus(null);
		n047.setPortnumber(null);
		n047.setState("Online");
		n047.setWwn("00:33");

                                 RM_TopologyModelNode n048 = new RM_TopologyModelNode(delphi);
                n048.setKey("oid_048");
		n048.setParent(null);
		n048.setType("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem");
		n048.setChildids(new String[] { "oid_047"     }     );
		n048.setAttachedids(new String[] {}     );
		// Shares its name with oid_021, so names do not identify storage nodes either.
		n048.setName("EMC Disk 021");
		n048.setVendor("EMC");
		n048.setModel("BLAH_Model");
		n048.setStatus("Service");
		n048.setPortnumber(null);
		n048.setState(null);
		n048.setWwn(null);

                                 RM_TopologyModelNode n049 = new RM_TopologyModelNode(delphi);
                n049.setKey("oid_049");
		n049.setParent("oid_050");
		n049.setType("com.sun.netstorage.mgmt.component.model.domain.NxPort");
		n049.setChildids(new String[] {}     );
		// The attachment list is empty although the state is Online, so state alone does not show
		// whether a port is linked.
		n049.setAttachedids(new String[] {}     );
		n049.setName(null);
		n049.setVendor(null);
		n049.setModel(null);
		n049.setStatus(null);
		n049.setPortnumber(null);
		n049.setState("Online");
		n049.setWwn("2A:3A");

                                 RM_TopologyModelNode n050 = new RM_TopologyModelNode(delphi);
                n050.setKey("oid_050");
		n050.setParent("oid_023");
		n050.setType("com.sun.netstorage.mgmt.component.model.domain.HBA");
		n050.setChildids(new String[] { "oid_049"     }     );
		n050.setAttachedids(new String[] {}     );
		n050.setName(null);
		n050.setVendor("QLogic");
		n050.setModel("QLC2201");
		n050.setStatus("Service");
		n050.setPortnumber(null);
		n050.setState(null);
		n050.setWwn(null);


		// List of Nodes
		RM_TopologyModelNode[] nodes =
			new RM_TopologyModelNode[]  {
				n001, n002, n003, n004, n005,
				n006, n007, n008, n009, n010,
				n011, n012, n013, n014, n015,
				n016, n017, n018, n019, n020,
				n021, n022, n023, n024, n025,
				n026, n027, n028, n029, n030,
				n031, n032, n033, n034, n035,
				n036, n037, n038, n039, n040,
				n041, n042, n043, n044, n045,
				n046, n047, n048, n049, n050
			};

		// Disconnects once every node exists. The loop below reads only keys that were set earlier
		// and runs after the connection is closed.
		delphi.disconnectFromDatabase();


          // Keys oid_001 to oid_050 are all distinct, so put never replaces an entry and the map
          // ends with exactly fifty nodes. HashMap keeps no iteration order, so callers see them
          // in no particular order.
          for (int i = 0; i<nodes.length; i++)
          {
            map.put(nodes[i].getKey(), nodes[i]);
          }
		return map;
		}	catch (DelphiException de) {
			// Only the exception message is printed to standard output. The stack trace and any
			// nodes built so far are discarded.
			System.out.println(de.getMessage() );

		}
		// Reached only through the catch, because the try block returns the map on success.
		return null;
	}

}
