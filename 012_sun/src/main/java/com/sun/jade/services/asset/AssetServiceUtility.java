/*
 * Matches identities against the component tree that a managed device's topology helper exposes,
 * and maps identities and devices to scope codes and device types. findMSE and getSubIDs turn an
 * identity's parent chain into a list (the identity itself first, the chain's parentless top left
 * out) and walk the tree from its roots, matching the list's last element first. Tree nodes are
 * compared through doMatchId, which handles COP, DBID and display-name identities locally and
 * sends other types to a remote IdentityResolver. That resolver is fetched lazily from the RMI
 * registry and cached in a static field shared by all callers.
 */
package com.sun.jade.services.asset;

import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.ui.topology.tree.Tree;
import com.sun.jade.ui.topology.tree.TreeNode;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementModel;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementRevision;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementVendor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

public final class AssetServiceUtility {
    
    private static final String FABRIC_STRING = "FABRIC";
    private static final String ZONE_STRING   = "ZONE";
    
    /**
     * Scope codes returned by getScopeType; OTHER is the result whenever no branch there matches.
     */
    static final int OTHER = -1;
    static final int SAN = 0;
    static final int FABRIC = 1;
    static final int ZONE = 2;
    
    /**
     * These four pairs are the only table used by both getDeviceFlavor and getDeviceCategory, so
     * adding a flavor here makes it work in both directions.
     */
    private static DeviceCategory HOST = 
        new DeviceCategory(DeviceFlavor.HOST, "hosts"); 
    private static DeviceCategory HBA = 
        new DeviceCategory(DeviceFlavor.HBA, "hbas");
    private static DeviceCategory SWITCH = 
        new DeviceCategory(DeviceFlavor.SWITCH, "switches"); 
    private static DeviceCategory ARRAY = 
        new DeviceCategory(DeviceFlavor.ARRAY, "storage");
    
    private static IdentityResolver identityResolver = null;
    /**
     * Package-visible so it can be set before first use; its package name, not the class itself,
     * is the registry key used by getIdentityResolver.
     */
    static Class identityResolverClass = null;
    
    private AssetServiceUtility() { }
    
    private static IdentityResolver getIdentityResolver()
        throws NotBoundException, RemoteException {
        
        // The resolver is cached only after a lookup succeeds, so a NotBoundException or
        // RemoteException leaves the field null and the next call retries the lookup.
        if (identityResolver == null) {
            Class idResolverClass = identityResolverClass;
            if (idResolverClass == null) {
                // loadClass throws NoClassDefFoundError, an Error, which passes through the catch
                // of Exception in doMatchId.
                identityResolverClass = idResolverClass =
                    loadClass(IdentityResolver.class.getName());
            }
            
            identityResolver = (IdentityResolver)
                RMIRegistryFacility.Singleton.get().
                lookup(idResolverClass.getPackage().getName());
        }
        return identityResolver;
    }
    
    /**
     * Returns false for a null string or one with no tilde; otherwise it tests the text after the
     * first tilde as a prefix, so "1~FABRIC~123" gives "FABRIC~123" and matches "FABRIC".
     */
    private static boolean isOfType(String s, String match) {
        boolean result = false;
        if (s == null) {
            return result;
        }
        // the type name follows the first tilde
        int firstTildeIdx = s.indexOf('~');
        if (firstTildeIdx != -1) {
            if (s.substring(firstTildeIdx+1).startsWith(match)) {
                result = true;
            }
        }
        return result;
    }
    
    
    /**
     * Checks the id type to determine the scope type. 
     * (SAN, FABRIC, ZONE, or OTHER)
     *
     */
    public static int getScopeType(Identity id)
        throws IdentityException {
        // Branches are tried in order and the first match wins. A GUID is classed by the word
        // after its first tilde, and a display name counts as a ZONE only when its parent is a
        // fabric WWN, IPv4 or IPv6 identity.
        if (id == null) {
            throw new IdentityException.InvalidIdentity(id);
        }
        Identity idParent = id.getParent();
        
        int result = OTHER;
        if (IdentityType.SAN.equals(id.getType())) {
            result = SAN;
        } else if (IdentityType.GUID.equals(id.getType()) &&
            isOfType(id.getValue(), FABRIC_STRING)) {
            result = FABRIC;
        } else if (IdentityType.FABRIC_WWN.equals(id.getType()) ||
            IdentityType.FABRIC_IPV4.equals(id.getType()) ||
            IdentityType.FABRIC_IPV6.equals(id.getType())) {
            result = FABRIC;
        } else if (IdentityType.GUID.equals(id.getType()) &&
            isOfType(id.getValue(), ZONE_STRING)) {
            result = ZONE;
        } else if (idParent != null && 
            IdentityType.DISPLAY_NAME.equals(id.getType()) &&
            (IdentityType.FABRIC_WWN.equals(idParent.getType()) ||
            IdentityType.FABRIC_IPV4.equals(idParent.getType()) ||
            IdentityType.FABRIC_IPV6.equals(idParent.getType()))) {
            result = ZONE;
        }
        return result;
    }
    
