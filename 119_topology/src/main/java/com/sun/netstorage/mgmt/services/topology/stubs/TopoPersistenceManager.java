/*
 * Builds fixed, in-memory sets of topology nodes (fabrics, switches, ports, zones, hosts, HBAs and
 * storage) and hands each set back as a Map keyed by node oid. Callers reach the single shared
 * instance through getInstance() and then call one of the getters. Each getter builds an array of
 * ModelNode values, puts every element into a new HashMap under its getOid() value, stores that
 * map in stubNodes_ and returns it. Nodes refer to each other only by oid strings: a parent oid,
 * an array of child oids and an array of associated oids. Calls can come in any order, since no
 * getter depends on another.
 */
package com.sun.netstorage.mgmt.services.topology.stubs;

import java.util.HashMap;
import java.util.Map;

/**
 * This is just a stub!!!!!!!!!.
 *
 */


public class TopoPersistenceManager {

    /**
     * Holds the one shared instance that getInstance() creates on its first call and returns on
     * every later call. It stays null until that first call, so nothing is built when the class
     * loads. Because the constructor is private, this field is the only place an instance is kept.
     */
    private static TopoPersistenceManager instance_ = null;
    /**
     * Points to the map built by whichever getter ran last. Each getter assigns a brand-new
     * HashMap here before filling it, so earlier maps are not cleared or refilled. A caller that
     * kept an earlier result still holds its own map object. It is null until the first getter
     * runs, and getModelNodes3() leaves it unchanged.
     */
    private Map stubNodes_ = null;
    /**
     * Package-visible constant identifier string. No method in this class reads it, so changing or
     * removing it has no effect on what the getters return.
     */
    static final String sccs_id = "@(#)TopoPersistenceManager.java 1.29   02/04/08 SMI";

    /**
     * Private and empty, so instances come only from getInstance(). Nothing is set up here:
     * stubNodes_ stays null until a getter fills it.
     */
    private TopoPersistenceManager() {
    }

    /**
     * Returns the shared instance and creates it on first use. Each later call returns the same
     * object, so every caller shares one stubNodes_ field. Calling getInstance() twice and then
     * two different getters leaves the field pointing at the second getter's map.
     */
    public static TopoPersistenceManager getInstance() {
        // The null test makes creation lazy. The first call finds null and constructs, and later
        // calls skip straight to the return. Without the test, each call would replace the
        // instance, and callers would stop sharing one object.
        if (instance_ == null) {
            // Runs only on the first call, when instance_ is still null. The new object starts
            // with stubNodes_ null.
            instance_ = new TopoPersistenceManager();
        }
        // Returns the same reference on every call after the first, so identity comparisons
        // between results of getInstance() hold.
        return instance_;
    }

