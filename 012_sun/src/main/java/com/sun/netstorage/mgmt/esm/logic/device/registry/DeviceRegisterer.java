/*
 * Attaches identities and types to a tree of CIMBeanNode reports. register first handles the root
 * through registerDevice, which reads properties from the managing MF and tags the root with GUID,
 * COP, OID, host, IP, display name and WWN identities. registerDevice also stores the derived
 * vendor and model in fields. Every descendant, but not the root, then goes through registerNode
 * depth first. registerNode tags each node by its object path subject and display name, and when a
 * component flavor is found it sets a component type whose vendor and model default to those
 * stored fields, so calling registerNode before registerDevice leaves them null.
 */
package com.sun.netstorage.mgmt.esm.logic.device.registry;

import com.sun.jade.cim.bean.CIM_LogicalDevice;
import com.sun.jade.cim.bean.CIM_ManagedElement;
import com.sun.jade.cim.bean.CIM_ManagedSystemElement;
import com.sun.jade.cim.bean.CIM_PhysicalElement;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanNode;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.discovery.impl.ComponentIdentifier;
import com.sun.netstorage.mgmt.esm.logic.discovery.impl.DeviceDetailImpl;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ComponentFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ComponentType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementModel;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementVendor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.wbem.cim.CIMObjectPath;

public class DeviceRegisterer {

    /**
     * Root of the tree: its own bean describes the device and its children describe the device's
     * components.
     */
    private CIMBeanNode report;
    /**
     * May be null, in which case no device properties are read and identities come from the object
     * path alone.
     */
    private MF device;

    /**
     * Set by registerDevice and read by registerNode as defaults for component types.
     */
    private ElementVendor deviceVendor;
    private ElementModel deviceModel;
    private Properties devProps;

    public static final String sccs_id =
        "@(#)DeviceRegisterer.java\t1.7 07/25/03 SMI";

    /**
     * Constructor
     *
     * @param device host managed device the report is gleaned from, if any.
     * @param report CIMBeanNodes to be registered
     */
    public DeviceRegisterer(MF device, CIMBeanNode report) {
        this.device = device;
        this.report = report;
    }

    /**
     * Perform the registration.
     *
     */
    public void register() {
        // Must run before the children are visited so deviceVendor and deviceModel are set when
        // components are typed.
        registerDevice();

        Collection children;

        children = report.getChildren();

        if (children != null) {

            Iterator citer = children.iterator();

            while (citer.hasNext()) {
                CIMBeanNode node = (CIMBeanNode) citer.next();

                registerNodes(node);
            }
        }
    }

    /**
     * Preorder recursion: registers the node, then each child subtree in collection order, adding
     * one stack frame per level of depth.
     */
    private void registerNodes(CIMBeanNode node) {
        Iterator citer;

        registerNode(node);

        Collection children;

        children = node.getChildren();

        if (children != null) {
            citer = children.iterator();

            while (citer.hasNext()) {
                registerNodes((CIMBeanNode) citer.next());
            }
        }
    }

    public void registerNode(CIMBeanNode node) {
        // register the node by its COP subject (as GUID and COP)
        // and by a display name
        CIMBean bean = node.getBean();
        String subject = CIMBeanUtil.getCOPSubject(bean.getCIMObjectPath());

        // The same subject string serves as both the GUID and the COP identity of a component.
        node.addIdentity(subject, IdentityType.GUID);
        node.addIdentity(subject, IdentityType.COP);

        if (bean instanceof CIM_ManagedElement) {
            String name = ((CIM_ManagedElement) bean).getCaption();
            // Display name fallback is the caption, then the device ID for a logical device, then
            // the name for any other managed system element, else the empty string. A bean that is
            // not a CIM_ManagedElement gets no display name at all.
            if (name == null) {
                if (bean instanceof CIM_LogicalDevice) {
                    name = ((CIM_LogicalDevice) bean).getDeviceID();
                } else {
                    if (bean instanceof CIM_ManagedSystemElement) {
                        name = ((CIM_ManagedSystemElement) bean).getName();
                    } else {
                        name = "";
                    }

                }
            }

            node.addIdentity(name, IdentityType.DISPLAY_NAME);
        }

        // check for a component type flavor...
        ComponentFlavor flavor = ComponentIdentifier.getFlavor(bean);

        // if none, we'll just leave it unspecified
        if (flavor != null) {
            // Looks up the node's first CIM_PhysicalElement bean. The Class object is resolved
            // once through classForName and cached in physicalElementClass.
            CIM_PhysicalElement warn = (CIM_PhysicalElement) node.getFirstBean(
                (physicalElementClass == null)
                ? (physicalElementClass =
                classForName("com.sun.jade.cim.bean.CIM_PhysicalElement"))
                : physicalElementClass);
            ElementVendor et_vendor = deviceVendor;
            ElementModel et_model = deviceModel;

            // overwrite it if we got an override.
            if (warn != null) {
                // A physical element replaces both vendor and model. Missing values become "?"
                // rather than the device's values, so a null manufacturer with model X gives
                // vendor "?" and model X.
                et_model = ElementModel.getInstance(((warn.getModel() == null)
                            ? "?" : warn.getModel()));
                et_vendor = ElementVendor.getInstance(
                        ((warn.getManufacturer() == null) ? "?" :
                            warn.getManufacturer()));
                // save off serial number as identifier.
                node.addIdentity(((warn.getSerialNumber() == null) ? "?" :
                        warn.getSerialNumber()), IdentityType.SERIALNO);
            }

            // this is what we're going to hand down as an override...
            node.setType(ComponentType.getInstance(flavor, et_vendor,
                    et_model));
        }
    }

