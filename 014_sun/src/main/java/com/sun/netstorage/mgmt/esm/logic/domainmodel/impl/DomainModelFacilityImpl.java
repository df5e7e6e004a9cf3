/*
 * Builds the domain model fresh on every call, with no cache. The three getAll methods share
 * assets(category): it reads each device's properties from the device service, derives an
 * identity, filters by the category of the device type, and attaches FRUs, ports, HBAs and volumes
 * from the asset service. Fabrics come from the topology service, and each fabric rebuilds the
 * full switch list to pick its members. Lookups by identity rebuild the whole list and then scan
 * it. Failures of the component reports are swallowed into empty or partial arrays, while failures
 * in the device or topology services propagate to the caller.
 */
package com.sun.netstorage.mgmt.esm.logic.domainmodel.impl;

import com.sun.jade.apps.topology.FabricSummary;
import com.sun.jade.apps.topology.TopologyService;
import com.sun.jade.apps.topology.ZoneSummary;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.services.device.DeviceManagementService;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.Asset;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.DomainModelFacility;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.FRU;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.Fabric;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.HBA;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.Host;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.Port;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.StorageSubSystem;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.StorageVolume;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.Switch;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.Zone;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.ZoneSet;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementConnectivity;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.PortSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The domain model over this process's services: the devices of the device service, sorted by
 * the CATEGORY of their device type (hosts, switches, storage), each with the identity that the
 * asset service gives it (its wwn, ip, GUID or OID property); their field-replaceable units,
 * ports and volumes as the asset service reports them; the fabrics and zones of the topology
 * service. Each call reads the services anew.
 */
public class DomainModelFacilityImpl implements DomainModelFacility {

    private static final Identity SAN = new Identity("", IdentityType.SAN);

    /**
     * The category strings here must equal a CATEGORY value from DevInfo exactly. A device whose
     * type has any other category appears in none of the three lists.
     */
    public Host[] getAllHosts() throws Exception {
        return (Host[]) assets("hosts").toArray(new Host[0]);
    }

    public Switch[] getAllSwitches() throws Exception {
        return (Switch[]) assets("switches").toArray(new Switch[0]);
    }

    public StorageSubSystem[] getAllSubsystems() throws Exception {
        return (StorageSubSystem[]) assets("storage").toArray(new StorageSubSystem[0]);
    }

    public Fabric[] getAllFabrics() throws Exception {
        FabricSummary[] summaries = topology().getFabrics();
        List fabrics = new ArrayList();
        // getFabrics may return null; the loop guard treats that as no fabrics.
        for (int i = 0; summaries != null && i < summaries.length; i++) {
            fabrics.add(fabric(summaries[i]));
        }
        return (Fabric[]) fabrics.toArray(new Fabric[0]);
    }

    /**
     * Rebuilds every host, with all its asset-service lookups, before searching. A missing host
     * raises IllegalArgumentException rather than returning null.
     */
    public Host getHost(Identity id) throws Exception {
        return (Host) find(getAllHosts(), id, "host");
    }

    public Switch getSwitch(Identity id) throws Exception {
        return (Switch) find(getAllSwitches(), id, "switch");
    }

    public StorageSubSystem getSubsystem(Identity id) throws Exception {
        return (StorageSubSystem) find(getAllSubsystems(), id, "storage subsystem");
    }

    public Fabric getFabric(Identity id) throws Exception {
        FabricSummary[] summaries = topology().getFabrics();
        for (int i = 0; summaries != null && i < summaries.length; i++) {
            // Identities are compared by their toString, not by equals.
            if (summaries[i].getIdentity().toString().equals(id.toString())) {
                return fabric(summaries[i]);
            }
        }
        throw new IllegalArgumentException("No fabric " + id);
    }

    /** The element whose identity reads as the given one's; none is refused. */
    private static Object find(Object[] elements, Identity id, String kind) {
        for (int i = 0; i < elements.length; i++) {
            // Elements that are not Asset get a null identity and are skipped, so they can never
            // match.
            Identity each = elements[i] instanceof Asset
                ? ((Asset) elements[i]).getIdentity() : null;
            if (each != null && each.toString().equals(id.toString())) {
                return elements[i];
            }
        }
        throw new IllegalArgumentException("No " + kind + " " + id);
    }