    /**
     * Returns a 44-node set with oids oid_001 through oid_044, spread over two fabric trees and
     * some standalone roots. Fabric oid_010 lists switches oid_009 and oid_037, and each switch
     * lists its ports. Links between ports are recorded on both ends: oid_006 associates with
     * oid_012 and oid_016, and each of those lists oid_006 back. The zone oid_015 lists the switch
     * ports oid_005 and oid_007 as children, although those ports already have oid_009 as their
     * parent. A child array is therefore not an exclusive ownership list. Several nodes have a
     * null parent and act as roots, for example oid_004, oid_017 and oid_041.
     */
    public Map getModelNodes() {
        // Creates a fresh map on every call and stores it in the shared field. Two calls therefore
        // return two distinct map objects with equal contents, and changes a caller makes to one
        // do not show up in the other.
        stubNodes_  = new HashMap();
        // Each element follows the argument order in the column comment below: oid, parent oid,
        // type, child oids, associated oids, then seven string slots. The type is a fully
        // qualified class name given as a string, and the concatenation is a compile-time
        // constant. For SwitchPort entries, the ninth argument carries a small digit string such
        // as "1" to "10". Port entries fill the last two slots with "Online" or "Offline" and a
        // colon-separated hex pair, while most container nodes leave those slots null.
        ModelNode[] nodes = {
        // oid, parentOid, type, childOids[],assocOids[],name,vendor,model,status,wwn,oper status, ip address
            new ModelNode("oid_001", "oid_003",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String[] {}, new String[] {"oid_007"},
                              null, null, null, null,
                              null, "Online", "00:11" ),
            new ModelNode("oid_002", "oid_004",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String[] {}, new String[] {"oid_008"}, null,
                              null, null, null, null,
                              "Online", "22:33" ),

            new ModelNode("oid_003", "oid_023",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HBA",
                              new String[] {"oid_001"}, new String[] {},
                                  null, "QLogic", "QLC2201", "Service", null,
                                  null, null),
            new ModelNode("oid_004", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HBA",
                              new String[] {"oid_002"}, new String[] {},
                                  null, "QLogic", "QLC2201", "Service", null,
                                  null, null),

            new ModelNode("oid_005", "oid_009",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String[] {}, new String[] {"oid_011"}, null,
                              null, null, null, "1",
                              "Online", "44:55" ),
            new ModelNode("oid_006", "oid_009",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String[] {}, new String[] {"oid_012",
                              "oid_016" }, null,
                              null, null, null, "2",
                              "Online", "66:77" ),
            new ModelNode("oid_007", "oid_009",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String[] {}, new String[] {"oid_001" },
                              null, null, null, null,
                              "3", "Online", "88:99" ),
            new ModelNode("oid_008", "oid_009",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String[] {},  new String[] {"oid_002"},
                              null, null, null, null,
                              "4", "Online", "AA:BB" ),
            new ModelNode("oid_009", "oid_010",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "Switch",
                              new String[] {"oid_005", "oid_006", "oid_007",
                              "oid_008", "oid_036"}, new String[] {},
                                  "Logical Principal Switch Name 009",
                                  "Sun Microsystems", "5P", "Service",
                                  null, null, "00:11:22:33:44:55:66:77:88:99"),

            new ModelNode("oid_010", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "Fabric",
                              new String[] {"oid_009",
                              "oid_037"}, new String[] {},
                              "00:11:22:33:44:55:66:77:88:99",
                              null, null, null, null, null, null),
            new ModelNode("oid_011", "oid_013",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String[] {},
                              new String[] {"oid_005"}, null,
                              null, null, null, null, "Online", "CC:DD"),
            new ModelNode("oid_012", "oid_014",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String[] {}, new String[] {"oid_006"},
                              null, null, null, null, null, "Online", "EE:FF"),
            new ModelNode("oid_013", "oid_022",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageSubSystem",
                              new String[] {"oid_011",}, new String[] {},
                              "T3 013", "Sun Microsystems", "T3000", "Service",
                              null, null, null),
            new ModelNode("oid_014", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageSubSystem",
                              new String[] {"oid_012",}, new String[] {},
                              "T3 014", "Sun Microsystems", "T3000", "Service",
                              null, null, null),
            new ModelNode("oid_015", "oid_010",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "Zone",
                              new String[] {"oid_005", "oid_007"},
                              new String[] {}, "Zone 015", null, null,
                              null, null, null, null),

            new ModelNode("oid_016", "oid_017",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String[] {},
                              new String[] {"oid_006"}, null, null, null, null,
                              null, "Online", "01:23" ),
            new ModelNode("oid_017", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageSubSystem",
                              new String[] {"oid_016",},
                              new String[] {}, "A5K 017", "Sun Microsystems",
                              "A5000", "Status", null, null,
                              null),
            new ModelNode("oid_018", "oid_019",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String[] {},
                              new String[] {"oid_020"}, null, null, null, null,
                              null, "Online", "45:67" ),
            new ModelNode("oid_019", "oid_025",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HBA",
                              new String[] {"oid_018"},  new String[] {},
                                  null, "QLogic", "QLC2201", "Service",
                                  null, null, null),
            new ModelNode("oid_020", "oid_021",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String[] {},
                              new String[] {"oid_018"}, null, null, null, null,
                              null, "Online", "89:AB" ),

            new ModelNode("oid_021", "oid_027",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageSubSystem",
                              new String[] {"oid_020",},
                              new String[] {}, "EMC Disk 021",
                              "EMC", "BLAH_Model", "Service",
                              null, null, null),

            new ModelNode("oid_022", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SubSystemCluster",
                              new String[] {"oid_013", },
                              new String[] {}, null, null, null,
                              null, null, null, null),

            new ModelNode("oid_023", "oid_024",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageHost",
                              new String[] {"oid_003", "oid_033", },
                              new String[] {}, "StorageHost name BlakeHost",
                              null, "Ultra60", null, null, null, null),

            new ModelNode("oid_024", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HostCluster",
                              new String[] {"oid_023"},
                              new String[] {}, "HostCluster name BlakeHostCluster",
                              null, null, null, null, null, null),

            new ModelNode("oid_025", "oid_026",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageHost",
                              new String[] {"oid_019",},
                              new String[] {}, "StorageHost name ACKHost", null,
                              "Ultra30", null, null, null, null),

            new ModelNode("oid_026", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HostCluster",
                              new String[] {"oid_025"},
                              new String[] {}, "HostCluster name ACKHostCluster",
                              null, null, null, null, null, null),

            new ModelNode("oid_027", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SubSystemCluster",
                              new String[] {"oid_021", },
                              new String[] {}, null, null, null,
                              null, null, null, null),

            new ModelNode("oid_028", "oid_030",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String[] {}, new String[] {"oid_032"}, null,
                              null, null, null, "0",
                              "Online", "CD:EF" ),
            new ModelNode("oid_029", "oid_030",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String[] {}, new String[] {}, null,
                              null, null, null, "1",
                              "Online", "00:22" ),
            new ModelNode("oid_030", "oid_031",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "Switch",
                              new String[] {"oid_028", "oid_029"},
                              new String[] {}, "Switch Name 030", "Sun Microsystems",
                              "2P", "Service", null, null, null),
            new ModelNode("oid_031", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "Fabric",
                              new String[] {"oid_030",}, new String[] {},
                              "Fabric 031", null, null, null, null, null,
                              null),
            new ModelNode("oid_032", "oid_033",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String[] {}, new String[] {"oid_028"},
                              null, null, null, null, null, "Online", "44:66"),
            new ModelNode("oid_033", "oid_023",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HBA",
                              new String[] {"oid_032"}, new String[] {},
                                  null, "QLogic", "QLC2201", "Service",
                                  null, null, null),
            new ModelNode("oid_034", "oid_037",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String[] {}, new String[] {"oid_036"}, null,
                              null, null, null, "4",
                              "Online", "88:AA" ),
            new ModelNode("oid_035", "oid_037",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                                  new String[] {}, new String[] {}, null, null,
                                  null, null, "5", "Online", "CC:EE"),
            new ModelNode("oid_036", "oid_009",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String[] {}, new String[] {"oid_034"},
                              null, null, null, null, "6", "Online", "11:33" ),
            new ModelNode("oid_037", "oid_010",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "Switch",
                              new String[] {"oid_034", "oid_035" },
                              new String[] {}, "Switch Name 037", "Sun Microsystems",
                              "2P", "Service", null, null, null),
            new ModelNode("oid_038", "oid_039",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String[] {}, new String[] {}, null, null,
                              null, null, null, "Offline", "55:77"),
            new ModelNode("oid_039", "oid_040",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HBA",
                              new String[] {"oid_038"}, new String[] {},
                                  null, "QLogic", "QLC2201", "Service", null,
                                  null, null),
            new ModelNode("oid_040", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageHost",
                              new String[] {"oid_039"}, new String[] {},
                                  "StorageHost name BLAH_ACK_Host", null,
                                  "Ultra90", null, null, null, null),
            new ModelNode("oid_041", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "Fabric",
                              new String[] {"oid_042"}, new String[] {},
                                  "Fabric 041", null, null, null, null, null,
                                  null),
            new ModelNode("oid_042", "oid_041",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "Switch",
                              new String[] {"oid_043", "oid_044"},
                              new String[] {}, "Switch Name 042",
                              "Sun Microsystems", "2P", "Offline",
                              null, null, null),
            new ModelNode("oid_043", "oid_042",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String[] {}, new String[] {}, null,
                              null, null, null, "9", "Offline", "38:AF"),
            new ModelNode("oid_044", "oid_042",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String[] {}, new String[] {}, null,
                              null, null, null, "10", "Online", "52:11" )
        };

        // Load the stubbed nodes in the map
        for (int i = 0; i < nodes.length; i++) {
            // Keys each node by the value returned from getOid(), which here is the first
            // constructor argument. HashMap.put replaces an existing key, so if two elements ever
            // shared an oid, the one later in the array would win and the map would hold fewer
            // entries than the array. The map is a raw Map, so callers get Object values and must
            // cast to ModelNode.
            stubNodes_.put(nodes[i].getOid(), nodes[i]);
        }
        // Returns the very map now referenced by stubNodes_, not a copy. A caller that adds or
        // removes entries changes the map the field points to, until the next getter replaces it.
        return stubNodes_;

    }

    // Create a Map of  ModelNodes