    /** 
     * Checks whether the device properties match the given identity.
     */
    public static boolean doMatchId(MF device, Identity id) throws RemoteException {
        boolean result = false;
        IdentityType type = id.getType();
        String value = id.getValue();
        if (type.equals(IdentityType.GUID)) {
            String guid = device.getProperties().getProperty("GUID");
            if (guid != null && guid.equals(value)) {
                result = true;
            }
        } else if (type.equals(IdentityType.HOSTNAME)) {
            // TODO - Do DNS Lookup
        } else if (type.equals(IdentityType.IP)) {
            try {
                String id_ip_address = id.getValue();
                String mf_ip_address = device.getProperties().getProperty("ip");
                if (id_ip_address != null && mf_ip_address != null) {
                    // Both sides are resolved to address text before comparing, so a host name and
                    // its address can match; if either cannot be resolved, the result stays false.
                    id_ip_address = InetAddress.getByName(id_ip_address).getHostAddress();
                    mf_ip_address = InetAddress.getByName(mf_ip_address).getHostAddress();
                    if (id_ip_address != null && mf_ip_address != null) {
                        result = id_ip_address.equals(mf_ip_address);
                    }
                }
            } catch (UnknownHostException e) {
                // TODO - do nothing for now
            }
        } else if (type.equals(IdentityType.IPV4)) {
            // TODO - not handled
        } else if (type.equals(IdentityType.IPV6)) {
            // TODO - not handled
        } else if (type.equals(IdentityType.OID)) {
            String oid = device.getProperties().getProperty("OID");
            if (oid != null && oid.equals(value)) {
                result = true;
            }
        } else if (type.equals(IdentityType.SERIALNO)) {
            // TODO - not handled
        } else if (type.equals(IdentityType.WWN)) {
            String wwn = device.getProperties().getProperty("wwn");
            if (wwn != null && wwn.equalsIgnoreCase(value)) {
                result = true;
            }
        }
        return result;
    }
    
    
    /**
     * COP and DBID match only when the device identity has the same type and an equal value. When
     * the types differ, control falls through to the final branch and the resolver decides.
     */
    public static boolean doMatchId(ReferenceForMSE device, Identity id) {
        boolean result = false;
        IdentityType type = id.getType();
        String value = id.getValue();
        
        IdentityType ieType = device.getIdentity().getType();
        String ieValue = device.getIdentity().getValue();
        
        if (type.equals(IdentityType.COP) && type.equals(ieType)) {
            if (value.equals(ieValue)) {
                result = true;
            }
        } else if (type.equals(IdentityType.DBID) && type.equals(ieType)) {
            if (value.equals(ieValue)) {
                result = true;
            }
        } else if (type.equals(IdentityType.DISPLAY_NAME)) {
            // Display names are compared against the reference's key value, not its identity.
            if (value.equals(device.getKeyValue())) {
                result = true;
            }
        } else {
            // Any failure, such as a missing registry binding or a remote error, is logged and
            // treated as no match.
            try {
                result = getIdentityResolver().isEqual(id, device.getIdentity());
            } catch (Exception e) {
                Report.error.log(e, "Cannot compare ids");
            }
        }
        
        return result;
    }
    
