/*
 * Loads every asset of type "Switch" from the asset storage, optionally filtered by a search
 * string and ordered by one sort field, and flattens them into a table of strings. The caller
 * builds the command with its sort and search settings, then calls run, which stores the fetched
 * assets in a field. getValues reads that field, so calling it before run, or after run found
 * nothing, returns null.
 */
package com.sun.netstorage.mgmt.nsmui.switches;

import com.sun.netstorage.mgmt.common.datamodel.Asset;
import com.sun.netstorage.mgmt.common.datamodel.AssetStorage;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.api.gui.SwitchAsset;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

/**
 * Switch inventory data.
 **/
public class SwitchInventoryCommand  {

    private static final boolean debug = false;

    AssetStorage pm;
    private Asset[] assets;
    private String[] sortBy;
    private boolean[] sortOrder;
    private String find = null;

  /**
   * Constructor sets the sort and search parameters.
   */
    public SwitchInventoryCommand (String sortBy, boolean sortOrder, String find) {
        
        // A null sort field gives empty sort arrays, so getAssets receives no sort keys. Otherwise
        // both arrays hold exactly one entry, which keeps the field and its direction at the same
        // index.
        if ( sortBy == null ) {
            this.sortBy = new String[0];
            this.sortOrder = new boolean[0];
        } else {
            this.sortBy = new String[1];
            this.sortOrder = new boolean[1];
            this.sortBy[0] = sortBy;
            this.sortOrder[0] = sortOrder;
        }
        
	this.find = find;
    }
 
    public void removeDevice(String assetId) {}
      
    /**
     * Run command.
     * @throws DataRetrievalException.
     */
    public void run () throws DataRetrievalException {
        // Clearing the field first means a failed retrieval cannot leave rows from an earlier run
        // for getValues to return.
        assets = null;
        try {
            assets = Utils.getAssetStorage().getAssets(
            					"Switch", find, sortBy, sortOrder);
        } catch (PersistenceException e) {
            throw new DataRetrievalException("Data retrieval error", e);
        }
    }
    
    /**
     * Get flat switch inventory data.
     * @return Array of values
     */
    public String[][] getValues() throws PersistenceException {
    
        // Returns null rather than an empty array when nothing matched, so every caller must check
        // for null.
        if (assets == null || assets.length == 0) {
            return null;
        }
        
        String[][] values = new String[assets.length][SwitchConstants.COLUMN_NUMBER];
        for (int i = 0; i < assets.length; i++) {
        
        Asset asset = assets[i];
        // A null entry or a non-switch asset still gets a row. Only column 1 carries the error
        // text, and the other cells stay null.
        if ( asset == null ) {
            _fillError("Null Asset", values[i]);
            continue;
        }
        if ( !(asset instanceof SwitchAsset)) {
            _fillError("Asset is not of type SwitchAsset", values[i]);
            continue;
        }

        SwitchAsset switchAsset = (SwitchAsset)asset;
        int j = 0;
        values[i][j++] = switchAsset.getKey();
        values[i][j++] = switchAsset.getName();
        values[i][j++] = switchAsset.getIPAddress();
        values[i][j++] = switchAsset.getWWN();
        // Vendor and model share one cell, so vendor "A" and model "B" give "A,B". By string
        // concatenation, a null part appears as the text "null".
        values[i][j++] = switchAsset.getVendor() + "," + switchAsset.getModel();
	    values[i][j++] = switchAsset.getFirmwareRev();
        }
        
        return values;
    }

    private void _fillError(String error, String[] values) {
        if ( values != null && values.length > 1) {
            values[1] = error;
        }
    }

    static void main(String[] args) throws Exception {
        SwitchInventoryCommand c = new SwitchInventoryCommand(null, false, null);
        c.run(); 
        String[][] values = c.getValues();
        for (int i=0; i<values.length; i++) {
        System.out.println("->" + values[i][0]);
        }
    }
}