    public Map getNWSNodes() {
        // As in the other getters, a new map replaces the field's previous one. Results from
        // earlier calls stay intact in the callers that hold them.
        stubNodes_  = new HashMap();

        // In this set, many oids are free-text display strings rather than the oid_nnn pattern.
        // For those nodes, the same string is passed as oid and as name, and their children use it
        // as the parent oid. For example, each HBA names its host by that string, and the host
        // lists the HBA's oid_nnn back. One Fabric entry lists six switches and six zones as
        // children. Zones list switch ports from several switches, so oid_084 belongs to two
        // zones. Inter-switch links appear as mutual associations, for example oid_064 with
        // oid_073 and oid_065 with oid_080. Most node status strings are "Online", with a few set
        // to "Offline", "Degraded", "Down", "Starting" or "Stopping".
        ModelNode [] nodes = {

   // oid, parentOid, type, childOids[],assocOids[],name, vendor, model, status, wwn, oper status, ip address
            new ModelNode("oid_001", "oid_002",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_069"}, null,
                              null, null, null, null,
                              "Online","00:00" ),

            new ModelNode("oid_002", "Avery Stone",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HBA",
                              new String [] {"oid_001"}, new String [] {},
                                  null, "Sun Microsystems", "QLC2201",
                                  "Online", null, null, null),
            new ModelNode("Avery Stone", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageHost",
                              new String [] {"oid_002"},
                              new String [] {}, "Avery Stone", null,
                              null, null, null, null, null),

            new ModelNode("oid_004", "oid_005",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_081"}, null,
                              null, null, null, null,
                              "Online", "11:11" ),

            new ModelNode("oid_005", "Blake R. Moreno",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HBA",
                              new String [] {"oid_004"}, new String [] {},
                                  null, "Sun Microsystems", "QLC2201",
                                  "Online", null, null, null),

            new ModelNode("Blake R. Moreno", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageHost",
                              new String [] {"oid_005"},
                              new String [] {}, "Blake R. Moreno",
                              null, null, "Offline", null, null, null),

            new ModelNode("oid_007", "oid_008",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_089"}, null, null, null, null,
                              null, "Online","22:22" ),

            new ModelNode("oid_008", "Casey Whitfield",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HBA",
                              new String [] {"oid_007"}, new String [] {},
                                  null, "Sun Microsystems", "QLC2201",
                                  "Online", null, null, null),

            new ModelNode("Casey Whitfield", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageHost",
                              new String [] {"oid_008"},
                              new String [] {}, "Casey Whitfield",
                              null, null, null, null, null, null),

            new ModelNode("oid_010", "oid_011",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_070"}, null, null, null, null,
                              null, "Online", "33:33" ),

            new ModelNode("oid_011", "Dana Holloway",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HBA",
                              new String [] {"oid_010"}, new String [] {},
                                  null, "Sun Microsystems", "QLC2201",
                                  "Online", null, null, null),

            new ModelNode("Dana Holloway", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageHost",
                              new String [] {"oid_011"}, new String [] {},
                                  "Dana Holloway", null, null, null, null,
                                  null, null),

            new ModelNode("oid_013", "oid_014",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_082"}, null, null, null, null,
                              null, "Online", "44:44" ),

            new ModelNode("oid_014", "Eli Navarro",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HBA",
                              new String [] {"oid_013"}, new String [] {},
                                  null, "Sun Microsystems", "QLC2201",
                                  "Online", null, null, null),

            new ModelNode("Eli Navarro", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageHost",
                              new String [] {"oid_014"}, new String [] {},
                                  "Eli Navarro", null, null, null, null,
                                  null, null),

            new ModelNode("oid_016", "oid_017",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_090"}, null, null,
                              null, null, null,
                              "Online", "55:55" ),

            new ModelNode("oid_017", "Finn Okafor",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HBA",
                              new String [] {"oid_016"},
                              new String [] {}, null,
                              "Sun Microsystems", "QLC2201", "Online", null,
                              null, null),

            new ModelNode("Finn Okafor", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageHost",
                              new String [] {"oid_017"},
                              new String [] {}, "Finn Okafor", null,
                              null, null, null, null, null),

            new ModelNode("oid_019", "oid_020",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_071"}, null,
                              null, null, null, null,
                              "Online", "66:66" ),

            new ModelNode("oid_020", "Gale Prescott",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HBA",
                              new String [] {"oid_019"}, new String [] {},
                              null, "Sun Microsystems", "QLC2201", "Online",
                              null, null, null),

            new ModelNode("Gale Prescott", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageHost",
                              new String [] {"oid_020"}, new String [] {},
                                  "Gale Prescott", null,
                                  null, null, null, null, null),

            new ModelNode("oid_022", "oid_023",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_083"}, null, null, null, null,
                              null, "Online", "77:77" ),

            new ModelNode("oid_023", "Harper Lund",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HBA",
                              new String [] {"oid_022"}, new String [] {},
                                  null, "Sun Microsystems", "QLC2201",
                                  "Online", null, null, null),

            new ModelNode("Harper Lund", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageHost",
                              new String [] {"oid_023"}, new String [] {},
                                  "Harper Lund", null, null, null, null, null,
                                  null),

            new ModelNode("oid_025", "oid_026",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_091"}, null, null, null,
                              null, null, "Online", "88:88" ),

            new ModelNode("oid_026", "Indy Marsh",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HBA",
                              new String [] {"oid_025"}, new String [] {},
                                  null, "Sun Microsystems", "QLC2201",
                                  "Online", null, null, null),

            new ModelNode("Indy Marsh", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageHost",
                              new String [] {"oid_026"},
                              new String [] {}, "Indy Marsh",
                              null, null, null, null, null, null),

            new ModelNode("oid_028", "oid_029",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_072"}, null,
                              null, null, null, null, "Online",
                              "99:99" ),

            new ModelNode("oid_029", "Jules Corbin",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HBA",
                              new String [] {"oid_028"},
                              new String [] {}, null,
                              "Sun Microsystems", "QLC2201", "Online",
                              null, null, null),

            new ModelNode("Jules Corbin", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageHost",
                              new String [] {"oid_029"},
                              new String [] {}, "Jules Corbin",
                              null, "Well done is better than well said.",
                              null, null, null, null),

            new ModelNode("oid_031", "oid_032",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_087"}, null, null, null,
                              null, null, "Online", "AA:AA" ),

            new ModelNode("oid_032", "Kai Delgado",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HBA",
                              new String [] {"oid_031"},
                              new String [] {}, null,
                              "Sun Microsystems", "QLC2201", "Online",
                              null, null, null),

            new ModelNode("Kai Delgado", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageHost",
                              new String [] {"oid_032"},
                              new String [] {}, "Kai Delgado",
                              null, null, null, null, null, null),

            new ModelNode("oid_034", "oid_035",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_098"}, null, null,
                              null, null, null, "Online", "BB:BB" ),

            new ModelNode("oid_035", "Lane Fairbanks",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HBA",
                              new String [] {"oid_034"}, new String [] {},
                              null, "Sun Microsystems", "QLC2201",
                              "Online", null, null, null),

            new ModelNode("Lane Fairbanks", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageHost",
                              new String [] {"oid_035"},
                              new String [] {}, "Lane Fairbanks",
                              null, null, null, null, null, null),

            new ModelNode("oid_121", "oid_122",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_120"}, null,
                              null, null, null, null,
                              "Online", "BC:DD" ),

            new ModelNode("oid_122", "Morgan Quill",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HBA",
                              new String [] {"oid_121"}, new String [] {},
                              null, "Sun Microsystems", "QLC2201", "Online",
                              null, null, null),

            new ModelNode("Morgan Quill", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageHost",
                              new String [] {"oid_122"},
                              new String [] {}, "Morgan Quill",
                              null, null, null, null, null, null),

            new ModelNode("oid_104", "oid_105",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_107"}, null, null,
                              null, null, null, "Online", "CC:CC" ),

            new ModelNode("oid_105", "Noel Ashby",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HBA",
                              new String [] {"oid_104"}, new String [] {},
                              null,  "Sun Microsystems", "QLC2201", "Online",
                              null, null, null),

            new ModelNode("Noel Ashby", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageHost",
                              new String [] {"oid_105"}, new String [] {},
                              "Noel Ashby", null,
                              "Rory Pembrook should have played for the "
                                  + "Baltimore Colts.",
                              null, null, null, null),

            new ModelNode("oid_037", "Oakley Brandt",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_074"}, null, null, null,
                              null, null, "Online", "DD:DD" ),

            new ModelNode("Oakley Brandt", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageSubSystem",
                              new String [] {"oid_037"},
                              new String [] {}, "Oakley Brandt",
                              "Sun Microsystems", "T3", "Online", null, null,
                              null),

            new ModelNode("oid_039", "Parker Voss",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_075"}, null, null,
                              null, null, null, "Online", "EE:EE" ),

            new ModelNode("Parker Voss", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageSubSystem",
                              new String [] {"oid_039"}, new String [] {},
                              "Parker Voss", "Sun Microsystems", "T3",
                              "Online", null, null, null),

            new ModelNode("oid_041", "Quinn Yardley",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_076"}, null, null, null,
                              null, null, "Online", "FF:FF" ),

            new ModelNode("Quinn Yardley", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageSubSystem",
                              new String [] {"oid_041"}, new String [] {},
                              "Quinn Yardley", "Sun Microsystems", "T3",
                              "Online", null, null, null),

            new ModelNode("oid_043", "Reese Talbot",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_077"}, null, null,
                              null, null, null, "Online", "01:23" ),

            new ModelNode("Reese Talbot", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageSubSystem",
                              new String [] {"oid_043"}, new String [] {},
                              "Reese Talbot", "Sun Microsystems", "T3",
                              "Online", null, null, null),

            new ModelNode("oid_045", "Sage Rowan",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_084"}, null, null, null,
                              null, null, "Online", "45:67" ),

            new ModelNode("Sage Rowan", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageSubSystem",
                              new String [] {"oid_045"}, new String [] {},
                              "Sage Rowan", "Sun Microsystems", "A5K",
                              "Degraded", null, null, null),

            new ModelNode("oid_047", "Tatum Ellery",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_085"}, null, null, null,
                              null, null, "Online", "89:AB" ),

            new ModelNode("Tatum Ellery", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageSubSystem",
                              new String [] {"oid_047"}, new String [] {},
                              "Tatum Ellery", "Sun Microsystems",
                              "T3", "Online", null, null, null),

            new ModelNode("oid_049", "Uri Kessler",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_086"}, null, null,
                              null, null, null, "Online", "CD:EF" ),

            new ModelNode("Uri Kessler", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageSubSystem",
                              new String [] {"oid_049"}, new String [] {},
                              "Uri Kessler", "Sun Microsystems", "T3",
                              "Online", null, null, null),

            new ModelNode("oid_051", "Dr. Vaughn Sterling",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_094"}, null, null,
                              null, null, null, "Online", "12:34" ),

            new ModelNode("Dr. Vaughn Sterling", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageSubSystem",
                              new String [] {"oid_051"}, new String [] {},
                              "Dr. Vaughn Sterling", "Sun Microsystems",
                              "T3", "Online", null, null, null),

            new ModelNode("oid_053", "Wren Castellan",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_095"}, null, null,
                              null, null, null, "Online", "56:78" ),

            new ModelNode("Wren Castellan", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageSubSystem",
                              new String [] {"oid_053"}, new String [] {},
                              "Wren Castellan", "Sun Microsystems",
                              "T3", "Online", null, null, null),

            new ModelNode("oid_055", "Xavi Lindqvist",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_096"}, null, null, null,
                              null, null, "Online", "9A:BC" ),

            new ModelNode("Xavi Lindqvist", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageSubSystem",
                              new String [] {"oid_055"},
                              new String [] {}, "Xavi Lindqvist",
                              "Sun Microsystems", "T3", "Down", null, null,
                              null),

            new ModelNode("oid_057", "Yael Hargrove",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_097"}, null, null, null,
                              null, null, "Online", "DE:F0" ),

            new ModelNode("Yael Hargrove", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageSubSystem",
                              new String [] {"oid_057"},
                              new String [] {}, "Yael Hargrove",
                              "Sun Microsystems", "T3", "Online", null, null,
                              null),

            new ModelNode("oid_059", "Zane Whitcombe",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_100"}, null, null, null,
                              null, null, "Online", "23:45" ),

            new ModelNode("Zane Whitcombe", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageSubSystem",
                              new String [] {"oid_059"},
                              new String [] {}, "Zane Whitcombe",
                              "Sun Microsystems", "T3", "Online", null, null,
                              null),

            new ModelNode("oid_061", "Arden Pike",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_063", }, null,
                              null, null, null, "1",
                              "Online", "67:89" ),

            new ModelNode("Arden Pike", "NSM Team",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "Switch",
                              new String [] {"oid_061"}, new String [] {},
                              "Arden Pike", "Sun Microsystems", "A5K",
                              "Online", null, null, "0A:FF:93"),

            new ModelNode("oid_063", "Bryce Hollander",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_061"}, null, null,
                              null, null, "2", "Online", "AB:CD" ),

            new ModelNode("oid_064", "Bryce Hollander",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_073"}, null, null,
                              null, null, "3", "Online", "EF:01" ),

            new ModelNode("oid_065", "Bryce Hollander",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_080"}, null, null,
                              null, null, "4", "Online", "34:56" ),

            new ModelNode("oid_066", "Bryce Hollander",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_093"}, null, null,
                              null, null, "5", "Online", "78:9A" ),

            new ModelNode("oid_067", "Bryce Hollander",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_101", }, null,
                              null, null, null, "6",
                              "Online", "BC:DE" ),

            new ModelNode("Bryce Hollander", "NSM Team",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "Switch",
                              new String [] {"oid_063", "oid_064", "oid_065",
                              "oid_066", "oid_067"}, new String [] {},
                                  "Bryce Hollander", "Sun Microsystems",
                                      "Loves Riding (motorcyles)", "Online",
                                      null, null, null),

            new ModelNode("oid_069", "Cody Vance",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_001"}, null, null,
                              null, null, "1", "Online", "45:67" ),

            new ModelNode("oid_070", "Cody Vance",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_010"}, null, null, null,
                              null, "2",
                      "Online", "89:AB" ),

            new ModelNode("oid_071", "Cody Vance",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_019"}, null, null, null,
                              null, "3", "Online", "CD:EF" ),

            new ModelNode("oid_072", "Cody Vance",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                      new String [] {},
                              new String [] {"oid_028"}, null, null,
                              null, null, "4", "Online", "00:22" ),

            new ModelNode("oid_073", "Cody Vance",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_064"}, null, null, null,
                              null, "5",
                              "Online", "11:33" ),

            new ModelNode("oid_074", "Cody Vance",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_037"}, null, null,
                              null, null, "6", "Online", "AA:22" ),

            new ModelNode("oid_075", "Cody Vance",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_039"}, null, null,
                              null, null, "7", "Online", "55:FF" ),

            new ModelNode("oid_076", "Cody Vance",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_041"}, null, null, null,
                              null, "8", "Online", "11:77" ),

            new ModelNode("oid_077", "Cody Vance",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_043"}, null, null,
                              null, null, "9", "Online", "88:11" ),

            new ModelNode("oid_107", "Cody Vance",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_104", }, null,
                              null, null, null, "10",
                              "Online", "66:22" ),

            new ModelNode("Cody Vance", "NSM Team",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "Switch",
                              new String [] {"oid_069", "oid_070", "oid_071",
                              "oid_072", "oid_073", "oid_074", "oid_075",
                              "oid_076", "oid_077",
                              "oid_107"}, new String [] {},
                                  "Cody Vance",
                                      "Sun Microsystems", "16P", "Online",
                                          null, null, null),

            new ModelNode("oid_080", "Devon Larkin",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_065"}, null, null, null,
                              null, "0", "Online", "55:99" ),

            new ModelNode("oid_081", "Devon Larkin",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_004"}, null, null, null,
                              null, "1", "Online", "11:00" ),

            new ModelNode("oid_082", "Devon Larkin",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_013"}, null, null,
                              null, null, "2", "Online", "34:89" ),

            new ModelNode("oid_083", "Devon Larkin",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_022"}, null, null,
                              null, null, "3", "Online", "AA:66" ),

            new ModelNode("oid_084", "Devon Larkin",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_045"}, null, null, null,
                              null, "4", "Online", "BB:77" ),

            new ModelNode("oid_085", "Devon Larkin",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_047"}, null, null, null,
                              null, "5", "Online", "55:55" ),

            new ModelNode("oid_086", "Devon Larkin",
                        "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
            		         new String [] {},
                             new String [] {"oid_049", }, null,
                             null, null, null, "6", "Online", "34:99" ),

            new ModelNode("oid_087", "Devon Larkin",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_031"}, null, null, null,
                              null, "7", "Online", "66:12" ),

            new ModelNode("Devon Larkin", "NSM Team",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "Switch",
                              new String [] {"oid_080", "oid_081", "oid_082",
                              "oid_083", "oid_084", "oid_085", "oid_086",
                              "oid_087"}, new String [] {}, "Devon Larkin",
                                  "Sun Microsystems",
                                      "16P", "Online", null, null, null),

            new ModelNode("oid_089", "Emery Sloane",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_007"}, null, null, null,
                              null, "0", "Online", "45:22" ),

            new ModelNode("oid_090", "Emery Sloane",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_016"}, null, null,
                              null, null, "1", "Online", "62:10" ),

            new ModelNode("oid_091", "Emery Sloane",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_025"}, null, null,
                              null, null, "2", "Online", "45:11" ),

            new ModelNode("oid_093", "Emery Sloane",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_066"}, null, null, null,
                              null, "3", "Online", "67:2A" ),

            new ModelNode("oid_094", "Emery Sloane",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_051"}, null, null, null,
                              null, "4", "Online", "34:88" ),

            new ModelNode("oid_095", "Emery Sloane",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_053"}, null, null,
                              null, null, "5", "Offline", "65:21" ),

            new ModelNode("oid_096", "Emery Sloane",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_055"}, null, null,
                              null, null, "6", "Online", "78:AA" ),

            new ModelNode("oid_097", "Emery Sloane",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_057"}, null, null,
                              null, null, "7", "Online", "90:AB" ),

            new ModelNode("oid_098", "Emery Sloane",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_034"}, null, null,
                              null, null, "8", "Online", "65:FE" ),

            new ModelNode("Emery Sloane", "NSM Team",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "Switch",
                              new String [] {"oid_089", "oid_090", "oid_091",
                              "oid_093", "oid_094", "oid_095",
                              "oid_096", "oid_097",
                              "oid_098"}, new String [] {},
                                  "Emery Sloane",
                                      "Sun Microsystems",
                                          "16P", "Online",
                                          null, null, null),

            new ModelNode("oid_100", "Flynn Mercer",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_059"}, null, null, null,
                              null, "0",
                              "Online", "32:DD" ),

            new ModelNode("oid_101", "Flynn Mercer",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_067"}, null, null, null,
                              null, "1",
                              "Online", "89:BB" ),

            new ModelNode("oid_120", "Flynn Mercer",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "SwitchPort",
                              new String [] {},
                              new String [] {"oid_121", }, null,
                              null, null, null, "2", "Online", "88:AA" ),

            new ModelNode("Flynn Mercer", "NSM Team",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "Switch",
                              new String [] {"oid_100", "oid_101",
                              "oid_120"}, new String [] {},
                                  "Flynn Mercer",
                                      "Sun Microsystems", "8P", "Online",
                                          null, null, null),

            new ModelNode("NSM Team", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "Fabric",
                              new String [] {"Arden Pike", "Bryce Hollander",
                                  "Cody Vance", "Devon Larkin",
                                  "Emery Sloane",
                              "Flynn Mercer", "Topology", "GUI", "Services",
                              "Model", "Discovery", "Agent"},
                              new String [] {}, "NSM Team",
                              null, null, null, null, null, null),

            new ModelNode("oid_108", "oid_109",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_111"}, null,
                              null, null, null, null, "Online", "78:21" ),

            new ModelNode("oid_109", "Blake Moreno",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "HBA",
                              new String [] {"oid_108"}, new String [] {},
                              null, "Sun Microsystems", "QLC2201",
                              "Online", null, null, null),

            new ModelNode("Blake Moreno", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageHost",
                              new String [] {"oid_109"},
                              new String [] {}, "Blake Moreno",
                              null, null, "Starting", null, null, null),

            new ModelNode("oid_111", "Sage T. Rowan",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "NxPort",
                              new String [] {},
                              new String [] {"oid_108"}, null,
                              null, null, null, null,
                              "Online", "6A:F4" ),

            new ModelNode("Sage T. Rowan", null,
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "StorageSubSystem",
                              new String [] {"oid_111"}, new String [] {},
                              "Sage T. Rowan", "Sun Microsystems", "T3",
                              "Stopping", null, null, null),

            new ModelNode("Topology", "NSM Team",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "Zone",
                              new String [] {"oid_081", "oid_084"},
                              new String [] {}, "Topology", null,
                              null, null, null, null, null),

            new ModelNode("GUI", "NSM Team",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "Zone",
                              new String [] {"oid_084", "oid_086",
                              "oid_087"}, new String [] {}, "GUI",
                              null, null, null, null, null, null),

            new ModelNode("Services", "NSM Team",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "Zone",
                              new String [] {"oid_089", "oid_090", "oid_091",
                              "oid_094",
                  "oid_095", "oid_096", "oid_097", "oid_098"},
                                  new String [] {}, "Services", null, null,
                                  null, null, null, null),

            new ModelNode("Model", "NSM Team",
                      "com.sun.netstorage.mgmt.component.model.domain."
                       + "Zone",
                      new String [] {"oid_082", "oid_083", "oid_085",
                              }, new String [] {}, "Model",
                                  null, null, null, null, null, null),

            new ModelNode("Discovery", "NSM Team",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "Zone",
                              new String [] {"oid_070", "oid_071",
                              "oid_072", "oid_077",
                  "oid_097", "oid_090", "oid_076", },
                                  new String [] {},
                                  "Discovery", null, null, null,
                                  null, null, null),

            new ModelNode("Agent", "NSM Team",
                              "com.sun.netstorage.mgmt.component.model.domain."
                                  + "Zone",
                              new String [] {"oid_069", "oid_074",
                              "oid_075", "oid_098",
                  "oid_107", }, new String [] {}, "Agent",
                                  null, null, null,
                                  null, null, null),

        };

        // Load the stubbed nodes in the map
        for (int i = 0; i < nodes.length; i++) {

            // Same keyed load as in the other getters. Lookups must use the exact oid string,
            // including the free-text ones with spaces and punctuation, because HashMap matches
            // keys by equals() on the whole string.
            stubNodes_.put(nodes[i].getOid(), nodes[i]);

        }

        // Hands back the shared field's current map itself. Mutations by the caller are visible
        // through stubNodes_ until another getter assigns a new map.
        return stubNodes_;
    }

