package com.sun.jade.ui.topology;

import com.sun.jade.apps.topology.FabricSummary;
import com.sun.jade.apps.topology.IdResolver;
import com.sun.jade.apps.topology.ZoneSummary;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.ui.topology.tree.Tree;
import com.sun.jade.util.OID;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * The user object of a node of the topology graph: a device (its MF), or one of its
 * elements (a FRU, as a reference to its managed system element), or the domain root.
 * It carries what the topology service learnt of the device: its FRU tree, the zones
 * it is in, its fabric and whether it is the fabric's principal switch, its flavor,
 * its alarm count and last event.
 */
public class TopologyNode implements Serializable {

    private MF mf;
    private String name;
    private ReferenceForMSE mse;
    private Tree frus;
    private ZoneSummary[] zonesSummary;
    private boolean principal;
    private FabricSummary fabric;
    private DeviceFlavor deviceFlavor;
    private NSMEvent event;
    private String numbrAlarm;

    /**
     * The root node of a management domain.
     */
    public TopologyNode(String domain) {
        this.name = domain;
    }

    /**
     * The node of a device.
     */
    public TopologyNode(MF mf, String name) {
        this.mf = mf;
        this.name = name;
    }

    /**
     * The node of an element (FRU) of the device <code>mf</code>.
     */
    public TopologyNode(MF mf, ReferenceForMSE mse) {
        this.mf = mf;
        this.mse = mse;
        this.name = mse == null ? null : mse.getKeyValue();
    }

    /**
     * The node of a device with its FRU tree and zones.
     */
    public TopologyNode(MF mf, String name, Tree frus, ZoneSummary[] zones,
                        boolean isPrincipal) {
        this(mf, name);
        this.frus = frus;
        this.zonesSummary = zones;
        this.principal = isPrincipal;
    }

    public MF getMF() {
        return mf;
    }

    public void setMF(MF mf) {
        this.mf = mf;
    }

    public String getName() {
        return name;
    }

    /**
     * The name shown for the node: the element's key for a FRU, else the node's name.
     */
    public String getDisplayName() {
        return name;
    }

    /**
     * The CIM class of the element for a FRU, else the class of the device's MF; null
     * when the MF cannot be reached.
     */
    public String getClassName() {
        if (mse != null) {
            return mse.getCreationClassName();
        }
        try {
            return mf == null ? null : mf.getClassName();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * The device's OID (MF property "OID"), null when it has none.
     */
    public OID getOID() {
        String oid = getProperty("OID");
        return oid == null ? null : new OID(oid);
    }

    /**
     * The device's world wide name (MF property "wwn").
     */
    public String getWWN() {
        return getProperty("wwn");
    }

    private String getProperty(String key) {
        try {
            Properties props = mf == null ? null : mf.getProperties();
            return props == null ? null : props.getProperty(key);
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * The identity of the device, as IdResolver picks it from the MF's properties.
     */
    public Identity getIdentity() {
        return mf == null ? null : IdResolver.getId(mf);
    }

    /**
     * The element of a FRU node; null for a device.
     */
    public ReferenceForMSE getMSE() {
        return mse;
    }

    /**
     * Same as getMSE: the managed system element the node stands for.
     */
    public ReferenceForMSE getDevice() {
        return mse;
    }

    public Tree getFRUs() {
        return frus;
    }

    public void setFRUs(Tree frus) {
        this.frus = frus;
    }

    /**
     * The names of the zones the device is in.
     */
    public String[] getZones() {
        return ZoneSummary.getNames(zonesSummary);
    }

    public ZoneSummary[] getZonesSummary() {
        return zonesSummary;
    }

    public void setZonesSummary(ZoneSummary[] zones) {
        this.zonesSummary = zones;
    }

    public boolean isPrincipal() {
        return principal;
    }

    public void setPrincipal(boolean principal) {
        this.principal = principal;
    }

    public FabricSummary getFabric() {
        return fabric;
    }

    public void setFabric(FabricSummary fabric) {
        this.fabric = fabric;
    }

    public DeviceFlavor getDeviceFlavor() {
        return deviceFlavor;
    }

    public void setDeviceFlavor(DeviceFlavor flavor) {
        this.deviceFlavor = flavor;
    }

    public NSMEvent getEvent() {
        return event;
    }

    public void setEvent(NSMEvent event) {
        this.event = event;
    }

    public String getNumbrAlarm() {
        return numbrAlarm;
    }

    public void setNumbrAlarm(String numbrAlarm) {
        this.numbrAlarm = numbrAlarm;
    }

    public String toString() {
        return name;
    }
}