    /**
     * Walks down one path. The root node must match the list's last entry, then each level's
     * children are scanned for the next entry toward index 0. With ids [C, B], the root must match
     * B and one of its children C, and that child's reference is returned.
     */
    private static ReferenceForMSE findSubMSE(ArrayList ids, TreeNode node) {
        ReferenceForMSE value = null;
        int size  = ids.size();
        int index = size;
        
        Iterator iter;
        
        value = (ReferenceForMSE) node.getUserObject();
        if (!doMatchId(value, (Identity)ids.get(index-1)))
            return null;
        
        --index;
        if (index == 0) {
            return value;
        }
        
        // The loop follows only the first child that matches at each level. If no child matches,
        // the search stops with null and does not try other branches.
        while (index > 0) {
            Identity id = (Identity)ids.get(index-1);
            --index;
            boolean found = false;
            iter = node.getChildren();
            if (iter == null) {
                continue;
            }
            
            while (iter.hasNext()) {
                TreeNode child = (TreeNode) iter.next();
                ReferenceForMSE childValue = (ReferenceForMSE) child.getUserObject();
                if (!doMatchId(childValue, id)) {
                    continue;
                }
                
                if (index == 0) {
                    return childValue;
                } else {
                    node = child;
                    found = true;
                    break;
                }
            }
            if (!found) {
                return null;
            }
        }
        
        return null;
    }
    
    /**
     * Uses a non-null id. With zero or one parent, each root node is tested against id itself, and
     * a later matching root replaces an earlier one. With two or more parents, findSubMSE runs
     * from each root and the first hit is returned.
     */
    public static ReferenceForMSE findMSE(Identity id, MF device) 
        throws RemoteException {
        
        ArrayList ids = new ArrayList();
        Iterator iter;
        TreeNode node;
        
        // The chain's top identity, the one with no parent, is never added. For C under B under A
        // this gives ids = [C, B] and size 2.
        Identity tempID = id;
        while (tempID.getParent() != null) {
            ids.add(tempID);
            tempID = tempID.getParent();
        }
        
        int size  = ids.size();
        ReferenceForMSE value = null;
        
        TopologyHelper helper = (TopologyHelper)
            device.getServiceHelper(TopologyHelper.class.getName());
        if (helper != null) {
            Tree topologyTree = helper.getTree();
            if (topologyTree != null) {
                iter = topologyTree.getRoots();
                while (iter.hasNext()) {
                    node = (TreeNode) iter.next();
                    if (size <= 1) {
                        // Is this a top level thing?
                        ReferenceForMSE candidate = (ReferenceForMSE) node.getUserObject();
                        if (doMatchId(candidate, id)) {
                            value = candidate;
                        }
                    } else {
                        value = findSubMSE(ids, node);
                        if (value != null) {
                            return value;
                        }
                    }
                }
            }
        }
        
        // An identity with a single parent: search below the root nodes
        if (value == null && id.getParent() != null && 
            id.getParent().getParent() == null && helper != null) {
            // Second pass, only for an identity with exactly one parent that matched no root: the
            // whole subtree below every root is searched depth first.
            Tree topologyTree = helper.getTree();
            if (topologyTree != null) {
                iter = topologyTree.getRoots();
                while (iter.hasNext()) {
                    node = (TreeNode) iter.next();
                    if (node.getChildren() != null) {
                        value = findChildMSE(node.getChildren(), id);
                        if (value != null) {
                            return value;
                        }
                    }
                }
            }
        }
        return value;
    }
    
    /**
     * Category, model and vendor come from the properties registered for the device's class name,
     * while the firmware version comes from the device instance. An unknown category yields a null
     * flavor.
     */
    static DeviceType getDeviceType(MF mf) throws RemoteException {
        Properties p = DevInfo.getDevicePropertiesByClassName(mf.getClassName());
        
        String category = p.getProperty("CATEGORY");
        String model = p.getProperty("TYPE");
        String vendor = p.getProperty("VENDOR");
        String version = p.getProperty("FirmwareVersion");
        
        Properties properties = mf.getProperties();
        try {
            // This replaces the class-level version even when the instance has no such property,
            // which leaves version null.
            version = properties.getProperty("FirmwareVersion");
        } catch (Exception e) {
            Report.error.log(e, "Cannot compare ids");
        }
        
        // TODO - Deal with nulls
        if (category == null) {
            // Empty strings stand in for missing values so that the ElementVendor and ElementModel
            // factories always receive text.
            category = "";
        }
        if (model == null) {
            model = "";
        }
        if (vendor == null) {
            vendor = "";
        }
        
        DeviceFlavor flavor = getDeviceFlavor(category);
        ElementVendor vend = ElementVendor.getInstance(vendor);
        ElementModel modl = ElementModel.getInstance(model);
        ElementRevision revision = null;
        
        DeviceType deviceType = null;
        // A revision is built, and the four-argument DeviceType factory used, only when a firmware
        // version is known.
        if (version != null) {
            revision = ElementRevision.getInstance(version);
            deviceType = DeviceType.getInstance(flavor, vend, modl, revision);
        } else {
            deviceType = DeviceType.getInstance(flavor, vend, modl);
        }
        return deviceType;
    }
    