    //Test object model of two fabrics with their zones and switches

public Map getZoneTestModelNodes() {
    // Resets the shared field to an empty map before loading this two-fabric set. Whatever map an
    // earlier getter stored is no longer referenced by the field.
    stubNodes_  = new HashMap();

    // Two fabrics whose children are only their zones. Switches still name a fabric as their
    // parent even though the fabric's child array does not list them. Zone fabric1zone1 mixes
    // ports from switch1, switch2 and switch4, and fabric2zone2 has an empty child array, which
    // gives callers a zone with no members. Host1's HBA has four ports, and hba1port4 associates
    // with switch5port2 in fabric2, so one host reaches both fabrics. NxPort status strings here
    // are lowercase values such as "degraded", "lostComm", "error" and "service", while the last
    // two slots are null. The other sets use capitalized statuses and fill those slots.
    ModelNode [] nodes = {

        // FABRICS
        new ModelNode("fabric1", null,
               "com.sun.netstorage.mgmt.component.model.domain.Fabric",
               new String [] {"fabric1zone1", "fabric1zone2"},
               new String [] {},
               "Fabric1", null, null, null, null, null, null),

        // ZONES
        new ModelNode("fabric1zone1", "fabric1",
               "com.sun.netstorage.mgmt.component.model.domain.Zone",
               new String [] {"switch1port1", "switch1port4", "switch1port5", "switch2port1", "switch2port5", "switch4port2"},
               new String [] {},
               "Zone1_1", null, null, null, null, null, null),

        new ModelNode("fabric1zone2", "fabric1",
               "com.sun.netstorage.mgmt.component.model.domain.Zone",
               new String [] {"switch1port2", "switch1port3", "switch1port6", "switch1port7", "switch2port2", "switch2port3", "switch2port4", "switch2port6", "switch3port1", "switch3port2", "switch4port1"},
               new String [] {},
               "Zone1_2", null, null, null, null, null, null),




        //HOSTS
        new ModelNode("host1", null,
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "StorageHost",
                      new String [] {"hba1"},
                      new String [] {},
                      "Host1", null, "Ultra60",
                      null, null, null, null),
        //HBAs
        new ModelNode("hba1", "host1",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "HBA",
                      new String [] {"hba1port1", "hba1port2", "hba1port3", "hba1port4"}, new String [] {},
                      null, "QLogic", "QLC2201", "Service", null,  null, null),
        //NXports
        new ModelNode("hba1port1", "hba1",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "NxPort",
                      new String [] {},
                      new String [] {"switch2port3"},
                      null, null, null,
                      "degraded", "1", null, null),

        new ModelNode("hba1port2", "hba1",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "NxPort",
                      new String [] {},
                      new String [] {"switch1port2"},
                      null, null, null,
                      "lostComm", "2", null, null),

        new ModelNode("hba1port3", "hba1",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "NxPort",
                      new String [] {},
                      new String [] {"switch1port1"},
                      null, null, null,
                      null,"3", null, null),

        new ModelNode("hba1port4", "hba1",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "NxPort",
                      new String [] {},
                      new String [] {"switch5port2"},
                      null, null, null,
                      null, "4",  null, null),

        //HOST 2
        new ModelNode("host2", null,
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "StorageHost",
                      new String [] {"hba2"},
                      new String [] {},
                      "Host2", null, "Ultra60",
                      null, null, null, null),
        //HBA 2

        new ModelNode("hba2", "host2", "com.sun.netstorage.mgmt.component.model.domain.HBA",  new String [] {"hba2port1"}, new String [] {}, null, "QLogic2", "QLC2201", "Service", null, null, null),
        //NXport 2

        new ModelNode("hba2port1", "hba2", "com.sun.netstorage.mgmt.component.model.domain.NxPort",  new String [] {}, new String [] {"switch3port2"}, null, null, null, "error", "1", null, null),

        //SWITCHES
        new ModelNode("switch1", "fabric1",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "Switch",
                      new String [] {"switch1port1", "switch1port2", "switch1port3",
                                     "switch1port4", "switch1port5", "switch1port6", "switch1port7"},
                      new String [] {},
                      "Switch1", "Sun Microsystems", "5P", "Service",
                      null, null, null),
        //SWITCHPORTS
        new ModelNode("switch1port1", "switch1",
                          "com.sun.netstorage.mgmt.component.model.domain."
                              + "SwitchPort",
                          new String [] {}, new String [] {"hba1port3"},
                          null, null, null, null, "1", null, null),
        new ModelNode("switch1port2", "switch1",
                          "com.sun.netstorage.mgmt.component.model.domain."
                              + "SwitchPort",
                          new String [] {}, new String [] {"hba1port2"},
                          null, null, null, null, "2", null, null),
        new ModelNode("switch1port3", "switch1",
                          "com.sun.netstorage.mgmt.component.model.domain."
                              + "SwitchPort",
                          new String [] {}, new String [] {"switch2port2"},
                          null, null, null, null, "3", null, null),
        new ModelNode("switch1port4", "switch1",
                          "com.sun.netstorage.mgmt.component.model.domain."
                              + "SwitchPort",
                          new String [] {}, new String [] {"switch2port1"},
                          null, null, null, null, "4", null, null),
        new ModelNode("switch1port5", "switch1",
                          "com.sun.netstorage.mgmt.component.model.domain."
                              + "SwitchPort",
                          new String [] {}, new String [] {"storage1port1"},
                          null, null, null, null, "5", null, null),
        new ModelNode("switch1port6", "switch1",
                          "com.sun.netstorage.mgmt.component.model.domain."
                              + "SwitchPort",
                          new String [] {}, new String [] {"storage1port2"},
                          null, null, null, null, "6", null, null),
        new ModelNode("switch1port7", "switch1",
                          "com.sun.netstorage.mgmt.component.model.domain."
                              + "SwitchPort",
                          new String [] {}, new String [] {"storage2port1"},
                          null, null, null, null, "7", null, null),

        new ModelNode("switch2", "fabric1",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "Switch",
                      new String [] {"switch2port1", "switch2port2", "switch2port3",
                                     "switch2port4", "switch2port5", "switch2port6"},
                      new String [] {},
                      "Switch2", "Sun Microsystems", "5P", null,
                      null, null, null),

        new ModelNode("switch2port1", "switch2",
                          "com.sun.netstorage.mgmt.component.model.domain."
                              + "SwitchPort",
                          new String [] {}, new String [] {"switch1port4"},
                          null, null, null, null, "1", null, null),
        new ModelNode("switch2port2", "switch2",
                          "com.sun.netstorage.mgmt.component.model.domain."
                              + "SwitchPort",
                          new String [] {}, new String [] {"switch1port3"},
                          null, null, null, null, "2", null, null),
        new ModelNode("switch2port3", "switch2",
                          "com.sun.netstorage.mgmt.component.model.domain."
                              + "SwitchPort",
                          new String [] {}, new String [] {"hba1port1"},
                          null, null, null, null, "3", null, null),
        new ModelNode("switch2port4", "switch2",
                          "com.sun.netstorage.mgmt.component.model.domain."
                              + "SwitchPort",
                          new String [] {}, new String [] {"storage2port2"},
                          null, null, null, null, "4", null, null),
        new ModelNode("switch2port5", "switch2",
                          "com.sun.netstorage.mgmt.component.model.domain."
                              + "SwitchPort",
                          new String [] {}, new String [] {"storage3port1"},
                          null, null, null, null, "5", null, null),

        new ModelNode("switch2port6", "switch2",
                          "com.sun.netstorage.mgmt.component.model.domain."
                              + "SwitchPort",
                          new String [] {}, new String [] {"switch3port1"},
                          null, null, null, null, "6", null, null),

        new ModelNode("switch3", "fabric1",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "Switch",
                      new String [] {"switch3port1", "switch3port2"},
                      new String [] {},
                      "Switch3", "Sun Microsystems", "5P", null,
                      null, null, null),

        new ModelNode("switch3port1", "switch3",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "SwitchPort",
                      new String [] {}, new String [] {"switch2port6"},
                      null, null, null, null, "1", null, null),
        new ModelNode("switch3port2", "switch3",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "SwitchPort",
                      new String [] {}, new String [] {"hba2port1"},
                      null, null, null, null, "2", null, null),

        new ModelNode("switch4", "fabric1",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "Switch",
                      new String [] {"switch4port1", "switch4port2"},
                      new String [] {},
                      "Switch4", "Sun Microsystems", "5P", null,
                      null, null, null),

        new ModelNode("switch4port1", "switch4",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "SwitchPort",
                      new String [] {}, new String [] {"storage4port1"},
                      null, null, null, null, "1", null, null),
        new ModelNode("switch4port2", "switch4",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "SwitchPort",
                      new String [] {}, new String [] {"storage3port2"},
                      null, null, null, null, "2", null, null),


        new ModelNode("storage1", null,
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "StorageSubSystem",
                          new String [] {"storage1port1", "storage1port2",},
                      new String [] {},
                      "Storage1", "Sun Microsystems", "T3000", "Service",
                      null, null, null),

        new ModelNode("storage1port1", "storage1",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "NxPort",
                      new String [] {}, new String [] {"switch1port5"},
                      null, null, null, null, "1", null, null),
        new ModelNode("storage1port2", "storage1",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "NxPort",
                      new String [] {}, new String [] {"switch1port6"},
                      null, null, null, null, "2", null, null),


        new ModelNode("storage2", null,
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "StorageSubSystem",
                      new String [] {"storage2port1", "storage2port2",},
                      new String [] {},
                      "Storage2", "Sun Microsystems", "T3000", null,
                      null, null, null),

        new ModelNode("storage2port1", "storage2",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "NxPort",
                      new String [] {}, new String [] {"switch1port7"},
                      null, null, null, "service", "1", null, null),

        new ModelNode("storage2port2", "storage2",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "NxPort",
                      new String [] {}, new String [] {"switch2port4"},
                      null, null, null, null, "2", null, null),


        new ModelNode("storage3", null,
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "StorageSubSystem",
                      new String [] {"storage3port1", "storage3port2",},
                      new String [] {},
                      "Storage3", "Sun Microsystems", "T3000", null,
                      null, null, null),

        new ModelNode("storage3port1", "storage3",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "NxPort",
                      new String [] {}, new String [] {"switch2port5"},
                      null, null, null, null, "1", null, null),

        new ModelNode("storage3port2", "storage3",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "NxPort",
                      new String [] {}, new String [] {"switch4port2"},
                      null, null, null, null, "2", null, null),

        new ModelNode("storage4", null,
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "StorageSubSystem",
                      new String [] {"storage4port1",},
                      new String [] {},
                      "Storage4", "Sun Microsystems", "T3000", null,
                      null, null, null),

        new ModelNode("storage4port1", "storage4",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "NxPort",
                      new String [] {}, new String [] {"switch4port1"},
                      null, null, null, null, "1", null, null),

        // FABRIC 2!!!!
        new ModelNode("fabric2", null,
               "com.sun.netstorage.mgmt.component.model.domain.Fabric",
               new String [] {"fabric2zone1", "fabric2zone2"},
               new String [] {},
               "Fabric2", null, null, null, null, null, null),

        // ZONES
        new ModelNode("fabric2zone1", "fabric2",
               "com.sun.netstorage.mgmt.component.model.domain.Zone",
               new String [] {"switch5port1", "switch5port2"},
               new String [] {},
               "Zone2_1", null, null, null, null, null, null),

         new ModelNode("fabric2zone2", "fabric2",
               "com.sun.netstorage.mgmt.component.model.domain.Zone",
               new String [] {},
               new String [] {},
               "Zone2_2", null, null, null, null, null, null),


        //HOSTS
        new ModelNode("host3", null,
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "StorageHost",
                      new String [] {"hba3"},
                      new String [] {},
                      "Host3", null, "Ultra30",
                      null, null, null, null),
        //HBAs
        new ModelNode("hba3", "host3",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "HBA",
                      new String [] {"hba3port1"}, new String [] {},
                      null, "QLogic", "QLC2201", "Service", null,  null, null),
        //NXports
        new ModelNode("hba3port1", "hba3",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "NxPort",
                      new String [] {},
                      new String [] {"switch5port1"},
                      null, null, null,
                      "degraded", "1", null, null),

        //SWITCHES
        new ModelNode("switch5", "fabric2",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "Switch",
                      new String [] {"switch5port1", "switch5port2", "switch5port3"},
                      new String [] {},
                      "Switch5", "Sun Microsystems", "5P", "Down",
                      null, null, null),


        new ModelNode("switch5port1", "switch5",
                          "com.sun.netstorage.mgmt.component.model.domain."
                              + "SwitchPort",
                          new String [] {}, new String [] {"hba3port1"},
                          null, null, null, null, "1", null, null),
        new ModelNode("switch5port2", "switch5",
                          "com.sun.netstorage.mgmt.component.model.domain."
                              + "SwitchPort",
                          new String [] {}, new String [] {"hba1port4"},
                          null, null, null, null, "2", null, null),
        new ModelNode("switch5port3", "switch5",
                          "com.sun.netstorage.mgmt.component.model.domain."
                              + "SwitchPort",
                          new String [] {}, new String [] {"storage5port1"},
                          null, null, null, null, "3", null, null),

        new ModelNode("storage5", null,
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "StorageSubSystem",
                      new String [] {"storage5port1"},
                      new String [] {},
                      "Storage5", "Sun Microsystems", "T3000", null,
                      null, null, null),

        new ModelNode("storage5port1", "storage5",
                      "com.sun.netstorage.mgmt.component.model.domain."
                          + "NxPort",
                      new String [] {}, new String [] {"switch5port3"},
                      null, null, null, null, "1", null, null)
     };

     // Load the stubbed nodes in the map
     for (int i = 0; i < nodes.length; i++) {
         // Inserts each node under its oid. The oids in this set are readable names such as
         // "switch2port3", so a test can fetch a node by name and then follow its child or
         // association strings back into the same map.
         stubNodes_.put(nodes[i].getOid(), nodes[i]);
     }
     // Returns the map just built. It is the same object the shared field now references.
     return stubNodes_;
     }