    /** The devices of the device service whose type is of that category, as assets. */
    private List assets(String category) throws Exception {
        // The service is looked up on every call rather than held in a field.
        DeviceManagementService devices =
            (DeviceManagementService) ServiceLocator.getService(DeviceManagementService.class);
        String[] keys = devices.getDeviceList();
        List assets = new ArrayList();
        for (int i = 0; keys != null && i < keys.length; i++) {
            Properties p = devices.getProperties(keys[i]);
            // The device's type property selects the type description that supplies CATEGORY,
            // VENDOR and TYPE.
            Properties type = DevInfo.getDeviceProperties(p.getProperty("type"));
            Identity id = identity(p);
            // A device with none of wwn, ip, GUID or OID is dropped even when its category
            // matches.
            if (id == null || !category.equals(type.getProperty("CATEGORY"))) {
                continue;
            }
            // The name falls back from logicalName to name to the device key; a device with only
            // name "sw1" is named "sw1".
            String name = p.getProperty("logicalName", p.getProperty("name", keys[i]));
            FRU[] frus = frus(id);
            String ip = p.getProperty("ip");
            // Any category other than hosts or switches builds a StorageSubSystem, though only
            // getAllSubsystems passes "storage".
            if ("hosts".equals(category)) {
                assets.add(new Host(id, name, p, frus, p.getProperty("hostname", name), ip,
                    p.getProperty("OS"), p.getProperty("PLATFORM"), hbas(id)));
            } else if ("switches".equals(category)) {
                // Asks the topology service for the members of each fabric until this switch is
                // found.
                FabricSummary fabric = fabricOf(id);
                // Vendor and model prefer the device's own properties over the type's VENDOR and
                // TYPE. The principal flag is true only when a fabric was found, its principal IP
                // name is set, and the switch's ip equals that name.
                assets.add(new Switch(id, name, p, frus,
                    p.getProperty("VENDOR", type.getProperty("VENDOR")),
                    p.getProperty("MODEL", type.getProperty("TYPE")), ip,
                    fabric != null && fabric.getIsPrincipleIPNameSet()
                        && ip != null && ip.equals(fabric.getIPName()),
                    p.getProperty("DomainId"), fabric == null ? null : fabric.getIdentity(),
                    ports(id)));
            } else {
                assets.add(new StorageSubSystem(id, name, p, frus, ports(id), volumes(id)));
            }
        }
        return assets;
    }

    /** The identity that the asset service builds for a device of these properties. */
    private static Identity identity(Properties p) {
        // The order sets precedence: a device with both ip and GUID gets an IP identity, and a wwn
        // beats all others.
        if (p.getProperty("wwn") != null) {
            return new Identity(p.getProperty("wwn"), IdentityType.WWN);
        } else if (p.getProperty("ip") != null) {
            return new Identity(p.getProperty("ip"), IdentityType.IP);
        } else if (p.getProperty("GUID") != null) {
            return new Identity(p.getProperty("GUID"), IdentityType.GUID);
        } else if (p.getProperty("OID") != null) {
            return new Identity(p.getProperty("OID"), IdentityType.OID);
        }
        return null;
    }

    /** The asset's components as the asset service reports them; none where it has no report. */
    private FRU[] frus(Identity id) {
        List frus = new ArrayList();
        try {
            // An exception part way through the loop keeps the FRUs already added, so the result
            // can be partial.
            ElementSummary[] components = assetService().getComponents(id);
            for (int i = 0; components != null && i < components.length; i++) {
                // Vendor, model and version are taken from the first properties whose names end in
                // those words, and are null where none does.
                frus.add(new FRU(String.valueOf(components[i].getElementType()),
                    value(components[i], "vendor"), value(components[i], "model"),
                    value(components[i], "version")));
            }
        } catch (Exception e) {
            // the device has no report of its components
        }
        return (FRU[]) frus.toArray(new FRU[0]);
    }

    /** The HBA assets in the host's scope. */
    private HBA[] hbas(Identity host) {
        List hbas = new ArrayList();
        try {
            ElementSummary[] found = assetService().getAssets(host, DeviceFlavor.HBA);
            for (int i = 0; found != null && i < found.length; i++) {
                // An entry whose identity reads as the host's own is left out, so only other
                // elements become HBAs.
                if (!found[i].getIdentity().toString().equals(host.toString())) {
                    hbas.add(new HBA(String.valueOf(found[i].getIdentity()),
                        value(found[i], "vendor"), value(found[i], "model"),
                        value(found[i], "version")));
                }
            }
        } catch (Exception e) {
            // the host has no report of its HBAs
        }
        return (HBA[]) hbas.toArray(new HBA[0]);
    }

