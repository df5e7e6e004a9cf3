/*
 * Walks the CIM bean tree of one device through the BeanHandler callbacks and records identities
 * for the device and its components in an identity store. The first parent bean that is a
 * CIM_System with the device's creation class name and name becomes the system bean. It is
 * registered under its database id, with GUID, object path, OID, host, IP, display name and WWN
 * aliases, and its vendor and model type are persisted. Later parent beans go onto a stack: a bean
 * with a component flavor opens a new BeanInfo, any other bean adds details to the top entry, and
 * endBean closes that entry and persists its component type. The system identity and the device
 * vendor and model are shared with every BeanInfo.
 */
package com.sun.netstorage.mgmt.esm.logic.device.registry;

import com.sun.jade.apps.persistence.service.CIMBeanPersistence;
import com.sun.jade.apps.persistence.service.ConnectionException;
import com.sun.jade.apps.persistence.service.PersistenceService;
import com.sun.jade.cim.bean.CIM_LogicalDevice;
import com.sun.jade.cim.bean.CIM_ManagedElement;
import com.sun.jade.cim.bean.CIM_PhysicalElement;
import com.sun.jade.cim.bean.CIM_ProtocolEndpoint;
import com.sun.jade.cim.bean.CIM_System;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.device.util.BeanHandler;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.discovery.impl.ComponentIdentifier;
import com.sun.netstorage.mgmt.esm.logic.discovery.impl.DeviceDetailImpl;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ComponentFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ComponentType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementModel;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementVendor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityMap;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityPersistenceHelper;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.TypePersistenceHelper;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.wbem.cim.CIMObjectPath;

/**
 * Registers the identities of a device and of its components.
 *
 * @version $Revision: 1.20 $
 */
