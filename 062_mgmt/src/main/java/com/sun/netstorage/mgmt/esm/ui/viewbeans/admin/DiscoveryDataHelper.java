package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.logic.discovery.api.DeviceDetail;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.ui.common.TableDataHelperInterface;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Supplies the discovered asset data for the discovery page.
 */
public final class DiscoveryDataHelper implements AdminConstants {

    /**
     * These values are the column names that the rows are keyed by and that getDataValue looks up.
     */
    public static final String DISCOVERY_TYPE = "discovery.type";

    public static final String DISCOVERY_MODEL = "disovery.model";

    public static final String DISCOVERY_NAME = "discovery.name";

    public static final String DISCOVERY_LAST = "discovery.last";

    public static final String DISCOVERY_STATUS = "discovery.status";

    public static final String DISCOVERY_SCOPE = "discovery.scope";

    public static final String DISCOVERY_SCOPE_INBAND = "discovery.scope.ib";

    public static final String DISCOVERY_SCOPE_OOB = "discovery.scope.oob";

    public static final String DISCOVERY_STATUS_ENABLED = "discovery.status.enabled";

    public static final String DISCOVERY_STATUS_DISABLED = "discovery.status.disabled";

    UIMastHeadViewBeanBase viewBean = null;
    DiscoveryService svc = null;
    Locale loc = null;

    /**
     * Built with null, so the table is empty until populateData runs.
     */
    AssetTable assets = new AssetTable(null);

    static final String sccs_id = "@(#)DiscoveryDataHelper.java 1.13\t 03/05/28 SMI";

    /**
     * Table data for the discovered assets.
     */
    public class AssetTable implements TableDataHelperInterface {

        Map data;
        String[] rowIds;

        /**
         * Constructor.
         * @param	data	Map of maps. The key of the outer map is the unique id for the asset.
         * The inner map contains the rest of the properties for the asset. The keys
         * for the inner maps are the keys defined in DiscoveryDataHelper.
         */
        public AssetTable(Map data) {
            setData(data);
        }

        /**
         * Sets the table data and rebuilds the row ids.
         *
         * @param	data	Map of maps, or null for an empty table.
         */
        public void setData(Map data) {
            // Null becomes an empty map, so size and iterator never see null. This makes the check
            // below always true.
            this.data = (data == null) ? new LinkedHashMap() : data;

            if (this.data != null) {
                Set ids = this.data.keySet();
                // The row ids are a snapshot of the keys, in map order, taken when the data is
                // set. Later changes to the map are not reflected.
                rowIds = (String[])ids.toArray(new String[0]);
            }

        }


        public String[] getRowIds() {
            return rowIds;
        }


        public final int size() {
            return data.size();
        }


        public final Iterator iterator() {
            return data.keySet().iterator();
        }


        /**
         * Returns null for an unknown row or for a column the row lacks.
         */
        public final String getDataValue(String rowId, String columnName) {
            if (!data.containsKey(rowId)) {
                return null;
            }
            Map ds = (Map)data.get(rowId);
            return ds.containsKey(columnName)? (String)ds.get(columnName) : null;
        }
    }

    public DiscoveryDataHelper(UIMastHeadViewBeanBase viewBean, DiscoveryService svc, Locale loc) {
        this.viewBean = viewBean;
        this.svc = svc;
        // A null locale falls back to the JVM default.
        this.loc = (loc == null) ? Locale.getDefault() : loc;
    }

    public DiscoveryDataHelper(DiscoveryService svc, Locale loc) {
        this(null, svc, loc);
    }

    public TableDataHelperInterface getDiscoveredAssets() {
        return assets;
    }

    /**
     * Collects the in-band and out-of-band discovered devices.
     *
     * @return Map keyed by device key
     * @throws RemoteException on remote failure
     * @throws DiscoveryException on discovery failure
     */
    public Map getAssets() throws RemoteException, DiscoveryException {

        Map data = new LinkedHashMap();

        // Without a service the table simply has no rows, and no error is raised.
        if (svc == null) { return data; }

        // in-band devices
        DeviceDetail[] assets = svc.getDiscoveredDevices(4);
        for (int x=0; assets != null && x < assets.length; x++) {
            String id = assets[x].getDeviceKey();
            Map ds = new LinkedHashMap();
            ds.put(DISCOVERY_TYPE, assets[x].getDeviceType().getName());
            ds.put(DISCOVERY_MODEL, assets[x].getDeviceType().getModel().getName());
            ds.put(DISCOVERY_NAME, assets[x].getDisplayName());
            // Concatenating "" turns the value into its string form for the table.
            ds.put(DISCOVERY_LAST, assets[x].getLastDiscovery()+"");
            ds.put(DISCOVERY_SCOPE, DISCOVERY_SCOPE_INBAND);
            ds.put(DISCOVERY_STATUS,
                (assets[x].getMonitorState() == true) ?
                DISCOVERY_STATUS_ENABLED :
                DISCOVERY_STATUS_DISABLED);
            data.put(id, ds);
        }

        // out-of-band devices
        assets = svc.getDiscoveredDevices(3);
        for (int x=0; assets != null && x < assets.length; x++) {
            String id = assets[x].getDeviceKey();
            Map ds = new LinkedHashMap();
            ds.put(DISCOVERY_TYPE, assets[x].getDeviceType().getName());
            ds.put(DISCOVERY_MODEL, assets[x].getDeviceType().getModel().getName());
            ds.put(DISCOVERY_NAME, assets[x].getDisplayName());
            ds.put(DISCOVERY_LAST, assets[x].getLastDiscovery()+"");
            ds.put(DISCOVERY_SCOPE, DISCOVERY_SCOPE_OOB);
            ds.put(DISCOVERY_STATUS,
                (assets[x].getMonitorState() == true) ?
                DISCOVERY_STATUS_ENABLED :
                DISCOVERY_STATUS_DISABLED);
            // A device key already added in the in-band pass keeps its position, but this
            // out-of-band row replaces its values.
            data.put(id, ds);
        }

        return data;
    }

    public void populateData() throws RemoteException, DiscoveryException {
        // The data is replaced as a whole. If getAssets throws, the table keeps its previous data.
        assets.setData(getAssets());
    }

    /**
     * Turns monitoring on or off for the given devices.
     * @param devIds device keys
     * @param setting true to enable monitoring
     * @throws RemoteException on remote failure
     * @throws DiscoveryException on discovery failure
     */
    public void setMonitoringState(String[] devIds, boolean setting)
        throws RemoteException, DiscoveryException {
        // A missing service or a null list makes this a no-op.
        if (svc == null || devIds == null) { return; }

        // Each device is a separate call. A failure stops the loop, and the devices before it stay
        // changed.
        for (int x = 0; x < devIds.length; x++) {
            svc.setDeviceMonitoring(devIds[x], setting);
        }
    }
}