    /**
     * Exact, case-sensitive match on "hosts", "hbas", "switches" or "storage"; any other text,
     * including null or empty, gives null.
     */
    static DeviceFlavor getDeviceFlavor(String category) {
        DeviceFlavor flavor = null;
        if (HOST.category.equals(category)) {
            flavor = DeviceFlavor.HOST;
        } else if (HBA.category.equals(category)) {
            flavor = DeviceFlavor.HBA;
        } else if (SWITCH.category.equals(category)) {
            flavor = DeviceFlavor.SWITCH;
        } else if (ARRAY.category.equals(category)) {
            flavor = DeviceFlavor.ARRAY;
        }
        return flavor;
    }
    
    /**
     * Inverse of getDeviceFlavor; a flavor outside the four pairs gives null.
     */
    static String getDeviceCategory(DeviceFlavor flavor) {
        String category = null;
        if (HOST.flavor.equals(flavor)) {
            category = HOST.category;
        } else if (HBA.flavor.equals(flavor)) {
            category = HBA.category;
        } else if (SWITCH.flavor.equals(flavor)) {
            category = SWITCH.category;
        } else if (ARRAY.flavor.equals(flavor)) {
            category = ARRAY.category;
        }
        return category;
    }
    
    /**
     * True only when the device's "type" property is exactly "rhba". A failure reading the
     * properties is logged and counts as false.
     */
    static boolean isHost(MF device) {
        boolean result = false;
        String type = null;
        try {
            type = device.getProperties().getProperty("type");
        } catch (Exception e) {
            Report.error.log(e, "Cannot retrueve MF properties");
        }      
        
        if (type != null) {
            if (type.equals("rhba")) {
                result = true;
            }
        }
        
        return result;
    }
    
    /**
     * Collects the identities of the tree nodes that lie below the node found for top. When top
     * has no parent, every root is searched. A null creationClassName accepts every node.
     */
    public static ArrayList getSubIDs(Identity top,
        MF device, String creationClassName) throws RemoteException {
        
        ArrayList value = new ArrayList();
        ArrayList ids   = new ArrayList();
        Iterator iter;
        
        Identity tempID = top;
        while (tempID.getParent() != null) {
            ids.add(tempID);
            tempID = tempID.getParent();
        }
        
        int index = ids.size();
        
        TopologyHelper helper = (TopologyHelper)
            device.getServiceHelper(TopologyHelper.class.getName());
        if (helper != null) {
            Tree topologyTree = helper.getTree();
            if (topologyTree != null) {
                iter = topologyTree.getRoots();
                if (iter == null) {
                    Report.error.log(new StringBuffer().
                        append("Device with no components: ").
                        append(device.getName()).toString());
                } else if (index == 0) {
                    // Top has no parent, so every root is scanned for matching components.
                    extractChildrenIDs(iter, creationClassName, value);
                } else {
                    // This consumes the ids list, and a null result means the path was not found,
                    // so nothing is collected.
                    iter = findChildrenRoot(iter, ids);
                    if (iter != null) {
                        extractChildrenIDs(iter, creationClassName, value);
                    }
                }
            }
        }
        return value;
    }
    
    /**
     * Removes the last identity from ids at each level it matches and recurses into that node's
     * children. It returns the children iterator of the node that matches the final identity, or
     * null when no node matches at some level. That iterator itself is null when the node has no
     * children.
     */
    private static Iterator findChildrenRoot(Iterator iter, ArrayList ids) {
        if (ids.size() == 0) {
            return iter;
        } else if (iter == null) {
            return null;
        }
        
        TreeNode node;
        ReferenceForMSE value;
        
        while (iter.hasNext()) {
            node  = (TreeNode) iter.next();
            value = (ReferenceForMSE) node.getUserObject();
            if (!doMatchId(value, 
                (Identity)ids.get(ids.size()-1))) {
                continue;
            }
            
            // Removing the entry is what moves the recursion one level down the identity chain,
            // and it also empties the caller's list.
            ids.remove(ids.size()-1);
            
            return findChildrenRoot(node.getChildren(), ids);
        }
        return null;
    }
    