public class IdentityRegisterer
        implements BeanHandler {
    private static final String TAG = "Device";
    /**
     * Device properties; set only when the system bean is registered for the first time.
     */
    private Properties devProps;
    private MF device;
    private IdentityResolver ir;
    private CIM_System systemBean;
    /**
     * Database-id identity of the system bean; each component registers it as its SYS_DBID alias.
     */
    private Identity systemId;
    private CIMBeanPersistence persistence;
    /**
     * Open component entries (BeanInfo); the last element is the component currently being filled
     * in by non-flavored beans.
     */
    private LinkedList stack = new LinkedList();
    private String className;
    private String name;
    /**
     * Device vendor and model from the device type; BeanInfo copies them as defaults when a
     * component bean has no physical element of its own.
     */
    private ElementVendor deviceVendor;
    private ElementModel deviceModel;

    /**
     * The resolver and persistence must exist before registration starts, and className and name
     * must be read before any bean is matched against the device.
     */
    public IdentityRegisterer(MF device) {
        this.device = device;
        persistence = initPersistence();
        ir = initIdentity();

        initDeviceInfo();
        Report.debug.log(TAG, "IdentityRegisterer starting for " +
                         className + ":" + name);
    }

    /**
     * A nop
     */
    public void start() {
    }

    /**
     * This method is called once for every level.
     */
    public void handleBean(CIMBean root, CIMBean parent, CIMBean bean) {
        try {
            // Until the system bean is found, each parent is only offered as the device candidate,
            // so beans seen before it are never tracked as components.
            if (null == systemBean) {
                registerDevice(parent);
            } else {
                // The parent, not the bean argument, is what gets pushed and tracked.
                push(parent);
            }
        } catch (Exception ex) {
            Report.error.log("Error registering device identity.", ex);

        }
    }

    /**
     * This method is called once for every level.
     */
    public void registerBean(CIMBean root, CIMBean parent, CIMBean bean) {
        //pop is not called here
    }

    /**
     * Finishes the registration of a component bean.
     */
    public void endBean(CIMBean root) {
        // Only the top stack entry can be closed, and only when it wraps this exact bean.
        pop(root);
    }

    /**
     * A nop
     */
    public void end() {
    }

    /**
     * this method scans the bean properties for information required by this
     * class.
     *
     */
    private void initDeviceInfo() {
        try {
            // If this fails both fields stay null and no system bean will match.
            className = device.getClassName();
            name = device.getName();
        } catch (RemoteException ex) {
            Report.error.log("Error getting device class name or name.", ex);
        }
    }

    /**
     * Returns the cached instance when one exists; on a ConnectionException it logs and returns
     * null, leaving persistence unset.
     */
    CIMBeanPersistence initPersistence() {
        if (null != persistence) {
            return persistence;
        }
        try {
            persistence =
                    PersistenceService.getService().getCIMBeanPersistence();
        } catch (ConnectionException ex) {
            Report.error.log(ex, "Error Finding Persistence");
        }
        return persistence;
    }


    private boolean idRegistered(Identity id) {
        try {
            // An id counts as registered when the resolver knows at least one matching entity; any
            // exception yields false, so the caller goes on to register it.
            return ir.getNumMatchingEntities(id) > 0;
        } catch (Exception ex) {
            Report.error.log("Unknown if id registered " + id, ex);
            return false;
        }
    }


    private void registerDevice(CIMBean bean) {
        try {
            // Beans that are not systems, or that are other systems than this device, are skipped
            // so a later parent can still match.
            if (!(bean instanceof CIM_System)) {
                return;
            }
            CIM_System system = (CIM_System) bean;
            //make sure its the right one
            if (!((className.equals(system.getCreationClassName())) &&
                  (name.equals(system.getName())))) {
                return;
            }
            //its the right one
            systemBean = system;
            long beanID = persistence.getBeanID(bean);
            String beanIDStr = "" + beanID;
            // do device registration.
            CIMObjectPath cop = bean.getCIMObjectPath();
            // The persistence bean id, rendered as a decimal string, is the primary key that every
            // alias below hangs off.
            Identity sysIdent = new Identity(beanIDStr, IdentityType.DBID);
            // Kept before the registered check so components can reference it even when the device
            // was registered earlier.
            systemId = sysIdent;
            if (idRegistered(sysIdent)) {
                // On an already known device nothing else is done, so deviceVendor and deviceModel
                // stay null and components fall back to their own physical data.
                return;
            }
            registerDBID(sysIdent);
            registerNewId(sysIdent, beanIDStr, IdentityType.SYS_DBID);
            devProps = device.getProperties();
            // Without a GUID property the object path subject stands in as the GUID, so a device
            // always gets one.
            String guid = devProps.getProperty("GUID");
            if (null != guid) {
                registerNewId(sysIdent, guid, IdentityType.GUID);
            } else {
                registerNewId(sysIdent, CIMBeanUtil.getCOPSubject(cop),
                              IdentityType.GUID);
            }
            registerNewId(sysIdent, CIMBeanUtil.getCOPSubject(cop),
                          IdentityType.COP);
            // Missing properties yield null values, which registerNewId skips, so absent OID,
            // host, IP or display name add nothing.
            registerNewId(sysIdent,
                          devProps.getProperty("OID"),
                          IdentityType.OID);
            registerNewId(sysIdent,
                          devProps.getProperty("ip"),
                          IdentityType.HOSTNAME);
            registerNewId(sysIdent,
                          devProps.getProperty("ipno"),
                          IdentityType.IP);
            registerNewId(sysIdent,
                          devProps.getProperty("logicalName"),
                          IdentityType.DISPLAY_NAME);
            // Merges the comma list and the single wwn property; each resulting WWN becomes its
            // own alias.
            String[] wwnList = parseWWNList(devProps.getProperty("wwnList"),
                                            devProps.getProperty("wwn"));
            for (int i = 0; i < wwnList.length; i++) {
                registerNewId(sysIdent, wwnList[i], IdentityType.WWN);
            }
            //now register type
            DeviceDetailImpl detailFactory = new DeviceDetailImpl(devProps);
            DeviceType type = detailFactory.getDeviceType();

            deviceVendor = type.getVendor();
            deviceModel = type.getModel();
            // Persists the device type under the system identity; the vendor and model are kept
            // first so components can default to them.
            TypePersistenceHelper.persistType(sysIdent, type);

        } catch (Exception ex) {
            Report.error.log("Error registering device identity.", ex);

        }

    }

    /**
     * Parses a list of comma seperated wwns
     * @param wwnList the string of wwns
     * @param wwn another one to explicitly add
     * @return an array of wwns
     */
    static String[] parseWWNList(String wwnList, String wwn) {
        // A missing or empty list falls back to the single wwn alone, or to an empty array when
        // that is empty too.
        if ((null == wwnList) || (0 == wwnList.length())) {
            if ((null == wwn) || (0 == wwn.length())) {
                return new String[0];
            }
            return new String[] {wwn};
        }
        // take care of duplication while preserving order.
        StringTokenizer tokens = new StringTokenizer(wwnList, ",");
        LinkedList out = new LinkedList();
        while (tokens.hasMoreTokens()) {
            String tok = tokens.nextToken();
            if ((null != tok) && (tok.length() > 0)) {
                out.add(tok);
            }
        }
        //do the wwn param
        if ((null != wwn) && (wwn.length() > 0)) {
            boolean notIn = true;
            Iterator iter = out.iterator();
            while (iter.hasNext()) {
                String item = (String) iter.next();
                if (wwn.equals(item)) {
                    notIn = false;
                    break;
                }
            }
            if (notIn) {
                out.add(wwn);
            }
        }
        //convert to array
        String[] outArr = new String[out.size()];
        out.toArray(outArr);
        return outArr;
    }

    /**
     * Loads a class, turning a missing class into a NoClassDefFoundError.
     * @param name the name of the class.
     * @return the class object.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex1) {
            NoClassDefFoundError e =
                    new NoClassDefFoundError(ex1.getMessage());
            throw e;
        }
    }

    /**
     * Checks that order is kept, that a new extra WWN is appended and a repeated one is dropped,
     * and that null, empty or comma-only input gives an empty array.
     */
    public static class Test
            extends UnitTest {
        public void test_parseWWNList() {
            String wwnList =
                    "50a1020311223344,50b1020311223344,50c1020311223344";
            String[] out = parseWWNList(wwnList, null);
            assertCondition(3 == out.length);
            assertEquals(out[0], "50a1020311223344");
            assertEquals(out[1], "50b1020311223344");
            assertEquals(out[2], "50c1020311223344");

            out = parseWWNList(wwnList, "50d1020311223344");
            assertCondition(4 == out.length);
            assertEquals(out[3], "50d1020311223344");

            out = parseWWNList(wwnList, "50a1020311223344");
            assertCondition(3 == out.length);

            out = parseWWNList(null, "50d1020311223344");
            assertCondition(1 == out.length);
            assertEquals(out[0], "50d1020311223344");

            out = parseWWNList(null, null);
            assertCondition(0 == out.length);

            out = parseWWNList("", "");
            assertCondition(0 == out.length);

            out = parseWWNList(",", "");
            assertCondition(0 == out.length);

        }
    }

    private void push(CIMBean bean) {
        // A non-null flavor marks a component bean; beans without one are details of the component
        // on top.
        ComponentFlavor flav = ComponentIdentifier.getFlavor(bean);
        if (null != flav) {
            stack.add(new BeanInfo(bean, flav));
        } else {
            // With an empty stack getLast throws NoSuchElementException, which handleBean catches
            // and logs.
            BeanInfo inf = (BeanInfo) stack.getLast();
            inf.addSub(bean);
        }
    }

    private void pop(CIMBean bean) {
        // The system bean is never on the stack, so its end is ignored.
        if (systemBean == bean) {
            return;
        }
        if (stack.isEmpty()) {
            return;
        }
        BeanInfo inf = (BeanInfo) stack.getLast();
        // Compared by reference; an end for any bean other than the top entry leaves the stack
        // unchanged.
        if (inf.getBean() == bean) {
            inf.done();
            stack.removeLast();
        }
    }

    /**
     * Registers one component's identity when created, gathers vendor, model, serial number and
     * WWN from its sub-beans, and persists its type when done.
     */
    private class BeanInfo {
        BeanInfo(CIMBean b, ComponentFlavor flav) {
            bean = b;
            flavor = flav;
            try {
                long beanID = persistence.getBeanID(bean);
                CIMObjectPath cop = bean.getCIMObjectPath();
                dbid =
                        new Identity("" + beanID, IdentityType.DBID);
                // Marks an already known component; addSub and done then do nothing, so its
                // aliases and type are left as they are.
                if (idRegistered(dbid)) {
                    registered = true;
                    return;
                }
                registerDBID(dbid);
                // As with the device, the object path subject serves as both the GUID and the COP
                // alias.
                registerNewId(dbid,
                              CIMBeanUtil.getCOPSubject(cop),
                              IdentityType.GUID);
                registerNewId(dbid,
                              CIMBeanUtil.getCOPSubject(cop),
                              IdentityType.COP);
                // Links the component to the device through the system's database id.
                registerNewId(dbid, systemId.getValue(),
                              IdentityType.SYS_DBID);
                // Logical devices use their device id as display name; other managed elements use
                // their caption.
                if (bean instanceof CIM_LogicalDevice) {
                    registerNewId(dbid,
                                  ((CIM_LogicalDevice) bean).getDeviceID(),
                                  IdentityType.DISPLAY_NAME);
                } else if (bean instanceof CIM_ManagedElement) {
                    String caption = ((CIM_ManagedElement) bean).getCaption();
                    // A null caption becomes an empty string so a display name is still
                    // registered, since registerNewId skips null values.
                    caption = ((caption == null) ? "" : caption);
                    registerNewId(dbid, caption, IdentityType.DISPLAY_NAME);
                }
            } catch (Exception ex) {
                Report.error.log("Unable to register bean.", ex);
            }
        }

        void addSub(CIMBean bean) {
            if (registered) {
                return;
            }
            // Each physical element replaces vendor and model, so the last one seen wins; its
            // serial number is added only if not already on record.
            if (bean instanceof CIM_PhysicalElement) {
                CIM_PhysicalElement phys = (CIM_PhysicalElement) bean;
                model = ElementModel.getInstance(phys.getModel());
                vendor = ElementVendor.getInstance(phys.getManufacturer());
                registerIfNeeded(dbid, phys.getSerialNumber(),
                                 IdentityType.SERIALNO);
            } else if (bean instanceof CIM_ProtocolEndpoint) {
                // Only the first protocol endpoint's name is taken as the component's WWN; later
                // endpoints are ignored.
                if (wwn == null) {
                    wwn = ((CIM_ProtocolEndpoint) bean).getName();
                    registerIfNeeded(dbid, wwn, IdentityType.WWN);
                }
            }
        }

        void done() {
            if (registered) {
                return;
            }
            try {
                Report.debug.log(TAG, "Register Type:" +
                                 flavor + "/" +
                                 vendor + "/" +
                                 model);
                // Vendor and model default to the device's unless a physical sub-bean replaced
                // them, and either may be null.
                ComponentType type =
                        ComponentType.getInstance(flavor, vendor, model);
                TypePersistenceHelper.persistType(dbid, type);
            } catch (Exception ex) {
                Report.error.log("Error registering type.", ex);
            }
        }

        CIMBean getBean() {
            return bean;
        }


        private boolean registered;
        private CIMBean bean;
        private Identity dbid;
        private ComponentFlavor flavor;
        /**
         * These initializers run when the BeanInfo is constructed, copying the device values
         * current at that moment.
         */
        private ElementVendor vendor = deviceVendor;
        private ElementModel model = deviceModel;
        private String wwn;
    }

    private void registerDBID(Identity dbid) {
        try {
            // Passes no owning identity, unlike registerNewId, which rejects a null owner; a
            // failure is logged without its exception.
            IdentityPersistenceHelper.persistIdentity(null, dbid);
        } catch (Exception ex) {
            Report.error.log("Unable to register dbid:" + dbid.
                             toString());
        }
    }

    private void registerNewId(Identity registeredAs, String value,
                               IdentityType type) {
        try {
            // The thrown exception is caught just below, so a null owner only logs an error.
            if (null == registeredAs) {
                throw new IllegalArgumentException();
            }
            // A null value is dropped silently, with nothing logged.
            if (null == value) {
                return;
            }
            Report.debug.log(TAG, "Register " +
                             type.toString() + "=" + value);
            IdentityPersistenceHelper.persistIdentity(registeredAs,
                    new Identity(value, type));
        } catch (Exception ex) {
            Report.error.log("Unable to register id:" + type + ":" +
                             value, ex);
        }
    }

    /**
     * Looks up the ids already stored for this component and persists the new one only when no
     * existing identity of the same type has an equal value.
     */
    private void registerIfNeeded(Identity dbid, String id, IdentityType type) {
        if (id == null) {
            return;
        }
        IdentityMap old = getOldIds(dbid);
        // If the lookup fails or is ambiguous the old map is null and the id is registered without
        // checking.
        if (old != null) {
            Identity[] matches = old.get(type);
            for (int i = 0; i < matches.length; ++i) {
                if (id.equals(matches[i].getValue())) {
                    return; // already registered.
                }
            }
        }
        registerNewId(dbid, id, type);
    }


    /**
     * Persists every existing identity of the given type again under dbid, then the new one; a
     * null id does nothing and any exception is swallowed.
     */
    private void updateId(Identity dbid, IdentityMap old, String id,
                          IdentityType type) {
        try {
            if (id == null) {
                return;
            }
            if (old != null) {
                Identity[] matches = old.get(type);
                for (int i = 0; i < matches.length; ++i) {
                    IdentityPersistenceHelper.persistIdentity(dbid,
                            matches[i]);
                }
            }
            IdentityPersistenceHelper.persistIdentity(dbid, new Identity(id,
                    type));

        } catch (Exception e) {
        }
    }

    private IdentityMap getOldIds(Identity dbid) {
        try {
            IdentityMap[] ids = ir.getAlternateIdentifiers(dbid);
            // Accepts exactly one identifier map; none, several, a null result or an exception all
            // give null.
            if ((ids == null) || (ids.length != 1)) {
                return null;
            }
            return ids[0];
        } catch (Exception ex) {
            return null;
        }
    }


    /**
     * Get reference to the Identity DB
     * @return instance of Identty resolver
     */
    private IdentityResolver initIdentity() {
        // Looks up the resolver in the RMI registry at the configured host and port, bound under
        // the package name of the IdentityResolver interface.
        try {
            Registry rmiRegistry = LocateRegistry.getRegistry(
                    Configuration.getRMIRegistryHost(),
                    Configuration.getRMIRegistryPort());
            // The interface class is loaded once and cached in identityResolverClass; on any
            // failure the error is logged and null is returned.
            return (IdentityResolver) rmiRegistry.lookup(
                    ((identityResolverClass == null) ?
                     (identityResolverClass = loadClass(
                             "com.sun.netstorage.mgmt." +
                             "esm.logic.identity.api.IdentityResolver")) :
                     identityResolverClass).getPackage().getName());
        } catch (Exception ex) {
            Report.error.log("Error getting id resolver.", ex);
            return null;
        }
    }

    /** Cached IdentityResolver class. */
    static Class identityResolverClass;

    public static final String sccs_id = "@(#)IdentityRegisterer.java\t1.20 07/28/03 SMI";
}