    /**
     * The asset's ports as the asset service reports its connectivity: each port numbered under
     * the asset's identity, with the port it is attached to.
     */
    private Port[] ports(Identity id) {
        List ports = new ArrayList();
        try {
            ElementConnectivity[] connectivity = assetService().getPorts(id);
            for (int i = 0; connectivity != null && i < connectivity.length; i++) {
                PortSummary[] summaries = connectivity[i].getPortSummary();
                for (int j = 0; summaries != null && j < summaries.length; j++) {
                    PortSummary s = summaries[j];
                    // An attached port is built only when its WWN is known, and its vendor
                    // property is set only when the vendor is known; otherwise the port has no
                    // attached ports.
                    Port[] attached = new Port[0];
                    if (s.getAttachedPortWWN() != null) {
                        Properties vendor = new Properties();
                        if (s.getAttachedPortVendor() != null) {
                            vendor.setProperty("vendor", s.getAttachedPortVendor());
                        }
                        attached = new Port[] {new Port(
                            new Identity(s.getAttachedPortWWN(), IdentityType.WWN),
                            s.getAttachedPortWWN(), null, null, null, vendor, new Properties(),
                            new Port[0])};
                    }
                    // Each port's identity combines the asset's identity with the port number,
                    // typed UNKNOWN. The connectivity entry's element type becomes the port type.
                    ports.add(new Port(new Identity(id, s.getPortNumber(), IdentityType.UNKNOWN),
                        null, s.getNodeWWN(), String.valueOf(connectivity[i].getElementType()),
                        s.getPortNumber(), new Properties(), new Properties(), attached));
                }
            }
        } catch (Exception e) {
            // the device has no report of its ports
        }
        return (Port[]) ports.toArray(new Port[0]);
    }

    /** The logical components of the asset's details that are volumes. */
    private StorageVolume[] volumes(Identity id) {
        List volumes = new ArrayList();
        try {
            // A null detail or any exception while reading it ends in the catch, leaving whatever
            // volumes were already found.
            ElementSummary[] logical = assetService().getAssetDetails(id).getLogicalComponents();
            for (int i = 0; logical != null && i < logical.length; i++) {
                // The test is a case-insensitive substring match, so element types such as
                // "StorageVolume" and "LogicalVolume" both qualify.
                if (String.valueOf(logical[i].getElementType()).toLowerCase().indexOf("volume") >= 0) {
                    volumes.add(new StorageVolume(String.valueOf(logical[i].getIdentity())));
                }
            }
        } catch (Exception e) {
            // the device has no report of its volumes
        }
        return (StorageVolume[]) volumes.toArray(new StorageVolume[0]);
    }

    /** The fabric of the topology service that has this switch, null if none. */
    private FabricSummary fabricOf(Identity id) throws Exception {
        FabricSummary[] summaries = topology().getFabrics();
        for (int i = 0; summaries != null && i < summaries.length; i++) {
            Identity[] members =
                topology().getDevicesInFabric(summaries[i].getIdentity(), DeviceFlavor.SWITCH);
            for (int j = 0; members != null && j < members.length; j++) {
                // Only identity values are compared, not their types.
                if (members[j].getValue().equals(id.getValue())) {
                    return summaries[i];
                }
            }
        }
        return null;
    }

    /**
     * A fabric of the topology service with its switches and zones; the topology service keeps
     * no zone sets.
     */
    private Fabric fabric(FabricSummary summary) throws Exception {
        Identity id = summary.getIdentity();
        // Each call to getAllSwitches inside rebuilds every switch, and each switch runs fabricOf
        // again, so one fabric costs a full device scan plus topology queries.
        Identity[] members = topology().getDevicesInFabric(id, DeviceFlavor.SWITCH);
        List switches = new ArrayList();
        Switch[] all = getAllSwitches();
        for (int i = 0; i < all.length; i++) {
            for (int j = 0; members != null && j < members.length; j++) {
                if (members[j].getValue().equals(all[i].getIdentity().getValue())) {
                    switches.add(all[i]);
                }
            }
        }
        ZoneSummary[] zoneSummaries = topology().getZones(id);
        // A null zone list yields an empty array rather than an exception.
        Zone[] zones = new Zone[zoneSummaries == null ? 0 : zoneSummaries.length];
        for (int i = 0; i < zones.length; i++) {
            zones[i] = new Zone(zoneSummaries[i].getIdentity());
        }
        // The zone set array is always empty.
        return new Fabric(id, (Switch[]) switches.toArray(new Switch[0]), new ZoneSet[0], zones);
    }

    /** The value of the summary's property whose name ends in that word, null if none. */
    private static String value(ElementSummary summary, String word) {
        Property[] props = summary.getProperties().toArray();
        for (int i = 0; props != null && i < props.length; i++) {
            // The first property whose lowercased canonical name ends in the word wins; a name
            // such as "VendorName" does not match "vendor".
            if (props[i].getCanonicalName().toLowerCase().endsWith(word)) {
                return String.valueOf(props[i].getLocalizedValue());
            }
        }
        return null;
    }

    private static AssetService assetService() throws Exception {
        return (AssetService) ServiceLocator.getService(AssetService.class);
    }

    private static TopologyService topology() throws Exception {
        return (TopologyService) ServiceLocator.getService(TopologyService.class);
    }
}
