/*
 * Loads one switch asset from asset storage by id and, within the same run call, optionally
 * deletes it or replaces its annotation; the getters then read from the loaded asset. Callers must
 * call run before any getter, since each getter returns null, false or the wrong_asset text while
 * no asset is held, which is also the case after a deletion.
 */
package com.sun.netstorage.mgmt.nsmui.switches;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.api.gui.SwitchAsset;
import com.sun.netstorage.mgmt.nsmui.common.DataInterpretationException;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

/**
 * Retrieves data from asset storage and makes sure
 * it is formatted for GUI consumption.
 *
 */
public class SwitchDetailCommand {

    private static final boolean debug = false;
    private SwitchAsset device;
    /**
     * Row count of the detail table; getValues fills exactly this many entries.
     */
    public static int ROWS = SwitchConstants.DETAIL_ROW_NUMBER;
    private final String deviceId;
    private String newAnnot; // null for no annotation modifications
    /**
     * When true, run deletes the asset instead of updating it.
     */
    boolean remove = false;

    public SwitchDetailCommand(String deviceId, String newAnnot,
                               boolean remove)
        throws NSMUIException {
        // A null or empty id is rejected before any storage access.
        if ((deviceId == null) || deviceId.equals(""))
            throw new NSMUIException("deviceid==null", null);
        this.deviceId = deviceId;
        this.newAnnot = newAnnot;
        this.remove = remove;
    }

    /**
     * device is reset first, so a missing asset leaves the getters in their not-found state.
     */
    public void run()
        throws DataRetrievalException, DataInterpretationException {
        // device stays null when the asset is not in storage
        device = null;
        try {
            if (Utils.getAssetStorage().getAsset(this.deviceId) != null) {
                device =
                    (SwitchAsset)Utils.getAssetStorage().getAsset(deviceId);
                if (remove) {
                    device.delete();
                    device = null; // to signal to doit() that object has been deleted
                } else {
                    if (newAnnot != null) {
                        device.setAnnotation(newAnnot);
                    }
                }
            }
        } catch (PersistenceException pe) {
            // Persistence errors are caught before the general catch and reported as retrieval
            // failures.
            throw new DataRetrievalException("Data retrieval error", pe);
        } catch (Exception ae) {
            throw new DataInterpretationException("Error with asset's model object",
                                                  ae);
        }
    }

    public boolean isStale() {
        return (device == null) ? false : device.isStale();
    }

    public String getIp() {
        return (device == null) ? null : device.getIPAddress();
    }

    public String getWWN() {
        return (device == null) ? null : device.getWWN();
    }


    /**
     * Vendor and model joined by a comma, for example "V,M".
     */
    public String getVendorModel() {
        return (device == null) ? null
            : device.getVendor() + "," + device.getModel();
    }

    /**
     * Unlike getDeviceKey, a missing asset yields the localized wrong_asset text instead of null.
     */
    public String getKey() {
        return (device == null)
            ? Localization.getString(SwitchConstants.BUNDLE,
                                     "wrong_asset") : device.getKey();
    }

    /**
     * Returns six entries in DETAIL_ROW_TITLES order, from IP address through annotation, or null
     * when no asset is held.
     */
    public String[] getValues()
        throws PersistenceException {

        if (device == null)
            return null;

        String[] values = new String[ROWS];
        int index = 0;

        values[index++] = device.getIPAddress();
        values[index++] = device.getWWN();
        values[index++] = device.getVendor() + "," + device.getModel();
        values[index++] = device.getFirmwareRev();
        values[index++] = device.getDomainID();
        values[index++] = device.getAnnotation();

        return values;
    }

    /**
     * Returns the device key for command operations
     */
    public String getDeviceKey() {
        return (device == null) ? null : device.getKey();
    }

    public String getDeviceName() {
        return (device == null) ? null : device.getName();
    }

    /**
     * Loads one asset by a fixed id and prints each detail value on its own line.
     */
    static void main(String[] args) throws Exception {
        SwitchDetailCommand me =
            new SwitchDetailCommand("switch1.example", null, false);
        me.run();


            String[] values = me.getValues();

            for (int i = 0; i < values.length; i++) {
                System.out.println("->" + values[i]);
            }

    }
}