    private void registerDevice() {
        // find abstract guid.

        CIMObjectPath devicePath = report.getBean().getCIMObjectPath();

        // Starts empty so the lookups below still work when there is no managing MF or its call
        // throws RemoteException.
        devProps = new Properties();
        try {
            // the MF managing the device returns the registration target of
            // the device as well as its overriding properties.
            if (device != null) {
                devProps = (device.getProperties());
            }
        } catch (RemoteException nct) {
            // no registration
        }

        // A GUID supplied by the MF takes precedence. Otherwise the object path subject becomes
        // the GUID, the same way registerNode identifies components.
        String guid = devProps.getProperty("GUID");

        if (guid != null) {
            report.addIdentity(guid, IdentityType.GUID);
        } else {
            report.addIdentity(CIMBeanUtil.getCOPSubject(devicePath),
                IdentityType.GUID);
        }

        report.addIdentity(CIMBeanUtil.getCOPSubject(devicePath),
            IdentityType.COP);
        // These values are null when the properties lack the keys and are passed on unchanged.
        report.addIdentity(devProps.getProperty("OID"),
            IdentityType.OID);
        report.addIdentity(devProps.getProperty("ip"),
            IdentityType.HOSTNAME);
        report.addIdentity(devProps.getProperty("ipno"),
            IdentityType.IP);

        String name = devProps.getProperty("logicalName");

        report.addIdentity(name, IdentityType.DISPLAY_NAME);

        //comma delimited WWN parsing, adds to identity list.
        String wwnList = devProps.getProperty("wwnList");
        String wwn = devProps.getProperty("wwn");
        // Merges the wwnList and wwn values through IdentityRegisterer, and each resulting token
        // becomes a WWN identity.
        String[] tokens = IdentityRegisterer.parseWWNList(wwnList, wwn);
        for (int x = 0; x < tokens.length; x++) {
            report.addIdentity(tokens[x], IdentityType.WWN);
        }

        // Vendor and model come from the device type derived from these same properties and are
        // kept as defaults for the children.
        DeviceDetailImpl dd = new DeviceDetailImpl(devProps);
        DeviceType deviceType = dd.getDeviceType();

        deviceVendor = deviceType.getVendor();
        deviceModel = deviceType.getModel();

        report.setType(deviceType);
    }

    // parse the comma delimited WWN list and the single WWN
    // into one array of WWNs
    public static String[] parseWWNList(String propValue, String singleProp) {

        // if we don't have a list, do it this way
        if (propValue == null || propValue.length() == 0) {
            // With no list, the result is the single WWN alone or an empty array. A null and an
            // empty string are treated alike for both arguments.
            if (singleProp != null && singleProp.length() != 0) {
                return new String[]{singleProp};
            } else {
                return new String[]{};
            }
        }

        // list parsing
        StringTokenizer st = new StringTokenizer(propValue, ",");
        // Tokens keep their order and duplicates within the list are not removed, so "a,a" yields
        // two entries, while "," yields no tokens at all.
        LinkedList wwnList = new LinkedList();

        // add the strings to the list
        while (st.hasMoreTokens()) {
            String s = st.nextToken();
            if (s != null && s.length() > 0) {
                wwnList.add(s);
            }
        }

        // add "single prop" to the list
        if (singleProp != null && singleProp.length() > 0) {
            // Linear scan: the single value is appended only when no list entry is exactly equal
            // to it, so list "a,b" with single "b" stays at two entries, and "B" would be added as
            // a third.
            boolean addIt = true;
            Iterator it = wwnList.iterator();

            // only add if we don't have an equivalent
            while (it.hasNext()) {
                if (singleProp.equals(it.next())) {
                    addIt = false;
                    break;
                }
            }

            if (addIt) {
                wwnList.add(singleProp);
            }
        }

        // make array
        String[] retValue = new String[wwnList.size()];
        wwnList.toArray(retValue);

        return retValue;
    }

    /**
     * Turns a missing class into an Error, so callers need not handle the checked exception.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /**
     * Filled by registerNode on first use and reused on later calls.
     */
    static Class physicalElementClass;


    /**
     * Unit test for DeviceRegisterer.
     *
     */
    public static class Test extends UnitTest {

        /**
         * Covers a list alone, a list plus a new or repeated single WWN, a single WWN alone, and
         * null, empty and delimiter-only inputs.
         */
        public void test_parseWWNList() {
            String s = "50a1020311223344,50b1020311223344,50c1020311223344";
            String[] retValue = parseWWNList(s, null);
            assertCondition((retValue.length == 3));
            assertEquals(retValue[0], "50a1020311223344");
            assertEquals(retValue[1], "50b1020311223344");
            assertEquals(retValue[2], "50c1020311223344");

            retValue = parseWWNList(s, "50d1020311223344");
            assertCondition((retValue.length == 4));
            assertEquals(retValue[3], "50d1020311223344");

            // The single WWN equals the first list entry, so nothing is appended.
            retValue = parseWWNList(s, "50a1020311223344");
            assertCondition((retValue.length == 3));

            retValue = parseWWNList(null, "50d1020311223344");
            assertCondition((retValue.length == 1));
            assertEquals(retValue[0], "50d1020311223344");

            retValue = parseWWNList(null, null);
            assertCondition((retValue.length == 0));
            retValue = parseWWNList("", "");
            assertCondition((retValue.length == 0));

            retValue = parseWWNList(",", "");
            assertCondition((retValue.length == 0));
        }
    }
}
