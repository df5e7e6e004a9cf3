/*
 * Fetches storage assets from the shared asset storage and turns them into a table of strings for
 * display. The constructor sets an optional sort column, its direction and the search text. run
 * must be called before getValues, because getValues reads the assets that run stored. Each row
 * holds the key, name, status, IP address, "vendor,model" and firmware revision, and a row for an
 * unusable asset holds only an error message in its second cell.
 */
package com.sun.netstorage.mgmt.nsmui.storage;

import com.sun.netstorage.mgmt.common.datamodel.Asset;
import com.sun.netstorage.mgmt.common.datamodel.AssetStorage;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.api.gui.StorageAsset;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

public class StorageInventoryCommand {
    
    
    /**
     *      Debug flag
     */
    private static final boolean debug = false;
    
    /**
     *      Asset storage
     */
    AssetStorage pm;
    
    /**
     * Null until run succeeds, so calling getValues before run returns null.
     */
    private Asset[] assets;
    
    private String[] sortBy;
    private boolean[] sortOrder;
    private String find = null;

    
    /**
     *  Constructor
     *
     */
    public StorageInventoryCommand(String sb, boolean so, String find) {
        
        // A null column gives empty sort arrays, so no sort order is passed on; otherwise each
        // array holds one element, the column and its direction.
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
    
    public void removeDevice(String id) {
    }
    
    
    /**
     *     Retrieves the storage assets matching the search string
     */
    public void run() throws DataRetrievalException {
        
        // Cleared first so that a failed retrieval leaves no rows from an earlier call.
        assets = null;
        
        try {
            
            // Asks only for assets of type "Storage", filtered by the search text, which may be
            // null.
            assets = Utils.getAssetStorage().getAssets("Storage", find, sortBy, sortOrder);
            
        } catch (PersistenceException e) {
            throw new DataRetrievalException("Data retrieval error", e);
        }
    }
    
    
    
    
    /**
     *     Returns one row of column values per asset, or null if there are none
     */
    
    public String[][] getValues() throws PersistenceException {
        
        
        if (assets == null || assets.length == 0) {
            return null;
        }
        
        // The loop fills six cells per row, so StorageConstants.COLUMN_NUMBER must be at least
        // six.
        String[][] valss = new String[assets.length][StorageConstants.COLUMN_NUMBER];
        
        
        for (int t = 0; t < assets.length; t++) {
            int ww = 0;
    
            //Asset is null
            
            Asset _asset = assets[t];
            if (_asset == null) {
                // A skipped row keeps null in every cell except the message in cell 1.
                _fillError("Null Asset", valss[t]);
                continue;
            } 

            if (!(_asset instanceof StorageAsset)) {
                _fillError("Asset is not of type StorageAsset", valss[t]);
                continue;
            }

            StorageAsset asset = (StorageAsset)_asset;
            
            valss[t][ww++] = asset.getKey();
            valss[t][ww++] = asset.getName();
            valss[t][ww++] = asset.getStatus();
            valss[t][ww++] = asset.getIPAddress();
            // String concatenation turns a null vendor into "null", so a null vendor with model
            // "X" shows as "null,X".
            valss[t][ww++] = asset.getVendor() + "," + asset.getModel();
            valss[t][ww++] = asset.getFirmwareRev();            
        }
        
        return valss;
        
    }
    
    
    
    /**
     *     Puts an error message into the second column of a row
     */
    private void _fillError(String str, String[] array) {
        // A row of length 0 or 1 has no second cell and is left unchanged.
        if (array == null || array.length <= 1) {
            return;
        }
        
        array[1] = str;
    }
    
    

    
    static void main (String[] args)
    throws Exception {
        
        StorageInventoryCommand ce = new StorageInventoryCommand(null, false, null);
        ce.run();
        String[][] vals = ce.getValues();
        for (int x = 0; x < vals.length; x++) {
            System.out.println("->" + vals[x][0]);
        }
    }
    
}
