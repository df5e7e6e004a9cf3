/*
 * Static helpers that match management identities against device objects and against the nodes of
 * a device's component topology tree, and that classify identities and devices. An identity chain
 * is flattened into a list that runs from the given identity up to, but not including, its topmost
 * ancestor. That list is consumed from its end while walking down from the tree roots, and
 * doMatchId decides each level. Comparisons the local rules cannot decide go to an
 * IdentityResolver that is fetched once over the RMI registry and kept in a static field. Device
 * flavors and their category strings are translated through four fixed DeviceCategory pairs.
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

    /**
     * Markers looked for right after the first '~' of a GUID value, to tell fabric GUIDs from zone
     * GUIDs.
     */
    static private final String FABRIC_STRING = "FABRIC";
    static private final String ZONE_STRING = "ZONE";

    /**
     * Scope codes returned by getScopeType; OTHER covers every identity that none of its rules
     * recognises.
     */
    public static final int OTHER = -1;
    public static final int SAN = 0;
    public static final int FABRIC = 1;
    public static final int ZONE = 2;

    /**
     * Pairs a device flavor with the category string that device properties use for it, so
     * getDeviceFlavor and getDeviceCategory can translate in both directions.
     */
    static class DeviceCategory {
        DeviceFlavor flavor;
        String category;

        DeviceCategory(DeviceFlavor flavor, String category) {
            this.flavor = flavor;
            this.category = category;
        }
    }

    private static DeviceCategory HOST = new DeviceCategory(DeviceFlavor.HOST,
        "hosts");
    private static DeviceCategory HBA = new DeviceCategory(DeviceFlavor.HBA,
        "hbas");
    private static DeviceCategory SWITCH = new DeviceCategory(DeviceFlavor.
        SWITCH, "switches");
    private static DeviceCategory ARRAY = new DeviceCategory(DeviceFlavor.
        ARRAY, "storage");

    private AssetServiceUtility() {
        // constructor is not available, class is just a utility class
    }

    /**
     * Cached resolver shared by all callers; it stays null until the first comparison that needs
     * it.
     */
    private static IdentityResolver identityResolver = null;
    static Class identityResolverClass;

    /**
     * Looks the resolver up once, keyed by the package name of the IdentityResolver interface, and
     * reuses it afterwards. A failed lookup throws and leaves the cache null, so the next call
     * tries again.
     */
    private static IdentityResolver getIdentityResolver() throws
        NotBoundException, RemoteException {
        if (identityResolver == null) {
            if (identityResolverClass == null) {
                identityResolverClass = loadClass(
                    "com.sun.netstorage.mgmt.esm.logic.identity.api." +
                    "IdentityResolver");
            }
            identityResolver = (IdentityResolver)
                RMIRegistryFacility.Singleton.get().lookup(identityResolverClass.
                getPackage().getName());
        }
        return identityResolver;
    }

    /**
     * True when the text after the first '~' starts with type. For "1~FABRIC~123" the tail is
     * "FABRIC~123", so type "FABRIC" matches. A null value, or one without '~', gives false.
     */
    private static boolean isOfType(String value, String type) {
        if (value == null) {
            return false;
        }
        boolean result = false;
        int idx = value.indexOf('~');
        if (idx != -1 && value.substring(idx + 1).startsWith(type)) {
            result = true;
        }
        return result;
    }

    /**
     * Classifies an identity by trying rules in a fixed order: SAN type, then a fabric-marked
     * GUID, then a fabric WWN or IP type, then a zone-marked GUID. Last comes a display name whose
     * parent has a fabric type, which counts as a zone. Anything else is OTHER, and a null id
     * throws InvalidIdentity.
     */
    public static int getScopeType(Identity id) throws IdentityException {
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
        } else if (IdentityType.FABRIC_WWN.equals(id.getType()) |
                   IdentityType.FABRIC_IPV4.equals(id.getType()) |
                   IdentityType.FABRIC_IPV6.equals(id.getType())) {
            result = FABRIC;
        } else if (IdentityType.GUID.equals(id.getType()) &&
                   isOfType(id.getValue(), ZONE_STRING)) {
            result = ZONE;
        } else if (idParent != null) {
            if (IdentityType.DISPLAY_NAME.equals(id.getType())) {
                if (IdentityType.FABRIC_WWN.equals(idParent.getType()) |
                    IdentityType.FABRIC_IPV4.equals(idParent.getType()) |
                    IdentityType.FABRIC_IPV6.equals(idParent.getType())) {
                    result = ZONE;
                }
            }
        }

        return result;
    }

    /**
     * Compares an identity against a device's properties. Only GUID, IP, OID and WWN can yield
     * true; every other type returns false.
     */
    public static boolean doMatchId(MF mf, Identity id) throws RemoteException {
        IdentityType idType = id.getType();
        String idValue = id.getValue();
        boolean result = false;

        if (idType.equals(IdentityType.GUID)) {
            String guid = mf.getProperties().getProperty("GUID");
            if (guid != null && guid.equals(idValue)) {
                result = true;
            }
        } else if (idType.equals(IdentityType.HOSTNAME)) {
            // need to do something/.
        } else if (idType.equals(IdentityType.IP)) {
            try {
                String idAddr = id.getValue();
                String mfAddr = mf.getProperties().getProperty("ip");
                if (idAddr != null && mfAddr != null) {
                    // Both sides are resolved to textual addresses before the comparison, so a
                    // host name and its dotted address can match, which may need a name lookup. An
                    // unresolvable name gives false.
                    idAddr = InetAddress.getByName(idAddr).getHostAddress();
                    mfAddr = InetAddress.getByName(mfAddr).getHostAddress();
                    if (idAddr != null && mfAddr != null) {
                        result = idAddr.equals(mfAddr);
                    }
                }
            } catch (java.net.UnknownHostException ignored) {
            }
        } else if (idType.equals(IdentityType.IPV4)) {
        } else if (idType.equals(IdentityType.IPV6)) {
        } else if (idType.equals(IdentityType.OID)) {
            String oid = mf.getProperties().getProperty("OID");
            if (oid != null && oid.equals(idValue)) {
                result = true;
            }
        } else if (idType.equals(IdentityType.SERIALNO)) {
        } else if (idType.equals(IdentityType.WWN)) {
            // WWNs are compared without regard to case, so hex digits written in upper or lower
            // case still match.
            String mfWwn = mf.getProperties().getProperty("wwn");
            if (mfWwn != null && mfWwn.equalsIgnoreCase(idValue)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Compares an identity with the identity held by a topology node. COP and DBID need the same
     * type on both sides and equal values. A display name is compared with the node's key value
     * rather than its identity. All other types go to the remote resolver, and any failure there
     * is logged and counts as no match.
     */
    public static boolean doMatchId(ReferenceForMSE ref, Identity id) {
        IdentityType idType = id.getType();
        String idValue = id.getValue();
        IdentityType imseType = ref.getIdentity().getType();
        String imseValue = ref.getIdentity().getValue();
        boolean result = false;

        if (idType.equals(IdentityType.COP) && idType.equals(imseType)) {
            if (idValue.equals(imseValue)) {
                result = true;
            }
        } else if (idType.equals(IdentityType.DBID) && idType.equals(imseType)) {
            if (idValue.equals(imseValue)) {
                result = true;
            }
        } else if (idType.equals(IdentityType.DISPLAY_NAME)) {
            if (idValue.equals(ref.getKeyValue())) {
                result = true;
            }
        } else {
            try {
                result = getIdentityResolver().isEqual(id, ref.getIdentity());
            } catch (Exception e) {
                Report.error.log(e, "Cannot compare ids");
            }
        }

        return result;
    }

    /**
     * Walks down from root, consuming ids from the end of the list. Root must match the last
     * entry, then each following entry must match one child of the node matched before it. For ids
     * [C, B], root must match B and one of its children must match C, which is returned. A level
     * with no matching child gives null.
     */
    private static ReferenceForMSE findSubMSE(ArrayList ids, TreeNode root) {
        ReferenceForMSE result = null;

        int curIdsIndex = ids.size();
        ReferenceForMSE ref = (ReferenceForMSE) (root.getUserObject());
        // The root stands for the highest identity in the list, the one just below the top
        // ancestor.
        if (!doMatchId(ref, (Identity) ids.get(curIdsIndex - 1))) {
            return result;
        }
        if (--curIdsIndex == 0) {
            return ref;
        }
        for (; curIdsIndex > 0;) {
            Identity curId = (Identity) ids.get(curIdsIndex - 1);
            curIdsIndex--;
            {
                Iterator curChild = root.getChildren();
                if (curChild == null) {
                    // With no children the loop moves on to the next id against the same childless
                    // node, so it runs out of ids and returns null.
                    continue;
                }
                boolean found = false;
                for (; curChild.hasNext();) {
                    TreeNode curNode = (TreeNode) curChild.next();
                    ReferenceForMSE curRef = (ReferenceForMSE) curNode.
                        getUserObject();
                    if (doMatchId(curRef, curId)) {
                        if (curIdsIndex == 0) {
                            result = curRef;
                        } else {
                            // Descend to the matched child so that the next, lower id is searched
                            // among its children.
                            root = curNode;
                        }
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    return null;
                }
            }
        }
        return result;
    }

    /**
     * Finds the topology node for an identity in the device's tree. A chain of one level or less
     * is compared against each root. Longer chains are walked down by findSubMSE from each root
     * until one succeeds. Returns null when there is no topology helper or no tree.
     */
    public static ReferenceForMSE findMSE(Identity id, MF mf) throws
        RemoteException {
        // ids runs from id itself upward and stops before the topmost ancestor, so its last entry
        // corresponds to a tree root.
        ArrayList ids = new ArrayList();
        for (Identity curId = id;
             curId.getParent() != null;
             curId = curId.getParent()) {
            ids.add(curId);
        }
        int idLength = ids.size();

        ReferenceForMSE result = null;
        TopologyHelper topoHelper = (TopologyHelper)
            mf.getServiceHelper(
                "com.sun.jade.apps.topology.lib.TopologyHelper");
        if (topoHelper != null) {
            Tree tree = topoHelper.getTree();
            if (tree != null) {
                Iterator curRoot = tree.getRoots();
                for (; curRoot.hasNext(); ) {
                    TreeNode treeNode = (TreeNode) curRoot.next();
                    // Every root is checked here without stopping, so the last matching root is
                    // the one kept.
                    if (idLength <= 1) {
                        ReferenceForMSE curTop =
                            (ReferenceForMSE) treeNode.getUserObject();
                        if (doMatchId(curTop, id)) {
                            result = curTop;
                        }
                    } else {
                        result = findSubMSE(ids, treeNode);
                        if (result != null) {
                            break;
                        }
                    }
                }
            }
        }
        // Fallback for an identity whose parent is the top: when it matched no root, every
        // descendant of every root is searched depth-first for it.
        if ( (result == null) &&
            (id.getParent() != null) &&
            (id.getParent().getParent() == null)) {

            if (topoHelper != null) {
                Tree tree = topoHelper.getTree();
                if (tree != null) {
                    Iterator curRoot = tree.getRoots();
                    for (; curRoot.hasNext(); ) {
                        TreeNode node = (TreeNode) curRoot.next();
                        if (node.getChildren() != null) {
                            result = findChildMSE(node.getChildren(), id);
                            if (result != null) {
                                return result;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds a DeviceType from the static properties registered for the device's class, with the
     * firmware version read from the device's own properties. Missing category, model and vendor
     * become empty strings, and an unknown category gives a null flavor. The revision is included
     * only when the device reports one.
     */
    static DeviceType getDeviceType(MF mf) throws RemoteException {
        Properties deviceProperties = DevInfo.getDevicePropertiesByClassName(mf.
            getClassName());
        String category = deviceProperties.getProperty("CATEGORY");
        String model = deviceProperties.getProperty("TYPE");
        String mfg = deviceProperties.getProperty("VENDOR");
        String fwl = deviceProperties.getProperty("FirmwareVersion");
        Properties mfProps = mf.getProperties();
        try {
            fwl = mfProps.getProperty("FirmwareVersion");
        } catch (Exception e) {
            Report.error.log(e, "Cannot compare ids");
        }

        if (category == null) {
            category = "";
        }
        if (model == null) {
            model = "";
        }
        if (mfg == null) {
            mfg = "";
        }

        DeviceFlavor flavor = getDeviceFlavor(category);
        ElementVendor manufacturer = ElementVendor.getInstance(mfg);
        ElementModel modelElement = ElementModel.getInstance(model);
        ElementRevision firmware = null;
        DeviceType result = null;

        if (fwl != null) {
            result = DeviceType.getInstance(flavor, manufacturer, modelElement,
                                            ElementRevision.getInstance(fwl));
        } else {
            result = DeviceType.getInstance(flavor, manufacturer, modelElement);
        }
        return result;
    }

    /**
     * Maps a category string to its flavor, for example "storage" to ARRAY; unknown strings and
     * null give null.
     */
    static DeviceFlavor getDeviceFlavor(String category) {
        DeviceFlavor result = null;
        if (HOST.category.equals(category)) {
            result = DeviceFlavor.HOST;
        } else if (HBA.category.equals(category)) {
            result = DeviceFlavor.HBA;
        } else if (SWITCH.category.equals(category)) {
            result = DeviceFlavor.SWITCH;
        } else if (ARRAY.category.equals(category)) {
            result = DeviceFlavor.ARRAY;
        }
        return result;
    }

    /**
     * Inverse of getDeviceFlavor: SWITCH gives "switches", and any flavor outside the four pairs
     * gives null.
     */
    static String getDeviceCategory(DeviceFlavor flavor) {
        String result = null;
        if (HOST.flavor.equals(flavor)) {
            result = HOST.category;
        } else if (HBA.flavor.equals(flavor)) {
            result = HBA.category;
        } else if (SWITCH.flavor.equals(flavor)) {
            result = SWITCH.category;
        } else if (ARRAY.flavor.equals(flavor)) {
            result = ARRAY.category;
        }
        return result;
    }

    /**
     * A device counts as a host only when its "type" property is "rhba". If reading the properties
     * fails, the error is logged and the answer is false.
     */
    public static boolean isHost(MF mf) {
        String type = null;
        boolean result = false;

        try {
            Properties mfProps = mf.getProperties();
            type = mfProps.getProperty("type");
        } catch (Exception e) {
            Report.error.log(e, "Cannot retrieve MF properties");
        }

        if (type != null && type.equals("rhba")) {
            result = true;
        }
        return result;
    }

    /**
     * True when the category registered for the device class is "storage", the same string ARRAY
     * uses. Any exception is logged and gives false.
     */
    public static boolean isArray(MF mf) {
        boolean result = false;

        try {
            Properties deviceProperties = DevInfo.getDevicePropertiesByClassName(
                mf.getClassName());
            String category = deviceProperties.getProperty("CATEGORY");
            if (category.equals("storage")) {
                result = true;
            }
        } catch (Exception e) {
            Report.error.log(e, "Cannot retrieve MF properties");
        }

        return result;
    }

    /**
     * Lists the identities of components below the given identity in the device's topology tree.
     * It keeps only nodes whose creation class equals compCreationClassName, or all nodes when
     * that is null, together with everything beneath them. An identity without a parent is listed
     * from the tree roots; otherwise findChildrenRoot first locates the children of the matching
     * node. The list is empty when nothing matches or no tree exists.
     */
    public static ArrayList getSubIDs(Identity id, MF mf,
                                      String compCreationClassName) throws
        RemoteException {
        ArrayList result = new ArrayList();
        ArrayList ids = new ArrayList();

        for (Identity curId = id;
             curId.getParent() != null;
             curId = curId.getParent()) {
            ids.add(curId);
        }
        int idsSize = ids.size();

        TopologyHelper topoHelper = (TopologyHelper)
            mf.getServiceHelper(
                "com.sun.jade.apps.topology.lib.TopologyHelper");
        if (topoHelper != null) {
            Tree tree = topoHelper.getTree();
            if (tree != null) {
                Iterator iter = tree.getRoots();
                if (iter == null) {
                    Report.error.log("Device with no components: " + mf.getName());
                } else if (idsSize == 0) {
                    extractChildrenIDs(iter, compCreationClassName, result);
                } else {
                    iter = findChildrenRoot(iter, ids);
                    if (iter != null) {
                        extractChildrenIDs(iter, compCreationClassName, result);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Descends one level per identity: it matches the list's last entry among the current siblings
     * and removes it from ids, so the caller's list is consumed. Once the list is empty, the
     * current iterator is the answer, meaning the children of the node matched by id itself. No
     * match at some level gives null.
     */
    private static Iterator findChildrenRoot(Iterator iter, ArrayList ids) {
        if (ids.size() == 0) {
            return iter;
        }

        if (iter == null) {
            return null;
        }

        TreeNode node;
        Iterator result = null;

        while (iter.hasNext()) {
            node = (TreeNode) iter.next();
            ReferenceForMSE ref = (ReferenceForMSE) node.getUserObject();
            if (doMatchId(ref, (Identity) ids.get(ids.size() - 1))) {
                ids.remove(ids.size() - 1);
                result = findChildrenRoot(node.getChildren(), ids);
                break;
            }
        }

        return result;
    }

    /**
     * Collects depth-first into result. A node whose class matches adds its identity and then all
     * of its descendants regardless of class, because the recursion passes null. A node that does
     * not match is skipped, but its subtree is still searched for the same class.
     */
    private static void extractChildrenIDs(Iterator iter, String cls,
                                           ArrayList result) {
        while (iter.hasNext()) {
            TreeNode node = (TreeNode) iter.next();
            ReferenceForMSE ref = (ReferenceForMSE) node.getUserObject();

            if (ref != null && (cls == null ||
                                cls.equals(ref.getCreationClassName()))) {
                if (ref != null) {
                    Identity id = ref.getIdentity();
                    result.add(id);
                }
                if (node.getChildren() != null) {
                    extractChildrenIDs(node.getChildren(), null, result);
                }
            } else {
                if (node.getChildren() != null) {
                    extractChildrenIDs(node.getChildren(), cls, result);
                }
            }
        }
    }

    /**
     * Depth-first search through every level under iter for the first node matching id. A node
     * without a reference is skipped together with its subtree.
     */
    private static ReferenceForMSE findChildMSE(Iterator iter, Identity id) {
        while (iter.hasNext()) {
            TreeNode node = (TreeNode) iter.next();
            ReferenceForMSE ref = (ReferenceForMSE) node.getUserObject();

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

    // wraps Class.forName() so that a ClassNotFoundException is not thrown.
    static Class loadClass(String className) {
        Class result = null;
        try {
            result = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class surfaces as NoClassDefFoundError, an unchecked error, so callers
            // declare no checked exception for it.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return result;
    }

    /**
     * Checks getScopeType on one identity for each classification rule, printing each code and
     * asserting the expected constant.
     */
    public static class Test extends UnitTest {
        public void test() throws Exception {

            Identity id = new Identity("", IdentityType.SAN);
            int result = getScopeType(id);
            System.out.println("SAN type: " + result);
            assertEquals(new Integer(result), new Integer(SAN));

            id = new Identity("1~FABRIC~123", IdentityType.GUID);
            result = getScopeType(id);
            System.out.println("FABRIC type: " + result);
            assertEquals(new Integer(result), new Integer(FABRIC));

            id = new Identity("1~ZONE~123", IdentityType.GUID);
            result = getScopeType(id);
            System.out.println("ZONE type: " + result);
            assertEquals(new Integer(result), new Integer(ZONE));

            id = new Identity("127.127.127.1", IdentityType.FABRIC_IPV4);
            result = getScopeType(id);
            System.out.println("FABRIC type: " + result);
            assertEquals(new Integer(result), new Integer(FABRIC));

            // The FABRIC_WWN identity is classified on its own and then reused as the parent of
            // the display-name zone below.
            Identity parent = new Identity("123", IdentityType.FABRIC_WWN);
            id = parent;
            result = getScopeType(id);
            System.out.println("FABRIC type: " + result);
            assertEquals(new Integer(result), new Integer(FABRIC));

            id = new Identity(parent, "Zone 1", IdentityType.DISPLAY_NAME);
            result = getScopeType(id);
            System.out.println("ZONE type: " + result);
            assertEquals(new Integer(result), new Integer(ZONE));
        }

        public static void main(String[] args) throws Exception {
            new AssetServiceUtility.Test().test();
        }

    }

}