    /**
     * Creates a new Transaction object on every call. The manager keeps no reference to it, so two
     * calls never share one, and this method does not touch stubNodes_.
     */
    public Transaction getTransaction() {
        // No state from this manager is passed to the new object. Its behaviour depends only on
        // the Transaction class itself.
        return new Transaction();
    }



    /**
     * The "porsche" test set of the simulation, which no part holds: no nodes.
     */
    public Map getModelNodes3() {
        // Callers receive null here rather than an empty map. Any iteration or lookup on the
        // result must test for null first, or it will throw NullPointerException. The shared
        // stubNodes_ field is left as it was.
        return null;
    }

    //Testing
    public Map getModelNodes2() {
        // Replaces the shared field with a new empty map before loading a 24-node set, oid_000
        // through oid_023.
        stubNodes_  = new HashMap();
        // There are no switches in this set. NxPorts link directly, and some act as hubs: oid_009
        // associates with oid_017, oid_002 and oid_012, and each of those lists oid_009 back.
        // oid_016 likewise links oid_015, oid_020 and oid_000. oid_001 and oid_021 have empty
        // association arrays, so they are ports with no link. Three SubSystemCluster roots
        // (oid_006, oid_011, oid_014) each hold two subsystems, and the StorageHost root oid_022
        // holds four HBAs. Several subsystems share the name "T3 013" and several ports share
        // "00:11", so only the oid tells entries apart.
        ModelNode[] nodes = {
            new ModelNode("oid_000", "oid_005", "com.sun.netstorage.mgmt.component.model.domain.NxPort", new String[] {}, new String[] {"oid_016"}, null, null, null, null, null, "Online", "00:11" ),
            new ModelNode("oid_001", "oid_010", "com.sun.netstorage.mgmt.component.model.domain.NxPort", new String[] {}, new String[] {}, null, null, null, null, null, "Online", "22:33" ),
            new ModelNode("oid_002", "oid_003", "com.sun.netstorage.mgmt.component.model.domain.NxPort", new String[] {}, new String[] {"oid_009"}, null, null, null, null, null, "Online", "22:33" ),
            new ModelNode("oid_003", "oid_014", "com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem", new String[] {"oid_002"}, new String[] {}, "T3 013", "Sun Microsystems", "T3000", "Service", null, null, null),
            new ModelNode("oid_004", "oid_022", "com.sun.netstorage.mgmt.component.model.domain.HBA", new String[] {"oid_021"}, new String[] {}, null, "QLogic", "QLC2201", "Service", null, null, null),
            new ModelNode("oid_005", "oid_011", "com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem", new String[] {"oid_000"}, new String[] {}, "T3 013", "Sun Microsystems", "T3000", "Service", null, null, null),
            new ModelNode("oid_006", null,      "com.sun.netstorage.mgmt.component.model.domain.SubSystemCluster", new String[] {"oid_019", "oid_008"}, new String[] {}, null, null, null, null, null, null, null),
            new ModelNode("oid_007", "oid_011", "com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem", new String[] {"oid_017"}, new String[] {}, "T3 013", "Sun Microsystems", "T3000", "Service", null, null, null),
            new ModelNode("oid_008", "oid_006", "com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem", new String[] {"oid_015"}, new String[] {}, "T3 013", "Sun Microsystems", "T3000", "Service", null, null, null),
            new ModelNode("oid_009", "oid_018", "com.sun.netstorage.mgmt.component.model.domain.NxPort", new String[] {}, new String[] {"oid_017", "oid_002", "oid_012"}, null, null, null, null, null, "Online", "00:11" ),
            new ModelNode("oid_010", "oid_022", "com.sun.netstorage.mgmt.component.model.domain.HBA", new String[] {"oid_001"}, new String[] {}, null, "QLogic", "QLC2201", "Service", null, null, null),
            new ModelNode("oid_011", null,      "com.sun.netstorage.mgmt.component.model.domain.SubSystemCluster", new String[] {"oid_007", "oid_005"}, new String[] {}, null, null, null, null, null, null, null),
            new ModelNode("oid_012", "oid_019", "com.sun.netstorage.mgmt.component.model.domain.NxPort", new String[] {}, new String[] {"oid_009"}, null, null, null, null, null, "Online", "00:11" ),
            new ModelNode("oid_013", "oid_022", "com.sun.netstorage.mgmt.component.model.domain.HBA", new String[] {"oid_016"}, new String[] {}, null, "QLogic", "QLC2201", "Service", null, null, null),
            new ModelNode("oid_014", null,      "com.sun.netstorage.mgmt.component.model.domain.SubSystemCluster", new String[] {"oid_023", "oid_003"}, new String[] {}, null, null, null, null, null, null, null),
            new ModelNode("oid_015", "oid_008", "com.sun.netstorage.mgmt.component.model.domain.NxPort", new String[] {}, new String[] {"oid_016"}, null, null, null, null, null, "Online", "00:11" ),
            new ModelNode("oid_016", "oid_013", "com.sun.netstorage.mgmt.component.model.domain.NxPort", new String[] {}, new String[] {"oid_015", "oid_020", "oid_000"}, null, null, null, null, null, "Online", "00:11" ),
            new ModelNode("oid_017", "oid_007", "com.sun.netstorage.mgmt.component.model.domain.NxPort", new String[] {}, new String[] {"oid_009"}, null, null, null, null, null, "Online", "00:11" ),
            new ModelNode("oid_018", "oid_022", "com.sun.netstorage.mgmt.component.model.domain.HBA", new String[] {"oid_009"}, new String[] {}, null, "QLogic", "QLC2201", "Service", null, null, null),
            new ModelNode("oid_019", "oid_006", "com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem", new String[] {"oid_012"}, new String[] {}, "T3 013", "Sun Microsystems", "T3000", "Service", null, null, null),
            new ModelNode("oid_020", "oid_023", "com.sun.netstorage.mgmt.component.model.domain.NxPort", new String[] {}, new String[] {"oid_016"}, null, null, null, null, null, "Online", "00:11" ),
            new ModelNode("oid_021", "oid_004", "com.sun.netstorage.mgmt.component.model.domain.NxPort", new String[] {}, new String[] {}, null, null, null, null, null, "Online", "00:11" ),
            new ModelNode("oid_022", null,      "com.sun.netstorage.mgmt.component.model.domain.StorageHost", new String[] {"oid_013", "oid_018", "oid_004", "oid_010"}, new String[] {}, "StorageHost name BlakeHost", null, "Ultra60", null, null, null, null),
            new ModelNode("oid_023", "oid_014", "com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem", new String[] {"oid_020"}, new String[] {}, "T3 013", "Sun Microsystems", "T3000", "Service", null, null, null),
          };

        // Load the stubbed nodes in the map
        for (int i = 0; i < nodes.length; i++) {
            // Loads each element under its oid as in the other getters. A repeated oid would
            // silently overwrite the earlier node.
            stubNodes_.put(nodes[i].getOid(), nodes[i]);
        }
        // Returns the newly filled map. It remains referenced by stubNodes_ until the next getter
        // call replaces the field.
        return stubNodes_;

    }


}