    // Collects the identities of matching nodes together with all their
    // descendants.
    private static void extractChildrenIDs(Iterator iter, String creationClassName, ArrayList value) {
        
        // Once a node's class name matches, its whole subtree is added with the filter dropped,
        // because null is passed. A node that does not match, or has no reference, is skipped, but
        // its children are still searched with the same filter.
        while (iter.hasNext()) {
            TreeNode node = (TreeNode) iter.next();
            ReferenceForMSE mse = (ReferenceForMSE) node.getUserObject();
            if (mse != null &&
                (creationClassName == null ||
                creationClassName.equals(mse.getCreationClassName()))) {
                value.add(mse.getIdentity());
                if (node.getChildren() != null)
                    extractChildrenIDs(node.getChildren(), null, value);
            } else {
                if (node.getChildren() != null)
                    extractChildrenIDs(node.getChildren(), creationClassName, value);
            }
        }
    }
    
    /**
     * Depth-first, pre-order search that returns the first reference matching id. Nodes without a
     * reference are skipped along with their subtrees.
     */
    private static ReferenceForMSE findChildMSE(Iterator iter, Identity id) {
        TreeNode    node;
        ReferenceForMSE   ref;
        
        while (iter.hasNext()) {
            node = (TreeNode) iter.next();
            ref = (ReferenceForMSE) node.getUserObject();
            if (ref != null) {
                if (doMatchId(ref, id)) {
                    return ref;
                }
                if (node.getChildren() != null) {
                    ref = findChildMSE(node.getChildren(), id);
                    if (ref != null) {
                        return ref;
                    }
                }
            }
        }
        return null;
    }
    
    
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so callers need not declare a
     * checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    
    /**
     * Pairs a device flavor with the category string found in device class properties.
     */
    static class DeviceCategory {
        DeviceFlavor flavor;
        String category;
        
        DeviceCategory(DeviceFlavor flavor, String category) {
            this.flavor = flavor;
            this.category = category;
        }
    }
    
    /**
     * Checks getScopeType on one SAN, two GUID, two fabric and one display-name identity; main
     * runs it directly.
     */
    public static class Test extends UnitTest {
        public void test() throws Exception {
            
            // check SAN stuff
            int result = AssetServiceUtility.getScopeType(
                new Identity("", IdentityType.SAN));
            System.out.println("SAN type: " + result);
            assertEquals(new Integer(result), new Integer(SAN));
            
            // check FABRIC stuff.
            result = AssetServiceUtility.getScopeType(
                new Identity("1~FABRIC~123", IdentityType.GUID));
            System.out.println("FABRIC type: " + result);
            assertEquals(new Integer(result), new Integer(FABRIC));
            
            // check ZONE stuff.
            result = AssetServiceUtility.getScopeType(
                new Identity("1~ZONE~123", IdentityType.GUID));
            System.out.println("ZONE type: " + result);
            assertEquals(new Integer(result), new Integer(ZONE));
            
            result = AssetServiceUtility.getScopeType(
                new Identity("127.127.127.1", IdentityType.FABRIC_IPV4));
            System.out.println("FABRIC type: " + result);
            assertEquals(new Integer(result), new Integer(FABRIC));
            
            Identity tempFabWWN = new Identity("123", IdentityType.FABRIC_WWN);
            result = AssetServiceUtility.getScopeType(tempFabWWN);
            System.out.println("FABRIC type: " + result);
            assertEquals(new Integer(result), new Integer(FABRIC));
            
            // A display name whose parent is a fabric WWN is classed as ZONE through the
            // parent-type branch of getScopeType.
            Identity tempZoneWWN = new Identity(tempFabWWN, 
                "Zone 1", IdentityType.DISPLAY_NAME);
            result = AssetServiceUtility.getScopeType(tempZoneWWN);
            System.out.println("ZONE type: " + result);
            assertEquals(new Integer(result), new Integer(ZONE));
            
        }
        
        public static void main(String[] args) throws Exception {
            new Test().test();
        }
    }
    
}
