/*
 * Loads one storage device by its key and turns that device's ports into string rows for the ports
 * page. The constructor records the sort column and direction, plus the device key in find. run
 * looks up the device and its ports, and getValues and getDeviceName then read what run stored.
 * Each row holds the port key, state, address identifier, WWN, port type, a duplet of the device
 * key and name, and the node WWN.
 */
package com.sun.netstorage.mgmt.nsmui.storage;

import com.sun.netstorage.mgmt.common.datamodel.AssetStorage;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.api.gui.AssetNxPort;
import com.sun.netstorage.mgmt.component.model.api.gui.AssetPort;
import com.sun.netstorage.mgmt.component.model.api.gui.StorageAsset;
import com.sun.netstorage.mgmt.component.model.api.gui.StoragePort;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

public class StoragePortsCommand {
    
    
    /**
     *      Debug flag
     */
    private static final boolean debug = false;
    
    /**
     *      Asset storage
     */
    AssetStorage pm;
    
    /**
     * Null until run finds the device; getValues returns null in that case.
     */
    private StoragePort[] ports;
    
    private String key;
    
    private String[] sortBy;
    private boolean[] sortOrder;
    
    /**
     * Used as the key passed to getAsset.
     */
    private String find = null;
    
    /**
     *     Device
     */
    private StorageAsset asset;
    
    /**
     *  Constructor
     *
     */
    public StoragePortsCommand(String sb, boolean so, String find) {
        
        // A null column gives empty sort arrays; otherwise one-element arrays carry the column and
        // its direction into getPorts.
        if (sb == null) {
            sortBy = new String[] {};
            sortOrder = new boolean[] {};
        }
        
        else {
            sortBy = new String[] {sb};
            sortOrder = new boolean[] {so};
        }
        
        this.find = find;
        
    }
    
    
    
    /**
     *     Looks up the storage asset and retrieves its ports
     */
    public void run() throws DataRetrievalException {
        
        // Cleared first so that a missing device or a failed lookup leaves no ports from an
        // earlier run.
        ports = null;
        
        try {
            
            // The result is cast to StorageAsset, so the key must name a storage device or the
            // cast throws ClassCastException.
            asset = (StorageAsset)Utils.getAssetStorage().getAsset(find);
            
            if (asset == null) {
                // When the device is missing, ports and asset both stay null, so getValues and
                // getDeviceName return null.
                return;
            }
            
            ports = asset.getPorts(sortBy, sortOrder);
            
        } catch (PersistenceException e) {
            throw new DataRetrievalException("Data retrieval error", e);
        }
    }
    
    
    public String getDeviceName() {
        return asset == null ? null :  asset.getName();
    }
    
    /**
     *     Returns one row of column values per port, or null if there are none
     */
    
    public String[][] getValues() throws PersistenceException {
        
        
        if (ports == null || ports.length == 0) {
            return null;
        }
        
        StoragePort port;
        
        // Seven cells are filled per row, so PORTS_COLUMN_NUMBER must be at least seven.
        String[][] valss = new String[ports.length][StorageConstants.PORTS_COLUMN_NUMBER];
        
        
        
        for (int t = 0; t < ports.length; t++) {
            
            int ww = 0;
            
            port = ports[t];
            
            // Each port must implement both AssetPort and AssetNxPort, or these casts throw
            // ClassCastException.
            valss[t][ww++] = ((AssetPort)port).getKey(); 
            
            valss[t][ww++] = ((AssetPort)port).getState(); 
            
            valss[t][ww++] = ((AssetNxPort)port).getAddressIdentifier(); 
            
            valss[t][ww++] = ((AssetPort)port).getWWN();  
            
            valss[t][ww++] = ((AssetNxPort)port).getPortType();
            
            // Device key and name as a duplet
            valss[t][ww++] = (port.getDevice() == null ? "" : Utils.createDuplet(port.getDevice().getKey(), port.getDevice().getName()));
            
            valss[t][ww++] = ((AssetNxPort)port).getNodeWWN();
            
        }
        
        return valss;
        
    }
    
    
    
    /**
     *     Puts an error message into the second column of a row
     */
    private void _fillError(String str, String[] array) {
        // A row of length 0 or 1 is left unchanged.
        if (array == null || array.length <= 1) {
            return;
        }
        
        array[1] = str;
    }
    
    

    
    static void main (String[] args)
    throws Exception {
        
        // Runs with no sort and a null device key, then prints the key column of any rows.
        StoragePortsCommand ce = new StoragePortsCommand(null, false, null);
        ce.run();
        
        String[][] vals = ce.getValues();
        for (int x = 0; vals != null && x < vals.length; x++) {
            System.out.println("->" + vals[x][0]);
        }
    }
    
}
